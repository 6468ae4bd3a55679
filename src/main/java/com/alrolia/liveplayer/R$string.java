package com.alrolia.liveplayer;

/**
 * String resource IDs with type byte 0x11, read through getString or setText(int). For example,
 * 0x7f1100b1 is package 0x7f, type 0x11, entry 0x00b1. An ID missing from the packaged table makes
 * getString throw Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Uppercase names come first and hold the lowest entries, 0x0000 through 0x0008.
     */
    public static final int FRIENDLY_SHARE_AUTH_DENIED              = 0x7f110000;
    public static final int FRIENDLY_SHARE_CANCEL                   = 0x7f110001;
    public static final int FRIENDLY_SHARE_FAILURE                  = 0x7f110002;
    public static final int FRIENDLY_SHARE_SUCCESS                  = 0x7f110003;
    public static final int FRIENDLY_SHARE_UNINSTALLED_WECHAT_SESSION = 0x7f110004;
    public static final int FRIENDLY_SHARE_UNSUPPORTED              = 0x7f110005;
    public static final int FRIENDLY_UNINSTALLED_SHARE_TYPE         = 0x7f110006;
    public static final int FRIENDLY_UNSUPPORTED_SHARE_DATA         = 0x7f110007;
    public static final int FRIENDLY_UNSUPPORTED_SHARE_TYPE         = 0x7f110008;
    public static final int abc_action_bar_home_description         = 0x7f110009;
    public static final int abc_action_bar_up_description          = 0x7f11000a;
    public static final int abc_action_menu_overflow_description    = 0x7f11000b;
    public static final int abc_action_mode_done                  = 0x7f11000c;
    public static final int abc_activity_chooser_view_see_all      = 0x7f11000d;
    public static final int abc_activitychooserview_choose_application = 0x7f11000e;
    public static final int abc_capital_off                       = 0x7f11000f;
    public static final int abc_capital_on                       = 0x7f110010;
    public static final int abc_menu_alt_shortcut_label           = 0x7f110011;
    public static final int abc_menu_ctrl_shortcut_label          = 0x7f110012;
    public static final int abc_menu_delete_shortcut_label         = 0x7f110013;
    public static final int abc_menu_enter_shortcut_label         = 0x7f110014;
    public static final int abc_menu_function_shortcut_label       = 0x7f110015;
    public static final int abc_menu_meta_shortcut_label          = 0x7f110016;
    public static final int abc_menu_shift_shortcut_label         = 0x7f110017;
    public static final int abc_menu_space_shortcut_label         = 0x7f110018;
    public static final int abc_menu_sym_shortcut_label           = 0x7f110019;
    public static final int abc_prepend_shortcut_label             = 0x7f11001a;
    public static final int abc_search_hint                       = 0x7f11001b;
    public static final int abc_searchview_description_clear      = 0x7f11001c;
    public static final int abc_searchview_description_query      = 0x7f11001d;
    public static final int abc_searchview_description_search       = 0x7f11001e;
    public static final int abc_searchview_description_submit       = 0x7f11001f;
    public static final int abc_searchview_description_voice       = 0x7f110020;
    public static final int abc_shareactionprovider_share_with     = 0x7f110021;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110022;
    public static final int abc_toolbar_collapse_description       = 0x7f110023;
    /**
     * Names differ here only by prefix, such as ajzbase_, app_, friendly_ and liveplayer_. Each
     * prefix resolves to its own string, so pick the one whose text is wanted.
     */
    public static final int ajzbase_app_name                        = 0x7f110025;
    public static final int ajzbase_crash_exception                = 0x7f110026;
    public static final int app_name                               = 0x7f110029;
    public static final int appbar_scrolling_view_behavior         = 0x7f11002b;
    public static final int bottom_sheet_behavior                 = 0x7f11002c;
    public static final int character_counter_content_description = 0x7f11002d;
    public static final int character_counter_overflowed_content_description = 0x7f11002e;
    public static final int character_counter_pattern              = 0x7f11002f;
    public static final int chip_text                             = 0x7f110030;
    public static final int clear_text_end_icon_content_description = 0x7f110031;
    public static final int close_page                            = 0x7f110032;
    public static final int com_mixpanel_android_close            = 0x7f110033;
    public static final int com_mixpanel_android_done            = 0x7f110034;
    public static final int com_mixpanel_android_exit            = 0x7f110035;
    public static final int com_mixpanel_android_logo            = 0x7f110036;
    public static final int com_mixpanel_android_notification_image = 0x7f110037;
    public static final int error_icon_content_description        = 0x7f110068;
    public static final int exposed_dropdown_menu_content_description = 0x7f11007f;
    public static final int fab_transformation_scrim_behavior      = 0x7f110080;
    public static final int fab_transformation_sheet_behavior    = 0x7f110081;
    public static final int friendly_app_name                    = 0x7f110084;
    public static final int hide_bottom_view_on_scroll_behavior  = 0x7f11009b;
    public static final int icon_content_description             = 0x7f1100ab;
    public static final int liveplayer_app_name                  = 0x7f1100b0;
    public static final int liveplayer_live_completion           = 0x7f1100b1;
    /**
     * This is a blank final set in the static block. getString gives the same result as with a
     * constant, but the field cannot be a switch case label or an annotation value.
     */
    public static final int liveplayer_live_error;
    /**
     * This is a blank final set in the static block, so it is read at run time, not inlined.
     */
    public static final int liveplayer_live_network;
    /**
     * This is a blank final set in the static block, so it cannot be a switch case label.
     */
    public static final int liveplayer_live_resource_error;
    /**
     * This is a blank final set in the static block, so it cannot be a switch case label.
     */
    public static final int liveplayer_live_service_lost;
    /**
     * 0x7f1100b6 follows the four values set in the static block (0x7f1100b2 through 0x7f1100b5),
     * and live_completion (0x7f1100b1) precedes them.
     */
    public static final int liveplayer_wifi_msg                  = 0x7f1100b6;
    public static final int mtrl_badge_numberless_content_description = 0x7f1100cc;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100cd;
    public static final int mtrl_exceed_max_badge_number_suffix  = 0x7f1100ce;
    public static final int mtrl_picker_a11y_next_month          = 0x7f1100cf;
    public static final int mtrl_picker_a11y_prev_month          = 0x7f1100d0;
    public static final int mtrl_picker_announce_current_selection = 0x7f1100d1;
    public static final int mtrl_picker_cancel                  = 0x7f1100d2;
    public static final int mtrl_picker_confirm                 = 0x7f1100d3;
    public static final int mtrl_picker_date_header_selected     = 0x7f1100d4;
    public static final int mtrl_picker_date_header_title        = 0x7f1100d5;
    public static final int mtrl_picker_date_header_unselected   = 0x7f1100d6;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1100d7;
    public static final int mtrl_picker_invalid_format           = 0x7f1100d8;
    public static final int mtrl_picker_invalid_format_example    = 0x7f1100d9;
    public static final int mtrl_picker_invalid_format_use       = 0x7f1100da;
    public static final int mtrl_picker_invalid_range           = 0x7f1100db;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1100dc;
    public static final int mtrl_picker_out_of_range             = 0x7f1100dd;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100de;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100df;
    public static final int mtrl_picker_range_header_selected    = 0x7f1100e0;
    public static final int mtrl_picker_range_header_title     = 0x7f1100e1;
    public static final int mtrl_picker_range_header_unselected = 0x7f1100e2;
    public static final int mtrl_picker_save                     = 0x7f1100e3;
    public static final int mtrl_picker_text_input_date_hint    = 0x7f1100e4;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100e5;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100e6;
    public static final int mtrl_picker_text_input_day_abbr      = 0x7f1100e7;
    public static final int mtrl_picker_text_input_month_abbr   = 0x7f1100e8;
    public static final int mtrl_picker_text_input_year_abbr    = 0x7f1100e9;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100ea;
    public static final int mtrl_picker_toggle_to_day_selection   = 0x7f1100eb;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100ec;
    public static final int mtrl_picker_toggle_to_year_selection  = 0x7f1100ed;
    public static final int password_toggle_content_description  = 0x7f1100ef;
    public static final int path_password_eye                    = 0x7f1100f0;
    public static final int path_password_eye_mask_strike_through = 0x7f1100f1;
    public static final int path_password_eye_mask_visible         = 0x7f1100f2;
    public static final int path_password_strike_through         = 0x7f1100f3;
    public static final int reloading                             = 0x7f110102;
    public static final int search_menu_title                     = 0x7f110106;
    public static final int simple_long                          = 0x7f110108;
    public static final int simple_sort                           = 0x7f110109;
    public static final int srl_component_falsify                 = 0x7f11010a;
    public static final int srl_content_empty                     = 0x7f11010b;
    public static final int srl_footer_failed                     = 0x7f11010c;
    public static final int srl_footer_finish                     = 0x7f11010d;
    public static final int srl_footer_loading                    = 0x7f11010e;
    public static final int srl_footer_nothing                    = 0x7f11010f;
    public static final int srl_footer_pulling                    = 0x7f110110;
    public static final int srl_footer_refreshing               = 0x7f110111;
    public static final int srl_footer_release                    = 0x7f110112;
    public static final int srl_header_failed                     = 0x7f110113;
    public static final int srl_header_finish                     = 0x7f110114;
    public static final int srl_header_loading                    = 0x7f110115;
    public static final int srl_header_pulling                   = 0x7f110116;
    public static final int srl_header_refreshing               = 0x7f110117;
    public static final int srl_header_release                    = 0x7f110118;
    public static final int srl_header_secondary                 = 0x7f110119;
    public static final int srl_header_update                     = 0x7f11011a;
    public static final int status_bar_notification_info_overflow = 0x7f11011d;

    static {
        // Each blank final above must be assigned exactly once here; leaving one out or assigning
        // it twice is a compile error. The four values run from 0x7f1100b2 to 0x7f1100b5 and fill
        // the space between live_completion and wifi_msg.
        liveplayer_live_error          = 0x7f1100b2;
        liveplayer_live_network        = 0x7f1100b3;
        liveplayer_live_resource_error = 0x7f1100b4;
        liveplayer_live_service_lost   = 0x7f1100b5;
    }
}
