package com.alrolia.login;

/**
 * String resource ids, mostly written in decimal, in the same 0xPPTTEEEE form with type byte 0x11.
 * 2131820544 equals 0x7f110000, so FRIENDLY_SHARE_AUTH_DENIED is entry 0 and each later value is
 * that base plus its index. For example, abc_toolbar_collapse_description is 2131820579, entry 35.
 * Uppercase names sort before lowercase ones, which is why the FRIENDLY_ names come first while
 * the values still rise.
 */
public final class R$string {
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
     * 2131820580 is skipped between the previous field and this one. Ids are not consecutive
     * everywhere, so do not derive one from another by counting lines.
     */
    public static final int ajzbase_app_name = 2131820581;
    public static final int ajzbase_crash_exception = 2131820582;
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
    public static final int error_icon_content_description = 2131820648;
    public static final int exposed_dropdown_menu_content_description = 2131820671;
    public static final int fab_transformation_scrim_behavior = 2131820672;
    public static final int fab_transformation_sheet_behavior = 2131820673;
    public static final int friendly_app_name = 2131820676;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820699;
    public static final int icon_content_description = 2131820715;
    /**
     * Hex and decimal are mixed from here on but count on one scale. login = 0x7f1100b7 is
     * 2131820727, so login_app_name at 2131820728 is 0x7f1100b8, and login_by_verification_code at
     * 0x7f1100b9 is 2131820729. Convert before comparing or inserting a neighbour.
     */
    public static final int login = 0x7f1100b7;
    public static final int login_app_name = 2131820728;
    public static final int login_by_verification_code = 0x7f1100b9;
    /**
     * This field and the other blank login finals are assigned in the static block below, so they
     * are read at runtime and cannot serve as switch case labels. They fill the holes left in the
     * sequence. login_check_code_get is 2131820730, right after 0x7f1100b9. login_password at
     * 0x7f1100bf is 2131820735, which sits between login_mobile_register_teacher (2131820734) and
     * login_password_name (2131820736).
     */
    public static final int login_check_code_get;
    public static final int login_check_code_reload;
    public static final int login_mobile = 2131820732;
    public static final int login_mobile_password_error;
    public static final int login_mobile_register_teacher;
    public static final int login_password = 0x7f1100bf;
    public static final int login_password_name;
    public static final int login_please_input_mobile = 2131820737;
    public static final int login_please_input_password = 2131820738;
    public static final int login_please_verification_code = 2131820739;
    public static final int login_register_remind = 2131820740;
    public static final int login_request_verification_code_remind;
    public static final int login_ver_code_name;
    public static final int login_verification_code = 2131820743;
    public static final int login_website;
    public static final int login_welcome = 2131820745;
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
    /**
     * The jump from 2131820787 to 2131820802 is another gap in the sequence, not an error in the
     * ordering.
     */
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

    // Assigned here so these ids are not compile-time constants
    static {
        // Every blank final declared above needs exactly one assignment here, or compilation
        // fails. Each value has to land in its own free slot. For instance, login_website at
        // 2131820744 lies between login_verification_code (2131820743) and login_welcome
        // (2131820745), and reusing either neighbour's number would make two names resolve to the
        // same string.
        login_check_code_get = 2131820730;
        login_check_code_reload = 2131820731;
        login_mobile_password_error = 2131820733;
        login_mobile_register_teacher = 2131820734;
        login_password_name = 2131820736;
        login_request_verification_code_remind = 2131820741;
        login_ver_code_name = 2131820742;
        login_website = 2131820744;
    }
}
