package com.alrolia.login;

public final class R {
    /**
     * Holds one int ID per drawable resource. Code passes these IDs to resource lookups; the images
     * themselves are not stored here. Each ID has to agree with the resource table packaged alongside
     * it, so the numbers are not edited by hand. An ID that points at no entry, or at a different
     * entry, fails or loads the wrong image only at runtime. The class is final and holds only static
     * members. Compiler warnings are suppressed for the whole body.
     */
    @SuppressWarnings("all")
    public static final class drawable {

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

    /**
     * Layout resource ids in the Android 0xPPTTEEEE form. 0x7f is the package byte, 0x0d is the type
     * byte shared by every entry here, and the low 16 bits are the entry index. For example,
     * abc_tooltip = 0x7f0d001c is entry 28. Values rise in the same order as the alphabetical names.
     * The sequence has gaps, such as 0x7f0d001c jumping to 0x7f0d0022, so an id cannot be worked out
     * from a field's position in this list.
     */
    public static final class layout {
        /**
         * Entry index 1 of the layout type, in the same package and type bytes as every other field
         * here.
         */
        public static final int abc_action_bar_title_item = 0x7f0d0001;
        public static final int abc_action_bar_up_container = 0x7f0d0002;
        public static final int abc_action_menu_item_layout = 0x7f0d0003;
        public static final int abc_action_menu_layout = 0x7f0d0004;
        public static final int abc_action_mode_bar = 0x7f0d0005;
        public static final int abc_action_mode_close_item_material = 0x7f0d0006;
        public static final int abc_activity_chooser_view = 0x7f0d0007;
        public static final int abc_activity_chooser_view_list_item = 0x7f0d0008;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0d0009;
        public static final int abc_alert_dialog_material = 0x7f0d000a;
        public static final int abc_alert_dialog_title_material = 0x7f0d000b;
        public static final int abc_cascading_menu_item_layout = 0x7f0d000c;
        public static final int abc_dialog_title_material = 0x7f0d000d;
        public static final int abc_expanded_menu_layout = 0x7f0d000e;
        public static final int abc_list_menu_item_checkbox = 0x7f0d000f;
        public static final int abc_list_menu_item_icon = 0x7f0d0010;
        public static final int abc_list_menu_item_layout = 0x7f0d0011;
        public static final int abc_list_menu_item_radio = 0x7f0d0012;
        public static final int abc_popup_menu_header_item_layout = 0x7f0d0013;
        public static final int abc_popup_menu_item_layout = 0x7f0d0014;
        public static final int abc_screen_content_include = 0x7f0d0015;
        public static final int abc_screen_simple = 0x7f0d0016;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0017;
        public static final int abc_screen_toolbar = 0x7f0d0018;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0019;
        public static final int abc_search_view = 0x7f0d001a;
        public static final int abc_select_dialog_material = 0x7f0d001b;
        public static final int abc_tooltip = 0x7f0d001c;
        public static final int activity_webview = 0x7f0d0022;
        public static final int com_mixpanel_android_activity_notification_full = 0x7f0d0024;
        public static final int com_mixpanel_android_activity_notification_mini = 0x7f0d0025;
        public static final int commonbase_activity_smart_refresh_and_recycler_view = 0x7f0d0026;
        public static final int commonbase_dialog_progress_bar_layout = 0x7f0d0027;
        public static final int commonbase_rececler_item_empty = 0x7f0d0028;
        public static final int commonbusiness_activity_pdf_view = 0x7f0d0029;
        public static final int commonbusiness_activity_web_view = 0x7f0d002a;
        public static final int custom_dialog = 0x7f0d005e;
        public static final int design_bottom_navigation_item = 0x7f0d0061;
        public static final int design_bottom_sheet_dialog = 0x7f0d0062;
        public static final int design_layout_snackbar = 0x7f0d0063;
        public static final int design_layout_snackbar_include = 0x7f0d0064;
        public static final int design_layout_tab_icon = 0x7f0d0065;
        public static final int design_layout_tab_text = 0x7f0d0066;
        public static final int design_menu_item_action_area = 0x7f0d0067;
        public static final int design_navigation_item = 0x7f0d0068;
        public static final int design_navigation_item_header = 0x7f0d0069;
        public static final int design_navigation_item_separator = 0x7f0d006a;
        public static final int design_navigation_item_subheader = 0x7f0d006b;
        public static final int design_navigation_menu = 0x7f0d006c;
        public static final int design_navigation_menu_item = 0x7f0d006d;
        public static final int design_text_input_end_icon = 0x7f0d006e;
        public static final int design_text_input_start_icon = 0x7f0d006f;
        public static final int layout_list = 0x7f0d00c6;
        public static final int layout_refresh_recycler = 0x7f0d00c7;
        public static final int loading_layout_default_error = 0x7f0d00cf;
        public static final int loading_layout_default_loading = 0x7f0d00d0;
        /**
         * These six are declared without a value and read at runtime, so they cannot be used as switch
         * case labels, which need constant expressions. Their values, 0x7f0d00d1 to 0x7f0d00d6, fill
         * the slots between loading_layout_default_loading (0x7f0d00d0) and mtrl_alert_dialog
         * (0x7f0d00d7). Each must stay distinct from every other id in this class.
         */
        public static final int login_activity_agency_login;
        public static final int login_activity_agency_login_phone_checked;
        public static final int login_activity_failure;
        public static final int login_activity_login;
        public static final int login_activity_login_phone_checked;
        public static final int login_activity_login_phone_checked_get_code;
        /**
         * The sequence picks up right after the last login layout, entry 0xd6.
         */
        public static final int mtrl_alert_dialog = 0x7f0d00d7;
        public static final int mtrl_alert_dialog_actions = 0x7f0d00d8;
        public static final int mtrl_alert_dialog_title = 0x7f0d00d9;
        public static final int mtrl_alert_select_dialog_item = 0x7f0d00da;
        public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d00db;
        public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d00dc;
        public static final int mtrl_calendar_day = 0x7f0d00dd;
        public static final int mtrl_calendar_day_of_week = 0x7f0d00de;
        public static final int mtrl_calendar_days_of_week = 0x7f0d00df;
        public static final int mtrl_calendar_horizontal = 0x7f0d00e0;
        public static final int mtrl_calendar_month = 0x7f0d00e1;
        public static final int mtrl_calendar_month_labeled = 0x7f0d00e2;
        public static final int mtrl_calendar_month_navigation = 0x7f0d00e3;
        public static final int mtrl_calendar_months = 0x7f0d00e4;
        public static final int mtrl_calendar_vertical = 0x7f0d00e5;
        public static final int mtrl_calendar_year = 0x7f0d00e6;
        public static final int mtrl_layout_snackbar = 0x7f0d00e7;
        public static final int mtrl_layout_snackbar_include = 0x7f0d00e8;
        public static final int mtrl_picker_actions = 0x7f0d00e9;
        public static final int mtrl_picker_dialog = 0x7f0d00ea;
        public static final int mtrl_picker_fullscreen = 0x7f0d00eb;
        public static final int mtrl_picker_header_dialog = 0x7f0d00ec;
        public static final int mtrl_picker_header_fullscreen = 0x7f0d00ed;
        public static final int mtrl_picker_header_selection_text = 0x7f0d00ee;
        public static final int mtrl_picker_header_title_text = 0x7f0d00ef;
        public static final int mtrl_picker_header_toggle = 0x7f0d00f0;
        public static final int mtrl_picker_text_input_date = 0x7f0d00f1;
        public static final int mtrl_picker_text_input_date_range = 0x7f0d00f2;
        public static final int notification_action = 0x7f0d00f3;
        public static final int notification_action_tombstone = 0x7f0d00f4;
        public static final int notification_media_action = 0x7f0d00f5;
        public static final int notification_media_cancel_action = 0x7f0d00f6;
        public static final int notification_template_big_media = 0x7f0d00f7;
        public static final int notification_template_big_media_custom = 0x7f0d00f8;
        public static final int notification_template_big_media_narrow = 0x7f0d00f9;
        public static final int notification_template_big_media_narrow_custom = 0x7f0d00fa;
        public static final int notification_template_custom_big = 0x7f0d00fb;
        public static final int notification_template_icon_group = 0x7f0d00fc;
        public static final int notification_template_lines_media = 0x7f0d00fd;
        public static final int notification_template_media = 0x7f0d00fe;
        public static final int notification_template_media_custom = 0x7f0d00ff;
        public static final int notification_template_part_chronometer = 0x7f0d0100;
        public static final int notification_template_part_time = 0x7f0d0101;
        public static final int overlay_error = 0x7f0d0102;
        public static final int overlay_loading = 0x7f0d0103;
        public static final int pager_navigator_layout = 0x7f0d0104;
        public static final int pager_navigator_layout_no_scroll = 0x7f0d0105;
        public static final int popups_dialog = 0x7f0d0108;
        public static final int popups_loading = 0x7f0d0109;
        public static final int select_dialog_item_material = 0x7f0d011e;
        public static final int select_dialog_multichoice_material = 0x7f0d011f;
        public static final int select_dialog_singlechoice_material = 0x7f0d0120;
        public static final int support_simple_spinner_dropdown_item = 0x7f0d0121;
        public static final int test_action_chip = 0x7f0d0122;
        public static final int test_design_checkbox = 0x7f0d0123;
        public static final int test_reflow_chipgroup = 0x7f0d0124;
        public static final int test_toolbar = 0x7f0d0125;
        public static final int test_toolbar_custom_background = 0x7f0d0126;
        public static final int test_toolbar_elevation = 0x7f0d0127;
        public static final int test_toolbar_surface = 0x7f0d0128;
        public static final int text_view_with_line_height_from_appearance = 0x7f0d0129;
        public static final int text_view_with_line_height_from_layout = 0x7f0d012a;
        public static final int text_view_with_line_height_from_style = 0x7f0d012b;
        public static final int text_view_with_theme_line_height = 0x7f0d012c;
        public static final int text_view_without_line_height = 0x7f0d012d;

        // Assigned here so these ids are not compile-time constants
        static {
            // Each blank final must be assigned exactly once in this block, or the class fails to
            // compile. Moving a value up into its declaration makes it a compile-time constant again.
            // Callers would then inline the number and keep the old value after this class changes,
            // until they are recompiled.
            login_activity_agency_login = 0x7f0d00d1;
            login_activity_agency_login_phone_checked = 0x7f0d00d2;
            login_activity_failure = 0x7f0d00d3;
            login_activity_login = 0x7f0d00d4;
            login_activity_login_phone_checked = 0x7f0d00d5;
            login_activity_login_phone_checked_get_code = 0x7f0d00d6;
        }
    }

    /**
     * String resource ids, mostly written in decimal, in the same 0xPPTTEEEE form with type byte 0x11.
     * 2131820544 equals 0x7f110000, so FRIENDLY_SHARE_AUTH_DENIED is entry 0 and each later value is
     * that base plus its index. For example, abc_toolbar_collapse_description is 2131820579, entry 35.
     * Uppercase names sort before lowercase ones, which is why the FRIENDLY_ names come first while
     * the values still rise.
     */
    public static final class string {
        public static final int FRIENDLY_SHARE_AUTH_DENIED = 2131820544;
        public static final int FRIENDLY_SHARE_CANCEL = 2131820545;
        public static final int FRIENDLY_SHARE_FAILURE = 2131820546;
        public static final int FRIENDLY_SHARE_SUCCESS = 2131820547;
        public static final int FRIENDLY_SHARE_UNINSTALLED_WECHAT_SESSION = 2131820548;
        public static final int FRIENDLY_SHARE_UNSUPPORTED = 2131820549;
        public static final int FRIENDLY_UNINSTALLED_SHARE_TYPE = 2131820550;
        public static final int FRIENDLY_UNSUPPORTED_SHARE_DATA = 2131820551;
        public static final int FRIENDLY_UNSUPPORTED_SHARE_TYPE = 2131820552;
        public static final int abc_action_bar_home_description = 2131820553;
        public static final int abc_action_bar_up_description = 2131820554;
        public static final int abc_action_menu_overflow_description = 2131820555;
        public static final int abc_action_mode_done = 2131820556;
        public static final int abc_activity_chooser_view_see_all = 2131820557;
        public static final int abc_activitychooserview_choose_application = 2131820558;
        public static final int abc_capital_off = 2131820559;
        public static final int abc_capital_on = 2131820560;
        public static final int abc_menu_alt_shortcut_label = 2131820561;
        public static final int abc_menu_ctrl_shortcut_label = 2131820562;
        public static final int abc_menu_delete_shortcut_label = 2131820563;
        public static final int abc_menu_enter_shortcut_label = 2131820564;
        public static final int abc_menu_function_shortcut_label = 2131820565;
        public static final int abc_menu_meta_shortcut_label = 2131820566;
        public static final int abc_menu_shift_shortcut_label = 2131820567;
        public static final int abc_menu_space_shortcut_label = 2131820568;
        public static final int abc_menu_sym_shortcut_label = 2131820569;
        public static final int abc_prepend_shortcut_label = 2131820570;
        public static final int abc_search_hint = 2131820571;
        public static final int abc_searchview_description_clear = 2131820572;
        public static final int abc_searchview_description_query = 2131820573;
        public static final int abc_searchview_description_search = 2131820574;
        public static final int abc_searchview_description_submit = 2131820575;
        public static final int abc_searchview_description_voice = 2131820576;
        public static final int abc_shareactionprovider_share_with = 2131820577;
        public static final int abc_shareactionprovider_share_with_application = 2131820578;
        public static final int abc_toolbar_collapse_description = 2131820579;
        /**
         * 2131820580 is skipped between the previous field and this one. Ids are not consecutive
         * everywhere, so do not derive one from another by counting lines.
         */
        public static final int ajzbase_app_name = 2131820581;
        public static final int ajzbase_crash_exception = 2131820582;
        public static final int app_name = 2131820585;
        public static final int appbar_scrolling_view_behavior = 2131820587;
        public static final int bottom_sheet_behavior = 2131820588;
        public static final int character_counter_content_description = 2131820589;
        public static final int character_counter_overflowed_content_description = 2131820590;
        public static final int character_counter_pattern = 2131820591;
        public static final int chip_text = 2131820592;
        public static final int clear_text_end_icon_content_description = 2131820593;
        public static final int close_page = 2131820594;
        public static final int com_mixpanel_android_close = 2131820595;
        public static final int com_mixpanel_android_done = 2131820596;
        public static final int com_mixpanel_android_exit = 2131820597;
        public static final int com_mixpanel_android_logo = 2131820598;
        public static final int com_mixpanel_android_notification_image = 2131820599;
        public static final int commonbase_loading = 2131820600;
        public static final int commonbusiness_app_name = 2131820601;
        public static final int commonbusiness_lesson_resource_name = 2131820602;
        public static final int commonbusiness_load_document_failure = 2131820603;
        public static final int commonbusiness_share = 2131820604;
        public static final int error_icon_content_description = 2131820648;
        public static final int exposed_dropdown_menu_content_description = 2131820671;
        public static final int fab_transformation_scrim_behavior = 2131820672;
        public static final int fab_transformation_sheet_behavior = 2131820673;
        public static final int friendly_app_name = 2131820676;
        public static final int hide_bottom_view_on_scroll_behavior = 2131820699;
        public static final int icon_content_description = 2131820715;
        /**
         * Hex and decimal are mixed from here on but count on one scale. login = 0x7f1100b7 is
         * 2131820727, so login_app_name at 2131820728 is 0x7f1100b8, and login_by_verification_code at
         * 0x7f1100b9 is 2131820729. Convert before comparing or inserting a neighbour.
         */
        public static final int login = 0x7f1100b7;
        public static final int login_app_name = 2131820728;
        public static final int login_by_verification_code = 0x7f1100b9;
        /**
         * This field and the other blank login finals are assigned in the static block below, so they
         * are read at runtime and cannot serve as switch case labels. They fill the holes left in the
         * sequence. login_check_code_get is 2131820730, right after 0x7f1100b9. login_password at
         * 0x7f1100bf is 2131820735, which sits between login_mobile_register_teacher (2131820734) and
         * login_password_name (2131820736).
         */
        public static final int login_check_code_get;
        public static final int login_check_code_reload;
        public static final int login_mobile = 2131820732;
        public static final int login_mobile_password_error;
        public static final int login_mobile_register_teacher;
        public static final int login_password = 0x7f1100bf;
        public static final int login_password_name;
        public static final int login_please_input_mobile = 2131820737;
        public static final int login_please_input_password = 2131820738;
        public static final int login_please_verification_code = 2131820739;
        public static final int login_register_remind = 2131820740;
        public static final int login_request_verification_code_remind;
        public static final int login_ver_code_name;
        public static final int login_verification_code = 2131820743;
        public static final int login_website;
        public static final int login_welcome = 2131820745;
        public static final int mtrl_badge_numberless_content_description = 2131820748;
        public static final int mtrl_chip_close_icon_content_description = 2131820749;
        public static final int mtrl_exceed_max_badge_number_suffix = 2131820750;
        public static final int mtrl_picker_a11y_next_month = 2131820751;
        public static final int mtrl_picker_a11y_prev_month = 2131820752;
        public static final int mtrl_picker_announce_current_selection = 2131820753;
        public static final int mtrl_picker_cancel = 2131820754;
        public static final int mtrl_picker_confirm = 2131820755;
        public static final int mtrl_picker_date_header_selected = 2131820756;
        public static final int mtrl_picker_date_header_title = 2131820757;
        public static final int mtrl_picker_date_header_unselected = 2131820758;
        public static final int mtrl_picker_day_of_week_column_header = 2131820759;
        public static final int mtrl_picker_invalid_format = 2131820760;
        public static final int mtrl_picker_invalid_format_example = 2131820761;
        public static final int mtrl_picker_invalid_format_use = 2131820762;
        public static final int mtrl_picker_invalid_range = 2131820763;
        public static final int mtrl_picker_navigate_to_year_description = 2131820764;
        public static final int mtrl_picker_out_of_range = 2131820765;
        public static final int mtrl_picker_range_header_only_end_selected = 2131820766;
        public static final int mtrl_picker_range_header_only_start_selected = 2131820767;
        public static final int mtrl_picker_range_header_selected = 2131820768;
        public static final int mtrl_picker_range_header_title = 2131820769;
        public static final int mtrl_picker_range_header_unselected = 2131820770;
        public static final int mtrl_picker_save = 2131820771;
        public static final int mtrl_picker_text_input_date_hint = 2131820772;
        public static final int mtrl_picker_text_input_date_range_end_hint = 2131820773;
        public static final int mtrl_picker_text_input_date_range_start_hint = 2131820774;
        public static final int mtrl_picker_text_input_day_abbr = 2131820775;
        public static final int mtrl_picker_text_input_month_abbr = 2131820776;
        public static final int mtrl_picker_text_input_year_abbr = 2131820777;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820778;
        public static final int mtrl_picker_toggle_to_day_selection = 2131820779;
        public static final int mtrl_picker_toggle_to_text_input_mode = 2131820780;
        public static final int mtrl_picker_toggle_to_year_selection = 2131820781;
        public static final int password_toggle_content_description = 2131820783;
        public static final int path_password_eye = 2131820784;
        public static final int path_password_eye_mask_strike_through = 2131820785;
        public static final int path_password_eye_mask_visible = 2131820786;
        public static final int path_password_strike_through = 2131820787;
        /**
         * The jump from 2131820787 to 2131820802 is another gap in the sequence, not an error in the
         * ordering.
         */
        public static final int reloading = 2131820802;
        public static final int search_menu_title = 2131820806;
        public static final int simple_long = 2131820808;
        public static final int simple_sort = 2131820809;
        public static final int srl_component_falsify = 2131820810;
        public static final int srl_content_empty = 2131820811;
        public static final int srl_footer_failed = 2131820812;
        public static final int srl_footer_finish = 2131820813;
        public static final int srl_footer_loading = 2131820814;
        public static final int srl_footer_nothing = 2131820815;
        public static final int srl_footer_pulling = 2131820816;
        public static final int srl_footer_refreshing = 2131820817;
        public static final int srl_footer_release = 2131820818;
        public static final int srl_header_failed = 2131820819;
        public static final int srl_header_finish = 2131820820;
        public static final int srl_header_loading = 2131820821;
        public static final int srl_header_pulling = 2131820822;
        public static final int srl_header_refreshing = 2131820823;
        public static final int srl_header_release = 2131820824;
        public static final int srl_header_secondary = 2131820825;
        public static final int srl_header_update = 2131820826;
        public static final int status_bar_notification_info_overflow = 2131820829;

        // Assigned here so these ids are not compile-time constants
        static {
            // Every blank final declared above needs exactly one assignment here, or compilation
            // fails. Each value has to land in its own free slot. For instance, login_website at
            // 2131820744 lies between login_verification_code (2131820743) and login_welcome
            // (2131820745), and reusing either neighbour's number would make two names resolve to the
            // same string.
            login_check_code_get = 2131820730;
            login_check_code_reload = 2131820731;
            login_mobile_password_error = 2131820733;
            login_mobile_register_teacher = 2131820734;
            login_password_name = 2131820736;
            login_request_verification_code_remind = 2131820741;
            login_ver_code_name = 2131820742;
            login_website = 2131820744;
        }
    }

    public static final class anim {
        public static final int login_submit_progress = 0x7f020005;
        public static final int login_slide_out_to_left = 0x7f020004;
        public static final int login_slide_in_from_right = 0x7f020003;
    }

    public static final class color {
        public static final int login_color_ff3200 = 0x7f06000f;
        public static final int ajzTransparent = 0x7f06000e;
        public static final int ajzShade2 = 0x7f06000c;
    }

    public static final class id {
        public static final int tv_title = 0x7f0a03e0;
        public static final int tv_register_remind = 0x7f0a0448;
        public static final int tv_phone_checked = 0x7f0a0447;
        public static final int tv_agreement = 0x7f0a0446;
        public static final int rl_submit_container = 0x7f0a0445;
        public static final int rl_container = 0x7f0a0444;
        public static final int rdo_role_type_5 = 0x7f0a0443;
        public static final int rdo_role_type_1 = 0x7f0a0442;
        public static final int layout_role_type = 0x7f0a0441;
        public static final int iv_username_del = 0x7f0a0440;
        public static final int iv_submit_loading = 0x7f0a043f;
        public static final int iv_password_del = 0x7f0a043e;
        public static final int iv_back = 0x7f0a043d;
        public static final int input_code = 0x7f0a043c;
        public static final int info = 0x7f0a0178;
        public static final int image_code = 0x7f0a043b;
        public static final int et_username_et = 0x7f0a043a;
        public static final int et_password_et = 0x7f0a0439;
        public static final int edt_agency = 0x7f0a0438;
        public static final int cb_agreement = 0x7f0a0437;
        public static final int action_submit = 0x7f0a0436;
    }
}
