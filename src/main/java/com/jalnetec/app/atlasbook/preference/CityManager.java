package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.nb.contentmgr.EnhancedDataCityInformation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The 3D cities the server offers and the ones the user chose (by city id), shared by the city
 * screens while they are open: sizes of the choice, of what is installed and of what is still to
 * download.
 */
public class CityManager {

    private static CityManager instance;

    private final List cities = new ArrayList();
    private final Set selected = new HashSet();
    private boolean notificationFailed;

    private CityManager(EnhancedDataCityInformation[] offered, Set selection) {
        for (int i = 0; offered != null && i < offered.length; i++) {
            if (offered[i] != null) {
                cities.add(offered[i]);
            }
        }
        if (selection != null) {
            selected.addAll(selection);
        }
    }

    /** The manager of these cities with the saved selection; the city screens share it until released. */
    public static synchronized CityManager create(EnhancedDataCityInformation[] cities, Set selection) {
        instance = new CityManager(cities, selection);
        return instance;
    }

    public static synchronized CityManager getInstance() {
        return instance;
    }

    public List getCities() {
        return cities;
    }

    public boolean isSelected(EnhancedDataCityInformation city) {
        return selected.contains(city.getCityID());
    }

    public void setSelected(EnhancedDataCityInformation city, boolean on) {
        if (on) {
            selected.add(city.getCityID());
        } else {
            selected.remove(city.getCityID());
        }
    }

    /** The ids of the chosen cities. */
    public Set getSelectedCities() {
        return new HashSet(selected);
    }

    /** Bytes the chosen cities take once downloaded. */
    public long getSelectedSize() {
        long size = 0;
        for (Object o : cities) {
            EnhancedDataCityInformation city = (EnhancedDataCityInformation) o;
            if (isSelected(city)) {
                size += city.getTotalDataSize();
            }
        }
        return size;
    }

    /** Bytes already downloaded, of every city. */
    public long getInstalledSize() {
        long size = 0;
        for (Object o : cities) {
            size += ((EnhancedDataCityInformation) o).getDownloadedDataSize();
        }
        return size;
    }

    /** Bytes still to download for the chosen cities. */
    public long getRequiredSize() {
        long size = 0;
        for (Object o : cities) {
            EnhancedDataCityInformation city = (EnhancedDataCityInformation) o;
            if (isSelected(city)) {
                size += Math.max(0, city.getTotalDataSize() - city.getDownloadedDataSize());
            }
        }
        return size;
    }

    /** Whether what the choice still needs fits in this many free bytes. */
    public boolean fitsIn(long available) {
        return getRequiredSize() <= available;
    }

    public void clearSelection() {
        selected.clear();
    }

    /** The choice becomes these city ids. */
    public void applySelection(Set ids) {
        selected.clear();
        selected.addAll(ids);
    }

    /** The last city update notification could not be downloaded. */
    public void markNotificationFailed() {
        notificationFailed = true;
    }

    public boolean isNotificationFailed() {
        return notificationFailed;
    }

    /** The city screens are done: the next one builds a new manager. */
    public void release() {
        synchronized (CityManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
