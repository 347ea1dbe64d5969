package com.jalnetec.app.atlasbook.core.data;

/** The columns of a kept place that a list of places shows. */
public final class PlaceColumns {

    public static final String NAME = "favname";
    public static final String COUNTRY = "country";

    private PlaceColumns() {
    }

    public static String[] getDisplayColumns() {
        return new String[] { NAME };
    }
}
