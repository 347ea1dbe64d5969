package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.search.PoiDetails;

/**
 * The extra data a search gives for a place: named values (web site, price, parking…), its id
 * and tagline. It wraps the result's {@link PoiDetails}.
 */
public class ExtendedPlaceData implements LTKObject {

    private final PoiDetails internalData;

    /**
     * @param internalDataObject a PoiDetails; anything else throws ClassCastException
     */
    public ExtendedPlaceData(Object internalDataObject) {
        internalData = (PoiDetails) internalDataObject;
    }

    public Object getInternalObject() {
        return internalData;
    }

    /**
     * @return the value named key, or null
     */
    public String getDataValue(String key) {
        return internalData.getDataValue(key);
    }

    public int getDataPairCount() {
        return internalData.getDataPairCount();
    }

    public String getID() {
        return internalData.getID();
    }

    public String getTagline() {
        return internalData.getTagline();
    }
}
