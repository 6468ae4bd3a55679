package com.alrolia.course;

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
public final class R$drawable {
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
