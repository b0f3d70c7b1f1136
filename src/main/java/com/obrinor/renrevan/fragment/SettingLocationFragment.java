/*
 * Shows three location-source toggles and a tips row, and select keeps the toggle states, the
 * stored type and the LocationHelper in step. The view comes from super.onCreateView and is bound
 * there, so the annotated fields are usable from onViewCreated until onDestroyView unbinds them.
 * onViewCreated first mirrors the saved type onto the toggles, then attaches click handlers that
 * call select with the tapped toggle's type.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.SPreferencesUtil;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.maphelper.helper.LocationHelper;

/**
 * Location settings screen with three toggles that the click handlers below keep exclusive and
 * store, plus a tips row that leads on to the connection screen.
 */
public class SettingLocationFragment extends NodeFragment {


    @BindView(R.id.app_include_top_bar_back)
    ImageView ivBack;
    @BindView(R.id.app_include_top_bar_title)
    TextView tvTitle;
    @BindView(R.id.toggle_setting_location_1)
    ToggleButton location1;
    @BindView(R.id.toggle_setting_location_2)
    ToggleButton location2;
    @BindView(R.id.toggle_setting_location_3)
    ToggleButton location3;
    @BindView(R.id.ll_setting_location_tips)
    LinearLayout llTips;

    /**
     * Binding handle from onCreateView. Its unbind, called in onDestroyView, clears the fields and
     * throws if called twice.
     */
    private Unbinder mUnbinder;
    /**
     * Host activity captured in onViewCreated; select passes it to LocationHelper when the type
     * changes.
     */
    private Context mContext;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_setting_location_fragment);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();


        //顶部条
        tvTitle.setText("定位设置");

        // The toggles show the saved type: 0 phone, 1 Bluetooth device, 2 BeiDou differential.
        select(SPreferencesUtil.getBeiDouChaFenType());

        // Each toggle unchecks the other two when tapped and stores its type, so exactly one of the
        // three stays on.
        location1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
        location2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
        location3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(2);
            }
        });


        llTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(new LocationConnectFragment());
            }
        });
    }

    /**
     * Called both for the first display and for taps. A ToggleButton flips itself before onClick
     * runs, so tapping the toggle that is already on turns it off; select re-checks it and then
     * returns early because the type is unchanged. Example: with 1 stored, tapping the third
     * toggle calls select(2), which checks only location3, stores 2 and calls resetLocation once.
     * A stored value outside 0..2 leaves all three toggles unchecked, and the first call does not
     * overwrite it.
     */
    private void select(int type) {
        location1.setChecked(type == 0);
        location2.setChecked(type == 1);
        location3.setChecked(type == 2);
        // The early return keeps the first select in onViewCreated from rewriting the preference
        // or restarting location.
        if (type == SPreferencesUtil.getBeiDouChaFenType()) return;
        SPreferencesUtil.setBeiDouChaFenType(type);
        LocationHelper.getInstance(mContext, null).resetLocation();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super.onDestroyView clears the bound fields and the back button's
        // listener while the view still exists.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be made on the view that super returns, before onViewCreated reads
        // tvTitle or the toggles.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({
            R.id.app_include_top_bar_back,
            })
    public void onItemClick(View v) {
        // Only the back button is routed here; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.app_include_top_bar_back://返回
                finish();
                break;

            default:
                break;
        }
    }
}
