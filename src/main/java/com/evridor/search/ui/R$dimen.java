/*
 * Gives named int fields fixed values, and every value starts with 0x7f0a. Fields with an
 * initializer are constant variables, so reading classes hold copies of their values, and reading
 * one does not initialize this class. The blank finals are set by the static block, which runs
 * once at class initialization, and they are read through the field at run time. No method or
 * instance is involved and no call order is required.
 */
package com.evridor.search.ui;

/**
 * The class is final and declares no constructor, so Java adds a public no-argument one that
 * nothing here needs. It cannot be extended, and every field is static.
 */
public final class R$dimen {
    /**
     * Each initialized field from here down to ltk_suk_zero is a constant expression, usable as a
     * switch case label or an annotation value. Editing a value here leaves already compiled
     * readers holding the old number until they are rebuilt.
     */
    public static final int ltk_suk_add_favorite_button_font = 0x7f0a01e7;
    public static final int ltk_suk_add_favorite_button_height = 0x7f0a01e8;
    public static final int ltk_suk_add_favorite_button_margin = 0x7f0a01e9;
    public static final int ltk_suk_add_favorite_button_width = 0x7f0a01ea;
    public static final int ltk_suk_add_favorite_edit_name_padding = 0x7f0a01eb;
    public static final int ltk_suk_add_favorite_location_font = 0x7f0a01ec;
    public static final int ltk_suk_add_favorite_name_font = 0x7f0a01ed;
    public static final int ltk_suk_add_favorite_title_margin = 0x7f0a01ee;
    public static final int ltk_suk_add_item = 0x7f0a01ef;
    public static final int ltk_suk_add_place_item_location_font = 0x7f0a01f0;
    public static final int ltk_suk_add_place_recents_padding = 0x7f0a01f1;
    public static final int ltk_suk_add_place_selector_header_height = 0x7f0a01f2;
    public static final int ltk_suk_add_place_suggestionbox_font = 0x7f0a01f3;
    public static final int ltk_suk_add_place_suggestionbox_margin = 0x7f0a01f4;
    public static final int ltk_suk_add_place_title_font = 0x7f0a01f5;
    public static final int ltk_suk_bubble_inside_margin = 0x7f0a01f6;
    public static final int ltk_suk_bubble_margin = 0x7f0a01f7;
    public static final int ltk_suk_bubble_padding = 0x7f0a01f8;
    public static final int ltk_suk_bubble_padding_bottom = 0x7f0a01f9;
    public static final int ltk_suk_card_listitem_bookmark_height = 0x7f0a01fa;
    public static final int ltk_suk_card_listitem_bookmark_width = 0x7f0a01fb;
    public static final int ltk_suk_card_listitem_category_size = 0x7f0a01fc;
    public static final int ltk_suk_card_padding = 0x7f0a01fd;
    public static final int ltk_suk_coupon_detail_font_disclaimer = 0x7f0a01ff;
    public static final int ltk_suk_coupon_detail_font_longtext = 0x7f0a0200;
    public static final int ltk_suk_coupon_detail_font_title = 0x7f0a0201;
    public static final int ltk_suk_coupon_detail_font_valid = 0x7f0a0202;
    public static final int ltk_suk_coupon_detail_footer_height = 0x7f0a0203;
    public static final int ltk_suk_coupon_detail_header_height = 0x7f0a0204;
    public static final int ltk_suk_coupon_redeem_barcode_height = 0x7f0a0205;
    public static final int ltk_suk_coupon_redeem_font_content = 0x7f0a0206;
    public static final int ltk_suk_coupon_redeem_font_mc_name = 0x7f0a0207;
    public static final int ltk_suk_coupon_redeem_font_offer_text = 0x7f0a0208;
    public static final int ltk_suk_coupon_redeem_font_title = 0x7f0a0209;
    public static final int ltk_suk_coupon_redeem_footer_height = 0x7f0a020a;
    public static final int ltk_suk_coupon_redeem_header_height = 0x7f0a020b;
    public static final int ltk_suk_coupon_redeem_title_height = 0x7f0a020c;
    public static final int ltk_suk_delete_menu = 0x7f0a020d;
    public static final int ltk_suk_detail_address_margin = 0x7f0a020e;
    public static final int ltk_suk_detail_gas_item_margin = 0x7f0a020f;
    public static final int ltk_suk_detail_location_margin = 0x7f0a0210;
    public static final int ltk_suk_detail_review_margin = 0x7f0a0211;
    public static final int ltk_suk_detail_side_padding_landscape = 0x7f0a0212;
    public static final int ltk_suk_detail_title_margin = 0x7f0a0213;
    public static final int ltk_suk_edit_favorite_button_height = 0x7f0a0214;
    public static final int ltk_suk_event_height = 0x7f0a0215;
    public static final int ltk_suk_event_width = 0x7f0a0216;
    public static final int ltk_suk_explore_category_font = 0x7f0a0217;
    /**
     * Declaration order is not value order. From here to
     * ltk_suk_explore_introduction_top_margin_landscape, the values 0x7f0a0014 to 0x7f0a001b are
     * interleaved with 0x7f0a0218 and 0x7f0a0219. The fields just before and after hold 0x7f0a0217
     * and 0x7f0a021a, so a field's value cannot be inferred from its position.
     */
    public static final int ltk_suk_explore_default_item_marginright_l = 0x7f0a0014;
    public static final int ltk_suk_explore_default_text_marginbottom_l = 0x7f0a0015;
    public static final int ltk_suk_explore_default_text_marginleft_l = 0x7f0a0016;
    public static final int ltk_suk_explore_default_text_margintop_l = 0x7f0a0017;
    public static final int ltk_suk_explore_intro_graphic_top_margin_landscape = 0x7f0a0018;
    public static final int ltk_suk_explore_intro_text_width = 0x7f0a0218;
    public static final int ltk_suk_explore_introduction_left_margin_landscape = 0x7f0a0019;
    public static final int ltk_suk_explore_introduction_right_margin = 0x7f0a0219;
    public static final int ltk_suk_explore_introduction_top_margin = 0x7f0a001a;
    public static final int ltk_suk_explore_introduction_top_margin_landscape = 0x7f0a001b;
    public static final int ltk_suk_explore_marginright = 0x7f0a021a;
    public static final int ltk_suk_explore_margintop = 0x7f0a021b;
    public static final int ltk_suk_explore_quickadd_custom_padding = 0x7f0a021c;
    public static final int ltk_suk_explore_quickadd_font = 0x7f0a021d;
    public static final int ltk_suk_explore_quickadd_header_font = 0x7f0a021e;
    public static final int ltk_suk_explore_quickadd_header_height = 0x7f0a021f;
    public static final int ltk_suk_explore_quickadd_padding = 0x7f0a0220;
    public static final int ltk_suk_explore_quickadd_searchbox_font = 0x7f0a0221;
    public static final int ltk_suk_explore_quickadd_searchbox_padding_left = 0x7f0a0222;
    public static final int ltk_suk_explore_quickadd_searchbox_padding_top = 0x7f0a0223;
    public static final int ltk_suk_explore_quickadd_title_font = 0x7f0a0224;
    public static final int ltk_suk_explore_quickadd_title_margin_top = 0x7f0a0225;
    /**
     * This field takes 0x7f0a0227, while 0x7f0a0226, 0x7f0a0228 and 0x7f0a0229 belong to
     * ltk_suk_explore_shortcut_height, ltk_suk_explore_shortcut_margin_top and
     * ltk_suk_explore_shortcut_text_image_space. Those three are blank finals set in the static
     * block, so one run of values spans both kinds of field.
     */
    public static final int ltk_suk_explore_shortcut_margin_left_right_landscape = 0x7f0a0227;
    public static final int ltk_suk_favorite_del_margin_top = 0x7f0a022a;
    public static final int ltk_suk_favorite_del_padding = 0x7f0a022b;
    public static final int ltk_suk_favorite_del_width = 0x7f0a022c;
    public static final int ltk_suk_favorite_edit_height = 0x7f0a022d;
    public static final int ltk_suk_favorite_edit_padding = 0x7f0a022e;
    public static final int ltk_suk_favorite_edit_width = 0x7f0a022f;
    public static final int ltk_suk_favorite_pic_height = 0x7f0a0230;
    public static final int ltk_suk_favorite_pic_width = 0x7f0a0231;
    public static final int ltk_suk_font_big_item = 0x7f0a0232;
    public static final int ltk_suk_font_content = 0x7f0a0233;
    public static final int ltk_suk_font_content_large = 0x7f0a0234;
    public static final int ltk_suk_font_content_small = 0x7f0a0235;
    public static final int ltk_suk_font_header_address = 0x7f0a0236;
    public static final int ltk_suk_font_header_title = 0x7f0a0237;
    public static final int ltk_suk_font_interest_item = 0x7f0a0238;
    public static final int ltk_suk_font_list_content = 0x7f0a0239;
    public static final int ltk_suk_font_small = 0x7f0a023a;
    public static final int ltk_suk_font_title = 0x7f0a023b;
    public static final int ltk_suk_gallery_content_margin = 0x7f0a023c;
    public static final int ltk_suk_gallery_header_font = 0x7f0a023d;
    public static final int ltk_suk_gallery_header_height = 0x7f0a023e;
    public static final int ltk_suk_gas_margin = 0x7f0a023f;
    /**
     * The values 0x7f0a0241 to 0x7f0a0244, between this field's value and the next one's, go to
     * the four ltk_suk_image_gallery_module fields assigned in the static block.
     */
    public static final int ltk_suk_gridview_height = 0x7f0a0240;
    public static final int ltk_suk_interest_height = 0x7f0a0245;
    public static final int ltk_suk_interest_maxheight = 0x7f0a0246;
    public static final int ltk_suk_interest_padding = 0x7f0a0247;
    public static final int ltk_suk_list_item_address_margin = 0x7f0a0249;
    public static final int ltk_suk_list_item_bookmark_margin = 0x7f0a024a;
    public static final int ltk_suk_list_item_bookmark_margin_bottom = 0x7f0a024b;
    public static final int ltk_suk_list_item_name = 0x7f0a024c;
    public static final int ltk_suk_list_item_name_margin = 0x7f0a024d;
    public static final int ltk_suk_list_item_pic_width = 0x7f0a024e;
    public static final int ltk_suk_list_item_text_paddingBottom = 0x7f0a024f;
    public static final int ltk_suk_list_item_text_paddingRight = 0x7f0a0250;
    public static final int ltk_suk_list_item_text_paddingTop = 0x7f0a0251;
    public static final int ltk_suk_list_item_text_paddingleft = 0x7f0a0252;
    public static final int ltk_suk_list_side_margin_landscape = 0x7f0a0253;
    public static final int ltk_suk_location_padding = 0x7f0a0254;
    /**
     * This field and the six ltk_suk_main_panel fields holding 0x7f0a00c4 to 0x7f0a00c9 form a low
     * group among neighbours valued 0x7f0a0255 to 0x7f0a0259. The static block continues the group
     * with 0x7f0a00ca and 0x7f0a00cb for the two ltk_suk_searchbox fields.
     */
    public static final int ltk_suk_main_panel_content_padding_horizontal = 0x7f0a00c3;
    public static final int ltk_suk_main_panel_explore_height = 0x7f0a0255;
    public static final int ltk_suk_main_panel_explore_padding_top = 0x7f0a0256;
    public static final int ltk_suk_main_panel_explore_vertical_spacing = 0x7f0a00c4;
    public static final int ltk_suk_main_panel_favorite_margin_bottom = 0x7f0a00c5;
    public static final int ltk_suk_main_panel_header_divider_margin = 0x7f0a0257;
    public static final int ltk_suk_main_panel_header_tab_text_size = 0x7f0a0258;
    public static final int ltk_suk_main_panel_headers_height = 0x7f0a00c6;
    public static final int ltk_suk_main_panel_headers_horizontal_padding = 0x7f0a00c7;
    public static final int ltk_suk_main_panel_vertical_margin = 0x7f0a00c8;
    public static final int ltk_suk_main_panel_view_pager_margin_top = 0x7f0a0259;
    public static final int ltk_suk_main_panel_wide_divider_height = 0x7f0a00c9;
    public static final int ltk_suk_movie_height = 0x7f0a025c;
    public static final int ltk_suk_movie_image = 0x7f0a025d;
    public static final int ltk_suk_movie_item_padding_left = 0x7f0a025e;
    public static final int ltk_suk_movie_width = 0x7f0a025f;
    public static final int ltk_suk_normalfav_margin_five = 0x7f0a0260;
    public static final int ltk_suk_normalfav_margin_ten = 0x7f0a0261;
    public static final int ltk_suk_place_address_text_size = 0x7f0a0262;
    public static final int ltk_suk_place_name_text_size = 0x7f0a0263;
    public static final int ltk_suk_recent_item_title = 0x7f0a0264;
    public static final int ltk_suk_recents_address_margin = 0x7f0a0265;
    public static final int ltk_suk_recents_distance_margin = 0x7f0a0266;
    public static final int ltk_suk_recents_height = 0x7f0a0267;
    public static final int ltk_suk_recents_list_item_margin = 0x7f0a0268;
    public static final int ltk_suk_recents_list_item_padding = 0x7f0a0269;
    public static final int ltk_suk_recents_name_margin = 0x7f0a026a;
    public static final int ltk_suk_single_event_name = 0x7f0a026b;
    public static final int ltk_suk_top_margin = 0x7f0a026e;
    public static final int ltk_suk_view_padding = 0x7f0a0271;
    /**
     * 0x7f0a0272 is the largest value in the class. Like every literal here, it stays below
     * Integer.MAX_VALUE (0x7fffffff), so an int holds it as a positive number without a cast.
     */
    public static final int ltk_suk_zero = 0x7f0a0272;
    /**
     * Blank finals run from here to the end of the list. None has an initializer, so the static
     * block below must assign each exactly once or compilation fails. Because they are not
     * constant variables, no switch case or annotation can use them.
     */
    public static final int ltk_suk_category_width;
    public static final int ltk_suk_detail_side_padding;
    public static final int ltk_suk_explore_shortcut_height;
    public static final int ltk_suk_explore_shortcut_margin_left_right;
    public static final int ltk_suk_explore_shortcut_margin_top;
    public static final int ltk_suk_explore_shortcut_text_image_space;
    public static final int ltk_suk_image_gallery_module_height;
    public static final int ltk_suk_image_gallery_module_left;
    public static final int ltk_suk_image_gallery_module_right;
    public static final int ltk_suk_image_gallery_module_width;
    public static final int ltk_suk_interest_selector_item_transx;
    public static final int ltk_suk_list_side_margin;
    public static final int ltk_suk_mainpanel_header_margin_bottom;
    public static final int ltk_suk_mainpanel_list_divider;
    public static final int ltk_suk_searchbox_right_button_padding;
    public static final int ltk_suk_searchbox_text_margin_start;
    public static final int ltk_suk_sub_theater_header_text_size;
    public static final int ltk_suk_suggestion_box_text_left_right_margin;
    public static final int ltk_suk_updo_panel_height;
    public static final int ltk_suk_updo_panel_margin_bottom;

    static {
        // 0x7f0a01fe fills the slot between ltk_suk_card_padding at 0x7f0a01fd and
        // ltk_suk_coupon_detail_font_disclaimer at 0x7f0a01ff.
        ltk_suk_category_width = 0x7f0a01fe;
        // This field, ltk_suk_explore_shortcut_margin_left_right and ltk_suk_list_side_margin take
        // the low run 0x7f0a0054 to 0x7f0a0056. The constant fields with the same names plus
        // _landscape hold 0x7f0a0212, 0x7f0a0227 and 0x7f0a0253.
        ltk_suk_detail_side_padding = 0x7f0a0054;
        ltk_suk_explore_shortcut_height = 0x7f0a0226;
        ltk_suk_explore_shortcut_margin_left_right = 0x7f0a0055;
        ltk_suk_explore_shortcut_margin_top = 0x7f0a0228;
        ltk_suk_explore_shortcut_text_image_space = 0x7f0a0229;
        ltk_suk_image_gallery_module_height = 0x7f0a0241;
        ltk_suk_image_gallery_module_left = 0x7f0a0242;
        ltk_suk_image_gallery_module_right = 0x7f0a0243;
        ltk_suk_image_gallery_module_width = 0x7f0a0244;
        ltk_suk_interest_selector_item_transx = 0x7f0a0248;
        ltk_suk_list_side_margin = 0x7f0a0056;
        // 0x7f0a025a and 0x7f0a025b fall between ltk_suk_main_panel_view_pager_margin_top at
        // 0x7f0a0259 and ltk_suk_movie_height at 0x7f0a025c.
        ltk_suk_mainpanel_header_margin_bottom = 0x7f0a025a;
        ltk_suk_mainpanel_list_divider = 0x7f0a025b;
        ltk_suk_searchbox_right_button_padding = 0x7f0a00ca;
        ltk_suk_searchbox_text_margin_start = 0x7f0a00cb;
        // 0x7f0a026c and 0x7f0a026d fall between ltk_suk_single_event_name at 0x7f0a026b and
        // ltk_suk_top_margin at 0x7f0a026e.
        ltk_suk_sub_theater_header_text_size = 0x7f0a026c;
        ltk_suk_suggestion_box_text_left_right_margin = 0x7f0a026d;
        // 0x7f0a026f and 0x7f0a0270 fall between ltk_suk_top_margin at 0x7f0a026e and
        // ltk_suk_view_padding at 0x7f0a0271.
        ltk_suk_updo_panel_height = 0x7f0a026f;
        ltk_suk_updo_panel_margin_bottom = 0x7f0a0270;
    }
}
