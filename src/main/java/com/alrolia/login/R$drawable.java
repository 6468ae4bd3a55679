package com.alrolia.login;

/**
 * Holds one int ID per drawable resource. Code passes these IDs to resource lookups; the images
 * themselves are not stored here. Each ID has to agree with the resource table packaged alongside
 * it, so the numbers are not edited by hand. An ID that points at no entry, or at a different
 * entry, fails or loads the wrong image only at runtime. The class is final and holds only static
 * members. Compiler warnings are suppressed for the whole body.
 */
@SuppressWarnings("all")
public final class R$drawable {

	/**
	 * A field with a constant initializer like this one is inlined by javac into every class that
	 * reads it. If a value here changes and those classes are not recompiled, they keep using the
	 * old number.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;

	public static final int abc_action_bar_item_background_material = 2131230729;

	public static final int abc_btn_borderless_material = 2131230730;

	public static final int abc_btn_check_material = 2131230731;

	public static final int abc_btn_check_material_anim = 2131230732;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

	public static final int abc_btn_colored_material = 2131230735;

	public static final int abc_btn_default_mtrl_shape = 2131230736;

	public static final int abc_btn_radio_material = 2131230737;

	public static final int abc_btn_radio_material_anim = 2131230738;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;

	public static final int abc_cab_background_internal_bg = 2131230743;

	public static final int abc_cab_background_top_material = 2131230744;

	public static final int abc_cab_background_top_mtrl_alpha = 2131230745;

	public static final int abc_control_background_material = 2131230746;

	public static final int abc_dialog_material_background = 2131230747;

	public static final int abc_edit_text_material = 2131230748;

	public static final int abc_ic_ab_back_material = 2131230749;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;

	public static final int abc_ic_clear_material = 2131230751;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;

	public static final int abc_ic_go_search_api_material = 2131230753;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;

	public static final int abc_ic_menu_overflow_material = 2131230756;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;

	public static final int abc_ic_search_api_material = 2131230760;

	public static final int abc_ic_star_black_16dp = 2131230761;

	public static final int abc_ic_star_black_36dp = 2131230762;

	public static final int abc_ic_star_black_48dp = 2131230763;

	public static final int abc_ic_star_half_black_16dp = 2131230764;

	public static final int abc_ic_star_half_black_36dp = 2131230765;

	public static final int abc_ic_star_half_black_48dp = 2131230766;

	public static final int abc_ic_voice_search_api_material = 2131230767;

	public static final int abc_item_background_holo_dark = 2131230768;

	public static final int abc_item_background_holo_light = 2131230769;

	public static final int abc_list_divider_material = 2131230770;

	public static final int abc_list_divider_mtrl_alpha = 2131230771;

	public static final int abc_list_focused_holo = 2131230772;

	public static final int abc_list_longpressed_holo = 2131230773;

	public static final int abc_list_pressed_holo_dark = 2131230774;

	public static final int abc_list_pressed_holo_light = 2131230775;

	public static final int abc_list_selector_background_transition_holo_dark = 2131230776;

	public static final int abc_list_selector_background_transition_holo_light = 2131230777;

	public static final int abc_list_selector_disabled_holo_dark = 2131230778;

	public static final int abc_list_selector_disabled_holo_light = 2131230779;

	public static final int abc_list_selector_holo_dark = 2131230780;

	public static final int abc_list_selector_holo_light = 2131230781;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;

	public static final int abc_popup_background_mtrl_mult = 2131230783;

	public static final int abc_ratingbar_indicator_material = 2131230784;

	public static final int abc_ratingbar_material = 2131230785;

	public static final int abc_ratingbar_small_material = 2131230786;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;

	public static final int abc_scrubber_track_mtrl_alpha = 2131230791;

	public static final int abc_seekbar_thumb_material = 2131230792;

	public static final int abc_seekbar_tick_mark_material = 2131230793;

	public static final int abc_seekbar_track_material = 2131230794;

	public static final int abc_spinner_mtrl_am_alpha = 2131230795;

	public static final int abc_spinner_textfield_background_material = 2131230796;

	public static final int abc_switch_thumb_material = 2131230797;

	public static final int abc_switch_track_mtrl_alpha = 2131230798;

	public static final int abc_tab_indicator_material = 2131230799;

	public static final int abc_tab_indicator_mtrl_alpha = 2131230800;

	public static final int abc_text_cursor_material = 2131230801;

	public static final int abc_text_select_handle_left_mtrl_dark = 2131230802;

	public static final int abc_text_select_handle_left_mtrl_light = 2131230803;

	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230804;

	public static final int abc_text_select_handle_middle_mtrl_light = 2131230805;

	public static final int abc_text_select_handle_right_mtrl_dark = 2131230806;

	public static final int abc_text_select_handle_right_mtrl_light = 2131230807;

	public static final int abc_textfield_activated_mtrl_alpha = 2131230808;

	public static final int abc_textfield_default_mtrl_alpha = 2131230809;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;

	public static final int abc_textfield_search_material = 2131230812;

	public static final int abc_vector_test = 2131230813;

	/**
	 * Values rise in the same order as the names but are not contiguous. abc_vector_test is
	 * 2131230813 and the next field, avd_hide_password, is 2131230827, a jump of 14. Never derive
	 * one ID from another by adding an offset.
	 */
	public static final int avd_hide_password = 2131230827;

	public static final int avd_show_password = 2131230828;

	public static final int base_error_refresh = 2131230829;

	public static final int btn_checkbox_checked_mtrl = 2131230831;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230832;

	public static final int btn_checkbox_unchecked_mtrl = 2131230833;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230834;

	public static final int btn_radio_off_mtrl = 2131230837;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131230838;

	public static final int btn_radio_on_mtrl = 2131230839;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131230840;

	public static final int button_style_1_background = 2131230841;

	public static final int button_style_2_background = 2131230842;

	public static final int button_style_3_background = 2131230843;

	public static final int com_mixpanel_android_arrowleft = 2131230848;

	public static final int com_mixpanel_android_arrowleft_faded = 2131230849;

	public static final int com_mixpanel_android_arrowleft_insets = 2131230850;

	public static final int com_mixpanel_android_arrowleft_states = 2131230851;

	public static final int com_mixpanel_android_arrowright = 2131230852;

	public static final int com_mixpanel_android_arrowright_faded = 2131230853;

	public static final int com_mixpanel_android_arrowright_insets = 2131230854;

	public static final int com_mixpanel_android_arrowright_states = 2131230855;

	public static final int com_mixpanel_android_checkmark = 2131230856;

	public static final int com_mixpanel_android_checkmark_states = 2131230857;

	public static final int com_mixpanel_android_choice_first_states = 2131230858;

	public static final int com_mixpanel_android_choice_last_states = 2131230859;

	public static final int com_mixpanel_android_choice_middle_states = 2131230860;

	public static final int com_mixpanel_android_close = 2131230861;

	public static final int com_mixpanel_android_close_new = 2131230862;

	public static final int com_mixpanel_android_ic_bell = 2131230863;

	public static final int com_mixpanel_android_ic_clipboard_checkmark = 2131230864;

	public static final int com_mixpanel_android_ic_coin = 2131230865;

	public static final int com_mixpanel_android_ic_flag = 2131230866;

	public static final int com_mixpanel_android_ic_gear = 2131230867;

	public static final int com_mixpanel_android_ic_inbox = 2131230868;

	public static final int com_mixpanel_android_ic_megaphone = 2131230869;

	public static final int com_mixpanel_android_ic_phone = 2131230870;

	public static final int com_mixpanel_android_ic_rocket = 2131230871;

	public static final int com_mixpanel_android_ic_sale_tag = 2131230872;

	public static final int com_mixpanel_android_ic_sync = 2131230873;

	public static final int com_mixpanel_android_ic_trophy = 2131230874;

	public static final int com_mixpanel_android_ic_vip = 2131230875;

	public static final int com_mixpanel_android_ic_warning = 2131230876;

	public static final int com_mixpanel_android_logo = 2131230877;

	public static final int com_mixpanel_android_mini_inapp_rounded = 2131230878;

	public static final int com_mixpanel_android_nocolor_list = 2131230879;

	public static final int com_mixpanel_android_rounded_bottom = 2131230880;

	public static final int com_mixpanel_android_rounded_bottom_selected = 2131230881;

	public static final int com_mixpanel_android_rounded_top = 2131230882;

	public static final int com_mixpanel_android_rounded_top_selected = 2131230883;

	public static final int com_mixpanel_android_square = 2131230884;

	public static final int com_mixpanel_android_square_dropshadow = 2131230885;

	public static final int com_mixpanel_android_square_nodropshadow = 2131230886;

	public static final int com_mixpanel_android_square_selected = 2131230887;

	public static final int com_mixpanel_android_text_answer_border = 2131230888;

	public static final int common_dialog_shape_bg = 2131230889;

	public static final int common_navigation_back = 2131230890;

	public static final int common_recycler_item_btn_operation_bg = 2131230891;

	public static final int common_recycler_item_icon_empty = 2131230892;

	public static final int default_scroll_handle_bottom = 2131230938;

	public static final int default_scroll_handle_left = 2131230939;

	public static final int default_scroll_handle_right = 2131230940;

	public static final int default_scroll_handle_top = 2131230941;

	public static final int design_bottom_navigation_item_background = 2131230942;

	public static final int design_fab_background = 2131230943;

	public static final int design_ic_visibility = 2131230944;

	public static final int design_ic_visibility_off = 2131230945;

	public static final int design_password_eye = 2131230946;

	public static final int design_snackbar_background = 2131230947;

	public static final int doc = 2131230948;

	public static final int error = 2131230951;

	public static final int file = 2131230969;

	public static final int ic_calendar_black_24dp = 2131231118;

	public static final int ic_clear_black_24dp = 2131231119;

	public static final int ic_edit_black_24dp = 2131231120;

	public static final int ic_keyboard_arrow_left_black_24dp = 2131231121;

	public static final int ic_keyboard_arrow_right_black_24dp = 2131231122;

	public static final int ic_launcher_background = 2131231123;

	public static final int ic_menu_arrow_down_black_24dp = 2131231125;

	public static final int ic_menu_arrow_up_black_24dp = 2131231126;

	public static final int ic_mtrl_checked_circle = 2131231127;

	public static final int ic_mtrl_chip_checked_black = 2131231128;

	public static final int ic_mtrl_chip_checked_circle = 2131231129;

	public static final int ic_mtrl_chip_close_circle = 2131231130;

	public static final int loading = 2131231158;

	public static final int loading_red = 2131231159;

	public static final int login_activity_login_phone_checked_get_code_edit_bg = 2131231161;

	public static final int login_activity_login_phone_checked_get_code_root_bg = 2131231162;

	public static final int login_del_btn = 2131231163;

	public static final int login_loading_white = 2131231164;

	public static final int login_role_type_bg_left = 2131231165;

	public static final int login_role_type_bg_right = 2131231166;

	public static final int login_role_type_text_color = 2131231167;

	/**
	 * This field and the next are blank finals set in the static block below. Other classes read
	 * them from this class at runtime, so they are not inlined. They also cannot serve as case
	 * labels in a switch or as annotation element values.
	 */
	public static final int login_submit_normal;

	/**
	 * Its value, 2131231169, sits directly after login_submit_normal and keeps the ascending order
	 * the rest of the class follows.
	 */
	public static final int login_submit_selected;

	public static final int login_verification_btn_bg = 2131231170;

	public static final int login_verification_btn_text = 2131231171;

	public static final int mtrl_dialog_background = 2131231174;

	public static final int mtrl_dropdown_arrow = 2131231175;

	public static final int mtrl_ic_arrow_drop_down = 2131231176;

	public static final int mtrl_ic_arrow_drop_up = 2131231177;

	public static final int mtrl_ic_cancel = 2131231178;

	public static final int mtrl_ic_error = 2131231179;

	public static final int mtrl_popupmenu_background = 2131231180;

	public static final int mtrl_popupmenu_background_dark = 2131231181;

	public static final int mtrl_tabs_default_indicator = 2131231182;

	public static final int nav_back_white = 2131231183;

	public static final int navigation_empty_icon = 2131231184;

	public static final int next = 2131231185;

	public static final int notification_action_background = 2131231186;

	public static final int notification_bg = 2131231187;

	public static final int notification_bg_low = 2131231188;

	public static final int notification_bg_low_normal = 2131231189;

	public static final int notification_bg_low_pressed = 2131231190;

	public static final int notification_bg_normal = 2131231191;

	public static final int notification_bg_normal_pressed = 2131231192;

	public static final int notification_icon_background = 2131231193;

	public static final int notification_template_icon_bg = 2131231194;

	public static final int notification_template_icon_low_bg = 2131231195;

	public static final int notification_tile_bg = 2131231196;

	public static final int notify_panel_notification_icon_bg = 2131231197;

	public static final int pdf = 2131231198;

	public static final int play = 2131231199;

	public static final int popups_dialog_background = 2131231202;

	public static final int share = 2131231226;

	public static final int test_custom_background = 2131231227;

	public static final int toolbar_icon_back = 2131231230;

	public static final int toolbar_icon_close = 2131231231;

	public static final int tooltip_frame_dark = 2131231232;

	public static final int tooltip_frame_light = 2131231233;

	// Assigned at class initialization, so these two are not compile-time constants
	static {
		// Each blank final must be assigned exactly once here; dropping or repeating an assignment
		// is a compile error. These two numbers fill the run between login_role_type_text_color
		// (2131231167) and login_verification_btn_bg (2131231170), so no other field in the class
		// shares them.
		login_submit_normal = 2131231168;
		login_submit_selected = 2131231169;
	}
}
