package com.alrolia.video;

/**
 * Each constant is an Android resource ID laid out as 0xPPTTEEEE: a package byte, a type byte and
 * a 16-bit entry index. Every value here has package 0x7F and type 0x08, so all of them lie
 * between 2131230720 (0x7F080000) and 2131296255 (0x7F08FFFF). For example, 2131230728 is
 * 0x7F080008, which is entry 8. The top byte is 0x7F, so every value is a positive int. Because
 * the type byte differs, no value here can equal one in R$id (type 0x0A) or R$layout (type 0x0D).
 */
public final class R$drawable {
    /**
     * A lookup uses only the number, never the name. A value that does not match the packaged
     * resource table resolves to another drawable or fails with Resources.NotFoundException. These
     * fields are constant variables, so each class that reads one copies the number when it is
     * built. Editing a value here does not change classes built against the old one.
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
     * The values are not consecutive. abc_vector_test is 2131230813 and this one is 2131230827, a
     * step of 14. No code may derive one drawable ID from a neighbour by adding an offset.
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
    public static final int common_recycler_item_btn_operation_bg = 2131230891;
    public static final int common_recycler_item_icon_empty = 2131230892;
    public static final int design_bottom_navigation_item_background = 2131230942;
    public static final int design_fab_background = 2131230943;
    public static final int design_ic_visibility = 2131230944;
    public static final int design_ic_visibility_off = 2131230945;
    public static final int design_password_eye = 2131230946;
    public static final int design_snackbar_background = 2131230947;
    public static final int error = 2131230951;
    public static final int ic_calendar_black_24dp = 2131231118;
    public static final int ic_clear_black_24dp = 2131231119;
    public static final int ic_edit_black_24dp = 2131231120;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231121;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231122;
    public static final int ic_menu_arrow_down_black_24dp = 2131231125;
    public static final int ic_menu_arrow_up_black_24dp = 2131231126;
    public static final int ic_mtrl_checked_circle = 2131231127;
    public static final int ic_mtrl_chip_checked_black = 2131231128;
    public static final int ic_mtrl_chip_checked_circle = 2131231129;
    public static final int ic_mtrl_chip_close_circle = 2131231130;
    public static final int loading = 2131231158;
    public static final int mtrl_dialog_background = 2131231174;
    public static final int mtrl_dropdown_arrow = 2131231175;
    public static final int mtrl_ic_arrow_drop_down = 2131231176;
    public static final int mtrl_ic_arrow_drop_up = 2131231177;
    public static final int mtrl_ic_cancel = 2131231178;
    public static final int mtrl_ic_error = 2131231179;
    public static final int mtrl_popupmenu_background = 2131231180;
    public static final int mtrl_popupmenu_background_dark = 2131231181;
    public static final int mtrl_tabs_default_indicator = 2131231182;
    public static final int navigation_empty_icon = 2131231184;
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
    public static final int popups_dialog_background = 2131231202;
    public static final int test_custom_background = 2131231227;
    public static final int toolbar_icon_back = 2131231230;
    public static final int toolbar_icon_close = 2131231231;
    public static final int tooltip_frame_dark = 2131231232;
    public static final int tooltip_frame_light = 2131231233;
    /**
     * 2131231273 is 0x7F080229, which is entry 553. The video_* values run from here up to
     * 2131231291 (entry 571) in name order.
     */
    public static final int video_back_white = 2131231273;
    /**
     * This is a blank final assigned in the static block below, so it is not a constant
     * expression. It cannot be a switch case label, and reading it triggers initialization of this
     * class. Its value, 2131231274, still falls between its neighbours 2131231273 and 2131231275.
     */
    public static final int video_brightness_widget_icon;
    public static final int video_complate_widget_next = 2131231275;
    public static final int video_complate_widget_replay = 2131231276;
    public static final int video_controller_bg = 2131231277;
    /**
     * Also a blank final, like video_brightness_widget_icon. It gets 2131231278, which lies
     * between 2131231277 and 2131231280.
     */
    public static final int video_error_widget_icon;
    public static final int video_loading_widget_icon = 2131231280;
    public static final int video_play_state = 2131231281;
    public static final int video_play_state_pause = 2131231282;
    public static final int video_play_state_resume = 2131231283;
    /**
     * This one and video_progress_widget_forward are blank finals set in the static block, to
     * 2131231284 and 2131231285.
     */
    public static final int video_progress_widget_backward;
    public static final int video_progress_widget_forward;
    public static final int video_speed_operation_widget_text_color = 2131231286;
    public static final int video_toolbar_bg = 2131231287;
    public static final int video_value_widget_bg = 2131231288;
    public static final int video_value_widget_seek = 2131231289;
    /**
     * This one and video_volume_widget_icon_open are blank finals, set to 2131231290 (0x7F08023A)
     * and 2131231291 (0x7F08023B).
     */
    public static final int video_volume_widget_icon_close;
    public static final int video_volume_widget_icon_open;

    static {
        // This block runs once, on the first active use of the class. Java requires each static
        // blank final to be assigned exactly once before the block completes. Dropping or
        // repeating a line here stops the class from building. Until the block has run, these six
        // fields hold no usable ID.
        video_brightness_widget_icon = 2131231274;
        video_error_widget_icon = 2131231278;
        video_progress_widget_backward = 2131231284;
        video_progress_widget_forward = 2131231285;
        video_volume_widget_icon_close = 2131231290;
        video_volume_widget_icon_open = 2131231291;
    }
}
