/*
 * Lets the user pick automatic, day or night map display, stored as three separate flags with one
 * button each. onViewCreated highlights every button whose flag is set and falls back to day when
 * none is. A click on a button whose flag is already true does nothing. Otherwise the click
 * highlights that button, stores its flag, restyles the map through setMapStyle, then
 * un-highlights and clears whichever of the other two flags were set. setMapStyle casts the host
 * activity to MainMapActivity to reach its map view.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.renrevan.R;
import com.renrevan.api.col.navi.DayNightUtil;

public class SettingMapDisplayFragment extends NodeFragment {


    @BindView(R.id.app_include_top_bar_back)
    ImageView appIncludeTopBarBack;
    @BindView(R.id.app_include_top_bar_title)
    TextView appIncludeTopBarTitle;
    @BindView(R.id.app_include_top_bar_more)
    ImageView appIncludeTopBarMore;
    @BindView(R.id.btn_auto_daynight)
    Button btnAutoDaynight;
    @BindView(R.id.btn_day)
    Button btnDay;
    @BindView(R.id.btn_night)
    Button btnNight;
    /**
     * Binding from onCreateView; onDestroyView unbinds it.
     */
    Unbinder unbinder;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_setting_map_display_fragment);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for DayNightUtil.updateSunTimes, which runs when automatic mode is chosen.
        mContext = getActivity();
        appIncludeTopBarTitle.setText("图面显示");
        // Records whether any of the three flags was found set. The checks are independent, so two
        // set flags would highlight two buttons.
        boolean hasSetting = false;
        if (SharedPreferencesUtil.isSettingDayNightAuto()) {
            btnAutoDaynight.setTextColor(Color.WHITE);
            btnAutoDaynight.setBackground(getResources().getDrawable(R.drawable.aegis_common_btn_blue));
            // Saving true here rewrites a value that is already true; only the highlight changes.
            SharedPreferencesUtil.saveSettingDayNightAuto(true);
            hasSetting = true;
        }
        if (SharedPreferencesUtil.isSettingDayNightDay()) {
            btnDay.setTextColor(Color.WHITE);
            btnDay.setBackground(getResources().getDrawable(R.drawable.aegis_common_btn_blue));
            SharedPreferencesUtil.saveSettingDayNightDay(true);
            hasSetting = true;
        }
        if (SharedPreferencesUtil.isSettingDayNightNight()) {
            btnNight.setTextColor(Color.WHITE);
            btnNight.setBackground(getResources().getDrawable(R.drawable.aegis_common_btn_blue));
            SharedPreferencesUtil.saveSettingDayNightNight(true);
            hasSetting = true;
        }
        // Nothing saved yet: fall back to day mode
        if (!hasSetting) {
            btnDay.setTextColor(Color.WHITE);
            btnDay.setBackground(getResources().getDrawable(R.drawable.aegis_common_btn_blue));
            // Unlike the checks above, this writes a new value, so the default becomes the stored
            // choice. The map style is not changed here.
            SharedPreferencesUtil.saveSettingDayNightDay(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Title and back clicks arrive here along with the three mode buttons; the title case does
     * nothing.
     */
    @OnClick({R.id.app_include_top_bar_title, R.id.btn_auto_daynight, R.id.btn_day, R.id.btn_night, R.id.app_include_top_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_include_top_bar_title:
                break;
            case R.id.app_include_top_bar_back:
                finish();
                break;
            case R.id.btn_auto_daynight:
                // Example: with day stored true, tapping auto stores auto as true and recomputes
                // sun times. It then applies the night or day style according to
                // DayNightUtil.isNight, restores day's unselected look and stores day as false.
                // Night, already false, is left alone.
                if (!SharedPreferencesUtil.isSettingDayNightAuto()) {
                    btnAutoDaynight.setTextColor(Color.WHITE);
                    btnAutoDaynight.setBackground(getResources().getDrawable(R.drawable.aegis_common_btn_blue));

                    SharedPreferencesUtil.saveSettingDayNightAuto(true);
                    // Sun times are refreshed before isNight is read, so the style follows the
                    // refreshed values.
                    DayNightUtil.updateSunTimes(mContext);
                    setMapStyle(DayNightUtil.isNight());

                    if (SharedPreferencesUtil.isSettingDayNightDay()) {
                        btnDay.setTextColor(0xFF1E90FF);
                        btnDay.setBackgroundColor(Color.WHITE);

                        SharedPreferencesUtil.saveSettingDayNightDay(false);
                    }
                    if (SharedPreferencesUtil.isSettingDayNightNight()) {
                        btnNight.setTextColor(0xFF1E90FF);
                        btnNight.setBackgroundColor(Color.WHITE);

                        SharedPreferencesUtil.saveSettingDayNightNight(false);
                    }
                }
                break;
            case R.id.btn_day:
                // Tapping day while day is already stored skips the whole block, so the style is
                // not reapplied.
                if (!SharedPreferencesUtil.isSettingDayNightDay()) {
                    btnDay.setTextColor(Color.WHITE);
                    btnDay.setBackground(getResources().getDrawable(R.drawable.aegis_common_btn_blue));

                    SharedPreferencesUtil.saveSettingDayNightDay(true);

                    // Day and night apply a fixed style without consulting DayNightUtil.
                    setMapStyle(false);


                    if (SharedPreferencesUtil.isSettingDayNightAuto()) {
                        btnAutoDaynight.setTextColor(0xFF1E90FF);
                        btnAutoDaynight.setBackgroundColor(Color.WHITE);

                        SharedPreferencesUtil.saveSettingDayNightAuto(false);
                    }
                    if (SharedPreferencesUtil.isSettingDayNightNight()) {
                        btnNight.setTextColor(0xFF1E90FF);
                        btnNight.setBackgroundColor(Color.WHITE);

                        SharedPreferencesUtil.saveSettingDayNightNight(false);
                    }
                }
                break;
            case R.id.btn_night:
                // Example: with auto stored, tapping night stores night as true and applies the
                // night style. It then restores auto's unselected look (the fixed text colour on
                // white) and stores auto as false.
                if (!SharedPreferencesUtil.isSettingDayNightNight()) {

                    btnNight.setTextColor(Color.WHITE);
                    btnNight.setBackground(getResources().getDrawable(R.drawable.aegis_common_btn_blue));

                    SharedPreferencesUtil.saveSettingDayNightNight(true);
                    setMapStyle(true);

                    if (SharedPreferencesUtil.isSettingDayNightAuto()) {
                        btnAutoDaynight.setTextColor(0xFF1E90FF);
                        btnAutoDaynight.setBackgroundColor(Color.WHITE);

                        SharedPreferencesUtil.saveSettingDayNightAuto(false);
                    }
                    if (SharedPreferencesUtil.isSettingDayNightDay()) {
                        btnDay.setTextColor(0xFF1E90FF);
                        btnDay.setBackgroundColor(Color.WHITE);

                        SharedPreferencesUtil.saveSettingDayNightDay(false);
                    }

                }
                break;

            default:

                break;
        }
    }

    /**
     * Stores the two style flags as opposites, so exactly one of night and day is true. It then
     * hands the matching SettingStyleFragment style to the map through getMapAsync, whose callback
     * receives the map.
     */
    private void setMapStyle(boolean night) {
        SharedPreferencesUtil.saveSettingStyleNight(night);
        SharedPreferencesUtil.saveSettingStyleDay(!night);
        ((MainMapActivity) getActivity()).getMapView().getMapAsync(map -> map.setStyle(night
                ? SettingStyleFragment.STYLE_NIGHT : SettingStyleFragment.STYLE_DAY));
    }
}
