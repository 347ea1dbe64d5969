/*
 * Declares read access to a located item: place and address data, position and motion values such
 * as latitude, longitude, altitude, speed and heading, current and last GPS fixes, accuracy
 * figures, zoom range, timing and descriptive texts. It holds no logic; every member is a getter,
 * and many value getters have a boolean has or is companion beside them, such as getAltitude with
 * hasAltitude.
 */
package ltk.sdk;

import com.evridor.common.data.Place;
import com.jalnetec.nb.data.FormattedTextList;
import com.jalnetec.nb.data.Sample;

/**
 * Read access to a located item: position, motion and descriptive data.
 */
public interface LocationInfo2 {

    Place getPlace();

    FormattedTextList getMiscTexts();

    String getDescription();

    String getName();

    String getAttribution();

    String getAddress();

    AddressInfo getAddressInfo();

    boolean hasDetails();

    short getWidth();

    boolean isVisible();

    /**
     * Accuracy comes in three getters, general, horizontal and vertical, each with its own has
     * method; the interface fixes no units for these or for the other numeric values.
     */
    double getAccuracy();

    String getTimeZone();

    int getZoneNumber();

    FormattedTextList getWarningTexts();

    double getAltitude();

    double getHorizontalAccuracy();

    double getVerticalAccuracy();

    long getTimestamp();

    String getOtherInfo();

    boolean hasHeading();

    Icon getIcon();

    double getLength();

    int getSatelliteCount();

    GpsFix getCurrentFix();

    GpsFix getLastFix();

    boolean hasSpeed();

    short getMaxZoom();

    Sample getRating();

    boolean hasAltitude();

    boolean hasAccuracy();

    boolean hasHorizontalAccuracy();

    boolean hasVerticalAccuracy();

    boolean hasTimestamp();

    ItemCollection3 getRelatedItems();

    boolean isDetailed();

    String getLocationName();

    String getCategory();

    double getDistance();

    long getFixTime();

    int getMinZoom();

    boolean isMoving();

    String getAddressKey();

    double getRadius();

    double getScale();

    boolean hasTraffic();

    TimeInfo getStartTime();

    boolean isExpired();

    GeometryInfo getGeometry();

    CustomDataHolder getCustomData();

    double getHeading();

    double getLatitude();

    double getLongitude();

    double getSpeed();

    long getLastUpdated();
}
