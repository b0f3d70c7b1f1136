/*
 * Maps resource names to Android resource id ints, one nested class per resource kind: view ids,
 * theme attributes, booleans, colors, dimensions and drawables. No logic runs here. Other code
 * reads a field such as R2.id.mapView and passes the int to a framework lookup. Every field is
 * public static final int with a literal initializer, so javac treats each as a compile-time
 * constant. That lets it appear in annotation arguments and switch labels, and it also means the
 * value is copied into each class that uses it. Changing a value therefore only reaches callers
 * once they are recompiled.
 */
package com.obrinor.search;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds no state and is only read through its nested classes. Within one nested class the second
 * byte of every hex value is the same: 0x0c for id, 0x04 for attr, 0x05 for bool, 0x06 for color,
 * 0x08 for dimen and 0x09 for drawable. A value pasted into the wrong class is easy to spot this
 * way. Because the kinds use different bytes, no id can equal a color or a drawable even when the
 * two fields share a name.
 */
public final class R2 {
    /**
     * View ids run from 0x7f0c0120 to 0x7f0c0275, a span of 0x275 - 0x120 + 1 = 342 values. Values
     * rise in the same order as the names sort, using plain character-code order, so uppercase
     * letters and digits sort before lowercase letters and the underscore. Keep every value unique
     * within this class: code that receives the int cannot tell two fields with the same value
     * apart.
     */
    public static final class id {

        /**
         * Lowest value in the id block, 0x7f0c0120. The following field, image, is this value plus
         * one, so declaration order and value order agree from the start.
         */
        @IdRes
        public static final int ignoreRequest = 0x7f0c0120;



        @IdRes
        public static final int image = 0x7f0c0121;

        @IdRes
        public static final int img_download_state = 0x7f0c0122;

        @IdRes
        public static final int img_light_icon = 0x7f0c0123;

        @IdRes
        public static final int img_location = 0x7f0c0124;

        @IdRes
        public static final int img_navi_voice = 0x7f0c0125;

        @IdRes
        public static final int img_operate = 0x7f0c0126;

        @IdRes
        public static final int img_road_toll_icon = 0x7f0c0127;

        @IdRes
        public static final int img_traffic = 0x7f0c0128;

        @IdRes
        public static final int include_toolbar_1 = 0x7f0c0129;

        /**
         * info is 0x7f0c012a and infowindow_description is 0x7f0c012b. A name sorts before any
         * longer name it is a prefix of, which is why the shorter name gets the smaller value.
         */
        @IdRes
        public static final int info = 0x7f0c012a;

        @IdRes
        public static final int infowindow_description = 0x7f0c012b;


        @IdRes
        public static final int infowindow_title = 0x7f0c012c;

        /**
         * instructionLayoutText is 0x7f0c012d and instructionView is 0x7f0c012e. The two names
         * first differ at 'L' versus 'V', and 'L' has the lower character code.
         */
        @IdRes
        public static final int instructionLayoutText = 0x7f0c012d;

        @IdRes
        public static final int instructionView = 0x7f0c012e;

        /**
         * invisible is 0x7f0c012f and inward is 0x7f0c0130. The low byte moving from 0x2f to 0x30
         * is ordinary hex counting, not a break in the sequence.
         */
        @IdRes
        public static final int invisible = 0x7f0c012f;

        @IdRes
        public static final int inward = 0x7f0c0130;


        /**
         * 斜体
         */
        @IdRes
        public static final int italic = 0x7f0c0131;

        @IdRes
        public static final int item_content = 0x7f0c0132;

        @IdRes
        public static final int item_divider = 0x7f0c0133;

        @IdRes
        public static final int item_name = 0x7f0c0134;

        @IdRes
        public static final int item_route = 0x7f0c0135;

        @IdRes
        public static final int item_title = 0x7f0c0136;

        /**
         * item_touch_helper_previous_elevation, at 0x7f0c0137, follows item_title at 0x7f0c0136
         * because "item_ti" sorts before "item_to".
         */
        @IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f0c0137;

        @IdRes
        public static final int iv_addr_divider = 0x7f0c0138;

        @IdRes
        public static final int iv_back = 0x7f0c0139;

        @IdRes
        public static final int iv_back_top = 0x7f0c013a;

        @IdRes
        public static final int iv_download_status = 0x7f0c013b;

        @IdRes
        public static final int iv_favorite = 0x7f0c013c;

        @IdRes
        public static final int iv_group_image = 0x7f0c013d;

        @IdRes
        public static final int iv_group_image_download = 0x7f0c013e;

        @IdRes
        public static final int iv_icon = 0x7f0c013f;

        @IdRes
        public static final int iv_image = 0x7f0c0140;

        @IdRes
        public static final int iv_poi_img = 0x7f0c0141;

        @IdRes
        public static final int iv_question = 0x7f0c0142;

        @IdRes
        public static final int iv_search = 0x7f0c0143;

        @IdRes
        public static final int iv_searchbar_close = 0x7f0c0144;

        @IdRes
        public static final int iv_setting_high_speed = 0x7f0c0145;

        @IdRes
        public static final int iv_setting_no_busy = 0x7f0c0146;

        @IdRes
        public static final int iv_setting_no_fee = 0x7f0c0147;

        @IdRes
        public static final int iv_setting_no_high_speed = 0x7f0c0148;

        @IdRes
        public static final int iv_sort_icon = 0x7f0c0149;

        /**
         * jumpToEnd is 0x7f0c014a and jumpToStart is 0x7f0c014b. The names split at 'E' versus
         * 'S', and that decides their order.
         */
        @IdRes
        public static final int jumpToEnd = 0x7f0c014a;

        @IdRes
        public static final int jumpToStart = 0x7f0c014b;

        @IdRes
        public static final int keep_on_navigation_caption_portrait = 0x7f0c014c;

        @IdRes
        public static final int keep_on_navigation_portrait = 0x7f0c014d;

        @IdRes
        public static final int label_layout = 0x7f0c014e;

        @IdRes
        public static final int labeled = 0x7f0c014f;

        @IdRes
        public static final int largeLabel = 0x7f0c0150;

        @IdRes
        public static final int launch_product_query = 0x7f0c0151;

        @IdRes
        public static final int layout = 0x7f0c0152;

        @IdRes
        public static final int layout_route = 0x7f0c0153;

        @IdRes
        public static final int left = 0x7f0c0154;

        @IdRes
        public static final int leftToRight = 0x7f0c0155;

        @IdRes
        public static final int left_vertical_separate_line = 0x7f0c0156;

        @IdRes
        public static final int lightsCountLayout = 0x7f0c0157;

        /**
         * line1 is 0x7f0c0158 and line3 is 0x7f0c0159, which are adjacent values. The digit in a
         * name has no arithmetic link to its value, so code must never derive one id from another
         * using that digit.
         */
        @IdRes
        public static final int line1 = 0x7f0c0158;

        @IdRes
        public static final int line3 = 0x7f0c0159;

        /**
         * linear, at 0x7f0c015a, follows line3 because '3' has a lower character code than 'a'.
         */
        @IdRes
        public static final int linear = 0x7f0c015a;

        /**
         * listMode is 0x7f0c015b and list_content is 0x7f0c015c. An uppercase letter sorts before
         * the underscore, so camelCase names come before underscore names that share a prefix.
         */
        @IdRes
        public static final int listMode = 0x7f0c015b;

        @IdRes
        public static final int list_content = 0x7f0c015c;

        @IdRes
        public static final int list_item = 0x7f0c015d;

        /**
         * Fields from ll_address_info at 0x7f0c015e through ll_standing_book at 0x7f0c0172 form
         * one unbroken run of 0x172 - 0x15e + 1 = 21 values, one per field.
         */
        @IdRes
        public static final int ll_address_info = 0x7f0c015e;

        @IdRes
        public static final int ll_down_btn = 0x7f0c015f;

        @IdRes
        public static final int ll_favorite = 0x7f0c0160;

        @IdRes
        public static final int ll_msg_remind_main = 0x7f0c0161;

        @IdRes
        public static final int ll_navi_go = 0x7f0c0162;

        @IdRes
        public static final int ll_nearby = 0x7f0c0163;

        @IdRes
        public static final int ll_offline_downloadcity_bottom_view = 0x7f0c0164;

        @IdRes
        public static final int ll_other_info = 0x7f0c0165;

        @IdRes
        public static final int ll_poi_info = 0x7f0c0166;

        @IdRes
        public static final int ll_poi_info_container = 0x7f0c0167;

        @IdRes
        public static final int ll_poi_info_container_collect = 0x7f0c0168;

        @IdRes
        public static final int ll_recommend = 0x7f0c0169;

        @IdRes
        public static final int ll_route_go = 0x7f0c016a;

        @IdRes
        public static final int ll_setting_high_speed = 0x7f0c016b;

        @IdRes
        public static final int ll_setting_no_busy = 0x7f0c016c;

        @IdRes
        public static final int ll_setting_no_fee = 0x7f0c016d;

        @IdRes
        public static final int ll_setting_no_high_speed = 0x7f0c016e;

        @IdRes
        public static final int ll_share = 0x7f0c016f;

        @IdRes
        public static final int ll_share_bottom = 0x7f0c0170;

        @IdRes
        public static final int ll_share_dialog_cancel = 0x7f0c0171;

        @IdRes
        public static final int ll_standing_book = 0x7f0c0172;

        @IdRes
        public static final int loading_layout = 0x7f0c0173;

        @IdRes
        public static final int loading_text = 0x7f0c0174;

        @IdRes
        public static final int logoView = 0x7f0c0175;

        /**
         * maneuverImage is 0x7f0c0176 and maneuverView is 0x7f0c0177. As elsewhere, the sort
         * splits at 'I' versus 'V'.
         */
        @IdRes
        public static final int maneuverImage = 0x7f0c0176;

        @IdRes
        public static final int maneuverView = 0x7f0c0177;

        /**
         * The camelCase map names run from mapBottomInteractiveView at 0x7f0c0178 to mapWaterMark
         * at 0x7f0c017d. They come before map_bottom_layout at 0x7f0c017e because 'W' sorts before
         * '_'.
         */
        @IdRes
        public static final int mapBottomInteractiveView = 0x7f0c0178;

        @IdRes
        public static final int mapInteractiveRelativeLayout = 0x7f0c0179;

        @IdRes
        public static final int mapLocStickyLayout = 0x7f0c017a;

        @IdRes
        public static final int mapTopInteractiveView = 0x7f0c017b;

        @IdRes
        public static final int mapView = 0x7f0c017c;

        @IdRes
        public static final int mapWaterMark = 0x7f0c017d;

        @IdRes
        public static final int map_bottom_layout = 0x7f0c017e;

        @IdRes
        public static final int map_frame_selector = 0x7f0c017f;

        @IdRes
        public static final int map_header_layout = 0x7f0c0180;

        /**
         * mappoint, at 0x7f0c0181, follows map_header_layout at 0x7f0c0180 because '_' (0x5f)
         * sorts before 'p' (0x70).
         */
        @IdRes
        public static final int mappoint = 0x7f0c0181;

        @IdRes
        public static final int masked = 0x7f0c0182;

        /**
         * The material_ fields run from 0x7f0c0183 here to material_value_index at 0x7f0c0195.
         * That is 0x195 - 0x183 + 1 = 19 consecutive values, one per field.
         */
        @IdRes
        public static final int material_clock_display = 0x7f0c0183;

        @IdRes
        public static final int material_clock_face = 0x7f0c0184;

        @IdRes
        public static final int material_clock_hand = 0x7f0c0185;

        @IdRes
        public static final int material_clock_period_am_button = 0x7f0c0186;

        @IdRes
        public static final int material_clock_period_pm_button = 0x7f0c0187;

        @IdRes
        public static final int material_clock_period_toggle = 0x7f0c0188;

        @IdRes
        public static final int material_hour_text_input = 0x7f0c0189;

        @IdRes
        public static final int material_hour_tv = 0x7f0c018a;

        @IdRes
        public static final int material_label = 0x7f0c018b;

        @IdRes
        public static final int material_minute_text_input = 0x7f0c018c;

        @IdRes
        public static final int material_minute_tv = 0x7f0c018d;

        @IdRes
        public static final int material_textinput_timepicker = 0x7f0c018e;

        @IdRes
        public static final int material_timepicker_cancel_button = 0x7f0c018f;

        @IdRes
        public static final int material_timepicker_container = 0x7f0c0190;

        @IdRes
        public static final int material_timepicker_edit_text = 0x7f0c0191;

        @IdRes
        public static final int material_timepicker_mode_button = 0x7f0c0192;

        @IdRes
        public static final int material_timepicker_ok_button = 0x7f0c0193;

        @IdRes
        public static final int material_timepicker_view = 0x7f0c0194;

        @IdRes
        public static final int material_value_index = 0x7f0c0195;

        @IdRes
        public static final int media_actions = 0x7f0c0196;

        @IdRes
        public static final int memo = 0x7f0c0197;

        @IdRes
        public static final int memo_label = 0x7f0c0198;

        @IdRes
        public static final int message = 0x7f0c0199;

        @IdRes
        public static final int mid_layout = 0x7f0c019a;

        @IdRes
        public static final int mid_pos_divider = 0x7f0c019b;

        @IdRes
        public static final int middle = 0x7f0c019c;

        /**
         * min is 0x7f0c019d and mini is 0x7f0c019e. The shorter name is a prefix of the longer
         * one, so it takes the lower value.
         */
        @IdRes
        public static final int min = 0x7f0c019d;

        @IdRes
        public static final int mini = 0x7f0c019e;

        @IdRes
        public static final int mock_navi_contain = 0x7f0c019f;

        @IdRes
        public static final int mock_navi_navigation_portrait = 0x7f0c01a0;

        @IdRes
        public static final int mock_navi_speed_view = 0x7f0c01a1;

        @IdRes
        public static final int mock_navi_start = 0x7f0c01a2;

        /**
         * mode_2D, mode_3D and mode_HUD take 0x7f0c01a3, 0x7f0c01a4 and 0x7f0c01a5. Digits sort
         * before uppercase letters, so both digit names precede HUD.
         */
        @IdRes
        public static final int mode_2D = 0x7f0c01a3;

        @IdRes
        public static final int mode_3D = 0x7f0c01a4;

        @IdRes
        public static final int mode_HUD = 0x7f0c01a5;

        @IdRes
        public static final int month = 0x7f0c01a6;

        @IdRes
        public static final int month_grid = 0x7f0c01a7;

        @IdRes
        public static final int month_navigation_bar = 0x7f0c01a8;

        @IdRes
        public static final int month_navigation_fragment_toggle = 0x7f0c01a9;

        @IdRes
        public static final int month_navigation_next = 0x7f0c01aa;

        @IdRes
        public static final int month_navigation_previous = 0x7f0c01ab;

        @IdRes
        public static final int month_title = 0x7f0c01ac;

        @IdRes
        public static final int moreCitySearch = 0x7f0c01ad;

        @IdRes
        public static final int more_actions = 0x7f0c01ae;

        /**
         * motion_base, at 0x7f0c01af, comes right before mtrl_anchor_parent at 0x7f0c01b0 because
         * "mo" sorts before "mt".
         */
        @IdRes
        public static final int motion_base = 0x7f0c01af;

        /**
         * The mtrl_ id fields run from 0x7f0c01b0 to mtrl_view_tag_bottom_padding at 0x7f0c01c6.
         * That is 0x1c6 - 0x1b0 + 1 = 23 values, one per field.
         */
        @IdRes
        public static final int mtrl_anchor_parent = 0x7f0c01b0;

        @IdRes
        public static final int mtrl_calendar_day_selector_frame = 0x7f0c01b1;

        @IdRes
        public static final int mtrl_calendar_days_of_week = 0x7f0c01b2;

        @IdRes
        public static final int mtrl_calendar_frame = 0x7f0c01b3;

        @IdRes
        public static final int mtrl_calendar_main_pane = 0x7f0c01b4;

        @IdRes
        public static final int mtrl_calendar_months = 0x7f0c01b5;

        @IdRes
        public static final int mtrl_calendar_selection_frame = 0x7f0c01b6;

        @IdRes
        public static final int mtrl_calendar_text_input_frame = 0x7f0c01b7;

        @IdRes
        public static final int mtrl_calendar_year_selector_frame = 0x7f0c01b8;

        @IdRes
        public static final int mtrl_card_checked_layer_id = 0x7f0c01b9;

        @IdRes
        public static final int mtrl_child_content_container = 0x7f0c01ba;

        @IdRes
        public static final int mtrl_internal_children_alpha_tag = 0x7f0c01bb;

        @IdRes
        public static final int mtrl_motion_snapshot_view = 0x7f0c01bc;

        @IdRes
        public static final int mtrl_picker_fullscreen = 0x7f0c01bd;

        @IdRes
        public static final int mtrl_picker_header = 0x7f0c01be;

        @IdRes
        public static final int mtrl_picker_header_selection_text = 0x7f0c01bf;

        @IdRes
        public static final int mtrl_picker_header_title_and_selection = 0x7f0c01c0;

        @IdRes
        public static final int mtrl_picker_header_toggle = 0x7f0c01c1;

        @IdRes
        public static final int mtrl_picker_text_input_date = 0x7f0c01c2;

        @IdRes
        public static final int mtrl_picker_text_input_range_end = 0x7f0c01c3;

        @IdRes
        public static final int mtrl_picker_text_input_range_start = 0x7f0c01c4;

        @IdRes
        public static final int mtrl_picker_title_text = 0x7f0c01c5;

        @IdRes
        public static final int mtrl_view_tag_bottom_padding = 0x7f0c01c6;

        @IdRes
        public static final int multiply = 0x7f0c01c7;

        /**
         * myDriveWayView is 0x7f0c01c8, myTestTrafficBar is 0x7f0c01c9 and myfavorite is
         * 0x7f0c01ca. 'D' and 'T' are uppercase and sort before lowercase 'f', so the camelCase
         * names come first.
         */
        @IdRes
        public static final int myDriveWayView = 0x7f0c01c8;

        @IdRes
        public static final int myTestTrafficBar = 0x7f0c01c9;

        @IdRes
        public static final int myfavorite = 0x7f0c01ca;

        @IdRes
        public static final int mylocation = 0x7f0c01cb;

        @IdRes
        public static final int mymapView = 0x7f0c01cc;

        @IdRes
        public static final int name = 0x7f0c01cd;

        @IdRes
        public static final int name_label = 0x7f0c01ce;

        @IdRes
        public static final int navi_blank_line = 0x7f0c01cf;

        @IdRes
        public static final int navi_end_view = 0x7f0c01d0;

        @IdRes
        public static final int navi_large_iamgeview = 0x7f0c01d1;

        @IdRes
        public static final int navi_lock_view = 0x7f0c01d2;

        @IdRes
        public static final int navi_lock_view_container = 0x7f0c01d3;

        /**
         * navi_sdk_apiTmcBarCar is 0x7f0c01d4 and navi_sdk_apiTmcBarView is 0x7f0c01d5. They
         * differ only at 'C' versus 'V'.
         */
        @IdRes
        public static final int navi_sdk_apiTmcBarCar = 0x7f0c01d4;

        @IdRes
        public static final int navi_sdk_apiTmcBarView = 0x7f0c01d5;

        @IdRes
        public static final int navi_sdk_tmc_bar_container = 0x7f0c01d6;

        @IdRes
        public static final int navi_service_far_distance = 0x7f0c01d7;

        @IdRes
        public static final int navi_service_far_unit = 0x7f0c01d8;

        @IdRes
        public static final int navi_voice_layout = 0x7f0c01d9;

        /**
         * navigationLayout, at 0x7f0c01da, follows navi_voice_layout at 0x7f0c01d9 because '_'
         * (0x5f) sorts before 'g' (0x67). It also comes before navigation_bar_item_icon_view at
         * 0x7f0c01dd because uppercase sorts before '_'.
         */
        @IdRes
        public static final int navigationLayout = 0x7f0c01da;

        @IdRes
        public static final int navigationServiceLayout = 0x7f0c01db;

        @IdRes
        public static final int navigationView = 0x7f0c01dc;

        @IdRes
        public static final int navigation_bar_item_icon_view = 0x7f0c01dd;

        @IdRes
        public static final int navigation_bar_item_labels_group = 0x7f0c01de;

        @IdRes
        public static final int navigation_bar_item_large_label_view = 0x7f0c01df;

        @IdRes
        public static final int navigation_bar_item_small_label_view = 0x7f0c01e0;

        @IdRes
        public static final int navigation_bottom_layout = 0x7f0c01e1;

        @IdRes
        public static final int navigation_checkpoint_far_distance = 0x7f0c01e2;

        @IdRes
        public static final int navigation_clear_search_result_btn = 0x7f0c01e3;

        @IdRes
        public static final int navigation_container = 0x7f0c01e4;

        @IdRes
        public static final int navigation_footer_portrait = 0x7f0c01e5;

        @IdRes
        public static final int navigation_header_container = 0x7f0c01e6;

        @IdRes
        public static final int navigation_header_portrait = 0x7f0c01e7;

        @IdRes
        public static final int navigation_info_portrait = 0x7f0c01e8;

        @IdRes
        public static final int navigation_layer_port_layout = 0x7f0c01e9;

        @IdRes
        public static final int navigation_mode_caption = 0x7f0c01ea;

        @IdRes
        public static final int navigation_mode_vertical_line = 0x7f0c01eb;

        @IdRes
        public static final int navigation_mode_view = 0x7f0c01ec;

        @IdRes
        public static final int navigation_preview_portrait = 0x7f0c01ed;

        @IdRes
        public static final int navigation_remain_view2 = 0x7f0c01ee;

        @IdRes
        public static final int navigation_report_btn = 0x7f0c01ef;

        @IdRes
        public static final int navigation_route_refresh_layout = 0x7f0c01f0;

        @IdRes
        public static final int navigation_service_far_layout = 0x7f0c01f1;

        @IdRes
        public static final int navigation_service_near_layout = 0x7f0c01f2;

        @IdRes
        public static final int navigation_service_view = 0x7f0c01f3;

        @IdRes
        public static final int navigation_setting_view = 0x7f0c01f4;

        @IdRes
        public static final int navigation_settings_portrait = 0x7f0c01f5;

        /**
         * navigation_settujing_contains, at 0x7f0c01f6, follows navigation_settings_portrait at
         * 0x7f0c01f5 because "settin" sorts before "settuj".
         */
        @IdRes
        public static final int navigation_settujing_contains = 0x7f0c01f6;

        @IdRes
        public static final int navigation_speed_info = 0x7f0c01f7;

        @IdRes
        public static final int next_road_name_portrait = 0x7f0c01f8;

        @IdRes
        public static final int next_walk_tip = 0x7f0c01f9;

        @IdRes
        public static final int no_rating = 0x7f0c01fa;

        @IdRes
        public static final int no_search_result_tv = 0x7f0c01fb;

        /**
         * none is 0x7f0c01fc and normal is 0x7f0c01fd. The names split at 'e' versus 'r'.
         */
        @IdRes
        public static final int none = 0x7f0c01fc;

        @IdRes
        public static final int normal = 0x7f0c01fd;

        @IdRes
        public static final int normal_web_view_progress_id = 0x7f0c01fe;

        /**
         * The notavoidinfo_ fields take 0x7f0c01ff to 0x7f0c0201. notificationArrivalText follows
         * at 0x7f0c0202 because "nota" sorts before "noti".
         */
        @IdRes
        public static final int notavoidinfo_distToCar = 0x7f0c01ff;

        @IdRes
        public static final int notavoidinfo_layout = 0x7f0c0200;

        @IdRes
        public static final int notavoidinfo_type = 0x7f0c0201;

        @IdRes
        public static final int notificationArrivalText = 0x7f0c0202;

        @IdRes
        public static final int notificationDistanceText = 0x7f0c0203;

        @IdRes
        public static final int notificationInstructionText = 0x7f0c0204;

        @IdRes
        public static final int notification_background = 0x7f0c0205;

        @IdRes
        public static final int notification_main_column = 0x7f0c0206;

        @IdRes
        public static final int notification_main_column_container = 0x7f0c0207;

        /**
         * nsv_result_container, at 0x7f0c0208, is followed directly by off at 0x7f0c0209. Values
         * cross from one first letter to the next without any jump.
         */
        @IdRes
        public static final int nsv_result_container = 0x7f0c0208;

        @IdRes
        public static final int off = 0x7f0c0209;

        @IdRes
        public static final int offline_allcity_container = 0x7f0c020a;

        @IdRes
        public static final int offline_download_complete_city_list = 0x7f0c020b;

        @IdRes
        public static final int offline_downloadcity_container = 0x7f0c020c;

        @IdRes
        public static final int offline_downloadcity_list = 0x7f0c020d;

        @IdRes
        public static final int offline_downloadcity_tv = 0x7f0c020e;

        @IdRes
        public static final int offline_route_tip = 0x7f0c020f;

        /**
         * oil92 is 0x7f0c0210, oil92Price is 0x7f0c0211 and oil95 is 0x7f0c0212. Each bare name
         * precedes its longer Price form, and the 92 pair as a whole precedes the 95 pair.
         */
        @IdRes
        public static final int oil92 = 0x7f0c0210;

        @IdRes
        public static final int oil92Price = 0x7f0c0211;

        @IdRes
        public static final int oil95 = 0x7f0c0212;

        @IdRes
        public static final int oil95Price = 0x7f0c0213;

        @IdRes
        public static final int oilPriceView = 0x7f0c0214;

        /**
         * on is 0x7f0c0215 and onfoot_search is 0x7f0c0216, again a prefix sorting first.
         */
        @IdRes
        public static final int on = 0x7f0c0215;

        @IdRes
        public static final int onfoot_search = 0x7f0c0216;

        @IdRes
        public static final int operate_layout = 0x7f0c0217;

        /**
         * options1 to options3 take 0x7f0c0218 to 0x7f0c021a. optionspicker follows at 0x7f0c021b
         * because the digit '3' sorts before the letter 'p'.
         */
        @IdRes
        public static final int options1 = 0x7f0c0218;

        @IdRes
        public static final int options2 = 0x7f0c0219;

        @IdRes
        public static final int options3 = 0x7f0c021a;

        @IdRes
        public static final int optionspicker = 0x7f0c021b;

        @IdRes
        public static final int outline = 0x7f0c021c;

        @IdRes
        public static final int outmost_container = 0x7f0c021d;

        @IdRes
        public static final int outward = 0x7f0c021e;

        @IdRes
        public static final int packed = 0x7f0c021f;

        @IdRes
        public static final int parallax = 0x7f0c0220;

        /**
         * parent is 0x7f0c0221, parentPanel is 0x7f0c0222, parentRelative is 0x7f0c0223 and
         * parent_layout is 0x7f0c0224. The bare name comes first, then the camelCase forms, then
         * the underscore forms.
         */
        @IdRes
        public static final int parent = 0x7f0c0221;

        @IdRes
        public static final int parentPanel = 0x7f0c0222;

        @IdRes
        public static final int parentRelative = 0x7f0c0223;

        @IdRes
        public static final int parent_layout = 0x7f0c0224;

        @IdRes
        public static final int parent_matrix = 0x7f0c0225;

        @IdRes
        public static final int password_toggle = 0x7f0c0226;

        @IdRes
        public static final int path = 0x7f0c0227;

        @IdRes
        public static final int pathRelative = 0x7f0c0228;

        @IdRes
        public static final int pauseall = 0x7f0c0229;

        @IdRes
        public static final int pb_progress_bar = 0x7f0c022a;

        @IdRes
        public static final int percent = 0x7f0c022b;

        @IdRes
        public static final int pin = 0x7f0c022c;

        /**
         * The poiDetail fields start here at 0x7f0c022d and run to poiDetailUpLayout at
         * 0x7f0c0235.
         */
        @IdRes
        public static final int poiDetailContentTxt = 0x7f0c022d;

        @IdRes
        public static final int poiDetailStickyClose = 0x7f0c022e;

        @IdRes
        public static final int poiDetailTopBackground = 0x7f0c022f;

        @IdRes
        public static final int poiDetailTopUpLayout = 0x7f0c0230;

        @IdRes
        public static final int poiDetailType = 0x7f0c0231;

        @IdRes
        public static final int poiDetailTypeContent = 0x7f0c0232;

        @IdRes
        public static final int poiDetailTypeContent2 = 0x7f0c0233;

        @IdRes
        public static final int poiDetailTypeLayout = 0x7f0c0234;

        @IdRes
        public static final int poiDetailUpLayout = 0x7f0c0235;

        /**
         * poiDetialStickyLayout and poiDetialStickyView sort after all the poiDetail names because
         * "ia" follows "ai". That puts them at 0x7f0c0236 and 0x7f0c0237, separate from the other
         * sticky-named fields above.
         */
        @IdRes
        public static final int poiDetialStickyLayout = 0x7f0c0236;

        @IdRes
        public static final int poiDetialStickyView = 0x7f0c0237;

        /**
         * poi_detail_bottom_layout, at 0x7f0c0238, follows the poiDetial pair because 'D' (0x44)
         * sorts before '_' (0x5f).
         */
        @IdRes
        public static final int poi_detail_bottom_layout = 0x7f0c0238;

        @IdRes
        public static final int poi_detail_divider = 0x7f0c0239;

        @IdRes
        public static final int poi_detail_feekback_layout = 0x7f0c023a;

        @IdRes
        public static final int poi_detail_top_bitmap_back_layout = 0x7f0c023b;

        @IdRes
        public static final int poi_detail_top_tv = 0x7f0c023c;

        @IdRes
        public static final int poi_detail_top_up_tv = 0x7f0c023d;

        @IdRes
        public static final int poi_item_main_layout = 0x7f0c023e;

        @IdRes
        public static final int poi_ratingbar_ll = 0x7f0c023f;

        @IdRes
        public static final int poi_title_ll = 0x7f0c0240;

        /**
         * point_checkbox, at 0x7f0c0241, follows poi_title_ll at 0x7f0c0240 because "poi_" sorts
         * before "poin".
         */
        @IdRes
        public static final int point_checkbox = 0x7f0c0241;

        @IdRes
        public static final int pop_layout = 0x7f0c0242;

        @IdRes
        public static final int position = 0x7f0c0243;

        @IdRes
        public static final int postLayout = 0x7f0c0244;

        @IdRes
        public static final int progress = 0x7f0c0245;

        @IdRes
        public static final int progress_bar_h = 0x7f0c0246;

        @IdRes
        public static final int progress_circular = 0x7f0c0247;

        @IdRes
        public static final int progress_horizontal = 0x7f0c0248;

        @IdRes
        public static final int progress_view = 0x7f0c0249;

        @IdRes
        public static final int province_download_list = 0x7f0c024a;

        @IdRes
        public static final int quit = 0x7f0c024b;

        @IdRes
        public static final int quit_settings = 0x7f0c024c;

        @IdRes
        public static final int radio = 0x7f0c024d;

        @IdRes
        public static final int rain_selecter = 0x7f0c024e;

        @IdRes
        public static final int rating_bar = 0x7f0c024f;

        /**
         * rcySearchSuggestListView is 0x7f0c0250, rcyTypeSearchListView is 0x7f0c0251 and
         * rcy_all_poi_sort_grid is 0x7f0c0252. The camelCase names sort ahead of the underscore
         * ones.
         */
        @IdRes
        public static final int rcySearchSuggestListView = 0x7f0c0250;

        @IdRes
        public static final int rcyTypeSearchListView = 0x7f0c0251;

        @IdRes
        public static final int rcy_all_poi_sort_grid = 0x7f0c0252;

        @IdRes
        public static final int rcy_poi_sort_searh_history = 0x7f0c0253;

        @IdRes
        public static final int rcy_search_history = 0x7f0c0254;

        @IdRes
        public static final int rcy_search_result = 0x7f0c0255;

        @IdRes
        public static final int rcy_search_suggest_list = 0x7f0c0256;

        @IdRes
        public static final int recommend_list = 0x7f0c0257;

        @IdRes
        public static final int rectangles = 0x7f0c0258;

        @IdRes
        public static final int remaining_distance_portrait_ex = 0x7f0c0259;

        @IdRes
        public static final int remaining_info_portrait = 0x7f0c025a;

        @IdRes
        public static final int remaining_time_portrait = 0x7f0c025b;

        @IdRes
        public static final int remaining_time_portrait_ex = 0x7f0c025c;

        @IdRes
        public static final int repeat = 0x7f0c025d;

        @IdRes
        public static final int response_checkbox_layout = 0x7f0c025e;

        @IdRes
        public static final int restart_preview = 0x7f0c025f;

        @IdRes
        public static final int result_bottom_fail_layout = 0x7f0c0260;

        @IdRes
        public static final int result_bottom_success_layout = 0x7f0c0261;

        @IdRes
        public static final int result_bottom_tip = 0x7f0c0262;

        @IdRes
        public static final int result_title_layout = 0x7f0c0263;

        @IdRes
        public static final int return_scan_result = 0x7f0c0264;

        @IdRes
        public static final int reverseSawtooth = 0x7f0c0265;

        @IdRes
        public static final int right = 0x7f0c0266;

        /**
         * rightToLeft, at 0x7f0c0267, sits between right at 0x7f0c0266 and right_action at
         * 0x7f0c0268.
         */
        @IdRes
        public static final int rightToLeft = 0x7f0c0267;

        @IdRes
        public static final int right_action = 0x7f0c0268;

        @IdRes
        public static final int right_icon = 0x7f0c0269;

        @IdRes
        public static final int right_side = 0x7f0c026a;

        @IdRes
        public static final int right_vertical_separate_line = 0x7f0c026b;

        /**
         * The rl_ fields run from 0x7f0c026c to rl_titlebar_container at 0x7f0c0274. That is 0x274
         * - 0x26c + 1 = 9 consecutive values.
         */
        @IdRes
        public static final int rl_downloaded_complete = 0x7f0c026c;

        @IdRes
        public static final int rl_downloading = 0x7f0c026d;

        @IdRes
        public static final int rl_his_container = 0x7f0c026e;

        @IdRes
        public static final int rl_offline_downloadcity_top_tip = 0x7f0c026f;

        @IdRes
        public static final int rl_poi_detail_container = 0x7f0c0270;

        @IdRes
        public static final int rl_poi_sort_container = 0x7f0c0271;

        @IdRes
        public static final int rl_poi_tip_layout = 0x7f0c0272;

        @IdRes
        public static final int rl_poi_tip_layout_confirm = 0x7f0c0273;

        @IdRes
        public static final int rl_titlebar_container = 0x7f0c0274;

        /**
         * Highest value in the id block, 0x7f0c0275. Any field added to this class needs a value
         * not already taken here.
         */
        @IdRes
        public static final int roadTollLayout = 0x7f0c0275;



    }

    /**
     * Attribute ids run from 0x7f040001 to 0x7f0401bc, a span of 444 values. Here the entry part
     * starts at 1, whereas the id block starts at 0x0120.
     */
    public static final class attr {

        /**
         * accuracyAlpha, at 0x7f040001, and aegis_accuracyAlpha, at 0x7f040028, are separate
         * constants despite the shared suffix. The same holds for accuracyColor and
         * aegis_accuracyColor.
         */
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

        /**
         * actionTextColorAlpha is 0x7f040025 and actionViewClass is 0x7f040026. The names split at
         * 'T' versus 'V'.
         */
        @AttrRes
        public static final int actionTextColorAlpha = 0x7f040025;

        @AttrRes
        public static final int actionViewClass = 0x7f040026;

        @AttrRes
        public static final int activityChooserViewStyle = 0x7f040027;

        /**
         * The aegis_ attributes run from 0x7f040028 here to aegis_uiZoomGestures at 0x7f040075.
         * That is 0x75 - 0x28 + 1 = 78 consecutive values, one per field.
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

        /**
         * The eight aegis_bl_ fields take 0x7f040032 to 0x7f040039 in name order.
         */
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

        /**
         * aegis_cameraZoom is 0x7f04003e, aegis_cameraZoomMax is 0x7f04003f and
         * aegis_cameraZoomMin is 0x7f040040. "Max" sorts before "Min" because 'a' precedes 'i'.
         */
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

        /**
         * alertDialogButtonGroupStyle, at 0x7f040076, follows the last aegis_ attribute at
         * 0x7f040075 because "ae" sorts before "al".
         */
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f040076;

        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f040077;

        @AttrRes
        public static final int alertDialogStyle = 0x7f040078;

        @AttrRes
        public static final int alertDialogTheme = 0x7f040079;

        @AttrRes
        public static final int allowStacking = 0x7f04007a;

        /**
         * alpha is 0x7f04007b and alphabeticModifiers is 0x7f04007c. The prefix sorts first.
         */
        @AttrRes
        public static final int alpha = 0x7f04007b;

        @AttrRes
        public static final int alphabeticModifiers = 0x7f04007c;

        @AttrRes
        public static final int altSrc = 0x7f04007d;

        @AttrRes
        public static final int alternativeRouteColor = 0x7f04007e;

        @AttrRes
        public static final int alternativeRouteModerateCongestionColor = 0x7f04007f;

        @AttrRes
        public static final int alternativeRouteScale = 0x7f040080;

        @AttrRes
        public static final int alternativeRouteSevereCongestionColor = 0x7f040081;

        @AttrRes
        public static final int alternativeRouteShieldColor = 0x7f040082;

        /**
         * animate_relativeTo is 0x7f040083 and animationMode is 0x7f040084, because "animate"
         * splits from "animatio" at 'e' versus 'i'.
         */
        @AttrRes
        public static final int animate_relativeTo = 0x7f040083;

        @AttrRes
        public static final int animationMode = 0x7f040084;

        @AttrRes
        public static final int appBarLayoutStyle = 0x7f040085;

        @AttrRes
        public static final int applyMotionScene = 0x7f040086;

        @AttrRes
        public static final int arcMode = 0x7f040087;

        @AttrRes
        public static final int arrowHeadLength = 0x7f040088;

        @AttrRes
        public static final int arrowShaftLength = 0x7f040089;

        @AttrRes
        public static final int attributeName = 0x7f04008a;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f04008b;

        @AttrRes
        public static final int autoScaleTextViewStyle = 0x7f04008c;

        /**
         * autoSizeMaxTextSize is 0x7f04008d and autoSizeMinTextSize is 0x7f04008e. This is the
         * same Max-before-Min order as the camera zoom pair.
         */
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f04008d;

        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f04008e;

        @AttrRes
        public static final int autoSizePresetSizes = 0x7f04008f;

        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f040090;

        @AttrRes
        public static final int autoSizeTextType = 0x7f040091;

        @AttrRes
        public static final int autoTransition = 0x7f040092;

        @AttrRes
        public static final int background = 0x7f040093;

        @AttrRes
        public static final int backgroundColor = 0x7f040094;

        @AttrRes
        public static final int backgroundDrawable = 0x7f040095;

        @AttrRes
        public static final int backgroundInsetBottom = 0x7f040096;

        @AttrRes
        public static final int backgroundInsetEnd = 0x7f040097;

        @AttrRes
        public static final int backgroundInsetStart = 0x7f040098;

        @AttrRes
        public static final int backgroundInsetTop = 0x7f040099;

        @AttrRes
        public static final int backgroundOverlayColorAlpha = 0x7f04009a;

        @AttrRes
        public static final int backgroundSplit = 0x7f04009b;

        @AttrRes
        public static final int backgroundStacked = 0x7f04009c;

        @AttrRes
        public static final int backgroundTint = 0x7f04009d;

        @AttrRes
        public static final int backgroundTintMode = 0x7f04009e;

        @AttrRes
        public static final int badgeGravity = 0x7f04009f;

        @AttrRes
        public static final int badgeStyle = 0x7f0400a0;

        @AttrRes
        public static final int badgeTextColor = 0x7f0400a1;

        @AttrRes
        public static final int barLength = 0x7f0400a2;

        @AttrRes
        public static final int barrierAllowsGoneWidgets = 0x7f0400a3;

        @AttrRes
        public static final int barrierDirection = 0x7f0400a4;

        @AttrRes
        public static final int barrierMargin = 0x7f0400a5;

        /**
         * bearingDrawable, at 0x7f0400a6, is unrelated in value to aegis_bearingDrawable at
         * 0x7f040030. Code must pick the one its layout attributes actually use.
         */
        @AttrRes
        public static final int bearingDrawable = 0x7f0400a6;

        /**
         * The behavior_ attributes run from 0x7f0400a7 to behavior_skipCollapsed at 0x7f0400b1.
         * That is 0xb1 - 0xa7 + 1 = 11 consecutive values.
         */
        @AttrRes
        public static final int behavior_autoHide = 0x7f0400a7;

        @AttrRes
        public static final int behavior_autoShrink = 0x7f0400a8;

        @AttrRes
        public static final int behavior_draggable = 0x7f0400a9;

        @AttrRes
        public static final int behavior_expandedOffset = 0x7f0400aa;

        @AttrRes
        public static final int behavior_fitToContents = 0x7f0400ab;

        @AttrRes
        public static final int behavior_halfExpandedRatio = 0x7f0400ac;

        @AttrRes
        public static final int behavior_hideable = 0x7f0400ad;

        @AttrRes
        public static final int behavior_overlapTop = 0x7f0400ae;

        @AttrRes
        public static final int behavior_peekHeight = 0x7f0400af;

        @AttrRes
        public static final int behavior_saveFlags = 0x7f0400b0;

        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f0400b1;

        @AttrRes
        public static final int borderWidth = 0x7f0400b2;

        @AttrRes
        public static final int borderlessButtonStyle = 0x7f0400b3;

        @AttrRes
        public static final int bottomAppBarStyle = 0x7f0400b4;

        @AttrRes
        public static final int bottomNavigationStyle = 0x7f0400b5;

        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f0400b6;

        @AttrRes
        public static final int bottomSheetStyle = 0x7f0400b7;

        @AttrRes
        public static final int boxBackgroundColor = 0x7f0400b8;

        @AttrRes
        public static final int boxBackgroundMode = 0x7f0400b9;

        @AttrRes
        public static final int boxCollapsedPaddingTop = 0x7f0400ba;

        @AttrRes
        public static final int boxCornerRadiusBottomEnd = 0x7f0400bb;

        @AttrRes
        public static final int boxCornerRadiusBottomStart = 0x7f0400bc;

        @AttrRes
        public static final int boxCornerRadiusTopEnd = 0x7f0400bd;

        @AttrRes
        public static final int boxCornerRadiusTopStart = 0x7f0400be;

        @AttrRes
        public static final int boxStrokeColor = 0x7f0400bf;

        @AttrRes
        public static final int boxStrokeErrorColor = 0x7f0400c0;

        @AttrRes
        public static final int boxStrokeWidth = 0x7f0400c1;

        @AttrRes
        public static final int boxStrokeWidthFocused = 0x7f0400c2;

        @AttrRes
        public static final int brightness = 0x7f0400c3;

        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f0400c4;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f0400c5;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f0400c6;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f0400c7;

        @AttrRes
        public static final int buttonBarStyle = 0x7f0400c8;

        @AttrRes
        public static final int buttonCompat = 0x7f0400c9;

        @AttrRes
        public static final int buttonGravity = 0x7f0400ca;

        @AttrRes
        public static final int buttonIconDimen = 0x7f0400cb;

        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f0400cc;

        @AttrRes
        public static final int buttonStyle = 0x7f0400cd;

        @AttrRes
        public static final int buttonStyleSmall = 0x7f0400ce;

        @AttrRes
        public static final int buttonTint = 0x7f0400cf;

        @AttrRes
        public static final int buttonTintMode = 0x7f0400d0;

        @AttrRes
        public static final int cardBackgroundColor = 0x7f0400d1;

        @AttrRes
        public static final int cardCornerRadius = 0x7f0400d2;

        @AttrRes
        public static final int cardElevation = 0x7f0400d3;

        @AttrRes
        public static final int cardForegroundColor = 0x7f0400d4;

        @AttrRes
        public static final int cardMaxElevation = 0x7f0400d5;

        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f0400d6;

        @AttrRes
        public static final int cardUseCompatPadding = 0x7f0400d7;

        @AttrRes
        public static final int cardViewStyle = 0x7f0400d8;

        @AttrRes
        public static final int chainUseRtl = 0x7f0400d9;

        @AttrRes
        public static final int checkboxStyle = 0x7f0400da;

        @AttrRes
        public static final int checkedButton = 0x7f0400db;

        @AttrRes
        public static final int checkedChip = 0x7f0400dc;

        @AttrRes
        public static final int checkedIcon = 0x7f0400dd;

        @AttrRes
        public static final int checkedIconEnabled = 0x7f0400de;

        @AttrRes
        public static final int checkedIconMargin = 0x7f0400df;

        @AttrRes
        public static final int checkedIconSize = 0x7f0400e0;

        @AttrRes
        public static final int checkedIconTint = 0x7f0400e1;

        @AttrRes
        public static final int checkedIconVisible = 0x7f0400e2;

        @AttrRes
        public static final int checkedTextViewStyle = 0x7f0400e3;

        @AttrRes
        public static final int chipBackgroundColor = 0x7f0400e4;

        @AttrRes
        public static final int chipCornerRadius = 0x7f0400e5;

        @AttrRes
        public static final int chipEndPadding = 0x7f0400e6;

        @AttrRes
        public static final int chipGroupStyle = 0x7f0400e7;

        @AttrRes
        public static final int chipIcon = 0x7f0400e8;

        @AttrRes
        public static final int chipIconEnabled = 0x7f0400e9;

        @AttrRes
        public static final int chipIconSize = 0x7f0400ea;

        @AttrRes
        public static final int chipIconTint = 0x7f0400eb;

        @AttrRes
        public static final int chipIconVisible = 0x7f0400ec;

        @AttrRes
        public static final int chipMinHeight = 0x7f0400ed;

        @AttrRes
        public static final int chipMinTouchTargetSize = 0x7f0400ee;

        @AttrRes
        public static final int chipSpacing = 0x7f0400ef;

        @AttrRes
        public static final int chipSpacingHorizontal = 0x7f0400f0;

        @AttrRes
        public static final int chipSpacingVertical = 0x7f0400f1;

        @AttrRes
        public static final int chipStandaloneStyle = 0x7f0400f2;

        @AttrRes
        public static final int chipStartPadding = 0x7f0400f3;

        @AttrRes
        public static final int chipStrokeColor = 0x7f0400f4;

        @AttrRes
        public static final int chipStrokeWidth = 0x7f0400f5;

        @AttrRes
        public static final int chipStyle = 0x7f0400f6;

        @AttrRes
        public static final int chipSurfaceColor = 0x7f0400f7;

        /**
         * circFrameColor is 0x7f0400f8, circSolidColor is 0x7f0400f9 and circleNum is 0x7f0400fa.
         * The uppercase 'F' and 'S' sort before lowercase 'l'.
         */
        @AttrRes
        public static final int circFrameColor = 0x7f0400f8;

        @AttrRes
        public static final int circSolidColor = 0x7f0400f9;

        @AttrRes
        public static final int circleNum = 0x7f0400fa;

        @AttrRes
        public static final int circleRadius = 0x7f0400fb;

        @AttrRes
        public static final int circularProgressIndicatorStyle = 0x7f0400fc;

        @AttrRes
        public static final int clickAction = 0x7f0400fd;

        @AttrRes
        public static final int clockFaceBackgroundColor = 0x7f0400fe;

        @AttrRes
        public static final int clockHandColor = 0x7f0400ff;

        @AttrRes
        public static final int clockIcon = 0x7f040100;

        @AttrRes
        public static final int clockNumberTextColor = 0x7f040101;

        @AttrRes
        public static final int closeIcon = 0x7f040102;

        @AttrRes
        public static final int closeIconEnabled = 0x7f040103;

        @AttrRes
        public static final int closeIconEndPadding = 0x7f040104;

        @AttrRes
        public static final int closeIconSize = 0x7f040105;

        @AttrRes
        public static final int closeIconStartPadding = 0x7f040106;

        @AttrRes
        public static final int closeIconTint = 0x7f040107;

        @AttrRes
        public static final int closeIconVisible = 0x7f040108;

        @AttrRes
        public static final int closeItemLayout = 0x7f040109;

        @AttrRes
        public static final int collapseContentDescription = 0x7f04010a;

        @AttrRes
        public static final int collapseIcon = 0x7f04010b;

        @AttrRes
        public static final int collapsedSize = 0x7f04010c;

        @AttrRes
        public static final int collapsedTitleGravity = 0x7f04010d;

        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f04010e;

        @AttrRes
        public static final int collapsingToolbarLayoutStyle = 0x7f04010f;

        @AttrRes
        public static final int color = 0x7f040110;

        @AttrRes
        public static final int colorAccent = 0x7f040111;

        @AttrRes
        public static final int colorBackgroundFloating = 0x7f040112;

        @AttrRes
        public static final int colorButtonNormal = 0x7f040113;

        @AttrRes
        public static final int colorControlActivated = 0x7f040114;

        @AttrRes
        public static final int colorControlHighlight = 0x7f040115;

        @AttrRes
        public static final int colorControlNormal = 0x7f040116;

        @AttrRes
        public static final int colorError = 0x7f040117;

        @AttrRes
        public static final int colorOnBackground = 0x7f040118;

        @AttrRes
        public static final int colorOnError = 0x7f040119;

        @AttrRes
        public static final int colorOnPrimary = 0x7f04011a;

        @AttrRes
        public static final int colorOnPrimarySurface = 0x7f04011b;

        @AttrRes
        public static final int colorOnSecondary = 0x7f04011c;

        @AttrRes
        public static final int colorOnSurface = 0x7f04011d;

        /**
         * colorPrimary here is 0x7f04011e, while color.colorPrimary is 0x7f060073.
         * colorPrimaryDark below also has a same-named field in the color class.
         */
        @AttrRes
        public static final int colorPrimary = 0x7f04011e;

        @AttrRes
        public static final int colorPrimaryDark = 0x7f04011f;

        @AttrRes
        public static final int colorPrimarySurface = 0x7f040120;

        @AttrRes
        public static final int colorPrimaryVariant = 0x7f040121;

        @AttrRes
        public static final int colorSecondary = 0x7f040122;

        @AttrRes
        public static final int colorSecondaryVariant = 0x7f040123;

        @AttrRes
        public static final int colorSurface = 0x7f040124;

        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f040125;

        @AttrRes
        public static final int commitIcon = 0x7f040126;

        /**
         * constraintSet is 0x7f040127, constraintSetEnd is 0x7f040128 and constraintSetStart is
         * 0x7f040129. The following constraint_referenced_ids is 0x7f04012a and constraints is
         * 0x7f04012b. Uppercase sorts before '_', which sorts before lowercase 's'.
         */
        @AttrRes
        public static final int constraintSet = 0x7f040127;

        @AttrRes
        public static final int constraintSetEnd = 0x7f040128;

        @AttrRes
        public static final int constraintSetStart = 0x7f040129;

        @AttrRes
        public static final int constraint_referenced_ids = 0x7f04012a;

        @AttrRes
        public static final int constraints = 0x7f04012b;

        @AttrRes
        public static final int content = 0x7f04012c;

        @AttrRes
        public static final int contentDescription = 0x7f04012d;

        @AttrRes
        public static final int contentInsetEnd = 0x7f04012e;

        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f04012f;

        @AttrRes
        public static final int contentInsetLeft = 0x7f040130;

        @AttrRes
        public static final int contentInsetRight = 0x7f040131;

        @AttrRes
        public static final int contentInsetStart = 0x7f040132;

        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f040133;

        @AttrRes
        public static final int contentPadding = 0x7f040134;

        @AttrRes
        public static final int contentPaddingBottom = 0x7f040135;

        @AttrRes
        public static final int contentPaddingEnd = 0x7f040136;

        @AttrRes
        public static final int contentPaddingLeft = 0x7f040137;

        @AttrRes
        public static final int contentPaddingRight = 0x7f040138;

        @AttrRes
        public static final int contentPaddingStart = 0x7f040139;

        @AttrRes
        public static final int contentPaddingTop = 0x7f04013a;

        @AttrRes
        public static final int contentScrim = 0x7f04013b;

        @AttrRes
        public static final int contrast = 0x7f04013c;

        @AttrRes
        public static final int controlBackground = 0x7f04013d;

        @AttrRes
        public static final int coordinatorLayoutStyle = 0x7f04013e;

        @AttrRes
        public static final int cornerFamily = 0x7f04013f;

        @AttrRes
        public static final int cornerFamilyBottomLeft = 0x7f040140;

        @AttrRes
        public static final int cornerFamilyBottomRight = 0x7f040141;

        @AttrRes
        public static final int cornerFamilyTopLeft = 0x7f040142;

        @AttrRes
        public static final int cornerFamilyTopRight = 0x7f040143;

        /**
         * cornerRadius is 0x7f040144 and cornerSize is 0x7f040145. The names split at 'R' versus
         * 'S'.
         */
        @AttrRes
        public static final int cornerRadius = 0x7f040144;

        @AttrRes
        public static final int cornerSize = 0x7f040145;

        @AttrRes
        public static final int cornerSizeBottomLeft = 0x7f040146;

        @AttrRes
        public static final int cornerSizeBottomRight = 0x7f040147;

        @AttrRes
        public static final int cornerSizeTopLeft = 0x7f040148;

        @AttrRes
        public static final int cornerSizeTopRight = 0x7f040149;

        @AttrRes
        public static final int counterEnabled = 0x7f04014a;

        @AttrRes
        public static final int counterMaxLength = 0x7f04014b;

        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f04014c;

        @AttrRes
        public static final int counterOverflowTextColor = 0x7f04014d;

        @AttrRes
        public static final int counterTextAppearance = 0x7f04014e;

        @AttrRes
        public static final int counterTextColor = 0x7f04014f;

        @AttrRes
        public static final int crossfade = 0x7f040150;

        @AttrRes
        public static final int currentState = 0x7f040151;

        @AttrRes
        public static final int curveFit = 0x7f040152;

        @AttrRes
        public static final int customBoolean = 0x7f040153;

        @AttrRes
        public static final int customColorDrawableValue = 0x7f040154;

        @AttrRes
        public static final int customColorValue = 0x7f040155;

        @AttrRes
        public static final int customDimension = 0x7f040156;

        @AttrRes
        public static final int customFloatValue = 0x7f040157;

        @AttrRes
        public static final int customIntegerValue = 0x7f040158;

        @AttrRes
        public static final int customNavigationLayout = 0x7f040159;

        @AttrRes
        public static final int customPixelDimension = 0x7f04015a;

        @AttrRes
        public static final int customStringValue = 0x7f04015b;

        @AttrRes
        public static final int dayInvalidStyle = 0x7f04015c;

        @AttrRes
        public static final int daySelectedStyle = 0x7f04015d;

        @AttrRes
        public static final int dayStyle = 0x7f04015e;

        @AttrRes
        public static final int dayTodayStyle = 0x7f04015f;

        @AttrRes
        public static final int debugDraw = 0x7f040160;

        @AttrRes
        public static final int defaultDuration = 0x7f040161;

        @AttrRes
        public static final int defaultQueryHint = 0x7f040162;

        @AttrRes
        public static final int defaultState = 0x7f040163;

        @AttrRes
        public static final int deltaPolarAngle = 0x7f040164;

        @AttrRes
        public static final int deltaPolarRadius = 0x7f040165;

        @AttrRes
        public static final int deriveConstraintsFrom = 0x7f040166;

        @AttrRes
        public static final int destinationWaypointIcon = 0x7f040167;

        @AttrRes
        public static final int dialogCornerRadius = 0x7f040168;

        @AttrRes
        public static final int dialogPreferredPadding = 0x7f040169;

        @AttrRes
        public static final int dialogTheme = 0x7f04016a;

        @AttrRes
        public static final int displayOptions = 0x7f04016b;

        /**
         * The name divider also exists in the color class, at 0x7f0600b1. The attribute and the
         * color are different resources with different values.
         */
        @AttrRes
        public static final int divider = 0x7f04016c;

        @AttrRes
        public static final int dividerHorizontal = 0x7f04016d;

        @AttrRes
        public static final int dividerPadding = 0x7f04016e;

        @AttrRes
        public static final int dividerVertical = 0x7f04016f;

        @AttrRes
        public static final int dragDirection = 0x7f040170;

        @AttrRes
        public static final int dragScale = 0x7f040171;

        @AttrRes
        public static final int dragThreshold = 0x7f040172;

        @AttrRes
        public static final int drawPath = 0x7f040173;

        @AttrRes
        public static final int drawableBottomCompat = 0x7f040174;

        @AttrRes
        public static final int drawableBottomHeight = 0x7f040175;

        @AttrRes
        public static final int drawableBottomWidth = 0x7f040176;

        @AttrRes
        public static final int drawableEndCompat = 0x7f040177;

        @AttrRes
        public static final int drawableLeftCompat = 0x7f040178;

        @AttrRes
        public static final int drawableLeftHeight = 0x7f040179;

        @AttrRes
        public static final int drawableLeftWidth = 0x7f04017a;

        @AttrRes
        public static final int drawableRightCompat = 0x7f04017b;

        @AttrRes
        public static final int drawableRightHeight = 0x7f04017c;

        @AttrRes
        public static final int drawableRightWidth = 0x7f04017d;

        @AttrRes
        public static final int drawableSize = 0x7f04017e;

        @AttrRes
        public static final int drawableStartCompat = 0x7f04017f;

        @AttrRes
        public static final int drawableTint = 0x7f040180;

        @AttrRes
        public static final int drawableTintMode = 0x7f040181;

        @AttrRes
        public static final int drawableTopCompat = 0x7f040182;

        @AttrRes
        public static final int drawableTopHeight = 0x7f040183;

        @AttrRes
        public static final int drawableTopWidth = 0x7f040184;

        @AttrRes
        public static final int drawerArrowStyle = 0x7f040185;

        @AttrRes
        public static final int dropDownListViewStyle = 0x7f040186;

        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f040187;

        @AttrRes
        public static final int duration = 0x7f040188;

        @AttrRes
        public static final int editTextBackground = 0x7f040189;

        @AttrRes
        public static final int editTextColor = 0x7f04018a;

        @AttrRes
        public static final int editTextStyle = 0x7f04018b;

        @AttrRes
        public static final int elevation = 0x7f04018c;

        @AttrRes
        public static final int elevationOverlayColor = 0x7f04018d;

        @AttrRes
        public static final int elevationOverlayEnabled = 0x7f04018e;

        @AttrRes
        public static final int enableEdgeToEdge = 0x7f04018f;

        @AttrRes
        public static final int endColor = 0x7f040190;

        @AttrRes
        public static final int endIconCheckable = 0x7f040191;

        @AttrRes
        public static final int endIconContentDescription = 0x7f040192;

        @AttrRes
        public static final int endIconDrawable = 0x7f040193;

        @AttrRes
        public static final int endIconMode = 0x7f040194;

        @AttrRes
        public static final int endIconTint = 0x7f040195;

        @AttrRes
        public static final int endIconTintMode = 0x7f040196;

        @AttrRes
        public static final int enforceMaterialTheme = 0x7f040197;

        @AttrRes
        public static final int enforceTextAppearance = 0x7f040198;

        @AttrRes
        public static final int ensureMinTouchTargetSize = 0x7f040199;

        @AttrRes
        public static final int errorContentDescription = 0x7f04019a;

        @AttrRes
        public static final int errorEnabled = 0x7f04019b;

        @AttrRes
        public static final int errorIconDrawable = 0x7f04019c;

        @AttrRes
        public static final int errorIconTint = 0x7f04019d;

        @AttrRes
        public static final int errorIconTintMode = 0x7f04019e;

        @AttrRes
        public static final int errorTextAppearance = 0x7f04019f;

        @AttrRes
        public static final int errorTextColor = 0x7f0401a0;

        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f0401a1;

        @AttrRes
        public static final int expanded = 0x7f0401a2;

        @AttrRes
        public static final int expandedHintEnabled = 0x7f0401a3;

        @AttrRes
        public static final int expandedTitleGravity = 0x7f0401a4;

        @AttrRes
        public static final int expandedTitleMargin = 0x7f0401a5;

        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0401a6;

        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0401a7;

        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0401a8;

        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0401a9;

        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0401aa;

        @AttrRes
        public static final int extendMotionSpec = 0x7f0401ab;

        @AttrRes
        public static final int extendedFloatingActionButtonStyle = 0x7f0401ac;

        @AttrRes
        public static final int extraMultilineHeightEnabled = 0x7f0401ad;

        @AttrRes
        public static final int fabAlignmentMode = 0x7f0401ae;

        @AttrRes
        public static final int fabAnimationMode = 0x7f0401af;

        @AttrRes
        public static final int fabCradleMargin = 0x7f0401b0;

        @AttrRes
        public static final int fabCradleRoundedCornerRadius = 0x7f0401b1;

        @AttrRes
        public static final int fabCradleVerticalOffset = 0x7f0401b2;

        @AttrRes
        public static final int fabCustomSize = 0x7f0401b3;

        @AttrRes
        public static final int fabSize = 0x7f0401b4;

        @AttrRes
        public static final int fastScrollEnabled = 0x7f0401b5;

        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0401b6;

        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0401b7;

        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0401b8;

        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0401b9;

        @AttrRes
        public static final int firstBaselineToTopHeight = 0x7f0401ba;

        @AttrRes
        public static final int floatingActionButtonStyle = 0x7f0401bb;

        /**
         * Highest attribute value shown, 0x7f0401bc.
         */
        @AttrRes
        public static final int flow_firstHorizontalBias = 0x7f0401bc;
    }

    /**
     * Boolean resources span 0x7f050001 to 0x7f050006, one value for each of the six fields, in
     * name order.
     */
    public static final class bool {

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

        /**
         * mtrl_btn_textappearance_all_caps, at 0x7f050006, follows the five abc_ names because 'a'
         * sorts before 'm'.
         */
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 0x7f050006;
    }

    /**
     * Color resources run from 0x7f060001 to white at 0x7f060176, a span of 374 values, rising
     * with name order.
     */
    public static final class color {

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f060004;

        @ColorRes
        public static final int abc_color_highlight_material = 0x7f060005;

        @ColorRes
        public static final int abc_decor_view_status_guard = 0x7f060006;

        @ColorRes
        public static final int abc_decor_view_status_guard_light = 0x7f060007;

        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f060008;

        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f060009;

        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f06000a;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;

        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f06000d;

        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f06000e;

        @ColorRes
        public static final int abc_search_url_text = 0x7f06000f;

        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f060010;

        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f060011;

        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f060012;

        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f060013;

        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f060014;

        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f060015;

        @ColorRes
        public static final int abc_tint_default = 0x7f060016;

        @ColorRes
        public static final int abc_tint_edittext = 0x7f060017;

        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f060018;

        @ColorRes
        public static final int abc_tint_spinner = 0x7f060019;

        @ColorRes
        public static final int abc_tint_switch_track = 0x7f06001a;

        @ColorRes
        public static final int accent_material_dark = 0x7f06001b;

        @ColorRes
        public static final int accent_material_light = 0x7f06001c;

        /**
         * The aegis_ colors run from 0x7f06001d here to aegis_plugin_location_layer_blue at
         * 0x7f060045. That is 0x45 - 0x1d + 1 = 41 consecutive values.
         */
        @ColorRes
        public static final int aegis_blue = 0x7f06001d;

        @ColorRes
        public static final int aegis_gray = 0x7f06001e;

        @ColorRes
        public static final int aegis_gray_dark = 0x7f06001f;

        @ColorRes
        public static final int aegis_location_layer_blue = 0x7f060020;

        @ColorRes
        public static final int aegis_location_layer_gray = 0x7f060021;

        @ColorRes
        public static final int aegis_navigation_route_alternative_color = 0x7f060022;

        @ColorRes
        public static final int aegis_navigation_route_alternative_congestion_red = 0x7f060023;

        @ColorRes
        public static final int aegis_navigation_route_alternative_congestion_yellow = 0x7f060024;

        @ColorRes
        public static final int aegis_navigation_route_alternative_shield_color = 0x7f060025;

        @ColorRes
        public static final int aegis_navigation_route_layer_blue = 0x7f060026;

        @ColorRes
        public static final int aegis_navigation_route_layer_congestion_red = 0x7f060027;

        @ColorRes
        public static final int aegis_navigation_route_layer_congestion_yellow = 0x7f060028;

        @ColorRes
        public static final int aegis_navigation_route_shield_layer_color = 0x7f060029;

        @ColorRes
        public static final int aegis_navigation_route_upcoming_maneuver_arrow_border_color = 0x7f06002a;

        @ColorRes
        public static final int aegis_navigation_route_upcoming_maneuver_arrow_color = 0x7f06002b;

        @ColorRes
        public static final int aegis_navigation_view_color_accent = 0x7f06002c;

        @ColorRes
        public static final int aegis_navigation_view_color_accent_dark = 0x7f06002d;

        @ColorRes
        public static final int aegis_navigation_view_color_accent_text = 0x7f06002e;

        @ColorRes
        public static final int aegis_navigation_view_color_accent_text_dark = 0x7f06002f;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_background = 0x7f060030;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_background_dark = 0x7f060031;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_maneuver_primary = 0x7f060032;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_maneuver_primary_dark = 0x7f060033;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_maneuver_secondary = 0x7f060034;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_maneuver_secondary_dark = 0x7f060035;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_primary_text = 0x7f060036;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_primary_text_dark = 0x7f060037;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_secondary_text = 0x7f060038;

        @ColorRes
        public static final int aegis_navigation_view_color_banner_secondary_text_dark = 0x7f060039;

        @ColorRes
        public static final int aegis_navigation_view_color_list_background = 0x7f06003a;

        @ColorRes
        public static final int aegis_navigation_view_color_list_background_dark = 0x7f06003b;

        @ColorRes
        public static final int aegis_navigation_view_color_primary = 0x7f06003c;

        @ColorRes
        public static final int aegis_navigation_view_color_primary_dark = 0x7f06003d;

        @ColorRes
        public static final int aegis_navigation_view_color_primary_text = 0x7f06003e;

        @ColorRes
        public static final int aegis_navigation_view_color_progress = 0x7f06003f;

        @ColorRes
        public static final int aegis_navigation_view_color_progress_background = 0x7f060040;

        @ColorRes
        public static final int aegis_navigation_view_color_progress_background_dark = 0x7f060041;

        @ColorRes
        public static final int aegis_navigation_view_color_progress_dark = 0x7f060042;

        @ColorRes
        public static final int aegis_navigation_view_color_secondary = 0x7f060043;

        @ColorRes
        public static final int aegis_navigation_view_color_secondary_dark = 0x7f060044;

        @ColorRes
        public static final int aegis_plugin_location_layer_blue = 0x7f060045;

        @ColorRes
        public static final int androidx_core_ripple_material_light = 0x7f060046;

        @ColorRes
        public static final int androidx_core_secondary_text_default_material_light = 0x7f060047;

        @ColorRes
        public static final int background_color = 0x7f060048;

        @ColorRes
        public static final int background_floating_material_dark = 0x7f060049;

        @ColorRes
        public static final int background_floating_material_light = 0x7f06004a;

        @ColorRes
        public static final int background_material_dark = 0x7f06004b;

        @ColorRes
        public static final int background_material_light = 0x7f06004c;

        @ColorRes
        public static final int bg_b8 = 0x7f06004d;

        @ColorRes
        public static final int bg_blue_btn_disabled = 0x7f06004e;

        @ColorRes
        public static final int bg_blue_btn_normal = 0x7f06004f;

        @ColorRes
        public static final int bg_blue_btn_pressed = 0x7f060050;

        @ColorRes
        public static final int bg_c = 0x7f060051;

        @ColorRes
        public static final int bg_ea = 0x7f060052;

        /**
         * The name bg_f5 also exists in the drawable class, at 0x7f090160. The two are different
         * resources, so code must qualify which kind it means.
         */
        @ColorRes
        public static final int bg_f5 = 0x7f060053;

        @ColorRes
        public static final int bg_f5_night = 0x7f060054;

        @ColorRes
        public static final int bg_white = 0x7f060055;

        @ColorRes
        public static final int black = 0x7f060056;

        @ColorRes
        public static final int black_title = 0x7f060057;

        @ColorRes
        public static final int blue = 0x7f060058;

        @ColorRes
        public static final int blue_white = 0x7f060059;

        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f06005a;

        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f06005b;

        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f06005c;

        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f06005d;

        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f06005e;

        @ColorRes
        public static final int bright_foreground_material_light = 0x7f06005f;

        @ColorRes
        public static final int button_material_dark = 0x7f060060;

        @ColorRes
        public static final int button_material_light = 0x7f060061;

        @ColorRes
        public static final int car_navigation_info_remain_bg = 0x7f060062;

        @ColorRes
        public static final int car_navigation_info_remain_fontcolor = 0x7f060063;

        @ColorRes
        public static final int car_navigation_info_title_bg = 0x7f060064;

        @ColorRes
        public static final int car_tab_text_blue = 0x7f060065;

        @ColorRes
        public static final int car_tab_text_gray = 0x7f060066;

        @ColorRes
        public static final int cardview_dark_background = 0x7f060067;

        @ColorRes
        public static final int cardview_light_background = 0x7f060068;

        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f060069;

        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f06006a;

        @ColorRes
        public static final int checkbox_themeable_attribute_color = 0x7f06006b;

        @ColorRes
        public static final int colorAccent = 0x7f06006c;

        @ColorRes
        public static final int colorBlack = 0x7f06006d;

        @ColorRes
        public static final int colorBlue = 0x7f06006e;

        @ColorRes
        public static final int colorDark = 0x7f06006f;

        @ColorRes
        public static final int colorGray = 0x7f060070;

        @ColorRes
        public static final int colorLightGray = 0x7f060071;

        @ColorRes
        public static final int colorLightWhite = 0x7f060072;

        @ColorRes
        public static final int colorPrimary = 0x7f060073;

        @ColorRes
        public static final int colorPrimaryDark = 0x7f060074;

        @ColorRes
        public static final int colorWhite = 0x7f060075;

        /**
         * colorWhite is 0x7f060075, colorWhite2 is 0x7f060076 and color_poi_detail is 0x7f060077.
         * colorsnr_10 then follows at 0x7f060078, because '_' sorts after 'W' but before 's'.
         */
        @ColorRes
        public static final int colorWhite2 = 0x7f060076;

        @ColorRes
        public static final int color_poi_detail = 0x7f060077;

        @ColorRes
        public static final int colorsnr_10 = 0x7f060078;

        @ColorRes
        public static final int colorsnr_20 = 0x7f060079;

        @ColorRes
        public static final int colorsnr_30 = 0x7f06007a;

        @ColorRes
        public static final int colorsnr_40 = 0x7f06007b;

        /**
         * colorsnr_other, at 0x7f06007c, follows colorsnr_40 at 0x7f06007b because digits sort
         * before letters.
         */
        @ColorRes
        public static final int colorsnr_other = 0x7f06007c;

        @ColorRes
        public static final int commom_background = 0x7f06007d;

        @ColorRes
        public static final int default_bg_color_a = 0x7f06007e;

        @ColorRes
        public static final int default_bg_color_b = 0x7f06007f;

        @ColorRes
        public static final int default_font_color_c00 = 0x7f060080;

        @ColorRes
        public static final int default_font_color_c33 = 0x7f060081;

        @ColorRes
        public static final int default_font_color_c66 = 0x7f060082;

        @ColorRes
        public static final int default_font_color_c99 = 0x7f060083;

        @ColorRes
        public static final int default_font_color_cad = 0x7f060084;

        @ColorRes
        public static final int default_font_color_cb = 0x7f060085;

        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f060086;

        @ColorRes
        public static final int design_box_stroke_color = 0x7f060087;

        @ColorRes
        public static final int design_dark_default_color_background = 0x7f060088;

        @ColorRes
        public static final int design_dark_default_color_error = 0x7f060089;

        @ColorRes
        public static final int design_dark_default_color_on_background = 0x7f06008a;

        @ColorRes
        public static final int design_dark_default_color_on_error = 0x7f06008b;

        @ColorRes
        public static final int design_dark_default_color_on_primary = 0x7f06008c;

        @ColorRes
        public static final int design_dark_default_color_on_secondary = 0x7f06008d;

        @ColorRes
        public static final int design_dark_default_color_on_surface = 0x7f06008e;

        @ColorRes
        public static final int design_dark_default_color_primary = 0x7f06008f;

        @ColorRes
        public static final int design_dark_default_color_primary_dark = 0x7f060090;

        @ColorRes
        public static final int design_dark_default_color_primary_variant = 0x7f060091;

        @ColorRes
        public static final int design_dark_default_color_secondary = 0x7f060092;

        @ColorRes
        public static final int design_dark_default_color_secondary_variant = 0x7f060093;

        @ColorRes
        public static final int design_dark_default_color_surface = 0x7f060094;

        @ColorRes
        public static final int design_default_color_background = 0x7f060095;

        @ColorRes
        public static final int design_default_color_error = 0x7f060096;

        @ColorRes
        public static final int design_default_color_on_background = 0x7f060097;

        @ColorRes
        public static final int design_default_color_on_error = 0x7f060098;

        @ColorRes
        public static final int design_default_color_on_primary = 0x7f060099;

        @ColorRes
        public static final int design_default_color_on_secondary = 0x7f06009a;

        @ColorRes
        public static final int design_default_color_on_surface = 0x7f06009b;

        @ColorRes
        public static final int design_default_color_primary = 0x7f06009c;

        @ColorRes
        public static final int design_default_color_primary_dark = 0x7f06009d;

        @ColorRes
        public static final int design_default_color_primary_variant = 0x7f06009e;

        @ColorRes
        public static final int design_default_color_secondary = 0x7f06009f;

        @ColorRes
        public static final int design_default_color_secondary_variant = 0x7f0600a0;

        @ColorRes
        public static final int design_default_color_surface = 0x7f0600a1;

        @ColorRes
        public static final int design_error = 0x7f0600a2;

        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0600a3;

        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0600a4;

        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0600a5;

        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0600a6;

        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0600a7;

        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0600a8;

        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0600a9;

        @ColorRes
        public static final int design_icon_tint = 0x7f0600aa;

        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0600ab;

        @ColorRes
        public static final int design_tint_password_toggle = 0x7f0600ac;

        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0600ad;

        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0600ae;

        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0600af;

        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0600b0;

        @ColorRes
        public static final int divider = 0x7f0600b1;

        @ColorRes
        public static final int divider_color = 0x7f0600b2;

        @ColorRes
        public static final int drawer_text_color = 0x7f0600b3;

        @ColorRes
        public static final int drive_footer_continue_navi_color = 0x7f0600b4;

        @ColorRes
        public static final int drive_footer_remaining_info_content_color_portrait_day = 0x7f0600b5;

        @ColorRes
        public static final int drive_footer_remaining_info_tip_color_portrait_day = 0x7f0600b6;

        @ColorRes
        public static final int drive_header_navigation_info_portrait_primary = 0x7f0600b7;

        @ColorRes
        public static final int drive_header_navigation_info_portrait_secondary = 0x7f0600b8;

        @ColorRes
        public static final int error_color_material = 0x7f0600b9;

        @ColorRes
        public static final int error_color_material_dark = 0x7f0600ba;

        @ColorRes
        public static final int error_color_material_light = 0x7f0600bb;

        @ColorRes
        public static final int error_hint_color = 0x7f0600bc;

        @ColorRes
        public static final int filter_text_click_selector = 0x7f0600bd;

        @ColorRes
        public static final int flutter_10 = 0x7f0600be;

        @ColorRes
        public static final int flutter_20 = 0x7f0600bf;

        @ColorRes
        public static final int flutter_30 = 0x7f0600c0;

        @ColorRes
        public static final int font_c00 = 0x7f0600c1;

        @ColorRes
        public static final int font_c33 = 0x7f0600c2;

        @ColorRes
        public static final int font_c66 = 0x7f0600c3;

        @ColorRes
        public static final int font_c99 = 0x7f0600c4;

        @ColorRes
        public static final int font_cb = 0x7f0600c5;

        @ColorRes
        public static final int font_cff = 0x7f0600c6;

        @ColorRes
        public static final int font_normal_title_text_white_color = 0x7f0600c7;

        @ColorRes
        public static final int font_white_per10 = 0x7f0600c8;

        @ColorRes
        public static final int font_white_per30 = 0x7f0600c9;

        @ColorRes
        public static final int font_white_per40 = 0x7f0600ca;

        @ColorRes
        public static final int font_white_per55 = 0x7f0600cb;

        @ColorRes
        public static final int font_white_per60 = 0x7f0600cc;

        @ColorRes
        public static final int foreground_material_dark = 0x7f0600cd;

        @ColorRes
        public static final int foreground_material_light = 0x7f0600ce;

        @ColorRes
        public static final int fromto_bus_detail_left_bg_color = 0x7f0600cf;

        @ColorRes
        public static final int fromto_bus_detail_right_bg_color = 0x7f0600d0;

        @ColorRes
        public static final int fromto_bus_detail_sub_text_color = 0x7f0600d1;

        @ColorRes
        public static final int fromto_bus_main_text_color = 0x7f0600d2;

        @ColorRes
        public static final int fromto_bus_realtime_des_text_color = 0x7f0600d3;

        @ColorRes
        public static final int fromto_bus_result_item_sub_text = 0x7f0600d4;

        @ColorRes
        public static final int fromto_bus_result_item_text = 0x7f0600d5;

        @ColorRes
        public static final int fromto_bus_sub_text_color = 0x7f0600d6;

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

        /**
         * material_grey_100 is 0x7f0600eb, material_grey_300 is 0x7f0600ec, material_grey_50 is
         * 0x7f0600ed and material_grey_600 is 0x7f0600ee. Names sort as text, so 50 lands between
         * 300 and 600. The number in a name says nothing about where its value falls.
         */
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
         * test_mtrl_calendar_day is 0x7f060165 and test_mtrl_calendar_day_selected is 0x7f060166,
         * a name and its longer form, in prefix order.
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
         * The name transparent also exists in the drawable class, at 0x7f0905e8. The color and the
         * drawable share a name but not a value.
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
         * Highest color value, 0x7f060176.
         */
        @ColorRes
        public static final int white = 0x7f060176;
    }

    public static final class dimen {

        /**
         * 2131230721 - 2131230720 = 1, so this value is 0x7f080001, the lowest dimension id.
         */
        public @DimenRes static final int abc_action_bar_content_inset_material = 2131230721;

        public @DimenRes static final int abc_action_bar_content_inset_with_nav = 2131230722;

        public @DimenRes static final int abc_action_bar_default_height_material = 2131230723;

        public @DimenRes static final int abc_action_bar_default_padding_end_material = 2131230724;

        public @DimenRes static final int abc_action_bar_default_padding_start_material = 2131230725;

        public @DimenRes static final int abc_action_bar_elevation_material = 2131230726;

        public @DimenRes static final int abc_action_bar_icon_vertical_padding_material = 2131230727;

        public @DimenRes static final int abc_action_bar_overflow_padding_end_material = 2131230728;

        public @DimenRes static final int abc_action_bar_overflow_padding_start_material = 2131230729;

        public @DimenRes static final int abc_action_bar_progress_bar_size = 2131230730;

        public @DimenRes static final int abc_action_bar_stacked_max_height = 2131230731;

        public @DimenRes static final int abc_action_bar_stacked_tab_max_width = 2131230732;

        public @DimenRes static final int abc_action_bar_subtitle_bottom_margin_material = 2131230733;

        public @DimenRes static final int abc_action_bar_subtitle_top_margin_material = 2131230734;

        public @DimenRes static final int abc_action_button_min_height_material = 2131230735;

        public @DimenRes static final int abc_action_button_min_width_material = 2131230736;

        public @DimenRes static final int abc_action_button_min_width_overflow_material = 2131230737;

        public @DimenRes static final int abc_alert_dialog_button_bar_height = 2131230738;

        public @DimenRes static final int abc_alert_dialog_button_dimen = 2131230739;

        public @DimenRes static final int abc_button_inset_horizontal_material = 2131230740;

        public @DimenRes static final int abc_button_inset_vertical_material = 2131230741;

        public @DimenRes static final int abc_button_padding_horizontal_material = 2131230742;

        public @DimenRes static final int abc_button_padding_vertical_material = 2131230743;

        public @DimenRes static final int abc_cascading_menus_min_smallest_width = 2131230744;

        public @DimenRes static final int abc_config_prefDialogWidth = 2131230745;

        public @DimenRes static final int abc_control_corner_material = 2131230746;

        public @DimenRes static final int abc_control_inset_material = 2131230747;

        public @DimenRes static final int abc_control_padding_material = 2131230748;

        public @DimenRes static final int abc_dialog_corner_radius_material = 2131230749;

        public @DimenRes static final int abc_dialog_fixed_height_major = 2131230750;

        public @DimenRes static final int abc_dialog_fixed_height_minor = 2131230751;

        public @DimenRes static final int abc_dialog_fixed_width_major = 2131230752;

        public @DimenRes static final int abc_dialog_fixed_width_minor = 2131230753;

        public @DimenRes static final int abc_dialog_list_padding_bottom_no_buttons = 2131230754;

        public @DimenRes static final int abc_dialog_list_padding_top_no_title = 2131230755;

        public @DimenRes static final int abc_dialog_min_width_major = 2131230756;

        public @DimenRes static final int abc_dialog_min_width_minor = 2131230757;

        public @DimenRes static final int abc_dialog_padding_material = 2131230758;

        public @DimenRes static final int abc_dialog_padding_top_material = 2131230759;

        public @DimenRes static final int abc_dialog_title_divider_material = 2131230760;

        public @DimenRes static final int abc_disabled_alpha_material_dark = 2131230761;

        public @DimenRes static final int abc_disabled_alpha_material_light = 2131230762;

        public @DimenRes static final int abc_dropdownitem_icon_width = 2131230763;

        public @DimenRes static final int abc_dropdownitem_text_padding_left = 2131230764;

        public @DimenRes static final int abc_dropdownitem_text_padding_right = 2131230765;

        public @DimenRes static final int abc_edit_text_inset_bottom_material = 2131230766;

        public @DimenRes static final int abc_edit_text_inset_horizontal_material = 2131230767;

        public @DimenRes static final int abc_edit_text_inset_top_material = 2131230768;

        public @DimenRes static final int abc_floating_window_z = 2131230769;

        public @DimenRes static final int abc_list_item_height_large_material = 2131230770;

        public @DimenRes static final int abc_list_item_height_material = 2131230771;

        public @DimenRes static final int abc_list_item_height_small_material = 2131230772;

        public @DimenRes static final int abc_list_item_padding_horizontal_material = 2131230773;

        public @DimenRes static final int abc_panel_menu_list_width = 2131230774;

        public @DimenRes static final int abc_progress_bar_height_material = 2131230775;

        public @DimenRes static final int abc_search_view_preferred_height = 2131230776;

        public @DimenRes static final int abc_search_view_preferred_width = 2131230777;

        public @DimenRes static final int abc_seekbar_track_background_height_material = 2131230778;

        public @DimenRes static final int abc_seekbar_track_progress_height_material = 2131230779;

        public @DimenRes static final int abc_select_dialog_padding_start_material = 2131230780;

        public @DimenRes static final int abc_star_big = 2131230781;

        public @DimenRes static final int abc_star_medium = 2131230782;

        public @DimenRes static final int abc_star_small = 2131230783;

        public @DimenRes static final int abc_switch_padding = 2131230784;

        public @DimenRes static final int abc_text_size_body_1_material = 2131230785;

        public @DimenRes static final int abc_text_size_body_2_material = 2131230786;

        public @DimenRes static final int abc_text_size_button_material = 2131230787;

        public @DimenRes static final int abc_text_size_caption_material = 2131230788;

        public @DimenRes static final int abc_text_size_display_1_material = 2131230789;

        public @DimenRes static final int abc_text_size_display_2_material = 2131230790;

        public @DimenRes static final int abc_text_size_display_3_material = 2131230791;

        public @DimenRes static final int abc_text_size_display_4_material = 2131230792;

        public @DimenRes static final int abc_text_size_headline_material = 2131230793;

        public @DimenRes static final int abc_text_size_large_material = 2131230794;

        public @DimenRes static final int abc_text_size_medium_material = 2131230795;

        public @DimenRes static final int abc_text_size_menu_header_material = 2131230796;

        public @DimenRes static final int abc_text_size_menu_material = 2131230797;

        public @DimenRes static final int abc_text_size_small_material = 2131230798;

        public @DimenRes static final int abc_text_size_subhead_material = 2131230799;

        public @DimenRes static final int abc_text_size_subtitle_material_toolbar = 2131230800;

        public @DimenRes static final int abc_text_size_title_material = 2131230801;

        public @DimenRes static final int abc_text_size_title_material_toolbar = 2131230802;

        /**
         * action_bar_size is 2131230803, which is 0x7f080053 (2131230803 - 2131230720 = 83 =
         * 0x53).
         */
        public @DimenRes static final int action_bar_size = 2131230803;

        public @DimenRes static final int activity_horizontal_margin = 2131230804;

        public @DimenRes static final int activity_vertical_margin = 2131230805;

        /**
         * The aegis_ dimension names start here at 2131230806, which is 0x7f080056.
         */
        public @DimenRes static final int aegis_angular_velocity_multiplier = 2131230806;

        public @DimenRes static final int aegis_defaultMultiTapMovementThreshold = 2131230807;

        public @DimenRes static final int aegis_defaultMutliFingerSpanThreshold = 2131230808;

        public @DimenRes static final int aegis_defaultScaleSpanSinceStartThreshold = 2131230809;

        public @DimenRes static final int aegis_defaultShovePixelThreshold = 2131230810;

        public @DimenRes static final int aegis_density_constant = 2131230811;

        public @DimenRes static final int aegis_eight_dp = 2131230812;

        public @DimenRes static final int aegis_four_dp = 2131230813;

        public @DimenRes static final int aegis_infowindow_margin = 2131230814;

        public @DimenRes static final int aegis_infowindow_tipview_width = 2131230815;

        public @DimenRes static final int aegis_locationComponentTrackingInitialMoveThreshold = 2131230816;

        public @DimenRes static final int aegis_locationComponentTrackingMultiFingerMoveThreshold = 2131230817;

        public @DimenRes static final int aegis_minimum_angled_scale_speed = 2131230818;

        public @DimenRes static final int aegis_minimum_angular_velocity = 2131230819;

        public @DimenRes static final int aegis_minimum_scale_span_when_rotating = 2131230820;

        public @DimenRes static final int aegis_minimum_scale_speed = 2131230821;

        public @DimenRes static final int aegis_minimum_scale_velocity = 2131230822;

        public @DimenRes static final int aegis_my_locationview_outer_circle = 2131230823;

        public @DimenRes static final int aegis_ninety_two_dp = 2131230824;

        public @DimenRes static final int aegis_rotateSpanSinceStartThreshold = 2131230825;

        public @DimenRes static final int appcompat_dialog_background_inset = 2131230826;

        public @DimenRes static final int autonavi_layout_header_height = 2131230827;

        public @DimenRes static final int bus_result_detail_item_height = 2131230828;

        public @DimenRes static final int bus_result_detail_item_left_width_bus = 2131230829;

        public @DimenRes static final int card_view_margin = 2131230830;

        public @DimenRes static final int cardview_compat_inset_shadow = 2131230831;

        public @DimenRes static final int cardview_default_elevation = 2131230832;

        public @DimenRes static final int cardview_default_radius = 2131230833;

        public @DimenRes static final int clock_face_margin_start = 2131230834;

        public @DimenRes static final int compat_button_inset_horizontal_material = 2131230835;

        public @DimenRes static final int compat_button_inset_vertical_material = 2131230836;

        public @DimenRes static final int compat_button_padding_horizontal_material = 2131230837;

        public @DimenRes static final int compat_button_padding_vertical_material = 2131230838;

        public @DimenRes static final int compat_control_corner_material = 2131230839;

        public @DimenRes static final int compat_notification_large_icon_max_height = 2131230840;

        public @DimenRes static final int compat_notification_large_icon_max_width = 2131230841;

        public @DimenRes static final int default_dimension = 2131230842;

        /**
         * The default_font_size_ fields take 2131230843 to 2131230849, which is 0x7f08007b to
         * 0x7f080081, one per field in name order.
         */
        public @DimenRes static final int default_font_size_t20 = 2131230843;

        public @DimenRes static final int default_font_size_t24 = 2131230844;

        public @DimenRes static final int default_font_size_t26 = 2131230845;

        public @DimenRes static final int default_font_size_t28 = 2131230846;

        public @DimenRes static final int default_font_size_t30 = 2131230847;

        public @DimenRes static final int default_font_size_t32 = 2131230848;

        public @DimenRes static final int default_font_size_t36 = 2131230849;

        /**
         * default_margin_15A is 2131230850 and default_margin_4A is 2131230851. Text sorting puts
         * '1' before '4', so 15A precedes 4A.
         */
        public @DimenRes static final int default_margin_15A = 2131230850;

        public @DimenRes static final int default_margin_4A = 2131230851;

        public @DimenRes static final int default_margin_5A = 2131230852;

        public @DimenRes static final int default_margin_6A = 2131230853;

        public @DimenRes static final int design_appbar_elevation = 2131230854;

        public @DimenRes static final int design_bottom_navigation_active_item_max_width = 2131230855;

        public @DimenRes static final int design_bottom_navigation_active_item_min_width = 2131230856;

        public @DimenRes static final int design_bottom_navigation_active_text_size = 2131230857;

        public @DimenRes static final int design_bottom_navigation_elevation = 2131230858;

        public @DimenRes static final int design_bottom_navigation_height = 2131230859;

        public @DimenRes static final int design_bottom_navigation_icon_size = 2131230860;

        public @DimenRes static final int design_bottom_navigation_item_max_width = 2131230861;

        public @DimenRes static final int design_bottom_navigation_item_min_width = 2131230862;

        public @DimenRes static final int design_bottom_navigation_label_padding = 2131230863;

        public @DimenRes static final int design_bottom_navigation_margin = 2131230864;

        public @DimenRes static final int design_bottom_navigation_shadow_height = 2131230865;

        public @DimenRes static final int design_bottom_navigation_text_size = 2131230866;

        public @DimenRes static final int design_bottom_sheet_elevation = 2131230867;

        public @DimenRes static final int design_bottom_sheet_modal_elevation = 2131230868;

        public @DimenRes static final int design_bottom_sheet_peek_height_min = 2131230869;

        public @DimenRes static final int design_fab_border_width = 2131230870;

        public @DimenRes static final int design_fab_elevation = 2131230871;

        public @DimenRes static final int design_fab_image_size = 2131230872;

        public @DimenRes static final int design_fab_size_mini = 2131230873;

        public @DimenRes static final int design_fab_size_normal = 2131230874;

        public @DimenRes static final int design_fab_translation_z_hovered_focused = 2131230875;

        public @DimenRes static final int design_fab_translation_z_pressed = 2131230876;

        public @DimenRes static final int design_navigation_elevation = 2131230877;

        public @DimenRes static final int design_navigation_icon_padding = 2131230878;

        public @DimenRes static final int design_navigation_icon_size = 2131230879;

        public @DimenRes static final int design_navigation_item_horizontal_padding = 2131230880;

        public @DimenRes static final int design_navigation_item_icon_padding = 2131230881;

        public @DimenRes static final int design_navigation_max_width = 2131230882;

        public @DimenRes static final int design_navigation_padding_bottom = 2131230883;

        public @DimenRes static final int design_navigation_separator_vertical_padding = 2131230884;

        public @DimenRes static final int design_snackbar_action_inline_max_width = 2131230885;

        public @DimenRes static final int design_snackbar_action_text_color_alpha = 2131230886;

        public @DimenRes static final int design_snackbar_background_corner_radius = 2131230887;

        public @DimenRes static final int design_snackbar_elevation = 2131230888;

        public @DimenRes static final int design_snackbar_extra_spacing_horizontal = 2131230889;

        public @DimenRes static final int design_snackbar_max_width = 2131230890;

        public @DimenRes static final int design_snackbar_min_width = 2131230891;

        public @DimenRes static final int design_snackbar_padding_horizontal = 2131230892;

        public @DimenRes static final int design_snackbar_padding_vertical = 2131230893;

        public @DimenRes static final int design_snackbar_padding_vertical_2lines = 2131230894;

        public @DimenRes static final int design_snackbar_text_size = 2131230895;

        public @DimenRes static final int design_tab_max_width = 2131230896;

        public @DimenRes static final int design_tab_scrollable_min_width = 2131230897;

        public @DimenRes static final int design_tab_text_size = 2131230898;

        public @DimenRes static final int design_tab_text_size_2line = 2131230899;

        public @DimenRes static final int design_textinput_caption_translate_y = 2131230900;

        public @DimenRes static final int dirs2_mid = 2131230901;

        /**
         * The last decimal dimension, 2131230902, is 0x7f0800b6 (182 = 0xb6). The next field is
         * 0x7f0801bc, so values here are not contiguous. Code must not compute one dimension id by
         * adding an offset to another.
         */
        public @DimenRes static final int disabled_alpha_material_dark = 2131230902;

        /**
         * The hex stretch begins at 0x7f0801bc and runs to v3_small_font_size at 0x7f08020d. That
         * is 0x20d - 0x1bc + 1 = 82 consecutive values, one per field.
         */
        @DimenRes
        public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0801bc;

        @DimenRes
        public static final int notification_action_icon_size = 0x7f0801bd;

        @DimenRes
        public static final int notification_action_text_size = 0x7f0801be;

        @DimenRes
        public static final int notification_big_circle_margin = 0x7f0801bf;

        @DimenRes
        public static final int notification_content_margin_start = 0x7f0801c0;

        @DimenRes
        public static final int notification_large_icon_height = 0x7f0801c1;

        @DimenRes
        public static final int notification_large_icon_width = 0x7f0801c2;

        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f0801c3;

        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f0801c4;

        @DimenRes
        public static final int notification_right_icon_size = 0x7f0801c5;

        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f0801c6;

        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0801c7;

        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0801c8;

        @DimenRes
        public static final int notification_subtext_size = 0x7f0801c9;

        @DimenRes
        public static final int notification_top_pad = 0x7f0801ca;

        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0801cb;

        /**
         * The ns_ dimension fields take 0x7f0801cc to 0x7f0801cf. They sort after the
         * notification_ names because 'o' precedes 's' after the shared 'n'.
         */
        @DimenRes
        public static final int ns_item_horizontal_margin = 0x7f0801cc;

        @DimenRes
        public static final int ns_route_preference_checkbox_gap_width = 0x7f0801cd;

        @DimenRes
        public static final int ns_route_preference_checkbox_padding = 0x7f0801ce;

        @DimenRes
        public static final int ns_small_text_size = 0x7f0801cf;

        @DimenRes
        public static final int pickerview_textsize = 0x7f0801d0;

        @DimenRes
        public static final int pickerview_topbar_btn_textsize = 0x7f0801d1;

        @DimenRes
        public static final int pickerview_topbar_height = 0x7f0801d2;

        @DimenRes
        public static final int pickerview_topbar_padding = 0x7f0801d3;

        @DimenRes
        public static final int pickerview_topbar_title_textsize = 0x7f0801d4;

        /**
         * The route_ dimensions are sorted as text, not by number. route_18dp is 0x7f0801dc,
         * route_1dp is 0x7f0801dd, route_1px is 0x7f0801de and route_20dp is 0x7f0801df, because
         * '8' sorts before 'd'.
         */
        @DimenRes
        public static final int route_10dp = 0x7f0801d5;

        @DimenRes
        public static final int route_12dp = 0x7f0801d6;

        @DimenRes
        public static final int route_13dp = 0x7f0801d7;

        @DimenRes
        public static final int route_14dp = 0x7f0801d8;

        @DimenRes
        public static final int route_15dp = 0x7f0801d9;

        @DimenRes
        public static final int route_16dp = 0x7f0801da;

        @DimenRes
        public static final int route_17dp = 0x7f0801db;

        @DimenRes
        public static final int route_18dp = 0x7f0801dc;

        @DimenRes
        public static final int route_1dp = 0x7f0801dd;

        @DimenRes
        public static final int route_1px = 0x7f0801de;

        @DimenRes
        public static final int route_20dp = 0x7f0801df;

        @DimenRes
        public static final int route_22dp = 0x7f0801e0;

        @DimenRes
        public static final int route_26dp = 0x7f0801e1;

        @DimenRes
        public static final int route_3dp = 0x7f0801e2;

        @DimenRes
        public static final int route_5dp = 0x7f0801e3;

        @DimenRes
        public static final int route_8dp = 0x7f0801e4;

        @DimenRes
        public static final int route_text_size = 0x7f0801e5;

        @DimenRes
        public static final int selectpoi_bottom_info_maxheight = 0x7f0801e6;

        @DimenRes
        public static final int selectpoi_bottom_listview_item_height = 0x7f0801e7;

        @DimenRes
        public static final int selectpoi_bottom_listview_maxheight = 0x7f0801e8;

        @DimenRes
        public static final int selectpoi_top_title_height = 0x7f0801e9;

        @DimenRes
        public static final int small_widget_distance = 0x7f0801ea;

        @DimenRes
        public static final int sort_icon_size = 0x7f0801eb;

        /**
         * test_mtrl_calendar_day_cornerSize is 0x7f0801ec. The test_navigation_bar_ fields follow
         * it from 0x7f0801ed to 0x7f0801f7.
         */
        @DimenRes
        public static final int test_mtrl_calendar_day_cornerSize = 0x7f0801ec;

        @DimenRes
        public static final int test_navigation_bar_active_item_max_width = 0x7f0801ed;

        @DimenRes
        public static final int test_navigation_bar_active_item_min_width = 0x7f0801ee;

        @DimenRes
        public static final int test_navigation_bar_active_text_size = 0x7f0801ef;

        @DimenRes
        public static final int test_navigation_bar_elevation = 0x7f0801f0;

        @DimenRes
        public static final int test_navigation_bar_height = 0x7f0801f1;

        @DimenRes
        public static final int test_navigation_bar_icon_size = 0x7f0801f2;

        @DimenRes
        public static final int test_navigation_bar_item_max_width = 0x7f0801f3;

        @DimenRes
        public static final int test_navigation_bar_item_min_width = 0x7f0801f4;

        @DimenRes
        public static final int test_navigation_bar_label_padding = 0x7f0801f5;

        @DimenRes
        public static final int test_navigation_bar_shadow_height = 0x7f0801f6;

        @DimenRes
        public static final int test_navigation_bar_text_size = 0x7f0801f7;

        @DimenRes
        public static final int text_size_large = 0x7f0801f8;

        @DimenRes
        public static final int timepicker_item_margin = 0x7f0801f9;

        @DimenRes
        public static final int timepicker_item_text_size = 0x7f0801fa;

        @DimenRes
        public static final int timepicker_selected_size = 0x7f0801fb;

        @DimenRes
        public static final int timepicker_selected_text_size = 0x7f0801fc;

        @DimenRes
        public static final int tiny_widget_distance = 0x7f0801fd;

        @DimenRes
        public static final int title_bar_height = 0x7f0801fe;

        @DimenRes
        public static final int title_icon_height = 0x7f0801ff;

        @DimenRes
        public static final int title_icon_width = 0x7f080200;

        @DimenRes
        public static final int title_left_margin = 0x7f080201;

        @DimenRes
        public static final int toast_horizontal_padding = 0x7f080202;

        @DimenRes
        public static final int toast_max_width = 0x7f080203;

        @DimenRes
        public static final int toast_vertical_padding = 0x7f080204;

        @DimenRes
        public static final int tooltip_corner_radius = 0x7f080205;

        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f080206;

        @DimenRes
        public static final int tooltip_margin = 0x7f080207;

        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f080208;

        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f080209;

        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f08020a;

        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f08020b;

        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f08020c;

        /**
         * Highest dimension value, 0x7f08020d.
         */
        @DimenRes
        public static final int v3_small_font_size = 0x7f08020d;
    }

    /**
     * Drawable ids are written in hex up to 0x7f0905b0 and in decimal from 2131297713 onward.
     * Subtracting 2131296256, which is 0x7f090000, from a decimal value gives its entry part.
     */
    public static final class drawable {

        /**
         * The lowest drawable value here is 0x7f090129, not 0x7f090001. Code must not assume
         * drawable ids start at one.
         */
        @DrawableRes
        public static final int amap_navi_preference_highway_preferred = 0x7f090129;

        @DrawableRes
        public static final int amap_navi_preference_highway_preferred_black = 0x7f09012a;

        @DrawableRes
        public static final int amap_navi_preference_highway_preferred_press = 0x7f09012b;

        @DrawableRes
        public static final int amap_navi_preference_highway_preferred_press_black = 0x7f09012c;

        @DrawableRes
        public static final int amap_navi_preference_highway_preferred_press_white = 0x7f09012d;

        @DrawableRes
        public static final int amap_navi_preference_highway_preferred_white = 0x7f09012e;

        @DrawableRes
        public static final int amap_navi_route_icon_input_add = 0x7f09012f;

        @DrawableRes
        public static final int amap_navi_route_icon_input_add_black = 0x7f090130;

        @DrawableRes
        public static final int amap_navi_route_icon_input_add_black_press = 0x7f090131;

        @DrawableRes
        public static final int amap_navi_route_icon_input_add_pressed = 0x7f090132;

        @DrawableRes
        public static final int amap_navi_route_icon_input_delete = 0x7f090133;

        @DrawableRes
        public static final int amap_navi_route_icon_input_delete_black = 0x7f090134;

        @DrawableRes
        public static final int amap_navi_route_icon_input_delete_pressed = 0x7f090135;

        @DrawableRes
        public static final int amap_navi_route_icon_input_exchange = 0x7f090136;

        @DrawableRes
        public static final int amap_navi_route_icon_input_exchange_blue = 0x7f090137;

        @DrawableRes
        public static final int amap_navi_route_icon_input_exchange_blue_press = 0x7f090138;

        @DrawableRes
        public static final int amap_navi_route_icon_input_exchange_pressed = 0x7f090139;

        @DrawableRes
        public static final int amap_navi_route_recalculate = 0x7f09013a;

        @DrawableRes
        public static final int amap_navi_route_strategy = 0x7f09013b;

        @DrawableRes
        public static final int amap_navi_traffic_off = 0x7f09013c;

        @DrawableRes
        public static final int amap_navi_traffic_on = 0x7f09013d;

        @DrawableRes
        public static final int amap_navi_vector3d_arrow_in = 0x7f09013e;

        @DrawableRes
        public static final int app_btn_off = 0x7f09013f;

        @DrawableRes
        public static final int app_btn_on = 0x7f090140;

        @DrawableRes
        public static final int app_lab_speech = 0x7f090141;

        @DrawableRes
        public static final int app_layer_thematic_bingzai = 0x7f090142;

        @DrawableRes
        public static final int app_layer_thematic_fengsu = 0x7f090143;

        @DrawableRes
        public static final int app_layer_thematic_grid = 0x7f090144;

        @DrawableRes
        public static final int app_layer_thematic_huozai = 0x7f090145;

        @DrawableRes
        public static final int app_layer_thematic_leihai = 0x7f090146;

        @DrawableRes
        public static final int app_layer_thematic_wuqu = 0x7f090147;

        @DrawableRes
        public static final int app_maplayer_manager_2d = 0x7f090148;

        @DrawableRes
        public static final int app_maplayer_manager_2d_hl = 0x7f090149;

        @DrawableRes
        public static final int app_maplayer_manager_sate = 0x7f09014a;

        @DrawableRes
        public static final int app_maplayer_manager_sate_hl = 0x7f09014b;

        @DrawableRes
        public static final int arrow_line_normal = 0x7f09014c;

        /**
         * avd_hide_password is 0x7f09014d and avd_show_password is 0x7f09014e. The names split at
         * 'h' versus 's'.
         */
        @DrawableRes
        public static final int avd_hide_password = 0x7f09014d;

        @DrawableRes
        public static final int avd_show_password = 0x7f09014e;

        @DrawableRes
        public static final int b1 = 0x7f09014f;

        @DrawableRes
        public static final int b2 = 0x7f090150;

        @DrawableRes
        public static final int b_poi_hl = 0x7f090151;

        @DrawableRes
        public static final int back = 0x7f090152;

        @DrawableRes
        public static final int bd = 0x7f090153;

        @DrawableRes
        public static final int bd_selected = 0x7f090154;

        @DrawableRes
        public static final int bds_user_location = 0x7f090155;

        @DrawableRes
        public static final int bdz = 0x7f090156;

        @DrawableRes
        public static final int beidou_ganta = 0x7f090157;

        @DrawableRes
        public static final int beidou_ganta1 = 0x7f090158;

        @DrawableRes
        public static final int beidou_ganta2 = 0x7f090159;

        @DrawableRes
        public static final int beidou_ganta3 = 0x7f09015a;

        @DrawableRes
        public static final int bg_common_toast = 0x7f09015b;

        @DrawableRes
        public static final int bg_dialog_left_white = 0x7f09015c;

        @DrawableRes
        public static final int bg_dialog_right_white = 0x7f09015d;

        @DrawableRes
        public static final int bg_dotted_hline = 0x7f09015e;

        @DrawableRes
        public static final int bg_dotted_vline = 0x7f09015f;

        @DrawableRes
        public static final int bg_f5 = 0x7f090160;

        @DrawableRes
        public static final int bg_round_rect_black = 0x7f090161;

        @DrawableRes
        public static final int bg_round_rect_blue = 0x7f090162;

        @DrawableRes
        public static final int bg_round_rect_empty_blue = 0x7f090163;

        @DrawableRes
        public static final int bg_round_rect_half_white = 0x7f090164;

        @DrawableRes
        public static final int bg_round_rect_red = 0x7f090165;

        @DrawableRes
        public static final int bg_round_rect_white = 0x7f090166;

        @DrawableRes
        public static final int bg_round_rect_white2 = 0x7f090167;

        @DrawableRes
        public static final int bg_round_white = 0x7f090168;

        @DrawableRes
        public static final int bg_route_car_result_tab = 0x7f090169;

        @DrawableRes
        public static final int bg_route_header = 0x7f09016a;

        @DrawableRes
        public static final int bg_route_result_rect = 0x7f09016b;

        @DrawableRes
        public static final int bg_shadow_rect = 0x7f09016c;

        @DrawableRes
        public static final int bitmap_dotte_line = 0x7f09016d;

        @DrawableRes
        public static final int bktile = 0x7f09016e;

        @DrawableRes
        public static final int bktile_n = 0x7f09016f;

        @DrawableRes
        public static final int bmskin_icon_home_route_btn_selector = 0x7f090170;

        @DrawableRes
        public static final int bmskin_icon_home_route_normal = 0x7f090171;

        @DrawableRes
        public static final int board_list_content_bg = 0x7f090172;

        @DrawableRes
        public static final int board_list_content_hl = 0x7f090173;

        @DrawableRes
        public static final int bottom_vr = 0x7f090174;

        @DrawableRes
        public static final int breath_blue = 0x7f090175;

        @DrawableRes
        public static final int btn_bg = 0x7f090176;

        @DrawableRes
        public static final int btn_broadcast_concise_day = 0x7f090177;

        @DrawableRes
        public static final int btn_broadcast_concise_day_selected = 0x7f090178;

        @DrawableRes
        public static final int btn_broadcast_concise_night = 0x7f090179;

        @DrawableRes
        public static final int btn_broadcast_concise_night_selected = 0x7f09017a;

        @DrawableRes
        public static final int btn_broadcast_detail_day = 0x7f09017b;

        @DrawableRes
        public static final int btn_broadcast_detail_day_selected = 0x7f09017c;

        @DrawableRes
        public static final int btn_broadcast_detail_night = 0x7f09017d;

        @DrawableRes
        public static final int btn_broadcast_detail_night_selected = 0x7f09017e;

        @DrawableRes
        public static final int btn_broadcast_silence_day = 0x7f09017f;

        @DrawableRes
        public static final int btn_broadcast_silence_night = 0x7f090180;

        @DrawableRes
        public static final int btn_broadcast_silence_selected = 0x7f090181;

        @DrawableRes
        public static final int btn_checkbox_checked_mtrl = 0x7f090182;

        @DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f090183;

        @DrawableRes
        public static final int btn_checkbox_unchecked_mtrl = 0x7f090184;

        @DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f090185;

        @DrawableRes
        public static final int btn_connect = 0x7f090186;

        @DrawableRes
        public static final int btn_e_net = 0x7f090187;

        @DrawableRes
        public static final int btn_fav_set_tag = 0x7f090188;

        @DrawableRes
        public static final int btn_loc_mode = 0x7f090189;

        @DrawableRes
        public static final int btn_map_voice = 0x7f09018a;

        /**
         * btn_radio_off_mtrl is 0x7f09018b and btn_radio_off_to_on_mtrl_animation is 0x7f09018c.
         * btn_radio_on_mtrl is 0x7f09018d and btn_radio_on_to_off_mtrl_animation is 0x7f09018e.
         * "off" sorts before "on".
         */
        @DrawableRes
        public static final int btn_radio_off_mtrl = 0x7f09018b;

        @DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f09018c;

        @DrawableRes
        public static final int btn_radio_on_mtrl = 0x7f09018d;

        @DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f09018e;

        @DrawableRes
        public static final int btn_radius_black_bg = 0x7f09018f;

        @DrawableRes
        public static final int btn_radius_theme_white = 0x7f090190;

        @DrawableRes
        public static final int btn_radius_yellow_bg = 0x7f090191;

        @DrawableRes
        public static final int bubble_car_ferry = 0x7f090192;

        @DrawableRes
        public static final int bubble_end = 0x7f090193;

        @DrawableRes
        public static final int bubble_mid = 0x7f090194;

        /**
         * bubble_midd is 0x7f090195, bubble_midd1 to bubble_midd3_can_del take 0x7f090196 to
         * 0x7f09019b, and bubble_midd_can_del is 0x7f09019c. Digits sort before '_', so the
         * bare-suffix form with _can_del lands last.
         */
        @DrawableRes
        public static final int bubble_midd = 0x7f090195;

        @DrawableRes
        public static final int bubble_midd1 = 0x7f090196;

        @DrawableRes
        public static final int bubble_midd1_can_del = 0x7f090197;

        @DrawableRes
        public static final int bubble_midd2 = 0x7f090198;

        @DrawableRes
        public static final int bubble_midd2_can_del = 0x7f090199;

        @DrawableRes
        public static final int bubble_midd3 = 0x7f09019a;

        @DrawableRes
        public static final int bubble_midd3_can_del = 0x7f09019b;

        @DrawableRes
        public static final int bubble_midd_can_del = 0x7f09019c;

        @DrawableRes
        public static final int bubble_navi_end = 0x7f09019d;

        @DrawableRes
        public static final int bubble_shadow = 0x7f09019e;

        @DrawableRes
        public static final int bubble_start = 0x7f09019f;

        @DrawableRes
        public static final int building = 0x7f0901a0;

        @DrawableRes
        public static final int bus_gif = 0x7f0901a1;

        @DrawableRes
        public static final int bus_map_back = 0x7f0901a2;

        @DrawableRes
        public static final int bus_result_item_main_des_next = 0x7f0901a3;

        @DrawableRes
        public static final int bus_result_item_real_time_point = 0x7f0901a4;

        @DrawableRes
        public static final int bus_result_item_sub_des_point = 0x7f0901a5;

        @DrawableRes
        public static final int bus_result_item_type_bkg = 0x7f0901a6;

        @DrawableRes
        public static final int bus_stop = 0x7f0901a7;

        @DrawableRes
        public static final int bus_temporary_change_down = 0x7f0901a8;

        @DrawableRes
        public static final int bus_temporary_change_tip = 0x7f0901a9;

        @DrawableRes
        public static final int bus_temporary_change_up = 0x7f0901aa;

        @DrawableRes
        public static final int bus_trip_next_icon = 0x7f0901ab;

        @DrawableRes
        public static final int bus_trip_point_icon = 0x7f0901ac;

        @DrawableRes
        public static final int bus_trip_real_time_icon = 0x7f0901ad;

        @DrawableRes
        public static final int busfoot_filter_ic_bg_selector = 0x7f0901ae;

        @DrawableRes
        public static final int c6 = 0x7f0901af;

        @DrawableRes
        public static final int c7 = 0x7f0901b0;

        @DrawableRes
        public static final int c8 = 0x7f0901b1;

        @DrawableRes
        public static final int c9 = 0x7f0901b2;

        @DrawableRes
        public static final int cameraicon = 0x7f0901b3;

        @DrawableRes
        public static final int car = 0x7f0901b4;

        @DrawableRes
        public static final int car_1 = 0x7f0901b5;

        @DrawableRes
        public static final int car_2 = 0x7f0901b6;

        @DrawableRes
        public static final int car_around_search_lesstime = 0x7f0901b7;

        @DrawableRes
        public static final int car_around_search_lesstime_hl = 0x7f0901b8;

        @DrawableRes
        public static final int car_around_search_lesstime_hl_night = 0x7f0901b9;

        @DrawableRes
        public static final int car_around_search_lesstime_night = 0x7f0901ba;

        @DrawableRes
        public static final int car_navi_around_search_shadow = 0x7f0901bb;

        @DrawableRes
        public static final int car_navi_nerid = 0x7f0901bc;

        @DrawableRes
        public static final int caricon = 0x7f0901bd;

        @DrawableRes
        public static final int city_save_background = 0x7f0901be;

        @DrawableRes
        public static final int cl = 0x7f0901bf;

        @DrawableRes
        public static final int cl_selected = 0x7f0901c0;

        @DrawableRes
        public static final int close_log = 0x7f0901c1;

        @DrawableRes
        public static final int collect_add = 0x7f0901c2;

        @DrawableRes
        public static final int collect_back = 0x7f0901c3;

        @DrawableRes
        public static final int collect_clear = 0x7f0901c4;

        @DrawableRes
        public static final int collect_company = 0x7f0901c5;

        @DrawableRes
        public static final int collect_home = 0x7f0901c6;

        @DrawableRes
        public static final int collect_item_icon = 0x7f0901c7;

        @DrawableRes
        public static final int collect_more = 0x7f0901c8;

        @DrawableRes
        public static final int collection_selector = 0x7f0901c9;

        @DrawableRes
        public static final int common_bar_bg = 0x7f0901ca;

        @DrawableRes
        public static final int common_btn_bg = 0x7f0901cb;

        @DrawableRes
        public static final int common_icon_call = 0x7f0901cc;

        @DrawableRes
        public static final int common_icon_location = 0x7f0901cd;

        @DrawableRes
        public static final int common_icon_pyq = 0x7f0901ce;

        @DrawableRes
        public static final int common_icon_qq = 0x7f0901cf;

        @DrawableRes
        public static final int common_icon_user = 0x7f0901d0;

        @DrawableRes
        public static final int common_icon_wb = 0x7f0901d1;

        @DrawableRes
        public static final int common_icon_wx = 0x7f0901d2;

        @DrawableRes
        public static final int common_litblack_right_arrow = 0x7f0901d3;

        @DrawableRes
        public static final int common_progressbar = 0x7f0901d4;

        @DrawableRes
        public static final int common_search_btn_disable = 0x7f0901d5;

        @DrawableRes
        public static final int common_search_btn_normal = 0x7f0901d6;

        @DrawableRes
        public static final int common_search_btn_pressed = 0x7f0901d7;

        @DrawableRes
        public static final int common_search_btn_selector = 0x7f0901d8;

        @DrawableRes
        public static final int common_tab_btn_left = 0x7f0901d9;

        @DrawableRes
        public static final int common_tab_btn_left_hl = 0x7f0901da;

        @DrawableRes
        public static final int common_tab_btn_mid = 0x7f0901db;

        @DrawableRes
        public static final int common_tab_btn_mid_hl = 0x7f0901dc;

        @DrawableRes
        public static final int common_tab_btn_right = 0x7f0901dd;

        @DrawableRes
        public static final int common_tab_btn_right_hl = 0x7f0901de;

        @DrawableRes
        public static final int common_tital_bar_back = 0x7f0901df;

        @DrawableRes
        public static final int common_tital_bar_back_p = 0x7f0901e0;

        @DrawableRes
        public static final int common_title_btn_white_disable = 0x7f0901e1;

        @DrawableRes
        public static final int common_title_btn_white_normal = 0x7f0901e2;

        @DrawableRes
        public static final int common_title_btn_white_pressed = 0x7f0901e3;

        @DrawableRes
        public static final int common_title_map = 0x7f0901e4;

        @DrawableRes
        public static final int common_titlebar_back_blue = 0x7f0901e5;

        @DrawableRes
        public static final int common_titlebar_back_default = 0x7f0901e6;

        @DrawableRes
        public static final int common_titlebar_back_white = 0x7f0901e7;

        @DrawableRes
        public static final int common_white_btn_selector = 0x7f0901e8;

        @DrawableRes
        public static final int compass_east = 0x7f0901e9;

        @DrawableRes
        public static final int compass_line = 0x7f0901ea;

        @DrawableRes
        public static final int compass_north = 0x7f0901eb;

        @DrawableRes
        public static final int compass_south = 0x7f0901ec;

        @DrawableRes
        public static final int compass_west = 0x7f0901ed;

        @DrawableRes
        public static final int congestion_bubble_right_bottom = 0x7f0901ee;

        @DrawableRes
        public static final int connect = 0x7f0901ef;

        @DrawableRes
        public static final int connect_ = 0x7f0901f0;

        @DrawableRes
        public static final int connect_off = 0x7f0901f1;

        /**
         * The cruise_ drawables run from 0x7f0901f2 here to cruise_wind_area at 0x7f090212. That
         * is 0x212 - 0x1f2 + 1 = 33 consecutive values, one per field.
         */
        @DrawableRes
        public static final int cruise_accident_prone = 0x7f0901f2;

        @DrawableRes
        public static final int cruise_around = 0x7f0901f3;

        @DrawableRes
        public static final int cruise_around_left = 0x7f0901f4;

        @DrawableRes
        public static final int cruise_around_right = 0x7f0901f5;

        @DrawableRes
        public static final int cruise_both_sides_narrow = 0x7f0901f6;

        @DrawableRes
        public static final int cruise_car_intersect_left = 0x7f0901f7;

        @DrawableRes
        public static final int cruise_car_intersect_right = 0x7f0901f8;

        @DrawableRes
        public static final int cruise_continue_detour = 0x7f0901f9;

        @DrawableRes
        public static final int cruise_danger = 0x7f0901fa;

        @DrawableRes
        public static final int cruise_donward_slope = 0x7f0901fb;

        @DrawableRes
        public static final int cruise_ferry = 0x7f0901fc;

        @DrawableRes
        public static final int cruise_ground_slippery = 0x7f0901fd;

        @DrawableRes
        public static final int cruise_keeper_railway_crossing = 0x7f0901fe;

        @DrawableRes
        public static final int cruise_mountain_danger_left = 0x7f0901ff;

        @DrawableRes
        public static final int cruise_mountain_danger_right = 0x7f090200;

        @DrawableRes
        public static final int cruise_narrow_bridge = 0x7f090201;

        @DrawableRes
        public static final int cruise_narrow_left_side = 0x7f090202;

        @DrawableRes
        public static final int cruise_narrow_right_side = 0x7f090203;

        @DrawableRes
        public static final int cruise_no_passing = 0x7f090204;

        @DrawableRes
        public static final int cruise_nokeeper_railway_crossing = 0x7f090205;

        @DrawableRes
        public static final int cruise_reverse_detour = 0x7f090206;

        @DrawableRes
        public static final int cruise_rock_fall_left = 0x7f090207;

        @DrawableRes
        public static final int cruise_rock_fall_right = 0x7f090208;

        @DrawableRes
        public static final int cruise_rough_road = 0x7f090209;

        @DrawableRes
        public static final int cruise_sharp_turn_left = 0x7f09020a;

        @DrawableRes
        public static final int cruise_sharp_turn_right = 0x7f09020b;

        @DrawableRes
        public static final int cruise_slow_down = 0x7f09020c;

        @DrawableRes
        public static final int cruise_through_school = 0x7f09020d;

        @DrawableRes
        public static final int cruise_through_village = 0x7f09020e;

        @DrawableRes
        public static final int cruise_tunnel = 0x7f09020f;

        @DrawableRes
        public static final int cruise_upward_slope = 0x7f090210;

        @DrawableRes
        public static final int cruise_water_road = 0x7f090211;

        @DrawableRes
        public static final int cruise_wind_area = 0x7f090212;

        @DrawableRes
        public static final int custtexture = 0x7f090213;

        @DrawableRes
        public static final int custtexture_aolr = 0x7f090214;

        @DrawableRes
        public static final int custtexture_bad = 0x7f090215;

        @DrawableRes
        public static final int custtexture_grayred = 0x7f090216;

        @DrawableRes
        public static final int custtexture_green = 0x7f090217;

        @DrawableRes
        public static final int custtexture_no = 0x7f090218;

        @DrawableRes
        public static final int custtexture_slow = 0x7f090219;

        @DrawableRes
        public static final int day_drawer_icon_check = 0x7f09021a;

        @DrawableRes
        public static final int day_drawer_icon_uncheck = 0x7f09021b;

        @DrawableRes
        public static final int default_carreport_bubble = 0x7f09021c;

        @DrawableRes
        public static final int default_common_carlocation_compass = 0x7f09021d;

        @DrawableRes
        public static final int default_common_carlocation_compass_east_day = 0x7f09021e;

        @DrawableRes
        public static final int default_common_carlocation_compass_east_night = 0x7f09021f;

        @DrawableRes
        public static final int default_common_carlocation_compass_night = 0x7f090220;

        @DrawableRes
        public static final int default_common_carlocation_compass_nouth_day = 0x7f090221;

        @DrawableRes
        public static final int default_common_carlocation_compass_nouth_night = 0x7f090222;

        @DrawableRes
        public static final int default_common_carlocation_compass_south_day = 0x7f090223;

        @DrawableRes
        public static final int default_common_carlocation_compass_south_night = 0x7f090224;

        @DrawableRes
        public static final int default_common_carlocation_compass_west_day = 0x7f090225;

        @DrawableRes
        public static final int default_common_carlocation_compass_west_night = 0x7f090226;

        @DrawableRes
        public static final int default_common_route_foot_greenpoint = 0x7f090227;

        @DrawableRes
        public static final int default_generalsearch_sugg_searchicon_normal = 0x7f090228;

        @DrawableRes
        public static final int default_layer_texture_roadclose_normal = 0x7f090229;

        @DrawableRes
        public static final int default_navi_atm_highlighted = 0x7f09022a;

        @DrawableRes
        public static final int default_navi_atm_normal = 0x7f09022b;

        @DrawableRes
        public static final int default_navi_checkpoint_bg_far = 0x7f09022c;

        @DrawableRes
        public static final int default_navi_checkpoint_bg_near = 0x7f09022d;

        @DrawableRes
        public static final int default_navi_checkpoint_icon = 0x7f09022e;

        @DrawableRes
        public static final int default_navi_electric_highlighted = 0x7f09022f;

        @DrawableRes
        public static final int default_navi_electric_normal = 0x7f090230;

        @DrawableRes
        public static final int default_navi_gas_highlighted = 0x7f090231;

        @DrawableRes
        public static final int default_navi_gas_normal = 0x7f090232;

        /**
         * default_navi_layer_bus_0, _1, _2 and _4 take 0x7f090233 to 0x7f090236. The suffixes skip
         * 3 while the values do not, so a suffix cannot be used to compute a value.
         */
        @DrawableRes
        public static final int default_navi_layer_bus_0 = 0x7f090233;

        @DrawableRes
        public static final int default_navi_layer_bus_1 = 0x7f090234;

        @DrawableRes
        public static final int default_navi_layer_bus_2 = 0x7f090235;

        @DrawableRes
        public static final int default_navi_layer_bus_4 = 0x7f090236;

        @DrawableRes
        public static final int default_navi_layer_camera_0 = 0x7f090237;

        @DrawableRes
        public static final int default_navi_layer_camera_1 = 0x7f090238;

        @DrawableRes
        public static final int default_navi_layer_camera_2 = 0x7f090239;

        @DrawableRes
        public static final int default_navi_layer_camera_4 = 0x7f09023a;

        @DrawableRes
        public static final int default_navi_layer_emergency_0 = 0x7f09023b;

        @DrawableRes
        public static final int default_navi_layer_emergency_1 = 0x7f09023c;

        @DrawableRes
        public static final int default_navi_layer_emergency_2 = 0x7f09023d;

        @DrawableRes
        public static final int default_navi_layer_emergency_4 = 0x7f09023e;

        @DrawableRes
        public static final int default_navi_layer_light_0 = 0x7f09023f;

        @DrawableRes
        public static final int default_navi_layer_light_1 = 0x7f090240;

        @DrawableRes
        public static final int default_navi_layer_light_2 = 0x7f090241;

        @DrawableRes
        public static final int default_navi_layer_light_4 = 0x7f090242;

        @DrawableRes
        public static final int default_navi_layer_speed_additional = 0x7f090243;

        @DrawableRes
        public static final int default_navi_layer_speed_left = 0x7f090244;

        @DrawableRes
        public static final int default_navi_layer_speed_normal = 0x7f090245;

        @DrawableRes
        public static final int default_navi_layer_speed_right = 0x7f090246;

        @DrawableRes
        public static final int default_navi_layer_test_speed_0 = 0x7f090247;

        @DrawableRes
        public static final int default_navi_layer_test_speed_1 = 0x7f090248;

        @DrawableRes
        public static final int default_navi_layer_test_speed_2 = 0x7f090249;

        @DrawableRes
        public static final int default_navi_layer_test_speed_4 = 0x7f09024a;

        @DrawableRes
        public static final int default_navi_layer_unemergency_0 = 0x7f09024b;

        @DrawableRes
        public static final int default_navi_layer_unemergency_1 = 0x7f09024c;

        /**
         * default_navi_layer_unemergency_2 is 0x7f09024d, and the next field, ns_bg_night, is
         * 0x7f09048c. Drawable values are not contiguous across this point, so there is no fixed
         * offset between the two parts.
         */
        @DrawableRes
        public static final int default_navi_layer_unemergency_2 = 0x7f09024d;

        /**
         * The ns_ drawables run from 0x7f09048c here to ns_routing_preference_night at 0x7f0904c3.
         * That is 0x4c3 - 0x48c + 1 = 56 consecutive values.
         */
        @DrawableRes
        public static final int ns_bg_night = 0x7f09048c;

        @DrawableRes
        public static final int ns_day_night_mode = 0x7f09048d;

        @DrawableRes
        public static final int ns_day_night_mode_night = 0x7f09048e;

        @DrawableRes
        public static final int ns_navigation_mode = 0x7f09048f;

        @DrawableRes
        public static final int ns_navigation_mode_night = 0x7f090490;

        @DrawableRes
        public static final int ns_perimeter_normal = 0x7f090491;

        @DrawableRes
        public static final int ns_perimeter_normal_disabled = 0x7f090492;

        @DrawableRes
        public static final int ns_perimeter_selected = 0x7f090493;

        @DrawableRes
        public static final int ns_perimeter_selector = 0x7f090494;

        @DrawableRes
        public static final int ns_perimeter_square_night = 0x7f090495;

        @DrawableRes
        public static final int ns_perimeter_square_night_disabled = 0x7f090496;

        @DrawableRes
        public static final int ns_perimeter_square_night_pressed = 0x7f090497;

        @DrawableRes
        public static final int ns_perimeter_square_night_selector = 0x7f090498;

        @DrawableRes
        public static final int ns_perimeter_square_normal = 0x7f090499;

        @DrawableRes
        public static final int ns_perimeter_square_normal_disabled = 0x7f09049a;

        @DrawableRes
        public static final int ns_perimeter_square_normal_pressed = 0x7f09049b;

        @DrawableRes
        public static final int ns_perimeter_square_selected = 0x7f09049c;

        @DrawableRes
        public static final int ns_perimeter_square_selector = 0x7f09049d;

        @DrawableRes
        public static final int ns_preference_avoid_fee_black = 0x7f09049e;

        @DrawableRes
        public static final int ns_preference_avoid_fee_gray = 0x7f09049f;

        @DrawableRes
        public static final int ns_preference_avoid_fee_white = 0x7f0904a0;

        @DrawableRes
        public static final int ns_preference_avoid_highway_black = 0x7f0904a1;

        @DrawableRes
        public static final int ns_preference_avoid_highway_gray = 0x7f0904a2;

        @DrawableRes
        public static final int ns_preference_avoid_highway_white = 0x7f0904a3;

        @DrawableRes
        public static final int ns_preference_congestion_day = 0x7f0904a4;

        @DrawableRes
        public static final int ns_preference_congestion_night = 0x7f0904a5;

        @DrawableRes
        public static final int ns_preference_congestion_selected = 0x7f0904a6;

        @DrawableRes
        public static final int ns_preference_highway_preferred_black = 0x7f0904a7;

        @DrawableRes
        public static final int ns_preference_highway_preferred_gray = 0x7f0904a8;

        @DrawableRes
        public static final int ns_preference_highway_preferred_white = 0x7f0904a9;

        @DrawableRes
        public static final int ns_radio_group2_selector = 0x7f0904aa;

        @DrawableRes
        public static final int ns_radio_group_perimeter = 0x7f0904ab;

        @DrawableRes
        public static final int ns_radio_group_selected = 0x7f0904ac;

        @DrawableRes
        public static final int ns_radio_group_selected_disabled = 0x7f0904ad;

        @DrawableRes
        public static final int ns_route_preference_avoid_fee_checked = 0x7f0904ae;

        @DrawableRes
        public static final int ns_route_preference_avoid_fee_night = 0x7f0904af;

        @DrawableRes
        public static final int ns_route_preference_avoid_fee_night_selector = 0x7f0904b0;

        @DrawableRes
        public static final int ns_route_preference_avoid_fee_normal = 0x7f0904b1;

        @DrawableRes
        public static final int ns_route_preference_avoid_fee_selector = 0x7f0904b2;

        @DrawableRes
        public static final int ns_route_preference_avoid_highway_checked = 0x7f0904b3;

        @DrawableRes
        public static final int ns_route_preference_avoid_highway_night = 0x7f0904b4;

        @DrawableRes
        public static final int ns_route_preference_avoid_highway_night_selector = 0x7f0904b5;

        @DrawableRes
        public static final int ns_route_preference_avoid_highway_normal = 0x7f0904b6;

        @DrawableRes
        public static final int ns_route_preference_avoid_highway_selector = 0x7f0904b7;

        @DrawableRes
        public static final int ns_route_preference_avoid_jam_checked = 0x7f0904b8;

        @DrawableRes
        public static final int ns_route_preference_avoid_jam_disabled = 0x7f0904b9;

        @DrawableRes
        public static final int ns_route_preference_avoid_jam_night = 0x7f0904ba;

        @DrawableRes
        public static final int ns_route_preference_avoid_jam_normal = 0x7f0904bb;

        @DrawableRes
        public static final int ns_route_preference_avoid_jam_selector = 0x7f0904bc;

        @DrawableRes
        public static final int ns_route_preference_highway_preferred_checked = 0x7f0904bd;

        @DrawableRes
        public static final int ns_route_preference_highway_preferred_night = 0x7f0904be;

        @DrawableRes
        public static final int ns_route_preference_highway_preferred_night_selector = 0x7f0904bf;

        @DrawableRes
        public static final int ns_route_preference_highway_preferred_normal = 0x7f0904c0;

        @DrawableRes
        public static final int ns_route_preference_highway_preferred_selector = 0x7f0904c1;

        @DrawableRes
        public static final int ns_routing_preference = 0x7f0904c2;

        @DrawableRes
        public static final int ns_routing_preference_night = 0x7f0904c3;

        /**
         * The offline_ drawables run from 0x7f0904c4 here to offline_titlebar_return at
         * 0x7f0904ec. That is 0x4ec - 0x4c4 + 1 = 41 values.
         */
        @DrawableRes
        public static final int offline_bg_dialog_left_white = 0x7f0904c4;

        @DrawableRes
        public static final int offline_bg_dialog_right_white = 0x7f0904c5;

        @DrawableRes
        public static final int offline_bg_progressbar = 0x7f0904c6;

        @DrawableRes
        public static final int offline_bg_round_white = 0x7f0904c7;

        @DrawableRes
        public static final int offline_btn_right = 0x7f0904c8;

        @DrawableRes
        public static final int offline_del = 0x7f0904c9;

        @DrawableRes
        public static final int offline_down_city_bottom_shader_img = 0x7f0904ca;

        @DrawableRes
        public static final int offline_down_city_up_shader_img = 0x7f0904cb;

        @DrawableRes
        public static final int offline_down_progressbar_bg = 0x7f0904cc;

        @DrawableRes
        public static final int offline_download_bottom_view_bg = 0x7f0904cd;

        @DrawableRes
        public static final int offline_download_btn_blue = 0x7f0904ce;

        @DrawableRes
        public static final int offline_download_btn_blue_normal = 0x7f0904cf;

        @DrawableRes
        public static final int offline_download_btn_blue_pressed = 0x7f0904d0;

        @DrawableRes
        public static final int offline_download_btn_gray = 0x7f0904d1;

        @DrawableRes
        public static final int offline_download_btn_gray_normal = 0x7f0904d2;

        @DrawableRes
        public static final int offline_download_btn_gray_pressed = 0x7f0904d3;

        @DrawableRes
        public static final int offline_left_checked = 0x7f0904d4;

        @DrawableRes
        public static final int offline_left_normal = 0x7f0904d5;

        @DrawableRes
        public static final int offline_mid_checked = 0x7f0904d6;

        @DrawableRes
        public static final int offline_mid_normal = 0x7f0904d7;

        @DrawableRes
        public static final int offline_progress_horizontal = 0x7f0904d8;

        @DrawableRes
        public static final int offline_progress_indeterminate_horizontal = 0x7f0904d9;

        @DrawableRes
        public static final int offline_progress_medium_white = 0x7f0904da;

        @DrawableRes
        public static final int offline_progressbar_indeterminate1 = 0x7f0904db;

        @DrawableRes
        public static final int offline_progressbar_indeterminate2 = 0x7f0904dc;

        @DrawableRes
        public static final int offline_progressbar_indeterminate3 = 0x7f0904dd;

        @DrawableRes
        public static final int offline_question = 0x7f0904de;

        @DrawableRes
        public static final int offline_refresh_top = 0x7f0904df;

        @DrawableRes
        public static final int offline_right_checked = 0x7f0904e0;

        @DrawableRes
        public static final int offline_right_normal = 0x7f0904e1;

        @DrawableRes
        public static final int offline_search_clear = 0x7f0904e2;

        @DrawableRes
        public static final int offline_search_edit = 0x7f0904e3;

        @DrawableRes
        public static final int offline_search_light = 0x7f0904e4;

        @DrawableRes
        public static final int offline_spinner_white_48 = 0x7f0904e5;

        @DrawableRes
        public static final int offline_start = 0x7f0904e6;

        @DrawableRes
        public static final int offline_state_down = 0x7f0904e7;

        @DrawableRes
        public static final int offline_state_undown = 0x7f0904e8;

        @DrawableRes
        public static final int offline_stop = 0x7f0904e9;

        @DrawableRes
        public static final int offline_tips = 0x7f0904ea;

        @DrawableRes
        public static final int offline_titlebar_back_default = 0x7f0904eb;

        @DrawableRes
        public static final int offline_titlebar_return = 0x7f0904ec;

        /**
         * offlinearrow_down, at 0x7f0904ed, follows all offline_ names because '_' (0x5f) sorts
         * before 'a' (0x61).
         */
        @DrawableRes
        public static final int offlinearrow_down = 0x7f0904ed;

        @DrawableRes
        public static final int offlinearrow_download = 0x7f0904ee;

        @DrawableRes
        public static final int offlinearrow_downloading = 0x7f0904ef;

        @DrawableRes
        public static final int offlinearrow_right = 0x7f0904f0;

        @DrawableRes
        public static final int open_log = 0x7f0904f1;

        @DrawableRes
        public static final int overall_view_layer = 0x7f0904f2;

        @DrawableRes
        public static final int overlay_breathe_white = 0x7f0904f3;

        @DrawableRes
        public static final int overlay_car_gray = 0x7f0904f4;

        @DrawableRes
        public static final int overlay_car_gray2 = 0x7f0904f5;

        @DrawableRes
        public static final int overlay_car_gray3 = 0x7f0904f6;

        @DrawableRes
        public static final int overlay_car_white = 0x7f0904f7;

        @DrawableRes
        public static final int overlay_car_white2 = 0x7f0904f8;

        @DrawableRes
        public static final int overlay_car_white3 = 0x7f0904f9;

        @DrawableRes
        public static final int overlay_car_white_full = 0x7f0904fa;

        @DrawableRes
        public static final int overlay_car_white_full_gray = 0x7f0904fb;

        @DrawableRes
        public static final int overlay_point_end = 0x7f0904fc;

        @DrawableRes
        public static final int panorama_icon = 0x7f0904fd;

        @DrawableRes
        public static final int panorama_thumbnail_default = 0x7f0904fe;

        @DrawableRes
        public static final int permission_background_border = 0x7f0904ff;

        @DrawableRes
        public static final int permission_button_blue_border = 0x7f090500;

        @DrawableRes
        public static final int permission_button_border = 0x7f090501;

        @DrawableRes
        public static final int picture = 0x7f090502;

        @DrawableRes
        public static final int poi_class_icon_bank = 0x7f090503;

        @DrawableRes
        public static final int poi_class_icon_bus = 0x7f090504;

        @DrawableRes
        public static final int poi_class_icon_food = 0x7f090505;

        @DrawableRes
        public static final int poi_class_icon_gas_station = 0x7f090506;

        @DrawableRes
        public static final int poi_class_icon_hotel = 0x7f090507;

        @DrawableRes
        public static final int poi_class_icon_life = 0x7f090508;

        @DrawableRes
        public static final int poi_class_icon_more = 0x7f090509;

        @DrawableRes
        public static final int poi_class_icon_movie = 0x7f09050a;

        @DrawableRes
        public static final int poi_class_icon_parking = 0x7f09050b;

        @DrawableRes
        public static final int poi_class_icon_scenic_spot = 0x7f09050c;

        @DrawableRes
        public static final int poi_class_icon_selling_area = 0x7f09050d;

        @DrawableRes
        public static final int poi_detail_bg = 0x7f09050e;

        @DrawableRes
        public static final int poi_detail_search_item = 0x7f09050f;

        @DrawableRes
        public static final int poi_detail_sticky_view_close = 0x7f090510;

        @DrawableRes
        public static final int poi_detail_top_bitmap_back = 0x7f090511;

        @DrawableRes
        public static final int poi_detail_up_icon = 0x7f090512;

        @DrawableRes
        public static final int poi_list_call_btn_txt_color = 0x7f090513;

        @DrawableRes
        public static final int poi_list_item_img_default = 0x7f090514;

        @DrawableRes
        public static final int poi_share_icon = 0x7f090515;

        @DrawableRes
        public static final int prefer_setting_btn_off = 0x7f090516;

        @DrawableRes
        public static final int prefer_setting_btn_off_night = 0x7f090517;

        @DrawableRes
        public static final int prefer_setting_btn_on = 0x7f090518;

        @DrawableRes
        public static final int prefer_setting_btn_on_night = 0x7f090519;

        @DrawableRes
        public static final int progress_bar_drawable = 0x7f09051a;

        @DrawableRes
        public static final int progress_bar_states = 0x7f09051b;

        @DrawableRes
        public static final int progress_fund_detail = 0x7f09051c;

        @DrawableRes
        public static final int progressbar_horizontal = 0x7f09051d;

        @DrawableRes
        public static final int pv_drawer_icon = 0x7f09051e;

        @DrawableRes
        public static final int qq_login = 0x7f09051f;

        @DrawableRes
        public static final int r1 = 0x7f090520;

        @DrawableRes
        public static final int radar = 0x7f090521;

        @DrawableRes
        public static final int radius_border_bg_blue = 0x7f090522;

        @DrawableRes
        public static final int rating_bar = 0x7f090523;

        @DrawableRes
        public static final int real_bus_icon = 0x7f090524;

        @DrawableRes
        public static final int refresh_top = 0x7f090525;

        @DrawableRes
        public static final int ride_1 = 0x7f090526;

        @DrawableRes
        public static final int ride_2 = 0x7f090527;

        @DrawableRes
        public static final int ride_gif = 0x7f090528;

        @DrawableRes
        public static final int rotatingdisk = 0x7f090529;

        @DrawableRes
        public static final int rotatingdisk2 = 0x7f09052a;

        @DrawableRes
        public static final int round_gray = 0x7f09052b;

        @DrawableRes
        public static final int round_rectangle_blue = 0x7f09052c;

        @DrawableRes
        public static final int round_rectangle_white = 0x7f09052d;

        @DrawableRes
        public static final int round_white = 0x7f09052e;

        @DrawableRes
        public static final int route_car_result_map_detail = 0x7f09052f;

        @DrawableRes
        public static final int route_car_result_map_detail_press = 0x7f090530;

        @DrawableRes
        public static final int route_car_result_map_detail_selector = 0x7f090531;

        @DrawableRes
        public static final int route_car_result_start_navi_invalid = 0x7f090532;

        @DrawableRes
        public static final int route_car_result_start_navi_normal = 0x7f090533;

        @DrawableRes
        public static final int route_car_result_start_navi_pressed = 0x7f090534;

        @DrawableRes
        public static final int route_car_result_start_navi_selector = 0x7f090535;

        @DrawableRes
        public static final int route_car_result_tab_bg = 0x7f090536;

        @DrawableRes
        public static final int route_circle_gray = 0x7f090537;

        @DrawableRes
        public static final int route_circle_green = 0x7f090538;

        @DrawableRes
        public static final int route_circle_red = 0x7f090539;

        @DrawableRes
        public static final int route_content_btn_bg_selector = 0x7f09053a;

        @DrawableRes
        public static final int route_detail_btn_selector_text_color = 0x7f09053b;

        @DrawableRes
        public static final int route_drive_item_bg_selector = 0x7f09053c;

        @DrawableRes
        public static final int route_header_tab_button_selected = 0x7f09053d;

        @DrawableRes
        public static final int route_icon_add = 0x7f09053e;

        @DrawableRes
        public static final int route_icon_bus = 0x7f09053f;

        @DrawableRes
        public static final int route_icon_bus_hl = 0x7f090540;

        @DrawableRes
        public static final int route_icon_car = 0x7f090541;

        @DrawableRes
        public static final int route_icon_car_hl = 0x7f090542;

        @DrawableRes
        public static final int route_icon_detail = 0x7f090543;

        @DrawableRes
        public static final int route_icon_exchange = 0x7f090544;

        @DrawableRes
        public static final int route_icon_gongsi = 0x7f090545;

        @DrawableRes
        public static final int route_icon_guide = 0x7f090546;

        @DrawableRes
        public static final int route_icon_home = 0x7f090547;

        @DrawableRes
        public static final int route_icon_luxian = 0x7f090548;

        @DrawableRes
        public static final int route_icon_onfoot = 0x7f090549;

        @DrawableRes
        public static final int route_icon_onfoot_hl = 0x7f09054a;

        @DrawableRes
        public static final int route_icon_search = 0x7f09054b;

        @DrawableRes
        public static final int route_input_bg = 0x7f09054c;

        @DrawableRes
        public static final int route_mid_close = 0x7f09054d;

        @DrawableRes
        public static final int route_navi_blue_btn_selector = 0x7f09054e;

        @DrawableRes
        public static final int route_navi_camera_edog = 0x7f09054f;

        @DrawableRes
        public static final int route_navi_camera_traffic = 0x7f090550;

        @DrawableRes
        public static final int route_normal = 0x7f090551;

        @DrawableRes
        public static final int route_pressed = 0x7f090552;

        @DrawableRes
        public static final int route_refresh = 0x7f090553;

        @DrawableRes
        public static final int route_refresh_normal = 0x7f090554;

        @DrawableRes
        public static final int route_refresh_press = 0x7f090555;

        @DrawableRes
        public static final int route_refresh_ss = 0x7f090556;

        @DrawableRes
        public static final int route_result_road_toll = 0x7f090557;

        @DrawableRes
        public static final int route_result_road_toll_check = 0x7f090558;

        @DrawableRes
        public static final int route_result_traffic_off = 0x7f090559;

        @DrawableRes
        public static final int route_result_traffic_on = 0x7f09055a;

        @DrawableRes
        public static final int route_tab_item_truck_blue = 0x7f09055b;

        @DrawableRes
        public static final int route_title_bar_back = 0x7f09055c;

        @DrawableRes
        public static final int route_title_right_text_seletor = 0x7f09055d;

        @DrawableRes
        public static final int route_traffic_lights_icon = 0x7f09055e;

        @DrawableRes
        public static final int route_traffic_lights_icon_check = 0x7f09055f;

        @DrawableRes
        public static final int route_type_bike = 0x7f090560;

        @DrawableRes
        public static final int route_type_bike_hl = 0x7f090561;

        @DrawableRes
        public static final int satellite_cn = 0x7f090562;

        @DrawableRes
        public static final int satellite_jp = 0x7f090563;

        @DrawableRes
        public static final int satellite_ru = 0x7f090564;

        @DrawableRes
        public static final int satellite_us = 0x7f090565;

        @DrawableRes
        public static final int scale_auto_change = 0x7f090566;

        @DrawableRes
        public static final int scale_auto_change_night = 0x7f090567;

        @DrawableRes
        public static final int search_backgroud = 0x7f090568;

        @DrawableRes
        public static final int search_btn_icon = 0x7f090569;

        @DrawableRes
        public static final int search_clear = 0x7f09056a;

        @DrawableRes
        public static final int search_filter_ic = 0x7f09056b;

        @DrawableRes
        public static final int search_filter_ic_p = 0x7f09056c;

        @DrawableRes
        public static final int search_input_clean = 0x7f09056d;

        @DrawableRes
        public static final int search_more_result_mark = 0x7f09056e;

        @DrawableRes
        public static final int search_poi_detail_tip_view_bg = 0x7f09056f;

        @DrawableRes
        public static final int search_poi_tip_view_bg = 0x7f090570;

        @DrawableRes
        public static final int search_position_select_mark = 0x7f090571;

        @DrawableRes
        public static final int search_rectangle_catalog_bg = 0x7f090572;

        @DrawableRes
        public static final int search_rectangle_input_bg = 0x7f090573;

        @DrawableRes
        public static final int search_recycle_item_route_icon = 0x7f090574;

        @DrawableRes
        public static final int search_round_rect_poistion_select_bg = 0x7f090575;

        @DrawableRes
        public static final int search_title_start_invalid = 0x7f090576;

        @DrawableRes
        public static final int search_title_start_normal = 0x7f090577;

        @DrawableRes
        public static final int search_title_start_pressed = 0x7f090578;

        @DrawableRes
        public static final int search_title_start_selector = 0x7f090579;

        @DrawableRes
        public static final int select_city_sidebar_background = 0x7f09057a;

        @DrawableRes
        public static final int select_city_touch_bg = 0x7f09057b;

        @DrawableRes
        public static final int select_point = 0x7f09057c;

        @DrawableRes
        public static final int selector_pickerview_btn = 0x7f09057d;

        @DrawableRes
        public static final int seting_offline = 0x7f09057e;

        @DrawableRes
        public static final int setting_collect = 0x7f09057f;

        @DrawableRes
        public static final int setting_high_speed = 0x7f090580;

        @DrawableRes
        public static final int setting_high_speed_blue = 0x7f090581;

        @DrawableRes
        public static final int setting_high_speed_white = 0x7f090582;

        @DrawableRes
        public static final int setting_info = 0x7f090583;

        @DrawableRes
        public static final int setting_navi_checked_day = 0x7f090584;

        @DrawableRes
        public static final int setting_navi_checked_night = 0x7f090585;

        @DrawableRes
        public static final int setting_no_busy = 0x7f090586;

        @DrawableRes
        public static final int setting_no_busy_blue = 0x7f090587;

        @DrawableRes
        public static final int setting_no_busy_white = 0x7f090588;

        @DrawableRes
        public static final int setting_no_free = 0x7f090589;

        @DrawableRes
        public static final int setting_no_free_blue = 0x7f09058a;

        @DrawableRes
        public static final int setting_no_free_white = 0x7f09058b;

        @DrawableRes
        public static final int setting_no_high_speed = 0x7f09058c;

        @DrawableRes
        public static final int setting_no_high_speed_blue = 0x7f09058d;

        @DrawableRes
        public static final int setting_no_high_speed_white = 0x7f09058e;

        @DrawableRes
        public static final int setting_set = 0x7f09058f;

        @DrawableRes
        public static final int setting_switch_button = 0x7f090590;

        @DrawableRes
        public static final int shape_bg_blue = 0x7f090591;

        @DrawableRes
        public static final int shape_bg_gray = 0x7f090592;

        @DrawableRes
        public static final int shape_bg_route_scheme_boundary_blue = 0x7f090593;

        @DrawableRes
        public static final int shape_bg_route_scheme_boundary_gray = 0x7f090594;

        @DrawableRes
        public static final int shape_corner_blue = 0x7f090595;

        @DrawableRes
        public static final int shape_corner_gray = 0x7f090596;

        @DrawableRes
        public static final int slide_up_above_shadow = 0x7f090597;

        @DrawableRes
        public static final int slide_up_below_shadow = 0x7f090598;

        @DrawableRes
        public static final int slide_up_navi = 0x7f090599;

        @DrawableRes
        public static final int slide_up_rout = 0x7f09059a;

        @DrawableRes
        public static final int sou2 = 0x7f09059b;

        @DrawableRes
        public static final int speech_recog_shape = 0x7f09059c;

        @DrawableRes
        public static final int speechquit = 0x7f09059d;

        @DrawableRes
        public static final int star_rating_grey = 0x7f09059e;

        @DrawableRes
        public static final int star_rating_red = 0x7f09059f;

        @DrawableRes
        public static final int start = 0x7f0905a0;

        @DrawableRes
        public static final int start_mock_navi_bg = 0x7f0905a1;

        @DrawableRes
        public static final int status_bar_battery_bg_day = 0x7f0905a2;

        @DrawableRes
        public static final int status_bar_battery_bg_night = 0x7f0905a3;

        @DrawableRes
        public static final int status_bar_battery_charging_day = 0x7f0905a4;

        @DrawableRes
        public static final int status_bar_battery_charging_night = 0x7f0905a5;

        @DrawableRes
        public static final int status_bar_battery_cutout_bg_day = 0x7f0905a6;

        @DrawableRes
        public static final int status_bar_battery_cutout_bg_night = 0x7f0905a7;

        @DrawableRes
        public static final int status_bar_battery_cutout_charging_bg_day = 0x7f0905a8;

        @DrawableRes
        public static final int status_bar_battery_cutout_charging_bg_night = 0x7f0905a9;

        @DrawableRes
        public static final int status_bar_battery_cutout_percent_day = 0x7f0905aa;

        @DrawableRes
        public static final int status_bar_battery_cutout_percent_night = 0x7f0905ab;

        @DrawableRes
        public static final int status_bar_bluetooth_day = 0x7f0905ac;

        @DrawableRes
        public static final int status_bar_bluetooth_night = 0x7f0905ad;

        @DrawableRes
        public static final int status_bar_gps_strong_cutout_day = 0x7f0905ae;

        @DrawableRes
        public static final int status_bar_gps_strong_cutout_night = 0x7f0905af;

        /**
         * Last drawable written in hex, 0x7f0905b0. The next field, in decimal, is 2131297713,
         * which is 0x7f0905b1, so the sequence carries on by one despite the change of notation.
         */
        @DrawableRes
        public static final int status_bar_gps_strong_day = 0x7f0905b0;

        /**
         * 2131297713 - 2131296256 = 1457 = 0x5b1, giving 0x7f0905b1.
         */
        public @DrawableRes static final int status_bar_gps_strong_night = 2131297713;

        public @DrawableRes static final int status_bar_gps_weak_cutout_day = 2131297714;

        public @DrawableRes static final int status_bar_gps_weak_cutout_night = 2131297715;

        public @DrawableRes static final int status_bar_gps_weak_day = 2131297716;

        public @DrawableRes static final int status_bar_volume_cutout_day = 2131297717;

        public @DrawableRes static final int status_bar_volume_cutout_night = 2131297718;

        public @DrawableRes static final int status_bar_volume_day = 2131297719;

        public @DrawableRes static final int status_bar_volume_night = 2131297720;

        public @DrawableRes static final int sunny = 2131297721;

        public @DrawableRes static final int sxt = 2131297722;

        public @DrawableRes static final int sxt_selected = 2131297723;

        public @DrawableRes static final int takeitnow = 2131297724;

        public @DrawableRes static final int telegraph_pole = 2131297725;

        public @DrawableRes static final int test_custom_background = 2131297726;

        public @DrawableRes static final int text_border_black = 2131297727;

        public @DrawableRes static final int text_border_normal = 2131297728;

        public @DrawableRes static final int text_border_press = 2131297729;

        public @DrawableRes static final int textview_border = 2131297730;

        public @DrawableRes static final int textview_selected_border = 2131297731;

        public @DrawableRes static final int thematic_drawer_icon = 2131297732;

        /**
         * The theme_ drawables come in off/on pairs, with off first because 'f' sorts before 'n'.
         * theme_bingzai_off is 2131297733, which is 0x7f0905c5, and its on form is one higher.
         */
        public @DrawableRes static final int theme_bingzai_off = 2131297733;

        public @DrawableRes static final int theme_bingzai_on = 2131297734;

        public @DrawableRes static final int theme_dianwang_off = 2131297735;

        public @DrawableRes static final int theme_dianwang_on = 2131297736;

        public @DrawableRes static final int theme_fengsu_off = 2131297737;

        public @DrawableRes static final int theme_fengsu_on = 2131297738;

        public @DrawableRes static final int theme_huozai_off = 2131297739;

        public @DrawableRes static final int theme_huozai_on = 2131297740;

        public @DrawableRes static final int theme_leishan_off = 2131297741;

        public @DrawableRes static final int theme_leishan_on = 2131297742;

        public @DrawableRes static final int theme_wuqu_off = 2131297743;

        public @DrawableRes static final int theme_wuqu_on = 2131297744;

        public @DrawableRes static final int things_camera = 2131297745;

        public @DrawableRes static final int timepicker_item = 2131297746;

        public @DrawableRes static final int tip_layout_around_search = 2131297747;

        public @DrawableRes static final int tip_layout_collection_check = 2131297748;

        public @DrawableRes static final int tip_layout_collection_normal = 2131297749;

        public @DrawableRes static final int tip_layout_indoor = 2131297750;

        public @DrawableRes static final int tip_layout_navigation = 2131297751;

        public @DrawableRes static final int tip_map_selection = 2131297752;

        public @DrawableRes static final int tip_mylocation = 2131297753;

        public @DrawableRes static final int tips_nearby = 2131297754;

        public @DrawableRes static final int tips_route = 2131297755;

        public @DrawableRes static final int tips_share = 2131297756;

        public @DrawableRes static final int title_bar_back = 2131297757;

        public @DrawableRes static final int title_item_bg = 2131297758;

        public @DrawableRes static final int tmc_block_top_tag = 2131297759;

        public @DrawableRes static final int tmc_gridlock_top_tag = 2131297760;

        public @DrawableRes static final int tmc_slow_top_tag = 2131297761;

        public @DrawableRes static final int tmp_location = 2131297762;

        public @DrawableRes static final int toast_icon_bluetooth = 2131297763;

        public @DrawableRes static final int toast_icon_voice_low = 2131297764;

        public @DrawableRes static final int toast_icon_voice_silence = 2131297765;

        public @DrawableRes static final int tooltip_frame_dark = 2131297766;

        public @DrawableRes static final int tooltip_frame_light = 2131297767;

        /**
         * 2131297768 - 2131296256 = 1512 = 0x5e8, so this drawable is 0x7f0905e8. It shares its
         * name, but not its value, with color.transparent at 0x7f060170.
         */
        public @DrawableRes static final int transparent = 2131297768;

        public @DrawableRes static final int truck_gif = 2131297769;

        public @DrawableRes static final int type_box_type_substation = 2131297770;

        public @DrawableRes static final int type_cable_branch_box = 2131297771;

        public @DrawableRes static final int type_chezhan = 2131297772;

        public @DrawableRes static final int type_chongdian = 2131297773;

        public @DrawableRes static final int type_distribution_station = 2131297774;

        public @DrawableRes static final int type_jingdian = 2131297775;

        public @DrawableRes static final int type_jinrong = 2131297776;

        public @DrawableRes static final int type_jiudian = 2131297777;

        public @DrawableRes static final int type_meishi = 2131297778;

        public @DrawableRes static final int type_more = 2131297779;

        public @DrawableRes static final int type_park = 2131297780;

        public @DrawableRes static final int type_power_plant = 2131297781;

        public @DrawableRes static final int type_ring_website = 2131297782;

        public @DrawableRes static final int type_substation = 2131297783;

        public @DrawableRes static final int type_switch_yard = 2131297784;

        public @DrawableRes static final int type_tower = 2131297785;

        public @DrawableRes static final int type_xiuxian = 2131297786;

        public @DrawableRes static final int type_yingyeting = 2131297787;

        public @DrawableRes static final int ukey = 2131297788;

        public @DrawableRes static final int ukey_loc = 2131297789;

        public @DrawableRes static final int ukey_loc_background = 2131297790;

        public @DrawableRes static final int up = 2131297791;

        public @DrawableRes static final int user_home_bg = 2131297792;

        public @DrawableRes static final int v3_btn_transprent_bg = 2131297793;

        public @DrawableRes static final int v4_board_list_content_bg_selector = 2131297794;

        public @DrawableRes static final int v4_btn_transprent_bg = 2131297795;

        public @DrawableRes static final int v4_com_title_bar_selector = 2131297796;

        public @DrawableRes static final int v4_common_blue_btn_selector = 2131297797;

        public @DrawableRes static final int v4_common_icon_transprent_btn = 2131297798;

        public @DrawableRes static final int v4_common_idle_tap_selector = 2131297799;

        public @DrawableRes static final int v4_common_tab_left_selector = 2131297800;

        public @DrawableRes static final int v4_common_tab_mid_selector = 2131297801;

        public @DrawableRes static final int v4_common_tab_right_selector = 2131297802;

        public @DrawableRes static final int v4_idle_tap_item_bg_hl = 2131297803;

        public @DrawableRes static final int v4_list_item_bg_hl = 2131297804;

        public @DrawableRes static final int v4_navi_start_btn_selector = 2131297805;

        public @DrawableRes static final int voice_dest_station_icon = 2131297806;

        public @DrawableRes static final int voice_dest_station_icon_focus = 2131297807;

        public @DrawableRes static final int voice_idle_bar = 2131297808;

        public @DrawableRes static final int voice_idle_bar_hl = 2131297809;

        /**
         * walk_1 is 2131297810, walk_2 is 2131297811 and walk_gif is 2131297812. Digits sort
         * before letters, so the gif form comes last.
         */
        public @DrawableRes static final int walk_1 = 2131297810;

        public @DrawableRes static final int walk_2 = 2131297811;

        public @DrawableRes static final int walk_gif = 2131297812;

        public @DrawableRes static final int walk_mode_along_line = 2131297813;

        public @DrawableRes static final int water = 2131297814;

        public @DrawableRes static final int way = 2131297815;

        public @DrawableRes static final int weather_layer = 2131297816;

        public @DrawableRes static final int welcome_count_shape = 2131297817;

        public @DrawableRes static final int write_text = 2131297818;

        public @DrawableRes static final int wx_login = 2131297819;

        /**
         * Highest drawable value, 2131297820. That minus 2131296256 is 1564 = 0x61c, so this is
         * 0x7f09061c. The decimal stretch from 2131297713 to here covers 108 consecutive values,
         * one per field.
         */
        public @DrawableRes static final int yes = 2131297820;
    }
}
