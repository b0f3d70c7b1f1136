package com.obrinor.search;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds Android resource ids as compile-time constants, grouped by resource kind into nested
 * classes. Every field is static final with a literal value, so javac inlines the number into each
 * class that reads it. Changing a value here therefore has no effect on already-compiled callers
 * until they are rebuilt as well. Because they are constant expressions, the fields may also
 * appear as annotation arguments and as switch case labels. The class has only static members, so
 * nothing needs an instance of it.
 */
public final class R2 {
  /**
   * Theme attribute ids. Every value shares the upper half 0x7f04, and the lower half rises by one
   * per entry in the order listed, with no gaps. It runs from 0x0001 at accuracyAlpha to 0x0079 at
   * alertDialogTheme, which makes 0x79 = 121 entries.
   */
  public static final class attr {
    @AttrRes
    public static final int accuracyAlpha = 0x7f040001;

    @AttrRes
    public static final int accuracyColor = 0x7f040002;

    @AttrRes
    public static final int actionBarDivider = 0x7f040003;

    @AttrRes
    public static final int actionBarItemBackground = 0x7f040004;

    @AttrRes
    public static final int actionBarPopupTheme = 0x7f040005;

    @AttrRes
    public static final int actionBarSize = 0x7f040006;

    @AttrRes
    public static final int actionBarSplitStyle = 0x7f040007;

    @AttrRes
    public static final int actionBarStyle = 0x7f040008;

    @AttrRes
    public static final int actionBarTabBarStyle = 0x7f040009;

    @AttrRes
    public static final int actionBarTabStyle = 0x7f04000a;

    @AttrRes
    public static final int actionBarTabTextStyle = 0x7f04000b;

    @AttrRes
    public static final int actionBarTheme = 0x7f04000c;

    @AttrRes
    public static final int actionBarWidgetTheme = 0x7f04000d;

    @AttrRes
    public static final int actionButtonStyle = 0x7f04000e;

    @AttrRes
    public static final int actionDropDownStyle = 0x7f04000f;

    @AttrRes
    public static final int actionLayout = 0x7f040010;

    @AttrRes
    public static final int actionMenuTextAppearance = 0x7f040011;

    @AttrRes
    public static final int actionMenuTextColor = 0x7f040012;

    @AttrRes
    public static final int actionModeBackground = 0x7f040013;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 0x7f040014;

    @AttrRes
    public static final int actionModeCloseContentDescription = 0x7f040015;

    @AttrRes
    public static final int actionModeCloseDrawable = 0x7f040016;

    @AttrRes
    public static final int actionModeCopyDrawable = 0x7f040017;

    @AttrRes
    public static final int actionModeCutDrawable = 0x7f040018;

    @AttrRes
    public static final int actionModeFindDrawable = 0x7f040019;

    @AttrRes
    public static final int actionModePasteDrawable = 0x7f04001a;

    @AttrRes
    public static final int actionModePopupWindowStyle = 0x7f04001b;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 0x7f04001c;

    @AttrRes
    public static final int actionModeShareDrawable = 0x7f04001d;

    @AttrRes
    public static final int actionModeSplitBackground = 0x7f04001e;

    @AttrRes
    public static final int actionModeStyle = 0x7f04001f;

    @AttrRes
    public static final int actionModeTheme = 0x7f040020;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 0x7f040021;

    @AttrRes
    public static final int actionOverflowButtonStyle = 0x7f040022;

    @AttrRes
    public static final int actionOverflowMenuStyle = 0x7f040023;

    @AttrRes
    public static final int actionProviderClass = 0x7f040024;

    @AttrRes
    public static final int actionTextColorAlpha = 0x7f040025;

    @AttrRes
    public static final int actionViewClass = 0x7f040026;

    @AttrRes
    public static final int activityChooserViewStyle = 0x7f040027;

    /**
     * Several names here differ from an entry above only by the aegis_ prefix, and each pair holds
     * different ids. For example, accuracyAlpha is 0x7f040001 while aegis_accuracyAlpha is
     * 0x7f040028, and accuracyColor is 0x7f040002 while aegis_accuracyColor is 0x7f04002a. Both
     * names compile, so picking the wrong one silently reads a different attribute.
     */
    @AttrRes
    public static final int aegis_accuracyAlpha = 0x7f040028;

    @AttrRes
    public static final int aegis_accuracyAnimationEnabled = 0x7f040029;

    @AttrRes
    public static final int aegis_accuracyColor = 0x7f04002a;

    @AttrRes
    public static final int aegis_apiBaseUrl = 0x7f04002b;

    @AttrRes
    public static final int aegis_backgroundDrawable = 0x7f04002c;

    @AttrRes
    public static final int aegis_backgroundDrawableStale = 0x7f04002d;

    @AttrRes
    public static final int aegis_backgroundStaleTintColor = 0x7f04002e;

    @AttrRes
    public static final int aegis_backgroundTintColor = 0x7f04002f;

    @AttrRes
    public static final int aegis_bearingDrawable = 0x7f040030;

    @AttrRes
    public static final int aegis_bearingTintColor = 0x7f040031;

    @AttrRes
    public static final int aegis_bl_arrowDirection = 0x7f040032;

    @AttrRes
    public static final int aegis_bl_arrowHeight = 0x7f040033;

    @AttrRes
    public static final int aegis_bl_arrowPosition = 0x7f040034;

    @AttrRes
    public static final int aegis_bl_arrowWidth = 0x7f040035;

    @AttrRes
    public static final int aegis_bl_bubbleColor = 0x7f040036;

    @AttrRes
    public static final int aegis_bl_cornersRadius = 0x7f040037;

    @AttrRes
    public static final int aegis_bl_strokeColor = 0x7f040038;

    @AttrRes
    public static final int aegis_bl_strokeWidth = 0x7f040039;

    /**
     * The camera attributes are separate ids, 0x7f04003a through 0x7f040040. The minimum and
     * maximum zoom entries are distinct from aegis_cameraZoom, so reading one never yields
     * another's value.
     */
    @AttrRes
    public static final int aegis_cameraBearing = 0x7f04003a;

    @AttrRes
    public static final int aegis_cameraTargetLat = 0x7f04003b;

    @AttrRes
    public static final int aegis_cameraTargetLng = 0x7f04003c;

    @AttrRes
    public static final int aegis_cameraTilt = 0x7f04003d;

    @AttrRes
    public static final int aegis_cameraZoom = 0x7f04003e;

    @AttrRes
    public static final int aegis_cameraZoomMax = 0x7f04003f;

    @AttrRes
    public static final int aegis_cameraZoomMin = 0x7f040040;

    @AttrRes
    public static final int aegis_compassAnimationEnabled = 0x7f040041;

    @AttrRes
    public static final int aegis_cross_source_collisions = 0x7f040042;

    @AttrRes
    public static final int aegis_elevation = 0x7f040043;

    @AttrRes
    public static final int aegis_enableStaleState = 0x7f040044;

    @AttrRes
    public static final int aegis_enableTilePrefetch = 0x7f040045;

    @AttrRes
    public static final int aegis_enableZMediaOverlay = 0x7f040046;

    @AttrRes
    public static final int aegis_foregroundDrawable = 0x7f040047;

    @AttrRes
    public static final int aegis_foregroundDrawableStale = 0x7f040048;

    @AttrRes
    public static final int aegis_foregroundLoadColor = 0x7f040049;

    @AttrRes
    public static final int aegis_foregroundStaleTintColor = 0x7f04004a;

    @AttrRes
    public static final int aegis_foregroundTintColor = 0x7f04004b;

    @AttrRes
    public static final int aegis_gpsDrawable = 0x7f04004c;

    @AttrRes
    public static final int aegis_iconPaddingBottom = 0x7f04004d;

    @AttrRes
    public static final int aegis_iconPaddingLeft = 0x7f04004e;

    @AttrRes
    public static final int aegis_iconPaddingRight = 0x7f04004f;

    @AttrRes
    public static final int aegis_iconPaddingTop = 0x7f040050;

    /**
     * Only the id of the attribute is held here. Whatever the attribute's value means, whether a
     * layer name, a font family or a scale, is decided where the attribute is read, not by this
     * number.
     */
    @AttrRes
    public static final int aegis_layer_below = 0x7f040051;

    @AttrRes
    public static final int aegis_localIdeographFontFamily = 0x7f040052;

    @AttrRes
    public static final int aegis_maxZoomIconScale = 0x7f040053;

    @AttrRes
    public static final int aegis_minZoomIconScale = 0x7f040054;

    @AttrRes
    public static final int aegis_pixelRatio = 0x7f040055;

    @AttrRes
    public static final int aegis_renderTextureMode = 0x7f040056;

    @AttrRes
    public static final int aegis_renderTextureTranslucentSurface = 0x7f040057;

    @AttrRes
    public static final int aegis_staleStateTimeout = 0x7f040058;

    @AttrRes
    public static final int aegis_trackingAnimationDurationMultiplier = 0x7f040059;

    @AttrRes
    public static final int aegis_trackingGesturesManagement = 0x7f04005a;

    @AttrRes
    public static final int aegis_trackingInitialMoveThreshold = 0x7f04005b;

    @AttrRes
    public static final int aegis_trackingMultiFingerMoveThreshold = 0x7f04005c;

    @AttrRes
    public static final int aegis_uiCompass = 0x7f04005d;

    @AttrRes
    public static final int aegis_uiCompassDrawable = 0x7f04005e;

    @AttrRes
    public static final int aegis_uiCompassFadeFacingNorth = 0x7f04005f;

    @AttrRes
    public static final int aegis_uiCompassGravity = 0x7f040060;

    @AttrRes
    public static final int aegis_uiCompassMarginBottom = 0x7f040061;

    @AttrRes
    public static final int aegis_uiCompassMarginLeft = 0x7f040062;

    @AttrRes
    public static final int aegis_uiCompassMarginRight = 0x7f040063;

    @AttrRes
    public static final int aegis_uiCompassMarginTop = 0x7f040064;

    @AttrRes
    public static final int aegis_uiDoubleTapGestures = 0x7f040065;

    @AttrRes
    public static final int aegis_uiLogo = 0x7f040066;

    @AttrRes
    public static final int aegis_uiLogoGravity = 0x7f040067;

    @AttrRes
    public static final int aegis_uiLogoMarginBottom = 0x7f040068;

    @AttrRes
    public static final int aegis_uiLogoMarginLeft = 0x7f040069;

    @AttrRes
    public static final int aegis_uiLogoMarginRight = 0x7f04006a;

    @AttrRes
    public static final int aegis_uiLogoMarginTop = 0x7f04006b;

    @AttrRes
    public static final int aegis_uiRotateGestures = 0x7f04006c;

    @AttrRes
    public static final int aegis_uiScaleView = 0x7f04006d;

    @AttrRes
    public static final int aegis_uiScaleViewGravity = 0x7f04006e;

    @AttrRes
    public static final int aegis_uiScaleViewMarginBottom = 0x7f04006f;

    @AttrRes
    public static final int aegis_uiScaleViewMarginLeft = 0x7f040070;

    @AttrRes
    public static final int aegis_uiScaleViewMarginRight = 0x7f040071;

    @AttrRes
    public static final int aegis_uiScaleViewMarginTop = 0x7f040072;

    @AttrRes
    public static final int aegis_uiScrollGestures = 0x7f040073;

    @AttrRes
    public static final int aegis_uiTiltGestures = 0x7f040074;

    @AttrRes
    public static final int aegis_uiZoomGestures = 0x7f040075;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 0x7f040076;

    @AttrRes
    public static final int alertDialogCenterButtons = 0x7f040077;

    @AttrRes
    public static final int alertDialogStyle = 0x7f040078;

    /**
     * Last attribute id, 0x7f040079. Any new entry must not reuse a value already in this class,
     * or a switch over these ids would fail to compile with a duplicate case label.
     */
    @AttrRes
    public static final int alertDialogTheme = 0x7f040079;

  }

  /**
   * Boolean resource ids, 0x7f050001 through 0x7f050006, six entries rising by one. The upper half
   * 0x7f05 differs from the attr and color groups, so no id here can equal one there.
   */
  public static final class bool {
    /**
     * The int is the id of the boolean, not the boolean itself. It has to be resolved through
     * Resources, for example getBoolean, before it can be used as true or false. An id that names
     * no resource makes that call throw Resources.NotFoundException.
     */
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 0x7f050001;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 0x7f050002;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050003;

    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050004;

    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050005;

    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050006;

  }

  /**
   * Color resource ids. Unlike the attr and bool groups, these do not start at entry 1. The first
   * is 0x7f0600d6 and the last is 0x7f060176, a span of 0xa0 + 1 = 161 values, and each of those
   * values appears exactly once in the order listed.
   */
  public static final class color {
    @ColorRes
    public static final int fromto_bus_sub_text_color = 0x7f0600d6;

    /**
     * gary, gary_frame, gary_tab and gray are four separate entries with separate ids; for
     * instance gary is 0x7f0600d7 and gray is 0x7f0600da. A reference to one never resolves to the
     * other, so the spelling chosen at a call site decides which color is used.
     */
    @ColorRes
    public static final int gary = 0x7f0600d7;

    @ColorRes
    public static final int gary_frame = 0x7f0600d8;

    @ColorRes
    public static final int gary_tab = 0x7f0600d9;

    @ColorRes
    public static final int gray = 0x7f0600da;

    @ColorRes
    public static final int gray_bg = 0x7f0600db;

    @ColorRes
    public static final int gray_black = 0x7f0600dc;

    @ColorRes
    public static final int gray_lite = 0x7f0600dd;

    @ColorRes
    public static final int gray_white = 0x7f0600de;

    @ColorRes
    public static final int highlighted_text_material_dark = 0x7f0600df;

    @ColorRes
    public static final int highlighted_text_material_light = 0x7f0600e0;

    /**
     * line_background and line_background1 are distinct ids, 0x7f0600e1 and 0x7f0600e2. Swapping
     * them compiles and picks the other color.
     */
    @ColorRes
    public static final int line_background = 0x7f0600e1;

    @ColorRes
    public static final int line_background1 = 0x7f0600e2;

    @ColorRes
    public static final int line_white_per30 = 0x7f0600e3;

    @ColorRes
    public static final int map_select_list_item_pressed = 0x7f0600e4;

    @ColorRes
    public static final int material_blue_grey_800 = 0x7f0600e5;

    @ColorRes
    public static final int material_blue_grey_900 = 0x7f0600e6;

    @ColorRes
    public static final int material_blue_grey_950 = 0x7f0600e7;

    @ColorRes
    public static final int material_cursor_color = 0x7f0600e8;

    @ColorRes
    public static final int material_deep_teal_200 = 0x7f0600e9;

    @ColorRes
    public static final int material_deep_teal_500 = 0x7f0600ea;

    @ColorRes
    public static final int material_grey_100 = 0x7f0600eb;

    @ColorRes
    public static final int material_grey_300 = 0x7f0600ec;

    @ColorRes
    public static final int material_grey_50 = 0x7f0600ed;

    @ColorRes
    public static final int material_grey_600 = 0x7f0600ee;

    @ColorRes
    public static final int material_grey_800 = 0x7f0600ef;

    @ColorRes
    public static final int material_grey_850 = 0x7f0600f0;

    @ColorRes
    public static final int material_grey_900 = 0x7f0600f1;

    @ColorRes
    public static final int material_on_background_disabled = 0x7f0600f2;

    @ColorRes
    public static final int material_on_background_emphasis_high_type = 0x7f0600f3;

    @ColorRes
    public static final int material_on_background_emphasis_medium = 0x7f0600f4;

    @ColorRes
    public static final int material_on_primary_disabled = 0x7f0600f5;

    @ColorRes
    public static final int material_on_primary_emphasis_high_type = 0x7f0600f6;

    @ColorRes
    public static final int material_on_primary_emphasis_medium = 0x7f0600f7;

    @ColorRes
    public static final int material_on_surface_disabled = 0x7f0600f8;

    @ColorRes
    public static final int material_on_surface_emphasis_high_type = 0x7f0600f9;

    @ColorRes
    public static final int material_on_surface_emphasis_medium = 0x7f0600fa;

    @ColorRes
    public static final int material_on_surface_stroke = 0x7f0600fb;

    @ColorRes
    public static final int material_slider_active_tick_marks_color = 0x7f0600fc;

    @ColorRes
    public static final int material_slider_active_track_color = 0x7f0600fd;

    @ColorRes
    public static final int material_slider_halo_color = 0x7f0600fe;

    @ColorRes
    public static final int material_slider_inactive_tick_marks_color = 0x7f0600ff;

    @ColorRes
    public static final int material_slider_inactive_track_color = 0x7f060100;

    @ColorRes
    public static final int material_slider_thumb_color = 0x7f060101;

    @ColorRes
    public static final int material_timepicker_button_background = 0x7f060102;

    @ColorRes
    public static final int material_timepicker_button_stroke = 0x7f060103;

    @ColorRes
    public static final int material_timepicker_clock_text_color = 0x7f060104;

    @ColorRes
    public static final int material_timepicker_clockface = 0x7f060105;

    @ColorRes
    public static final int material_timepicker_modebutton_tint = 0x7f060106;

    @ColorRes
    public static final int mtrl_btn_bg_color_selector = 0x7f060107;

    @ColorRes
    public static final int mtrl_btn_ripple_color = 0x7f060108;

    @ColorRes
    public static final int mtrl_btn_stroke_color_selector = 0x7f060109;

    @ColorRes
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06010a;

    @ColorRes
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06010b;

    @ColorRes
    public static final int mtrl_btn_text_color_disabled = 0x7f06010c;

    @ColorRes
    public static final int mtrl_btn_text_color_selector = 0x7f06010d;

    @ColorRes
    public static final int mtrl_btn_transparent_bg_color = 0x7f06010e;

    @ColorRes
    public static final int mtrl_calendar_item_stroke_color = 0x7f06010f;

    @ColorRes
    public static final int mtrl_calendar_selected_range = 0x7f060110;

    @ColorRes
    public static final int mtrl_card_view_foreground = 0x7f060111;

    @ColorRes
    public static final int mtrl_card_view_ripple = 0x7f060112;

    @ColorRes
    public static final int mtrl_chip_background_color = 0x7f060113;

    @ColorRes
    public static final int mtrl_chip_close_icon_tint = 0x7f060114;

    @ColorRes
    public static final int mtrl_chip_surface_color = 0x7f060115;

    @ColorRes
    public static final int mtrl_chip_text_color = 0x7f060116;

    @ColorRes
    public static final int mtrl_choice_chip_background_color = 0x7f060117;

    @ColorRes
    public static final int mtrl_choice_chip_ripple_color = 0x7f060118;

    @ColorRes
    public static final int mtrl_choice_chip_text_color = 0x7f060119;

    @ColorRes
    public static final int mtrl_error = 0x7f06011a;

    @ColorRes
    public static final int mtrl_fab_bg_color_selector = 0x7f06011b;

    @ColorRes
    public static final int mtrl_fab_icon_text_color_selector = 0x7f06011c;

    @ColorRes
    public static final int mtrl_fab_ripple_color = 0x7f06011d;

    @ColorRes
    public static final int mtrl_filled_background_color = 0x7f06011e;

    @ColorRes
    public static final int mtrl_filled_icon_tint = 0x7f06011f;

    @ColorRes
    public static final int mtrl_filled_stroke_color = 0x7f060120;

    @ColorRes
    public static final int mtrl_indicator_text_color = 0x7f060121;

    @ColorRes
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060122;

    @ColorRes
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060123;

    @ColorRes
    public static final int mtrl_navigation_bar_item_tint = 0x7f060124;

    @ColorRes
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060125;

    @ColorRes
    public static final int mtrl_navigation_item_background_color = 0x7f060126;

    @ColorRes
    public static final int mtrl_navigation_item_icon_tint = 0x7f060127;

    @ColorRes
    public static final int mtrl_navigation_item_text_color = 0x7f060128;

    @ColorRes
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060129;

    @ColorRes
    public static final int mtrl_on_surface_ripple_color = 0x7f06012a;

    @ColorRes
    public static final int mtrl_outlined_icon_tint = 0x7f06012b;

    @ColorRes
    public static final int mtrl_outlined_stroke_color = 0x7f06012c;

    @ColorRes
    public static final int mtrl_popupmenu_overlay_color = 0x7f06012d;

    @ColorRes
    public static final int mtrl_scrim_color = 0x7f06012e;

    @ColorRes
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06012f;

    @ColorRes
    public static final int mtrl_tabs_icon_color_selector = 0x7f060130;

    @ColorRes
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060131;

    @ColorRes
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060132;

    @ColorRes
    public static final int mtrl_tabs_ripple_color = 0x7f060133;

    @ColorRes
    public static final int mtrl_text_btn_text_color_selector = 0x7f060134;

    @ColorRes
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060135;

    @ColorRes
    public static final int mtrl_textinput_disabled_color = 0x7f060136;

    @ColorRes
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060137;

    @ColorRes
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060138;

    @ColorRes
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060139;

    @ColorRes
    public static final int notification_action_color_filter = 0x7f06013a;

    @ColorRes
    public static final int notification_icon_bg_color = 0x7f06013b;

    @ColorRes
    public static final int notification_material_background_media_default_color = 0x7f06013c;

    /**
     * A name ending in _selector suggests a state list, but this field holds only an id. Whether
     * it resolves to one color or a ColorStateList depends on the resource behind it. Callers that
     * need per-state colors should resolve it with a method that returns a ColorStateList.
     */
    @ColorRes
    public static final int ns_radio_group_text_color_selector = 0x7f06013d;

    @ColorRes
    public static final int pickerview_bgColor_default = 0x7f06013e;

    @ColorRes
    public static final int pickerview_bgColor_overlay = 0x7f06013f;

    @ColorRes
    public static final int pickerview_bg_topbar = 0x7f060140;

    @ColorRes
    public static final int pickerview_timebtn_nor = 0x7f060141;

    @ColorRes
    public static final int pickerview_timebtn_pre = 0x7f060142;

    @ColorRes
    public static final int pickerview_topbar_title = 0x7f060143;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_center = 0x7f060144;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_divider = 0x7f060145;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_out = 0x7f060146;

    @ColorRes
    public static final int primary_dark_material_dark = 0x7f060147;

    @ColorRes
    public static final int primary_dark_material_light = 0x7f060148;

    @ColorRes
    public static final int primary_material_dark = 0x7f060149;

    @ColorRes
    public static final int primary_material_light = 0x7f06014a;

    @ColorRes
    public static final int primary_text_default_material_dark = 0x7f06014b;

    @ColorRes
    public static final int primary_text_default_material_light = 0x7f06014c;

    @ColorRes
    public static final int primary_text_disabled_material_dark = 0x7f06014d;

    @ColorRes
    public static final int primary_text_disabled_material_light = 0x7f06014e;

    @ColorRes
    public static final int radiobutton_themeable_attribute_color = 0x7f06014f;

    @ColorRes
    public static final int red = 0x7f060150;

    @ColorRes
    public static final int ripple_material_dark = 0x7f060151;

    @ColorRes
    public static final int ripple_material_light = 0x7f060152;

    @ColorRes
    public static final int route_bus_result_detail_alert_text = 0x7f060153;

    @ColorRes
    public static final int route_title_bg = 0x7f060154;

    @ColorRes
    public static final int route_white_btn_text_selector = 0x7f060155;

    @ColorRes
    public static final int search_btn_text_color = 0x7f060156;

    @ColorRes
    public static final int secondary_text_default_material_dark = 0x7f060157;

    @ColorRes
    public static final int secondary_text_default_material_light = 0x7f060158;

    @ColorRes
    public static final int secondary_text_disabled_material_dark = 0x7f060159;

    @ColorRes
    public static final int secondary_text_disabled_material_light = 0x7f06015a;

    @ColorRes
    public static final int side_bar_text = 0x7f06015b;

    @ColorRes
    public static final int soft_black = 0x7f06015c;

    @ColorRes
    public static final int solid_white = 0x7f06015d;

    @ColorRes
    public static final int super_light_grey = 0x7f06015e;

    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 0x7f06015f;

    @ColorRes
    public static final int switch_thumb_disabled_material_light = 0x7f060160;

    @ColorRes
    public static final int switch_thumb_material_dark = 0x7f060161;

    @ColorRes
    public static final int switch_thumb_material_light = 0x7f060162;

    @ColorRes
    public static final int switch_thumb_normal_material_dark = 0x7f060163;

    @ColorRes
    public static final int switch_thumb_normal_material_light = 0x7f060164;

    /**
     * These two entries hold ordinary ids like their neighbours, 0x7f060165 and 0x7f060166.
     * Nothing in this class restricts where they may be used.
     */
    @ColorRes
    public static final int test_mtrl_calendar_day = 0x7f060165;

    @ColorRes
    public static final int test_mtrl_calendar_day_selected = 0x7f060166;

    @ColorRes
    public static final int text_black = 0x7f060167;

    @ColorRes
    public static final int text_dark = 0x7f060168;

    @ColorRes
    public static final int text_gray = 0x7f060169;

    @ColorRes
    public static final int title = 0x7f06016a;

    @ColorRes
    public static final int title_black = 0x7f06016b;

    @ColorRes
    public static final int tooltip_background_dark = 0x7f06016c;

    @ColorRes
    public static final int tooltip_background_light = 0x7f06016d;

    @ColorRes
    public static final int top_category_bar_background = 0x7f06016e;

    @ColorRes
    public static final int translucent_background_color = 0x7f06016f;

    /**
     * transparent, transparent_background and transparent_black are three distinct ids, 0x7f060170
     * through 0x7f060172. Each resolves to its own resource, so they are not interchangeable even
     * if they look alike on screen.
     */
    @ColorRes
    public static final int transparent = 0x7f060170;

    @ColorRes
    public static final int transparent_background = 0x7f060171;

    @ColorRes
    public static final int transparent_black = 0x7f060172;

    @ColorRes
    public static final int v3_font_color_6 = 0x7f060173;

    @ColorRes
    public static final int v4_font_color_lite_black = 0x7f060174;

    @ColorRes
    public static final int v6_navi_set_divider_line = 0x7f060175;

    /**
     * This is the highest id in the class, 0x7f060176. Values are unique within each group, and
     * the second byte differs between groups (0x04, 0x05, 0x06), so every value across attr, bool
     * and color is distinct. A switch mixing ids from several groups therefore cannot hit a
     * duplicate case label.
     */
    @ColorRes
    public static final int white = 0x7f060176;

  }
}
