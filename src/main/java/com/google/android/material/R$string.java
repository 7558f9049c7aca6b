/*
 * Holds a fixed table of named int constants for string resources, one per field, for other code
 * to use as resource identifiers. The values rise strictly from the first field to the last, so no
 * two names share an identifier. The only behaviour is the private constructor, which keeps the
 * class from being instantiated. Nothing here changes at run time, so callers can read any field
 * from any thread in any order.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated; its fields are the whole interface.
 */
public final class R$string {
    /**
     * Each field is a static final int with a constant initializer, so Java inlines its value into
     * every class compiled against it. Changing a value here does not reach callers until they are
     * recompiled, and a stale copy would then name a different string.
     */
    public static final int abc_action_bar_home_description = 0x7f110028;
    /**
     * Neighbouring names often take neighbouring values: 0x7f110028 above and 0x7f110029 here
     * differ by exactly one. Callers must still use the names, because the spacing is not uniform
     * across the table.
     */
    public static final int abc_action_bar_up_description = 0x7f110029;
    public static final int abc_action_menu_overflow_description = 0x7f11002a;
    public static final int abc_action_mode_done = 0x7f11002b;
    public static final int abc_activity_chooser_view_see_all = 0x7f11002c;
    public static final int abc_activitychooserview_choose_application = 0x7f11002d;
    public static final int abc_capital_off = 0x7f11002e;
    public static final int abc_capital_on = 0x7f11002f;
    public static final int abc_menu_alt_shortcut_label = 0x7f110030;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110031;
    public static final int abc_menu_delete_shortcut_label = 0x7f110032;
    public static final int abc_menu_enter_shortcut_label = 0x7f110033;
    public static final int abc_menu_function_shortcut_label = 0x7f110034;
    public static final int abc_menu_meta_shortcut_label = 0x7f110035;
    public static final int abc_menu_shift_shortcut_label = 0x7f110036;
    public static final int abc_menu_space_shortcut_label = 0x7f110037;
    public static final int abc_menu_sym_shortcut_label = 0x7f110038;
    public static final int abc_prepend_shortcut_label = 0x7f110039;
    public static final int abc_search_hint = 0x7f11003a;
    public static final int abc_searchview_description_clear = 0x7f11003b;
    public static final int abc_searchview_description_query = 0x7f11003c;
    public static final int abc_searchview_description_search = 0x7f11003d;
    public static final int abc_searchview_description_submit = 0x7f11003e;
    public static final int abc_searchview_description_voice = 0x7f11003f;
    public static final int abc_shareactionprovider_share_with = 0x7f110040;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110041;
    public static final int abc_toolbar_collapse_description = 0x7f110042;
    /**
     * The run of consecutive values ends here: the previous field is 0x7f110042 and this one jumps
     * to 0x7f110093. Code that steps from one identifier to the next by adding one would therefore
     * land on a value absent from this class.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f110093;
    public static final int bottom_sheet_behavior = 0x7f1100a0;
    public static final int character_counter_content_description = 0x7f1100cc;
    public static final int character_counter_overflowed_content_description = 0x7f1100cd;
    public static final int character_counter_pattern = 0x7f1100ce;
    public static final int chip_text = 0x7f1100f5;
    public static final int clear_text_end_icon_content_description = 0x7f1100fa;
    public static final int error_icon_content_description = 0x7f11020a;
    public static final int exposed_dropdown_menu_content_description = 0x7f1102c5;
    public static final int fab_transformation_scrim_behavior = 0x7f1102c6;
    public static final int fab_transformation_sheet_behavior = 0x7f1102c7;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1103c5;
    public static final int icon_content_description = 0x7f1103fd;
    public static final int item_view_role_description = 0x7f110408;
    /**
     * The two range fields keep name order as well as value order, end at 0x7f1104bd before start
     * at 0x7f1104be, so their order follows the sorted names and not the words end and start.
     */
    public static final int material_slider_range_end = 0x7f1104bd;
    public static final int material_slider_range_start = 0x7f1104be;
    public static final int mtrl_badge_numberless_content_description = 0x7f1104fc;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1104fd;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1104fe;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1104ff;
    /**
     * The mtrl_picker entries form one unbroken block from 0x7f110500 to 0x7f11051e, thirty-one
     * values, one per field in name order.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f110500;
    public static final int mtrl_picker_a11y_prev_month = 0x7f110501;
    public static final int mtrl_picker_announce_current_selection = 0x7f110502;
    public static final int mtrl_picker_cancel = 0x7f110503;
    public static final int mtrl_picker_confirm = 0x7f110504;
    public static final int mtrl_picker_date_header_selected = 0x7f110505;
    public static final int mtrl_picker_date_header_title = 0x7f110506;
    public static final int mtrl_picker_date_header_unselected = 0x7f110507;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f110508;
    public static final int mtrl_picker_invalid_format = 0x7f110509;
    public static final int mtrl_picker_invalid_format_example = 0x7f11050a;
    public static final int mtrl_picker_invalid_format_use = 0x7f11050b;
    public static final int mtrl_picker_invalid_range = 0x7f11050c;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f11050d;
    public static final int mtrl_picker_out_of_range = 0x7f11050e;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f11050f;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f110510;
    public static final int mtrl_picker_range_header_selected = 0x7f110511;
    public static final int mtrl_picker_range_header_title = 0x7f110512;
    public static final int mtrl_picker_range_header_unselected = 0x7f110513;
    public static final int mtrl_picker_save = 0x7f110514;
    public static final int mtrl_picker_text_input_date_hint = 0x7f110515;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110516;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110517;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f110518;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f110519;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f11051a;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11051b;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f11051c;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11051d;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f11051e;
    /**
     * The password and path fields again run without gaps, 0x7f11058b through 0x7f11058f, one
     * value per field.
     */
    public static final int password_toggle_content_description = 0x7f11058b;
    public static final int path_password_eye = 0x7f11058c;
    public static final int path_password_eye_mask_strike_through = 0x7f11058d;
    public static final int path_password_eye_mask_visible = 0x7f11058e;
    public static final int path_password_strike_through = 0x7f11058f;
    public static final int search_menu_title = 0x7f1106e1;
    /**
     * The last and highest value in the table. A new field whose value is lower than any earlier
     * one would break the ascending order that every other entry keeps.
     */
    public static final int status_bar_notification_info_overflow = 0x7f110723;

    /**
     * The empty private constructor keeps the class from being instantiated. All access goes
     * through the static fields, and no instance state exists.
     */
    private R$string() {}
}
