/*
 * Drives traffic alerts during navigation. Each pass of process loads route, alert and navigation
 * state from the guidance session and clears the current traffic segment. It then checks
 * congestion ahead, congestion being entered and incidents, announcing through the notifier and
 * keeping the nearest one as the segment the display callback shows. Downloads go through
 * sendTrafficQuery, which allows one query at a time, throttles by interval and can arm retries;
 * onTrafficReply ends the query, counts down retries on empty replies and compares the new route
 * delay with the stored one. Queries need the session that process stores.
 */
package ltk.sdk;

import com.jalnetec.nb.data.RawTrafficEvent;
import com.jalnetec.nb.data.RoutePoint;
import com.jalnetec.nb.data.Sample;
import com.jalnetec.nb.internal.data.TrafficDataParser;
import com.jalnetec.nb.internal.data.TrafficRegion;
import com.jalnetec.nb.navigation.internal.GuidanceData;
import com.jalnetec.nb.navigation.internal.NavigationDataSource;
import com.jalnetec.nb.navigation.internal.NavigationState;
import com.jalnetec.nb.navigation.internal.RouteDataProvider;
import com.jalnetec.nb.navigation.internal.RouteResponse;
import com.jalnetec.nb.navigation.internal.TrafficNotifyHandler;

public class TrafficProcessor extends TrafficBaseProcessor implements ItemPredicate{

    /**
     * Event count taken from the route data provider when a query is sent; reply logging compares
     * it with the count at reply time.
     */
    private int trafficRequestId;

    /**
     * Percentage by which the route delay must grow between replies before an update announcement
     * is requested.
     */
    final static int DISTANCE_CHANGE_PERCENT_THRESHOLD = 50; // for updating traffic

    /**
     * Route delay seen before the latest reply, used as the baseline for that percentage; it is
     * first set while the notifier is not yet ready.
     */
    private volatile double lastTrafficDelay; //store last delay time

    /**
     * Congestion ahead closer than this is not announced, and congestion being entered is only
     * announced when it starts within this many meters.
     */
    final static int ANNOUNCE_DISTANCE_METERS = 150;

    private RouteResponse route;
    private AlertState alertState;
    private NavigationState tripStatus;
    private TrafficNotifier trafficNotifier;
    private TrafficCallback trafficCallback;

    //request properties
    private boolean queryInProgress = false; // add it to avoid multiple queries in between.
    /**
     * Set once a reply carries traffic or retries run out; after that, requestTraffic sends
     * in-progress queries without retries until reset clears it.
     */
    boolean queryReplied = false;
    /**
     * A value of -1 makes the next interval check pass at once, because the difference to the
     * current time is far larger than any interval.
     */
    private long lastQueryTime = -1;
    /**
     * True while a retry budget is armed; retryCount drops with each empty reply, and retrying
     * ends when it reaches zero.
     */
    private boolean retrying = false;
    private int retryCount;

    /**
     * Stored by process and read by queries and replies; null before the first traffic-enabled
     * pass and after release.
     */
    private GuidanceData session; // use in trafficReply call back

    private TrafficNotifyHandler trafficQuery;

    TrafficProcessor(NavigationDataSource dataSource) {
        super(dataSource);
        // When traffic is disabled in config, the processor is not registered with the event bus
        // at all.
        if (!config.isDisabled())
            EventBus.getInstance().register(this);
    }

    /**
     * Replaces the provider's route segments with the ones getSegmentsAfter returns for the given
     * trip distance.
     */
    private void refreshCongestionList(double curLocationDistance){

        RawTrafficEvent segments[] = ((RouteDataProvider)session.getRouteDataProvider()).getSegmentsAfter(curLocationDistance);

        ((RouteDataProvider)session.getRouteDataProvider()).setRouteSegments(segments);

    }    
    
    /**
     * Keeps one upcoming congestion in the alert state. It is cleared once the position passes its
     * end (start plus total length), and it is replaced when a newly found region starts earlier.
     * Example: the current region starts at 2000 m with 500 m total length; at 2600 m it is
     * cleared, while at 1500 m a found region starting at 1800 m replaces it and is announced at
     * once with 300 m remaining.
     */
    private void processCongestion(int curManeuver, double curLocationDistance) {

        Logger.info("Process Congestion");

        TrafficRegion nextCon = ((RouteDataProvider)session.getRouteDataProvider()).findRegion(curManeuver, curLocationDistance, 31, false);
        TrafficRegion curCon = alertState.getUpcomingCongestion();

        if(Config3.debug) {
            Logger.info("Current Upcoming Congestion: " + curCon);
            Logger.info("Next Unannounced Congestion: " + nextCon);
        }

        if (curCon != null) {
            int curConEnd = (int) (curCon.getStartDistance() + curCon.getTotalLength());


            if ((int) curLocationDistance > curConEnd) {
                Logger.info("Current Upcoming Congestion end is crossed");
                alertState.setUpcomingCongestion((TrafficRegion) null);
            } else {
                boolean replaceAhead = false;
                if (nextCon != null) {
                    int nextConStart = (int) nextCon.getStartDistance();
                    int curConStart = (int) curCon.getStartDistance();
                    if (nextConStart < curConStart)
                        replaceAhead = true;
                }

                if (replaceAhead) {
                    double remaining = nextCon.getStartDistance() - curLocationDistance;
                    Logger.info("Next Unannounced Congestion is closer than the current one.");
                    notifyCongestion(nextCon, remaining);
                    // Returning here skips the distance window and the segment event for the
                    // replacing region.
                    return;
                } else {
                    Logger.info("currentUpcomingCongestion is still valid. remaining: " + (curCon.getStartDistance() - curLocationDistance));
                    nextCon = curCon;
                }
            }
        }

        if (nextCon != null) {
            boolean withinDistanceRange = false;
            double distanceToNextCongestion = nextCon.getStartDistance() - curLocationDistance;
            // Announces only inside a window: more than 150 m ahead and no farther than the
            // announce distance. With an announce distance of 1000 m, a region 600 m ahead is
            // announced and one 120 m ahead is not.
            if (distanceToNextCongestion > ANNOUNCE_DISTANCE_METERS && distanceToNextCongestion <= config.getAnnounceDistance()) {
                withinDistanceRange = true;
            }

            if (withinDistanceRange)
                notifyCongestion(nextCon, distanceToNextCongestion);
            else
                Logger.info("Next congestion is out of range, ignoring it. distanceToNextCongestion=" + distanceToNextCongestion);

            // The segment event uses only the upper bound, so a region within 150 m still becomes
            // the displayed segment without an announcement.
            if (distanceToNextCongestion < config.getAnnounceDistance()) {
                // The segment index comes from the maneuver the region belongs to.
                RawTrafficEvent nextConRTRG = new RawTrafficEvent(nextCon, route.getManeuver(nextCon.getManeuverNumber()).getSegment().getIndex());
                sendTrafficEvent(nextConRTRG);
            }
        }
    }

    /**
     * Writes distance, severity, type and the incident itself to the alert state on every call;
     * the spoken announcement happens only when notifications are enabled and the incident is not
     * yet announced.
     */
    private void notifyIncident(RoutePoint nextInc, double distanceToNextInc) {

        int severity = nextInc.getSeverity();

        alertState.setIncidentDistance(distanceToNextInc);
        alertState.setIncidentSeverity(severity);
        alertState.setIncidentType(nextInc.getType());
        alertState.setUpcomingIncident(nextInc);

        if (config.isTrafficNotifyEnabled()) {
            if(! nextInc.announced)
                trafficNotifier.announceIncident(nextInc);
        }
    }

    /**
     * Keeps the nearest event as the current segment. An event replaces the stored one only when
     * none is stored or it starts earlier in the trip, and each accepted event makes traffic
     * visible.
     */
    private void sendTrafficEvent(RawTrafficEvent trafficEvent) {

        RawTrafficEvent t = session.getRouteDataProvider().getCurrentSegment();

        if(t == null ||
              (t != null && trafficEvent.getStartFromTrip() < t.getStartFromTrip())) {


            ((RouteDataProvider)session.getRouteDataProvider()).setCurrentSegment(trafficEvent);
            ((NavigationState)session.getNavigationState()).setTrafficVisible(true);
        }
    }

    /**
     * As in notifyIncident, the alert state is always updated, and the announcement depends on the
     * notify setting and the announced flag.
     */
    private void notifyCongestion(TrafficRegion nextCon, double distanceToNextCongestion) {

        alertState.setUpcomingCongestion(nextCon);
        alertState.setCongestionDistance(distanceToNextCongestion);
        alertState.setManeuverNumber(nextCon.getManeuverNumber());
        alertState.setCongestionDescription(nextCon.getDescription());
        alertState.setCongestionLength(nextCon.getLength());

        if (config.isTrafficNotifyEnabled()) {

            if(!nextCon.isAnnounced()) {
                trafficNotifier.announceCongestion(nextCon);
                if(Config3.debug) Logger.info("Congestion to announce: " + nextCon);
            }
        }
    }

    /**
     * Returns false when a query is already in progress, the interval since the last attempt has
     * not passed, or the traffic feature is off. lastQueryTime is stored before the feature check,
     * so a refused attempt still restarts the interval. Once past these checks it returns true,
     * and a query is started only when the route data provider has a listener.
     */
    private boolean sendTrafficQuery(String prompt, boolean shouldRetry) {
        boolean result = false;
        if(queryInProgress) {
            if(Config3.trafficLog) Log2.logMessage("Another traffic query in progress");
            return false;
        }

        int timeout = config.getQueryInterval();

        // While retrying, the retry interval is used instead of the query interval.
        if (retrying)
            timeout = config.getRetryInterval();

        long current = System.currentTimeMillis();
        long diff = current - lastQueryTime;

        // Example: with a 60000 ms interval and a last attempt at 100000, an attempt at 130000 has
        // a diff of 30000 and is refused without touching lastQueryTime.
        if (diff < timeout) {
            return false;
        } else {
            lastQueryTime = current;
        }

        if (session == null || session.getRouteOptions() == null || session.getRouteOptions().getFeatures() == null || !session.getRouteOptions().getFeatures().isEnabled(Feature.TRAFFIC)) {
           return false;
        }

        if (Config3.trafficLog) {
            if (retrying)
                Log2.logMessage("Retry TrafficQuery");
            else
                Log2.logMessage("Send TrafficQuery");
        }

        if (((RouteDataProvider)session.getRouteDataProvider()).getListener() != null) {
            this.trafficRequestId = ((RouteDataProvider)session.getRouteDataProvider()).getEventCount(0);
            // Blocks further queries until onTrafficReply or release clears it.
            queryInProgress = true;

            // The budget is armed only when no retry cycle is running, so retries within a running
            // cycle keep counting down instead of refilling it.
            if(! retrying && shouldRetry) {
                retrying = true;
                retryCount = config.getMaxRetries();
            }

            TrafficRequest request = new TrafficRequest(prompt,
                  getCurrentTime(), ((RouteDataProvider)session.getRouteDataProvider()).getListener().getValue());

            trafficQuery = new TrafficNotifyHandler(session,
                    request, this);

            InvocationContext2 context = new InvocationContext2();
            context.setInputSource("");
            context.setInvocationMethod("traffic-download");
            context.setScreenId("nav-screen");
            context.setSourceModule("navigation");

            trafficQuery.setInvocationContext(context);

            trafficQuery.start();
        }
        result = true;
        return result;
    }

    /**
     * Removes the current segment and hides traffic, so each pass of process rebuilds the
     * displayed segment from scratch.
     */
    private void clearCurrentTraffic(double curLocationDistance) {

        RawTrafficEvent t = session.getRouteDataProvider().getCurrentSegment();

        if(t != null) {
            ((RouteDataProvider)session.getRouteDataProvider()).setCurrentSegment((RawTrafficEvent)null);
            ((NavigationState)session.getNavigationState()).setTrafficVisible(false);
        }
    }

    /**
     * Makes two lookups. The first finds congestion being entered for announcement, which needs a
     * start within 150 m and a total length of at least the configured minimum. The second runs
     * regardless and picks the region sent as the segment event when it starts closer than the
     * announce distance.
     */
    private void processInCongestion(int curMan, double curLocationDistance) {

        Logger.info("Process In Congestion");

        TrafficRegion nextCon = ((RouteDataProvider)session.getRouteDataProvider()).findRegion(curMan, curLocationDistance, 32, false);

        if(Config3.debug) Logger.info("Next Unannounced In Congestion: " + nextCon);

        if(nextCon== null) {
            if(Config3.trafficLog) Log2.logMessage("[TA]NextCon = null");
            return;
        }

        double nextConDist = (double)  nextCon.getStartDistance() - curLocationDistance;
        double conLength = (double) nextCon.getTotalLength();

        // Regions starting beyond 150 m are only logged, but the segment lookup below still runs.
        if(nextConDist > ANNOUNCE_DISTANCE_METERS) { //if next Con is beyond 150 m,

            Logger.info("Next In Congestion is beyond minimum traffic distance, ignoring it. distanceToNextInCongestion=" + nextConDist);



        } else {

            boolean validTraffic = false;

            if (conLength >= config.getMinCongestionLength()) {
                validTraffic = true;
            }

            if (validTraffic) {
                alertState.setCongestionLength(conLength);
                alertState.setCongestionDescription(nextCon.getDescription());
                if (config.isTrafficNotifyEnabled()) {
                    trafficNotifier.announceInCongestion(nextCon);
                }
            } else {
                Logger.info("Next In Congestion doesn't have minimum required congestion length, ignoring it. totalCongestionLength=" + conLength);
            }
        }

        nextCon = ((RouteDataProvider)session.getRouteDataProvider()).findMatchingRegion(curMan, curLocationDistance, 32, true, true);

        if(nextCon != null) {
            nextConDist = (double) nextCon.getStartDistance() - curLocationDistance;
            conLength = (double)  nextCon.getTotalLength() ;

            if(nextConDist < config.getAnnounceDistance()) {
                RawTrafficEvent nextConRTRG = new RawTrafficEvent(nextCon, route.getManeuver(nextCon.getManeuverNumber()).getSegment().getIndex());

                sendTrafficEvent(nextConRTRG);

            } else {
                String msg = "[TA]NextICTooFar.d=" + (double) nextConDist;
                if(Config3.trafficLog) Log2.logMessage(msg);
            }
        }
    }

    /**
     * Follows the same pattern as processCongestion for point incidents. The stored incident is
     * cleared once the position passes it, and a found incident closer than the stored one is
     * announced at once.
     */
    private void processIncident(int curMan, double curLocationDistance) {

        RoutePoint curInc = alertState.getUpcomingIncident();

        RoutePoint nextInc = ((RouteDataProvider)session.getRouteDataProvider()).findEventAfter(curMan, curLocationDistance, true, true);

        if(Config3.debug) {
            Logger.info("Incident current" + curInc);
            Logger.info("Incident Ahead" + nextInc);
        }

        if (curInc != null) {
            int curIncStart = (int) curInc.getPosition();
            if ((int) curLocationDistance > curIncStart) {
                alertState.setUpcomingIncident((RoutePoint) null);
            } else {

                boolean replaceAhead = false;

                if (nextInc != null) {
                    int nextIncStart = (int) nextInc.getPosition();
                    if (nextIncStart < curIncStart) {
                        replaceAhead = true;
                    }

                }

                if (replaceAhead) {
                    double remaining2 = nextInc.getPosition() - curLocationDistance;

                    notifyIncident(nextInc, remaining2);
                    return;
                } else {
                    double remaining3 = curInc.getPosition() - curLocationDistance;

                    Logger.info("Else replace because nextIncident is still valid. remaining: " + remaining3);
                    nextInc = curInc;
                }
            }
        }

        if(nextInc != null) {
                  //compute remaining distance
            double remaining = nextInc.getPosition() - curLocationDistance;
            Logger.info("Dist to Incident " + remaining);

            // The announcement uses <= and the segment event uses <, so an incident exactly at the
            // announce distance is announced but not shown.
            if(remaining <= config.getAnnounceDistance()) {
                notifyIncident(nextInc, (double) remaining);
            }

            if(remaining < config.getAnnounceDistance()) {
                RawTrafficEvent nextIncRTRG = new RawTrafficEvent(nextInc);
                sendTrafficEvent(nextIncRTRG);
            }
        }
    }

    /**
     * Cancels a running query, drops every reference and leaves the event bus. Process, onEvent
     * and reset all read config, so none of them may run after this.
     */
    @Override
    public void release() {
        if ( (queryInProgress)  && (trafficQuery != null))
            trafficQuery.cancel();

        trafficQuery = null;
        queryInProgress = false;
        tripStatus = null;
        trafficNotifier = null;
        config = null;
        route = null;
        alertState = null;
        session = null;
        baseState = null;
        EventBus.getInstance().unregister(this);
    }

    /**
     * Answers a traffic SMS only when its data matches the listener's value. Clearing
     * lastQueryTime lets the query skip the interval check, though a query already in progress
     * still blocks it.
     */
    void handleSmsTraffic(String dataEvent) {
        if (session != null && session.getRouteOptions().getFeatures().isEnabled(Feature.TRAFFIC)
                    && session.getRouteDataProvider() != null) {
            TrafficDataParser dataListener = ((RouteDataProvider)session.getRouteDataProvider()).getListener();
            if (dataListener != null && dataListener.getValue().equals(dataEvent)) {
                lastQueryTime = -1; // Invalidate last query time to send query right away...
                sendTrafficQuery("in-progress", true);
            } else {
                if(Config3.trafficLog) Log2.logMessage("Traffic SMS not match");
            }
        }
    }

    /**
     * On each GPS pass, the disabled check clears any shown traffic, then the feature check and
     * notifier readiness gate the work. The ordered steps clear the segment, process congestion
     * ahead, congestion entered and incidents, refresh the segment list, and finally show or clear
     * the display.
     */
    @Override
    public void process(GpsFix fix, GuidanceData session, NavEventSink eventSink) {
        super.process(fix, session, eventSink);

        if (config.isDisabled()) {
            // Make sure traffic is not displayed.
            if (trafficCallback != null) {
                trafficCallback.clearDisplay();
            }
            return;
        }


        Logger.info("TrafficProcessor.process");

        if(!session.getRouteOptions().getFeatures().isEnabled(Feature.TRAFFIC)) {
            Logger.info("Traffic Not Enabled ");
            return;
        }

        this.session = session;//for trafficReply use.

        route = (RouteResponse) session.getRouteResponse();
        alertState = session.getAlertState();
        tripStatus = (NavigationState) session.getNavigationState();
        trafficNotifier = session.getTrafficNotifier();

        trafficNotifier.prepare();

        // Until the notifier is ready, each pass only records the route delay, so the first reply
        // is compared with the delay from the last waiting pass.
        if(! session.getTrafficNotifier().isReady()) {

            lastTrafficDelay = session.getRouteResponse().getTrafficDelay();

            Logger.info("Waiting for Initial Traffic. lastDT: " + lastTrafficDelay);

            return;
        }

        int curManeuver = session.getNavigationState().getCurrentManeuver();
        double tripLength = 0;

        // A negative maneuver is treated as the first maneuver at distance 0. Otherwise the
        // position is read only once a sample exists, and it stays 0 until then.
        if (curManeuver < 0) {
            curManeuver = 0;//first maneuver
        } else {
            tripLength = 0;

            Sample lastSample = tripStatus.getLastSample();

            if(lastSample != null) {
                tripLength = tripStatus.getCurrentPosition();

            }
        }

        Logger.info("Curr Man=" + curManeuver + " Current Loc=" + tripLength);

        // Clearing first lets sendTrafficEvent choose the nearest among all events found in this
        // pass.
        clearCurrentTraffic(tripLength); //clear current traffic

        processCongestion(curManeuver, tripLength);

        processInCongestion(curManeuver, tripLength);

        processIncident(curManeuver, tripLength);

        refreshCongestionList(tripLength);

        if(Config3.trafficLog) {
            Log2.logDelays(curManeuver, tripStatus.getTripId(), (int)route.getDistanceToManeuver(curManeuver), (int)route.getTimeToManeuver(curManeuver), route.getTrafficDelay());
        }

        if (trafficCallback != null) {
            // The display shows the current segment only when traffic is visible and a segment is
            // set; in every other case it is cleared.
            if ( ((NavigationState)session.getNavigationState()).isTrafficVisible() && ((RouteDataProvider)session.getRouteDataProvider()).getCurrentSegment() != null) {
                trafficCallback.showEvent(((RouteDataProvider)session.getRouteDataProvider()).getCurrentSegment());
            } else {
                trafficCallback.clearDisplay();
            }
        }

        eventSink.notifyProcessed(session);
    }

    void setTrafficDisplay(TrafficCallback trafficCallback) {
        this.trafficCallback = trafficCallback;
    }

    /**
     * Replies are handled only while a query is in progress; a late reply just logs a warning.
     */
    public void onTrafficReply(boolean emptyTraffic,
                               boolean updated) {
        if(queryInProgress) {
           // clean up
            queryInProgress = false;
            trafficQuery = null;
            double position = 0;
            if(tripStatus != null) {
               position = tripStatus.getCurrentPosition();
            }
            refreshCongestionList(position);

            double  newTrafficDelay = session.getRouteResponse().getTrafficDelay();

            if(Config3.trafficLog) {
                Log2.logMessage("tra.reply NotReady " + emptyTraffic + " Tra.Elems. " + updated);
                Log2.logMessage("Old Delay " + lastTrafficDelay);
                Log2.logMessage("New Delay " + newTrafficDelay);
                Log2.logReply(((RouteDataProvider)session.getRouteDataProvider()).getEventCount(0), trafficRequestId, (int)(newTrafficDelay - lastTrafficDelay));
            }

            // An empty reply while retrying spends one retry. With 3 retries, the third empty
            // reply brings retryCount to 0, ends retrying and marks the query replied. An empty
            // reply with no retry cycle leaves queryReplied as it was.
            if (emptyTraffic) {
                if (retrying) {
                    Log2.logMessage("TrafficQuery failed, remain retries: " + (retryCount - 1));
                    if (--retryCount <= 0) {
                        retrying = false;//stop retry
                        queryReplied = true;//no more requests.
                    }
                }
            } else {
                retrying = false;
                queryReplied = true;//no more requests.

                // A higher delay triggers an update announcement only when the current maneuver is
                // at least the minimum distance away and the growth meets the threshold.
                if (newTrafficDelay > lastTrafficDelay) {
                    double dist = route.getDistanceToManeuver(session.getNavigationState().getCurrentManeuver());

                    if (dist >= config.getMinDistance()) {

                        //calculate percentage
                        double percentageIncrease;

                        // Example: a delay rising from 200 to 320 gives (120 / 200) * 100 = 60,
                        // which meets 50. With no stored delay the new delay itself is compared,
                        // so 30 would not.
                        if (lastTrafficDelay != 0)
                            percentageIncrease = ((newTrafficDelay - lastTrafficDelay) / lastTrafficDelay) * 100;
                        else
                            percentageIncrease = newTrafficDelay;


                        if (percentageIncrease >= DISTANCE_CHANGE_PERCENT_THRESHOLD) {
                            Logger.info("Traffic update announcement");
                            Logger.info("lastDT:" + lastTrafficDelay + " newDT:" + newTrafficDelay + " increasePercentage:" + percentageIncrease);

                            if (config.isTrafficNotifyEnabled()) {
                                session.getTrafficNotifier().setUpdateAnnouncement(true);
                            }
                        }
                    }
                }

                if (trafficCallback != null) {
                    trafficCallback.updateDisplay(this.session.getRouteDataProvider());
                }

                // The baseline moves to the new delay after every non-empty reply, whether or not
                // an announcement was made.
                lastTrafficDelay = newTrafficDelay;

                ((RouteResponse)route).computeTotals();
            }
        } else {
            Logger.warn("TP trafficReplyReceived when not expecting it!!!!!!! ");
        }
    }

    /**
     * Claims only messages of type 1 and passes field 2 to handleSmsTraffic; other messages return
     * false.
     */
    @Override
    public boolean accepts(SmsMessage sms) {
        boolean result = true;

        if (sms.getType() == 1) {

            if(Config3.trafficLog) Log2.logEvent("Traffic SMS");

            handleSmsTraffic(sms.getField(2));
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Before any reply the query is a start with retries; after one it is an in-progress query
     * without retries. Both still pass the throttle in sendTrafficQuery.
     */
    public void requestTraffic() {
        if (queryReplied) {
            sendTrafficQuery("in-progress", false);
        } else {
            sendTrafficQuery("start", true);
        }
    }

    /**
     * Clears the reply flag, resets the throttle, refills the retry budget and disables the
     * notifier; retrying itself is not cleared.
     */
    @Override
    public void reset() {
        super.reset();
        Logger.info("Traffic Processor reset");
        queryReplied = false;
        lastQueryTime = -1;
        retryCount = config.getMaxRetries();

        if (trafficNotifier != null)
            this.trafficNotifier.setEnabled(false);
    }

    /**
     * Returns the navigation state's current position truncated to a long; this is the time value
     * sent with each request.
     */
    public long getCurrentTime() {

        double mil = session.getNavigationState().getCurrentPosition();
        return (long)mil;
    }

    /**
     * Only event 8 is handled: it sends a completed query without retries and then unregisters
     * from the event bus.
     */
    @Override
    public void onEvent(int event) {
        if (config.isDisabled()) {
            return;
        }

        switch(event) {
            case 8:
                sendTrafficQuery("completed", false);
                EventBus.getInstance().unregister(this);
                break;

            default:
                break;
        }
    }
}
