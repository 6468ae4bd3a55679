package com.alrolia.practice;

/**
 * One int per drawable resource, each passed to Android calls such as getDrawable or
 * setImageResource. Every field is public static final, so nothing here changes after the class is
 * initialized.
 */
public final class R$drawable {

    /**
     * ID layout: the top byte 0x7f is the app package, the next byte 0x08 is the drawable type,
     * and the low 16 bits are the entry index. For example, 0x7f08000a is package 0x7f, type 0x08,
     * entry 10. Fields initialized with a literal like this are compile-time constants that javac
     * copies into every class that uses them. Changing a value here without recompiling those
     * classes leaves them holding the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;

    public static final int abc_action_bar_item_background_material = 0x7f080009;

    public static final int abc_btn_borderless_material = 0x7f08000a;

    public static final int abc_btn_check_material = 0x7f08000b;

    public static final int abc_btn_check_material_anim = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;

    public static final int abc_btn_colored_material = 0x7f08000f;

    public static final int abc_btn_default_mtrl_shape = 0x7f080010;

    public static final int abc_btn_radio_material = 0x7f080011;

    public static final int abc_btn_radio_material_anim = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;

    public static final int abc_cab_background_internal_bg = 0x7f080017;

    public static final int abc_cab_background_top_material = 0x7f080018;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;

    public static final int abc_control_background_material = 0x7f08001a;

    public static final int abc_dialog_material_background = 0x7f08001b;

    public static final int abc_edit_text_material = 0x7f08001c;

    public static final int abc_ic_ab_back_material = 0x7f08001d;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;

    public static final int abc_ic_clear_material = 0x7f08001f;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;

    public static final int abc_ic_go_search_api_material = 0x7f080021;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;

    public static final int abc_ic_menu_overflow_material = 0x7f080024;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;

    public static final int abc_ic_search_api_material = 0x7f080028;

    public static final int abc_ic_star_black_16dp = 0x7f080029;

    public static final int abc_ic_star_black_36dp = 0x7f08002a;

    public static final int abc_ic_star_black_48dp = 0x7f08002b;

    public static final int abc_ic_star_half_black_16dp = 0x7f08002c;

    public static final int abc_ic_star_half_black_36dp = 0x7f08002d;

    public static final int abc_ic_star_half_black_48dp = 0x7f08002e;

    public static final int abc_ic_voice_search_api_material = 0x7f08002f;

    public static final int abc_item_background_holo_dark = 0x7f080030;

    public static final int abc_item_background_holo_light = 0x7f080031;

    public static final int abc_list_divider_material = 0x7f080032;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080033;

    public static final int abc_list_focused_holo = 0x7f080034;

    public static final int abc_list_longpressed_holo = 0x7f080035;

    public static final int abc_list_pressed_holo_dark = 0x7f080036;

    public static final int abc_list_pressed_holo_light = 0x7f080037;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;

    public static final int abc_list_selector_holo_dark = 0x7f08003c;

    public static final int abc_list_selector_holo_light = 0x7f08003d;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003f;

    public static final int abc_ratingbar_indicator_material = 0x7f080040;

    public static final int abc_ratingbar_material = 0x7f080041;

    public static final int abc_ratingbar_small_material = 0x7f080042;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;

    public static final int abc_seekbar_thumb_material = 0x7f080048;

    public static final int abc_seekbar_tick_mark_material = 0x7f080049;

    public static final int abc_seekbar_track_material = 0x7f08004a;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;

    public static final int abc_spinner_textfield_background_material = 0x7f08004c;

    public static final int abc_switch_thumb_material = 0x7f08004d;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08004e;

    public static final int abc_tab_indicator_material = 0x7f08004f;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080050;

    public static final int abc_text_cursor_material = 0x7f080051;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080052;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080053;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080054;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080055;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080056;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080057;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;

    public static final int abc_textfield_search_material = 0x7f08005c;

    public static final int abc_vector_test = 0x7f08005d;

    /**
     * These three finals have no initializer and are assigned once in the static block at the end.
     * Because they are not constant expressions, javac does not inline them. Callers read them
     * when this class is initialized, and they cannot be used as switch case labels. Javac
     * requires each to be assigned exactly once before the static initializer completes, so
     * dropping an assignment there fails compilation.
     */
    public static final int answer_type_error;

    public static final int answer_type_half;

    public static final int answer_type_right;

    /**
     * From here on, values are again literal compile-time constants, inlined into callers as
     * described above.
     */
    public static final int avd_hide_password = 0x7f08006b;

    public static final int avd_show_password = 0x7f08006c;

    public static final int base_error_refresh = 0x7f08006d;

    public static final int btn_back = 0x7f08006e;

    public static final int btn_checkbox_checked_mtrl = 0x7f08006f;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080070;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080071;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080072;

    public static final int btn_close = 0x7f080073;

    public static final int btn_hide = 0x7f080074;

    public static final int btn_radio_off_mtrl = 0x7f080075;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080076;

    public static final int btn_radio_on_mtrl = 0x7f080077;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080078;

    public static final int button_style_1_background = 0x7f080079;

    public static final int button_style_2_background = 0x7f08007a;

    public static final int button_style_3_background = 0x7f08007b;

    /**
     * The entry index goes from 0x7b straight to 0xab here, so IDs are not consecutive. No ID can
     * be computed from another by adding an offset; always refer to each one by name.
     */
    public static final int common_recycler_item_btn_operation_bg = 0x7f0800ab;

    public static final int common_recycler_item_icon_empty = 0x7f0800ac;

    public static final int design_bottom_navigation_item_background = 0x7f0800de;

    public static final int design_fab_background = 0x7f0800df;

    public static final int design_ic_visibility = 0x7f0800e0;

    public static final int design_ic_visibility_off = 0x7f0800e1;

    public static final int design_password_eye = 0x7f0800e2;

    public static final int design_snackbar_background = 0x7f0800e3;

    public static final int error = 0x7f0800e7;

    public static final int horizontal_question_board_choice_content_bg = 0x7f08018b;

    public static final int horizontal_question_board_choice_index_bg = 0x7f08018c;

    public static final int horizontal_question_board_true_false_bg = 0x7f08018d;

    public static final int ic_calendar_black_24dp = 0x7f08018e;

    public static final int ic_clear_black_24dp = 0x7f08018f;

    public static final int ic_edit_black_24dp = 0x7f080190;

    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080191;

    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080192;

    public static final int ic_menu_arrow_down_black_24dp = 0x7f080195;

    public static final int ic_menu_arrow_up_black_24dp = 0x7f080196;

    public static final int ic_mtrl_checked_circle = 0x7f080197;

    public static final int ic_mtrl_chip_checked_black = 0x7f080198;

    public static final int ic_mtrl_chip_checked_circle = 0x7f080199;

    public static final int ic_mtrl_chip_close_circle = 0x7f08019a;

    public static final int loading = 0x7f0801b6;

    public static final int mtrl_dialog_background = 0x7f0801c6;

    public static final int mtrl_dropdown_arrow = 0x7f0801c7;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0801c8;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0801c9;

    public static final int mtrl_ic_cancel = 0x7f0801ca;

    public static final int mtrl_ic_error = 0x7f0801cb;

    public static final int mtrl_popupmenu_background = 0x7f0801cc;

    public static final int mtrl_popupmenu_background_dark = 0x7f0801cd;

    public static final int mtrl_tabs_default_indicator = 0x7f0801ce;

    public static final int navigation_empty_icon = 0x7f0801d0;

    public static final int notification_action_background = 0x7f0801d2;

    public static final int notification_bg = 0x7f0801d3;

    public static final int notification_bg_low = 0x7f0801d4;

    public static final int notification_bg_low_normal = 0x7f0801d5;

    public static final int notification_bg_low_pressed = 0x7f0801d6;

    public static final int notification_bg_normal = 0x7f0801d7;

    public static final int notification_bg_normal_pressed = 0x7f0801d8;

    public static final int notification_icon_background = 0x7f0801d9;

    public static final int notification_template_icon_bg = 0x7f0801da;

    public static final int notification_template_icon_low_bg = 0x7f0801db;

    public static final int notification_tile_bg = 0x7f0801dc;

    public static final int notify_panel_notification_icon_bg = 0x7f0801dd;

    public static final int popups_dialog_background = 0x7f0801e2;

    public static final int render_cbx_btn = 0x7f0801ea;

    public static final int render_cbx_btn_checked = 0x7f0801eb;

    public static final int render_cbx_btn_unchecked = 0x7f0801ec;

    public static final int render_input_bg = 0x7f0801ed;

    public static final int scroll = 0x7f0801f1;

    public static final int test_custom_background = 0x7f0801fb;

    public static final int timer = 0x7f0801fd;

    public static final int toolbar_icon_back = 0x7f0801fe;

    public static final int toolbar_icon_close = 0x7f0801ff;

    public static final int tooltip_frame_dark = 0x7f080200;

    public static final int tooltip_frame_light = 0x7f080201;

    static {
        // These values sit between abc_vector_test (0x7f08005d) and avd_hide_password (0x7f08006b)
        // and keep every drawable ID in this class unique. A number that overlapped another field
        // would make two names resolve to the same drawable.
        answer_type_error = 0x7f080060;
        answer_type_half = 0x7f080061;
        answer_type_right = 0x7f080062;
    }
}
