/*
 * Gives each named int field a fixed value, and every value starts with 0x7f0d. Fields with an
 * initializer are constant variables, so their values are copied into reading classes at compile
 * time. The blank finals take their values from the static block when the class is initialized,
 * and the first read of any of them triggers that. No instance, method or call order is involved.
 */
package com.evridor.search.ui;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, though every field is static and nothing here needs an instance.
 */
public final class R$color {
    /**
     * As a constant variable, this field can label a switch case or set an annotation element. If
     * 0x7f0d0006 is changed here, classes compiled earlier keep the old number until they are
     * rebuilt.
     */
    public static final int bg_pressed_gray = 0x7f0d0006;
    public static final int bg_white = 0x7f0d0007;
    public static final int edittext_hint_color = 0x7f0d0062;
    public static final int ltk_suk__recent_list_item = 0x7f0d006f;
    public static final int ltk_suk_add_custom_bg = 0x7f0d0070;
    public static final int ltk_suk_add_favorite_button_bg = 0x7f0d0071;
    public static final int ltk_suk_add_favorite_location = 0x7f0d0072;
    public static final int ltk_suk_add_favorite_name = 0x7f0d0073;
    public static final int ltk_suk_add_quick_search_box_text = 0x7f0d0074;
    public static final int ltk_suk_black = 0x7f0d0075;
    public static final int ltk_suk_blue = 0x7f0d0076;
    public static final int ltk_suk_card_header_gray = 0x7f0d0077;
    public static final int ltk_suk_card_location_item_gray = 0x7f0d007a;
    public static final int ltk_suk_coupon_detail_disclaimer_content_text = 0x7f0d007e;
    public static final int ltk_suk_coupon_detail_divider = 0x7f0d0081;
    public static final int ltk_suk_coupon_detail_header_bg = 0x7f0d0082;
    public static final int ltk_suk_coupon_detail_longtext_bg = 0x7f0d0083;
    public static final int ltk_suk_coupon_detail_longtext_text = 0x7f0d0084;
    public static final int ltk_suk_coupon_detail_qualifier_bg = 0x7f0d0085;
    public static final int ltk_suk_coupon_detail_qualifier_text = 0x7f0d0086;
    public static final int ltk_suk_coupon_redeem_divider = 0x7f0d0087;
    public static final int ltk_suk_coupon_redeem_fine_print = 0x7f0d0088;
    public static final int ltk_suk_coupon_redeem_to_use = 0x7f0d0089;
    public static final int ltk_suk_dark_blue = 0x7f0d008a;
    public static final int ltk_suk_explore_half_transparent = 0x7f0d008d;
    public static final int ltk_suk_gallery_bg = 0x7f0d008e;
    public static final int ltk_suk_green = 0x7f0d0090;
    public static final int ltk_suk_half_transparent_white = 0x7f0d0091;
    public static final int ltk_suk_light_blue = 0x7f0d0093;
    public static final int ltk_suk_list_available_coupon_txt = 0x7f0d0096;
    public static final int ltk_suk_list_item_text_color = 0x7f0d0097;
    public static final int ltk_suk_list_item_text_color_2 = 0x7f0d0098;
    public static final int ltk_suk_main_detail_action_module_text = 0x7f0d0099;
    public static final int ltk_suk_main_panel_text = 0x7f0d009a;
    /**
     * These two blank finals sit among the initialized fields, but their values, 0x7f0d009d and
     * 0x7f0d009e, come from the static block. They are read through the field at run time and
     * cannot serve as switch case labels.
     */
    public static final int ltk_suk_mainpanel_text_default;
    public static final int ltk_suk_mainpanel_text_highlite;
    public static final int ltk_suk_middle_gray = 0x7f0d009f;
    public static final int ltk_suk_pin_Cheapest_text = 0x7f0d00a0;
    public static final int ltk_suk_pin_Sponsored_text = 0x7f0d00a1;
    public static final int ltk_suk_pin_banner_border = 0x7f0d00a2;
    public static final int ltk_suk_red = 0x7f0d00a3;
    public static final int ltk_suk_solid_gray = 0x7f0d00a5;
    public static final int ltk_suk_transparent_blue = 0x7f0d00a7;
    public static final int ltk_suk_transparent_gray = 0x7f0d00a8;
    public static final int ltk_suk_transparent_white = 0x7f0d00a9;
    public static final int ltk_suk_white_text = 0x7f0d00ac;
    public static final int ltk_suk_wide_divider_color = 0x7f0d00ad;
    /**
     * From here to the end of the list, each field is a blank final that the static block must
     * assign exactly once. Dropping an assignment or adding a second one is a compile error.
     */
    public static final int ltk_suk_card_location_item_blue;
    public static final int ltk_suk_card_location_item_blue_pressed;
    public static final int ltk_suk_category_bg;
    public static final int ltk_suk_coupon_detail_disclaimer_bg_collapse;
    public static final int ltk_suk_coupon_detail_disclaimer_bg_expand;
    public static final int ltk_suk_coupon_detail_disclaimer_title_collapse;
    public static final int ltk_suk_coupon_detail_disclaimer_title_expand;
    public static final int ltk_suk_dark_gray;
    public static final int ltk_suk_divider_gray;
    public static final int ltk_suk_gray;
    public static final int ltk_suk_hint_text_gray;
    public static final int ltk_suk_light_gray;
    public static final int ltk_suk_light_green;
    public static final int ltk_suk_mainpanel_remove_header_bg;
    public static final int ltk_suk_mainpanel_remove_header_bg_drag_enter;
    public static final int ltk_suk_solid_black;
    public static final int ltk_suk_transparent;
    public static final int ltk_suk_unredeemable_coupon_text;
    public static final int ltk_suk_white;

    static {
        // Assignments run in ascending value order, from 0x7f0d0078 to 0x7f0d00ab. None of them
        // reads another field, so reordering them changes nothing.
        ltk_suk_card_location_item_blue = 0x7f0d0078;
        ltk_suk_card_location_item_blue_pressed = 0x7f0d0079;
        ltk_suk_category_bg = 0x7f0d007b;
        ltk_suk_coupon_detail_disclaimer_bg_collapse = 0x7f0d007c;
        ltk_suk_coupon_detail_disclaimer_bg_expand = 0x7f0d007d;
        ltk_suk_coupon_detail_disclaimer_title_collapse = 0x7f0d007f;
        ltk_suk_coupon_detail_disclaimer_title_expand = 0x7f0d0080;
        ltk_suk_dark_gray = 0x7f0d008b;
        ltk_suk_divider_gray = 0x7f0d008c;
        ltk_suk_gray = 0x7f0d008f;
        ltk_suk_hint_text_gray = 0x7f0d0092;
        ltk_suk_light_gray = 0x7f0d0094;
        ltk_suk_light_green = 0x7f0d0095;
        ltk_suk_mainpanel_remove_header_bg = 0x7f0d009b;
        ltk_suk_mainpanel_remove_header_bg_drag_enter = 0x7f0d009c;
        ltk_suk_mainpanel_text_default = 0x7f0d009d;
        ltk_suk_mainpanel_text_highlite = 0x7f0d009e;
        ltk_suk_solid_black = 0x7f0d00a4;
        ltk_suk_transparent = 0x7f0d00a6;
        ltk_suk_unredeemable_coupon_text = 0x7f0d00aa;
        ltk_suk_white = 0x7f0d00ab;
    }
}
