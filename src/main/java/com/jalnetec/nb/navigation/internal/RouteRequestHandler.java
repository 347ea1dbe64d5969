/*
 * Runs one route request at a time and turns an XML route reply into GuidanceData objects for a
 * RouteProcessListener. startRequest stores the query, takes the detour and previous-route flags
 * from it, and starts a RouteTask with this handler as its request listener. The network callbacks
 * clear the in-progress flag and forward progress, completion, failure and timeout to the
 * listener. processRouteReply builds one GuidanceData per route, lets the first route parse the
 * whole reply, names routes by their longest streets, sets start points and distance thresholds,
 * and reports through the option-change, detour, recalc or new-route callback. The query, the mode
 * flags and the previous request are shared across these calls, and startRequest must not be
 * called while a request is in progress.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ltk.sdk.RouteStatistics;
import ltk.sdk.CompressionFactory;
import ltk.sdk.Compressor;
import ltk.sdk.Logger;
import ltk.sdk.RequestListener;
import ltk.sdk.NetworkRequest;
import ltk.sdk.RouteGuidance;
import ltk.sdk.RequestHandler;
import ltk.sdk.RouteQuery;
import ltk.sdk.BinaryCodec;
import ltk.sdk.NavRequestFactory;
import ltk.sdk.RouteOptions;
import ltk.sdk.OffRouteDetection;
import ltk.sdk.Config3;
import ltk.sdk.Feature;
import ltk.sdk.RouteIdFormatter;
import ltk.sdk.RouteInformation;
import ltk.sdk.RouteProcessListener;
import ltk.sdk.InvocationContext2;
import ltk.sdk.EventFacade;
import ltk.sdk.ExtendedListener;
import ltk.sdk.DebugUtil;
import ltk.sdk.TileProjection;

public class RouteRequestHandler
    extends RequestHandler
    implements RequestListener
{
    /**
     * Three is also the limit written into applyRouteNames and into the three-slot arrays used by
     * pickUniqueNames and assignRouteNames.
     */
    private static final int MAX_ROUTES = 3;
    /**
     * Route kept from the last single-route or recalculated reply; its navigation state is copied
     * into each new GuidanceData, and during a detour it joins the routes being named.
     */
    private GuidanceData previousRequest;
    private NavRequestFactory commandSets;
    private RouteTask routeTask;
    /**
     * Volatile, so a write by one thread is visible to readers on other threads; set in
     * startRequest and cleared by onSent, onResponse, onFailed, onFinished and a successful
     * cancel.
     */
    private volatile boolean requestInProgress;
    /**
     * Route of previousRequest; during a detour its destination and edge links are overwritten
     * from the newest reply.
     */
    private RouteResponse currentRoute;
    private RouteStateListener stateListener;
    private com.jalnetec.nb.RouteSettings routeSettings;
    private RouteProcessListener listener;
    private RouteQuery request;
    private RouteOptions routeOptions;
    /**
     * Set through setRecalculating before a reply is processed and reset at the end of
     * processRouteReply; it picks the recalc callback and makes the first route the kept one.
     */
    private boolean recalculating;
    /**
     * Taken from the query in startRequest; it forces route mode 1 and, unless recalculating,
     * selects the detour callback.
     */
    private boolean detouring;
    /**
     * Set only through setChangingOptions and not reset by processRouteReply; it outranks every
     * other mode in notifyRouteProcessed.
     */
    private boolean changingOptions;
    private boolean hasPreviousRoute;
    /**
     * When non-null, used to build each GuidanceData and to negotiate the command set version from
     * its first two entries.
     */
    private com.jalnetec.nb.data.ContentSource2[] routeParams;
    private int routeIndex;
    /**
     * True only while processRouteReply runs; if that method throws, it stays true.
     */
    private boolean routeProcessing;

    public RouteRequestHandler(RouteProcessListener processListener, com.jalnetec.nb.RouteSettings settings, RouteOptions options)
    {

        this(processListener, settings, options, null, null);
    }

    public RouteRequestHandler(RouteProcessListener processListener, com.jalnetec.nb.RouteSettings settings, RouteOptions options, NavRequestFactory requestFactory)
    {

        this(processListener, settings, options, null, requestFactory);
    }

    public RouteRequestHandler(RouteProcessListener processListener, com.jalnetec.nb.RouteSettings settings, RouteOptions options, com.jalnetec.nb.data.ContentSource2[] initialRouteParams)
    {

        this(processListener, settings, options, initialRouteParams, null);
    }

    /**
     * The public constructors pass either initialRouteParams or requestFactory, never both;
     * newRouteRequest prefers routeParams when it is set.
     */
    private RouteRequestHandler(RouteProcessListener processListener, com.jalnetec.nb.RouteSettings settings, RouteOptions options, com.jalnetec.nb.data.ContentSource2[] initialRouteParams, NavRequestFactory requestFactory)
    {

        this.recalculating = false;
        this.detouring = false;
        this.changingOptions = false;
        this.hasPreviousRoute = false;
        this.routeIndex = 0;
        this.routeProcessing = false;
        this.listener = processListener;
        this.routeOptions = options;
        this.routeSettings = settings;
        this.routeParams = initialRouteParams;
        this.commandSets = requestFactory;
    }

    /**
     * Gives each route a name built from its most-travelled streets, chosen so that no two routes
     * share a name.
     */
    private void applyRouteNames(Vector routes)
    {

        if (previousRequest != null) {
            // During a detour the kept route is appended to a copy of the list, so new routes get
            // names distinct from it, and it may be renamed too, while the caller's list is
            // unchanged.
            if (detouring) {
                Vector extendedRoutes = new Vector(routes);

                extendedRoutes.addElement(previousRequest);
                routes = extendedRoutes;
            }
        }
        if ((routes != null) && (!routes.isEmpty())) {
            // The name selection only has three slots, so with more routes none is named.
            if (routes.size() > 3) {
                return;
            }
            Vector nameLists = new Vector(routes.size());
            for (int i = 0; i < routes.size(); i++) {
                String[] names = buildRouteNames(((GuidanceData)routes.elementAt(i)).getRoute());
                // A route without maneuvers yields no names, and then no route in the list is
                // renamed.
                if (names.length == 0) {
                    return;
                }
                nameLists.addElement(names);
            }
            assignRouteNames(routes, nameLists);
        }
    }

    private void notifyRouteProcessed(Vector routes)
    {

        // Checked in order: option change, then detour without recalculation, then recalculation,
        // then a plain new route.
        if (changingOptions) {
            listener.onChangeRouteOptionsProcessed(routes);
            Logger.log(1024L, "onChangeRouteOptionsProcessed complete");
        } else if ((detouring) && (!recalculating)) {
            listener.onDetourProcessed(routes);
            Logger.log(1024L, "onDetourProcessed complete");
        }
        else
        {
            if (recalculating) {
                // A recalculation hands only the first route to the listener.
                listener.onRecalcProcessed((RouteGuidance)routes.elementAt(0));
                Logger.log(1024L, "onRecalcProcessed complete");
            } else {
                listener.onRouteProcessed(routes);
                Logger.log(1024L, "onRouteProcessed complete");
            }
            // Whether or not the previous-route feature is set, a present state listener receives
            // code 2, but only in the recalc and new-route cases.
            if (hasPreviousRoute) {
                if (stateListener != null)
                    stateListener.onStateChanged(2);
            }
            else if (stateListener != null)
                stateListener.onStateChanged(2);
        }
    }

    private void logRouteStart(RouteResponse route)
    {

        if (Config3.debugEnabled) {
            DebugUtil.logRouteId(route.getRouteID());
            DebugUtil.logPlace("start", route.getOrigin());
            DebugUtil.logPlace("dest", route.getDestination());
            double latitude = 0.0D;double longitude = 0.0D;
            com.jalnetec.nb.data.EventContainer replyOrigin = route.getOrigin();
            // When the reply carries no origin, the query's origin location is logged as the start
            // point.
            if (replyOrigin == null) {
                latitude = request.getOriginLocation().getLatitude();
                longitude = request.getOriginLocation().getLongitude();
            } else {
                latitude = replyOrigin.getLocation().getLatitude();
                longitude = replyOrigin.getLocation().getLongitude();
            }
            DebugUtil.logRouteEndpoints(latitude, longitude, route.getDestination().getLocation().getLatitude(), route.getDestination().getLocation().getLongitude(), RouteIdFormatter.format(route.getRouteID()));
        }
    }

    private void copyRouteInfo(RouteResponse sourceRoute, RouteResponse targetRoute)
    {

        // Both routes must exist; copyFrom runs only after this check.
        if ((sourceRoute == null) || (targetRoute == null))
            throw new IllegalArgumentException("invalid route info: null");
        targetRoute.copyFrom(sourceRoute);
    }

    /**
     * For every non-null route, sets the origin to a "StartupPoint" event at the query origin and
     * seeds off-route detection from a fix at that same point.
     */
    private void setRouteStartPoints(Vector routes, RouteQuery query)
    {

        int i = routes.size();
        for (int j = 0; j < i; j++) {
            GuidanceData guidance = (GuidanceData)routes.elementAt(j);
            if (guidance != null)
            {
                // Detection is built from the default route options, not from this handler's
                // routeOptions.
                OffRouteDetection detection = new OffRouteDetection(RouteOptions.getDefault());

                com.jalnetec.nb.data.GpsFix fix = new com.jalnetec.nb.data.GpsFix();
                fix.setLatitude(query.getOriginLocation().getLatitude());
                fix.setLongitude(query.getOriginLocation().getLongitude());

                com.jalnetec.nb.data.NavLocation location = new com.jalnetec.nb.data.NavLocation();
                location.setLatitude(fix.getLatitude());
                location.setLongitude(fix.getLongitude());

                ((RouteResponse)guidance.getRoute()).setOrigin(new com.jalnetec.nb.data.EventContainer("StartupPoint", location));

                try
                {
                    // The traffic-checked flag, route label and driving side are copied only if
                    // initialize succeeds.
                    detection.initialize(fix, (RouteResponse)guidance.getRoute(), guidance);
                    ((RouteResponse)guidance.getRoute()).setTrafficChecked(detection.isTrafficChecked());
                    ((RouteResponse)guidance.getRoute()).setRouteLabel(guidance.getGuidanceInfo().getRouteLabel());
                    ((RouteResponse)guidance.getRoute()).setDrivingSide(guidance.getGuidanceInfo().getDrivingSide());
                }
                catch (Exception e)
                {
                    // A failure is printed and the route is kept, with its new origin but without
                    // these three values.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves each route one step down its ranked street list while its current candidate clashes,
     * ignoring case, with another route's candidate and a further name exists. Example: lists
     * [A,B,C] and [A,D] both move to index 1 in round one; round two compares B and D, finds no
     * clash and stops.
     */
    private void pickUniqueNames(Vector nameLists, int[] nameIndices, boolean[] doneFlags)
    {

        boolean moved = false;
        String[] currentNames = { "", "", "" };

        // Done slots keep an empty candidate, so later rounds compare only routes still moving,
        // and an empty candidate never clashes.
        for (int i = 0; i < nameLists.size(); i++) {
            if ((!doneFlags[i]) && (nameIndices[i] >= 0) && (((String[])nameLists.elementAt(i)).length - 1 >= nameIndices[i]))
            {
                currentNames[i] = ((String[])nameLists.elementAt(i))[nameIndices[i]];
            }
        }
        // Each check uses the candidates gathered at the start of the round, so two clashing
        // routes advance together; a route marked done here is never reopened.
        if ((!doneFlags[0] == true) && (currentNames[0].trim().length() > 0) && 
            ((currentNames[0].equalsIgnoreCase(currentNames[1])) || (currentNames[0].equalsIgnoreCase(currentNames[2]))) && (((String[])nameLists.elementAt(0)).length - 1 > nameIndices[0]))
        {
            nameIndices[0] += 1;
            moved = true;
        }
        else {
            doneFlags[0] = true;
        }

        if ((!doneFlags[1] == true) && (currentNames[1].trim().length() > 0) && 
            ((currentNames[1].equalsIgnoreCase(currentNames[0])) || (currentNames[1].equalsIgnoreCase(currentNames[2]))) && (((String[])nameLists.elementAt(1)).length - 1 > nameIndices[1]))
        {
            nameIndices[1] += 1;
            moved = true;
        }
        else {
            doneFlags[1] = true;
        }

        if ((!doneFlags[2] == true) && (currentNames[2].trim().length() > 0) && 
            ((currentNames[2].equalsIgnoreCase(currentNames[0])) || (currentNames[2].equalsIgnoreCase(currentNames[1]))) && (((String[])nameLists.elementAt(2)).length - 1 > nameIndices[2]))
        {
            nameIndices[2] += 1;
            moved = true;
        }
        else {
            doneFlags[2] = true;
        }

        // Indices only grow and stay below each list's length, so the recursion ends within the
        // longest list's length in rounds.
        if (moved)
            pickUniqueNames(nameLists, nameIndices, doneFlags);
    }

    /**
     * Fills requests with new GuidanceData objects that carry over the previous navigation state,
     * the query's simulated flag and a fresh compressor.
     */
    private void createRouteRequests(Vector requestList, GuidanceData[] requests)
    {

        int i = requests.length;
        for (int j = 0; j < i; j++) {
            GuidanceData guidance = newRouteRequest();
            copyNavigationState(guidance);
            if (request.isSimulated())
                guidance.setSimulated(true);
            guidance.setCompressor(((Compressor)CompressionFactory.getInstance().getCompressor()));
            requestList.addElement(guidance);
        }
        // requestList must start empty, since copyInto needs the array to hold every element.
        requestList.copyInto(requests);
    }

    /**
     * Insertion sort into names by total distance, largest first. With Main 5 and Oak 8, Main goes
     * in first, then Oak's 8 beats 5 at index 0, giving [Oak, Main].
     */
    private void insertSortedNames(String[] names, Hashtable distances, int count)
    {

        Enumeration keys = distances.keys();
        while (keys.hasMoreElements()) {
            String name = (String)keys.nextElement();
            if (count == 0) {
                names[count] = name;
            } else {
                int i = 0;
                // A name advances past entries with equal or greater distance, so ties keep the
                // enumeration order of the Hashtable, which is not fixed.
                while ((i < count) && (!(((Double)distances.get(name)).doubleValue() > ((Double)distances.get(names[i])).doubleValue()))) {
                    i++;
                }
                for (int j = count; j > i; j--)
                    names[j] = names[(j - 1)];
                names[i] = name;
            }
            count++;
        }
    }

    /**
     * Stores the first polyline point of the route and a distance threshold measured from the
     * current position to that point; the threshold stays -1 when a value is missing.
     */
    private void setRouteDistance(RouteResponse routeResponse){
        if (routeResponse != null)
        {
            double firstLatitude = 0.0D;
            double firstLongitude = 0.0D;
            com.jalnetec.nb.data.Polyline polyline = null;
            double threshold = -1.0D;
            double latitude = 0.0D;
            double longitude = 0.0D;
            // The query's current position takes priority; otherwise the origin place is used, and
            // with neither the reference stays at zero.
            if ((request.getPosition() != null) && (request.getPosition().getLocation() != null))
            {
                latitude = request.getPosition().getLocation().getLatitude();
                longitude = request.getPosition().getLocation().getLongitude();
            } else if (request.getOriginPlace() != null) {
                latitude = request.getOriginPlace().getLocation().getLatitude();
                longitude = request.getOriginPlace().getLocation().getLongitude();
            }
            if ((routeResponse != null) && (routeResponse.getManeuverCount() > 0))
            {
                polyline = routeResponse.getManeuver(0).getPolyline();
                if ((polyline != null) && (polyline.getPointCount() > 0))
                {
                    firstLatitude = polyline.getLatitude(0);
                    firstLongitude = polyline.getLongitude(0);
                }
            }

            // A zero in any coordinate is treated as unknown and leaves the threshold at -1.
            if ((latitude != 0.0D) && (longitude != 0.0D) && (firstLatitude != 0.0D) && (firstLongitude != 0.0D))
            {
                double distance = TileProjection.getDistance(latitude, longitude, firstLatitude, firstLongitude, null);
                // The threshold is 1.5 times the gap, with a floor at the minimum distance: a gap
                // of 200 with minimum 500 gives 500, and a gap of 400 gives 600.
                threshold = Math.max(1.5D * distance, routeOptions.getMinDistance());
                if (Config3.debugEnabled) {
                    DebugUtil.logDistanceThreshold(firstLatitude, firstLongitude, threshold, distance);
                }
            }
            routeResponse.setDistanceThreshold(threshold);
            routeResponse.setFirstPointLatitude(firstLatitude);
            routeResponse.setFirstPointLongitude(firstLongitude);
        }
    }

    /**
     * Copies the query's position into the route's navigation state, marks the route state active
     * and computes its distance threshold.
     */
    private void prepareRouteState(GuidanceData guidance)
    {

        if (request.getPosition() != null) {
            ((NavigationState)guidance.getNavigationState()).setPosition(request.getPosition().getLocation());
        }

        if ((hasPreviousRoute) || (!hasPreviousRoute))
        {
            guidance.getRouteState().setActive(true);
            setRouteDistance((RouteResponse)guidance.getRoute());
        }
    }

    /**
     * Runs the unique-name selection and writes each route's name from the index it reached.
     */
    private void assignRouteNames(Vector routes, Vector nameLists)
    {

        int[] nameIndices = { 0, 0, 0 };
        boolean[] doneFlags;
        // Slots with no route start as done, so pickUniqueNames never reads a name list that does
        // not exist.
        switch (nameLists.size()) {
            case 1:
                doneFlags = new boolean[] { false, true, true };
                break;
            case 2:
                doneFlags = new boolean[] { false, false, true };
                break;
            default:
                doneFlags = new boolean[] { false, false, false };
        }

        pickUniqueNames(nameLists, nameIndices, doneFlags);
        for (int i = 0; i < nameLists.size(); i++) {
            RouteResponse routeResponse = (RouteResponse)((GuidanceData)routes.elementAt(i)).getRoute();

            String[] names = (String[])nameLists.elementAt(i);
            // Index 0 gives the top street, 1 the top two, and higher indices the top two plus the
            // chosen one. Lists [A,B,C] and [A,B] end at indices 2 and 1, giving "A,B,C" and
            // "A,B".
            if (nameIndices[i] == 0)
                routeResponse.setRouteName(names[0]);
            else if (nameIndices[i] == 1)
                routeResponse.setRouteName(names[0] + "," + names[1]);
            else
                routeResponse.setRouteName(names[0] + "," + names[1] + "," + names[nameIndices[i]]);
        }
    }

    /**
     * Returns the distinct street names of the route's maneuvers ranked by summed maneuver
     * distance, or an empty array when there is no route or no maneuver.
     */
    private String[] buildRouteNames(RouteInformation routes){
        Hashtable distances;
        int i;
        String[] names = null;
        if ((routes != null) && (routes.getManeuverCount() != 0))
        {
            distances = new Hashtable();
            for (i = 0; i < routes.getManeuverCount(); i++) {
                String name = routes.getManeuver(i).getStreetInfo().getName();
                double distance = routes.getManeuver(i).getDistance();
                // Repeated streets accumulate, so Main with maneuvers of 300 and 200 totals 500.
                if (distances.containsKey(name))
                    distances.put(name, new Double(distance + ((Double)distances.get(name)).doubleValue()));
                else {
                    distances.put(name, new Double(distance));
                }
            }
            names = new String[distances.size()];
            insertSortedNames(names, distances, 0);
        } else {
            names = new String[0];
        }

        return names;
    }

    /**
     * Without a previous request the new route keeps the navigation state it was created with.
     */
    private void copyNavigationState(GuidanceData guidance)
    {

        if (previousRequest != null) {
            Logger.logMessage("Preserving old Navigation State from previous trip");
            ((NavigationState)guidance.getNavigationState()).copyFrom((NavigationState)previousRequest.getNavigationState());
        }
    }

    private GuidanceData newRouteRequest() {
        return routeParams != null ? new GuidanceData(request, routeOptions, routeParams) : new GuidanceData(request, routeOptions, commandSets);
    }

    public void setRecalculating(boolean value)
    {

        recalculating = value;
    }

    public void setChangingOptions(boolean value)
    {

        changingOptions = value;
    }

    /**
     * Returns the smaller command-set-version of the two sources, so 105 and 104 give 104.
     */
    public int negotiateCommandSetVersion(com.jalnetec.nb.data.ContentSource2 firstSource, com.jalnetec.nb.data.ContentSource2 secondSource)
    {

        int i = 103;
        try {
            // Any failure, including a null source, leaves 103. If the second read fails, the
            // result is 103 even when the first read succeeded.
            int firstVersion = (int)ElementUtil.getUint((XmlNode)firstSource.getContent(), "command-set-version");
            i = (int)ElementUtil.getUint((XmlNode)secondSource.getContent(), "command-set-version");
            if (firstVersion < i)
                i = firstVersion;
        }
        catch (Exception e)
        {
        }
        return i;
    }

    public void setStateListener(RouteStateListener listener)
    {

        this.stateListener = listener;
    }

    @Override
    public void onSent(NetworkRequest task)
    {

        requestInProgress = false;
        if (listener != null)
            listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(NetworkRequest task, int progress)
    {

        if (listener != null)
            listener.onRequestProgress(progress, this);
    }

    @Override
    public void onResponse(NetworkRequest task, XmlNode reply)
    {

        // An exception thrown by the listener is logged and reported back to it as error 66, with
        // the cause attached.
        try {
            requestInProgress = false;
            if (listener != null)
                listener.onRequestComplete(this);
        }
        catch (Exception e)
        {
            Logger.log("Internal Exception on route handling", 1024L, (byte)2);
            Logger.logException(e, 1024L, (byte)2);
            if (listener != null)
                listener.onRequestError(new NBException(66, e), this);
        }
    }

    @Override
    public void onFailed(NetworkRequest task, NBException exception)
    {

        // Unlike the other callbacks, this one calls the listener without a null check.
        requestInProgress = false;
        listener.onRequestError(exception, this);
    }

    public void setListener(RouteProcessListener processListener)
    {

        listener = processListener;
    }

    /**
     * Turns an XML route reply into guidance for each route, updates the kept route, and notifies
     * the listener or reports the route error.
     */
    public void processRouteReply(XmlNode replyNode) {
        Logger.log(1024L, "Processing route reply");
        try {
            int i = 1;
            routeProcessing = true;
            routeIndex = 0;

            // A reply with a route-summary child counts as one route; otherwise the nav routes are
            // counted and zero raises an error.
            if (!replyNode.getChildren("route-summary").hasMoreElements()) {
                i = RouteResponse.countNavRoutes(replyNode);
                if (i < 1) {
                    throw new IllegalArgumentException("empty route");
                }
            }
            Vector routeList = new Vector(i);
            GuidanceData[] guidances = new GuidanceData[i];
            createRouteRequests(routeList, guidances);
            GuidanceData guidance = guidances[0];
            RouteResponse routeResponse = (RouteResponse)guidance.getRoute();
            // The first route parses the whole reply and fills every GuidanceData held in
            // routeList; the list is then cleared and refilled in order.
            routeResponse.parseReply(routeList, replyNode, previousRequest, request);
            routeList.removeAllElements();

            for (int j = 0; j < i; j++) {
                // Each route after the first first receives copyRouteInfo from the route before
                // it, so data passes down the chain.
                if (j > 0)
                    copyRouteInfo((RouteResponse)guidances[(j - 1)].getRoute(), (RouteResponse)guidances[j].getRoute());
                guidance = guidances[j];
                routeResponse = (RouteResponse)guidance.getRoute();
                // Only routes whose error code is 3000 get state preparation and start logging.
                if (routeResponse.getRouteError() == 3000) {
                    prepareRouteState(guidance);
                    logRouteStart(routeResponse);
                }
                routeList.addElement(guidance);
            }
            // Otherwise guidance is still the last route from the loop.
            if (recalculating) {
                guidance = guidances[0];
            }

            // Uses the last route in the reply, not the first, since routeResponse was last
            // set inside the loop.
            if ((currentRoute != null) && (detouring) && (routeResponse.getRouteError() != 3010))
            {
                // Only the destination and, when exactly two are present, the edge links are
                // carried into the kept route.
                currentRoute.setDestination(routeResponse.getDestination());

                ExtendedListener[] edgeLinkInfos = routeResponse.getEdgeLinks();
                if ((edgeLinkInfos != null) && (edgeLinkInfos.length == 2))
                {
                    currentRoute.setEdgeLinks(edgeLinkInfos[0], edgeLinkInfos[1]);
                }
            }

            // Naming runs before start points are set, and the kept route may be renamed in a
            // detour.
            applyRouteNames(routeList);
            // The route is kept only for single-route replies or recalculations; the start points
            // are set in either case.
            if ((i == 1) || (recalculating)) {
                setPreviousRequest(guidance);
            } setRouteStartPoints(routeList, request);

            // Success is judged by the last route's error code, like the detour block above.
            if (routeResponse.getRouteError() == 3000) {
                notifyRouteProcessed(routeList);

                // With feature flag 14 enabled, each route's ID, travel time and total distance
                // are recorded, and a route event is logged for it.
                if (CompressionFactory.getInstance().getFeatureConfig().isEnabled(14)) {
                    for (int j = 0; j < i; j++) {
                        GuidanceData guidanceData = (GuidanceData)routeList.elementAt(j);
                        RouteResponse rr = (RouteResponse)guidanceData.getRoute();

                        InvocationContext2 context = request.getContext();

                        RouteStatistics.record(rr.getRouteID(), (int)rr.getTravelTime(0), (float)rr.getTotalDistance(), context);

                        // Recalculations and detours are logged as "recalc" with the trip distance
                        // so far; other routes are logged as "new-route" with 0.
                        if ((recalculating) || (detouring))
                            EventFacade.logRouteEvent(rr.getRouteID(), "recalc", (int)rr.getTravelTime(0), (float)rr.getTotalDistance(), (float)guidanceData.getNavigationState().getTripDistance(), context, guidanceData.getNavigationState().getStatus());
                        else
                            EventFacade.logRouteEvent(rr.getRouteID(), "new-route", (int)rr.getTravelTime(0), (float)rr.getTotalDistance(), 0.0F, context, guidanceData.getNavigationState().getStatus());
                    }
                }
            }
            else {
                onRequestError(routeTask, new NBException(routeResponse.getRouteError()));
            }

            // These resets run after success or a route error, but not when an exception reaches
            // the catch block.
            recalculating = false;
            request.setAttemptCount(0);
            routeProcessing = false;
        } catch (Exception e) {
            // Any exception, including an empty reply, is reported as error 66 with the cause
            // attached.
            onRequestError(routeTask, new NBException(66, e));
        }
    }

    @Override
    public void onFinished(NetworkRequest task)
    {

        requestInProgress = false;
        // onFinished is reported to the listener as a timeout.
        listener.onRequestTimedOut(this);
    }

    @Override
    public void cancelRequest() {
        // The flag is cleared only when the task confirms the cancel.
        if ((requestInProgress) && (routeTask.cancel()))
            requestInProgress = false;
    }

    @Override
    public void startRequest(RouteQuery query)
    {

        // Only one request may run per handler; a second call before a callback clears the flag
        // throws.
        if (requestInProgress)
        {
            throw new IllegalStateException("Another request is in progress!");
        }

        int navigationMode = (int)routeSettings.getNavigationMode();
        request = query;
        detouring = request.isDetour();
        hasPreviousRoute = request.getFeatures().has(Feature.PREVIOUS_ROUTE);
        // The listener is told about the start before the task exists and before the in-progress
        // flag is set.
        listener.onRequestStart(this);

        RouteOptions options = routeOptions;

        // options is the same object as routeOptions, so mode 1 stays set for later
        // requests.
        if (true == detouring) {
            options.setRouteMode((short)1);
        }

        // The handler registers itself as the task's listener, so network progress and results
        // come back to the callbacks above.
        routeTask = new RouteTask(request, this, options);
        requestInProgress = true;
        routeProcessing = false;

        if (Config3.debugEnabled) {
            DebugUtil.logRouteRequest(query.getRequestKind(), query.getOriginLocation().getLatitude(), query.getOriginLocation().getLongitude(), query.getDestination().getLocation().getLatitude(), query.getDestination().getLocation().getLongitude(), query.getRequestSource());
            if (query.getOptionCode() != 0) {
                DebugUtil.logRouteSetting(navigationMode, (byte)query.getOptionCode());
            }
            // For example, a speed of 10 gives 36000 divided by 1609, about 22.4.
            boolean hasSpeed = options.getSpeed() > 0.0F;
            // speed is converted from meters per second to miles per hour
            DebugUtil.logRouteOptions(query.getFeatures().has(Feature.ROUTE_OPTIONS), options.getRouteType(), options.getVehicleType(), (byte)options.getAvoidFlags(), options.getTrafficType(), options.getGuidanceStyle(), (byte)options.getDetailLevel(), hasSpeed, hasSpeed ? (int)BinaryCodec.divideRounded((long)(options.getSpeed() * 3600.0F), 1609L) : 0);
        }

        // The task is started last, after requestInProgress is true, so callbacks that clear the
        // flag cannot run before it is set.
        routeTask.start();
    }

    /**
     * Keeps a route as the previous request and makes its route current; passing null clears the
     * previous request but leaves currentRoute unchanged.
     */
    public void setPreviousRequest(RouteGuidance guidance)
    {

        previousRequest = ((GuidanceData)guidance);
        if (previousRequest != null) {
            currentRoute = ((RouteResponse)previousRequest.getRoute());
        }
        // A present state listener receives code 2 on every call, even for null.
        if (stateListener != null)
            stateListener.onStateChanged(2);
    }

    @Override
    public boolean isRequestInProgress()
    {

        return requestInProgress;
    }

    public RouteInformation getCurrentRoute() {
        return currentRoute;
    }

    public RouteQuery getRequest() {
        return request;
    }

    @Override
    public boolean isRouteProcessing() {
        return routeProcessing;
    }

    public RouteProcessListener getListener() {
        return listener;
    }

    public RouteStateListener getStateListener() {
        return stateListener;
    }

    public RouteGuidance getPreviousRequest() {
        return previousRequest;
    }

    @Override
    public int getCommandSetVersion() {
        // Given routeParams require at least two entries; without them the fallback version is returned.
        return routeParams != null ? negotiateCommandSetVersion(routeParams[0], routeParams[1]) : negotiateCommandSetVersion(null, null);
    }
}
