/*
 * Holds the integer IDs of drawable resources for the navigation UI as public static final
 * constants, so callers name a field instead of writing a raw number wherever a drawable ID is
 * expected. The class has no methods and no mutable state, and no field depends on another. Each
 * field is a compile-time constant, and javac copies such values into the classes that read them,
 * so a changed number here reaches a caller only after that caller is recompiled. Two name
 * families sit side by side, unprefixed names and com_evridor_navui_ names, and a shared suffix
 * never implies a shared ID.
 */
package com.evridor.navigation.ui;

/**
 * Being final with only static fields, the class cannot be subclassed and needs no instance; every
 * value is read straight off the class, and declaration order has no effect on the numbers, which
 * are written out as literals.
 */
public final class R$drawable
{
  /**
   * Entry indices rise with the field names in alphabetical order across the whole class. That is
   * why these two names, entries 13 and 14, get lower IDs than every com_evridor_navui_*
   * name. Congestion sorts after com_, so it gets 2130837798.
   */
  public static final int breadcrumb_arrow = 2130837517;
  /**
   * Subtracting 2130837504 from any value here gives the entry index used in the comment above:
   * 2130837518 − 2130837504 = 14, one past breadcrumb_arrow because "arrow" sorts before "dot".
   */
  public static final int breadcrumb_dot = 2130837518;
  /**
   * This is a different drawable from com_evridor_navui_traffic_congestion (2130837745);
   * 2130837798 − 2130837504 gives entry 294, so 53 entries lie between the two congestion names.
   */
  public static final int congestion = 2130837798;
  /**
   * The three footer_icon_more values run 2130837825 to 2130837827 because the bare name is a
   * prefix of the other two and "_down" sorts before "_on"; none of them equals any
   * com_evridor_navui_footer_* ID, which lie between 2130837595 and 2130837604.
   */
  public static final int footer_icon_more = 2130837825;
  public static final int footer_icon_more_down = 2130837826;
  public static final int footer_icon_more_on = 2130837827;
  /**
   * Unrelated by ID to the prefixed audio and mute icons (nextmaneuver_audio_off/on at
   * 2130837676/7, header_icon_mute at 2130837607), so replacing one with another changes the
   * picture shown.
   */
  public static final int icon_audio_low = 2130837856;
  /**
   * These three unprefixed lane images (2130837861 to 2130837863) are separate from the prefixed
   * laneguidance_bg_left/right/strip pairs, which carry _0 and _1 suffixes and lie between
   * 2130837616 and 2130837621.
   */
  public static final int laneguidance_left = 2130837861;
  public static final int laneguidance_right = 2130837862;
  public static final int laneguidance_strip = 2130837863;
  /**
   * The four states follow alphabetical order (disabled, focus, longpress, pressed) at 2130837869
   * to 2130837872, not any state order; the prefixed list_selector_background and its _transition
   * variant are distinct IDs at 2130837626 and 2130837627.
   */
  public static final int list_selector_background_disabled = 2130837869;
  public static final int list_selector_background_focus = 2130837870;
  public static final int list_selector_background_longpress = 2130837871;
  public static final int list_selector_background_pressed = 2130837872;
  /**
   * Entry 961 (2130838465 − 2130837504), far from the prefixed navigation_overlay trio at
   * 2130837673 to 2130837675, so the shared word "navigation" ties the two families by name only.
   */
  public static final int navigation_lookahead_overlay = 2130838465;
  /**
   * These four unprefixed traffic_delay IDs, 2130838553 to 2130838556, are different resources
   * from the com_evridor_navui_traffic_delay_* IDs below, which start at 2130837746.
   * Swapping one name for the other loads a different image even though the suffix matches.
   */
  public static final int traffic_delay_gray = 2130838553;
  public static final int traffic_delay_green = 2130838554;
  public static final int traffic_delay_red = 2130838555;
  public static final int traffic_delay_yellow = 2130838556;
  /**
   * The 189 prefixed fields from here to the end of the class hold 2130837579 through 2130837767,
   * rising by exactly one with each field as written, so this first one is entry 75 and the last
   * is entry 263.
   */
  public static final int com_evridor_navui_actionbar_button_bg_selector = 2130837579;
  public static final int com_evridor_navui_arrivalheader_bg = 2130837580;
  public static final int com_evridor_navui_back_arrow = 2130837581;
  /**
   * Eight bubble variants fill 2130837582 to 2130837589 in the order left before right, down
   * before up, off before on; choosing one by side, direction and state means picking the field by
   * name, not by offset.
   */
  public static final int com_evridor_navui_bubble_left_down_off = 2130837582;
  public static final int com_evridor_navui_bubble_left_down_on = 2130837583;
  public static final int com_evridor_navui_bubble_left_up_off = 2130837584;
  public static final int com_evridor_navui_bubble_left_up_on = 2130837585;
  public static final int com_evridor_navui_bubble_right_down_off = 2130837586;
  public static final int com_evridor_navui_bubble_right_down_on = 2130837587;
  public static final int com_evridor_navui_bubble_right_up_off = 2130837588;
  public static final int com_evridor_navui_bubble_right_up_on = 2130837589;
  public static final int com_evridor_navui_button_bg_gray_selector = 2130837590;
  public static final int com_evridor_navui_button_bg_selector = 2130837591;
  public static final int com_evridor_navui_current_speed_bg = 2130837592;
  public static final int com_evridor_navui_end_flag = 2130837593;
  public static final int com_evridor_navui_follow_me_icon = 2130837594;
  public static final int com_evridor_navui_footer_actionbar_bg = 2130837595;
  /**
   * Each footer icon comes as base, "down" and "gray" in that order, e.g. goto 2130837596,
   * gotodown 2130837597, gotogray 2130837598; the map trio follows at 2130837599 to 2130837601.
   */
  public static final int com_evridor_navui_footer_icon_goto = 2130837596;
  public static final int com_evridor_navui_footer_icon_gotodown = 2130837597;
  public static final int com_evridor_navui_footer_icon_gotogray = 2130837598;
  public static final int com_evridor_navui_footer_icon_map = 2130837599;
  public static final int com_evridor_navui_footer_icon_mapdown = 2130837600;
  public static final int com_evridor_navui_footer_icon_mapgray = 2130837601;
  public static final int com_evridor_navui_footer_left_button_icon_selector = 2130837602;
  public static final int com_evridor_navui_footer_left_button_map_icon_selector = 2130837603;
  public static final int com_evridor_navui_footer_right_button_icon_selector = 2130837604;
  public static final int com_evridor_navui_gray_button_pressed = 2130837605;
  public static final int com_evridor_navui_header_actionbar_bg = 2130837606;
  public static final int com_evridor_navui_header_icon_mute = 2130837607;
  /**
   * The incident colours sort orange, red, yellow, and the same order repeats in trafficlist
   * (2130837611 to 2130837613), nav_btns and the minimap families, so the colour alone does not
   * fix an ID: the family name must match too.
   */
  public static final int com_evridor_navui_icon_incident_orange = 2130837608;
  public static final int com_evridor_navui_icon_incident_red = 2130837609;
  public static final int com_evridor_navui_icon_incident_yellow = 2130837610;
  public static final int com_evridor_navui_icon_trafficlist_orange = 2130837611;
  public static final int com_evridor_navui_icon_trafficlist_red = 2130837612;
  public static final int com_evridor_navui_icon_trafficlist_yellow = 2130837613;
  /**
   * background0 and background1 sort ahead of the bg_ pairs because "a" precedes "g", which is why
   * they hold 2130837614 and 2130837615.
   */
  public static final int com_evridor_navui_laneguidance_background0 = 2130837614;
  public static final int com_evridor_navui_laneguidance_background1 = 2130837615;
  public static final int com_evridor_navui_laneguidance_bg_left_0 = 2130837616;
  public static final int com_evridor_navui_laneguidance_bg_left_1 = 2130837617;
  public static final int com_evridor_navui_laneguidance_bg_right_0 = 2130837618;
  public static final int com_evridor_navui_laneguidance_bg_right_1 = 2130837619;
  public static final int com_evridor_navui_laneguidance_bg_strip_0 = 2130837620;
  public static final int com_evridor_navui_laneguidance_bg_strip_1 = 2130837621;
  public static final int com_evridor_navui_list_down_icon = 2130837622;
  public static final int com_evridor_navui_list_icon = 2130837623;
  public static final int com_evridor_navui_list_icon_pressed = 2130837624;
  public static final int com_evridor_navui_list_icon_rts = 2130837625;
  public static final int com_evridor_navui_list_selector_background = 2130837626;
  public static final int com_evridor_navui_list_selector_background_transition = 2130837627;
  public static final int com_evridor_navui_list_up_icon = 2130837628;
  public static final int com_evridor_navui_maneuver_list_item_selector = 2130837629;
  public static final int com_evridor_navui_maneuver_list_overlay = 2130837630;
  public static final int com_evridor_navui_maneuver_list_rts_header_bg = 2130837631;
  /**
   * The divider and its _1 variant are two resources at 2130837632 and 2130837633.
   */
  public static final int com_evridor_navui_maneuverlist_divider = 2130837632;
  public static final int com_evridor_navui_maneuverlist_divider_1 = 2130837633;
  public static final int com_evridor_navui_menu_bg = 2130837634;
  public static final int com_evridor_navui_menu_divider = 2130837635;
  public static final int com_evridor_navui_menu_icon = 2130837636;
  public static final int com_evridor_navui_menu_icon_detour = 2130837637;
  public static final int com_evridor_navui_menu_icon_mute = 2130837638;
  public static final int com_evridor_navui_menu_icon_pressed = 2130837639;
  public static final int com_evridor_navui_menu_icon_recal = 2130837640;
  public static final int com_evridor_navui_menu_icon_rts = 2130837641;
  public static final int com_evridor_navui_menu_icon_unmute = 2130837642;
  public static final int com_evridor_navui_menu_icon_up = 2130837643;
  public static final int com_evridor_navui_menu_icon_white = 2130837644;
  /**
   * Every minimap name is followed at the next ID by its _1_5 form, e.g. backtonav 2130837645 and
   * backtonav_1_5 2130837646, so the two are separate drawables.
   */
  public static final int com_evridor_navui_minimap_backtonav = 2130837645;
  public static final int com_evridor_navui_minimap_backtonav_1_5 = 2130837646;
  public static final int com_evridor_navui_minimap_rtsoverview = 2130837647;
  public static final int com_evridor_navui_minimap_rtsoverview_1_5 = 2130837648;
  /**
   * Congestion and incident icons alternate plain and _1_5 per colour across 2130837649 to
   * 2130837660; congestion_red is 2130837651 and its _1_5 form 2130837652.
   */
  public static final int com_evridor_navui_minimap_traffic_congestion_orange = 2130837649;
  public static final int com_evridor_navui_minimap_traffic_congestion_orange_1_5 = 2130837650;
  public static final int com_evridor_navui_minimap_traffic_congestion_red = 2130837651;
  public static final int com_evridor_navui_minimap_traffic_congestion_red_1_5 = 2130837652;
  public static final int com_evridor_navui_minimap_traffic_congestion_yellow = 2130837653;
  public static final int com_evridor_navui_minimap_traffic_congestion_yellow_1_5 = 2130837654;
  public static final int com_evridor_navui_minimap_traffic_incident_orange = 2130837655;
  public static final int com_evridor_navui_minimap_traffic_incident_orange_1_5 = 2130837656;
  public static final int com_evridor_navui_minimap_traffic_incident_red = 2130837657;
  public static final int com_evridor_navui_minimap_traffic_incident_red_1_5 = 2130837658;
  public static final int com_evridor_navui_minimap_traffic_incident_yellow = 2130837659;
  public static final int com_evridor_navui_minimap_traffic_incident_yellow_1_5 = 2130837660;
  public static final int com_evridor_navui_minimap_tripoverview = 2130837661;
  public static final int com_evridor_navui_minimap_tripoverview_1_5 = 2130837662;
  public static final int com_evridor_navui_nav_btns_detour = 2130837663;
  public static final int com_evridor_navui_nav_btns_incident_orange = 2130837664;
  public static final int com_evridor_navui_nav_btns_incident_red = 2130837665;
  public static final int com_evridor_navui_nav_btns_incident_yellow = 2130837666;
  public static final int com_evridor_navui_nav_btns_overview = 2130837667;
  public static final int com_evridor_navui_nav_btns_perspective = 2130837668;
  public static final int com_evridor_navui_nav_btns_rs = 2130837669;
  public static final int com_evridor_navui_nav_btns_traffic_orange = 2130837670;
  public static final int com_evridor_navui_nav_btns_traffic_red = 2130837671;
  public static final int com_evridor_navui_nav_btns_traffic_yellow = 2130837672;
  public static final int com_evridor_navui_navigation_overlay = 2130837673;
  public static final int com_evridor_navui_navigation_overlay_pressed = 2130837674;
  public static final int com_evridor_navui_navigation_overlay_selector = 2130837675;
  /**
   * off (2130837676) precedes on (2130837677) only because of the alphabet.
   */
  public static final int com_evridor_navui_nextmaneuver_audio_off = 2130837676;
  public static final int com_evridor_navui_nextmaneuver_audio_on = 2130837677;
  /**
   * Because the colour leads this name, the three colour overlays scatter: orange 2130837678, red
   * 2130837696, yellow 2130837767; they are distinct from the traffic_<colour>_*_item_overlay
   * fields.
   */
  public static final int com_evridor_navui_orange_traffic_overlay = 2130837678;
  /**
   * Dark and light variants sit in adjacent pairs, dark first, for bg, horizontal, primary and
   * secondary.
   */
  public static final int com_evridor_navui_progress_bg_holo_dark = 2130837679;
  public static final int com_evridor_navui_progress_bg_holo_light = 2130837680;
  public static final int com_evridor_navui_progress_horizontal_holo_dark = 2130837681;
  public static final int com_evridor_navui_progress_horizontal_holo_light = 2130837682;
  public static final int com_evridor_navui_progress_indeterminate_horizontal_holo = 2130837683;
  public static final int com_evridor_navui_progress_primary_holo_dark = 2130837684;
  public static final int com_evridor_navui_progress_primary_holo_light = 2130837685;
  public static final int com_evridor_navui_progress_secondary_holo_dark = 2130837686;
  public static final int com_evridor_navui_progress_secondary_holo_light = 2130837687;
  /**
   * The eight frames hold consecutive values, so holo1 + 7 = 2130837695 equals holo8; such
   * arithmetic matches only the numbers as written here, since nothing in this class links the
   * fields.
   */
  public static final int com_evridor_navui_progressbar_indeterminate_holo1 = 2130837688;
  public static final int com_evridor_navui_progressbar_indeterminate_holo2 = 2130837689;
  public static final int com_evridor_navui_progressbar_indeterminate_holo3 = 2130837690;
  public static final int com_evridor_navui_progressbar_indeterminate_holo4 = 2130837691;
  public static final int com_evridor_navui_progressbar_indeterminate_holo5 = 2130837692;
  public static final int com_evridor_navui_progressbar_indeterminate_holo6 = 2130837693;
  public static final int com_evridor_navui_progressbar_indeterminate_holo7 = 2130837694;
  public static final int com_evridor_navui_progressbar_indeterminate_holo8 = 2130837695;
  public static final int com_evridor_navui_red_traffic_overlay = 2130837696;
  /**
   * Each travel mode has base, _light and _pressed forms in that order, and modes sort bicycle,
   * car, ped, truck, so car_light is 2130837701, four past bicycle.
   */
  public static final int com_evridor_navui_routeoption_bicycle = 2130837697;
  public static final int com_evridor_navui_routeoption_bicycle_light = 2130837698;
  public static final int com_evridor_navui_routeoption_bicycle_pressed = 2130837699;
  public static final int com_evridor_navui_routeoption_car = 2130837700;
  public static final int com_evridor_navui_routeoption_car_light = 2130837701;
  public static final int com_evridor_navui_routeoption_car_pressed = 2130837702;
  public static final int com_evridor_navui_routeoption_ped = 2130837703;
  public static final int com_evridor_navui_routeoption_ped_light = 2130837704;
  public static final int com_evridor_navui_routeoption_ped_pressed = 2130837705;
  public static final int com_evridor_navui_routeoption_truck = 2130837706;
  public static final int com_evridor_navui_routeoption_truck_light = 2130837707;
  public static final int com_evridor_navui_routeoption_truck_pressed = 2130837708;
  /**
   * Note the plural routeoptions: these backgrounds follow every routeoption_ icon because "_"
   * sorts before "s".
   */
  public static final int com_evridor_navui_routeoptions_bg = 2130837709;
  public static final int com_evridor_navui_routeoptions_bg_selector = 2130837710;
  public static final int com_evridor_navui_routeoptions_bg_shape = 2130837711;
  public static final int com_evridor_navui_routeoptions_table_bg = 2130837712;
  public static final int com_evridor_navui_routeoptions_table_bg_selector = 2130837713;
  public static final int com_evridor_navui_routeoptions_table_bg_shape_selected = 2130837714;
  public static final int com_evridor_navui_routeoptions_table_bg_shape_unselected = 2130837715;
  /**
   * Letters a, b and c each have gray then green, first for rs_map (2130837716 to 2130837721) and
   * then for rs_tab (2130837722 to 2130837727).
   */
  public static final int com_evridor_navui_rs_map_a_gray = 2130837716;
  public static final int com_evridor_navui_rs_map_a_green = 2130837717;
  public static final int com_evridor_navui_rs_map_b_gray = 2130837718;
  public static final int com_evridor_navui_rs_map_b_green = 2130837719;
  public static final int com_evridor_navui_rs_map_c_gray = 2130837720;
  public static final int com_evridor_navui_rs_map_c_green = 2130837721;
  public static final int com_evridor_navui_rs_tab_a_gray = 2130837722;
  public static final int com_evridor_navui_rs_tab_a_green = 2130837723;
  public static final int com_evridor_navui_rs_tab_b_gray = 2130837724;
  public static final int com_evridor_navui_rs_tab_b_green = 2130837725;
  public static final int com_evridor_navui_rs_tab_c_gray = 2130837726;
  public static final int com_evridor_navui_rs_tab_c_green = 2130837727;
  public static final int com_evridor_navui_rts_back_arrow = 2130837728;
  public static final int com_evridor_navui_rts_cancel_icon = 2130837729;
  public static final int com_evridor_navui_rts_overlay_selector = 2130837730;
  /**
   * Off and on sit at 2130837731 and 2130837732.
   */
  public static final int com_evridor_navui_rtsheader_carousel_off = 2130837731;
  public static final int com_evridor_navui_rtsheader_carousel_on = 2130837732;
  public static final int com_evridor_navui_stackedmaneuver_background = 2130837733;
  public static final int com_evridor_navui_start_flag = 2130837734;
  public static final int com_evridor_navui_start_icon = 2130837735;
  public static final int com_evridor_navui_start_icon_new = 2130837736;
  public static final int com_evridor_navui_tips_nav_new = 2130837737;
  public static final int com_evridor_navui_tips_rs_new = 2130837738;
  public static final int com_evridor_navui_toast = 2130837739;
  /**
   * Five circle states in alphabetical order, empty through yellow, fill 2130837740 to 2130837744.
   */
  public static final int com_evridor_navui_traffic_circle_empty = 2130837740;
  public static final int com_evridor_navui_traffic_circle_gray = 2130837741;
  public static final int com_evridor_navui_traffic_circle_green = 2130837742;
  public static final int com_evridor_navui_traffic_circle_red = 2130837743;
  public static final int com_evridor_navui_traffic_circle_yellow = 2130837744;
  public static final int com_evridor_navui_traffic_congestion = 2130837745;
  /**
   * Each colour has a plain and a "1" form at the next ID, e.g. gray 2130837746 and gray1
   * 2130837747; the unprefixed traffic_delay_* fields have no "1" forms.
   */
  public static final int com_evridor_navui_traffic_delay_gray = 2130837746;
  public static final int com_evridor_navui_traffic_delay_gray1 = 2130837747;
  public static final int com_evridor_navui_traffic_delay_green = 2130837748;
  public static final int com_evridor_navui_traffic_delay_green1 = 2130837749;
  public static final int com_evridor_navui_traffic_delay_red = 2130837750;
  public static final int com_evridor_navui_traffic_delay_red1 = 2130837751;
  public static final int com_evridor_navui_traffic_delay_yellow = 2130837752;
  public static final int com_evridor_navui_traffic_delay_yellow1 = 2130837753;
  public static final int com_evridor_navui_traffic_dropdown_arrow_down = 2130837754;
  public static final int com_evridor_navui_traffic_dropdown_arrow_up = 2130837755;
  public static final int com_evridor_navui_traffic_incident = 2130837756;
  /**
   * Within each colour the order is first, last, middle, not list position: orange_first is
   * 2130837757 and adding one gives orange_last (2130837758), not orange_middle (2130837759).
   */
  public static final int com_evridor_navui_traffic_orange_first_item_overlay = 2130837757;
  public static final int com_evridor_navui_traffic_orange_last_item_overlay = 2130837758;
  public static final int com_evridor_navui_traffic_orange_middle_item_overlay = 2130837759;
  public static final int com_evridor_navui_traffic_red_first_item_overlay = 2130837760;
  public static final int com_evridor_navui_traffic_red_last_item_overlay = 2130837761;
  public static final int com_evridor_navui_traffic_red_middle_item_overlay = 2130837762;
  public static final int com_evridor_navui_traffic_yellow_first_item_overlay = 2130837763;
  public static final int com_evridor_navui_traffic_yellow_last_item_overlay = 2130837764;
  public static final int com_evridor_navui_traffic_yellow_middle_item_overlay = 2130837765;
  public static final int com_evridor_navui_turnlist_overlay = 2130837766;
  /**
   * Last and highest prefixed value, 2130837767, entry 263 by the same subtraction.
   */
  public static final int com_evridor_navui_yellow_traffic_overlay = 2130837767;
}
