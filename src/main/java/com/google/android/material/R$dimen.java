/*
 * Holds integer identifiers for dimension resources, with one public static final field per
 * resource name, so code can name a dimension through a compile-time constant instead of a string.
 * The class has no methods and no mutable state, and its private constructor keeps other classes
 * from creating an instance. The numbers rise strictly in the same order as the names sort
 * alphabetically. They fall into runs of consecutive values, and gaps separate the runs.
 */
package com.google.android.material;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. javac
 * copies such constants into every class that reads them. A number edited here therefore reaches
 * already compiled callers only after those callers are rebuilt. Because they are constant
 * expressions, these names can also serve as case labels in a switch over an int.
 */
public final class R$dimen {
   /**
    * The abc_ names open a gapless run of 78 fields, from 2131099649 up to 2131099726, a span of
    * 77. Inside this run, a name's position gives its number: the n-th entry, counting from zero,
    * equals 2131099649 plus n. For example, abc_action_bar_elevation_material is entry 5, so its
    * value is 2131099649 + 5 = 2131099654.
    */
   public static final int abc_action_bar_content_inset_material = 2131099649;
   public static final int abc_action_bar_content_inset_with_nav = 2131099650;
   public static final int abc_action_bar_default_height_material = 2131099651;
   public static final int abc_action_bar_default_padding_end_material = 2131099652;
   public static final int abc_action_bar_default_padding_start_material = 2131099653;
   public static final int abc_action_bar_elevation_material = 2131099654;
   public static final int abc_action_bar_icon_vertical_padding_material = 2131099655;
   public static final int abc_action_bar_overflow_padding_end_material = 2131099656;
   public static final int abc_action_bar_overflow_padding_start_material = 2131099657;
   public static final int abc_action_bar_stacked_max_height = 2131099658;
   public static final int abc_action_bar_stacked_tab_max_width = 2131099659;
   public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099660;
   public static final int abc_action_bar_subtitle_top_margin_material = 2131099661;
   public static final int abc_action_button_min_height_material = 2131099662;
   public static final int abc_action_button_min_width_material = 2131099663;
   public static final int abc_action_button_min_width_overflow_material = 2131099664;
   public static final int abc_alert_dialog_button_bar_height = 2131099665;
   public static final int abc_alert_dialog_button_dimen = 2131099666;
   public static final int abc_button_inset_horizontal_material = 2131099667;
   public static final int abc_button_inset_vertical_material = 2131099668;
   public static final int abc_button_padding_horizontal_material = 2131099669;
   public static final int abc_button_padding_vertical_material = 2131099670;
   public static final int abc_cascading_menus_min_smallest_width = 2131099671;
   /**
    * This name mixes camel case into an otherwise underscored identifier. Java names are
    * case-sensitive, so only this exact spelling compiles, and a lowercase variant would be an
    * unknown symbol.
    */
   public static final int abc_config_prefDialogWidth = 2131099672;
   public static final int abc_control_corner_material = 2131099673;
   public static final int abc_control_inset_material = 2131099674;
   public static final int abc_control_padding_material = 2131099675;
   public static final int abc_dialog_corner_radius_material = 2131099676;
   public static final int abc_dialog_fixed_height_major = 2131099677;
   public static final int abc_dialog_fixed_height_minor = 2131099678;
   public static final int abc_dialog_fixed_width_major = 2131099679;
   public static final int abc_dialog_fixed_width_minor = 2131099680;
   public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099681;
   public static final int abc_dialog_list_padding_top_no_title = 2131099682;
   public static final int abc_dialog_min_width_major = 2131099683;
   public static final int abc_dialog_min_width_minor = 2131099684;
   public static final int abc_dialog_padding_material = 2131099685;
   public static final int abc_dialog_padding_top_material = 2131099686;
   public static final int abc_dialog_title_divider_material = 2131099687;
   /**
    * These two names differ only in their last word and hold adjacent numbers, 2131099688 and
    * 2131099689. Both are plain ints, so the compiler cannot catch a slip from one field to the
    * other. A wrong choice still compiles and quietly reads the other resource.
    */
   public static final int abc_disabled_alpha_material_dark = 2131099688;
   public static final int abc_disabled_alpha_material_light = 2131099689;
   public static final int abc_dropdownitem_icon_width = 2131099690;
   public static final int abc_dropdownitem_text_padding_left = 2131099691;
   public static final int abc_dropdownitem_text_padding_right = 2131099692;
   public static final int abc_edit_text_inset_bottom_material = 2131099693;
   public static final int abc_edit_text_inset_horizontal_material = 2131099694;
   public static final int abc_edit_text_inset_top_material = 2131099695;
   /**
    * An identifier like this is only an int that is looked up at run time. Nothing in its type
    * says it belongs to the dimension category, so passing it where another kind of resource id is
    * expected is not rejected at compile time.
    */
   public static final int abc_floating_window_z = 2131099696;
   public static final int abc_list_item_height_large_material = 2131099697;
   public static final int abc_list_item_height_material = 2131099698;
   public static final int abc_list_item_height_small_material = 2131099699;
   public static final int abc_list_item_padding_horizontal_material = 2131099700;
   public static final int abc_panel_menu_list_width = 2131099701;
   public static final int abc_progress_bar_height_material = 2131099702;
   public static final int abc_search_view_preferred_height = 2131099703;
   public static final int abc_search_view_preferred_width = 2131099704;
   public static final int abc_seekbar_track_background_height_material = 2131099705;
   public static final int abc_seekbar_track_progress_height_material = 2131099706;
   public static final int abc_select_dialog_padding_start_material = 2131099707;
   public static final int abc_switch_padding = 2131099708;
   public static final int abc_text_size_body_1_material = 2131099709;
   public static final int abc_text_size_body_2_material = 2131099710;
   public static final int abc_text_size_button_material = 2131099711;
   public static final int abc_text_size_caption_material = 2131099712;
   public static final int abc_text_size_display_1_material = 2131099713;
   public static final int abc_text_size_display_2_material = 2131099714;
   public static final int abc_text_size_display_3_material = 2131099715;
   public static final int abc_text_size_display_4_material = 2131099716;
   public static final int abc_text_size_headline_material = 2131099717;
   public static final int abc_text_size_large_material = 2131099718;
   public static final int abc_text_size_medium_material = 2131099719;
   public static final int abc_text_size_menu_header_material = 2131099720;
   public static final int abc_text_size_menu_material = 2131099721;
   public static final int abc_text_size_small_material = 2131099722;
   public static final int abc_text_size_subhead_material = 2131099723;
   public static final int abc_text_size_subtitle_material_toolbar = 2131099724;
   public static final int abc_text_size_title_material = 2131099725;
   public static final int abc_text_size_title_material_toolbar = 2131099726;
   /**
    * action_bar_size, at 2131099727, ends the first run. The next field jumps to 2131099730, so no
    * field here holds 2131099728 or 2131099729. Code must not walk from one constant to the next
    * by adding one.
    */
   public static final int action_bar_size = 2131099727;
   /**
    * This single entry, 2131099730, sits between gaps. Ten numbers, 2131099731 through 2131099740,
    * are unused before the cardview_ group begins.
    */
   public static final int appcompat_dialog_background_inset = 2131099730;
   /**
    * The three cardview_ names take 2131099741 through 2131099743 without a break. A gap of 64
    * unused numbers follows, because the next field starts at 2131099808 and 2131099808 minus
    * 2131099743 is 65.
    */
   public static final int cardview_compat_inset_shadow = 2131099741;
   public static final int cardview_default_elevation = 2131099742;
   public static final int cardview_default_radius = 2131099743;
   /**
    * The compat_ names form a seven-entry run from 2131099808 to 2131099814. Five numbers,
    * 2131099815 through 2131099819, are skipped before default_dimension.
    */
   public static final int compat_button_inset_horizontal_material = 2131099808;
   public static final int compat_button_inset_vertical_material = 2131099809;
   public static final int compat_button_padding_horizontal_material = 2131099810;
   public static final int compat_button_padding_vertical_material = 2131099811;
   public static final int compat_control_corner_material = 2131099812;
   public static final int compat_notification_large_icon_max_height = 2131099813;
   public static final int compat_notification_large_icon_max_width = 2131099814;
   /**
    * default_dimension, at 2131099820, stands alone. No field holds 2131099821 or 2131099822, and
    * the design_ run begins at 2131099823.
    */
   public static final int default_dimension = 2131099820;
   /**
    * The design_ names form a gapless run of 46 fields, from 2131099823 to 2131099868, a span of
    * 45. Entry n, counting from zero, is 2131099823 plus n. For example, design_fab_size_mini is
    * entry 18, so its value is 2131099841.
    */
   public static final int design_appbar_elevation = 2131099823;
   public static final int design_bottom_navigation_active_item_max_width = 2131099824;
   public static final int design_bottom_navigation_active_item_min_width = 2131099825;
   public static final int design_bottom_navigation_active_text_size = 2131099826;
   public static final int design_bottom_navigation_elevation = 2131099827;
   public static final int design_bottom_navigation_height = 2131099828;
   public static final int design_bottom_navigation_icon_size = 2131099829;
   public static final int design_bottom_navigation_item_max_width = 2131099830;
   public static final int design_bottom_navigation_item_min_width = 2131099831;
   public static final int design_bottom_navigation_margin = 2131099832;
   public static final int design_bottom_navigation_shadow_height = 2131099833;
   public static final int design_bottom_navigation_text_size = 2131099834;
   public static final int design_bottom_sheet_elevation = 2131099835;
   public static final int design_bottom_sheet_modal_elevation = 2131099836;
   public static final int design_bottom_sheet_peek_height_min = 2131099837;
   public static final int design_fab_border_width = 2131099838;
   public static final int design_fab_elevation = 2131099839;
   public static final int design_fab_image_size = 2131099840;
   public static final int design_fab_size_mini = 2131099841;
   public static final int design_fab_size_normal = 2131099842;
   public static final int design_fab_translation_z_hovered_focused = 2131099843;
   public static final int design_fab_translation_z_pressed = 2131099844;
   public static final int design_navigation_elevation = 2131099845;
   public static final int design_navigation_icon_padding = 2131099846;
   public static final int design_navigation_icon_size = 2131099847;
   public static final int design_navigation_item_horizontal_padding = 2131099848;
   public static final int design_navigation_item_icon_padding = 2131099849;
   public static final int design_navigation_max_width = 2131099850;
   public static final int design_navigation_padding_bottom = 2131099851;
   public static final int design_navigation_separator_vertical_padding = 2131099852;
   public static final int design_snackbar_action_inline_max_width = 2131099853;
   /**
    * This name mentions alpha, yet like its neighbours the field holds only an int resource id.
    * What quantity the resource itself stores cannot be read from this class.
    */
   public static final int design_snackbar_action_text_color_alpha = 2131099854;
   public static final int design_snackbar_background_corner_radius = 2131099855;
   public static final int design_snackbar_elevation = 2131099856;
   public static final int design_snackbar_extra_spacing_horizontal = 2131099857;
   public static final int design_snackbar_max_width = 2131099858;
   public static final int design_snackbar_min_width = 2131099859;
   public static final int design_snackbar_padding_horizontal = 2131099860;
   public static final int design_snackbar_padding_vertical = 2131099861;
   public static final int design_snackbar_padding_vertical_2lines = 2131099862;
   public static final int design_snackbar_text_size = 2131099863;
   public static final int design_tab_max_width = 2131099864;
   public static final int design_tab_scrollable_min_width = 2131099865;
   public static final int design_tab_text_size = 2131099866;
   public static final int design_tab_text_size_2line = 2131099867;
   /**
    * This is the last design_ entry, at 2131099868. The number 2131099869 is skipped before the
    * disabled_alpha_ pair.
    */
   public static final int design_textinput_caption_translate_y = 2131099868;
   /**
    * This pair, 2131099870 and 2131099871, repeats the tail of the abc_disabled_alpha_ names at
    * 2131099688 and 2131099689. They are four distinct fields with four distinct numbers, so
    * trading an unprefixed name for its abc_ counterpart changes which resource a lookup reaches.
    */
   public static final int disabled_alpha_material_dark = 2131099870;
   public static final int disabled_alpha_material_light = 2131099871;
   /**
    * The three fastscroll_ names run from 2131099893 to 2131099895. They follow 21 unused numbers,
    * 2131099872 through 2131099892.
    */
   public static final int fastscroll_default_thickness = 2131099893;
   public static final int fastscroll_margin = 2131099894;
   public static final int fastscroll_minimum_range = 2131099895;
   /**
    * The highlight_ and hint_ names form one seven-entry run, from 2131099912 to 2131099918, with
    * no break between the two prefixes. Sixteen numbers are skipped before it.
    */
   public static final int highlight_alpha_material_colored = 2131099912;
   public static final int highlight_alpha_material_dark = 2131099913;
   public static final int highlight_alpha_material_light = 2131099914;
   public static final int hint_alpha_material_dark = 2131099915;
   public static final int hint_alpha_material_light = 2131099916;
   public static final int hint_pressed_alpha_material_dark = 2131099917;
   public static final int hint_pressed_alpha_material_light = 2131099918;
   /**
    * The three item_touch_helper_ names take 2131099941 through 2131099943. Twenty-two unused
    * numbers, 2131099919 through 2131099940, lie before them.
    */
   public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099941;
   public static final int item_touch_helper_swipe_escape_max_velocity = 2131099942;
   public static final int item_touch_helper_swipe_escape_velocity = 2131099943;
   /**
    * The three material_emphasis_ names run from 2131099993 to 2131099995. This follows the widest
    * gap so far, 49 numbers from 2131099944 through 2131099992.
    */
   public static final int material_emphasis_disabled = 2131099993;
   public static final int material_emphasis_high_type = 2131099994;
   public static final int material_emphasis_medium = 2131099995;
   /**
    * This pair takes 2131100004 and 2131100005, after eight unused numbers, 2131099996 through
    * 2131100003. It is used only by the names shown.
    */
   public static final int material_text_view_test_line_height = 2131100004;
   public static final int material_text_view_test_line_height_override = 2131100005;
   /**
    * The mtrl_ names form the largest gapless run in the class: 163 fields from 2131100042 to
    * 2131100204, a span of 162. Entry n is 2131100042 plus n. For example, mtrl_btn_z is entry 38,
    * giving 2131100080. Thirty-six unused numbers come before the run.
    */
   public static final int mtrl_alert_dialog_background_inset_bottom = 2131100042;
   public static final int mtrl_alert_dialog_background_inset_end = 2131100043;
   public static final int mtrl_alert_dialog_background_inset_start = 2131100044;
   public static final int mtrl_alert_dialog_background_inset_top = 2131100045;
   public static final int mtrl_alert_dialog_picker_background_inset = 2131100046;
   public static final int mtrl_badge_horizontal_edge_offset = 2131100047;
   public static final int mtrl_badge_long_text_horizontal_padding = 2131100048;
   public static final int mtrl_badge_radius = 2131100049;
   public static final int mtrl_badge_text_horizontal_edge_offset = 2131100050;
   public static final int mtrl_badge_text_size = 2131100051;
   public static final int mtrl_badge_with_text_radius = 2131100052;
   /**
    * mtrl_bottomappbar_fabOffsetEndMode keeps its camel-case segment. Any reference must match
    * this spelling letter for letter.
    */
   public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131100053;
   public static final int mtrl_bottomappbar_fab_bottom_margin = 2131100054;
   public static final int mtrl_bottomappbar_fab_cradle_margin = 2131100055;
   public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131100056;
   public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131100057;
   public static final int mtrl_bottomappbar_height = 2131100058;
   public static final int mtrl_btn_corner_radius = 2131100059;
   public static final int mtrl_btn_dialog_btn_min_width = 2131100060;
   public static final int mtrl_btn_disabled_elevation = 2131100061;
   public static final int mtrl_btn_disabled_z = 2131100062;
   public static final int mtrl_btn_elevation = 2131100063;
   public static final int mtrl_btn_focused_z = 2131100064;
   public static final int mtrl_btn_hovered_z = 2131100065;
   public static final int mtrl_btn_icon_btn_padding_left = 2131100066;
   public static final int mtrl_btn_icon_padding = 2131100067;
   public static final int mtrl_btn_inset = 2131100068;
   public static final int mtrl_btn_letter_spacing = 2131100069;
   public static final int mtrl_btn_padding_bottom = 2131100070;
   public static final int mtrl_btn_padding_left = 2131100071;
   public static final int mtrl_btn_padding_right = 2131100072;
   public static final int mtrl_btn_padding_top = 2131100073;
   public static final int mtrl_btn_pressed_z = 2131100074;
   public static final int mtrl_btn_stroke_size = 2131100075;
   public static final int mtrl_btn_text_btn_icon_padding = 2131100076;
   public static final int mtrl_btn_text_btn_padding_left = 2131100077;
   public static final int mtrl_btn_text_btn_padding_right = 2131100078;
   public static final int mtrl_btn_text_size = 2131100079;
   public static final int mtrl_btn_z = 2131100080;
   /**
    * The mtrl_calendar_ names form a 41-entry stretch, from 2131100081 to 2131100121. Being part
    * of the larger gapless run, their values still follow the entry-n rule from 2131100042.
    */
   public static final int mtrl_calendar_action_height = 2131100081;
   public static final int mtrl_calendar_action_padding = 2131100082;
   public static final int mtrl_calendar_bottom_padding = 2131100083;
   public static final int mtrl_calendar_content_padding = 2131100084;
   public static final int mtrl_calendar_day_corner = 2131100085;
   public static final int mtrl_calendar_day_height = 2131100086;
   public static final int mtrl_calendar_day_horizontal_padding = 2131100087;
   public static final int mtrl_calendar_day_today_stroke = 2131100088;
   public static final int mtrl_calendar_day_vertical_padding = 2131100089;
   public static final int mtrl_calendar_day_width = 2131100090;
   public static final int mtrl_calendar_days_of_week_height = 2131100091;
   public static final int mtrl_calendar_dialog_background_inset = 2131100092;
   public static final int mtrl_calendar_header_content_padding = 2131100093;
   public static final int mtrl_calendar_header_content_padding_fullscreen = 2131100094;
   public static final int mtrl_calendar_header_divider_thickness = 2131100095;
   public static final int mtrl_calendar_header_height = 2131100096;
   public static final int mtrl_calendar_header_height_fullscreen = 2131100097;
   public static final int mtrl_calendar_header_selection_line_height = 2131100098;
   public static final int mtrl_calendar_header_text_padding = 2131100099;
   public static final int mtrl_calendar_header_toggle_margin_bottom = 2131100100;
   public static final int mtrl_calendar_header_toggle_margin_top = 2131100101;
   public static final int mtrl_calendar_landscape_header_width = 2131100102;
   public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131100103;
   public static final int mtrl_calendar_month_horizontal_padding = 2131100104;
   public static final int mtrl_calendar_month_vertical_padding = 2131100105;
   public static final int mtrl_calendar_navigation_bottom_padding = 2131100106;
   public static final int mtrl_calendar_navigation_height = 2131100107;
   public static final int mtrl_calendar_navigation_top_padding = 2131100108;
   public static final int mtrl_calendar_pre_l_text_clip_padding = 2131100109;
   public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131100110;
   public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131100111;
   public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131100112;
   public static final int mtrl_calendar_selection_text_baseline_to_top = 2131100113;
   public static final int mtrl_calendar_text_input_padding_top = 2131100114;
   public static final int mtrl_calendar_title_baseline_to_top = 2131100115;
   public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131100116;
   public static final int mtrl_calendar_year_corner = 2131100117;
   public static final int mtrl_calendar_year_height = 2131100118;
   public static final int mtrl_calendar_year_horizontal_padding = 2131100119;
   public static final int mtrl_calendar_year_vertical_padding = 2131100120;
   public static final int mtrl_calendar_year_width = 2131100121;
   public static final int mtrl_card_checked_icon_margin = 2131100122;
   public static final int mtrl_card_checked_icon_size = 2131100123;
   public static final int mtrl_card_corner_radius = 2131100124;
   public static final int mtrl_card_dragged_z = 2131100125;
   public static final int mtrl_card_elevation = 2131100126;
   public static final int mtrl_card_spacing = 2131100127;
   public static final int mtrl_chip_pressed_translation_z = 2131100128;
   public static final int mtrl_chip_text_size = 2131100129;
   public static final int mtrl_edittext_rectangle_top_offset = 2131100130;
   public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131100131;
   public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131100132;
   public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131100133;
   public static final int mtrl_extended_fab_bottom_padding = 2131100134;
   public static final int mtrl_extended_fab_corner_radius = 2131100135;
   public static final int mtrl_extended_fab_disabled_elevation = 2131100136;
   public static final int mtrl_extended_fab_disabled_translation_z = 2131100137;
   public static final int mtrl_extended_fab_elevation = 2131100138;
   public static final int mtrl_extended_fab_end_padding = 2131100139;
   public static final int mtrl_extended_fab_end_padding_icon = 2131100140;
   public static final int mtrl_extended_fab_icon_size = 2131100141;
   public static final int mtrl_extended_fab_icon_text_spacing = 2131100142;
   public static final int mtrl_extended_fab_min_height = 2131100143;
   public static final int mtrl_extended_fab_min_width = 2131100144;
   public static final int mtrl_extended_fab_start_padding = 2131100145;
   public static final int mtrl_extended_fab_start_padding_icon = 2131100146;
   public static final int mtrl_extended_fab_top_padding = 2131100147;
   public static final int mtrl_extended_fab_translation_z_base = 2131100148;
   public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131100149;
   public static final int mtrl_extended_fab_translation_z_pressed = 2131100150;
   public static final int mtrl_fab_elevation = 2131100151;
   public static final int mtrl_fab_min_touch_target = 2131100152;
   public static final int mtrl_fab_translation_z_hovered_focused = 2131100153;
   public static final int mtrl_fab_translation_z_pressed = 2131100154;
   public static final int mtrl_high_ripple_default_alpha = 2131100155;
   public static final int mtrl_high_ripple_focused_alpha = 2131100156;
   public static final int mtrl_high_ripple_hovered_alpha = 2131100157;
   public static final int mtrl_high_ripple_pressed_alpha = 2131100158;
   public static final int mtrl_large_touch_target = 2131100159;
   public static final int mtrl_low_ripple_default_alpha = 2131100160;
   public static final int mtrl_low_ripple_focused_alpha = 2131100161;
   public static final int mtrl_low_ripple_hovered_alpha = 2131100162;
   public static final int mtrl_low_ripple_pressed_alpha = 2131100163;
   public static final int mtrl_min_touch_target_size = 2131100164;
   public static final int mtrl_navigation_elevation = 2131100165;
   public static final int mtrl_navigation_item_horizontal_padding = 2131100166;
   public static final int mtrl_navigation_item_icon_padding = 2131100167;
   public static final int mtrl_navigation_item_icon_size = 2131100168;
   public static final int mtrl_navigation_item_shape_horizontal_margin = 2131100169;
   public static final int mtrl_navigation_item_shape_vertical_margin = 2131100170;
   public static final int mtrl_shape_corner_size_large_component = 2131100171;
   public static final int mtrl_shape_corner_size_medium_component = 2131100172;
   public static final int mtrl_shape_corner_size_small_component = 2131100173;
   /**
    * The mtrl_slider_ names take ten consecutive numbers, from 2131100174 through 2131100183.
    */
   public static final int mtrl_slider_halo_radius = 2131100174;
   public static final int mtrl_slider_label_padding = 2131100175;
   public static final int mtrl_slider_label_radius = 2131100176;
   public static final int mtrl_slider_label_square_side = 2131100177;
   public static final int mtrl_slider_thumb_elevation = 2131100178;
   public static final int mtrl_slider_thumb_radius = 2131100179;
   public static final int mtrl_slider_track_height = 2131100180;
   public static final int mtrl_slider_track_side_padding = 2131100181;
   public static final int mtrl_slider_track_top = 2131100182;
   public static final int mtrl_slider_widget_height = 2131100183;
   public static final int mtrl_snackbar_action_text_color_alpha = 2131100184;
   public static final int mtrl_snackbar_background_corner_radius = 2131100185;
   public static final int mtrl_snackbar_background_overlay_color_alpha = 2131100186;
   public static final int mtrl_snackbar_margin = 2131100187;
   public static final int mtrl_switch_thumb_elevation = 2131100188;
   public static final int mtrl_textinput_box_corner_radius_medium = 2131100189;
   public static final int mtrl_textinput_box_corner_radius_small = 2131100190;
   public static final int mtrl_textinput_box_label_cutout_padding = 2131100191;
   public static final int mtrl_textinput_box_stroke_width_default = 2131100192;
   public static final int mtrl_textinput_box_stroke_width_focused = 2131100193;
   public static final int mtrl_textinput_counter_margin_start = 2131100194;
   public static final int mtrl_textinput_end_icon_margin_start = 2131100195;
   public static final int mtrl_textinput_outline_box_expanded_padding = 2131100196;
   public static final int mtrl_textinput_start_icon_margin_end = 2131100197;
   public static final int mtrl_toolbar_default_height = 2131100198;
   /**
    * The four mtrl_tooltip_ names ending in camel case are distinct identifiers from the lowercase
    * tooltip_ fields further down. For instance, mtrl_tooltip_cornerSize is 2131100200, while
    * tooltip_corner_radius is 2131100331.
    */
   public static final int mtrl_tooltip_arrowSize = 2131100199;
   public static final int mtrl_tooltip_cornerSize = 2131100200;
   public static final int mtrl_tooltip_minHeight = 2131100201;
   public static final int mtrl_tooltip_minWidth = 2131100202;
   public static final int mtrl_tooltip_padding = 2131100203;
   public static final int mtrl_transition_shared_axis_slide_distance = 2131100204;
   /**
    * The notification_ names form a gapless run of 15 fields, from 2131100213 to 2131100227. Eight
    * unused numbers, 2131100205 through 2131100212, separate it from the end of the mtrl_ run.
    */
   public static final int notification_action_icon_size = 2131100213;
   public static final int notification_action_text_size = 2131100214;
   public static final int notification_big_circle_margin = 2131100215;
   public static final int notification_content_margin_start = 2131100216;
   public static final int notification_large_icon_height = 2131100217;
   public static final int notification_large_icon_width = 2131100218;
   public static final int notification_main_column_padding_top = 2131100219;
   public static final int notification_media_narrow_margin = 2131100220;
   public static final int notification_right_icon_size = 2131100221;
   public static final int notification_right_side_padding_top = 2131100222;
   public static final int notification_small_icon_background_padding = 2131100223;
   public static final int notification_small_icon_size_as_large = 2131100224;
   public static final int notification_subtext_size = 2131100225;
   public static final int notification_top_pad = 2131100226;
   public static final int notification_top_pad_large_text = 2131100227;
   /**
    * This name sorts after notification_ and before tooltip_, which matches its place in the
    * numbering. It sits alone at 2131100296. Sixty-eight numbers are unused before it and 34 after
    * it.
    */
   public static final int test_mtrl_calendar_day_cornerSize = 2131100296;
   /**
    * The eight tooltip_ names run from 2131100331 to 2131100338, and the last is the largest value
    * in the class. It is still below Integer.MAX_VALUE, 2147483647, so every id here is a positive
    * int and none wraps to a negative number.
    */
   public static final int tooltip_corner_radius = 2131100331;
   public static final int tooltip_horizontal_padding = 2131100332;
   public static final int tooltip_margin = 2131100333;
   public static final int tooltip_precise_anchor_extra_offset = 2131100334;
   public static final int tooltip_precise_anchor_threshold = 2131100335;
   public static final int tooltip_vertical_padding = 2131100336;
   public static final int tooltip_y_offset_non_touch = 2131100337;
   public static final int tooltip_y_offset_touch = 2131100338;

   /**
    * The constructor is private and empty, so no other class can make an instance. Every field is
    * static, so reading a value never needs one.
    */
   private R$dimen() {
   }
}
