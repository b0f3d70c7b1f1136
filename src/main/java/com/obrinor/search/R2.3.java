package com.obrinor.search;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource ids as compile-time constants. Each field is static final with a literal
 * initializer, so javac copies the number into every class that reads it. Changing a value here
 * has no effect on callers that are already compiled until they are rebuilt too. Because the
 * fields are constant expressions, they can also serve as switch case labels and annotation
 * arguments, which a non-final int field could not.
 */
public final class R2 {
     /**
      * Every field below is an Android resource id in the standard 0xPPTTEEEE layout: a package
      * byte, a type byte and a 16-bit entry index. All of them share package 0x7f and type 0x09,
      * so only the low 16 bits differ between entries. The values rise by exactly one from field
      * to field in the order the names sort, which leaves no gaps. Adding, removing or renaming a
      * drawable means renumbering everything after it to match the ids the resource build assigns.
      * Otherwise a lookup resolves to a neighbouring drawable or fails with
      * Resources.NotFoundException.
      */
     public static final class drawable{
		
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
		 * Names are ordered by plain character comparison, and underscore (0x5f) sorts before
		 * lowercase letters (0x61 and up). That is why every "offline_" name above comes before
		 * "offlinearrow_" here. A new name has to be placed, and numbered, by that same rule.
		 */
		@DrawableRes
		public static final int offlinearrow_down = 0x7f0904ed;
		
		@DrawableRes
		public static final int offlinearrow_download = 0x7f0904ee;
		
		@DrawableRes
		public static final int offlinearrow_downloading = 0x7f0904ef;
		
		@DrawableRes
		public static final int offlinearrow_right = 0x7f0904f0;
		
		/**
		 * Worked check of the one-per-field rule: this is the 102nd field, 101 places after the
		 * first. Its entry 0x04f1 minus 0x048c gives 0x65, which is 101.
		 */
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
		
		/**
		 * Same check in the middle of the block: this is the 149th field, and 0x0520 minus 0x048c
		 * gives 0x94, which is 148.
		 */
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
		 * Last entry of the block. From 0x7f09048c up to 0x7f0905b0 the entry index grows by
		 * 0x124, which is 292, so the class holds 293 consecutive ids with none skipped or
		 * repeated. If the field count or the last value disagrees with this, an id was dropped or
		 * duplicated somewhere above.
		 */
		@DrawableRes
		public static final int status_bar_gps_strong_day = 0x7f0905b0;
		
		
	}

}
