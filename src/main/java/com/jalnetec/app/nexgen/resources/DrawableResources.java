/*
 * Maps each drawable name to a fixed int value through 838 public static final fields, so the rest
 * of the program can refer to an entry by name instead of by its raw number. Nothing here runs at
 * load time: each field is a compile-time constant, and the Java compiler copies it into every
 * class that reads it. A changed value therefore reaches callers only after they are recompiled as
 * well. Fields are declared in ascending order of name, and their values rise in that same order.
 * All values share the upper sixteen bits 0x7f02, with gaps where no field takes a value.
 */
package com.jalnetec.app.nexgen.resources;

/**
 * Final and made only of static members, so it cannot be subclassed and an instance would carry no
 * state. Because the values are distinct constants, any of them can serve as a case label, and
 * several can share one switch statement. A renamed or deleted field makes its callers fail at
 * compile time rather than at run time.
 */
public final class DrawableResources
{

    /**
     * The (int) cast on each literal changes nothing: a hex literal without an L suffix is already
     * an int. 0x7f020005 is below Integer.MAX_VALUE (0x7fffffff), so it stays positive, equal to
     * 2130837504 + 5 = 2130837509 in decimal. It is the smallest value in the class, and no field
     * here takes 0x7f020006 through 0x7f02000c.
     */
    public final static int arrow_gray_left = (int)0x7f020005;

    /**
     * These two names are one apart, 0x7f02000d and 0x7f02000e, but neighbouring names elsewhere
     * can be several apart. Code that needs both should read each field by name rather than add 1
     * to the first. Each literal is written out in full, so adding or removing a neighbour never
     * moves these values the way it would move an enum ordinal.
     */
    public final static int breadcrumb_arrow = (int)0x7f02000d;

    public final static int breadcrumb_dot = (int)0x7f02000e;

    /**
     * The eight bubble_ fields form off/on pairs in which the on value is the off value plus one,
     * here 0x7f02001a and 0x7f02001b. From one pair's off value to the next pair's off value the
     * step is three (0x7f02001a to 0x7f02001d). So 0x7f02001c, 0x7f02001f and 0x7f020022 fall
     * between pairs and belong to no field.
     */
    public final static int bubble_left_down_off = (int)0x7f02001a;

    public final static int bubble_left_down_on = (int)0x7f02001b;

    public final static int bubble_left_up_off = (int)0x7f02001d;

    public final static int bubble_left_up_on = (int)0x7f02001e;

    /**
     * The right_ pairs keep the spacing of the left_ pairs. A pair's off value can be written
     * 0x7f02001a + 3k for k from 0 to 3. For k = 2 this gives 0x7f020020 for right_down_off, and
     * for k = 3 it gives 0x7f020023 for right_up_off. The rule holds for these eight fields only.
     */
    public final static int bubble_right_down_off = (int)0x7f020020;

    public final static int bubble_right_down_on = (int)0x7f020021;

    public final static int bubble_right_up_off = (int)0x7f020023;

    public final static int bubble_right_up_on = (int)0x7f020024;

    /**
     * Sits three above bubble_right_up_on (0x7f020024), so 0x7f020025 and 0x7f020026 go to no
     * field in this class. Its value does not depend on the bubble_ fields; each literal stands
     * alone.
     */
    public final static int button_selector = (int)0x7f020027;

    /**
     * Follows button_selector (0x7f020027) after two values, 0x7f020028 and 0x7f020029, that no
     * field takes. The six checkbox state fields below climb by two, from 0x7f02002b to
     * 0x7f020035. The even values between them, 0x7f02002c through 0x7f020034, are not assigned
     * here.
     */
    public final static int checkbox_lighttheme = (int)0x7f02002a;

    public final static int checkbox_off_disabled = (int)0x7f02002b;

    public final static int checkbox_off_normal = (int)0x7f02002d;

    public final static int checkbox_off_pressed = (int)0x7f02002f;

    /**
     * The on_ states come after the off_ states only because of name order, since 'f' sorts before
     * 'n'. Each on_ value is its off_ partner plus 6: 0x7f02002b becomes 0x7f020031, and
     * 0x7f02002f becomes 0x7f020035. That offset comes from this ordering alone, so a state lookup
     * should use the field names, not arithmetic.
     */
    public final static int checkbox_on_disabled = (int)0x7f020031;

    public final static int checkbox_on_normal = (int)0x7f020033;

    public final static int checkbox_on_pressed = (int)0x7f020035;

    /**
     * From here the values run with no gap for 240 fields, from 0x7f020037 up to 0x7f020126
     * (congestion). This matches 0x126 - 0x37 + 1 = 240. The run crosses several name prefixes, so
     * a prefix boundary does not imply a gap in values.
     */
    public final static int com_evridor_billing_arrow_gray_right = (int)0x7f020037;

    public final static int com_evridor_billing_arrow_white_left = (int)0x7f020038;

    public final static int com_evridor_billing_gray_button = (int)0x7f020039;

    public final static int com_evridor_billing_gray_button_pressed = (int)0x7f02003a;

    public final static int com_evridor_billing_header_actionbar = (int)0x7f02003b;

    public final static int com_evridor_billing_header_button_selector = (int)0x7f02003c;

    /**
     * Each numbered thumb field is followed at once by its _small partner. Within these ten
     * fields, thumbN is 0x7f02003d + 2(N - 1) and thumbN_small is one more. For N = 3 this gives
     * 0x7f020041 and 0x7f020042, the values declared below.
     */
    public final static int com_evridor_billing_purchase_offer_thumb1 = (int)0x7f02003d;

    public final static int com_evridor_billing_purchase_offer_thumb1_small = (int)0x7f02003e;

    public final static int com_evridor_billing_purchase_offer_thumb2 = (int)0x7f02003f;

    public final static int com_evridor_billing_purchase_offer_thumb2_small = (int)0x7f020040;

    public final static int com_evridor_billing_purchase_offer_thumb3 = (int)0x7f020041;

    public final static int com_evridor_billing_purchase_offer_thumb3_small = (int)0x7f020042;

    public final static int com_evridor_billing_purchase_offer_thumb4 = (int)0x7f020043;

    public final static int com_evridor_billing_purchase_offer_thumb4_small = (int)0x7f020044;

    public final static int com_evridor_billing_purchase_offer_thumb5 = (int)0x7f020045;

    public final static int com_evridor_billing_purchase_offer_thumb5_small = (int)0x7f020046;

    /**
     * The three screen_ fields and the thumbnail field end the billing-named fields at 0x7f02004a.
     * The next field, at 0x7f02004b, starts a different prefix with no gap between the two groups.
     */
    public final static int com_evridor_billing_screen_advance = (int)0x7f020047;

    public final static int com_evridor_billing_screen_route_selector = (int)0x7f020048;

    public final static int com_evridor_billing_screen_spoken_traffic = (int)0x7f020049;

    public final static int com_evridor_billing_thumbnail = (int)0x7f02004a;

    /**
     * The navui-named fields span 0x7f02004b to 0x7f020107. That is 189 fields and 189 values
     * (0x107 - 0x4b + 1), so this group has no gap of its own. Its order follows the full field
     * names, so fields that look related can sit far apart.
     */
    public final static int com_evridor_navui_actionbar_button_bg_selector = (int)0x7f02004b;

    public final static int com_evridor_navui_arrivalheader_bg = (int)0x7f02004c;

    public final static int com_evridor_navui_back_arrow = (int)0x7f02004d;

    /**
     * Unlike the earlier bubble_ fields, these eight navui bubble fields are all consecutive,
     * 0x7f02004e to 0x7f020055, with no space between pairs. Code that reuses an offset from one
     * bubble set for the other would land on the wrong field.
     */
    public final static int com_evridor_navui_bubble_left_down_off = (int)0x7f02004e;

    public final static int com_evridor_navui_bubble_left_down_on = (int)0x7f02004f;

    public final static int com_evridor_navui_bubble_left_up_off = (int)0x7f020050;

    public final static int com_evridor_navui_bubble_left_up_on = (int)0x7f020051;

    public final static int com_evridor_navui_bubble_right_down_off = (int)0x7f020052;

    public final static int com_evridor_navui_bubble_right_down_on = (int)0x7f020053;

    public final static int com_evridor_navui_bubble_right_up_off = (int)0x7f020054;

    public final static int com_evridor_navui_bubble_right_up_on = (int)0x7f020055;

    public final static int com_evridor_navui_button_bg_gray_selector = (int)0x7f020056;

    public final static int com_evridor_navui_button_bg_selector = (int)0x7f020057;

    public final static int com_evridor_navui_current_speed_bg = (int)0x7f020058;

    public final static int com_evridor_navui_end_flag = (int)0x7f020059;

    public final static int com_evridor_navui_follow_me_icon = (int)0x7f02005a;

    public final static int com_evridor_navui_footer_actionbar_bg = (int)0x7f02005b;

    /**
     * The footer icons come in triples: a base name, then its down variant, then its gray variant.
     * The goto triple holds 0x7f02005c to 0x7f02005e, and the map triple holds 0x7f02005f to
     * 0x7f020061. So a map field equals the matching goto field plus 3.
     */
    public final static int com_evridor_navui_footer_icon_goto = (int)0x7f02005c;

    public final static int com_evridor_navui_footer_icon_gotodown = (int)0x7f02005d;

    public final static int com_evridor_navui_footer_icon_gotogray = (int)0x7f02005e;

    public final static int com_evridor_navui_footer_icon_map = (int)0x7f02005f;

    public final static int com_evridor_navui_footer_icon_mapdown = (int)0x7f020060;

    public final static int com_evridor_navui_footer_icon_mapgray = (int)0x7f020061;

    /**
     * The three footer selector fields take 0x7f020062 to 0x7f020064. The two left_button
     * selectors differ only by the _map_ part of the name, so a caller must choose by exact field
     * name.
     */
    public final static int com_evridor_navui_footer_left_button_icon_selector = (int)0x7f020062;

    public final static int com_evridor_navui_footer_left_button_map_icon_selector = (int)0x7f020063;

    public final static int com_evridor_navui_footer_right_button_icon_selector = (int)0x7f020064;

    public final static int com_evridor_navui_gray_button_pressed = (int)0x7f020065;

    public final static int com_evridor_navui_header_actionbar_bg = (int)0x7f020066;

    public final static int com_evridor_navui_header_icon_mute = (int)0x7f020067;

    /**
     * The incident and trafficlist colour triples both list orange, red, yellow, because the
     * colours sort that way by name. Each trafficlist field is therefore its incident counterpart
     * plus 3: orange goes from 0x7f020068 to 0x7f02006b, and yellow from 0x7f02006a to 0x7f02006d.
     */
    public final static int com_evridor_navui_icon_incident_orange = (int)0x7f020068;

    public final static int com_evridor_navui_icon_incident_red = (int)0x7f020069;

    public final static int com_evridor_navui_icon_incident_yellow = (int)0x7f02006a;

    public final static int com_evridor_navui_icon_trafficlist_orange = (int)0x7f02006b;

    public final static int com_evridor_navui_icon_trafficlist_red = (int)0x7f02006c;

    public final static int com_evridor_navui_icon_trafficlist_yellow = (int)0x7f02006d;

    /**
     * The laneguidance fields take eight consecutive values, 0x7f02006e to 0x7f020075. The
     * background0 and background1 names come first. Then come the bg_left, bg_right and bg_strip
     * pairs, where each _1 field is its _0 partner plus one.
     */
    public final static int com_evridor_navui_laneguidance_background0 = (int)0x7f02006e;

    public final static int com_evridor_navui_laneguidance_background1 = (int)0x7f02006f;

    public final static int com_evridor_navui_laneguidance_bg_left_0 = (int)0x7f020070;

    public final static int com_evridor_navui_laneguidance_bg_left_1 = (int)0x7f020071;

    public final static int com_evridor_navui_laneguidance_bg_right_0 = (int)0x7f020072;

    public final static int com_evridor_navui_laneguidance_bg_right_1 = (int)0x7f020073;

    public final static int com_evridor_navui_laneguidance_bg_strip_0 = (int)0x7f020074;

    public final static int com_evridor_navui_laneguidance_bg_strip_1 = (int)0x7f020075;

    /**
     * list_down_icon (0x7f020076) and list_up_icon (0x7f02007c) are six apart, not adjacent. Name
     * order puts list_icon, its pressed and rts variants, and the two list_selector_background
     * fields between them.
     */
    public final static int com_evridor_navui_list_down_icon = (int)0x7f020076;

    public final static int com_evridor_navui_list_icon = (int)0x7f020077;

    public final static int com_evridor_navui_list_icon_pressed = (int)0x7f020078;

    public final static int com_evridor_navui_list_icon_rts = (int)0x7f020079;

    public final static int com_evridor_navui_list_selector_background = (int)0x7f02007a;

    public final static int com_evridor_navui_list_selector_background_transition = (int)0x7f02007b;

    public final static int com_evridor_navui_list_up_icon = (int)0x7f02007c;

    /**
     * The maneuver_list_ fields sort before the maneuverlist_ fields because '_' (0x5f) comes
     * before 'l' (0x6c) in character order. So the two divider fields at 0x7f020080 and 0x7f020081
     * follow the three maneuver_list_ fields at 0x7f02007d to 0x7f02007f.
     */
    public final static int com_evridor_navui_maneuver_list_item_selector = (int)0x7f02007d;

    public final static int com_evridor_navui_maneuver_list_overlay = (int)0x7f02007e;

    public final static int com_evridor_navui_maneuver_list_rts_header_bg = (int)0x7f02007f;

    public final static int com_evridor_navui_maneuverlist_divider = (int)0x7f020080;

    public final static int com_evridor_navui_maneuverlist_divider_1 = (int)0x7f020081;

    public final static int com_evridor_navui_menu_bg = (int)0x7f020082;

    public final static int com_evridor_navui_menu_divider = (int)0x7f020083;

    /**
     * The menu_icon family runs from 0x7f020084 to 0x7f02008c. The bare menu_icon sorts first
     * because it is a prefix of the other names. The suffixed variants follow alphabetically, so
     * pressed (0x7f020087) lands between mute (0x7f020086) and recal (0x7f020088).
     */
    public final static int com_evridor_navui_menu_icon = (int)0x7f020084;

    public final static int com_evridor_navui_menu_icon_detour = (int)0x7f020085;

    public final static int com_evridor_navui_menu_icon_mute = (int)0x7f020086;

    public final static int com_evridor_navui_menu_icon_pressed = (int)0x7f020087;

    public final static int com_evridor_navui_menu_icon_recal = (int)0x7f020088;

    public final static int com_evridor_navui_menu_icon_rts = (int)0x7f020089;

    public final static int com_evridor_navui_menu_icon_unmute = (int)0x7f02008a;

    public final static int com_evridor_navui_menu_icon_up = (int)0x7f02008b;

    public final static int com_evridor_navui_menu_icon_white = (int)0x7f02008c;

    /**
     * The eighteen minimap fields take 0x7f02008d to 0x7f02009e with no gap. Each base name is
     * followed at once by its _1_5 partner, so a _1_5 value is always its base plus one within
     * this group, as with 0x7f02008d and 0x7f02008e.
     */
    public final static int com_evridor_navui_minimap_backtonav = (int)0x7f02008d;

    public final static int com_evridor_navui_minimap_backtonav_1_5 = (int)0x7f02008e;

    public final static int com_evridor_navui_minimap_rtsoverview = (int)0x7f02008f;

    public final static int com_evridor_navui_minimap_rtsoverview_1_5 = (int)0x7f020090;

    /**
     * The minimap congestion and incident colour pairs keep the same layout. Each incident field
     * is its congestion counterpart plus 6: orange goes from 0x7f020091 to 0x7f020097, red from
     * 0x7f020093 to 0x7f020099, and yellow from 0x7f020095 to 0x7f02009b.
     */
    public final static int com_evridor_navui_minimap_traffic_congestion_orange = (int)0x7f020091;

    public final static int com_evridor_navui_minimap_traffic_congestion_orange_1_5 = (int)0x7f020092;

    public final static int com_evridor_navui_minimap_traffic_congestion_red = (int)0x7f020093;

    public final static int com_evridor_navui_minimap_traffic_congestion_red_1_5 = (int)0x7f020094;

    public final static int com_evridor_navui_minimap_traffic_congestion_yellow = (int)0x7f020095;

    public final static int com_evridor_navui_minimap_traffic_congestion_yellow_1_5 = (int)0x7f020096;

    public final static int com_evridor_navui_minimap_traffic_incident_orange = (int)0x7f020097;

    public final static int com_evridor_navui_minimap_traffic_incident_orange_1_5 = (int)0x7f020098;

    public final static int com_evridor_navui_minimap_traffic_incident_red = (int)0x7f020099;

    public final static int com_evridor_navui_minimap_traffic_incident_red_1_5 = (int)0x7f02009a;

    public final static int com_evridor_navui_minimap_traffic_incident_yellow = (int)0x7f02009b;

    public final static int com_evridor_navui_minimap_traffic_incident_yellow_1_5 = (int)0x7f02009c;

    public final static int com_evridor_navui_minimap_tripoverview = (int)0x7f02009d;

    public final static int com_evridor_navui_minimap_tripoverview_1_5 = (int)0x7f02009e;

    /**
     * The ten nav_btns_ fields run from 0x7f02009f to 0x7f0200a8. The incident colour triple sits
     * at 0x7f0200a0 to 0x7f0200a2. Overview, perspective and rs follow, and then the traffic
     * triple, so traffic_orange at 0x7f0200a6 is incident_orange plus 6.
     */
    public final static int com_evridor_navui_nav_btns_detour = (int)0x7f02009f;

    public final static int com_evridor_navui_nav_btns_incident_orange = (int)0x7f0200a0;

    public final static int com_evridor_navui_nav_btns_incident_red = (int)0x7f0200a1;

    public final static int com_evridor_navui_nav_btns_incident_yellow = (int)0x7f0200a2;

    public final static int com_evridor_navui_nav_btns_overview = (int)0x7f0200a3;

    public final static int com_evridor_navui_nav_btns_perspective = (int)0x7f0200a4;

    public final static int com_evridor_navui_nav_btns_rs = (int)0x7f0200a5;

    public final static int com_evridor_navui_nav_btns_traffic_orange = (int)0x7f0200a6;

    public final static int com_evridor_navui_nav_btns_traffic_red = (int)0x7f0200a7;

    public final static int com_evridor_navui_nav_btns_traffic_yellow = (int)0x7f0200a8;

    /**
     * The navigation_overlay base, pressed and selector fields take 0x7f0200a9 to 0x7f0200ab in
     * name order. The selector value is two above the base, not one.
     */
    public final static int com_evridor_navui_navigation_overlay = (int)0x7f0200a9;

    public final static int com_evridor_navui_navigation_overlay_pressed = (int)0x7f0200aa;

    public final static int com_evridor_navui_navigation_overlay_selector = (int)0x7f0200ab;

    /**
     * In this pair off sorts before on, so audio_off is 0x7f0200ac and audio_on is 0x7f0200ad.
     * This is the reverse of what the order of the two words in speech might suggest.
     */
    public final static int com_evridor_navui_nextmaneuver_audio_off = (int)0x7f0200ac;

    public final static int com_evridor_navui_nextmaneuver_audio_on = (int)0x7f0200ad;

    /**
     * The three colour-first overlay names sit far apart because each begins with its colour.
     * Orange is 0x7f0200ae, red is 0x7f0200c0, and yellow is 0x7f020107. No offset links them.
     */
    public final static int com_evridor_navui_orange_traffic_overlay = (int)0x7f0200ae;

    /**
     * The progress fields pair _dark and _light variants for bg, horizontal, primary and
     * secondary. In each pair the dark value comes first, as with 0x7f0200af and 0x7f0200b0. The
     * single indeterminate_horizontal field at 0x7f0200b3 breaks the pairing between horizontal
     * and primary.
     */
    public final static int com_evridor_navui_progress_bg_holo_dark = (int)0x7f0200af;

    public final static int com_evridor_navui_progress_bg_holo_light = (int)0x7f0200b0;

    public final static int com_evridor_navui_progress_horizontal_holo_dark = (int)0x7f0200b1;

    public final static int com_evridor_navui_progress_horizontal_holo_light = (int)0x7f0200b2;

    public final static int com_evridor_navui_progress_indeterminate_horizontal_holo = (int)0x7f0200b3;

    public final static int com_evridor_navui_progress_primary_holo_dark = (int)0x7f0200b4;

    public final static int com_evridor_navui_progress_primary_holo_light = (int)0x7f0200b5;

    public final static int com_evridor_navui_progress_secondary_holo_dark = (int)0x7f0200b6;

    public final static int com_evridor_navui_progress_secondary_holo_light = (int)0x7f0200b7;

    /**
     * The eight numbered holo fields are consecutive, so holoN equals 0x7f0200b7 + N for N from 1
     * to 8. For N = 8 this gives 0x7f0200bf, the last of them. The formula holds for these eight
     * only.
     */
    public final static int com_evridor_navui_progressbar_indeterminate_holo1 = (int)0x7f0200b8;

    public final static int com_evridor_navui_progressbar_indeterminate_holo2 = (int)0x7f0200b9;

    public final static int com_evridor_navui_progressbar_indeterminate_holo3 = (int)0x7f0200ba;

    public final static int com_evridor_navui_progressbar_indeterminate_holo4 = (int)0x7f0200bb;

    public final static int com_evridor_navui_progressbar_indeterminate_holo5 = (int)0x7f0200bc;

    public final static int com_evridor_navui_progressbar_indeterminate_holo6 = (int)0x7f0200bd;

    public final static int com_evridor_navui_progressbar_indeterminate_holo7 = (int)0x7f0200be;

    public final static int com_evridor_navui_progressbar_indeterminate_holo8 = (int)0x7f0200bf;

    public final static int com_evridor_navui_red_traffic_overlay = (int)0x7f0200c0;

    /**
     * The four routeoption modes each have three fields: the base name, then _light, then
     * _pressed. The base of mode k (bicycle 0, car 1, ped 2, truck 3) is 0x7f0200c1 + 3k. For
     * truck this gives 0x7f0200ca, and its _pressed field is 0x7f0200cc.
     */
    public final static int com_evridor_navui_routeoption_bicycle = (int)0x7f0200c1;

    public final static int com_evridor_navui_routeoption_bicycle_light = (int)0x7f0200c2;

    public final static int com_evridor_navui_routeoption_bicycle_pressed = (int)0x7f0200c3;

    public final static int com_evridor_navui_routeoption_car = (int)0x7f0200c4;

    public final static int com_evridor_navui_routeoption_car_light = (int)0x7f0200c5;

    public final static int com_evridor_navui_routeoption_car_pressed = (int)0x7f0200c6;

    public final static int com_evridor_navui_routeoption_ped = (int)0x7f0200c7;

    public final static int com_evridor_navui_routeoption_ped_light = (int)0x7f0200c8;

    public final static int com_evridor_navui_routeoption_ped_pressed = (int)0x7f0200c9;

    public final static int com_evridor_navui_routeoption_truck = (int)0x7f0200ca;

    public final static int com_evridor_navui_routeoption_truck_light = (int)0x7f0200cb;

    public final static int com_evridor_navui_routeoption_truck_pressed = (int)0x7f0200cc;

    /**
     * The seven routeoptions_ fields run 0x7f0200cd to 0x7f0200d3. Because of name order they sort
     * after every routeoption_ field, since '_' follows 's' only when the shorter name ends first.
     */
    public final static int com_evridor_navui_routeoptions_bg = (int)0x7f0200cd;

    public final static int com_evridor_navui_routeoptions_bg_selector = (int)0x7f0200ce;

    public final static int com_evridor_navui_routeoptions_bg_shape = (int)0x7f0200cf;

    public final static int com_evridor_navui_routeoptions_table_bg = (int)0x7f0200d0;

    public final static int com_evridor_navui_routeoptions_table_bg_selector = (int)0x7f0200d1;

    public final static int com_evridor_navui_routeoptions_table_bg_shape_selected = (int)0x7f0200d2;

    public final static int com_evridor_navui_routeoptions_table_bg_shape_unselected = (int)0x7f0200d3;

    /**
     * For rs letter index i (a 0, b 1, c 2), rs_map gray is 0x7f0200d4 + 2i and green is one more.
     * Each rs_tab field is its rs_map partner plus 6. For example, tab_c_green is 0x7f0200d9 + 6 =
     * 0x7f0200df.
     */
    public final static int com_evridor_navui_rs_map_a_gray = (int)0x7f0200d4;

    public final static int com_evridor_navui_rs_map_a_green = (int)0x7f0200d5;

    public final static int com_evridor_navui_rs_map_b_gray = (int)0x7f0200d6;

    public final static int com_evridor_navui_rs_map_b_green = (int)0x7f0200d7;

    public final static int com_evridor_navui_rs_map_c_gray = (int)0x7f0200d8;

    public final static int com_evridor_navui_rs_map_c_green = (int)0x7f0200d9;

    public final static int com_evridor_navui_rs_tab_a_gray = (int)0x7f0200da;

    public final static int com_evridor_navui_rs_tab_a_green = (int)0x7f0200db;

    public final static int com_evridor_navui_rs_tab_b_gray = (int)0x7f0200dc;

    public final static int com_evridor_navui_rs_tab_b_green = (int)0x7f0200dd;

    public final static int com_evridor_navui_rs_tab_c_gray = (int)0x7f0200de;

    public final static int com_evridor_navui_rs_tab_c_green = (int)0x7f0200df;

    /**
     * The rts fields take 0x7f0200e0 to 0x7f0200e4. rtsheader_ sorts after rts_ because '_' comes
     * before 'h'. So the carousel off/on pair, at 0x7f0200e3 and 0x7f0200e4, closes this set.
     */
    public final static int com_evridor_navui_rts_back_arrow = (int)0x7f0200e0;

    public final static int com_evridor_navui_rts_cancel_icon = (int)0x7f0200e1;

    public final static int com_evridor_navui_rts_overlay_selector = (int)0x7f0200e2;

    public final static int com_evridor_navui_rtsheader_carousel_off = (int)0x7f0200e3;

    public final static int com_evridor_navui_rtsheader_carousel_on = (int)0x7f0200e4;

    public final static int com_evridor_navui_stackedmaneuver_background = (int)0x7f0200e5;

    public final static int com_evridor_navui_start_flag = (int)0x7f0200e6;

    public final static int com_evridor_navui_start_icon = (int)0x7f0200e7;

    public final static int com_evridor_navui_start_icon_new = (int)0x7f0200e8;

    public final static int com_evridor_navui_tips_nav_new = (int)0x7f0200e9;

    public final static int com_evridor_navui_tips_rs_new = (int)0x7f0200ea;

    public final static int com_evridor_navui_toast = (int)0x7f0200eb;

    /**
     * The five traffic_circle fields run 0x7f0200ec to 0x7f0200f0 in alphabetical order of the
     * colour word: empty, gray, green, red, yellow. A colour's position in this list is set by
     * spelling alone.
     */
    public final static int com_evridor_navui_traffic_circle_empty = (int)0x7f0200ec;

    public final static int com_evridor_navui_traffic_circle_gray = (int)0x7f0200ed;

    public final static int com_evridor_navui_traffic_circle_green = (int)0x7f0200ee;

    public final static int com_evridor_navui_traffic_circle_red = (int)0x7f0200ef;

    public final static int com_evridor_navui_traffic_circle_yellow = (int)0x7f0200f0;

    public final static int com_evridor_navui_traffic_congestion = (int)0x7f0200f1;

    /**
     * Each navui traffic_delay colour has a base field followed by a field ending in 1. So the
     * values pair up as 0x7f0200f2/0x7f0200f3 through 0x7f0200f8/0x7f0200f9, and the base of
     * colour index j (gray 0, green 1, red 2, yellow 3) is 0x7f0200f2 + 2j.
     */
    public final static int com_evridor_navui_traffic_delay_gray = (int)0x7f0200f2;

    public final static int com_evridor_navui_traffic_delay_gray1 = (int)0x7f0200f3;

    public final static int com_evridor_navui_traffic_delay_green = (int)0x7f0200f4;

    public final static int com_evridor_navui_traffic_delay_green1 = (int)0x7f0200f5;

    public final static int com_evridor_navui_traffic_delay_red = (int)0x7f0200f6;

    public final static int com_evridor_navui_traffic_delay_red1 = (int)0x7f0200f7;

    public final static int com_evridor_navui_traffic_delay_yellow = (int)0x7f0200f8;

    public final static int com_evridor_navui_traffic_delay_yellow1 = (int)0x7f0200f9;

    public final static int com_evridor_navui_traffic_dropdown_arrow_down = (int)0x7f0200fa;

    public final static int com_evridor_navui_traffic_dropdown_arrow_up = (int)0x7f0200fb;

    public final static int com_evridor_navui_traffic_incident = (int)0x7f0200fc;

    /**
     * Within each colour the overlays sort as first, last, middle by name. So middle takes the
     * highest value of the three (orange: 0x7f0200fd, 0x7f0200fe, 0x7f0200ff), not the one between
     * first and last. Each later colour adds 3 to the same slot.
     */
    public final static int com_evridor_navui_traffic_orange_first_item_overlay = (int)0x7f0200fd;

    public final static int com_evridor_navui_traffic_orange_last_item_overlay = (int)0x7f0200fe;

    public final static int com_evridor_navui_traffic_orange_middle_item_overlay = (int)0x7f0200ff;

    public final static int com_evridor_navui_traffic_red_first_item_overlay = (int)0x7f020100;

    public final static int com_evridor_navui_traffic_red_last_item_overlay = (int)0x7f020101;

    public final static int com_evridor_navui_traffic_red_middle_item_overlay = (int)0x7f020102;

    public final static int com_evridor_navui_traffic_yellow_first_item_overlay = (int)0x7f020103;

    public final static int com_evridor_navui_traffic_yellow_last_item_overlay = (int)0x7f020104;

    public final static int com_evridor_navui_traffic_yellow_middle_item_overlay = (int)0x7f020105;

    /**
     * These two fields close the navui group at 0x7f020106 and 0x7f020107. The next field, at
     * 0x7f020108, carries a different prefix, and the values continue without a gap.
     */
    public final static int com_evridor_navui_turnlist_overlay = (int)0x7f020106;

    public final static int com_evridor_navui_yellow_traffic_overlay = (int)0x7f020107;

    /**
     * The five notification fields take 0x7f020108 to 0x7f02010c. They come before the notikit
     * fields because "notif" sorts before "notik".
     */
    public final static int com_evridor_notification_list_item_backview_bg = (int)0x7f020108;

    public final static int com_evridor_notification_list_item_unread_bg = (int)0x7f020109;

    public final static int com_evridor_notification_noti_count_indicator_bg = (int)0x7f02010a;

    public final static int com_evridor_notification_noti_list_item_swip_bg = (int)0x7f02010b;

    public final static int com_evridor_notification_undo_panel_bg = (int)0x7f02010c;

    /**
     * The six notikit fields run 0x7f02010d to 0x7f020112. The notification and notikit groups
     * together fill eleven consecutive values.
     */
    public final static int com_evridor_notikit_delete = (int)0x7f02010d;

    public final static int com_evridor_notikit_msg_large_icon = (int)0x7f02010e;

    public final static int com_evridor_notikit_msg_small_icon = (int)0x7f02010f;

    public final static int com_evridor_notikit_navigation = (int)0x7f020110;

    public final static int com_evridor_notikit_share = (int)0x7f020111;

    public final static int com_evridor_notikit_undo_icon = (int)0x7f020112;

    /**
     * The nineteen fields from here take 0x7f020113 to 0x7f020125 with no gap. Name order sets
     * their values, so a _focused field comes before the matching _normal field, as 0x7f020115
     * does before 0x7f020116. A _disabled field falls between the dark and light sets.
     */
    public final static int common_full_open_on_phone = (int)0x7f020113;

    public final static int common_google_signin_btn_icon_dark = (int)0x7f020114;

    public final static int common_google_signin_btn_icon_dark_focused = (int)0x7f020115;

    public final static int common_google_signin_btn_icon_dark_normal = (int)0x7f020116;

    public final static int common_google_signin_btn_icon_dark_normal_background = (int)0x7f020117;

    public final static int common_google_signin_btn_icon_disabled = (int)0x7f020118;

    public final static int common_google_signin_btn_icon_light = (int)0x7f020119;

    public final static int common_google_signin_btn_icon_light_focused = (int)0x7f02011a;

    public final static int common_google_signin_btn_icon_light_normal = (int)0x7f02011b;

    public final static int common_google_signin_btn_icon_light_normal_background = (int)0x7f02011c;

    public final static int common_google_signin_btn_text_dark = (int)0x7f02011d;

    public final static int common_google_signin_btn_text_dark_focused = (int)0x7f02011e;

    public final static int common_google_signin_btn_text_dark_normal = (int)0x7f02011f;

    public final static int common_google_signin_btn_text_dark_normal_background = (int)0x7f020120;

    public final static int common_google_signin_btn_text_disabled = (int)0x7f020121;

    public final static int common_google_signin_btn_text_light = (int)0x7f020122;

    public final static int common_google_signin_btn_text_light_focused = (int)0x7f020123;

    public final static int common_google_signin_btn_text_light_normal = (int)0x7f020124;

    public final static int common_google_signin_btn_text_light_normal_background = (int)0x7f020125;

    /**
     * Ends the 240-value run at 0x7f020126, which is 2130837798 in decimal. This field is separate
     * from the navui traffic_congestion field at 0x7f0200f1. No field here takes 0x7f020127
     * through 0x7f02012c.
     */
    public final static int congestion = (int)0x7f020126;

    /**
     * Stands alone between gaps: the six values below it are taken by no field, and so are the
     * nine values above it, 0x7f02012e to 0x7f020136.
     */
    public final static int doppler_bar_background = (int)0x7f02012d;

    /**
     * The five followme fields are consecutive from 0x7f020137 to 0x7f02013b. The button and
     * pressed pair comes first, then compass, then off and on.
     */
    public final static int followme_button = (int)0x7f020137;

    public final static int followme_button_pressed = (int)0x7f020138;

    public final static int followme_compass = (int)0x7f020139;

    public final static int followme_off = (int)0x7f02013a;

    public final static int followme_on = (int)0x7f02013b;

    /**
     * The three footer_icon_more fields take 0x7f020141 to 0x7f020143, after a gap of five values
     * (0x7f02013c to 0x7f020140). They are separate from the navui footer icon fields earlier in
     * the class.
     */
    public final static int footer_icon_more = (int)0x7f020141;

    public final static int footer_icon_more_down = (int)0x7f020142;

    public final static int footer_icon_more_on = (int)0x7f020143;

    /**
     * The two fields here sit at 0x7f020152 and 0x7f020153, after fourteen values, 0x7f020144 to
     * 0x7f020151, that no field takes.
     */
    public final static int googleg_disabled_color_18 = (int)0x7f020152;

    public final static int googleg_standard_color_18 = (int)0x7f020153;

    /**
     * Holds 0x7f02015a, which is 2130837504 + 346 = 2130837850 in decimal. No field here takes
     * 0x7f020154 to 0x7f020159.
     */
    public final static int ic_launcher = (int)0x7f02015a;

    /**
     * Holds 0x7f020160, five values above the previous field. No field here takes 0x7f02015b to
     * 0x7f02015f.
     */
    public final static int icon_audio_low = (int)0x7f020160;

    /**
     * These three laneguidance_ fields, at 0x7f020165 to 0x7f020167, are distinct from the navui
     * laneguidance bg fields at 0x7f020070 to 0x7f020075. Names that share a word do not share
     * values.
     */
    public final static int laneguidance_left = (int)0x7f020165;

    public final static int laneguidance_right = (int)0x7f020166;

    public final static int laneguidance_strip = (int)0x7f020167;

    /**
     * The four list_selector_background state fields run 0x7f02016d to 0x7f020170 in name order:
     * disabled, focus, longpress, pressed. They are distinct from the two navui
     * list_selector_background fields.
     */
    public final static int list_selector_background_disabled = (int)0x7f02016d;

    public final static int list_selector_background_focus = (int)0x7f02016e;

    public final static int list_selector_background_longpress = (int)0x7f02016f;

    public final static int list_selector_background_pressed = (int)0x7f020170;

    /**
     * Holds 0x7f020172, with 0x7f020171 below it and 0x7f020173 and 0x7f020174 above it taken by
     * no field.
     */
    public final static int locate_me_btn_selector = (int)0x7f020172;

    /**
     * The ltk_suk fields span 0x7f020175 to 0x7f020393 with no gap: 543 fields and 543 values
     * (0x393 - 0x175 + 1). As elsewhere, their order and values follow name order.
     */
    public final static int ltk_suk_add_gray = (int)0x7f020175;

    public final static int ltk_suk_add_icon = (int)0x7f020176;

    public final static int ltk_suk_add_interest_view_bg = (int)0x7f020177;

    public final static int ltk_suk_add_quick_search_header = (int)0x7f020178;

    public final static int ltk_suk_arrow_down = (int)0x7f020179;

    public final static int ltk_suk_arrow_gray_right = (int)0x7f02017a;

    public final static int ltk_suk_arrow_large = (int)0x7f02017b;

    public final static int ltk_suk_arrow_up = (int)0x7f02017c;

    public final static int ltk_suk_arrow_white_down = (int)0x7f02017d;

    public final static int ltk_suk_arrow_white_left = (int)0x7f02017e;

    public final static int ltk_suk_arrow_white_right = (int)0x7f02017f;

    public final static int ltk_suk_arrow_white_up = (int)0x7f020180;

    public final static int ltk_suk_bg_holo_light = (int)0x7f020181;

    public final static int ltk_suk_bookmark_small = (int)0x7f020182;

    public final static int ltk_suk_button_background_selector = (int)0x7f020183;

    public final static int ltk_suk_button_normal = (int)0x7f020184;

    public final static int ltk_suk_button_pressed = (int)0x7f020185;

    public final static int ltk_suk_button_selector = (int)0x7f020186;

    public final static int ltk_suk_category_bg = (int)0x7f020187;

    public final static int ltk_suk_checkmark_holo_light = (int)0x7f020188;

    public final static int ltk_suk_coupon_code_bg = (int)0x7f020189;

    public final static int ltk_suk_coupon_detail_redeem_btn_bg = (int)0x7f02018a;

    public final static int ltk_suk_coupon_offertextshort_bg = (int)0x7f02018b;

    public final static int ltk_suk_coupon_redeem_bullet = (int)0x7f02018c;

    public final static int ltk_suk_coupon_redeem_content_bg = (int)0x7f02018d;

    public final static int ltk_suk_coupon_redeem_header = (int)0x7f02018e;

    public final static int ltk_suk_coupon_validation_bg = (int)0x7f02018f;

    /**
     * The delete family fills 0x7f020190 to 0x7f020196. The four delete_category fields (focused,
     * off, pressed, selector) sit between the bare delete field and delete_icon, because
     * "delete_c" sorts before "delete_i".
     */
    public final static int ltk_suk_delete = (int)0x7f020190;

    public final static int ltk_suk_delete_category_focused = (int)0x7f020191;

    public final static int ltk_suk_delete_category_off = (int)0x7f020192;

    public final static int ltk_suk_delete_category_pressed = (int)0x7f020193;

    public final static int ltk_suk_delete_category_selector = (int)0x7f020194;

    public final static int ltk_suk_delete_icon = (int)0x7f020195;

    public final static int ltk_suk_delete_text = (int)0x7f020196;

    public final static int ltk_suk_detail_bg = (int)0x7f020197;

    public final static int ltk_suk_detail_bg_gradient = (int)0x7f020198;

    public final static int ltk_suk_detail_fullscreen_bg = (int)0x7f020199;

    public final static int ltk_suk_detail_header_pressed = (int)0x7f02019a;

    public final static int ltk_suk_detail_module_bg_white = (int)0x7f02019b;

    public final static int ltk_suk_detailscard_topfade_tile = (int)0x7f02019c;

    public final static int ltk_suk_dialog_popup_bg = (int)0x7f02019d;

    public final static int ltk_suk_dislike = (int)0x7f02019e;

    public final static int ltk_suk_divider_horizontal_dim_gray = (int)0x7f02019f;

    public final static int ltk_suk_down_arrow = (int)0x7f0201a0;

    public final static int ltk_suk_down_icon = (int)0x7f0201a1;

    public final static int ltk_suk_dropdown_arrow_down = (int)0x7f0201a2;

    public final static int ltk_suk_dropdown_arrow_down_gray = (int)0x7f0201a3;

    public final static int ltk_suk_dropdown_arrow_up = (int)0x7f0201a4;

    public final static int ltk_suk_dropdown_arrow_up_gray = (int)0x7f0201a5;

    public final static int ltk_suk_edit_icon = (int)0x7f0201a6;

    public final static int ltk_suk_edittext_bg = (int)0x7f0201a7;

    public final static int ltk_suk_edittext_bg_focused = (int)0x7f0201a8;

    public final static int ltk_suk_edittext_selector = (int)0x7f0201a9;

    public final static int ltk_suk_empty_photo = (int)0x7f0201aa;

    public final static int ltk_suk_ent_name = (int)0x7f0201ab;

    public final static int ltk_suk_entertainment_logo = (int)0x7f0201ac;

    public final static int ltk_suk_entertainment_logo_gold = (int)0x7f0201ad;

    public final static int ltk_suk_event_item_bg = (int)0x7f0201ae;

    /**
     * The explore_ic fields start at 0x7f0201af with six category names in alphabetical order.
     * Then come the b-numbered fields. Any category name that sorts after "b0" comes later, from
     * 0x7f0201e9 on.
     */
    public final static int ltk_suk_explore_ic_airports = (int)0x7f0201af;

    public final static int ltk_suk_explore_ic_aquariums = (int)0x7f0201b0;

    public final static int ltk_suk_explore_ic_art = (int)0x7f0201b1;

    public final static int ltk_suk_explore_ic_atms = (int)0x7f0201b2;

    public final static int ltk_suk_explore_ic_auto_repair = (int)0x7f0201b3;

    public final static int ltk_suk_explore_ic_automotive = (int)0x7f0201b4;

    /**
     * For the b-numbered explore fields, the value of bN is 0x7f0201b4 + N, for N from 1 to 50. N
     * = 50 gives 0x7f0201e6. The next two fields both carry 0051 in their names and take
     * 0x7f0201e7 and 0x7f0201e8, so the formula stops at 50.
     */
    public final static int ltk_suk_explore_ic_b0001_walmart = (int)0x7f0201b5;

    public final static int ltk_suk_explore_ic_b0002_starbucks = (int)0x7f0201b6;

    public final static int ltk_suk_explore_ic_b0003_mcdonalds = (int)0x7f0201b7;

    public final static int ltk_suk_explore_ic_b0004_home_depot = (int)0x7f0201b8;

    public final static int ltk_suk_explore_ic_b0005_target = (int)0x7f0201b9;

    public final static int ltk_suk_explore_ic_b0006_walgreens = (int)0x7f0201ba;

    public final static int ltk_suk_explore_ic_b0007_bank_of_america = (int)0x7f0201bb;

    public final static int ltk_suk_explore_ic_b0008_holiday_inn = (int)0x7f0201bc;

    public final static int ltk_suk_explore_ic_b0009_hampton_inn = (int)0x7f0201bd;

    public final static int ltk_suk_explore_ic_b0010_burger_king = (int)0x7f0201be;

    public final static int ltk_suk_explore_ic_b0011_lowes = (int)0x7f0201bf;

    public final static int ltk_suk_explore_ic_b0012_subway = (int)0x7f0201c0;

    public final static int ltk_suk_explore_ic_b0013_dunkin_donuts = (int)0x7f0201c1;

    public final static int ltk_suk_explore_ic_b0014_taco_bell = (int)0x7f0201c2;

    public final static int ltk_suk_explore_ic_b0015_marriot = (int)0x7f0201c3;

    public final static int ltk_suk_explore_ic_b0016_costco = (int)0x7f0201c4;

    public final static int ltk_suk_explore_ic_b0017_sams_club = (int)0x7f0201c5;

    public final static int ltk_suk_explore_ic_b0018_best_buy = (int)0x7f0201c6;

    public final static int ltk_suk_explore_ic_b0019_wells_fargo = (int)0x7f0201c7;

    public final static int ltk_suk_explore_ic_b0020_pizza_hut = (int)0x7f0201c8;

    public final static int ltk_suk_explore_ic_b0021_auto_zone = (int)0x7f0201c9;

    public final static int ltk_suk_explore_ic_b0022_wendys = (int)0x7f0201ca;

    public final static int ltk_suk_explore_ic_b0023_dairy_queen = (int)0x7f0201cb;

    public final static int ltk_suk_explore_ic_b0024_ihop = (int)0x7f0201cc;

    public final static int ltk_suk_explore_ic_b0025_olive_garden = (int)0x7f0201cd;

    public final static int ltk_suk_explore_ic_b0026_dennys = (int)0x7f0201ce;

    public final static int ltk_suk_explore_ic_b0027_courtyard_marriot = (int)0x7f0201cf;

    public final static int ltk_suk_explore_ic_b0028_hyatt = (int)0x7f0201d0;

    public final static int ltk_suk_explore_ic_b0029_chickfil_a = (int)0x7f0201d1;

    public final static int ltk_suk_explore_ic_b0030_chase_bank = (int)0x7f0201d2;

    public final static int ltk_suk_explore_ic_b0031_applebees = (int)0x7f0201d3;

    public final static int ltk_suk_explore_ic_b0032_panera_bread = (int)0x7f0201d4;

    public final static int ltk_suk_explore_ic_b0033_staples = (int)0x7f0201d5;

    public final static int ltk_suk_explore_ic_b0034_wawa = (int)0x7f0201d6;

    public final static int ltk_suk_explore_ic_b0035_cvs_pharmacy = (int)0x7f0201d7;

    public final static int ltk_suk_explore_ic_b0036_cracker_barrel = (int)0x7f0201d8;

    public final static int ltk_suk_explore_ic_b0037_trader_joes = (int)0x7f0201d9;

    public final static int ltk_suk_explore_ic_b0038_barnes_noble = (int)0x7f0201da;

    public final static int ltk_suk_explore_ic_b0039_kfc = (int)0x7f0201db;

    public final static int ltk_suk_explore_ic_b0040_sonic = (int)0x7f0201dc;

    public final static int ltk_suk_explore_ic_b0041_bass_pro_shop = (int)0x7f0201dd;

    public final static int ltk_suk_explore_ic_b0042_red_lobster = (int)0x7f0201de;

    public final static int ltk_suk_explore_ic_b0043_golden_corral = (int)0x7f0201df;

    public final static int ltk_suk_explore_ic_b0044_waffle_house = (int)0x7f0201e0;

    public final static int ltk_suk_explore_ic_b0045_double_tree = (int)0x7f0201e1;

    public final static int ltk_suk_explore_ic_b0046_petsmart = (int)0x7f0201e2;

    public final static int ltk_suk_explore_ic_b0047_kroger = (int)0x7f0201e3;

    public final static int ltk_suk_explore_ic_b0048_ikea = (int)0x7f0201e4;

    public final static int ltk_suk_explore_ic_b0049_chipotle = (int)0x7f0201e5;

    public final static int ltk_suk_explore_ic_b0050_bed_bath_beyond = (int)0x7f0201e6;

    public final static int ltk_suk_explore_ic_b0051_cricket_wireless = (int)0x7f0201e7;

    public final static int ltk_suk_explore_ic_b0051_verizonwireless = (int)0x7f0201e8;

    /**
     * The category names after the b-numbered fields resume at 0x7f0201e9 and run to 0x7f020235.
     * The explore_ic and icon_ss sets share many category words, but there is no fixed offset
     * between them: airports differ by 0xbc and banks by 0xc3.
     */
    public final static int ltk_suk_explore_ic_banks = (int)0x7f0201e9;

    public final static int ltk_suk_explore_ic_barbers = (int)0x7f0201ea;

    public final static int ltk_suk_explore_ic_bars_brewery = (int)0x7f0201eb;

    public final static int ltk_suk_explore_ic_book_stores = (int)0x7f0201ec;

    public final static int ltk_suk_explore_ic_bowling_alleys = (int)0x7f0201ed;

    public final static int ltk_suk_explore_ic_bus_stations = (int)0x7f0201ee;

    public final static int ltk_suk_explore_ic_camp_grounds = (int)0x7f0201ef;

    public final static int ltk_suk_explore_ic_car_rentals = (int)0x7f0201f0;

    public final static int ltk_suk_explore_ic_car_washes = (int)0x7f0201f1;

    public final static int ltk_suk_explore_ic_casinos = (int)0x7f0201f2;

    /**
     * Category, contact and customize sit among the place categories only because of alphabetical
     * order. Their values, 0x7f0201f3, 0x7f0201f5 and 0x7f0201f8, mark no separate section.
     */
    public final static int ltk_suk_explore_ic_category = (int)0x7f0201f3;

    public final static int ltk_suk_explore_ic_coffee_shops = (int)0x7f0201f4;

    public final static int ltk_suk_explore_ic_contact = (int)0x7f0201f5;

    public final static int ltk_suk_explore_ic_conventions = (int)0x7f0201f6;

    public final static int ltk_suk_explore_ic_courts = (int)0x7f0201f7;

    public final static int ltk_suk_explore_ic_customize = (int)0x7f0201f8;

    public final static int ltk_suk_explore_ic_dentists = (int)0x7f0201f9;

    public final static int ltk_suk_explore_ic_doughnuts = (int)0x7f0201fa;

    public final static int ltk_suk_explore_ic_entertainment = (int)0x7f0201fb;

    public final static int ltk_suk_explore_ic_events = (int)0x7f0201fc;

    public final static int ltk_suk_explore_ic_family = (int)0x7f0201fd;

    public final static int ltk_suk_explore_ic_fast_food = (int)0x7f0201fe;

    public final static int ltk_suk_explore_ic_favorite = (int)0x7f0201ff;

    public final static int ltk_suk_explore_ic_ferry_terminal = (int)0x7f020200;

    public final static int ltk_suk_explore_ic_fire_stations = (int)0x7f020201;

    public final static int ltk_suk_explore_ic_fishing = (int)0x7f020202;

    public final static int ltk_suk_explore_ic_gas_stations = (int)0x7f020203;

    public final static int ltk_suk_explore_ic_golf_courses = (int)0x7f020204;

    public final static int ltk_suk_explore_ic_grocery = (int)0x7f020205;

    public final static int ltk_suk_explore_ic_hardware = (int)0x7f020206;

    public final static int ltk_suk_explore_ic_health_care = (int)0x7f020207;

    public final static int ltk_suk_explore_ic_hotels_motels = (int)0x7f020208;

    public final static int ltk_suk_explore_ic_hunting = (int)0x7f020209;

    public final static int ltk_suk_explore_ic_ice_cream = (int)0x7f02020a;

    public final static int ltk_suk_explore_ic_ice_skating = (int)0x7f02020b;

    public final static int ltk_suk_explore_ic_landmarks = (int)0x7f02020c;

    public final static int ltk_suk_explore_ic_laundries = (int)0x7f02020d;

    public final static int ltk_suk_explore_ic_libraries = (int)0x7f02020e;

    public final static int ltk_suk_explore_ic_liquor = (int)0x7f02020f;

    public final static int ltk_suk_explore_ic_live_theaters = (int)0x7f020210;

    public final static int ltk_suk_explore_ic_local_deals = (int)0x7f020211;

    public final static int ltk_suk_explore_ic_lodging = (int)0x7f020212;

    public final static int ltk_suk_explore_ic_mailing = (int)0x7f020213;

    public final static int ltk_suk_explore_ic_malls = (int)0x7f020214;

    public final static int ltk_suk_explore_ic_marinas = (int)0x7f020215;

    public final static int ltk_suk_explore_ic_motorcycle = (int)0x7f020216;

    public final static int ltk_suk_explore_ic_movie_theaters = (int)0x7f020217;

    public final static int ltk_suk_explore_ic_music = (int)0x7f020218;

    public final static int ltk_suk_explore_ic_nightclubs = (int)0x7f020219;

    public final static int ltk_suk_explore_ic_optometrists = (int)0x7f02021a;

    public final static int ltk_suk_explore_ic_parking = (int)0x7f02021b;

    public final static int ltk_suk_explore_ic_parks = (int)0x7f02021c;

    public final static int ltk_suk_explore_ic_personal_services = (int)0x7f02021d;

    public final static int ltk_suk_explore_ic_pharmacies = (int)0x7f02021e;

    public final static int ltk_suk_explore_ic_pizza = (int)0x7f02021f;

    public final static int ltk_suk_explore_ic_poi = (int)0x7f020220;

    public final static int ltk_suk_explore_ic_police_stations = (int)0x7f020221;

    public final static int ltk_suk_explore_ic_post_offices = (int)0x7f020222;

    public final static int ltk_suk_explore_ic_race_tracks = (int)0x7f020223;

    public final static int ltk_suk_explore_ic_recents = (int)0x7f020224;

    public final static int ltk_suk_explore_ic_restaurants = (int)0x7f020225;

    public final static int ltk_suk_explore_ic_roadsideassistance = (int)0x7f020226;

    public final static int ltk_suk_explore_ic_rv_parks = (int)0x7f020227;

    public final static int ltk_suk_explore_ic_schools = (int)0x7f020228;

    public final static int ltk_suk_explore_ic_shopping = (int)0x7f020229;

    public final static int ltk_suk_explore_ic_skiing = (int)0x7f02022a;

    public final static int ltk_suk_explore_ic_sporting = (int)0x7f02022b;

    public final static int ltk_suk_explore_ic_sporting_goods = (int)0x7f02022c;

    public final static int ltk_suk_explore_ic_sushi = (int)0x7f02022d;

    public final static int ltk_suk_explore_ic_taxicabs = (int)0x7f02022e;

    public final static int ltk_suk_explore_ic_tourist_info = (int)0x7f02022f;

    public final static int ltk_suk_explore_ic_train_stations = (int)0x7f020230;

    public final static int ltk_suk_explore_ic_truck_stop = (int)0x7f020231;

    public final static int ltk_suk_explore_ic_wine_bar = (int)0x7f020232;

    public final static int ltk_suk_explore_ic_wineries = (int)0x7f020233;

    public final static int ltk_suk_explore_ic_worship = (int)0x7f020234;

    public final static int ltk_suk_explore_ic_zoos = (int)0x7f020235;

    /**
     * The strip, thumb and thumb_landscape fields take 0x7f020236 to 0x7f020238 and end the
     * explore set. The favorite and favorites fields follow from 0x7f020239 on; "favorite_" sorts
     * before "favorites".
     */
    public final static int ltk_suk_explore_strip = (int)0x7f020236;

    public final static int ltk_suk_explore_thumb = (int)0x7f020237;

    public final static int ltk_suk_explore_thumb_landscape = (int)0x7f020238;

    public final static int ltk_suk_favorite_banner_off = (int)0x7f020239;

    public final static int ltk_suk_favorite_banner_on = (int)0x7f02023a;

    public final static int ltk_suk_favorite_item_pressed_bg = (int)0x7f02023b;

    public final static int ltk_suk_favorite_placeholder_hires = (int)0x7f02023c;

    public final static int ltk_suk_favorite_popup_menu_bg = (int)0x7f02023d;

    public final static int ltk_suk_favorite_strip = (int)0x7f02023e;

    public final static int ltk_suk_favorites_home = (int)0x7f02023f;

    public final static int ltk_suk_favorites_menu_edit = (int)0x7f020240;

    public final static int ltk_suk_favorites_menu_pin = (int)0x7f020241;

    public final static int ltk_suk_favorites_menu_remove = (int)0x7f020242;

    public final static int ltk_suk_favorites_menu_unpin = (int)0x7f020243;

    public final static int ltk_suk_favorites_pin = (int)0x7f020244;

    public final static int ltk_suk_favorites_star = (int)0x7f020245;

    public final static int ltk_suk_favorites_thumb = (int)0x7f020246;

    public final static int ltk_suk_favorites_thumb_landscape = (int)0x7f020247;

    public final static int ltk_suk_favorites_work = (int)0x7f020248;

    public final static int ltk_suk_footer_actionbar = (int)0x7f020249;

    public final static int ltk_suk_generic_gas_cheapest_icon = (int)0x7f02024a;

    public final static int ltk_suk_generic_gas_icon = (int)0x7f02024b;

    public final static int ltk_suk_go = (int)0x7f02024c;

    public final static int ltk_suk_go_icon = (int)0x7f02024d;

    public final static int ltk_suk_gray_button = (int)0x7f02024e;

    public final static int ltk_suk_gray_button_pressed = (int)0x7f02024f;

    public final static int ltk_suk_header_bg = (int)0x7f020250;

    public final static int ltk_suk_header_bg_shadow = (int)0x7f020251;

    public final static int ltk_suk_header_bg_with_shadow = (int)0x7f020252;

    public final static int ltk_suk_header_module_selector = (int)0x7f020253;

    public final static int ltk_suk_high_light_explore_item_bg = (int)0x7f020254;

    /**
     * The plain icon_ fields from 0x7f020255 come before the icon_ss_ fields at 0x7f02026b. Within
     * them, suffixes such as _w sit directly after their base, as with movie at 0x7f020264 and
     * movie_w at 0x7f020265.
     */
    public final static int ltk_suk_icon_address = (int)0x7f020255;

    public final static int ltk_suk_icon_airport = (int)0x7f020256;

    public final static int ltk_suk_icon_brand = (int)0x7f020257;

    public final static int ltk_suk_icon_call = (int)0x7f020258;

    public final static int ltk_suk_icon_category = (int)0x7f020259;

    public final static int ltk_suk_icon_collapse = (int)0x7f02025a;

    public final static int ltk_suk_icon_contact = (int)0x7f02025b;

    public final static int ltk_suk_icon_cricket_store = (int)0x7f02025c;

    public final static int ltk_suk_icon_deals_lightgray = (int)0x7f02025d;

    public final static int ltk_suk_icon_deals_red = (int)0x7f02025e;

    public final static int ltk_suk_icon_event = (int)0x7f02025f;

    public final static int ltk_suk_icon_expand = (int)0x7f020260;

    public final static int ltk_suk_icon_favorite = (int)0x7f020261;

    public final static int ltk_suk_icon_gas = (int)0x7f020262;

    public final static int ltk_suk_icon_local_deals = (int)0x7f020263;

    public final static int ltk_suk_icon_movie = (int)0x7f020264;

    public final static int ltk_suk_icon_movie_w = (int)0x7f020265;

    public final static int ltk_suk_icon_pause = (int)0x7f020266;

    public final static int ltk_suk_icon_play = (int)0x7f020267;

    public final static int ltk_suk_icon_poi = (int)0x7f020268;

    public final static int ltk_suk_icon_recents = (int)0x7f020269;

    public final static int ltk_suk_icon_share = (int)0x7f02026a;

    /**
     * Most icon_ss categories have a base field and an _w field one above it, here 0x7f02026b and
     * 0x7f02026c. Where a _g field also exists, it sits between the two and pushes _w two above
     * the base.
     */
    public final static int ltk_suk_icon_ss_airports = (int)0x7f02026b;

    public final static int ltk_suk_icon_ss_airports_w = (int)0x7f02026c;

    public final static int ltk_suk_icon_ss_aquariums = (int)0x7f02026d;

    public final static int ltk_suk_icon_ss_aquariums_w = (int)0x7f02026e;

    /**
     * Art has three fields: base 0x7f02026f, _g 0x7f020270 and _w 0x7f020271. So the _w offset is
     * 2 here but 1 for categories without a _g field.
     */
    public final static int ltk_suk_icon_ss_art = (int)0x7f02026f;

    public final static int ltk_suk_icon_ss_art_g = (int)0x7f020270;

    public final static int ltk_suk_icon_ss_art_w = (int)0x7f020271;

    public final static int ltk_suk_icon_ss_atms = (int)0x7f020272;

    public final static int ltk_suk_icon_ss_atms_w = (int)0x7f020273;

    public final static int ltk_suk_icon_ss_auto_repair = (int)0x7f020274;

    public final static int ltk_suk_icon_ss_auto_repair_w = (int)0x7f020275;

    public final static int ltk_suk_icon_ss_automotive = (int)0x7f020276;

    public final static int ltk_suk_icon_ss_automotive_w = (int)0x7f020277;

    /**
     * For the b-numbered icon_ss fields, bN is 0x7f020277 + N for N from 1 to 6. The extra field
     * with a trailing underscore then shifts everything after it by one. So from N = 7 to 51, bN
     * is 0x7f020278 + N, and N = 51 gives 0x7f0202ab.
     */
    public final static int ltk_suk_icon_ss_b0001_walmart = (int)0x7f020278;

    public final static int ltk_suk_icon_ss_b0002_starbucks = (int)0x7f020279;

    public final static int ltk_suk_icon_ss_b0003_mcdonalds = (int)0x7f02027a;

    public final static int ltk_suk_icon_ss_b0004_home_depot = (int)0x7f02027b;

    public final static int ltk_suk_icon_ss_b0005_target = (int)0x7f02027c;

    public final static int ltk_suk_icon_ss_b0006_walgreens = (int)0x7f02027d;

    /**
     * Takes 0x7f02027e, one above the field whose name it repeats without the trailing underscore.
     * It sorts after that field because the shorter name ends first, and it moves every later
     * b-numbered value up by one.
     */
    public final static int ltk_suk_icon_ss_b0006_walgreens_ = (int)0x7f02027e;

    public final static int ltk_suk_icon_ss_b0007_bank_of_america = (int)0x7f02027f;

    public final static int ltk_suk_icon_ss_b0008_holiday_inn = (int)0x7f020280;

    public final static int ltk_suk_icon_ss_b0009_hampton_inn = (int)0x7f020281;

    public final static int ltk_suk_icon_ss_b0010_burger_king = (int)0x7f020282;

    public final static int ltk_suk_icon_ss_b0011_lowes = (int)0x7f020283;

    public final static int ltk_suk_icon_ss_b0012_subway = (int)0x7f020284;

    public final static int ltk_suk_icon_ss_b0013_dunkin_donuts = (int)0x7f020285;

    public final static int ltk_suk_icon_ss_b0014_taco_bell = (int)0x7f020286;

    public final static int ltk_suk_icon_ss_b0015_marriot = (int)0x7f020287;

    public final static int ltk_suk_icon_ss_b0016_costco = (int)0x7f020288;

    public final static int ltk_suk_icon_ss_b0017_sams_club = (int)0x7f020289;

    public final static int ltk_suk_icon_ss_b0018_best_buy = (int)0x7f02028a;

    public final static int ltk_suk_icon_ss_b0019_wells_fargo = (int)0x7f02028b;

    public final static int ltk_suk_icon_ss_b0020_pizza_hut = (int)0x7f02028c;

    public final static int ltk_suk_icon_ss_b0021_auto_zone = (int)0x7f02028d;

    public final static int ltk_suk_icon_ss_b0022_wendys = (int)0x7f02028e;

    public final static int ltk_suk_icon_ss_b0023_dairy_queen = (int)0x7f02028f;

    public final static int ltk_suk_icon_ss_b0024_ihop = (int)0x7f020290;

    public final static int ltk_suk_icon_ss_b0025_olive_garden = (int)0x7f020291;

    public final static int ltk_suk_icon_ss_b0026_dennys = (int)0x7f020292;

    public final static int ltk_suk_icon_ss_b0027_courtyard_marriot = (int)0x7f020293;

    public final static int ltk_suk_icon_ss_b0028_hyatt = (int)0x7f020294;

    public final static int ltk_suk_icon_ss_b0029_chickfil_a = (int)0x7f020295;

    public final static int ltk_suk_icon_ss_b0030_chase_bank = (int)0x7f020296;

    public final static int ltk_suk_icon_ss_b0031_applebees = (int)0x7f020297;

    public final static int ltk_suk_icon_ss_b0032_panera_bread = (int)0x7f020298;

    public final static int ltk_suk_icon_ss_b0033_staples = (int)0x7f020299;

    public final static int ltk_suk_icon_ss_b0034_wawa = (int)0x7f02029a;

    public final static int ltk_suk_icon_ss_b0035_cvs_pharmacy = (int)0x7f02029b;

    public final static int ltk_suk_icon_ss_b0036_cracker_barrel = (int)0x7f02029c;

    public final static int ltk_suk_icon_ss_b0037_trader_joes = (int)0x7f02029d;

    public final static int ltk_suk_icon_ss_b0038_barnes_noble = (int)0x7f02029e;

    public final static int ltk_suk_icon_ss_b0039_kfc = (int)0x7f02029f;

    public final static int ltk_suk_icon_ss_b0040_sonic = (int)0x7f0202a0;

    public final static int ltk_suk_icon_ss_b0041_bass_pro_shop = (int)0x7f0202a1;

    public final static int ltk_suk_icon_ss_b0042_red_lobster = (int)0x7f0202a2;

    public final static int ltk_suk_icon_ss_b0043_golden_corral = (int)0x7f0202a3;

    public final static int ltk_suk_icon_ss_b0044_waffle_house = (int)0x7f0202a4;

    public final static int ltk_suk_icon_ss_b0045_double_tree = (int)0x7f0202a5;

    public final static int ltk_suk_icon_ss_b0046_petsmart = (int)0x7f0202a6;

    public final static int ltk_suk_icon_ss_b0047_kroger = (int)0x7f0202a7;

    public final static int ltk_suk_icon_ss_b0048_ikea = (int)0x7f0202a8;

    public final static int ltk_suk_icon_ss_b0049_chipotle = (int)0x7f0202a9;

    public final static int ltk_suk_icon_ss_b0050_bed_bath_beyond = (int)0x7f0202aa;

    /**
     * Only one 0051 field appears in the icon_ss set, at 0x7f0202ab, while the explore_ic set has
     * two. The two sets therefore have different counts, and neither can be indexed from the
     * other.
     */
    public final static int ltk_suk_icon_ss_b0051_verizonwireless = (int)0x7f0202ab;

    public final static int ltk_suk_icon_ss_banks = (int)0x7f0202ac;

    public final static int ltk_suk_icon_ss_banks_w = (int)0x7f0202ad;

    public final static int ltk_suk_icon_ss_barbers = (int)0x7f0202ae;

    public final static int ltk_suk_icon_ss_barbers_w = (int)0x7f0202af;

    public final static int ltk_suk_icon_ss_bars_brewery = (int)0x7f0202b0;

    public final static int ltk_suk_icon_ss_bars_brewery_w = (int)0x7f0202b1;

    public final static int ltk_suk_icon_ss_book_stores = (int)0x7f0202b2;

    public final static int ltk_suk_icon_ss_book_stores_w = (int)0x7f0202b3;

    public final static int ltk_suk_icon_ss_bowling_alleys = (int)0x7f0202b4;

    public final static int ltk_suk_icon_ss_bowling_alleys_w = (int)0x7f0202b5;

    public final static int ltk_suk_icon_ss_bus_stations = (int)0x7f0202b6;

    public final static int ltk_suk_icon_ss_bus_stations_w = (int)0x7f0202b7;

    public final static int ltk_suk_icon_ss_camp_grounds = (int)0x7f0202b8;

    public final static int ltk_suk_icon_ss_camp_grounds_w = (int)0x7f0202b9;

    public final static int ltk_suk_icon_ss_car_rentals = (int)0x7f0202ba;

    public final static int ltk_suk_icon_ss_car_rentals_w = (int)0x7f0202bb;

    public final static int ltk_suk_icon_ss_car_washes = (int)0x7f0202bc;

    public final static int ltk_suk_icon_ss_car_washes_w = (int)0x7f0202bd;

    public final static int ltk_suk_icon_ss_casinos = (int)0x7f0202be;

    public final static int ltk_suk_icon_ss_casinos_w = (int)0x7f0202bf;

    public final static int ltk_suk_icon_ss_category = (int)0x7f0202c0;

    public final static int ltk_suk_icon_ss_category_w = (int)0x7f0202c1;

    public final static int ltk_suk_icon_ss_coffee_shops = (int)0x7f0202c2;

    public final static int ltk_suk_icon_ss_coffee_shops_w = (int)0x7f0202c3;

    public final static int ltk_suk_icon_ss_contact = (int)0x7f0202c4;

    public final static int ltk_suk_icon_ss_contact_w = (int)0x7f0202c5;

    public final static int ltk_suk_icon_ss_conventions = (int)0x7f0202c6;

    public final static int ltk_suk_icon_ss_conventions_w = (int)0x7f0202c7;

    public final static int ltk_suk_icon_ss_courts = (int)0x7f0202c8;

    public final static int ltk_suk_icon_ss_courts_w = (int)0x7f0202c9;

    public final static int ltk_suk_icon_ss_customize = (int)0x7f0202ca;

    public final static int ltk_suk_icon_ss_customize_w = (int)0x7f0202cb;

    public final static int ltk_suk_icon_ss_dentists = (int)0x7f0202cc;

    public final static int ltk_suk_icon_ss_dentists_w = (int)0x7f0202cd;

    public final static int ltk_suk_icon_ss_doughnuts = (int)0x7f0202ce;

    public final static int ltk_suk_icon_ss_doughnuts_w = (int)0x7f0202cf;

    public final static int ltk_suk_icon_ss_entertainment = (int)0x7f0202d0;

    public final static int ltk_suk_icon_ss_entertainment_w = (int)0x7f0202d1;

    public final static int ltk_suk_icon_ss_events = (int)0x7f0202d2;

    public final static int ltk_suk_icon_ss_events_w = (int)0x7f0202d3;

    /**
     * Family has a base, a _g and a _w field, at 0x7f0202d4, 0x7f0202d5 and 0x7f0202d6. Like art,
     * its _w field is two above the base.
     */
    public final static int ltk_suk_icon_ss_family = (int)0x7f0202d4;

    public final static int ltk_suk_icon_ss_family_g = (int)0x7f0202d5;

    public final static int ltk_suk_icon_ss_family_w = (int)0x7f0202d6;

    public final static int ltk_suk_icon_ss_fast_food = (int)0x7f0202d7;

    public final static int ltk_suk_icon_ss_fast_food_w = (int)0x7f0202d8;

    public final static int ltk_suk_icon_ss_favorite = (int)0x7f0202d9;

    public final static int ltk_suk_icon_ss_favorite_w = (int)0x7f0202da;

    public final static int ltk_suk_icon_ss_ferry_terminal = (int)0x7f0202db;

    public final static int ltk_suk_icon_ss_ferry_terminal_w = (int)0x7f0202dc;

    public final static int ltk_suk_icon_ss_fire_stations = (int)0x7f0202dd;

    public final static int ltk_suk_icon_ss_fire_stations_w = (int)0x7f0202de;

    public final static int ltk_suk_icon_ss_fishing = (int)0x7f0202df;

    public final static int ltk_suk_icon_ss_fishing_w = (int)0x7f0202e0;

    public final static int ltk_suk_icon_ss_gas_stations = (int)0x7f0202e1;

    public final static int ltk_suk_icon_ss_gas_stations_w = (int)0x7f0202e2;

    public final static int ltk_suk_icon_ss_golf_courses = (int)0x7f0202e3;

    public final static int ltk_suk_icon_ss_golf_courses_w = (int)0x7f0202e4;

    public final static int ltk_suk_icon_ss_grocery = (int)0x7f0202e5;

    public final static int ltk_suk_icon_ss_grocery_w = (int)0x7f0202e6;

    public final static int ltk_suk_icon_ss_hardware = (int)0x7f0202e7;

    public final static int ltk_suk_icon_ss_hardware_w = (int)0x7f0202e8;

    public final static int ltk_suk_icon_ss_health_care = (int)0x7f0202e9;

    public final static int ltk_suk_icon_ss_health_care_w = (int)0x7f0202ea;

    public final static int ltk_suk_icon_ss_hunting = (int)0x7f0202eb;

    public final static int ltk_suk_icon_ss_hunting_w = (int)0x7f0202ec;

    public final static int ltk_suk_icon_ss_ice_cream = (int)0x7f0202ed;

    public final static int ltk_suk_icon_ss_ice_cream_w = (int)0x7f0202ee;

    public final static int ltk_suk_icon_ss_ice_skating = (int)0x7f0202ef;

    public final static int ltk_suk_icon_ss_ice_skating_w = (int)0x7f0202f0;

    public final static int ltk_suk_icon_ss_landmarks = (int)0x7f0202f1;

    public final static int ltk_suk_icon_ss_landmarks_w = (int)0x7f0202f2;

    public final static int ltk_suk_icon_ss_laundries = (int)0x7f0202f3;

    public final static int ltk_suk_icon_ss_laundries_w = (int)0x7f0202f4;

    public final static int ltk_suk_icon_ss_libraries = (int)0x7f0202f5;

    public final static int ltk_suk_icon_ss_libraries_w = (int)0x7f0202f6;

    public final static int ltk_suk_icon_ss_liquor = (int)0x7f0202f7;

    public final static int ltk_suk_icon_ss_liquor_w = (int)0x7f0202f8;

    public final static int ltk_suk_icon_ss_live_theaters = (int)0x7f0202f9;

    public final static int ltk_suk_icon_ss_live_theaters_w = (int)0x7f0202fa;

    public final static int ltk_suk_icon_ss_lodging = (int)0x7f0202fb;

    public final static int ltk_suk_icon_ss_lodging_w = (int)0x7f0202fc;

    public final static int ltk_suk_icon_ss_mailing = (int)0x7f0202fd;

    public final static int ltk_suk_icon_ss_mailing_w = (int)0x7f0202fe;

    public final static int ltk_suk_icon_ss_motorcycle = (int)0x7f0202ff;

    public final static int ltk_suk_icon_ss_motorcycle_w = (int)0x7f020300;

    public final static int ltk_suk_icon_ss_movie_theaters = (int)0x7f020301;

    public final static int ltk_suk_icon_ss_movie_theaters_w = (int)0x7f020302;

    public final static int ltk_suk_icon_ss_music = (int)0x7f020303;

    public final static int ltk_suk_icon_ss_music_w = (int)0x7f020304;

    public final static int ltk_suk_icon_ss_nightclubs = (int)0x7f020305;

    public final static int ltk_suk_icon_ss_nightclubs_w = (int)0x7f020306;

    public final static int ltk_suk_icon_ss_optometrists = (int)0x7f020307;

    public final static int ltk_suk_icon_ss_optometrists_w = (int)0x7f020308;

    public final static int ltk_suk_icon_ss_parking = (int)0x7f020309;

    public final static int ltk_suk_icon_ss_parking_w = (int)0x7f02030a;

    public final static int ltk_suk_icon_ss_parks = (int)0x7f02030b;

    public final static int ltk_suk_icon_ss_parks_w = (int)0x7f02030c;

    public final static int ltk_suk_icon_ss_personal_services = (int)0x7f02030d;

    public final static int ltk_suk_icon_ss_personal_services_w = (int)0x7f02030e;

    public final static int ltk_suk_icon_ss_pharmacies = (int)0x7f02030f;

    public final static int ltk_suk_icon_ss_pharmacies_w = (int)0x7f020310;

    public final static int ltk_suk_icon_ss_pizza = (int)0x7f020311;

    public final static int ltk_suk_icon_ss_pizza_w = (int)0x7f020312;

    public final static int ltk_suk_icon_ss_poi = (int)0x7f020313;

    public final static int ltk_suk_icon_ss_poi_w = (int)0x7f020314;

    public final static int ltk_suk_icon_ss_police_stations = (int)0x7f020315;

    public final static int ltk_suk_icon_ss_police_stations_w = (int)0x7f020316;

    public final static int ltk_suk_icon_ss_post_offices = (int)0x7f020317;

    public final static int ltk_suk_icon_ss_post_offices_w = (int)0x7f020318;

    public final static int ltk_suk_icon_ss_race_tracks = (int)0x7f020319;

    public final static int ltk_suk_icon_ss_race_tracks_w = (int)0x7f02031a;

    public final static int ltk_suk_icon_ss_recents = (int)0x7f02031b;

    public final static int ltk_suk_icon_ss_recents_w = (int)0x7f02031c;

    public final static int ltk_suk_icon_ss_restaurants = (int)0x7f02031d;

    public final static int ltk_suk_icon_ss_restaurants_w = (int)0x7f02031e;

    public final static int ltk_suk_icon_ss_schools = (int)0x7f02031f;

    public final static int ltk_suk_icon_ss_schools_w = (int)0x7f020320;

    public final static int ltk_suk_icon_ss_shopping = (int)0x7f020321;

    public final static int ltk_suk_icon_ss_shopping_w = (int)0x7f020322;

    public final static int ltk_suk_icon_ss_skiing = (int)0x7f020323;

    public final static int ltk_suk_icon_ss_skiing_w = (int)0x7f020324;

    public final static int ltk_suk_icon_ss_sporting = (int)0x7f020325;

    /**
     * Sporting's _w field is at 0x7f020329, four above sporting at 0x7f020325, not one. Name order
     * places sporting_g, sporting_goods and sporting_goods_w between them, since 'g' sorts before
     * 'w'.
     */
    public final static int ltk_suk_icon_ss_sporting_g = (int)0x7f020326;

    public final static int ltk_suk_icon_ss_sporting_goods = (int)0x7f020327;

    public final static int ltk_suk_icon_ss_sporting_goods_w = (int)0x7f020328;

    public final static int ltk_suk_icon_ss_sporting_w = (int)0x7f020329;

    public final static int ltk_suk_icon_ss_sushi = (int)0x7f02032a;

    public final static int ltk_suk_icon_ss_sushi_w = (int)0x7f02032b;

    public final static int ltk_suk_icon_ss_taxicabs = (int)0x7f02032c;

    public final static int ltk_suk_icon_ss_taxicabs_w = (int)0x7f02032d;

    public final static int ltk_suk_icon_ss_tourist_info = (int)0x7f02032e;

    public final static int ltk_suk_icon_ss_tourist_info_w = (int)0x7f02032f;

    public final static int ltk_suk_icon_ss_train_stations = (int)0x7f020330;

    public final static int ltk_suk_icon_ss_train_stations_w = (int)0x7f020331;

    public final static int ltk_suk_icon_ss_truck_stop = (int)0x7f020332;

    public final static int ltk_suk_icon_ss_truck_stop_w = (int)0x7f020333;

    public final static int ltk_suk_icon_ss_wine_bar = (int)0x7f020334;

    public final static int ltk_suk_icon_ss_wine_bar_w = (int)0x7f020335;

    public final static int ltk_suk_icon_ss_wineries = (int)0x7f020336;

    public final static int ltk_suk_icon_ss_wineries_w = (int)0x7f020337;

    public final static int ltk_suk_icon_ss_worship = (int)0x7f020338;

    public final static int ltk_suk_icon_ss_worship_w = (int)0x7f020339;

    public final static int ltk_suk_icon_ss_zoos = (int)0x7f02033a;

    public final static int ltk_suk_icon_ss_zoos_w = (int)0x7f02033b;

    /**
     * The last category pair, zoos and zoos_w, ends at 0x7f02033b. The icon_theater and icon_web
     * fields follow at 0x7f02033c and 0x7f02033d, because "icon_t" and "icon_w" sort after
     * "icon_ss".
     */
    public final static int ltk_suk_icon_theater = (int)0x7f02033c;

    public final static int ltk_suk_icon_web = (int)0x7f02033d;

    public final static int ltk_suk_irremovable_icon = (int)0x7f02033e;

    public final static int ltk_suk_item_normal = (int)0x7f02033f;

    public final static int ltk_suk_item_selected = (int)0x7f020340;

    public final static int ltk_suk_item_selector = (int)0x7f020341;

    public final static int ltk_suk_like = (int)0x7f020342;

    public final static int ltk_suk_like_small = (int)0x7f020343;

    public final static int ltk_suk_list_bg = (int)0x7f020344;

    public final static int ltk_suk_list_bubble = (int)0x7f020345;

    public final static int ltk_suk_list_bubble_overlay_pressed = (int)0x7f020346;

    public final static int ltk_suk_list_bubble_selector = (int)0x7f020347;

    public final static int ltk_suk_list_divider = (int)0x7f020348;

    public final static int ltk_suk_list_divider_padding_15dp = (int)0x7f020349;

    public final static int ltk_suk_list_item_swip_bg = (int)0x7f02034a;

    public final static int ltk_suk_main_header_selector = (int)0x7f02034b;

    public final static int ltk_suk_map_bubble = (int)0x7f02034c;

    public final static int ltk_suk_map_bubble_pressed = (int)0x7f02034d;

    public final static int ltk_suk_map_bubble_selector = (int)0x7f02034e;

    public final static int ltk_suk_no_data_tile = (int)0x7f02034f;

    public final static int ltk_suk_normal_explore_item_bg = (int)0x7f020350;

    public final static int ltk_suk_normal_favorite_item_bg = (int)0x7f020351;

    public final static int ltk_suk_other_icon_category = (int)0x7f020352;

    public final static int ltk_suk_photo_frame = (int)0x7f020353;

    /**
     * The pin family runs from 0x7f020354 to 0x7f02035f. Each selected variant sits one above its
     * base: dropped at 0x7f020358 and 0x7f020359, normal at 0x7f02035b and 0x7f02035c, premium at
     * 0x7f02035d and 0x7f02035e.
     */
    public final static int ltk_suk_pin = (int)0x7f020354;

    public final static int ltk_suk_pin_banner_left = (int)0x7f020355;

    public final static int ltk_suk_pin_banner_right = (int)0x7f020356;

    public final static int ltk_suk_pin_banner_strip = (int)0x7f020357;

    public final static int ltk_suk_pin_dropped = (int)0x7f020358;

    public final static int ltk_suk_pin_dropped_selected = (int)0x7f020359;

    public final static int ltk_suk_pin_favorite = (int)0x7f02035a;

    public final static int ltk_suk_pin_normal = (int)0x7f02035b;

    public final static int ltk_suk_pin_normal_selected = (int)0x7f02035c;

    public final static int ltk_suk_pin_premium = (int)0x7f02035d;

    public final static int ltk_suk_pin_premium_selected = (int)0x7f02035e;

    public final static int ltk_suk_pin_small = (int)0x7f02035f;

    /**
     * The three ratingstar fields run full, half, none at 0x7f020360 to 0x7f020362. This order is
     * alphabetical, so the values do not follow a rising or falling star count.
     */
    public final static int ltk_suk_ratingstar_full = (int)0x7f020360;

    public final static int ltk_suk_ratingstar_half = (int)0x7f020361;

    public final static int ltk_suk_ratingstar_none = (int)0x7f020362;

    public final static int ltk_suk_recent_item_bg = (int)0x7f020363;

    public final static int ltk_suk_recent_item_pressed_bg = (int)0x7f020364;

    public final static int ltk_suk_recents_item_bg = (int)0x7f020365;

    public final static int ltk_suk_recents_strip = (int)0x7f020366;

    public final static int ltk_suk_recents_thumb = (int)0x7f020367;

    public final static int ltk_suk_recents_thumb_landscape = (int)0x7f020368;

    public final static int ltk_suk_red_button = (int)0x7f020369;

    public final static int ltk_suk_red_button_pressed = (int)0x7f02036a;

    public final static int ltk_suk_red_button_selector = (int)0x7f02036b;

    public final static int ltk_suk_redeem_done = (int)0x7f02036c;

    public final static int ltk_suk_redeem_help = (int)0x7f02036d;

    public final static int ltk_suk_remove = (int)0x7f02036e;

    public final static int ltk_suk_round_spinner = (int)0x7f02036f;

    public final static int ltk_suk_search_banner_bg = (int)0x7f020370;

    public final static int ltk_suk_search_box = (int)0x7f020371;

    public final static int ltk_suk_search_box_selected = (int)0x7f020372;

    public final static int ltk_suk_search_gray = (int)0x7f020373;

    public final static int ltk_suk_search_icon = (int)0x7f020374;

    public final static int ltk_suk_search_white = (int)0x7f020375;

    public final static int ltk_suk_sheet_overlay = (int)0x7f020376;

    public final static int ltk_suk_ssb_bg_no_shadow = (int)0x7f020377;

    public final static int ltk_suk_star_rating_bar = (int)0x7f020378;

    public final static int ltk_suk_stroke_gray_round_corner = (int)0x7f020379;

    public final static int ltk_suk_stroke_grey = (int)0x7f02037a;

    public final static int ltk_suk_stroke_grey_solid = (int)0x7f02037b;

    public final static int ltk_suk_stroke_top = (int)0x7f02037c;

    public final static int ltk_suk_super_favorite_item_bg = (int)0x7f02037d;

    public final static int ltk_suk_swipe_delete = (int)0x7f02037e;

    /**
     * The ta star fields sort as half, off, on at 0x7f02037f to 0x7f020381. Two rating_bar fields
     * follow at 0x7f020382 and 0x7f020383.
     */
    public final static int ltk_suk_ta_rate_star_half = (int)0x7f02037f;

    public final static int ltk_suk_ta_rate_star_off = (int)0x7f020380;

    public final static int ltk_suk_ta_rate_star_on = (int)0x7f020381;

    public final static int ltk_suk_ta_rating_bar = (int)0x7f020382;

    public final static int ltk_suk_ta_rating_bar_small = (int)0x7f020383;

    public final static int ltk_suk_toast = (int)0x7f020384;

    /**
     * These four colour fields take 0x7f020385 to 0x7f020388 in the order gray, green, red,
     * yellow. The navui set and the plain set near the end of the class use the same colour order
     * but different values.
     */
    public final static int ltk_suk_traffic_delay_gray = (int)0x7f020385;

    public final static int ltk_suk_traffic_delay_green = (int)0x7f020386;

    public final static int ltk_suk_traffic_delay_red = (int)0x7f020387;

    public final static int ltk_suk_traffic_delay_yellow = (int)0x7f020388;

    public final static int ltk_suk_transparent = (int)0x7f020389;

    public final static int ltk_suk_trip_adviser_icon = (int)0x7f02038a;

    /**
     * For rating kind k (full 0, half 1, none 2), the trip_adviser rating field is 0x7f02038b + 2k
     * and its _small partner is one more. So none_small is 0x7f02038f + 1 = 0x7f020390.
     */
    public final static int ltk_suk_trip_adviser_rating_full = (int)0x7f02038b;

    public final static int ltk_suk_trip_adviser_rating_full_small = (int)0x7f02038c;

    public final static int ltk_suk_trip_adviser_rating_half = (int)0x7f02038d;

    public final static int ltk_suk_trip_adviser_rating_half_small = (int)0x7f02038e;

    public final static int ltk_suk_trip_adviser_rating_none = (int)0x7f02038f;

    public final static int ltk_suk_trip_adviser_rating_none_small = (int)0x7f020390;

    public final static int ltk_suk_undo_icon = (int)0x7f020391;

    public final static int ltk_suk_voice_icon = (int)0x7f020392;

    /**
     * Ends the 543-value run at 0x7f020393. No field takes the next 45 values, 0x7f020394 to
     * 0x7f0203c0 (0x3c0 - 0x394 + 1).
     */
    public final static int ltk_suk_weathericon_sunny = (int)0x7f020393;

    /**
     * From here the remaining fields are scattered. This one is at 0x7f0203c1, and no field takes
     * 0x7f0203c2.
     */
    public final static int navigation_lookahead_overlay = (int)0x7f0203c1;

    /**
     * Holds 0x7f0203c3. It is a separate entry from the ltk_suk no_data_tile field at 0x7f02034f,
     * although the names end alike.
     */
    public final static int no_data_tile = (int)0x7f0203c3;

    public final static int pause = (int)0x7f0203c6;

    /**
     * Holds 0x7f0203ea, after 35 values (0x7f0203c7 to 0x7f0203e9) that no field takes.
     */
    public final static int rule_selecter = (int)0x7f0203ea;

    /**
     * The five seek fields run 0x7f0203f1 to 0x7f0203f5. seek_bg and the two seek_thumb fields
     * come before the seekbar fields because '_' sorts before 'b'.
     */
    public final static int seek_bg = (int)0x7f0203f1;

    public final static int seek_thumb_blue_off = (int)0x7f0203f2;

    public final static int seek_thumb_blue_on = (int)0x7f0203f3;

    public final static int seekbar_define_style = (int)0x7f0203f4;

    public final static int seekbar_thumb = (int)0x7f0203f5;

    /**
     * Holds 0x7f020400, which is 2130837504 + 1024 = 2130838528 in decimal, after ten values
     * (0x7f0203f6 to 0x7f0203ff) that no field takes. It differs from the navui start_ fields.
     */
    public final static int start = (int)0x7f020400;

    public final static int stroke_button_grey = (int)0x7f020402;

    /**
     * This is the third set of traffic_delay colour fields, at 0x7f020419 to 0x7f02041c. It is
     * separate from the navui set (from 0x7f0200f2) and the ltk_suk set (from 0x7f020385). Code
     * that picks a colour must also pick the set, since the same colour word maps to three
     * different values.
     */
    public final static int traffic_delay_gray = (int)0x7f020419;

    public final static int traffic_delay_green = (int)0x7f02041a;

    public final static int traffic_delay_red = (int)0x7f02041b;

    /**
     * Holds the largest value, 0x7f02041c, which is 2130838556 in decimal and still below
     * Integer.MAX_VALUE. The span from 0x7f020005 to here covers 1048 values, of which the 838
     * fields take 838, leaving 210 untaken.
     */
    public final static int traffic_delay_yellow = (int)0x7f02041c;

    /**
     * Public no-argument constructor with an empty body. Creating an instance runs no code beyond
     * Object's constructor and gains nothing, since every field is static and is read through the
     * class name.
     */
    public DrawableResources()
    {
    }
}
