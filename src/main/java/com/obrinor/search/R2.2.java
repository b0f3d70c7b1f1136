package com.obrinor.search;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource ids as static final int fields with constant initialisers. That makes
 * each one a compile-time constant, so it can appear where Java requires a constant, such as an
 * annotation argument or a switch case label. The value is copied into any class that uses it when
 * that class is compiled, so a changed value here only reaches callers after they are recompiled
 * too.
 */
public final class R2 {

    /**
     * The nested class is named after the resource type, so callers write R2.drawable.name. Every
     * id in it uses the same three-part layout, 0xPPTTEEEE: the top byte is the package, the next
     * byte is the type, and the low 16 bits are the entry index. All ids below share package 0x7f
     * and type 0x09, so only the entry index differs between them.
     */
    public static final class drawable {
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
        /**
         * Each id is one greater than the one before it, with no gaps, so no two constants share a
         * value. For example, 0x7f09012e for the last highway icon is followed by 0x7f09012f here.
         */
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
        /**
         * Names are kept in ASCII order, and the ids rise in that same order. For example,
         * "amap_navi_vector3d_arrow_in" (0x7f09013e) comes before "app_btn_off" (0x7f09013f),
         * because 'm' sorts before 'p'.
         */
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
        @DrawableRes
        public static final int avd_hide_password = 0x7f09014d;
        @DrawableRes
        public static final int avd_show_password = 0x7f09014e;
        /**
         * Short names keep the same sort rule: "b1" and "b2" come before "b_poi_hl" because digits
         * (0x31, 0x32) sort below '_' (0x5f). In turn "b_poi_hl" comes before "back" because '_'
         * sorts below 'a' (0x61).
         */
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
         * Under the ASCII rule, the digit-suffixed "bubble_midd1" to "bubble_midd3_can_del" sort
         * after "bubble_midd" but before "bubble_midd_can_del". That is because '_' (0x5f) sorts
         * above the digits. So "bubble_midd" is 0x7f090195 and "bubble_midd_can_del" is
         * 0x7f09019c.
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
        /**
         * "c6" to "c9" come before "cameraicon" because digits sort below letters. Their ids run
         * 0x7f0901af to 0x7f0901b2, and "cameraicon" follows at 0x7f0901b3.
         */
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
        /**
         * A bare name sorts before the same name with a suffix. So "car" (0x7f0901b4) precedes
         * "car_1" (0x7f0901b5) and "car_2" (0x7f0901b6).
         */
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
        /**
         * "connect", "connect_" and "connect_off" are three separate constants with three separate
         * ids (0x7f0901ef, 0x7f0901f0, 0x7f0901f1). The trailing underscore alone is enough to
         * make "connect_" a different name.
         */
        @DrawableRes
        public static final int connect = 0x7f0901ef;
        @DrawableRes
        public static final int connect_ = 0x7f0901f0;
        @DrawableRes
        public static final int connect_off = 0x7f0901f1;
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
        /**
         * Here the entry index crosses a byte boundary: 0x7f0901ff + 1 = 0x7f090200, that is entry
         * 511 followed by entry 512. The package and type bytes stay 0x7f and 0x09, because the
         * entry index has the full low 16 bits to itself.
         */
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
         * The numeric suffix is part of the name and sorts as text. The ids stay consecutive even
         * though the suffixes skip from 2 to 4: "_bus_2" is 0x7f090235 and "_bus_4" is 0x7f090236.
         * The same holds for the camera, emergency, light, test_speed and unemergency groups
         * below.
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
        /**
         * Within the speed group the suffixes sort as plain text: "additional", "left", "normal",
         * "right". That gives the ids 0x7f090243 to 0x7f090246.
         */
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
         * This is the last constant in the class, at 0x7f09024d, which is entry 0x024d = 589. From
         * the first id, 0x7f090129, through this one, the class holds 589 - 297 + 1 = 293 drawable
         * ids.
         */
        @DrawableRes
        public static final int default_navi_layer_unemergency_2 = 0x7f09024d;
    }
}
