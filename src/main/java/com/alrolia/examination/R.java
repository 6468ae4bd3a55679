package com.alrolia.examination;

public final class R {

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
        public static final int dialog_tips_switch_question = 2131558512;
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

    public static final class string {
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
        public static final int answer_sheet = 2131820583;
        public static final int answered = 2131820584;
        public static final int appbar_scrolling_view_behavior = 2131820587;
        public static final int bottom_sheet_behavior = 2131820588;
        public static final int character_counter_content_description = 2131820589;
        public static final int character_counter_overflowed_content_description = 2131820590;
        public static final int character_counter_pattern = 2131820591;
        public static final int chip_text = 2131820592;
        public static final int clear_text_end_icon_content_description = 2131820593;
        public static final int close_page = 2131820594;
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
        public static final int hide_bottom_view_on_scroll_behavior = 2131820699;
        public static final int icon_content_description = 2131820715;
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
        public static final int reloading = 2131820802;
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
        public static final int unanswered = 2131820840;
    }

    /**
     * Holds the drawable resource IDs used by this module as compile-time constants, one per drawable
     * name. Each value must equal the ID the app's resource table gives that name. If a number here
     * changes, a lookup by the old constant loads a different drawable or throws
     * Resources.NotFoundException.
     */
    public static final class drawable {
        /**
         * Because these are static final ints set to literals, Java copies each value into every class
         * that reads it when that class is compiled. Editing a value here does not change classes that
         * were compiled earlier; they keep the old number until they are recompiled. IDs follow the
         * Android layout 0xPPTTEEEE. For example, 2131230728 = 0x7F080008: package byte 0x7F, type
         * byte 0x08, entry 0x0008. So every constant in this class shares the high bits 0x7F08.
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
         * IDs are not consecutive. Here the value jumps from 2131230813 to 2131230816. Never derive
         * one drawable's ID from another's by adding an offset, and never loop over a numeric range
         * expecting every value to be a drawable in this class.
         */
        public static final int answer_type_error = 2131230816;
        public static final int answer_type_half = 2131230817;
        public static final int answer_type_right = 2131230818;
        public static final int appraisal_right = 2131230819;
        public static final int appraisal_score = 2131230820;
        public static final int appraisal_wrong = 2131230821;
        /**
         * Another gap (2131230821 to 2131230827). Entries are sorted by name, so inserting a name can
         * shift the IDs of every later entry. Code that stores these numbers outside the running
         * process, such as in preferences or saved state, can point at the wrong drawable after the
         * table changes.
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
        /**
         * The largest jump in the A to C range (2131230843 to 2131230891). Treat the numbers as opaque
         * handles, not as positions in a list.
         */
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
        public static final int examination_dialog_tips_switch_question_gesture = 2131230960;
        public static final int examination_icon_answer_sheet = 2131230961;
        public static final int examination_icon_timer = 2131230962;
        public static final int examination_question_element_candidate_input_bg = 2131230963;
        public static final int examination_question_element_candidate_radio_button = 2131230964;
        public static final int examination_question_element_candidate_radio_button_checked = 2131230965;
        public static final int examination_question_element_candidate_radio_button_normal = 2131230966;
        public static final int exclamation = 2131230967;
        /**
         * The type byte stays 0x08 across this jump (2131230967 to 2131231118), so all constants
         * remain drawable IDs even where the entry numbers are far apart.
         */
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
         * Short generic names such as loading, error, scroll and touch are distinct constants with
         * their own IDs. Code that picks a drawable by name at runtime, for example through
         * Resources.getIdentifier, must use the exact name and the "drawable" type, or it gets 0 back.
         */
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
        public static final int scroll = 2131231217;
        public static final int self_evaluation_radio_can_not = 2131231219;
        public static final int self_evaluation_radio_right = 2131231220;
        public static final int self_evaluation_radio_wrong = 2131231221;
        public static final int test_custom_background = 2131231227;
        public static final int toolbar_icon_back = 2131231230;
        public static final int toolbar_icon_close = 2131231231;
        public static final int tooltip_frame_dark = 2131231232;
        public static final int tooltip_frame_light = 2131231233;
        public static final int touch = 2131231234;
        public static final int turn_left = 2131231235;
    }

    /**
     * Each constant maps one view id name to one int. Names are case-sensitive, and every value must
     * stay unique, or two views would answer to the same lookup. The fields are compile-time
     * constants, so Java copies their values into any code that reads them. Changing a number here
     * does not update classes that were compiled against the old number.
     */
    public static final class id {
        /**
         * Every value in this class has the high 16 bits 0x7f0a, and the low 16 bits give the entry.
         * For example, 2131361793 = 0x7f0a0000 (2131361792) + 1, so this is entry 1.
         */
        public static final int BOTTOM_END = 2131361793;
        public static final int BOTTOM_START = 2131361794;
        public static final int FixedBehind = 2131361797;
        public static final int FixedFront = 2131361798;
        public static final int MatchLayout = 2131361800;
        /**
         * This name differs from the lowercase scale only by case, yet it holds a separate id
         * (2131361803 against 2131362494). Pick the constant by its exact spelling.
         */
        public static final int Scale = 2131361803;
        public static final int TOP_END = 2131361804;
        public static final int TOP_START = 2131361805;
        public static final int Translate = 2131361806;
        /**
         * Hex and decimal literals in this class are the same kind of value: 0x7f0a0010 equals
         * 2131361808. Names starting with an underscore sort after the uppercase ones and before the
         * lowercase ones, and the values keep rising in that same order.
         */
        public static final int _answer = 0x7f0a0010;
        /**
         * This is not the same id as details. The value here is 0x7f0a0015, while details is
         * 0x7f0a00fe, so the leading underscore alone selects a different view.
         */
        public static final int _details = 0x7f0a0015;
        public static final int _explain = 0x7f0a001c;
        public static final int _points = 0x7f0a0031;
        public static final int accessibility_action_clickable_span = 2131361849;
        /**
         * These indices sort as strings, so _10 through _19 come before _2. Here _0 is 2131361850, but
         * _2 is 2131361862, not 2131361852. Fetch an action by its name, never by adding an index to
         * _0.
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
        /**
         * 0x7f0a0071 equals 2131361905. That places it between action_divider (2131361899) and
         * action_image (2131361906), so the ascending order holds across both notations.
         */
        public static final int action_finish = 0x7f0a0071;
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
        public static final int answer_sheet_layout = 0x7f0a0091;
        public static final int answer_sheet_mask = 0x7f0a0092;
        public static final int answer_sheet_recycler = 0x7f0a0093;
        public static final int appraisal = 0x7f0a0095;
        public static final int appraisal_score = 0x7f0a0096;
        public static final int appraisal_score_unit = 0x7f0a0097;
        public static final int async = 2131361944;
        public static final int auto = 2131361946;
        public static final int beginning = 2131361955;
        public static final int blocking = 2131361956;
        public static final int bottom = 2131361958;
        public static final int buttonPanel = 2131361966;
        public static final int cancel_action = 2131361967;
        public static final int cancel_button = 2131361968;
        public static final int candidate = 0x7f0a00b2;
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
        /**
         * 0x7f0a00e3 equals 2131362019, exactly one below contentPanel (2131362020). Names sharing a
         * prefix can sit next to each other, but each still needs its own constant.
         */
        public static final int content = 0x7f0a00e3;
        public static final int contentPanel = 2131362020;
        public static final int coordinator = 2131362023;
        public static final int count = 0x7f0a00e8;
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
        public static final int details = 0x7f0a00fe;
        public static final int dialog_button = 2131362047;
        public static final int disableHome = 2131362054;
        public static final int divider = 0x7f0a0108;
        public static final int divider_button = 2131362060;
        public static final int divider_content = 2131362061;
        public static final int divider_top = 2131362062;
        public static final int dropdown_menu = 2131362063;
        public static final int edit_query = 2131362066;
        public static final int end = 2131362075;
        public static final int end_padder = 2131362076;
        public static final int expand_activities_button = 2131362093;
        public static final int expanded_menu = 2131362094;
        public static final int explain = 0x7f0a012f;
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
        public static final int group_divider = 2131362132;
        public static final int home = 2131362145;
        public static final int homeAsUp = 2131362146;
        public static final int icon = 2131362148;
        public static final int icon_group = 2131362152;
        public static final int ifRoom = 2131362156;
        public static final int image = 2131362158;
        public static final int index = 0x7f0a0176;
        public static final int indicator_container = 2131362167;
        public static final int info = 2131362168;
        public static final int invisible = 2131362171;
        public static final int italic = 2131362172;
        public static final int item_touch_helper_previous_elevation = 2131362173;
        public static final int iv = 0x7f0a017e;
        public static final int iv_icon = 2131362195;
        public static final int iv_loading = 2131362198;
        public static final int labeled = 2131362224;
        public static final int largeLabel = 2131362225;
        public static final int left = 2131362266;
        public static final int legend_answered_color = 0x7f0a01db;
        public static final int legend_answered_text = 0x7f0a01dc;
        public static final int legend_half_right_color = 0x7f0a01dd;
        public static final int legend_half_right_text = 0x7f0a01de;
        public static final int legend_right_color = 0x7f0a01df;
        public static final int legend_right_text = 0x7f0a01e0;
        public static final int legend_unanswered_color = 0x7f0a01e1;
        public static final int legend_unanswered_text = 0x7f0a01e2;
        public static final int legend_wrong_color = 0x7f0a01e3;
        public static final int legend_wrong_text = 0x7f0a01e4;
        /**
         * These three happen to be consecutive (2131362277 to 2131362279). Elsewhere the numbers skip:
         * BOTTOM_START is entry 2 and FixedBehind is entry 5. Do not assume any run of ids is
         * contiguous.
         */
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
        public static final int overlay = 0x7f0a025c;
        public static final int packed = 2131362397;
        public static final int parallax = 2131362399;
        public static final int parent = 2131362400;
        public static final int parentPanel = 2131362401;
        public static final int parent_matrix = 2131362402;
        public static final int password_toggle = 2131362403;
        public static final int percent = 2131362407;
        public static final int pin = 2131362409;
        /**
         * This is a different id from _points: 0x7f0a026b against 0x7f0a0031.
         */
        public static final int points = 0x7f0a026b;
        public static final int progress_bar = 2131362416;
        public static final int progress_circular = 2131362417;
        public static final int progress_horizontal = 2131362418;
        public static final int radio = 2131362423;
        public static final int rdo_correct = 2131362432;
        public static final int recycler = 2131362438;
        public static final int refresh = 2131362445;
        public static final int right = 2131362451;
        public static final int right_icon = 2131362453;
        public static final int right_side = 2131362454;
        public static final int root = 2131362476;
        public static final int rounded = 2131362478;
        public static final int save_non_transition_alpha = 2131362491;
        public static final int save_overlay_view = 2131362492;
        public static final int scale = 2131362494;
        public static final int score = 0x7f0a02c0;
        public static final int screen = 2131362500;
        public static final int scrollIndicatorDown = 2131362502;
        public static final int scrollIndicatorUp = 2131362503;
        /**
         * The camel-case and underscore spellings are separate ids, 2131362504 here and 2131362505 for
         * scroll_view. Swapping one for the other targets a different view.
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
        public static final int self_evaluation_can_not = 0x7f0a02da;
        public static final int self_evaluation_group = 0x7f0a02db;
        public static final int self_evaluation_right = 0x7f0a02dc;
        public static final int self_evaluation_wrong = 0x7f0a02dd;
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
        public static final int standard_answer_rich = 0x7f0a0306;
        public static final int standard_answer_text = 0x7f0a0307;
        public static final int start = 2131362568;
        public static final int status_bar_latest_event_content = 2131362573;
        public static final int stretch = 2131362576;
        public static final int student_answer_img = 0x7f0a0313;
        public static final int student_answer_img_preview = 0x7f0a0314;
        public static final int student_answer_text = 0x7f0a0315;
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
        public static final int toolbar_id = 0x7f0a034a;
        public static final int top = 2131362637;
        public static final int topPanel = 2131362639;
        public static final int touch_outside = 2131362643;
        public static final int transition_current_scene = 2131362644;
        public static final int transition_layout_save = 2131362645;
        public static final int transition_position = 2131362646;
        public static final int transition_scene_layoutid_cache = 2131362647;
        public static final int transition_transform = 2131362648;
        public static final int turn_left = 0x7f0a0359;
        public static final int turn_right = 0x7f0a035a;
        public static final int tv_answer_sheet = 0x7f0a037a;
        public static final int tv_content = 2131362690;
        public static final int tv_count = 2131362692;
        public static final int tv_countdown = 0x7f0a0385;
        public static final int tv_difficult = 2131362700;
        public static final int tv_index = 2131362710;
        public static final int tv_negative = 2131362740;
        public static final int tv_not_remind = 0x7f0a03b7;
        public static final int tv_operation = 2131362744;
        public static final int tv_positive = 2131362753;
        public static final int tv_score = 2131362766;
        public static final int tv_submit = 0x7f0a03d6;
        public static final int tv_tips = 2131362783;
        public static final int tv_title = 2131362784;
        public static final int tv_type = 2131362785;
        public static final int type = 0x7f0a03ea;
        public static final int unanswered_prompt = 0x7f0a03f5;
        public static final int unchecked = 2131362806;
        public static final int uniform = 2131362807;
        public static final int unlabeled = 2131362808;
        public static final int up = 2131362809;
        public static final int useLogo = 2131362810;
        public static final int view_offset_helper = 2131362844;
        public static final int viewpager = 0x7f0a041f;
        public static final int visible = 2131362848;
        public static final int web_view = 2131362855;
        public static final int withText = 2131362857;
        public static final int wrap = 2131362858;
        /**
         * The largest value is 2131362859, which is 0x7f0a042b, entry 1067. Entries must stay within
         * the low 16 bits (at most 65535) to keep the 0x7f0a prefix intact.
         */
        public static final int wrap_content = 2131362859;
    }

    public static final class color {
        public static final int examination_candidate_answer_text_color = 0x7f060015;
        public static final int ajzYellow = 0x7f060014;
        public static final int ajzShade3 = 0x7f060011;
        public static final int ajzShade1 = 0x7f060013;
        public static final int ajzRed = 0x7f060010;
        public static final int ajzGreen = 0x7f060012;
        public static final int ajzBlue = 0x7f060005;
    }

    public static final class dimen {
        public static final int examination_render_default_line_padding = 0x7f070004;
        public static final int examination_candidate_answer_text_size = 0x7f070003;
    }
}
