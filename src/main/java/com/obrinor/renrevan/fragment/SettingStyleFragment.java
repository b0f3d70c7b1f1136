/*
 * Shows a two-choice map style screen, day or night, that acts like a radio group. The choice is
 * stored as two separate flags through SharedPreferencesUtil. When the view is created, those
 * flags are read back into the check icons and preview overlays, and day is the default when
 * neither flag is set. A tap on an option that is not yet selected does four things: it saves that
 * flag, marks the option as selected, asks the host activity's map view to load the matching
 * style, and clears the other option.
 */
package com.obrinor.renrevan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.renrevan.R;

public class SettingStyleFragment extends NodeFragment {

    @BindView(R.id.app_include_top_bar_back)
    ImageView appIncludeTopBarBack;
    @BindView(R.id.app_include_top_bar_title)
    TextView appIncludeTopBarTitle;
    @BindView(R.id.app_include_top_bar_more)
    ImageView appIncludeTopBarMore;
    @BindView(R.id.iv_day_checked)
    @SuppressWarnings("WeakerAccess")
    ImageView ivDayChecked;
    @BindView(R.id.fl_day)
    @SuppressWarnings("WeakerAccess")
    FrameLayout flDay;
    @BindView(R.id.iv_night_checked)
    @SuppressWarnings("WeakerAccess")
    ImageView ivNightChecked;
    @BindView(R.id.fl_night)
    @SuppressWarnings("WeakerAccess")
    FrameLayout flNight;
    @BindView(R.id.iv_bg_day)
    ImageView ivBgDay;
    @BindView(R.id.iv_bg_night)
    ImageView ivBgNight;


    /**
     * Set in onCreateView and released in onDestroyView, so it is non-null only while the view
     * exists.
     */
    Unbinder unbinder;

    /**
     * 白天风格路径
     */
    static final String STYLE_DAY = "aegis://styles/aegis/Streets-App-v2";
    /**
     * 夜间风格路径
     */
    static final String STYLE_NIGHT = "aegis://styles/aegis/SGStreets-App/renrevan_style_standard_night.json";

    /**
     * 选中项背景色
     */
    private static final int SETTING_STYLE_BG_CHECKED = 0x00FFFFFF;
    /**
     * 未选中项背景色
     */
    private static final int SETTING_STYLE_BG_UNCHECKED = 0xCCFFFFFF;


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set here, in onCreate, before onCreateView asks the base class for the
        // view that Butter Knife binds.
        setContentView(R.layout.app_setting_style_fragment);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appIncludeTopBarTitle.setText("风格设置");

        // Stays false only when both stored flags are false, and only that case triggers the
        // default below.
        boolean hasChecked = false;//是否有选中

        //初始化
        if (SharedPreferencesUtil.isSettingStyleDay()) {
            SharedPreferencesUtil.saveSettingStyleDay(true);
            ivBgDay.setBackgroundColor(SETTING_STYLE_BG_CHECKED);
            ivDayChecked.setBackground(getResources().getDrawable(R.drawable.aegis_checked));

            hasChecked = true;
        }

        if (SharedPreferencesUtil.isSettingStyleNight()) {
            ivBgNight.setBackgroundColor(SETTING_STYLE_BG_CHECKED);
            SharedPreferencesUtil.saveSettingStyleNight(true);
            ivNightChecked.setBackground(getResources().getDrawable(R.drawable.aegis_checked));

            hasChecked = true;
        }

        // On a first run both flags are false, so day is saved and drawn as selected. No setStyle
        // call is made here, so the map keeps whatever style it already has.
        if (!hasChecked) {
            //如果没有选中选项，那么默认为白天风格
            SharedPreferencesUtil.saveSettingStyleDay(true);
            ivBgDay.setBackgroundColor(SETTING_STYLE_BG_CHECKED);
            ivDayChecked.setBackground(getResources().getDrawable(R.drawable.aegis_checked));
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the annotated fields to the view returned by the base class; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the click listeners; calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }


    @OnClick({R.id.app_include_top_bar_back, R.id.app_include_top_bar_title, R.id.iv_day_checked
            , R.id.fl_day ,R.id.iv_night_checked,R.id.fl_night})
    @SuppressWarnings("ConstantConditions")
    public void onViewClicked(View view) {
        // The day check icon and the day frame share one branch, and the night pair shares the
        // other, so a tap anywhere on an option has the same effect.
        switch (view.getId()) {
            case R.id.app_include_top_bar_back:
                finish();
                break;
            case R.id.app_include_top_bar_title:
                break;
            case R.id.iv_day_checked:
            case R.id.fl_day:

                // A tap on the option that is already selected falls through with no change, so
                // there is no save, style reload or toast.
                if (!SharedPreferencesUtil.isSettingStyleDay()) {
                    //白天未选中，此时要激活 白天状态
                    SharedPreferencesUtil.saveSettingStyleDay(true);
                    ivBgDay.setBackgroundColor(SETTING_STYLE_BG_CHECKED);
                    ivDayChecked.setBackground(getResources().getDrawable(R.drawable.aegis_checked));


                    /**
                     * 变更 白天风格
                     */
                    ((MainMapActivity) getActivity()).getMapView().getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(@NonNull RenreVan renreVan) {
                            renreVan.setStyle(STYLE_DAY);
                        }
                    });
                    Toast.makeText(getActivity(), "切换白天风格", Toast.LENGTH_SHORT).show();


                    //白天选中，夜间勾取消
                    if (SharedPreferencesUtil.isSettingStyleNight()) {
                        ivBgNight.setBackgroundColor(SETTING_STYLE_BG_UNCHECKED);
                        SharedPreferencesUtil.saveSettingStyleNight(false);
                        ivNightChecked.setBackground(getResources().getDrawable(R.drawable.aegis_unchecked));
                    }
                }
                break;
            case R.id.iv_night_checked:
            case R.id.fl_night:
                // Mirrors the day branch: it acts only if night is not already selected, and it
                // clears day afterwards.
                if (!SharedPreferencesUtil.isSettingStyleNight()) {
                    //夜间未选中，此时要激活 夜间状态
                    SharedPreferencesUtil.saveSettingStyleNight(true);
                    ivBgNight.setBackgroundColor(SETTING_STYLE_BG_CHECKED);
                    ivNightChecked.setBackground(getResources().getDrawable(R.drawable.aegis_checked));

                    /**
                     * 变更夜间风格
                     */
                    ((MainMapActivity) getActivity()).getMapView().getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(@NonNull RenreVan renreVan) {
                            renreVan.setStyle(STYLE_NIGHT);
                        }
                    });
                    Toast.makeText(getActivity(), "切换黑夜风格", Toast.LENGTH_SHORT).show();


                    //夜间选中，白天勾取消
                    if (SharedPreferencesUtil.isSettingStyleDay()) {
                        ivBgDay.setBackgroundColor(SETTING_STYLE_BG_UNCHECKED);
                        SharedPreferencesUtil.saveSettingStyleDay(false);
                        ivDayChecked.setBackground(getResources().getDrawable(R.drawable.aegis_unchecked));
                    }
                }
                break;
        }
    }
}
