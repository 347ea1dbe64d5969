/*
 * Holds int identifiers for the navigation UI's dimension resources: alert boxes, headers,
 * footers, the compass, speed and lane displays, maneuver lists, map margins, font sizes and
 * widget padding. The class has no methods and no state, only constants. Code that needs a size
 * passes one of these ints to Android's Resources, for example getDimension, getDimensionPixelSize
 * or getDimensionPixelOffset. Android then looks up the value for the current configuration and
 * converts it to pixels. The numbers are keys for that lookup and are never sizes themselves.
 */
package com.evridor.navigation.ui;

/**
 * Each field is a public static final int set to a literal, which makes it a compile-time constant
 * in Java. Any class that reads one of these fields gets the number copied into its own compiled
 * code. If a value here changes, callers that are not recompiled keep the old number. Always
 * recompile callers together with this class, or they can look up the wrong resource.
 */
public final class R$dimen
{
  /**
   * The four alert fields are unrelated keys, each resolved on its own call. For example,
   * getDimensionPixelSize(R$dimen.com_evridor_navui_alert_height) returns an int of pixels, and
   * getDimension returns the same measure as a float. If a resource were 48dp on a display with
   * density 2.0, getDimension would give 96.0f and getDimensionPixelSize would give 96. Treating
   * the id itself as a pixel count would produce a huge layout.
   */
  public static final int com_evridor_navui_alert_height = 2131362023;
  public static final int com_evridor_navui_alert_marginbottom = 2131362024;
  public static final int com_evridor_navui_alert_padding = 2131362025;
  public static final int com_evridor_navui_alert_width = 2131362026;
  /**
   * This value is 2131361840, while the fields just above and below it are around 2131362023 to
   * 2131362029. The numbers do not follow the alphabetical order of the names. So never derive an
   * id by adding to a neighbor's value, and never loop over a numeric range to visit a group of
   * sizes.
   */
  public static final int com_evridor_navui_arrivalheader_height = 2131361840;
  /**
   * Fields that differ only by a trailing number are separate keys with separate values. Nothing
   * in this class ties them to the unsuffixed field or to each other. A size read through one of
   * them cannot be assumed equal to, larger than or smaller than its siblings, so pick the exact
   * field the layout code expects.
   */
  public static final int com_evridor_navui_arrivalheader_height_1 = 2131362027;
  public static final int com_evridor_navui_arrivalheader_height_2 = 2131362028;
  public static final int com_evridor_navui_arrivalheader_height_3 = 2131362029;
  public static final int com_evridor_navui_arrivalheader_info_container_margin = 2131362030;
  public static final int com_evridor_navui_arrivalheader_padding = 2131362031;
  public static final int com_evridor_navui_arrivalheader_padding_1 = 2131362032;
  /**
   * A shadow length is still only a resource key. Code that offsets a view by this amount must
   * resolve it first, for example with getDimensionPixelOffset. That method truncates the float
   * toward zero, while getDimensionPixelSize rounds and never returns zero for a non-zero value.
   */
  public static final int com_evridor_navui_background_shadow_length = 2131362033;
  /**
   * A resource of its own with its own ID. Its size is whatever the resource defines and is not
   * computed from com_evridor_navui_background_shadow_length in this class.
   */
  public static final int com_evridor_navui_background_shadow_length_minus = 2131362034;
  /**
   * The compass padding, margins, height and width are five separate lookups. Code that sizes the
   * compass needs each one resolved before it measures or lays out the view. Reusing the width
   * value for the height would ignore any difference the resources define between the two.
   */
  public static final int com_evridor_navui_compass_padding = 2131362035;
  public static final int com_evridor_navui_compass_position_marginright = 2131362036;
  public static final int com_evridor_navui_compass_position_margintop = 2131361841;
  public static final int com_evridor_navui_compass_size_height = 2131362037;
  public static final int com_evridor_navui_compass_size_width = 2131362038;
  /**
   * The current-road entries include both horizontal and vertical padding keys as well as height,
   * width and margin. Because their numeric values fall in different ranges, they cannot be
   * grouped by value. Group them only by name when you add or remove one.
   */
  public static final int com_evridor_navui_currentroad_height = 2131361917;
  public static final int com_evridor_navui_currentroad_marginbottom = 2131361842;
  public static final int com_evridor_navui_currentroad_padding = 2131362039;
  public static final int com_evridor_navui_currentroad_verticalpadding = 2131361918;
  public static final int com_evridor_navui_currentroad_width = 2131361919;
  /**
   * The current-speed height and width are distinct from the speed-limit entries further down.
   * Each display reads its own keys, so changing one resource leaves the other display's size
   * unchanged.
   */
  public static final int com_evridor_navui_currentspeed_height = 2131362040;
  public static final int com_evridor_navui_currentspeed_marginbottom = 2131361843;
  public static final int com_evridor_navui_currentspeed_marginright = 2131361920;
  public static final int com_evridor_navui_currentspeed_width = 2131362041;
  public static final int com_evridor_navui_detour_retry_height_padding = 2131362042;
  public static final int com_evridor_navui_detour_retry_marginbottom = 2131362043;
  public static final int com_evridor_navui_detour_retry_width = 2131362044;
  public static final int com_evridor_navui_detour_retry_width_padding = 2131362045;
  public static final int com_evridor_navui_error_handle_height = 2131362046;
  public static final int com_evridor_navui_error_handle_marginbottom = 2131362047;
  public static final int com_evridor_navui_error_handle_padding = 2131362048;
  public static final int com_evridor_navui_error_handle_width = 2131362049;
  /**
   * Fields named fontsize are dimension keys like the rest. When applying one to a TextView, pass
   * the result of getDimension with TypedValue.COMPLEX_UNIT_PX to setTextSize. getDimension
   * already returns pixels, and calling setTextSize(float) alone treats the number as scaled
   * pixels and scales it a second time.
   */
  public static final int com_evridor_navui_fontsize_alert = 2131362050;
  public static final int com_evridor_navui_fontsize_arrivalheader_destination_address = 2131362051;
  public static final int com_evridor_navui_fontsize_arrivalheader_destination_name = 2131362052;
  public static final int com_evridor_navui_fontsize_currentroad_roadname = 2131362053;
  public static final int com_evridor_navui_fontsize_destination_header_name = 2131362054;
  public static final int com_evridor_navui_fontsize_destination_header_routename = 2131362055;
  public static final int com_evridor_navui_fontsize_detour_retry_text = 2131362056;
  public static final int com_evridor_navui_fontsize_error_handle_text = 2131362057;
  public static final int com_evridor_navui_fontsize_footer_text = 2131362058;
  public static final int com_evridor_navui_fontsize_footer_time_distance = 2131361921;
  public static final int com_evridor_navui_fontsize_footerstart = 2131362059;
  public static final int com_evridor_navui_fontsize_laneguidance = 2131362060;
  /**
   * The plain large, large_1 and large_2 fields do not form a size scale in code. Each is its own
   * resource key, and any ordering between the fonts they produce comes only from the resource
   * values Android resolves at runtime.
   */
  public static final int com_evridor_navui_fontsize_large = 2131362061;
  public static final int com_evridor_navui_fontsize_large_1 = 2131362062;
  public static final int com_evridor_navui_fontsize_large_2 = 2131361922;
  /**
   * The maneuver-list font keys cover the header, road name, item distance, exit, names, traffic
   * counts, delays and descriptions. The list's item views must read each key they display; a
   * missing lookup leaves that text at whatever size the view had before.
   */
  public static final int com_evridor_navui_fontsize_maneuver_list_header = 2131362063;
  public static final int com_evridor_navui_fontsize_maneuver_list_header_1 = 2131362064;
  public static final int com_evridor_navui_fontsize_maneuver_list_header_roadname = 2131362065;
  public static final int com_evridor_navui_fontsize_maneuver_list_header_roadname_1 = 2131362066;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_distance = 2131362067;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_distance_1 = 2131362068;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_distance_3 = 2131362069;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_exit = 2131362070;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_exit_num = 2131362071;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_firstname = 2131362072;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_firstname_1 = 2131362073;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_secondname = 2131362074;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_secondname_1 = 2131362075;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_secondname_3 = 2131362076;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_count = 2131362077;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_delay = 2131362078;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_delay_time = 2131362079;
  public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_desc = 2131362080;
  public static final int com_evridor_navui_fontsize_maneuver_list_nextturn = 2131362081;
  public static final int com_evridor_navui_fontsize_medium = 2131361923;
  public static final int com_evridor_navui_fontsize_medium_1 = 2131362082;
  public static final int com_evridor_navui_fontsize_medium_2 = 2131361924;
  public static final int com_evridor_navui_fontsize_medium_3 = 2131362083;
  public static final int com_evridor_navui_fontsize_medium_large = 2131362084;
  public static final int com_evridor_navui_fontsize_menu_item = 2131362085;
  public static final int com_evridor_navui_fontsize_micro = 2131362086;
  public static final int com_evridor_navui_fontsize_nav_retry_text = 2131362087;
  public static final int com_evridor_navui_fontsize_navfooter_masterinfo = 2131362088;
  public static final int com_evridor_navui_fontsize_navfooter_secondaryinfo = 2131362089;
  public static final int com_evridor_navui_fontsize_nextmaneuver_exit = 2131362090;
  public static final int com_evridor_navui_fontsize_nextmaneuver_exit_num = 2131362091;
  public static final int com_evridor_navui_fontsize_nextmaneuver_firstname = 2131362092;
  public static final int com_evridor_navui_fontsize_nextmaneuver_firstname_1 = 2131362093;
  /**
   * The nextmaneuver_nextturn and nextturn_distance font keys sit near the lower numeric range,
   * unlike most of their neighbors. This does not change how they resolve; the same Resources
   * calls apply to every constant here.
   */
  public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn = 2131361925;
  public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn_distance = 2131361844;
  public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn_distance_1 = 2131362094;
  public static final int com_evridor_navui_fontsize_nextmaneuver_secondname = 2131362095;
  public static final int com_evridor_navui_fontsize_nextmaneuver_secondname_1 = 2131362096;
  public static final int com_evridor_navui_fontsize_nextmaneuver_stackturn = 2131362097;
  public static final int com_evridor_navui_fontsize_nextmaneuver_then = 2131362098;
  public static final int com_evridor_navui_fontsize_nogps = 2131362099;
  /**
   * The two pedrecalc font fields are separate keys for two lines of text. Code that draws both
   * lines resolves each field independently.
   */
  public static final int com_evridor_navui_fontsize_pedrecalc_line1 = 2131362100;
  public static final int com_evridor_navui_fontsize_pedrecalc_line2 = 2131362101;
  public static final int com_evridor_navui_fontsize_rtsbubble_routeinfo = 2131362102;
  public static final int com_evridor_navui_fontsize_rtsheader_additioninfo = 2131361926;
  public static final int com_evridor_navui_fontsize_rtsheader_roadname = 2131361792;
  public static final int com_evridor_navui_fontsize_rtsheader_roadname_prefix = 2131362103;
  public static final int com_evridor_navui_fontsize_rtsheader_routeinfo = 2131362104;
  public static final int com_evridor_navui_fontsize_rtsheader_routeinfo_eta = 2131362105;
  public static final int com_evridor_navui_fontsize_small = 2131361927;
  public static final int com_evridor_navui_fontsize_tovheader_destination_address = 2131362106;
  public static final int com_evridor_navui_fontsize_tovheader_destination_address1 = 2131362107;
  public static final int com_evridor_navui_fontsize_tovheader_destination_name = 2131362108;
  public static final int com_evridor_navui_fontsize_tovheader_destination_name1 = 2131362109;
  public static final int com_evridor_navui_fontsize_uncertainmapheader_headtoward_text = 2131362110;
  public static final int com_evridor_navui_fontsize_uncertainmapheader_majorroad_name = 2131362111;
  public static final int com_evridor_navui_fontsize_xlarge = 2131361928;
  public static final int com_evridor_navui_fontsize_xlarge_1 = 2131361929;
  /**
   * The footer bar height field and height1 field are two different keys, as are the two footer
   * shadow-length fields around them. A layout that stacks the footer above a shadow must resolve
   * the height and the shadow length separately and add the pixel results, not the ids.
   */
  public static final int com_evridor_navui_footer_background_shadow_length = 2131362112;
  public static final int com_evridor_navui_footer_bar_button_space = 2131361930;
  public static final int com_evridor_navui_footer_bar_height = 2131362113;
  public static final int com_evridor_navui_footer_bar_height1 = 2131361931;
  public static final int com_evridor_navui_footer_start_button_padding = 2131362114;
  public static final int com_evridor_navui_laneguidance_marginbottom = 2131362115;
  public static final int com_evridor_navui_laneguidance_margintop = 2131361845;
  public static final int com_evridor_navui_laneguidance_margintop_1 = 2131362116;
  /**
   * The loading-footer height fields and their minus variants are all independent keys. Any
   * arithmetic on a footer height must happen on the resolved pixel values after lookup, because
   * summing or subtracting these ints yields a meaningless number.
   */
  public static final int com_evridor_navui_loading_footer_height = 2131362117;
  public static final int com_evridor_navui_loading_footer_height1 = 2131361932;
  public static final int com_evridor_navui_loading_footer_height_minus = 2131362118;
  public static final int com_evridor_navui_loading_footer_height_minus1 = 2131362119;
  public static final int com_evridor_navui_maneuver_list_item_headertext_padding = 2131362120;
  public static final int com_evridor_navui_maneuver_list_item_headertext_padding_top = 2131362121;
  public static final int com_evridor_navui_maneuver_list_item_headertext_padding_top_1 = 2131362122;
  public static final int com_evridor_navui_maneuver_list_item_headertext_padding_top_2 = 2131362123;
  /**
   * The maneuver list item height key gives the row size in pixels once resolved. Code that
   * measures a list from this value multiplies the resolved height by the row count, for example 3
   * rows at 120 pixels gives 360 pixels, never the constant itself.
   */
  public static final int com_evridor_navui_maneuver_list_item_height = 2131362124;
  public static final int com_evridor_navui_maneuver_list_item_info_container_padding_right = 2131362125;
  public static final int com_evridor_navui_maneuver_list_item_info_container_padding_top = 2131362126;
  public static final int com_evridor_navui_maneuver_list_item_nextturn_distance_padding_top_1 = 2131362127;
  public static final int com_evridor_navui_maneuver_list_item_nextturn_turnicon_padding = 2131362128;
  public static final int com_evridor_navui_maneuver_list_item_nextturn_width = 2131362129;
  public static final int com_evridor_navui_maneuver_list_item_padding = 2131362130;
  public static final int com_evridor_navui_maneuver_list_item_padding_1 = 2131362131;
  public static final int com_evridor_navui_maneuver_list_item_padding_top = 2131362132;
  public static final int com_evridor_navui_maneuver_list_item_padding_top_1 = 2131362133;
  public static final int com_evridor_navui_maneuver_list_item_traffic_content_padding = 2131361933;
  public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_margin_top = 2131361934;
  public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_padding = 2131361935;
  public static final int com_evridor_navui_maneuver_list_item_traffic_height = 2131361936;
  public static final int com_evridor_navui_maneuver_list_item_traffic_icon_padding_left = 2131361937;
  public static final int com_evridor_navui_maneuver_list_marginLeft = 2131361846;
  public static final int com_evridor_navui_maneuver_list_padding = 2131361847;
  public static final int com_evridor_navui_maneuver_paddingTop = 2131361848;
  /**
   * The four mapvisibleregion margins are looked up one by one. Code that computes the visible map
   * area subtracts the resolved left and right margins from the view width and the resolved top
   * and bottom margins from its height.
   */
  public static final int com_evridor_navui_mapvisibleregion_marginbottom = 2131362134;
  public static final int com_evridor_navui_mapvisibleregion_marginleft = 2131362135;
  public static final int com_evridor_navui_mapvisibleregion_marginright = 2131362136;
  public static final int com_evridor_navui_mapvisibleregion_margintop = 2131361849;
  public static final int com_evridor_navui_menu_divider_height = 2131362137;
  public static final int com_evridor_navui_menu_width = 2131362138;
  public static final int com_evridor_navui_menuitem_vertical_padding = 2131361938;
  public static final int com_evridor_navui_minimap_marginbottom = 2131361850;
  public static final int com_evridor_navui_minimap_marginleft = 2131362139;
  public static final int com_evridor_navui_minimap_nav_margin_top = 2131361939;
  public static final int com_evridor_navui_nav_menu_padding_bottom = 2131361940;
  /**
   * The nav_retry height, margin, padding and width are separate from the detour_retry fields
   * above. The two retry displays therefore size themselves from different resources even though
   * their names look alike.
   */
  public static final int com_evridor_navui_nav_retry_height = 2131362140;
  public static final int com_evridor_navui_nav_retry_marginbottom = 2131362141;
  public static final int com_evridor_navui_nav_retry_padding = 2131362142;
  public static final int com_evridor_navui_nav_retry_width = 2131362143;
  public static final int com_evridor_navui_navfooter_arriving_padding_right = 2131362144;
  public static final int com_evridor_navui_navfooter_distance_padding_left = 2131362145;
  public static final int com_evridor_navui_navfooter_distance_padding_right = 2131362146;
  /**
   * The avatar-to-screen-bottom field is a single key for a vertical distance. Its pixel value
   * depends on the device density Android applies at lookup time, so cached results go stale after
   * a configuration change and must be read again.
   */
  public static final int com_evridor_navui_navigation_avatar_to_screen_bottom = 2131362147;
  public static final int com_evridor_navui_nextmaneuver_audio_toggle_padding = 2131362148;
  public static final int com_evridor_navui_nextmaneuver_audio_toggle_padding_1 = 2131362149;
  public static final int com_evridor_navui_nextmaneuver_destination_header_padding = 2131362150;
  public static final int com_evridor_navui_nextmaneuver_distance_layout_width = 2131361839;
  public static final int com_evridor_navui_nextmaneuver_exit_container_padding_right = 2131362151;
  public static final int com_evridor_navui_nextmaneuver_exit_container_padding_right_1 = 2131361941;
  public static final int com_evridor_navui_nextmaneuver_exit_container_padding_top = 2131361942;
  public static final int com_evridor_navui_nextmaneuver_firstname_layout_margin_right = 2131362152;
  public static final int com_evridor_navui_nextmaneuver_firstname_layout_margin_top = 2131362153;
  public static final int com_evridor_navui_nextmaneuver_names_layout_margin_left = 2131361943;
  public static final int com_evridor_navui_nextmaneuver_nextturn_distance_margin_left = 2131361944;
  public static final int com_evridor_navui_nextmaneuver_nextturn_distance_margin_right = 2131361945;
  public static final int com_evridor_navui_nextmaneuver_nextturn_distance_padding_top = 2131362154;
  public static final int com_evridor_navui_nextmaneuver_nextturn_land_width = 2131362155;
  public static final int com_evridor_navui_nextmaneuver_nextturn_layout_height = 2131361851;
  public static final int com_evridor_navui_nextmaneuver_nextturn_layout_height_1 = 2131361946;
  public static final int com_evridor_navui_nextmaneuver_nextturn_layout_margin_left = 2131361947;
  public static final int com_evridor_navui_nextmaneuver_nextturn_layout_margin_right = 2131361948;
  public static final int com_evridor_navui_nextmaneuver_nextturn_turnicon_padding = 2131362156;
  public static final int com_evridor_navui_nextmaneuver_nextturn_width = 2131362157;
  public static final int com_evridor_navui_nextmaneuver_padding = 2131362158;
  public static final int com_evridor_navui_nextmaneuver_padding_1 = 2131362159;
  public static final int com_evridor_navui_nextmaneuver_secondname_layout_margin_bottom = 2131362160;
  public static final int com_evridor_navui_nextmaneuver_secondname_layout_margin_top = 2131362161;
  public static final int com_evridor_navui_nextmaneuver_separator_height = 2131362162;
  public static final int com_evridor_navui_nogps_marginbottom = 2131361852;
  public static final int com_evridor_navui_nogps_margintop = 2131361853;
  public static final int com_evridor_navui_nogps_padding_left = 2131362163;
  public static final int com_evridor_navui_nogps_padding_right = 2131362164;
  public static final int com_evridor_navui_nogps_padding_top = 2131362165;
  public static final int com_evridor_navui_overlay_alert_marginbottom = 2131361793;
  public static final int com_evridor_navui_pedrecalc_marginbottom = 2131362166;
  public static final int com_evridor_navui_pedrecalc_padding = 2131362167;
  public static final int com_evridor_navui_progressbar_indeterminate_margin_top = 2131362168;
  public static final int com_evridor_navui_progressbar_margin_top = 2131362169;
  public static final int com_evridor_navui_recalconcall_margintop = 2131362170;
  public static final int com_evridor_navui_rts_minimap_marginbottom1 = 2131361854;
  public static final int com_evridor_navui_rts_minimap_marginleft1 = 2131361855;
  /**
   * The rtsbubble anchor and text offsets come as separate x and y keys. A caller positioning the
   * bubble resolves both, since using one axis's value for the other ignores whatever the
   * resources define.
   */
  public static final int com_evridor_navui_rtsbubble_anchor_offset_x = 2131362171;
  public static final int com_evridor_navui_rtsbubble_anchor_offset_y = 2131362172;
  public static final int com_evridor_navui_rtsbubble_text_offset_x = 2131362173;
  public static final int com_evridor_navui_rtsbubble_text_offset_y = 2131362174;
  public static final int com_evridor_navui_rtsheader_additionalinfo_margin_left = 2131361949;
  public static final int com_evridor_navui_rtsheader_additionalinfo_margin_top = 2131362175;
  public static final int com_evridor_navui_rtsheader_additionalinfo_padding = 2131361950;
  public static final int com_evridor_navui_rtsheader_cancel_button_padding = 2131362176;
  /**
   * The rtsheader firstline_minheight key is meant as a lower bound on height, according to its
   * name. A view would apply it through setMinimumHeight after resolving it with
   * getDimensionPixelSize.
   */
  public static final int com_evridor_navui_rtsheader_firstline_minheight = 2131361794;
  public static final int com_evridor_navui_rtsheader_height = 2131361856;
  public static final int com_evridor_navui_rtsheader_imagebutton_horizontal_padding = 2131361951;
  public static final int com_evridor_navui_rtsheader_indicator_margin = 2131361952;
  public static final int com_evridor_navui_rtsheader_indicator_marginbottom = 2131361953;
  public static final int com_evridor_navui_rtsheader_item_height = 2131361954;
  public static final int com_evridor_navui_rtsheader_padding = 2131362177;
  public static final int com_evridor_navui_rtsheader_right_imagebutton_horizontal_padding = 2131361955;
  public static final int com_evridor_navui_rtsheader_routeinfo_container_height = 2131361795;
  public static final int com_evridor_navui_rtsheader_routeinfo_container_width = 2131361857;
  public static final int com_evridor_navui_rtsheader_routeinfo_divider_height = 2131361858;
  public static final int com_evridor_navui_rtsheader_routeinfo_divider_width = 2131361859;
  public static final int com_evridor_navui_rtsheader_routeinfo_eta_padding = 2131361956;
  public static final int com_evridor_navui_rtsheader_routeinfo_margin_left = 2131361957;
  public static final int com_evridor_navui_rtsheader_routeinfo_margin_right = 2131361958;
  public static final int com_evridor_navui_rtsheader_routeoptions_padding = 2131361959;
  public static final int com_evridor_navui_rtsheader_routetext_padding = 2131361960;
  public static final int com_evridor_navui_rtsheader_routetext_padding_top = 2131361796;
  public static final int com_evridor_navui_rtsheader_table_height = 2131361860;
  public static final int com_evridor_navui_rtsheader_traffic_indicator_margin = 2131361797;
  public static final int com_evridor_navui_sar_padding = 2131362178;
  /**
   * The speed-limit height, width and margins are four lookups. Their values may differ across
   * resource configurations such as orientation, so code must not hard-code their pixel results.
   */
  public static final int com_evridor_navui_speedlimits_height = 2131362179;
  public static final int com_evridor_navui_speedlimits_marginbottom = 2131361861;
  public static final int com_evridor_navui_speedlimits_marginright = 2131361961;
  public static final int com_evridor_navui_speedlimits_width = 2131362180;
  public static final int com_evridor_navui_stackedmaneuver_margintop = 2131361862;
  public static final int com_evridor_navui_stackedmaneuver_padding = 2131362181;
  public static final int com_evridor_navui_stackedmaneuver_stackturn_height = 2131362182;
  public static final int com_evridor_navui_stackedmaneuver_stackturn_width = 2131362183;
  /**
   * The toast shadow length is another standalone key with no numeric relation to the background
   * or traffic shadow fields. Resolve it wherever a toast shadow is drawn.
   */
  public static final int com_evridor_navui_toast_shadow_length = 2131362184;
  public static final int com_evridor_navui_tovheader_height = 2131361863;
  public static final int com_evridor_navui_tovheader_info_container_marginleft = 2131362185;
  public static final int com_evridor_navui_tovheader_info_container_marginright = 2131362186;
  public static final int com_evridor_navui_tovheader_padding = 2131362187;
  public static final int com_evridor_navui_tovheader_paddingLeft = 2131361962;
  public static final int com_evridor_navui_tovheader_paddingRight = 2131361963;
  public static final int com_evridor_navui_tovheader_paddingTop = 2131361864;
  public static final int com_evridor_navui_traffic_background_shadow_length = 2131362188;
  public static final int com_evridor_navui_traffic_background_shadow_length_minus = 2131362189;
  /**
   * The uncertainmap height and padding fields are two keys. The padding value plays no part in
   * computing the height in this class.
   */
  public static final int com_evridor_navui_uncertainmap_height = 2131361865;
  public static final int com_evridor_navui_uncertainmap_padding = 2131362190;
  public static final int com_evridor_navui_widget_headertext_margin_left = 2131362191;
  public static final int com_evridor_navui_widget_headertext_padding_bottom = 2131362192;
  public static final int com_evridor_navui_widget_headertext_padding_right = 2131362193;
  public static final int com_evridor_navui_widget_headertext_padding_top = 2131362194;
  public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_bottom_1 = 2131362195;
  public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_bottom_3 = 2131362196;
  public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_top_1 = 2131362197;
  public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_top_2 = 2131362198;
  public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_top_3 = 2131362199;
  /**
   * The widget padding, padding_without_shadow and padding_without_shadow_1 fields are three
   * separate resources. Code that switches between them picks a field and resolves it; it never
   * derives one from another.
   */
  public static final int com_evridor_navui_widget_padding = 2131362200;
  public static final int com_evridor_navui_widget_padding_without_shadow = 2131361964;
  public static final int com_evridor_navui_widget_padding_without_shadow_1 = 2131362201;
  public static final int com_evridor_navui_widget_routeoption_table_width = 2131361866;
  public static final int com_evridor_navui_widget_rtsheader_additionalinfo_margin_horizontal = 2131361965;
  public static final int com_evridor_navui_widget_rtsheader_additionalinfo_margin_top = 2131361966;
  public static final int com_evridor_navui_widget_rtsheader_edge_padding = 2131361967;
  /**
   * Every constant here must match an entry in the resource table the app loads at runtime. An id
   * with no matching entry makes Resources throw NotFoundException. An id that matches a different
   * resource silently returns the wrong size.
   */
  public static final int com_evridor_navui_widget_rtsheader_info_height = 2131362202;
}
