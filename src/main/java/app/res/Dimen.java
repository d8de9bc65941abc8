/*
 * Gives each named dimension entry a fixed int identifier that other code can hold and compare
 * instead of a name. Most fields get their number in the declaration, which makes them
 * compile-time constants that Java copies into every class that reads them. Twelve are blank
 * finals that the static block fills in, so a reader fetches those from this class once it has
 * been initialized. Read in declaration order, the numbers rise across both kinds of field. The
 * class has no methods and no instance state.
 */
package app.res;

public final class Dimen {

    /**
     * The inline initializer makes this a constant expression, so a class compiled against it
     * stores 2131099659 in its own bytecode. Changing the number here therefore reaches that class
     * only after it is recompiled, while the blank finals further down are read at run time.
     */
    public static final int abc_action_bar_content_inset_material = 2131099659;

    public static final int abc_action_bar_content_inset_with_nav = 2131099660;

    public static final int abc_action_bar_default_height_material = 2131099661;

    public static final int abc_action_bar_default_padding_end_material = 2131099662;

    public static final int abc_action_bar_default_padding_start_material = 2131099663;

    public static final int abc_action_bar_elevation_material = 2131099664;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131099665;

    public static final int abc_action_bar_overflow_padding_end_material = 2131099666;

    public static final int abc_action_bar_overflow_padding_start_material = 2131099667;

    /**
     * Declared without a value, so Java requires the static block to assign it exactly once, here
     * with 2131099668. That keeps the order between 2131099667 above and 2131099670 two fields
     * below, with the next field taking 2131099669. Because it is not a constant expression, it
     * cannot be a switch case label or an annotation value, but the inline fields can.
     */
    public static final int abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099670;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131099671;

    public static final int abc_action_button_min_height_material = 2131099672;

    public static final int abc_action_button_min_width_material = 2131099673;

    public static final int abc_action_button_min_width_overflow_material = 2131099674;

    public static final int abc_alert_dialog_button_bar_height = 2131099675;

    public static final int abc_alert_dialog_button_dimen = 2131099676;

    public static final int abc_button_inset_horizontal_material = 2131099677;

    public static final int abc_button_inset_vertical_material = 2131099678;

    public static final int abc_button_padding_horizontal_material = 2131099679;

    public static final int abc_button_padding_vertical_material = 2131099680;

    /**
     * These two blank finals get 2131099681 and 2131099682 in the static block. Moving either to
     * an inline initializer would make it an inlined constant and change how dependent classes
     * pick up an edit to its number.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 2131099683;

    public static final int abc_control_inset_material = 2131099684;

    public static final int abc_control_padding_material = 2131099685;

    public static final int abc_dialog_corner_radius_material = 2131099686;

    public static final int abc_dialog_fixed_height_major = 2131099687;

    public static final int abc_dialog_fixed_height_minor = 2131099688;

    public static final int abc_dialog_fixed_width_major = 2131099689;

    public static final int abc_dialog_fixed_width_minor = 2131099690;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099691;

    public static final int abc_dialog_list_padding_top_no_title = 2131099692;

    public static final int abc_dialog_min_width_major = 2131099693;

    public static final int abc_dialog_min_width_minor = 2131099694;

    public static final int abc_dialog_padding_material = 2131099695;

    public static final int abc_dialog_padding_top_material = 2131099696;

    public static final int abc_dialog_title_divider_material = 2131099697;

    public static final int abc_disabled_alpha_material_dark = 2131099698;

    public static final int abc_disabled_alpha_material_light = 2131099699;

    /**
     * The static block assigns 2131099700 and 2131099701 here, and the inline field after them
     * holds 2131099702. The three dropdownitem fields stay consecutive even though they are
     * initialized in two different ways.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 2131099702;

    public static final int abc_edit_text_inset_bottom_material = 2131099703;

    public static final int abc_edit_text_inset_horizontal_material = 2131099704;

    public static final int abc_edit_text_inset_top_material = 2131099705;

    public static final int abc_floating_window_z = 2131099706;

    public static final int abc_list_item_height_large_material = 2131099707;

    public static final int abc_list_item_height_material = 2131099708;

    public static final int abc_list_item_height_small_material = 2131099709;

    public static final int abc_list_item_padding_horizontal_material = 2131099710;

    public static final int abc_panel_menu_list_width = 2131099711;

    public static final int abc_progress_bar_height_material = 2131099712;

    /**
     * Blank finals assigned 2131099713 and 2131099714, between the inline 2131099712 above and
     * 2131099715 below.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 2131099715;

    public static final int abc_seekbar_track_progress_height_material = 2131099716;

    public static final int abc_select_dialog_padding_start_material = 2131099717;

    public static final int abc_switch_padding = 2131099718;

    public static final int abc_text_size_body_1_material = 2131099719;

    public static final int abc_text_size_body_2_material = 2131099720;

    public static final int abc_text_size_button_material = 2131099721;

    public static final int abc_text_size_caption_material = 2131099722;

    public static final int abc_text_size_display_1_material = 2131099723;

    public static final int abc_text_size_display_2_material = 2131099724;

    public static final int abc_text_size_display_3_material = 2131099725;

    public static final int abc_text_size_display_4_material = 2131099726;

    public static final int abc_text_size_headline_material = 2131099727;

    public static final int abc_text_size_large_material = 2131099728;

    public static final int abc_text_size_medium_material = 2131099729;

    public static final int abc_text_size_menu_header_material = 2131099730;

    public static final int abc_text_size_menu_material = 2131099731;

    public static final int abc_text_size_small_material = 2131099732;

    public static final int abc_text_size_subhead_material = 2131099733;

    public static final int abc_text_size_subtitle_material_toolbar = 2131099734;

    public static final int abc_text_size_title_material = 2131099735;

    public static final int abc_text_size_title_material_toolbar = 2131099736;

    /**
     * This group starts at 2131099746, not at 2131099737 right after the 2131099736 above. The
     * numbers are ordered but not contiguous, so adding an offset to one field's number does not
     * reliably give another field's number.
     */
    public static final int compat_button_inset_horizontal_material = 2131099746;

    public static final int compat_button_inset_vertical_material = 2131099747;

    public static final int compat_button_padding_horizontal_material = 2131099748;

    public static final int compat_button_padding_vertical_material = 2131099749;

    public static final int compat_control_corner_material = 2131099750;

    public static final int compat_notification_large_icon_max_height = 2131099751;

    public static final int compat_notification_large_icon_max_width = 2131099752;

    /**
     * Another step follows: 2131099806 and 2131099807 here, then 2131099813 for the highlight
     * group. From there to the last hint field, 2131099819, the run is unbroken.
     */
    public static final int disabled_alpha_material_dark = 2131099806;

    public static final int disabled_alpha_material_light = 2131099807;

    public static final int highlight_alpha_material_colored = 2131099813;

    public static final int highlight_alpha_material_dark = 2131099814;

    public static final int highlight_alpha_material_light = 2131099815;

    public static final int hint_alpha_material_dark = 2131099816;

    public static final int hint_alpha_material_light = 2131099817;

    public static final int hint_pressed_alpha_material_dark = 2131099818;

    public static final int hint_pressed_alpha_material_light = 2131099819;

    /**
     * The fifteen notification fields cover 2131099884 through 2131099898 without a break, all
     * initialized inline.
     */
    public static final int notification_action_icon_size = 2131099884;

    public static final int notification_action_text_size = 2131099885;

    public static final int notification_big_circle_margin = 2131099886;

    public static final int notification_content_margin_start = 2131099887;

    public static final int notification_large_icon_height = 2131099888;

    public static final int notification_large_icon_width = 2131099889;

    public static final int notification_main_column_padding_top = 2131099890;

    public static final int notification_media_narrow_margin = 2131099891;

    public static final int notification_right_icon_size = 2131099892;

    public static final int notification_right_side_padding_top = 2131099893;

    public static final int notification_small_icon_background_padding = 2131099894;

    public static final int notification_small_icon_size_as_large = 2131099895;

    public static final int notification_subtext_size = 2131099896;

    public static final int notification_top_pad = 2131099897;

    public static final int notification_top_pad_large_text = 2131099898;

    /**
     * The tooltip group runs from 2131099909 to 2131099916. Four of its eight fields are blank
     * finals set by the static block, so the group mixes inlined constants with fields read at run
     * time.
     */
    public static final int tooltip_corner_radius = 2131099909;

    public static final int tooltip_horizontal_padding = 2131099910;

    public static final int tooltip_margin = 2131099911;

    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 2131099914;

    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, when the class is initialized, and only assigns literals, so nothing in it
        // can throw. Each line must match one blank final declared above, because Java rejects the
        // class if a blank final is left unassigned or assigned twice.
        abc_action_bar_stacked_max_height = 2131099668;
        abc_action_bar_stacked_tab_max_width = 2131099669;
        abc_cascading_menus_min_smallest_width = 2131099681;
        abc_config_prefDialogWidth = 2131099682;
        abc_dropdownitem_icon_width = 2131099700;
        abc_dropdownitem_text_padding_left = 2131099701;
        abc_search_view_preferred_height = 2131099713;
        abc_search_view_preferred_width = 2131099714;
        tooltip_precise_anchor_extra_offset = 2131099912;
        tooltip_precise_anchor_threshold = 2131099913;
        tooltip_y_offset_non_touch = 2131099915;
        tooltip_y_offset_touch = 2131099916;
    }

    /**
     * The body is empty and every field is static, so an instance carries nothing that reading
     * Dimen's fields directly would not give.
     */
    public Dimen() {

    }

}
