package com.jalnetec.nb.navigation.internal;

import java.util.Hashtable;
import java.util.Vector;

import com.jalnetec.nb.data.RawTrafficEvent;
import com.jalnetec.nb.internal.data.TrafficRegion;

import ltk.sdk.CompressionFactory;
import ltk.sdk.NavigationSession;
import ltk.sdk.Logger;
import ltk.sdk.GpsFix;
import ltk.sdk.GuidanceConfiguration;
import ltk.sdk.AffineParameters;
import ltk.sdk.RouteInfo;
import ltk.sdk.AudioProperty;
import ltk.sdk.RouteManeuver;
import ltk.sdk.TileProjection;

public class NavigationHelper {
    /**
     * Output buffer for computeBearing in distanceFromPoint; each call overwrites it.
     */
    private static final double[] latLonBuffer = new double[1];

    /**
     * Bounds are inclusive: 25 gives "G", 75 gives "Y", anything above 75 gives "R".
     */
    public static String trafficColor(double d) {
        return d <= 25.0 ? "G" : d <= 75.0 ? "Y" : "R";
    }
    
    // Returns the distance of a maneuver left after the given segment index, plus the offset d;
    // never less than zero.
    public static double getRemainingDistance(int maneuverIndex, int viaPoint, double d,
                                              RouteResponse data) {
        RouteManeuver maneuver = data.getManeuver(maneuverIndex);
        double distance = maneuver.getDistance();
        double[] step = new double[1];
        // Subtracts segments 0 through viaPoint inclusive. Example: a 1000 maneuver with segments
        // 200, 300, 500 and viaPoint 1 leaves 500 before d is added; a negative viaPoint subtracts
        // nothing.
        for (int i = 0, numPoints = maneuver.getShape().getSegmentCount();
             i < numPoints && i <= viaPoint && maneuver != null; ++i) {
            maneuver.getShape().getSegment(i, null, null, step, null);
            distance -= step[0];
        }
        distance += d;
        return distance >= 0 ? distance : 0;
    }
    
    /**
        Calculate the total play time of a list of audios. Static audio takes its play time from
        routeInfo, dynamic audio from the current route.
        @param basicAudios The list of audios.
        @param routeInfo The static audio properties by audio name.
    */
    public static double calculatePlayTime(Vector basicAudios, Hashtable routeInfo, RouteInfo currentRoute) {
        // Only a null routeInfo is rejected; a null basicAudios yields 0.
        if (routeInfo == null) {
            throw new IllegalArgumentException("basicAudios or routeInfo is null");
        }
        double totalPlayTime = 0;

        if (basicAudios != null) {
            // currentRoute must be a RouteResponse or null; with null, audio not in routeInfo is
            // only logged.
            RouteResponse response = (RouteResponse)currentRoute;
            for (int i = 0; i < basicAudios.size(); i++) {
                String basicAudio = (String)basicAudios.elementAt(i);
                // Static entries take precedence over dynamic audio of the same name. A
                // non-numeric time makes parseDouble throw.
                if (routeInfo.containsKey(basicAudio)){
                    // The item is static audio. Get the play time from the list.
                    double playTime = Double.parseDouble(((AudioProperty)routeInfo.get(basicAudio)).getAudioTime());
                    Logger.debug("Basic Audio " + basicAudio + " Playtime:" + playTime);
                    totalPlayTime = totalPlayTime + playTime;
                } else {
                    if (response != null) {
                        // A voice file without a stored time is decoded and the time saved on the
                        // response, ahead of the lookup below.
                        if (response.getVoiceFile(basicAudio) != null && response.getVoicePhonetics(basicAudio) == null){
                            double calculatedPlayTime = CompressionFactory.getInstance().getAudioSupport().getDecoder().getPlayTime(response.getVoiceFile(basicAudio));
                            response.setVoiceDuration(basicAudio, String.valueOf(calculatedPlayTime));
                            Logger.debug("Calculated item play time: " + calculatedPlayTime);
                        }

                        // The item is dynamic audio. Get the play time from the RouteResponse object.
                        if (response.lookupVoicePhonetics(basicAudio) != null)
                        {
                            double playTime =  Double.parseDouble(response.lookupVoicePhonetics(basicAudio));
                            totalPlayTime = totalPlayTime + playTime;
                            Logger.debug("Dynamic Audio " + basicAudio + " Playtime:" + playTime);
                        }
                    } else {
                        Logger.warn("Audio " + basicAudio + " can't be found.");
                    }
                }

            }
            Logger.debug("Total playtime: " + totalPlayTime);
        }

        return  totalPlayTime;
    }
    
    /**
        Returns the uncertainty of the fix in the direction of the given point.
    */
    public static double distanceFromPoint(GpsFix fix1, double lat, double lon) {
        // latLonBuffer[0] receives the bearing to the point; subtracting the heading gives the
        // angle from the direction of travel, in degrees.
        TileProjection.computeBearing(fix1.getLatitude(), fix1.getLongitude(), lat, lon, latLonBuffer);
        double distLat = latLonBuffer[0] - fix1.getHeading();
        double cosLat = Math.cos(Math.toRadians(distLat));
        double sinLat = Math.sin(Math.toRadians(distLat));

        double distance = cosLat * (fix1.getAlongTrackError() * fix1.getAlongTrackError() * cosLat);
        // sqrt(along² cos² + cross² sin²): a point straight ahead yields the along-track error,
        // one at 90 degrees the cross-track error.
        return Math.sqrt(sinLat * (fix1.getCrossTrackError() * fix1.getCrossTrackError() * sinLat) + distance);
    }
    
    /**
        Applies the affine parameters of level src to d, then scales the result by the
        coefficient of those parameters for dest.
    */
    public static double interpolateValue(GuidanceConfiguration model, double d, short src, short dest) {
        AffineParameters srcParameters = model.getAffineParameters()[src];
        // Example: originX 2, originY 1 and d 3 give 7; a dest coefficient of 0.5 returns 3.5. src
        // must index the parameters array.
        double value = srcParameters.getOriginX() * d + srcParameters.getOriginY();
        return srcParameters.getCoefficient(dest) * value;
    }
    
    /**
        Convert a command into its model value
    */
    public static int lookupIndex(GuidanceConfiguration model, String s) {
        String[] commands = model.getCommandNames();
        int[] indices = model.getCommandValues();
        int lastIndex = 0;
        // The two arrays are parallel; commands must be at least as long as indices.
        for (int i = 0; i < indices.length; ++i) {
            // The first exact name match wins. A null or empty s returns the first unnamed entry;
            // an unmatched s returns the last unnamed entry, or 0 if there is none.
            if (commands[i] == null || commands[i].length() == 0) {
                // An entry without a name is the default
                lastIndex = indices[i];
                if (s == null || s.length() == 0) {
                    return lastIndex;
                }
                continue;
            }
            if (commands[i].equals(s)) {
                return indices[i];
            }
        }
        return lastIndex;
    }
    
    /**
        Builds one audio item for the traffic region
    */
    private static RawTrafficEvent buildAudioItem(GuidanceData guidanceData, TrafficRegion region) {
        // The region's maneuver number must be valid in the current route; the street name comes
        // from that maneuver.
        RawTrafficEvent item = new RawTrafficEvent(region, guidanceData.getCurrentRoute().getManeuver(
                region.getManeuverNumber()).getTurnInfo().getStreetName());
        item.setSeverity(region.getSeverity());
        item.setDelay(region.getDelay());
        item.setUpdateTime(guidanceData.getTrafficState().getLastUpdateTime());
        return item;
    }
    
    /**
        Builds an audio list for the traffic incidents
    */
    public static Vector buildAudioList(GuidanceData guidanceData, Vector regions) {
        return mergeAudioList(guidanceData, regions, false);
    }
    
    /**
        Merges audio list. A region that starts no later than the end of the previous region and has
        the same category is merged into the previous item by adding its delay.
        @param sameManeuver If true, only regions on the same maneuver are merged
    */
    public static Vector mergeAudioList(GuidanceData guidanceData, Vector regions, boolean sameManeuver) {
        RawTrafficEvent last = null;
        Vector items = new Vector();
        int len = regions.size();
        if (len != 0) {
            TrafficRegion peer = null;
            for (int i = 0; i < len; i++) {
                boolean append = true;
                TrafficRegion r = (TrafficRegion)regions.elementAt(i);
                if( peer != null ){
                    // Positions are truncated to int before comparing; a region starting exactly
                    // where the previous one ends still merges.
                    int endOfPeer = (int)(peer.getPosition() + peer.getLength());
                    int startOfR = (int)r.getPosition();
                    // Each region is compared with the one just before it, not the first of the
                    // item, so a chain of touching regions collapses into one item. Severity and
                    // update time stay those of the first region; only delays add. A null category
                    // never merges.
                    if( ( endOfPeer >= startOfR) &&
                        ( !sameManeuver ||
                           peer.getManeuverNumber() == r.getManeuverNumber()
                        ) &&
                        peer.getCategory() != null &&
                        peer.getCategory().equals( r.getCategory() )
                   ){
                        // last is set here because the first region is always appended before any
                        // comparison.
                        last.setDelay( r.getDelay() + last.getDelay() );
                        append = false;
                    }
                }
                
                if( append ){
                    last = buildAudioItem( guidanceData, r );
                    items.addElement( last );
                }
                
                // Updated even after a merge, so the next region is tested against this one's end.
                peer = r;
            }
        }
        return items;
    }
    
    /**
        Concatenate the set of audios into a set of phrases
    */
    public static Vector concatenateAudio(Vector audios, Hashtable audioFileMap) {
        // A null or empty list is returned as given; otherwise a new combined list is returned.
        if (audios != null && !audios.isEmpty()) {
            // The guard skips the loop entirely when logging is off.
            if (Logger.enabled) {
                Logger.debug("Before concatenation:");
                for (int i=0; i<audios.size(); i++) {
                    Logger.debug("AudioFile:" + audios.elementAt(i));
                }
            }

            audios = new PhraseCombiner().combinePhrases(audios, audioFileMap);
        }
        return audios;
    }
    
    
    
    /**
        Parse AudioRegion attribute "type" string.
    */
    public static short parseManeuverType( Hashtable attributes, String key) {
        if( attributes != null && key != null ){
            Object o = attributes.get( key );
            if( o != null ){
                // The value must be a String. Unknown names and missing keys fall through to 0,
                // the same as "normal".
                String s = (String)attributes.get( key );
                if( s.equals( "destination" )){
                    return 3;
                } else if( s.equals( "highway" )){
                    return 2;
                } else if( s.equals( "normal" )){
                    return 0;
                } else if( s.equals( "origin" )){
                    return 4;
                } else if( s.equals( "merge" )){
                    return 5;
                } else if( s.equals( "keep" )){
                    return 1;
                }
            }
        }
        return 0;   // default is "normal"
    }
    
    /**
        Accumulate the totals for the maneuvers after the specified one (all maneuvers for -3).
        @param audioController Provides access to the path for which totals should be accumulated
        @param startManeuver The index after which accumulating starts.
        @param dist parameter will be set to the total distance.
        @param time parameter will be set to the total time and, if it has room, the total delay.
    */
    public static void accumulateTotals(GuidanceConfiguration model, NavigationSession audioController, int startManeuver, double[] dist, long[] time) {
        RouteInfo route = audioController.getRoute();
        int maneuverCount = route.getManeuverCount();
        double getDistance = 0;
        int second = 0;
        int delay = 0;
        // -3 means all maneuvers; otherwise counting starts after startManeuver, and a start at or
        // past the last maneuver gives zeros.
        for (int m = (startManeuver == -3) ? 0 : startManeuver + 1; m < maneuverCount; ++m ) {
            RouteManeuver maneuver = route.getManeuver(m);
            getDistance += maneuver.getDistance();
            // Each maneuver's time is its command's model value plus its travel time; travel time
            // and delay are truncated per maneuver before summing.
            second += NavigationHelper.lookupIndex(model, maneuver.getCommand()) + (int)maneuver.getTravelTime();
            delay += (int) maneuver.getTotalDelay();
        }
        
        if (dist != null) {
            dist[0] = getDistance;
        }
        if (time != null) {
            time[0] = second;
            // The delay is written only if the caller passed room for it.
            if (time.length >= 2) {
                time[1] = delay;
            }
        }
    }
    
    /**
        Returns true if angle is within the arc specified by base1 and base2, or near either of them
        @param base1 One end of the arc (in degrees)
        @param base2 The other end of the arc (in degrees)
        @param angle Angle being tested (in degrees)
        @param threshold Amount of error (in degrees) permitted to either side of the arc specified by base1 and base2
    */
    public static boolean isAngleBetween(double base1, double base2, double angle, double threshold) {
        boolean result = false;
        // -999 marks a missing angle and always gives false.
        if (angle == -999.0 || base1 == -999.0 || base2 == -999.0) {
            result = false;
        } else if (isAngleWithin(base1, angle, threshold, null) ||
            isAngleWithin(base2, angle, threshold, null)) {
            result = true;
        } else {
            double smaller = (base1 < base2 ? base1 : base2);
            double larger = (base1 < base2 ? base2 : base1);
            // The arc taken is the shorter one between the bases; a span of 180 or more wraps
            // through 0. Example: bases 350 and 10 span 340, so 5 lies inside and 180 outside. The
            // threshold widens only the ends.
            if ((larger - smaller) < 180) {
                // In between the bases
                // ..........smaller...angle...larger
                result = (angle >= smaller) && (angle <= larger);
            } else {
                // Outside the bases
                // ..angle..smaller........larger...
                result = (angle < smaller) || (angle > larger);
            }
        }
        return result;
    }
    
    /**
        Returns true if the angles a1 and a2 differ by at most threshold degrees. The difference
        (360 if an angle is missing) is stored in deltaHolder if it is given.
    */
    public static boolean isAngleWithin(double a1, double a2, double threshold, double[] deltaHolder) {
        boolean result = true;
        if (a1 == -999.0 || a2 == -999.0) {
            if (deltaHolder != null) {
                deltaHolder[0] = 360;
            }
            result = false;
        }
        if (result) {
            double delta = a1 > a2 ? a1 - a2 : a2 - a1;
            // Folds the difference onto 0..180: 350 and 10 differ by 340, reported as 20. This
            // holds only while both angles lie within one turn.
            if (delta > 180) {
                delta = 360 - delta;
            }
            if (deltaHolder != null) {
                deltaHolder[0] = delta;
            }
            result = (delta <= threshold);
        }
        return result;
    }
    
    /**
        Get the position of the maneuver among the maneuvers that are not "NC." commands, and their count.
        @param indexArray must be an int[2], the returned output is stored here: 0 traversableIndex, 1 counts
    */
    public static boolean getManeuverIndexCounts(NavigationSession audioController, int index, int[] indexArray) {
        int numManeuvers = audioController.getRoute().getManeuverCount();
        RouteManeuver maneuver = audioController.getRoute().getManeuver(index);
        // A missing or network maneuver reports -1 and count 0 and returns false.
        if (maneuver == null || isNetworkCommand(maneuver.getCommand())) {
            indexArray[0] = -1;
            indexArray[1] = 0;
            return false;
        } else {
            indexArray[0] = 0; // Will get incremented later
            indexArray[1] = 0;
            // Example: commands A, NC.x, B, C with index 2 give position 2 and count 3.
            for (int i = 0; i < numManeuvers; i++) {
                maneuver = audioController.getRoute().getManeuver(i);
                if (!isNetworkCommand(maneuver.getCommand())) {
                    if (i < index) {
                        indexArray[0]++;
                    }
                    indexArray[1]++;
                }
            }
            // Make the position one-based
            indexArray[0]++;
            return true;
        }
    }
    
    /**
        Builds an audio item for every traffic region
    */
    public static Vector buildAllAudioItems(GuidanceData guidanceData, Vector regions) {
        // Unlike buildAudioList, every region gets its own item, in list order.
        Vector items = new Vector();
        int len = regions.size();
        if (len != 0) {
            for (int i = 0; i < len; i++) {
                TrafficRegion r = (TrafficRegion) regions.elementAt(i);
                items.addElement(buildAudioItem(guidanceData, r));
            }
        }
        return items;
    }
    
    /**
        Returns true if the fix meets the criteria of the given model
    */
    public static boolean hasFeature( GuidanceConfiguration model, GpsFix fix ){
        return fix.meets( model.getFixCriteria() );
    }
    
    /**
        Return the command name (string) for the given index
        @return the command name, or null if there is none
    */
    public static String getCommandName(int index) {
        String result = null;
        // Indices without a case, such as 16, return null.
        switch (index) {
            case 2:
                result = "continue";
                break;
            case 3:
                result = "show-turn";
                break;
            case 4:
                result = "prepare";
                break;
            case 5:
                result = "turn";
                break;
            case 6:
                result = "past-turn";
                break;
            case 7:
                result = "recalc";
                break;
            case 8:
                result = "soft-recalc";
                break;
            case 9:
                result = "recalc-confirm";
                break;
            case 10:
                result = "recalc-traffic";
                break;
            case 11:
                result = "traffic-congestion";
                break;
            case 12:
                result = "traffic-incident";
                break;
            case 13:
                result = "traffic-alert";
                break;
            case 14:
                result = "traffic-delay";
                break;
            case 15:
                result = "calc";
                break;
            case 17:
                result = "Speed-Limit-Zone";
                break;
            case 18:
                result = "School-Zone";
                break;
            case 19:
                result = "look-ahead";
                break;
            case 20:
                result = "enhanced-navigation-startup";
        }
        return result;
    }
    
    public static boolean isNetworkCommand(String command) {
        if (command == null) {
            return false;
        }

        // The prefix test is case-sensitive.
        return command.startsWith("NC.");
    }

    /**
        Return the NavigationStatus String name from the value.
    */
    public static String getNavStatusName(int res) {
        switch (res) {
            case 2:
                return "STATUS_INITIAL_ROUTE";
            case 1:
                return "STATUS_CREATED";
            case 10:
                return "STATUS_CONFIRM_RECALC";
            case 0:
                return "STATUS_INVALID";
            case 4:
                return "STATUS_NAVIGATING_STARTUP";
            case 12:
                return "STATUS_CONFIRM_DETOUR";
            case 11:
                return "STATUS_GETTING_DETOUR";
            case 5:
                return "STATUS_NAVIGATING";
            case 9:
                return "STATUS_ERROR";
            case 8:
                return "STATUS_ARRIVED";
            case 7:
                return "STATUS_ARRIVING";
            case 3:
                return "STATUS_UPDATING_ROUTE";
            default:
                // An unknown value returns a message, never null.
                return "getNavStatus: Status String not found: " + res;
        }
    }
        
    /**
        Convenience method to translate a maneuver type string into a short code
    */
    public static short lookupShortCode(String code) {
        return parseManeuverType(GuidanceConfiguration.getInstance().getManeuverTypes(), code);
    }    
    
    /**
        Converts a command code into an announcement type
        @param code a command code
        @return an announcement type, or -1 if there is no corresponding one
    */
    public static byte toManeuverCode(short code) {
        int maneuverCommand = -1;
        // Maps getCommandName indices 2 to 10 onto types named in getAnnouncementName; recalc (7)
        // yields 5, soft-recalc (8) yields 6, and any other code yields -1.
        switch (code) {
            case 2:
                maneuverCommand = 4;
                break;
            case 3:
                maneuverCommand = 3;
                break;
            case 4:
                maneuverCommand = 2;
                break;
            case 5:
                maneuverCommand = 1;
                break;
            case 6:
                maneuverCommand = 0;
                break;
            case 7:
                maneuverCommand = 5;
                break;
            case 8:
                maneuverCommand = 6;
                break;
            case 9:
                maneuverCommand = 7;
                break;
            case 10:
                maneuverCommand = 8;
                break;
        }
        return (byte)maneuverCommand;       
    }
    
    /**
        Return the announcement type String name from the value.
    */
    public static String getAnnouncementName(byte type) {
        if (type == 30) {
            return "TRAFFIC_TRIP_DELAY";
        } else if (type == 31) {
            return "TRAFFIC_CONGESTION";
        } else if (type == 32) {
            return "TRAFFIC_IN_CONGESTION";
        } else if (type == 33) {
            return "TRAFFIC_INCIDENT";
        } else if (type == 34) {
            return "TRAFFIC_UPDATE";
        } else if (type == 4) {
            return "NAV_CONTINUE";
        } else if (type == 3) {
            return "NAV_SHOW_TURN";
        } else if (type == 2) {
            return "NAV_PREPARE";
        } else if (type == 1) {
            return "NAV_TURN";
        } else if (type == 0) {
            return "NAV_PAST";
        } else if (type == 5) {
            return "NAV_RECALC";
        } else if (type == 6) {
            return "NAV_SOFT_RECALC";
        } else if (type == 7) {
            return "NAV_RECALC_CONFIRM";
        } else if (type == 8) {
            return "NAV_RECALC_TRAFFIC";
        } else if (type == 20) {
            return "CAMERA";
        } else if (type == 21) {
            return "CAMERA_SPEEDING";
        } else if (type == 11 ) {
            return "SPEED_LIMIT_ZONE_ALERT";
        } else if (type == 10 ) {
            return "SPEED_LIMIT_SPEEDING";
        } else {
            // Unknown types return a message rather than null.
            return "Unknown annoncement type: " + type;
        }
    }
}
