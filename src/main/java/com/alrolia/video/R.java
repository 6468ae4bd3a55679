package com.alrolia.video;

public final class R {
    /**
     * Each constant is an Android resource ID laid out as 0xPPTTEEEE: a package byte, a type byte and
     * a 16-bit entry index. Every value here has package 0x7F and type 0x08, so all of them lie
     * between 2131230720 (0x7F080000) and 2131296255 (0x7F08FFFF). For example, 2131230728 is
     * 0x7F080008, which is entry 8. The top byte is 0x7F, so every value is a positive int. Because
     * the type byte differs, no value here can equal one in R$id (type 0x0A) or R$layout (type 0x0D).
     */
    public static final class drawable {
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

    /**
     * Each value is an ID with package 0x7F and type 0x0A, within 2131361792 (0x7F0A0000) to
     * 2131427327 (0x7F0AFFFF). BOTTOM_END, 2131361793, is 0x7F0A0001, which is entry 1. wrap_content,
     * 2131362859, is 0x7F0A042B, which is entry 1067. An ID names a slot, not a view. If two views in
     * one hierarchy carry the same ID, a single lookup returns only one of them. These are constant
     * variables, so readers copy the value when they are built.
     */
    public static final class id {
        /**
         * Fields are ordered by character code, and the values rise in the same order. That is why
         * upper-case names such as TOP_START come before _label and the lower-case names: 'T' (84) <
         * '_' (95) < 'a' (97). BOTTOM_END, at 2131361793, holds the lowest value.
         */
        public static final int BOTTOM_END = 2131361793;
        public static final int BOTTOM_START = 2131361794;
        public static final int FixedBehind = 2131361797;
        public static final int FixedFront = 2131361798;
        public static final int MatchLayout = 2131361800;
        /**
         * Java names are case-sensitive, so Scale and scale further down are two distinct fields.
         * Their values are 2131361803 (entry 11) and 2131362494 (entry 702). Using one in place of the
         * other refers to a different ID.
         */
        public static final int Scale = 2131361803;
        public static final int TOP_END = 2131361804;
        public static final int TOP_START = 2131361805;
        public static final int Translate = 2131361806;
        public static final int _label = 2131361829;
        public static final int accessibility_action_clickable_span = 2131361849;
        /**
         * Numeric suffixes sort as text, not as numbers. action_0 = 2131361850, action_1 = 2131361851,
         * action_10 = 2131361852, and action_2 = 2131361862. So action_0 + 2 lands on action_10, not
         * action_2. To get action N, name the field rather than computing from action_0.
         */
        public static final int accessibility_custom_action_0 = 2131361850;
        public static final int accessibility_custom_action_1 = 2131361851;
        public static final int accessibility_custom_action_10 = 2131361852;
        public static final int accessibility_custom_action_11 = 2131361853;
        public static final int accessibility_custom_action_12 = 2131361854;
        public static final int accessibility_custom_action_13 = 2131361855;
        public static final int accessibility_custom_action_14 = 2131361856;
        public static final int accessibility_custom_action_15 = 2131361857;
        public static final int accessibility_custom_action_16 = 2131361858;
        public static final int accessibility_custom_action_17 = 2131361859;
        public static final int accessibility_custom_action_18 = 2131361860;
        public static final int accessibility_custom_action_19 = 2131361861;
        public static final int accessibility_custom_action_2 = 2131361862;
        public static final int accessibility_custom_action_20 = 2131361863;
        public static final int accessibility_custom_action_21 = 2131361864;
        public static final int accessibility_custom_action_22 = 2131361865;
        public static final int accessibility_custom_action_23 = 2131361866;
        public static final int accessibility_custom_action_24 = 2131361867;
        public static final int accessibility_custom_action_25 = 2131361868;
        public static final int accessibility_custom_action_26 = 2131361869;
        public static final int accessibility_custom_action_27 = 2131361870;
        public static final int accessibility_custom_action_28 = 2131361871;
        public static final int accessibility_custom_action_29 = 2131361872;
        public static final int accessibility_custom_action_3 = 2131361873;
        public static final int accessibility_custom_action_30 = 2131361874;
        public static final int accessibility_custom_action_31 = 2131361875;
        public static final int accessibility_custom_action_4 = 2131361876;
        public static final int accessibility_custom_action_5 = 2131361877;
        public static final int accessibility_custom_action_6 = 2131361878;
        public static final int accessibility_custom_action_7 = 2131361879;
        public static final int accessibility_custom_action_8 = 2131361880;
        public static final int accessibility_custom_action_9 = 2131361881;
        /**
         * The values keep rising through the lower-case names, but with gaps. action0 is 2131361883
         * while action_bar is 2131361887. An adjacent name never implies a value that is one higher.
         */
        public static final int action0 = 2131361883;
        public static final int action_bar = 2131361887;
        public static final int action_bar_activity_content = 2131361888;
        public static final int action_bar_container = 2131361889;
        public static final int action_bar_root = 2131361890;
        public static final int action_bar_spinner = 2131361891;
        public static final int action_bar_subtitle = 2131361892;
        public static final int action_bar_title = 2131361893;
        public static final int action_container = 2131361896;
        public static final int action_context_bar = 2131361897;
        public static final int action_divider = 2131361899;
        public static final int action_image = 2131361906;
        public static final int action_menu_divider = 2131361911;
        public static final int action_menu_presenter = 2131361912;
        public static final int action_mode_bar = 2131361913;
        public static final int action_mode_bar_stub = 2131361914;
        public static final int action_mode_close_button = 2131361915;
        public static final int action_next = 2131361916;
        public static final int action_replay = 2131361920;
        public static final int action_text = 2131361927;
        public static final int actions = 2131361931;
        public static final int activity_chooser_view_content = 2131361932;
        public static final int add = 2131361933;
        public static final int alertTitle = 2131361934;
        public static final int always = 2131361936;
        public static final int async = 2131361944;
        public static final int auto = 2131361946;
        public static final int beginning = 2131361955;
        public static final int blocking = 2131361956;
        public static final int bottom = 2131361958;
        public static final int buttonPanel = 2131361966;
        public static final int cancel_action = 2131361967;
        public static final int cancel_button = 2131361968;
        public static final int center = 2131361978;
        public static final int checkbox = 2131361988;
        public static final int checked = 2131361989;
        public static final int chip = 2131361990;
        public static final int chip_group = 2131361991;
        public static final int chronometer = 2131361992;
        public static final int clear_text = 2131361993;
        public static final int collapseActionView = 2131362002;
        public static final int confirm_button = 2131362015;
        public static final int container = 2131362016;
        public static final int content = 2131362019;
        public static final int contentPanel = 2131362020;
        public static final int coordinator = 2131362023;
        public static final int custom = 2131362031;
        public static final int customPanel = 2131362032;
        public static final int cut = 2131362033;
        public static final int date_picker_actions = 2131362034;
        public static final int decor_content_parent = 2131362036;
        public static final int default_activity_button = 2131362037;
        public static final int design_bottom_sheet = 2131362041;
        public static final int design_menu_item_action_area = 2131362042;
        public static final int design_menu_item_action_area_stub = 2131362043;
        public static final int design_menu_item_text = 2131362044;
        public static final int design_navigation_view = 2131362045;
        public static final int dialog_button = 2131362047;
        public static final int disableHome = 2131362054;
        public static final int divider_button = 2131362060;
        public static final int divider_content = 2131362061;
        public static final int dropdown_menu = 2131362063;
        public static final int edit_query = 2131362066;
        public static final int end = 2131362075;
        public static final int end_padder = 2131362076;
        public static final int expand_activities_button = 2131362093;
        public static final int expanded_menu = 2131362094;
        public static final int fade = 2131362098;
        public static final int fill = 2131362099;
        public static final int filled = 2131362102;
        public static final int filter_chip = 2131362103;
        public static final int fixed = 2131362107;
        public static final int forever = 2131362112;
        public static final int ghost_view = 2131362118;
        public static final int ghost_view_holder = 2131362119;
        /**
         * This ID and the tag_* IDs below can serve as keys for View.setTag(int, Object). The platform
         * rejects keys whose top byte is below 2, and every value here has top byte 0x7F.
         */
        public static final int glide_custom_view_target_tag = 2131362120;
        public static final int gone = 2131362124;
        public static final int group_divider = 2131362132;
        public static final int home = 2131362145;
        public static final int homeAsUp = 2131362146;
        public static final int icon = 2131362148;
        public static final int icon_group = 2131362152;
        public static final int ifRoom = 2131362156;
        public static final int image = 2131362158;
        public static final int indicator_container = 2131362167;
        public static final int info = 2131362168;
        public static final int invisible = 2131362171;
        public static final int italic = 2131362172;
        public static final int item_touch_helper_previous_elevation = 2131362173;
        public static final int iv_icon = 2131362195;
        public static final int iv_loading = 2131362198;
        public static final int labeled = 2131362224;
        public static final int largeLabel = 2131362225;
        public static final int left = 2131362266;
        public static final int level_1 = 2131362277;
        public static final int level_2 = 2131362278;
        public static final int level_3 = 2131362279;
        public static final int line1 = 2131362281;
        public static final int line3 = 2131362282;
        public static final int listMode = 2131362283;
        public static final int list_item = 2131362284;
        public static final int loading_icon = 2131362319;
        public static final int loading_info = 2131362320;
        public static final int loading_negative = 2131362321;
        public static final int loading_positive = 2131362322;
        public static final int masked = 2131362329;
        public static final int media_actions = 2131362334;
        public static final int message = 2131362337;
        public static final int middle = 2131362339;
        public static final int mini = 2131362342;
        public static final int month_grid = 2131362348;
        public static final int month_navigation_bar = 2131362349;
        public static final int month_navigation_fragment_toggle = 2131362350;
        public static final int month_navigation_next = 2131362351;
        public static final int month_navigation_previous = 2131362352;
        public static final int month_title = 2131362353;
        public static final int mtrl_calendar_day_selector_frame = 2131362354;
        public static final int mtrl_calendar_days_of_week = 2131362355;
        public static final int mtrl_calendar_frame = 2131362356;
        public static final int mtrl_calendar_main_pane = 2131362357;
        public static final int mtrl_calendar_months = 2131362358;
        public static final int mtrl_calendar_selection_frame = 2131362359;
        public static final int mtrl_calendar_text_input_frame = 2131362360;
        public static final int mtrl_calendar_year_selector_frame = 2131362361;
        public static final int mtrl_card_checked_layer_id = 2131362362;
        public static final int mtrl_child_content_container = 2131362363;
        public static final int mtrl_internal_children_alpha_tag = 2131362364;
        public static final int mtrl_picker_fullscreen = 2131362365;
        public static final int mtrl_picker_header = 2131362366;
        public static final int mtrl_picker_header_selection_text = 2131362367;
        public static final int mtrl_picker_header_title_and_selection = 2131362368;
        public static final int mtrl_picker_header_toggle = 2131362369;
        public static final int mtrl_picker_text_input_date = 2131362370;
        public static final int mtrl_picker_text_input_range_end = 2131362371;
        public static final int mtrl_picker_text_input_range_start = 2131362372;
        public static final int mtrl_picker_title_text = 2131362373;
        public static final int multiply = 2131362375;
        public static final int navigation_header_container = 2131362377;
        public static final int never = 2131362378;
        public static final int none = 2131362380;
        public static final int normal = 2131362381;
        public static final int notification_background = 2131362382;
        public static final int notification_main_column = 2131362383;
        public static final int notification_main_column_container = 2131362384;
        public static final int off = 2131362385;
        public static final int on = 2131362386;
        public static final int outline = 2131362394;
        public static final int overlay = 2131362396;
        public static final int packed = 2131362397;
        public static final int parallax = 2131362399;
        public static final int parent = 2131362400;
        public static final int parentPanel = 2131362401;
        public static final int parent_matrix = 2131362402;
        public static final int password_toggle = 2131362403;
        public static final int percent = 2131362407;
        public static final int pin = 2131362409;
        public static final int progress = 2131362415;
        public static final int progress_bar = 2131362416;
        public static final int progress_circular = 2131362417;
        public static final int progress_horizontal = 2131362418;
        public static final int radio = 2131362423;
        public static final int recycler = 2131362438;
        public static final int refresh = 2131362445;
        public static final int right = 2131362451;
        public static final int right_icon = 2131362453;
        public static final int right_side = 2131362454;
        public static final int root = 2131362476;
        public static final int rounded = 2131362478;
        public static final int save_non_transition_alpha = 2131362491;
        public static final int save_overlay_view = 2131362492;
        /**
         * This is distinct from Scale above; see the note there.
         */
        public static final int scale = 2131362494;
        public static final int screen = 2131362500;
        public static final int scrollIndicatorDown = 2131362502;
        public static final int scrollIndicatorUp = 2131362503;
        public static final int scrollView = 2131362504;
        public static final int scroll_view = 2131362505;
        public static final int scrollable = 2131362506;
        public static final int search_badge = 2131362507;
        public static final int search_bar = 2131362508;
        public static final int search_button = 2131362509;
        public static final int search_close_btn = 2131362510;
        public static final int search_edit_frame = 2131362511;
        public static final int search_go_btn = 2131362512;
        public static final int search_mag_icon = 2131362513;
        public static final int search_plate = 2131362514;
        public static final int search_src_text = 2131362515;
        public static final int search_voice_btn = 2131362516;
        public static final int select_dialog_listview = 2131362520;
        public static final int selected = 2131362521;
        public static final int shortcut = 2131362526;
        public static final int showCustom = 2131362527;
        public static final int showHome = 2131362528;
        public static final int showTitle = 2131362529;
        public static final int slide = 2131362537;
        public static final int smallLabel = 2131362538;
        public static final int snackbar_action = 2131362541;
        public static final int snackbar_text = 2131362542;
        public static final int spacer = 2131362549;
        public static final int speed = 2131362550;
        /**
         * These four values are not consecutive: 2131362552, 2131362555, 2131362556 and 2131362557.
         * Stepping from speed_0_8 by one does not reach speed_1_0. Each must be referred to by its own
         * field.
         */
        public static final int speed_0_8 = 2131362552;
        public static final int speed_1_0 = 2131362555;
        public static final int speed_1_2 = 2131362556;
        public static final int speed_1_5 = 2131362557;
        public static final int split_action_bar = 2131362559;
        public static final int spread = 2131362560;
        public static final int spread_inside = 2131362561;
        public static final int src_atop = 2131362562;
        public static final int src_in = 2131362563;
        public static final int src_over = 2131362564;
        public static final int start = 2131362568;
        public static final int status_bar_latest_event_content = 2131362573;
        public static final int stretch = 2131362576;
        public static final int submenuarrow = 2131362583;
        public static final int submit_area = 2131362584;
        public static final int tabMode = 2131362592;
        public static final int tag_accessibility_actions = 2131362594;
        public static final int tag_accessibility_clickable_spans = 2131362595;
        public static final int tag_accessibility_heading = 2131362596;
        public static final int tag_accessibility_pane_title = 2131362597;
        public static final int tag_eye_protector_overlay = 2131362598;
        public static final int tag_overlay_view = 2131362599;
        public static final int tag_screen_reader_focusable = 2131362600;
        public static final int tag_transition_group = 2131362601;
        public static final int tag_unhandled_key_event_manager = 2131362602;
        public static final int tag_unhandled_key_listeners = 2131362603;
        public static final int test_checkbox_android_button_tint = 2131362607;
        public static final int test_checkbox_app_button_tint = 2131362608;
        public static final int text = 2131362609;
        public static final int text2 = 2131362610;
        public static final int textSpacerNoButtons = 2131362612;
        public static final int textSpacerNoTitle = 2131362613;
        public static final int text_input_end_icon = 2131362616;
        public static final int text_input_start_icon = 2131362617;
        public static final int textinput_counter = 2131362620;
        public static final int textinput_error = 2131362621;
        public static final int textinput_helper_text = 2131362622;
        public static final int time = 2131362625;
        public static final int title = 2131362629;
        public static final int titleDividerNoCustom = 2131362630;
        public static final int title_container = 2131362631;
        public static final int title_template = 2131362632;
        public static final int toolbar_id = 2131362634;
        public static final int top = 2131362637;
        public static final int topPanel = 2131362639;
        public static final int touch_outside = 2131362643;
        public static final int transition_current_scene = 2131362644;
        public static final int transition_layout_save = 2131362645;
        public static final int transition_position = 2131362646;
        public static final int transition_scene_layoutid_cache = 2131362647;
        public static final int transition_transform = 2131362648;
        public static final int tv_content = 2131362690;
        public static final int tv_negative = 2131362740;
        public static final int tv_operation = 2131362744;
        public static final int tv_positive = 2131362753;
        public static final int tv_title = 2131362784;
        public static final int unchecked = 2131362806;
        public static final int uniform = 2131362807;
        public static final int unlabeled = 2131362808;
        public static final int up = 2131362809;
        public static final int useLogo = 2131362810;
        /**
         * The same name appears in R$layout with the value 2131558734. This ID is 2131362833, or
         * 0x7F0A0411. Passing this value where a layout is expected does not name that layout, and the
         * reverse also holds. The same trap applies to mtrl_picker_fullscreen,
         * mtrl_calendar_days_of_week and design_menu_item_action_area, which exist in both classes.
         */
        public static final int video_controller = 2131362833;
        public static final int video_current = 2131362834;
        public static final int video_display = 2131362835;
        public static final int video_gesture = 2131362836;
        public static final int video_length = 2131362837;
        public static final int video_seek = 2131362838;
        public static final int video_speed = 2131362839;
        public static final int video_state = 2131362840;
        public static final int video_tag_mutex_widget = 2131362841;
        public static final int view_offset_helper = 2131362844;
        public static final int visible = 2131362848;
        public static final int web_view = 2131362855;
        public static final int widget_panel = 2131362856;
        public static final int withText = 2131362857;
        public static final int wrap = 2131362858;
        public static final int wrap_content = 2131362859;
    }

    /**
     * Each value is a layout resource ID with package 0x7F and type 0x0D, between 2131558400
     * (0x7F0D0000) and 2131623935 (0x7F0DFFFF). abc_action_bar_title_item, 2131558401, is 0x7F0D0001,
     * which is entry 1. video_value_widget, 2131558740, is entry 340. Giving an R$id or R$drawable
     * value where a layout is expected names another resource type, because the type byte differs.
     * These are constant variables, so readers copy them when built.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 2131558401;
        public static final int abc_action_bar_up_container = 2131558402;
        public static final int abc_action_menu_item_layout = 2131558403;
        public static final int abc_action_menu_layout = 2131558404;
        public static final int abc_action_mode_bar = 2131558405;
        public static final int abc_action_mode_close_item_material = 2131558406;
        public static final int abc_activity_chooser_view = 2131558407;
        public static final int abc_activity_chooser_view_list_item = 2131558408;
        public static final int abc_alert_dialog_button_bar_material = 2131558409;
        public static final int abc_alert_dialog_material = 2131558410;
        public static final int abc_alert_dialog_title_material = 2131558411;
        public static final int abc_cascading_menu_item_layout = 2131558412;
        public static final int abc_dialog_title_material = 2131558413;
        public static final int abc_expanded_menu_layout = 2131558414;
        public static final int abc_list_menu_item_checkbox = 2131558415;
        public static final int abc_list_menu_item_icon = 2131558416;
        public static final int abc_list_menu_item_layout = 2131558417;
        public static final int abc_list_menu_item_radio = 2131558418;
        public static final int abc_popup_menu_header_item_layout = 2131558419;
        public static final int abc_popup_menu_item_layout = 2131558420;
        public static final int abc_screen_content_include = 2131558421;
        public static final int abc_screen_simple = 2131558422;
        public static final int abc_screen_simple_overlay_action_mode = 2131558423;
        public static final int abc_screen_toolbar = 2131558424;
        public static final int abc_search_dropdown_item_icons_2line = 2131558425;
        public static final int abc_search_view = 2131558426;
        public static final int abc_select_dialog_material = 2131558427;
        public static final int abc_tooltip = 2131558428;
        /**
         * The values skip here. abc_tooltip is 2131558428 and this one is 2131558434. No layout ID may
         * be computed from a neighbouring one.
         */
        public static final int activity_webview = 2131558434;
        public static final int commonbase_rececler_item_empty = 2131558440;
        public static final int custom_dialog = 2131558494;
        public static final int design_bottom_navigation_item = 2131558497;
        public static final int design_bottom_sheet_dialog = 2131558498;
        public static final int design_layout_snackbar = 2131558499;
        public static final int design_layout_snackbar_include = 2131558500;
        public static final int design_layout_tab_icon = 2131558501;
        public static final int design_layout_tab_text = 2131558502;
        public static final int design_menu_item_action_area = 2131558503;
        public static final int design_navigation_item = 2131558504;
        public static final int design_navigation_item_header = 2131558505;
        public static final int design_navigation_item_separator = 2131558506;
        public static final int design_navigation_item_subheader = 2131558507;
        public static final int design_navigation_menu = 2131558508;
        public static final int design_navigation_menu_item = 2131558509;
        public static final int design_text_input_end_icon = 2131558510;
        public static final int design_text_input_start_icon = 2131558511;
        public static final int layout_list = 2131558598;
        public static final int layout_refresh_recycler = 2131558599;
        public static final int loading_layout_default_error = 2131558607;
        public static final int loading_layout_default_loading = 2131558608;
        /**
         * mtrl_picker_fullscreen and mtrl_calendar_days_of_week in this run share their names with
         * R$id fields. The values differ, for example 2131558635 here against 2131362365 in R$id.
         */
        public static final int mtrl_alert_dialog = 2131558615;
        public static final int mtrl_alert_dialog_actions = 2131558616;
        public static final int mtrl_alert_dialog_title = 2131558617;
        public static final int mtrl_alert_select_dialog_item = 2131558618;
        public static final int mtrl_alert_select_dialog_multichoice = 2131558619;
        public static final int mtrl_alert_select_dialog_singlechoice = 2131558620;
        public static final int mtrl_calendar_day = 2131558621;
        public static final int mtrl_calendar_day_of_week = 2131558622;
        public static final int mtrl_calendar_days_of_week = 2131558623;
        public static final int mtrl_calendar_horizontal = 2131558624;
        public static final int mtrl_calendar_month = 2131558625;
        public static final int mtrl_calendar_month_labeled = 2131558626;
        public static final int mtrl_calendar_month_navigation = 2131558627;
        public static final int mtrl_calendar_months = 2131558628;
        public static final int mtrl_calendar_vertical = 2131558629;
        public static final int mtrl_calendar_year = 2131558630;
        public static final int mtrl_layout_snackbar = 2131558631;
        public static final int mtrl_layout_snackbar_include = 2131558632;
        public static final int mtrl_picker_actions = 2131558633;
        public static final int mtrl_picker_dialog = 2131558634;
        public static final int mtrl_picker_fullscreen = 2131558635;
        public static final int mtrl_picker_header_dialog = 2131558636;
        public static final int mtrl_picker_header_fullscreen = 2131558637;
        public static final int mtrl_picker_header_selection_text = 2131558638;
        public static final int mtrl_picker_header_title_text = 2131558639;
        public static final int mtrl_picker_header_toggle = 2131558640;
        public static final int mtrl_picker_text_input_date = 2131558641;
        public static final int mtrl_picker_text_input_date_range = 2131558642;
        public static final int notification_action = 2131558643;
        public static final int notification_action_tombstone = 2131558644;
        public static final int notification_media_action = 2131558645;
        public static final int notification_media_cancel_action = 2131558646;
        public static final int notification_template_big_media = 2131558647;
        public static final int notification_template_big_media_custom = 2131558648;
        public static final int notification_template_big_media_narrow = 2131558649;
        public static final int notification_template_big_media_narrow_custom = 2131558650;
        public static final int notification_template_custom_big = 2131558651;
        public static final int notification_template_icon_group = 2131558652;
        public static final int notification_template_lines_media = 2131558653;
        public static final int notification_template_media = 2131558654;
        public static final int notification_template_media_custom = 2131558655;
        public static final int notification_template_part_chronometer = 2131558656;
        public static final int notification_template_part_time = 2131558657;
        public static final int overlay_error = 2131558658;
        public static final int overlay_loading = 2131558659;
        public static final int pager_navigator_layout = 2131558660;
        public static final int pager_navigator_layout_no_scroll = 2131558661;
        public static final int popups_dialog = 2131558664;
        public static final int popups_loading = 2131558665;
        public static final int select_dialog_item_material = 2131558686;
        public static final int select_dialog_multichoice_material = 2131558687;
        public static final int select_dialog_singlechoice_material = 2131558688;
        public static final int support_simple_spinner_dropdown_item = 2131558689;
        public static final int test_action_chip = 2131558690;
        public static final int test_design_checkbox = 2131558691;
        public static final int test_reflow_chipgroup = 2131558692;
        public static final int test_toolbar = 2131558693;
        public static final int test_toolbar_custom_background = 2131558694;
        public static final int test_toolbar_elevation = 2131558695;
        public static final int test_toolbar_surface = 2131558696;
        public static final int text_view_with_line_height_from_appearance = 2131558697;
        public static final int text_view_with_line_height_from_layout = 2131558698;
        public static final int text_view_with_line_height_from_style = 2131558699;
        public static final int text_view_with_theme_line_height = 2131558700;
        public static final int text_view_without_line_height = 2131558701;
        public static final int video_complate_widget = 2131558733;
        /**
         * 2131558734 is 0x7F0D014E, which is entry 334. R$id.video_controller is 2131362833, a
         * different number with a different type byte.
         */
        public static final int video_controller = 2131558734;
        public static final int video_error_widget = 2131558735;
        public static final int video_layout = 2131558736;
        public static final int video_loading_widget = 2131558737;
        public static final int video_seek_widget = 2131558738;
        public static final int video_speed_widget = 2131558739;
        public static final int video_value_widget = 2131558740;
    }
}
