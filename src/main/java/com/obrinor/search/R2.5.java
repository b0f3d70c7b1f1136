package com.obrinor.search;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Resource ID constants for the dimen and color resources.
 */
public final class R2 {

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
         * Entries keep the ascending character order of their names, and each id is exactly one
         * more than the one above it. For example, aegis_blue is 0x7f06001d, one past
         * accent_material_light at 0x7f06001c. Under that ordering, a name inserted between two
         * rows would take the entry of the row it lands before and push every later entry up by
         * one. Values written here by hand would then point at the neighbouring resource.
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
        /**
         * Order is by character code, not by word. Uppercase letters sort before underscore, and
         * underscore before lowercase. So colorAccent at 0x7f06006c through colorWhite2 sit after
         * checkbox_themeable_attribute_color and before color_poi_detail at 0x7f060077, and
         * colorsnr_10 comes after that.
         */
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
        @ColorRes
        public static final int colorWhite2 = 0x7f060076;
        @ColorRes
        public static final int color_poi_detail = 0x7f060077;
        /**
         * The digits are only part of the name, not a numeric key. colorsnr_other sorts after
         * colorsnr_40 because 'o' follows '4'.
         */
        @ColorRes
        public static final int colorsnr_10 = 0x7f060078;
        @ColorRes
        public static final int colorsnr_20 = 0x7f060079;
        @ColorRes
        public static final int colorsnr_30 = 0x7f06007a;
        @ColorRes
        public static final int colorsnr_40 = 0x7f06007b;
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
    }

    public static final class dimen {

        /**
         * Entry numbers in this class start at 0x01bc, which is 444 decimal, not at zero. A
         * constant's position in this list is therefore not its entry index. This one is entry
         * 444, and the last, v3_small_font_size, is 0x020d, which is 525.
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
        /**
         * route_1dp at 0x7f0801dd comes after route_18dp, and route_1px follows it, because '8'
         * sorts before 'd' and 'd' before 'p'. route_20dp comes next at 0x7f0801df. The route_
         * rows are in name order, not in order of the size in the name, so a new size has to be
         * placed by its characters.
         */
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
        /**
         * title_icon_width at 0x7f080200 shows the entry field moving from 0x01ff to 0x0200. The
         * carry stays inside the 16-bit entry part, so the type byte remains 0x08. The one-per-row
         * step continues unchanged.
         */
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
        @DimenRes
        public static final int v3_small_font_size = 0x7f08020d;
    }
}
