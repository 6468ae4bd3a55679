package com.alrolia.user;

/**
 * Drawable resource ids for this package. Each value follows the Android 0xPPTTEEEE layout: 0x7f
 * in the top byte is the application package, 0x08 the drawable type, and the low 16 bits the
 * entry index. For example, 0x7f08021c is drawable entry 0x021c. Resources are looked up by these
 * numbers at run time, so each value must match the compiled resource table. Editing a number by
 * hand makes the name point at a different drawable or at none.
 */
public final class R$drawable {
    /**
     * Fields with an inline literal are compile-time constants, and javac copies the literal into
     * every class that reads them. A changed value only reaches callers that are recompiled as
     * well. Entries are listed in name order, and the ids rise in that same order down to the last
     * field.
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
     * Ids are not contiguous. The previous entry is 0x7f08005d and this one is 0x7f080067, so code
     * must not step from one drawable to the next by adding 1 to an id.
     */
    public static final int arrow_right = 0x7f080067;
    public static final int arrow_right_small = 0x7f080068;
    public static final int avd_hide_password = 0x7f08006b;
    public static final int avd_show_password = 0x7f08006c;
    public static final int base_error_refresh = 0x7f08006d;
    public static final int btn_checkbox_checked_mtrl = 0x7f08006f;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080070;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080071;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080072;
    public static final int btn_radio_off_mtrl = 0x7f080075;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080076;
    public static final int btn_radio_on_mtrl = 0x7f080077;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080078;
    public static final int button_style_1_background = 0x7f080079;
    public static final int button_style_2_background = 0x7f08007a;
    public static final int button_style_3_background = 0x7f08007b;
    public static final int choosed = 0x7f08007e;
    public static final int com_mixpanel_android_arrowleft = 0x7f080080;
    public static final int com_mixpanel_android_arrowleft_faded = 0x7f080081;
    public static final int com_mixpanel_android_arrowleft_insets = 0x7f080082;
    public static final int com_mixpanel_android_arrowleft_states = 0x7f080083;
    public static final int com_mixpanel_android_arrowright = 0x7f080084;
    public static final int com_mixpanel_android_arrowright_faded = 0x7f080085;
    public static final int com_mixpanel_android_arrowright_insets = 0x7f080086;
    public static final int com_mixpanel_android_arrowright_states = 0x7f080087;
    public static final int com_mixpanel_android_checkmark = 0x7f080088;
    public static final int com_mixpanel_android_checkmark_states = 0x7f080089;
    public static final int com_mixpanel_android_choice_first_states = 0x7f08008a;
    public static final int com_mixpanel_android_choice_last_states = 0x7f08008b;
    public static final int com_mixpanel_android_choice_middle_states = 0x7f08008c;
    public static final int com_mixpanel_android_close = 0x7f08008d;
    public static final int com_mixpanel_android_close_new = 0x7f08008e;
    public static final int com_mixpanel_android_ic_bell = 0x7f08008f;
    public static final int com_mixpanel_android_ic_clipboard_checkmark = 0x7f080090;
    public static final int com_mixpanel_android_ic_coin = 0x7f080091;
    public static final int com_mixpanel_android_ic_flag = 0x7f080092;
    public static final int com_mixpanel_android_ic_gear = 0x7f080093;
    public static final int com_mixpanel_android_ic_inbox = 0x7f080094;
    public static final int com_mixpanel_android_ic_megaphone = 0x7f080095;
    public static final int com_mixpanel_android_ic_phone = 0x7f080096;
    public static final int com_mixpanel_android_ic_rocket = 0x7f080097;
    public static final int com_mixpanel_android_ic_sale_tag = 0x7f080098;
    public static final int com_mixpanel_android_ic_sync = 0x7f080099;
    public static final int com_mixpanel_android_ic_trophy = 0x7f08009a;
    public static final int com_mixpanel_android_ic_vip = 0x7f08009b;
    public static final int com_mixpanel_android_ic_warning = 0x7f08009c;
    public static final int com_mixpanel_android_logo = 0x7f08009d;
    public static final int com_mixpanel_android_mini_inapp_rounded = 0x7f08009e;
    public static final int com_mixpanel_android_nocolor_list = 0x7f08009f;
    public static final int com_mixpanel_android_rounded_bottom = 0x7f0800a0;
    public static final int com_mixpanel_android_rounded_bottom_selected = 0x7f0800a1;
    public static final int com_mixpanel_android_rounded_top = 0x7f0800a2;
    public static final int com_mixpanel_android_rounded_top_selected = 0x7f0800a3;
    public static final int com_mixpanel_android_square = 0x7f0800a4;
    public static final int com_mixpanel_android_square_dropshadow = 0x7f0800a5;
    public static final int com_mixpanel_android_square_nodropshadow = 0x7f0800a6;
    public static final int com_mixpanel_android_square_selected = 0x7f0800a7;
    public static final int com_mixpanel_android_text_answer_border = 0x7f0800a8;
    public static final int common_dialog_shape_bg = 0x7f0800a9;
    public static final int common_navigation_back = 0x7f0800aa;
    public static final int common_recycler_item_btn_operation_bg = 0x7f0800ab;
    public static final int common_recycler_item_icon_empty = 0x7f0800ac;
    public static final int default_scroll_handle_bottom = 0x7f0800da;
    public static final int default_scroll_handle_left = 0x7f0800db;
    public static final int default_scroll_handle_right = 0x7f0800dc;
    public static final int default_scroll_handle_top = 0x7f0800dd;
    public static final int design_bottom_navigation_item_background = 0x7f0800de;
    public static final int design_fab_background = 0x7f0800df;
    public static final int design_ic_visibility = 0x7f0800e0;
    public static final int design_ic_visibility_off = 0x7f0800e1;
    public static final int design_password_eye = 0x7f0800e2;
    public static final int design_snackbar_background = 0x7f0800e3;
    public static final int doc = 0x7f0800e4;
    public static final int edit = 0x7f0800e5;
    public static final int error = 0x7f0800e7;
    public static final int evaluation = 0x7f0800e8;
    public static final int feedback = 0x7f0800f8;
    public static final int file = 0x7f0800f9;
    public static final int ic_calendar_black_24dp = 0x7f08018e;
    public static final int ic_clear_black_24dp = 0x7f08018f;
    public static final int ic_edit_black_24dp = 0x7f080190;
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080191;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080192;
    public static final int ic_launcher_background = 0x7f080193;
    public static final int ic_menu_arrow_down_black_24dp = 0x7f080195;
    public static final int ic_menu_arrow_up_black_24dp = 0x7f080196;
    public static final int ic_mtrl_checked_circle = 0x7f080197;
    public static final int ic_mtrl_chip_checked_black = 0x7f080198;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080199;
    public static final int ic_mtrl_chip_close_circle = 0x7f08019a;
    public static final int loading = 0x7f0801b6;
    public static final int loading_red = 0x7f0801b7;
    public static final int logo = 0x7f0801c4;
    public static final int logo_about = 0x7f0801c5;
    public static final int mtrl_dialog_background = 0x7f0801c6;
    public static final int mtrl_dropdown_arrow = 0x7f0801c7;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0801c8;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0801c9;
    public static final int mtrl_ic_cancel = 0x7f0801ca;
    public static final int mtrl_ic_error = 0x7f0801cb;
    public static final int mtrl_popupmenu_background = 0x7f0801cc;
    public static final int mtrl_popupmenu_background_dark = 0x7f0801cd;
    public static final int mtrl_tabs_default_indicator = 0x7f0801ce;
    public static final int nav_back_white = 0x7f0801cf;
    public static final int navigation_empty_icon = 0x7f0801d0;
    public static final int next = 0x7f0801d1;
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
    public static final int pdf = 0x7f0801de;
    public static final int play = 0x7f0801df;
    public static final int popups_dialog_background = 0x7f0801e2;
    public static final int relax = 0x7f0801e9;
    public static final int selector_pickerview_btn = 0x7f0801f2;
    public static final int setting = 0x7f0801f6;
    public static final int share = 0x7f0801fa;
    public static final int test_custom_background = 0x7f0801fb;
    public static final int toolbar_icon_back = 0x7f0801fe;
    public static final int toolbar_icon_close = 0x7f0801ff;
    public static final int tooltip_frame_dark = 0x7f080200;
    public static final int tooltip_frame_light = 0x7f080201;
    public static final int ucrop_ic_angle = 0x7f080205;
    public static final int ucrop_ic_crop = 0x7f080206;
    public static final int ucrop_ic_cross = 0x7f080207;
    public static final int ucrop_ic_done = 0x7f080208;
    public static final int ucrop_ic_next = 0x7f080209;
    public static final int ucrop_ic_reset = 0x7f08020a;
    public static final int ucrop_ic_rotate = 0x7f08020b;
    public static final int ucrop_ic_scale = 0x7f08020c;
    public static final int ucrop_shadow_upside = 0x7f08020d;
    public static final int ucrop_vector_ic_crop = 0x7f08020e;
    public static final int ucrop_vector_loader = 0x7f08020f;
    public static final int ucrop_vector_loader_animated = 0x7f080210;
    /**
     * This field is declared without an initializer and set in the static block below, so it is
     * not a compile-time constant. Other classes read it when they run instead of having
     * 0x7f080211 copied into them. It also cannot serve as a switch case label or an annotation
     * value, since both require a constant expression.
     */
    public static final int user_action_button_background;
    public static final int user_action_button_off_background;
    public static final int user_back = 0x7f080213;
    public static final int user_cancel = 0x7f080214;
    public static final int user_color_bg_white = 0x7f080215;
    public static final int user_four_border_white_12 = 0x7f080216;
    /**
     * This is a blank final like user_action_button_background. Its value, 0x7f080217, is set in
     * the static block and read at run time.
     */
    public static final int user_head_normal;
    public static final int user_head_upload = 0x7f080218;
    public static final int user_icon_back = 0x7f080219;
    /**
     * This field and user_icon_unselected are blank finals as well, assigned 0x7f08021a and
     * 0x7f08021b in the static block.
     */
    public static final int user_icon_selected;
    public static final int user_icon_unselected;
    public static final int user_icon_warning = 0x7f08021c;
    public static final int user_info_head_bg = 0x7f08021d;
    /**
     * This is the last blank final. It receives 0x7f08021e in the static block, which keeps it
     * between user_info_head_bg at 0x7f08021d and user_list_items_field_bg_border at 0x7f08021f.
     */
    public static final int user_list_item_divider;
    public static final int user_list_items_field_bg_border = 0x7f08021f;
    public static final int user_list_items_field_bg_red = 0x7f080220;
    public static final int user_list_touch_bg = 0x7f080221;
    public static final int user_next = 0x7f080222;
    public static final int user_page_banner_bg = 0x7f080223;
    public static final int user_personal_info_bg_bottom_border = 0x7f080224;
    public static final int user_quit_bg_border = 0x7f080225;
    public static final int user_school_search_bg = 0x7f080226;
    public static final int user_search = 0x7f080227;
    public static final int user_setting = 0x7f080228;

    static {
        // Each blank final declared above must be assigned exactly once here before class
        // initialization completes. Dropping a line, or assigning the same field twice, is
        // rejected by the compiler. The six values fall in the same ascending run as their inline
        // neighbours. For example, 0x7f080211 sits between ucrop_vector_loader_animated at
        // 0x7f080210 and user_back at 0x7f080213.
        user_action_button_background = 0x7f080211;
        user_action_button_off_background = 0x7f080212;
        user_head_normal = 0x7f080217;
        user_icon_selected = 0x7f08021a;
        user_icon_unselected = 0x7f08021b;
        user_list_item_divider = 0x7f08021e;
    }
}
