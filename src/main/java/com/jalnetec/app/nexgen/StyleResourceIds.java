/*
 * Maps each style name to a fixed int identifier, so other code can name a style by field instead
 * of by a bare number. It has no methods, no mutable state and no order of calls to keep. Taken
 * together, the 517 values fill every integer from 2131427328 to 2131427844 exactly once, so no
 * two names share an id and any id in that range belongs to exactly one name. Names fall into
 * prefix families such as com_evridor_navui_, com_evridor_billing_ and ltk_suk_, plus a few
 * unprefixed ones. Numbered, base or land variants of a name are separate constants with their own
 * values.
 */
package com.jalnetec.app.nexgen;

/**
 * Each field is public static final with a literal initializer, so it is a compile-time constant:
 * the compiler copies the number into every class that reads it. A changed value therefore reaches
 * such a class only when that class is recompiled too. The same property lets these names serve as
 * switch case labels, and no two of them can clash there because no two fields share a value. The
 * class is final and cannot be subclassed.
 */
public final class StyleResourceIds {
    /**
     * Fields are declared in name order, with capitalized names first, not in value order. The
     * first 19 ids, 2131427328 to 2131427346, are spread over scattered names. Examples are
     * ActivityAnimation here at 2131427346, AppBaseTheme at 2131427342 and
     * com_evridor_navui_rtsheader_roadinfo_container_style at 2131427328. Code that needs
     * the fields sorted by id must sort by value, not by their position in this file.
     */
    public static final int ActivityAnimation = 2131427346;
    /**
     * AppBaseTheme (2131427342) and ltk_suk_AppBaseTheme (2131427567) differ only in prefix but
     * hold different ids, as do AppTheme (2131427347) and ltk_suk_AppTheme (2131427568). Writing
     * one in place of the other compiles without complaint and simply yields the other number.
     */
    public static final int AppBaseTheme = 2131427342;
    /**
     * From here on, the fields that are not among the 19 low ids form one run in file order, each
     * exactly one above the previous. AppTheme is 2131427347, LabelStyle17 is 2131427348, and so
     * on up to tutorial_header_style at 2131427844. A value can therefore be checked by counting
     * run fields from a known neighbour, skipping any low-id field in between.
     */
    public static final int AppTheme = 2131427347;
    public static final int LabelStyle17 = 2131427348;
    /**
     * PreferenceTitle (2131427349) is a separate constant from preference_title_text_style
     * (2131427833) further down. The capitalized name sorts near the top of the file and the
     * lower-case one near the end, so the two are far apart in value despite the similar wording.
     */
    public static final int PreferenceTitle = 2131427349;
    /**
     * This unprefixed name holds 2131427350, whereas ltk_suk_add_interest_suggestion_box_text
     * holds 2131427581. The prefix is part of the identifier, so the two are unrelated numbers.
     */
    public static final int add_interest_suggestion_box_text = 2131427350;
    /**
     * The nine com_evridor_billing_ fields run without a gap from 2131427351 to 2131427359.
     * com_evridor_billing_apptheme is not AppTheme: it is lower-case, carries the prefix and holds
     * its own id.
     */
    public static final int com_evridor_billing_apptheme = 2131427351;
    public static final int com_evridor_billing_feature_gallery_caption_style = 2131427352;
    public static final int com_evridor_billing_feature_gallery_header_style = 2131427353;
    public static final int com_evridor_billing_feature_gallery_style = 2131427354;
    public static final int com_evridor_billing_purchase_offer_caption_style = 2131427355;
    public static final int com_evridor_billing_purchase_offer_header_style = 2131427356;
    public static final int com_evridor_billing_purchase_offer_thumbnail = 2131427357;
    public static final int com_evridor_billing_screen_header_title_style = 2131427358;
    public static final int com_evridor_billing_text_style = 2131427359;
    /**
     * The counter style holds 2131427360 and is followed by the three notification fields, which
     * hold the low ids 2131427343 to 2131427345. The run resumes at com_evridor_navui_alert_style
     * with 2131427361, so reading down the file the numbers step back 17 and then continue.
     */
    public static final int com_evridor_evridor_counter_text_style = 2131427360;
    public static final int com_evridor_evridor_notification_text = 2131427343;
    public static final int com_evridor_evridor_notification_time = 2131427344;
    public static final int com_evridor_evridor_notification_title = 2131427345;
    public static final int com_evridor_navui_alert_style = 2131427361;
    /**
     * The plain name holds the low id 2131427331, and its _base partner on the next line holds
     * 2131427362, so a base name is never an alias of its plain name. The same split holds for
     * destination_header_routename_style (2131427332 versus 2131427381). It also holds for the
     * nextmaneuver firstname (2131427333 versus 2131427482), layout (2131427334 versus 2131427485)
     * and secondname (2131427336 versus 2131427496) pairs.
     */
    public static final int com_evridor_navui_arrivalheader_destination_address_style = 2131427331;
    public static final int com_evridor_navui_arrivalheader_destination_address_style_base = 2131427362;
    public static final int com_evridor_navui_arrivalheader_destination_name_style = 2131427363;
    public static final int com_evridor_navui_arrivalheader_layout_style = 2131427364;
    /**
     * The _1, _2 and _3 layout variants hold 2131427365, 2131427366 and 2131427367, directly after
     * the unnumbered name at 2131427364. Here the suffix number happens to match the offset from
     * the plain name, but not in general: com_evridor_navui_nextmaneuver_secondname_style is
     * 2131427336 while its _1 is 2131427495.
     */
    public static final int com_evridor_navui_arrivalheader_layout_style_1 = 2131427365;
    public static final int com_evridor_navui_arrivalheader_layout_style_2 = 2131427366;
    public static final int com_evridor_navui_arrivalheader_layout_style_3 = 2131427367;
    public static final int com_evridor_navui_arrivalheader_style = 2131427368;
    public static final int com_evridor_navui_arrivalheader_style_1 = 2131427369;
    /**
     * arrivalheader_style_base (2131427370) has its own numbered variant, _base_1 (2131427371), so
     * base and number suffixes can combine. In this file the order is always base first, then
     * number.
     */
    public static final int com_evridor_navui_arrivalheader_style_base = 2131427370;
    public static final int com_evridor_navui_arrivalheader_style_base_1 = 2131427371;
    /**
     * current_heading_style (2131427372) and currentheading_divider_style (2131427373) differ in
     * whether an underscore splits the words. An underscore sorts before a letter, which is why
     * the underscored name comes first and gets the lower id.
     */
    public static final int com_evridor_navui_current_heading_style = 2131427372;
    public static final int com_evridor_navui_currentheading_divider_style = 2131427373;
    public static final int com_evridor_navui_currentroad_name_style = 2131427374;
    public static final int com_evridor_navui_currentroad_style = 2131427375;
    public static final int com_evridor_navui_currentroad_style_base = 2131427376;
    public static final int com_evridor_navui_currentspeed_style = 2131427377;
    public static final int com_evridor_navui_currentspeed_text_style = 2131427378;
    public static final int com_evridor_navui_currentspeed_unit_style = 2131427379;
    public static final int com_evridor_navui_destination_header_name_style = 2131427380;
    public static final int com_evridor_navui_destination_header_routename_style = 2131427332;
    public static final int com_evridor_navui_destination_header_routename_style_base = 2131427381;
    public static final int com_evridor_navui_detour_retry_text_style = 2131427382;
    public static final int com_evridor_navui_error_handle_text_style = 2131427383;
    /**
     * Both nodrawer variants (2131427384 and 2131427385) come before the plain footer_bar_style
     * (2131427386) purely by name order. After the shared footer_bar_ prefix, n sorts before s.
     */
    public static final int com_evridor_navui_footer_bar_nodrawer_style = 2131427384;
    public static final int com_evridor_navui_footer_bar_nodrawer_style_1 = 2131427385;
    public static final int com_evridor_navui_footer_bar_style = 2131427386;
    public static final int com_evridor_navui_footer_bar_style_1 = 2131427387;
    public static final int com_evridor_navui_footer_font_style = 2131427388;
    public static final int com_evridor_navui_footer_font_style_1 = 2131427389;
    public static final int com_evridor_navui_footer_image_leftbutton_style = 2131427390;
    /**
     * Suffix spelling varies: some names end in "_1" and others in a bare "1", as in this one next
     * to com_evridor_navui_footer_font_style_1. Either form must be used exactly as
     * declared.
     */
    public static final int com_evridor_navui_footer_image_leftbutton_style1 = 2131427391;
    public static final int com_evridor_navui_footer_image_rightbutton_style = 2131427392;
    public static final int com_evridor_navui_footer_image_rightbutton_style1 = 2131427393;
    public static final int com_evridor_navui_laneguidance_bottom_view_style = 2131427394;
    public static final int com_evridor_navui_laneguidance_style = 2131427395;
    public static final int com_evridor_navui_laneguidance_style_base = 2131427396;
    public static final int com_evridor_navui_laneguidance_subview_style = 2131427397;
    public static final int com_evridor_navui_laneguidance_top_view_style = 2131427398;
    /**
     * This family numbers its variants from _0 (2131427399) to _1 (2131427400) and has no
     * unnumbered name. Other families instead pair a plain name with _1 and up.
     */
    public static final int com_evridor_navui_laneguidance_turnview_container_style_0 = 2131427399;
    public static final int com_evridor_navui_laneguidance_turnview_container_style_1 = 2131427400;
    public static final int com_evridor_navui_loading_footer_style = 2131427401;
    public static final int com_evridor_navui_loading_footer_style1 = 2131427402;
    public static final int com_evridor_navui_maneuver_list_footer_layout_style = 2131427403;
    public static final int com_evridor_navui_maneuver_list_header_additionalinfo_text_style = 2131427404;
    public static final int com_evridor_navui_maneuver_list_header_layout_style = 2131427405;
    public static final int com_evridor_navui_maneuver_list_header_layout_style_1 = 2131427406;
    public static final int com_evridor_navui_maneuver_list_header_roadname_style = 2131427407;
    public static final int com_evridor_navui_maneuver_list_header_roadname_style_1 = 2131427408;
    public static final int com_evridor_navui_maneuver_list_header_text_style = 2131427409;
    public static final int com_evridor_navui_maneuver_list_header_text_style_1 = 2131427410;
    public static final int com_evridor_navui_maneuver_list_item_container_style = 2131427411;
    /**
     * Only _1 and _3 variants follow this plain name, with no _2. The distance, info_layout,
     * layout and secondname item families below share this gap, so a _2 name for any of them is
     * not declared and will not compile.
     */
    public static final int com_evridor_navui_maneuver_list_item_destination_secondname_style = 2131427412;
    public static final int com_evridor_navui_maneuver_list_item_destination_secondname_style_1 = 2131427413;
    public static final int com_evridor_navui_maneuver_list_item_destination_secondname_style_3 = 2131427414;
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
    /**
     * maneuver_list_style has _1 and _2 variants at 2131427445 and 2131427446, while several
     * maneuver_list_item families above use _1 and _3. Which numbers exist varies from name to
     * name and has to be checked here.
     */
    public static final int com_evridor_navui_maneuver_list_style = 2131427444;
    public static final int com_evridor_navui_maneuver_list_style_1 = 2131427445;
    public static final int com_evridor_navui_maneuver_list_style_2 = 2131427446;
    public static final int com_evridor_navui_maneuver_list_traffic_item_style = 2131427447;
    public static final int com_evridor_navui_maneuver_list_traffic_layout_info_style = 2131427448;
    public static final int com_evridor_navui_menu_item_style = 2131427449;
    public static final int com_evridor_navui_menu_item_style_1 = 2131427450;
    public static final int com_evridor_navui_menu_style = 2131427451;
    public static final int com_evridor_navui_menu_style_1 = 2131427452;
    /**
     * Most minimap entries come in pairs of a name and its _image_ counterpart, for example
     * locateme at 2131427453 and 2131427454 and nav at 2131427455 and 2131427456. The _image_
     * member sorts first because image_ precedes style by character order. nav_traffic and the
     * plain minimap_style have no image partner.
     */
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
    public static final int com_evridor_navui_navfooter_arriving_style = 2131427468;
    public static final int com_evridor_navui_navfooter_container_style = 2131427469;
    /**
     * The container style has only a bare 2 variant at 2131427470, with no container_style1 or _1.
     * The plain name holds 2131427469.
     */
    public static final int com_evridor_navui_navfooter_container_style2 = 2131427470;
    public static final int com_evridor_navui_navfooter_distance_style = 2131427471;
    public static final int com_evridor_navui_navfooter_distance_style_1 = 2131427472;
    public static final int com_evridor_navui_navfooter_time_style = 2131427473;
    public static final int com_evridor_navui_navfooter_time_style_1 = 2131427474;
    public static final int com_evridor_navui_nextmaneuver_audio_toggle_style = 2131427475;
    public static final int com_evridor_navui_nextmaneuver_audio_toggle_style_1 = 2131427476;
    public static final int com_evridor_navui_nextmaneuver_exit_layout_style = 2131427477;
    public static final int com_evridor_navui_nextmaneuver_exit_num_style = 2131427478;
    public static final int com_evridor_navui_nextmaneuver_exit_style = 2131427479;
    /**
     * Portrait and "land" names with the same base are different constants.
     * com_evridor_navui_nextmaneuver_firstname_land_style_1 is 2131427480, while
     * com_evridor_navui_nextmaneuver_firstname_style_1 is 2131427481.
     */
    public static final int com_evridor_navui_nextmaneuver_firstname_land_style_1 = 2131427480;
    public static final int com_evridor_navui_nextmaneuver_firstname_style = 2131427333;
    public static final int com_evridor_navui_nextmaneuver_firstname_style_1 = 2131427481;
    public static final int com_evridor_navui_nextmaneuver_firstname_style_base = 2131427482;
    public static final int com_evridor_navui_nextmaneuver_firstname_style_base_1 = 2131427483;
    public static final int com_evridor_navui_nextmaneuver_layout_style = 2131427334;
    public static final int com_evridor_navui_nextmaneuver_layout_style_1 = 2131427484;
    public static final int com_evridor_navui_nextmaneuver_layout_style_base = 2131427485;
    public static final int com_evridor_navui_nextmaneuver_layout_style_base_1 = 2131427486;
    /**
     * The plain nextturn_distance_style holds the low id 2131427335 and its _1 holds the run id
     * 2131427487. These two sit 152 apart even though they are neighbours in the file.
     */
    public static final int com_evridor_navui_nextmaneuver_nextturn_distance_style = 2131427335;
    public static final int com_evridor_navui_nextmaneuver_nextturn_distance_style_1 = 2131427487;
    public static final int com_evridor_navui_nextmaneuver_nextturn_layout_land_style_1 = 2131427488;
    public static final int com_evridor_navui_nextmaneuver_nextturn_layout_style = 2131427489;
    public static final int com_evridor_navui_nextmaneuver_nextturn_layout_style_1 = 2131427490;
    /**
     * Road name styles exist as land _1 and _2 (2131427491, 2131427492) but only as a non-land _1
     * (2131427493), and no unnumbered nextmaneuver_roadname_style is declared. The land names come
     * first because land_ sorts before style_ by character order.
     */
    public static final int com_evridor_navui_nextmaneuver_roadname_land_style_1 = 2131427491;
    public static final int com_evridor_navui_nextmaneuver_roadname_land_style_2 = 2131427492;
    public static final int com_evridor_navui_nextmaneuver_roadname_style_1 = 2131427493;
    public static final int com_evridor_navui_nextmaneuver_secondname_land_style_1 = 2131427494;
    public static final int com_evridor_navui_nextmaneuver_secondname_style = 2131427336;
    public static final int com_evridor_navui_nextmaneuver_secondname_style_1 = 2131427495;
    public static final int com_evridor_navui_nextmaneuver_secondname_style_base = 2131427496;
    public static final int com_evridor_navui_nextmaneuver_secondname_style_base_1 = 2131427497;
    public static final int com_evridor_navui_nextmaneuver_stackturn_layout_style = 2131427498;
    public static final int com_evridor_navui_nextmaneuver_stackturn_then_style = 2131427499;
    /**
     * nextmaneuver_style has plain (2131427500), _1 (2131427501) and _base (2131427502) forms but
     * no _base_1. The firstname, layout and secondname names above have both a _base and a
     * _base_1.
     */
    public static final int com_evridor_navui_nextmaneuver_style = 2131427500;
    public static final int com_evridor_navui_nextmaneuver_style_1 = 2131427501;
    public static final int com_evridor_navui_nextmaneuver_style_base = 2131427502;
    /**
     * nogps_style (2131427503) is separate from com_evridor_navui_widget_nogps_text_style
     * (2131427557). Likewise pedrecalc_style and speedlimits_style are separate from their widget_
     * forms, because the widget_ names sort near the end of the navui block and take later ids.
     */
    public static final int com_evridor_navui_nogps_style = 2131427503;
    public static final int com_evridor_navui_offroute_header_layout_style = 2131427504;
    public static final int com_evridor_navui_pedrecalc_style = 2131427505;
    public static final int com_evridor_navui_pedrecalc_text_container_style = 2131427506;
    public static final int com_evridor_navui_progressbar_style = 2131427507;
    public static final int com_evridor_navui_progressbar_style1 = 2131427508;
    public static final int com_evridor_navui_recalc_on_call_style = 2131427509;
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
    public static final int com_evridor_navui_rtsheader_additioninfo_text_style = 2131427524;
    public static final int com_evridor_navui_rtsheader_image_button_right_style = 2131427525;
    public static final int com_evridor_navui_rtsheader_image_button_style = 2131427526;
    /**
     * Seven rtsheader names hold low ids: item_container 2131427337, roadinfo_container
     * 2131427328, roadname_container 2131427338, routeinfo_distance 2131427329, routeinfo_divider
     * 2131427339, routeinfo_style 2131427330 and traffic_indicator 2131427340. The other rtsheader
     * names continue the run, so within this block the values jump back and forth and cannot be
     * found by counting from a neighbour.
     */
    public static final int com_evridor_navui_rtsheader_item_container_style = 2131427337;
    /**
     * At 2131427328 this holds the smallest value in the class, even though it appears far down
     * the file.
     */
    public static final int com_evridor_navui_rtsheader_roadinfo_container_style = 2131427328;
    public static final int com_evridor_navui_rtsheader_roadname_container_style = 2131427338;
    public static final int com_evridor_navui_rtsheader_roadname_style = 2131427527;
    public static final int com_evridor_navui_rtsheader_routeinfo_distance_style = 2131427329;
    public static final int com_evridor_navui_rtsheader_routeinfo_divider_style = 2131427339;
    public static final int com_evridor_navui_rtsheader_routeinfo_eta_style = 2131427528;
    public static final int com_evridor_navui_rtsheader_routeinfo_eta_time_style = 2131427529;
    public static final int com_evridor_navui_rtsheader_routeinfo_style = 2131427330;
    public static final int com_evridor_navui_rtsheader_traffic_indicator_style = 2131427340;
    public static final int com_evridor_navui_sar_style = 2131427530;
    public static final int com_evridor_navui_speedlimits_style = 2131427531;
    public static final int com_evridor_navui_stackedmaneuver_style = 2131427532;
    public static final int com_evridor_navui_tooltips_style = 2131427533;
    /**
     * Every tovheader variant uses a bare 1 suffix, including style_base1 at 2131427546, where
     * other families write _base_1. The thirteen tovheader names hold the unbroken range
     * 2131427534 to 2131427546.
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
    public static final int com_evridor_navui_uncertainmapheader_headtoward_style = 2131427547;
    public static final int com_evridor_navui_uncertainmapheader_layout_style = 2131427548;
    public static final int com_evridor_navui_uncertainmapheader_layout_style_1 = 2131427549;
    public static final int com_evridor_navui_uncertainmapheader_majorroad_name_style = 2131427550;
    public static final int com_evridor_navui_uncertainmapheader_style = 2131427551;
    public static final int com_evridor_navui_uncertainmapheader_style_base = 2131427552;
    public static final int com_evridor_navui_widget_alert_text_style = 2131427553;
    /**
     * These widget road name styles exist only as _1, _2 and _3 (2131427554 to 2131427556); there
     * is no unnumbered name for them.
     */
    public static final int com_evridor_navui_widget_maneuver_list_roadname_style_1 = 2131427554;
    public static final int com_evridor_navui_widget_maneuver_list_roadname_style_2 = 2131427555;
    public static final int com_evridor_navui_widget_maneuver_list_roadname_style_3 = 2131427556;
    public static final int com_evridor_navui_widget_nogps_text_style = 2131427557;
    public static final int com_evridor_navui_widget_pedrecalc_text_line1_style = 2131427558;
    public static final int com_evridor_navui_widget_pedrecalc_text_line2_style = 2131427559;
    public static final int com_evridor_navui_widget_speedlimits_image_style = 2131427560;
    public static final int com_evridor_navui_widget_waiting_to_update_style = 2131427561;
    public static final int com_evridor_share_list_text_style = 2131427562;
    public static final int left_list_item_style = 2131427563;
    public static final int left_menu_item_text_style = 2131427564;
    public static final int list_popup_item_summary_text_style = 2131427565;
    public static final int list_popup_item_title_text_style = 2131427566;
    /**
     * The ltk_suk_ block runs from ltk_suk_AppBaseTheme at 2131427567 to ltk_suk_traffic_time at
     * 2131427830. Of its 265 fields, all but ltk_suk_card_RatingBar lie in that contiguous range
     * of 264 values.
     */
    public static final int ltk_suk_AppBaseTheme = 2131427567;
    public static final int ltk_suk_AppTheme = 2131427568;
    /**
     * Three distinct rating bar constants exist under this prefix: ltk_suk_RatingBar (2131427569),
     * ltk_suk_card_RatingBar (2131427341) and ltk_suk_star_RatingBar (2131427820). The lower-case
     * bubble_ratingbar, card_listitem_ratingbar and search list ratingbar fields are further
     * separate names, since Java identifiers are case-sensitive.
     */
    public static final int ltk_suk_RatingBar = 2131427569;
    public static final int ltk_suk_TransparentBackground = 2131427570;
    public static final int ltk_suk_add_favorite = 2131427571;
    public static final int ltk_suk_add_favorite_button = 2131427572;
    public static final int ltk_suk_add_favorite_edit_text = 2131427573;
    public static final int ltk_suk_add_favorite_location = 2131427574;
    public static final int ltk_suk_add_favorite_name = 2131427575;
    public static final int ltk_suk_add_favorite_ssb_text = 2131427576;
    public static final int ltk_suk_add_favorite_title = 2131427577;
    /**
     * The capital E puts this name before add_interest_brands_text, because upper-case letters
     * sort ahead of every lower-case one. That is why ExpandableColumnLayout holds 2131427578 and
     * brands holds 2131427579.
     */
    public static final int ltk_suk_add_interest_ExpandableColumnLayout = 2131427578;
    public static final int ltk_suk_add_interest_brands_text = 2131427579;
    public static final int ltk_suk_add_interest_suggestion_box = 2131427580;
    public static final int ltk_suk_add_interest_suggestion_box_text = 2131427581;
    public static final int ltk_suk_add_interest_text = 2131427582;
    public static final int ltk_suk_add_interest_view_bg = 2131427583;
    public static final int ltk_suk_add_interest_weight = 2131427584;
    public static final int ltk_suk_add_place_item_location = 2131427585;
    public static final int ltk_suk_add_place_item_name = 2131427586;
    public static final int ltk_suk_add_place_recents_title = 2131427587;
    public static final int ltk_suk_add_place_selector_header = 2131427588;
    public static final int ltk_suk_add_place_suggestionbox = 2131427589;
    public static final int ltk_suk_add_place_title = 2131427590;
    /**
     * The addinterest_ names follow every add_ name, since underscore sorts before the letter i.
     * The last add_ name, add_place_title, is 2131427590, so this one holds 2131427591.
     */
    public static final int ltk_suk_addinterest_category_expander = 2131427591;
    public static final int ltk_suk_addinterest_category_item = 2131427592;
    public static final int ltk_suk_addinterest_collapse = 2131427593;
    public static final int ltk_suk_addinterest_expand = 2131427594;
    public static final int ltk_suk_bubble_address = 2131427595;
    public static final int ltk_suk_bubble_bookmark = 2131427596;
    public static final int ltk_suk_bubble_distance = 2131427597;
    public static final int ltk_suk_bubble_gas_cheapest = 2131427598;
    public static final int ltk_suk_bubble_gas_price = 2131427599;
    public static final int ltk_suk_bubble_ratingbar = 2131427600;
    public static final int ltk_suk_bubble_reviews_comp_text = 2131427601;
    public static final int ltk_suk_bubble_title = 2131427602;
    public static final int ltk_suk_bubble_view = 2131427603;
    /**
     * Three GrayDividerImageView names exist, under card_, card_detail_fragment_ and
     * card_infos_list_desc_, holding 2131427604, 2131427617 and 2131427636. Each is its own
     * constant.
     */
    public static final int ltk_suk_card_GrayDividerImageView = 2131427604;
    /**
     * Although it sits between 2131427604 and 2131427605 in the file, this name holds the low id
     * 2131427341, the only ltk_suk_ field outside the block's range. The capitalized card_ names
     * sort before the lower-case ones, which is why card_action_module_dislike follows only at
     * 2131427606.
     */
    public static final int ltk_suk_card_RatingBar = 2131427341;
    public static final int ltk_suk_card_ScaleImageView = 2131427605;
    public static final int ltk_suk_card_action_module_dislike = 2131427606;
    public static final int ltk_suk_card_action_module_like = 2131427607;
    public static final int ltk_suk_card_all_photo_text = 2131427608;
    public static final int ltk_suk_card_bookmark = 2131427609;
    public static final int ltk_suk_card_comment_content = 2131427610;
    public static final int ltk_suk_card_comment_item = 2131427611;
    public static final int ltk_suk_card_comment_username = 2131427612;
    public static final int ltk_suk_card_container = 2131427613;
    public static final int ltk_suk_card_deal_expand = 2131427614;
    public static final int ltk_suk_card_deal_text = 2131427615;
    public static final int ltk_suk_card_detail_container = 2131427616;
    public static final int ltk_suk_card_detail_fragment_GrayDividerImageView = 2131427617;
    public static final int ltk_suk_card_detail_fragment_customGridView = 2131427618;
    public static final int ltk_suk_card_detail_fragment_subtitle = 2131427619;
    public static final int ltk_suk_card_detail_more = 2131427620;
    public static final int ltk_suk_card_extended_info_module = 2131427621;
    public static final int ltk_suk_card_extended_info_module_expand = 2131427622;
    public static final int ltk_suk_card_extended_info_module_expand_text = 2131427623;
    public static final int ltk_suk_card_extended_info_module_girdview = 2131427624;
    public static final int ltk_suk_card_gas_module_divider_gray = 2131427625;
    public static final int ltk_suk_card_gas_module_gridview = 2131427626;
    public static final int ltk_suk_card_gas_module_margin = 2131427627;
    public static final int ltk_suk_card_gas_price = 2131427628;
    public static final int ltk_suk_card_gas_type = 2131427629;
    public static final int ltk_suk_card_gas_weight = 2131427630;
    public static final int ltk_suk_card_header = 2131427631;
    public static final int ltk_suk_card_header_bookmark = 2131427632;
    public static final int ltk_suk_card_header_category = 2131427633;
    public static final int ltk_suk_card_header_image = 2131427634;
    public static final int ltk_suk_card_infos_list_desc = 2131427635;
    public static final int ltk_suk_card_infos_list_desc_GrayDividerImageView = 2131427636;
    public static final int ltk_suk_card_infos_list_distance = 2131427637;
    public static final int ltk_suk_card_infos_list_name = 2131427638;
    public static final int ltk_suk_card_like = 2131427639;
    public static final int ltk_suk_card_listitem = 2131427640;
    public static final int ltk_suk_card_listitem_ImageView = 2131427641;
    public static final int ltk_suk_card_listitem_address = 2131427642;
    public static final int ltk_suk_card_listitem_bookmark = 2131427643;
    public static final int ltk_suk_card_listitem_category = 2131427644;
    public static final int ltk_suk_card_listitem_container = 2131427645;
    public static final int ltk_suk_card_listitem_distance_txt = 2131427646;
    public static final int ltk_suk_card_listitem_image_container = 2131427647;
    public static final int ltk_suk_card_listitem_main_info_container = 2131427648;
    public static final int ltk_suk_card_listitem_name = 2131427649;
    public static final int ltk_suk_card_listitem_ratingbar = 2131427650;
    public static final int ltk_suk_card_listitem_reviews_comp_text = 2131427651;
    public static final int ltk_suk_card_location_item_det_title = 2131427652;
    public static final int ltk_suk_card_location_item_det_value = 2131427653;
    public static final int ltk_suk_card_news_list = 2131427654;
    public static final int ltk_suk_card_photo_text = 2131427655;
    public static final int ltk_suk_card_review_module_ratingbar = 2131427656;
    public static final int ltk_suk_card_transparent_black = 2131427657;
    public static final int ltk_suk_card_user_icon = 2131427658;
    public static final int ltk_suk_detail_header_text1 = 2131427659;
    public static final int ltk_suk_detail_header_text2 = 2131427660;
    public static final int ltk_suk_detail_header_text3 = 2131427661;
    public static final int ltk_suk_detail_header_title = 2131427662;
    public static final int ltk_suk_detail_header_txt_container = 2131427663;
    public static final int ltk_suk_divider_gray = 2131427664;
    /**
     * A name sorts directly after any name it extends, so divider_gray_margin_15dp (2131427665)
     * follows divider_gray (2131427664). It is a separate constant with its own value.
     */
    public static final int ltk_suk_divider_gray_margin_15dp = 2131427665;
    /**
     * The digit 2 sorts before underscore, so ltk_suk_earch_list_item2_bookmark (2131427666)
     * precedes ltk_suk_earch_list_item_bookmark (2131427667). For the same reason, the
     * search_list_item2 fields further down all come before the search_list_item_ fields.
     */
    public static final int ltk_suk_earch_list_item2_bookmark = 2131427666;
    public static final int ltk_suk_earch_list_item_bookmark = 2131427667;
    public static final int ltk_suk_expandeddetail_arrow_large = 2131427668;
    /**
     * With its capital S, Schedule holds 2131427669 and comes before event_desc at 2131427670,
     * because S sorts ahead of every lower-case letter.
     */
    public static final int ltk_suk_expandeddetail_event_Schedule = 2131427669;
    public static final int ltk_suk_expandeddetail_event_desc = 2131427670;
    public static final int ltk_suk_expandeddetail_event_description = 2131427671;
    public static final int ltk_suk_expandeddetail_event_down_arrow = 2131427672;
    public static final int ltk_suk_expandeddetail_event_item_bg = 2131427673;
    public static final int ltk_suk_expandeddetail_event_item_image = 2131427674;
    public static final int ltk_suk_expandeddetail_event_list_background = 2131427675;
    public static final int ltk_suk_expandeddetail_event_list_item_image = 2131427676;
    public static final int ltk_suk_expandeddetail_event_list_item_info = 2131427677;
    public static final int ltk_suk_expandeddetail_event_list_item_margin = 2131427678;
    /**
     * margin, margin_eight and marginleft hold 2131427678, 2131427679 and 2131427680 in that
     * order. A name comes before its extensions, and underscore comes before l.
     */
    public static final int ltk_suk_expandeddetail_event_list_item_margin_eight = 2131427679;
    public static final int ltk_suk_expandeddetail_event_list_item_marginleft = 2131427680;
    public static final int ltk_suk_expandeddetail_event_list_item_name = 2131427681;
    public static final int ltk_suk_expandeddetail_event_show_time = 2131427682;
    public static final int ltk_suk_expandeddetail_loction_item = 2131427683;
    public static final int ltk_suk_expandeddetail_movie_actor = 2131427684;
    public static final int ltk_suk_expandeddetail_movie_and_event = 2131427685;
    public static final int ltk_suk_expandeddetail_movie_desc = 2131427686;
    public static final int ltk_suk_expandeddetail_movie_detail_description = 2131427687;
    public static final int ltk_suk_expandeddetail_movie_director = 2131427688;
    public static final int ltk_suk_expandeddetail_movie_down_arrow = 2131427689;
    public static final int ltk_suk_expandeddetail_movie_item = 2131427690;
    public static final int ltk_suk_expandeddetail_movie_item_bg = 2131427691;
    public static final int ltk_suk_expandeddetail_movie_item_image = 2131427692;
    public static final int ltk_suk_expandeddetail_movie_list_background = 2131427693;
    public static final int ltk_suk_expandeddetail_movie_list_item_image = 2131427694;
    public static final int ltk_suk_expandeddetail_movie_list_item_margin = 2131427695;
    public static final int ltk_suk_expandeddetail_movie_list_item_marginleft = 2131427696;
    public static final int ltk_suk_expandeddetail_movie_list_item_margintop = 2131427697;
    public static final int ltk_suk_expandeddetail_movie_list_item_name = 2131427698;
    public static final int ltk_suk_expandeddetail_movie_list_item_showtime = 2131427699;
    public static final int ltk_suk_expandeddetail_movie_list_margin = 2131427700;
    public static final int ltk_suk_expandeddetail_movie_up_arrow = 2131427701;
    public static final int ltk_suk_expandeddetail_movies_and_events_launcher = 2131427702;
    public static final int ltk_suk_expandeddetail_movies_and_events_module = 2131427703;
    public static final int ltk_suk_expandeddetail_movies_and_events_name = 2131427704;
    public static final int ltk_suk_expandeddetail_movies_and_events_time = 2131427705;
    public static final int ltk_suk_expandeddetail_single_event_item_name = 2131427706;
    public static final int ltk_suk_expandeddetail_single_event_item_time = 2131427707;
    public static final int ltk_suk_expandeddetail_up_arrow = 2131427708;
    public static final int ltk_suk_explore_category_text = 2131427709;
    public static final int ltk_suk_explore_content = 2131427710;
    public static final int ltk_suk_explore_content2 = 2131427711;
    public static final int ltk_suk_explore_del_image = 2131427712;
    public static final int ltk_suk_explore_irremovable_image = 2131427713;
    public static final int ltk_suk_explore_item = 2131427714;
    public static final int ltk_suk_explore_quickadd = 2131427715;
    public static final int ltk_suk_explore_quickadd_category_container = 2131427716;
    public static final int ltk_suk_explore_quickadd_category_text = 2131427717;
    public static final int ltk_suk_explore_quickadd_custom = 2131427718;
    public static final int ltk_suk_explore_quickadd_header = 2131427719;
    public static final int ltk_suk_explore_quickadd_header_text = 2131427720;
    public static final int ltk_suk_explore_quickadd_search_box = 2131427721;
    public static final int ltk_suk_explore_quickadd_title = 2131427722;
    public static final int ltk_suk_fav_container = 2131427723;
    public static final int ltk_suk_fav_content = 2131427724;
    public static final int ltk_suk_fav_divider_gray = 2131427725;
    public static final int ltk_suk_fav_searchbox = 2131427726;
    public static final int ltk_suk_fav_superfav_address = 2131427727;
    public static final int ltk_suk_fav_superfav_btn_bookmark = 2131427728;
    public static final int ltk_suk_fav_superfav_delete_btn = 2131427729;
    public static final int ltk_suk_fav_superfav_item = 2131427730;
    public static final int ltk_suk_fav_superfav_routeinfo = 2131427731;
    public static final int ltk_suk_fav_superfav_text_container = 2131427732;
    public static final int ltk_suk_fav_superfav_title = 2131427733;
    public static final int ltk_suk_fav_title = 2131427734;
    public static final int ltk_suk_favorite_bookmark = 2131427735;
    public static final int ltk_suk_favorite_bookmark2 = 2131427736;
    public static final int ltk_suk_favorite_category = 2131427737;
    public static final int ltk_suk_favorite_edit_button_text = 2131427738;
    public static final int ltk_suk_favorite_edit_header = 2131427739;
    public static final int ltk_suk_favorite_edit_subname = 2131427740;
    public static final int ltk_suk_favorite_list_item = 2131427741;
    public static final int ltk_suk_favorite_list_item_padding = 2131427742;
    public static final int ltk_suk_favorite_listitem_address = 2131427743;
    public static final int ltk_suk_favorite_listitem_distance = 2131427744;
    public static final int ltk_suk_favorite_listitem_name = 2131427745;
    public static final int ltk_suk_favorite_pic = 2131427746;
    public static final int ltk_suk_gallery_content = 2131427747;
    public static final int ltk_suk_gallery_hearder = 2131427748;
    public static final int ltk_suk_gallery_title = 2131427749;
    public static final int ltk_suk_interest_selector_actionbar_popup_bg = 2131427750;
    public static final int ltk_suk_interest_selector_add_cagegory = 2131427751;
    public static final int ltk_suk_interest_selector_add_item = 2131427752;
    public static final int ltk_suk_interest_selector_all_category_button = 2131427753;
    public static final int ltk_suk_interest_selector_delete_menu = 2131427754;
    public static final int ltk_suk_interest_selector_slid_item_text = 2131427755;
    public static final int ltk_suk_interest_selector_sliding_menu_bg = 2131427756;
    public static final int ltk_suk_interest_selector_sliding_menu_item = 2131427757;
    public static final int ltk_suk_main_panel2_explore_grid = 2131427758;
    public static final int ltk_suk_main_panel2_header = 2131427759;
    public static final int ltk_suk_main_panel_edit_mode_header = 2131427760;
    public static final int ltk_suk_main_panel_header_tab = 2131427761;
    public static final int ltk_suk_main_panel_header_tab_text = 2131427762;
    public static final int ltk_suk_main_panel_view_header_btn = 2131427763;
    public static final int ltk_suk_main_panel_view_pager = 2131427764;
    public static final int ltk_suk_mainpanel_background = 2131427765;
    public static final int ltk_suk_mainpanel_title = 2131427766;
    public static final int ltk_suk_movie_theater_root_view = 2131427767;
    public static final int ltk_suk_movie_theater_view_header = 2131427768;
    public static final int ltk_suk_movie_theater_view_header_btn_indicator = 2131427769;
    public static final int ltk_suk_movie_theater_view_header_indicator = 2131427770;
    public static final int ltk_suk_movie_theater_view_movie_list_item_img = 2131427771;
    public static final int ltk_suk_movie_view_header_btn = 2131427772;
    public static final int ltk_suk_movie_view_header_btn_text = 2131427773;
    /**
     * Three favorite list item names are distinct: ltk_suk_normal_favorite_list_item2
     * (2131427774), ltk_suk_super_favorite_list_item2 (2131427826) and the unnumbered
     * ltk_suk_favorite_list_item (2131427741).
     */
    public static final int ltk_suk_normal_favorite_list_item2 = 2131427774;
    public static final int ltk_suk_recent_del_image = 2131427775;
    public static final int ltk_suk_recent_list_item = 2131427776;
    public static final int ltk_suk_recent_list_item2 = 2131427777;
    public static final int ltk_suk_recent_list_sub_item = 2131427778;
    public static final int ltk_suk_recent_list_sub_item2 = 2131427779;
    public static final int ltk_suk_recent_listitem_address = 2131427780;
    public static final int ltk_suk_recent_listitem_distance = 2131427781;
    public static final int ltk_suk_recent_listitem_name = 2131427782;
    public static final int ltk_suk_recent_togo_image = 2131427783;
    public static final int ltk_suk_recents_content = 2131427784;
    /**
     * This name ends in grey, while other divider names in the block, such as ltk_suk_divider_gray
     * and ltk_suk_fav_divider_gray, end in gray. The spelling is part of each identifier, so each
     * has to be written as declared.
     */
    public static final int ltk_suk_recents_divider_grey = 2131427785;
    public static final int ltk_suk_search_category_item_symbol = 2131427786;
    public static final int ltk_suk_search_category_list = 2131427787;
    public static final int ltk_suk_search_category_text = 2131427788;
    public static final int ltk_suk_search_header_suggestionbox = 2131427789;
    public static final int ltk_suk_search_list_container = 2131427790;
    public static final int ltk_suk_search_list_item = 2131427791;
    public static final int ltk_suk_search_list_item2 = 2131427792;
    public static final int ltk_suk_search_list_item2_address = 2131427793;
    public static final int ltk_suk_search_list_item2_category_image = 2131427794;
    public static final int ltk_suk_search_list_item2_cheapest_txt = 2131427795;
    public static final int ltk_suk_search_list_item2_container = 2131427796;
    public static final int ltk_suk_search_list_item2_distance_txt = 2131427797;
    public static final int ltk_suk_search_list_item2_ent_container = 2131427798;
    public static final int ltk_suk_search_list_item2_ent_image = 2131427799;
    public static final int ltk_suk_search_list_item2_ent_txt = 2131427800;
    public static final int ltk_suk_search_list_item2_gas_price_txt = 2131427801;
    public static final int ltk_suk_search_list_item2_image = 2131427802;
    public static final int ltk_suk_search_list_item2_name = 2131427803;
    public static final int ltk_suk_search_list_item2_ratingbar = 2131427804;
    public static final int ltk_suk_search_list_item2_reviews_comp_text = 2131427805;
    public static final int ltk_suk_search_list_item2_sponsored_txt = 2131427806;
    public static final int ltk_suk_search_list_item2_txt_info_container = 2131427807;
    public static final int ltk_suk_search_list_item_address = 2131427808;
    public static final int ltk_suk_search_list_item_category_image = 2131427809;
    public static final int ltk_suk_search_list_item_cheapest_txt = 2131427810;
    public static final int ltk_suk_search_list_item_container = 2131427811;
    public static final int ltk_suk_search_list_item_distance_txt = 2131427812;
    public static final int ltk_suk_search_list_item_gas_price_txt = 2131427813;
    public static final int ltk_suk_search_list_item_image = 2131427814;
    public static final int ltk_suk_search_list_item_name = 2131427815;
    public static final int ltk_suk_search_list_item_ratingbar = 2131427816;
    public static final int ltk_suk_search_list_item_reviews_comp_text = 2131427817;
    public static final int ltk_suk_search_list_item_sponsored_txt = 2131427818;
    public static final int ltk_suk_search_list_item_txt_info_container = 2131427819;
    public static final int ltk_suk_star_RatingBar = 2131427820;
    public static final int ltk_suk_suggestion_item = 2131427821;
    public static final int ltk_suk_suggestion_item_image = 2131427822;
    public static final int ltk_suk_suggestion_item_line1 = 2131427823;
    public static final int ltk_suk_suggestion_item_line2 = 2131427824;
    public static final int ltk_suk_suggestionbox_holo_light = 2131427825;
    public static final int ltk_suk_super_favorite_list_item2 = 2131427826;
    public static final int ltk_suk_traffic_description = 2131427827;
    public static final int ltk_suk_traffic_distance = 2131427828;
    public static final int ltk_suk_traffic_road = 2131427829;
    public static final int ltk_suk_traffic_time = 2131427830;
    /**
     * The three lower-case preference_ text styles hold 2131427831 to 2131427833. They are
     * separate from the capitalized PreferenceTitle (2131427349) near the top of the file.
     */
    public static final int preference_category_text_style = 2131427831;
    public static final int preference_summary_text_style = 2131427832;
    public static final int preference_title_text_style = 2131427833;
    public static final int resettips_button_style = 2131427834;
    public static final int route_options_category_text_style = 2131427835;
    public static final int route_options_mode_text_style = 2131427836;
    /**
     * screen_header_title_style (2131427837) and its _vz_red variant (2131427838) are distinct
     * constants. Neither equals com_evridor_billing_screen_header_title_style (2131427358).
     */
    public static final int screen_header_title_style = 2131427837;
    public static final int screen_header_title_style_vz_red = 2131427838;
    /**
     * The three splash_screen_ names occupy 2131427839 to 2131427841. Being unprefixed and
     * lower-case, they sort after every com_ and ltk_ name.
     */
    public static final int splash_screen_activity_style = 2131427839;
    public static final int splash_screen_condition_text_style = 2131427840;
    public static final int splash_screen_first_enter_button_style = 2131427841;
    public static final int tutorial_description_style = 2131427842;
    public static final int tutorial_header2_style = 2131427843;
    /**
     * This field ends the class with the largest value, 2131427844, and sits below
     * tutorial_header2_style because the digit 2 sorts before underscore. Among the run fields,
     * file position and value rise together, so the last field also holds the highest id.
     */
    public static final int tutorial_header_style = 2131427844;
}
