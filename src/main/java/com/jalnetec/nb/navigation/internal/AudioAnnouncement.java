/*
 * Wraps one audio announcement (its announcement list, audio file names, a type byte and optional
 * attached data) and implements the TrafficAnnouncement playback callbacks. The constructor
 * records the distance to the end and the creation time. onPlayStarted sets the in-progress flag.
 * onPlayed then marks the attached object or the notifier according to the type, reports analytics
 * using the two recorded values, and in its finally block clears the notifier's
 * current-announcement slot if it still points here, then sets the finished flag. setCustomData
 * must be called before onPlayed for the per-type marking to take effect.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.DirectionStep;
import com.jalnetec.nb.data.TollPoint;
import com.jalnetec.nb.internal.data.TrafficRegion;

import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.Log2;
import ltk.sdk.Logger;
import ltk.sdk.Config3;
import ltk.sdk.TrafficAnnouncement;
import ltk.sdk.TrafficNotifier;

public class AudioAnnouncement implements TrafficAnnouncement {
    private Vector audioFileNames;
    private Vector announcements;
    /**
     * Type code that selects the completion action in onPlayed and the answers of getCategory and
     * isEnabled; it is fixed at construction.
     */
    private byte announcementType;
    /**
     * Set by onPlayStarted and never cleared by this class.
     */
    private boolean inProgress;
    /**
     * Set only in the finally block of onPlayed, so it becomes true even when the completion work
     * throws.
     */
    private boolean finished;

    private TrafficNotifier trafficNotifier;
    private NavigationState navigationState;
    /**
     * Creation time in milliseconds, used to compute the seconds that pass until playback
     * completes.
     */
    private long startTime;

    /**
     * Distance to the end taken at construction; stays 0 when no navigation state was given.
     */
    private double startPlayDistance;
    /**
     * Its runtime class must match the type: SpeedLimitRegion for 10 and 11, DirectionStep for 20,
     * a Vector of TrafficRegion for 31 and 32, and TollPoint for 33. A mismatch throws
     * ClassCastException, which onPlayed catches and logs.
     */
    private Object customData;      // variable to hold custom data to process after announcement is played

    /**
     * Constructor
     *
     * @param a the announcements
     * @param f the audio file names played as part of this announcement
     * @param t the type of announcement
     * @param tn the traffic notifier
     * @param ns the navigation state, may be null
     */
    public AudioAnnouncement(Vector a, Vector f, byte t, TrafficNotifier tn, NavigationState ns) {
        announcements = a;
        audioFileNames = f;
        announcementType = t;
        trafficNotifier = tn;
        navigationState = ns;

        if (Config3.loggingEnabled) {
            Logger.log("Announcement " + f, 2048L,
                    (byte)8);
        }

        //Get the distance to the end as soon as announcement object is created
        if (navigationState != null) {
            // Taken now rather than at play time, so that onPlayed can measure how far the
            // distance to the end changed between creation and completion.
            startPlayDistance = navigationState.getDistanceToEnd();
        }

        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPlayStarted() {
        inProgress = true;
    }

    @Override
    public void onPlayed() {
        try {
            if (Config3.loggingEnabled) {
                Logger.log("On Audio Played " +
                        NavigationHelper.getAnnouncementName(announcementType),
                        2048L, (byte)8);
            }
            // Shared by the two region cases below.
            Vector regions;

            // Each case records, on the attached object or on the notifier, that this announcement
            // has been delivered; unlisted types and null custom data leave everything unchanged.
            switch (announcementType) {

                case 10:
                    if (customData != null) {
                        if (Config3.loggingEnabled) {
                            Logger.log(NavigationHelper.getAnnouncementName(announcementType) + " " + (SpeedLimitRegion) customData,
                                    2048L, (byte)8);
                        }
                        ((SpeedLimitRegion) customData).finishExit();
                    }
                    break;

                case 11:
                    if (customData != null) {
                        if (Config3.loggingEnabled) {
                            Logger.log(NavigationHelper.getAnnouncementName(announcementType) + " " + (SpeedLimitRegion) customData,
                                    2048L, (byte)8);
                        }
                        ((SpeedLimitRegion) customData).finishEnter();
                    }
                    break;

                case 20:
                    if (customData != null) {
                        if (Config3.loggingEnabled) {
                            Logger.log(NavigationHelper.getAnnouncementName(announcementType) + " " + (DirectionStep) customData,
                                    2048L, (byte)8);
                        }
                        ((DirectionStep) customData).tolled = true;
                    }
                    break;

                case 30:
                    // Type 30 uses no custom data and sets the flag on the notifier directly.
                    trafficNotifier.setDestinationAnnounced(true);
                    break;

                case 31:
                    if (customData != null) {
                        regions = (Vector)customData;
                        int regionCount = regions.size();
                        // Every region in the list is marked as announced; an empty list marks
                        // nothing.
                        for (int i = 0; i < regionCount; i++) {
                            TrafficRegion r = (TrafficRegion)regions.elementAt(i);
                            if (Config3.loggingEnabled) {
                                Logger.log(NavigationHelper.getAnnouncementName(announcementType) + " " + r,
                                        2048L, (byte)8);
                            }
                            r.setAnnounced(true);
                        }
                    }
                    break;

                case 32:
                    if (customData != null) {
                        regions = (Vector)customData;
                        int con = regions.size();
                        for (int i = 0; i < con; i++) {
                            TrafficRegion r = (TrafficRegion)regions.elementAt(i);
                            if (Config3.loggingEnabled) {
                                Logger.log(NavigationHelper.getAnnouncementName(announcementType) + " " + r,
                                        2048L, (byte)8);
                            }
                            r.setAnnounced(true);
                            // Unlike type 31, type 32 also sets the exit-announced flag on each
                            // region.
                            r.setExitAnnounced(true);
                        }
                    }
                    break;
                case 33:
                    if (customData != null) {
                        if (Config3.loggingEnabled) {
                            Logger.log(NavigationHelper.getAnnouncementName(announcementType) + " " + (TollPoint)customData,
                                    2048L, (byte)8);
                        }
                        ((TollPoint)customData).isTollAnnounced = true;
                    }
                    break;
                case 34:
                	// Type 34 also uses no custom data; it only clears the pending flag on the
                	// notifier.
                	trafficNotifier.setTallVehicleAlertPending(false);
                	break;
                default:
                    break;
            }
            
            if (Config3.analyticsEnabled) {
                // The value -1 marks speed and play distance as unknown when there is no
                // navigation state or reading it fails.
                double speed = -1;
                double playDistance = -1;
                // Seconds from construction to completion; for example, 1500 ms elapsed gives 1.5.
                double time = (System.currentTimeMillis() - startTime)
                        / 1000.0;

                if (navigationState != null) {
                    // A failure here is logged on its own, so the analytics record is still
                    // written with the -1 values.
                    try {
                        speed = (double) navigationState.getSpeed();
                        double distanceToEnd = navigationState.getDistanceToEnd();
                        // Current distance minus the recorded one; for example, 1200.0 now against
                        // 1500.0 at creation gives -300.0.
                        playDistance = distanceToEnd - startPlayDistance;
                    } catch (Exception e) {
                    	Logger.logText("Fail to get playDistance");
                        Logger.logThrowable(e);
                    }
                }
                Log2.logAnnouncementPlayed((byte) 0,
                        getCategory(), speed, time, playDistance,
                        audioFileNames);
            }
        } catch (Exception e) {
            // Any failure in the completion work, including a bad cast of the custom data, is
            // logged and swallowed, and the finally block still runs.
            Logger.logException(e, 2048L, (byte)4);
        } finally {
            // The slot is cleared only while it still holds this instance, so a newer announcement
            // already set on the notifier is left alone; the last-announcement time is updated
            // only in that case.
            if (trafficNotifier != null && (trafficNotifier.getCurrentAnnouncement() == this)) {
                trafficNotifier.setCurrentAnnouncement(null);
                trafficNotifier.setLastAnnouncementTime(System.currentTimeMillis());
            }
            finished = true;
        }
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public byte getAnnouncementType() {
        return announcementType;
    }

    /**
     * Get the audio file names for the text announcement
     *
     * @return the audio file names for the text announcement
     */
    @Override
    public Enumeration getAudioFileNames() {
        // Returns a fresh enumeration over the stored vector on each call, which requires the
        // file-name vector given to the constructor to be non-null.
        return audioFileNames.elements();
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }

    @Override
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Get all announcements
     *
     * @return A Vector of all announcements
     */
    @Override
    public Vector getAnnouncements() {
        return announcements;
    }

    /**
     * Get category type for this announcement
     *
     * @return category byte for a text announcement
     */
    public byte getCategory() {
        // Maps the type to a category: 0 to 8 give 1, 10 and 11 give 4, 20 and 21 give 2, 30 to 34
        // give 3, and any other value, such as 9, leaves 0. onPlayed passes this value to the
        // analytics log.
        byte c = 0;
        switch(getAnnouncementType()){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                c = 1;
                break;
            case 10:
            case 11:
                c = 4;
                break;
            case 20:
            case 21:
                c = 2;
                break;
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                c = 3;
                break;
            default:
        }
        return c;
    }

    /**
     * Indicates if this is an enabled announcement. By default, false is returned.
     *
     * @return Boolean indicating if this announcement is enabled
     */
    @Override
    public boolean isEnabled() {
        boolean isEnabled = false;
        int type = getAnnouncementType();
        // Only types 30 through 34 report enabled; for example, type 10 returns false.
        if(type == 31 ||
           type == 32 ||
           type == 33 ||
           type == 30 ||
           type == 34 ){
            isEnabled = true;
        }
        return isEnabled;
    }

    /**
     * Get the content type of this announcement.
     *
     * @return the audio content type of this announcement
     */
    @Override
    public String getMessage() {
        // The same constant for every instance, whatever the type or file names.
        return "audio/MP4";
    }
}
