package com.alrolia.practice;

public final class R {
    /**
     * One int per drawable resource, each passed to Android calls such as getDrawable or
     * setImageResource. Every field is public static final, so nothing here changes after the class is
     * initialized.
     */
    public static final class drawable {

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

    /**
     * Each constant is a view or value id that the Android platform looks up by its int value, through
     * calls such as findViewById or View.setTag(int, Object). A value has to equal the id that the
     * packaged resource table holds under the same name. Changing a number here without changing the
     * table makes every lookup miss or hit a different entry.
     */
    public static final class id {
        /**
         * An Android resource id is packed as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
         * index. Worked example: 2131361793 is 0x7F0A0001, so package 0x7F, type 0x0A, entry 1. Every
         * constant in this class shares the 0x7F0A prefix. That prefix is why none of them can equal a
         * layout id in the neighbouring layout class, whose values start with 0x7F0D.
         */
        public static final int BOTTOM_END = 2131361793;
        public static final int BOTTOM_START = 2131361794;
        public static final int FixedBehind = 2131361797;
        public static final int FixedFront = 2131361798;
        public static final int MatchLayout = 2131361800;
        /**
         * Names are case-sensitive and each spelling is its own id. Scale is 2131361803 and scale is
         * 2131362494, so swapping one for the other compiles but finds a different view, or none.
         */
        public static final int Scale = 2131361803;
        public static final int TOP_END = 2131361804;
        public static final int TOP_START = 2131361805;
        public static final int Translate = 2131361806;
        public static final int accessibility_action_clickable_span = 2131361849;
        /**
         * The numbering follows the string order of the names, not their numeric suffix. So
         * accessibility_custom_action_N cannot be computed as action_0 + N. For example, action_0 + 2
         * is 2131361852, which is action_10. The real action_2 is 2131361862, placed after action_19.
         * Code that wants the Nth action needs a lookup table over these fields, not arithmetic.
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
        /**
         * This sits after _19 (2131361861) and before _20 (2131361863), because "2" sorts between "19"
         * and "20" as text.
         */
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
        public static final int click_back = 2131361994;
        public static final int click_close = 2131361995;
        public static final int click_next = 2131361996;
        public static final int click_prev = 2131361997;
        public static final int click_submit = 2131361998;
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
        public static final int divider_bottom = 2131362059;
        public static final int divider_button = 2131362060;
        public static final int divider_content = 2131362061;
        public static final int divider_top = 2131362062;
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
        public static final int glide_custom_view_target_tag = 2131362120;
        public static final int gone = 2131362124;
        public static final int grid_candidate = 2131362130;
        public static final int grid_proportions = 2131362131;
        public static final int group_divider = 2131362132;
        public static final int group_unanswered = 2131362133;
        public static final int home = 2131362145;
        public static final int homeAsUp = 2131362146;
        public static final int icon = 2131362148;
        public static final int icon_group = 2131362152;
        public static final int ifRoom = 2131362156;
        public static final int image = 2131362158;
        public static final int index = 2131362166;
        public static final int indicator_container = 2131362167;
        public static final int info = 2131362168;
        public static final int invisible = 2131362171;
        public static final int italic = 2131362172;
        public static final int item_touch_helper_previous_elevation = 2131362173;
        public static final int iv_appraisal = 2131362187;
        public static final int iv_icon = 2131362195;
        public static final int iv_loading = 2131362198;
        public static final int label_details = 2131362220;
        public static final int label_explain = 2131362221;
        public static final int label_points = 2131362222;
        public static final int label_standard_answer = 2131362223;
        public static final int labeled = 2131362224;
        public static final int largeLabel = 2131362225;
        public static final int layout_content = 2131362232;
        public static final int layout_unanswered = 2131362258;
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
        public static final int math_jax_render_view = 2131362332;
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
        public static final int pager = 2131362398;
        public static final int parallax = 2131362399;
        public static final int parent = 2131362400;
        public static final int parentPanel = 2131362401;
        public static final int parent_matrix = 2131362402;
        public static final int password_toggle = 2131362403;
        public static final int percent = 2131362407;
        public static final int pin = 2131362409;
        public static final int progress_bar = 2131362416;
        public static final int progress_circular = 2131362417;
        public static final int progress_horizontal = 2131362418;
        public static final int radio = 2131362423;
        public static final int rdo_correct = 2131362432;
        public static final int recycler = 2131362438;
        public static final int refresh = 2131362445;
        public static final int render_content = 2131362446;
        public static final int render_details = 2131362447;
        public static final int render_explain = 2131362448;
        public static final int right = 2131362451;
        public static final int right_icon = 2131362453;
        public static final int right_side = 2131362454;
        public static final int rounded = 2131362478;
        public static final int save_non_transition_alpha = 2131362491;
        public static final int save_overlay_view = 2131362492;
        /**
         * This is a separate id from Scale above, 0x7F0A01BE against 0x7F0A000B. Which one a layout
         * uses depends on the exact case of the name there.
         */
        public static final int scale = 2131362494;
        public static final int screen = 2131362500;
        public static final int scrollIndicatorDown = 2131362502;
        public static final int scrollIndicatorUp = 2131362503;
        /**
         * scrollView and scroll_view are two distinct ids, 2131362504 and 2131362505. A view declared
         * under one is not found by a lookup with the other.
         */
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
        /**
         * toolbar_id is an ordinary entry, and its suffix changes nothing in how the value is used.
         * Like every constant here, it is only a key.
         */
        public static final int toolbar_id = 2131362634;
        /**
         * top and topPanel are unrelated entries with no shared bits beyond the 0x7F0A prefix. The low
         * 16 bits carry no meaning beyond position in the sorted list.
         */
        public static final int top = 2131362637;
        public static final int topPanel = 2131362639;
        public static final int touch_outside = 2131362643;
        public static final int transition_current_scene = 2131362644;
        public static final int transition_layout_save = 2131362645;
        public static final int transition_position = 2131362646;
        public static final int transition_scene_layoutid_cache = 2131362647;
        public static final int transition_transform = 2131362648;
        public static final int tv_content = 2131362690;
        public static final int tv_count = 2131362692;
        public static final int tv_difficult = 2131362700;
        public static final int tv_index = 2131362710;
        public static final int tv_negative = 2131362740;
        public static final int tv_operation = 2131362744;
        public static final int tv_points = 2131362752;
        public static final int tv_positive = 2131362753;
        public static final int tv_question_count = 2131362755;
        public static final int tv_question_index = 2131362756;
        public static final int tv_question_type = 2131362757;
        public static final int tv_score = 2131362766;
        public static final int tv_standard_answer_render = 2131362770;
        public static final int tv_standard_answer_render_rich = 2131362771;
        public static final int tv_timer = 2131362782;
        public static final int tv_title = 2131362784;
        public static final int tv_type = 2131362785;
        public static final int unchecked = 2131362806;
        public static final int uniform = 2131362807;
        public static final int unlabeled = 2131362808;
        public static final int up = 2131362809;
        public static final int useLogo = 2131362810;
        public static final int view_offset_helper = 2131362844;
        public static final int viewpager = 2131362847;
        public static final int visible = 2131362848;
        public static final int web_view = 2131362855;
        public static final int withText = 2131362857;
        public static final int wrap = 2131362858;
        /**
         * This is the last and highest entry, 2131362859 = 0x7F0A042B, entry 1067. Every value stays
         * well below Integer.MAX_VALUE, so all of them are positive ints.
         */
        public static final int wrap_content = 2131362859;
    }

    /**
     * Each constant names a layout resource by the int the platform uses to inflate it, for example
     * through setContentView or LayoutInflater.inflate. The value must match the entry that the
     * packaged resource table holds under that name. Because these are compile-time constants, javac
     * copies them into callers, and a changed value reaches a caller only when that caller is
     * recompiled.
     */
    public static final class layout {
        /**
         * Same packing as the view ids: 2131558401 is 0x7F0D0001, so package 0x7F, type 0x0D, entry 1.
         * Every layout here shares the 0x7F0D prefix, so no layout id can equal a view id from the id
         * class.
         */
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
        /**
         * Entries are numbered in string order of their names. The abc_ and design_ layouts therefore
         * take lower entries than layout_list, and the values say nothing about what a layout
         * contains.
         */
        public static final int layout_list = 2131558598;
        public static final int layout_refresh_recycler = 2131558599;
        public static final int loading_layout_default_error = 2131558607;
        public static final int loading_layout_default_loading = 2131558608;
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
        /**
         * practice_board_dialog and the practice_item_* layouts follow one another only because their
         * names sort together. Renaming one of them moves its entry and changes its value.
         */
        public static final int practice_board_dialog = 2131558666;
        public static final int practice_board_pager_item_question = 2131558667;
        public static final int practice_item_input = 2131558668;
        public static final int practice_item_option = 2131558669;
        public static final int practice_item_proportion = 2131558670;
        public static final int practice_item_radio = 2131558671;
        public static final int practice_item_unanswered = 2131558672;
        public static final int question_activity = 2131558674;
        /**
         * question_rendering_pager_item and the question_vertical_element_candidate_* layouts are
         * separate resources with their own ids. Inflating one in place of another compiles without
         * complaint.
         */
        public static final int question_rendering_pager_item = 2131558682;
        public static final int question_vertical_element_candidate_input = 2131558683;
        public static final int question_vertical_element_candidate_option = 2131558684;
        public static final int question_vertical_element_candidate_radio = 2131558685;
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
        /**
         * This is the last and highest layout entry, 2131558701 = 0x7F0D012D, entry 301. All values
         * are distinct and strictly ascending, which keeps each name bound to exactly one layout.
         */
        public static final int text_view_without_line_height = 2131558701;
    }

    public static final class color {
        public static final int render_main_color = 0x7f060017;
        public static final int render_default_color = 0x7f060016;
        public static final int ajzBlue = 0x7f060005;
    }

    public static final class dimen {
        public static final int render_default_text_size = 0x7f070006;
        public static final int render_default_line_padding = 0x7f070005;
    }

    public static final class string {
        public static final int timer = 0x7f110120;
        public static final int right = 0x7f110103;
        public static final int question_index = 0x7f1100ff;
        public static final int question_count = 0x7f1100fd;
        public static final int input_hint_readonly = 0x7f1100ae;
        public static final int input_hint_editable = 0x7f1100ad;
        public static final int error = 0x7f110067;
    }
}
