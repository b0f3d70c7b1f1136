package com.obrinor.search;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Each nested class holds plain static final int constants, so every value is a compile-time
 * constant. That is what lets these fields appear in annotation arguments and switch case labels.
 * The compiler copies the number into each caller's class file, so any code that uses a changed
 * value must be recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * Drawable identifiers run in strict alphabetical order of field name and rise by exactly one
     * per entry, from 2131297713 to 2131297820. That gives 2131297820 - 2131297713 + 1 = 108
     * entries. A new name inserted in sorted order shifts every later value by one, so the whole
     * block has to be regenerated together rather than edited in place.
     */
    public static final class drawable {
		public @DrawableRes static final int status_bar_gps_strong_night = 2131297713;
        public @DrawableRes static final int status_bar_gps_weak_cutout_day = 2131297714;
        public @DrawableRes static final int status_bar_gps_weak_cutout_night = 2131297715;
        public @DrawableRes static final int status_bar_gps_weak_day = 2131297716;
        public @DrawableRes static final int status_bar_volume_cutout_day = 2131297717;
        public @DrawableRes static final int status_bar_volume_cutout_night = 2131297718;
        public @DrawableRes static final int status_bar_volume_day = 2131297719;
        public @DrawableRes static final int status_bar_volume_night = 2131297720;
        /**
         * The offset from the first entry equals the position in the list. For example, sunny is
         * 2131297713 + 8 = 2131297721, because eight names sort before it.
         */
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
        /**
         * The names follow plain character order, so tip_map_selection and tip_mylocation sort
         * after every tip_layout_ entry and before tips_nearby. The underscore sorts after the
         * letters a to z, which places every tip_ name ahead of tips_. The values follow the same
         * order.
         */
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
         * Numbered frame names sort as text, not as numbers, so walk_1 and walk_2 precede walk_gif
         * and walk_mode_along_line. The values rise in that order.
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
         * This is the highest drawable value. Every value here stays below Integer.MAX_VALUE
         * (2147483647), so all identifiers are positive and fit in an int without wrapping.
         */
        public @DrawableRes static final int yes = 2131297820;
    }
    /**
     * Dimension identifiers form a second run, separate from the drawables. They are again in
     * alphabetical order and step by one, from 2131230721 to 2131230902, which gives 182 entries.
     * A value from this class must not be passed where a drawable is expected. Lookup would either
     * return an unrelated resource or throw Resources.NotFoundException.
     */
    public static final class dimen {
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
        public @DimenRes static final int action_bar_size = 2131230803;
        public @DimenRes static final int activity_horizontal_margin = 2131230804;
        public @DimenRes static final int activity_vertical_margin = 2131230805;
        /**
         * The aegis_ names are kept exactly as spelled, including their mixed case. Case matters
         * to the sort, because uppercase letters order before lowercase in character order.
         * Renaming a field changes both the Java symbol and its position, and that position
         * decides the number.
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
         * The numeric suffixes in these names are text, not values. They happen to sort correctly
         * here only because every suffix has two digits.
         */
        public @DimenRes static final int default_font_size_t20 = 2131230843;
        public @DimenRes static final int default_font_size_t24 = 2131230844;
        public @DimenRes static final int default_font_size_t26 = 2131230845;
        public @DimenRes static final int default_font_size_t28 = 2131230846;
        public @DimenRes static final int default_font_size_t30 = 2131230847;
        public @DimenRes static final int default_font_size_t32 = 2131230848;
        public @DimenRes static final int default_font_size_t36 = 2131230849;
        /**
         * Here the text sort is visible. default_margin_15A comes before default_margin_4A because
         * '1' sorts before '4', so 15A gets the lower identifier, 2131230850, and 4A gets
         * 2131230851. Code must not assume the numbers follow the sizes the names suggest.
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
         * This is the last dimension value. It is exactly 181 above
         * abc_action_bar_content_inset_material, which confirms there are no gaps in the run. A
         * gap or a duplicate would mean a constant no longer lines up with the resource it names.
         */
        public @DimenRes static final int disabled_alpha_material_dark = 2131230902;
    }
}
