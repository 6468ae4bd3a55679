package com.alrolia.liveplayer;

/**
 * Drawable resource IDs for this package. Each value packs three fields: the top byte is the
 * package (0x7f is the app's own), the next byte is the resource type (0x08 for every entry here),
 * and the low 16 bits are the entry index. For example, 0x7f0801ae splits into package 0x7f, type
 * 0x08 and entry 0x01ae (430). The IDs are handed to platform calls such as getDrawable or
 * setImageResource. If a value does not exist in the packaged resource table, the platform throws
 * Resources.NotFoundException. If a value is wrong but exists, the wrong image loads and nothing
 * fails.
 */
public final class R$drawable {
    /**
     * Every value in this class must stay unique, or two names would load the same drawable.
     * Values need not be contiguous, and each must keep the 0x7f08 prefix to stay within the
     * drawable type.
     */
    public static final int abc_ab_share_pack_mtrl_alpha           = 0x7f080008;
    public static final int abc_action_bar_item_background_material = 0x7f080009;
    public static final int abc_btn_borderless_material            = 0x7f08000a;
    public static final int abc_btn_check_material                 = 0x7f08000b;
    public static final int abc_btn_check_material_anim            = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_000           = 0x7f08000d;
    public static final int abc_btn_check_to_on_mtrl_015           = 0x7f08000e;
    public static final int abc_btn_colored_material               = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape             = 0x7f080010;
    public static final int abc_btn_radio_material                 = 0x7f080011;
    public static final int abc_btn_radio_material_anim            = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_000           = 0x7f080013;
    public static final int abc_btn_radio_to_on_mtrl_015           = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00001        = 0x7f080015;
    public static final int abc_btn_switch_to_on_mtrl_00012        = 0x7f080016;
    public static final int abc_cab_background_internal_bg         = 0x7f080017;
    public static final int abc_cab_background_top_material        = 0x7f080018;
    public static final int abc_cab_background_top_mtrl_alpha      = 0x7f080019;
    public static final int abc_control_background_material        = 0x7f08001a;
    public static final int abc_dialog_material_background          = 0x7f08001b;
    public static final int abc_edit_text_material                 = 0x7f08001c;
    public static final int abc_ic_ab_back_material                = 0x7f08001d;
    public static final int abc_ic_arrow_drop_right_black_24dp     = 0x7f08001e;
    public static final int abc_ic_clear_material                  = 0x7f08001f;
    public static final int abc_ic_commit_search_api_mtrl_alpha    = 0x7f080020;
    public static final int abc_ic_go_search_api_material          = 0x7f080021;
    public static final int abc_ic_menu_copy_mtrl_am_alpha        = 0x7f080022;
    public static final int abc_ic_menu_cut_mtrl_alpha             = 0x7f080023;
    public static final int abc_ic_menu_overflow_material          = 0x7f080024;
    public static final int abc_ic_menu_paste_mtrl_am_alpha        = 0x7f080025;
    public static final int abc_ic_menu_selectall_mtrl_alpha       = 0x7f080026;
    public static final int abc_ic_menu_share_mtrl_alpha           = 0x7f080027;
    public static final int abc_ic_search_api_material             = 0x7f080028;
    public static final int abc_ic_star_black_16dp                 = 0x7f080029;
    public static final int abc_ic_star_black_36dp                 = 0x7f08002a;
    public static final int abc_ic_star_black_48dp                 = 0x7f08002b;
    public static final int abc_ic_star_half_black_16dp            = 0x7f08002c;
    public static final int abc_ic_star_half_black_36dp            = 0x7f08002d;
    public static final int abc_ic_star_half_black_48dp            = 0x7f08002e;
    public static final int abc_ic_voice_search_api_material       = 0x7f08002f;
    public static final int abc_item_background_holo_dark          = 0x7f080030;
    public static final int abc_item_background_holo_light         = 0x7f080031;
    public static final int abc_list_divider_material              = 0x7f080032;
    public static final int abc_list_divider_mtrl_alpha            = 0x7f080033;
    public static final int abc_list_focused_holo                  = 0x7f080034;
    public static final int abc_list_longpressed_holo              = 0x7f080035;
    public static final int abc_list_pressed_holo_dark             = 0x7f080036;
    public static final int abc_list_pressed_holo_light            = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_dark   = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_light  = 0x7f08003b;
    public static final int abc_list_selector_holo_dark            = 0x7f08003c;
    public static final int abc_list_selector_holo_light           = 0x7f08003d;
    public static final int abc_menu_hardkey_panel_mtrl_mult       = 0x7f08003e;
    public static final int abc_popup_background_mtrl_mult         = 0x7f08003f;
    public static final int abc_ratingbar_indicator_material       = 0x7f080040;
    public static final int abc_ratingbar_material                 = 0x7f080041;
    public static final int abc_ratingbar_small_material           = 0x7f080042;
    public static final int abc_scrubber_control_off_mtrl_alpha    = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;
    public static final int abc_scrubber_primary_mtrl_alpha        = 0x7f080046;
    public static final int abc_scrubber_track_mtrl_alpha          = 0x7f080047;
    public static final int abc_seekbar_thumb_material             = 0x7f080048;
    public static final int abc_seekbar_tick_mark_material         = 0x7f080049;
    public static final int abc_seekbar_track_material             = 0x7f08004a;
    public static final int abc_spinner_mtrl_am_alpha              = 0x7f08004b;
    public static final int abc_spinner_textfield_background_material = 0x7f08004c;
    public static final int abc_switch_thumb_material              = 0x7f08004d;
    public static final int abc_switch_track_mtrl_alpha            = 0x7f08004e;
    public static final int abc_tab_indicator_material             = 0x7f08004f;
    public static final int abc_tab_indicator_mtrl_alpha           = 0x7f080050;
    public static final int abc_text_cursor_material               = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_dark  = 0x7f080052;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080054;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080056;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080057;
    public static final int abc_textfield_activated_mtrl_alpha     = 0x7f080058;
    public static final int abc_textfield_default_mtrl_alpha       = 0x7f080059;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
    public static final int abc_textfield_search_material          = 0x7f08005c;
    public static final int abc_vector_test                        = 0x7f08005d;
    public static final int avd_hide_password                      = 0x7f08006b;
    public static final int avd_show_password                      = 0x7f08006c;
    public static final int base_error_refresh                     = 0x7f08006d;
    public static final int btn_checkbox_checked_mtrl              = 0x7f08006f;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080070;
    public static final int btn_checkbox_unchecked_mtrl            = 0x7f080071;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080072;
    public static final int btn_radio_off_mtrl                     = 0x7f080075;
    public static final int btn_radio_off_to_on_mtrl_animation     = 0x7f080076;
    public static final int btn_radio_on_mtrl                      = 0x7f080077;
    public static final int btn_radio_on_to_off_mtrl_animation     = 0x7f080078;
    public static final int button_style_1_background               = 0x7f080079;
    public static final int button_style_2_background               = 0x7f08007a;
    public static final int button_style_3_background               = 0x7f08007b;
    /**
     * Library and app drawables share the one 0x7f08 range. An entry's index depends only on its
     * place in the sorted type, not on which module declares it.
     */
    public static final int com_mixpanel_android_arrowleft         = 0x7f080080;
    public static final int com_mixpanel_android_arrowleft_faded   = 0x7f080081;
    public static final int com_mixpanel_android_arrowleft_insets  = 0x7f080082;
    public static final int com_mixpanel_android_arrowleft_states  = 0x7f080083;
    public static final int com_mixpanel_android_arrowright        = 0x7f080084;
    public static final int com_mixpanel_android_arrowright_faded  = 0x7f080085;
    public static final int com_mixpanel_android_arrowright_insets = 0x7f080086;
    public static final int com_mixpanel_android_arrowright_states = 0x7f080087;
    public static final int com_mixpanel_android_checkmark         = 0x7f080088;
    public static final int com_mixpanel_android_checkmark_states  = 0x7f080089;
    public static final int com_mixpanel_android_choice_first_states = 0x7f08008a;
    public static final int com_mixpanel_android_choice_last_states = 0x7f08008b;
    public static final int com_mixpanel_android_choice_middle_states = 0x7f08008c;
    public static final int com_mixpanel_android_close             = 0x7f08008d;
    public static final int com_mixpanel_android_close_new         = 0x7f08008e;
    public static final int com_mixpanel_android_ic_bell           = 0x7f08008f;
    public static final int com_mixpanel_android_ic_clipboard_checkmark = 0x7f080090;
    public static final int com_mixpanel_android_ic_coin           = 0x7f080091;
    public static final int com_mixpanel_android_ic_flag           = 0x7f080092;
    public static final int com_mixpanel_android_ic_gear           = 0x7f080093;
    public static final int com_mixpanel_android_ic_inbox          = 0x7f080094;
    public static final int com_mixpanel_android_ic_megaphone      = 0x7f080095;
    public static final int com_mixpanel_android_ic_phone          = 0x7f080096;
    public static final int com_mixpanel_android_ic_rocket         = 0x7f080097;
    public static final int com_mixpanel_android_ic_sale_tag       = 0x7f080098;
    public static final int com_mixpanel_android_ic_sync           = 0x7f080099;
    public static final int com_mixpanel_android_ic_trophy         = 0x7f08009a;
    public static final int com_mixpanel_android_ic_vip            = 0x7f08009b;
    public static final int com_mixpanel_android_ic_warning        = 0x7f08009c;
    public static final int com_mixpanel_android_logo              = 0x7f08009d;
    public static final int com_mixpanel_android_mini_inapp_rounded = 0x7f08009e;
    public static final int com_mixpanel_android_nocolor_list      = 0x7f08009f;
    public static final int com_mixpanel_android_rounded_bottom    = 0x7f0800a0;
    public static final int com_mixpanel_android_rounded_bottom_selected = 0x7f0800a1;
    public static final int com_mixpanel_android_rounded_top       = 0x7f0800a2;
    public static final int com_mixpanel_android_rounded_top_selected = 0x7f0800a3;
    public static final int com_mixpanel_android_square            = 0x7f0800a4;
    public static final int com_mixpanel_android_square_dropshadow = 0x7f0800a5;
    public static final int com_mixpanel_android_square_nodropshadow = 0x7f0800a6;
    public static final int com_mixpanel_android_square_selected   = 0x7f0800a7;
    public static final int com_mixpanel_android_text_answer_border = 0x7f0800a8;
    public static final int common_recycler_item_btn_operation_bg  = 0x7f0800ab;
    public static final int common_recycler_item_icon_empty         = 0x7f0800ac;
    public static final int design_bottom_navigation_item_background = 0x7f0800de;
    public static final int design_fab_background                  = 0x7f0800df;
    public static final int design_ic_visibility                   = 0x7f0800e0;
    public static final int design_ic_visibility_off               = 0x7f0800e1;
    public static final int design_password_eye                    = 0x7f0800e2;
    public static final int design_snackbar_background             = 0x7f0800e3;
    public static final int error                                  = 0x7f0800e7;
    public static final int ic_calendar_black_24dp                 = 0x7f08018e;
    public static final int ic_clear_black_24dp                    = 0x7f08018f;
    public static final int ic_edit_black_24dp                     = 0x7f080190;
    public static final int ic_keyboard_arrow_left_black_24dp      = 0x7f080191;
    public static final int ic_keyboard_arrow_right_black_24dp     = 0x7f080192;
    public static final int ic_launcher_background                 = 0x7f080193;
    public static final int ic_launcher_foreground                 = 0x7f080194;
    public static final int ic_menu_arrow_down_black_24dp          = 0x7f080195;
    public static final int ic_menu_arrow_up_black_24dp            = 0x7f080196;
    public static final int ic_mtrl_checked_circle                 = 0x7f080197;
    public static final int ic_mtrl_chip_checked_black             = 0x7f080198;
    public static final int ic_mtrl_chip_checked_circle            = 0x7f080199;
    public static final int ic_mtrl_chip_close_circle              = 0x7f08019a;
    public static final int liveplayer_back_white                   = 0x7f0801a3;
    public static final int liveplayer_bottombar_gradlient_bg      = 0x7f0801a4;
    public static final int liveplayer_bottombar_progress_thumb_normal = 0x7f0801a5;
    public static final int liveplayer_bottombar_progress_thumb_selected = 0x7f0801a6;
    public static final int liveplayer_bottombar_progress_thumb_selector = 0x7f0801a7;
    /**
     * This is a blank final, with no initializer here; the static block below sets it. Because it
     * is not a compile-time constant, the compiler does not copy its value into callers. Each use
     * reads the field at run time, and the first use runs this class's static initializer. It also
     * cannot serve as a switch case label or an annotation element value, which the initialized
     * fields above can.
     */
    public static final int liveplayer_brightness_close;
    /**
     * This is a blank final set in the static block, so it has the same limits: no switch case
     * label, no annotation value.
     */
    public static final int liveplayer_brightness_open;
    public static final int liveplayer_dialog_corners_bg            = 0x7f0801aa;
    /**
     * This is a blank final set in the static block. Compare against it with if/else rather than a
     * switch case.
     */
    public static final int liveplayer_error;
    public static final int liveplayer_full_screen                  = 0x7f0801ac;
    /**
     * This is a blank final set in the static block, so it is read at run time rather than
     * inlined.
     */
    public static final int liveplayer_loading;
    public static final int liveplayer_pause                       = 0x7f0801ae;
    public static final int liveplayer_play                        = 0x7f0801af;
    public static final int liveplayer_play_seek_bar               = 0x7f0801b0;
    public static final int liveplayer_popupwindow_resting_bg_red  = 0x7f0801b1;
    /**
     * This is a blank final set in the static block, so it cannot be a switch case label.
     */
    public static final int liveplayer_volume_close;
    /**
     * This is a blank final set in the static block, so it cannot be a switch case label.
     */
    public static final int liveplayer_volume_open;
    /**
     * Its value 0x7f0801b2 falls between popupwindow_resting_bg_red (0x7f0801b1) and volume_close
     * (0x7f0801b3). The declaration order in this class therefore does not follow ID order, so do
     * not derive one field's ID from another's by position.
     */
    public static final int liveplayer_top_bar_gradlient_bg        = 0x7f0801b2;
    public static final int loading                                = 0x7f0801b6;
    public static final int mtrl_dialog_background                 = 0x7f0801c6;
    public static final int mtrl_dropdown_arrow                    = 0x7f0801c7;
    public static final int mtrl_ic_arrow_drop_down                = 0x7f0801c8;
    public static final int mtrl_ic_arrow_drop_up                  = 0x7f0801c9;
    public static final int mtrl_ic_cancel                         = 0x7f0801ca;
    public static final int mtrl_ic_error                          = 0x7f0801cb;
    public static final int mtrl_popupmenu_background              = 0x7f0801cc;
    public static final int mtrl_popupmenu_background_dark         = 0x7f0801cd;
    public static final int mtrl_tabs_default_indicator            = 0x7f0801ce;
    public static final int navigation_empty_icon                  = 0x7f0801d0;
    public static final int notification_action_background         = 0x7f0801d2;
    public static final int notification_bg                        = 0x7f0801d3;
    public static final int notification_bg_low                    = 0x7f0801d4;
    public static final int notification_bg_low_normal             = 0x7f0801d5;
    public static final int notification_bg_low_pressed            = 0x7f0801d6;
    public static final int notification_bg_normal                 = 0x7f0801d7;
    public static final int notification_bg_normal_pressed         = 0x7f0801d8;
    public static final int notification_icon_background           = 0x7f0801d9;
    public static final int notification_template_icon_bg          = 0x7f0801da;
    public static final int notification_template_icon_low_bg      = 0x7f0801db;
    public static final int notification_tile_bg                   = 0x7f0801dc;
    public static final int notify_panel_notification_icon_bg      = 0x7f0801dd;
    public static final int popups_dialog_background               = 0x7f0801e2;
    public static final int test_custom_background                 = 0x7f0801fb;
    public static final int toolbar_icon_back                      = 0x7f0801fe;
    public static final int toolbar_icon_close                     = 0x7f0801ff;
    public static final int tooltip_frame_dark                     = 0x7f080200;
    public static final int tooltip_frame_light                    = 0x7f080201;

    static {
        // Each blank final above must be assigned exactly once in this block; leaving one out or
        // assigning it twice is a compile error. These values fit the same 0x7f08 numbering:
        // 0x7f0801a8 and 0x7f0801a9 sit between progress_thumb_selector (0x7f0801a7) and
        // dialog_corners_bg (0x7f0801aa).
        liveplayer_brightness_close = 0x7f0801a8;
        liveplayer_brightness_open  = 0x7f0801a9;
        // 0x7f0801ab sits between dialog_corners_bg (0x7f0801aa) and full_screen (0x7f0801ac).
        // Likewise, loading at 0x7f0801ad sits between full_screen and pause (0x7f0801ae).
        liveplayer_error            = 0x7f0801ab;
        liveplayer_loading          = 0x7f0801ad;
        // volume_close (0x7f0801b3) and volume_open (0x7f0801b4) come right after
        // top_bar_gradlient_bg (0x7f0801b2). Moving any of these values would shift which drawable
        // each name loads.
        liveplayer_volume_close     = 0x7f0801b3;
        liveplayer_volume_open      = 0x7f0801b4;
    }
}
