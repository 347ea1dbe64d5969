package com.jalnetec.nb.data;

/**
 * An item of a result that stands for a place.
 */
public interface DataItem {

    NavLocation getLocation();
}
