package com.alrolia.course;

/**
 * Layout resource IDs for this package, one int per layout. Each field is static final with a
 * literal value, so Java copies the number into every class that reads it. A changed value here
 * reaches other code only after that code is rebuilt too.
 */
public final class R$layout {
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
