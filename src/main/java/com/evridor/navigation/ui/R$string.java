/*
 * Holds the integer identifiers for the navigation UI's string resources, one public static final
 * int per entry, with no methods and no state beyond these constants. The fields carry only
 * numbers and never any text. The 137 values run without gaps from 2131231285 to 2131231421, and
 * none repeats, so each name maps to exactly one ID. Every field is a compile-time constant, so
 * Java copies its value into each class that reads it, and a changed number here takes effect only
 * in callers that are recompiled.
 */
package com.evridor.navigation.ui;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, although every member is static and is read through the class name.
 */
public final class R$string {
    /**
     * Values follow the sorted order of the names rather than the order of declaration. Uppercase
     * names are numbered before lowercase ones, and the APR to AUGUST block declared at the end
     * holds the four lowest numbers, so DEC is 2131231285 plus 4, that is 2131231289.
     */
    public static final int com_evridor_navui_DEC = 2131231289;
    public static final int com_evridor_navui_DECEMBER = 2131231290;
    /**
     * Names of one or two letters, such as E, F and M, are distinct constants with their own IDs,
     * and nothing in this class ties them to the longer names around them.
     */
    public static final int com_evridor_navui_E = 2131231291;
    public static final int com_evridor_navui_F = 2131231292;
    public static final int com_evridor_navui_FEB = 2131231293;
    public static final int com_evridor_navui_FEBRUARY = 2131231294;
    public static final int com_evridor_navui_FRI = 2131231295;
    public static final int com_evridor_navui_FRIDAY = 2131231296;
    /**
     * HOVs sorts after FRIDAY and before JAN because H falls between F and J, which gives it
     * 2131231297, one past FRIDAY's 2131231296.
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
    /**
     * Abbreviated and full forms are separate fields, so MON (2131231308) and MONDAY (2131231309)
     * never share an ID, and a caller must choose which one it reads.
     */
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
    /**
     * This W is one field. Any caller that reads com_evridor_navui_W gets this same ID,
     * whatever text it needs.
     */
    public static final int com_evridor_navui_W = 2131231334;
    public static final int com_evridor_navui_WED = 2131231335;
    public static final int com_evridor_navui_WEDNESDAY = 2131231336;
    /**
     * WED_SMALL is a third, separate ID beside WED and WEDNESDAY, and it sorts after WEDNESDAY
     * because the underscore compares higher than the letter N.
     */
    public static final int com_evridor_navui_WED_SMALL = 2131231337;
    /**
     * First of the lowercase names: its value 2131231338 is one past WED_SMALL, which shows that
     * every uppercase name is numbered before any lowercase one.
     */
    public static final int com_evridor_navui_and = 2131231338;
    public static final int com_evridor_navui_arrival_navigation = 2131231339;
    public static final int com_evridor_navui_arriving_at = 2131231340;
    public static final int com_evridor_navui_arriving_in = 2131231341;
    public static final int com_evridor_navui_bicycle_route_is_too_long = 2131231342;
    public static final int com_evridor_navui_coarse_gps = 2131231343;
    public static final int com_evridor_navui_could_not_get_a_route_between = 2131231344;
    public static final int com_evridor_navui_current = 2131231345;
    /**
     * delay_colon and total_delay_colon (2131231413) are unrelated constants, and sharing a suffix
     * gives them no shared value.
     */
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
    /**
     * The three menu_item entries sit at 2131231378 to 2131231380 only because their names sort
     * next to each other, and each must be read on its own.
     */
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
    /**
     * navretry_prefix and navretry_suffix are two independent IDs, so any text built from both
     * needs two reads, one per field.
     */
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
    /**
     * The landscape and portrait entries differ by exactly one (2131231403 and 2131231404) because
     * they are neighbours in sort order, not a pair linked by the code.
     */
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
     * Holds the highest value in the class, 2131231421. With APR at 2131231285, that spans
     * 2131231421 minus 2131231285 plus 1, or 137 IDs, matching the 137 fields, so a new field
     * needs a number outside this range to avoid a clash.
     */
    public static final int com_evridor_navui_yd = 2131231421;
    /**
     * Although declared last, these four hold the lowest values, 2131231285 to 2131231288, since A
     * sorts first, and moving or reordering the declarations changes no value.
     */
    public static final int com_evridor_navui_APR = 2131231285;
    public static final int com_evridor_navui_APRIL = 2131231286;
    public static final int com_evridor_navui_AUG = 2131231287;
    public static final int com_evridor_navui_AUGUST = 2131231288;
}
