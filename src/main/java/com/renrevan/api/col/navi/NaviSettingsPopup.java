/*
 * Builds a full-screen popup of navigation settings from one inflated layout: a broadcast-mode
 * radio group, four route-strategy tabs, map style (auto, day, night), car direction (heading-up
 * or north-up), an auto-scale checkbox, and in-call voice and music-volume options. The
 * constructor first picks theme resources, then inflates the layout and looks up views, wires each
 * group's handlers, and finally calls restoreAllSettings so the controls show the values stored
 * through FeatureFlags. The init methods must run before restoreAllSettings, because it writes
 * into the view fields they assign. Each handler stores the new value through FeatureFlags or
 * SGGISNavi and, when a SettingsListener is set, reports it. Touches in the popup and broadcast
 * changes restart a static countdown that all instances share.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.minemap.R;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGGISNaviPage;
import com.renrevan.api.navi.SGGISNaviType;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.enums.MapStyle;
import com.renrevan.api.navi.view.nightmode.NightMode;
import com.renrevan.api.navi.view.nightmode.NightModeCheckBox;
import com.renrevan.api.navi.view.nightmode.NightModeImageView;
import com.renrevan.api.navi.view.nightmode.NightModeLinearLayout;
import com.renrevan.api.navi.view.nightmode.NightModeRadioButton;
import com.renrevan.api.navi.view.nightmode.NightModeTextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements NightMode so a parent can push day and night switches to it; processNightMode passes
 * each switch on to the NightMode views in the inflated tree.
 */
public final class NaviSettingsPopup extends PopupWindow implements NightMode {
    private SettingsListener listener;
    private Context context;

    private NightModeLinearLayout routeStrategyLayout;
    private Drawable tabCheckedIcon;
    private Drawable tabUncheckedIcon;

    private NightModeLinearLayout tab1Layout;
    private NightModeLinearLayout tab2Layout;
    private NightModeLinearLayout tab3Layout;
    private NightModeLinearLayout tab4Layout;

    private NightModeImageView tab1Image;
    private NightModeImageView tab2Image;
    private NightModeImageView tab3Image;
    private NightModeImageView tab4Image;

    private NightModeTextView tab1Text;
    private NightModeTextView tab2Text;
    private NightModeTextView tab3Text;
    private NightModeTextView tab4Text;

    private RadioGroup broadcastGroup;
    private NightModeTextView autoStyleText;
    private NightModeTextView dayStyleText;
    private NightModeTextView nightStyleText;

    /**
     * In-memory selection of the four strategy tabs. restoreTabStates loads them and the click
     * handlers flip and save them, and each tab layout's selected state is kept equal to its flag.
     */
    private boolean tab1Enabled;
    private boolean tab2Enabled;
    private boolean tab3Enabled;
    private boolean tab4Enabled;

    private Resources resources;
    private NightModeLinearLayout rootView;
    private NightModeLinearLayout tabsLayout;
    private NightModeRadioButton headingModeRadio;
    private NightModeRadioButton northModeRadio;
    private NightModeLinearLayout voiceLayout;
    /**
     * Constructor flag. When it is false, the tab and voice sections are hidden, the tab views are
     * forced to their day look and processNightMode does nothing. When it is true,
     * applyThemeColors loads nothing.
     */
    private boolean nightModeEnabled;
    /**
     * Set by whichever of the three color init methods applyThemeColors picks. They stay 0 or null
     * when nightModeEnabled is true.
     */
    private int darkColor;
    private Drawable iconBgPrimary;
    private int lightColor;
    private NightModeLinearLayout voiceCallLayout;
    private NightModeCheckBox autoScaleCheck;
    private NightModeCheckBox listenVoiceCheck;
    private NightModeRadioButton musicVolumeOnRadio;
    private NightModeRadioButton musicVolumeOffRadio;
    private Drawable iconTab1;
    private Drawable iconTab2;
    private Drawable iconTab3;
    private Drawable iconTab4;
    private Drawable iconTab5;
    private Drawable iconTab6;
    private Drawable iconTab7;
    private Drawable iconTab8;
    private Drawable iconBgSecondary;

    /**
     * Static, so every popup instance and every outside caller share one value. It is put back to
     * 10 on each touch in the popup and on each broadcast change.
     */
    private static int countdown = 10;

    public static void resetCountdown() {
        countdown = 10;
    }

    public static int getCountdown() {
        return countdown;
    }

    public static void decrementCountdown() {
        countdown--;
    }

    /**
     * Every call site null-checks the listener, so no callback fires until setListener is called.
     * onBroadcastModeChanged receives the direction mode (2 heading-up, 1 north-up),
     * onVolumeModeChanged receives the broadcast mode (1, 2, 3 or -1), and onListenChanged
     * receives the auto-scale checkbox state.
     */
    public interface SettingsListener {

        void onMapStyleChanged(MapStyle mapStyle);

        void onBroadcastModeChanged(int mode);

        void onVolumeModeChanged(int mode);

        void onListenChanged(boolean isAutoScale);
    }

    /**
     * Called only after construction, so the values applied while the constructor runs are never
     * reported.
     */
    public final void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Returns rootView followed by its NightMode descendants in depth-first pre-order. The tree is
     * walked again on every call, so views present at that moment are the ones included.
     */
    private List<NightMode>buildNightModeList() {
        List<NightMode>nightModes = new LinkedList<>();
        nightModes.add(rootView);
        collectNightModeViews(nightModes, rootView);
        return nightModes;
    }

    /**
     * Recurses into every ViewGroup child whether or not it is itself a NightMode, so a NightMode
     * nested under a plain layout is still found. A NightMode that is also a ViewGroup is added
     * before its own children.
     */
    private void collectNightModeViews(List<NightMode> nightModes, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof NightMode) {
                nightModes.add((NightMode) child);
            }
            if (child instanceof ViewGroup) {
                collectNightModeViews(nightModes, (ViewGroup) child);
            }
        }
    }

    /**
     * resources and nightModeEnabled must be set before applyThemeColors. applyMotorcycleRecommend
     * must come after restoreAllSettings, because it reads tab1Enabled.
     */
    public NaviSettingsPopup(Context context, boolean nightModeEnabled) {
        this.context = context;
        resources = ResourceHelper.getResources(context);
        this.nightModeEnabled = nightModeEnabled;
        applyThemeColors();

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                resetCountdown();
                // Returning false lets the touch continue to the popup as usual; the interceptor
                // only restarts the countdown.
                return false;
            }
        });

        // The casts here and below need these views to be NightModeLinearLayout, or they throw
        // ClassCastException.
        rootView = (NightModeLinearLayout) ResourceHelper.inflate(context, 2130903061, null);
        routeStrategyLayout = (NightModeLinearLayout) rootView.findViewById(R.id.layout_navi_settings_route_strategy);
        tabsLayout = (NightModeLinearLayout) rootView.findViewById(R.id.navi_settings_strategy_tab_view);
        voiceLayout = (NightModeLinearLayout) rootView.findViewById(R.id.navi_settings_voice_view);
        voiceCallLayout = (NightModeLinearLayout) rootView.findViewById(R.id.navi_settings_voice_call_view);
        tabCheckedIcon = resources.getDrawable(2130837505);
        tabUncheckedIcon = resources.getDrawable(R.drawable.sggis_strategy_tab_unchecked);

        // That view is only ever made visible here and is never hidden, so when assist is off it
        // keeps the visibility given in the layout.
        boolean assistVisible = SGGISNaviPage.getInstance().showVoiceAssistEnable();
        if (assistVisible) {
            rootView.findViewById(2147479773).setVisibility(View.VISIBLE);
        }
        // With nightModeEnabled false, the tab row and both voice sections are hidden, but their
        // views are still wired and restored below.
        tabsLayout.setVisibility(nightModeEnabled ? View.VISIBLE : View.GONE);
        voiceLayout.setVisibility(nightModeEnabled ? View.VISIBLE : View.GONE);
        voiceCallLayout.setVisibility(nightModeEnabled ? View.VISIBLE : View.GONE);

        ((Button) rootView.findViewById(R.id.btn_dismiss_settings_window)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Any Throwable from dismiss is printed and swallowed, so the tap never propagates
                // an error.
                try {
                    dismiss();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
        // initBroadcastGroup must run before initAutoScaleCheck, which calls selectBroadcastMode
        // and so uses broadcastGroup. Checking a new radio fires the group listener, which saves
        // the mode; during construction no SettingsListener exists yet, so nothing is reported.
        initBroadcastGroup(context);
        initTabViews();
        initMapStyleViews();
        initDirectionViews();
        initAutoScaleCheck();
        initVoiceCallViews();
        restoreAllSettings(context);
        setContentView(rootView);
        // -1 is MATCH_PARENT, so the popup spans the whole window in both directions.
        setHeight(-1);
        setWidth(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        // Runs last because it shows tab 1's checked or unchecked icon from the tab1Enabled value
        // that restoreTabStates loaded.
        applyMotorcycleRecommend(context);
    }

    /**
     * Also selects the stored broadcast mode, the same way restoreScale does, so the radio group
     * is already set before restoreAllSettings runs.
     */
    private void initAutoScaleCheck() {
        autoScaleCheck = (NightModeCheckBox) rootView.findViewById(R.id.cb_scale_about);
        autoScaleCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeatureFlags.saveAutoScale(view.getContext(), autoScaleCheck.isChecked());

                if (listener != null) {
                    listener.onListenChanged(autoScaleCheck.isChecked());
                }
            }
        });
        // While SGGISRouteActivity.isMuteMode is set, the mode is forced to 3 (mute) whatever is
        // stored. Otherwise the stored SCALE_BROADCAST_CHANGE value is used, with 2 as the
        // default.
        int broadcastMode = !SGGISRouteActivity.isMuteMode ? FeatureFlags.getInt(context, "SCALE_BROADCAST_CHANGE", 2) : 3;
        selectBroadcastMode(broadcastMode);
    }

    /**
     * Defaults to checked when nothing is stored. setChecked does not go through the click
     * listener, so restoring neither saves nor reports.
     */
    private void restoreAutoScale(Context context) {
        boolean result = FeatureFlags.getBoolean(context, "SCALE_AUTO_CHANGE", true);
        autoScaleCheck.setChecked(result);
    }

    /**
     * The music pair uses setSelected, so exactly one button shows as selected. A stored
     * MUSIC_VOLUME_MODE of 1 selects the on button; any other value, including the default 0,
     * selects off.
     */
    private void restoreVoiceCallSettings(Context context) {
        boolean listenInCall = FeatureFlags.getBoolean(context, "LISTEN_TO_VOICE_DURING_CALL", false);
        boolean muteMusicInCall = FeatureFlags.getInt(context, "MUSIC_VOLUME_MODE", 0) == 1;
        listenVoiceCheck.setChecked(listenInCall);
        musicVolumeOnRadio.setSelected(muteMusicInCall);
        musicVolumeOffRadio.setSelected(!muteMusicInCall);
    }

    private void initVoiceCallViews() {
        listenVoiceCheck = (NightModeCheckBox) rootView.findViewById(R.id.navi_listen_voice_check);
        musicVolumeOffRadio = (NightModeRadioButton) rootView.findViewById(R.id.navi_music_volume_off);
        musicVolumeOnRadio = (NightModeRadioButton) rootView.findViewById(R.id.navi_music_volume_on);

        // One listener serves all three views and tells them apart by id. The checkbox sends its
        // state to SGGISNavi. Either radio button marks itself selected, clears the other, and
        // sends 1 for the on button or 0 for the off button.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SGGISNavi navi = SGGISNavi.getInstance(view.getContext());
                if (view.getId() == R.id.navi_listen_voice_check) {
                    navi.setListenToVoiceDuringCall(listenVoiceCheck.isChecked());
                    return;
                }
                boolean muteMusic = view.getId() == R.id.navi_music_volume_on;
                int muteMode = muteMusic ? 1 : 0;
                musicVolumeOnRadio.setSelected(muteMusic);
                musicVolumeOffRadio.setSelected(!muteMusic);
                navi.setControlMusicVolumeMode(muteMode);
            }
        };

        listenVoiceCheck.setOnClickListener(onClickListener);
        musicVolumeOnRadio.setOnClickListener(onClickListener);
        musicVolumeOffRadio.setOnClickListener(onClickListener);
    }

    private void initDirectionViews() {
        headingModeRadio = (NightModeRadioButton) rootView.findViewById(R.id.navi_car_direction_heading_up);
        northModeRadio = (NightModeRadioButton) rootView.findViewById(R.id.navi_car_direction_north_up);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Mode 2 is kept for heading-up and for any other id; north-up sets 1. The value
                // is saved, then passed to the listener's onBroadcastModeChanged.
                int directionMode = 2;
                if (view.getId() == R.id.navi_car_direction_heading_up) {
                    headingModeRadio.setSelected(true);
                    northModeRadio.setSelected(false);
                } else if (view.getId() == R.id.navi_car_direction_north_up) {
                    headingModeRadio.setSelected(false);
                    northModeRadio.setSelected(true);
                    directionMode = 1;
                }

                FeatureFlags.saveDirectionMode(view.getContext(), directionMode);
                if (listener == null) {
                    return;
                }
                listener.onBroadcastModeChanged(directionMode);
            }
        };

        headingModeRadio.setOnClickListener(onClickListener);
        northModeRadio.setOnClickListener(onClickListener);
    }

    /**
     * Stored values other than 1 or 2 leave both buttons as they were.
     */
    private void restoreDirectionMode(Context context) {
        int mode = FeatureFlags.getInt(context, "CAR_DIRECTION_MODE", 2);
        if (mode == 2) {
            headingModeRadio.setSelected(true);
            northModeRadio.setSelected(false);
        } else if (mode == 1) {
            headingModeRadio.setSelected(false);
            northModeRadio.setSelected(true);
        }
    }

    /**
     * A view is selected only when the stored value equals its style's value, so an unknown stored
     * value leaves all three unselected. AUTO is the default.
     */
    private void restoreMapStyle(Context context) {
        int style = FeatureFlags.getInt(context, "DAY_NIGHT_MODE", MapStyle.AUTO.getValue());
        autoStyleText.setSelected(style == MapStyle.AUTO.getValue());
        dayStyleText.setSelected(style == MapStyle.DAY.getValue());
        nightStyleText.setSelected(style == MapStyle.NIGHT.getValue());
    }

    private void initMapStyleViews() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An id matching none of the three keeps AUTO without touching the selection, but
                // AUTO is still saved and reported.
                MapStyle style = MapStyle.AUTO;

                if (view.getId() == R.id.naviSettingMapStyleAutoTv) {
                    autoStyleText.setSelected(true);
                    dayStyleText.setSelected(false);
                    nightStyleText.setSelected(false);
                } else if (view.getId() == R.id.naviSettingMapStyleDayTv) {
                    style = MapStyle.DAY;

                    autoStyleText.setSelected(false);
                    dayStyleText.setSelected(true);
                    nightStyleText.setSelected(false);
                } else if (view.getId() == R.id.naviSettingMapStyleNightTv) {
                    style = MapStyle.NIGHT;

                    autoStyleText.setSelected(false);
                    dayStyleText.setSelected(false);
                    nightStyleText.setSelected(true);
                }

                FeatureFlags.saveMapStyle(view.getContext(), style.getValue());
                if (listener == null) {
                    return;
                }
                listener.onMapStyleChanged(style);
            }
        };

        autoStyleText = (NightModeTextView) rootView.findViewById(R.id.naviSettingMapStyleAutoTv);
        autoStyleText.setOnClickListener(onClickListener);
        dayStyleText = (NightModeTextView) rootView.findViewById(R.id.naviSettingMapStyleDayTv);
        dayStyleText.setOnClickListener(onClickListener);
        nightStyleText = (NightModeTextView) rootView.findViewById(R.id.naviSettingMapStyleNightTv);
        nightStyleText.setOnClickListener(onClickListener);
    }

    private void initTabViews() {
        tab1Layout = (NightModeLinearLayout) rootView.findViewById(R.id.setting_navi_strategy_tab1);
        tab2Layout = (NightModeLinearLayout) rootView.findViewById(R.id.setting_navi_strategy_tab2);
        tab3Layout = (NightModeLinearLayout) rootView.findViewById(R.id.setting_navi_strategy_tab3);
        tab4Layout = (NightModeLinearLayout) rootView.findViewById(R.id.setting_navi_strategy_tab4);

        tab1Image = (NightModeImageView) rootView.findViewById(R.id.setting_navi_strategy_tab_image1);
        tab2Image = (NightModeImageView) rootView.findViewById(R.id.setting_navi_strategy_tab_image2);
        tab3Image = (NightModeImageView) rootView.findViewById(R.id.setting_navi_strategy_tab_image3);
        tab4Image = (NightModeImageView) rootView.findViewById(R.id.setting_navi_strategy_tab_image4);

        tab1Text = (NightModeTextView) rootView.findViewById(R.id.setting_navi_strategy_tab_text1);
        tab2Text = (NightModeTextView) rootView.findViewById(R.id.setting_navi_strategy_tab_text2);
        tab3Text = (NightModeTextView) rootView.findViewById(R.id.setting_navi_strategy_tab_text3);
        tab4Text = (NightModeTextView) rootView.findViewById(R.id.setting_navi_strategy_tab_text4);

        // The navi type is read at click time. Motorcycle navigation uses the one-of-four rules in
        // onMotorTabClicked; any other type uses the toggles in onStrategyTabClicked. Any
        // Throwable is printed and swallowed.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    if (SGGISNaviPage.getInstance().getNaviType() == SGGISNaviType.MOTORCYCLE) {
                        onMotorTabClicked(view.getId());
                        return;
                    }
                    onStrategyTabClicked(view.getId());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        };
        tab1Layout.setOnClickListener(onClickListener);
        tab2Layout.setOnClickListener(onClickListener);
        tab3Layout.setOnClickListener(onClickListener);
        tab4Layout.setOnClickListener(onClickListener);

        // When the strategy header is hidden, the tab row's top margin drops to 0 so the row moves
        // up. The cast assumes tabsLayout sits inside a LinearLayout.
        if (!SGGISNaviPage.getInstance().isShowRouteStrategyPreferenceView()) {
            routeStrategyLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabsLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            tabsLayout.setLayoutParams(layoutParams);
        }

        // Without night mode, the twelve tab views (layout, image and text for each of the four
        // tabs) are set to their day look once, here.
        if (!nightModeEnabled) {
            tab1Layout.processNightMode(false);
            tab1Image.processNightMode(false);
            tab1Text.processNightMode(false);
            tab2Layout.processNightMode(false);
            tab2Image.processNightMode(false);
            tab2Text.processNightMode(false);
            tab3Layout.processNightMode(false);
            tab3Image.processNightMode(false);
            tab3Text.processNightMode(false);
            tab4Layout.processNightMode(false);
            tab4Image.processNightMode(false);
            tab4Text.processNightMode(false);
        }
    }

    /**
     * Motorcycle navigation reads its own keys, defaulting to tab 1 on and the rest off; other
     * types read the shared keys through isEnabled. This only sets the flags and the selection and
     * saves nothing.
     */
    private void restoreTabStates(Context context) {
        if (SGGISNaviPage.getInstance().getNaviType() == SGGISNaviType.MOTORCYCLE) {
            tab1Enabled = FeatureFlags.getBoolean(context, "NAVI_STRATEGY_TAB1_MOTO", true);
            tab1Layout.setSelected(tab1Enabled);
            tab2Enabled = FeatureFlags.getBoolean(context, "NAVI_STRATEGY_TAB2_MOTO", false);
            tab2Layout.setSelected(tab2Enabled);
            tab3Enabled = FeatureFlags.getBoolean(context, "NAVI_STRATEGY_TAB3_MOTO", false);
            tab3Layout.setSelected(tab3Enabled);
            tab4Enabled = FeatureFlags.getBoolean(context, "NAVI_STRATEGY_TAB4_MOTO", false);
            tab4Layout.setSelected(tab4Enabled);
            return;
        }
        tab1Enabled = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB1");
        tab1Layout.setSelected(tab1Enabled);
        tab2Enabled = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB2");
        tab2Layout.setSelected(tab2Enabled);
        tab3Enabled = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB3");
        tab3Layout.setSelected(tab3Enabled);
        tab4Enabled = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB4");
        tab4Layout.setSelected(tab4Enabled);
    }

    private void initBroadcastGroup(final Context context) {
        broadcastGroup = (RadioGroup) rootView.findViewById(R.id.navi_settings_broadcast_group);
        broadcastGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                try {
                    int broadcastMode;
                    resetCountdown();
                    SGGISNavi navi = SGGISNavi.getInstance(context);

                    // Radio ids map to modes: night_style is 2, manual_style is 1, mute_style is
                    // 3, and anything else, such as a cleared group, is -1. Only modes 1 and 2 are
                    // sent to SGGISNavi and saved with saveBroadcastMode; mute is recorded only
                    // through setMuteBroadcast below.
                    broadcastMode = 2;
                    if (checkedId == R.id.sg_navi_radio_btn_text_night_style) {
                        navi.setBroadcastMode(2);
                        FeatureFlags.saveBroadcastMode(context, 2);
                    } else if (checkedId == R.id.sg_navi_radio_btn_text_manual_style) {
                        navi.setBroadcastMode(1);
                        FeatureFlags.saveBroadcastMode(context, 1);
                        broadcastMode = 1;
                    } else if (checkedId == R.id.sg_navi_radio_btn_text_mute_style) {
                        broadcastMode = 3;
                    } else {
                        broadcastMode = -1;
                    }

                    // Speech is toggled only when the inner voice is in use. Mode 3 stops it, and
                    // every other mode, including -1, starts it.
                    if (navi.getIsUseInnerVoice()) {
                        if (broadcastMode == 3) {
                            navi.stopSpeak();
                        } else {
                            navi.startSpeak();
                        }
                    }

                    // The mute flag is true only for mode 3, so selecting any other mode clears
                    // it.
                    FeatureFlags.setMuteBroadcast(context, 3 == broadcastMode);
                    if (listener != null) {
                        listener.onVolumeModeChanged(broadcastMode);
                    }
                    NaviLogger.logWithTag("composite", "broadcast:" + broadcastMode);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    private void initDayColors() {
        darkColor = Color.BLACK;
        lightColor = Color.WHITE;
        iconBgPrimary = resources.getDrawable(2130837760);
        iconBgSecondary = resources.getDrawable(2130837813);
        iconTab1 = resources.getDrawable(2130837726);
        iconTab2 = resources.getDrawable(2130837728);
        iconTab3 = resources.getDrawable(2130837714);
        iconTab4 = resources.getDrawable(2130837716);
        iconTab5 = resources.getDrawable(2130837720);
        iconTab6 = resources.getDrawable(2130837722);
        iconTab7 = resources.getDrawable(2130837732);
        iconTab8 = resources.getDrawable(2130837734);
    }

    private void initNightColors() {
        darkColor = Color.parseColor("#7F202022");
        lightColor = Color.parseColor("#CC202022");
        iconBgPrimary = resources.getDrawable(2130837765);
        iconBgSecondary = resources.getDrawable(2130837815);
        iconTab1 = resources.getDrawable(2130837731);
        iconTab2 = resources.getDrawable(2130837730);
        iconTab3 = resources.getDrawable(2130837719);
        iconTab4 = resources.getDrawable(2130837718);
        iconTab5 = resources.getDrawable(2130837725);
        iconTab6 = resources.getDrawable(2130837724);
        iconTab7 = resources.getDrawable(2130837737);
        iconTab8 = resources.getDrawable(2130837736);
    }

    private void initAltColors() {
        iconBgPrimary = resources.getDrawable(2130837761);
        iconBgSecondary = resources.getDrawable(2130837814);
        darkColor = Color.parseColor("#B4343437");
        lightColor = Color.parseColor("#FF343437");
        iconTab1 = resources.getDrawable(2130837727);
        iconTab2 = resources.getDrawable(2130837729);
        iconTab3 = resources.getDrawable(2130837715);
        iconTab4 = resources.getDrawable(2130837717);
        iconTab5 = resources.getDrawable(2130837721);
        iconTab6 = resources.getDrawable(2130837723);
        iconTab7 = resources.getDrawable(2130837733);
        iconTab8 = resources.getDrawable(2130837735);
    }

    /**
     * With night mode enabled this returns at once, leaving the color and drawable fields unset.
     * Otherwise ResourceHelper.themeId picks initAltColors for one theme id, initNightColors for
     * another, and initDayColors for every other value.
     */
    private void applyThemeColors() {
        if (nightModeEnabled) {
            return;
        }
        if (ResourceHelper.themeId == com.minemap.R.color.abc_btn_colored_text_material) {
            initAltColors();
        } else if (ResourceHelper.themeId == com.minemap.R.color.abc_btn_colored_borderless_text_material) {
            initNightColors();
        } else {
            initDayColors();
        }
    }

    /**
     * Needs every init method to have run first. restoreScale can fire the broadcast group
     * listener, which saves and reports the mode; the other steps only set flags and view state.
     */
    public final void restoreAllSettings(Context context) {
        restoreScale();
        restoreTabStates(context);
        restoreMapStyle(context);
        restoreDirectionMode(context);
        restoreAutoScale(context);
        restoreVoiceCallSettings(context);
    }

    private void restoreScale() {
        selectBroadcastMode(!SGGISRouteActivity.isMuteMode ? FeatureFlags.getInt(context, "SCALE_BROADCAST_CHANGE", 2) : 3);
    }

    /**
     * Maps mode 1, 2 or 3 to the manual, night or mute radio and checks it; any other value leaves
     * the group unchanged. Checking a different button fires the group listener, so this call also
     * saves the mode, toggles speech and reports it.
     */
    public final void selectBroadcastMode(int mode) {
        int checkedId;
        switch (mode) {
            case 1:
                checkedId = R.id.sg_navi_radio_btn_text_manual_style;
                break;
            case 2:
                checkedId = R.id.sg_navi_radio_btn_text_night_style;
                break;
            case 3:
                checkedId = R.id.sg_navi_radio_btn_text_mute_style;
                break;
            default:
                checkedId = -1;
                break;
        }
        if (checkedId != -1) {
            broadcastGroup.check(checkedId);
        }
    }

    /**
     * Tab 4 cannot be on together with tab 2 or tab 3. Turning on 2 or 3 while 4 is on calls
     * performClick on tab 4, which re-enters this method and turns 4 off; turning on 4 clicks 3
     * and 2 off in the same way. Example: with 2 off and 4 on, tapping 2 sets tab2 true and saves
     * it, then the nested click sets tab4 false, saves it and deselects it, and finally tab2 is
     * shown selected. Tab 1 toggles on its own. Both return paths give false.
     */
    private boolean onStrategyTabClicked(int viewId) {
        boolean selected = false;
        NightModeLinearLayout targetLayout = null;
        if (viewId == R.id.setting_navi_strategy_tab1) {
            tab1Enabled = !tab1Enabled;
            FeatureFlags.saveTab1(context, tab1Enabled);
            selected = tab1Enabled;
            targetLayout = tab1Layout;
        } else if (viewId == R.id.setting_navi_strategy_tab2) {
            tab2Enabled = !tab2Enabled;
            FeatureFlags.saveTab2(context, tab2Enabled);
            if (tab2Enabled && tab4Enabled) {
                tab4Layout.performClick();
            }
            selected = tab2Enabled;
            targetLayout = tab2Layout;
        } else if (viewId == R.id.setting_navi_strategy_tab3) {
            tab3Enabled = !tab3Enabled;
            FeatureFlags.saveTab3(context, tab3Enabled);
            if (tab3Enabled && tab4Enabled) {
                tab4Layout.performClick();
            }
            selected = tab3Enabled;
            targetLayout = tab3Layout;
        } else if (viewId == R.id.setting_navi_strategy_tab4) {
            tab4Enabled = !tab4Enabled;
            FeatureFlags.saveTab4(context, tab4Enabled);
            if (tab4Enabled && tab3Enabled) {
                tab3Layout.performClick();
            }
            if (tab4Enabled && tab2Enabled) {
                tab2Layout.performClick();
            }
            selected = tab4Enabled;
            targetLayout = tab4Layout;
        } else {
            return false;
        }
        targetLayout.setSelected(selected);
        return false;
    }

    /**
     * Keeps exactly one tab selected, with tab 1 as the fallback. Tapping tab 1 while it is on
     * returns at once without saving. Tapping tab 2, 3 or 4 toggles that tab, clears the other two
     * of those three, and sets tab 1 to the opposite of the tapped tab. Example: with tab 3 on,
     * tapping 3 gives tab3 false, tab1 true, and 2 and 4 false. All four flags are then saved and
     * shown.
     */
    private boolean onMotorTabClicked(int viewId) {
        if (viewId == R.id.setting_navi_strategy_tab1) {
            if (tab1Enabled) {
                return true;
            }
            tab1Enabled = true;
            tab2Enabled = false;
            tab3Enabled = false;
            tab4Enabled = false;
        } else if (viewId == R.id.setting_navi_strategy_tab2) {
            tab2Enabled = !tab2Enabled;
            if (!tab2Enabled) {
                tab1Enabled = true;
            } else {
                tab1Enabled = false;
            }
            tab3Enabled = false;
            tab4Enabled = false;
        } else if (viewId == R.id.setting_navi_strategy_tab3) {
            tab3Enabled = !tab3Enabled;
            if (!tab3Enabled) {
                tab1Enabled = true;
            } else {
                tab1Enabled = false;
            }
            tab2Enabled = false;
            tab4Enabled = false;
        } else if (viewId == R.id.setting_navi_strategy_tab4) {
            tab4Enabled = !tab4Enabled;
            if (!tab4Enabled) {
                tab1Enabled = true;
            } else {
                tab1Enabled = false;
            }
            tab2Enabled = false;
            tab3Enabled = false;
        }
        FeatureFlags.saveMotoTab1(context, tab1Enabled);
        FeatureFlags.saveMotoTab2(context, tab2Enabled);
        FeatureFlags.saveMotoTab3(context, tab3Enabled);
        FeatureFlags.saveMotoTab4(context, tab4Enabled);
        tab1Layout.setSelected(tab1Enabled);
        tab2Layout.setSelected(tab2Enabled);
        tab3Layout.setSelected(tab3Enabled);
        tab4Layout.setSelected(tab4Enabled);
        return true;
    }

    @Override
    public final void processNightMode(boolean isNight) {
        // Acts only when nightModeEnabled is true and themeId is neither of the two ids that
        // applyThemeColors treats specially. It then passes isNight to the root and to every
        // NightMode descendant.
        if (nightModeEnabled) {
            if (ResourceHelper.themeId == com.minemap.R.color.abc_btn_colored_text_material) {
                return;
            }
            if (ResourceHelper.themeId == com.minemap.R.color.abc_btn_colored_borderless_text_material) {
                return;
            }
            for (NightMode nightMode : buildNightModeList()) {
                if (nightMode != null) {
                    nightMode.processNightMode(isNight);
                }
            }
        }
    }

    /**
     * Only for motorcycle navigation: gives tab 1 its own day and night images, shows the checked
     * or unchecked icon from the restored tab1Enabled, forces the day look, and replaces the tab's
     * label text.
     */
    private void applyMotorcycleRecommend(Context context) {
        if (SGGISNaviPage.getInstance().getNaviType() == SGGISNaviType.MOTORCYCLE) {
            tab1Image.setDayModeImage(ResourceHelper.getResources(context).getDrawable(2130838298));
            tab1Image.setNightModeImage(ResourceHelper.getResources(context).getDrawable(2130838299));
            tab1Image.setImageDrawable(tab1Enabled ? tabCheckedIcon : tabUncheckedIcon);
            tab1Image.processNightMode(false);
            tab1Text.setText("高德推荐");
        }
    }
}
