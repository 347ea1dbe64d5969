/*
 * Maps each drawable name in com.evridor.search.ui to a fixed positive int, so code can pass a
 * drawable by number, compare two with == or branch on them. The class holds only public static
 * final int fields set from literals, and it has no methods. It declares no constructor, so javac
 * adds a public no-argument one, though an instance holds nothing of its own. Other source names
 * the type R$drawable, because the dollar sign is part of this top-level class's name. Each value
 * is greater than the one in the field above it, so no two fields share an ID.
 */
package com.evridor.search.ui;

/**
 * Holds the int resource IDs of the drawables in com.evridor.search.ui. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it rather than
 * looking it up here at run time. If a value here changes, classes built against the old value
 * keep the old ID until they are recompiled. Because the values are constants, they can also serve
 * as switch case labels.
 */
public final class R$drawable
{
  /**
   * Lowest value in the class, and every value is above zero, so no field here can collide with 0
   * used as a "no drawable" marker. The next field jumps by 37 to 2130837546, and no field here
   * holds any number in between.
   */
  public static final int arrow_gray_left = 2130837509;
  /**
   * ltk_suk_checkbox_lighttheme and checkbox_off_disabled are adjacent (2130837546 and
   * 2130837547), but the checkbox state fields below do not keep that step of one.
   */
  public static final int checkbox_lighttheme = 2130837546;
  public static final int checkbox_off_disabled = 2130837547;
  /**
   * From here to checkbox_on_pressed the values step by two: 2130837549, 551, 553, 555 and 557. No
   * field here holds 2130837548 or the even numbers between, so adding 1 to one of these IDs gives
   * a number no field in this class carries.
   */
  public static final int checkbox_off_normal = 2130837549;
  public static final int checkbox_off_pressed = 2130837551;
  public static final int checkbox_on_disabled = 2130837553;
  public static final int checkbox_on_normal = 2130837555;
  public static final int checkbox_on_pressed = 2130837557;
  /**
   * The ltk_suk_ run starts here at 2130837877, 320 above checkbox_on_pressed. From this field to
   * the last, each value is exactly one more than the field above. A position in the run therefore
   * maps straight to an ID: 2130837877 + 542 = 2130838419, the value of the last field,
   * ltk_suk_weathericon_sunny.
   */
  public static final int ltk_suk_add_gray = 2130837877;
  public static final int ltk_suk_add_icon = 2130837878;
  public static final int ltk_suk_add_interest_view_bg = 2130837879;
  public static final int ltk_suk_add_quick_search_header = 2130837880;
  /**
   * ltk_suk_arrow_down, ltk_suk_arrow_up and the white arrow fields below are separate constants
   * from the dropdown and down_arrow fields further on. Nothing in this class links one arrow
   * field to another.
   */
  public static final int ltk_suk_arrow_down = 2130837881;
  public static final int ltk_suk_arrow_gray_right = 2130837882;
  public static final int ltk_suk_arrow_large = 2130837883;
  public static final int ltk_suk_arrow_up = 2130837884;
  public static final int ltk_suk_arrow_white_down = 2130837885;
  public static final int ltk_suk_arrow_white_left = 2130837886;
  public static final int ltk_suk_arrow_white_right = 2130837887;
  public static final int ltk_suk_arrow_white_up = 2130837888;
  public static final int ltk_suk_bg_holo_light = 2130837889;
  public static final int ltk_suk_bookmark_small = 2130837890;
  /**
   * The normal, pressed and selector button fields sit at 2130837892, 2130837893 and 2130837891.
   * The selector field holds an ID of its own, and no value here derives it from the state fields
   * beside it.
   */
  public static final int ltk_suk_button_background_selector = 2130837891;
  public static final int ltk_suk_button_normal = 2130837892;
  public static final int ltk_suk_button_pressed = 2130837893;
  public static final int ltk_suk_button_selector = 2130837894;
  public static final int ltk_suk_category_bg = 2130837895;
  public static final int ltk_suk_checkmark_holo_light = 2130837896;
  public static final int ltk_suk_coupon_code_bg = 2130837897;
  public static final int ltk_suk_coupon_detail_redeem_btn_bg = 2130837898;
  public static final int ltk_suk_coupon_offertextshort_bg = 2130837899;
  public static final int ltk_suk_coupon_redeem_bullet = 2130837900;
  public static final int ltk_suk_coupon_redeem_content_bg = 2130837901;
  public static final int ltk_suk_coupon_redeem_header = 2130837902;
  public static final int ltk_suk_coupon_validation_bg = 2130837903;
  public static final int ltk_suk_delete = 2130837904;
  /**
   * The four delete_category fields run focused, off, pressed, selector at 2130837905 to
   * 2130837908. ltk_suk_delete, ltk_suk_delete_icon and ltk_suk_delete_text around them are
   * distinct IDs, so choosing the wrong one compiles silently.
   */
  public static final int ltk_suk_delete_category_focused = 2130837905;
  public static final int ltk_suk_delete_category_off = 2130837906;
  public static final int ltk_suk_delete_category_pressed = 2130837907;
  public static final int ltk_suk_delete_category_selector = 2130837908;
  public static final int ltk_suk_delete_icon = 2130837909;
  public static final int ltk_suk_delete_text = 2130837910;
  public static final int ltk_suk_detail_bg = 2130837911;
  public static final int ltk_suk_detail_bg_gradient = 2130837912;
  public static final int ltk_suk_detail_fullscreen_bg = 2130837913;
  public static final int ltk_suk_detail_header_pressed = 2130837914;
  public static final int ltk_suk_detail_module_bg_white = 2130837915;
  public static final int ltk_suk_detailscard_topfade_tile = 2130837916;
  public static final int ltk_suk_dialog_popup_bg = 2130837917;
  public static final int ltk_suk_dislike = 2130837918;
  public static final int ltk_suk_divider_horizontal_dim_gray = 2130837919;
  /**
   * ltk_suk_down_arrow (2130837920) differs from ltk_suk_arrow_down (2130837881) and from
   * ltk_suk_dropdown_arrow_down (2130837922). Only the exact word order of the name selects the
   * ID.
   */
  public static final int ltk_suk_down_arrow = 2130837920;
  public static final int ltk_suk_down_icon = 2130837921;
  /**
   * The four dropdown arrow fields alternate plain and _gray, so down and up are two apart:
   * 2130837922 and 2130837924, with their gray forms at 923 and 925.
   */
  public static final int ltk_suk_dropdown_arrow_down = 2130837922;
  public static final int ltk_suk_dropdown_arrow_down_gray = 2130837923;
  public static final int ltk_suk_dropdown_arrow_up = 2130837924;
  public static final int ltk_suk_dropdown_arrow_up_gray = 2130837925;
  public static final int ltk_suk_edit_icon = 2130837926;
  public static final int ltk_suk_edittext_bg = 2130837927;
  public static final int ltk_suk_edittext_bg_focused = 2130837928;
  public static final int ltk_suk_edittext_selector = 2130837929;
  public static final int ltk_suk_empty_photo = 2130837930;
  public static final int ltk_suk_ent_name = 2130837931;
  public static final int ltk_suk_entertainment_logo = 2130837932;
  public static final int ltk_suk_entertainment_logo_gold = 2130837933;
  public static final int ltk_suk_event_item_bg = 2130837934;
  /**
   * The ltk_suk_explore_ic_ fields run from here to ltk_suk_explore_ic_zoos, 2130837935 to
   * 2130838069. That is 135 IDs with no gaps, since 2130838069 - 2130837935 + 1 = 135.
   */
  public static final int ltk_suk_explore_ic_airports = 2130837935;
  public static final int ltk_suk_explore_ic_aquariums = 2130837936;
  public static final int ltk_suk_explore_ic_art = 2130837937;
  public static final int ltk_suk_explore_ic_atms = 2130837938;
  public static final int ltk_suk_explore_ic_auto_repair = 2130837939;
  public static final int ltk_suk_explore_ic_automotive = 2130837940;
  /**
   * The b-numbered explore_ic fields start here, between automotive and banks, and go from b0001
   * to b0050 in order. The category-style names resume after them.
   */
  public static final int ltk_suk_explore_ic_b0001_walmart = 2130837941;
  public static final int ltk_suk_explore_ic_b0002_starbucks = 2130837942;
  public static final int ltk_suk_explore_ic_b0003_mcdonalds = 2130837943;
  public static final int ltk_suk_explore_ic_b0004_home_depot = 2130837944;
  public static final int ltk_suk_explore_ic_b0005_target = 2130837945;
  public static final int ltk_suk_explore_ic_b0006_walgreens = 2130837946;
  public static final int ltk_suk_explore_ic_b0007_bank_of_america = 2130837947;
  public static final int ltk_suk_explore_ic_b0008_holiday_inn = 2130837948;
  public static final int ltk_suk_explore_ic_b0009_hampton_inn = 2130837949;
  public static final int ltk_suk_explore_ic_b0010_burger_king = 2130837950;
  public static final int ltk_suk_explore_ic_b0011_lowes = 2130837951;
  public static final int ltk_suk_explore_ic_b0012_subway = 2130837952;
  public static final int ltk_suk_explore_ic_b0013_dunkin_donuts = 2130837953;
  public static final int ltk_suk_explore_ic_b0014_taco_bell = 2130837954;
  public static final int ltk_suk_explore_ic_b0015_marriot = 2130837955;
  public static final int ltk_suk_explore_ic_b0016_costco = 2130837956;
  public static final int ltk_suk_explore_ic_b0017_sams_club = 2130837957;
  public static final int ltk_suk_explore_ic_b0018_best_buy = 2130837958;
  public static final int ltk_suk_explore_ic_b0019_wells_fargo = 2130837959;
  public static final int ltk_suk_explore_ic_b0020_pizza_hut = 2130837960;
  public static final int ltk_suk_explore_ic_b0021_auto_zone = 2130837961;
  public static final int ltk_suk_explore_ic_b0022_wendys = 2130837962;
  public static final int ltk_suk_explore_ic_b0023_dairy_queen = 2130837963;
  public static final int ltk_suk_explore_ic_b0024_ihop = 2130837964;
  public static final int ltk_suk_explore_ic_b0025_olive_garden = 2130837965;
  public static final int ltk_suk_explore_ic_b0026_dennys = 2130837966;
  public static final int ltk_suk_explore_ic_b0027_courtyard_marriot = 2130837967;
  public static final int ltk_suk_explore_ic_b0028_hyatt = 2130837968;
  public static final int ltk_suk_explore_ic_b0029_chickfil_a = 2130837969;
  public static final int ltk_suk_explore_ic_b0030_chase_bank = 2130837970;
  public static final int ltk_suk_explore_ic_b0031_applebees = 2130837971;
  public static final int ltk_suk_explore_ic_b0032_panera_bread = 2130837972;
  public static final int ltk_suk_explore_ic_b0033_staples = 2130837973;
  public static final int ltk_suk_explore_ic_b0034_wawa = 2130837974;
  public static final int ltk_suk_explore_ic_b0035_cvs_pharmacy = 2130837975;
  public static final int ltk_suk_explore_ic_b0036_cracker_barrel = 2130837976;
  public static final int ltk_suk_explore_ic_b0037_trader_joes = 2130837977;
  public static final int ltk_suk_explore_ic_b0038_barnes_noble = 2130837978;
  public static final int ltk_suk_explore_ic_b0039_kfc = 2130837979;
  public static final int ltk_suk_explore_ic_b0040_sonic = 2130837980;
  public static final int ltk_suk_explore_ic_b0041_bass_pro_shop = 2130837981;
  public static final int ltk_suk_explore_ic_b0042_red_lobster = 2130837982;
  public static final int ltk_suk_explore_ic_b0043_golden_corral = 2130837983;
  public static final int ltk_suk_explore_ic_b0044_waffle_house = 2130837984;
  public static final int ltk_suk_explore_ic_b0045_double_tree = 2130837985;
  public static final int ltk_suk_explore_ic_b0046_petsmart = 2130837986;
  public static final int ltk_suk_explore_ic_b0047_kroger = 2130837987;
  public static final int ltk_suk_explore_ic_b0048_ikea = 2130837988;
  public static final int ltk_suk_explore_ic_b0049_chipotle = 2130837989;
  public static final int ltk_suk_explore_ic_b0050_bed_bath_beyond = 2130837990;
  /**
   * Two fields here both carry the b0051 segment, yet they hold different values, 2130837991 and
   * 2130837992. The number segment of a name therefore does not pick out a single field.
   */
  public static final int ltk_suk_explore_ic_b0051_cricket_wireless = 2130837991;
  public static final int ltk_suk_explore_ic_b0051_verizonwireless = 2130837992;
  public static final int ltk_suk_explore_ic_banks = 2130837993;
  public static final int ltk_suk_explore_ic_barbers = 2130837994;
  public static final int ltk_suk_explore_ic_bars_brewery = 2130837995;
  public static final int ltk_suk_explore_ic_book_stores = 2130837996;
  public static final int ltk_suk_explore_ic_bowling_alleys = 2130837997;
  public static final int ltk_suk_explore_ic_bus_stations = 2130837998;
  public static final int ltk_suk_explore_ic_camp_grounds = 2130837999;
  public static final int ltk_suk_explore_ic_car_rentals = 2130838000;
  public static final int ltk_suk_explore_ic_car_washes = 2130838001;
  public static final int ltk_suk_explore_ic_casinos = 2130838002;
  /**
   * ltk_suk_explore_ic_category, contact, customize, favorite, poi and recents sit among the
   * place-type names. Their IDs follow the same one-step sequence as the rest.
   */
  public static final int ltk_suk_explore_ic_category = 2130838003;
  public static final int ltk_suk_explore_ic_coffee_shops = 2130838004;
  public static final int ltk_suk_explore_ic_contact = 2130838005;
  public static final int ltk_suk_explore_ic_conventions = 2130838006;
  public static final int ltk_suk_explore_ic_courts = 2130838007;
  public static final int ltk_suk_explore_ic_customize = 2130838008;
  public static final int ltk_suk_explore_ic_dentists = 2130838009;
  public static final int ltk_suk_explore_ic_doughnuts = 2130838010;
  public static final int ltk_suk_explore_ic_entertainment = 2130838011;
  public static final int ltk_suk_explore_ic_events = 2130838012;
  public static final int ltk_suk_explore_ic_family = 2130838013;
  public static final int ltk_suk_explore_ic_fast_food = 2130838014;
  public static final int ltk_suk_explore_ic_favorite = 2130838015;
  public static final int ltk_suk_explore_ic_ferry_terminal = 2130838016;
  public static final int ltk_suk_explore_ic_fire_stations = 2130838017;
  public static final int ltk_suk_explore_ic_fishing = 2130838018;
  public static final int ltk_suk_explore_ic_gas_stations = 2130838019;
  public static final int ltk_suk_explore_ic_golf_courses = 2130838020;
  public static final int ltk_suk_explore_ic_grocery = 2130838021;
  public static final int ltk_suk_explore_ic_hardware = 2130838022;
  public static final int ltk_suk_explore_ic_health_care = 2130838023;
  /**
   * ltk_suk_explore_ic_hotels_motels has no ltk_suk_icon_ss_ field of the same suffix, and neither
   * do local_deals, malls, marinas, roadsideassistance or rv_parks below. Code that forms the
   * icon_ss name by swapping the prefix finds no field for these six.
   */
  public static final int ltk_suk_explore_ic_hotels_motels = 2130838024;
  public static final int ltk_suk_explore_ic_hunting = 2130838025;
  public static final int ltk_suk_explore_ic_ice_cream = 2130838026;
  public static final int ltk_suk_explore_ic_ice_skating = 2130838027;
  public static final int ltk_suk_explore_ic_landmarks = 2130838028;
  public static final int ltk_suk_explore_ic_laundries = 2130838029;
  public static final int ltk_suk_explore_ic_libraries = 2130838030;
  public static final int ltk_suk_explore_ic_liquor = 2130838031;
  public static final int ltk_suk_explore_ic_live_theaters = 2130838032;
  public static final int ltk_suk_explore_ic_local_deals = 2130838033;
  public static final int ltk_suk_explore_ic_lodging = 2130838034;
  public static final int ltk_suk_explore_ic_mailing = 2130838035;
  public static final int ltk_suk_explore_ic_malls = 2130838036;
  public static final int ltk_suk_explore_ic_marinas = 2130838037;
  public static final int ltk_suk_explore_ic_motorcycle = 2130838038;
  public static final int ltk_suk_explore_ic_movie_theaters = 2130838039;
  public static final int ltk_suk_explore_ic_music = 2130838040;
  public static final int ltk_suk_explore_ic_nightclubs = 2130838041;
  public static final int ltk_suk_explore_ic_optometrists = 2130838042;
  public static final int ltk_suk_explore_ic_parking = 2130838043;
  public static final int ltk_suk_explore_ic_parks = 2130838044;
  public static final int ltk_suk_explore_ic_personal_services = 2130838045;
  public static final int ltk_suk_explore_ic_pharmacies = 2130838046;
  public static final int ltk_suk_explore_ic_pizza = 2130838047;
  public static final int ltk_suk_explore_ic_poi = 2130838048;
  public static final int ltk_suk_explore_ic_police_stations = 2130838049;
  public static final int ltk_suk_explore_ic_post_offices = 2130838050;
  public static final int ltk_suk_explore_ic_race_tracks = 2130838051;
  public static final int ltk_suk_explore_ic_recents = 2130838052;
  public static final int ltk_suk_explore_ic_restaurants = 2130838053;
  public static final int ltk_suk_explore_ic_roadsideassistance = 2130838054;
  public static final int ltk_suk_explore_ic_rv_parks = 2130838055;
  public static final int ltk_suk_explore_ic_schools = 2130838056;
  public static final int ltk_suk_explore_ic_shopping = 2130838057;
  public static final int ltk_suk_explore_ic_skiing = 2130838058;
  public static final int ltk_suk_explore_ic_sporting = 2130838059;
  public static final int ltk_suk_explore_ic_sporting_goods = 2130838060;
  public static final int ltk_suk_explore_ic_sushi = 2130838061;
  public static final int ltk_suk_explore_ic_taxicabs = 2130838062;
  public static final int ltk_suk_explore_ic_tourist_info = 2130838063;
  public static final int ltk_suk_explore_ic_train_stations = 2130838064;
  public static final int ltk_suk_explore_ic_truck_stop = 2130838065;
  public static final int ltk_suk_explore_ic_wine_bar = 2130838066;
  public static final int ltk_suk_explore_ic_wineries = 2130838067;
  public static final int ltk_suk_explore_ic_worship = 2130838068;
  public static final int ltk_suk_explore_ic_zoos = 2130838069;
  /**
   * explore, favorite(s) and recents each have a strip, a thumb and a thumb_landscape field. In
   * this one the thumb_landscape ID is the thumb ID plus one: 2130838071 and 2130838072.
   */
  public static final int ltk_suk_explore_strip = 2130838070;
  public static final int ltk_suk_explore_thumb = 2130838071;
  public static final int ltk_suk_explore_thumb_landscape = 2130838072;
  public static final int ltk_suk_favorite_banner_off = 2130838073;
  public static final int ltk_suk_favorite_banner_on = 2130838074;
  public static final int ltk_suk_favorite_item_pressed_bg = 2130838075;
  public static final int ltk_suk_favorite_placeholder_hires = 2130838076;
  public static final int ltk_suk_favorite_popup_menu_bg = 2130838077;
  /**
   * The strip field is spelled favorite_ while its thumb fields at 2130838086 and 2130838087 are
   * spelled favorites_. Code that builds one name from another by changing only the suffix will
   * miss them.
   */
  public static final int ltk_suk_favorite_strip = 2130838078;
  public static final int ltk_suk_favorites_home = 2130838079;
  public static final int ltk_suk_favorites_menu_edit = 2130838080;
  public static final int ltk_suk_favorites_menu_pin = 2130838081;
  public static final int ltk_suk_favorites_menu_remove = 2130838082;
  public static final int ltk_suk_favorites_menu_unpin = 2130838083;
  /**
   * ltk_suk_favorites_pin is a separate ID from ltk_suk_favorites_menu_pin and from the
   * ltk_suk_pin_ fields further down.
   */
  public static final int ltk_suk_favorites_pin = 2130838084;
  public static final int ltk_suk_favorites_star = 2130838085;
  public static final int ltk_suk_favorites_thumb = 2130838086;
  public static final int ltk_suk_favorites_thumb_landscape = 2130838087;
  public static final int ltk_suk_favorites_work = 2130838088;
  public static final int ltk_suk_footer_actionbar = 2130838089;
  public static final int ltk_suk_generic_gas_cheapest_icon = 2130838090;
  public static final int ltk_suk_generic_gas_icon = 2130838091;
  public static final int ltk_suk_go = 2130838092;
  public static final int ltk_suk_go_icon = 2130838093;
  public static final int ltk_suk_gray_button = 2130838094;
  public static final int ltk_suk_gray_button_pressed = 2130838095;
  public static final int ltk_suk_header_bg = 2130838096;
  public static final int ltk_suk_header_bg_shadow = 2130838097;
  public static final int ltk_suk_header_bg_with_shadow = 2130838098;
  public static final int ltk_suk_header_module_selector = 2130838099;
  public static final int ltk_suk_high_light_explore_item_bg = 2130838100;
  /**
   * The ltk_suk_icon_ fields without ss run 2130838101 to 2130838122. Two more,
   * ltk_suk_icon_theater and ltk_suk_icon_web, come after the whole icon_ss block at 2130838332
   * and 2130838333, so this set is not one contiguous range.
   */
  public static final int ltk_suk_icon_address = 2130838101;
  public static final int ltk_suk_icon_airport = 2130838102;
  public static final int ltk_suk_icon_brand = 2130838103;
  public static final int ltk_suk_icon_call = 2130838104;
  public static final int ltk_suk_icon_category = 2130838105;
  public static final int ltk_suk_icon_collapse = 2130838106;
  public static final int ltk_suk_icon_contact = 2130838107;
  public static final int ltk_suk_icon_cricket_store = 2130838108;
  public static final int ltk_suk_icon_deals_lightgray = 2130838109;
  public static final int ltk_suk_icon_deals_red = 2130838110;
  public static final int ltk_suk_icon_event = 2130838111;
  public static final int ltk_suk_icon_expand = 2130838112;
  public static final int ltk_suk_icon_favorite = 2130838113;
  public static final int ltk_suk_icon_gas = 2130838114;
  public static final int ltk_suk_icon_local_deals = 2130838115;
  public static final int ltk_suk_icon_movie = 2130838116;
  /**
   * Outside the icon_ss fields, this is the only field whose name ends in _w. Its ID is the plain
   * movie icon's ID plus one.
   */
  public static final int ltk_suk_icon_movie_w = 2130838117;
  public static final int ltk_suk_icon_pause = 2130838118;
  public static final int ltk_suk_icon_play = 2130838119;
  public static final int ltk_suk_icon_poi = 2130838120;
  public static final int ltk_suk_icon_recents = 2130838121;
  public static final int ltk_suk_icon_share = 2130838122;
  /**
   * The ltk_suk_icon_ss_ fields span 2130838123 to 2130838331, 209 consecutive IDs. Every name
   * here without a b-number appears both bare and with _w, and art, family and sporting also have
   * a _g form.
   */
  public static final int ltk_suk_icon_ss_airports = 2130838123;
  public static final int ltk_suk_icon_ss_airports_w = 2130838124;
  public static final int ltk_suk_icon_ss_aquariums = 2130838125;
  public static final int ltk_suk_icon_ss_aquariums_w = 2130838126;
  public static final int ltk_suk_icon_ss_art = 2130838127;
  /**
   * The _g form sorts between the bare and _w forms, so the _w ID of art is the bare ID plus two:
   * 2130838127 and 2130838129. family at 2130838228 and 2130838230 follows the same pattern.
   */
  public static final int ltk_suk_icon_ss_art_g = 2130838128;
  public static final int ltk_suk_icon_ss_art_w = 2130838129;
  public static final int ltk_suk_icon_ss_atms = 2130838130;
  public static final int ltk_suk_icon_ss_atms_w = 2130838131;
  public static final int ltk_suk_icon_ss_auto_repair = 2130838132;
  public static final int ltk_suk_icon_ss_auto_repair_w = 2130838133;
  public static final int ltk_suk_icon_ss_automotive = 2130838134;
  public static final int ltk_suk_icon_ss_automotive_w = 2130838135;
  /**
   * The b-numbered icon_ss fields have no _w or _g forms, unlike the fields named for kinds of
   * place around them. They run b0001 to b0050 here, just as in the explore_ic block.
   */
  public static final int ltk_suk_icon_ss_b0001_walmart = 2130838136;
  public static final int ltk_suk_icon_ss_b0002_starbucks = 2130838137;
  public static final int ltk_suk_icon_ss_b0003_mcdonalds = 2130838138;
  public static final int ltk_suk_icon_ss_b0004_home_depot = 2130838139;
  public static final int ltk_suk_icon_ss_b0005_target = 2130838140;
  public static final int ltk_suk_icon_ss_b0006_walgreens = 2130838141;
  /**
   * A second b0006 field whose name ends in an underscore. It is a distinct constant, 2130838142,
   * one above the plain b0006 field, and the explore_ic fields have only one b0006 name.
   */
  public static final int ltk_suk_icon_ss_b0006_walgreens_ = 2130838142;
  public static final int ltk_suk_icon_ss_b0007_bank_of_america = 2130838143;
  public static final int ltk_suk_icon_ss_b0008_holiday_inn = 2130838144;
  public static final int ltk_suk_icon_ss_b0009_hampton_inn = 2130838145;
  public static final int ltk_suk_icon_ss_b0010_burger_king = 2130838146;
  public static final int ltk_suk_icon_ss_b0011_lowes = 2130838147;
  public static final int ltk_suk_icon_ss_b0012_subway = 2130838148;
  public static final int ltk_suk_icon_ss_b0013_dunkin_donuts = 2130838149;
  public static final int ltk_suk_icon_ss_b0014_taco_bell = 2130838150;
  public static final int ltk_suk_icon_ss_b0015_marriot = 2130838151;
  public static final int ltk_suk_icon_ss_b0016_costco = 2130838152;
  public static final int ltk_suk_icon_ss_b0017_sams_club = 2130838153;
  public static final int ltk_suk_icon_ss_b0018_best_buy = 2130838154;
  public static final int ltk_suk_icon_ss_b0019_wells_fargo = 2130838155;
  public static final int ltk_suk_icon_ss_b0020_pizza_hut = 2130838156;
  public static final int ltk_suk_icon_ss_b0021_auto_zone = 2130838157;
  public static final int ltk_suk_icon_ss_b0022_wendys = 2130838158;
  public static final int ltk_suk_icon_ss_b0023_dairy_queen = 2130838159;
  public static final int ltk_suk_icon_ss_b0024_ihop = 2130838160;
  public static final int ltk_suk_icon_ss_b0025_olive_garden = 2130838161;
  public static final int ltk_suk_icon_ss_b0026_dennys = 2130838162;
  public static final int ltk_suk_icon_ss_b0027_courtyard_marriot = 2130838163;
  public static final int ltk_suk_icon_ss_b0028_hyatt = 2130838164;
  public static final int ltk_suk_icon_ss_b0029_chickfil_a = 2130838165;
  public static final int ltk_suk_icon_ss_b0030_chase_bank = 2130838166;
  public static final int ltk_suk_icon_ss_b0031_applebees = 2130838167;
  public static final int ltk_suk_icon_ss_b0032_panera_bread = 2130838168;
  public static final int ltk_suk_icon_ss_b0033_staples = 2130838169;
  public static final int ltk_suk_icon_ss_b0034_wawa = 2130838170;
  public static final int ltk_suk_icon_ss_b0035_cvs_pharmacy = 2130838171;
  public static final int ltk_suk_icon_ss_b0036_cracker_barrel = 2130838172;
  public static final int ltk_suk_icon_ss_b0037_trader_joes = 2130838173;
  public static final int ltk_suk_icon_ss_b0038_barnes_noble = 2130838174;
  public static final int ltk_suk_icon_ss_b0039_kfc = 2130838175;
  public static final int ltk_suk_icon_ss_b0040_sonic = 2130838176;
  public static final int ltk_suk_icon_ss_b0041_bass_pro_shop = 2130838177;
  public static final int ltk_suk_icon_ss_b0042_red_lobster = 2130838178;
  public static final int ltk_suk_icon_ss_b0043_golden_corral = 2130838179;
  public static final int ltk_suk_icon_ss_b0044_waffle_house = 2130838180;
  public static final int ltk_suk_icon_ss_b0045_double_tree = 2130838181;
  public static final int ltk_suk_icon_ss_b0046_petsmart = 2130838182;
  public static final int ltk_suk_icon_ss_b0047_kroger = 2130838183;
  public static final int ltk_suk_icon_ss_b0048_ikea = 2130838184;
  public static final int ltk_suk_icon_ss_b0049_chipotle = 2130838185;
  public static final int ltk_suk_icon_ss_b0050_bed_bath_beyond = 2130838186;
  /**
   * Only one b0051 field exists among the icon_ss fields, and its suffix matches the second of the
   * two explore_ic b0051 fields. The first of those has no icon_ss partner.
   */
  public static final int ltk_suk_icon_ss_b0051_verizonwireless = 2130838187;
  public static final int ltk_suk_icon_ss_banks = 2130838188;
  public static final int ltk_suk_icon_ss_banks_w = 2130838189;
  public static final int ltk_suk_icon_ss_barbers = 2130838190;
  public static final int ltk_suk_icon_ss_barbers_w = 2130838191;
  public static final int ltk_suk_icon_ss_bars_brewery = 2130838192;
  public static final int ltk_suk_icon_ss_bars_brewery_w = 2130838193;
  public static final int ltk_suk_icon_ss_book_stores = 2130838194;
  public static final int ltk_suk_icon_ss_book_stores_w = 2130838195;
  public static final int ltk_suk_icon_ss_bowling_alleys = 2130838196;
  public static final int ltk_suk_icon_ss_bowling_alleys_w = 2130838197;
  public static final int ltk_suk_icon_ss_bus_stations = 2130838198;
  public static final int ltk_suk_icon_ss_bus_stations_w = 2130838199;
  public static final int ltk_suk_icon_ss_camp_grounds = 2130838200;
  public static final int ltk_suk_icon_ss_camp_grounds_w = 2130838201;
  public static final int ltk_suk_icon_ss_car_rentals = 2130838202;
  public static final int ltk_suk_icon_ss_car_rentals_w = 2130838203;
  public static final int ltk_suk_icon_ss_car_washes = 2130838204;
  public static final int ltk_suk_icon_ss_car_washes_w = 2130838205;
  public static final int ltk_suk_icon_ss_casinos = 2130838206;
  public static final int ltk_suk_icon_ss_casinos_w = 2130838207;
  public static final int ltk_suk_icon_ss_category = 2130838208;
  public static final int ltk_suk_icon_ss_category_w = 2130838209;
  public static final int ltk_suk_icon_ss_coffee_shops = 2130838210;
  public static final int ltk_suk_icon_ss_coffee_shops_w = 2130838211;
  public static final int ltk_suk_icon_ss_contact = 2130838212;
  public static final int ltk_suk_icon_ss_contact_w = 2130838213;
  public static final int ltk_suk_icon_ss_conventions = 2130838214;
  public static final int ltk_suk_icon_ss_conventions_w = 2130838215;
  public static final int ltk_suk_icon_ss_courts = 2130838216;
  public static final int ltk_suk_icon_ss_courts_w = 2130838217;
  public static final int ltk_suk_icon_ss_customize = 2130838218;
  public static final int ltk_suk_icon_ss_customize_w = 2130838219;
  public static final int ltk_suk_icon_ss_dentists = 2130838220;
  public static final int ltk_suk_icon_ss_dentists_w = 2130838221;
  public static final int ltk_suk_icon_ss_doughnuts = 2130838222;
  public static final int ltk_suk_icon_ss_doughnuts_w = 2130838223;
  public static final int ltk_suk_icon_ss_entertainment = 2130838224;
  public static final int ltk_suk_icon_ss_entertainment_w = 2130838225;
  public static final int ltk_suk_icon_ss_events = 2130838226;
  public static final int ltk_suk_icon_ss_events_w = 2130838227;
  public static final int ltk_suk_icon_ss_family = 2130838228;
  public static final int ltk_suk_icon_ss_family_g = 2130838229;
  public static final int ltk_suk_icon_ss_family_w = 2130838230;
  public static final int ltk_suk_icon_ss_fast_food = 2130838231;
  public static final int ltk_suk_icon_ss_fast_food_w = 2130838232;
  public static final int ltk_suk_icon_ss_favorite = 2130838233;
  public static final int ltk_suk_icon_ss_favorite_w = 2130838234;
  public static final int ltk_suk_icon_ss_ferry_terminal = 2130838235;
  public static final int ltk_suk_icon_ss_ferry_terminal_w = 2130838236;
  public static final int ltk_suk_icon_ss_fire_stations = 2130838237;
  public static final int ltk_suk_icon_ss_fire_stations_w = 2130838238;
  public static final int ltk_suk_icon_ss_fishing = 2130838239;
  public static final int ltk_suk_icon_ss_fishing_w = 2130838240;
  public static final int ltk_suk_icon_ss_gas_stations = 2130838241;
  public static final int ltk_suk_icon_ss_gas_stations_w = 2130838242;
  public static final int ltk_suk_icon_ss_golf_courses = 2130838243;
  public static final int ltk_suk_icon_ss_golf_courses_w = 2130838244;
  public static final int ltk_suk_icon_ss_grocery = 2130838245;
  public static final int ltk_suk_icon_ss_grocery_w = 2130838246;
  public static final int ltk_suk_icon_ss_hardware = 2130838247;
  public static final int ltk_suk_icon_ss_hardware_w = 2130838248;
  public static final int ltk_suk_icon_ss_health_care = 2130838249;
  public static final int ltk_suk_icon_ss_health_care_w = 2130838250;
  public static final int ltk_suk_icon_ss_hunting = 2130838251;
  public static final int ltk_suk_icon_ss_hunting_w = 2130838252;
  public static final int ltk_suk_icon_ss_ice_cream = 2130838253;
  public static final int ltk_suk_icon_ss_ice_cream_w = 2130838254;
  public static final int ltk_suk_icon_ss_ice_skating = 2130838255;
  public static final int ltk_suk_icon_ss_ice_skating_w = 2130838256;
  public static final int ltk_suk_icon_ss_landmarks = 2130838257;
  public static final int ltk_suk_icon_ss_landmarks_w = 2130838258;
  public static final int ltk_suk_icon_ss_laundries = 2130838259;
  public static final int ltk_suk_icon_ss_laundries_w = 2130838260;
  public static final int ltk_suk_icon_ss_libraries = 2130838261;
  public static final int ltk_suk_icon_ss_libraries_w = 2130838262;
  public static final int ltk_suk_icon_ss_liquor = 2130838263;
  public static final int ltk_suk_icon_ss_liquor_w = 2130838264;
  public static final int ltk_suk_icon_ss_live_theaters = 2130838265;
  public static final int ltk_suk_icon_ss_live_theaters_w = 2130838266;
  public static final int ltk_suk_icon_ss_lodging = 2130838267;
  public static final int ltk_suk_icon_ss_lodging_w = 2130838268;
  public static final int ltk_suk_icon_ss_mailing = 2130838269;
  public static final int ltk_suk_icon_ss_mailing_w = 2130838270;
  public static final int ltk_suk_icon_ss_motorcycle = 2130838271;
  public static final int ltk_suk_icon_ss_motorcycle_w = 2130838272;
  public static final int ltk_suk_icon_ss_movie_theaters = 2130838273;
  public static final int ltk_suk_icon_ss_movie_theaters_w = 2130838274;
  public static final int ltk_suk_icon_ss_music = 2130838275;
  public static final int ltk_suk_icon_ss_music_w = 2130838276;
  public static final int ltk_suk_icon_ss_nightclubs = 2130838277;
  public static final int ltk_suk_icon_ss_nightclubs_w = 2130838278;
  public static final int ltk_suk_icon_ss_optometrists = 2130838279;
  public static final int ltk_suk_icon_ss_optometrists_w = 2130838280;
  public static final int ltk_suk_icon_ss_parking = 2130838281;
  public static final int ltk_suk_icon_ss_parking_w = 2130838282;
  public static final int ltk_suk_icon_ss_parks = 2130838283;
  public static final int ltk_suk_icon_ss_parks_w = 2130838284;
  public static final int ltk_suk_icon_ss_personal_services = 2130838285;
  public static final int ltk_suk_icon_ss_personal_services_w = 2130838286;
  public static final int ltk_suk_icon_ss_pharmacies = 2130838287;
  public static final int ltk_suk_icon_ss_pharmacies_w = 2130838288;
  public static final int ltk_suk_icon_ss_pizza = 2130838289;
  public static final int ltk_suk_icon_ss_pizza_w = 2130838290;
  public static final int ltk_suk_icon_ss_poi = 2130838291;
  public static final int ltk_suk_icon_ss_poi_w = 2130838292;
  public static final int ltk_suk_icon_ss_police_stations = 2130838293;
  public static final int ltk_suk_icon_ss_police_stations_w = 2130838294;
  public static final int ltk_suk_icon_ss_post_offices = 2130838295;
  public static final int ltk_suk_icon_ss_post_offices_w = 2130838296;
  public static final int ltk_suk_icon_ss_race_tracks = 2130838297;
  public static final int ltk_suk_icon_ss_race_tracks_w = 2130838298;
  public static final int ltk_suk_icon_ss_recents = 2130838299;
  public static final int ltk_suk_icon_ss_recents_w = 2130838300;
  public static final int ltk_suk_icon_ss_restaurants = 2130838301;
  public static final int ltk_suk_icon_ss_restaurants_w = 2130838302;
  public static final int ltk_suk_icon_ss_schools = 2130838303;
  public static final int ltk_suk_icon_ss_schools_w = 2130838304;
  public static final int ltk_suk_icon_ss_shopping = 2130838305;
  public static final int ltk_suk_icon_ss_shopping_w = 2130838306;
  public static final int ltk_suk_icon_ss_skiing = 2130838307;
  public static final int ltk_suk_icon_ss_skiing_w = 2130838308;
  public static final int ltk_suk_icon_ss_sporting = 2130838309;
  /**
   * sporting_g sorts between sporting and sporting_goods. As a result the bare, _g and _w forms of
   * sporting are 2130838309, 2130838310 and 2130838313, with the two sporting_goods fields in
   * between.
   */
  public static final int ltk_suk_icon_ss_sporting_g = 2130838310;
  public static final int ltk_suk_icon_ss_sporting_goods = 2130838311;
  public static final int ltk_suk_icon_ss_sporting_goods_w = 2130838312;
  public static final int ltk_suk_icon_ss_sporting_w = 2130838313;
  public static final int ltk_suk_icon_ss_sushi = 2130838314;
  public static final int ltk_suk_icon_ss_sushi_w = 2130838315;
  public static final int ltk_suk_icon_ss_taxicabs = 2130838316;
  public static final int ltk_suk_icon_ss_taxicabs_w = 2130838317;
  public static final int ltk_suk_icon_ss_tourist_info = 2130838318;
  public static final int ltk_suk_icon_ss_tourist_info_w = 2130838319;
  public static final int ltk_suk_icon_ss_train_stations = 2130838320;
  public static final int ltk_suk_icon_ss_train_stations_w = 2130838321;
  public static final int ltk_suk_icon_ss_truck_stop = 2130838322;
  public static final int ltk_suk_icon_ss_truck_stop_w = 2130838323;
  public static final int ltk_suk_icon_ss_wine_bar = 2130838324;
  public static final int ltk_suk_icon_ss_wine_bar_w = 2130838325;
  public static final int ltk_suk_icon_ss_wineries = 2130838326;
  public static final int ltk_suk_icon_ss_wineries_w = 2130838327;
  public static final int ltk_suk_icon_ss_worship = 2130838328;
  public static final int ltk_suk_icon_ss_worship_w = 2130838329;
  public static final int ltk_suk_icon_ss_zoos = 2130838330;
  public static final int ltk_suk_icon_ss_zoos_w = 2130838331;
  public static final int ltk_suk_icon_theater = 2130838332;
  public static final int ltk_suk_icon_web = 2130838333;
  /**
   * ltk_suk_item_normal, item_selected and item_selector run consecutively from 2130838335. The
   * bubble fields below have the same shape: base, pressed and selector IDs.
   */
  public static final int ltk_suk_irremovable_icon = 2130838334;
  public static final int ltk_suk_item_normal = 2130838335;
  public static final int ltk_suk_item_selected = 2130838336;
  public static final int ltk_suk_item_selector = 2130838337;
  public static final int ltk_suk_like = 2130838338;
  public static final int ltk_suk_like_small = 2130838339;
  public static final int ltk_suk_list_bg = 2130838340;
  public static final int ltk_suk_list_bubble = 2130838341;
  public static final int ltk_suk_list_bubble_overlay_pressed = 2130838342;
  public static final int ltk_suk_list_bubble_selector = 2130838343;
  public static final int ltk_suk_list_divider = 2130838344;
  public static final int ltk_suk_list_divider_padding_15dp = 2130838345;
  public static final int ltk_suk_list_item_swip_bg = 2130838346;
  public static final int ltk_suk_main_header_selector = 2130838347;
  public static final int ltk_suk_map_bubble = 2130838348;
  public static final int ltk_suk_map_bubble_pressed = 2130838349;
  public static final int ltk_suk_map_bubble_selector = 2130838350;
  public static final int ltk_suk_no_data_tile = 2130838351;
  public static final int ltk_suk_normal_explore_item_bg = 2130838352;
  public static final int ltk_suk_normal_favorite_item_bg = 2130838353;
  public static final int ltk_suk_other_icon_category = 2130838354;
  public static final int ltk_suk_photo_frame = 2130838355;
  public static final int ltk_suk_pin = 2130838356;
  public static final int ltk_suk_pin_banner_left = 2130838357;
  public static final int ltk_suk_pin_banner_right = 2130838358;
  public static final int ltk_suk_pin_banner_strip = 2130838359;
  /**
   * The dropped, normal and premium pin fields each have a _selected field exactly one above:
   * 2130838360 and 2130838361, 2130838363 and 2130838364, 2130838365 and 2130838366. Because these
   * are constants, ltk_suk_pin_normal + 1 folds at compile time to 2130838364, the selected value.
   */
  public static final int ltk_suk_pin_dropped = 2130838360;
  public static final int ltk_suk_pin_dropped_selected = 2130838361;
  public static final int ltk_suk_pin_favorite = 2130838362;
  public static final int ltk_suk_pin_normal = 2130838363;
  public static final int ltk_suk_pin_normal_selected = 2130838364;
  public static final int ltk_suk_pin_premium = 2130838365;
  public static final int ltk_suk_pin_premium_selected = 2130838366;
  public static final int ltk_suk_pin_small = 2130838367;
  /**
   * The three rating-star fields run full, half, none at 2130838368 to 2130838370, so offsets 0, 1
   * and 2 from ltk_suk_ratingstar_full match them. Those offsets do not carry over to the other
   * star sets below.
   */
  public static final int ltk_suk_ratingstar_full = 2130838368;
  public static final int ltk_suk_ratingstar_half = 2130838369;
  public static final int ltk_suk_ratingstar_none = 2130838370;
  /**
   * ltk_suk_recent_item_bg (2130838371) and ltk_suk_recents_item_bg (2130838373) differ only by
   * one letter but are separate IDs, with the pressed background between them.
   */
  public static final int ltk_suk_recent_item_bg = 2130838371;
  public static final int ltk_suk_recent_item_pressed_bg = 2130838372;
  public static final int ltk_suk_recents_item_bg = 2130838373;
  public static final int ltk_suk_recents_strip = 2130838374;
  public static final int ltk_suk_recents_thumb = 2130838375;
  public static final int ltk_suk_recents_thumb_landscape = 2130838376;
  public static final int ltk_suk_red_button = 2130838377;
  public static final int ltk_suk_red_button_pressed = 2130838378;
  public static final int ltk_suk_red_button_selector = 2130838379;
  public static final int ltk_suk_redeem_done = 2130838380;
  public static final int ltk_suk_redeem_help = 2130838381;
  public static final int ltk_suk_remove = 2130838382;
  public static final int ltk_suk_round_spinner = 2130838383;
  public static final int ltk_suk_search_banner_bg = 2130838384;
  public static final int ltk_suk_search_box = 2130838385;
  public static final int ltk_suk_search_box_selected = 2130838386;
  public static final int ltk_suk_search_gray = 2130838387;
  public static final int ltk_suk_search_icon = 2130838388;
  public static final int ltk_suk_search_white = 2130838389;
  public static final int ltk_suk_sheet_overlay = 2130838390;
  public static final int ltk_suk_ssb_bg_no_shadow = 2130838391;
  public static final int ltk_suk_star_rating_bar = 2130838392;
  public static final int ltk_suk_stroke_gray_round_corner = 2130838393;
  public static final int ltk_suk_stroke_grey = 2130838394;
  public static final int ltk_suk_stroke_grey_solid = 2130838395;
  public static final int ltk_suk_stroke_top = 2130838396;
  public static final int ltk_suk_super_favorite_item_bg = 2130838397;
  public static final int ltk_suk_swipe_delete = 2130838398;
  /**
   * These star fields run half, off, on rather than full, half, none. Code that steps through star
   * states by offset must use this order: half is 2130838399 and on is 2130838401.
   */
  public static final int ltk_suk_ta_rate_star_half = 2130838399;
  public static final int ltk_suk_ta_rate_star_off = 2130838400;
  public static final int ltk_suk_ta_rate_star_on = 2130838401;
  public static final int ltk_suk_ta_rating_bar = 2130838402;
  public static final int ltk_suk_ta_rating_bar_small = 2130838403;
  public static final int ltk_suk_toast = 2130838404;
  /**
   * The four traffic_delay fields are consecutive, 2130838405 to 2130838408, in the order gray,
   * green, red, yellow.
   */
  public static final int ltk_suk_traffic_delay_gray = 2130838405;
  public static final int ltk_suk_traffic_delay_green = 2130838406;
  public static final int ltk_suk_traffic_delay_red = 2130838407;
  public static final int ltk_suk_traffic_delay_yellow = 2130838408;
  public static final int ltk_suk_transparent = 2130838409;
  public static final int ltk_suk_trip_adviser_icon = 2130838410;
  /**
   * The rating fields alternate a large form and a _small form. From
   * ltk_suk_trip_adviser_rating_full at 2130838411, the full, half and none forms sit at offsets
   * 0, 2 and 4, and their small forms at 1, 3 and 5.
   */
  public static final int ltk_suk_trip_adviser_rating_full = 2130838411;
  public static final int ltk_suk_trip_adviser_rating_full_small = 2130838412;
  public static final int ltk_suk_trip_adviser_rating_half = 2130838413;
  public static final int ltk_suk_trip_adviser_rating_half_small = 2130838414;
  public static final int ltk_suk_trip_adviser_rating_none = 2130838415;
  public static final int ltk_suk_trip_adviser_rating_none_small = 2130838416;
  public static final int ltk_suk_undo_icon = 2130838417;
  public static final int ltk_suk_voice_icon = 2130838418;
  /**
   * Highest value in the class. It is 16,645,228 below Integer.MAX_VALUE (2,147,483,647), so every
   * ID here is a positive int and fits without overflow, though none of them fits in a short.
   */
  public static final int ltk_suk_weathericon_sunny = 2130838419;
}
