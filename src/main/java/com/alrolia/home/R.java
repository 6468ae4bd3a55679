package com.alrolia.home;

public final class R {
    /**
     * Holds the layout resource IDs for this package. Java compiles the nested class R.layout under
     * the file name R$layout, and code refers to each entry as R.layout.name. Each value is a key into
     * the app's packaged resource table, passed to calls such as setContentView or
     * LayoutInflater.inflate. The fields are static final int constants, so the compiler copies their
     * values into every class that reads them. A changed value reaches only callers that are
     * recompiled against it; older callers keep the previous number.
     */
    public static final class layout {
      /**
       * Worked example of the standard 0xPPTTEEEE resource ID layout: 2131558401 is 0x7F0D0001. The
       * package byte is 0x7F, the type byte is 0x0D (the layout type in this table), and the low 16
       * bits, 0x0001, are the entry index. Every constant here shares the 0x7F0D prefix; the last one,
       * 2131558732, is 0x7F0D014C. A value that matches no packaged layout makes inflation throw
       * Resources.NotFoundException. A value that matches a different layout quietly inflates that
       * layout instead.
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
       * The IDs skip from 2131558428 to 2131558434 here, so entries are not contiguous. Never derive
       * one layout ID by adding an offset to another; always use the named constant.
       */
      public static final int activity_webview = 2131558434;

      public static final int com_mixpanel_android_activity_notification_full = 2131558436;

      public static final int com_mixpanel_android_activity_notification_mini = 2131558437;

      public static final int commonbase_activity_smart_refresh_and_recycler_view = 2131558438;

      public static final int commonbase_dialog_progress_bar_layout = 2131558439;

      public static final int commonbase_rececler_item_empty = 2131558440;

      public static final int commonbusiness_activity_pdf_view = 2131558441;

      public static final int commonbusiness_activity_web_view = 2131558442;

      /**
       * This is another gap: 2131558442 is followed by 2131558494. Values rise in the same order as
       * the sorted names. Adding or removing a layout can therefore renumber later entries in a new
       * build, so these numbers must not be stored, for example in files or preferences, and read back
       * by a different build.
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

      /**
       * The name is used as it stands. Only the constant name links code to the layout file, so
       * renaming the resource means renaming every reference.
       */
      public static final int fragment_pannel_activity = 2131558523;

      /**
       * The home_ entries run contiguously from 2131558587 to 2131558591, one ID per layout. The three
       * update dialogs have separate IDs and are not interchangeable.
       */
      public static final int home_activity_welcome = 2131558587;

      public static final int home_layout_update_expired_dialog = 2131558588;

      public static final int home_layout_update_not_network_dialog = 2131558589;

      public static final int home_layout_update_required_dialog = 2131558590;

      public static final int home_main_activity_main = 2131558591;

      public static final int image_selector = 2131558593;

      public static final int image_selector_item = 2131558594;

      public static final int include_pickerview_topbar = 2131558595;

      public static final int item_bottom_bar = 2131558596;

      public static final int layout_basepickerview = 2131558597;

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

      public static final int pickerview_options = 2131558662;

      public static final int pickerview_time = 2131558663;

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

      public static final int ucrop_activity_photobox = 2131558702;

      public static final int ucrop_aspect_ratio = 2131558703;

      public static final int ucrop_controls = 2131558704;

      public static final int ucrop_fragment_photobox = 2131558705;

      public static final int ucrop_layout_rotate_wheel = 2131558706;

      public static final int ucrop_layout_scale_wheel = 2131558707;

      public static final int ucrop_view = 2131558708;

      /**
       * From here to the end, the user_ entries are contiguous, from 2131558709 to 2131558732.
       */
      public static final int user_about_activity = 2131558709;

      public static final int user_actionsheet_list_dialog = 2131558710;

      public static final int user_activity_account_logout = 2131558711;

      public static final int user_activity_competition_enum_search = 2131558712;

      public static final int user_activity_crop = 2131558713;

      public static final int user_activity_developer = 2131558714;

      public static final int user_activity_overtime = 2131558715;

      public static final int user_activity_personal = 2131558716;

      public static final int user_activity_school_enum = 2131558717;

      public static final int user_activity_setting = 2131558718;

      public static final int user_back_tips_dialog = 2131558719;

      public static final int user_birthday_actionsheet_dialog = 2131558720;

      public static final int user_camera_actionsheet_dialog = 2131558721;

      public static final int user_cities_actionsheet_dialog = 2131558722;

      public static final int user_feedback_activity = 2131558723;

      public static final int user_fragment_user = 2131558724;

      public static final int user_layout_actionsheet_item = 2131558725;

      public static final int user_layout_enum_item = 2131558726;

      public static final int user_logout_phone_layout = 2131558727;

      public static final int user_parent_supervision = 2131558728;

      public static final int user_parent_supervision_dialog_custom_overtime = 2131558729;

      public static final int user_parent_supervision_item_overtime_close = 2131558730;

      public static final int user_parent_supervision_item_overtime_custom = 2131558731;

      public static final int user_parent_supervision_item_overtime_preset = 2131558732;
    }

    /**
     * Holds the string resource IDs for this package, compiled from the nested class R.string. Code
     * passes these values to Context.getString or Resources.getString, which return the text for the
     * device's current locale configuration. The same inlining rule applies as for layouts. Because
     * these are compile-time constants, a changed value takes effect only in callers recompiled
     * against this class.
     */
    public static final class string {
      /**
       * Worked example: 2131820544 is 0x7F110000. The package byte is 0x7F, the type byte is 0x11 (the
       * string type in this table), and the entry index is 0x0000. So this constant holds the lowest
       * string ID in the class. Names are ordered by character code, and uppercase 'F' (0x46) sorts
       * before lowercase 'a' (0x61). That is why the upper-case FRIENDLY_ group comes first and takes
       * the lowest IDs.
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
       * The lower-case names start here and continue in ascending ID order. From 2131820544 through
       * 2131820579 there are no gaps, and this entry's index is 9.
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
       * The IDs skip 2131820580, and later 2131820583 and 2131820584, so string IDs are not contiguous
       * either. Never compute one string ID from another by offset.
       */
      public static final int ajzbase_app_name = 2131820581;

      public static final int ajzbase_crash_exception = 2131820582;

      /**
       * ajzbase_app_name, app_name, commonbusiness_app_name, friendly_app_name, user_app_name and
       * home_name each have a distinct ID. A shared name suffix does not make them the same entry, so
       * code must use the constant it means.
       */
      public static final int app_name = 2131820585;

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

      public static final int commonbusiness_app_name = 2131820601;

      public static final int commonbusiness_lesson_resource_name = 2131820602;

      public static final int commonbusiness_load_document_failure = 2131820603;

      public static final int commonbusiness_share = 2131820604;

      /**
       * There is a large jump here, from 2131820604 to 2131820645. Adding or removing a string can
       * renumber later entries in a new build, so these numbers must not be saved and read back by a
       * different build.
       */
      public static final int default_update_content = 2131820645;

      public static final int error_icon_content_description = 2131820648;

      public static final int exposed_dropdown_menu_content_description = 2131820671;

      public static final int fab_transformation_scrim_behavior = 2131820672;

      public static final int fab_transformation_sheet_behavior = 2131820673;

      public static final int feedback_limit = 2131820674;

      public static final int friendly_app_name = 2131820676;

      public static final int hide_bottom_view_on_scroll_behavior = 2131820699;

      /**
       * The home_ strings run contiguously from 2131820700 to 2131820714. Each prompt and each of its
       * button labels (continue, finish, now, pause) has its own ID.
       */
      public static final int home_bottom_nav_evaluation = 2131820700;

      public static final int home_bottom_nav_mycourse = 2131820701;

      public static final int home_bottom_nav_user = 2131820702;

      public static final int home_name = 2131820703;

      public static final int home_update_failure_remind = 2131820704;

      public static final int home_update_failure_remind_continue = 2131820705;

      public static final int home_update_failure_remind_finish = 2131820706;

      public static final int home_update_remind = 2131820707;

      public static final int home_update_remind_continue = 2131820708;

      public static final int home_update_remind_finish = 2131820709;

      public static final int home_update_remind_now = 2131820710;

      public static final int home_update_traffic_remind = 2131820711;

      public static final int home_update_traffic_remind_continue = 2131820712;

      public static final int home_update_traffic_remind_pause = 2131820713;

      public static final int home_welcome_name = 2131820714;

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

      public static final int pickerview_cancel = 2131820788;

      public static final int pickerview_day = 2131820789;

      public static final int pickerview_hours = 2131820790;

      public static final int pickerview_minutes = 2131820791;

      public static final int pickerview_month = 2131820792;

      public static final int pickerview_seconds = 2131820793;

      public static final int pickerview_submit = 2131820794;

      public static final int pickerview_year = 2131820795;

      public static final int reloading = 2131820802;

      public static final int search_menu_title = 2131820806;

      public static final int select_image = 2131820807;

      public static final int simple_long = 2131820808;

      public static final int simple_sort = 2131820809;

      /**
       * The srl_ strings form separate header and footer sets with parallel state names: failed,
       * finish, loading, pulling, refreshing and release. The footer set also has nothing, and the
       * header set also has secondary and update. A header ID never equals the footer ID of the same
       * state name, so the prefix must match the component being labelled.
       */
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

      /**
       * The ucrop_ strings begin after a gap, at 2131820835. The IDs 2131820830 to 2131820834 are not
       * in this class.
       */
      public static final int ucrop_error_input_data_is_absent = 2131820835;

      public static final int ucrop_label_edit_photo = 2131820836;

      public static final int ucrop_label_original = 2131820837;

      public static final int ucrop_menu_crop = 2131820838;

      public static final int ucrop_mutate_exception_hint = 2131820839;

      /**
       * From here to the end, the 58 user_ strings are contiguous, from 2131820841 through 2131820898.
       * The last one, 2131820898, is 0x7F110000 plus 354, which is 0x7F110162.
       */
      public static final int user_app_name = 2131820841;

      public static final int user_cancel = 2131820842;

      public static final int user_complete = 2131820843;

      public static final int user_complete_info_msg = 2131820844;

      public static final int user_goon_save = 2131820845;

      public static final int user_goto_write = 2131820846;

      public static final int user_main_info_grade = 2131820847;

      public static final int user_main_info_uid = 2131820848;

      public static final int user_main_options_setting = 2131820849;

      public static final int user_main_options_setting_quit = 2131820850;

      public static final int user_msg = 2131820851;

      public static final int user_name = 2131820852;

      public static final int user_not_save = 2131820853;

      public static final int user_ok = 2131820854;

      public static final int user_other = 2131820855;

      public static final int user_personal_info = 2131820856;

      public static final int user_personal_info_actionsheet_cancel = 2131820857;

      public static final int user_personal_info_actionsheet_save = 2131820858;

      public static final int user_personal_info_birthday = 2131820859;

      public static final int user_personal_info_camera_play = 2131820860;

      public static final int user_personal_info_camera_upload = 2131820861;

      public static final int user_personal_info_city = 2131820862;

      public static final int user_personal_info_family_name = 2131820863;

      public static final int user_personal_info_grade = 2131820864;

      public static final int user_personal_info_high_score_title = 2131820865;

      public static final int user_personal_info_highest_score = 2131820866;

      public static final int user_personal_info_input = 2131820867;

      public static final int user_personal_info_main_subject = 2131820868;

      /**
       * The four main_subject constants are separate entries, each with its own ID. Code that maps a
       * subject to its label must pick the matching constant.
       */
      public static final int user_personal_info_main_subject_biological = 2131820869;

      public static final int user_personal_info_main_subject_chemistry = 2131820870;

      public static final int user_personal_info_main_subject_mathematics = 2131820871;

      public static final int user_personal_info_main_subject_physical = 2131820872;

      /**
       * must_select, must_write and must_write_item are three distinct IDs, even though their names
       * overlap.
       */
      public static final int user_personal_info_must_select = 2131820873;

      public static final int user_personal_info_must_write = 2131820874;

      public static final int user_personal_info_must_write_item = 2131820875;

      public static final int user_personal_info_name = 2131820876;

      public static final int user_personal_info_name_tips = 2131820877;

      public static final int user_personal_info_nickname = 2131820878;

      public static final int user_personal_info_nickname_tips = 2131820879;

      public static final int user_personal_info_parent_tel = 2131820880;

      public static final int user_personal_info_qq = 2131820881;

      public static final int user_personal_info_save_failure = 2131820882;

      public static final int user_personal_info_save_network_failure = 2131820883;

      public static final int user_personal_info_save_success = 2131820884;

      public static final int user_personal_info_school = 2131820885;

      public static final int user_personal_info_school_name = 2131820886;

      public static final int user_personal_info_school_tips = 2131820887;

      public static final int user_personal_info_school_title = 2131820888;

      public static final int user_personal_info_select = 2131820889;

      public static final int user_personal_info_sex = 2131820890;

      public static final int user_personal_info_sex_men = 2131820891;

      public static final int user_personal_info_sex_women = 2131820892;

      public static final int user_personal_info_upload_head_failure = 2131820893;

      public static final int user_personal_info_weixin = 2131820894;

      public static final int user_personal_info_write = 2131820895;

      public static final int user_relax_tips = 2131820896;

      public static final int user_save = 2131820897;

      public static final int user_setting_name = 2131820898;
    }

    public static final class anim {
        public static final int home_slide_out_to_left = 0x7f020002;
        public static final int home_slide_in_from_right = 0x7f020001;
    }

    public static final class color {
        public static final int home_color_ff3200 = 0x7f06000d;
        public static final int ajzShade2 = 0x7f06000c;
    }

    public static final class id {
        public static final int home_main_tab_user = 0x7f0a044d;
        public static final int home_main_tab_mycourse = 0x7f0a044c;
        public static final int home_main_tab_evaluation = 0x7f0a044b;
        public static final int home_main_navigation = 0x7f0a044a;
        public static final int home_main_container = 0x7f0a0449;
        public static final int skip = 0x7f0a0435;
        public static final int img = 0x7f0a0434;
        public static final int countdown = 0x7f0a0433;
    }
}
