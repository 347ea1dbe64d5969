/*
 * Maps 430 names to distinct int values, grouped by name prefix into families such as
 * common_google_play_services, IDS_, com_evridor_billing, com_evridor_navui, com_evridor_notikit,
 * com_evridor_share and ltk_suk. There are no methods, no mutable state and no call order. Within
 * each family the values rise in the character-code order of the names, and most families fill
 * unbroken runs, so the order of declaration says nothing about the order of values. The smallest
 * value is 2131230720 and the largest 2131231660.
 */
package com.jalnetec.app.nexgen.resources;

/**
 * Each field is a compile-time constant, so javac copies the value into every class that reads it;
 * after changing a value here, recompile those callers or they keep the old number. The class is
 * final and cannot be subclassed. It declares no constructor, so the compiler supplies a public
 * one, but an instance would hold nothing.
 */
public final class StringIds {

    /**
     * Although declared first, its value sits between two families: right after doppler_snow
     * (2131231443) and right before ltk_suk_add_category (2131231445).
     */
    public static final int hello_world = 2131231444;

    /**
     * This value and app_name's value are one apart (2131231234, 2131231235), with action_settings
     * first because 'c' < 'p'. They begin the stretch that runs up to opacity, in which the
     * billing, navui, notikit, share, doppler and main ltk_suk runs follow one another in name
     * order.
     */
    public static final int action_settings = 2131231234;

    /**
     * 2131231627 comes directly after no_doppler (2131231625) and no_traffic (2131231626), so
     * these three names keep their character-code order. The next value above it in this class is
     * zoom_in_for_traffic at 2131231635.
     */
    public static final int opacity = 2131231627;

    /**
     * The next higher value in this class is com_evridor_billing_accept at 2131231237, two above
     * this one rather than one.
     */
    public static final int app_name = 2131231235;

    /**
     * From com_evridor_navui_APR (2131231285) to com_evridor_navui_yd (2131231421)
     * the navui ids form one unbroken run of 137 values. They ascend in the order of the names
     * sorted by character code, so every capitalised navui name gets a lower id than every
     * lowercase one. no_doppler, the doppler ids, zoom_in_for_traffic and no_traffic are declared
     * inside this stretch, but their values lie outside the run.
     */
    public static final int com_evridor_navui_APR = 2131231285;

    /**
     * Holds APR's value plus one because a name that is a prefix of another sorts ahead of it:
     * APR, then APRIL.
     */
    public static final int com_evridor_navui_APRIL = 2131231286;

    /**
     * 2131231625 is one above ltk_suk_you_can_have_only_one_my_home (2131231624), the end of the
     * main ltk_suk run. 'l' < 'n' keeps the name order across that boundary.
     */
    public static final int no_doppler = 2131231625;

    /**
     * The three doppler ids are declared snow, rain, mixed_ice but hold 2131231443, 2131231442 and
     * 2131231441. Their values fall in declaration order and rise in name order (mixed_ice < rain
     * < snow), starting just after com_evridor_share_success at 2131231440.
     */
    public static final int doppler_snow = 2131231443;

    public static final int doppler_rain = 2131231442;

    public static final int doppler_mixed_ice = 2131231441;

    /**
     * 2131231635 is eight above opacity (2131231627), the nearest lower value here, and below
     * ltk_suk_address_colon (2131231650), where the second ltk_suk run starts.
     */
    public static final int zoom_in_for_traffic = 2131231635;

    public static final int no_traffic = 2131231626;

    public static final int com_evridor_navui_AUG = 2131231287;

    public static final int com_evridor_navui_AUGUST = 2131231288;

    public static final int com_evridor_navui_DEC = 2131231289;

    public static final int com_evridor_navui_DECEMBER = 2131231290;

    public static final int com_evridor_navui_E = 2131231291;

    public static final int com_evridor_navui_F = 2131231292;

    public static final int com_evridor_navui_FEB = 2131231293;

    public static final int com_evridor_navui_FEBRUARY = 2131231294;

    public static final int com_evridor_navui_FRI = 2131231295;

    public static final int com_evridor_navui_FRIDAY = 2131231296;

    /**
     * The only capitalised navui name that contains a lowercase letter. It still sorts by its
     * leading 'H', so it falls between FRIDAY (2131231296) and JAN (2131231298).
     */
    public static final int com_evridor_navui_HOVs = 2131231297;

    public static final int com_evridor_navui_JAN = 2131231298;

    public static final int com_evridor_navui_JANUARY = 2131231299;

    public static final int com_evridor_navui_JUL = 2131231300;

    public static final int com_evridor_navui_JULY = 2131231301;

    public static final int com_evridor_navui_JUN = 2131231302;

    public static final int com_evridor_navui_JUNE = 2131231303;

    public static final int com_evridor_navui_M = 2131231304;

    public static final int com_evridor_navui_MAR = 2131231305;

    public static final int com_evridor_navui_MARCH = 2131231306;

    public static final int com_evridor_navui_MAY = 2131231307;

    public static final int com_evridor_navui_MON = 2131231308;

    public static final int com_evridor_navui_MONDAY = 2131231309;

    public static final int com_evridor_navui_N = 2131231310;

    public static final int com_evridor_navui_NE = 2131231311;

    public static final int com_evridor_navui_NOV = 2131231312;

    public static final int com_evridor_navui_NOVEMBER = 2131231313;

    public static final int com_evridor_navui_NW = 2131231314;

    public static final int com_evridor_navui_OCT = 2131231315;

    public static final int com_evridor_navui_OCTOBER = 2131231316;

    public static final int com_evridor_navui_S = 2131231317;

    public static final int com_evridor_navui_SA = 2131231318;

    public static final int com_evridor_navui_SAT = 2131231319;

    public static final int com_evridor_navui_SATURDAY = 2131231320;

    public static final int com_evridor_navui_SE = 2131231321;

    public static final int com_evridor_navui_SEPT = 2131231322;

    public static final int com_evridor_navui_SEPTEMBER = 2131231323;

    public static final int com_evridor_navui_SU = 2131231324;

    public static final int com_evridor_navui_SUN = 2131231325;

    public static final int com_evridor_navui_SUNDAY = 2131231326;

    public static final int com_evridor_navui_SW = 2131231327;

    public static final int com_evridor_navui_TH = 2131231328;

    public static final int com_evridor_navui_THUR = 2131231329;

    public static final int com_evridor_navui_THURSDAY = 2131231330;

    public static final int com_evridor_navui_TU = 2131231331;

    public static final int com_evridor_navui_TUE = 2131231332;

    public static final int com_evridor_navui_TUESDAY = 2131231333;

    public static final int com_evridor_navui_W = 2131231334;

    public static final int com_evridor_navui_WED = 2131231335;

    public static final int com_evridor_navui_WEDNESDAY = 2131231336;

    /**
     * Follows WEDNESDAY (2131231336) because '_' has character code 95 and 'N' has 78. Comparison
     * stops at the first difference after the shared WED.
     */
    public static final int com_evridor_navui_WED_SMALL = 2131231337;

    /**
     * First lowercase navui name, so its value, 2131231338, comes directly after the last
     * capitalised one, WED_SMALL.
     */
    public static final int com_evridor_navui_and = 2131231338;

    public static final int com_evridor_navui_arrival_navigation = 2131231339;

    public static final int com_evridor_navui_arriving_at = 2131231340;

    public static final int com_evridor_navui_arriving_in = 2131231341;

    public static final int com_evridor_navui_bicycle_route_is_too_long = 2131231342;

    public static final int com_evridor_navui_coarse_gps = 2131231343;

    public static final int com_evridor_navui_could_not_get_a_route_between = 2131231344;

    public static final int com_evridor_navui_current = 2131231345;

    public static final int com_evridor_navui_delay_colon = 2131231346;

    public static final int com_evridor_navui_destination = 2131231347;

    public static final int com_evridor_navui_detour = 2131231348;

    public static final int com_evridor_navui_detour_retry = 2131231349;

    public static final int com_evridor_navui_driving_on = 2131231350;

    public static final int com_evridor_navui_error = 2131231351;

    public static final int com_evridor_navui_eta = 2131231352;

    public static final int com_evridor_navui_exit = 2131231353;

    public static final int com_evridor_navui_fastest = 2131231354;

    public static final int com_evridor_navui_ferries = 2131231355;

    public static final int com_evridor_navui_ft = 2131231356;

    public static final int com_evridor_navui_getting_detours = 2131231357;

    public static final int com_evridor_navui_getting_location = 2131231358;

    public static final int com_evridor_navui_getting_route = 2131231359;

    public static final int com_evridor_navui_go = 2131231360;

    public static final int com_evridor_navui_gps_timeout = 2131231361;

    public static final int com_evridor_navui_gps_turn_off = 2131231362;

    public static final int com_evridor_navui_h = 2131231363;

    public static final int com_evridor_navui_head_toward = 2131231364;

    public static final int com_evridor_navui_highlighted_route = 2131231365;

    public static final int com_evridor_navui_highways = 2131231366;

    public static final int com_evridor_navui_hrs = 2131231367;

    public static final int com_evridor_navui_incidents_reported = 2131231368;

    public static final int com_evridor_navui_includes = 2131231369;

    public static final int com_evridor_navui_internal_error = 2131231370;

    public static final int com_evridor_navui_is_ahead = 2131231371;

    public static final int com_evridor_navui_is_ontheleft = 2131231372;

    public static final int com_evridor_navui_is_ontheright = 2131231373;

    public static final int com_evridor_navui_km = 2131231374;

    public static final int com_evridor_navui_kph = 2131231375;

    public static final int com_evridor_navui_location_error = 2131231376;

    public static final int com_evridor_navui_location_turn_off = 2131231377;

    public static final int com_evridor_navui_menu_item_detour = 2131231378;

    public static final int com_evridor_navui_menu_item_endtrip = 2131231379;

    public static final int com_evridor_navui_menu_item_recalc = 2131231380;

    public static final int com_evridor_navui_meter_small = 2131231381;

    public static final int com_evridor_navui_mi = 2131231382;

    public static final int com_evridor_navui_min = 2131231383;

    public static final int com_evridor_navui_min_small = 2131231384;

    public static final int com_evridor_navui_minus_minus = 2131231385;

    public static final int com_evridor_navui_mph = 2131231386;

    public static final int com_evridor_navui_mute = 2131231387;

    public static final int com_evridor_navui_navigation_error = 2131231388;

    public static final int com_evridor_navui_navretry_prefix = 2131231389;

    public static final int com_evridor_navui_navretry_suffix = 2131231390;

    public static final int com_evridor_navui_network_timeout = 2131231391;

    public static final int com_evridor_navui_no_detour = 2131231392;

    public static final int com_evridor_navui_no_gps = 2131231393;

    public static final int com_evridor_navui_no_location_available = 2131231394;

    public static final int com_evridor_navui_of = 2131231395;

    public static final int com_evridor_navui_offroute_info = 2131231396;

    public static final int com_evridor_navui_pedestrian_route_is_too_long = 2131231397;

    public static final int com_evridor_navui_period = 2131231398;

    public static final int com_evridor_navui_problem_getting_route_please = 2131231399;

    public static final int com_evridor_navui_recalculatingroute = 2131231400;

    public static final int com_evridor_navui_resume = 2131231401;

    public static final int com_evridor_navui_route_is_too_long = 2131231402;

    public static final int com_evridor_navui_rts_landscape = 2131231403;

    public static final int com_evridor_navui_rts_portrait = 2131231404;

    public static final int com_evridor_navui_start = 2131231405;

    public static final int com_evridor_navui_starting_navigation = 2131231406;

    public static final int com_evridor_navui_starting_on = 2131231407;

    public static final int com_evridor_navui_starting_route = 2131231408;

    public static final int com_evridor_navui_tap_to_recalc = 2131231409;

    public static final int com_evridor_navui_then = 2131231410;

    public static final int com_evridor_navui_this_route_includes = 2131231411;

    public static final int com_evridor_navui_toll_roads = 2131231412;

    public static final int com_evridor_navui_total_delay_colon = 2131231413;

    public static final int com_evridor_navui_traffic_congestion_reported = 2131231414;

    public static final int com_evridor_navui_unmute = 2131231415;

    public static final int com_evridor_navui_unpaved_roads = 2131231416;

    public static final int com_evridor_navui_updatingroute = 2131231417;

    public static final int com_evridor_navui_via = 2131231418;

    public static final int com_evridor_navui_waiting_to_update = 2131231419;

    public static final int com_evridor_navui_walking_on = 2131231420;

    /**
     * Closes the navui run. The notikit ids continue straight on from 2131231422, so the two
     * families together cover 2131231285 to 2131231434 with no value skipped.
     */
    public static final int com_evridor_navui_yd = 2131231421;

    /**
     * Lowest value in the class. The 17 common_ ids run from here to
     * common_signin_button_text_long and fill 2131230720 to 2131230736 without a break. Their
     * declaration order matches both value and name order; for example, update_title precedes
     * updating_text because 'e' < 'i'.
     */
    public static final int common_google_play_services_enable_button = 2131230720;

    public static final int common_google_play_services_enable_text = 2131230721;

    public static final int common_google_play_services_enable_title = 2131230722;

    public static final int common_google_play_services_install_button = 2131230723;

    public static final int common_google_play_services_install_text = 2131230724;

    public static final int common_google_play_services_install_title = 2131230725;

    public static final int common_google_play_services_notification_ticker = 2131230726;

    public static final int common_google_play_services_unknown_issue = 2131230727;

    public static final int common_google_play_services_unsupported_text = 2131230728;

    public static final int common_google_play_services_update_button = 2131230729;

    public static final int common_google_play_services_update_text = 2131230730;

    public static final int common_google_play_services_update_title = 2131230731;

    public static final int common_google_play_services_updating_text = 2131230732;

    public static final int common_google_play_services_wear_update_text = 2131230733;

    /**
     * Drops the google_play_services part of the name yet continues the same run at 2131230734:
     * common_google, common_open and common_signin sort as 'g' < 'o' < 's'.
     */
    public static final int common_open_on_phone = 2131230734;

    public static final int common_signin_button_text = 2131230735;

    public static final int common_signin_button_text_long = 2131230736;

    /**
     * The eight IDS_ ids lie between the common_ run (ending at 2131230736) and action_settings
     * (2131231234), but not as one run. Sorted by name they hold DOWNLOAD 2131230881, ENABLE
     * 2131230888, INSTALL 2131230973, INSTALL_REQUEST_TITLE 2131230974, LATER 2131230986,
     * NO_THANKS 2131231047, UNKNOWN_SOURCES_MESSAGE 2131231195 and UNKNOWN_SOURCES_TITLE
     * 2131231196: rising, with gaps.
     */
    public static final int IDS_ENABLE = 2131230888;

    /**
     * Like INSTALL and INSTALL_REQUEST_TITLE, this pair holds adjacent values, MESSAGE
     * (2131231195) ahead of TITLE (2131231196) because 'M' < 'T'.
     */
    public static final int IDS_UNKNOWN_SOURCES_MESSAGE = 2131231195;

    public static final int IDS_UNKNOWN_SOURCES_TITLE = 2131231196;

    public static final int IDS_INSTALL = 2131230973;

    public static final int IDS_INSTALL_REQUEST_TITLE = 2131230974;

    public static final int IDS_LATER = 2131230986;

    /**
     * Holds the smallest IDS_ value though it is declared seventh of eight, so a loop over these
     * fields in source order does not visit them in value order.
     */
    public static final int IDS_DOWNLOAD = 2131230881;

    public static final int IDS_NO_THANKS = 2131231047;

    /**
     * The 48 billing ids fill 2131231237 (accept) to 2131231284 (yes) without a break: 2131231284
     * - 2131231237 + 1 = 48. Forty-two are declared from here on and six more after the first
     * ltk_suk block, so any value in that span belongs to a billing name.
     */
    public static final int com_evridor_billing_feature_not_available = 2131231251;

    public static final int com_evridor_billing_purchase_error = 2131231261;

    /**
     * 2131231257 follows no (2131231255) and no_thanks (2131231256). no precedes no_thanks because
     * it is a prefix of it, and no_thanks precedes ok because 'n' < 'o'.
     */
    public static final int com_evridor_billing_ok = 2131231257;

    public static final int com_evridor_billing_yes = 2131231284;

    public static final int com_evridor_billing_no = 2131231255;

    public static final int com_evridor_billing_please_confirm_your_selection = 2131231258;

    public static final int com_evridor_billing_accept = 2131231237;

    public static final int com_evridor_billing_decline = 2131231246;

    public static final int com_evridor_billing_local_deals_are = 2131231254;

    public static final int com_evridor_billing_advanced_guidance = 2131231238;

    public static final int com_evridor_billing_spoken_traffic_alert = 2131231280;

    public static final int com_evridor_billing_free_directions = 2131231252;

    public static final int com_evridor_billing_route_selector = 2131231279;

    /**
     * The capital D in bundleDescription does not break the order. bundleDescription and
     * bundleDescription2 to bundleDescription4 take 2131231241 to 2131231244, the unsuffixed name
     * first, and congratulations_on_your_upgrade follows at 2131231245.
     */
    public static final int com_evridor_billing_bundleDescription = 2131231241;

    public static final int com_evridor_billing_bundleDescription2 = 2131231242;

    public static final int com_evridor_billing_bundleDescription3 = 2131231243;

    public static final int com_evridor_billing_bundleDescription4 = 2131231244;

    public static final int com_evridor_billing_tapimage = 2131231281;

    public static final int com_evridor_billing_productname = 2131231260;

    public static final int com_evridor_billing_no_thanks = 2131231256;

    public static final int com_evridor_billing_congratulations_on_your_upgrade = 2131231245;

    public static final int com_evridor_billing_downloading_data = 2131231247;

    public static final int com_evridor_billing_feature_gallery_header = 2131231250;

    /**
     * Each captionN equals 2131231261 + N, for example caption4 = 2131231265. The header set
     * follows the same pattern, headerN = header + N, so header3 = 2131231268 + 3 = 2131231271.
     */
    public static final int com_evridor_billing_purchase_offer_caption1 = 2131231262;

    public static final int com_evridor_billing_purchase_offer_caption2 = 2131231263;

    public static final int com_evridor_billing_purchase_offer_caption3 = 2131231264;

    public static final int com_evridor_billing_purchase_offer_caption4 = 2131231265;

    public static final int com_evridor_billing_purchase_offer_caption5 = 2131231266;

    public static final int com_evridor_billing_purchase_offer_caption6 = 2131231267;

    public static final int com_evridor_billing_purchase_offer_header = 2131231268;

    public static final int com_evridor_billing_purchase_offer_header1 = 2131231269;

    public static final int com_evridor_billing_purchase_offer_header2 = 2131231270;

    public static final int com_evridor_billing_purchase_offer_header3 = 2131231271;

    public static final int com_evridor_billing_purchase_offer_header4 = 2131231272;

    public static final int com_evridor_billing_purchase_offer_header5 = 2131231273;

    public static final int com_evridor_billing_purchase_offer_header6 = 2131231274;

    /**
     * After the shared please_ prefix, 'c' < 'w', so 2131231259 sits between
     * please_confirm_your_selection (2131231258) and productname (2131231260).
     */
    public static final int com_evridor_billing_please_wait = 2131231259;

    public static final int com_evridor_billing_validating_subscription = 2131231283;

    public static final int com_evridor_billing_error_server_communication = 2131231249;

    public static final int com_evridor_billing_error_expired_subscription = 2131231248;

    public static final int com_evridor_billing_auth_error = 2131231239;

    public static final int com_evridor_billing_auth_error_message = 2131231240;

    /**
     * Declared apart from the other twelve notikit ids, yet its 2131231428 lies inside their
     * unbroken run from 2131231422 to 2131231434, between navigate (2131231427) and
     * prodname_message (2131231429).
     */
    public static final int com_evridor_notikit_notification_removed = 2131231428;

    /**
     * The ltk_suk ids declared here and in the last block form two runs. The main run fills
     * 2131231445 (add_category) to 2131231624 (you_can_have_only_one_my_home) without a break, 180
     * values in character-code name order. Eleven others fill a second run from 2131231650 to
     * 2131231660.
     */
    public static final int ltk_suk_call = 2131231467;

    public static final int ltk_suk_description = 2131231484;

    public static final int ltk_suk_events = 2131231491;

    public static final int ltk_suk_home = 2131231511;

    public static final int ltk_suk_cannot_find_your_location = 2131231470;

    public static final int ltk_suk_attribution = 2131231460;

    public static final int ltk_suk_edit = 2131231489;

    public static final int ltk_suk_remove = 2131231570;

    public static final int ltk_suk_redeem = 2131231567;

    public static final int ltk_suk_redeem_upper = 2131231568;

    public static final int ltk_suk_go = 2131231509;

    public static final int ltk_suk_undo = 2131231603;

    public static final int ltk_suk_contacts = 2131231480;

    public static final int ltk_suk_no_contacts_found = 2131231541;

    public static final int ltk_suk_fax = 2131231505;

    public static final int ltk_suk_opens = 2131231550;

    public static final int ltk_suk_open = 2131231548;

    public static final int ltk_suk_today = 2131231599;

    public static final int ltk_suk_address = 2131231451;

    public static final int ltk_suk_hotel_rate = 2131231513;

    /**
     * Opens the second ltk_suk run at 2131231650, while address, its name neighbour, holds
     * 2131231451 in the main run.
     */
    public static final int ltk_suk_address_colon = 2131231650;

    public static final int ltk_suk_downloading_results = 2131231486;

    public static final int ltk_suk_handicap_accessible = 2131231510;

    public static final int ltk_suk_select_date = 2131231581;

    public static final int ltk_suk_hours_caps = 2131231514;

    public static final int ltk_suk_todays_hours_caps = 2131231600;

    public static final int ltk_suk_open_24_hours = 2131231549;

    public static final int ltk_suk_cancel = 2131231468;

    public static final int ltk_suk_cancel_upper = 2131231469;

    public static final int ltk_suk_retry = 2131231574;

    public static final int ltk_suk_website = 2131231619;

    public static final int ltk_suk_theaters_caps = 2131231595;

    public static final int ltk_suk_parking_caps = 2131231553;

    /**
     * Holds 2131231655 in the second run, while more_info, which sorts after it, holds 2131231533
     * in the main run. The name order therefore holds only within each run, not across the two.
     */
    public static final int ltk_suk_more = 2131231655;

    public static final int ltk_suk_price = 2131231561;

    public static final int ltk_suk_amenities = 2131231457;

    public static final int ltk_suk_dress_code = 2131231487;

    public static final int ltk_suk_alcohol = 2131231453;

    public static final int ltk_suk_smoking = 2131231591;

    public static final int ltk_suk_additional_info_caps = 2131231450;

    public static final int ltk_suk_rating = 2131231564;

    public static final int ltk_suk_review_count = 2131231575;

    public static final int ltk_suk_website_caps = 2131231620;

    public static final int ltk_suk_things_todo = 2131231596;

    public static final int ltk_suk_kidscore = 2131231516;

    public static final int ltk_suk_reservations = 2131231573;

    public static final int ltk_suk_available = 2131231461;

    public static final int ltk_suk_show_times = 2131231588;

    public static final int ltk_suk_atmosphere = 2131231459;

    public static final int ltk_suk_neighborhoods = 2131231540;

    public static final int ltk_suk_cuisine = 2131231482;

    public static final int ltk_suk_services = 2131231584;

    public static final int ltk_suk_fine_print = 2131231653;

    public static final int ltk_suk_gallery = 2131231508;

    public static final int ltk_suk_wifi = 2131231622;

    public static final int ltk_suk_payment = 2131231554;

    public static final int ltk_suk_tips = 2131231598;

    public static final int ltk_suk_shuttle_service = 2131231590;

    public static final int ltk_suk_mainpanel_explore = 2131231521;

    public static final int ltk_suk_photos = 2131231556;

    public static final int ltk_suk_powered_by_ent = 2131231560;

    public static final int ltk_suk_no_result = 2131231545;

    public static final int ltk_suk_search_error_2001 = 2131231578;

    public static final int ltk_suk_error_code = 2131231490;

    public static final int ltk_suk_brands = 2131231465;

    public static final int ltk_suk_traffic_start_time = 2131231602;

    public static final int ltk_suk_traffic_end_time = 2131231601;

    public static final int ltk_suk_hr = 2131231515;

    public static final int ltk_suk_min = 2131231532;

    public static final int ltk_suk_coupon_title_pattern = 2131231481;

    public static final int ltk_suk_coupon_expire_pattern = 2131231651;

    public static final int ltk_suk_redeemed = 2131231569;

    public static final int ltk_suk_sponsored = 2131231594;

    public static final int ltk_suk_category_caps = 2131231471;

    /**
     * The category_item ids are declared all, dining, attractions, services, shopping, travel but
     * hold 2131231472, 2131231474, 2131231473, 2131231475, 2131231476 and 2131231477. attractions
     * therefore has a lower value than dining, as the name order gives.
     */
    public static final int ltk_suk_category_item_all = 2131231472;

    public static final int ltk_suk_category_item_dining = 2131231474;

    public static final int ltk_suk_category_item_attractions = 2131231473;

    public static final int ltk_suk_category_item_services = 2131231475;

    public static final int ltk_suk_category_item_shopping = 2131231476;

    public static final int ltk_suk_category_item_travel = 2131231477;

    public static final int ltk_suk_shortcut_add = 2131231586;

    public static final int ltk_suk_shortcut_exist = 2131231587;

    public static final int ltk_suk_add_place_suggestion_box = 2131231449;

    public static final int ltk_suk_first_3_fav_auto_pined = 2131231507;

    public static final int ltk_suk_droped_pin = 2131231488;

    public static final int ltk_suk_mile_away = 2131231531;

    public static final int ltk_suk_merchant_hotline_pattern = 2131231654;

    /**
     * Highest value in the class, 2131231660, the end of the second ltk_suk run.
     */
    public static final int ltk_suk_to_use_show_this_screen = 2131231660;

    public static final int ltk_suk_redemption_id_pattern = 2131231658;

    public static final int ltk_suk_new = 2131231656;

    public static final int ltk_suk_deals_available = 2131231483;

    public static final int ltk_suk_special_feature = 2131231593;

    public static final int ltk_suk_available_deals = 2131231462;

    public static final int ltk_suk_tap_to_redeem = 2131231659;

    public static final int ltk_suk_pickup_in = 2131231657;

    public static final int ltk_suk_mainpanel_done = 2131231519;

    public static final int ltk_suk_mainpanel_edit_mode = 2131231520;

    public static final int ltk_suk_mainpanel_explore_add = 2131231522;

    public static final int ltk_suk_mainpanel_recents = 2131231524;

    public static final int ltk_suk_mainpanel_remove_mode = 2131231525;

    public static final int ltk_suk_recents_panel_default_text = 2131231566;

    public static final int ltk_suk_favorites_panel_default_text = 2131231503;

    public static final int ltk_suk_favorites_panel_default_text_sec = 2131231504;

    public static final int ltk_suk_explore_quick_add = 2131231494;

    public static final int ltk_suk_explore_quick_add_custom = 2131231495;

    public static final int ltk_suk_my_location = 2131231536;

    public static final int ltk_suk_bookmarks = 2131231464;

    public static final int ltk_suk_mainpanel_favorites_item_default = 2131231523;

    public static final int ltk_suk_explore_custom_quick_search = 2131231492;

    public static final int ltk_suk_explore_quick_custom_add = 2131231498;

    public static final int ltk_suk_explore_quick_add_search_box_hint = 2131231497;

    public static final int ltk_suk_explore_panel_default_text = 2131231493;

    public static final int ltk_suk_explore_quick_add_error_full = 2131231496;

    public static final int ltk_suk_mainpanel_title_explore = 2131231527;

    public static final int ltk_suk_mainpanel_title_recents = 2131231529;

    public static final int ltk_suk_mainpanel_title_favorites = 2131231528;

    public static final int ltk_suk_mainpanel_title_contacts = 2131231526;

    public static final int ltk_suk_name_this_favorite = 2131231539;

    public static final int ltk_suk_other_colon = 2131231552;

    public static final int ltk_suk_select_to_replace = 2131231583;

    public static final int ltk_suk_please_be_ready_to_show = 2131231559;

    public static final int ltk_suk_add_favorite_suggestion_box = 2131231447;

    public static final int ltk_suk_add_favorite_add_button = 2131231446;

    public static final int ltk_suk_add_favorite_title = 2131231448;

    public static final int ltk_suk_all_my_interests = 2131231454;

    public static final int ltk_suk_search_hint_interests = 2131231579;

    public static final int ltk_suk_my_home = 2131231535;

    public static final int ltk_suk_add_category = 2131231445;

    /**
     * Ends the main ltk_suk run at 2131231624.
     */
    public static final int ltk_suk_you_can_have_only_one_my_home = 2131231624;

    public static final int ltk_suk_failed_to_add_as_fav = 2131231499;

    public static final int ltk_suk_default_user_action = 2131231652;

    public static final int ltk_suk_recent_removed = 2131231565;

    public static final int ltk_suk_no_recents_yet = 2131231544;

    public static final int ltk_suk_save = 2131231577;

    public static final int ltk_suk_share = 2131231585;

    public static final int ltk_suk_this_address_is_my = 2131231597;

    public static final int ltk_suk_pin_to_main_screen = 2131231558;

    public static final int ltk_suk_unpin_from_main_screen = 2131231618;

    public static final int ltk_suk_name = 2131231538;

    public static final int ltk_suk_pin_to_home_screen_question_mark = 2131231557;

    public static final int ltk_suk_no_favorites_found = 2131231543;

    public static final int ltk_suk_my_work = 2131231537;

    public static final int ltk_suk_work = 2131231623;

    public static final int ltk_suk_select_pined_fav_to_replace = 2131231582;

    public static final int ltk_suk_all_photos = 2131231455;

    public static final int ltk_suk_only_3_at_a_time = 2131231547;

    public static final int ltk_suk_favorite_removed = 2131231502;

    public static final int ltk_suk_favorite_edit_name_hint = 2131231501;

    public static final int ltk_suk_loading = 2131231517;

    public static final int ltk_suk_fav_already_exists = 2131231500;

    /**
     * First of six billing ids declared away from the rest. It holds 2131231253, between
     * free_directions (2131231252) and local_deals_are (2131231254). The other five fill
     * 2131231275 to 2131231278 and 2131231282.
     */
    public static final int com_evridor_billing_google_billing_setup_error = 2131231253;

    public static final int com_evridor_billing_purchase_request_is_not_authorized = 2131231275;

    public static final int com_evridor_billing_request_authenticating_your_subsription = 2131231276;

    public static final int com_evridor_billing_request_error = 2131231277;

    public static final int com_evridor_billing_request_error_message = 2131231278;

    public static final int com_evridor_billing_validating_license = 2131231282;

    /**
     * Lowest notikit value, 2131231422, one above com_evridor_navui_yd.
     */
    public static final int com_evridor_notikit_could_not_process_your_request = 2131231422;

    public static final int com_evridor_notikit_downloading_messages = 2131231423;

    public static final int com_evridor_notikit_go = 2131231424;

    public static final int com_evridor_notikit_list_empty_text = 2131231425;

    public static final int com_evridor_notikit_loading = 2131231426;

    public static final int com_evridor_notikit_navigate = 2131231427;

    public static final int com_evridor_notikit_prodname_message = 2131231429;

    public static final int com_evridor_notikit_request_error = 2131231430;

    public static final int com_evridor_notikit_share = 2131231431;

    public static final int com_evridor_notikit_undo_upper = 2131231432;

    public static final int com_evridor_notikit_wait_for_register = 2131231433;

    public static final int com_evridor_notikit_you_have_unread_messages = 2131231434;

    /**
     * The six com_evridor_share ids fill 2131231435 to 2131231440 in declaration order, directly
     * after the notikit run. cancel precedes cancelled because it is a prefix of it.
     */
    public static final int com_evridor_share_cancel = 2131231435;

    public static final int com_evridor_share_cancelled = 2131231436;

    public static final int com_evridor_share_error_share_msg = 2131231437;

    public static final int com_evridor_share_not_summitted = 2131231438;

    public static final int com_evridor_share_share_via = 2131231439;

    public static final int com_evridor_share_success = 2131231440;

    /**
     * From here to the end the ltk_suk ids are declared in rising value order, which also matches
     * their name order. Each takes a value of the main run not used by the earlier block; for
     * example, 2131231452 lies between address (2131231451) and alcohol (2131231453).
     */
    public static final int ltk_suk_age_demographic = 2131231452;

    public static final int ltk_suk_already_exists = 2131231456;

    public static final int ltk_suk_are_you_sure_to_redeem = 2131231458;

    public static final int ltk_suk_away = 2131231463;

    public static final int ltk_suk_cagegories = 2131231466;

    public static final int ltk_suk_cheapest = 2131231478;

    public static final int ltk_suk_closed = 2131231479;

    public static final int ltk_suk_disclaimer = 2131231485;

    public static final int ltk_suk_feature = 2131231506;

    public static final int ltk_suk_hotel_class = 2131231512;

    public static final int ltk_suk_mainpanel_add_a_favorite = 2131231518;

    public static final int ltk_suk_midnight = 2131231530;

    public static final int ltk_suk_more_info = 2131231533;

    public static final int ltk_suk_movies_caps = 2131231534;

    public static final int ltk_suk_no_coupon_found = 2131231542;

    public static final int ltk_suk_no_show_times = 2131231546;

    public static final int ltk_suk_other = 2131231551;

    public static final int ltk_suk_phone_caps = 2131231555;

    public static final int ltk_suk_price_caps = 2131231562;

    public static final int ltk_suk_promo_code = 2131231563;

    public static final int ltk_suk_request_canceled = 2131231571;

    public static final int ltk_suk_request_timeout = 2131231572;

    public static final int ltk_suk_room_information = 2131231576;

    public static final int ltk_suk_see_details = 2131231580;

    public static final int ltk_suk_showtimes_for = 2131231589;

    public static final int ltk_suk_some_shops_nearby = 2131231592;

    /**
     * The fourteen unit ids take 2131231604 to 2131231617 in name order. feet precedes foot
     * because 'e' < 'o', and kilometer_short precedes kilometers because '_' < 's'.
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

    /**
     * 2131231621 sits between website_caps (2131231620) and wifi (2131231622), since 'e' < 'h'
     * puts we before wh, and 'h' < 'i' puts wha before wif.
     */
    public static final int ltk_suk_what_showing = 2131231621;
}
