/*
 * Describes a special region by id, type, text and image, plus the start and end of its next
 * occurrence.
 */
package com.evridor.navigation.data;

import java.util.Date;

public interface SpecialRegionInformation {

    String getDescription();

    byte[] getImage();

    Date getNextOccurrenceEndTime();

    Date getNextOccurrenceStartTime();

    int getRegionId();

    String getType();
}
