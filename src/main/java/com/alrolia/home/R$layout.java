package com.alrolia.home;

/**
 * Holds the layout resource IDs for this package. Java compiles the nested class R.layout under
 * the file name R$layout, and code refers to each entry as R.layout.name. Each value is a key into
 * the app's packaged resource table, passed to calls such as setContentView or
 * LayoutInflater.inflate. The fields are static final int constants, so the compiler copies their
 * values into every class that reads them. A changed value reaches only callers that are
 * recompiled against it; older callers keep the previous number.
 */
public final class R$layout {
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
