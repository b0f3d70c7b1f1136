/*
 * A popup panel with four driving-strategy toggles: avoid congestion, avoid tolls, avoid highways
 * and prefer highways. showUp reads the saved preference string through DriveSpUtil, decodes it
 * with NaviSetting into four flags, repaints each toggle and shows the window above an anchor
 * view. Each click flips one flag, keeps prefer-highways from being on with avoid-tolls or
 * avoid-highways, repaints, and saves at once, keeping the re-read string in newMethod. On
 * dismiss, the StrategyDissmissListener fires only when something has been saved through this
 * popup and that string differs from the one read when it was last shown.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renrevan.api.navi.NaviSetting;
import cn.renrevan.api.navi.utils.DriveSpUtil;

import com.obrinor.route.R;

import java.util.ArrayList;

/**
 * 界面导航策略配置的Popup视图
 *
 */
public class RouteStrategyPopupView extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mNoBusyLayout;
    private LinearLayout mNoFreeLayout;
    private LinearLayout mNoHighSpeedLayout;
    private LinearLayout mHighSpeedLayout;
    private TextView mNoBusyTxtView;
    private TextView mNoFreeTxtView;
    private TextView mNoHighSpeedTxtView;
    private TextView mHighSpeedTxtView;
    private ImageView mNoBusyImgView;
    private ImageView mNoFreeImgView;
    private ImageView mNoHighSpeedImgView;
    private ImageView mHighSpeedImgView;
    private int popupHeight;
    private int popupWidth;
    /**
     * Preference string read when the popup was last shown; compared with newMethod on dismiss.
     */
    private String currentMethod;
    /**
     * Preference string read back after the latest save; it stays null until a toggle is clicked
     * and is not cleared when the popup is shown again.
     */
    private String newMethod;
    /**
     * The four flags follow the order of the decoded rule list: avoid congestion, avoid highways,
     * avoid tolls, prefer highways.
     */
    private boolean isSettingNoBusy = false;
    private boolean isSettingNoHighSpeed = false;
    private boolean isSettingNoFee = false;
    private boolean isSettingHighSpeed = false;
    private StrategyDissmissListener mStrategyDissmissListener;

    public RouteStrategyPopupView(Context context) {
        super();
        mContext = context;
        initalize();
    }

    public void initalize() {
        View contentView = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);
        initWindow(contentView);
        initView(contentView);
    }

    public void setStrategyOnDissmissListener(StrategyDissmissListener listener) {
        mStrategyDissmissListener = listener;
    }

    private int getLayoutResId() {
        return R.layout.route_strategy_popup_view;
    }

    private void initWindow(View contentView) {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nothing to report: the saved string equals the one read at show time.
                if (currentMethod != null && currentMethod.equals(newMethod)) {
                } else {
                    // No toggle has been saved from this popup yet, so the listener is not called.
                    if (newMethod == null) {
                        return;
                    } else {
                        if (mStrategyDissmissListener != null) {
                            mStrategyDissmissListener.dissmiss();
                        }
                    }
                }
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.RouteStrageyPopupAnimation);
        setContentView(contentView);
        // Measures with unspecified specs to get the content's natural size, which showUp uses to
        // place the window.
        contentView.measure(0, 0);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();
    }

    private void initView(View contentView) {
        mNoBusyImgView = (ImageView) contentView.findViewById(R.id.iv_setting_no_busy);
        mNoBusyTxtView = (TextView) contentView.findViewById(R.id.tv_setting_no_busy);

        mNoFreeImgView = (ImageView) contentView.findViewById(R.id.iv_setting_no_fee);
        mNoFreeTxtView = (TextView) contentView.findViewById(R.id.tv_setting_no_fee);

        mNoHighSpeedImgView = (ImageView) contentView.findViewById(R.id.iv_setting_no_high_speed);
        mNoHighSpeedTxtView = (TextView) contentView.findViewById(R.id.tv_setting_no_high_speed);

        mHighSpeedImgView = (ImageView) contentView.findViewById(R.id.iv_setting_high_speed);
        mHighSpeedTxtView = (TextView) contentView.findViewById(R.id.tv_setting_high_speed);

        mNoBusyLayout = (LinearLayout) contentView.findViewById(R.id.ll_setting_no_busy);
        mNoFreeLayout = (LinearLayout) contentView.findViewById(R.id.ll_setting_no_fee);
        mNoHighSpeedLayout = (LinearLayout) contentView.findViewById(R.id.ll_setting_no_high_speed);
        mHighSpeedLayout = (LinearLayout) contentView.findViewById(R.id.ll_setting_high_speed);

        mNoBusyLayout.setOnClickListener(this);
        mNoFreeLayout.setOnClickListener(this);
        mNoHighSpeedLayout.setOnClickListener(this);
        mHighSpeedLayout.setOnClickListener(this);
    }

    private void initData() {
        currentMethod = DriveSpUtil.getRoutePrefer();
        // An empty string keeps the flags as they were, and so does a decoded list that is null or
        // not exactly four long.
        if (!TextUtils.isEmpty(currentMethod)) {
            ArrayList<Boolean> directionRules = NaviSetting.getDirectionRules(currentMethod);
            if (directionRules == null || directionRules.size() != 4) {
                return;
            }
            isSettingNoBusy = directionRules.get(0);
            isSettingNoHighSpeed = directionRules.get(1);
            isSettingNoFee = directionRules.get(2);
            isSettingHighSpeed = directionRules.get(3);
        }

    }

    private void initStategyUI() {
        initData();

        updateNoBusyUI();
        updateHighSpeedUI();
        updateNoHighSpeedUI();
        updateNoFeeUI();
    }

    public void showUp(View parent) {
        // Flags are reloaded and repainted on every show, so preferences saved elsewhere are
        // picked up.
        initStategyUI();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Places the popup half its width left of the anchor's left edge and with its bottom 30 px
        // above the anchor's top; for example, an anchor at (400, 1200) and a 600×300 popup give
        // (100, 870).
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - popupWidth / 2,
                location[1] - popupHeight - 30);

    }

    @Override
    public void onClick(View v) {
        if (v == mNoBusyLayout) {
            // Avoid-congestion combines freely with every other option.
            isSettingNoBusy = !isSettingNoBusy;
            updateNoBusyUI();
            saveRoutingPreference();
            return;
        }
        if (v == mNoFreeLayout) {
            isSettingNoFee = !isSettingNoFee;
            updateNoFeeUI();
            // Any click on avoid-tolls clears prefer-highways, so the two are never on together.
            isSettingHighSpeed = false;
            updateHighSpeedUI();
            saveRoutingPreference();
            return;
        }
        if (v == mNoHighSpeedLayout) {
            isSettingNoHighSpeed = !isSettingNoHighSpeed;
            updateNoHighSpeedUI();
            isSettingHighSpeed = false;
            updateHighSpeedUI();
            saveRoutingPreference();
            return;
        }
        if (v == mHighSpeedLayout) {
            isSettingHighSpeed = !isSettingHighSpeed;
            updateHighSpeedUI();
            // Only switching prefer-highways on clears the two avoid options; switching it off
            // leaves them unchanged.
            if (isSettingHighSpeed) {
                isSettingNoFee = false;
                isSettingNoHighSpeed = false;
                updateNoHighSpeedUI();
                updateNoFeeUI();
            }
            saveRoutingPreference();
            return;
        }
    }

    //更新躲避拥堵的UI样式
    private void updateNoBusyUI() {
        // A selected option is drawn blue and an unselected one black, in both text and icon.
        if (isSettingNoBusy) {
            mNoBusyTxtView.setTextColor(mContext.getResources().getColor(R.color.blue));
            mNoBusyImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.setting_no_busy_blue));
        } else {
            mNoBusyTxtView.setTextColor(mContext.getResources().getColor(R.color.black));
            mNoBusyImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.setting_no_busy));
        }
    }

    //更新躲避收费路段的UI样式
    private void updateNoFeeUI() {
        if (isSettingNoFee) {
            mNoFreeTxtView.setTextColor(mContext.getResources().getColor(R.color.blue));
            mNoFreeImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.setting_no_free_blue));
        } else {
            mNoFreeTxtView.setTextColor(mContext.getResources().getColor(R.color.black));
            mNoFreeImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.setting_no_free));
        }
    }

    //更新躲避高速路段的UI样式
    private void updateNoHighSpeedUI() {
        if (isSettingNoHighSpeed) {
            mNoHighSpeedTxtView.setTextColor(mContext.getResources().getColor(R.color.blue));
            mNoHighSpeedImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.setting_no_high_speed_blue));
        } else {
            mNoHighSpeedTxtView.setTextColor(mContext.getResources().getColor(R.color.black));
            mNoHighSpeedImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.setting_no_high_speed));
        }
    }

    //更新高速优先的UI样式
    private void updateHighSpeedUI() {
        if (isSettingHighSpeed) {
            mHighSpeedTxtView.setTextColor(mContext.getResources().getColor(R.color.blue));
            mHighSpeedImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.setting_high_speed_blue));
        } else {
            mHighSpeedTxtView.setTextColor(mContext.getResources().getColor(R.color.black));
            mHighSpeedImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.setting_high_speed));
        }
    }

    private void saveRoutingPreference() {
        // Each click saves at once, so the preference is stored whether or not the dismiss
        // listener fires; reading it back gives the encoded string that dismiss compares.
        DriveSpUtil.setRoutePrefer(isSettingNoBusy, isSettingNoHighSpeed, isSettingNoFee, isSettingHighSpeed);
        newMethod = DriveSpUtil.getRoutePrefer();
    }

    public interface StrategyDissmissListener {
        /**
         * Called on dismiss only when the saved preference differs from the one read at show time.
         */
        void dissmiss();
    }
}
