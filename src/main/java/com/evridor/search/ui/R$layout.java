/*
 * Maps each layout name to a fixed int identifier, so other code can refer to a layout resource by
 * number instead of by string. Every field is a public static final int with a constant
 * initializer, so Java copies its value into each class that reads it at compile time. Editing a
 * number here changes nothing in callers that are already compiled until they are rebuilt. The
 * class has no other state and no methods, and nothing in it depends on call order.
 */
package com.evridor.search.ui;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance carries no
 * state, and all use goes through the static fields.
 */
public final class R$layout
{
    /**
     * The two unprefixed coupon entries hold 2130903131 and 2130903132. These are separate from
     * the prefixed coupon entries further down, which hold 2130903168 and 2130903169, so code that
     * names one does not reach the other.
     */
    public static final int coupon_detail = 2130903131;
    public static final int coupon_redeem = 2130903132;
    /**
     * From here on the values rise by exactly one per line, from 2130903156 to 2130903251 on the
     * last field: 95 steps over 96 fields. Between the previous field and this one the values jump
     * from 2130903132 to 2130903156.
     */
    public static final int ltk_suk_actions_module = 2130903156;
    public static final int ltk_suk_add_category_item = 2130903157;
    public static final int ltk_suk_add_favorite = 2130903158;
    public static final int ltk_suk_add_favorite_footer_view = 2130903159;
    public static final int ltk_suk_add_favorite_map_place_item = 2130903160;
    public static final int ltk_suk_add_interest_view = 2130903161;
    public static final int ltk_suk_add_quick_search_view = 2130903162;
    public static final int ltk_suk_bubble = 2130903163;
    public static final int ltk_suk_card_info = 2130903164;
    public static final int ltk_suk_category_expander = 2130903165;
    public static final int ltk_suk_category_item = 2130903166;
    public static final int ltk_suk_contacts_widget_default_item = 2130903167;
    public static final int ltk_suk_coupon_detail = 2130903168;
    public static final int ltk_suk_coupon_redeem = 2130903169;
    public static final int ltk_suk_date_picker = 2130903170;
    public static final int ltk_suk_deal_module = 2130903171;
    public static final int ltk_suk_detail_box = 2130903172;
    public static final int ltk_suk_detail_modules = 2130903173;
    public static final int ltk_suk_dialog_popup = 2130903174;
    public static final int ltk_suk_expandable_desc_module = 2130903175;
    public static final int ltk_suk_explore_category_item = 2130903176;
    /**
     * A name ending in 2 is its own constant with its own value, here 2130903177 against
     * 2130903176 for the unsuffixed name above, so the two are never interchangeable.
     */
    public static final int ltk_suk_explore_category_item2 = 2130903177;
    public static final int ltk_suk_explore_category_item_add = 2130903178;
    public static final int ltk_suk_explore_quickadd_item = 2130903179;
    public static final int ltk_suk_explore_view = 2130903180;
    public static final int ltk_suk_explore_view2 = 2130903181;
    public static final int ltk_suk_extended_info_module = 2130903182;
    public static final int ltk_suk_favorite_edit = 2130903183;
    public static final int ltk_suk_favorite_edit2 = 2130903184;
    public static final int ltk_suk_favorite_panel_default_item = 2130903185;
    public static final int ltk_suk_favorite_popup_menu = 2130903186;
    public static final int ltk_suk_favorite_replace_popup = 2130903187;
    public static final int ltk_suk_gallery = 2130903188;
    public static final int ltk_suk_gallery_item = 2130903189;
    public static final int ltk_suk_gas_module = 2130903190;
    public static final int ltk_suk_gas_module_item = 2130903191;
    public static final int ltk_suk_header_module = 2130903192;
    public static final int ltk_suk_image_switcher = 2130903193;
    public static final int ltk_suk_interest_selector = 2130903194;
    public static final int ltk_suk_interest_selector_item = 2130903195;
    public static final int ltk_suk_loading_item = 2130903196;
    public static final int ltk_suk_local_deal_item = 2130903197;
    public static final int ltk_suk_local_deals_module = 2130903198;
    public static final int ltk_suk_location_module_item = 2130903199;
    /**
     * Every value in the class is distinct, so these constants can serve as case labels in one
     * switch statement; giving two fields the same number would make such a switch fail to
     * compile.
     */
    public static final int ltk_suk_main_panel = 2130903200;
    public static final int ltk_suk_main_panel2 = 2130903201;
    public static final int ltk_suk_main_panel_favorite_default_item = 2130903202;
    public static final int ltk_suk_main_panel_favorite_item = 2130903203;
    public static final int ltk_suk_main_panel_recent_item = 2130903204;
    public static final int ltk_suk_movie_dropdown_menu = 2130903205;
    public static final int ltk_suk_movie_list = 2130903206;
    public static final int ltk_suk_movie_list_item = 2130903207;
    public static final int ltk_suk_movie_theater_sort_item = 2130903208;
    public static final int ltk_suk_movie_theatre = 2130903209;
    public static final int ltk_suk_movies_and_events_module = 2130903210;
    public static final int ltk_suk_normal_favorite_item = 2130903211;
    public static final int ltk_suk_normal_favorite_item2 = 2130903212;
    public static final int ltk_suk_opening_day = 2130903213;
    public static final int ltk_suk_picture_gallery_module = 2130903214;
    public static final int ltk_suk_pin = 2130903215;
    public static final int ltk_suk_pin_banner = 2130903216;
    public static final int ltk_suk_pin_banner_reviews_module = 2130903217;
    public static final int ltk_suk_place_selector = 2130903218;
    public static final int ltk_suk_place_selector_header = 2130903219;
    public static final int ltk_suk_place_selector_suggest_item = 2130903220;
    public static final int ltk_suk_popup_menu = 2130903221;
    public static final int ltk_suk_progress_bar = 2130903222;
    public static final int ltk_suk_progress_popup = 2130903223;
    /**
     * Reordering the declarations changes no value, since each one is set explicitly; only editing
     * a literal does, and callers compiled earlier keep the old number.
     */
    public static final int ltk_suk_recents_list_item = 2130903224;
    public static final int ltk_suk_recents_list_item2 = 2130903225;
    public static final int ltk_suk_recents_widget = 2130903226;
    public static final int ltk_suk_recents_widget_default_item = 2130903227;
    public static final int ltk_suk_reviews_module = 2130903228;
    public static final int ltk_suk_search_along_route_popup = 2130903229;
    public static final int ltk_suk_search_category = 2130903230;
    public static final int ltk_suk_search_category_item = 2130903231;
    public static final int ltk_suk_search_interest = 2130903232;
    public static final int ltk_suk_search_list_item = 2130903233;
    public static final int ltk_suk_search_list_item2 = 2130903234;
    public static final int ltk_suk_searchview_desc_item = 2130903235;
    public static final int ltk_suk_searchview_location_item = 2130903236;
    public static final int ltk_suk_searchview_suggestion_item = 2130903237;
    public static final int ltk_suk_showtimes_module = 2130903238;
    public static final int ltk_suk_single_event_module = 2130903239;
    public static final int ltk_suk_suggestion_interest_item = 2130903240;
    public static final int ltk_suk_super_fav_module = 2130903241;
    public static final int ltk_suk_super_favorite_item = 2130903242;
    public static final int ltk_suk_super_favorite_item2 = 2130903243;
    public static final int ltk_suk_taxi_item = 2130903244;
    public static final int ltk_suk_taxi_module = 2130903245;
    public static final int ltk_suk_theater_detail = 2130903246;
    public static final int ltk_suk_theater_list_item = 2130903247;
    public static final int ltk_suk_traffic_incident_module = 2130903248;
    public static final int ltk_suk_undo_panel = 2130903249;
    public static final int ltk_suk_weather_detail = 2130903250;
    /**
     * This is the highest value in the class; a new entry needs a number not already used above,
     * or two names would share one identifier.
     */
    public static final int ltk_suk_web_view = 2130903251;
}
