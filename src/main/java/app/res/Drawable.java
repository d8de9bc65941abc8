/*
 * Gives each named drawable entry a fixed int identifier, from 2131165191 up to 2131165468, that
 * other code can use instead of a name. Fields with an inline number are compile-time constants
 * copied into classes that use them. The forty-five declared without one are blank finals that the
 * static block assigns when the class is initialized, so readers see those values through this
 * class at run time. Taken in declaration order, the numbers ascend, whichever way a field is
 * initialized.
 */
package app.res;

public final class Drawable {

    /**
     * The lowest number here, 2131165191, is assigned in the static block, while the inline field
     * below holds 2131165192. The ascending order therefore depends on keeping the static
     * assignments in step with the declarations.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    public static final int abc_action_bar_item_background_material = 2131165192;

    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_material_anim;

    /**
     * The inline 2131165196 and 2131165197 sit between the static 2131165195 above and 2131165198
     * below. Editing either kind of field needs a check of its neighbours so that no two fields
     * share a number.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165196;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165197;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165202;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165204;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165205;

    /**
     * Three blank finals in a row, assigned 2131165206 to 2131165208. Because they are not
     * constant expressions, none of them can be a switch case label.
     */
    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = 2131165209;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material = 2131165212;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165213;

    public static final int abc_ic_clear_material = 2131165214;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 2131165216;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 2131165219;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 2131165223;

    public static final int abc_ic_star_black_16dp = 2131165224;

    public static final int abc_ic_star_black_36dp = 2131165225;

    public static final int abc_ic_star_black_48dp = 2131165226;

    public static final int abc_ic_star_half_black_16dp = 2131165227;

    public static final int abc_ic_star_half_black_36dp = 2131165228;

    public static final int abc_ic_star_half_black_48dp = 2131165229;

    public static final int abc_ic_voice_search_api_material = 2131165230;

    public static final int abc_item_background_holo_dark = 2131165231;

    public static final int abc_item_background_holo_light = 2131165232;

    public static final int abc_list_divider_material = 2131165233;

    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 2131165235;

    public static final int abc_list_longpressed_holo = 2131165236;

    public static final int abc_list_pressed_holo_dark = 2131165237;

    public static final int abc_list_pressed_holo_light = 2131165238;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165239;

    public static final int abc_list_selector_background_transition_holo_light = 2131165240;

    public static final int abc_list_selector_disabled_holo_dark = 2131165241;

    public static final int abc_list_selector_disabled_holo_light = 2131165242;

    public static final int abc_list_selector_holo_dark = 2131165243;

    public static final int abc_list_selector_holo_light = 2131165244;

    /**
     * Five consecutive blank finals, 2131165245 through 2131165249. After them the inline scrubber
     * fields continue with 2131165250.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    /**
     * The scrubber fields hold 2131165250 through 2131165254 inline. The next eight fields are
     * blank finals, 2131165255 to 2131165262, and then the inline 2131165263 at
     * abc_tab_indicator_mtrl_alpha.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165251;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165252;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165253;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165254;

    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165263;

    /**
     * This field opens the longest blank-final run, twelve fields taking 2131165264 through
     * 2131165275 from the static block. A class compiled against them keeps no copy of these
     * numbers.
     */
    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    /**
     * This is the last field of the abc prefix run, at 2131165276. The next field jumps to
     * 2131165286, so the sequence has a step here.
     */
    public static final int abc_vector_test = 2131165276;

    /**
     * The eight btn fields hold 2131165286 through 2131165293 without a break, all as inline
     * constants.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165286;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165287;

    public static final int btn_checkbox_unchecked_mtrl = 2131165288;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165289;

    public static final int btn_radio_off_mtrl = 2131165290;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165291;

    public static final int btn_radio_on_mtrl = 2131165292;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165293;

    /**
     * The twelve notification-related fields take 2131165424 through 2131165435 in order, all
     * initialized inline.
     */
    public static final int notification_action_background = 2131165424;

    public static final int notification_bg = 2131165425;

    public static final int notification_bg_low = 2131165426;

    public static final int notification_bg_low_normal = 2131165427;

    public static final int notification_bg_low_pressed = 2131165428;

    public static final int notification_bg_normal = 2131165429;

    public static final int notification_bg_normal_pressed = 2131165430;

    public static final int notification_icon_background = 2131165431;

    public static final int notification_template_icon_bg = 2131165432;

    public static final int notification_template_icon_low_bg = 2131165433;

    public static final int notification_tile_bg = 2131165434;

    public static final int notify_panel_notification_icon_bg = 2131165435;

    /**
     * The last two numbers, 2131165467 and 2131165468, close the ascending sequence.
     */
    public static final int tooltip_frame_dark = 2131165467;

    public static final int tooltip_frame_light = 2131165468;

    static {
        // Assigns all forty-five blank finals once, during class initialization, in the same order
        // as their declarations. Each value fills its field's place in the ascending run. An
        // assignment left out or repeated would stop the class from compiling.
        abc_ab_share_pack_mtrl_alpha = 2131165191;
        abc_btn_borderless_material = 2131165193;
        abc_btn_check_material = 2131165194;
        abc_btn_check_material_anim = 2131165195;
        abc_btn_colored_material = 2131165198;
        abc_btn_default_mtrl_shape = 2131165199;
        abc_btn_radio_material = 2131165200;
        abc_btn_radio_material_anim = 2131165201;
        abc_cab_background_internal_bg = 2131165206;
        abc_cab_background_top_material = 2131165207;
        abc_cab_background_top_mtrl_alpha = 2131165208;
        abc_dialog_material_background = 2131165210;
        abc_edit_text_material = 2131165211;
        abc_ic_commit_search_api_mtrl_alpha = 2131165215;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165217;
        abc_ic_menu_cut_mtrl_alpha = 2131165218;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165220;
        abc_ic_menu_selectall_mtrl_alpha = 2131165221;
        abc_ic_menu_share_mtrl_alpha = 2131165222;
        abc_list_divider_mtrl_alpha = 2131165234;
        abc_menu_hardkey_panel_mtrl_mult = 2131165245;
        abc_popup_background_mtrl_mult = 2131165246;
        abc_ratingbar_indicator_material = 2131165247;
        abc_ratingbar_material = 2131165248;
        abc_ratingbar_small_material = 2131165249;
        abc_seekbar_thumb_material = 2131165255;
        abc_seekbar_tick_mark_material = 2131165256;
        abc_seekbar_track_material = 2131165257;
        abc_spinner_mtrl_am_alpha = 2131165258;
        abc_spinner_textfield_background_material = 2131165259;
        abc_switch_thumb_material = 2131165260;
        abc_switch_track_mtrl_alpha = 2131165261;
        abc_tab_indicator_material = 2131165262;
        abc_text_cursor_material = 2131165264;
        abc_text_select_handle_left_mtrl_dark = 2131165265;
        abc_text_select_handle_left_mtrl_light = 2131165266;
        abc_text_select_handle_middle_mtrl_dark = 2131165267;
        abc_text_select_handle_middle_mtrl_light = 2131165268;
        abc_text_select_handle_right_mtrl_dark = 2131165269;
        abc_text_select_handle_right_mtrl_light = 2131165270;
        abc_textfield_activated_mtrl_alpha = 2131165271;
        abc_textfield_default_mtrl_alpha = 2131165272;
        abc_textfield_search_activated_mtrl_alpha = 2131165273;
        abc_textfield_search_default_mtrl_alpha = 2131165274;
        abc_textfield_search_material = 2131165275;
    }

    /**
     * The body is empty and all state is static, so constructing an instance adds nothing beyond
     * reading Drawable's fields directly.
     */
    public Drawable() {

    }

}
