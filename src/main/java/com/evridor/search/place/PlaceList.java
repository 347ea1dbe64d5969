package com.evridor.search.place;

import com.evridor.common.data.Place;

/**
 * The places the user went to lately, newest first, stored on the device; changes reach the
 * observer.
 */
public interface PlaceList {

    void remove(Place place);

    void clear();

    Place[] toArray();

    void syncStatus();

    void setDataSetObserver(DataSetObserver observer);
}
