package com.obrinor.search;
import android.support.annotation.IdRes;

/**
 * Every field here is a static final int initialised with a literal, so each one is a compile-time
 * constant. The Java compiler copies such values into every class that reads them, instead of
 * reading the field when the program runs. Changing a value in this file therefore has no effect
 * on callers that are already compiled until they are compiled again. Because the values are
 * constants, they can also be used where Java requires one, such as switch case labels and
 * annotation arguments.
 */
public final class R2 {
    /**
     * Holds view ID constants only. Each field stands for one ID, and no two fields share a value.
     * A lookup by ID cannot tell two views apart if their values are equal, so any new entry needs
     * a value that is not used anywhere else in this class. The fields are sorted by name in plain
     * character-code order, so uppercase letters come before the underscore, and the underscore
     * comes before lowercase letters. For example, leftToRight comes before
     * left_vertical_separate_line, and mapBottomInteractiveView comes before map_bottom_layout.
     */
    public static final class id {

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

        @IdRes
        public static final int info = 0x7f0c012a;

        @IdRes
        public static final int infowindow_description = 0x7f0c012b;


        @IdRes
        public static final int infowindow_title = 0x7f0c012c;

        @IdRes
        public static final int instructionLayoutText = 0x7f0c012d;

        @IdRes
        public static final int instructionView = 0x7f0c012e;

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

        @IdRes
        public static final int line1 = 0x7f0c0158;

        @IdRes
        public static final int line3 = 0x7f0c0159;

        @IdRes
        public static final int linear = 0x7f0c015a;

        @IdRes
        public static final int listMode = 0x7f0c015b;

        @IdRes
        public static final int list_content = 0x7f0c015c;

        @IdRes
        public static final int list_item = 0x7f0c015d;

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

        @IdRes
        public static final int maneuverImage = 0x7f0c0176;

        @IdRes
        public static final int maneuverView = 0x7f0c0177;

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

        @IdRes
        public static final int mappoint = 0x7f0c0181;

        @IdRes
        public static final int masked = 0x7f0c0182;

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

        @IdRes
        public static final int motion_base = 0x7f0c01af;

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

        @IdRes
        public static final int none = 0x7f0c01fc;

        @IdRes
        public static final int normal = 0x7f0c01fd;

        @IdRes
        public static final int normal_web_view_progress_id = 0x7f0c01fe;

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
         * oil92 and oil92Price are separate IDs, and so are oil95 and oil95Price. A name that only
         * adds a suffix to another still gets its own value, one greater in sort order: oil92 is
         * 0x7f0c0210 and oil92Price is 0x7f0c0211.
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

        @IdRes
        public static final int on = 0x7f0c0215;

        @IdRes
        public static final int onfoot_search = 0x7f0c0216;

        @IdRes
        public static final int operate_layout = 0x7f0c0217;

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
         * parent, parentPanel, parentRelative, parent_layout and parent_matrix are five distinct
         * IDs, 0x7f0c0221 to 0x7f0c0225. The shared prefix implies no link between them at run
         * time.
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

        @IdRes
        public static final int poiDetialStickyLayout = 0x7f0c0236;

        @IdRes
        public static final int poiDetialStickyView = 0x7f0c0237;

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
         * This is the highest value in this class, 0x7f0c0275. A name that sorts after
         * roadTollLayout would take the next value in the run, 0x7f0c0276.
         */
        @IdRes
        public static final int roadTollLayout = 0x7f0c0275;



    }
}
