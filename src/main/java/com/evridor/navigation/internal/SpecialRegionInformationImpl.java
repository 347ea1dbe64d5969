/*
 * Adapts a RoadRestriction to SpecialRegionInformation. Description, image, region id and type
 * pass straight through. The validity bounds, which are stored in seconds, are turned into Date
 * objects on each call.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.data.SpecialRegionInformation;
import com.jalnetec.nb.data.RoadRestriction;

import java.util.Calendar;
import java.util.Date;

public class SpecialRegionInformationImpl implements SpecialRegionInformation {
    private RoadRestriction data;

    public SpecialRegionInformationImpl(Object obj) {
        this.data = (RoadRestriction) obj;
    }

    // Converts a time in seconds to a Date; returns null on failure.
    private Date toDate(long seconds) {
        Date date = null;
        try {
            Calendar calendar = Calendar.getInstance();
            // Seconds are scaled to milliseconds in long arithmetic. For example, 60 becomes 60000
            // ms, one minute after the epoch.
            calendar.setTimeInMillis(1000L * seconds);
            date = calendar.getTime();
            return date;
        } catch (Exception e) {
            return date;
        }
    }

    @Override // com.evridor.navigation.data.SpecialRegionInformation
    public String getDescription() {
        return this.data.getDescription();
    }

    @Override // com.evridor.navigation.data.SpecialRegionInformation
    public byte[] getImage() {
        return this.data.getImage();
    }

    @Override // com.evridor.navigation.data.SpecialRegionInformation
    public Date getNextOccurrenceEndTime() {
        // Builds a new Date from the restriction's getValidUntil value on every call.
        return toDate(this.data.getValidUntil());
    }

    @Override // com.evridor.navigation.data.SpecialRegionInformation
    public Date getNextOccurrenceStartTime() {
        // Builds a new Date from the restriction's getValidFrom value on every call.
        return toDate(this.data.getValidFrom());
    }

    @Override // com.evridor.navigation.data.SpecialRegionInformation
    public int getRegionId() {
        return this.data.getRegionId();
    }

    @Override // com.evridor.navigation.data.SpecialRegionInformation
    public String getType() {
        return this.data.getType();
    }
}
