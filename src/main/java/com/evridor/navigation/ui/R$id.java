/*
 * Declares 155 compile-time int id constants and nothing else, with no methods and no state. Every
 * value has the high half 0x7f0e, and the low 16 bits act as the entry index. No two constants
 * share a value: the low halves cover 0x0000–0x0002, 0x000e–0x000f and each entry from 0x003e
 * through 0x00d3 exactly once. Entries 0x0003–0x000d and 0x0010–0x003d are not used here. Each
 * field is a constant expression, so Java copies its value into every class that reads it, and a
 * changed value reaches those classes only once they are recompiled.
 */
package com.evridor.navigation.ui;

/**
 * The class is final and holds only static fields, so callers read constants through the class
 * name. The dollar sign is an ordinary identifier character, so references are written R$id.name.
 * Because the constants are distinct constant expressions, they can serve as case labels in one
 * switch without duplicate-label errors.
 */
public final class R$id {
	
	/////////////////////////////////////////////////////////
	///////// main xml layout ids
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_minimap_locateme            = 0x7f0e004a;

	public static final int com_evridor_navui_minimap_nav                 = 0x7f0e0049;
	public static final int com_evridor_navui_currentspeed                = 0x7f0e0048;
	public static final int com_evridor_navui_minimap_unlocked            = 0x7f0e004b;
	public static final int com_evridor_navui_minimap_rts                 = 0x7f0e004c;
	public static final int com_evridor_navui_minimap_overview            = 0x7f0e004d;
	public static final int com_evridor_navui_minimap_ped                 = 0x7f0e004e;
	/**
	 * 0x0050 follows 0x004e because 0x004f is taken by com_evridor_navui_currentroad further down.
	 */
	public static final int com_evridor_navui_pedrecalc                   = 0x7f0e0050;
	/**
	 * This footer is 0x0052 while the next line is 0x0051, so within this block, line order and
	 * value order disagree.
	 */
	public static final int com_evridor_navui_rtsfooter                   = 0x7f0e0052;
	public static final int com_evridor_navui_requestfooter               = 0x7f0e0051;
	public static final int com_evridor_navui_startingnavfooter           = 0x7f0e0053;
	public static final int com_evridor_navui_navfooter                   = 0x7f0e0054;
	public static final int com_evridor_navui_planroutefooter             = 0x7f0e0055;
	public static final int com_evridor_navui_recalculatingfooter         = 0x7f0e0056;
	/**
	 * The detour starting footer is 0x005a because 0x0058 and 0x0059 belong to the route-select
	 * and detour RTS headers listed below.
	 */
	public static final int com_evridor_navui_detourstartingfooter        = 0x7f0e005a;
	public static final int com_evridor_navui_detourrtsfooter             = 0x7f0e0057;
	public static final int com_evridor_navui_arrivalfooter               = 0x7f0e005b;
	public static final int com_evridor_navui_menu                        = 0x7f0e005c;
	/**
	 * 0x005f comes after the menu's 0x005c. The two entries between them, 0x005d and 0x005e, are
	 * com_evridor_navui_recalc_on_call and com_evridor_navui_nogps, declared near the end of the
	 * class.
	 */
	public static final int com_evridor_navui_alert                       = 0x7f0e005f;
	/**
	 * The image ids for the minimap occupy 0x0094–0x0099 and sit far from their like-named
	 * containers at 0x004a–0x004e. The traffic entry 0x0095 lies inside that run, so the image
	 * values are not in the same order as the containers.
	 */
	public static final int com_evridor_navui_minimap_locateme_image      = 0x7f0e0094;
	public static final int com_evridor_navui_minimap_unlocked_image      = 0x7f0e0099;
	public static final int com_evridor_navui_minimap_ped_image           = 0x7f0e0098;
	public static final int com_evridor_navui_minimap_nav_image           = 0x7f0e0096;
	public static final int com_evridor_navui_minimap_nav_traffic         = 0x7f0e0095;
	public static final int com_evridor_navui_minimap_overview_image      = 0x7f0e0097;

	/**
	 * The headers in this group take 0x003e–0x0047, with com_evridor_navui_bubblelayer at 0x003e
	 * as the lowest entry of the main run.
	 */
	public static final int com_evridor_navui_arrivalheader               = 0x7f0e0046;
	public static final int com_evridor_navui_currentroad                 = 0x7f0e004f;
	public static final int com_evridor_navui_pedestrian_tripoverviewheader = 0x7f0e0045;
	public static final int com_evridor_navui_rts_tooltips                = 0x7f0e0060;
	public static final int com_evridor_navui_tbt_tooltips                = 0x7f0e0061;
	public static final int com_evridor_navui_nextmaneuver                = 0x7f0e0041;
	public static final int com_evridor_navui_tripoverviewheader          = 0x7f0e0044;
	public static final int com_evridor_navui_stackedmaneuver             = 0x7f0e0042;
	public static final int com_evridor_navui_uncertainmapheader          = 0x7f0e003f;
	public static final int com_evridor_navui_laneguidance                = 0x7f0e0040;
	public static final int com_evridor_navui_bubblelayer                 = 0x7f0e003e;
	public static final int com_evridor_navui_sar                         = 0x7f0e0043;
	public static final int com_evridor_navui_speedlimits                 = 0x7f0e0047;
	public static final int com_evridor_navui_routeselectheader           = 0x7f0e0058;
	public static final int com_evridor_navui_detourrtsheader             = 0x7f0e0059;

	/////////////////////////////////////////////////////////
	///////// next maneuver
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_nextmaneuver_nextturn        = 0x7f0e00a3;
	public static final int com_evridor_navui_widget_nextmaneuver_exitnumber      = 0x7f0e00ac;
	public static final int com_evridor_navui_widget_nextmaneuver_exit             = 0x7f0e00ab;
	/**
	 * The exit number layout is 0x00aa, one below the exit text 0x00ab, which is one below the
	 * exit number 0x00ac. Layout, text and number therefore run upward in the reverse of line
	 * order.
	 */
	public static final int com_evridor_navui_widget_nextmaneuver_exitnumber_layout =0x7f0e00aa;

	public static final int com_evridor_navui_widget_nextmaneuver_secondname      = 0x7f0e00a9;
	public static final int com_evridor_navui_widget_nextmaneuver_firstname       = 0x7f0e00a8;
	public static final int com_evridor_navui_widget_nextmaneuver_normal           = 0x7f0e00a7;
	public static final int com_evridor_navui_widget_nextmaneuver_destination      = 0x7f0e00a4;
	public static final int com_evridor_navui_widget_nextmaneuver_nextturn_distance= 0x7f0e00a2;
	public static final int com_evridor_navui_widget_nextmaneuver_audio_toggle     = 0x7f0e00ad;

	/////////////////////////////////////////////////////////
	///////// nav footer
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_navfooter_time               = 0x7f0e00a1;
	public static final int com_evridor_navui_widget_navfooter_arriving           = 0x7f0e00a0;
	public static final int com_evridor_navui_navfooter_container                 = 0x7f0e009d;
	public static final int com_evridor_navui_widget_navigationlist               = 0x7f0e009c;
	/**
	 * This is different from com_evridor_navui_navfooter (0x7f0e0054). That one is the
	 * top-level footer slot; this one is the widget's own view.
	 */
	public static final int com_evridor_navui_widget_navfooter                    = 0x7f0e009b;
	public static final int com_evridor_navui_widget_navfooter_traffic_indicator  = 0x7f0e009e;
	public static final int com_evridor_navui_widget_navfooter_distance           = 0x7f0e009f;

	/////////////////////////////////////////////////////////
	///////// bubble layer
	/////////////////////////////////////////////////////////
	/** current road*/
	public static final int com_evridor_navui_widget_currentroad_name  = 0x7f0e0066;

	/////////////////////////////////////////////////////////
	///////// lane guidance
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_laneguidance_bg_image_right  = 0x7f0e0079;
	/**
	 * These two names have no com_evridor_navui prefix and lie outside the main block, at
	 * entries 0x000e and 0x000f. The resource names must match these bare names exactly.
	 */
	public static final int next_turn                                                     = 0x7f0e000f;
	public static final int lane_guidance                                                 = 0x7f0e000e;
	/**
	 * The two layout ids, top 0x0076 and bottom 0x0077, are lower than the views they name, top
	 * 0x007a and bottom 0x0078.
	 */
	public static final int com_evridor_navui_widget_laneguidance_bottom_layout   = 0x7f0e0077;
	public static final int com_evridor_navui_widget_laneguidance_top_layout      = 0x7f0e0076;
	public static final int com_evridor_navui_widget_laneguidance_top             = 0x7f0e007a;
	public static final int com_evridor_navui_widget_laneguidance_bottom          = 0x7f0e0078;

	/////////////////////////////////////////////////////////
	///////// footer xml layout ids
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_menu_top_view         = 0x7f0e0073;
	public static final int com_evridor_navui_widget_nav_menu              = 0x7f0e0075;
	public static final int com_evridor_navui_widget_app_menu              = 0x7f0e0074;
	public static final int com_evridor_navui_widget_footer_bar_container  = 0x7f0e006f;
	public static final int com_evridor_navui_widget_footer_menu_button    = 0x7f0e0072;
	public static final int com_evridor_navui_widget_footer_list_button    = 0x7f0e0070;
	public static final int com_evridor_navui_widget_footer_center_container = 0x7f0e0071;

	/////////////////////////////////////////////////////////
	///////// detour RTS header xml layout ids
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_detour_rtsfooter                      = 0x7f0e006c;
	/**
	 * The detour route details list (0x006d) is a different id from the RTS footer list
	 * com_evridor_navui_widget_routedetailslist (0x00c2).
	 */
	public static final int com_evridor_navui_widget_detour_routedetailslist               = 0x7f0e006d;

	/////////////////////////////////////////////////////////
	///////// off route footer xml layout ids
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_footer_sliding_layout  = 0x7f0e006b;

	/////////////////////////////////////////////////////////
	///////// error handle footer xml layout ids
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_error_handle_text  = 0x7f0e006e;

	/////////////////////////////////////////////////////////
	///////// loading container layer xml layout ids
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_loading_footer_container      = 0x7f0e007b;
	public static final int com_evridor_navui_widget_loading_footer_progressbar    = 0x7f0e007d;
	public static final int com_evridor_navui_widget_loading_footer_loadingtext    = 0x7f0e007c;

	/////////////////////////////////////////////////////////
	///////// maneuver list view xml layout ids
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_maneuver_list_header_flipperview    = 0x7f0e007e;
	public static final int com_evridor_navui_widget_maneuver_list_headertext            = 0x7f0e007f;
	public static final int com_evridor_navui_widget_maneuver_list_header_roadname       = 0x7f0e0080;
	public static final int com_evridor_navui_widget_maneuver_list_header_content        = 0x7f0e0081;
	public static final int com_evridor_navui_widget_maneuver_list_header_divider        = 0x7f0e0082;
	public static final int com_evridor_navui_widget_maneuver_list_info_item             = 0x7f0e0083;
	public static final int com_evridor_navui_widget_maneuver_list_distance              = 0x7f0e0084;
	public static final int com_evridor_navui_widget_maneuver_list_nextturn              = 0x7f0e0085;
	public static final int com_evridor_navui_widget_maneuver_list_exitnumber_layout     = 0x7f0e0086;
	public static final int com_evridor_navui_widget_maneuver_list_exitnumber             = 0x7f0e0087;
	public static final int com_evridor_navui_widget_maneuver_list_exit_string            = 0x7f0e008b;
	public static final int com_evridor_navui_widget_maneuver_list_firstname              = 0x7f0e0088;
	public static final int com_evridor_navui_widget_maneuver_list_secondname             = 0x7f0e0089;
	public static final int com_evridor_navui_widget_maneuver_list_roadname               = 0x7f0e008a;
	/**
	 * This name lacks the widget segment that its neighbours carry, yet its value 0x008c falls
	 * inside the same run. References must spell it exactly as declared.
	 */
	public static final int com_evridor_navui_maneuver_list_traffic_item                  = 0x7f0e008c;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_icon           = 0x7f0e008d;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_text           = 0x7f0e008e;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_delayinfo_container           = 0x7f0e008f;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_delay_title           = 0x7f0e0090;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_delay_time           = 0x7f0e0091;
	public static final int com_evridor_navui_widget_maneuver_list_traffic_dropdown           = 0x7f0e0092;


	/////////////////////////////////////////////////////////
	///////// nav menu xml layout ids
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_menu_item_name      = 0x7f0e0093;
	/////////////////////////////////////////////////////////
	///////// current speed
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_current_heading      = 0x7f0e0067;
	public static final int com_evridor_navui_widget_current_speed_text   = 0x7f0e0068;
	public static final int com_evridor_navui_widget_current_speed_unit   = 0x7f0e0069;


	/////////////////////////////////////////////////////////
	///////// rts footer
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_widget_rtsfooter                         = 0x7f0e00c1;
	/**
	 * This is the RTS footer's list. The detour list
	 * com_evridor_navui_widget_detour_routedetailslist is a separate id, 0x006d.
	 */
	public static final int com_evridor_navui_widget_routedetailslist               = 0x7f0e00c2;
	public static final int com_evridor_navui_widget_rtsfooter_content             = 0x7f0e00c3;
	public static final int com_evridor_navui_widget_rtsfooter_startbutton         = 0x7f0e00c4;
	/**
	 * This jumps from the start button's 0x00c4 to 0x00c6, skipping 0x00c5.
	 */
	public static final int com_evridor_navui_widget_rtsfooter_navinfo_content   = 0x7f0e00c6;
	public static final int com_evridor_navui_widget_rtsheader_eta_container            = 0x7f0e00c7;
	public static final int com_evridor_navui_widget_rtsheader_eta               = 0x7f0e00c8;
	/**
	 * This SAR image and speed-limit image are listed under the RTS footer heading. Their
	 * containers are com_evridor_navui_sar and com_evridor_navui_speedlimits.
	 */
	public static final int com_evridor_navui_widget_sar_image               = 0x7f0e00c9;
	public static final int com_evridor_navui_widget_speedlimits_image      = 0x7f0e00ca;
	/**
	 * The name says next maneuver, but the value 0x00cb continues the RTS footer run rather than
	 * the 0x00a2–0x00ad next-maneuver range.
	 */
	public static final int com_evridor_navui_widget_nextmaneuver_stackturn= 0x7f0e00cb;


	/////////////////////////////////////////////////////////
	///////// tovheader
	/////////////////////////////////////////////////////////	
	/** tovheader header*/
	public static final int com_evridor_navui_widget_tovheader_routeoption_btn  = 0x7f0e00cd;
	

	/**the container of tovheader destination, include the address lines */
	public static final int com_evridor_navui_widget_tovheader_destination_container  = 0x7f0e00ce;
	
	/**the destination name on tovheader */
	public static final int com_evridor_navui_widget_tovheader_destination_name  = 0x7f0e00cf;
	
	/**the destination address line1 on tovheader */
	public static final int com_evridor_navui_widget_tovheader_destination_address_line1  = 0x7f0e00d0;
	
	/**the destination address line2 on tovheader */
	public static final int com_evridor_navui_widget_tovheader_destination_address_line2  = 0x7f0e00d1;
	
	/**
	 * 0x00d2 directly follows the tovheader's last address line at 0x00d1, although the name
	 * belongs to the uncertain map header.
	 */
	public static final int com_evridor_navui_widget_uncertainmapheader_majorroad_name  = 0x7f0e00d2;
	
	public static final int com_evridor_navui_widget_start_button_title  = 0x7f0e00c5;
	public static final int com_evridor_navui_widget_waiting_to_update_text  = 0x7f0e00d3;
	/**
	 * These three constants hold the lowest entries, 0x0000–0x0002, apart from the 0x003e-and-up
	 * run. They lack the com_evridor_navui prefix, so their names must be matched exactly.
	 */
	public static final int FIRST_TYPE  = 0x7f0e0000;
	public static final int SECOND_TYPE  = 0x7f0e0001;
	public static final int THIRD_TYPE  = 0x7f0e0002;
	
	/**
	 * 0x005d fills the entry between the menu's 0x005c and com_evridor_navui_nogps at 0x005e.
	 */
	public static final int com_evridor_navui_recalc_on_call      = 0x7f0e005d;

	public static final int com_evridor_navui_destination_header_destination_name = 0x7f0e00a5;
	public static final int com_evridor_navui_offroute_header_routename = 0x7f0e00a6;
	
	public static final int com_evridor_navui_nogps       = 0x7f0e005e;
	public static final int com_evridor_navui_widget_nogps_image    = 0x7f0e00ae;
	
	/**
	 * The flipper view is 0x00b1, while its container 0x00af and the route option button 0x00b0
	 * are declared ten lines later. Together they open the RTS header run 0x00af–0x00c0.
	 */
	public static final int com_evridor_navui_widget_rtsheader_flipper_view    = 0x7f0e00b1;
	public static final int com_evridor_navui_widget_arrivalheader_container  = 0x7f0e0063;
	public static final int com_evridor_navui_widget_arrivalheader_destination_name  = 0x7f0e0064;
	public static final int com_evridor_navui_widget_arrivalheader_destination_address_line1 = 0x7f0e0065;

	/**
	 * The arrival footer message is 0x0062 and the starting navigation footer message is 0x00cc.
	 * Their names are parallel, but their values are far apart, so neither can be derived from the
	 * other.
	 */
	public static final int com_evridor_navui_arrival_footer_message_text = 0x7f0e0062;
	public static final int com_evridor_navui_startingnav_footer_message_text = 0x7f0e00cc;
	/**
	 * The detour retry text 0x006a and the navigation retry text 0x009a differ by exactly 0x0030.
	 * Nothing in the code ties one to the other.
	 */
	public static final int com_evridor_navui_widget_detour_retry_text = 0x7f0e006a;
	public static final int com_evridor_navui_widget_nav_retry_text = 0x7f0e009a;

	public static final int com_evridor_navui_widget_rtsheader_flipper_container = 0x7f0e00af;
	public static final int com_evridor_navui_widget_rtsheader_routeoption_btn = 0x7f0e00b0;
	public static final int com_evridor_navui_widget_rtsheader_indicator_container = 0x7f0e00b2;
	public static final int com_evridor_navui_widget_rtsheader_cancel_rts = 0x7f0e00b3;
	public static final int com_evridor_navui_widget_rtsheader_additionalinfo = 0x7f0e00b4;
	public static final int com_evridor_navui_widget_rtsheader_traffic_indicator = 0x7f0e00b5;
	public static final int com_evridor_navui_widget_rtsheader_roadname = 0x7f0e00b6;
	public static final int com_evridor_navui_widget_rtsheader_table_container = 0x7f0e00b7;
	public static final int com_evridor_navui_widget_rtsheader_info = 0x7f0e00b8;
	public static final int com_evridor_navui_widget_rtsheader_routeoption_destination = 0x7f0e00b9;
	public static final int com_evridor_navui_widget_rtsheader_routeoption_table = 0x7f0e00ba;
	public static final int com_evridor_navui_widget_rtsheader_table_item = 0x7f0e00bb;
	public static final int com_evridor_navui_widget_rtsheader_route_time = 0x7f0e00bc;
	public static final int com_evridor_navui_widget_rtsheader_distance = 0x7f0e00bd;
	public static final int com_evridor_navui_widget_rtsheader_current = 0x7f0e00be;
	public static final int com_evridor_navui_widget_rtsheader_rout_index = 0x7f0e00bf;
	/**
	 * 0x00c0 ends the RTS header run, and the next entry, 0x00c1, is the RTS footer constant
	 * declared earlier.
	 */
	public static final int com_evridor_navui_widget_rtsheader_underline = 0x7f0e00c0;

}
