/*
 * Gives each navigation UI style name a fixed int identifier, so other code can name a style with
 * a compile-time constant instead of a string. The class has only public static final int fields.
 * It has no methods, no state that changes and no required call order, so reading a field is the
 * only way it is used. Each field is a compile-time constant, so Java copies its number into every
 * class compiled against it, and a changed value reaches those classes only after they are
 * recompiled. All 214 values are distinct: 201 climb by one in name order from 2131427361 to
 * 2131427561, and 13 sit lower, from 2131427328 to 2131427340.
 */
package com.evridor.navigation.ui;

/**
 * Marked final, so no subclass can add or hide entries. Every member is static, so an instance of
 * the class would carry nothing.
 */
public final class R$style
{
  /**
   * The sorted run starts here at 2131427361, and each later name in the run is one higher than
   * the last. Adding a name in the middle without renumbering the rest would make it equal to the
   * next entry's value.
   */
  public static final int com_evridor_navui_alert_style = 2131427361;
  /**
   * One of the 13 low values, 2131427331, taken out of the sorted run. The neighbours show the
   * gap: the line above holds 2131427361 and the line below holds 2131427362. Sorting the fields
   * by value therefore does not give name order.
   */
  public static final int com_evridor_navui_arrivalheader_destination_address_style = 2131427331;
  /**
   * The base entry takes 2131427362, the next number after the alert style, because the address
   * style it follows holds a low value and leaves no slot in the run.
   */
  public static final int com_evridor_navui_arrivalheader_destination_address_style_base = 2131427362;
  public static final int com_evridor_navui_arrivalheader_destination_name_style = 2131427363;
  public static final int com_evridor_navui_arrivalheader_layout_style = 2131427364;
  public static final int com_evridor_navui_arrivalheader_layout_style_1 = 2131427365;
  public static final int com_evridor_navui_arrivalheader_layout_style_2 = 2131427366;
  public static final int com_evridor_navui_arrivalheader_layout_style_3 = 2131427367;
  /**
   * The arrival header entries fill 2131427363 through 2131427371 with no gaps. The plain, _1,
   * base and base_1 forms are separate fields with separate numbers, so code that names one
   * variant gets only that number.
   */
  public static final int com_evridor_navui_arrivalheader_style = 2131427368;
  public static final int com_evridor_navui_arrivalheader_style_1 = 2131427369;
  public static final int com_evridor_navui_arrivalheader_style_base = 2131427370;
  public static final int com_evridor_navui_arrivalheader_style_base_1 = 2131427371;
  /**
   * Heading, current road and current speed entries take 2131427372 through 2131427379, one per
   * name, in the same order as the names.
   */
  public static final int com_evridor_navui_current_heading_style = 2131427372;
  public static final int com_evridor_navui_currentheading_divider_style = 2131427373;
  public static final int com_evridor_navui_currentroad_name_style = 2131427374;
  public static final int com_evridor_navui_currentroad_style = 2131427375;
  public static final int com_evridor_navui_currentroad_style_base = 2131427376;
  public static final int com_evridor_navui_currentspeed_style = 2131427377;
  public static final int com_evridor_navui_currentspeed_text_style = 2131427378;
  public static final int com_evridor_navui_currentspeed_unit_style = 2131427379;
  /**
   * This group mixes both kinds of value. The name style holds 2131427380, the route name style
   * drops to the low value 2131427332, and its base returns to the run at 2131427381.
   */
  public static final int com_evridor_navui_destination_header_name_style = 2131427380;
  public static final int com_evridor_navui_destination_header_routename_style = 2131427332;
  public static final int com_evridor_navui_destination_header_routename_style_base = 2131427381;
  /**
   * The retry and error text entries hold 2131427382 and 2131427383. The nav retry entry further
   * down does not sit next to them; it gets 2131427467 because of where its name falls in the
   * order.
   */
  public static final int com_evridor_navui_detour_retry_text_style = 2131427382;
  public static final int com_evridor_navui_error_handle_text_style = 2131427383;
  /**
   * Footer bar, footer font and footer button entries fill 2131427384 through 2131427393. The
   * suffixes _1 and 1 count as different spellings, so each of these fields keeps its own value.
   */
  public static final int com_evridor_navui_footer_bar_nodrawer_style = 2131427384;
  public static final int com_evridor_navui_footer_bar_nodrawer_style_1 = 2131427385;
  public static final int com_evridor_navui_footer_bar_style = 2131427386;
  public static final int com_evridor_navui_footer_bar_style_1 = 2131427387;
  public static final int com_evridor_navui_footer_font_style = 2131427388;
  public static final int com_evridor_navui_footer_font_style_1 = 2131427389;
  public static final int com_evridor_navui_footer_image_leftbutton_style = 2131427390;
  public static final int com_evridor_navui_footer_image_leftbutton_style1 = 2131427391;
  public static final int com_evridor_navui_footer_image_rightbutton_style = 2131427392;
  public static final int com_evridor_navui_footer_image_rightbutton_style1 = 2131427393;
  /**
   * Lane guidance entries run from 2131427394 to 2131427400. The two turn view container entries,
   * ending _0 and _1, differ by one: 2131427399 and 2131427400.
   */
  public static final int com_evridor_navui_laneguidance_bottom_view_style = 2131427394;
  public static final int com_evridor_navui_laneguidance_style = 2131427395;
  public static final int com_evridor_navui_laneguidance_style_base = 2131427396;
  public static final int com_evridor_navui_laneguidance_subview_style = 2131427397;
  public static final int com_evridor_navui_laneguidance_top_view_style = 2131427398;
  public static final int com_evridor_navui_laneguidance_turnview_container_style_0 = 2131427399;
  public static final int com_evridor_navui_laneguidance_turnview_container_style_1 = 2131427400;
  public static final int com_evridor_navui_loading_footer_style = 2131427401;
  public static final int com_evridor_navui_loading_footer_style1 = 2131427402;
  /**
   * The maneuver list block is the largest continuous stretch. It covers 46 names from 2131427403
   * to 2131427448, so inserting a name here shifts every value after it.
   */
  public static final int com_evridor_navui_maneuver_list_footer_layout_style = 2131427403;
  public static final int com_evridor_navui_maneuver_list_header_additionalinfo_text_style = 2131427404;
  public static final int com_evridor_navui_maneuver_list_header_layout_style = 2131427405;
  public static final int com_evridor_navui_maneuver_list_header_layout_style_1 = 2131427406;
  public static final int com_evridor_navui_maneuver_list_header_roadname_style = 2131427407;
  public static final int com_evridor_navui_maneuver_list_header_roadname_style_1 = 2131427408;
  public static final int com_evridor_navui_maneuver_list_header_text_style = 2131427409;
  public static final int com_evridor_navui_maneuver_list_header_text_style_1 = 2131427410;
  public static final int com_evridor_navui_maneuver_list_item_container_style = 2131427411;
  public static final int com_evridor_navui_maneuver_list_item_destination_secondname_style = 2131427412;
  public static final int com_evridor_navui_maneuver_list_item_destination_secondname_style_1 = 2131427413;
  /**
   * A _3 entry follows _1 here with no _2 between them. The values still step by one, 2131427413
   * to 2131427414, so a suffix number does not map to any offset in the value.
   */
  public static final int com_evridor_navui_maneuver_list_item_destination_secondname_style_3 = 2131427414;
  /**
   * Names spelled destnation sort after destination_secondname, which places these entries at
   * 2131427415 and 2131427416, after the secondname entries.
   */
  public static final int com_evridor_navui_maneuver_list_item_destnation_firstname_style = 2131427415;
  public static final int com_evridor_navui_maneuver_list_item_destnation_firstname_style_1 = 2131427416;
  public static final int com_evridor_navui_maneuver_list_item_distance_style = 2131427417;
  public static final int com_evridor_navui_maneuver_list_item_distance_style_1 = 2131427418;
  public static final int com_evridor_navui_maneuver_list_item_distance_style_3 = 2131427419;
  public static final int com_evridor_navui_maneuver_list_item_exit_layout_style = 2131427420;
  public static final int com_evridor_navui_maneuver_list_item_exit_layout_style_1 = 2131427421;
  public static final int com_evridor_navui_maneuver_list_item_exit_num_style = 2131427422;
  public static final int com_evridor_navui_maneuver_list_item_exit_style = 2131427423;
  public static final int com_evridor_navui_maneuver_list_item_firstname_style = 2131427424;
  public static final int com_evridor_navui_maneuver_list_item_firstname_style_1 = 2131427425;
  public static final int com_evridor_navui_maneuver_list_item_info_container_style = 2131427426;
  public static final int com_evridor_navui_maneuver_list_item_info_layout_style = 2131427427;
  public static final int com_evridor_navui_maneuver_list_item_info_layout_style_1 = 2131427428;
  public static final int com_evridor_navui_maneuver_list_item_info_layout_style_3 = 2131427429;
  public static final int com_evridor_navui_maneuver_list_item_layout_style = 2131427430;
  public static final int com_evridor_navui_maneuver_list_item_layout_style_1 = 2131427431;
  public static final int com_evridor_navui_maneuver_list_item_layout_style_3 = 2131427432;
  public static final int com_evridor_navui_maneuver_list_item_nextturn_layout_style = 2131427433;
  public static final int com_evridor_navui_maneuver_list_item_nextturn_layout_style1 = 2131427434;
  public static final int com_evridor_navui_maneuver_list_item_secondname_style = 2131427435;
  public static final int com_evridor_navui_maneuver_list_item_secondname_style_1 = 2131427436;
  public static final int com_evridor_navui_maneuver_list_item_secondname_style_3 = 2131427437;
  public static final int com_evridor_navui_maneuver_list_item_traffic_delay_style = 2131427438;
  public static final int com_evridor_navui_maneuver_list_item_traffic_delay_time_style = 2131427439;
  public static final int com_evridor_navui_maneuver_list_item_traffic_desc_style = 2131427440;
  public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_style = 2131427441;
  public static final int com_evridor_navui_maneuver_list_item_traffic_icon_style = 2131427442;
  public static final int com_evridor_navui_maneuver_list_routeinfo_layout_style = 2131427443;
  public static final int com_evridor_navui_maneuver_list_style = 2131427444;
  public static final int com_evridor_navui_maneuver_list_style_1 = 2131427445;
  public static final int com_evridor_navui_maneuver_list_style_2 = 2131427446;
  public static final int com_evridor_navui_maneuver_list_traffic_item_style = 2131427447;
  public static final int com_evridor_navui_maneuver_list_traffic_layout_info_style = 2131427448;
  /**
   * Menu entries take 2131427449 to 2131427452. The minimap entries that follow take 2131427453 to
   * 2131427466, one number per name with no gaps.
   */
  public static final int com_evridor_navui_menu_item_style = 2131427449;
  public static final int com_evridor_navui_menu_item_style_1 = 2131427450;
  public static final int com_evridor_navui_menu_style = 2131427451;
  public static final int com_evridor_navui_menu_style_1 = 2131427452;
  public static final int com_evridor_navui_minimap_locateme_image_style = 2131427453;
  public static final int com_evridor_navui_minimap_locateme_style = 2131427454;
  public static final int com_evridor_navui_minimap_nav_image_style = 2131427455;
  public static final int com_evridor_navui_minimap_nav_style = 2131427456;
  public static final int com_evridor_navui_minimap_nav_traffic_style = 2131427457;
  public static final int com_evridor_navui_minimap_overview_image_style = 2131427458;
  public static final int com_evridor_navui_minimap_overview_style = 2131427459;
  public static final int com_evridor_navui_minimap_ped_image_style = 2131427460;
  public static final int com_evridor_navui_minimap_ped_style = 2131427461;
  public static final int com_evridor_navui_minimap_rts_image_style = 2131427462;
  public static final int com_evridor_navui_minimap_rts_style = 2131427463;
  public static final int com_evridor_navui_minimap_style = 2131427464;
  public static final int com_evridor_navui_minimap_unlocked_image_style = 2131427465;
  public static final int com_evridor_navui_minimap_unlocked_style = 2131427466;
  public static final int com_evridor_navui_nav_retry_text_style = 2131427467;
  /**
   * Nav footer entries fill 2131427468 to 2131427474, directly after the nav retry text at
   * 2131427467.
   */
  public static final int com_evridor_navui_navfooter_arriving_style = 2131427468;
  public static final int com_evridor_navui_navfooter_container_style = 2131427469;
  public static final int com_evridor_navui_navfooter_container_style2 = 2131427470;
  public static final int com_evridor_navui_navfooter_distance_style = 2131427471;
  public static final int com_evridor_navui_navfooter_distance_style_1 = 2131427472;
  public static final int com_evridor_navui_navfooter_time_style = 2131427473;
  public static final int com_evridor_navui_navfooter_time_style_1 = 2131427474;
  /**
   * The next maneuver block has 32 names. Twenty-eight of them fill 2131427475 to 2131427502. The
   * other four (plain firstname, plain layout, plain nextturn distance and plain secondname) hold
   * the low values 2131427333 to 2131427336.
   */
  public static final int com_evridor_navui_nextmaneuver_audio_toggle_style = 2131427475;
  public static final int com_evridor_navui_nextmaneuver_audio_toggle_style_1 = 2131427476;
  public static final int com_evridor_navui_nextmaneuver_exit_layout_style = 2131427477;
  public static final int com_evridor_navui_nextmaneuver_exit_num_style = 2131427478;
  public static final int com_evridor_navui_nextmaneuver_exit_style = 2131427479;
  public static final int com_evridor_navui_nextmaneuver_firstname_land_style_1 = 2131427480;
  /**
   * Holds 2131427333 even though it sits between 2131427480 and 2131427481, so the values near a
   * name do not predict its own value.
   */
  public static final int com_evridor_navui_nextmaneuver_firstname_style = 2131427333;
  public static final int com_evridor_navui_nextmaneuver_firstname_style_1 = 2131427481;
  public static final int com_evridor_navui_nextmaneuver_firstname_style_base = 2131427482;
  public static final int com_evridor_navui_nextmaneuver_firstname_style_base_1 = 2131427483;
  /**
   * Holds the low value 2131427334. Its _1 and base variants on the next lines go back to the run
   * at 2131427484 and 2131427485.
   */
  public static final int com_evridor_navui_nextmaneuver_layout_style = 2131427334;
  public static final int com_evridor_navui_nextmaneuver_layout_style_1 = 2131427484;
  public static final int com_evridor_navui_nextmaneuver_layout_style_base = 2131427485;
  public static final int com_evridor_navui_nextmaneuver_layout_style_base_1 = 2131427486;
  /**
   * Holds the low value 2131427335, while its _1 variant on the next line is 2131427487. The two
   * are 152 apart, not one.
   */
  public static final int com_evridor_navui_nextmaneuver_nextturn_distance_style = 2131427335;
  public static final int com_evridor_navui_nextmaneuver_nextturn_distance_style_1 = 2131427487;
  public static final int com_evridor_navui_nextmaneuver_nextturn_layout_land_style_1 = 2131427488;
  public static final int com_evridor_navui_nextmaneuver_nextturn_layout_style = 2131427489;
  public static final int com_evridor_navui_nextmaneuver_nextturn_layout_style_1 = 2131427490;
  public static final int com_evridor_navui_nextmaneuver_roadname_land_style_1 = 2131427491;
  public static final int com_evridor_navui_nextmaneuver_roadname_land_style_2 = 2131427492;
  public static final int com_evridor_navui_nextmaneuver_roadname_style_1 = 2131427493;
  public static final int com_evridor_navui_nextmaneuver_secondname_land_style_1 = 2131427494;
  /**
   * The last low value in this block, 2131427336. The secondname _1, base and base_1 entries on
   * the next lines hold 2131427495 to 2131427497.
   */
  public static final int com_evridor_navui_nextmaneuver_secondname_style = 2131427336;
  public static final int com_evridor_navui_nextmaneuver_secondname_style_1 = 2131427495;
  public static final int com_evridor_navui_nextmaneuver_secondname_style_base = 2131427496;
  public static final int com_evridor_navui_nextmaneuver_secondname_style_base_1 = 2131427497;
  public static final int com_evridor_navui_nextmaneuver_stackturn_layout_style = 2131427498;
  public static final int com_evridor_navui_nextmaneuver_stackturn_then_style = 2131427499;
  public static final int com_evridor_navui_nextmaneuver_style = 2131427500;
  public static final int com_evridor_navui_nextmaneuver_style_1 = 2131427501;
  public static final int com_evridor_navui_nextmaneuver_style_base = 2131427502;
  public static final int com_evridor_navui_nogps_style = 2131427503;
  public static final int com_evridor_navui_offroute_header_layout_style = 2131427504;
  public static final int com_evridor_navui_pedrecalc_style = 2131427505;
  public static final int com_evridor_navui_pedrecalc_text_container_style = 2131427506;
  public static final int com_evridor_navui_progressbar_style = 2131427507;
  public static final int com_evridor_navui_progressbar_style1 = 2131427508;
  public static final int com_evridor_navui_recalc_on_call_style = 2131427509;
  /**
   * Route select footer, divider and header entries fill 2131427510 to 2131427519. The rts footer
   * start button entries then fill 2131427520 to 2131427523.
   */
  public static final int com_evridor_navui_routeselect_footer_style = 2131427510;
  public static final int com_evridor_navui_routeselect_table_divider_style = 2131427511;
  public static final int com_evridor_navui_routeselectheader_cancel_icon_style = 2131427512;
  public static final int com_evridor_navui_routeselectheader_flipper_view_style = 2131427513;
  public static final int com_evridor_navui_routeselectheader_indicator_container_style = 2131427514;
  public static final int com_evridor_navui_routeselectheader_indicator_style = 2131427515;
  public static final int com_evridor_navui_routeselectheader_layout_style = 2131427516;
  public static final int com_evridor_navui_routeselectheader_routeoptions_btn_style = 2131427517;
  public static final int com_evridor_navui_routeselectheader_style = 2131427518;
  public static final int com_evridor_navui_routeselectheader_style_base = 2131427519;
  public static final int com_evridor_navui_rtsfooter_startbutton_container_style = 2131427520;
  public static final int com_evridor_navui_rtsfooter_startbutton_icon_style = 2131427521;
  public static final int com_evridor_navui_rtsfooter_startbutton_style = 2131427522;
  public static final int com_evridor_navui_rtsfooter_startbutton_style_1 = 2131427523;
  /**
   * Of the 13 rts header names, 7 hold low values and 6 stay in the run at 2131427524 to
   * 2131427529. This group accounts for more than half of the low values.
   */
  public static final int com_evridor_navui_rtsheader_additioninfo_text_style = 2131427524;
  public static final int com_evridor_navui_rtsheader_image_button_right_style = 2131427525;
  public static final int com_evridor_navui_rtsheader_image_button_style = 2131427526;
  public static final int com_evridor_navui_rtsheader_item_container_style = 2131427337;
  /**
   * The three lowest values in the file, 2131427328, 2131427329 and 2131427330, belong to the
   * roadinfo container, routeinfo distance and routeinfo names in this group. Each is spaced a few
   * lines apart from the next.
   */
  public static final int com_evridor_navui_rtsheader_roadinfo_container_style = 2131427328;
  public static final int com_evridor_navui_rtsheader_roadname_container_style = 2131427338;
  public static final int com_evridor_navui_rtsheader_roadname_style = 2131427527;
  public static final int com_evridor_navui_rtsheader_routeinfo_distance_style = 2131427329;
  public static final int com_evridor_navui_rtsheader_routeinfo_divider_style = 2131427339;
  public static final int com_evridor_navui_rtsheader_routeinfo_eta_style = 2131427528;
  public static final int com_evridor_navui_rtsheader_routeinfo_eta_time_style = 2131427529;
  public static final int com_evridor_navui_rtsheader_routeinfo_style = 2131427330;
  /**
   * The traffic indicator holds 2131427340, the highest of the low values. No field in this file
   * uses a value from 2131427341 to 2131427360.
   */
  public static final int com_evridor_navui_rtsheader_traffic_indicator_style = 2131427340;
  /**
   * Speed alert, speed limit, stacked maneuver and tooltip entries hold 2131427530 to 2131427533,
   * picking up right after the rts header eta time style.
   */
  public static final int com_evridor_navui_sar_style = 2131427530;
  public static final int com_evridor_navui_speedlimits_style = 2131427531;
  public static final int com_evridor_navui_stackedmaneuver_style = 2131427532;
  public static final int com_evridor_navui_tooltips_style = 2131427533;
  /**
   * The tov header entries fill 2131427534 to 2131427546. Suffix 1 fields stand next to their
   * plain names, for example layout_style at 2131427539 and layout_style1 at 2131427540.
   */
  public static final int com_evridor_navui_tovheader_destination_address_style = 2131427534;
  public static final int com_evridor_navui_tovheader_destination_address_style1 = 2131427535;
  public static final int com_evridor_navui_tovheader_destination_layout_style = 2131427536;
  public static final int com_evridor_navui_tovheader_destination_name_style = 2131427537;
  public static final int com_evridor_navui_tovheader_destination_name_style1 = 2131427538;
  public static final int com_evridor_navui_tovheader_layout_style = 2131427539;
  public static final int com_evridor_navui_tovheader_layout_style1 = 2131427540;
  public static final int com_evridor_navui_tovheader_routeoptions_btn_style = 2131427541;
  public static final int com_evridor_navui_tovheader_routeoptions_btn_style1 = 2131427542;
  public static final int com_evridor_navui_tovheader_style = 2131427543;
  public static final int com_evridor_navui_tovheader_style1 = 2131427544;
  public static final int com_evridor_navui_tovheader_style_base = 2131427545;
  public static final int com_evridor_navui_tovheader_style_base1 = 2131427546;
  /**
   * Uncertain map header entries take 2131427547 to 2131427552.
   */
  public static final int com_evridor_navui_uncertainmapheader_headtoward_style = 2131427547;
  public static final int com_evridor_navui_uncertainmapheader_layout_style = 2131427548;
  public static final int com_evridor_navui_uncertainmapheader_layout_style_1 = 2131427549;
  public static final int com_evridor_navui_uncertainmapheader_majorroad_name_style = 2131427550;
  public static final int com_evridor_navui_uncertainmapheader_style = 2131427551;
  public static final int com_evridor_navui_uncertainmapheader_style_base = 2131427552;
  /**
   * The widget entries end the run at 2131427561, the highest value in the file. A new name that
   * sorts after these would take the next number only if no existing value already uses it.
   */
  public static final int com_evridor_navui_widget_alert_text_style = 2131427553;
  public static final int com_evridor_navui_widget_maneuver_list_roadname_style_1 = 2131427554;
  public static final int com_evridor_navui_widget_maneuver_list_roadname_style_2 = 2131427555;
  public static final int com_evridor_navui_widget_maneuver_list_roadname_style_3 = 2131427556;
  public static final int com_evridor_navui_widget_nogps_text_style = 2131427557;
  public static final int com_evridor_navui_widget_pedrecalc_text_line1_style = 2131427558;
  public static final int com_evridor_navui_widget_pedrecalc_text_line2_style = 2131427559;
  public static final int com_evridor_navui_widget_speedlimits_image_style = 2131427560;
  public static final int com_evridor_navui_widget_waiting_to_update_style = 2131427561;
}
