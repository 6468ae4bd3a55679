package com.alrolia.course;

public final class R {
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads it
     * instead of looking it up here. Changing a value therefore has no effect on code that was
     * compiled against the old value until that code is recompiled. Each value must equal the ID of
     * the same-named drawable in the resource table packaged with the app. If one differs, a lookup
     * either quietly returns another resource or throws Resources.NotFoundException. All values share
     * the high bits 0x7F08, which are the package and type bytes of the Android resource ID layout
     * 0xPPTTEEEE. Only the low 16 bits, the entry index, vary between fields. With 0x7F as the top
     * byte every ID is a positive int and none is 0, which the platform treats as "no resource". In
     * this class the IDs rise in the same order as the field names sort alphabetically. They are not
     * contiguous, though, so no caller should derive one drawable's ID from another's by adding an
     * offset.
     */
    public static final class drawable {
        /**
         * Worked example of the layout: 2131230728 is 0x7F080008, which splits into package 0x7F, type
         * 0x08 and entry 0x0008. Subtracting 2130706432 (0x7F000000) and then 524288 (0x00080000)
         * leaves the entry index 8.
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
        public static final int action_button_background = 2131230814;
        public static final int action_button_off_background = 2131230815;
        public static final int answer_type_error = 2131230816;
        public static final int answer_type_half = 2131230817;
        public static final int answer_type_right = 2131230818;
        public static final int appraisal_right = 2131230819;
        public static final int appraisal_score = 2131230820;
        public static final int appraisal_wrong = 2131230821;
        public static final int arrow_down_0 = 2131230822;
        /**
         * This value jumps from 2131230822 on the line above to 2131230825. A loop that steps through
         * IDs one at a time from arrow_down_0 would land on 2131230823 and 2131230824, which no field
         * in this class names.
         */
        public static final int arrow_schedule = 2131230825;
        public static final int avatar_placeholder = 2131230826;
        public static final int avd_hide_password = 2131230827;
        public static final int avd_show_password = 2131230828;
        public static final int base_error_refresh = 2131230829;
        public static final int btn_back = 2131230830;
        public static final int btn_checkbox_checked_mtrl = 2131230831;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230832;
        public static final int btn_checkbox_unchecked_mtrl = 2131230833;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230834;
        public static final int btn_close = 2131230835;
        public static final int btn_hide = 2131230836;
        public static final int btn_radio_off_mtrl = 2131230837;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131230838;
        public static final int btn_radio_on_mtrl = 2131230839;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131230840;
        public static final int button_style_1_background = 2131230841;
        public static final int button_style_2_background = 2131230842;
        public static final int button_style_3_background = 2131230843;
        public static final int chapter_selector_bg = 2131230845;
        public static final int clock = 2131230847;
        /**
         * Many of the names that follow share the com_mixpanel_android_ prefix. They are still
         * ordinary entries in this class, and each has its own ID. The prefix is only part of the name
         * and plays no part in a lookup.
         */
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
        public static final int course_activity_exam_desc_bg = 2131230894;
        public static final int course_activity_exam_desc_rect = 2131230895;
        public static final int course_activity_exam_report_bg = 2131230896;
        public static final int course_activity_exam_report_divider = 2131230897;
        public static final int course_activity_exam_report_point_expand_bg = 2131230898;
        public static final int course_activity_exam_report_score_bg = 2131230899;
        public static final int course_activity_exam_report_title_line = 2131230900;
        public static final int course_arrow_right_small = 2131230901;
        public static final int course_board_max = 2131230902;
        public static final int course_board_min = 2131230903;
        public static final int course_chapter_locked_big_icon = 2131230904;
        public static final int course_chapter_locked_small_icon = 2131230905;
        public static final int course_chat_control_icon = 2131230906;
        public static final int course_chat_edit_bg = 2131230907;
        public static final int course_color_bg_white = 2131230908;
        public static final int course_doc = 2131230909;
        public static final int course_eye_protector_close = 2131230910;
        public static final int course_eye_protector_open = 2131230911;
        public static final int course_filter_radio_bg = 2131230912;
        public static final int course_homework_report_example_right = 2131230913;
        public static final int course_homework_report_example_wrong = 2131230914;
        public static final int course_homework_report_index_right = 2131230915;
        public static final int course_homework_report_index_wrong = 2131230916;
        public static final int course_homework_report_right_rate_bg = 2131230917;
        public static final int course_icon_chat_close = 2131230918;
        public static final int course_icon_chat_open = 2131230919;
        public static final int course_icon_not_only_teacher = 2131230920;
        public static final int course_icon_only_teacher = 2131230921;
        public static final int course_list_touch_bg = 2131230922;
        public static final int course_live_board_max_bg = 2131230923;
        public static final int course_live_quick_msg_bg = 2131230924;
        public static final int course_live_resting = 2131230925;
        public static final int course_live_send_quick_msg_bg = 2131230926;
        public static final int course_next = 2131230927;
        public static final int course_pdf = 2131230928;
        public static final int course_popupwindow_live_resting_bg_red = 2131230929;
        public static final int course_shape_corners_16_bg_ff5353 = 2131230930;
        public static final int course_shape_toast_bg = 2131230931;
        public static final int course_tickmark_seekbar_mark_white = 2131230932;
        public static final int course_vod_live_error = 2131230933;
        public static final int course_vod_live_wait = 2131230934;
        public static final int course_vod_next = 2131230935;
        public static final int course_vod_replay = 2131230936;
        public static final int cv_bg_material = 2131230937;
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
        public static final int empty = 2131230950;
        public static final int error = 2131230951;
        public static final int exam_open = 2131230957;
        public static final int exam_un_open = 2131230958;
        public static final int exam_unjoin = 2131230959;
        public static final int examination_dialog_tips_switch_question_gesture = 2131230960;
        public static final int examination_icon_answer_sheet = 2131230961;
        public static final int examination_icon_timer = 2131230962;
        public static final int examination_question_element_candidate_input_bg = 2131230963;
        public static final int examination_question_element_candidate_radio_button = 2131230964;
        public static final int examination_question_element_candidate_radio_button_checked = 2131230965;
        public static final int examination_question_element_candidate_radio_button_normal = 2131230966;
        public static final int exclamation = 2131230967;
        public static final int filter_disable = 2131230970;
        public static final int filter_enable = 2131230971;
        /**
         * gsl_chat_1v1_list_bg and gsl_saas_chat_1v1_list_bg (2131231045) are separate entries with
         * different IDs, as are the two _top variants. Picking one in place of the other loads a
         * different drawable, not an alias.
         */
        public static final int gsl_chat_1v1_list_bg = 2131230972;
        public static final int gsl_chat_1v1_list_bg_top = 2131230973;
        public static final int gsl_platform_gsl_ic_back = 2131230974;
        public static final int gsl_platform_gsl_ic_clear = 2131230975;
        public static final int gsl_player_live_bg_gsl_local_preview = 2131230976;
        public static final int gsl_player_live_radio_border = 2131230977;
        public static final int gsl_player_skin_dkplayer_battery_level = 2131230978;
        public static final int gsl_player_skin_dkplayer_ic_action_arrow_back = 2131230979;
        public static final int gsl_player_skin_dkplayer_ic_action_autorenew = 2131230980;
        public static final int gsl_player_skin_dkplayer_ic_action_battery = 2131230981;
        /**
         * The battery levels 10 through 90 happen to be consecutive here, from 2131230982 up to
         * 2131230990, with the plain battery entry at 2131230981 just before them. Mapping a level to
         * an icon with arithmetic such as base + level / 10 relies on that run staying unbroken.
         * Adding or renaming any drawable that sorts between these names would shift the values, so an
         * explicit per-level mapping does not share that dependency.
         */
        public static final int gsl_player_skin_dkplayer_ic_action_battery_10 = 2131230982;
        public static final int gsl_player_skin_dkplayer_ic_action_battery_20 = 2131230983;
        public static final int gsl_player_skin_dkplayer_ic_action_battery_30 = 2131230984;
        public static final int gsl_player_skin_dkplayer_ic_action_battery_40 = 2131230985;
        public static final int gsl_player_skin_dkplayer_ic_action_battery_50 = 2131230986;
        public static final int gsl_player_skin_dkplayer_ic_action_battery_60 = 2131230987;
        public static final int gsl_player_skin_dkplayer_ic_action_battery_70 = 2131230988;
        public static final int gsl_player_skin_dkplayer_ic_action_battery_80 = 2131230989;
        public static final int gsl_player_skin_dkplayer_ic_action_battery_90 = 2131230990;
        public static final int gsl_player_skin_dkplayer_ic_action_brightness = 2131230991;
        public static final int gsl_player_skin_dkplayer_ic_action_close = 2131230992;
        public static final int gsl_player_skin_dkplayer_ic_action_fast_forward = 2131230993;
        public static final int gsl_player_skin_dkplayer_ic_action_fast_rewind = 2131230994;
        public static final int gsl_player_skin_dkplayer_ic_action_fullscreen = 2131230995;
        public static final int gsl_player_skin_dkplayer_ic_action_fullscreen_exit = 2131230996;
        public static final int gsl_player_skin_dkplayer_ic_action_lock_open = 2131230997;
        public static final int gsl_player_skin_dkplayer_ic_action_lock_outline = 2131230998;
        public static final int gsl_player_skin_dkplayer_ic_action_pause = 2131230999;
        public static final int gsl_player_skin_dkplayer_ic_action_play_arrow = 2131231000;
        public static final int gsl_player_skin_dkplayer_ic_action_replay = 2131231001;
        public static final int gsl_player_skin_dkplayer_ic_action_volume_off = 2131231002;
        public static final int gsl_player_skin_dkplayer_ic_action_volume_up = 2131231003;
        public static final int gsl_player_skin_dkplayer_layer_progress_bar = 2131231004;
        public static final int gsl_player_skin_dkplayer_progress_loading = 2131231005;
        public static final int gsl_player_skin_dkplayer_seekbar_thumb = 2131231006;
        public static final int gsl_player_skin_dkplayer_seekbar_thumb_normal = 2131231007;
        public static final int gsl_player_skin_dkplayer_seekbar_thumb_pressed = 2131231008;
        public static final int gsl_player_skin_dkplayer_selector_full_screen_button = 2131231009;
        public static final int gsl_player_skin_dkplayer_selector_lock_button = 2131231010;
        public static final int gsl_player_skin_dkplayer_selector_play_button = 2131231011;
        public static final int gsl_player_skin_dkplayer_shape_back_bg = 2131231012;
        public static final int gsl_player_skin_dkplayer_shape_play_bg = 2131231013;
        public static final int gsl_player_skin_dkplayer_shape_standard_controller_top_bg = 2131231014;
        public static final int gsl_player_skin_dkplayer_shape_stardard_controller_bottom_bg = 2131231015;
        public static final int gsl_player_skin_dkplayer_shape_status_view_btn = 2131231016;
        public static final int gsl_player_skin_gsl_ic_clear = 2131231017;
        public static final int gsl_player_skin_progress_scl = 2131231018;
        public static final int gsl_record_player_chat_view_bg = 2131231019;
        /**
         * The gsl_record_player_ names below repeat several gsl_player_skin_ names, for example
         * dkplayer_ic_action_pause at 2131231021 against 2131230999. Each one resolves to its own
         * entry, so switching a view from one set to the other changes which drawable it shows.
         */
        public static final int gsl_record_player_dkplayer_ic_action_arrow_back = 2131231020;
        public static final int gsl_record_player_dkplayer_ic_action_pause = 2131231021;
        public static final int gsl_record_player_dkplayer_ic_action_play_arrow = 2131231022;
        /**
         * The spelling hybirdplayer in this name differs from hybridplayer in the neighbouring names.
         * A reference has to use the exact field name, because a reference built from the other
         * spelling resolves to no field here.
         */
        public static final int gsl_record_player_hybirdplayer_shape_standard_controller_top_bg = 2131231023;
        public static final int gsl_record_player_hybridplayer_ic_action_replay = 2131231024;
        public static final int gsl_record_player_hybridplayer_layer_progress_bar = 2131231025;
        public static final int gsl_record_player_hybridplayer_progress_loading = 2131231026;
        public static final int gsl_record_player_hybridplayer_seekbar_thumb = 2131231027;
        public static final int gsl_record_player_hybridplayer_seekbar_thumb_normal = 2131231028;
        public static final int gsl_record_player_hybridplayer_seekbar_thumb_pressed = 2131231029;
        public static final int gsl_record_player_hybridplayer_selector_play_button = 2131231030;
        public static final int gsl_record_player_hybridplayer_shape_play_bg = 2131231031;
        public static final int gsl_record_player_hybridplayer_shape_stardard_controller_bottom_bg = 2131231032;
        public static final int gsl_record_player_ic_stu_trophy = 2131231033;
        public static final int gsl_record_player_ic_trophy_show = 2131231034;
        public static final int gsl_record_player_stu_trophy_num = 2131231035;
        /**
         * The gsl_saas_ prefix and the gsl_sass_core_ prefix below are two distinct sets of names that
         * differ by one letter. Pairs such as gsl_saas_bg_toast (2131231044) and
         * gsl_sass_core_bg_toast (2131231079) are different resources. A typo between the prefixes
         * still compiles whenever the other set has a field with the same suffix.
         */
        public static final int gsl_saas_bg_half_eyeshield = 2131231036;
        public static final int gsl_saas_bg_hotword_dialog = 2131231037;
        public static final int gsl_saas_bg_input_ffffff = 2131231038;
        public static final int gsl_saas_bg_message = 2131231039;
        public static final int gsl_saas_bg_message_shadow_bottom = 2131231040;
        public static final int gsl_saas_bg_message_shadow_left = 2131231041;
        public static final int gsl_saas_bg_message_shadow_right = 2131231042;
        public static final int gsl_saas_bg_message_shadow_top = 2131231043;
        public static final int gsl_saas_bg_toast = 2131231044;
        public static final int gsl_saas_chat_1v1_list_bg = 2131231045;
        public static final int gsl_saas_chat_1v1_list_bg_top = 2131231046;
        public static final int gsl_saas_hide_vice_btn_bg = 2131231047;
        public static final int gsl_saas_ic_chat_indicator = 2131231048;
        public static final int gsl_saas_ic_input_face = 2131231049;
        public static final int gsl_saas_ic_sendmsg = 2131231050;
        public static final int gsl_saas_ic_switch_soft = 2131231051;
        public static final int gsl_saas_ic_tool_bar_eye = 2131231052;
        public static final int gsl_saas_ic_video_close = 2131231053;
        public static final int gsl_saas_ic_video_pause = 2131231054;
        public static final int gsl_saas_ic_video_play = 2131231055;
        public static final int gsl_saas_ic_video_sound = 2131231056;
        public static final int gsl_saas_loading_circle_bg = 2131231057;
        public static final int gsl_saas_network_quality_bg = 2131231058;
        public static final int gsl_saas_network_quality_icon_bad = 2131231059;
        public static final int gsl_saas_network_quality_icon_good = 2131231060;
        public static final int gsl_saas_network_quality_icon_poor = 2131231061;
        public static final int gsl_saas_selector_switch_face_soft = 2131231062;
        public static final int gsl_saas_video_play = 2131231063;
        /**
         * From here to gsl_sass_core_selector_switch_face_soft, the names keep the gsl_sass_core_
         * prefix. Several of them mirror a gsl_saas_ entry above, for example ic_sendmsg at 2131231094
         * against 2131231050, and each keeps its own ID.
         */
        public static final int gsl_sass_core_1v1_chat_bg = 2131231064;
        public static final int gsl_sass_core_bg_gradient_black_bottom = 2131231065;
        public static final int gsl_sass_core_bg_gradient_black_top = 2131231066;
        public static final int gsl_sass_core_bg_half_eyeshield = 2131231067;
        public static final int gsl_sass_core_bg_input_33ffffff = 2131231068;
        public static final int gsl_sass_core_bg_input_ffffff = 2131231069;
        public static final int gsl_sass_core_bg_loading_circle = 2131231070;
        public static final int gsl_sass_core_bg_message = 2131231071;
        public static final int gsl_sass_core_bg_message_shadow_bottom = 2131231072;
        public static final int gsl_sass_core_bg_message_shadow_left = 2131231073;
        public static final int gsl_sass_core_bg_message_shadow_right = 2131231074;
        public static final int gsl_sass_core_bg_message_shadow_top = 2131231075;
        public static final int gsl_sass_core_bg_stu_trophy_num = 2131231076;
        public static final int gsl_sass_core_bg_stu_video_pop_operate = 2131231077;
        public static final int gsl_sass_core_bg_stu_video_self = 2131231078;
        public static final int gsl_sass_core_bg_toast = 2131231079;
        public static final int gsl_sass_core_fullscreen_bg = 2131231080;
        public static final int gsl_sass_core_gsl_web_loading = 2131231081;
        public static final int gsl_sass_core_ic_audio = 2131231082;
        public static final int gsl_sass_core_ic_back_arrow = 2131231083;
        public static final int gsl_sass_core_ic_chat_indicator = 2131231084;
        public static final int gsl_sass_core_ic_chat_logo = 2131231085;
        public static final int gsl_sass_core_ic_eyeshield = 2131231086;
        public static final int gsl_sass_core_ic_fullscreen = 2131231087;
        public static final int gsl_sass_core_ic_fullscreened = 2131231088;
        public static final int gsl_sass_core_ic_handup = 2131231089;
        public static final int gsl_sass_core_ic_handup_unable = 2131231090;
        public static final int gsl_sass_core_ic_input_face = 2131231091;
        public static final int gsl_sass_core_ic_portrait_student_male = 2131231092;
        public static final int gsl_sass_core_ic_portrait_teacher_female = 2131231093;
        public static final int gsl_sass_core_ic_sendmsg = 2131231094;
        public static final int gsl_sass_core_ic_switch_soft = 2131231095;
        public static final int gsl_sass_core_ic_tool_bar_eye = 2131231096;
        public static final int gsl_sass_core_ic_tool_bar_handup = 2131231097;
        public static final int gsl_sass_core_live_bg_stu_a_v = 2131231098;
        public static final int gsl_sass_core_network_quality_bg = 2131231099;
        public static final int gsl_sass_core_network_quality_icon_bad = 2131231100;
        public static final int gsl_sass_core_network_quality_icon_good = 2131231101;
        public static final int gsl_sass_core_network_quality_icon_poor = 2131231102;
        public static final int gsl_sass_core_selector_fullscreen = 2131231103;
        public static final int gsl_sass_core_selector_handup = 2131231104;
        public static final int gsl_sass_core_selector_switch_face_soft = 2131231105;
        /**
         * This value jumps from 2131231105 to 2131231115. As with the other gaps, the ID of a
         * neighbouring field cannot be used to reach this one.
         */
        public static final int horizontal_question_board_choice_content_bg = 2131231115;
        public static final int horizontal_question_board_choice_index_bg = 2131231116;
        public static final int horizontal_question_board_true_false_bg = 2131231117;
        public static final int ic_calendar_black_24dp = 2131231118;
        public static final int ic_clear_black_24dp = 2131231119;
        public static final int ic_edit_black_24dp = 2131231120;
        public static final int ic_keyboard_arrow_left_black_24dp = 2131231121;
        public static final int ic_keyboard_arrow_right_black_24dp = 2131231122;
        public static final int ic_launcher_background = 2131231123;
        public static final int ic_launcher_foreground = 2131231124;
        public static final int ic_menu_arrow_down_black_24dp = 2131231125;
        public static final int ic_menu_arrow_up_black_24dp = 2131231126;
        public static final int ic_mtrl_checked_circle = 2131231127;
        public static final int ic_mtrl_chip_checked_black = 2131231128;
        public static final int ic_mtrl_chip_checked_circle = 2131231129;
        public static final int ic_mtrl_chip_close_circle = 2131231130;
        public static final int icon_chapter_arrow = 2131231131;
        public static final int icon_handout = 2131231132;
        public static final int icon_homework = 2131231133;
        public static final int icon_lecturer = 2131231134;
        public static final int icon_lesson_topic = 2131231135;
        public static final int icon_tutor = 2131231136;
        public static final int lesson_finish = 2131231137;
        public static final int lesson_unfinish = 2131231138;
        public static final int liveplayer_back_white = 2131231139;
        public static final int liveplayer_bottombar_gradlient_bg = 2131231140;
        public static final int liveplayer_bottombar_progress_thumb_normal = 2131231141;
        public static final int liveplayer_bottombar_progress_thumb_selected = 2131231142;
        public static final int liveplayer_bottombar_progress_thumb_selector = 2131231143;
        public static final int liveplayer_brightness_close = 2131231144;
        public static final int liveplayer_brightness_open = 2131231145;
        public static final int liveplayer_dialog_corners_bg = 2131231146;
        public static final int liveplayer_error = 2131231147;
        public static final int liveplayer_full_screen = 2131231148;
        public static final int liveplayer_loading = 2131231149;
        public static final int liveplayer_pause = 2131231150;
        public static final int liveplayer_play = 2131231151;
        public static final int liveplayer_play_seek_bar = 2131231152;
        public static final int liveplayer_popupwindow_resting_bg_red = 2131231153;
        public static final int liveplayer_top_bar_gradlient_bg = 2131231154;
        public static final int liveplayer_volume_close = 2131231155;
        public static final int liveplayer_volume_open = 2131231156;
        public static final int living = 2131231157;
        public static final int loading = 2131231158;
        public static final int lock = 2131231160;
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
        public static final int point_0 = 2131231200;
        public static final int popup_close = 2131231201;
        public static final int popups_dialog_background = 2131231202;
        public static final int preview_bg = 2131231203;
        /**
         * The question_board_ entries and the horizontal_question_board_ entries near 2131231115 share
         * suffixes but are separate resources. Passing one where the other is expected compiles and
         * silently shows the other drawable.
         */
        public static final int question_board_choice_content_bg = 2131231204;
        public static final int question_board_choice_index_bg = 2131231205;
        public static final int question_board_true_false_bg = 2131231206;
        public static final int question_render_item_badge = 2131231207;
        public static final int recording_lesson_chapter_compound = 2131231208;
        public static final int render_cbx_btn = 2131231210;
        public static final int render_cbx_btn_checked = 2131231211;
        public static final int render_cbx_btn_unchecked = 2131231212;
        public static final int render_input_bg = 2131231213;
        public static final int scroll = 2131231217;
        public static final int self_evaluation_radio_can_not = 2131231219;
        public static final int self_evaluation_radio_right = 2131231220;
        public static final int self_evaluation_radio_wrong = 2131231221;
        public static final int test_custom_background = 2131231227;
        public static final int timer = 2131231229;
        public static final int toolbar_icon_back = 2131231230;
        public static final int toolbar_icon_close = 2131231231;
        public static final int tooltip_frame_dark = 2131231232;
        public static final int tooltip_frame_light = 2131231233;
        public static final int touch = 2131231234;
        public static final int turn_left = 2131231235;
        public static final int type_tag_background = 2131231236;
        /**
         * This value jumps from 2131231236 to 2131231273, the largest gap in this class. It shows that
         * the entry index cannot be used as a count of the fields listed here.
         */
        public static final int video_back_white = 2131231273;
        public static final int video_brightness_widget_icon = 2131231274;
        public static final int video_complate_widget_next = 2131231275;
        public static final int video_complate_widget_replay = 2131231276;
        public static final int video_controller_bg = 2131231277;
        public static final int video_error_widget_icon = 2131231278;
        public static final int video_eye_protector_icon = 2131231279;
        public static final int video_loading_widget_icon = 2131231280;
        public static final int video_play_state = 2131231281;
        public static final int video_play_state_pause = 2131231282;
        public static final int video_play_state_resume = 2131231283;
        public static final int video_progress_widget_backward = 2131231284;
        public static final int video_progress_widget_forward = 2131231285;
        public static final int video_speed_operation_widget_text_color = 2131231286;
        public static final int video_toolbar_bg = 2131231287;
        public static final int video_value_widget_bg = 2131231288;
        public static final int video_value_widget_seek = 2131231289;
        public static final int video_volume_widget_icon_close = 2131231290;
        public static final int video_volume_widget_icon_open = 2131231291;
        public static final int white_textured_background = 2131231294;
        /**
         * This is the highest value in the class. 2131231295 is 0x7F08023F, which gives entry index
         * 575 (0x23F) while the type byte stays at 0x08. With fewer fields than that span, any table
         * indexed by entry number would need at least 576 slots and would have unused holes.
         */
        public static final int yellow_textured_background = 2131231295;
    }

    /**
     * Layout resource IDs for this package, one int per layout. Each field is static final with a
     * literal value, so Java copies the number into every class that reads it. A changed value here
     * reaches other code only after that code is rebuilt too.
     */
    public static final class layout {
       /**
        * Each value is a packed Android resource ID. For example, 2131558401 is 0x7F0D0001: 0x7F marks
        * the app package, 0x0D is the resource type shared by every entry in this class, and 0x0001 is
        * the entry index.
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
       /**
        * The IDs jump here from 2131558428 to 2131558434, so they are not contiguous. Never compute
        * one layout ID by adding an offset to another. Always use the named field.
        */
       public static final int activity_webview = 2131558434;
       public static final int com_mixpanel_android_activity_notification_full = 2131558436;
       public static final int com_mixpanel_android_activity_notification_mini = 2131558437;
       /**
        * The values rise in the same order as the field names, and every one keeps the 0x7F0D prefix.
        * A new entry should fit that order and prefix rather than take an arbitrary number.
        */
       public static final int commonbase_activity_smart_refresh_and_recycler_view = 2131558438;
       public static final int commonbase_dialog_progress_bar_layout = 2131558439;
       public static final int commonbase_rececler_item_empty = 2131558440;
       /**
        * These are plain ints, not a distinct type. Passing an ID from another resource class where a
        * layout is expected still compiles. It then fails at inflation time with
        * Resources.NotFoundException, or inflates the wrong resource.
        */
       public static final int course_activity_exam_desc = 2131558443;
       public static final int course_activity_exam_report_joined = 2131558444;
       public static final int course_activity_exam_report_joined_difficult = 2131558445;
       public static final int course_activity_exam_report_joined_points = 2131558446;
       public static final int course_activity_exam_report_joined_points_item = 2131558447;
       public static final int course_activity_exam_report_joined_questions = 2131558448;
       public static final int course_activity_exam_report_unjoin = 2131558449;
       public static final int course_activity_lesson_resource_list = 2131558450;
       public static final int course_activity_live = 2131558451;
       public static final int course_chapter_selector = 2131558452;
       public static final int course_chapter_selector_item = 2131558453;
       public static final int course_chat_msg_viewholder = 2131558454;
       public static final int course_dialog_details_resource_traffic_remind = 2131558455;
       public static final int course_filter = 2131558456;
       public static final int course_filter_item = 2131558457;
       public static final int course_fragment_course_list = 2131558458;
       public static final int course_fragment_course_list_empty = 2131558459;
       public static final int course_fragment_course_list_item = 2131558460;
       public static final int course_fragment_course_list_schedule_empty = 2131558461;
       public static final int course_fragment_course_list_schedule_lesson = 2131558462;
       public static final int course_fragment_pannel_activity = 2131558463;
       public static final int course_homework_report_activity = 2131558464;
       public static final int course_homework_report_activity_item_header = 2131558465;
       public static final int course_homework_report_activity_item_index = 2131558466;
       public static final int course_input_layout = 2131558467;
       public static final int course_layout_prompt_tips_dialog = 2131558468;
       public static final int course_layout_vod_completion_tips_dialog = 2131558469;
       public static final int course_layout_vod_use_manager_tips_dialog = 2131558470;
       public static final int course_live_activity = 2131558471;
       public static final int course_live_chapter = 2131558472;
       public static final int course_live_chat_content = 2131558473;
       public static final int course_live_exam_lesson = 2131558474;
       public static final int course_live_head = 2131558475;
       public static final int course_live_learn_lesson = 2131558476;
       public static final int course_live_lesson_activity = 2131558477;
       public static final int course_live_living = 2131558478;
       public static final int course_live_quick_msg_viewholder = 2131558479;
       public static final int course_popupwindow_prompt_bottom_tips = 2131558480;
       public static final int course_quick_msg_layout = 2131558481;
       public static final int course_record_activity = 2131558482;
       public static final int course_record_chapter = 2131558483;
       public static final int course_record_head = 2131558484;
       public static final int course_record_lesson_item = 2131558485;
       public static final int course_record_material_item = 2131558486;
       public static final int course_recycler_item_lesson_resource_list = 2131558487;
       public static final int course_schedule_fragment = 2131558488;
       public static final int course_schedule_fragment_item = 2131558489;
       public static final int course_schedule_fragment_item_empty = 2131558490;
       public static final int course_ss_live_activity = 2131558491;
       public static final int course_text_toast_popup = 2131558492;
       public static final int course_video_activity = 2131558493;
       public static final int custom_dialog = 2131558494;
       public static final int cv_layout_calendar_view = 2131558495;
       public static final int cv_week_bar = 2131558496;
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
       /**
        * From 2131558512 the sequence resumes at 2131558524. As above, IDs are not consecutive, and no
        * ID here may be inferred from a neighbour.
        */
       public static final int gsl_chat_view_item_empty = 2131558524;
       public static final int gsl_chat_view_item_message = 2131558525;
       public static final int gsl_live_1v1_activity = 2131558526;
       public static final int gsl_live_1v1_layout_state_mask = 2131558527;
       public static final int gsl_platform_gsl_element_layout = 2131558528;
       public static final int gsl_player_live_dlg_setting = 2131558529;
       public static final int gsl_player_live_gsl_rtc_local_preview = 2131558530;
       public static final int gsl_player_live_gsl_rtc_view_group = 2131558531;
       public static final int gsl_player_live_layout_toolbar = 2131558532;
       public static final int gsl_player_live_room_show_view = 2131558533;
       public static final int gsl_player_live_textview_spinner = 2131558534;
       public static final int gsl_player_skin_dkplayer_layout_center_window = 2131558535;
       public static final int gsl_player_skin_dkplayer_layout_standard_controller = 2131558536;
       public static final int gsl_player_skin_dkplayer_layout_status_view = 2131558537;
       public static final int gsl_player_skin_layout_controller_extra = 2131558538;
       public static final int gsl_player_skin_layout_rate_item = 2131558539;
       public static final int gsl_player_skin_layout_rate_pop = 2131558540;
       public static final int gsl_player_skin_layout_speed_item = 2131558541;
       public static final int gsl_player_skin_layout_speed_pop = 2131558542;
       public static final int gsl_player_video_view = 2131558543;
       public static final int gsl_record_player_chat_view_chat_empty_item = 2131558544;
       public static final int gsl_record_player_chat_view_chat_message_item = 2131558545;
       public static final int gsl_record_player_hybridplayer_layout_standard_controller = 2131558546;
       public static final int gsl_record_player_root_player = 2131558547;
       public static final int gsl_record_player_stu_layout = 2131558548;
       public static final int gsl_saas_activity_live = 2131558549;
       public static final int gsl_saas_activity_live_sit = 2131558550;
       public static final int gsl_saas_im_1v1 = 2131558551;
       public static final int gsl_saas_im_hotword_dialog = 2131558552;
       public static final int gsl_saas_im_message_item = 2131558553;
       public static final int gsl_saas_im_normal = 2131558554;
       public static final int gsl_saas_item_gv_faces = 2131558555;
       public static final int gsl_saas_layout_inputwindow = 2131558556;
       public static final int gsl_saas_layout_toast = 2131558557;
       public static final int gsl_saas_layout_toolbar = 2131558558;
       public static final int gsl_saas_playback_1v6_activity = 2131558559;
       public static final int gsl_saas_playback_complete_indicator = 2131558560;
       public static final int gsl_saas_playback_controller = 2131558561;
       public static final int gsl_saas_playback_error_indicator = 2131558562;
       public static final int gsl_saas_playback_loading_indicator = 2131558563;
       public static final int gsl_saas_playback_speed_controller = 2131558564;
       public static final int gsl_saas_playback_toolbar = 2131558565;
       public static final int gsl_saas_toolbar_bottom = 2131558566;
       public static final int gsl_saas_toolbar_top = 2131558567;
       public static final int gsl_sass_core_activity_gsl_live = 2131558568;
       public static final int gsl_sass_core_activity_gsl_player = 2131558569;
       public static final int gsl_sass_core_activity_gsl_router = 2131558570;
       public static final int gsl_sass_core_activity_record_player = 2131558571;
       public static final int gsl_sass_core_activity_web_player = 2131558572;
       public static final int gsl_sass_core_include_live_base = 2131558573;
       public static final int gsl_sass_core_item_gv_faces = 2131558574;
       public static final int gsl_sass_core_item_msg = 2131558575;
       public static final int gsl_sass_core_layout_inputwindow = 2131558576;
       public static final int gsl_sass_core_layout_loading = 2131558577;
       public static final int gsl_sass_core_layout_message_list_view = 2131558578;
       public static final int gsl_sass_core_layout_stu_livelayout = 2131558579;
       public static final int gsl_sass_core_layout_stu_liveview = 2131558580;
       public static final int gsl_sass_core_layout_stu_preview = 2131558581;
       public static final int gsl_sass_core_layout_toast = 2131558582;
       public static final int gsl_sass_core_layout_toolbar = 2131558583;
       public static final int gsl_sass_core_live_stu_a_v = 2131558584;
       public static final int gsl_sass_core_toolbar_bottom = 2131558585;
       public static final int gsl_sass_core_toolbar_top = 2131558586;
       /**
        * The field name has to match the layout resource name exactly. Renaming a field here does not
        * rename the layout it points to.
        */
       public static final int image_preview_activity = 2131558592;
       public static final int layout_list = 2131558598;
       public static final int layout_refresh_recycler = 2131558599;
       public static final int lesson_handout_pdf_viewer_activity = 2131558600;
       public static final int lesson_handout_url_viewer_activity = 2131558601;
       public static final int liveplayer_base_gesture_dialog = 2131558602;
       public static final int liveplayer_control_view = 2131558603;
       public static final int liveplayer_dialog_prompt_bottom_tips = 2131558604;
       public static final int liveplayer_loading_percent_dialog = 2131558605;
       public static final int liveplayer_prompt_tips_dialog = 2131558606;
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
       public static final int practice_board_dialog = 2131558666;
       public static final int practice_board_pager_item_question = 2131558667;
       public static final int practice_item_input = 2131558668;
       public static final int practice_item_option = 2131558669;
       public static final int practice_item_proportion = 2131558670;
       public static final int practice_item_radio = 2131558671;
       public static final int practice_item_unanswered = 2131558672;
       public static final int question = 2131558673;
       public static final int question_activity = 2131558674;
       public static final int question_board_activity = 2131558675;
       public static final int question_board_candidate_offline = 2131558676;
       public static final int question_board_overlay_answer_sheet = 2131558677;
       public static final int question_board_overlay_answer_sheet_item = 2131558678;
       public static final int question_element_candidate_input = 2131558679;
       public static final int question_element_candidate_option = 2131558680;
       public static final int question_element_candidate_radio = 2131558681;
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
       public static final int text_view_without_line_height = 2131558701;
       public static final int video_complate_widget = 2131558733;
       public static final int video_controller = 2131558734;
       public static final int video_error_widget = 2131558735;
       public static final int video_layout = 2131558736;
       public static final int video_loading_widget = 2131558737;
       public static final int video_seek_widget = 2131558738;
       public static final int video_speed_widget = 2131558739;
       /**
        * This is the highest ID in the class: 2131558740 is 0x7F0D0154, entry index 340. The 16-bit
        * entry part has plenty of room left below 0xFFFF. The top byte 0x7F keeps every value below
        * Integer.MAX_VALUE (2147483647), so none of them becomes negative.
        */
       public static final int video_value_widget = 2131558740;
    }

    /**
     * Each field is an Android string resource ID, passed to calls such as Context.getString or
     * TextView.setText. A value must equal the entry in the app's compiled resource table. Change it
     * by hand and a lookup returns a different string, or throws Resources.NotFoundException if no
     * entry has that ID.
     */
    public static final class string {
        /**
         * IDs follow the platform layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
         * index. Here 2131820544 is 0x7F110000, so package 0x7F, type 0x11 and entry 0. Every string
         * below shares the 0x7F11 prefix, and only the low 16 bits vary.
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
         * Values are not contiguous: this one is 2131820581, two above the previous 2131820579. Never
         * derive an ID by adding an offset to a neighbouring field; always reference the named field.
         */
        public static final int ajzbase_app_name = 2131820581;
        public static final int ajzbase_crash_exception = 2131820582;
        public static final int answer_sheet = 2131820583;
        public static final int answered = 2131820584;
        public static final int app_name = 2131820585;
        public static final int appbar_scrolling_view_behavior = 2131820587;
        public static final int bottom_sheet_behavior = 2131820588;
        public static final int character_counter_content_description = 2131820589;
        public static final int character_counter_overflowed_content_description = 2131820590;
        public static final int character_counter_pattern = 2131820591;
        public static final int chip_text = 2131820592;
        public static final int clear_text_end_icon_content_description = 2131820593;
        public static final int close_page = 2131820594;
        /**
         * Field order follows the names in character-code order, with uppercase names first. IDs rise
         * in that same order, so a new name placed alphabetically shifts where its number falls.
         * Existing numbers do not renumber themselves in this class.
         */
        public static final int com_mixpanel_android_close = 2131820595;
        public static final int com_mixpanel_android_done = 2131820596;
        public static final int com_mixpanel_android_exit = 2131820597;
        public static final int com_mixpanel_android_logo = 2131820598;
        public static final int com_mixpanel_android_notification_image = 2131820599;
        public static final int commonbase_loading = 2131820600;
        public static final int correct = 2131820605;
        public static final int correct_answer = 2131820606;
        public static final int course_chapter_content_desc = 2131820607;
        public static final int course_chapter_title_desc = 2131820608;
        public static final int course_exam_desc_text1 = 2131820609;
        public static final int course_exam_desc_text2 = 2131820610;
        public static final int course_exam_desc_tips_enter_exam_error = 2131820611;
        public static final int course_lesson_resource_empty_tips = 2131820612;
        public static final int course_lesson_resource_error_tips = 2131820613;
        public static final int course_lesson_resource_traffic_remind = 2131820614;
        public static final int course_lesson_resource_traffic_remind_continue = 2131820615;
        public static final int course_lesson_resource_traffic_remind_pause = 2131820616;
        public static final int course_lesson_vod_not_generated_desc = 2131820617;
        public static final int course_live_back_msg = 2131820618;
        public static final int course_live_board_without = 2131820619;
        public static final int course_live_cancel = 2131820620;
        public static final int course_live_completion = 2131820621;
        public static final int course_live_coursing = 2131820622;
        public static final int course_live_network = 2131820623;
        public static final int course_live_network_msg = 2131820624;
        public static final int course_live_no_found_board = 2131820625;
        public static final int course_live_permission_settings = 2131820626;
        public static final int course_live_resource_error = 2131820627;
        public static final int course_live_resting = 2131820628;
        public static final int course_live_sure = 2131820629;
        public static final int course_live_system_setting_write_msg = 2131820630;
        public static final int course_live_teacher_name = 2131820631;
        public static final int course_live_waiting = 2131820632;
        public static final int course_mobstat_course_list = 2131820633;
        public static final int course_mobstat_exam_desc = 2131820634;
        public static final int course_mobstat_lesson_resource_list = 2131820635;
        public static final int course_mobstat_live_play = 2131820636;
        public static final int course_mobstat_ss_vod_play = 2131820637;
        public static final int course_mobstat_vod_play = 2131820638;
        public static final int course_refresh = 2131820639;
        public static final int course_vod_loading_timeout = 2131820640;
        public static final int course_vod_network_could_not_connect = 2131820641;
        public static final int course_vod_next = 2131820642;
        public static final int course_vod_replay = 2131820643;
        public static final int cv_app_name = 2131820644;
        public static final int details = 2131820646;
        public static final int error = 2131820647;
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
        public static final int explain = 2131820670;
        public static final int exposed_dropdown_menu_content_description = 2131820671;
        public static final int fab_transformation_scrim_behavior = 2131820672;
        public static final int fab_transformation_sheet_behavior = 2131820673;
        /**
         * Names are used exactly as they stand; the shown code gives no meaning for short names like
         * this one beyond being distinct string IDs.
         */
        public static final int fri = 2131820675;
        public static final int friendly_app_name = 2131820676;
        public static final int gsl_player_live_app_name = 2131820677;
        public static final int gsl_player_live_str_tag_pos = 2131820678;
        public static final int gsl_player_skin_dkplayer_continue_play = 2131820679;
        public static final int gsl_player_skin_dkplayer_error_message = 2131820680;
        public static final int gsl_player_skin_dkplayer_lock_tip = 2131820681;
        public static final int gsl_player_skin_dkplayer_locked = 2131820682;
        public static final int gsl_player_skin_dkplayer_replay = 2131820683;
        public static final int gsl_player_skin_dkplayer_retry = 2131820684;
        public static final int gsl_player_skin_dkplayer_unlocked = 2131820685;
        public static final int gsl_player_skin_dkplayer_wifi_tip = 2131820686;
        public static final int gsl_saas_hotword_title = 2131820687;
        public static final int gsl_saas_im_text_null = 2131820688;
        public static final int gsl_saas_room_id_info = 2131820689;
        public static final int gsl_saas_saySomething = 2131820690;
        public static final int gsl_saas_signal_disconnect_error = 2131820691;
        public static final int gsl_saas_teacher_close_im = 2131820692;
        public static final int gsl_saas_teacher_open_im = 2131820693;
        public static final int gsl_sass_core_handed = 2131820694;
        public static final int gsl_sass_core_handing = 2131820695;
        public static final int gsl_sass_core_saySomething = 2131820696;
        public static final int gsl_sass_core_tip_class_end = 2131820697;
        public static final int gsl_sass_core_tip_class_rest = 2131820698;
        public static final int hide_bottom_view_on_scroll_behavior = 2131820699;
        /**
         * The step from 2131820699 to 2131820715 skips sixteen values. Only the IDs declared here can
         * be referenced through this class.
         */
        public static final int icon_content_description = 2131820715;
        public static final int ijkplayer_dummy = 2131820716;
        public static final int input_hint_editable = 2131820717;
        public static final int input_hint_readonly = 2131820718;
        public static final int liveplayer_app_name = 2131820720;
        public static final int liveplayer_live_completion = 2131820721;
        public static final int liveplayer_live_error = 2131820722;
        public static final int liveplayer_live_network = 2131820723;
        public static final int liveplayer_live_resource_error = 2131820724;
        public static final int liveplayer_live_service_lost = 2131820725;
        public static final int liveplayer_wifi_msg = 2131820726;
        public static final int mistake = 2131820746;
        public static final int mon = 2131820747;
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
        public static final int points = 2131820796;
        public static final int question_count = 2131820797;
        public static final int question_finish = 2131820798;
        public static final int question_index = 2131820799;
        public static final int question_next = 2131820800;
        public static final int question_prev = 2131820801;
        public static final int reloading = 2131820802;
        public static final int right = 2131820803;
        public static final int sat = 2131820804;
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
        public static final int sun = 2131820830;
        public static final int thu = 2131820831;
        public static final int timer = 2131820832;
        public static final int tue = 2131820834;
        public static final int unanswered = 2131820840;
        /**
         * This value jumps to 2131820899, far above the previous 2131820840. Any code that treats the
         * first and last fields as a dense range, for example to size an array, would cover many
         * numbers that have no field here.
         */
        public static final int wed = 2131820899;
    }

    public static final class color {
        public static final int course_color_BBBDBD = 0x7f060022;
        public static final int ajz_text_level_3 = 0x7f060021;
        public static final int ajz_text_level_1 = 0x7f060020;
        public static final int ajzShade4 = 0x7f06001f;
        public static final int ajzShade2 = 0x7f06000c;
        public static final int ajzShade1 = 0x7f060013;
        public static final int ajzRed = 0x7f060010;
        public static final int ajzGreen = 0x7f060012;
        public static final int course_color_FE7739 = 0x7f060004;
        public static final int course_color_F7383C = 0x7f060003;
        public static final int course_color_6D767B = 0x7f060002;
        public static final int course_color_1C1A1B = 0x7f060001;
    }

    public static final class id {
        public static final int recycler_subject = 0x7f0a04c3;
        public static final int rdo_state_learning = 0x7f0a04c2;
        public static final int rdo_state_finish = 0x7f0a04c1;
        public static final int rdo_state_all = 0x7f0a04c0;
        public static final int layout_state = 0x7f0a04bf;
        public static final int v_schedule_calendar = 0x7f0a04be;
        public static final int v_live_progress = 0x7f0a04bd;
        public static final int v_course_progress = 0x7f0a04bc;
        public static final int tv_teacher_name = 0x7f0a04bb;
        public static final int tv_living_name = 0x7f0a04ba;
        public static final int tv_live_progress = 0x7f0a04b9;
        public static final int tv_lesson_topic = 0x7f0a04b8;
        public static final int tv_lesson_time = 0x7f0a04b7;
        public static final int tv_lesson_teacher = 0x7f0a04b6;
        public static final int tv_lesson_homework = 0x7f0a04b5;
        public static final int tv_lesson_handout = 0x7f0a04b4;
        public static final int tv_lesson_count = 0x7f0a04b3;
        public static final int tv_filter = 0x7f0a04b2;
        public static final int tv_exam_score_unit = 0x7f0a04b1;
        public static final int tv_exam_score = 0x7f0a04b0;
        public static final int tv_course_type = 0x7f0a04af;
        public static final int tv_course_progress_text = 0x7f0a04ae;
        public static final int tv_course_progress_label = 0x7f0a04ad;
        public static final int tv_course_name = 0x7f0a04ac;
        public static final int toolbar_id = 0x7f0a034a;
        public static final int refresh = 0x7f0a028d;
        public static final int recycler_lesson = 0x7f0a04ab;
        public static final int living_layout = 0x7f0a04aa;
        public static final int layout_toolbar = 0x7f0a04a9;
        public static final int layout_schedule_content_lesson = 0x7f0a04a8;
        public static final int layout_schedule_content_empty = 0x7f0a04a7;
        public static final int layout_schedule_content = 0x7f0a04a6;
        public static final int layout_overlay = 0x7f0a04a5;
        public static final int layout_course_overlay = 0x7f0a04a4;
        public static final int layout_app_bar = 0x7f0a04a3;
        public static final int iv_action_arrow = 0x7f0a04a2;
        public static final int info = 0x7f0a0178;
        public static final int get_help = 0x7f0a04a1;
        public static final int exit2 = 0x7f0a04a0;
        public static final int exit = 0x7f0a049f;
        public static final int action_to_schedule = 0x7f0a049e;
        public static final int action_state = 0x7f0a049d;
        public static final int action_play = 0x7f0a049c;
        public static final int action_living = 0x7f0a049b;
        public static final int action_button = 0x7f0a049a;
        public static final int action_answer = 0x7f0a0499;
        public static final int tv_timer = 0x7f0a03de;
        public static final int tv_send_msg = 0x7f0a0498;
        public static final int tv_input = 0x7f0a0497;
        public static final int tv_board_without = 0x7f0a0496;
        public static final int space_divider = 0x7f0a0495;
        public static final int rv_quick_msg = 0x7f0a0494;
        public static final int rv_chat = 0x7f0a0493;
        public static final int rl_question_min = 0x7f0a0492;
        public static final int rl_live = 0x7f0a0491;
        public static final int rl_content = 0x7f0a0490;
        public static final int rl_chat = 0x7f0a048f;
        public static final int lpv_desktop = 0x7f0a048e;
        public static final int live_mask = 0x7f0a048d;
        public static final int iv_spinner = 0x7f0a01a0;
        public static final int iv_msg = 0x7f0a048c;
        public static final int et_chat = 0x7f0a048b;
        public static final int chat_control = 0x7f0a048a;
        public static final int open_question_board = 0x7f0a0489;
        public static final int widget_panel = 0x7f0a0428;
        public static final int video_seek = 0x7f0a0416;
        public static final int v_lesson_lock = 0x7f0a0488;
        public static final int v_chapter_progress = 0x7f0a0487;
        public static final int tv_sure = 0x7f0a03d7;
        public static final int tv_material_name = 0x7f0a0486;
        public static final int tv_lesson_progress = 0x7f0a0485;
        public static final int tv_lesson_name = 0x7f0a0484;
        public static final int tv_learn_history_name = 0x7f0a0483;
        public static final int tv_course_validity = 0x7f0a0482;
        public static final int tv_chapter_progress = 0x7f0a0481;
        public static final int tv_chapter_name = 0x7f0a0480;
        public static final int toolbar_layout = 0x7f0a034b;
        public static final int subtitle = 0x7f0a047f;
        public static final int recycler_material = 0x7f0a047e;
        public static final int master_progress = 0x7f0a047d;
        public static final int master_label = 0x7f0a047c;
        public static final int ll_chapter_locked = 0x7f0a047b;
        public static final int learn_progress = 0x7f0a047a;
        public static final int learn_label = 0x7f0a0479;
        public static final int layout_material = 0x7f0a0478;
        public static final int layout_learn_history = 0x7f0a0477;
        public static final int layout_chapter = 0x7f0a0476;
        public static final int iv_material_state = 0x7f0a0475;
        public static final int iv_chapter_locked = 0x7f0a0474;
        public static final int eye_protector = 0x7f0a0473;
        public static final int divider = 0x7f0a0108;
        public static final int course_type = 0x7f0a0472;
        public static final int course_name = 0x7f0a0471;
        public static final int cbx_lesson_expand = 0x7f0a0470;
        public static final int action_learn_history_continue = 0x7f0a046f;
        public static final int action_learn_history_close = 0x7f0a046e;
        public static final int action_close = 0x7f0a046d;
        public static final int web_view = 0x7f0a0427;
        public static final int tv_title = 0x7f0a03e0;
        public static final int tv_right_rate = 0x7f0a046c;
        public static final int tv_pause = 0x7f0a046b;
        public static final int tv_index = 0x7f0a0396;
        public static final int tv_continue = 0x7f0a046a;
        public static final int tv_content = 0x7f0a0382;
        public static final int title = 0x7f0a0345;
        public static final int time = 0x7f0a0341;
        public static final int space_center = 0x7f0a0469;
        public static final int scroll = 0x7f0a0468;
        public static final int score_total = 0x7f0a0467;
        public static final int score_get_rate = 0x7f0a0466;
        public static final int score_get = 0x7f0a0465;
        public static final int score = 0x7f0a02c0;
        public static final int ring_right_rate = 0x7f0a0464;
        public static final int recycler = 0x7f0a0286;
        public static final int questions_name = 0x7f0a0463;
        public static final int questions_chart = 0x7f0a0462;
        public static final int progress_text = 0x7f0a0461;
        public static final int progress_ring = 0x7f0a0460;
        public static final int progress_bar = 0x7f0a0270;
        public static final int points_recycler = 0x7f0a045f;
        public static final int points_name = 0x7f0a045e;
        public static final int pdf_view = 0x7f0a0265;
        public static final int overlay = 0x7f0a025c;
        public static final int name = 0x7f0a045d;
        public static final int layout_questions = 0x7f0a045c;
        public static final int layout_points = 0x7f0a045b;
        public static final int layout_difficult = 0x7f0a045a;
        public static final int iv_next = 0x7f0a0459;
        public static final int iv_icon = 0x7f0a0193;
        public static final int has_next = 0x7f0a0458;
        public static final int frame = 0x7f0a0141;
        public static final int duration = 0x7f0a0110;
        public static final int difficulty_score_total_rate_chart = 0x7f0a0457;
        public static final int difficulty_score_get_rate_chart = 0x7f0a0456;
        public static final int difficult_score_total_rate_name = 0x7f0a0455;
        public static final int desc2 = 0x7f0a0454;
        public static final int desc1 = 0x7f0a0453;
        public static final int count = 0x7f0a00e8;
        public static final int content = 0x7f0a00e3;
        public static final int action_open = 0x7f0a0452;
        public static final int action_expand = 0x7f0a0451;
        public static final int action_detail = 0x7f0a0450;
        public static final int action_analysis = 0x7f0a044f;
        public static final int _time = 0x7f0a044e;
        public static final int tv_quick_msg = 0x7f0a0432;
        public static final int tv_msg = 0x7f0a03ad;
        public static final int rl_quick_msg = 0x7f0a0431;
    }

    public static final class attr {
        public static final int progress_radius = 0x7f011015;
        public static final int progress_background = 0x7f011016;
        public static final int progress_foreground = 0x7f011017;
        public static final int progress_foreground_start = 0x7f011018;
        public static final int progress_foreground_end = 0x7f011019;
        public static final int progress_start_angel = 0x7f01101a;
        public static final int progress_fill_color = 0x7f01101b;
        public static final int progress_thickness = 0x7f01101c;
        public static final int background_color = 0x7f01101d;
        public static final int background_radius = 0x7f01101e;
        public static final int shadow_color = 0x7f01101f;
        public static final int shadow_radius = 0x7f011020;
        public static final int shadow_inset_x = 0x7f011021;
        public static final int shadow_inset_y = 0x7f011022;
        public static final int shadow_x = 0x7f011023;
        public static final int shadow_y = 0x7f011024;
    }

    public static final class styleable {
        public static final int[] ProgressView = { 0x01010137 };
        public static final int ProgressView_android_progress = 0;
        public static final int[] HorizontalProgressView = { 0x7f011015, 0x7f011016, 0x7f011017, 0x7f011018, 0x7f011019 };
        public static final int HorizontalProgressView_progress_radius = 0;
        public static final int HorizontalProgressView_progress_background = 1;
        public static final int HorizontalProgressView_progress_foreground = 2;
        public static final int HorizontalProgressView_progress_foreground_start = 3;
        public static final int HorizontalProgressView_progress_foreground_end = 4;
        public static final int[] RingProgressView = { 0x01010137, 0x7f011016, 0x7f011017, 0x7f01101a, 0x7f01101b, 0x7f01101c };
        public static final int RingProgressView_android_progress = 0;
        public static final int RingProgressView_progress_background = 1;
        public static final int RingProgressView_progress_foreground = 2;
        public static final int RingProgressView_progress_start_angel = 3;
        public static final int RingProgressView_progress_fill_color = 4;
        public static final int RingProgressView_progress_thickness = 5;
        public static final int[] ShadowConstraintLayout = { 0x7f01101d, 0x7f01101e, 0x7f01101f, 0x7f011020, 0x7f011021, 0x7f011022, 0x7f011023, 0x7f011024 };
        public static final int ShadowConstraintLayout_background_color = 0;
        public static final int ShadowConstraintLayout_background_radius = 1;
        public static final int ShadowConstraintLayout_shadow_color = 2;
        public static final int ShadowConstraintLayout_shadow_radius = 3;
        public static final int ShadowConstraintLayout_shadow_inset_x = 4;
        public static final int ShadowConstraintLayout_shadow_inset_y = 5;
        public static final int ShadowConstraintLayout_shadow_x = 6;
        public static final int ShadowConstraintLayout_shadow_y = 7;
    }

    public static final class style {
        public static final int CourseAppTheme_popupWindow_bottom_tips = 0x7f120003;
        public static final int CourseAppTheme_TransparentDialog = 0x7f120002;
    }
}
