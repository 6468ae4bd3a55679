package com.alrolia.framework;

public final class R {
    /**
     * Drawable resource IDs. Each value must equal the ID the compiled resource table gives that name,
     * or lookups load the wrong image or fail. IDs use the layout 0xPPTTEEEE. For example, 2131230728
     * is 0x7f080008: package 0x7f, type 0x08, entry 8.
     */
    public static final class drawable {
        /**
         * A field with a constant initializer is a compile-time constant, so classes that use it copy
         * the number in when they compile. Changing it here alone leaves those copies stale until they
         * are rebuilt.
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
         * The numbering skips from 2131230813 to 2131230827. Gaps are allowed; an ID need not follow
         * the one before it.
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

        /**
         * This is a blank final with no initializer, so it is not a constant expression. It is set in
         * the static block and read at run time instead of being copied into callers. It also cannot
         * be used as a switch case label.
         */
        public static final int button_style_1_background;

        public static final int button_style_2_background;

        public static final int button_style_3_background;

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

        /**
         * This is a blank final like button_style_1_background, set in the static block. Callers read
         * it at run time, so a new value there takes effect without rebuilding them.
         */
        public static final int loading;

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

        /**
         * This is a blank final assigned in the static block, not a compile-time constant. Its value
         * must still match the resource table entry for this name.
         */
        public static final int toolbar_icon_back;

        public static final int toolbar_icon_close = 2131231231;

        public static final int tooltip_frame_dark = 2131231232;

        public static final int tooltip_frame_light = 2131231233;

        static {
            // Each blank final above must be assigned exactly once here, or the class fails to
            // compile. None of these assignments reads another field, so their order does not matter.
            loading = 2131231158;
            toolbar_icon_back = 2131231230;
            button_style_1_background = 2131230841;
            button_style_2_background = 2131230842;
            button_style_3_background = 2131230843;
        }
    }

    /**
     * Font resource IDs, type 0x09; 2131296256 is 0x7f090000, entry 0.
     */
    public static final class font {
        /**
         * Blank final set in the static block; read at run time, not inlined.
         */
        public static final int medium;

        public static final int number = 2131296257;

        public static final int regular;

        static {
            medium = 2131296256;
            regular = 2131296258;
        }
    }

    public static final class color {
        public static final int toolbar_title_color = 0x7f06000b;
        public static final int toolbar_icon_color = 0x7f06000a;
        public static final int toolbar_divider_color = 0x7f060009;
        public static final int button_style_3_text_color = 0x7f060008;
        public static final int button_style_2_text_color = 0x7f060007;
        public static final int button_style_1_text_color = 0x7f060006;
        public static final int ajzBlue = 0x7f060005;
    }

    public static final class dimen {
        public static final int toolbar_title_size = 0x7f070002;
        public static final int toolbar_height = 0x7f070001;
    }

    public static final class id {
        public static final int web_view = 0x7f0a0427;
        public static final int toolbar_id = 0x7f0a034a;
        public static final int tag_overlay_view = 0x7f0a0327;
        public static final int tag_eye_protector_overlay = 0x7f0a0326;
        public static final int progress_bar = 0x7f0a0270;
        public static final int loading_icon = 0x7f0a020f;
        public static final int iv_loading = 0x7f0a0196;
    }

    public static final class layout {
        public static final int popups_loading = 0x7f0d0109;
        public static final int overlay_loading = 0x7f0d0103;
        public static final int overlay_error = 0x7f0d0102;
        public static final int activity_webview = 0x7f0d0022;
    }

    public static final class attr {
        public static final int btn_style = 0x7f011000;
        public static final int card_shadow_color = 0x7f011001;
        public static final int card_shadow_radius = 0x7f011002;
        public static final int card_shadow_offset_x = 0x7f011003;
        public static final int card_shadow_offset_y = 0x7f011004;
        public static final int card_background_color = 0x7f011005;
        public static final int card_background_radius = 0x7f011006;
        public static final int card_through_hierarchy = 0x7f011007;
        public static final int item_layout = 0x7f011008;
        public static final int item_margin = 0x7f011009;
        public static final int item_margin_vertical = 0x7f01100a;
        public static final int item_margin_horizontal = 0x7f01100b;
        public static final int item_column = 0x7f01100c;
        public static final int bg = 0x7f01100d;
        public static final int bg_solid_color = 0x7f01100e;
        public static final int bg_corners_radius = 0x7f01100f;
        public static final int bg_stroke_color = 0x7f011010;
        public static final int bg_stroke_width = 0x7f011011;
        public static final int icon_color = 0x7f011012;
        public static final int title_color = 0x7f011013;
        public static final int divider_color = 0x7f011014;
    }

    public static final class styleable {
        public static final int[] AJZButton = { 0x7f011000 };
        public static final int AJZButton_btn_style = 0;
        public static final int[] AJZText = { 0x0101015d, 0x010103ac, 0x0101057f };
        public static final int AJZText_android_singleLine = 0;
        public static final int AJZText_android_fontFamily = 1;
        public static final int AJZText_android_lineHeight = 2;
        public static final int[] CardConstraintLayout = { 0x7f011001, 0x7f011002, 0x7f011003, 0x7f011004, 0x7f011005, 0x7f011006, 0x7f011007 };
        public static final int CardConstraintLayout_card_shadow_color = 0;
        public static final int CardConstraintLayout_card_shadow_radius = 1;
        public static final int CardConstraintLayout_card_shadow_offset_x = 2;
        public static final int CardConstraintLayout_card_shadow_offset_y = 3;
        public static final int CardConstraintLayout_card_background_color = 4;
        public static final int CardConstraintLayout_card_background_radius = 5;
        public static final int CardConstraintLayout_card_through_hierarchy = 6;
        public static final int[] CloneGridLayout = { 0x7f011008, 0x7f011009, 0x7f01100a, 0x7f01100b, 0x7f01100c };
        public static final int CloneGridLayout_item_layout = 0;
        public static final int CloneGridLayout_item_margin = 1;
        public static final int CloneGridLayout_item_margin_vertical = 2;
        public static final int CloneGridLayout_item_margin_horizontal = 3;
        public static final int CloneGridLayout_item_column = 4;
        public static final int[] StyleableTextView = { 0x7f01100d, 0x7f01100e, 0x7f01100f, 0x7f011010, 0x7f011011 };
        public static final int StyleableTextView_bg = 0;
        public static final int StyleableTextView_bg_solid_color = 1;
        public static final int StyleableTextView_bg_corners_radius = 2;
        public static final int StyleableTextView_bg_stroke_color = 3;
        public static final int StyleableTextView_bg_stroke_width = 4;
        public static final int[] Toolbar = { 0x010101e1, 0x7f011012, 0x7f011013, 0x7f011014 };
        public static final int Toolbar_android_title = 0;
        public static final int Toolbar_icon_color = 1;
        public static final int Toolbar_title_color = 2;
        public static final int Toolbar_divider_color = 3;
    }
}
