package com.jalnetec.nb.data;

/** The parameters of the map projection a route's geometry is given in. */
public interface Projection {
    String getName();

    String getDatum();

    double getOriginLatitude();

    double getOriginLongitude();

    double getScaleFactor();

    double getFalseEasting();

    double getFalseNorthing();

    double getZOffset();
}
