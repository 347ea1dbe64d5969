/*
 * Declares a fixed table of named int constants and nothing else: no methods, no instance state,
 * nothing that changes at run time. Each field is public static final with a literal initializer,
 * so Java treats it as a compile-time constant: classes that read it get the number copied in when
 * they are compiled, and a changed value here reaches them only after they are recompiled too.
 * Such fields can also serve as switch case labels, where two labels with the same value fail to
 * compile. Fields are declared in name order, upper case before lower case, so a field's position
 * in the source says nothing about its number.
 */
package com.jalnetec.app.nexgen.resources;

/**
 * Declared final, so it cannot be subclassed. Every member is a static final int, so callers read
 * values through the class name and never need an instance.
 */
public final class ResourceIds2 {
    /**
     * FIRST_TYPE, SECOND_TYPE and THIRD_TYPE are 2131623936, 2131623937 and 2131623938, one apart
     * in that order. 2131623936 is the lowest number in the class, and the upper-case names sort
     * ahead of all the lower-case ones, which is why these three come first.
     */
    public static final int FIRST_TYPE = 2131623936;
    public static final int SECOND_TYPE = 2131623937;
    public static final int THIRD_TYPE = 2131623938;
    /**
     * adjust_height (2131623939) and adjust_width (2131623940) follow straight on from THIRD_TYPE
     * (2131623938), so the first five declared fields happen to hold five consecutive numbers.
     */
    public static final int adjust_height = 2131623939;
    public static final int adjust_width = 2131623940;
    /**
     * auto sits in a run of seven consecutive numbers: none 2131623941, icon_only 42, standard 43,
     * wide 44, auto 45, dark 46, light 47 (last two digits shown). Name order scatters that run
     * across the file, so reading it top to bottom hides the sequence.
     */
    public static final int auto = 2131623945;
    /**
     * The com_evridor_billing_ values fall between 2131623977 and 2131623997, but they are
     * interleaved with msg, msg2, msg_title, taplabel, image..image5 and dropdown. A range check
     * on that span would also match those fields.
     */
    public static final int com_evridor_billing_content = 2131623982;
    /**
     * By value the four gallery fields run container 2131623994, item_header 95, item_img 96,
     * item_caption 97. By name, caption sorts before header and img, so the declaration order and
     * the number order disagree here.
     */
    public static final int com_evridor_billing_gallery_container = 2131623994;
    public static final int com_evridor_billing_gallery_item_caption = 2131623997;
    public static final int com_evridor_billing_gallery_item_header = 2131623995;
    public static final int com_evridor_billing_gallery_item_img = 2131623996;
    public static final int com_evridor_billing_header = 2131623981;
    /**
     * At 2131623977 this is the lowest of the billing values. It is followed by vPager at
     * 2131623978 and price_text at 2131623979, before dropdown at 2131623980 interrupts the block.
     */
    public static final int com_evridor_billing_header_back_icon = 2131623977;
    /**
     * price_list (2131623993) sits directly below gallery_container (2131623994), while price_text
     * is 2131623979. The two price_ fields are 14 apart even though their names differ only in the
     * last word.
     */
    public static final int com_evridor_billing_price_list = 2131623993;
    public static final int com_evridor_billing_price_text = 2131623979;
    public static final int com_evridor_billing_vPager = 2131623978;
    /**
     * The com_evridor_navui_ values run roughly from 2131623998 to 2131624147 and are not
     * ordered by name. For example, arrivalheader is 2131624006 while arrivalfooter is 2131624027.
     */
    public static final int com_evridor_navui_alert = 2131624031;
    /**
     * At 2131624034 this message text is 7 above arrivalfooter (2131624027), while the startingnav
     * message text is 121 above its footer (2131624140 minus 2131624019). No fixed offset links a
     * footer to its message text.
     */
    public static final int com_evridor_navui_arrival_footer_message_text = 2131624034;
    public static final int com_evridor_navui_arrivalfooter = 2131624027;
    public static final int com_evridor_navui_arrivalheader = 2131624006;
    /**
     * bubblelayer, at 2131623998, is the lowest navui value and sits directly above the billing
     * gallery_item_caption (2131623997). The billing and navui blocks meet without sharing a
     * number.
     */
    public static final int com_evridor_navui_bubblelayer = 2131623998;
    public static final int com_evridor_navui_currentroad = 2131624015;
    public static final int com_evridor_navui_currentspeed = 2131624008;
    /**
     * destination_header_destination_name (2131624101) and offroute_header_routename (2131624102)
     * lack widget_ in their names, yet they sit inside the widget_nextmaneuver values: destination
     * is 2131624100 and normal is 2131624103.
     */
    public static final int com_evridor_navui_destination_header_destination_name = 2131624101;
    public static final int com_evridor_navui_detourrtsfooter = 2131624023;
    public static final int com_evridor_navui_detourrtsheader = 2131624025;
    public static final int com_evridor_navui_detourstartingfooter = 2131624026;
    /**
     * laneguidance takes 2131624000 in the unbroken run from 2131623998 to 2131624034. Each number
     * in that run belongs to one navui field without widget_ in its name, and the widget_ fields
     * begin at 2131624035 with widget_arrivalheader_container.
     */
    public static final int com_evridor_navui_laneguidance = 2131624000;
    /**
     * maneuver_list_traffic_item, at 2131624076, lacks widget_ but falls between
     * widget_maneuver_list_exit_string (2131624075) and widget_maneuver_list_traffic_icon
     * (2131624077). A check on the widget_ prefix and a check on the number range therefore
     * disagree for this field.
     */
    public static final int com_evridor_navui_maneuver_list_traffic_item = 2131624076;
    public static final int com_evridor_navui_menu = 2131624028;
    /**
     * The six minimap views are consecutive in this order: nav 2131624009, locateme 10, unlocked
     * 11, rts 12, overview 13, ped 14 (last two digits shown). Their names sort differently, so
     * declaration order does not match value order.
     */
    public static final int com_evridor_navui_minimap_locateme = 2131624010;
    /**
     * The minimap image fields run 2131624084 to 2131624089, but in a different order from the
     * views: locateme_image 84, nav_traffic 85, nav_image 86, overview_image 87, ped_image 88,
     * unlocked_image 89. Worked offsets: nav to nav_image is 77, while locateme to locateme_image
     * is 74, so adding one constant to a view never gives its image.
     */
    public static final int com_evridor_navui_minimap_locateme_image = 2131624084;
    public static final int com_evridor_navui_minimap_nav = 2131624009;
    public static final int com_evridor_navui_minimap_nav_image = 2131624086;
    public static final int com_evridor_navui_minimap_nav_traffic = 2131624085;
    public static final int com_evridor_navui_minimap_overview = 2131624013;
    public static final int com_evridor_navui_minimap_overview_image = 2131624087;
    public static final int com_evridor_navui_minimap_ped = 2131624014;
    public static final int com_evridor_navui_minimap_ped_image = 2131624088;
    public static final int com_evridor_navui_minimap_rts = 2131624012;
    public static final int com_evridor_navui_minimap_unlocked = 2131624011;
    public static final int com_evridor_navui_minimap_unlocked_image = 2131624089;
    public static final int com_evridor_navui_navfooter = 2131624020;
    /**
     * navfooter_container (2131624093) lacks widget_ yet sits among the widget footer values.
     * widget_navfooter is 2131624091, widget_navigationlist 2131624092, and
     * widget_navfooter_traffic_indicator 2131624094.
     */
    public static final int com_evridor_navui_navfooter_container = 2131624093;
    public static final int com_evridor_navui_nextmaneuver = 2131624001;
    /**
     * nogps is 2131624030 and widget_nogps_image is 2131624110, 80 apart. A view and its image are
     * not close by number.
     */
    public static final int com_evridor_navui_nogps = 2131624030;
    public static final int com_evridor_navui_offroute_header_routename = 2131624102;
    public static final int com_evridor_navui_pedestrian_tripoverviewheader = 2131624005;
    public static final int com_evridor_navui_pedrecalc = 2131624016;
    public static final int com_evridor_navui_planroutefooter = 2131624021;
    public static final int com_evridor_navui_recalc_on_call = 2131624029;
    public static final int com_evridor_navui_recalculatingfooter = 2131624022;
    public static final int com_evridor_navui_requestfooter = 2131624017;
    public static final int com_evridor_navui_routeselectheader = 2131624024;
    public static final int com_evridor_navui_rts_tooltips = 2131624032;
    public static final int com_evridor_navui_rtsfooter = 2131624018;
    /**
     * sar (2131624003) and speedlimits (2131624007) sit near the bottom of the navui block, while
     * widget_sar_image (2131624137) and widget_speedlimits_image (2131624138) sit next to each
     * other near the top.
     */
    public static final int com_evridor_navui_sar = 2131624003;
    public static final int com_evridor_navui_speedlimits = 2131624007;
    public static final int com_evridor_navui_stackedmaneuver = 2131624002;
    /**
     * At 2131624140, this lies above the value of com_evridor_navui_startingnavfooter
     * (2131624019). A footer container and its message text here are therefore not neighbours by
     * number.
     */
    public static final int com_evridor_navui_startingnav_footer_message_text = 2131624140;
    public static final int com_evridor_navui_startingnavfooter = 2131624019;
    public static final int com_evridor_navui_tbt_tooltips = 2131624033;
    public static final int com_evridor_navui_tripoverviewheader = 2131624004;
    public static final int com_evridor_navui_uncertainmapheader = 2131623999;
    public static final int com_evridor_navui_widget_app_menu = 2131624052;
    /**
     * The arrival header container, destination name and address line1 are 2131624035, 2131624036
     * and 2131624037. The tovheader fields follow the same container, name, line order at
     * 2131624142, 143 and 144, with line2 at 145.
     */
    public static final int com_evridor_navui_widget_arrivalheader_container = 2131624035;
    public static final int com_evridor_navui_widget_arrivalheader_destination_address_line1 = 2131624037;
    public static final int com_evridor_navui_widget_arrivalheader_destination_name = 2131624036;
    public static final int com_evridor_navui_widget_current_heading = 2131624039;
    public static final int com_evridor_navui_widget_current_speed_text = 2131624040;
    public static final int com_evridor_navui_widget_current_speed_unit = 2131624041;
    public static final int com_evridor_navui_widget_currentroad_name = 2131624038;
    public static final int com_evridor_navui_widget_detour_retry_text = 2131624042;
    public static final int com_evridor_navui_widget_detour_routedetailslist = 2131624045;
    public static final int com_evridor_navui_widget_detour_rtsfooter = 2131624044;
    public static final int com_evridor_navui_widget_error_handle_text = 2131624046;
    public static final int com_evridor_navui_widget_footer_bar_container = 2131624047;
    public static final int com_evridor_navui_widget_footer_center_container = 2131624049;
    public static final int com_evridor_navui_widget_footer_list_button = 2131624048;
    public static final int com_evridor_navui_widget_footer_menu_button = 2131624050;
    /**
     * footer_sliding_layout, at 2131624043, lies between detour_retry_text (2131624042) and
     * detour_rtsfooter (2131624044). It is four below the other widget_footer_ fields, which run
     * from 2131624047 to 2131624050.
     */
    public static final int com_evridor_navui_widget_footer_sliding_layout = 2131624043;
    /**
     * Within laneguidance, top_layout (2131624054) is below bottom_layout (2131624055), but bottom
     * (2131624056) is below bg_image_right (2131624057), which is below top (2131624058). The top
     * and bottom pairs are ordered oppositely by value.
     */
    public static final int com_evridor_navui_widget_laneguidance_bg_image_right = 2131624057;
    public static final int com_evridor_navui_widget_laneguidance_bottom = 2131624056;
    public static final int com_evridor_navui_widget_laneguidance_bottom_layout = 2131624055;
    public static final int com_evridor_navui_widget_laneguidance_top = 2131624058;
    public static final int com_evridor_navui_widget_laneguidance_top_layout = 2131624054;
    public static final int com_evridor_navui_widget_loading_footer_container = 2131624059;
    public static final int com_evridor_navui_widget_loading_footer_loadingtext = 2131624060;
    public static final int com_evridor_navui_widget_loading_footer_progressbar = 2131624061;
    /**
     * Among the maneuver list item fields, distance (2131624068) comes just before nextturn
     * (2131624069). The nextmaneuver fields keep that order at 2131624098 and 2131624099, 30 apart
     * from the list pair.
     */
    public static final int com_evridor_navui_widget_maneuver_list_distance = 2131624068;
    public static final int com_evridor_navui_widget_maneuver_list_exit_string = 2131624075;
    public static final int com_evridor_navui_widget_maneuver_list_exitnumber = 2131624071;
    /**
     * Here exitnumber_layout (2131624070) is one below exitnumber (2131624071). In the
     * nextmaneuver fields, exitnumber_layout (2131624106) is two below exitnumber (2131624108),
     * with exit at 2131624107 between them. A layout-to-number offset that holds for one pair
     * fails for the other.
     */
    public static final int com_evridor_navui_widget_maneuver_list_exitnumber_layout = 2131624070;
    public static final int com_evridor_navui_widget_maneuver_list_firstname = 2131624072;
    public static final int com_evridor_navui_widget_maneuver_list_header_content = 2131624065;
    public static final int com_evridor_navui_widget_maneuver_list_header_divider = 2131624066;
    public static final int com_evridor_navui_widget_maneuver_list_header_flipperview = 2131624062;
    public static final int com_evridor_navui_widget_maneuver_list_header_roadname = 2131624064;
    public static final int com_evridor_navui_widget_maneuver_list_headertext = 2131624063;
    public static final int com_evridor_navui_widget_maneuver_list_info_item = 2131624067;
    public static final int com_evridor_navui_widget_maneuver_list_nextturn = 2131624069;
    public static final int com_evridor_navui_widget_maneuver_list_roadname = 2131624074;
    public static final int com_evridor_navui_widget_maneuver_list_secondname = 2131624073;
    /**
     * The traffic delay fields run delayinfo_container 2131624079, delay_title 80, delay_time 81,
     * then traffic_dropdown 82. This dropdown is distinct from the unprefixed dropdown field,
     * which holds 2131623980.
     */
    public static final int com_evridor_navui_widget_maneuver_list_traffic_delay_time = 2131624081;
    public static final int com_evridor_navui_widget_maneuver_list_traffic_delay_title = 2131624080;
    public static final int com_evridor_navui_widget_maneuver_list_traffic_delayinfo_container = 2131624079;
    public static final int com_evridor_navui_widget_maneuver_list_traffic_dropdown = 2131624082;
    public static final int com_evridor_navui_widget_maneuver_list_traffic_icon = 2131624077;
    public static final int com_evridor_navui_widget_maneuver_list_traffic_text = 2131624078;
    public static final int com_evridor_navui_widget_menu_item_name = 2131624083;
    public static final int com_evridor_navui_widget_menu_top_view = 2131624051;
    public static final int com_evridor_navui_widget_nav_menu = 2131624053;
    public static final int com_evridor_navui_widget_nav_retry_text = 2131624090;
    public static final int com_evridor_navui_widget_navfooter = 2131624091;
    public static final int com_evridor_navui_widget_navfooter_arriving = 2131624096;
    public static final int com_evridor_navui_widget_navfooter_distance = 2131624095;
    public static final int com_evridor_navui_widget_navfooter_time = 2131624097;
    public static final int com_evridor_navui_widget_navfooter_traffic_indicator = 2131624094;
    public static final int com_evridor_navui_widget_navigationlist = 2131624092;
    public static final int com_evridor_navui_widget_nextmaneuver_audio_toggle = 2131624109;
    public static final int com_evridor_navui_widget_nextmaneuver_destination = 2131624100;
    public static final int com_evridor_navui_widget_nextmaneuver_exit = 2131624107;
    public static final int com_evridor_navui_widget_nextmaneuver_exitnumber = 2131624108;
    public static final int com_evridor_navui_widget_nextmaneuver_exitnumber_layout = 2131624106;
    public static final int com_evridor_navui_widget_nextmaneuver_firstname = 2131624104;
    public static final int com_evridor_navui_widget_nextmaneuver_nextturn = 2131624099;
    public static final int com_evridor_navui_widget_nextmaneuver_nextturn_distance = 2131624098;
    public static final int com_evridor_navui_widget_nextmaneuver_normal = 2131624103;
    public static final int com_evridor_navui_widget_nextmaneuver_secondname = 2131624105;
    /**
     * nextmaneuver_stackturn, at 2131624139, is 30 above audio_toggle (2131624109), the highest of
     * the other widget_nextmaneuver fields. It sits between speedlimits_image (2131624138) and the
     * startingnav message text (2131624140).
     */
    public static final int com_evridor_navui_widget_nextmaneuver_stackturn = 2131624139;
    public static final int com_evridor_navui_widget_nogps_image = 2131624110;
    public static final int com_evridor_navui_widget_routedetailslist = 2131624130;
    /**
     * The rtsfooter values run widget_rtsfooter 2131624129, routedetailslist 130,
     * rtsfooter_content 131, startbutton 132, start_button_title 133, navinfo_content 134. The
     * detour pair keeps the footer-then-list order at 2131624044 and 2131624045, exactly 85 below
     * widget_rtsfooter and widget_routedetailslist.
     */
    public static final int com_evridor_navui_widget_rtsfooter = 2131624129;
    public static final int com_evridor_navui_widget_rtsfooter_content = 2131624131;
    public static final int com_evridor_navui_widget_rtsfooter_navinfo_content = 2131624134;
    public static final int com_evridor_navui_widget_rtsfooter_startbutton = 2131624132;
    public static final int com_evridor_navui_widget_rtsheader_additionalinfo = 2131624116;
    public static final int com_evridor_navui_widget_rtsheader_cancel_rts = 2131624115;
    public static final int com_evridor_navui_widget_rtsheader_current = 2131624126;
    public static final int com_evridor_navui_widget_rtsheader_distance = 2131624125;
    public static final int com_evridor_navui_widget_rtsheader_eta = 2131624136;
    public static final int com_evridor_navui_widget_rtsheader_eta_container = 2131624135;
    /**
     * The rtsheader values start at flipper_container 2131624111, with routeoption_btn at 112 and
     * flipper_view at 113. The button sits between the container and the view it is named beside.
     */
    public static final int com_evridor_navui_widget_rtsheader_flipper_container = 2131624111;
    public static final int com_evridor_navui_widget_rtsheader_flipper_view = 2131624113;
    public static final int com_evridor_navui_widget_rtsheader_indicator_container = 2131624114;
    public static final int com_evridor_navui_widget_rtsheader_info = 2131624120;
    public static final int com_evridor_navui_widget_rtsheader_roadname = 2131624118;
    /**
     * rout_index keeps its spelling as a distinct name. At 2131624127 it lies between
     * rtsheader_current (2131624126) and rtsheader_underline (2131624128).
     */
    public static final int com_evridor_navui_widget_rtsheader_rout_index = 2131624127;
    public static final int com_evridor_navui_widget_rtsheader_route_time = 2131624124;
    public static final int com_evridor_navui_widget_rtsheader_routeoption_btn = 2131624112;
    public static final int com_evridor_navui_widget_rtsheader_routeoption_destination = 2131624121;
    public static final int com_evridor_navui_widget_rtsheader_routeoption_table = 2131624122;
    public static final int com_evridor_navui_widget_rtsheader_table_container = 2131624119;
    public static final int com_evridor_navui_widget_rtsheader_table_item = 2131624123;
    public static final int com_evridor_navui_widget_rtsheader_traffic_indicator = 2131624117;
    public static final int com_evridor_navui_widget_rtsheader_underline = 2131624128;
    public static final int com_evridor_navui_widget_sar_image = 2131624137;
    public static final int com_evridor_navui_widget_speedlimits_image = 2131624138;
    public static final int com_evridor_navui_widget_start_button_title = 2131624133;
    public static final int com_evridor_navui_widget_tovheader_destination_address_line1 = 2131624144;
    public static final int com_evridor_navui_widget_tovheader_destination_address_line2 = 2131624145;
    public static final int com_evridor_navui_widget_tovheader_destination_container = 2131624142;
    public static final int com_evridor_navui_widget_tovheader_destination_name = 2131624143;
    public static final int com_evridor_navui_widget_tovheader_routeoption_btn = 2131624141;
    /**
     * majorroad_name (2131624146) is 147 above uncertainmapheader (2131623999), the field it
     * shares a word with. The two sit at opposite ends of the navui block.
     */
    public static final int com_evridor_navui_widget_uncertainmapheader_majorroad_name = 2131624146;
    /**
     * At 2131624147 this is the highest navui value. The next number, 2131624148, belongs to
     * notification_action0, so the navui and notification blocks meet directly.
     */
    public static final int com_evridor_navui_widget_waiting_to_update_text = 2131624147;
    /**
     * The com_evridor_notification_ values span 2131624148 to 2131624177.
     * ltk_suk_undo_panel (2131624173) falls inside that span, so the prefix alone does not tell
     * which block a number belongs to.
     */
    public static final int com_evridor_notification_action0 = 2131624148;
    /**
     * action_list (2131624155) is seven above action0 (2131624148). The values between them go to
     * large_icon, content_title, when, content_text, small_icon and content_big_pictrue.
     */
    public static final int com_evridor_notification_action_list = 2131624155;
    public static final int com_evridor_notification_button_nav_place = 2131624165;
    public static final int com_evridor_notification_button_share_place = 2131624164;
    /**
     * content_big_pictrue keeps its spelling as a distinct name. Its value, 2131624154, follows
     * small_icon (2131624153) and precedes action_list (2131624155).
     */
    public static final int com_evridor_notification_content_big_pictrue = 2131624154;
    public static final int com_evridor_notification_content_text = 2131624152;
    public static final int com_evridor_notification_content_title = 2131624150;
    public static final int com_evridor_notification_detail_place = 2131624159;
    public static final int com_evridor_notification_detail_webview = 2131624158;
    public static final int com_evridor_notification_details_buttons = 2131624163;
    public static final int com_evridor_notification_empty = 2131624169;
    public static final int com_evridor_notification_large_icon = 2131624149;
    public static final int com_evridor_notification_list = 2131624168;
    /**
     * Both are notification fields: progressContainer 2131624166, listContainer 2131624167, list
     * 2131624168, empty 2131624169. list sorts before listContainer by name because it is a prefix
     * of it, while listContainer holds the lower number.
     */
    public static final int com_evridor_notification_listContainer = 2131624167;
    public static final int com_evridor_notification_message = 2131624162;
    public static final int com_evridor_notification_place_address = 2131624161;
    public static final int com_evridor_notification_place_name = 2131624160;
    public static final int com_evridor_notification_progressContainer = 2131624166;
    public static final int com_evridor_notification_small_icon = 2131624153;
    /**
     * notification_undo (2131624175), undo_icon_btn (2131624176) and undo_vertical_line
     * (2131624177) are consecutive. undo_panel_text (2131624174) sits directly below them.
     */
    public static final int com_evridor_notification_undo = 2131624175;
    public static final int com_evridor_notification_undo_icon_btn = 2131624176;
    public static final int com_evridor_notification_undo_panel_text = 2131624174;
    public static final int com_evridor_notification_undo_vertical_line = 2131624177;
    public static final int com_evridor_notification_unread_count = 2131624156;
    public static final int com_evridor_notification_when = 2131624151;
    public static final int com_evridor_notification_widget_counter_text = 2131624157;
    public static final int com_evridor_notification_widget_list_content = 2131624172;
    public static final int com_evridor_notification_widget_list_item_container = 2131624170;
    public static final int com_evridor_notification_widget_list_title = 2131624171;
    /**
     * At 2131624178 this field directly follows notification_undo_vertical_line (2131624177). It
     * does not share the notification_ prefix, so prefix and number range again disagree at this
     * edge.
     */
    public static final int com_evridor_share_list_item_text = 2131624178;
    public static final int dark = 2131623946;
    /**
     * default_fav has no prefix, yet at 2131624402 it sits inside the ltk_suk_ values, between
     * btn_save (2131624401) and btn_pin (2131624403).
     */
    public static final int default_fav = 2131624402;
    /**
     * detail (2131624189) and redeem (2131624190) are adjacent. redeem is a separate field from
     * ltk_suk_btn_redeem, which holds 2131624329.
     */
    public static final int detail = 2131624189;
    public static final int doppler_opacity = 2131624197;
    /**
     * map_parent 2131624194, doppler_play_pause 195, doppler_time 196, doppler_opacity 197,
     * seekbar_def 198 and maplegend_bar 199 are consecutive. doppler_toolbar is far away at
     * 2131624657.
     */
    public static final int doppler_play_pause = 2131624195;
    public static final int doppler_time = 2131624196;
    /**
     * Java int addition wraps silently. This value, 2131624657, is 15858990 below
     * Integer.MAX_VALUE (2147483647), so adding 15858991 to it gives Integer.MIN_VALUE,
     * -2147483648, rather than a larger number.
     */
    public static final int doppler_toolbar = 2131624657;
    /**
     * dropdown (2131623980) is unprefixed yet sits between two billing values: price_text
     * (2131623979) and header (2131623981).
     */
    public static final int dropdown = 2131623980;
    public static final int empty_text = 2131624317;
    public static final int icon_only = 2131623942;
    /**
     * image is 2131623987, and image1 through image5 run 2131623988 to 2131623992, each one above
     * the last. With image as the base, imageN is that base plus N for N from 1 to 5.
     */
    public static final int image = 2131623987;
    public static final int image1 = 2131623988;
    public static final int image2 = 2131623989;
    public static final int image3 = 2131623990;
    public static final int image4 = 2131623991;
    public static final int image5 = 2131623992;
    /**
     * lane_guidance (2131623950) and next_turn (2131623951) are adjacent. They are separate fields
     * from navui laneguidance (2131624000) and navui nextmaneuver (2131624001), despite the
     * similar names.
     */
    public static final int lane_guidance = 2131623950;
    public static final int light = 2131623947;
    /**
     * ltk_extend_divider (2131624379) lacks the suk_ part, yet it sits between
     * ltk_suk_extended_info_module (2131624378) and ltk_suk_premium_tag (2131624380).
     */
    public static final int ltk_extend_divider = 2131624379;
    public static final int ltk_suk_actions_module = 2131624252;
    public static final int ltk_suk_additional_info_list = 2131624382;
    public static final int ltk_suk_address = 2131624266;
    public static final int ltk_suk_all_photo = 2131624509;
    public static final int ltk_suk_arrow = 2131624495;
    /**
     * available_info 2131624440, txt_see_detail 441, txt_redeemed 442, local_deals_header 443 and
     * local_deals_module 444 are consecutive. Here the header value is below its module.
     */
    public static final int ltk_suk_available_info = 2131624440;
    public static final int ltk_suk_back_arrow = 2131624318;
    public static final int ltk_suk_barcode = 2131624334;
    public static final int ltk_suk_brands_gridview = 2131624270;
    public static final int ltk_suk_btn_add = 2131624267;
    public static final int ltk_suk_btn_all_category = 2131624430;
    public static final int ltk_suk_btn_cancel = 2131624268;
    public static final int ltk_suk_btn_delete = 2131624503;
    public static final int ltk_suk_btn_delete_item = 2131624434;
    public static final int ltk_suk_btn_done = 2131624392;
    public static final int ltk_suk_btn_edit = 2131624404;
    /**
     * The main-panel buttons come in triples of button, text and indicator, 2131624450 to
     * 2131624458. btn_explore is 450, btn_favorites 453 and btn_recents 456, so each triple starts
     * 3 above the previous one.
     */
    public static final int ltk_suk_btn_explore = 2131624450;
    public static final int ltk_suk_btn_explore_text = 2131624451;
    public static final int ltk_suk_btn_favorites = 2131624453;
    public static final int ltk_suk_btn_favorites_text = 2131624454;
    /**
     * The movie and theater controls repeat the button, text, indicator triple: btn_movie
     * 2131624489, text 490, movie_btn_indicator 491, then btn_theater 492, text 493,
     * theater_btn_indicator 494.
     */
    public static final int ltk_suk_btn_movie = 2131624489;
    public static final int ltk_suk_btn_movie_text = 2131624490;
    public static final int ltk_suk_btn_pin = 2131624403;
    public static final int ltk_suk_btn_recents = 2131624456;
    public static final int ltk_suk_btn_recents_text = 2131624457;
    public static final int ltk_suk_btn_redeem = 2131624329;
    public static final int ltk_suk_btn_remove = 2131624405;
    public static final int ltk_suk_btn_retry = 2131624437;
    public static final int ltk_suk_btn_save = 2131624401;
    public static final int ltk_suk_btn_theater = 2131624492;
    public static final int ltk_suk_btn_theater_text = 2131624493;
    /**
     * The bubble gas and ad values run gas_container 2131624298, grey_line 299, gas_price_type
     * 300, gas_cheapest 301, ad_container 302, grey_line1 303 and sponsored_txt 304. grey_line and
     * grey_line1 are four apart.
     */
    public static final int ltk_suk_bubble_ad_container = 2131624302;
    public static final int ltk_suk_bubble_gas_cheapest = 2131624301;
    public static final int ltk_suk_bubble_gas_container = 2131624298;
    public static final int ltk_suk_bubble_gas_price_type = 2131624300;
    public static final int ltk_suk_bubble_grey_line = 2131624299;
    public static final int ltk_suk_bubble_grey_line1 = 2131624303;
    public static final int ltk_suk_bubble_progress = 2131624278;
    public static final int ltk_suk_bubble_progress_txt = 2131624279;
    public static final int ltk_suk_bubble_sponsored_txt = 2131624304;
    public static final int ltk_suk_bubble_view = 2131624276;
    public static final int ltk_suk_buyticket = 2131624348;
    public static final int ltk_suk_calendar_icon = 2131624355;
    public static final int ltk_suk_call = 2131624253;
    /**
     * The eight card fields are consecutive from 2131624306 to 2131624313, in the value order pic,
     * bookmark, like, desc, divider, name, distance, reviews. This is not their name order.
     */
    public static final int ltk_suk_card_bookmark = 2131624307;
    public static final int ltk_suk_card_desc = 2131624309;
    public static final int ltk_suk_card_distance = 2131624312;
    public static final int ltk_suk_card_divider = 2131624310;
    public static final int ltk_suk_card_like = 2131624308;
    public static final int ltk_suk_card_name = 2131624311;
    public static final int ltk_suk_card_pic = 2131624306;
    public static final int ltk_suk_card_reviews = 2131624313;
    public static final int ltk_suk_categories_gridview = 2131624271;
    public static final int ltk_suk_category_container = 2131624528;
    public static final int ltk_suk_category_item_symbol = 2131624533;
    public static final int ltk_suk_category_item_text = 2131624316;
    public static final int ltk_suk_category_list = 2131624275;
    public static final int ltk_suk_category_name = 2131624256;
    public static final int ltk_suk_checkbox_pin_to_main = 2131624400;
    public static final int ltk_suk_code_container = 2131624331;
    public static final int ltk_suk_collapse = 2131624314;
    public static final int ltk_suk_contact_divider = 2131624474;
    public static final int ltk_suk_contact_wide_divider = 2131624472;
    public static final int ltk_suk_contacts_header = 2131624473;
    public static final int ltk_suk_container = 2131624496;
    public static final int ltk_suk_current_degree = 2131624583;
    public static final int ltk_suk_date_picker = 2131624346;
    public static final int ltk_suk_deal_expand = 2131624350;
    public static final int ltk_suk_deal_module = 2131624347;
    public static final int ltk_suk_description = 2131624568;
    public static final int ltk_suk_det_title = 2131624445;
    public static final int ltk_suk_det_value = 2131624446;
    public static final int ltk_suk_detail_container = 2131624351;
    public static final int ltk_suk_detail_scroller = 2131624578;
    /**
     * The disclaimer values run disclaimer 2131624324, bar 325, title 326, icon 327, content 328.
     * The title sits below the icon even though it sorts after it by name.
     */
    public static final int ltk_suk_disclaimer = 2131624324;
    public static final int ltk_suk_disclaimer_bar = 2131624325;
    public static final int ltk_suk_disclaimer_content = 2131624328;
    public static final int ltk_suk_disclaimer_icon = 2131624327;
    public static final int ltk_suk_disclaimer_title = 2131624326;
    public static final int ltk_suk_distance = 2131624569;
    public static final int ltk_suk_divider = 2131624260;
    public static final int ltk_suk_done = 2131624345;
    public static final int ltk_suk_drop_down = 2131624487;
    public static final int ltk_suk_droped_pin = 2131624520;
    public static final int ltk_suk_dropped_go_btn = 2131624293;
    public static final int ltk_suk_endtime = 2131624572;
    public static final int ltk_suk_endtime_content = 2131624573;
    public static final int ltk_suk_ent_container = 2131624544;
    public static final int ltk_suk_ent_icon = 2131624546;
    public static final int ltk_suk_ent_logo = 2131624319;
    public static final int ltk_suk_ent_text = 2131624545;
    public static final int ltk_suk_error_container = 2131624436;
    public static final int ltk_suk_error_txt = 2131624438;
    public static final int ltk_suk_expand = 2131624315;
    public static final int ltk_suk_expand_indicator = 2131624258;
    public static final int ltk_suk_expandable_desc = 2131624364;
    public static final int ltk_suk_expandable_desc_module = 2131624363;
    public static final int ltk_suk_expire_date = 2131624337;
    public static final int ltk_suk_explore_grid = 2131624463;
    public static final int ltk_suk_explore_header = 2131624462;
    public static final int ltk_suk_explore_indicator = 2131624452;
    public static final int ltk_suk_explore_item_opacity = 2131624369;
    public static final int ltk_suk_explore_panel_default_item = 2131624373;
    public static final int ltk_suk_explore_panel_default_item_landscape = 2131624372;
    public static final int ltk_suk_explore_scroller = 2131624371;
    public static final int ltk_suk_extended_info_expander = 2131624385;
    public static final int ltk_suk_extended_info_expander_text = 2131624386;
    public static final int ltk_suk_extended_info_module = 2131624378;
    /**
     * The numeric suffix does not track the value. fav_1 is 2131624407, fav_2 is 2131624412 and
     * fav_3 is 2131624413, so the steps are 5 and then 1, with super_fav_icon and item_line1 to
     * item_line3 in between.
     */
    public static final int ltk_suk_fav_1 = 2131624407;
    public static final int ltk_suk_fav_2 = 2131624412;
    public static final int ltk_suk_fav_3 = 2131624413;
    public static final int ltk_suk_fav_item = 2131624475;
    public static final int ltk_suk_fav_item1 = 2131624476;
    public static final int ltk_suk_fav_item2 = 2131624477;
    public static final int ltk_suk_fav_normal_info = 2131624504;
    public static final int ltk_suk_favorite_content = 2131624389;
    /**
     * The wide_divider, header, divider triples repeat at steps of 4: favorites 2131624464 to
     * 2131624466, recents 2131624468 to 2131624470, contacts 2131624472 to 2131624474. The
     * favorites and recents containers take 2131624467 and 2131624471.
     */
    public static final int ltk_suk_favorite_divider = 2131624466;
    public static final int ltk_suk_favorite_name = 2131624390;
    public static final int ltk_suk_favorite_subname = 2131624391;
    public static final int ltk_suk_favorite_title = 2131624388;
    public static final int ltk_suk_favorite_wide_divider = 2131624464;
    public static final int ltk_suk_favorites_container = 2131624467;
    public static final int ltk_suk_favorites_header = 2131624465;
    public static final int ltk_suk_favorites_indicator = 2131624455;
    public static final int ltk_suk_gas_container = 2131624418;
    public static final int ltk_suk_gas_mark = 2131624421;
    public static final int ltk_suk_gas_module = 2131624417;
    public static final int ltk_suk_gas_price = 2131624419;
    public static final int ltk_suk_gas_type = 2131624420;
    public static final int ltk_suk_getFree = 2131624349;
    public static final int ltk_suk_go_btn = 2131624292;
    public static final int ltk_suk_header = 2131624387;
    public static final int ltk_suk_header_bookmark = 2131624291;
    public static final int ltk_suk_header_category = 2131624426;
    public static final int ltk_suk_header_img = 2131624424;
    public static final int ltk_suk_header_indicator = 2131624448;
    public static final int ltk_suk_header_module = 2131624422;
    /**
     * header_text1, header_text2 and header_text3 are 2131624283, 2131624284 and 2131624285,
     * directly above header_title (2131624282).
     */
    public static final int ltk_suk_header_text1 = 2131624283;
    public static final int ltk_suk_header_text2 = 2131624284;
    public static final int ltk_suk_header_text3 = 2131624285;
    public static final int ltk_suk_header_title = 2131624282;
    public static final int ltk_suk_highest_degree = 2131624584;
    public static final int ltk_suk_hotline = 2131624338;
    public static final int ltk_suk_icon = 2131624557;
    public static final int ltk_suk_image = 2131624416;
    public static final int ltk_suk_image_container = 2131624423;
    public static final int ltk_suk_image_switcher = 2131624429;
    public static final int ltk_suk_img_container = 2131624414;
    public static final int ltk_suk_interest_container = 2131624257;
    public static final int ltk_suk_interest_icon = 2131624554;
    public static final int ltk_suk_interest_image = 2131624367;
    public static final int ltk_suk_interest_irremovable_btn = 2131624366;
    public static final int ltk_suk_interest_name = 2131624365;
    public static final int ltk_suk_introduction = 2131624374;
    public static final int ltk_suk_item_actors = 2131624483;
    public static final int ltk_suk_item_address = 2131624565;
    public static final int ltk_suk_item_address_1 = 2131624536;
    public static final int ltk_suk_item_address_2 = 2131624537;
    public static final int ltk_suk_item_bookmark = 2131624502;
    public static final int ltk_suk_item_category = 2131624501;
    public static final int ltk_suk_item_distance = 2131624500;
    /**
     * item_line1 to item_line3 are consecutive at 2131624409 to 2131624411. item_line4 is
     * 2131624505, 94 above item_line3, so the suffix cannot be turned into a value by adding to
     * item_line1.
     */
    public static final int ltk_suk_item_line1 = 2131624409;
    public static final int ltk_suk_item_line2 = 2131624410;
    public static final int ltk_suk_item_line3 = 2131624411;
    public static final int ltk_suk_item_line4 = 2131624505;
    public static final int ltk_suk_item_mpaa_and_duration = 2131624482;
    public static final int ltk_suk_item_name = 2131624481;
    public static final int ltk_suk_item_pic = 2131624480;
    public static final int ltk_suk_item_reviews = 2131624538;
    public static final int ltk_suk_item_reviews_count = 2131624540;
    public static final int ltk_suk_item_reviews_rating = 2131624484;
    public static final int ltk_suk_item_text = 2131624433;
    public static final int ltk_suk_left_arrow = 2131624272;
    public static final int ltk_suk_left_button = 2131624362;
    public static final int ltk_suk_line1 = 2131624548;
    public static final int ltk_suk_line2 = 2131624549;
    public static final int ltk_suk_line2_container = 2131624512;
    public static final int ltk_suk_line3 = 2131624550;
    public static final int ltk_suk_list_container = 2131624488;
    public static final int ltk_suk_list_item = 2131624499;
    public static final int ltk_suk_loading_indicator = 2131624262;
    public static final int ltk_suk_loading_progress = 2131624435;
    public static final int ltk_suk_local_deals_header = 2131624443;
    public static final int ltk_suk_local_deals_module = 2131624444;
    public static final int ltk_suk_local_deals_module_container = 2131624357;
    public static final int ltk_suk_location = 2131624521;
    public static final int ltk_suk_logo = 2131624344;
    public static final int ltk_suk_long_text = 2131624320;
    public static final int ltk_suk_lowest_degree = 2131624585;
    public static final int ltk_suk_lyft_container = 2131624358;
    public static final int ltk_suk_main_area_container = 2131624280;
    public static final int ltk_suk_main_container = 2131624535;
    public static final int ltk_suk_main_panel_list_container = 2131624447;
    public static final int ltk_suk_main_panel_scrollview = 2131624461;
    public static final int ltk_suk_mainpanel_edit_checkmark = 2131624460;
    public static final int ltk_suk_mainpanel_edit_header = 2131624459;
    public static final int ltk_suk_mainpanel_header_layout = 2131624449;
    public static final int ltk_suk_mainpanel_remove_header = 2131624375;
    public static final int ltk_suk_mainpanel_remove_xmark = 2131624377;
    public static final int ltk_suk_menu_list = 2131624431;
    public static final int ltk_suk_merchant_address = 2131624343;
    public static final int ltk_suk_merchant_info_container = 2131624341;
    public static final int ltk_suk_merchant_name = 2131624342;
    public static final int ltk_suk_message = 2131624360;
    public static final int ltk_suk_module_container = 2131624356;
    public static final int ltk_suk_more_indicator = 2131624564;
    public static final int ltk_suk_more_info_container = 2131624383;
    public static final int ltk_suk_movie_btn_indicator = 2131624491;
    public static final int ltk_suk_movie_list_view = 2131624479;
    public static final int ltk_suk_movie_pic = 2131624425;
    public static final int ltk_suk_movie_theater_container = 2131624486;
    public static final int ltk_suk_multi_movies_module = 2131624359;
    public static final int ltk_suk_my_location = 2131624259;
    public static final int ltk_suk_name = 2131624265;
    public static final int ltk_suk_normal_info_container = 2131624381;
    public static final int ltk_suk_offer_content = 2131624322;
    public static final int ltk_suk_offer_qualifier = 2131624339;
    public static final int ltk_suk_offertext = 2131624330;
    public static final int ltk_suk_opening_day_text = 2131624506;
    public static final int ltk_suk_other_name = 2131624399;
    public static final int ltk_suk_photo = 2131624508;
    public static final int ltk_suk_picture_gallery_module = 2131624507;
    public static final int ltk_suk_pin_line1 = 2131624511;
    public static final int ltk_suk_pin_line2 = 2131624513;
    public static final int ltk_suk_pin_text_container = 2131624510;
    public static final int ltk_suk_place_selector_header = 2131624519;
    public static final int ltk_suk_premium_provider = 2131624384;
    public static final int ltk_suk_premium_tag = 2131624380;
    public static final int ltk_suk_price_container = 2131624541;
    public static final int ltk_suk_price_estimate = 2131624560;
    public static final int ltk_suk_progress_container = 2131624277;
    public static final int ltk_suk_progressbar = 2131624273;
    public static final int ltk_suk_promocode = 2131624333;
    public static final int ltk_suk_promocode_container = 2131624332;
    public static final int ltk_suk_qualifier_container = 2131624321;
    /**
     * The radio fields run group 2131624395 minus one, that is 2131624394, then home 395, work 396
     * and other 397. By value, work comes before other, though it sorts after it by name.
     */
    public static final int ltk_suk_radio_group = 2131624394;
    public static final int ltk_suk_radio_home = 2131624395;
    public static final int ltk_suk_radio_other = 2131624397;
    public static final int ltk_suk_radio_work = 2131624396;
    public static final int ltk_suk_ratingbar = 2131624428;
    public static final int ltk_suk_recent_divider = 2131624470;
    public static final int ltk_suk_recent_item = 2131624478;
    public static final int ltk_suk_recent_list = 2131624529;
    public static final int ltk_suk_recents_container = 2131624471;
    public static final int ltk_suk_recents_desp_text = 2131624524;
    public static final int ltk_suk_recents_desp_text_landscape = 2131624523;
    public static final int ltk_suk_recents_header = 2131624469;
    public static final int ltk_suk_recents_indicator = 2131624458;
    public static final int ltk_suk_recents_thumb_icon = 2131624522;
    public static final int ltk_suk_recents_view = 2131624264;
    public static final int ltk_suk_recents_wide_divider = 2131624468;
    public static final int ltk_suk_remove_header_content = 2131624376;
    /**
     * reportedtime 2131624570, reportedtime_content 571, endtime 572 and endtime_content 573 form
     * two adjacent pairs, each label one below its content.
     */
    public static final int ltk_suk_reportedtime = 2131624570;
    public static final int ltk_suk_reportedtime_content = 2131624571;
    public static final int ltk_suk_review_go_container = 2131624286;
    public static final int ltk_suk_review_module = 2131624287;
    public static final int ltk_suk_reviews_adviser = 2131624525;
    public static final int ltk_suk_reviews_arrow = 2131624561;
    public static final int ltk_suk_reviews_count = 2131624527;
    public static final int ltk_suk_reviews_rating = 2131624526;
    public static final int ltk_suk_right_button = 2131624361;
    public static final int ltk_suk_road = 2131624567;
    public static final int ltk_suk_root = 2131624415;
    public static final int ltk_suk_root_container = 2131624370;
    public static final int ltk_suk_scrollview = 2131624274;
    public static final int ltk_suk_search_box_view = 2131624181;
    public static final int ltk_suk_search_category = 2131624530;
    public static final int ltk_suk_search_list = 2131624532;
    public static final int ltk_suk_search_result = 2131624531;
    public static final int ltk_suk_search_view = 2131624534;
    public static final int ltk_suk_service_name = 2131624558;
    public static final int ltk_suk_share = 2131624255;
    public static final int ltk_suk_show_times = 2131624552;
    public static final int ltk_suk_show_times_module = 2131624551;
    public static final int ltk_suk_showtimes_info_header = 2131624353;
    public static final int ltk_suk_showtimes_info_txt = 2131624354;
    public static final int ltk_suk_single_event_module = 2131624553;
    public static final int ltk_suk_sliding_menu_item = 2131624432;
    public static final int ltk_suk_suggestion_list = 2131624263;
    public static final int ltk_suk_suggestions_container = 2131624261;
    public static final int ltk_suk_super_fav_container = 2131624294;
    public static final int ltk_suk_super_fav_icon = 2131624408;
    /**
     * The super_fav fields fall in three places: container 2131624294, spinner 295, indicator 296
     * and info 297 in one run, icon at 2131624408, and section 2131624555 with pin 2131624556.
     */
    public static final int ltk_suk_super_fav_indicator = 2131624296;
    public static final int ltk_suk_super_fav_info = 2131624297;
    public static final int ltk_suk_super_fav_pin = 2131624556;
    public static final int ltk_suk_super_fav_section = 2131624555;
    public static final int ltk_suk_super_fav_spinner = 2131624295;
    public static final int ltk_suk_swipe_to_del = 2131624498;
    public static final int ltk_suk_swipe_togo = 2131624497;
    public static final int ltk_suk_ta = 2131624517;
    public static final int ltk_suk_ta_icon = 2131624288;
    public static final int ltk_suk_ta_rating = 2131624289;
    public static final int ltk_suk_ta_review_count = 2131624290;
    public static final int ltk_suk_taxi_module = 2131624562;
    public static final int ltk_suk_text = 2131624485;
    public static final int ltk_suk_theater_btn_indicator = 2131624494;
    public static final int ltk_suk_time_estimate = 2131624559;
    public static final int ltk_suk_title = 2131624269;
    /**
     * title1 is 2131624406, title2 is 2131624393 and title3 is 2131624398. The suffix order and
     * the value order do not match.
     */
    public static final int ltk_suk_title1 = 2131624406;
    public static final int ltk_suk_title2 = 2131624393;
    public static final int ltk_suk_title3 = 2131624398;
    public static final int ltk_suk_top_empty_space = 2131624579;
    public static final int ltk_suk_top_margin_space = 2131624352;
    public static final int ltk_suk_traffic_incident_module = 2131624566;
    public static final int ltk_suk_trip_adviser = 2131624539;
    public static final int ltk_suk_txt = 2131624439;
    public static final int ltk_suk_txt_available_offer = 2131624547;
    public static final int ltk_suk_txt_cheapest = 2131624514;
    public static final int ltk_suk_txt_container = 2131624427;
    public static final int ltk_suk_txt_deal_available = 2131624516;
    public static final int ltk_suk_txt_new = 2131624368;
    public static final int ltk_suk_txt_price = 2131624542;
    public static final int ltk_suk_txt_redeemed = 2131624442;
    public static final int ltk_suk_txt_see_detail = 2131624441;
    public static final int ltk_suk_txt_sponsored = 2131624515;
    public static final int ltk_suk_uber_item_container = 2131624563;
    public static final int ltk_suk_undo = 2131624575;
    public static final int ltk_suk_undo_icon_btn = 2131624576;
    /**
     * This ltk_suk_ value is 2131624173, lodged between two notification values:
     * com_evridor_notification_widget_list_content (2131624172) and
     * com_evridor_notification_undo_panel_text (2131624174).
     */
    public static final int ltk_suk_undo_panel = 2131624173;
    /**
     * This and the next three ltk_suk_ undo fields are exactly 400 above their notification
     * counterparts. For example, 2131624574 minus 2131624174 is 400, and the same holds for undo,
     * undo_icon_btn and undo_vertical_line. ltk_suk_undo_panel does not follow this offset.
     */
    public static final int ltk_suk_undo_panel_text = 2131624574;
    public static final int ltk_suk_undo_vertical_line = 2131624577;
    public static final int ltk_suk_valid_content = 2131624323;
    public static final int ltk_suk_valid_qualifier = 2131624340;
    public static final int ltk_suk_validation_code = 2131624336;
    public static final int ltk_suk_validation_container = 2131624335;
    /**
     * The weather values run header 2131624580, place 581, date 582, current, highest and lowest
     * degree 583 to 585, desc 586, icon 587, then the four containers 588 to 591.
     */
    public static final int ltk_suk_weather_date = 2131624582;
    public static final int ltk_suk_weather_desc = 2131624586;
    public static final int ltk_suk_weather_detail_container = 2131624588;
    public static final int ltk_suk_weather_forecast_container = 2131624589;
    public static final int ltk_suk_weather_forecast_icon_container = 2131624590;
    public static final int ltk_suk_weather_forecast_info_container = 2131624591;
    public static final int ltk_suk_weather_header = 2131624580;
    public static final int ltk_suk_weather_icon = 2131624587;
    public static final int ltk_suk_weather_place = 2131624581;
    public static final int ltk_suk_web = 2131624254;
    public static final int ltk_suk_xad_container = 2131624543;
    /**
     * map_toolbar 2131624655, map_debug_view 2131624656 and doppler_toolbar 2131624657 are
     * consecutive. They sit well above the other map_ and doppler_ fields at 2131624194 to
     * 2131624199.
     */
    public static final int map_debug_view = 2131624656;
    public static final int map_parent = 2131624194;
    public static final int map_toolbar = 2131624655;
    public static final int maplegend_bar = 2131624199;
    /**
     * msg is 2131623984 and msg2 is 2131623985, while msg_title is 2131623983, one below msg.
     * These three sit among the billing values.
     */
    public static final int msg = 2131623984;
    public static final int msg2 = 2131623985;
    public static final int msg_title = 2131623983;
    public static final int news_list = 2131624305;
    public static final int next_turn = 2131623951;
    public static final int none = 2131623941;
    public static final int redeem = 2131624190;
    public static final int reviews_module = 2131624518;
    /**
     * seekbar_def, at 2131624198, lies between doppler_opacity (2131624197) and maplegend_bar
     * (2131624199).
     */
    public static final int seekbar_def = 2131624198;
    public static final int standard = 2131623943;
    public static final int taplabel = 2131623986;
    /**
     * txt_container (2131624281) is a separate field from ltk_suk_txt_container (2131624427). It
     * sits between ltk_suk_main_area_container (2131624280) and ltk_suk_header_title (2131624282).
     */
    public static final int txt_container = 2131624281;
    /**
     * webView is 2131624592, one above ltk_suk_weather_forecast_info_container (2131624591). Its
     * upper-case V places it by name just before wide.
     */
    public static final int webView = 2131624592;
    /**
     * wide is the last field by name, but its value, 2131623944, belongs to the run of consecutive
     * numbers near the bottom of the table, between standard and auto.
     */
    public static final int wide = 2131623944;
}
