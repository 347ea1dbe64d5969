/*
 * Maps each layout name to a fixed integer identifier, so other code can pick a layout by name
 * instead of by raw number. The class holds only public static final int constants, with no
 * methods and no instance state. The values run consecutively from 2130903051 to 2130903118, one
 * per constant, in ascending order of the constant names.
 */
package com.evridor.navigation.ui;

/**
 * The class is final, so it cannot be subclassed, and its fields cannot change at run time.
 */
public final class R$layout
{
  /**
   * Each field is static final and set from a literal, so in Java it is a constant variable.
   * Classes that read it copy the number into themselves when they are compiled. Changing a value
   * here therefore has no effect on those classes until they are rebuilt as well.
   */
  public static final int com_evridor_navui_navigation_view = 2130903051;
  /**
   * Each identifier is exactly one more than the one before it. This one is 2130903051 + 1 =
   * 2130903052, and the last is 2130903051 + 67 = 2130903118. That gives 68 constants with no gaps
   * and no duplicates.
   */
  public static final int com_evridor_navui_widget_alert = 2130903052;
  public static final int com_evridor_navui_widget_arrival_content = 2130903053;
  public static final int com_evridor_navui_widget_arrivalviewheader = 2130903054;
  public static final int com_evridor_navui_widget_currentroad = 2130903055;
  public static final int com_evridor_navui_widget_currentspeed = 2130903056;
  public static final int com_evridor_navui_widget_detour_retry = 2130903057;
  public static final int com_evridor_navui_widget_detour_rtsfooter = 2130903058;
  /**
   * A suffixed name is a separate constant with its own identifier: 2130903059 here, against
   * 2130903058 for the unsuffixed name above it. Referring to one instead of the other selects a
   * different layout.
   */
  public static final int com_evridor_navui_widget_detour_rtsfooter_1 = 2130903059;
  public static final int com_evridor_navui_widget_error_handle = 2130903060;
  public static final int com_evridor_navui_widget_footer = 2130903061;
  public static final int com_evridor_navui_widget_footer1 = 2130903062;
  public static final int com_evridor_navui_widget_gridmenu = 2130903063;
  public static final int com_evridor_navui_widget_laneguidance = 2130903064;
  public static final int com_evridor_navui_widget_laneguidance_bottom = 2130903065;
  public static final int com_evridor_navui_widget_laneguidance_top = 2130903066;
  public static final int com_evridor_navui_widget_loading_footer = 2130903067;
  public static final int com_evridor_navui_widget_loading_footer_1 = 2130903068;
  public static final int com_evridor_navui_widget_maneuver_list_footer = 2130903069;
  public static final int com_evridor_navui_widget_maneuver_list_header = 2130903070;
  public static final int com_evridor_navui_widget_maneuver_list_header_1 = 2130903071;
  public static final int com_evridor_navui_widget_maneuver_list_item = 2130903072;
  public static final int com_evridor_navui_widget_maneuver_list_item_1 = 2130903073;
  public static final int com_evridor_navui_widget_maneuver_list_item_2 = 2130903074;
  public static final int com_evridor_navui_widget_maneuver_list_item_3 = 2130903075;
  /**
   * Names are ordered character by character, and a digit sorts before a letter. So
   * maneuver_list_item_3 (2130903075) comes just before maneuver_list_item_destination
   * (2130903076).
   */
  public static final int com_evridor_navui_widget_maneuver_list_item_destination = 2130903076;
  public static final int com_evridor_navui_widget_maneuver_list_item_destination_1 = 2130903077;
  public static final int com_evridor_navui_widget_maneuver_list_item_destination_2 = 2130903078;
  public static final int com_evridor_navui_widget_maneuver_list_item_destination_3 = 2130903079;
  public static final int com_evridor_navui_widget_maneuver_list_item_traffic = 2130903080;
  public static final int com_evridor_navui_widget_maneuver_list_traffic_item_layout = 2130903081;
  public static final int com_evridor_navui_widget_menu_item = 2130903082;
  public static final int com_evridor_navui_widget_menu_item_1 = 2130903083;
  public static final int com_evridor_navui_widget_minimap_locateme = 2130903084;
  public static final int com_evridor_navui_widget_minimap_nav = 2130903085;
  public static final int com_evridor_navui_widget_minimap_overview = 2130903086;
  public static final int com_evridor_navui_widget_minimap_ped = 2130903087;
  public static final int com_evridor_navui_widget_minimap_rts = 2130903088;
  public static final int com_evridor_navui_widget_minimap_unlocked = 2130903089;
  public static final int com_evridor_navui_widget_nav_retry = 2130903090;
  public static final int com_evridor_navui_widget_navfooter = 2130903091;
  /**
   * An underscore sorts after a digit, so navfooter2 gets 2130903092, ahead of navfooter_content
   * at 2130903093.
   */
  public static final int com_evridor_navui_widget_navfooter2 = 2130903092;
  public static final int com_evridor_navui_widget_navfooter_content = 2130903093;
  public static final int com_evridor_navui_widget_navfooter_content2 = 2130903094;
  public static final int com_evridor_navui_widget_nextmaneuver = 2130903095;
  public static final int com_evridor_navui_widget_nextmaneuver_1 = 2130903096;
  public static final int com_evridor_navui_widget_nogps = 2130903097;
  public static final int com_evridor_navui_widget_pedrecalc = 2130903098;
  public static final int com_evridor_navui_widget_routeselectheader_carousel = 2130903099;
  public static final int com_evridor_navui_widget_routeselectheader_content = 2130903100;
  /**
   * The routeselectheader entries keep the same ordering. For example, item (2130903101) sorts
   * before table_content (2130903102) because 'i' comes before 't'.
   */
  public static final int com_evridor_navui_widget_routeselectheader_item = 2130903101;
  public static final int com_evridor_navui_widget_routeselectheader_table_content = 2130903102;
  public static final int com_evridor_navui_widget_routeselectheader_table_item = 2130903103;
  public static final int com_evridor_navui_widget_routeselectheader_table_one_item = 2130903104;
  public static final int com_evridor_navui_widget_rtsfooter = 2130903105;
  public static final int com_evridor_navui_widget_rtsfooter_1 = 2130903106;
  public static final int com_evridor_navui_widget_rtsfooter_content = 2130903107;
  public static final int com_evridor_navui_widget_rtsfooter_content_1 = 2130903108;
  public static final int com_evridor_navui_widget_rtsheader_routeinfo = 2130903109;
  public static final int com_evridor_navui_widget_sar = 2130903110;
  public static final int com_evridor_navui_widget_speedlimits = 2130903111;
  public static final int com_evridor_navui_widget_stackedmaneuver = 2130903112;
  public static final int com_evridor_navui_widget_startingnav_content = 2130903113;
  public static final int com_evridor_navui_widget_tripoverviewheader = 2130903114;
  public static final int com_evridor_navui_widget_tripoverviewheader1 = 2130903115;
  public static final int com_evridor_navui_widget_uncertainmapheader = 2130903116;
  public static final int com_evridor_navui_widget_uncertainmapheader_1 = 2130903117;
  /**
   * This is the highest value in the class. Since no two constants share a value, an identifier
   * such as 2130903118 matches exactly one name here.
   */
  public static final int com_evridor_navui_widget_waiting_to_update_text = 2130903118;
}
