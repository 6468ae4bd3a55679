package com.alrolia.course;

/**
 * Each field is an Android string resource ID, passed to calls such as Context.getString or
 * TextView.setText. A value must equal the entry in the app's compiled resource table. Change it
 * by hand and a lookup returns a different string, or throws Resources.NotFoundException if no
 * entry has that ID.
 */
public final class R$string {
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
    public static final int course_motstat_course_list = 2131820633;
    public static final int course_motstat_exam_desc = 2131820634;
    public static final int course_motstat_lesson_resource_list = 2131820635;
    public static final int course_motstat_live_play = 2131820636;
    public static final int course_motstat_ss_vod_play = 2131820637;
    public static final int course_motstat_vod_play = 2131820638;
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
