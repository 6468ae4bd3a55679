package com.alrolia.ajzbase;

public final class R {
    /**
     * Holds one int id per string resource, for calls that take a resource id, such as
     * Context.getString(int).
     */
    public static final class string {
        /**
         * Each initialized value is a compile-time constant, so javac copies the number into every
         * class that reads it. Changing a value without rebuilding those classes leaves them using the
         * old number.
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
         * Names are in ASCII order, so the uppercase entries come first. Values rise strictly in
         * declaration order across that boundary, so no two names share an id.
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
        public static final int ajzbase_app_name = 2131820581;
        /**
         * This is a blank final set only in the static block, so it is not a constant expression.
         * Readers load it at runtime once R$string is initialized, and it cannot be a switch case
         * label. Adding an initializer here or a second assignment below fails to compile.
         */
        public static final int ajzbase_crash_exception;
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
        public static final int error_icon_content_description = 2131820648;
        public static final int exposed_dropdown_menu_content_description = 2131820671;
        public static final int fab_transformation_scrim_behavior = 2131820672;
        public static final int fab_transformation_sheet_behavior = 2131820673;
        public static final int friendly_app_name = 2131820676;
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

        static {
            // This is the single required assignment of the blank final. 2131820582 keeps the rising
            // order between ajzbase_app_name (2131820581) and app_name (2131820585).
            ajzbase_crash_exception = 2131820582;
        }
    }
}
