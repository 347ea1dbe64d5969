/*
 * Maps each named user-interface string to a fixed int identifier, so other code can refer to a
 * piece of text by a constant instead of a literal. Every field is a public static final int that
 * is set to a literal, which makes it a compile-time constant. Java copies such constants into
 * each class that reads them, so changing a value here takes effect elsewhere only after those
 * classes are recompiled. The class keeps no state and has no methods or ordering rules, and the
 * values form two gap-free numeric runs with no duplicates.
 */
package com.evridor.search.ui;

/**
 * The dollar sign is a legal identifier character, but a class named R$string has the same binary
 * name as a nested class string inside a class R in this package, so the two could not exist
 * together. The class is final but declares no constructor, so Java still supplies a public
 * no-argument one, and an instance would carry no data.
 */
public final class R$string
{
  /**
   * This value opens the main run, which goes up by one per field in name order to 2131231624 at
   * ltk_suk_you_can_have_only_one_my_home. That makes 180 values; for example,
   * ltk_suk_add_favorite_title is 2131231445 + 3 = 2131231448.
   */
  public static final int ltk_suk_add_category = 2131231445;
  public static final int ltk_suk_add_favorite_add_button = 2131231446;
  public static final int ltk_suk_add_favorite_suggestion_box = 2131231447;
  public static final int ltk_suk_add_favorite_title = 2131231448;
  public static final int ltk_suk_add_place_suggestion_box = 2131231449;
  public static final int ltk_suk_additional_info_caps = 2131231450;
  public static final int ltk_suk_address = 2131231451;
  /**
   * This is the first field that falls outside the main run. It belongs to a second run of 11
   * values, 2131231650 through 2131231660, which also increase in name order. Here ltk_suk_address
   * is 2131231451 but ltk_suk_address_colon is 2131231650, so two names that differ only by a
   * suffix can be far apart in value.
   */
  public static final int ltk_suk_address_colon = 2131231650;
  public static final int ltk_suk_age_demographic = 2131231452;
  public static final int ltk_suk_alcohol = 2131231453;
  public static final int ltk_suk_all_my_interests = 2131231454;
  public static final int ltk_suk_all_photos = 2131231455;
  public static final int ltk_suk_already_exists = 2131231456;
  public static final int ltk_suk_amenities = 2131231457;
  public static final int ltk_suk_are_you_sure_to_redeem = 2131231458;
  public static final int ltk_suk_atmosphere = 2131231459;
  public static final int ltk_suk_attribution = 2131231460;
  public static final int ltk_suk_available = 2131231461;
  public static final int ltk_suk_available_deals = 2131231462;
  public static final int ltk_suk_away = 2131231463;
  public static final int ltk_suk_bookmarks = 2131231464;
  public static final int ltk_suk_brands = 2131231465;
  /**
   * Callers have to use this identifier exactly as it is spelled. Renaming the field breaks every
   * reference at compile time, while changing only its value does not.
   */
  public static final int ltk_suk_cagegories = 2131231466;
  public static final int ltk_suk_call = 2131231467;
  public static final int ltk_suk_cancel = 2131231468;
  /**
   * ltk_suk_cancel_upper is one above ltk_suk_cancel only because both sit in the main run.
   * Nothing here promises that such pairs stay adjacent, so code should name each constant rather
   * than compute one from the other.
   */
  public static final int ltk_suk_cancel_upper = 2131231469;
  public static final int ltk_suk_cannot_find_your_location = 2131231470;
  public static final int ltk_suk_category_caps = 2131231471;
  public static final int ltk_suk_category_item_all = 2131231472;
  public static final int ltk_suk_category_item_attractions = 2131231473;
  public static final int ltk_suk_category_item_dining = 2131231474;
  public static final int ltk_suk_category_item_services = 2131231475;
  public static final int ltk_suk_category_item_shopping = 2131231476;
  public static final int ltk_suk_category_item_travel = 2131231477;
  public static final int ltk_suk_cheapest = 2131231478;
  public static final int ltk_suk_closed = 2131231479;
  public static final int ltk_suk_contacts = 2131231480;
  /**
   * ltk_suk_coupon_expire_pattern is in the second run at 2131231651, while
   * ltk_suk_coupon_title_pattern on the next line is 2131231481 in the main run. A shared prefix
   * tells you nothing about numeric closeness.
   */
  public static final int ltk_suk_coupon_expire_pattern = 2131231651;
  public static final int ltk_suk_coupon_title_pattern = 2131231481;
  public static final int ltk_suk_cuisine = 2131231482;
  public static final int ltk_suk_deals_available = 2131231483;
  /**
   * ltk_suk_default_user_action is 2131231652 in the second run, between neighbours that are
   * 2131231651 and 2131231484 in the main run.
   */
  public static final int ltk_suk_default_user_action = 2131231652;
  public static final int ltk_suk_description = 2131231484;
  public static final int ltk_suk_disclaimer = 2131231485;
  public static final int ltk_suk_downloading_results = 2131231486;
  public static final int ltk_suk_dress_code = 2131231487;
  public static final int ltk_suk_droped_pin = 2131231488;
  public static final int ltk_suk_edit = 2131231489;
  public static final int ltk_suk_error_code = 2131231490;
  public static final int ltk_suk_events = 2131231491;
  public static final int ltk_suk_explore_custom_quick_search = 2131231492;
  public static final int ltk_suk_explore_panel_default_text = 2131231493;
  public static final int ltk_suk_explore_quick_add = 2131231494;
  public static final int ltk_suk_explore_quick_add_custom = 2131231495;
  public static final int ltk_suk_explore_quick_add_error_full = 2131231496;
  public static final int ltk_suk_explore_quick_add_search_box_hint = 2131231497;
  public static final int ltk_suk_explore_quick_custom_add = 2131231498;
  public static final int ltk_suk_failed_to_add_as_fav = 2131231499;
  public static final int ltk_suk_fav_already_exists = 2131231500;
  public static final int ltk_suk_favorite_edit_name_hint = 2131231501;
  public static final int ltk_suk_favorite_removed = 2131231502;
  public static final int ltk_suk_favorites_panel_default_text = 2131231503;
  public static final int ltk_suk_favorites_panel_default_text_sec = 2131231504;
  public static final int ltk_suk_fax = 2131231505;
  public static final int ltk_suk_feature = 2131231506;
  /**
   * In the second run ltk_suk_fine_print is 2131231653, while ltk_suk_first_3_fav_auto_pined on
   * the next line goes on the main run at 2131231507.
   */
  public static final int ltk_suk_fine_print = 2131231653;
  public static final int ltk_suk_first_3_fav_auto_pined = 2131231507;
  public static final int ltk_suk_gallery = 2131231508;
  public static final int ltk_suk_go = 2131231509;
  public static final int ltk_suk_handicap_accessible = 2131231510;
  public static final int ltk_suk_home = 2131231511;
  public static final int ltk_suk_hotel_class = 2131231512;
  public static final int ltk_suk_hotel_rate = 2131231513;
  public static final int ltk_suk_hours_caps = 2131231514;
  public static final int ltk_suk_hr = 2131231515;
  public static final int ltk_suk_kidscore = 2131231516;
  public static final int ltk_suk_loading = 2131231517;
  public static final int ltk_suk_mainpanel_add_a_favorite = 2131231518;
  public static final int ltk_suk_mainpanel_done = 2131231519;
  public static final int ltk_suk_mainpanel_edit_mode = 2131231520;
  public static final int ltk_suk_mainpanel_explore = 2131231521;
  public static final int ltk_suk_mainpanel_explore_add = 2131231522;
  public static final int ltk_suk_mainpanel_favorites_item_default = 2131231523;
  public static final int ltk_suk_mainpanel_recents = 2131231524;
  public static final int ltk_suk_mainpanel_remove_mode = 2131231525;
  public static final int ltk_suk_mainpanel_title_contacts = 2131231526;
  public static final int ltk_suk_mainpanel_title_explore = 2131231527;
  public static final int ltk_suk_mainpanel_title_favorites = 2131231528;
  public static final int ltk_suk_mainpanel_title_recents = 2131231529;
  /**
   * ltk_suk_merchant_hotline_pattern is 2131231654 in the second run, so the main run skips it and
   * continues from 2131231529 straight to 2131231530.
   */
  public static final int ltk_suk_merchant_hotline_pattern = 2131231654;
  public static final int ltk_suk_midnight = 2131231530;
  public static final int ltk_suk_mile_away = 2131231531;
  public static final int ltk_suk_min = 2131231532;
  /**
   * ltk_suk_more is 2131231655, while ltk_suk_more_info is 2131231533. Because every field is a
   * constant expression, both can serve as case labels in a switch, and duplicate labels would
   * fail to compile. The runs being disjoint keeps that from happening.
   */
  public static final int ltk_suk_more = 2131231655;
  public static final int ltk_suk_more_info = 2131231533;
  public static final int ltk_suk_movies_caps = 2131231534;
  public static final int ltk_suk_my_home = 2131231535;
  public static final int ltk_suk_my_location = 2131231536;
  public static final int ltk_suk_my_work = 2131231537;
  public static final int ltk_suk_name = 2131231538;
  public static final int ltk_suk_name_this_favorite = 2131231539;
  public static final int ltk_suk_neighborhoods = 2131231540;
  /**
   * ltk_suk_new is 2131231656, the sixth value of the second run, counting 2131231650 as the
   * first.
   */
  public static final int ltk_suk_new = 2131231656;
  public static final int ltk_suk_no_contacts_found = 2131231541;
  public static final int ltk_suk_no_coupon_found = 2131231542;
  public static final int ltk_suk_no_favorites_found = 2131231543;
  public static final int ltk_suk_no_recents_yet = 2131231544;
  public static final int ltk_suk_no_result = 2131231545;
  public static final int ltk_suk_no_show_times = 2131231546;
  public static final int ltk_suk_only_3_at_a_time = 2131231547;
  public static final int ltk_suk_open = 2131231548;
  public static final int ltk_suk_open_24_hours = 2131231549;
  public static final int ltk_suk_opens = 2131231550;
  public static final int ltk_suk_other = 2131231551;
  public static final int ltk_suk_other_colon = 2131231552;
  public static final int ltk_suk_parking_caps = 2131231553;
  public static final int ltk_suk_payment = 2131231554;
  public static final int ltk_suk_phone_caps = 2131231555;
  public static final int ltk_suk_photos = 2131231556;
  /**
   * ltk_suk_pickup_in at 2131231657 and ltk_suk_redemption_id_pattern at 2131231658 are
   * consecutive in the second run, even though 31 main-run fields lie between them in name order.
   */
  public static final int ltk_suk_pickup_in = 2131231657;
  public static final int ltk_suk_pin_to_home_screen_question_mark = 2131231557;
  public static final int ltk_suk_pin_to_main_screen = 2131231558;
  public static final int ltk_suk_please_be_ready_to_show = 2131231559;
  public static final int ltk_suk_powered_by_ent = 2131231560;
  public static final int ltk_suk_price = 2131231561;
  public static final int ltk_suk_price_caps = 2131231562;
  public static final int ltk_suk_promo_code = 2131231563;
  public static final int ltk_suk_rating = 2131231564;
  public static final int ltk_suk_recent_removed = 2131231565;
  public static final int ltk_suk_recents_panel_default_text = 2131231566;
  public static final int ltk_suk_redeem = 2131231567;
  public static final int ltk_suk_redeem_upper = 2131231568;
  public static final int ltk_suk_redeemed = 2131231569;
  public static final int ltk_suk_redemption_id_pattern = 2131231658;
  public static final int ltk_suk_remove = 2131231570;
  public static final int ltk_suk_request_canceled = 2131231571;
  public static final int ltk_suk_request_timeout = 2131231572;
  public static final int ltk_suk_reservations = 2131231573;
  public static final int ltk_suk_retry = 2131231574;
  public static final int ltk_suk_review_count = 2131231575;
  public static final int ltk_suk_room_information = 2131231576;
  public static final int ltk_suk_save = 2131231577;
  public static final int ltk_suk_search_error_2001 = 2131231578;
  public static final int ltk_suk_search_hint_interests = 2131231579;
  public static final int ltk_suk_see_details = 2131231580;
  public static final int ltk_suk_select_date = 2131231581;
  public static final int ltk_suk_select_pined_fav_to_replace = 2131231582;
  public static final int ltk_suk_select_to_replace = 2131231583;
  public static final int ltk_suk_services = 2131231584;
  public static final int ltk_suk_share = 2131231585;
  public static final int ltk_suk_shortcut_add = 2131231586;
  public static final int ltk_suk_shortcut_exist = 2131231587;
  public static final int ltk_suk_show_times = 2131231588;
  public static final int ltk_suk_showtimes_for = 2131231589;
  public static final int ltk_suk_shuttle_service = 2131231590;
  public static final int ltk_suk_smoking = 2131231591;
  public static final int ltk_suk_some_shops_nearby = 2131231592;
  public static final int ltk_suk_special_feature = 2131231593;
  public static final int ltk_suk_sponsored = 2131231594;
  /**
   * ltk_suk_tap_to_redeem at 2131231659 and ltk_suk_to_use_show_this_screen at 2131231660 close
   * the second run. Its last value is 2131231660, which equals 2131231650 + 10.
   */
  public static final int ltk_suk_tap_to_redeem = 2131231659;
  public static final int ltk_suk_theaters_caps = 2131231595;
  public static final int ltk_suk_things_todo = 2131231596;
  public static final int ltk_suk_this_address_is_my = 2131231597;
  public static final int ltk_suk_tips = 2131231598;
  public static final int ltk_suk_to_use_show_this_screen = 2131231660;
  public static final int ltk_suk_today = 2131231599;
  public static final int ltk_suk_todays_hours_caps = 2131231600;
  public static final int ltk_suk_traffic_end_time = 2131231601;
  public static final int ltk_suk_traffic_start_time = 2131231602;
  public static final int ltk_suk_undo = 2131231603;
  /**
   * The fourteen ltk_suk_unit constants take 2131231604 through 2131231617 with no gaps. Miles,
   * meters and kilometers each have a singular, a short and a plural field, while yards have only
   * a singular and a plural. The adjacency comes only from name order, so indexing into this block
   * by offset would silently shift if a new unit name were inserted.
   */
  public static final int ltk_suk_unit_feet = 2131231604;
  public static final int ltk_suk_unit_foot = 2131231605;
  public static final int ltk_suk_unit_foot_short = 2131231606;
  public static final int ltk_suk_unit_kilometer = 2131231607;
  public static final int ltk_suk_unit_kilometer_short = 2131231608;
  public static final int ltk_suk_unit_kilometers = 2131231609;
  public static final int ltk_suk_unit_meter = 2131231610;
  public static final int ltk_suk_unit_meter_short = 2131231611;
  public static final int ltk_suk_unit_meters = 2131231612;
  public static final int ltk_suk_unit_mile = 2131231613;
  public static final int ltk_suk_unit_mile_short = 2131231614;
  public static final int ltk_suk_unit_miles = 2131231615;
  public static final int ltk_suk_unit_yard = 2131231616;
  public static final int ltk_suk_unit_yards = 2131231617;
  public static final int ltk_suk_unpin_from_main_screen = 2131231618;
  public static final int ltk_suk_website = 2131231619;
  public static final int ltk_suk_website_caps = 2131231620;
  public static final int ltk_suk_what_showing = 2131231621;
  public static final int ltk_suk_wifi = 2131231622;
  public static final int ltk_suk_work = 2131231623;
  /**
   * This is the last value of the main run. The values 2131231625 through 2131231649 are not used
   * by any field in this class, and every value in both runs is distinct. Any new field needs a
   * value that none of the existing fields already holds.
   */
  public static final int ltk_suk_you_can_have_only_one_my_home = 2131231624;
}
