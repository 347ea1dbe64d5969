/*
 * Fills a RouteSettings from configuration XML in three steps. First, if configNode has a
 * "nav-vecmap-config" child, it stores a derived value computed from the settings' primary and
 * secondary values. Next, it reads per-instruction distance parameters from the first child of
 * distanceConfig into a fixed seven-slot array. Finally, it always marks distance configuration as
 * false.
 */
package com.evridor.navigation.internal;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.util.xml.XmlException;

import ltk.sdk.AffineParameters;
import ltk.sdk.Logger;
import ltk.sdk.RouteSettings;

public class TripUtils2 {
    private static final String TAG = "TripUtils";

    private TripUtils2() {
    }

    /**
     * configNode must not be null. A null or childless distanceConfig skips the distance step.
     */
    public static void applyRouteSettings(RouteSettings routeSettings, XmlNode configNode, XmlNode distanceConfig) {
        int childCount = configNode.getChildCount();
        int index = 0;
        while (true) {
            if (index >= childCount) {
                break;
            } else if (configNode.getChild(index).getName().equals("nav-vecmap-config")) {
                int primaryValue = routeSettings.getPrimaryValue();
                int secondaryValue = routeSettings.getSecondaryValue();
                // This is the square root of primary² minus secondary². For example, primary 5 and
                // secondary 3 give sqrt(25 - 9) = 4. If secondary exceeds primary, the root is
                // NaN, and the (int) cast yields 0.
                routeSettings.setDerivedValue((int) Math.sqrt((primaryValue * primaryValue) - (secondaryValue * secondaryValue)));
                break;
            } else {
                index++;
            }
        }
        if (distanceConfig != null && distanceConfig.getChildCount() > 0) {
            // The slot order is fixed: each name's index is its position in the array passed to
            // setInstructionParameters.
            String[] strArr = {"normal", "keep", "highway", "destination", "origin", "merge", "camera"};
            AffineParameters[] affineParametersArr = new AffineParameters[strArr.length];
            if (0 < distanceConfig.getChildCount()) {
                XmlNode distanceNode = distanceConfig.getChild(0);
                String nodeName = distanceNode.getName();
                // Only the first child is read, and it must be named "distance", or the parameters
                // are left unset.
                if (nodeName != null && nodeName.equals("distance")) {
                    int entryCount = distanceNode.getChildCount();
                    int entryIndex = 0;
                    while (true) {
                        if (entryIndex >= entryCount) {
                            break;
                        }
                        XmlNode entry = distanceNode.getChild(entryIndex);
                        String entryName = entry.getName();
                        if (entryName != null && entryName.equals("nav-instruct-distance")) {
                            try {
                                String name = entry.getString("name");
                                // Entries with a null or empty name are skipped. A name outside
                                // the seven known ones reads its floats but is not stored.
                                if (name != null && !name.equals("")) {
                                    float bdm = entry.getFloat("bdm");
                                    float bda = entry.getFloat("bda");
                                    float adm = entry.getFloat("adm");
                                    float cdm = entry.getFloat("cdm");
                                    float pdm = entry.getFloat("pdm");
                                    float pmm = entry.getFloat("pmm");
                                    float idm = entry.getFloat("idm");
                                    float xdm = entry.getFloat("xdm");
                                    float vdm = entry.getFloat("vdm");
                                    float vlm = entry.getFloat("vlm");
                                    float tdi = entry.getFloat("tdi");
                                    float tdm = entry.getFloat("tdm");
                                    float stdi = entry.getFloat("stdi");
                                    float stdm = entry.getFloat("stdm");
                                    for (int i4 = 0; i4 < strArr.length; i4++) {
                                        if (name.equals(strArr[i4])) {
                                            // Arguments are passed in this exact order, with vlm
                                            // ahead of vdm. A later entry with the same name
                                            // replaces an earlier one.
                                            affineParametersArr[i4] = new AffineParameters(bdm, bda, adm, cdm, pdm, pmm, idm, xdm, vlm, vdm, tdi, tdm, stdi, stdm);
                                            break;
                                        }
                                    }
                                }
                            } catch (XmlException e) {
                                // Any missing or unreadable attribute drops the whole entry, not
                                // just that value, and parsing moves on to the next entry.
                                Logger.log(e);
                            }
                        }
                        entryIndex++;
                    }
                    // Slots with no matching entry are still null when the array is handed over.
                    routeSettings.setInstructionParameters(affineParametersArr);
                }
            }
        }
        // Runs whatever the XML contained.
        routeSettings.setDistanceConfigured(false);
    }
}
