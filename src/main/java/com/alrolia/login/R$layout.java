package com.alrolia.login;

/**
 * Layout resource ids in the Android 0xPPTTEEEE form. 0x7f is the package byte, 0x0d is the type
 * byte shared by every entry here, and the low 16 bits are the entry index. For example,
 * abc_tooltip = 0x7f0d001c is entry 28. Values rise in the same order as the alphabetical names.
 * The sequence has gaps, such as 0x7f0d001c jumping to 0x7f0d0022, so an id cannot be worked out
 * from a field's position in this list.
 */
public final class R$layout {
    /**
     * Entry index 1 of the layout type, in the same package and type bytes as every other field
     * here.
     */
    public static final int abc_action_bar_title_item = 0x7f0d0001;
    public static final int abc_action_bar_up_container = 0x7f0d0002;
    public static final int abc_action_menu_item_layout = 0x7f0d0003;
    public static final int abc_action_menu_layout = 0x7f0d0004;
    public static final int abc_action_mode_bar = 0x7f0d0005;
    public static final int abc_action_mode_close_item_material = 0x7f0d0006;
    public static final int abc_activity_chooser_view = 0x7f0d0007;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0009;
    public static final int abc_alert_dialog_material = 0x7f0d000a;
    public static final int abc_alert_dialog_title_material = 0x7f0d000b;
    public static final int abc_cascading_menu_item_layout = 0x7f0d000c;
    public static final int abc_dialog_title_material = 0x7f0d000d;
    public static final int abc_expanded_menu_layout = 0x7f0d000e;
    public static final int abc_list_menu_item_checkbox = 0x7f0d000f;
    public static final int abc_list_menu_item_icon = 0x7f0d0010;
    public static final int abc_list_menu_item_layout = 0x7f0d0011;
    public static final int abc_list_menu_item_radio = 0x7f0d0012;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d0013;
    public static final int abc_popup_menu_item_layout = 0x7f0d0014;
    public static final int abc_screen_content_include = 0x7f0d0015;
    public static final int abc_screen_simple = 0x7f0d0016;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0017;
    public static final int abc_screen_toolbar = 0x7f0d0018;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0019;
    public static final int abc_search_view = 0x7f0d001a;
    public static final int abc_select_dialog_material = 0x7f0d001b;
    public static final int abc_tooltip = 0x7f0d001c;
    public static final int activity_webview = 0x7f0d0022;
    public static final int com_mixpanel_android_activity_notification_full = 0x7f0d0024;
    public static final int com_mixpanel_android_activity_notification_mini = 0x7f0d0025;
    public static final int commonbase_activity_smart_refresh_and_recycler_view = 0x7f0d0026;
    public static final int commonbase_dialog_progress_bar_layout = 0x7f0d0027;
    public static final int commonbase_rececler_item_empty = 0x7f0d0028;
    public static final int commonbusiness_activity_pdf_view = 0x7f0d0029;
    public static final int commonbusiness_activity_web_view = 0x7f0d002a;
    public static final int custom_dialog = 0x7f0d005e;
    public static final int design_bottom_navigation_item = 0x7f0d0061;
    public static final int design_bottom_sheet_dialog = 0x7f0d0062;
    public static final int design_layout_snackbar = 0x7f0d0063;
    public static final int design_layout_snackbar_include = 0x7f0d0064;
    public static final int design_layout_tab_icon = 0x7f0d0065;
    public static final int design_layout_tab_text = 0x7f0d0066;
    public static final int design_menu_item_action_area = 0x7f0d0067;
    public static final int design_navigation_item = 0x7f0d0068;
    public static final int design_navigation_item_header = 0x7f0d0069;
    public static final int design_navigation_item_separator = 0x7f0d006a;
    public static final int design_navigation_item_subheader = 0x7f0d006b;
    public static final int design_navigation_menu = 0x7f0d006c;
    public static final int design_navigation_menu_item = 0x7f0d006d;
    public static final int design_text_input_end_icon = 0x7f0d006e;
    public static final int design_text_input_start_icon = 0x7f0d006f;
    public static final int layout_list = 0x7f0d00c6;
    public static final int layout_refresh_recycler = 0x7f0d00c7;
    public static final int loading_layout_default_error = 0x7f0d00cf;
    public static final int loading_layout_default_loading = 0x7f0d00d0;
    /**
     * These six are declared without a value and read at runtime, so they cannot be used as switch
     * case labels, which need constant expressions. Their values, 0x7f0d00d1 to 0x7f0d00d6, fill
     * the slots between loading_layout_default_loading (0x7f0d00d0) and mtrl_alert_dialog
     * (0x7f0d00d7). Each must stay distinct from every other id in this class.
     */
    public static final int login_activity_agency_login;
    public static final int login_activity_agency_login_phone_checked;
    public static final int login_activity_failure;
    public static final int login_activity_login;
    public static final int login_activity_login_phone_checked;
    public static final int login_activity_login_phone_checked_get_code;
    /**
     * The sequence picks up right after the last login layout, entry 0xd6.
     */
    public static final int mtrl_alert_dialog = 0x7f0d00d7;
    public static final int mtrl_alert_dialog_actions = 0x7f0d00d8;
    public static final int mtrl_alert_dialog_title = 0x7f0d00d9;
    public static final int mtrl_alert_select_dialog_item = 0x7f0d00da;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d00db;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d00dc;
    public static final int mtrl_calendar_day = 0x7f0d00dd;
    public static final int mtrl_calendar_day_of_week = 0x7f0d00de;
    public static final int mtrl_calendar_days_of_week = 0x7f0d00df;
    public static final int mtrl_calendar_horizontal = 0x7f0d00e0;
    public static final int mtrl_calendar_month = 0x7f0d00e1;
    public static final int mtrl_calendar_month_labeled = 0x7f0d00e2;
    public static final int mtrl_calendar_month_navigation = 0x7f0d00e3;
    public static final int mtrl_calendar_months = 0x7f0d00e4;
    public static final int mtrl_calendar_vertical = 0x7f0d00e5;
    public static final int mtrl_calendar_year = 0x7f0d00e6;
    public static final int mtrl_layout_snackbar = 0x7f0d00e7;
    public static final int mtrl_layout_snackbar_include = 0x7f0d00e8;
    public static final int mtrl_picker_actions = 0x7f0d00e9;
    public static final int mtrl_picker_dialog = 0x7f0d00ea;
    public static final int mtrl_picker_fullscreen = 0x7f0d00eb;
    public static final int mtrl_picker_header_dialog = 0x7f0d00ec;
    public static final int mtrl_picker_header_fullscreen = 0x7f0d00ed;
    public static final int mtrl_picker_header_selection_text = 0x7f0d00ee;
    public static final int mtrl_picker_header_title_text = 0x7f0d00ef;
    public static final int mtrl_picker_header_toggle = 0x7f0d00f0;
    public static final int mtrl_picker_text_input_date = 0x7f0d00f1;
    public static final int mtrl_picker_text_input_date_range = 0x7f0d00f2;
    public static final int notification_action = 0x7f0d00f3;
    public static final int notification_action_tombstone = 0x7f0d00f4;
    public static final int notification_media_action = 0x7f0d00f5;
    public static final int notification_media_cancel_action = 0x7f0d00f6;
    public static final int notification_template_big_media = 0x7f0d00f7;
    public static final int notification_template_big_media_custom = 0x7f0d00f8;
    public static final int notification_template_big_media_narrow = 0x7f0d00f9;
    public static final int notification_template_big_media_narrow_custom = 0x7f0d00fa;
    public static final int notification_template_custom_big = 0x7f0d00fb;
    public static final int notification_template_icon_group = 0x7f0d00fc;
    public static final int notification_template_lines_media = 0x7f0d00fd;
    public static final int notification_template_media = 0x7f0d00fe;
    public static final int notification_template_media_custom = 0x7f0d00ff;
    public static final int notification_template_part_chronometer = 0x7f0d0100;
    public static final int notification_template_part_time = 0x7f0d0101;
    public static final int overlay_error = 0x7f0d0102;
    public static final int overlay_loading = 0x7f0d0103;
    public static final int pager_navigator_layout = 0x7f0d0104;
    public static final int pager_navigator_layout_no_scroll = 0x7f0d0105;
    public static final int popups_dialog = 0x7f0d0108;
    public static final int popups_loading = 0x7f0d0109;
    public static final int select_dialog_item_material = 0x7f0d011e;
    public static final int select_dialog_multichoice_material = 0x7f0d011f;
    public static final int select_dialog_singlechoice_material = 0x7f0d0120;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d0121;
    public static final int test_action_chip = 0x7f0d0122;
    public static final int test_design_checkbox = 0x7f0d0123;
    public static final int test_reflow_chipgroup = 0x7f0d0124;
    public static final int test_toolbar = 0x7f0d0125;
    public static final int test_toolbar_custom_background = 0x7f0d0126;
    public static final int test_toolbar_elevation = 0x7f0d0127;
    public static final int test_toolbar_surface = 0x7f0d0128;
    public static final int text_view_with_line_height_from_appearance = 0x7f0d0129;
    public static final int text_view_with_line_height_from_layout = 0x7f0d012a;
    public static final int text_view_with_line_height_from_style = 0x7f0d012b;
    public static final int text_view_with_theme_line_height = 0x7f0d012c;
    public static final int text_view_without_line_height = 0x7f0d012d;

    // Assigned here so these ids are not compile-time constants
    static {
        // Each blank final must be assigned exactly once in this block, or the class fails to
        // compile. Moving a value up into its declaration makes it a compile-time constant again.
        // Callers would then inline the number and keep the old value after this class changes,
        // until they are recompiled.
        login_activity_agency_login = 0x7f0d00d1;
        login_activity_agency_login_phone_checked = 0x7f0d00d2;
        login_activity_failure = 0x7f0d00d3;
        login_activity_login = 0x7f0d00d4;
        login_activity_login_phone_checked = 0x7f0d00d5;
        login_activity_login_phone_checked_get_code = 0x7f0d00d6;
    }
}
