/*
 * Tracks one city's downloadable data in two parts, a texture and an enhanced city model, each
 * with its own status, total size, downloaded size and failed size. Setters update these counters
 * while a download runs. getStatus folds the two part statuses into one, isDataCompleted compares
 * downloaded against total for both parts, and the summing getters report combined sizes. reset
 * clears the progress counters and the selection but keeps sizes, statuses and versions, so the
 * same object can be downloaded again.
 */
package com.jalnetec.nb.contentmgr;

import com.jalnetec.nb.data.Box;
import com.jalnetec.nb.data.GPSPoint;

public class EnhancedDataCityInformation {

    /**
     * Status codes shared by both parts; each part starts as CITY_STATUS_NEW.
     */
    public static final byte CITY_STATUS_CHANGED = 1;

    public static final byte CITY_STATUS_CURRENT = 0;

    public static final byte CITY_STATUS_NEW = 2;

    private Box boundingBox;

    private GPSPoint center;

    private String cityID;

    private String displayName;

    private String version;

    private boolean selected = false;

    private String textureVersion;

    private byte textureStatus = CITY_STATUS_NEW;

    private int textureDataSize;

    private int downloadedTextureDataSize;

    private int failedTextureDataSize;

    private byte enhancedCityModelStatus = CITY_STATUS_NEW;

    private int enhancedCityModelDataSize;

    private int downloadedEnhancedCityModelDataSize;

    private int failedEnhancedCityModelDataSize;

    /**
     * Copies each field of the given object; the bounding box and center go through the Box and
     * GPSPoint constructors instead of being assigned directly, while the strings are shared.
     */
    public EnhancedDataCityInformation(final EnhancedDataCityInformation dataCityInformation) {
        this.cityID = dataCityInformation.cityID;
        this.version = dataCityInformation.version;
        this.displayName = dataCityInformation.displayName;
        this.textureVersion = dataCityInformation.textureVersion;
        this.textureDataSize = dataCityInformation.textureDataSize;
        this.downloadedTextureDataSize = dataCityInformation.downloadedTextureDataSize;
        this.failedTextureDataSize = dataCityInformation.failedTextureDataSize;
        this.enhancedCityModelDataSize = dataCityInformation.enhancedCityModelDataSize;
        this.downloadedEnhancedCityModelDataSize = dataCityInformation.downloadedEnhancedCityModelDataSize;
        this.failedEnhancedCityModelDataSize = dataCityInformation.failedEnhancedCityModelDataSize;
        this.selected = dataCityInformation.selected;
        this.boundingBox = new Box(dataCityInformation.boundingBox);
        this.center = new GPSPoint(dataCityInformation.center);
        this.enhancedCityModelStatus = dataCityInformation.enhancedCityModelStatus;
        this.textureStatus = dataCityInformation.textureStatus;
    }

    /**
     * Only the model size is known here: the texture version is null, texture sizes and all
     * progress counters are zero, the city is unselected and both statuses are NEW. Because
     * textureDataSize and its downloaded counter are both 0, the texture counts as complete until
     * setTextureDataSize gives it a nonzero size.
     */
    public EnhancedDataCityInformation(String cityID, String version, int enhancedCityModelDataSize,
                                       String cityName, final Box boundingBox, final GPSPoint center) {
        this.cityID = cityID;
        this.version = version;
        this.displayName = cityName;
        this.textureVersion = null;
        this.textureDataSize = 0;
        this.downloadedTextureDataSize = 0;
        this.failedTextureDataSize = 0;
        this.enhancedCityModelDataSize = enhancedCityModelDataSize;
        this.downloadedEnhancedCityModelDataSize = 0;
        this.failedEnhancedCityModelDataSize = 0;
        this.selected = false;
        this.boundingBox = new Box(boundingBox);
        this.center = new GPSPoint(center);
        this.enhancedCityModelStatus = CITY_STATUS_NEW;
        this.textureStatus = CITY_STATUS_NEW;
    }

    /**
     * Completion means exact equality, so a downloaded count that goes past the total reads as
     * incomplete.
     */
    private boolean isTextureComplete() {
        return downloadedTextureDataSize == textureDataSize;
    }

    private boolean isEnhancedCityModelComplete() {
        return downloadedEnhancedCityModelDataSize == enhancedCityModelDataSize;
    }

    public Box getBoundingBox() {
        return boundingBox;
    }

    public GPSPoint getCenter() {
        return center;
    }

    public String getCityID() {
        return cityID;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sums both parts; for example 300 texture bytes and 200 model bytes downloaded gives 500,
     * against a getTotalDataSize of 1500 for totals of 500 and 1000.
     */
    public int getDownloadedDataSize() {
        return (downloadedTextureDataSize + downloadedEnhancedCityModelDataSize);
    }

    public int getDownloadedEnhancedCityModelDataSize() {
        return downloadedEnhancedCityModelDataSize;
    }

    public int getDownloadedTextureDataSize() {
        return downloadedTextureDataSize;
    }

    public int getEnhancedCityModelDataSize() {
        return enhancedCityModelDataSize;
    }

    public byte getEnhancedCityModelStatus() {
        return enhancedCityModelStatus;
    }

    public int getErrorDataSize() {
        return (failedTextureDataSize + failedEnhancedCityModelDataSize);
    }

    public int getFailedEnhancedCityModelDataSize() {
        return failedEnhancedCityModelDataSize;
    }

    public int getFailedTextureDataSize() {
        return failedTextureDataSize;
    }

    /**
     * Returns NEW only when both parts are NEW and CURRENT only when both are CURRENT; every other
     * mix is CHANGED. For example texture CURRENT (0) with model NEW (2) passes the first test,
     * fails the second, and yields CHANGED (1).
     */
    public byte getStatus() {
        if (textureStatus != CITY_STATUS_NEW || enhancedCityModelStatus != CITY_STATUS_NEW) {
            if (textureStatus == CITY_STATUS_CURRENT && enhancedCityModelStatus == CITY_STATUS_CURRENT) {
                return CITY_STATUS_CURRENT;
            }

            return CITY_STATUS_CHANGED;
        }

        return CITY_STATUS_NEW;
    }

    public int getTextureDataSize() {
        return textureDataSize;
    }

    public byte getTextureStatus() {
        return textureStatus;
    }

    public String getTextureVersion() {
        return textureVersion;
    }

    public int getTotalDataSize() {
        return (textureDataSize + enhancedCityModelDataSize);
    }

    public String getVersion() {
        return version;
    }

    /**
     * True only when each part's downloaded size equals its total; failed sizes play no part.
     */
    public boolean isDataCompleted() {
        return isTextureComplete() && isEnhancedCityModelComplete();
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Statuses, total sizes, versions, bounding box and center are left unchanged.
     */
    public void reset() {
        downloadedEnhancedCityModelDataSize = 0;
        downloadedTextureDataSize = 0;
        failedEnhancedCityModelDataSize = 0;
        failedTextureDataSize = 0;
        selected = false;
    }

    /**
     * Unlike the constructors, stores the given reference as it is.
     */
    public void setBoundingBox(final Box boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setDownloadedEnhancedCityModelDataSize(int downloadedEnhancedCityModelDataSize) {
        this.downloadedEnhancedCityModelDataSize = downloadedEnhancedCityModelDataSize;
    }

    public void setDownloadedTextureDataSize(int downloadedTextureDataSize) {
        this.downloadedTextureDataSize = downloadedTextureDataSize;
    }

    public void setEnhancedCityModelDataSize(int enhancedCityModelDataSize) {
        this.enhancedCityModelDataSize = enhancedCityModelDataSize;
    }

    public void setEnhancedCityModelStatus(final byte enhancedCityModelStatus) {
        this.enhancedCityModelStatus = enhancedCityModelStatus;
    }

    public void setFailedEnhancedCityModelDataSize(int failedEnhancedCityModelDataSize) {
        this.failedEnhancedCityModelDataSize = failedEnhancedCityModelDataSize;
    }

    public void setFailedTextureDataSize(int failedTextureDataSize) {
        this.failedTextureDataSize = failedTextureDataSize;
    }

    public void setSelection(boolean selected) {
        this.selected = selected;
    }

    public void setTextureDataSize(int textureDataSize) {
        this.textureDataSize = textureDataSize;
    }

    public void setTextureStatus(final byte textureStatus) {
        this.textureStatus = textureStatus;
    }

    public void setTextureVersion(final String textureVersion) {
        this.textureVersion = textureVersion;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("CityInfo: ");
        sb.append(displayName);

        sb.append(" cityID=");
        sb.append(cityID);
        sb.append(" status=");
        sb.append(getStatus());
        sb.append(" isSelected = ");
        sb.append(selected);
        sb.append(" isDataComplete = ");
        sb.append(isDataCompleted());

        sb.append(" version=");
        sb.append(version);

        sb.append(" totalDataSize=");
        sb.append(getTotalDataSize());
        sb.append(" downloadedDataSize=");
        sb.append(getDownloadedDataSize());
        sb.append(" errorDataSize=");
        sb.append(getErrorDataSize());

        sb.append(" ");
        // boundingBox and center are dereferenced directly, so both must be non-null when this
        // runs.
        sb.append(boundingBox.toString());

        sb.append(" center=");
        sb.append(center.toString());

        return sb.toString();
    }

}
