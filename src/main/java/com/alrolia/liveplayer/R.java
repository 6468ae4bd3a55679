package com.alrolia.liveplayer;

public final class R {
    /**
     * Drawable resource IDs for this package. Each value packs three fields: the top byte is the
     * package (0x7f is the app's own), the next byte is the resource type (0x08 for every entry here),
     * and the low 16 bits are the entry index. For example, 0x7f0801ae splits into package 0x7f, type
     * 0x08 and entry 0x01ae (430). The IDs are handed to platform calls such as getDrawable or
     * setImageResource. If a value does not exist in the packaged resource table, the platform throws
     * Resources.NotFoundException. If a value is wrong but exists, the wrong image loads and nothing
     * fails.
     */
    public static final class drawable {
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

    /**
     * View and tag IDs for this package, with type byte 0x0a. For example, 0x7f0a0196 is package 0x7f,
     * type 0x0a, entry 0x0196. They are passed to findViewById and used as keys for View.setTag(int,
     * Object). setTag rejects keys whose top byte is below 2; the 0x7f top byte of every value here
     * passes that check. The same integer may name a view in one layout and a tag key elsewhere, so
     * every value in this class must stay unique.
     */
    public static final class id {
        /**
         * Uppercase names come first, followed by lowercase names, and the ID values follow that same
         * ordering.
         */
        public static final int BOTTOM_END                   = 0x7f0a0001;
        public static final int BOTTOM_START                 = 0x7f0a0002;
        public static final int FixedBehind                  = 0x7f0a0005;
        public static final int FixedFront                   = 0x7f0a0006;
        public static final int MatchLayout                  = 0x7f0a0008;
        public static final int Scale                        = 0x7f0a000b;
        public static final int TOP_END                      = 0x7f0a000c;
        public static final int TOP_START                    = 0x7f0a000d;
        public static final int Translate                    = 0x7f0a000e;
        public static final int accessibility_action_clickable_span = 0x7f0a0039;
        /**
         * The names sort as strings, so _10 through _19 come between _1 and _2, and the values follow
         * that string order. For example, _1 is 0x7f0a003b, _10 is 0x7f0a003c and _2 is 0x7f0a0046.
         * Never compute a custom action's ID from its numeric suffix by adding to the _0 value.
         */
        public static final int accessibility_custom_action_0 = 0x7f0a003a;
        public static final int accessibility_custom_action_1 = 0x7f0a003b;
        public static final int accessibility_custom_action_10 = 0x7f0a003c;
        public static final int accessibility_custom_action_11 = 0x7f0a003d;
        public static final int accessibility_custom_action_12 = 0x7f0a003e;
        public static final int accessibility_custom_action_13 = 0x7f0a003f;
        public static final int accessibility_custom_action_14 = 0x7f0a0040;
        public static final int accessibility_custom_action_15 = 0x7f0a0041;
        public static final int accessibility_custom_action_16 = 0x7f0a0042;
        public static final int accessibility_custom_action_17 = 0x7f0a0043;
        public static final int accessibility_custom_action_18 = 0x7f0a0044;
        public static final int accessibility_custom_action_19 = 0x7f0a0045;
        /**
         * _2 is 0x7f0a0046, ten entries past _1 (0x7f0a003b), because _10 through _19 sort between
         * them.
         */
        public static final int accessibility_custom_action_2 = 0x7f0a0046;
        public static final int accessibility_custom_action_20 = 0x7f0a0047;
        public static final int accessibility_custom_action_21 = 0x7f0a0048;
        public static final int accessibility_custom_action_22 = 0x7f0a0049;
        public static final int accessibility_custom_action_23 = 0x7f0a004a;
        public static final int accessibility_custom_action_24 = 0x7f0a004b;
        public static final int accessibility_custom_action_25 = 0x7f0a004c;
        public static final int accessibility_custom_action_26 = 0x7f0a004d;
        public static final int accessibility_custom_action_27 = 0x7f0a004e;
        public static final int accessibility_custom_action_28 = 0x7f0a004f;
        public static final int accessibility_custom_action_29 = 0x7f0a0050;
        /**
         * _3 is 0x7f0a0051, after _29 and before _30.
         */
        public static final int accessibility_custom_action_3 = 0x7f0a0051;
        public static final int accessibility_custom_action_30 = 0x7f0a0052;
        public static final int accessibility_custom_action_31 = 0x7f0a0053;
        public static final int accessibility_custom_action_4 = 0x7f0a0054;
        public static final int accessibility_custom_action_5 = 0x7f0a0055;
        public static final int accessibility_custom_action_6 = 0x7f0a0056;
        public static final int accessibility_custom_action_7 = 0x7f0a0057;
        public static final int accessibility_custom_action_8 = 0x7f0a0058;
        public static final int accessibility_custom_action_9 = 0x7f0a0059;
        public static final int action0                      = 0x7f0a005b;
        public static final int action_bar                   = 0x7f0a005f;
        public static final int action_bar_activity_content  = 0x7f0a0060;
        public static final int action_bar_container         = 0x7f0a0061;
        public static final int action_bar_root              = 0x7f0a0062;
        public static final int action_bar_spinner           = 0x7f0a0063;
        public static final int action_bar_subtitle          = 0x7f0a0064;
        public static final int action_bar_title             = 0x7f0a0065;
        public static final int action_container             = 0x7f0a0068;
        public static final int action_context_bar           = 0x7f0a0069;
        public static final int action_divider               = 0x7f0a006b;
        public static final int action_image                 = 0x7f0a0072;
        public static final int action_menu_divider          = 0x7f0a0077;
        public static final int action_menu_presenter        = 0x7f0a0078;
        public static final int action_mode_bar              = 0x7f0a0079;
        public static final int action_mode_bar_stub         = 0x7f0a007a;
        public static final int action_mode_close_button     = 0x7f0a007b;
        public static final int action_text                  = 0x7f0a0087;
        public static final int actions                      = 0x7f0a008b;
        public static final int activity_chooser_view_content = 0x7f0a008c;
        public static final int add                          = 0x7f0a008d;
        public static final int alertTitle                   = 0x7f0a008e;
        public static final int always                       = 0x7f0a0090;
        public static final int async                        = 0x7f0a0098;
        public static final int auto                         = 0x7f0a009a;
        public static final int beginning                    = 0x7f0a00a3;
        public static final int blocking                     = 0x7f0a00a4;
        public static final int bottom                       = 0x7f0a00a6;
        public static final int buttonPanel                  = 0x7f0a00ae;
        public static final int cancel_action                = 0x7f0a00af;
        public static final int cancel_button                = 0x7f0a00b0;
        public static final int center                       = 0x7f0a00ba;
        public static final int checkbox                     = 0x7f0a00c4;
        public static final int checked                      = 0x7f0a00c5;
        public static final int chip                         = 0x7f0a00c6;
        public static final int chip_group                   = 0x7f0a00c7;
        public static final int chronometer                  = 0x7f0a00c8;
        public static final int clear_text                   = 0x7f0a00c9;
        public static final int collapseActionView           = 0x7f0a00d2;
        public static final int com_mixpanel_android_button_exit_wrapper = 0x7f0a00d3;
        public static final int com_mixpanel_android_image_close = 0x7f0a00d4;
        public static final int com_mixpanel_android_notification_bottom_wrapper = 0x7f0a00d5;
        public static final int com_mixpanel_android_notification_button = 0x7f0a00d6;
        public static final int com_mixpanel_android_notification_gradient = 0x7f0a00d7;
        public static final int com_mixpanel_android_notification_image = 0x7f0a00d8;
        public static final int com_mixpanel_android_notification_second_button = 0x7f0a00d9;
        public static final int com_mixpanel_android_notification_subtext = 0x7f0a00da;
        public static final int com_mixpanel_android_notification_title = 0x7f0a00db;
        public static final int confirm_button               = 0x7f0a00df;
        public static final int container                    = 0x7f0a00e0;
        public static final int content                      = 0x7f0a00e3;
        public static final int contentPanel                 = 0x7f0a00e4;
        public static final int coordinator                  = 0x7f0a00e7;
        public static final int custom                       = 0x7f0a00ef;
        public static final int customPanel                  = 0x7f0a00f0;
        public static final int cut                          = 0x7f0a00f1;
        public static final int date_picker_actions          = 0x7f0a00f2;
        public static final int decor_content_parent         = 0x7f0a00f4;
        public static final int default_activity_button      = 0x7f0a00f5;
        public static final int design_bottom_sheet          = 0x7f0a00f9;
        public static final int design_menu_item_action_area = 0x7f0a00fa;
        public static final int design_menu_item_action_area_stub = 0x7f0a00fb;
        public static final int design_menu_item_text        = 0x7f0a00fc;
        public static final int design_navigation_view       = 0x7f0a00fd;
        public static final int dialog_button                = 0x7f0a00ff;
        public static final int disableHome                  = 0x7f0a0106;
        public static final int divider_button               = 0x7f0a010c;
        public static final int divider_content              = 0x7f0a010d;
        public static final int dropdown_menu                = 0x7f0a010f;
        public static final int edit_query                   = 0x7f0a0112;
        public static final int end                          = 0x7f0a011b;
        public static final int end_padder                   = 0x7f0a011c;
        public static final int expand_activities_button     = 0x7f0a012d;
        public static final int expanded_menu                = 0x7f0a012e;
        public static final int fade                         = 0x7f0a0132;
        public static final int fill                         = 0x7f0a0133;
        public static final int filled                       = 0x7f0a0136;
        public static final int filter_chip                  = 0x7f0a0137;
        public static final int fixed                        = 0x7f0a013b;
        public static final int forever                      = 0x7f0a0140;
        public static final int ghost_view                   = 0x7f0a0146;
        public static final int ghost_view_holder            = 0x7f0a0147;
        /**
         * This ID serves as a tag key, so it must stay a resource-style value with a top byte of 2 or
         * more for View.setTag(int, Object) to accept it.
         */
        public static final int glide_custom_view_target_tag = 0x7f0a0148;
        public static final int gone                         = 0x7f0a014c;
        public static final int group_divider                = 0x7f0a0154;
        public static final int home                         = 0x7f0a0161;
        public static final int homeAsUp                     = 0x7f0a0162;
        public static final int icon                         = 0x7f0a0164;
        public static final int icon_group                   = 0x7f0a0168;
        public static final int ifRoom                       = 0x7f0a016c;
        public static final int image                        = 0x7f0a016e;
        public static final int indicator_container          = 0x7f0a0177;
        public static final int info                         = 0x7f0a0178;
        public static final int invisible                    = 0x7f0a017b;
        public static final int italic                       = 0x7f0a017c;
        public static final int item_touch_helper_previous_elevation = 0x7f0a017d;
        /**
         * This is a blank final set in the static block below, so it is not a compile-time constant.
         * Click handlers that switch on view.getId() cannot use it as a case label and must test it
         * with if/else. Each read fetches the field at run time rather than using an inlined copy.
         */
        public static final int iv_full_screen;
        /**
         * This is a blank final set in the static block. Compare view IDs against it with if/else, not
         * a switch case.
         */
        public static final int iv_icon;
        public static final int iv_load_icon                 = 0x7f0a0195;
        public static final int iv_loading                   = 0x7f0a0196;
        /**
         * This is a blank final set in the static block, so it cannot be a switch case label or an
         * annotation value.
         */
        public static final int iv_nav_back;
        public static final int labeled                      = 0x7f0a01b0;
        public static final int largeLabel                   = 0x7f0a01b1;
        public static final int left                         = 0x7f0a01da;
        public static final int level_1                      = 0x7f0a01e5;
        public static final int level_2                      = 0x7f0a01e6;
        public static final int level_3                      = 0x7f0a01e7;
        public static final int line1                        = 0x7f0a01e9;
        public static final int line3                        = 0x7f0a01ea;
        public static final int listMode                     = 0x7f0a01eb;
        public static final int list_item                    = 0x7f0a01ec;
        /**
         * This is a blank final set in the static block, so it is read at run time and cannot appear
         * in a case label.
         */
        public static final int ll_tips;
        public static final int loading_icon                 = 0x7f0a020f;
        public static final int loading_info                 = 0x7f0a0210;
        public static final int loading_negative             = 0x7f0a0211;
        public static final int loading_positive             = 0x7f0a0212;
        public static final int masked                       = 0x7f0a0219;
        public static final int media_actions                = 0x7f0a021e;
        public static final int message                      = 0x7f0a0221;
        public static final int middle                       = 0x7f0a0223;
        public static final int mini                         = 0x7f0a0226;
        public static final int month_grid                   = 0x7f0a022c;
        public static final int month_navigation_bar         = 0x7f0a022d;
        public static final int month_navigation_fragment_toggle = 0x7f0a022e;
        public static final int month_navigation_next        = 0x7f0a022f;
        public static final int month_navigation_previous    = 0x7f0a0230;
        public static final int month_title                 = 0x7f0a0231;
        public static final int mtrl_calendar_day_selector_frame = 0x7f0a0232;
        public static final int mtrl_calendar_days_of_week   = 0x7f0a0233;
        public static final int mtrl_calendar_frame          = 0x7f0a0234;
        public static final int mtrl_calendar_main_pane      = 0x7f0a0235;
        public static final int mtrl_calendar_months         = 0x7f0a0236;
        public static final int mtrl_calendar_selection_frame = 0x7f0a0237;
        public static final int mtrl_calendar_text_input_frame = 0x7f0a0238;
        public static final int mtrl_calendar_year_selector_frame = 0x7f0a0239;
        public static final int mtrl_card_checked_layer_id   = 0x7f0a023a;
        public static final int mtrl_child_content_container = 0x7f0a023b;
        public static final int mtrl_internal_children_alpha_tag = 0x7f0a023c;
        public static final int mtrl_picker_fullscreen       = 0x7f0a023d;
        public static final int mtrl_picker_header           = 0x7f0a023e;
        public static final int mtrl_picker_header_selection_text = 0x7f0a023f;
        public static final int mtrl_picker_header_title_and_selection = 0x7f0a0240;
        public static final int mtrl_picker_header_toggle    = 0x7f0a0241;
        public static final int mtrl_picker_text_input_date  = 0x7f0a0242;
        public static final int mtrl_picker_text_input_range_end = 0x7f0a0243;
        public static final int mtrl_picker_text_input_range_start = 0x7f0a0244;
        public static final int mtrl_picker_title_text       = 0x7f0a0245;
        public static final int multiply                     = 0x7f0a0247;
        public static final int navigation_header_container  = 0x7f0a0249;
        public static final int never                        = 0x7f0a024a;
        public static final int none                         = 0x7f0a024c;
        public static final int normal                       = 0x7f0a024d;
        public static final int notification_background      = 0x7f0a024e;
        public static final int notification_main_column     = 0x7f0a024f;
        public static final int notification_main_column_container = 0x7f0a0250;
        public static final int off                          = 0x7f0a0251;
        public static final int on                           = 0x7f0a0252;
        public static final int outline                      = 0x7f0a025a;
        public static final int overlay                      = 0x7f0a025c;
        public static final int packed                       = 0x7f0a025d;
        public static final int parallax                     = 0x7f0a025f;
        public static final int parent                       = 0x7f0a0260;
        public static final int parentPanel                  = 0x7f0a0261;
        public static final int parent_matrix                = 0x7f0a0262;
        public static final int password_toggle              = 0x7f0a0263;
        public static final int percent                      = 0x7f0a0267;
        public static final int pin                          = 0x7f0a0269;
        public static final int progress_bar                 = 0x7f0a0270;
        public static final int progress_circular            = 0x7f0a0271;
        public static final int progress_horizontal          = 0x7f0a0272;
        public static final int radio                        = 0x7f0a0277;
        public static final int recycler                     = 0x7f0a0286;
        public static final int refresh                      = 0x7f0a028d;
        public static final int right                        = 0x7f0a0293;
        public static final int right_icon                   = 0x7f0a0295;
        public static final int right_side                   = 0x7f0a0296;
        public static final int rl_bottom_tool_bar           = 0x7f0a0298;
        public static final int rl_top_tool_bar              = 0x7f0a02a9;
        public static final int rounded                      = 0x7f0a02ae;
        public static final int save_non_transition_alpha    = 0x7f0a02bb;
        public static final int save_overlay_view            = 0x7f0a02bc;
        public static final int scale                        = 0x7f0a02be;
        /**
         * This is a blank final set in the static block. Code that dispatches on view IDs must use
         * if/else for it.
         */
        public static final int sb_progress;
        public static final int screen                       = 0x7f0a02c4;
        public static final int scrollIndicatorDown          = 0x7f0a02c6;
        public static final int scrollIndicatorUp            = 0x7f0a02c7;
        public static final int scrollView                   = 0x7f0a02c8;
        public static final int scroll_view                  = 0x7f0a02c9;
        public static final int scrollable                   = 0x7f0a02ca;
        public static final int search_badge                 = 0x7f0a02cb;
        public static final int search_bar                   = 0x7f0a02cc;
        public static final int search_button                = 0x7f0a02cd;
        public static final int search_close_btn             = 0x7f0a02ce;
        public static final int search_edit_frame            = 0x7f0a02cf;
        public static final int search_go_btn                = 0x7f0a02d0;
        public static final int search_mag_icon              = 0x7f0a02d1;
        public static final int search_plate                 = 0x7f0a02d2;
        public static final int search_src_text              = 0x7f0a02d3;
        public static final int search_voice_btn             = 0x7f0a02d4;
        public static final int select_dialog_listview       = 0x7f0a02d8;
        public static final int selected                     = 0x7f0a02d9;
        public static final int shortcut                     = 0x7f0a02de;
        public static final int showCustom                   = 0x7f0a02df;
        public static final int showHome                     = 0x7f0a02e0;
        public static final int showTitle                    = 0x7f0a02e1;
        public static final int slide                        = 0x7f0a02e9;
        public static final int smallLabel                   = 0x7f0a02ea;
        public static final int snackbar_action              = 0x7f0a02ed;
        public static final int snackbar_text                = 0x7f0a02ee;
        public static final int spacer                       = 0x7f0a02f5;
        public static final int split_action_bar             = 0x7f0a02ff;
        public static final int spread                       = 0x7f0a0300;
        public static final int spread_inside                = 0x7f0a0301;
        public static final int src_atop                     = 0x7f0a0302;
        public static final int src_in                       = 0x7f0a0303;
        public static final int src_over                     = 0x7f0a0304;
        public static final int standard                     = 0x7f0a0305;
        public static final int start                        = 0x7f0a0308;
        public static final int status_bar_latest_event_content = 0x7f0a030d;
        public static final int stretch                      = 0x7f0a0310;
        public static final int submenuarrow                 = 0x7f0a0317;
        public static final int submit_area                  = 0x7f0a0318;
        public static final int tabMode                      = 0x7f0a0320;
        /**
         * This ID is a tag key, not a view ID; it is stored with setTag(int, Object) and must not be
         * reused as a view's android:id value.
         */
        public static final int tag_accessibility_actions     = 0x7f0a0322;
        public static final int tag_accessibility_clickable_spans = 0x7f0a0323;
        public static final int tag_accessibility_heading    = 0x7f0a0324;
        public static final int tag_accessibility_pane_title = 0x7f0a0325;
        public static final int tag_eye_protector_overlay    = 0x7f0a0326;
        public static final int tag_overlay_view             = 0x7f0a0327;
        public static final int tag_screen_reader_focusable  = 0x7f0a0328;
        public static final int tag_transition_group         = 0x7f0a0329;
        public static final int tag_unhandled_key_event_manager = 0x7f0a032a;
        public static final int tag_unhandled_key_listeners  = 0x7f0a032b;
        public static final int test_checkbox_android_button_tint = 0x7f0a032f;
        public static final int test_checkbox_app_button_tint = 0x7f0a0330;
        public static final int text                         = 0x7f0a0331;
        public static final int text2                        = 0x7f0a0332;
        public static final int textSpacerNoButtons          = 0x7f0a0334;
        public static final int textSpacerNoTitle            = 0x7f0a0335;
        public static final int text_input_end_icon          = 0x7f0a0338;
        public static final int text_input_start_icon        = 0x7f0a0339;
        public static final int textinput_counter            = 0x7f0a033c;
        public static final int textinput_error              = 0x7f0a033d;
        public static final int textinput_helper_text        = 0x7f0a033e;
        public static final int time                         = 0x7f0a0341;
        public static final int title                        = 0x7f0a0345;
        public static final int titleDividerNoCustom         = 0x7f0a0346;
        public static final int title_container             = 0x7f0a0347;
        public static final int title_template               = 0x7f0a0348;
        public static final int toolbar_id                   = 0x7f0a034a;
        public static final int top                          = 0x7f0a034d;
        public static final int topPanel                     = 0x7f0a034f;
        public static final int touch_outside                = 0x7f0a0353;
        public static final int transition_current_scene     = 0x7f0a0354;
        public static final int transition_layout_save       = 0x7f0a0355;
        public static final int transition_position          = 0x7f0a0356;
        public static final int transition_scene_layoutid_cache = 0x7f0a0357;
        public static final int transition_transform         = 0x7f0a0358;
        public static final int tv_content                   = 0x7f0a0382;
        public static final int tv_load_percent              = 0x7f0a03a8;
        /**
         * This is a blank final set in the static block, so it cannot be a switch case label.
         */
        public static final int tv_msg;
        /**
         * This is a blank final set in the static block, so it is not inlined into callers.
         */
        public static final int tv_nav_title1;
        /**
         * This is a blank final set in the static block, so it cannot be a switch case label.
         */
        public static final int tv_nav_title2;
        public static final int tv_negative                  = 0x7f0a03b4;
        public static final int tv_operation                 = 0x7f0a03b8;
        public static final int tv_positive                  = 0x7f0a03c1;
        public static final int tv_title                     = 0x7f0a03e0;
        public static final int unchecked                    = 0x7f0a03f6;
        public static final int uniform                      = 0x7f0a03f7;
        public static final int unlabeled                    = 0x7f0a03f8;
        public static final int up                           = 0x7f0a03f9;
        public static final int useLogo                      = 0x7f0a03fa;
        public static final int view_offset_helper           = 0x7f0a041c;
        public static final int visible                      = 0x7f0a0420;
        public static final int web_view                     = 0x7f0a0427;
        public static final int withText                     = 0x7f0a0429;
        public static final int wrap                         = 0x7f0a042a;
        public static final int wrap_content                 = 0x7f0a042b;

        static {
            // Each blank final declared above must be assigned exactly once here; leaving one out or
            // assigning it twice is a compile error. iv_full_screen (0x7f0a0191) and iv_icon
            // (0x7f0a0193) fall just before iv_load_icon (0x7f0a0195).
            iv_full_screen = 0x7f0a0191;
            iv_icon        = 0x7f0a0193;
            // 0x7f0a019a comes after iv_loading (0x7f0a0196). Values within the 0x7f0a range need not
            // be adjacent, only unique.
            iv_nav_back    = 0x7f0a019a;
            // 0x7f0a0207 comes before loading_icon (0x7f0a020f), which matches the alphabetical place
            // of ll_tips.
            ll_tips        = 0x7f0a0207;
            // 0x7f0a02bd sits between save_overlay_view (0x7f0a02bc) and scale (0x7f0a02be).
            sb_progress    = 0x7f0a02bd;
            // tv_msg is 0x7f0a03ad. tv_nav_title1 and tv_nav_title2 are 0x7f0a03b2 and 0x7f0a03b3,
            // just before tv_negative (0x7f0a03b4).
            tv_msg         = 0x7f0a03ad;
            tv_nav_title1  = 0x7f0a03b2;
            tv_nav_title2  = 0x7f0a03b3;
        }
    }

    /**
     * Layout resource IDs with type byte 0x0d, passed to setContentView or LayoutInflater.inflate. For
     * example, 0x7f0d00cd is package 0x7f, type 0x0d, entry 0x00cd. An ID outside the packaged
     * resource table makes inflation throw Resources.NotFoundException; a wrong ID that exists
     * inflates the wrong layout silently.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item               = 0x7f0d0001;
        public static final int abc_action_bar_up_container             = 0x7f0d0002;
        public static final int abc_action_menu_item_layout             = 0x7f0d0003;
        public static final int abc_action_menu_layout                  = 0x7f0d0004;
        public static final int abc_action_mode_bar                     = 0x7f0d0005;
        public static final int abc_action_mode_close_item_material     = 0x7f0d0006;
        public static final int abc_activity_chooser_view               = 0x7f0d0007;
        public static final int abc_activity_chooser_view_list_item     = 0x7f0d0008;
        public static final int abc_alert_dialog_button_bar_material    = 0x7f0d0009;
        public static final int abc_alert_dialog_material               = 0x7f0d000a;
        public static final int abc_alert_dialog_title_material         = 0x7f0d000b;
        public static final int abc_cascading_menu_item_layout         = 0x7f0d000c;
        public static final int abc_dialog_title_material              = 0x7f0d000d;
        public static final int abc_expanded_menu_layout               = 0x7f0d000e;
        public static final int abc_list_menu_item_checkbox            = 0x7f0d000f;
        public static final int abc_list_menu_item_icon                = 0x7f0d0010;
        public static final int abc_list_menu_item_layout              = 0x7f0d0011;
        public static final int abc_list_menu_item_radio               = 0x7f0d0012;
        public static final int abc_popup_menu_header_item_layout      = 0x7f0d0013;
        public static final int abc_popup_menu_item_layout             = 0x7f0d0014;
        public static final int abc_screen_content_include             = 0x7f0d0015;
        public static final int abc_screen_simple                      = 0x7f0d0016;
        public static final int abc_screen_simple_overlay_action_mode  = 0x7f0d0017;
        public static final int abc_screen_toolbar                     = 0x7f0d0018;
        public static final int abc_search_dropdown_item_icons_2line   = 0x7f0d0019;
        public static final int abc_search_view                        = 0x7f0d001a;
        public static final int abc_select_dialog_material             = 0x7f0d001b;
        public static final int abc_tooltip                            = 0x7f0d001c;
        public static final int activity_webview                       = 0x7f0d0022;
        public static final int com_mixpanel_android_activity_notification_full = 0x7f0d0024;
        public static final int com_mixpanel_android_activity_notification_mini = 0x7f0d0025;
        /**
         * Use this name as it is spelled; it must match the layout's resource name exactly, or the
         * lookup resolves nothing.
         */
        public static final int commonbase_rececler_item_empty          = 0x7f0d0028;
        public static final int custom_dialog                          = 0x7f0d005e;
        public static final int design_bottom_navigation_item          = 0x7f0d0061;
        public static final int design_bottom_sheet_dialog             = 0x7f0d0062;
        public static final int design_layout_snackbar                 = 0x7f0d0063;
        public static final int design_layout_snackbar_include         = 0x7f0d0064;
        public static final int design_layout_tab_icon                 = 0x7f0d0065;
        public static final int design_layout_tab_text                 = 0x7f0d0066;
        public static final int design_menu_item_action_area          = 0x7f0d0067;
        public static final int design_navigation_item                 = 0x7f0d0068;
        public static final int design_navigation_item_header         = 0x7f0d0069;
        public static final int design_navigation_item_separator      = 0x7f0d006a;
        public static final int design_navigation_item_subheader      = 0x7f0d006b;
        public static final int design_navigation_menu                = 0x7f0d006c;
        public static final int design_navigation_menu_item           = 0x7f0d006d;
        public static final int design_text_input_end_icon           = 0x7f0d006e;
        public static final int design_text_input_start_icon         = 0x7f0d006f;
        public static final int layout_list                           = 0x7f0d00c6;
        public static final int layout_refresh_recycler               = 0x7f0d00c7;
        /**
         * This is a blank final set in the static block, so it is not a compile-time constant. It
         * cannot be a switch case label or an annotation element value, and each use reads the field
         * at run time.
         */
        public static final int liveplayer_base_gesture_dialog;
        /**
         * This is a blank final set in the static block. Callers get its value only after this class's
         * static initializer has run.
         */
        public static final int liveplayer_control_view;
        /**
         * This is a blank final set in the static block, so it cannot be a switch case label.
         */
        public static final int liveplayer_dialog_prompt_bottom_tips;
        public static final int liveplayer_loading_percent_dialog        = 0x7f0d00cd;
        public static final int liveplayer_prompt_tips_dialog           = 0x7f0d00ce;
        public static final int loading_layout_default_error           = 0x7f0d00cf;
        public static final int loading_layout_default_loading         = 0x7f0d00d0;
        public static final int mtrl_alert_dialog                      = 0x7f0d00d7;
        public static final int mtrl_alert_dialog_actions              = 0x7f0d00d8;
        public static final int mtrl_alert_dialog_title                = 0x7f0d00d9;
        public static final int mtrl_alert_select_dialog_item          = 0x7f0d00da;
        public static final int mtrl_alert_select_dialog_multichoice   = 0x7f0d00db;
        public static final int mtrl_alert_select_dialog_singlechoice  = 0x7f0d00dc;
        public static final int mtrl_calendar_day                      = 0x7f0d00dd;
        public static final int mtrl_calendar_day_of_week              = 0x7f0d00de;
        public static final int mtrl_calendar_days_of_week             = 0x7f0d00df;
        public static final int mtrl_calendar_horizontal               = 0x7f0d00e0;
        public static final int mtrl_calendar_month                    = 0x7f0d00e1;
        public static final int mtrl_calendar_month_labeled            = 0x7f0d00e2;
        public static final int mtrl_calendar_month_navigation         = 0x7f0d00e3;
        public static final int mtrl_calendar_months                   = 0x7f0d00e4;
        public static final int mtrl_calendar_vertical                 = 0x7f0d00e5;
        public static final int mtrl_calendar_year                    = 0x7f0d00e6;
        public static final int mtrl_layout_snackbar                  = 0x7f0d00e7;
        public static final int mtrl_layout_snackbar_include         = 0x7f0d00e8;
        public static final int mtrl_picker_actions                    = 0x7f0d00e9;
        public static final int mtrl_picker_dialog                     = 0x7f0d00ea;
        public static final int mtrl_picker_fullscreen                 = 0x7f0d00eb;
        public static final int mtrl_picker_header_dialog             = 0x7f0d00ec;
        public static final int mtrl_picker_header_fullscreen         = 0x7f0d00ed;
        public static final int mtrl_picker_header_selection_text    = 0x7f0d00ee;
        public static final int mtrl_picker_header_title_text        = 0x7f0d00ef;
        public static final int mtrl_picker_header_toggle            = 0x7f0d00f0;
        public static final int mtrl_picker_text_input_date          = 0x7f0d00f1;
        public static final int mtrl_picker_text_input_date_range    = 0x7f0d00f2;
        public static final int notification_action                    = 0x7f0d00f3;
        public static final int notification_action_tombstone         = 0x7f0d00f4;
        public static final int notification_media_action             = 0x7f0d00f5;
        public static final int notification_media_cancel_action       = 0x7f0d00f6;
        public static final int notification_template_big_media        = 0x7f0d00f7;
        public static final int notification_template_big_media_custom = 0x7f0d00f8;
        public static final int notification_template_big_media_narrow = 0x7f0d00f9;
        public static final int notification_template_big_media_narrow_custom = 0x7f0d00fa;
        public static final int notification_template_custom_big        = 0x7f0d00fb;
        public static final int notification_template_icon_group       = 0x7f0d00fc;
        public static final int notification_template_lines_media      = 0x7f0d00fd;
        public static final int notification_template_media           = 0x7f0d00fe;
        public static final int notification_template_media_custom    = 0x7f0d00ff;
        public static final int notification_template_part_chronometer = 0x7f0d0100;
        public static final int notification_template_part_time        = 0x7f0d0101;
        public static final int overlay_error                          = 0x7f0d0102;
        public static final int overlay_loading                        = 0x7f0d0103;
        public static final int pager_navigator_layout                 = 0x7f0d0104;
        public static final int pager_navigator_layout_no_scroll      = 0x7f0d0105;
        public static final int popups_dialog                          = 0x7f0d0108;
        public static final int popups_loading                         = 0x7f0d0109;
        public static final int select_dialog_item_material           = 0x7f0d011e;
        public static final int select_dialog_multichoice_material    = 0x7f0d011f;
        public static final int select_dialog_singlechoice_material   = 0x7f0d0120;
        public static final int support_simple_spinner_dropdown_item  = 0x7f0d0121;
        public static final int test_action_chip                       = 0x7f0d0122;
        public static final int test_design_checkbox                   = 0x7f0d0123;
        public static final int test_reflow_chipgroup                  = 0x7f0d0124;
        public static final int test_toolbar                          = 0x7f0d0125;
        public static final int test_toolbar_custom_background        = 0x7f0d0126;
        public static final int test_toolbar_elevation               = 0x7f0d0127;
        public static final int test_toolbar_surface                  = 0x7f0d0128;
        public static final int text_view_with_line_height_from_appearance = 0x7f0d0129;
        public static final int text_view_with_line_height_from_layout = 0x7f0d012a;
        public static final int text_view_with_line_height_from_style = 0x7f0d012b;
        public static final int text_view_with_theme_line_height      = 0x7f0d012c;
        public static final int text_view_without_line_height        = 0x7f0d012d;

        static {
            // Each blank final above must be assigned exactly once here. 0x7f0d00ca through
            // 0x7f0d00cc, followed by loading_percent_dialog (0x7f0d00cd), form one unbroken run of
            // liveplayer_ layouts.
            liveplayer_base_gesture_dialog       = 0x7f0d00ca;
            liveplayer_control_view              = 0x7f0d00cb;
            liveplayer_dialog_prompt_bottom_tips = 0x7f0d00cc;
        }
    }

    /**
     * String resource IDs with type byte 0x11, read through getString or setText(int). For example,
     * 0x7f1100b1 is package 0x7f, type 0x11, entry 0x00b1. An ID missing from the packaged table makes
     * getString throw Resources.NotFoundException.
     */
    public static final class string {
        /**
         * Uppercase names come first and hold the lowest entries, 0x0000 through 0x0008.
         */
        public static final int FRIENDLY_SHARE_AUTH_DENIED              = 0x7f110000;
        public static final int FRIENDLY_SHARE_CANCEL                   = 0x7f110001;
        public static final int FRIENDLY_SHARE_FAILURE                  = 0x7f110002;
        public static final int FRIENDLY_SHARE_SUCCESS                  = 0x7f110003;
        public static final int FRIENDLY_SHARE_UNINSTALLED_WECHAT_SESSION = 0x7f110004;
        public static final int FRIENDLY_SHARE_UNSUPPORTED              = 0x7f110005;
        public static final int FRIENDLY_UNINSTALLED_SHARE_TYPE         = 0x7f110006;
        public static final int FRIENDLY_UNSUPPORTED_SHARE_DATA         = 0x7f110007;
        public static final int FRIENDLY_UNSUPPORTED_SHARE_TYPE         = 0x7f110008;
        public static final int abc_action_bar_home_description         = 0x7f110009;
        public static final int abc_action_bar_up_description          = 0x7f11000a;
        public static final int abc_action_menu_overflow_description    = 0x7f11000b;
        public static final int abc_action_mode_done                  = 0x7f11000c;
        public static final int abc_activity_chooser_view_see_all      = 0x7f11000d;
        public static final int abc_activitychooserview_choose_application = 0x7f11000e;
        public static final int abc_capital_off                       = 0x7f11000f;
        public static final int abc_capital_on                       = 0x7f110010;
        public static final int abc_menu_alt_shortcut_label           = 0x7f110011;
        public static final int abc_menu_ctrl_shortcut_label          = 0x7f110012;
        public static final int abc_menu_delete_shortcut_label         = 0x7f110013;
        public static final int abc_menu_enter_shortcut_label         = 0x7f110014;
        public static final int abc_menu_function_shortcut_label       = 0x7f110015;
        public static final int abc_menu_meta_shortcut_label          = 0x7f110016;
        public static final int abc_menu_shift_shortcut_label         = 0x7f110017;
        public static final int abc_menu_space_shortcut_label         = 0x7f110018;
        public static final int abc_menu_sym_shortcut_label           = 0x7f110019;
        public static final int abc_prepend_shortcut_label             = 0x7f11001a;
        public static final int abc_search_hint                       = 0x7f11001b;
        public static final int abc_searchview_description_clear      = 0x7f11001c;
        public static final int abc_searchview_description_query      = 0x7f11001d;
        public static final int abc_searchview_description_search       = 0x7f11001e;
        public static final int abc_searchview_description_submit       = 0x7f11001f;
        public static final int abc_searchview_description_voice       = 0x7f110020;
        public static final int abc_shareactionprovider_share_with     = 0x7f110021;
        public static final int abc_shareactionprovider_share_with_application = 0x7f110022;
        public static final int abc_toolbar_collapse_description       = 0x7f110023;
        /**
         * Names differ here only by prefix, such as ajzbase_, app_, friendly_ and liveplayer_. Each
         * prefix resolves to its own string, so pick the one whose text is wanted.
         */
        public static final int ajzbase_app_name                        = 0x7f110025;
        public static final int ajzbase_crash_exception                = 0x7f110026;
        public static final int app_name                               = 0x7f110029;
        public static final int appbar_scrolling_view_behavior         = 0x7f11002b;
        public static final int bottom_sheet_behavior                 = 0x7f11002c;
        public static final int character_counter_content_description = 0x7f11002d;
        public static final int character_counter_overflowed_content_description = 0x7f11002e;
        public static final int character_counter_pattern              = 0x7f11002f;
        public static final int chip_text                             = 0x7f110030;
        public static final int clear_text_end_icon_content_description = 0x7f110031;
        public static final int close_page                            = 0x7f110032;
        public static final int com_mixpanel_android_close            = 0x7f110033;
        public static final int com_mixpanel_android_done            = 0x7f110034;
        public static final int com_mixpanel_android_exit            = 0x7f110035;
        public static final int com_mixpanel_android_logo            = 0x7f110036;
        public static final int com_mixpanel_android_notification_image = 0x7f110037;
        public static final int error_icon_content_description        = 0x7f110068;
        public static final int exposed_dropdown_menu_content_description = 0x7f11007f;
        public static final int fab_transformation_scrim_behavior      = 0x7f110080;
        public static final int fab_transformation_sheet_behavior    = 0x7f110081;
        public static final int friendly_app_name                    = 0x7f110084;
        public static final int hide_bottom_view_on_scroll_behavior  = 0x7f11009b;
        public static final int icon_content_description             = 0x7f1100ab;
        public static final int liveplayer_app_name                  = 0x7f1100b0;
        public static final int liveplayer_live_completion           = 0x7f1100b1;
        /**
         * This is a blank final set in the static block. getString gives the same result as with a
         * constant, but the field cannot be a switch case label or an annotation value.
         */
        public static final int liveplayer_live_error;
        /**
         * This is a blank final set in the static block, so it is read at run time, not inlined.
         */
        public static final int liveplayer_live_network;
        /**
         * This is a blank final set in the static block, so it cannot be a switch case label.
         */
        public static final int liveplayer_live_resource_error;
        /**
         * This is a blank final set in the static block, so it cannot be a switch case label.
         */
        public static final int liveplayer_live_service_lost;
        /**
         * 0x7f1100b6 follows the four values set in the static block (0x7f1100b2 through 0x7f1100b5),
         * and live_completion (0x7f1100b1) precedes them.
         */
        public static final int liveplayer_wifi_msg                  = 0x7f1100b6;
        public static final int mtrl_badge_numberless_content_description = 0x7f1100cc;
        public static final int mtrl_chip_close_icon_content_description = 0x7f1100cd;
        public static final int mtrl_exceed_max_badge_number_suffix  = 0x7f1100ce;
        public static final int mtrl_picker_a11y_next_month          = 0x7f1100cf;
        public static final int mtrl_picker_a11y_prev_month          = 0x7f1100d0;
        public static final int mtrl_picker_announce_current_selection = 0x7f1100d1;
        public static final int mtrl_picker_cancel                  = 0x7f1100d2;
        public static final int mtrl_picker_confirm                 = 0x7f1100d3;
        public static final int mtrl_picker_date_header_selected     = 0x7f1100d4;
        public static final int mtrl_picker_date_header_title        = 0x7f1100d5;
        public static final int mtrl_picker_date_header_unselected   = 0x7f1100d6;
        public static final int mtrl_picker_day_of_week_column_header = 0x7f1100d7;
        public static final int mtrl_picker_invalid_format           = 0x7f1100d8;
        public static final int mtrl_picker_invalid_format_example    = 0x7f1100d9;
        public static final int mtrl_picker_invalid_format_use       = 0x7f1100da;
        public static final int mtrl_picker_invalid_range           = 0x7f1100db;
        public static final int mtrl_picker_navigate_to_year_description = 0x7f1100dc;
        public static final int mtrl_picker_out_of_range             = 0x7f1100dd;
        public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100de;
        public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100df;
        public static final int mtrl_picker_range_header_selected    = 0x7f1100e0;
        public static final int mtrl_picker_range_header_title     = 0x7f1100e1;
        public static final int mtrl_picker_range_header_unselected = 0x7f1100e2;
        public static final int mtrl_picker_save                     = 0x7f1100e3;
        public static final int mtrl_picker_text_input_date_hint    = 0x7f1100e4;
        public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100e5;
        public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100e6;
        public static final int mtrl_picker_text_input_day_abbr      = 0x7f1100e7;
        public static final int mtrl_picker_text_input_month_abbr   = 0x7f1100e8;
        public static final int mtrl_picker_text_input_year_abbr    = 0x7f1100e9;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100ea;
        public static final int mtrl_picker_toggle_to_day_selection   = 0x7f1100eb;
        public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100ec;
        public static final int mtrl_picker_toggle_to_year_selection  = 0x7f1100ed;
        public static final int password_toggle_content_description  = 0x7f1100ef;
        public static final int path_password_eye                    = 0x7f1100f0;
        public static final int path_password_eye_mask_strike_through = 0x7f1100f1;
        public static final int path_password_eye_mask_visible         = 0x7f1100f2;
        public static final int path_password_strike_through         = 0x7f1100f3;
        public static final int reloading                             = 0x7f110102;
        public static final int search_menu_title                     = 0x7f110106;
        public static final int simple_long                          = 0x7f110108;
        public static final int simple_sort                           = 0x7f110109;
        public static final int srl_component_falsify                 = 0x7f11010a;
        public static final int srl_content_empty                     = 0x7f11010b;
        public static final int srl_footer_failed                     = 0x7f11010c;
        public static final int srl_footer_finish                     = 0x7f11010d;
        public static final int srl_footer_loading                    = 0x7f11010e;
        public static final int srl_footer_nothing                    = 0x7f11010f;
        public static final int srl_footer_pulling                    = 0x7f110110;
        public static final int srl_footer_refreshing               = 0x7f110111;
        public static final int srl_footer_release                    = 0x7f110112;
        public static final int srl_header_failed                     = 0x7f110113;
        public static final int srl_header_finish                     = 0x7f110114;
        public static final int srl_header_loading                    = 0x7f110115;
        public static final int srl_header_pulling                   = 0x7f110116;
        public static final int srl_header_refreshing               = 0x7f110117;
        public static final int srl_header_release                    = 0x7f110118;
        public static final int srl_header_secondary                 = 0x7f110119;
        public static final int srl_header_update                     = 0x7f11011a;
        public static final int status_bar_notification_info_overflow = 0x7f11011d;

        static {
            // Each blank final above must be assigned exactly once here; leaving one out or assigning
            // it twice is a compile error. The four values run from 0x7f1100b2 to 0x7f1100b5 and fill
            // the space between live_completion and wifi_msg.
            liveplayer_live_error          = 0x7f1100b2;
            liveplayer_live_network        = 0x7f1100b3;
            liveplayer_live_resource_error = 0x7f1100b4;
            liveplayer_live_service_lost   = 0x7f1100b5;
        }
    }
}
