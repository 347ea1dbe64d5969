/*
 * Maps each style name to an int identifier through public static final int fields and has no
 * methods or state beyond them. Every value is distinct, so an identifier maps back to exactly one
 * name. The values rise in steps of one from 2131427567 to 2131427830 in the ASCII order of the
 * names, and ltk_suk_card_RatingBar alone holds a value outside that run. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it, and a changed
 * value reaches those classes only when they are recompiled.
 */
package com.evridor.search.ui;

/**
 * Final and made only of static constants, so it cannot be subclassed and its fields are read
 * through the class name without creating an instance.
 */
public final class R$style
{
  /**
   * Lowest value of the run; every entry down to ltk_suk_card_GrayDividerImageView equals
   * 2131427567 plus its zero-based position, so ltk_suk_RatingBar, two entries on, holds
   * 2131427569.
   */
  public static final int ltk_suk_AppBaseTheme = 2131427567;
  public static final int ltk_suk_AppTheme = 2131427568;
  /**
   * Distinct from ltk_suk_card_RatingBar and ltk_suk_star_RatingBar, so an equality check against
   * one of these three values never matches the other two.
   */
  public static final int ltk_suk_RatingBar = 2131427569;
  public static final int ltk_suk_TransparentBackground = 2131427570;
  /**
   * First lower-case name in the run: ASCII sorts upper-case letters before lower-case ones, so
   * the four capitalised names above take 2131427567 to 2131427570 and this one gets 2131427571.
   */
  public static final int ltk_suk_add_favorite = 2131427571;
  public static final int ltk_suk_add_favorite_button = 2131427572;
  public static final int ltk_suk_add_favorite_edit_text = 2131427573;
  public static final int ltk_suk_add_favorite_location = 2131427574;
  public static final int ltk_suk_add_favorite_name = 2131427575;
  public static final int ltk_suk_add_favorite_ssb_text = 2131427576;
  public static final int ltk_suk_add_favorite_title = 2131427577;
  /**
   * Sorts at the head of the add_interest_ group because upper-case E (69) precedes lower-case b
   * (98), which gives it 2131427578, one below ltk_suk_add_interest_brands_text.
   */
  public static final int ltk_suk_add_interest_ExpandableColumnLayout = 2131427578;
  public static final int ltk_suk_add_interest_brands_text = 2131427579;
  public static final int ltk_suk_add_interest_suggestion_box = 2131427580;
  public static final int ltk_suk_add_interest_suggestion_box_text = 2131427581;
  public static final int ltk_suk_add_interest_text = 2131427582;
  public static final int ltk_suk_add_interest_view_bg = 2131427583;
  public static final int ltk_suk_add_interest_weight = 2131427584;
  /**
   * The add_place_ names follow the add_interest_ names because 'p' sorts after 'i'; the run is
   * unbroken here, so this entry at position 18 holds 2131427567 + 18 = 2131427585.
   */
  public static final int ltk_suk_add_place_item_location = 2131427585;
  public static final int ltk_suk_add_place_item_name = 2131427586;
  public static final int ltk_suk_add_place_recents_title = 2131427587;
  public static final int ltk_suk_add_place_selector_header = 2131427588;
  public static final int ltk_suk_add_place_suggestionbox = 2131427589;
  public static final int ltk_suk_add_place_title = 2131427590;
  /**
   * ltk_suk_addinterest_ comes after every ltk_suk_add_ name since '_' (95) sorts below 'i' (105),
   * so this entry takes 2131427591 right after ltk_suk_add_place_title.
   */
  public static final int ltk_suk_addinterest_category_expander = 2131427591;
  public static final int ltk_suk_addinterest_category_item = 2131427592;
  public static final int ltk_suk_addinterest_collapse = 2131427593;
  public static final int ltk_suk_addinterest_expand = 2131427594;
  /**
   * The bubble_ names span 2131427595 to 2131427603 and keep sorting by each following character;
   * within them gas_cheapest precedes gas_price because 'c' sorts before 'p'.
   */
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
   * Last entry before the break in the run: the next name in sorted order takes no value from the
   * run, so ltk_suk_card_ScaleImageView follows directly with 2131427605.
   */
  public static final int ltk_suk_card_GrayDividerImageView = 2131427604;
  /**
   * Holds 2131427341, which is 226 below the run's start, so code that treats 2131427567 to
   * 2131427830 as covering every style here would miss this one.
   */
  public static final int ltk_suk_card_RatingBar = 2131427341;
  /**
   * From here on each value is 2131427567 plus the entry's zero-based position with
   * ltk_suk_card_RatingBar left out; 38 run entries precede this one, giving 2131427605.
   */
  public static final int ltk_suk_card_ScaleImageView = 2131427605;
  /**
   * action_module_dislike sorts ahead of action_module_like because 'd' precedes 'l', so dislike
   * holds 2131427606 and like holds 2131427607.
   */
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
  /**
   * Sorts after ltk_suk_card_detail_container because 'f' follows 'c'; ordering looks only at
   * characters, not at how many underscore-separated parts a name has.
   */
  public static final int ltk_suk_card_detail_fragment_GrayDividerImageView = 2131427617;
  public static final int ltk_suk_card_detail_fragment_customGridView = 2131427618;
  public static final int ltk_suk_card_detail_fragment_subtitle = 2131427619;
  public static final int ltk_suk_card_detail_more = 2131427620;
  public static final int ltk_suk_card_extended_info_module = 2131427621;
  /**
   * The _expand and _expand_text names follow the bare ltk_suk_card_extended_info_module because a
   * name that is a prefix of another sorts first.
   */
  public static final int ltk_suk_card_extended_info_module_expand = 2131427622;
  public static final int ltk_suk_card_extended_info_module_expand_text = 2131427623;
  public static final int ltk_suk_card_extended_info_module_girdview = 2131427624;
  public static final int ltk_suk_card_gas_module_divider_gray = 2131427625;
  public static final int ltk_suk_card_gas_module_gridview = 2131427626;
  public static final int ltk_suk_card_gas_module_margin = 2131427627;
  public static final int ltk_suk_card_gas_price = 2131427628;
  public static final int ltk_suk_card_gas_type = 2131427629;
  public static final int ltk_suk_card_gas_weight = 2131427630;
  /**
   * ltk_suk_card_header (2131427631) precedes its three suffixed variants, which then order among
   * themselves by the character after the underscore: bookmark, category, image.
   */
  public static final int ltk_suk_card_header = 2131427631;
  public static final int ltk_suk_card_header_bookmark = 2131427632;
  public static final int ltk_suk_card_header_category = 2131427633;
  public static final int ltk_suk_card_header_image = 2131427634;
  public static final int ltk_suk_card_infos_list_desc = 2131427635;
  public static final int ltk_suk_card_infos_list_desc_GrayDividerImageView = 2131427636;
  public static final int ltk_suk_card_infos_list_distance = 2131427637;
  public static final int ltk_suk_card_infos_list_name = 2131427638;
  public static final int ltk_suk_card_like = 2131427639;
  /**
   * ltk_suk_card_listitem_ImageView (2131427641) leads the listitem_ variants since capital I (73)
   * sorts before every lower-case letter, ahead of address at 2131427642.
   */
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
  /**
   * Digits sort before letters, so detail_header_text1 to text3 take 2131427659 to 2131427661 in
   * numeric order, and title and txt_container follow at 2131427662 and 2131427663.
   */
  public static final int ltk_suk_detail_header_text1 = 2131427659;
  public static final int ltk_suk_detail_header_text2 = 2131427660;
  public static final int ltk_suk_detail_header_text3 = 2131427661;
  public static final int ltk_suk_detail_header_title = 2131427662;
  public static final int ltk_suk_detail_header_txt_container = 2131427663;
  /**
   * divider_gray_margin_15dp follows divider_gray as the longer name with the same prefix, taking
   * the next value, 2131427665.
   */
  public static final int ltk_suk_divider_gray = 2131427664;
  public static final int ltk_suk_divider_gray_margin_15dp = 2131427665;
  /**
   * item2 sorts before item_ because the digit 2 (50) precedes '_' (95), so item2_bookmark holds
   * 2131427666 and item_bookmark holds 2131427667.
   */
  public static final int ltk_suk_earch_list_item2_bookmark = 2131427666;
  public static final int ltk_suk_earch_list_item_bookmark = 2131427667;
  public static final int ltk_suk_expandeddetail_arrow_large = 2131427668;
  /**
   * expandeddetail_event_Schedule holds 2131427669, ahead of event_desc at 2131427670, because
   * capital S (83) sorts before lower-case d (100).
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
   * event_list_item_margin_eight (2131427679) sits between event_list_item_margin and
   * event_list_item_marginleft since '_' (95) sorts below 'l' (108).
   */
  public static final int ltk_suk_expandeddetail_event_list_item_margin_eight = 2131427679;
  public static final int ltk_suk_expandeddetail_event_list_item_marginleft = 2131427680;
  public static final int ltk_suk_expandeddetail_event_list_item_name = 2131427681;
  public static final int ltk_suk_expandeddetail_event_show_time = 2131427682;
  /**
   * ltk_suk_expandeddetail_loction_item sorts before the movie_ names because 'l' precedes 'm',
   * taking 2131427683.
   */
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
  /**
   * The movies_and_events_ names come after all movie_ names because 's' (115) sorts above '_'
   * (95), so they start at 2131427702.
   */
  public static final int ltk_suk_expandeddetail_movies_and_events_launcher = 2131427702;
  public static final int ltk_suk_expandeddetail_movies_and_events_module = 2131427703;
  public static final int ltk_suk_expandeddetail_movies_and_events_name = 2131427704;
  public static final int ltk_suk_expandeddetail_movies_and_events_time = 2131427705;
  public static final int ltk_suk_expandeddetail_single_event_item_name = 2131427706;
  public static final int ltk_suk_expandeddetail_single_event_item_time = 2131427707;
  /**
   * Closes the expandeddetail_ group at 2131427708 since 'u' follows the first letter of every
   * other subgroup: arrow, event, loction, movie and single.
   */
  public static final int ltk_suk_expandeddetail_up_arrow = 2131427708;
  public static final int ltk_suk_explore_category_text = 2131427709;
  public static final int ltk_suk_explore_content = 2131427710;
  /**
   * explore_content2 lands right after explore_content because the base name is its prefix, so it
   * holds 2131427711.
   */
  public static final int ltk_suk_explore_content2 = 2131427711;
  public static final int ltk_suk_explore_del_image = 2131427712;
  public static final int ltk_suk_explore_irremovable_image = 2131427713;
  public static final int ltk_suk_explore_item = 2131427714;
  /**
   * explore_quickadd (2131427715) precedes its seven suffixed variants, which take 2131427716 to
   * 2131427722 by the characters after the underscore.
   */
  public static final int ltk_suk_explore_quickadd = 2131427715;
  public static final int ltk_suk_explore_quickadd_category_container = 2131427716;
  public static final int ltk_suk_explore_quickadd_category_text = 2131427717;
  public static final int ltk_suk_explore_quickadd_custom = 2131427718;
  public static final int ltk_suk_explore_quickadd_header = 2131427719;
  public static final int ltk_suk_explore_quickadd_header_text = 2131427720;
  public static final int ltk_suk_explore_quickadd_search_box = 2131427721;
  public static final int ltk_suk_explore_quickadd_title = 2131427722;
  /**
   * fav_ names come before favorite_ names because '_' (95) sorts below 'o' (111), so fav_ spans
   * 2131427723 to 2131427734 and favorite_ starts at 2131427735.
   */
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
  /**
   * favorite_bookmark and favorite_bookmark2 take the consecutive values 2131427735 and
   * 2131427736, the shorter name first.
   */
  public static final int ltk_suk_favorite_bookmark = 2131427735;
  public static final int ltk_suk_favorite_bookmark2 = 2131427736;
  public static final int ltk_suk_favorite_category = 2131427737;
  public static final int ltk_suk_favorite_edit_button_text = 2131427738;
  public static final int ltk_suk_favorite_edit_header = 2131427739;
  public static final int ltk_suk_favorite_edit_subname = 2131427740;
  /**
   * favorite_list_item_padding follows favorite_list_item, and the favorite_listitem_ names come
   * after both because '_' sorts below 'i'.
   */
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
  /**
   * main_panel2_ sorts before main_panel_ because '2' (50) precedes '_' (95), and the mainpanel_
   * names come last because '_' also sorts below 'p'.
   */
  public static final int ltk_suk_main_panel2_explore_grid = 2131427758;
  public static final int ltk_suk_main_panel2_header = 2131427759;
  public static final int ltk_suk_main_panel_edit_mode_header = 2131427760;
  public static final int ltk_suk_main_panel_header_tab = 2131427761;
  public static final int ltk_suk_main_panel_header_tab_text = 2131427762;
  public static final int ltk_suk_main_panel_view_header_btn = 2131427763;
  public static final int ltk_suk_main_panel_view_pager = 2131427764;
  public static final int ltk_suk_mainpanel_background = 2131427765;
  public static final int ltk_suk_mainpanel_title = 2131427766;
  /**
   * The movie_theater_ names (2131427767 to 2131427771) precede the movie_view_ names because 't'
   * sorts before 'v'.
   */
  public static final int ltk_suk_movie_theater_root_view = 2131427767;
  public static final int ltk_suk_movie_theater_view_header = 2131427768;
  public static final int ltk_suk_movie_theater_view_header_btn_indicator = 2131427769;
  public static final int ltk_suk_movie_theater_view_header_indicator = 2131427770;
  public static final int ltk_suk_movie_theater_view_movie_list_item_img = 2131427771;
  public static final int ltk_suk_movie_view_header_btn = 2131427772;
  public static final int ltk_suk_movie_view_header_btn_text = 2131427773;
  /**
   * Stands alone between the movie_ and recent_ names at 2131427774, since 'n' falls between 'm'
   * and 'r'.
   */
  public static final int ltk_suk_normal_favorite_list_item2 = 2131427774;
  /**
   * recent_del_image (2131427775) precedes recent_list_item because 'd' sorts before 'l'; the
   * recent_list_ items then come before recent_listitem_ since '_' sorts below 'i'.
   */
  public static final int ltk_suk_recent_del_image = 2131427775;
  public static final int ltk_suk_recent_list_item = 2131427776;
  public static final int ltk_suk_recent_list_item2 = 2131427777;
  public static final int ltk_suk_recent_list_sub_item = 2131427778;
  public static final int ltk_suk_recent_list_sub_item2 = 2131427779;
  public static final int ltk_suk_recent_listitem_address = 2131427780;
  public static final int ltk_suk_recent_listitem_distance = 2131427781;
  public static final int ltk_suk_recent_listitem_name = 2131427782;
  public static final int ltk_suk_recent_togo_image = 2131427783;
  /**
   * The recents_ names follow every recent_ name because 's' (115) sorts above '_' (95).
   */
  public static final int ltk_suk_recents_content = 2131427784;
  public static final int ltk_suk_recents_divider_grey = 2131427785;
  /**
   * The search_category_ names (2131427786 to 2131427788) and search_header_suggestionbox
   * (2131427789) precede search_list_ by their first differing letter.
   */
  public static final int ltk_suk_search_category_item_symbol = 2131427786;
  public static final int ltk_suk_search_category_list = 2131427787;
  public static final int ltk_suk_search_category_text = 2131427788;
  public static final int ltk_suk_search_header_suggestionbox = 2131427789;
  public static final int ltk_suk_search_list_container = 2131427790;
  public static final int ltk_suk_search_list_item = 2131427791;
  /**
   * Every search_list_item2_ name, 2131427792 to 2131427807, comes before the search_list_item_
   * names at 2131427808 to 2131427819 because '2' sorts below '_'; the bare search_list_item, a
   * prefix of both, leads at 2131427791.
   */
  public static final int ltk_suk_search_list_item2 = 2131427792;
  public static final int ltk_suk_search_list_item2_address = 2131427793;
  public static final int ltk_suk_search_list_item2_category_image = 2131427794;
  public static final int ltk_suk_search_list_item2_cheapest_txt = 2131427795;
  public static final int ltk_suk_search_list_item2_container = 2131427796;
  public static final int ltk_suk_search_list_item2_distance_txt = 2131427797;
  /**
   * ent_container, ent_image and ent_txt sort between distance_txt and gas_price_txt because 'e'
   * falls between 'd' and 'g'.
   */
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
  /**
   * star_RatingBar sorts after every search_ name because 't' follows 'e', so it takes 2131427820.
   */
  public static final int ltk_suk_star_RatingBar = 2131427820;
  /**
   * suggestion_item (2131427821) and its image, line1 and line2 variants precede
   * suggestionbox_holo_light because '_' sorts below 'b'.
   */
  public static final int ltk_suk_suggestion_item = 2131427821;
  public static final int ltk_suk_suggestion_item_image = 2131427822;
  public static final int ltk_suk_suggestion_item_line1 = 2131427823;
  public static final int ltk_suk_suggestion_item_line2 = 2131427824;
  public static final int ltk_suk_suggestionbox_holo_light = 2131427825;
  /**
   * super_favorite_list_item2 follows the suggestion names because 'p' sorts after 'g' in the
   * third letter.
   */
  public static final int ltk_suk_super_favorite_list_item2 = 2131427826;
  /**
   * The traffic_ names close the run in the order description, distance, road, time; 'e' before
   * 'i' separates the two d names.
   */
  public static final int ltk_suk_traffic_description = 2131427827;
  public static final int ltk_suk_traffic_distance = 2131427828;
  public static final int ltk_suk_traffic_road = 2131427829;
  /**
   * Highest value, 2131427830, is 263 past the start, so the run holds 264 entries and
   * ltk_suk_card_RatingBar brings the field count to 265.
   */
  public static final int ltk_suk_traffic_time = 2131427830;
}
