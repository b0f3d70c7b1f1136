/*
 * A settings panel that inflates its layout into this LinearLayout, shows the stored route flags
 * and the 2D/3D mode, and writes user changes back through DriveSpUtil. Clicks on the mode, search
 * and quit views are forwarded to the NavigationPresenter given through setNavigationPresenter.
 * The four route check boxes save all their states together on every change, and highway preferred
 * is kept exclusive with avoid fee and avoid highway. A ten-second auto quit timer starts at
 * construction, restarts on mode and more clicks, and is cancelled by quit and search clicks.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.renrevan.api.navi.NaviSetting;
import cn.renrevan.api.navi.NavigationPresenter;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.utils.DriveSpUtil;

import java.util.ArrayList;

/**
 * Navigation settings view
 *
 */
public class NavigationSettingsView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    private View mRootView;
    private View mSettingRootView;
    private ScrollView mScrollView;
    private View mRoutePreferenceView;
    private TextView mRoutePreferenceCaption;
    private RelativeLayout mCbAvoidJamView;
    private CheckBox mCbAvoidJam;
    private RelativeLayout mCbAvoidFeeView;
    private CheckBox mCbAvoidFee;
    private RelativeLayout mCbAvoidHighwayView;
    private CheckBox mCbAvoidHighway;
    private RelativeLayout mCbHighwayPreferredView;
    private CheckBox mCbHighwayPreferred;
    private View mNavigationModeView;
    private TextView mNavigationModeCaption;
    private TextView mMode2D;
    private TextView mMode3D;
    private View mNavigationModeVerticalLine;
    private View mSearchAlongTheWayView;
    private TextView mSearchCaption;
    private View mSearchSeparateLine;
    public TextView mSearchOilStation;
    public TextView mSearchATM;
    public TextView mSearchGarage;
    public TextView mSearchToilet;
    private View mMoreSettings;
    private View mQuitSettings;
    private View mBlankContainsView;

    /**
     * Route flags last read from storage in setViewData, false until then; user toggles change the
     * check boxes and storage but never these fields.
     */
    private boolean isSettingNoBusy = false;
    private boolean isSettingNoFee = false;
    private boolean isSettingNoHighSpeed = false;
    private boolean isSettingHighSpeed = false;

    private NavigationPresenter navigationPresenter;

    /**
     * Delay before the settings view quits on its own
     */
    private static final int AUTO_QUIT_IN_MILLISECONDS = 1000 * 10;
    /**
     * Handler driving the auto quit timer
     */
    private Handler mAutoQuitHandler = new Handler();
    /**
     * Runs when the auto quit timer fires
     */
    private Runnable mAutoQuitRunnable = new Runnable() {
        @Override
        public void run() {
            // When the timer fires it calls confirmButtonPressed, the same method a touch on this
            // view calls.
            confirmButtonPressed();
        }
    };

    public NavigationSettingsView(Context context) {
        this(context, null);
    }

    public NavigationSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: views must be found and listeners wired before setViewData checks the
        // boxes, and the timer starts only once the panel is filled.
        mRootView = inflate(context, R.layout.sg_navigation_settings_view, this);
        mContext = context;
        initViews(mRootView);
        initializationForAll();
        startAutoQuitTimer();
    }

    /**
     * Posts without removing any earlier post; the constructor is the only caller in this class,
     * so one run is pending after construction.
     */
    private void startAutoQuitTimer() {
        if (mAutoQuitHandler == null || mAutoQuitRunnable == null) {
            return;
        }
        mAutoQuitHandler.postDelayed(mAutoQuitRunnable, AUTO_QUIT_IN_MILLISECONDS);
    }

    /**
     * Removing before posting keeps this path to one pending run and restarts the ten-second wait
     * from now.
     */
    public void resetAutoQuitTimer() {
        if (mAutoQuitHandler == null || mAutoQuitRunnable == null) {
            return;
        }
        mAutoQuitHandler.removeCallbacks(mAutoQuitRunnable);
        mAutoQuitHandler.postDelayed(mAutoQuitRunnable, AUTO_QUIT_IN_MILLISECONDS);
    }

    /**
     * Cancels the pending run; the quit clicks and onAlongSearch call it so no auto quit follows
     * them.
     */
    public void removeAutoQuitTimer() {
        if (mAutoQuitHandler == null || mAutoQuitRunnable == null) {
            return;
        }
        mAutoQuitHandler.removeCallbacks(mAutoQuitRunnable);
    }

    public void initializationForAll() {
        setViewData();
    }

    /**
     * Looks up every child once and registers this object as click listener for the blank area,
     * mode, search, quit and more views, and as checked-change listener for the four route boxes.
     */
    private void initViews(View rootView) {
        mBlankContainsView = rootView.findViewById(R.id.blank_container);
        mBlankContainsView.setOnClickListener(this);
        mSettingRootView = rootView.findViewById(R.id.root_view);
        mScrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);

        mRoutePreferenceView = rootView.findViewById(R.id.route_preference_view);
        mRoutePreferenceCaption = (TextView) rootView.findViewById(R.id.route_preference_caption);
        mCbAvoidJamView = (RelativeLayout) rootView.findViewById(R.id.checkbox_avoid_jam_view);
        mCbAvoidJam = (CheckBox) rootView.findViewById(R.id.checkbox_avoid_jam);
        mCbAvoidJam.setOnCheckedChangeListener(this);
        mCbAvoidFeeView = (RelativeLayout) rootView.findViewById(R.id.checkbox_avoid_fee_view);
        mCbAvoidFee = (CheckBox) rootView.findViewById(R.id.checkbox_avoid_fee);
        mCbAvoidFee.setOnCheckedChangeListener(this);
        mCbAvoidHighwayView = (RelativeLayout) rootView.findViewById(R.id.checkbox_avoid_highway_view);
        mCbAvoidHighway = (CheckBox) rootView.findViewById(R.id.checkbox_avoid_highway);
        mCbAvoidHighway.setOnCheckedChangeListener(this);
        mCbHighwayPreferredView = (RelativeLayout) rootView.findViewById(R.id.checkbox_highway_preferred_view);
        mCbHighwayPreferred = (CheckBox) rootView.findViewById(R.id.checkbox_highway_preferred);
        mCbHighwayPreferred.setOnCheckedChangeListener(this);

        mNavigationModeView = rootView.findViewById(R.id.navigation_mode_view);
        mNavigationModeCaption = (TextView) rootView.findViewById(R.id.navigation_mode_caption);
        mMode2D = (TextView) rootView.findViewById(R.id.mode_2D);
        mMode2D.setOnClickListener(this);
        mMode3D = (TextView) rootView.findViewById(R.id.mode_3D);
        mMode3D.setOnClickListener(this);
        mNavigationModeVerticalLine = rootView.findViewById(R.id.navigation_mode_vertical_line);

        mSearchAlongTheWayView = rootView.findViewById(R.id.search_along_the_way_view);
        mSearchCaption = (TextView) rootView.findViewById(R.id.search_caption);
        mSearchSeparateLine = rootView.findViewById(R.id.search_separate_line);
        mSearchOilStation = (TextView) rootView.findViewById(R.id.search_oil_station);
        mSearchOilStation.setOnClickListener(this);
        mSearchATM = (TextView) rootView.findViewById(R.id.search_atm);
        mSearchATM.setOnClickListener(this);
        mSearchGarage = (TextView) rootView.findViewById(R.id.search_garage);
        mSearchGarage.setOnClickListener(this);
        mSearchToilet = (TextView) rootView.findViewById(R.id.search_toilet);
        mSearchToilet.setOnClickListener(this);

        mQuitSettings = rootView.findViewById(R.id.quit_settings);
        mQuitSettings.setOnClickListener(this);
        mMoreSettings = rootView.findViewById(R.id.more_actions);
        mMoreSettings.setOnClickListener(this);
    }

    /**
     * An exception or an empty string from getRoutePrefer skips the route box block, leaving the
     * boxes as inflated; the 2D/3D state is updated in every case.
     */
    private void setViewData() {
        String drivePro = null;
        try {
            drivePro = DriveSpUtil.getRoutePrefer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(drivePro)) {
            ArrayList<Boolean> rules = NaviSetting.getDirectionRules(drivePro);
            // The four flags are applied only when exactly four rules come back, in the stored
            // order avoid jam, avoid highway, avoid fee, highway preferred. Otherwise the fields
            // keep their previous values, which start false.
            if (rules != null && rules.size() == 4) {
                isSettingNoBusy = rules.get(0);
                isSettingNoHighSpeed = rules.get(1);
                isSettingNoFee = rules.get(2);
                isSettingHighSpeed = rules.get(3);
            }
            // Listeners are already attached, so each setChecked that changes a box runs
            // onCheckedChanged, which saves and applies the exclusion rules in this order.
            // Example: with avoid fee and highway preferred both stored true, fee is checked
            // first, then checking preferred unchecks fee, so fee ends false, preferred true, and
            // that state is saved.
            mCbAvoidJam.setChecked(isSettingNoBusy);
            mCbAvoidJamView.setSelected(isSettingNoBusy);
            mCbAvoidFee.setChecked(isSettingNoFee);
            mCbAvoidFeeView.setSelected(isSettingNoFee);
            mCbAvoidHighway.setChecked(isSettingNoHighSpeed);
            mCbAvoidHighwayView.setSelected(isSettingNoHighSpeed);
            mCbHighwayPreferred.setChecked(isSettingHighSpeed);
            mCbHighwayPreferredView.setSelected(isSettingHighSpeed);
        }
        updateNavigationMode();
    }

    /**
     * Sets only the selected state from the stored 3D flag; unlike setRadioItemStyle it leaves
     * text colour and background alone.
     */
    private void updateNavigationMode() {
        TextView unselectView;
        if (DriveSpUtil.getNavi3DMode()) {
            mMode3D.setSelected(true);

            unselectView = mMode2D;
        } else {
            mMode2D.setSelected(true);
            unselectView = mMode3D;
        }
        unselectView.setSelected(false);
    }

    public void setNavigationPresenter(NavigationPresenter presenter) {
        this.navigationPresenter = presenter;
    }

    /**
     * hasNext picks between the normal and the disabled selected drawable, and between font_cb and
     * font_c99 for the unselected text; both branches give the unselected item a transparent
     * background. Every call in this class passes true.
     */
    private void setRadioItemStyle(TextView selectItem, TextView unselectItem, boolean hasNext) {
        if (hasNext) {
            selectItem.setSelected(true);
            selectItem.setTextColor(this.mContext.getResources().getColor(R.color.white));
            selectItem.setBackgroundResource(R.drawable.ns_radio_group_selected);

            unselectItem.setSelected(false);
            unselectItem.setTextColor(this.mContext.getResources().getColor(R.color.font_cb));
            unselectItem.setBackgroundColor(this.mContext.getResources().getColor(R.color.transparent));
        } else {
            selectItem.setSelected(true);
            selectItem.setTextColor(this.mContext.getResources().getColor(R.color.white));
            selectItem.setBackgroundResource(R.drawable.ns_radio_group_selected_disabled);

            unselectItem.setSelected(false);
            unselectItem.setTextColor(this.mContext.getResources().getColor(R.color.font_c99));
            unselectItem.setBackgroundColor(this.mContext.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Returning true consumes each touch that reaches this view itself rather than a child, so it
     * does not pass to views beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        confirmButtonPressed();
        return true;
    }

    private void showMoreSettings() {
    }

    public void confirmButtonPressed() {

    }

    /**
     * Reads the live check box states, so each toggle rewrites all four flags, including any
     * changed earlier in the same onCheckedChanged call.
     */
    private void saveRoutingPreference() {
        // The arguments go in the stored order: jam, highway, fee, preferred.
        DriveSpUtil.setRoutePrefer(mCbAvoidJam.isChecked(), mCbAvoidHighway.isChecked(), mCbAvoidFee.isChecked(), mCbHighwayPreferred.isChecked());
    }

    @Override
    public void onClick(View v) {
        // The blank area and the quit button both cancel the timer before asking the presenter to
        // quit; setNavigationPresenter must have run before any click that reaches the presenter.
        if (v == mBlankContainsView || v == mQuitSettings) {
            removeAutoQuitTimer();
            navigationPresenter.onQuitSettingView();
        } else if (v == mMoreSettings) {
            // The more button only restarts the timer.
            resetAutoQuitTimer();
        } else if (v == mMode2D) {
            resetAutoQuitTimer();
            // Each mode click restyles both items, stores the choice through DriveSpUtil and then
            // passes it to the presenter.
            setRadioItemStyle(mMode2D, mMode3D, true);
            DriveSpUtil.setNavi3DMode(false);
            navigationPresenter.setNavi3DMode(false);
        } else if (v == mMode3D) {
            resetAutoQuitTimer();
            setRadioItemStyle(mMode3D, mMode2D, true);
            DriveSpUtil.setNavi3DMode(true);
            navigationPresenter.setNavi3DMode(true);
        } else if (v == mSearchOilStation) {
            // Each search button passes its own fixed keyword to onAlongSearch; the ATM button
            // passes plain atm.
            onAlongSearch("\u52a0\u6cb9\u7ad9");
        } else if (v == mSearchATM) {
            onAlongSearch("atm");
        } else if (v == mSearchGarage) {
            onAlongSearch("\u6c7d\u8f66\u7ef4\u4fee");
        } else if (v == mSearchToilet) {
            onAlongSearch("\u516c\u5171\u5395\u6240");
        }
    }

    /**
     * The timer is restarted and then cancelled around the presenter call, so after a search no
     * auto quit is pending.
     */
    private void onAlongSearch(String keyword) {
        resetAutoQuitTimer();
        navigationPresenter.onAlongSearch(keyword);
        removeAutoQuitTimer();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mCbAvoidJam) {
            mCbAvoidJamView.setSelected(isChecked);
            saveRoutingPreference();
        } else if (buttonView == mCbAvoidFee) {
            // Checking avoid fee unchecks highway preferred; when preferred was checked, that
            // setChecked reenters this method for the preferred box, which saves once itself
            // before this branch saves again with the same states.
            if (isChecked) {
                mCbHighwayPreferred.setChecked(false);
                mCbHighwayPreferredView.setSelected(false);
            }
            mCbAvoidFeeView.setSelected(isChecked);
            saveRoutingPreference();
        } else if (buttonView == mCbAvoidHighway) {
            if (isChecked) {
                mCbHighwayPreferred.setChecked(false);
                mCbHighwayPreferredView.setSelected(false);
            }
            mCbAvoidHighwayView.setSelected(isChecked);
            saveRoutingPreference();
        } else if (buttonView == mCbHighwayPreferred) {
            // Highway preferred excludes both avoid highway and avoid fee, the reverse of the two
            // branches above; unchecking any box clears nothing else.
            if (isChecked) {
                mCbAvoidHighway.setChecked(false);
                mCbAvoidHighwayView.setSelected(false);
                mCbAvoidFee.setChecked(false);
                mCbAvoidFeeView.setSelected(false);
            }
            mCbHighwayPreferredView.setSelected(isChecked);
            saveRoutingPreference();
        }
    }
}
