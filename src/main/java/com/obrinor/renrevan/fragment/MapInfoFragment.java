/*
 * Shows the about screen: it sets the title and current version, and opens a service-terms,
 * privacy or recommendation screen through startFragment when the matching row is tapped. Repeated
 * quick taps on the map info icon open a configuration dialog. Setup runs across lifecycle calls
 * in order: onCreate sets the layout, onCreateView binds the annotated views to the view
 * NodeFragment returns, and onViewCreated fills text and attaches row listeners. The bound fields
 * are therefore usable only from onViewCreated on. saveFile separately writes a bitmap as a JPEG
 * and asks the media scanner to index it.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrinor.common.Constants;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.common.widget.ColourEggDialog;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.maphelper.helper.ConfigerHelper;
import com.obrinor.renrevan.utilities.APKVersionUtil;
import com.obrinor.renrevan.widget.PopupDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class MapInfoFragment extends NodeFragment{
    @BindView(R.id.app_include_top_bar_back)
    ImageView ivBack;//返回
    @BindView(R.id.app_include_top_bar_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_map_info)
    ImageView ivMapInfo;//地图信息图标
    @BindView(R.id.current_app_version)
    TextView tvCurrentAppVersion;//当前应用版本号
    private Context mContext;
    private Handler mHandler;
    private PopupDialog dialog;
    private Unbinder mUnbinder;
    private static final int widthSize = 200;

    /**
     * Both tap counters are static, so the count and last tap time are shared by every instance
     * and survive recreating the fragment.
     */
    private static long mLastClickTime;//上次点击时间
    private static int count = 1;//连着点击次数



    private ViewGroup recommendMapLayout;
    private ViewGroup privacyPolicyLayout;//隐私政策
    private ViewGroup serviceTetrmLayout;//服务条款

    private static String DOWMLOAD_HEADER_GF = cn.renrevan.commons.Constants.getApiBaseUrl() + "/console/apps/versions/v1/scanDownload?app_name=com.obrinor.aegisapp&os=android";
    private String mVersion;
    private String mVersionCode;
    private static String DOWMLOAD_HEADER = Constants.VERSION_BASE_UPDATE_API_URL + "/products/download/app_download.html";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_mapinfo_fragment);
        mHandler = new MyHandler(this);


    }



    /**
     * Holds the fragment only through a weak reference and adds nothing to Handler's default
     * message handling.
     */
    private class MyHandler extends Handler {
        WeakReference<MapInfoFragment> mWeakReference = null;

        MyHandler(MapInfoFragment fragment) {
            mWeakReference = new WeakReference<MapInfoFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        tvTitle.setText(getString(R.string.app_about));

        serviceTetrmLayout = (ViewGroup) findViewById(R.id.serviceTetrmLayout);
        privacyPolicyLayout = (ViewGroup) findViewById(R.id.privacyPolicyLayout);
        recommendMapLayout = (ViewGroup) findViewById(R.id.recommendMapLayout);

        serviceTetrmLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startFragment(new ServiceTermFragment());
            }
        });


        privacyPolicyLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startFragment(new PrivacyFragment());
            }
        });


        recommendMapLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startFragment(new RecommendFragment());
            }
        });
        mVersion =  "v" + APKVersionUtil.getVerName(mContext);
        mVersion =  "v" + APKVersionUtil.getVerName(mContext);
        mVersionCode =  "v" + APKVersionUtil.getVerName(mContext) + "." + APKVersionUtil.getVersionCode(mContext);
        tvCurrentAppVersion.setText(mVersion);
        }

    /**
     * The file goes to path followed directly by fileName and .jpg, so path must end with a
     * separator; path /data/pics/ and name map give /data/pics/map.jpg. Quality 100 is the highest
     * JPEG setting. Any failure only prints a stack trace, so callers get no error, and a failure
     * on close is ignored.
     */
    public void saveFile(Bitmap bm, String fileName, String path) {
        File myCaptureFile = null;
        FileOutputStream fos = null;
        try {
            myCaptureFile = new File(path + fileName + ".jpg");
            fos = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            Uri uri = Uri.fromFile(myCaptureFile);
            ToastHelper.showToast("文件已保存本地");
            // The scan broadcast lets the media store pick up the new file; it uses mContext, so
            // saveFile must run after onViewCreated has set it.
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

    @Override
    public void onDestroyView() {
        // Unbinds before calling super; mUnbinder is only set in onCreateView, so that must have
        // run.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.app_include_top_bar_back)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Counts quick taps: a tap within 500 ms of the previous one raises count, a slower tap resets
     * it to 1, and taps 3 to 6 show a progress toast. Starting fresh, the first tap gives 1, and
     * quick taps then give 2, 3 (toast 3/ 7), 4, 5 and 6 (toast 6/ 7). The seventh tap finds count
     * at 6, opens the dialog and resets count to 1 without checking timing or updating the last
     * tap time.
     */
    @OnClick(R.id.iv_map_info)
    public void onIvMpaInfo(View view) {
        if (count >= 6) {
            count = 1;
            ConfigerHelper configerHelper = ConfigerHelper.getInstance(getContext());
            String configer = configerHelper.getAegisConfiger();
            ColourEggDialog dialog = new ColourEggDialog(mContext, R.style.dialog, configer,
                (dialog1, which) -> dialog1.dismiss());
            // The dialog is titled with mVersionCode, and its button only dismisses it.
            dialog.setTitle(mVersionCode).show();
        } else {
            long time = System.currentTimeMillis();
            // Math.abs treats a clock that moved backwards the same as a forward gap, so a small
            // jump either way still counts as quick.
            if (Math.abs(time - mLastClickTime) < 500) {
                count ++;
            }
            else {
                count = 1;
            }

            if (count >= 3) {
                ToastHelper.showToast("已点击 " + count + "/ 7 次");
            }

            mLastClickTime = time;
        }
    }
}
