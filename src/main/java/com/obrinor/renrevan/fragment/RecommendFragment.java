/*
 * Shows a QR code for an app download page and lets the user save it as a JPEG. onViewCreated
 * renders the code from DOWMLOAD_HEADER with a logo bitmap and makes it visible. Tapping the code
 * opens a reused popup whose save entry renders the code again and passes it to saveFile. saveFile
 * writes it under the APK file path with a timestamp name and asks the media scanner to index it.
 * A handler that holds the fragment weakly can redraw the code when it receives message 64.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrinor.common.Constants;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.utilities.CodeUtils;
import com.obrinor.renrevan.utilities.FileUtil;
import com.obrinor.renrevan.widget.PopupDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * @description 推荐使用应用
 */
public class RecommendFragment extends NodeFragment {
    /**
     * The address encoded in every QR image, built once when the class loads.
     */
    private static String DOWMLOAD_HEADER = Constants.VERSION_BASE_UPDATE_API_URL + "/products/download/app_download.html";
    /**
     * Used for both width and height through DisplayUtil.dp2px, so every rendered code is square.
     */
    private final static int widthSize = 200;

    /**
     * Set from getActivity in onViewCreated; showDialog, saveFile and the handler all use it, so
     * they depend on the view having been created.
     */
    private Context mContext;
    private Unbinder mUnbinder;

    private String mVersion;
    private String mVersionCode;

    @BindView(R.id.app_include_top_bar_back) ImageView ivBack;
    @BindView(R.id.app_include_top_bar_title) TextView tvTitle;
    @BindView(R.id.ll_qr) LinearLayout llQr;
    @BindView(R.id.iv_qr) ImageView ivQr;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recommend_fragment);
        // One handler per fragment instance, created before any view exists.
        mHandler = new MyHandler(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        tvTitle.setText("下载思极地图");
        // The logo is decoded from resources on each render and passed as the fourth argument
        // together with the square size.
        Bitmap qrMap = CodeUtils.createImage(DOWMLOAD_HEADER, DisplayUtil.dp2px(mContext, widthSize), DisplayUtil.dp2px(mContext,widthSize),
                BitmapFactory.decodeResource(getResources(), R.drawable.aegis_logo));
        ivQr.setImageBitmap(qrMap);
        // The container becomes visible only after a bitmap has been set.
        llQr.setVisibility(View.VISIBLE);
        // The QR image has no ButterKnife click binding, so its listener is set here in code.
        ivQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    /**
     * Created on the first tap and reused afterwards; showDialog therefore reapplies labels,
     * visibility and listeners on every call.
     */
    private PopupDialog dialog;
    private void showDialog() {
        if (dialog == null) {
            dialog = new PopupDialog(mContext, R.layout.app_collect_popup_view).builder();
        }
        View view = dialog.getLayoutView();
        TextView title = (TextView) view.findViewById(R.id.app_collect_popup_title);
        // The alias entry is relabelled to serve as the save action.
        TextView saveLocal = (TextView) view.findViewById(R.id.app_collect_popup_alias); saveLocal.setText("保存本地");
        TextView cancelBtn = (TextView) view.findViewById(R.id.app_collect_popup_cancel);
        TextView tag = view.findViewById(R.id.app_collect_popup_tag);
        final TextView del = (TextView) view.findViewById(R.id.app_collect_popup_del);
        title.setVisibility(View.GONE);
        // Only the save and cancel entries remain visible.
        tag.setVisibility(View.GONE); del.setVisibility(View.GONE);

        saveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveFile joins this directory and the file name with no separator, so the file
                // lands inside the directory only if the path already ends with one.
                final String path = FileUtil.getAPKFilePath(mContext.getApplicationContext());
                Calendar calendar = new GregorianCalendar();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                // The name has second precision; two saves within the same second produce the same
                // name, and FileOutputStream overwrites the earlier file.
                String fileName = formatter.format(calendar.getTime());
                // Renders a fresh bitmap instead of reading the one shown in ivQr.
                Bitmap mapBitmap = CodeUtils.createImage(DOWMLOAD_HEADER, DisplayUtil.dp2px(mContext, widthSize), DisplayUtil.dp2px(mContext,widthSize),
                        BitmapFactory.decodeResource(getResources(), R.drawable.aegis_logo));
                saveFile(mapBitmap, fileName, path);
                // The dialog closes after the save attempt whether the save succeeded or failed.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Writes bm as a quality-100 JPEG to path + fileName + ".jpg", shows a toast, then broadcasts
     * a media scan for the file. Any exception is printed, which also skips the toast and the
     * broadcast. The finally block closes the stream if it was opened and ignores any failure to
     * close.
     */
    public void saveFile(Bitmap bm, String fileName, String path) {
        FileOutputStream fos = null;
        try {
            File myCaptureFile = new File(path + fileName + ".jpg");
            fos = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            Uri uri = Uri.fromFile(myCaptureFile);
            ToastHelper.showToast("文件已保存本地");
            // The scan broadcast lets gallery apps find the new image by its file URI.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private Handler mHandler;

    @Override
    public void onDestroyView() {
        // Releases the bindings before the base teardown runs.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the four view fields used in onViewCreated and wires the top-bar back
        // button to onBackClick.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.app_include_top_bar_back)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Reads the fragment through a weak reference and does nothing once that reference has been
     * cleared.
     */
    private class MyHandler extends Handler {
        WeakReference<RecommendFragment> mWeakReference = null;

        MyHandler(RecommendFragment reference) {
            mWeakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecommendFragment fragment = mWeakReference.get();
            if (fragment != null) {
                // message 64 redraws the download QR code
                if (msg.what == 64) {
                    // Uses the same address and size as onViewCreated, so a redraw produces an
                    // identical image.
                    final String qpDownloadPage = DOWMLOAD_HEADER;
                    Bitmap qrMap = CodeUtils.createImage(qpDownloadPage, DisplayUtil.dp2px(mContext, widthSize), DisplayUtil.dp2px(mContext,widthSize),
                            BitmapFactory.decodeResource(getResources(), R.drawable.aegis_logo));
                    ivQr.setImageBitmap(qrMap);
                    llQr.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
