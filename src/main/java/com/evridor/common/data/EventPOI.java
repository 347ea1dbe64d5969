package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.AnchoredLocation;

/**
 * A place where events are held (a venue or theater), as an event search found it. It wraps an
 * {@link AnchoredLocation}.
 */
public class EventPOI implements LTKObject {

    private final AnchoredLocation internalPoi;

    /**
     * @param internalPoiObject an AnchoredLocation; anything else throws ClassCastException
     */
    public EventPOI(Object internalPoiObject) {
        internalPoi = (AnchoredLocation) internalPoiObject;
    }

    public Object getInternalObject() {
        return internalPoi;
    }
}
