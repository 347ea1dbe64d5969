/*
 * Holds named int fields, and every value starts with 0x7f0c. Three are compile-time constants;
 * the rest are blank finals filled in by the static block during class initialization.
 */
package com.evridor.search.ui;

public final class R$integer {
    /**
     * These three blank finals are declared ahead of the constant fields, but like every blank
     * final here, they get their values only in the static block.
     */
    public static final int ltk_suk_android_os_Build_version;
    public static final int ltk_suk_detail_title_size_2line;
    public static final int ltk_suk_detail_title_size_3line;
    public static final int ltk_suk_gridview_line = 0x7f0c0009;
    public static final int ltk_suk_maxlines = 0x7f0c000e;
    public static final int ltk_suk_mun_stars = 0x7f0c000f;
    public static final int ltk_suk_undo_popup_margin_landscape;
    public static final int ltk_suk_undo_popup_margin_portrait;
    public static final int ltk_suk_max_height_items;
    public static final int ltk_suk_interest_selector_animation_duration;
    public static final int ltk_suk_interest_selector_btn_scalex;
    public static final int ltk_suk_loction_item_height_offset;
    public static final int ltk_suk_staggered_grid_cols;
    public static final int ltk_suk_suggestion_box_text_height;
    public static final int ltk_suk_suggestion_box_width;
    public static final int ltk_suk_suggestion_display_size;

    static {
        ltk_suk_android_os_Build_version = 0x7f0c0006;
        ltk_suk_detail_title_size_2line = 0x7f0c0007;
        ltk_suk_detail_title_size_3line = 0x7f0c0008;
        ltk_suk_interest_selector_animation_duration = 0x7f0c000a;
        ltk_suk_interest_selector_btn_scalex = 0x7f0c000b;
        ltk_suk_loction_item_height_offset = 0x7f0c000c;
        ltk_suk_max_height_items = 0x7f0c000d;
        ltk_suk_staggered_grid_cols = 0x7f0c0002;
        ltk_suk_suggestion_box_text_height = 0x7f0c0010;
        ltk_suk_suggestion_box_width = 0x7f0c0011;
        ltk_suk_suggestion_display_size = 0x7f0c0012;
        ltk_suk_undo_popup_margin_landscape = 0x7f0c0013;
        ltk_suk_undo_popup_margin_portrait = 0x7f0c0014;
    }
}
