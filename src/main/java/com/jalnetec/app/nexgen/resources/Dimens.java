/*
 * Holds integer identifiers for dimension entries, one public static final int per name, with an
 * empty constructor as the only other member. Code elsewhere reads a field by name to get its
 * number; nothing in this class computes, checks or maps these values, so each number is exactly
 * its literal. Every field is a constant variable set from a literal, so javac copies the value
 * into each class that reads it, and a changed number reaches those classes only once they are
 * recompiled. Names are laid out in character-code order, which places uppercase letters ahead of
 * lowercase ones and '_' ahead of lowercase letters.
 */
package com.jalnetec.app.nexgen.resources;

/**
 * Because the class is final, it cannot be subclassed, so no subtype can add or hide entries.
 * Every member it declares besides the constructor is static, so callers reach each value as
 * Dimens.name without creating an instance.
 */
public final class Dimens
{

    /**
     * Each literal here begins with 0x7f, which keeps it below 0x80000000, so it stays a positive
     * int. A hex literal at or above that bound would be read by Java as a negative int. Because
     * these are compile-time constants, they are also legal as case labels in a switch on an int.
     */
    public static final int activity_horizontal_margin = 0x7f0a00e6;
    /**
     * The two activity_ entries show that names next to each other need not hold values next to
     * each other: 0x7f0a00e6 and 0x7f0a019b are 0xb5 (181) apart. Look a value up by its name;
     * never infer it from where the name sits.
     */
    public static final int activity_vertical_margin = 0x7f0a019b;
    /**
     * Java names are case-sensitive, and this is the only billing entry with a capital B. Code
     * written as com_evridor_billing_price_item_height will not compile against it.
     */
    public static final int com_evridor_Billing_price_item_height = 0x7f0a004b;
    /**
     * 'B' is character 66 and 'b' is 98, so in character-code order the capital-B entry sorts
     * ahead of every lowercase com_evridor_billing_ name. That is why it stands before this line
     * and not among the price entries further down.
     */
    public static final int com_evridor_billing_back_icon_margin_bottom = 0x7f0a004c;
    public static final int com_evridor_billing_back_icon_padding = 0x7f0a004d;
    /**
     * Values run in short consecutive stretches and then jump. back_icon_padding is 0x7f0a004d,
     * but back_icon_padding_left is 0x7f0a0070, a gap of 0x23 (35). The next free number therefore
     * cannot be read from a neighbouring line. Before a new entry takes a value, check that no
     * other field in this class already holds it.
     */
    public static final int com_evridor_billing_back_icon_padding_left = 0x7f0a0070;
    public static final int com_evridor_billing_content_margin = 0x7f0a0071;
    public static final int com_evridor_billing_content_margin_top = 0x7f0a0072;
    /**
     * content_margin and content_margin_top differ only by suffix and hold adjacent values,
     * 0x7f0a0071 and 0x7f0a0072. Yet divider_margin on this line drops back to 0x7f0a004e, which
     * continues the run that began with back_icon_margin_bottom at 0x7f0a004c.
     */
    public static final int com_evridor_billing_divider_margin = 0x7f0a004e;
    /**
     * This font_size_ entry and the three after it hold consecutive values, 0x7f0a019c through
     * 0x7f0a019f. The fontsize_ entry that follows them takes 0x7f0a01a0, which continues the same
     * run even though its name is spelled differently.
     */
    public static final int com_evridor_billing_font_size_content_fnt = 0x7f0a019c;
    public static final int com_evridor_billing_font_size_gallery_caption = 0x7f0a019d;
    public static final int com_evridor_billing_font_size_med_fnt_bold = 0x7f0a019e;
    public static final int com_evridor_billing_font_size_small_fnt = 0x7f0a019f;
    /**
     * Both the font_size_ and fontsize_ spellings occur in this group. Each must be written
     * exactly as declared, because a mismatch is a compile error, not a silent miss. fontsize_
     * sorts after every font_size_ name because '_' (95) comes before 's' (115).
     */
    public static final int com_evridor_billing_fontsize_screen_header_title_text = 0x7f0a01a0;
    public static final int com_evridor_billing_gallery_width = 0x7f0a004f;
    public static final int com_evridor_billing_go_btn_left_right_margin = 0x7f0a0073;
    public static final int com_evridor_billing_image_margin_top = 0x7f0a0050;
    public static final int com_evridor_billing_image_padding = 0x7f0a0051;
    public static final int com_evridor_billing_price_list_padding_left = 0x7f0a0074;
    public static final int com_evridor_billing_price_list_padding_top = 0x7f0a0075;
    public static final int com_evridor_billing_price_text_padding_right = 0x7f0a0076;
    public static final int com_evridor_billing_price_view_first_image_margin_top = 0x7f0a0077;
    public static final int com_evridor_billing_price_view_margin_top = 0x7f0a0078;
    public static final int com_evridor_billing_purchase_list_width = 0x7f0a0052;
    public static final int com_evridor_billing_purchase_view_page_margin = 0x7f0a0079;
    public static final int com_evridor_billing_purchase_view_page_thumb_margin = 0x7f0a007a;
    public static final int com_evridor_billing_screen_header_height = 0x7f0a007b;
    public static final int com_evridor_billing_scroll_view_margin_top = 0x7f0a0053;
    /**
     * The capital P is part of this identifier, and Java treats vpager as a different, undeclared
     * name. The same holds for other mixed-case names further down, such as marginLeft and
     * paddingTop.
     */
    public static final int com_evridor_billing_vPager_margin_top = 0x7f0a007c;
    /**
     * The com_evridor_navui_ entries form the largest block in this class and run down to
     * widget_routeoption_table_width. Within the block, names follow character-code order and
     * values do not, so numbers from many separate runs are interleaved.
     */
    public static final int com_evridor_navui_alert_height = 0x7f0a00e7;
    public static final int com_evridor_navui_alert_marginbottom = 0x7f0a00e8;
    public static final int com_evridor_navui_alert_padding = 0x7f0a00e9;
    public static final int com_evridor_navui_alert_width = 0x7f0a00ea;
    public static final int com_evridor_navui_arrivalheader_height = 0x7f0a0030;
    /**
     * The numbered suffixes make separate constants with their own values. The unsuffixed
     * arrivalheader_height holds 0x7f0a0030, while _1, _2 and _3 hold 0x7f0a00eb through
     * 0x7f0a00ed. No arithmetic ties a suffixed entry to its base name, and changing one leaves
     * the others as they are.
     */
    public static final int com_evridor_navui_arrivalheader_height_1 = 0x7f0a00eb;
    public static final int com_evridor_navui_arrivalheader_height_2 = 0x7f0a00ec;
    public static final int com_evridor_navui_arrivalheader_height_3 = 0x7f0a00ed;
    public static final int com_evridor_navui_arrivalheader_info_container_margin = 0x7f0a00ee;
    public static final int com_evridor_navui_arrivalheader_padding = 0x7f0a00ef;
    public static final int com_evridor_navui_arrivalheader_padding_1 = 0x7f0a00f0;
    public static final int com_evridor_navui_background_shadow_length = 0x7f0a00f1;
    /**
     * A _minus name is just another identifier with its own value: 0x7f0a00f2 here against
     * 0x7f0a00f1 for the entry above. Nothing in this class negates it or derives it from that
     * entry.
     */
    public static final int com_evridor_navui_background_shadow_length_minus = 0x7f0a00f2;
    public static final int com_evridor_navui_compass_padding = 0x7f0a00f3;
    public static final int com_evridor_navui_compass_position_marginright = 0x7f0a00f4;
    /**
     * compass_position_margintop holds 0x7f0a0031, far below the 0x7f0a00f3 to 0x7f0a00f6 run
     * around it. This is one of several navui entries drawn from the low 0x7f0a0030 to 0x7f0a004a
     * range.
     */
    public static final int com_evridor_navui_compass_position_margintop = 0x7f0a0031;
    public static final int com_evridor_navui_compass_size_height = 0x7f0a00f5;
    public static final int com_evridor_navui_compass_size_width = 0x7f0a00f6;
    public static final int com_evridor_navui_currentroad_height = 0x7f0a007d;
    public static final int com_evridor_navui_currentroad_marginbottom = 0x7f0a0032;
    public static final int com_evridor_navui_currentroad_padding = 0x7f0a00f7;
    public static final int com_evridor_navui_currentroad_verticalpadding = 0x7f0a007e;
    public static final int com_evridor_navui_currentroad_width = 0x7f0a007f;
    public static final int com_evridor_navui_currentspeed_height = 0x7f0a00f8;
    public static final int com_evridor_navui_currentspeed_marginbottom = 0x7f0a0033;
    public static final int com_evridor_navui_currentspeed_marginright = 0x7f0a0080;
    public static final int com_evridor_navui_currentspeed_width = 0x7f0a00f9;
    public static final int com_evridor_navui_detour_retry_height_padding = 0x7f0a00fa;
    public static final int com_evridor_navui_detour_retry_marginbottom = 0x7f0a00fb;
    public static final int com_evridor_navui_detour_retry_width = 0x7f0a00fc;
    public static final int com_evridor_navui_detour_retry_width_padding = 0x7f0a00fd;
    public static final int com_evridor_navui_error_handle_height = 0x7f0a00fe;
    public static final int com_evridor_navui_error_handle_marginbottom = 0x7f0a00ff;
    public static final int com_evridor_navui_error_handle_padding = 0x7f0a0100;
    public static final int com_evridor_navui_error_handle_width = 0x7f0a0101;
    /**
     * The fontsize_ entries in this block start here, and many take consecutive values
     * (0x7f0a0102, 0x7f0a0103, 0x7f0a0104 and on). Entries such as fontsize_footer_time_distance
     * at 0x7f0a0081 interrupt that run, so the number after the previous line is not always the
     * number on the next.
     */
    public static final int com_evridor_navui_fontsize_alert = 0x7f0a0102;
    public static final int com_evridor_navui_fontsize_arrivalheader_destination_address = 0x7f0a0103;
    public static final int com_evridor_navui_fontsize_arrivalheader_destination_name = 0x7f0a0104;
    public static final int com_evridor_navui_fontsize_currentroad_roadname = 0x7f0a0105;
    public static final int com_evridor_navui_fontsize_destination_header_name = 0x7f0a0106;
    public static final int com_evridor_navui_fontsize_destination_header_routename = 0x7f0a0107;
    public static final int com_evridor_navui_fontsize_detour_retry_text = 0x7f0a0108;
    public static final int com_evridor_navui_fontsize_error_handle_text = 0x7f0a0109;
    public static final int com_evridor_navui_fontsize_footer_text = 0x7f0a010a;
    public static final int com_evridor_navui_fontsize_footer_time_distance = 0x7f0a0081;
    public static final int com_evridor_navui_fontsize_footerstart = 0x7f0a010b;
    public static final int com_evridor_navui_fontsize_laneguidance = 0x7f0a010c;
    public static final int com_evridor_navui_fontsize_large = 0x7f0a010d;
    public static final int com_evridor_navui_fontsize_large_1 = 0x7f0a010e;
    /**
     * Suffix order does not follow value order. large_2 holds 0x7f0a0082, which is lower than both
     * large (0x7f0a010d) and large_1 (0x7f0a010e). The medium entries below are interleaved the
     * same way: 0x7f0a0083, 0x7f0a0122, 0x7f0a0084, 0x7f0a0123.
     */
    public static final int com_evridor_navui_fontsize_large_2 = 0x7f0a0082;
    public static final int com_evridor_navui_fontsize_maneuver_list_header = 0x7f0a010f;
    public static final int com_evridor_navui_fontsize_maneuver_list_header_1 = 0x7f0a0110;
    public static final int com_evridor_navui_fontsize_maneuver_list_header_roadname = 0x7f0a0111;
    public static final int com_evridor_navui_fontsize_maneuver_list_header_roadname_1 = 0x7f0a0112;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_distance = 0x7f0a0113;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_distance_1 = 0x7f0a0114;
    /**
     * The suffixes here skip _2. list_item_distance is declared only bare, with _1 and with _3, so
     * any reference to a _2 form of this name will not compile. The secondname entries below
     * follow the same bare, _1 and _3 pattern.
     */
    public static final int com_evridor_navui_fontsize_maneuver_list_item_distance_3 = 0x7f0a0115;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_exit = 0x7f0a0116;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_exit_num = 0x7f0a0117;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_firstname = 0x7f0a0118;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_firstname_1 = 0x7f0a0119;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_secondname = 0x7f0a011a;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_secondname_1 = 0x7f0a011b;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_secondname_3 = 0x7f0a011c;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_count = 0x7f0a011d;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_delay = 0x7f0a011e;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_delay_time = 0x7f0a011f;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_desc = 0x7f0a0120;
    public static final int com_evridor_navui_fontsize_maneuver_list_nextturn = 0x7f0a0121;
    public static final int com_evridor_navui_fontsize_medium = 0x7f0a0083;
    public static final int com_evridor_navui_fontsize_medium_1 = 0x7f0a0122;
    public static final int com_evridor_navui_fontsize_medium_2 = 0x7f0a0084;
    public static final int com_evridor_navui_fontsize_medium_3 = 0x7f0a0123;
    public static final int com_evridor_navui_fontsize_medium_large = 0x7f0a0124;
    public static final int com_evridor_navui_fontsize_menu_item = 0x7f0a0125;
    public static final int com_evridor_navui_fontsize_micro = 0x7f0a0126;
    public static final int com_evridor_navui_fontsize_nav_retry_text = 0x7f0a0127;
    public static final int com_evridor_navui_fontsize_navfooter_masterinfo = 0x7f0a0128;
    public static final int com_evridor_navui_fontsize_navfooter_secondaryinfo = 0x7f0a0129;
    public static final int com_evridor_navui_fontsize_nextmaneuver_exit = 0x7f0a012a;
    public static final int com_evridor_navui_fontsize_nextmaneuver_exit_num = 0x7f0a012b;
    public static final int com_evridor_navui_fontsize_nextmaneuver_firstname = 0x7f0a012c;
    public static final int com_evridor_navui_fontsize_nextmaneuver_firstname_1 = 0x7f0a012d;
    public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn = 0x7f0a0085;
    public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn_distance = 0x7f0a0034;
    public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn_distance_1 = 0x7f0a012e;
    public static final int com_evridor_navui_fontsize_nextmaneuver_secondname = 0x7f0a012f;
    public static final int com_evridor_navui_fontsize_nextmaneuver_secondname_1 = 0x7f0a0130;
    public static final int com_evridor_navui_fontsize_nextmaneuver_stackturn = 0x7f0a0131;
    public static final int com_evridor_navui_fontsize_nextmaneuver_then = 0x7f0a0132;
    public static final int com_evridor_navui_fontsize_nogps = 0x7f0a0133;
    public static final int com_evridor_navui_fontsize_pedrecalc_line1 = 0x7f0a0134;
    public static final int com_evridor_navui_fontsize_pedrecalc_line2 = 0x7f0a0135;
    public static final int com_evridor_navui_fontsize_rtsbubble_routeinfo = 0x7f0a0136;
    public static final int com_evridor_navui_fontsize_rtsheader_additioninfo = 0x7f0a0086;
    /**
     * This entry holds 0x7f0a0000, the smallest value a 0x7f0a-prefixed literal can have, yet it
     * sits in the middle of the list. The next five values, 0x7f0a0001 through 0x7f0a0005, also
     * fall on scattered navui names: overlay_alert_marginbottom, rtsheader_firstline_minheight,
     * rtsheader_routeinfo_container_height, rtsheader_routetext_padding_top and
     * rtsheader_traffic_indicator_margin.
     */
    public static final int com_evridor_navui_fontsize_rtsheader_roadname = 0x7f0a0000;
    public static final int com_evridor_navui_fontsize_rtsheader_roadname_prefix = 0x7f0a0137;
    public static final int com_evridor_navui_fontsize_rtsheader_routeinfo = 0x7f0a0138;
    public static final int com_evridor_navui_fontsize_rtsheader_routeinfo_eta = 0x7f0a0139;
    public static final int com_evridor_navui_fontsize_small = 0x7f0a0087;
    public static final int com_evridor_navui_fontsize_tovheader_destination_address = 0x7f0a013a;
    /**
     * Some variants add a digit with no underscore, as in address1, name1 and height1, while
     * others use the _1 form. The two patterns are different identifiers and must be written as
     * declared. address1 sorts after address because a name that is a prefix of another comes
     * first.
     */
    public static final int com_evridor_navui_fontsize_tovheader_destination_address1 = 0x7f0a013b;
    public static final int com_evridor_navui_fontsize_tovheader_destination_name = 0x7f0a013c;
    public static final int com_evridor_navui_fontsize_tovheader_destination_name1 = 0x7f0a013d;
    public static final int com_evridor_navui_fontsize_uncertainmapheader_headtoward_text = 0x7f0a013e;
    public static final int com_evridor_navui_fontsize_uncertainmapheader_majorroad_name = 0x7f0a013f;
    public static final int com_evridor_navui_fontsize_xlarge = 0x7f0a0088;
    /**
     * xlarge and xlarge_1 hold adjacent values, 0x7f0a0088 and 0x7f0a0089. This is one of the few
     * bare and _1 pairs in the block whose numbers sit side by side.
     */
    public static final int com_evridor_navui_fontsize_xlarge_1 = 0x7f0a0089;
    public static final int com_evridor_navui_footer_background_shadow_length = 0x7f0a0140;
    public static final int com_evridor_navui_footer_bar_button_space = 0x7f0a008a;
    public static final int com_evridor_navui_footer_bar_height = 0x7f0a0141;
    /**
     * footer_bar_height1 holds 0x7f0a008b, well below footer_bar_height at 0x7f0a0141. The
     * digit-suffixed form therefore does not follow its base in value.
     */
    public static final int com_evridor_navui_footer_bar_height1 = 0x7f0a008b;
    public static final int com_evridor_navui_footer_start_button_padding = 0x7f0a0142;
    public static final int com_evridor_navui_laneguidance_marginbottom = 0x7f0a0143;
    public static final int com_evridor_navui_laneguidance_margintop = 0x7f0a0035;
    public static final int com_evridor_navui_laneguidance_margintop_1 = 0x7f0a0144;
    public static final int com_evridor_navui_loading_footer_height = 0x7f0a0145;
    public static final int com_evridor_navui_loading_footer_height1 = 0x7f0a008c;
    public static final int com_evridor_navui_loading_footer_height_minus = 0x7f0a0146;
    /**
     * height_minus and height_minus1 are both declared alongside height and height1. The four
     * loading_footer names hold 0x7f0a0145, 0x7f0a008c, 0x7f0a0146 and 0x7f0a0147, each a separate
     * constant.
     */
    public static final int com_evridor_navui_loading_footer_height_minus1 = 0x7f0a0147;
    public static final int com_evridor_navui_maneuver_list_item_headertext_padding = 0x7f0a0148;
    public static final int com_evridor_navui_maneuver_list_item_headertext_padding_top = 0x7f0a0149;
    public static final int com_evridor_navui_maneuver_list_item_headertext_padding_top_1 = 0x7f0a014a;
    public static final int com_evridor_navui_maneuver_list_item_headertext_padding_top_2 = 0x7f0a014b;
    public static final int com_evridor_navui_maneuver_list_item_height = 0x7f0a014c;
    public static final int com_evridor_navui_maneuver_list_item_info_container_padding_right = 0x7f0a014d;
    public static final int com_evridor_navui_maneuver_list_item_info_container_padding_top = 0x7f0a014e;
    public static final int com_evridor_navui_maneuver_list_item_nextturn_distance_padding_top_1 = 0x7f0a014f;
    public static final int com_evridor_navui_maneuver_list_item_nextturn_turnicon_padding = 0x7f0a0150;
    public static final int com_evridor_navui_maneuver_list_item_nextturn_width = 0x7f0a0151;
    public static final int com_evridor_navui_maneuver_list_item_padding = 0x7f0a0152;
    public static final int com_evridor_navui_maneuver_list_item_padding_1 = 0x7f0a0153;
    public static final int com_evridor_navui_maneuver_list_item_padding_top = 0x7f0a0154;
    public static final int com_evridor_navui_maneuver_list_item_padding_top_1 = 0x7f0a0155;
    /**
     * The five maneuver_list_item_traffic_ entries hold consecutive values, 0x7f0a008d through
     * 0x7f0a0091, in name order. They are an unbroken stretch inside a group whose other names
     * take values near 0x7f0a0150.
     */
    public static final int com_evridor_navui_maneuver_list_item_traffic_content_padding = 0x7f0a008d;
    public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_margin_top = 0x7f0a008e;
    public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_padding = 0x7f0a008f;
    public static final int com_evridor_navui_maneuver_list_item_traffic_height = 0x7f0a0090;
    public static final int com_evridor_navui_maneuver_list_item_traffic_icon_padding_left = 0x7f0a0091;
    /**
     * marginLeft sorts after maneuver_list_item_ names because 'm' comes after 'i'.
     * maneuver_paddingTop a few lines down sorts after every maneuver_list_ name because 'p'
     * follows 'l'. Both use capital letters that must be matched exactly.
     */
    public static final int com_evridor_navui_maneuver_list_marginLeft = 0x7f0a0036;
    public static final int com_evridor_navui_maneuver_list_padding = 0x7f0a0037;
    public static final int com_evridor_navui_maneuver_paddingTop = 0x7f0a0038;
    public static final int com_evridor_navui_mapvisibleregion_marginbottom = 0x7f0a0156;
    public static final int com_evridor_navui_mapvisibleregion_marginleft = 0x7f0a0157;
    public static final int com_evridor_navui_mapvisibleregion_marginright = 0x7f0a0158;
    public static final int com_evridor_navui_mapvisibleregion_margintop = 0x7f0a0039;
    public static final int com_evridor_navui_menu_divider_height = 0x7f0a0159;
    public static final int com_evridor_navui_menu_width = 0x7f0a015a;
    public static final int com_evridor_navui_menuitem_vertical_padding = 0x7f0a0092;
    public static final int com_evridor_navui_minimap_marginbottom = 0x7f0a003a;
    public static final int com_evridor_navui_minimap_marginleft = 0x7f0a015b;
    public static final int com_evridor_navui_minimap_nav_margin_top = 0x7f0a0093;
    public static final int com_evridor_navui_nav_menu_padding_bottom = 0x7f0a0094;
    public static final int com_evridor_navui_nav_retry_height = 0x7f0a015c;
    public static final int com_evridor_navui_nav_retry_marginbottom = 0x7f0a015d;
    public static final int com_evridor_navui_nav_retry_padding = 0x7f0a015e;
    public static final int com_evridor_navui_nav_retry_width = 0x7f0a015f;
    public static final int com_evridor_navui_navfooter_arriving_padding_right = 0x7f0a0160;
    public static final int com_evridor_navui_navfooter_distance_padding_left = 0x7f0a0161;
    public static final int com_evridor_navui_navfooter_distance_padding_right = 0x7f0a0162;
    public static final int com_evridor_navui_navigation_avatar_to_screen_bottom = 0x7f0a0163;
    public static final int com_evridor_navui_nextmaneuver_audio_toggle_padding = 0x7f0a0164;
    public static final int com_evridor_navui_nextmaneuver_audio_toggle_padding_1 = 0x7f0a0165;
    public static final int com_evridor_navui_nextmaneuver_destination_header_padding = 0x7f0a0166;
    /**
     * nextmaneuver_distance_layout_width holds 0x7f0a002f, just below the 0x7f0a0030 of
     * arrivalheader_height. Adjacent values thus link two names that sit far apart in the listing.
     */
    public static final int com_evridor_navui_nextmaneuver_distance_layout_width = 0x7f0a002f;
    public static final int com_evridor_navui_nextmaneuver_exit_container_padding_right = 0x7f0a0167;
    public static final int com_evridor_navui_nextmaneuver_exit_container_padding_right_1 = 0x7f0a0095;
    public static final int com_evridor_navui_nextmaneuver_exit_container_padding_top = 0x7f0a0096;
    public static final int com_evridor_navui_nextmaneuver_firstname_layout_margin_right = 0x7f0a0168;
    public static final int com_evridor_navui_nextmaneuver_firstname_layout_margin_top = 0x7f0a0169;
    public static final int com_evridor_navui_nextmaneuver_names_layout_margin_left = 0x7f0a0097;
    public static final int com_evridor_navui_nextmaneuver_nextturn_distance_margin_left = 0x7f0a0098;
    public static final int com_evridor_navui_nextmaneuver_nextturn_distance_margin_right = 0x7f0a0099;
    public static final int com_evridor_navui_nextmaneuver_nextturn_distance_padding_top = 0x7f0a016a;
    public static final int com_evridor_navui_nextmaneuver_nextturn_land_width = 0x7f0a016b;
    public static final int com_evridor_navui_nextmaneuver_nextturn_layout_height = 0x7f0a003b;
    public static final int com_evridor_navui_nextmaneuver_nextturn_layout_height_1 = 0x7f0a009a;
    public static final int com_evridor_navui_nextmaneuver_nextturn_layout_margin_left = 0x7f0a009b;
    public static final int com_evridor_navui_nextmaneuver_nextturn_layout_margin_right = 0x7f0a009c;
    public static final int com_evridor_navui_nextmaneuver_nextturn_turnicon_padding = 0x7f0a016c;
    public static final int com_evridor_navui_nextmaneuver_nextturn_width = 0x7f0a016d;
    public static final int com_evridor_navui_nextmaneuver_padding = 0x7f0a016e;
    public static final int com_evridor_navui_nextmaneuver_padding_1 = 0x7f0a016f;
    public static final int com_evridor_navui_nextmaneuver_secondname_layout_margin_bottom = 0x7f0a0170;
    public static final int com_evridor_navui_nextmaneuver_secondname_layout_margin_top = 0x7f0a0171;
    public static final int com_evridor_navui_nextmaneuver_separator_height = 0x7f0a0172;
    public static final int com_evridor_navui_nogps_marginbottom = 0x7f0a003c;
    public static final int com_evridor_navui_nogps_margintop = 0x7f0a003d;
    public static final int com_evridor_navui_nogps_padding_left = 0x7f0a0173;
    public static final int com_evridor_navui_nogps_padding_right = 0x7f0a0174;
    public static final int com_evridor_navui_nogps_padding_top = 0x7f0a0175;
    /**
     * overlay_alert_marginbottom holds 0x7f0a0001, the second-smallest value in the class, even
     * though it appears deep in the navui block.
     */
    public static final int com_evridor_navui_overlay_alert_marginbottom = 0x7f0a0001;
    public static final int com_evridor_navui_pedrecalc_marginbottom = 0x7f0a0176;
    public static final int com_evridor_navui_pedrecalc_padding = 0x7f0a0177;
    public static final int com_evridor_navui_progressbar_indeterminate_margin_top = 0x7f0a0178;
    public static final int com_evridor_navui_progressbar_margin_top = 0x7f0a0179;
    public static final int com_evridor_navui_recalconcall_margintop = 0x7f0a017a;
    /**
     * No unsuffixed rts_minimap_marginbottom or rts_minimap_marginleft is declared. The trailing 1
     * is part of the only name that exists for each, unlike minimap_marginbottom and
     * minimap_marginleft above, which carry no digit.
     */
    public static final int com_evridor_navui_rts_minimap_marginbottom1 = 0x7f0a003e;
    public static final int com_evridor_navui_rts_minimap_marginleft1 = 0x7f0a003f;
    public static final int com_evridor_navui_rtsbubble_anchor_offset_x = 0x7f0a017b;
    public static final int com_evridor_navui_rtsbubble_anchor_offset_y = 0x7f0a017c;
    public static final int com_evridor_navui_rtsbubble_text_offset_x = 0x7f0a017d;
    public static final int com_evridor_navui_rtsbubble_text_offset_y = 0x7f0a017e;
    public static final int com_evridor_navui_rtsheader_additionalinfo_margin_left = 0x7f0a009d;
    public static final int com_evridor_navui_rtsheader_additionalinfo_margin_top = 0x7f0a017f;
    public static final int com_evridor_navui_rtsheader_additionalinfo_padding = 0x7f0a009e;
    public static final int com_evridor_navui_rtsheader_cancel_button_padding = 0x7f0a0180;
    /**
     * Together with routeinfo_container_height and routetext_padding_top below, this rtsheader
     * entry takes one of the lowest values, 0x7f0a0002, while most rtsheader names take values
     * from 0x7f0a009d upward.
     */
    public static final int com_evridor_navui_rtsheader_firstline_minheight = 0x7f0a0002;
    public static final int com_evridor_navui_rtsheader_height = 0x7f0a0040;
    public static final int com_evridor_navui_rtsheader_imagebutton_horizontal_padding = 0x7f0a009f;
    public static final int com_evridor_navui_rtsheader_indicator_margin = 0x7f0a00a0;
    public static final int com_evridor_navui_rtsheader_indicator_marginbottom = 0x7f0a00a1;
    public static final int com_evridor_navui_rtsheader_item_height = 0x7f0a00a2;
    public static final int com_evridor_navui_rtsheader_padding = 0x7f0a0181;
    public static final int com_evridor_navui_rtsheader_right_imagebutton_horizontal_padding = 0x7f0a00a3;
    public static final int com_evridor_navui_rtsheader_routeinfo_container_height = 0x7f0a0003;
    public static final int com_evridor_navui_rtsheader_routeinfo_container_width = 0x7f0a0041;
    public static final int com_evridor_navui_rtsheader_routeinfo_divider_height = 0x7f0a0042;
    public static final int com_evridor_navui_rtsheader_routeinfo_divider_width = 0x7f0a0043;
    public static final int com_evridor_navui_rtsheader_routeinfo_eta_padding = 0x7f0a00a4;
    public static final int com_evridor_navui_rtsheader_routeinfo_margin_left = 0x7f0a00a5;
    public static final int com_evridor_navui_rtsheader_routeinfo_margin_right = 0x7f0a00a6;
    public static final int com_evridor_navui_rtsheader_routeoptions_padding = 0x7f0a00a7;
    public static final int com_evridor_navui_rtsheader_routetext_padding = 0x7f0a00a8;
    /**
     * routetext_padding is 0x7f0a00a8 and routetext_padding_top is 0x7f0a0004. Entries that differ
     * only by a trailing _top can hold values 0xa4 (164) apart.
     */
    public static final int com_evridor_navui_rtsheader_routetext_padding_top = 0x7f0a0004;
    public static final int com_evridor_navui_rtsheader_table_height = 0x7f0a0044;
    public static final int com_evridor_navui_rtsheader_traffic_indicator_margin = 0x7f0a0005;
    public static final int com_evridor_navui_sar_padding = 0x7f0a0182;
    public static final int com_evridor_navui_speedlimits_height = 0x7f0a0183;
    public static final int com_evridor_navui_speedlimits_marginbottom = 0x7f0a0045;
    public static final int com_evridor_navui_speedlimits_marginright = 0x7f0a00a9;
    public static final int com_evridor_navui_speedlimits_width = 0x7f0a0184;
    public static final int com_evridor_navui_stackedmaneuver_margintop = 0x7f0a0046;
    public static final int com_evridor_navui_stackedmaneuver_padding = 0x7f0a0185;
    public static final int com_evridor_navui_stackedmaneuver_stackturn_height = 0x7f0a0186;
    public static final int com_evridor_navui_stackedmaneuver_stackturn_width = 0x7f0a0187;
    public static final int com_evridor_navui_toast_shadow_length = 0x7f0a0188;
    public static final int com_evridor_navui_tovheader_height = 0x7f0a0047;
    public static final int com_evridor_navui_tovheader_info_container_marginleft = 0x7f0a0189;
    public static final int com_evridor_navui_tovheader_info_container_marginright = 0x7f0a018a;
    public static final int com_evridor_navui_tovheader_padding = 0x7f0a018b;
    public static final int com_evridor_navui_tovheader_paddingLeft = 0x7f0a00aa;
    public static final int com_evridor_navui_tovheader_paddingRight = 0x7f0a00ab;
    public static final int com_evridor_navui_tovheader_paddingTop = 0x7f0a0048;
    public static final int com_evridor_navui_traffic_background_shadow_length = 0x7f0a018c;
    public static final int com_evridor_navui_traffic_background_shadow_length_minus = 0x7f0a018d;
    public static final int com_evridor_navui_uncertainmap_height = 0x7f0a0049;
    public static final int com_evridor_navui_uncertainmap_padding = 0x7f0a018e;
    public static final int com_evridor_navui_widget_headertext_margin_left = 0x7f0a018f;
    public static final int com_evridor_navui_widget_headertext_padding_bottom = 0x7f0a0190;
    public static final int com_evridor_navui_widget_headertext_padding_right = 0x7f0a0191;
    public static final int com_evridor_navui_widget_headertext_padding_top = 0x7f0a0192;
    public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_bottom_1 = 0x7f0a0193;
    public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_bottom_3 = 0x7f0a0194;
    public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_top_1 = 0x7f0a0195;
    public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_top_2 = 0x7f0a0196;
    public static final int com_evridor_navui_widget_maneuver_list_roadname_padding_top_3 = 0x7f0a0197;
    public static final int com_evridor_navui_widget_padding = 0x7f0a0198;
    /**
     * padding_without_shadow holds 0x7f0a00ac, but its _1 form below holds 0x7f0a0199. The two are
     * unrelated numbers despite their shared stem.
     */
    public static final int com_evridor_navui_widget_padding_without_shadow = 0x7f0a00ac;
    public static final int com_evridor_navui_widget_padding_without_shadow_1 = 0x7f0a0199;
    public static final int com_evridor_navui_widget_rtsheader_additionalinfo_margin_horizontal = 0x7f0a00ad;
    public static final int com_evridor_navui_widget_rtsheader_additionalinfo_margin_top = 0x7f0a00ae;
    public static final int com_evridor_navui_widget_rtsheader_edge_padding = 0x7f0a00af;
    /**
     * 0x7f0a019a here is followed in value by activity_vertical_margin at 0x7f0a019b and then by
     * the billing font_size_content_fnt at 0x7f0a019c. Consecutive numbers can therefore belong to
     * names at opposite ends of this list.
     */
    public static final int com_evridor_navui_widget_rtsheader_info_height = 0x7f0a019a;
    public static final int com_evridor_navui_widget_routeoption_table_width = 0x7f0a004a;
    /**
     * The com_evridor_notification_ and com_evridor_notikit_ names are distinct prefixes.
     * notification sorts first because, after the shared "noti", 'f' (102) precedes 'k' (107).
     * Together the twelve entries hold the consecutive values 0x7f0a01a1 through 0x7f0a01ac.
     */
    public static final int com_evridor_notification_counter_min_width = 0x7f0a01a1;
    public static final int com_evridor_notification_fontsize_counter = 0x7f0a01a2;
    public static final int com_evridor_notification_undo_popup_margin_landscape = 0x7f0a01a3;
    public static final int com_evridor_notification_undo_popup_margin_portrait = 0x7f0a01a4;
    public static final int com_evridor_notification_updo_panel_height = 0x7f0a01a5;
    public static final int com_evridor_notification_updo_panel_margin_bottom = 0x7f0a01a6;
    public static final int com_evridor_notikit_detail_text_fontsize = 0x7f0a01a7;
    public static final int com_evridor_notikit_detail_title_fontsize = 0x7f0a01a8;
    public static final int com_evridor_notikit_list_item_subtitle_fontsize = 0x7f0a01a9;
    public static final int com_evridor_notikit_list_item_title_fontsize = 0x7f0a01aa;
    public static final int com_evridor_notikit_message_content_fontsize = 0x7f0a01ab;
    public static final int com_evridor_notikit_message_title_fontsize = 0x7f0a01ac;
    /**
     * Unlike the navui block, the doppler_ entries hold consecutive values in name order:
     * 0x7f0a01b1 through 0x7f0a01cc across 28 names. The values 0x7f0a01ad to 0x7f0a01b0 between
     * the last notikit entry and this one do not appear anywhere in this class.
     */
    public static final int doppler_bar_height = 0x7f0a01b1;
    public static final int doppler_color_padding_bottom = 0x7f0a01b2;
    public static final int doppler_color_padding_right = 0x7f0a01b3;
    public static final int doppler_layer_item_first_width = 0x7f0a01b4;
    public static final int doppler_layer_item_height = 0x7f0a01b5;
    public static final int doppler_layer_item_margin_bottom = 0x7f0a01b6;
    public static final int doppler_layer_item_margin_right = 0x7f0a01b7;
    public static final int doppler_layer_legend_bar_height = 0x7f0a01b8;
    public static final int doppler_layer_legend_item_height = 0x7f0a01b9;
    public static final int doppler_layer_legend_item_width = 0x7f0a01ba;
    public static final int doppler_layer_legend_padding = 0x7f0a01bb;
    public static final int doppler_layer_opacity_textsize = 0x7f0a01bc;
    public static final int doppler_layer_opacity_width = 0x7f0a01bd;
    public static final int doppler_layer_padding_bottom = 0x7f0a01be;
    public static final int doppler_layer_padding_left = 0x7f0a01bf;
    public static final int doppler_layer_padding_left_edge = 0x7f0a01c0;
    public static final int doppler_layer_padding_right = 0x7f0a01c1;
    public static final int doppler_layer_padding_right_edge = 0x7f0a01c2;
    public static final int doppler_layer_padding_top = 0x7f0a01c3;
    public static final int doppler_layer_seek_bar_height = 0x7f0a01c4;
    /**
     * seek_bar_ on the line above and seekbar_ here are separate spellings. seek_bar_height sorts
     * first because '_' (95) precedes 'b' (98), and each must be referenced exactly as written.
     */
    public static final int doppler_layer_seekbar_height_max = 0x7f0a01c5;
    public static final int doppler_layer_seekbar_height_min = 0x7f0a01c6;
    public static final int doppler_layer_time_textsize = 0x7f0a01c7;
    public static final int doppler_layer_time_width = 0x7f0a01c8;
    public static final int doppler_opacity_left_padding = 0x7f0a01c9;
    public static final int doppler_progress_height = 0x7f0a01ca;
    public static final int doppler_start_btn_size = 0x7f0a01cb;
    public static final int doppler_time_text_padding_left = 0x7f0a01cc;
    /**
     * Most ltk_suk_ names take the next value in sequence from 0x7f0a01e7. Some, such as
     * detail_side_padding at 0x7f0a0054 and the explore entries at 0x7f0a0014 to 0x7f0a001b, fall
     * outside that run. The last value seen in the listing is therefore not a guide to the next
     * free one.
     */
    public static final int ltk_suk_add_favorite_button_font = 0x7f0a01e7;
    public static final int ltk_suk_add_favorite_button_height = 0x7f0a01e8;
    public static final int ltk_suk_add_favorite_button_margin = 0x7f0a01e9;
    public static final int ltk_suk_add_favorite_button_width = 0x7f0a01ea;
    public static final int ltk_suk_add_favorite_edit_name_padding = 0x7f0a01eb;
    public static final int ltk_suk_add_favorite_location_font = 0x7f0a01ec;
    public static final int ltk_suk_add_favorite_name_font = 0x7f0a01ed;
    public static final int ltk_suk_add_favorite_title_margin = 0x7f0a01ee;
    public static final int ltk_suk_add_item = 0x7f0a01ef;
    public static final int ltk_suk_add_place_item_location_font = 0x7f0a01f0;
    public static final int ltk_suk_add_place_recents_padding = 0x7f0a01f1;
    public static final int ltk_suk_add_place_selector_header_height = 0x7f0a01f2;
    public static final int ltk_suk_add_place_suggestionbox_font = 0x7f0a01f3;
    public static final int ltk_suk_add_place_suggestionbox_margin = 0x7f0a01f4;
    public static final int ltk_suk_add_place_title_font = 0x7f0a01f5;
    public static final int ltk_suk_bubble_inside_margin = 0x7f0a01f6;
    public static final int ltk_suk_bubble_margin = 0x7f0a01f7;
    public static final int ltk_suk_bubble_padding = 0x7f0a01f8;
    public static final int ltk_suk_bubble_padding_bottom = 0x7f0a01f9;
    public static final int ltk_suk_card_listitem_bookmark_height = 0x7f0a01fa;
    public static final int ltk_suk_card_listitem_bookmark_width = 0x7f0a01fb;
    public static final int ltk_suk_card_listitem_category_size = 0x7f0a01fc;
    public static final int ltk_suk_card_padding = 0x7f0a01fd;
    public static final int ltk_suk_category_width = 0x7f0a01fe;
    public static final int ltk_suk_coupon_detail_font_disclaimer = 0x7f0a01ff;
    public static final int ltk_suk_coupon_detail_font_longtext = 0x7f0a0200;
    public static final int ltk_suk_coupon_detail_font_title = 0x7f0a0201;
    public static final int ltk_suk_coupon_detail_font_valid = 0x7f0a0202;
    public static final int ltk_suk_coupon_detail_footer_height = 0x7f0a0203;
    public static final int ltk_suk_coupon_detail_header_height = 0x7f0a0204;
    public static final int ltk_suk_coupon_redeem_barcode_height = 0x7f0a0205;
    public static final int ltk_suk_coupon_redeem_font_content = 0x7f0a0206;
    public static final int ltk_suk_coupon_redeem_font_mc_name = 0x7f0a0207;
    public static final int ltk_suk_coupon_redeem_font_offer_text = 0x7f0a0208;
    public static final int ltk_suk_coupon_redeem_font_title = 0x7f0a0209;
    public static final int ltk_suk_coupon_redeem_footer_height = 0x7f0a020a;
    public static final int ltk_suk_coupon_redeem_header_height = 0x7f0a020b;
    public static final int ltk_suk_coupon_redeem_title_height = 0x7f0a020c;
    public static final int ltk_suk_delete_menu = 0x7f0a020d;
    public static final int ltk_suk_detail_address_margin = 0x7f0a020e;
    public static final int ltk_suk_detail_gas_item_margin = 0x7f0a020f;
    public static final int ltk_suk_detail_location_margin = 0x7f0a0210;
    public static final int ltk_suk_detail_review_margin = 0x7f0a0211;
    /**
     * This entry breaks the ltk_suk_ run: the lines around it hold 0x7f0a0211 and 0x7f0a0212,
     * while this one holds 0x7f0a0054. The _landscape variant on the next line continues the main
     * run instead.
     */
    public static final int ltk_suk_detail_side_padding = 0x7f0a0054;
    public static final int ltk_suk_detail_side_padding_landscape = 0x7f0a0212;
    public static final int ltk_suk_detail_title_margin = 0x7f0a0213;
    public static final int ltk_suk_edit_favorite_button_height = 0x7f0a0214;
    public static final int ltk_suk_event_height = 0x7f0a0215;
    public static final int ltk_suk_event_width = 0x7f0a0216;
    public static final int ltk_suk_explore_category_font = 0x7f0a0217;
    /**
     * The trailing _l is part of each of these four names, which hold consecutive values
     * 0x7f0a0014 to 0x7f0a0017. No form of these names without that suffix is declared here.
     */
    public static final int ltk_suk_explore_default_item_marginright_l = 0x7f0a0014;
    public static final int ltk_suk_explore_default_text_marginbottom_l = 0x7f0a0015;
    public static final int ltk_suk_explore_default_text_marginleft_l = 0x7f0a0016;
    public static final int ltk_suk_explore_default_text_margintop_l = 0x7f0a0017;
    public static final int ltk_suk_explore_intro_graphic_top_margin_landscape = 0x7f0a0018;
    public static final int ltk_suk_explore_intro_text_width = 0x7f0a0218;
    public static final int ltk_suk_explore_introduction_left_margin_landscape = 0x7f0a0019;
    public static final int ltk_suk_explore_introduction_right_margin = 0x7f0a0219;
    public static final int ltk_suk_explore_introduction_top_margin = 0x7f0a001a;
    public static final int ltk_suk_explore_introduction_top_margin_landscape = 0x7f0a001b;
    public static final int ltk_suk_explore_marginright = 0x7f0a021a;
    public static final int ltk_suk_explore_margintop = 0x7f0a021b;
    public static final int ltk_suk_explore_quickadd_custom_padding = 0x7f0a021c;
    public static final int ltk_suk_explore_quickadd_font = 0x7f0a021d;
    public static final int ltk_suk_explore_quickadd_header_font = 0x7f0a021e;
    public static final int ltk_suk_explore_quickadd_header_height = 0x7f0a021f;
    public static final int ltk_suk_explore_quickadd_padding = 0x7f0a0220;
    public static final int ltk_suk_explore_quickadd_searchbox_font = 0x7f0a0221;
    public static final int ltk_suk_explore_quickadd_searchbox_padding_left = 0x7f0a0222;
    public static final int ltk_suk_explore_quickadd_searchbox_padding_top = 0x7f0a0223;
    public static final int ltk_suk_explore_quickadd_title_font = 0x7f0a0224;
    public static final int ltk_suk_explore_quickadd_title_margin_top = 0x7f0a0225;
    public static final int ltk_suk_explore_shortcut_height = 0x7f0a0226;
    public static final int ltk_suk_explore_shortcut_margin_left_right = 0x7f0a0055;
    /**
     * The _landscape entry is a separate constant, 0x7f0a0227 against 0x7f0a0055 for the name
     * above. Nothing in this class chooses between the two; that choice rests with whatever code
     * reads them.
     */
    public static final int ltk_suk_explore_shortcut_margin_left_right_landscape = 0x7f0a0227;
    public static final int ltk_suk_explore_shortcut_margin_top = 0x7f0a0228;
    public static final int ltk_suk_explore_shortcut_text_image_space = 0x7f0a0229;
    public static final int ltk_suk_favorite_del_margin_top = 0x7f0a022a;
    public static final int ltk_suk_favorite_del_padding = 0x7f0a022b;
    public static final int ltk_suk_favorite_del_width = 0x7f0a022c;
    public static final int ltk_suk_favorite_edit_height = 0x7f0a022d;
    public static final int ltk_suk_favorite_edit_padding = 0x7f0a022e;
    public static final int ltk_suk_favorite_edit_width = 0x7f0a022f;
    public static final int ltk_suk_favorite_pic_height = 0x7f0a0230;
    public static final int ltk_suk_favorite_pic_width = 0x7f0a0231;
    public static final int ltk_suk_font_big_item = 0x7f0a0232;
    public static final int ltk_suk_font_content = 0x7f0a0233;
    public static final int ltk_suk_font_content_large = 0x7f0a0234;
    public static final int ltk_suk_font_content_small = 0x7f0a0235;
    public static final int ltk_suk_font_header_address = 0x7f0a0236;
    public static final int ltk_suk_font_header_title = 0x7f0a0237;
    public static final int ltk_suk_font_interest_item = 0x7f0a0238;
    public static final int ltk_suk_font_list_content = 0x7f0a0239;
    public static final int ltk_suk_font_small = 0x7f0a023a;
    public static final int ltk_suk_font_title = 0x7f0a023b;
    public static final int ltk_suk_gallery_content_margin = 0x7f0a023c;
    public static final int ltk_suk_gallery_header_font = 0x7f0a023d;
    public static final int ltk_suk_gallery_header_height = 0x7f0a023e;
    public static final int ltk_suk_gas_margin = 0x7f0a023f;
    public static final int ltk_suk_gridview_height = 0x7f0a0240;
    public static final int ltk_suk_image_gallery_module_height = 0x7f0a0241;
    public static final int ltk_suk_image_gallery_module_left = 0x7f0a0242;
    public static final int ltk_suk_image_gallery_module_right = 0x7f0a0243;
    public static final int ltk_suk_image_gallery_module_width = 0x7f0a0244;
    public static final int ltk_suk_interest_height = 0x7f0a0245;
    public static final int ltk_suk_interest_maxheight = 0x7f0a0246;
    public static final int ltk_suk_interest_padding = 0x7f0a0247;
    public static final int ltk_suk_interest_selector_item_transx = 0x7f0a0248;
    public static final int ltk_suk_list_item_address_margin = 0x7f0a0249;
    public static final int ltk_suk_list_item_bookmark_margin = 0x7f0a024a;
    public static final int ltk_suk_list_item_bookmark_margin_bottom = 0x7f0a024b;
    public static final int ltk_suk_list_item_name = 0x7f0a024c;
    public static final int ltk_suk_list_item_name_margin = 0x7f0a024d;
    public static final int ltk_suk_list_item_pic_width = 0x7f0a024e;
    public static final int ltk_suk_list_item_text_paddingBottom = 0x7f0a024f;
    public static final int ltk_suk_list_item_text_paddingRight = 0x7f0a0250;
    public static final int ltk_suk_list_item_text_paddingTop = 0x7f0a0251;
    /**
     * paddingleft sorts after paddingTop because lowercase 'l' (108) comes after every uppercase
     * letter. Unlike its three neighbours, it must be written with a lowercase l, so paddingLeft
     * does not compile against this class.
     */
    public static final int ltk_suk_list_item_text_paddingleft = 0x7f0a0252;
    public static final int ltk_suk_list_side_margin = 0x7f0a0056;
    public static final int ltk_suk_list_side_margin_landscape = 0x7f0a0253;
    public static final int ltk_suk_location_padding = 0x7f0a0254;
    /**
     * The main_panel_ entries alternate between two value ranges, 0x7f0a00c3 to 0x7f0a00c9 and
     * 0x7f0a0255 to 0x7f0a0259. Names placed side by side can therefore hold values far apart.
     */
    public static final int ltk_suk_main_panel_content_padding_horizontal = 0x7f0a00c3;
    public static final int ltk_suk_main_panel_explore_height = 0x7f0a0255;
    public static final int ltk_suk_main_panel_explore_padding_top = 0x7f0a0256;
    public static final int ltk_suk_main_panel_explore_vertical_spacing = 0x7f0a00c4;
    public static final int ltk_suk_main_panel_favorite_margin_bottom = 0x7f0a00c5;
    public static final int ltk_suk_main_panel_header_divider_margin = 0x7f0a0257;
    public static final int ltk_suk_main_panel_header_tab_text_size = 0x7f0a0258;
    public static final int ltk_suk_main_panel_headers_height = 0x7f0a00c6;
    public static final int ltk_suk_main_panel_headers_horizontal_padding = 0x7f0a00c7;
    public static final int ltk_suk_main_panel_vertical_margin = 0x7f0a00c8;
    public static final int ltk_suk_main_panel_view_pager_margin_top = 0x7f0a0259;
    public static final int ltk_suk_main_panel_wide_divider_height = 0x7f0a00c9;
    public static final int ltk_suk_mainpanel_header_margin_bottom = 0x7f0a025a;
    public static final int ltk_suk_mainpanel_list_divider = 0x7f0a025b;
    public static final int ltk_suk_movie_height = 0x7f0a025c;
    public static final int ltk_suk_movie_image = 0x7f0a025d;
    public static final int ltk_suk_movie_item_padding_left = 0x7f0a025e;
    public static final int ltk_suk_movie_width = 0x7f0a025f;
    public static final int ltk_suk_normalfav_margin_five = 0x7f0a0260;
    public static final int ltk_suk_normalfav_margin_ten = 0x7f0a0261;
    public static final int ltk_suk_place_address_text_size = 0x7f0a0262;
    public static final int ltk_suk_place_name_text_size = 0x7f0a0263;
    public static final int ltk_suk_recent_item_title = 0x7f0a0264;
    public static final int ltk_suk_recents_address_margin = 0x7f0a0265;
    public static final int ltk_suk_recents_distance_margin = 0x7f0a0266;
    public static final int ltk_suk_recents_height = 0x7f0a0267;
    public static final int ltk_suk_recents_list_item_margin = 0x7f0a0268;
    public static final int ltk_suk_recents_list_item_padding = 0x7f0a0269;
    public static final int ltk_suk_recents_name_margin = 0x7f0a026a;
    public static final int ltk_suk_searchbox_right_button_padding = 0x7f0a00ca;
    public static final int ltk_suk_searchbox_text_margin_start = 0x7f0a00cb;
    public static final int ltk_suk_single_event_name = 0x7f0a026b;
    public static final int ltk_suk_sub_theater_header_text_size = 0x7f0a026c;
    public static final int ltk_suk_suggestion_box_text_left_right_margin = 0x7f0a026d;
    public static final int ltk_suk_top_margin = 0x7f0a026e;
    public static final int ltk_suk_updo_panel_height = 0x7f0a026f;
    public static final int ltk_suk_updo_panel_margin_bottom = 0x7f0a0270;
    public static final int ltk_suk_view_padding = 0x7f0a0271;
    /**
     * Despite the name, this field's value is 0x7f0a0272, not 0. Code that needs the number 0
     * cannot use this constant in its place.
     */
    public static final int ltk_suk_zero = 0x7f0a0272;
    /**
     * The map_ block begins at 0x7f0a0286. The values 0x7f0a0273 to 0x7f0a0285 between the last
     * ltk_suk_ entry and this one are not declared here.
     */
    public static final int map_debug_ui_text_size = 0x7f0a0286;
    public static final int map_doppler_bar_padding = 0x7f0a0287;
    public static final int map_doppler_block_top_padding = 0x7f0a0288;
    public static final int map_doppler_margin_bottom = 0x7f0a0289;
    public static final int map_doppler_seperate_line = 0x7f0a028a;
    public static final int map_doppler_seperate_line_height = 0x7f0a028b;
    /**
     * locate_me values start at 0x7f0a028e, so 0x7f0a028c and 0x7f0a028d, which fall between
     * seperate_line_height and this line, are not used in this class.
     */
    public static final int map_locate_me_btn_size = 0x7f0a028e;
    public static final int map_locate_me_margin = 0x7f0a028f;
    public static final int map_locate_me_padding = 0x7f0a0290;
    /**
     * map_toolbar margins hold 0x7f0a005a to 0x7f0a005e, while the paddings interleaved with them
     * take 0x7f0a0291 and 0x7f0a0292. The rts_ margins at the end of the group continue the low
     * run.
     */
    public static final int map_toolbar_margin_left = 0x7f0a005a;
    public static final int map_toolbar_margin_right = 0x7f0a005b;
    public static final int map_toolbar_padding_bottom = 0x7f0a005c;
    public static final int map_toolbar_padding_left = 0x7f0a0291;
    public static final int map_toolbar_padding_right = 0x7f0a0292;
    public static final int map_toolbar_rts_margin_left = 0x7f0a005d;
    public static final int map_toolbar_rts_margin_right = 0x7f0a005e;
    /**
     * mapkit3d_ sorts after every map_ name because, after the shared "map", '_' (95) precedes 'k'
     * (107). The eight entries here hold consecutive values 0x7f0a0294 to 0x7f0a029b.
     */
    public static final int mapkit3d_bubble_offset_x = 0x7f0a0294;
    public static final int mapkit3d_bubble_offset_y = 0x7f0a0295;
    public static final int mapkit3d_bubble_sub_tittle_margin_left_right = 0x7f0a0296;
    public static final int mapkit3d_bubble_sub_tittle_test_size = 0x7f0a0297;
    public static final int mapkit3d_bubble_tittle_border = 0x7f0a0298;
    public static final int mapkit3d_bubble_tittle_margin_left_right = 0x7f0a0299;
    public static final int mapkit3d_bubble_tittle_margin_top_bottom = 0x7f0a029a;
    public static final int mapkit3d_bubble_tittle_test_size = 0x7f0a029b;
    public static final int nav_doppler_controller_offset_landscape = 0x7f0a029c;
    /**
     * 0x7f0a029d is the largest value declared in this class. nav_doppler_ comes last because 'n'
     * follows 'm', so a new name beginning with a letter after 'n' would also go at the end.
     */
    public static final int nav_doppler_controller_padding_landscape = 0x7f0a029d;

    /**
     * The empty public constructor lets callers create instances, but the class has no instance
     * fields, so an instance carries no state of its own. Every value is read through the class
     * name.
     */
    public Dimens()
    {
    }
}
