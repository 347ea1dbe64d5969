/*
 * Holds one GPS request configuration as public fields, with value comparison in equals and a copy
 * in clone.
 */
package com.jalnetec.pal.android.gps;

import java.util.ArrayList;
import java.util.Iterator;

public class GPSSettings {
    public ArrayList<String> gpsProviderNames;

    public String name;

    public String mode;

    public String lkmode;

    public int accuracy;

    public int minFixTime;

    public int cycleTime;

    public int timeoutDuration;

    public PDEInformation pdeInformation;

    public boolean singleShot;

    public boolean accuracyFilter = true;

    public boolean timeoutOnNetwork = false;

    /**
     * The provider check is one-way: each name here must appear in the other list, so [a] against
     * [a, b] counts as equal. Order and duplicates are ignored, name and pdeInformation are not
     * compared, and a null list or mode throws NullPointerException.
     */
    @Override
    public boolean equals(Object another) {
        boolean same = false;
        if (another instanceof GPSSettings == false) {
            same = false;
        } else {
            same = true;
            GPSSettings otherSetting = (GPSSettings) another;

            Iterator<String> providerItr = gpsProviderNames.iterator();
            while (providerItr.hasNext()) {
                String providerName = providerItr.next();
                if (otherSetting.gpsProviderNames.contains(providerName) != true)
                    same = false;
            }
            if (otherSetting.mode.equals(mode) != true)
                same = false;
            if (otherSetting.lkmode.equals(lkmode) != true)
                same = false;
            if (accuracy != otherSetting.accuracy)
                same = false;
            if (minFixTime != otherSetting.minFixTime)
                same = false;
            if (cycleTime != otherSetting.cycleTime)
                same = false;
            if (timeoutDuration != otherSetting.timeoutDuration)
                same = false;
            if (singleShot != otherSetting.singleShot)
                same = false;
            if (accuracyFilter != otherSetting.accuracyFilter)
                same = false;
            if (timeoutOnNetwork != otherSetting.timeoutOnNetwork)
                same = false;

        }
        return same;
    }

    @Override
    public GPSSettings clone() {
        GPSSettings gps = new GPSSettings();

        gps.gpsProviderNames = new ArrayList<String>();
        Iterator<String> PIterator = gpsProviderNames.iterator();
        while (PIterator.hasNext()) {
            String s = PIterator.next();

            gps.gpsProviderNames.add(s);
        }

        gps.name = name;

        gps.mode = mode;

        gps.lkmode = lkmode;

        gps.accuracy = accuracy;

        gps.minFixTime = minFixTime;

        gps.cycleTime = cycleTime;

        gps.timeoutDuration = timeoutDuration;

        gps.pdeInformation = pdeInformation;

        gps.singleShot = singleShot;

        gps.accuracyFilter = accuracyFilter;

        gps.timeoutOnNetwork = timeoutOnNetwork;

        return gps;
    }
}
