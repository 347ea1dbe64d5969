package com.jalnetec.nb.search.poi;

import com.jalnetec.nb.data.POI;

import java.util.ArrayList;
import java.util.List;

/** The places a POI search found, in their order. */
public class POISearchInformation {

    private final List pois;

    public POISearchInformation(List pois) {
        this.pois = new ArrayList(pois);
    }

    public int getResultCount() {
        return pois.size();
    }

    public POI getPOI(int index) {
        return (POI) pois.get(index);
    }
}
