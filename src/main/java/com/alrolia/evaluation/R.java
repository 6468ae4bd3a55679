package com.alrolia.evaluation;

public final class R {

    public static final class drawable {
        public static final int abc = 2131230727;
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
        public static final int answer_type_error = 2131230816;
        public static final int answer_type_half = 2131230817;
        public static final int answer_type_right = 2131230818;
        public static final int appraisal_right = 2131230819;
        public static final int appraisal_score = 2131230820;
        public static final int appraisal_wrong = 2131230821;
        public static final int arrow_right = 2131230823;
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
        public static final int c = 2131230844;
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
        public static final int common_recycler_item_btn_operation_bg = 2131230891;
        public static final int common_recycler_item_icon_empty = 2131230892;
        public static final int compound_button_red = 2131230893;
        public static final int design_bottom_navigation_item_background = 2131230942;
        public static final int design_fab_background = 2131230943;
        public static final int design_ic_visibility = 2131230944;
        public static final int design_ic_visibility_off = 2131230945;
        public static final int design_password_eye = 2131230946;
        public static final int design_snackbar_background = 2131230947;
        public static final int error = 2131230951;
        public static final int evaluation_details_bg = 2131230953;
        public static final int evaluation_details_item_unrelease_bg = 2131230954;
        public static final int evaluation_statistics_banner = 2131230955;
        public static final int evaluation_statistics_item_bg = 2131230956;
        public static final int examination_dialog_tips_switch_question_gesture = 2131230960;
        public static final int examination_icon_answer_sheet = 2131230961;
        public static final int examination_icon_timer = 2131230962;
        public static final int examination_question_element_candidate_input_bg = 2131230963;
        public static final int examination_question_element_candidate_radio_button = 2131230964;
        public static final int examination_question_element_candidate_radio_button_checked = 2131230965;
        public static final int examination_question_element_candidate_radio_button_normal = 2131230966;
        public static final int exclamation = 2131230967;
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
        public static final int preview_bg = 2131231203;
        public static final int question_board_choice_content_bg = 2131231204;
        public static final int question_board_choice_index_bg = 2131231205;
        public static final int question_board_true_false_bg = 2131231206;
        public static final int question_render_item_badge = 2131231207;
        public static final int result_error;
        public static final int result_half;
        public static final int result_right;
        public static final int scroll = 2131231217;
        public static final int self_evaluation_radio_can_not = 2131231219;
        public static final int self_evaluation_radio_right = 2131231220;
        public static final int self_evaluation_radio_wrong = 2131231221;
        public static final int test_custom_background = 2131231227;
        public static final int time_to = 2131231228;
        public static final int toolbar_icon_back = 2131231230;
        public static final int toolbar_icon_close = 2131231231;
        public static final int tooltip_frame_dark = 2131231232;
        public static final int tooltip_frame_light = 2131231233;
        public static final int touch = 2131231234;
        public static final int turn_left = 2131231235;

        static {
            result_error = 2131231214;
            result_half = 2131231215;
            result_right = 2131231216;
        }
    }

    /**
     * Holds the int view ids for this package, one per name. All members are static and final, so
     * reading a value never changes state. Fields with an initializer here are constant expressions;
     * the rest are assigned once in the static block below.
     */
    public static final class id {
        /**
         * Declaration order is by name in character order: uppercase names first, then names starting
         * with an underscore, then lowercase. The values rise in that same order but with gaps, so one
         * id can't be worked out from its neighbour. Always refer to the field by name.
         */
        public static final int BOTTOM_END = 2131361793;
        public static final int BOTTOM_START = 2131361794;
        public static final int FixedBehind = 2131361797;
        public static final int FixedFront = 2131361798;
        public static final int MatchLayout = 2131361800;
        /**
         * Scale and scale are separate fields with different values, 2131361803 and 2131362494. Java
         * names are case-sensitive, so mixing them up targets a different id rather than failing to
         * compile.
         */
        public static final int Scale = 2131361803;
        public static final int TOP_END = 2131361804;
        public static final int TOP_START = 2131361805;
        public static final int Translate = 2131361806;
        /**
         * The underscore-prefixed names are distinct from their plain counterparts. For example,
         * _details is 2131361813 and details is 2131362046, and the same holds for _explain/explain
         * and _points/points. A lookup with the wrong one can find another view, or none, in which
         * case the platform's findViewById returns null.
         */
        public static final int _answer = 2131361808;
        public static final int _details = 2131361813;
        public static final int _explain = 2131361820;
        public static final int _points = 2131361841;
        public static final int accessibility_action_clickable_span = 2131361849;
        /**
         * The numeric suffix does not give the offset. Because names sort as text, _10 to _19 come
         * between _1 and _2. That puts _0 at 2131361850 and _1 at 2131361851, but _2 at 2131361862,
         * not 2131361852. Index-based code must map each suffix to its field explicitly.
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
        public static final int action_finish = 2131361905;
        public static final int action_image = 2131361906;
        public static final int action_menu_divider = 2131361911;
        public static final int action_menu_presenter = 2131361912;
        public static final int action_mode_bar = 2131361913;
        public static final int action_mode_bar_stub = 2131361914;
        public static final int action_mode_close_button = 2131361915;
        public static final int action_settings = 2131361922;
        public static final int action_text = 2131361927;
        public static final int actions = 2131361931;
        public static final int activity_chooser_view_content = 2131361932;
        public static final int add = 2131361933;
        public static final int alertTitle = 2131361934;
        public static final int always = 2131361936;
        public static final int answer_sheet_layout = 2131361937;
        public static final int answer_sheet_mask = 2131361938;
        public static final int answer_sheet_recycler = 2131361939;
        /**
         * This field and the others declared without a value are blank finals. They get their value
         * only in the static block, so they are not constant expressions. They can't be used as switch
         * case labels or annotation values, unlike the fields initialized on their own line.
         */
        public static final int app_bar_layout;
        public static final int appraisal = 2131361941;
        public static final int appraisal_score = 2131361942;
        public static final int appraisal_score_unit = 2131361943;
        public static final int async = 2131361944;
        public static final int auto = 2131361946;
        public static final int average;
        public static final int banner_mask;
        public static final int beginning = 2131361955;
        public static final int blocking = 2131361956;
        public static final int bottom = 2131361958;
        public static final int buttonPanel = 2131361966;
        public static final int cancel_action = 2131361967;
        public static final int cancel_button = 2131361968;
        public static final int candidate = 2131361970;
        public static final int center = 2131361978;
        public static final int chart_statistics_details;
        public static final int chart_statistics_grade_distribution;
        public static final int chart_statistics_whole;
        public static final int checkbox = 2131361988;
        public static final int checked = 2131361989;
        public static final int chip = 2131361990;
        public static final int chip_group = 2131361991;
        public static final int chronometer = 2131361992;
        public static final int clear_text = 2131361993;
        public static final int collapseActionView = 2131362002;
        public static final int com_mixpanel_android_button_exit_wrapper = 2131362003;
        public static final int com_mixpanel_android_image_close = 2131362004;
        public static final int com_mixpanel_android_notification_bottom_wrapper = 2131362005;
        public static final int com_mixpanel_android_notification_button = 2131362006;
        public static final int com_mixpanel_android_notification_gradient = 2131362007;
        public static final int com_mixpanel_android_notification_image = 2131362008;
        public static final int com_mixpanel_android_notification_second_button = 2131362009;
        public static final int com_mixpanel_android_notification_subtext = 2131362010;
        public static final int com_mixpanel_android_notification_title = 2131362011;
        public static final int commonbase_toolbar = 2131362012;
        public static final int commonbase_tv_nav_title = 2131362013;
        public static final int confirm_button = 2131362015;
        public static final int container = 2131362016;
        public static final int content;
        public static final int contentPanel = 2131362020;
        public static final int coordinator = 2131362023;
        public static final int count = 2131362024;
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
        public static final int details = 2131362046;
        public static final int dialog_button = 2131362047;
        public static final int disableHome = 2131362054;
        public static final int divider = 2131362056;
        public static final int divider_button = 2131362060;
        public static final int divider_content = 2131362061;
        public static final int divider_top = 2131362062;
        public static final int dropdown_menu = 2131362063;
        public static final int duration;
        public static final int edit_query = 2131362066;
        public static final int end = 2131362075;
        public static final int end_padder = 2131362076;
        public static final int expand_activities_button = 2131362093;
        public static final int expanded_menu = 2131362094;
        public static final int explain = 2131362095;
        public static final int fade = 2131362098;
        public static final int fill = 2131362099;
        public static final int filled = 2131362102;
        public static final int filter_chip = 2131362103;
        public static final int fixed = 2131362107;
        public static final int forever = 2131362112;
        public static final int ghost_view = 2131362118;
        public static final int ghost_view_holder = 2131362119;
        /**
         * When an id is used as a key for View.setTag(int, Object), it has to be a resource id,
         * because the platform rejects other int keys. A plain literal can't stand in for it.
         */
        public static final int glide_custom_view_target_tag = 2131362120;
        public static final int gone = 2131362124;
        public static final int grade_distribution;
        public static final int grade_distribution_area;
        public static final int grade_distribution_count;
        public static final int grade_distribution_indicator;
        public static final int grade_distribution_radio;
        public static final int group_divider = 2131362132;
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
        public static final int iv = 2131362174;
        public static final int iv_icon = 2131362195;
        public static final int iv_loading = 2131362198;
        public static final int label_1 = 2131362216;
        public static final int label_2 = 2131362217;
        public static final int label_3 = 2131362218;
        public static final int labeled = 2131362224;
        public static final int largeLabel = 2131362225;
        public static final int left = 2131362266;
        public static final int legend_answered_color = 2131362267;
        public static final int legend_answered_text = 2131362268;
        public static final int legend_half_right_color = 2131362269;
        public static final int legend_half_right_text = 2131362270;
        public static final int legend_right_color = 2131362271;
        public static final int legend_right_text = 2131362272;
        public static final int legend_unanswered_color = 2131362273;
        public static final int legend_unanswered_text = 2131362274;
        public static final int legend_wrong_color = 2131362275;
        public static final int legend_wrong_text = 2131362276;
        public static final int level_1 = 2131362277;
        public static final int level_2 = 2131362278;
        public static final int level_3 = 2131362279;
        public static final int line1 = 2131362281;
        public static final int line3 = 2131362282;
        public static final int listMode = 2131362283;
        public static final int list_item = 2131362284;
        public static final int load_bar = 2131362317;
        public static final int loading_icon = 2131362319;
        public static final int loading_info = 2131362320;
        public static final int loading_negative = 2131362321;
        public static final int loading_positive = 2131362322;
        public static final int masked = 2131362329;
        public static final int math_jax_render_view = 2131362332;
        public static final int media_actions = 2131362334;
        public static final int message = 2131362337;
        public static final int middle = 2131362339;
        public static final int mine;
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
        public static final int overlay;
        public static final int packed = 2131362397;
        public static final int parallax = 2131362399;
        public static final int parent = 2131362400;
        public static final int parentPanel = 2131362401;
        public static final int parent_matrix = 2131362402;
        public static final int password_toggle = 2131362403;
        public static final int pb_load = 2131362404;
        public static final int percent = 2131362407;
        public static final int pin = 2131362409;
        public static final int points = 2131362411;
        public static final int progress_bar = 2131362416;
        public static final int progress_circular = 2131362417;
        public static final int progress_horizontal = 2131362418;
        public static final int radio = 2131362423;
        public static final int rdo_correct = 2131362432;
        public static final int recycler;
        public static final int recycler_result;
        public static final int recycler_view;
        public static final int refresh = 2131362445;
        public static final int right = 2131362451;
        public static final int right_icon = 2131362453;
        public static final int right_side = 2131362454;
        public static final int root = 2131362476;
        public static final int rounded = 2131362478;
        public static final int save_non_transition_alpha = 2131362491;
        public static final int save_overlay_view = 2131362492;
        public static final int scale = 2131362494;
        public static final int score = 2131362496;
        public static final int screen = 2131362500;
        public static final int scrollIndicatorDown = 2131362502;
        public static final int scrollIndicatorUp = 2131362503;
        /**
         * scrollView and scroll_view are two different ids, 2131362504 and 2131362505. Each must match
         * the id used in its own layout.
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
        public static final int self_evaluation_can_not = 2131362522;
        public static final int self_evaluation_group = 2131362523;
        public static final int self_evaluation_right = 2131362524;
        public static final int self_evaluation_wrong = 2131362525;
        public static final int shortcut = 2131362526;
        public static final int showCustom = 2131362527;
        public static final int showHome = 2131362528;
        public static final int showTitle = 2131362529;
        public static final int slide = 2131362537;
        public static final int smallLabel = 2131362538;
        public static final int smart_refresh = 2131362539;
        public static final int smart_refresh_layout;
        public static final int snackbar_action = 2131362541;
        public static final int snackbar_text = 2131362542;
        public static final int spacer = 2131362549;
        public static final int split_action_bar = 2131362559;
        public static final int spread = 2131362560;
        public static final int spread_inside = 2131362561;
        public static final int src_atop = 2131362562;
        public static final int src_in = 2131362563;
        public static final int src_over = 2131362564;
        public static final int standard = 2131362565;
        public static final int standard_answer_rich = 2131362566;
        public static final int standard_answer_text = 2131362567;
        public static final int start = 2131362568;
        public static final int status_bar_latest_event_content = 2131362573;
        public static final int stretch = 2131362576;
        public static final int student_answer_img = 2131362579;
        public static final int student_answer_img_preview = 2131362580;
        public static final int student_answer_text = 2131362581;
        public static final int submenuarrow = 2131362583;
        public static final int submit_area = 2131362584;
        public static final int tabMode = 2131362592;
        public static final int tag;
        /**
         * The tag_ ids fall under the same rule as glide_custom_view_target_tag when passed to
         * View.setTag(int, Object). Each key has its own slot on a view, so two of these ids never
         * overwrite each other's value.
         */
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
        public static final int time_end;
        public static final int time_start;
        public static final int title;
        public static final int titleDividerNoCustom = 2131362630;
        public static final int title_container = 2131362631;
        public static final int title_template = 2131362632;
        public static final int toolbar_id;
        public static final int toolbar_layout = 2131362635;
        public static final int top = 2131362637;
        public static final int topPanel = 2131362639;
        public static final int total;
        public static final int touch_outside = 2131362643;
        public static final int transition_current_scene = 2131362644;
        public static final int transition_layout_save = 2131362645;
        public static final int transition_position = 2131362646;
        public static final int transition_scene_layoutid_cache = 2131362647;
        public static final int transition_transform = 2131362648;
        public static final int turn_left = 2131362649;
        public static final int turn_right = 2131362650;
        public static final int tv_answer_sheet = 2131362682;
        public static final int tv_content = 2131362690;
        public static final int tv_count = 2131362692;
        public static final int tv_countdown = 2131362693;
        public static final int tv_difficult = 2131362700;
        public static final int tv_index = 2131362710;
        public static final int tv_load_dialog = 2131362727;
        public static final int tv_negative = 2131362740;
        public static final int tv_not_remind = 2131362743;
        public static final int tv_operation = 2131362744;
        public static final int tv_positive = 2131362753;
        public static final int tv_score;
        public static final int tv_score_ranking;
        public static final int tv_submit = 2131362774;
        public static final int tv_tips = 2131362783;
        public static final int tv_title = 2131362784;
        public static final int tv_type = 2131362785;
        public static final int type = 2131362794;
        public static final int unanswered_prompt = 2131362805;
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
        public static final int wrap_content = 2131362859;

        static {
            // Java requires every blank static final above to be assigned exactly once here. Deleting
            // a line, or adding a blank declaration without a matching line, stops the class from
            // compiling. Assigning one twice is also rejected.
            app_bar_layout = 2131361940;
            average = 2131361947;
            banner_mask = 2131361950;
            chart_statistics_details = 2131361983;
            chart_statistics_grade_distribution = 2131361984;
            chart_statistics_whole = 2131361985;
            // content is 2131362019 and contentPanel is 2131362020. The two are adjacent but distinct,
            // so one id can't serve for both views.
            content = 2131362019;
            duration = 2131362064;
            grade_distribution = 2131362125;
            grade_distribution_area = 2131362126;
            grade_distribution_count = 2131362127;
            grade_distribution_indicator = 2131362128;
            grade_distribution_radio = 2131362129;
            mine = 2131362341;
            overlay = 2131362396;
            recycler = 2131362438;
            recycler_result = 2131362442;
            recycler_view = 2131362444;
            smart_refresh_layout = 2131362540;
            tag = 2131362593;
            time_end = 2131362626;
            time_start = 2131362627;
            // title (2131362629) is separate from title_container, title_template and tv_title. Each
            // layout names which one it uses.
            title = 2131362629;
            toolbar_id = 2131362634;
            total = 2131362641;
            tv_score = 2131362766;
            tv_score_ranking = 2131362767;
        }

        /**
         * The class has only static members and this constructor does nothing, so an instance carries
         * no state. Code reads the fields through the class name.
         */
        public id() {
        }
    }

    /**
     * Holds the layout resource IDs for this package as int constants. Each value uses the platform's
     * 32-bit resource ID layout: 2131558400 is 0x7F0D0000. The top byte 0x7F marks the app package,
     * the next byte 0x0D is this resource type, and the low 16 bits are the entry index. Every
     * constant in this class shares the 0x7F0D prefix.
     */
    public static final class layout {
        /**
         * These values must match the resource table packaged with the app. Inflating with an ID that
         * no longer matches either loads a different layout or throws Resources.NotFoundException.
         * Each field is a static final int with a literal value, so javac copies it into every class
         * that reads it. A changed value here reaches those callers only after they are recompiled as
         * well.
         */
        public static final int abc = 2131558400;
        /**
         * Entry indices rise with the names in sorted order. abc has index 0x0000 (2131558400) and
         * abc_action_bar_title_item has 0x0001 (2131558401), so adding or renaming a layout can move
         * the IDs of every name after it.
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
        public static final int activity_evaluation_statistics = 2131558429;
        public static final int activity_evaluation_statistics_details = 2131558430;
        public static final int activity_evaluation_statistics_grade_distribution = 2131558431;
        public static final int activity_evaluation_statistics_result_item = 2131558432;
        public static final int activity_evaluation_statistics_whole = 2131558433;
        public static final int activity_webview = 2131558434;
        public static final int base_list_fragment = 2131558435;
        public static final int com_mixpanel_android_activity_notification_full = 2131558436;
        public static final int com_mixpanel_android_activity_notification_mini = 2131558437;
        public static final int commonbase_activity_smart_refresh_and_recycler_view = 2131558438;
        public static final int commonbase_dialog_progress_bar_layout = 2131558439;
        /**
         * The constant name must match the layout's resource name exactly, spelling included. Renaming
         * only this field leaves lookups by name and by ID out of step.
         */
        public static final int commonbase_rececler_item_empty = 2131558440;
        /**
         * The sequence jumps here from 2131558440 to 2131558494, and it jumps again at several later
         * points. An ID therefore cannot be worked out from a neighbour by adding an offset; always
         * use the named constant.
         */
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
        public static final int dialog_tips_switch_question = 2131558512;
        public static final int evaluation_details_activity = 2131558513;
        public static final int evaluation_details_item = 2131558514;
        public static final int evaluation_details_item_divider = 2131558515;
        public static final int evaluation_details_item_unrelease = 2131558516;
        public static final int evaluation_list_details_item = 2131558517;
        public static final int evaluation_list_details_item2 = 2131558518;
        public static final int evaluation_list_details_item_empty = 2131558519;
        public static final int evaluation_list_details_item_nomore = 2131558520;
        public static final int evaluation_list_fragment = 2131558521;
        public static final int evaluation_list_item = 2131558522;
        /**
         * Another break in the sequence: 2131558522 to 2131558592. Code that loops over a numeric
         * range of layout IDs would hit values with no entry in this class.
         */
        public static final int image_preview_activity = 2131558592;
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
        public static final int question = 2131558673;
        public static final int question_activity = 2131558674;
        public static final int question_board_activity = 2131558675;
        public static final int question_board_candidate_offline = 2131558676;
        public static final int question_board_overlay_answer_sheet = 2131558677;
        public static final int question_board_overlay_answer_sheet_item = 2131558678;
        public static final int question_element_candidate_input = 2131558679;
        public static final int question_element_candidate_option = 2131558680;
        public static final int question_element_candidate_radio = 2131558681;
        public static final int question_vertical_element_candidate_input = 2131558683;
        public static final int question_vertical_element_candidate_option = 2131558684;
        public static final int question_vertical_element_candidate_radio = 2131558685;
        public static final int select_dialog_item_material = 2131558686;
        public static final int select_dialog_multichoice_material = 2131558687;
        public static final int select_dialog_singlechoice_material = 2131558688;
        public static final int support_simple_spinner_dropdown_item = 2131558689;
        /**
         * The test_ entries take IDs from the same range as every other layout and resolve the same
         * way. Their position in the table still affects the indices that follow them.
         */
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
    }

    /**
     * Holds the string resource IDs for this package. Worked example: 2131820544 is 0x7F110000, made
     * of package 0x7F, type 0x11 and entry index 0. Every constant here shares the 0x7F11 prefix,
     * unlike the 0x7F0D prefix of the layout IDs.
     */
    public static final class string {
        /**
         * The upper-case FRIENDLY_ names take the lowest indices, ahead of abc_. This is because
         * ordering is by character code, and upper-case letters sort before lower-case ones.
         * FRIENDLY_SHARE_AUTH_DENIED is entry 0 and FRIENDLY_UNSUPPORTED_SHARE_TYPE is entry 8
         * (2131820552).
         */
        public static final int FRIENDLY_SHARE_AUTH_DENIED = 2131820544;
        public static final int FRIENDLY_SHARE_CANCEL = 2131820545;
        public static final int FRIENDLY_SHARE_FAILURE = 2131820546;
        public static final int FRIENDLY_SHARE_SUCCESS = 2131820547;
        public static final int FRIENDLY_SHARE_UNINSTALLED_WECHAT_SESSION = 2131820548;
        public static final int FRIENDLY_SHARE_UNSUPPORTED = 2131820549;
        public static final int FRIENDLY_UNINSTALLED_SHARE_TYPE = 2131820550;
        public static final int FRIENDLY_UNSUPPORTED_SHARE_DATA = 2131820551;
        public static final int FRIENDLY_UNSUPPORTED_SHARE_TYPE = 2131820552;
        /**
         * String and layout IDs are both plain int, so the compiler cannot catch passing a layout ID
         * where a string ID is expected. The mistake only shows at run time, when the type byte (0x0D
         * instead of 0x11) fails to resolve as a string.
         */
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
         * The fields are compile-time constants. Code that reads them holds its own copy of the
         * number, so changing a value here without recompiling every caller leaves those callers
         * pointing at the old entry.
         */
        public static final int action_settings = 2131820580;
        public static final int ajzbase_app_name = 2131820581;
        public static final int ajzbase_crash_exception = 2131820582;
        public static final int answer_sheet = 2131820583;
        public static final int answered = 2131820584;
        public static final int app_name = 2131820585;
        /**
         * app_name is 2131820585 and appbar_scrolling_view_behavior is 2131820587, a step of two.
         * Adjacent names in this class therefore do not always have adjacent IDs.
         */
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
        /**
         * The sequence jumps from 2131820600 to 2131820648 here, and later from 2131820676 to
         * 2131820699. An ID must be taken from its named constant, never derived from a neighbouring
         * one.
         */
        public static final int error_icon_content_description = 2131820648;
        public static final int examination_answer_explain = 2131820649;
        public static final int examination_answer_sheet = 2131820650;
        public static final int examination_commit = 2131820651;
        public static final int examination_correct_answer = 2131820652;
        public static final int examination_details = 2131820653;
        public static final int examination_difficult = 2131820654;
        public static final int examination_error = 2131820655;
        public static final int examination_explain = 2131820656;
        public static final int examination_index = 2131820657;
        public static final int examination_input_hint_editable = 2131820658;
        public static final int examination_input_hint_readonly = 2131820659;
        public static final int examination_my_answer = 2131820660;
        public static final int examination_points = 2131820661;
        public static final int examination_question_result = 2131820662;
        public static final int examination_right = 2131820663;
        public static final int examination_score = 2131820664;
        public static final int examination_student_answer = 2131820665;
        public static final int examination_student_score = 2131820666;
        public static final int examination_timer = 2131820667;
        public static final int examination_tips_switch_question_not_remind = 2131820668;
        public static final int examination_tips_switch_question_text = 2131820669;
        public static final int exposed_dropdown_menu_content_description = 2131820671;
        public static final int fab_transformation_scrim_behavior = 2131820672;
        public static final int fab_transformation_sheet_behavior = 2131820673;
        /**
         * friendly_app_name and FRIENDLY_SHARE_SUCCESS differ only by case, yet sit far apart in the
         * table (2131820676 against 2131820547). Case is significant both in the name and in the sort
         * order that sets the index.
         */
        public static final int friendly_app_name = 2131820676;
        public static final int hide_bottom_view_on_scroll_behavior = 2131820699;
        public static final int icon_content_description = 2131820715;
        public static final int large_text = 2131820719;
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
        public static final int my_score = 2131820782;
        public static final int password_toggle_content_description = 2131820783;
        public static final int path_password_eye = 2131820784;
        public static final int path_password_eye_mask_strike_through = 2131820785;
        public static final int path_password_eye_mask_visible = 2131820786;
        public static final int path_password_strike_through = 2131820787;
        /**
         * From here to the end, the indices keep rising with the name order (reloading 2131820802,
         * unanswered 2131820840). Adding a string that sorts before any of these can change all of
         * their IDs, so the values must always come from the same resource table as the packaged
         * strings.
         */
        public static final int reloading = 2131820802;
        public static final int score_ranking = 2131820805;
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
        public static final int statistics_details = 2131820827;
        public static final int statistics_whole = 2131820828;
        public static final int status_bar_notification_info_overflow = 2131820829;
        public static final int title_activity_scrolling = 2131820833;
        public static final int unanswered = 2131820840;
    }

    public static final class color {
        public static final int toolbar_title_color = 0x7f06000b;
        public static final int result_right = 0x7f06001e;
        public static final int result_half = 0x7f06001d;
        public static final int result_error = 0x7f06001c;
        public static final int colorFF3200 = 0x7f06001b;
        public static final int colorDFE0E6 = 0x7f06001a;
        public static final int colorBEBEC1 = 0x7f060019;
        public static final int color454553 = 0x7f060018;
    }
}
