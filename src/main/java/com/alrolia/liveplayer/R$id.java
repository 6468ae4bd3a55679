package com.alrolia.liveplayer;

/**
 * View and tag IDs for this package, with type byte 0x0a. For example, 0x7f0a0196 is package 0x7f,
 * type 0x0a, entry 0x0196. They are passed to findViewById and used as keys for View.setTag(int,
 * Object). setTag rejects keys whose top byte is below 2; the 0x7f top byte of every value here
 * passes that check. The same integer may name a view in one layout and a tag key elsewhere, so
 * every value in this class must stay unique.
 */
public final class R$id {
    /**
     * Uppercase names come first, followed by lowercase names, and the ID values follow that same
     * ordering.
     */
    public static final int BOTTOM_END                   = 0x7f0a0001;
    public static final int BOTTOM_START                 = 0x7f0a0002;
    public static final int FixedBehind                  = 0x7f0a0005;
    public static final int FixedFront                   = 0x7f0a0006;
    public static final int MatchLayout                  = 0x7f0a0008;
    public static final int Scale                        = 0x7f0a000b;
    public static final int TOP_END                      = 0x7f0a000c;
    public static final int TOP_START                    = 0x7f0a000d;
    public static final int Translate                    = 0x7f0a000e;
    public static final int accessibility_action_clickable_span = 0x7f0a0039;
    /**
     * The names sort as strings, so _10 through _19 come between _1 and _2, and the values follow
     * that string order. For example, _1 is 0x7f0a003b, _10 is 0x7f0a003c and _2 is 0x7f0a0046.
     * Never compute a custom action's ID from its numeric suffix by adding to the _0 value.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a003a;
    public static final int accessibility_custom_action_1 = 0x7f0a003b;
    public static final int accessibility_custom_action_10 = 0x7f0a003c;
    public static final int accessibility_custom_action_11 = 0x7f0a003d;
    public static final int accessibility_custom_action_12 = 0x7f0a003e;
    public static final int accessibility_custom_action_13 = 0x7f0a003f;
    public static final int accessibility_custom_action_14 = 0x7f0a0040;
    public static final int accessibility_custom_action_15 = 0x7f0a0041;
    public static final int accessibility_custom_action_16 = 0x7f0a0042;
    public static final int accessibility_custom_action_17 = 0x7f0a0043;
    public static final int accessibility_custom_action_18 = 0x7f0a0044;
    public static final int accessibility_custom_action_19 = 0x7f0a0045;
    /**
     * _2 is 0x7f0a0046, ten entries past _1 (0x7f0a003b), because _10 through _19 sort between
     * them.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0046;
    public static final int accessibility_custom_action_20 = 0x7f0a0047;
    public static final int accessibility_custom_action_21 = 0x7f0a0048;
    public static final int accessibility_custom_action_22 = 0x7f0a0049;
    public static final int accessibility_custom_action_23 = 0x7f0a004a;
    public static final int accessibility_custom_action_24 = 0x7f0a004b;
    public static final int accessibility_custom_action_25 = 0x7f0a004c;
    public static final int accessibility_custom_action_26 = 0x7f0a004d;
    public static final int accessibility_custom_action_27 = 0x7f0a004e;
    public static final int accessibility_custom_action_28 = 0x7f0a004f;
    public static final int accessibility_custom_action_29 = 0x7f0a0050;
    /**
     * _3 is 0x7f0a0051, after _29 and before _30.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0051;
    public static final int accessibility_custom_action_30 = 0x7f0a0052;
    public static final int accessibility_custom_action_31 = 0x7f0a0053;
    public static final int accessibility_custom_action_4 = 0x7f0a0054;
    public static final int accessibility_custom_action_5 = 0x7f0a0055;
    public static final int accessibility_custom_action_6 = 0x7f0a0056;
    public static final int accessibility_custom_action_7 = 0x7f0a0057;
    public static final int accessibility_custom_action_8 = 0x7f0a0058;
    public static final int accessibility_custom_action_9 = 0x7f0a0059;
    public static final int action0                      = 0x7f0a005b;
    public static final int action_bar                   = 0x7f0a005f;
    public static final int action_bar_activity_content  = 0x7f0a0060;
    public static final int action_bar_container         = 0x7f0a0061;
    public static final int action_bar_root              = 0x7f0a0062;
    public static final int action_bar_spinner           = 0x7f0a0063;
    public static final int action_bar_subtitle          = 0x7f0a0064;
    public static final int action_bar_title             = 0x7f0a0065;
    public static final int action_container             = 0x7f0a0068;
    public static final int action_context_bar           = 0x7f0a0069;
    public static final int action_divider               = 0x7f0a006b;
    public static final int action_image                 = 0x7f0a0072;
    public static final int action_menu_divider          = 0x7f0a0077;
    public static final int action_menu_presenter        = 0x7f0a0078;
    public static final int action_mode_bar              = 0x7f0a0079;
    public static final int action_mode_bar_stub         = 0x7f0a007a;
    public static final int action_mode_close_button     = 0x7f0a007b;
    public static final int action_text                  = 0x7f0a0087;
    public static final int actions                      = 0x7f0a008b;
    public static final int activity_chooser_view_content = 0x7f0a008c;
    public static final int add                          = 0x7f0a008d;
    public static final int alertTitle                   = 0x7f0a008e;
    public static final int always                       = 0x7f0a0090;
    public static final int async                        = 0x7f0a0098;
    public static final int auto                         = 0x7f0a009a;
    public static final int beginning                    = 0x7f0a00a3;
    public static final int blocking                     = 0x7f0a00a4;
    public static final int bottom                       = 0x7f0a00a6;
    public static final int buttonPanel                  = 0x7f0a00ae;
    public static final int cancel_action                = 0x7f0a00af;
    public static final int cancel_button                = 0x7f0a00b0;
    public static final int center                       = 0x7f0a00ba;
    public static final int checkbox                     = 0x7f0a00c4;
    public static final int checked                      = 0x7f0a00c5;
    public static final int chip                         = 0x7f0a00c6;
    public static final int chip_group                   = 0x7f0a00c7;
    public static final int chronometer                  = 0x7f0a00c8;
    public static final int clear_text                   = 0x7f0a00c9;
    public static final int collapseActionView           = 0x7f0a00d2;
    public static final int com_mixpanel_android_button_exit_wrapper = 0x7f0a00d3;
    public static final int com_mixpanel_android_image_close = 0x7f0a00d4;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 0x7f0a00d5;
    public static final int com_mixpanel_android_notification_button = 0x7f0a00d6;
    public static final int com_mixpanel_android_notification_gradient = 0x7f0a00d7;
    public static final int com_mixpanel_android_notification_image = 0x7f0a00d8;
    public static final int com_mixpanel_android_notification_second_button = 0x7f0a00d9;
    public static final int com_mixpanel_android_notification_subtext = 0x7f0a00da;
    public static final int com_mixpanel_android_notification_title = 0x7f0a00db;
    public static final int confirm_button               = 0x7f0a00df;
    public static final int container                    = 0x7f0a00e0;
    public static final int content                      = 0x7f0a00e3;
    public static final int contentPanel                 = 0x7f0a00e4;
    public static final int coordinator                  = 0x7f0a00e7;
    public static final int custom                       = 0x7f0a00ef;
    public static final int customPanel                  = 0x7f0a00f0;
    public static final int cut                          = 0x7f0a00f1;
    public static final int date_picker_actions          = 0x7f0a00f2;
    public static final int decor_content_parent         = 0x7f0a00f4;
    public static final int default_activity_button      = 0x7f0a00f5;
    public static final int design_bottom_sheet          = 0x7f0a00f9;
    public static final int design_menu_item_action_area = 0x7f0a00fa;
    public static final int design_menu_item_action_area_stub = 0x7f0a00fb;
    public static final int design_menu_item_text        = 0x7f0a00fc;
    public static final int design_navigation_view       = 0x7f0a00fd;
    public static final int dialog_button                = 0x7f0a00ff;
    public static final int disableHome                  = 0x7f0a0106;
    public static final int divider_button               = 0x7f0a010c;
    public static final int divider_content              = 0x7f0a010d;
    public static final int dropdown_menu                = 0x7f0a010f;
    public static final int edit_query                   = 0x7f0a0112;
    public static final int end                          = 0x7f0a011b;
    public static final int end_padder                   = 0x7f0a011c;
    public static final int expand_activities_button     = 0x7f0a012d;
    public static final int expanded_menu                = 0x7f0a012e;
    public static final int fade                         = 0x7f0a0132;
    public static final int fill                         = 0x7f0a0133;
    public static final int filled                       = 0x7f0a0136;
    public static final int filter_chip                  = 0x7f0a0137;
    public static final int fixed                        = 0x7f0a013b;
    public static final int forever                      = 0x7f0a0140;
    public static final int ghost_view                   = 0x7f0a0146;
    public static final int ghost_view_holder            = 0x7f0a0147;
    /**
     * This ID serves as a tag key, so it must stay a resource-style value with a top byte of 2 or
     * more for View.setTag(int, Object) to accept it.
     */
    public static final int glide_custom_view_target_tag = 0x7f0a0148;
    public static final int gone                         = 0x7f0a014c;
    public static final int group_divider                = 0x7f0a0154;
    public static final int home                         = 0x7f0a0161;
    public static final int homeAsUp                     = 0x7f0a0162;
    public static final int icon                         = 0x7f0a0164;
    public static final int icon_group                   = 0x7f0a0168;
    public static final int ifRoom                       = 0x7f0a016c;
    public static final int image                        = 0x7f0a016e;
    public static final int indicator_container          = 0x7f0a0177;
    public static final int info                         = 0x7f0a0178;
    public static final int invisible                    = 0x7f0a017b;
    public static final int italic                       = 0x7f0a017c;
    public static final int item_touch_helper_previous_elevation = 0x7f0a017d;
    /**
     * This is a blank final set in the static block below, so it is not a compile-time constant.
     * Click handlers that switch on view.getId() cannot use it as a case label and must test it
     * with if/else. Each read fetches the field at run time rather than using an inlined copy.
     */
    public static final int iv_full_screen;
    /**
     * This is a blank final set in the static block. Compare view IDs against it with if/else, not
     * a switch case.
     */
    public static final int iv_icon;
    public static final int iv_load_icon                 = 0x7f0a0195;
    public static final int iv_loading                   = 0x7f0a0196;
    /**
     * This is a blank final set in the static block, so it cannot be a switch case label or an
     * annotation value.
     */
    public static final int iv_nav_back;
    public static final int labeled                      = 0x7f0a01b0;
    public static final int largeLabel                   = 0x7f0a01b1;
    public static final int left                         = 0x7f0a01da;
    public static final int level_1                      = 0x7f0a01e5;
    public static final int level_2                      = 0x7f0a01e6;
    public static final int level_3                      = 0x7f0a01e7;
    public static final int line1                        = 0x7f0a01e9;
    public static final int line3                        = 0x7f0a01ea;
    public static final int listMode                     = 0x7f0a01eb;
    public static final int list_item                    = 0x7f0a01ec;
    /**
     * This is a blank final set in the static block, so it is read at run time and cannot appear
     * in a case label.
     */
    public static final int ll_tips;
    public static final int loading_icon                 = 0x7f0a020f;
    public static final int loading_info                 = 0x7f0a0210;
    public static final int loading_negative             = 0x7f0a0211;
    public static final int loading_positive             = 0x7f0a0212;
    public static final int masked                       = 0x7f0a0219;
    public static final int media_actions                = 0x7f0a021e;
    public static final int message                      = 0x7f0a0221;
    public static final int middle                       = 0x7f0a0223;
    public static final int mini                         = 0x7f0a0226;
    public static final int month_grid                   = 0x7f0a022c;
    public static final int month_navigation_bar         = 0x7f0a022d;
    public static final int month_navigation_fragment_toggle = 0x7f0a022e;
    public static final int month_navigation_next        = 0x7f0a022f;
    public static final int month_navigation_previous    = 0x7f0a0230;
    public static final int month_title                 = 0x7f0a0231;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0232;
    public static final int mtrl_calendar_days_of_week   = 0x7f0a0233;
    public static final int mtrl_calendar_frame          = 0x7f0a0234;
    public static final int mtrl_calendar_main_pane      = 0x7f0a0235;
    public static final int mtrl_calendar_months         = 0x7f0a0236;
    public static final int mtrl_calendar_selection_frame = 0x7f0a0237;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0238;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0239;
    public static final int mtrl_card_checked_layer_id   = 0x7f0a023a;
    public static final int mtrl_child_content_container = 0x7f0a023b;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a023c;
    public static final int mtrl_picker_fullscreen       = 0x7f0a023d;
    public static final int mtrl_picker_header           = 0x7f0a023e;
    public static final int mtrl_picker_header_selection_text = 0x7f0a023f;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0240;
    public static final int mtrl_picker_header_toggle    = 0x7f0a0241;
    public static final int mtrl_picker_text_input_date  = 0x7f0a0242;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a0243;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a0244;
    public static final int mtrl_picker_title_text       = 0x7f0a0245;
    public static final int multiply                     = 0x7f0a0247;
    public static final int navigation_header_container  = 0x7f0a0249;
    public static final int never                        = 0x7f0a024a;
    public static final int none                         = 0x7f0a024c;
    public static final int normal                       = 0x7f0a024d;
    public static final int notification_background      = 0x7f0a024e;
    public static final int notification_main_column     = 0x7f0a024f;
    public static final int notification_main_column_container = 0x7f0a0250;
    public static final int off                          = 0x7f0a0251;
    public static final int on                           = 0x7f0a0252;
    public static final int outline                      = 0x7f0a025a;
    public static final int overlay                      = 0x7f0a025c;
    public static final int packed                       = 0x7f0a025d;
    public static final int parallax                     = 0x7f0a025f;
    public static final int parent                       = 0x7f0a0260;
    public static final int parentPanel                  = 0x7f0a0261;
    public static final int parent_matrix                = 0x7f0a0262;
    public static final int password_toggle              = 0x7f0a0263;
    public static final int percent                      = 0x7f0a0267;
    public static final int pin                          = 0x7f0a0269;
    public static final int progress_bar                 = 0x7f0a0270;
    public static final int progress_circular            = 0x7f0a0271;
    public static final int progress_horizontal          = 0x7f0a0272;
    public static final int radio                        = 0x7f0a0277;
    public static final int recycler                     = 0x7f0a0286;
    public static final int refresh                      = 0x7f0a028d;
    public static final int right                        = 0x7f0a0293;
    public static final int right_icon                   = 0x7f0a0295;
    public static final int right_side                   = 0x7f0a0296;
    public static final int rl_bottom_tool_bar           = 0x7f0a0298;
    public static final int rl_top_tool_bar              = 0x7f0a02a9;
    public static final int rounded                      = 0x7f0a02ae;
    public static final int save_non_transition_alpha    = 0x7f0a02bb;
    public static final int save_overlay_view            = 0x7f0a02bc;
    public static final int scale                        = 0x7f0a02be;
    /**
     * This is a blank final set in the static block. Code that dispatches on view IDs must use
     * if/else for it.
     */
    public static final int sb_progress;
    public static final int screen                       = 0x7f0a02c4;
    public static final int scrollIndicatorDown          = 0x7f0a02c6;
    public static final int scrollIndicatorUp            = 0x7f0a02c7;
    public static final int scrollView                   = 0x7f0a02c8;
    public static final int scroll_view                  = 0x7f0a02c9;
    public static final int scrollable                   = 0x7f0a02ca;
    public static final int search_badge                 = 0x7f0a02cb;
    public static final int search_bar                   = 0x7f0a02cc;
    public static final int search_button                = 0x7f0a02cd;
    public static final int search_close_btn             = 0x7f0a02ce;
    public static final int search_edit_frame            = 0x7f0a02cf;
    public static final int search_go_btn                = 0x7f0a02d0;
    public static final int search_mag_icon              = 0x7f0a02d1;
    public static final int search_plate                 = 0x7f0a02d2;
    public static final int search_src_text              = 0x7f0a02d3;
    public static final int search_voice_btn             = 0x7f0a02d4;
    public static final int select_dialog_listview       = 0x7f0a02d8;
    public static final int selected                     = 0x7f0a02d9;
    public static final int shortcut                     = 0x7f0a02de;
    public static final int showCustom                   = 0x7f0a02df;
    public static final int showHome                     = 0x7f0a02e0;
    public static final int showTitle                    = 0x7f0a02e1;
    public static final int slide                        = 0x7f0a02e9;
    public static final int smallLabel                   = 0x7f0a02ea;
    public static final int snackbar_action              = 0x7f0a02ed;
    public static final int snackbar_text                = 0x7f0a02ee;
    public static final int spacer                       = 0x7f0a02f5;
    public static final int split_action_bar             = 0x7f0a02ff;
    public static final int spread                       = 0x7f0a0300;
    public static final int spread_inside                = 0x7f0a0301;
    public static final int src_atop                     = 0x7f0a0302;
    public static final int src_in                       = 0x7f0a0303;
    public static final int src_over                     = 0x7f0a0304;
    public static final int standard                     = 0x7f0a0305;
    public static final int start                        = 0x7f0a0308;
    public static final int status_bar_latest_event_content = 0x7f0a030d;
    public static final int stretch                      = 0x7f0a0310;
    public static final int submenuarrow                 = 0x7f0a0317;
    public static final int submit_area                  = 0x7f0a0318;
    public static final int tabMode                      = 0x7f0a0320;
    /**
     * This ID is a tag key, not a view ID; it is stored with setTag(int, Object) and must not be
     * reused as a view's android:id value.
     */
    public static final int tag_accessibility_actions     = 0x7f0a0322;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0323;
    public static final int tag_accessibility_heading    = 0x7f0a0324;
    public static final int tag_accessibility_pane_title = 0x7f0a0325;
    public static final int tag_eye_protector_overlay    = 0x7f0a0326;
    public static final int tag_overlay_view             = 0x7f0a0327;
    public static final int tag_screen_reader_focusable  = 0x7f0a0328;
    public static final int tag_transition_group         = 0x7f0a0329;
    public static final int tag_unhandled_key_event_manager = 0x7f0a032a;
    public static final int tag_unhandled_key_listeners  = 0x7f0a032b;
    public static final int test_checkbox_android_button_tint = 0x7f0a032f;
    public static final int test_checkbox_app_button_tint = 0x7f0a0330;
    public static final int text                         = 0x7f0a0331;
    public static final int text2                        = 0x7f0a0332;
    public static final int textSpacerNoButtons          = 0x7f0a0334;
    public static final int textSpacerNoTitle            = 0x7f0a0335;
    public static final int text_input_end_icon          = 0x7f0a0338;
    public static final int text_input_start_icon        = 0x7f0a0339;
    public static final int textinput_counter            = 0x7f0a033c;
    public static final int textinput_error              = 0x7f0a033d;
    public static final int textinput_helper_text        = 0x7f0a033e;
    public static final int time                         = 0x7f0a0341;
    public static final int title                        = 0x7f0a0345;
    public static final int titleDividerNoCustom         = 0x7f0a0346;
    public static final int title_container             = 0x7f0a0347;
    public static final int title_template               = 0x7f0a0348;
    public static final int toolbar_id                   = 0x7f0a034a;
    public static final int top                          = 0x7f0a034d;
    public static final int topPanel                     = 0x7f0a034f;
    public static final int touch_outside                = 0x7f0a0353;
    public static final int transition_current_scene     = 0x7f0a0354;
    public static final int transition_layout_save       = 0x7f0a0355;
    public static final int transition_position          = 0x7f0a0356;
    public static final int transition_scene_layoutid_cache = 0x7f0a0357;
    public static final int transition_transform         = 0x7f0a0358;
    public static final int tv_content                   = 0x7f0a0382;
    public static final int tv_load_percent              = 0x7f0a03a8;
    /**
     * This is a blank final set in the static block, so it cannot be a switch case label.
     */
    public static final int tv_msg;
    /**
     * This is a blank final set in the static block, so it is not inlined into callers.
     */
    public static final int tv_nav_title1;
    /**
     * This is a blank final set in the static block, so it cannot be a switch case label.
     */
    public static final int tv_nav_title2;
    public static final int tv_negative                  = 0x7f0a03b4;
    public static final int tv_operation                 = 0x7f0a03b8;
    public static final int tv_positive                  = 0x7f0a03c1;
    public static final int tv_title                     = 0x7f0a03e0;
    public static final int unchecked                    = 0x7f0a03f6;
    public static final int uniform                      = 0x7f0a03f7;
    public static final int unlabeled                    = 0x7f0a03f8;
    public static final int up                           = 0x7f0a03f9;
    public static final int useLogo                      = 0x7f0a03fa;
    public static final int view_offset_helper           = 0x7f0a041c;
    public static final int visible                      = 0x7f0a0420;
    public static final int web_view                     = 0x7f0a0427;
    public static final int withText                     = 0x7f0a0429;
    public static final int wrap                         = 0x7f0a042a;
    public static final int wrap_content                 = 0x7f0a042b;

    static {
        // Each blank final declared above must be assigned exactly once here; leaving one out or
        // assigning it twice is a compile error. iv_full_screen (0x7f0a0191) and iv_icon
        // (0x7f0a0193) fall just before iv_load_icon (0x7f0a0195).
        iv_full_screen = 0x7f0a0191;
        iv_icon        = 0x7f0a0193;
        // 0x7f0a019a comes after iv_loading (0x7f0a0196). Values within the 0x7f0a range need not
        // be adjacent, only unique.
        iv_nav_back    = 0x7f0a019a;
        // 0x7f0a0207 comes before loading_icon (0x7f0a020f), which matches the alphabetical place
        // of ll_tips.
        ll_tips        = 0x7f0a0207;
        // 0x7f0a02bd sits between save_overlay_view (0x7f0a02bc) and scale (0x7f0a02be).
        sb_progress    = 0x7f0a02bd;
        // tv_msg is 0x7f0a03ad. tv_nav_title1 and tv_nav_title2 are 0x7f0a03b2 and 0x7f0a03b3,
        // just before tv_negative (0x7f0a03b4).
        tv_msg         = 0x7f0a03ad;
        tv_nav_title1  = 0x7f0a03b2;
        tv_nav_title2  = 0x7f0a03b3;
    }
}
