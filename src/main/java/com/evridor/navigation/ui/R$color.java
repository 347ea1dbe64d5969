/*
 * Assigns each named color an int identifier, held as a compile-time constant. The fields are
 * ordered by name, and their values rise by one from 0x7f0d0016 to 0x7f0d003b. That gives 38
 * identifiers for 38 fields, so each id is unique and the sequence has no gaps.
 */
package com.evridor.navigation.ui;

public final class R$color {
    /**
     * Each field is a static final int with a constant initializer, so Java copies its value into
     * any class that reads it; a changed id takes effect there only after that class is
     * recompiled.
     */
    public static final int com_evridor_navui_actionbar_button_bg_pressed = 0x7f0d0016;
    public static final int com_evridor_navui_button_bg_gray_pressed = 0x7f0d0017;
    public static final int com_evridor_navui_button_bg_pressed = 0x7f0d0018;
    public static final int com_evridor_navui_divider = 0x7f0d0019;
    public static final int com_evridor_navui_divider_1 = 0x7f0d001a;
    public static final int com_evridor_navui_divider_unselected = 0x7f0d001b;
    public static final int com_evridor_navui_fontcolor_additioninfo_text_color = 0x7f0d001c;
    public static final int com_evridor_navui_fontcolor_black = 0x7f0d001d;
    public static final int com_evridor_navui_fontcolor_disabled = 0x7f0d001e;
    public static final int com_evridor_navui_fontcolor_footer = 0x7f0d001f;
    public static final int com_evridor_navui_fontcolor_link_pressed = 0x7f0d0020;
    public static final int com_evridor_navui_fontcolor_links = 0x7f0d0021;
    public static final int com_evridor_navui_fontcolor_list_traffic = 0x7f0d0022;
    public static final int com_evridor_navui_fontcolor_look_ahead = 0x7f0d0023;
    public static final int com_evridor_navui_fontcolor_main = 0x7f0d0024;
    /**
     * Numbered variants such as main and main_1 are distinct colors with distinct ids, 0x7f0d0024
     * and 0x7f0d0025, not aliases of one another.
     */
    public static final int com_evridor_navui_fontcolor_main_1 = 0x7f0d0025;
    public static final int com_evridor_navui_fontcolor_maneuver_background = 0x7f0d0026;
    public static final int com_evridor_navui_fontcolor_nextmaneuver_stackturn = 0x7f0d0027;
    public static final int com_evridor_navui_fontcolor_secondary = 0x7f0d0028;
    public static final int com_evridor_navui_fontcolor_secondary_1 = 0x7f0d0029;
    public static final int com_evridor_navui_fontcolor_secondary_2 = 0x7f0d002a;
    public static final int com_evridor_navui_fontcolor_secondary_3 = 0x7f0d002b;
    public static final int com_evridor_navui_fontcolor_speed_board = 0x7f0d002c;
    public static final int com_evridor_navui_fontcolor_white = 0x7f0d002d;
    public static final int com_evridor_navui_footer_bg = 0x7f0d002e;
    public static final int com_evridor_navui_footer_keyline = 0x7f0d002f;
    public static final int com_evridor_navui_go_color = 0x7f0d0030;
    public static final int com_evridor_navui_maneuver_nextturn = 0x7f0d0031;
    public static final int com_evridor_navui_navfooter_color = 0x7f0d0032;
    public static final int com_evridor_navui_rtsbubble_text_color = 0x7f0d0033;
    public static final int com_evridor_navui_rtsbubble_text_selected_color = 0x7f0d0034;
    public static final int com_evridor_navui_rtsheader_table_item_selected = 0x7f0d0035;
    public static final int com_evridor_navui_rtsheader_table_item_unselected = 0x7f0d0036;
    public static final int com_evridor_navui_traffic_list_color = 0x7f0d0037;
    public static final int com_evridor_navui_widget_maneuver_origin = 0x7f0d0038;
    public static final int com_evridor_navui_widget_navfooter_arriving_text_color = 0x7f0d0039;
    /**
     * The navuii prefix sorts after navui_ because i follows the underscore in character order.
     * That is why these two entries come last and hold the highest values, 0x7f0d003a and
     * 0x7f0d003b.
     */
    public static final int com_evridor_navuii_widget_maneuver_destination = 0x7f0d003a;
    public static final int com_evridor_navuii_widget_maneuver_list_destination_fontcolor = 0x7f0d003b;
}
