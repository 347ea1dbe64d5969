package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.SourceInfo;

/**
 * A calendar date fixed for an event (for example a movie's opening day). The month is 1-based.
 * It wraps a {@link SourceInfo}.
 */
public class FixedDate implements LTKObject {

    private final SourceInfo internalDate;

    /**
     * @param internalDateObject a SourceInfo; anything else throws ClassCastException
     */
    public FixedDate(Object internalDateObject) {
        internalDate = (SourceInfo) internalDateObject;
    }

    public Object getInternalObject() {
        return internalDate;
    }

    public String getType() {
        return internalDate.getType();
    }

    public int getYear() {
        return internalDate.getYear();
    }

    public int getMonth() {
        return internalDate.getMonth();
    }

    public int getDay() {
        return internalDate.getDay();
    }
}
