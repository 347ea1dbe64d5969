/*
 * Holds two int fields: one a compile-time constant, one set during class initialization.
 */
package com.evridor.search.ui;

public final class R$array {
    public static final int ltk_suk_location_mgr_items = 0x7f090017;
    public static final int ltk_suk_movie_list_filters;

    static {
        ltk_suk_movie_list_filters = 0x7f090000;
    }
}
