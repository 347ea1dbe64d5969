/*
 * Holds named int constants for screen layouts: navigation widgets, billing and notification
 * views, place and favorite panels, coupons and toolbars. Callers pick a layout by name and pass
 * the number on. Every value has the upper half 0x7f03, and the constants are sorted by character
 * code. Lower halves count up by one within each run but skip in a few places, so a value cannot
 * be derived from a name's position in the list. The 183 values are all distinct, running from
 * 0x7f030007 to 0x7f0300d7.
 */
package com.jalnetec.app.nexgen.resources;

/**
 * As static final ints set from literals, these are compile-time constants: readers get the value
 * copied in when they are compiled, and the constants can serve as switch case labels.
 */
public final class LayoutResources {
    public static final int com_evridor_billing_nav_gallery = 0x7f030007;
    public static final int com_evridor_billing_price_list_item = 0x7f030008;
    public static final int com_evridor_billing_price_list_view = 0x7f030009;
    public static final int com_evridor_billing_purchase_gallery_item = 0x7f03000a;
    /**
     * The com_evridor_navui_widget_ names that follow sort by character code, so a shorter name
     * comes before its longer forms: laneguidance (0x7f030018) precedes laneguidance_bottom
     * (0x7f030019).
     */
    public static final int com_evridor_navui_navigation_view = 0x7f03000b;
    public static final int com_evridor_navui_widget_alert = 0x7f03000c;
    public static final int com_evridor_navui_widget_arrival_content = 0x7f03000d;
    public static final int com_evridor_navui_widget_arrivalviewheader = 0x7f03000e;
    public static final int com_evridor_navui_widget_currentroad = 0x7f03000f;
    public static final int com_evridor_navui_widget_currentspeed = 0x7f030010;
    public static final int com_evridor_navui_widget_detour_retry = 0x7f030011;
    public static final int com_evridor_navui_widget_detour_rtsfooter = 0x7f030012;
    /**
     * A numbered suffix makes a separate constant with its own value: detour_rtsfooter is
     * 0x7f030012 and detour_rtsfooter_1 is 0x7f030013, so swapping one for the other selects a
     * different layout.
     */
    public static final int com_evridor_navui_widget_detour_rtsfooter_1 = 0x7f030013;
    public static final int com_evridor_navui_widget_error_handle = 0x7f030014;
    public static final int com_evridor_navui_widget_footer = 0x7f030015;
    /**
     * The suffix 1 without an underscore is a separate name from footer (0x7f030015), so footer1
     * gets 0x7f030016; both spellings of a numbered suffix occur in this class, and a new constant
     * has to match the exact name.
     */
    public static final int com_evridor_navui_widget_footer1 = 0x7f030016;
    public static final int com_evridor_navui_widget_gridmenu = 0x7f030017;
    public static final int com_evridor_navui_widget_laneguidance = 0x7f030018;
    public static final int com_evridor_navui_widget_laneguidance_bottom = 0x7f030019;
    public static final int com_evridor_navui_widget_laneguidance_top = 0x7f03001a;
    public static final int com_evridor_navui_widget_loading_footer = 0x7f03001b;
    public static final int com_evridor_navui_widget_loading_footer_1 = 0x7f03001c;
    public static final int com_evridor_navui_widget_maneuver_list_footer = 0x7f03001d;
    public static final int com_evridor_navui_widget_maneuver_list_header = 0x7f03001e;
    public static final int com_evridor_navui_widget_maneuver_list_header_1 = 0x7f03001f;
    public static final int com_evridor_navui_widget_maneuver_list_item = 0x7f030020;
    public static final int com_evridor_navui_widget_maneuver_list_item_1 = 0x7f030021;
    /**
     * Digit suffixes sort before letters, so maneuver_list_item_3 (0x7f030023) comes before
     * maneuver_list_item_destination (0x7f030024).
     */
    public static final int com_evridor_navui_widget_maneuver_list_item_2 = 0x7f030022;
    public static final int com_evridor_navui_widget_maneuver_list_item_3 = 0x7f030023;
    public static final int com_evridor_navui_widget_maneuver_list_item_destination = 0x7f030024;
    public static final int com_evridor_navui_widget_maneuver_list_item_destination_1 = 0x7f030025;
    public static final int com_evridor_navui_widget_maneuver_list_item_destination_2 = 0x7f030026;
    public static final int com_evridor_navui_widget_maneuver_list_item_destination_3 = 0x7f030027;
    public static final int com_evridor_navui_widget_maneuver_list_item_traffic = 0x7f030028;
    public static final int com_evridor_navui_widget_maneuver_list_traffic_item_layout = 0x7f030029;
    public static final int com_evridor_navui_widget_menu_item = 0x7f03002a;
    public static final int com_evridor_navui_widget_menu_item_1 = 0x7f03002b;
    /**
     * The six minimap_ variants sit together at 0x7f03002c through 0x7f030031 because they share a
     * prefix, not because of any grouping in the values themselves.
     */
    public static final int com_evridor_navui_widget_minimap_locateme = 0x7f03002c;
    public static final int com_evridor_navui_widget_minimap_nav = 0x7f03002d;
    public static final int com_evridor_navui_widget_minimap_overview = 0x7f03002e;
    public static final int com_evridor_navui_widget_minimap_ped = 0x7f03002f;
    public static final int com_evridor_navui_widget_minimap_rts = 0x7f030030;
    public static final int com_evridor_navui_widget_minimap_unlocked = 0x7f030031;
    public static final int com_evridor_navui_widget_nav_retry = 0x7f030032;
    public static final int com_evridor_navui_widget_navfooter = 0x7f030033;
    /**
     * Since '2' sorts before '_', navfooter2 (0x7f030034) comes before navfooter_content
     * (0x7f030035), while navfooter_content2 follows at 0x7f030036.
     */
    public static final int com_evridor_navui_widget_navfooter2 = 0x7f030034;
    public static final int com_evridor_navui_widget_navfooter_content = 0x7f030035;
    public static final int com_evridor_navui_widget_navfooter_content2 = 0x7f030036;
    public static final int com_evridor_navui_widget_nextmaneuver = 0x7f030037;
    public static final int com_evridor_navui_widget_nextmaneuver_1 = 0x7f030038;
    public static final int com_evridor_navui_widget_nogps = 0x7f030039;
    public static final int com_evridor_navui_widget_pedrecalc = 0x7f03003a;
    /**
     * The routeselectheader_ names run from 0x7f03003b to 0x7f030040 in plain character order,
     * with table_content, table_item and table_one_item last.
     */
    public static final int com_evridor_navui_widget_routeselectheader_carousel = 0x7f03003b;
    public static final int com_evridor_navui_widget_routeselectheader_content = 0x7f03003c;
    public static final int com_evridor_navui_widget_routeselectheader_item = 0x7f03003d;
    public static final int com_evridor_navui_widget_routeselectheader_table_content = 0x7f03003e;
    public static final int com_evridor_navui_widget_routeselectheader_table_item = 0x7f03003f;
    public static final int com_evridor_navui_widget_routeselectheader_table_one_item = 0x7f030040;
    public static final int com_evridor_navui_widget_rtsfooter = 0x7f030041;
    public static final int com_evridor_navui_widget_rtsfooter_1 = 0x7f030042;
    public static final int com_evridor_navui_widget_rtsfooter_content = 0x7f030043;
    public static final int com_evridor_navui_widget_rtsfooter_content_1 = 0x7f030044;
    public static final int com_evridor_navui_widget_rtsheader_routeinfo = 0x7f030045;
    public static final int com_evridor_navui_widget_sar = 0x7f030046;
    public static final int com_evridor_navui_widget_speedlimits = 0x7f030047;
    public static final int com_evridor_navui_widget_stackedmaneuver = 0x7f030048;
    public static final int com_evridor_navui_widget_startingnav_content = 0x7f030049;
    public static final int com_evridor_navui_widget_tripoverviewheader = 0x7f03004a;
    public static final int com_evridor_navui_widget_tripoverviewheader1 = 0x7f03004b;
    public static final int com_evridor_navui_widget_uncertainmapheader = 0x7f03004c;
    public static final int com_evridor_navui_widget_uncertainmapheader_1 = 0x7f03004d;
    public static final int com_evridor_navui_widget_waiting_to_update_text = 0x7f03004e;
    /**
     * The com_evridor_notification_ names follow the navui block at 0x7f03004f; their order comes
     * from the names, not from how the views are nested.
     */
    public static final int com_evridor_notification_action_button = 0x7f03004f;
    public static final int com_evridor_notification_action_imagebutton = 0x7f030050;
    public static final int com_evridor_notification_expanded_picture_view = 0x7f030051;
    public static final int com_evridor_notification_normal_view = 0x7f030052;
    public static final int com_evridor_notification_widget_counter = 0x7f030053;
    public static final int com_evridor_notification_widget_detail = 0x7f030054;
    public static final int com_evridor_notification_widget_list = 0x7f030055;
    public static final int com_evridor_notification_widget_notice_list_item = 0x7f030056;
    public static final int com_evridor_notification_widget_undo_panel = 0x7f030057;
    /**
     * The last com_evridor_ value is 0x7f030058. The next constant, coupon_detail, is 0x7f03005b,
     * so 0x7f030059 and 0x7f03005a are held by no name here.
     */
    public static final int com_evridor_share_dialog_list_item = 0x7f030058;
    /**
     * coupon_detail and coupon_redeem are separate constants from ltk_suk_coupon_detail
     * (0x7f030080) and ltk_suk_coupon_redeem (0x7f030081), with different values.
     */
    public static final int coupon_detail = 0x7f03005b;
    public static final int coupon_redeem = 0x7f03005c;
    /**
     * After doppler_toolbar at 0x7f03005f the count jumps to 0x7f030074, leaving twenty values,
     * 0x7f030060 through 0x7f030073, that no constant here uses.
     */
    public static final int doppler_toolbar = 0x7f03005f;
    public static final int ltk_suk_actions_module = 0x7f030074;
    public static final int ltk_suk_add_category_item = 0x7f030075;
    public static final int ltk_suk_add_favorite = 0x7f030076;
    public static final int ltk_suk_add_favorite_footer_view = 0x7f030077;
    public static final int ltk_suk_add_favorite_map_place_item = 0x7f030078;
    public static final int ltk_suk_add_interest_view = 0x7f030079;
    public static final int ltk_suk_add_quick_search_view = 0x7f03007a;
    public static final int ltk_suk_bubble = 0x7f03007b;
    public static final int ltk_suk_card_info = 0x7f03007c;
    public static final int ltk_suk_category_expander = 0x7f03007d;
    public static final int ltk_suk_category_item = 0x7f03007e;
    public static final int ltk_suk_contacts_widget_default_item = 0x7f03007f;
    public static final int ltk_suk_coupon_detail = 0x7f030080;
    public static final int ltk_suk_coupon_redeem = 0x7f030081;
    public static final int ltk_suk_date_picker = 0x7f030082;
    public static final int ltk_suk_deal_module = 0x7f030083;
    public static final int ltk_suk_detail_box = 0x7f030084;
    public static final int ltk_suk_detail_modules = 0x7f030085;
    public static final int ltk_suk_dialog_popup = 0x7f030086;
    public static final int ltk_suk_expandable_desc_module = 0x7f030087;
    public static final int ltk_suk_explore_category_item = 0x7f030088;
    /**
     * Variant names ending in a digit follow their base name directly, as in explore_category_item
     * (0x7f030088) and explore_category_item2 (0x7f030089), but an underscore form sorts after
     * them, so explore_category_item_add is 0x7f03008a.
     */
    public static final int ltk_suk_explore_category_item2 = 0x7f030089;
    public static final int ltk_suk_explore_category_item_add = 0x7f03008a;
    public static final int ltk_suk_explore_quickadd_item = 0x7f03008b;
    public static final int ltk_suk_explore_view = 0x7f03008c;
    public static final int ltk_suk_explore_view2 = 0x7f03008d;
    public static final int ltk_suk_extended_info_module = 0x7f03008e;
    public static final int ltk_suk_favorite_edit = 0x7f03008f;
    public static final int ltk_suk_favorite_edit2 = 0x7f030090;
    public static final int ltk_suk_favorite_panel_default_item = 0x7f030091;
    public static final int ltk_suk_favorite_popup_menu = 0x7f030092;
    public static final int ltk_suk_favorite_replace_popup = 0x7f030093;
    public static final int ltk_suk_gallery = 0x7f030094;
    public static final int ltk_suk_gallery_item = 0x7f030095;
    public static final int ltk_suk_gas_module = 0x7f030096;
    public static final int ltk_suk_gas_module_item = 0x7f030097;
    public static final int ltk_suk_header_module = 0x7f030098;
    public static final int ltk_suk_image_switcher = 0x7f030099;
    public static final int ltk_suk_interest_selector = 0x7f03009a;
    public static final int ltk_suk_interest_selector_item = 0x7f03009b;
    public static final int ltk_suk_loading_item = 0x7f03009c;
    public static final int ltk_suk_local_deal_item = 0x7f03009d;
    public static final int ltk_suk_local_deals_module = 0x7f03009e;
    public static final int ltk_suk_location_module_item = 0x7f03009f;
    /**
     * main_panel (0x7f0300a0) and main_panel2 (0x7f0300a1) are distinct constants, and the
     * favorite and recent item layouts that share the prefix follow at 0x7f0300a2 through
     * 0x7f0300a4.
     */
    public static final int ltk_suk_main_panel = 0x7f0300a0;
    public static final int ltk_suk_main_panel2 = 0x7f0300a1;
    public static final int ltk_suk_main_panel_favorite_default_item = 0x7f0300a2;
    public static final int ltk_suk_main_panel_favorite_item = 0x7f0300a3;
    public static final int ltk_suk_main_panel_recent_item = 0x7f0300a4;
    public static final int ltk_suk_movie_dropdown_menu = 0x7f0300a5;
    public static final int ltk_suk_movie_list = 0x7f0300a6;
    public static final int ltk_suk_movie_list_item = 0x7f0300a7;
    public static final int ltk_suk_movie_theater_sort_item = 0x7f0300a8;
    public static final int ltk_suk_movie_theatre = 0x7f0300a9;
    public static final int ltk_suk_movies_and_events_module = 0x7f0300aa;
    public static final int ltk_suk_normal_favorite_item = 0x7f0300ab;
    public static final int ltk_suk_normal_favorite_item2 = 0x7f0300ac;
    public static final int ltk_suk_opening_day = 0x7f0300ad;
    public static final int ltk_suk_picture_gallery_module = 0x7f0300ae;
    public static final int ltk_suk_pin = 0x7f0300af;
    public static final int ltk_suk_pin_banner = 0x7f0300b0;
    public static final int ltk_suk_pin_banner_reviews_module = 0x7f0300b1;
    public static final int ltk_suk_place_selector = 0x7f0300b2;
    public static final int ltk_suk_place_selector_header = 0x7f0300b3;
    public static final int ltk_suk_place_selector_suggest_item = 0x7f0300b4;
    public static final int ltk_suk_popup_menu = 0x7f0300b5;
    public static final int ltk_suk_progress_bar = 0x7f0300b6;
    public static final int ltk_suk_progress_popup = 0x7f0300b7;
    public static final int ltk_suk_recents_list_item = 0x7f0300b8;
    public static final int ltk_suk_recents_list_item2 = 0x7f0300b9;
    public static final int ltk_suk_recents_widget = 0x7f0300ba;
    public static final int ltk_suk_recents_widget_default_item = 0x7f0300bb;
    public static final int ltk_suk_reviews_module = 0x7f0300bc;
    /**
     * A name with many words still sorts by its leading characters, so search_along_route_popup
     * (0x7f0300bd) precedes search_category (0x7f0300be).
     */
    public static final int ltk_suk_search_along_route_popup = 0x7f0300bd;
    public static final int ltk_suk_search_category = 0x7f0300be;
    public static final int ltk_suk_search_category_item = 0x7f0300bf;
    public static final int ltk_suk_search_interest = 0x7f0300c0;
    public static final int ltk_suk_search_list_item = 0x7f0300c1;
    public static final int ltk_suk_search_list_item2 = 0x7f0300c2;
    public static final int ltk_suk_searchview_desc_item = 0x7f0300c3;
    public static final int ltk_suk_searchview_location_item = 0x7f0300c4;
    public static final int ltk_suk_searchview_suggestion_item = 0x7f0300c5;
    public static final int ltk_suk_showtimes_module = 0x7f0300c6;
    public static final int ltk_suk_single_event_module = 0x7f0300c7;
    public static final int ltk_suk_suggestion_interest_item = 0x7f0300c8;
    public static final int ltk_suk_super_fav_module = 0x7f0300c9;
    public static final int ltk_suk_super_favorite_item = 0x7f0300ca;
    public static final int ltk_suk_super_favorite_item2 = 0x7f0300cb;
    public static final int ltk_suk_taxi_item = 0x7f0300cc;
    public static final int ltk_suk_taxi_module = 0x7f0300cd;
    public static final int ltk_suk_theater_detail = 0x7f0300ce;
    public static final int ltk_suk_theater_list_item = 0x7f0300cf;
    public static final int ltk_suk_traffic_incident_module = 0x7f0300d0;
    public static final int ltk_suk_undo_panel = 0x7f0300d1;
    public static final int ltk_suk_weather_detail = 0x7f0300d2;
    public static final int ltk_suk_web_view = 0x7f0300d3;
    /**
     * This main (0x7f0300d4) has the same name as IdResources.main (0x7f0f0000) but a different
     * value; a static import of both would make the simple name ambiguous.
     */
    public static final int main = 0x7f0300d4;
    /**
     * map_toolbar is 0x7f0300d7, skipping 0x7f0300d5 and 0x7f0300d6, and it is the highest value
     * in this class.
     */
    public static final int map_toolbar = 0x7f0300d7;
}
