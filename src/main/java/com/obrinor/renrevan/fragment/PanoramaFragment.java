/*
 * Shows one panorama image and a list of every attachment at the same spot. The arguments supply
 * an optional first bitmap and the attachment list, and the title shows the position and name.
 * Tapping a row asks OverallUtils to fetch that attachment. As the callback, this fragment redraws
 * the image and title when onOverallFinish reports the result.
 */
package com.obrinor.renrevan.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.utilities.OverallUtils;
import com.obrinor.renrevan.widget.OnOverallCallBack;
import com.obrinor.service.panorama.v1.Attachment;

import java.util.ArrayList;

/**
 * 全景查看：显示全景图（可左右拖动），下方列出同一位置的全部全景，点击一项下载并显示它
 */
public class PanoramaFragment extends NodeFragment implements OnOverallCallBack {

    private ImageView mImage;
    private TextView mTitle;
    /**
     * Starts empty so the list and title code still work when no attachments are passed in the
     * arguments.
     */
    private ArrayList<Attachment> mAttachments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_panorama_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.app_include_top_bar_back).setOnClickListener(v -> finish());
        mTitle = view.findViewById(R.id.app_include_top_bar_title);
        mImage = view.findViewById(R.id.panorama_image);
        Bundle args = getArguments();
        Bitmap bitmap = args == null ? null : args.getParcelable("bitmap");
        if (args != null && args.getParcelableArrayList("attachments") != null) {
            mAttachments = args.getParcelableArrayList("attachments");
        }
        // The initial bitmap counts as entry 0, so with three attachments the title reads 全景 1/3
        // followed by the first attachment's name.
        show(bitmap, 0);
        ArrayList<String> names = new ArrayList<>();
        for (Attachment a : mAttachments) {
            names.add(a.getName());
        }
        ListView list = view.findViewById(R.id.panorama_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, v, position, id) -> {
            // The rows were built from mAttachments in the same order, so the row position indexes
            // the matching attachment.
            Attachment a = mAttachments.get(position);
            OverallUtils.requestPanoramaPng(a.getAttachment_id(), a.getElementId(), position,
                    mAttachments.size(), mAttachments, this);
        });
    }

    private void show(Bitmap bitmap, int index) {
        // A null bitmap keeps the current image but still updates the title.
        if (bitmap != null) {
            mImage.setImageBitmap(bitmap);
        }
        // An index past the end of the list gives an empty name. With no attachments the counter
        // is left out, leaving only 全景 and a space.
        String name = index < mAttachments.size() ? mAttachments.get(index).getName() : "";
        mTitle.setText("全景 " + (mAttachments.isEmpty() ? "" : (index + 1) + "/" + mAttachments.size() + " ") + name);
    }

    @Override
    public void onOverallInit() {
    }

    /**
     * OverallUtils 在第二、三个参数里给出当前序号与总数
     */
    @Override
    public void onOverallFinish(Bitmap originMap, int index, int count, ArrayList<Attachment> attachments) {
        // Skips the update when the fragment no longer has a view, for example when the user left
        // the page before the download finished.
        if (getView() != null) {
            show(originMap, index);
        }
    }
}
