package com.alrolia.examination;

/**
 * Each constant maps one view id name to one int. Names are case-sensitive, and every value must
 * stay unique, or two views would answer to the same lookup. The fields are compile-time
 * constants, so Java copies their values into any code that reads them. Changing a number here
 * does not update classes that were compiled against the old number.
 */
public final class R$id {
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
