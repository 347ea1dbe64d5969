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
    private static final int MAX_ROUTES = 3;
    private GuidanceData previousRequest;
    private NavRequestFactory commandSets;
    private RouteTask routeTask;
    private volatile boolean requestInProgress;
    private RouteResponse currentRoute;
    private RouteStateListener stateListener;
    private com.jalnetec.nb.RouteSettings routeSettings;
    private RouteProcessListener listener;
    private RouteQuery request;
    private RouteOptions routeOptions;
    private boolean recalculating;
    private boolean detouring;
    private boolean changingOptions;
    private boolean hasPreviousRoute;
    private com.jalnetec.nb.data.ContentSource2[] routeParams;
    private int routeIndex;
    private boolean routeProcessing;

    public RouteRequestHandler(RouteProcessListener paramIRouteProcessListener, com.jalnetec.nb.RouteSettings paramIRouteSettings, RouteOptions paramRouteOptions)
    {

        this(paramIRouteProcessListener, paramIRouteSettings, paramRouteOptions, null, null);
    }

    public RouteRequestHandler(RouteProcessListener paramIRouteProcessListener, com.jalnetec.nb.RouteSettings paramIRouteSettings, RouteOptions paramRouteOptions, NavRequestFactory paramNavRequestFactory)
    {

        this(paramIRouteProcessListener, paramIRouteSettings, paramRouteOptions, null, paramNavRequestFactory);
    }

    public RouteRequestHandler(RouteProcessListener paramIRouteProcessListener, com.jalnetec.nb.RouteSettings paramIRouteSettings, RouteOptions paramRouteOptions, com.jalnetec.nb.data.ContentSource2[] paramArrayOfInitialRouteParameters)
    {

        this(paramIRouteProcessListener, paramIRouteSettings, paramRouteOptions, paramArrayOfInitialRouteParameters, null);
    }

    private RouteRequestHandler(RouteProcessListener paramIRouteProcessListener, com.jalnetec.nb.RouteSettings paramIRouteSettings, RouteOptions paramRouteOptions, com.jalnetec.nb.data.ContentSource2[] paramArrayOfInitialRouteParameters, NavRequestFactory paramNavRequestFactory)
    {

        this.recalculating = false;
        this.detouring = false;
        this.changingOptions = false;
        this.hasPreviousRoute = false;
        this.routeIndex = 0;
        this.routeProcessing = false;
        this.listener = paramIRouteProcessListener;
        this.routeOptions = paramRouteOptions;
        this.routeSettings = paramIRouteSettings;
        this.routeParams = paramArrayOfInitialRouteParameters;
        this.commandSets = paramNavRequestFactory;
    }

    /**
     * On a detour the previous route joins a copy of the list, so new names are also distinct from
     * it; the caller's vector is untouched. Naming is skipped entirely when more than 3 routes
     * result or any route has no maneuvers.
     */
    private void applyRouteNames(Vector paramVector)
    {

        if (previousRequest != null) {
            if (detouring) {
                Vector extendedRoutes = new Vector(paramVector);

                extendedRoutes.addElement(previousRequest);
                paramVector = extendedRoutes;
            }
        }
        if ((paramVector != null) && (!paramVector.isEmpty())) {
            if (paramVector.size() > 3) {
                return;
            }
            Vector nameLists = new Vector(paramVector.size());
            for (int i = 0; i < paramVector.size(); i++) {
                String[] names = buildRouteNames(((GuidanceData)paramVector.elementAt(i)).getRoute());
                if (names.length == 0) {
                    return;
                }
                nameLists.addElement(names);
            }
            assignRouteNames(paramVector, nameLists);
        }
    }

    /**
     * Priority is option change first, then detour without recalculation, then recalculation
     * (first route only) or a new route. State code 2 is sent only on the last branch.
     */
    private void notifyRouteProcessed(Vector paramVector)
    {

        if (changingOptions) {
            listener.onChangeRouteOptionsProcessed(paramVector);
            Logger.log(1024L, "onChangeRouteOptionsProcessed complete");
        } else if ((detouring) && (!recalculating)) {
            listener.onDetourProcessed(paramVector);
            Logger.log(1024L, "onDetourProcessed complete");
        }
        else
        {
            if (recalculating) {
                listener.onRecalcProcessed((RouteGuidance)paramVector.elementAt(0));
                Logger.log(1024L, "onRecalcProcessed complete");
            } else {
                listener.onRouteProcessed(paramVector);
                Logger.log(1024L, "onRouteProcessed complete");
            }
            if (hasPreviousRoute) {
                if (stateListener != null)
                    stateListener.onStateChanged(2);
            }
            else if (stateListener != null)
                stateListener.onStateChanged(2);
        }
    }

    private void logRouteStart(RouteResponse paramRouteResponse)
    {

        if (Config3.debugEnabled) {
            DebugUtil.logRouteId(paramRouteResponse.getRouteID());
            DebugUtil.logPlace("start", paramRouteResponse.getOrigin());
            DebugUtil.logPlace("dest", paramRouteResponse.getDestination());
            double latitude = 0.0D;double longitude = 0.0D;
            com.jalnetec.nb.data.EventContainer localEventContainer = paramRouteResponse.getOrigin();
            // Falls back to the request origin when the reply has no origin.
            if (localEventContainer == null) {
                latitude = request.getOriginLocation().getLatitude();
                longitude = request.getOriginLocation().getLongitude();
            } else {
                latitude = localEventContainer.getLocation().getLatitude();
                longitude = localEventContainer.getLocation().getLongitude();
            }
            DebugUtil.logRouteEndpoints(latitude, longitude, paramRouteResponse.getDestination().getLocation().getLatitude(), paramRouteResponse.getDestination().getLocation().getLongitude(), RouteIdFormatter.format(paramRouteResponse.getRouteID()));
        }
    }

    private void copyRouteInfo(RouteResponse sourceRoute, RouteResponse targetRoute)
    {

        if ((sourceRoute == null) || (targetRoute == null))
            throw new IllegalArgumentException("invalid route info: null");
        targetRoute.copyFrom(sourceRoute);
    }

    /**
     * Every route's origin becomes the request origin as "StartupPoint", and off-route detection
     * starts from that fix. A failure is printed, and the remaining routes are still processed.
     */
    private void setRouteStartPoints(Vector paramVector, RouteQuery paramRouteQuery)
    {

        int i = paramVector.size();
        for (int j = 0; j < i; j++) {
            GuidanceData localGuidanceData = (GuidanceData)paramVector.elementAt(j);
            if (localGuidanceData != null)
            {
                OffRouteDetection localOffRouteDetection = new OffRouteDetection(RouteOptions.getDefault());

                com.jalnetec.nb.data.GpsFix localIGpsFix = new com.jalnetec.nb.data.GpsFix();
                localIGpsFix.setLatitude(paramRouteQuery.getOriginLocation().getLatitude());
                localIGpsFix.setLongitude(paramRouteQuery.getOriginLocation().getLongitude());

                com.jalnetec.nb.data.NavLocation localNavLocation = new com.jalnetec.nb.data.NavLocation();
                localNavLocation.setLatitude(localIGpsFix.getLatitude());
                localNavLocation.setLongitude(localIGpsFix.getLongitude());

                ((RouteResponse)localGuidanceData.getRoute()).setOrigin(new com.jalnetec.nb.data.EventContainer("StartupPoint", localNavLocation));

                try
                {
                    localOffRouteDetection.initialize(localIGpsFix, (RouteResponse)localGuidanceData.getRoute(), localGuidanceData);
                    ((RouteResponse)localGuidanceData.getRoute()).setTrafficChecked(localOffRouteDetection.isTrafficChecked());
                    ((RouteResponse)localGuidanceData.getRoute()).setRouteLabel(localGuidanceData.getGuidanceInfo().getRouteLabel());
                    ((RouteResponse)localGuidanceData.getRoute()).setDrivingSide(localGuidanceData.getGuidanceInfo().getDrivingSide());
                }
                catch (Exception localException)
                {
                    localException.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves name collisions between up to three routes. Each route's index points into its
     * names, sorted by descending distance. An active route whose current name is non-blank,
     * matches another route's current name (ignoring case) and has a further name advances by one.
     * Otherwise it is marked done. The method recurses until no index moves. Example: [A,B] and
     * [A,C] collide on A, both advance, then B and C differ, giving indices 1 and 1.
     */
    private void pickUniqueNames(Vector paramVector, int[] paramArrayOfInt, boolean[] paramArrayOfBoolean)
    {

        boolean bool = false;
        String[] arrayOfString = { "", "", "" };

        // Done routes leave an empty slot here, so their name never counts as a collision for the
        // others.
        for (int i = 0; i < paramVector.size(); i++) {
            if ((!paramArrayOfBoolean[i]) && (paramArrayOfInt[i] >= 0) && (((String[])(String[])paramVector.elementAt(i)).length - 1 >= paramArrayOfInt[i]))
            {
                arrayOfString[i] = ((String[])(String[])paramVector.elementAt(i))[paramArrayOfInt[i]];
            }
        }
        // All three checks compare against the names taken at the top of this pass, not against
        // indices advanced earlier in the same pass.
        if ((!paramArrayOfBoolean[0] == true) && (arrayOfString[0].trim().length() > 0) && 
            ((arrayOfString[0].equalsIgnoreCase(arrayOfString[1])) || (arrayOfString[0].equalsIgnoreCase(arrayOfString[2]))) && (((String[])(String[])paramVector.elementAt(0)).length - 1 > paramArrayOfInt[0]))
        {
            paramArrayOfInt[0] += 1;
            bool = true;
        }
        else {
            paramArrayOfBoolean[0] = true;
        }

        // The done flag short-circuits before elementAt(1), which keeps one-route input from
        // reading past the end.
        if ((!paramArrayOfBoolean[1] == true) && (arrayOfString[1].trim().length() > 0) && 
            ((arrayOfString[1].equalsIgnoreCase(arrayOfString[0])) || (arrayOfString[1].equalsIgnoreCase(arrayOfString[2]))) && (((String[])(String[])paramVector.elementAt(1)).length - 1 > paramArrayOfInt[1]))
        {
            paramArrayOfInt[1] += 1;
            bool = true;
        }
        else {
            paramArrayOfBoolean[1] = true;
        }

        if ((!paramArrayOfBoolean[2] == true) && (arrayOfString[2].trim().length() > 0) && 
            ((arrayOfString[2].equalsIgnoreCase(arrayOfString[0])) || (arrayOfString[2].equalsIgnoreCase(arrayOfString[1]))) && (((String[])(String[])paramVector.elementAt(2)).length - 1 > paramArrayOfInt[2]))
        {
            paramArrayOfInt[2] += 1;
            bool = true;
        }
        else {
            paramArrayOfBoolean[2] = true;
        }

        if (bool)
            pickUniqueNames(paramVector, paramArrayOfInt, paramArrayOfBoolean);
    }

    /**
     * Expects an empty vector. Each new request inherits navigation state from previousRequest,
     * and the array is filled in vector order.
     */
    private void createRouteRequests(Vector paramVector, GuidanceData[] paramArrayOfIRouteRequest)
    {

        int i = paramArrayOfIRouteRequest.length;
        for (int j = 0; j < i; j++) {
            GuidanceData localRouteRequest = newRouteRequest();
            copyNavigationState(localRouteRequest);
            if (request.isSimulated())
                localRouteRequest.setSimulated(true);
            localRouteRequest.setCompressor(((Compressor)CompressionFactory.getInstance().getCompressor()));
            paramVector.addElement(localRouteRequest);
        }
        paramVector.copyInto(paramArrayOfIRouteRequest);
    }

    /**
     * Insertion sort by total distance, longest first: A=500 and B=800 give [B, A]. A name goes
     * after existing names with an equal or greater distance.
     */
    private void insertSortedNames(String[] paramArrayOfString, Hashtable paramHashtable, int paramInt)
    {

        Enumeration localEnumeration = paramHashtable.keys();
        while (localEnumeration.hasMoreElements()) {
            String str = (String)localEnumeration.nextElement();
            if (paramInt == 0) {
                paramArrayOfString[paramInt] = str;
            } else {
                int i = 0;
                while ((i < paramInt) && (!(((Double)paramHashtable.get(str)).doubleValue() > ((Double)paramHashtable.get(paramArrayOfString[i])).doubleValue()))) {
                    i++;
                }
                for (int j = paramInt; j > i; j--)
                    paramArrayOfString[j] = paramArrayOfString[(j - 1)];
                paramArrayOfString[i] = str;
            }
            paramInt++;
        }
    }

    /**
     * Threshold is the larger of 1.5 times the distance from the current position to the route's
     * first point and the minimum distance. Example: 200 and a minimum of 100 give 300.
     */
    private void setRouteDistance(RouteResponse routeResponse){
        if (routeResponse != null)
        {
            double firstLatitude = 0.0D;
            double firstLongitude = 0.0D;
            com.jalnetec.nb.data.Polyline localPolyline = null;
            double threshold = -1.0D;
            double latitude = 0.0D;
            double longitude = 0.0D;
            // Live position wins over the origin place.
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
                localPolyline = routeResponse.getManeuver(0).getPolyline();
                if ((localPolyline != null) && (localPolyline.getPointCount() > 0))
                {
                    firstLatitude = localPolyline.getLatitude(0);
                    firstLongitude = localPolyline.getLongitude(0);
                }
            }

            // A zero coordinate on either side counts as unknown and leaves the threshold at -1.
            if ((latitude != 0.0D) && (longitude != 0.0D) && (firstLatitude != 0.0D) && (firstLongitude != 0.0D))
            {
                double distance = TileProjection.getDistance(latitude, longitude, firstLatitude, firstLongitude, null);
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

    private void prepareRouteState(GuidanceData paramRouteRequest)
    {

        if (request.getPosition() != null) {
            ((NavigationState)paramRouteRequest.getNavigationState()).setPosition(request.getPosition().getLocation());
        }

        if ((hasPreviousRoute) || (!hasPreviousRoute))
        {
            paramRouteRequest.getRouteState().setActive(true);
            setRouteDistance((RouteResponse)paramRouteRequest.getRoute());
        }
    }

    private void assignRouteNames(Vector routes, Vector nameLists)
    {

        // Routes absent from the list start as done, so pickUniqueNames never touches their slots.
        // With 1 route only index 0 is examined.
        int[] arrayOfInt = { 0, 0, 0 };
        boolean[] arrayOfBoolean;
        switch (nameLists.size()) {
            case 1:
                arrayOfBoolean = new boolean[] { false, true, true };
                break;
            case 2:
                arrayOfBoolean = new boolean[] { false, false, true };
                break;
            default:
                arrayOfBoolean = new boolean[] { false, false, false };
        }

        pickUniqueNames(nameLists, arrayOfInt, arrayOfBoolean);
        for (int i = 0; i < nameLists.size(); i++) {
            RouteResponse localRouteResponse = (RouteResponse)((GuidanceData)routes.elementAt(i)).getRoute();

            String[] arrayOfString = (String[])nameLists.elementAt(i);
            // Index 0 gives "A", index 1 gives "A,B", and index n from 2 up gives "A,B" plus name
            // n; index 3 gives "A,B,D".
            if (arrayOfInt[i] == 0)
                localRouteResponse.setRouteName(arrayOfString[0]);
            else if (arrayOfInt[i] == 1)
                localRouteResponse.setRouteName(arrayOfString[0] + "," + arrayOfString[1]);
            else
                localRouteResponse.setRouteName(arrayOfString[0] + "," + arrayOfString[1] + "," + arrayOfString[arrayOfInt[i]]);
        }
    }

    /**
     * Sums maneuver distances per street name. An empty array means no maneuvers and makes
     * applyRouteNames skip naming.
     */
    private String[] buildRouteNames(RouteInformation routes){
        Hashtable localHashtable;
        int i;
        String[] names = null;
        if ((routes != null) && (routes.getManeuverCount() != 0))
        {
            localHashtable = new Hashtable();
            for (i = 0; i < routes.getManeuverCount(); i++) {
                String str = routes.getManeuver(i).getStreetInfo().getName();
                double d = routes.getManeuver(i).getDistance();
                if (localHashtable.containsKey(str))
                    localHashtable.put(str, new Double(d + ((Double)localHashtable.get(str)).doubleValue()));
                else {
                    localHashtable.put(str, new Double(d));
                }
            }
            names = new String[localHashtable.size()];
            insertSortedNames(names, localHashtable, 0);
        } else {
            names = new String[0];
        }

        return names;
    }

    private void copyNavigationState(GuidanceData paramRouteRequest)
    {

        if (previousRequest != null) {
            Logger.logMessage("Preserving old Navigation State from previous trip");
            ((NavigationState)paramRouteRequest.getNavigationState()).copyFrom((NavigationState)previousRequest.getNavigationState());
        }
    }

    /**
     * Initial route parameters, when given, take precedence over the request factory.
     */
    private GuidanceData newRouteRequest() {
        return routeParams != null ? new GuidanceData(request, routeOptions, routeParams) : new GuidanceData(request, routeOptions, commandSets);
    }

    public void setRecalculating(boolean paramBoolean)
    {

        recalculating = paramBoolean;
    }

    public void setChangingOptions(boolean paramBoolean)
    {

        changingOptions = paramBoolean;
    }

    /**
     * Returns the lower of the two versions. 103 is kept unless both reads succeed. Example: 105
     * and 104 give 104.
     */
    public int negotiateCommandSetVersion(com.jalnetec.nb.data.ContentSource2 firstSource, com.jalnetec.nb.data.ContentSource2 secondSource)
    {

        int i = 103;
        try {
            int firstVersion = (int)ElementUtil.getUint((XmlNode)firstSource.getContent(), "command-set-version");
            i = (int)ElementUtil.getUint((XmlNode)secondSource.getContent(), "command-set-version");
            if (firstVersion < i)
                i = firstVersion;
        }
        catch (Exception localException)
        {
        }
        return i;
    }

    public void setStateListener(RouteStateListener paramRouteStateListener)
    {

        this.stateListener = paramRouteStateListener;
    }

    @Override
    public void onSent(NetworkRequest paramNetTask)
    {

        requestInProgress = false;
        if (listener != null)
            listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(NetworkRequest paramNetTask, int paramInt)
    {

        if (listener != null)
            listener.onRequestProgress(paramInt, this);
    }

    @Override
    public void onResponse(NetworkRequest paramNetTask, XmlNode paramMsg)
    {

        // Listener failures are reported back as error 66 instead of propagating to the network
        // layer.
        try {
            requestInProgress = false;
            if (listener != null)
                listener.onRequestComplete(this);
        }
        catch (Exception localException)
        {
            Logger.log("Internal Exception on route handling", 1024L, (byte)2);
            Logger.logException(localException, 1024L, (byte)2);
            if (listener != null)
                listener.onRequestError(new NBException(66, localException), this);
        }
    }

    @Override
    public void onFailed(NetworkRequest paramNetTask, NBException paramNBException)
    {

        requestInProgress = false;
        listener.onRequestError(paramNBException, this);
    }

    public void setListener(RouteProcessListener paramIRouteProcessListener)
    {

        listener = paramIRouteProcessListener;
    }

    public void processRouteReply(XmlNode paramMsg) {
        Logger.log(1024L, "Processing route reply");
        try {
            int i = 1;
            routeProcessing = true;
            routeIndex = 0;

            // When a route-summary child is present, exactly one guidance is built. Otherwise the
            // count comes from the reply, and zero routes fail with error 66 through the catch
            // below.
            if (!paramMsg.getChildren("route-summary").hasMoreElements()) {
                i = RouteResponse.countNavRoutes(paramMsg);
                if (i < 1) {
                    throw new IllegalArgumentException("empty route");
                }
            }
            Vector routeList = new Vector(i);
            GuidanceData[] guidances = new GuidanceData[i];
            createRouteRequests(routeList, guidances);
            GuidanceData guidance = guidances[0];
            RouteResponse localRouteResponse = (RouteResponse)guidance.getRoute();
            // The first route parses the whole reply into every guidance in routeList. The list is
            // then refilled in the same order.
            localRouteResponse.parseReply(routeList, paramMsg, previousRequest, request);
            routeList.removeAllElements();

            // Each route after the first receives copyFrom of the one before it, and only then is
            // its own state prepared. Only routes whose error is 3000 are prepared and logged.
            for (int j = 0; j < i; j++) {
                if (j > 0)
                    copyRouteInfo((RouteResponse)guidances[(j - 1)].getRoute(), (RouteResponse)guidances[j].getRoute());
                guidance = guidances[j];
                localRouteResponse = (RouteResponse)guidance.getRoute();
                if (localRouteResponse.getRouteError() == 3000) {
                    prepareRouteState(guidance);
                    // Logs the origin the reply carried; setRouteStartPoints later replaces it
                    // with the request origin.
                    logRouteStart(localRouteResponse);
                }
                routeList.addElement(guidance);
            }
            if (recalculating) {
                guidance = guidances[0];
            }

            // Uses the last route in the reply, not the first, since localRouteResponse was last
            // set inside the loop.
            if ((currentRoute != null) && (detouring) && (localRouteResponse.getRouteError() != 3010))
            {
                currentRoute.setDestination(localRouteResponse.getDestination());

                ExtendedListener[] edgeLinkInfos = localRouteResponse.getEdgeLinks();
                if ((edgeLinkInfos != null) && (edgeLinkInfos.length == 2))
                {
                    currentRoute.setEdgeLinks(edgeLinkInfos[0], edgeLinkInfos[1]);
                }
            }

            // Must run before setPreviousRequest: on a detour the new routes are compared against
            // the old previous route, not against themselves.
            applyRouteNames(routeList);
            // With several routes and no recalculation, previousRequest is left unchanged here.
            if ((i == 1) || (recalculating)) {
                setPreviousRequest(guidance);
            } setRouteStartPoints(routeList, request);

            // Only error 3000 reaches the listener as processed routes; any other code is reported
            // as an error with that code.
            if (localRouteResponse.getRouteError() == 3000) {
                notifyRouteProcessed(routeList);

                if (CompressionFactory.getInstance().getFeatureConfig().isEnabled(14)) {
                    for (int j = 0; j < i; j++) {
                        GuidanceData guidanceData = (GuidanceData)routeList.elementAt(j);
                        RouteResponse rr = (RouteResponse)guidanceData.getRoute();

                        InvocationContext2 context = request.getContext();

                        RouteStatistics.record(rr.getRouteID(), (int)rr.getTravelTime(0), (float)rr.getTotalDistance(), context);

                        // Recalculations and detours report the trip distance so far; a new route
                        // reports 0.
                        if ((recalculating) || (detouring))
                            EventFacade.logRouteEvent(rr.getRouteID(), "recalc", (int)rr.getTravelTime(0), (float)rr.getTotalDistance(), (float)guidanceData.getNavigationState().getTripDistance(), context, guidanceData.getNavigationState().getStatus());
                        else
                            EventFacade.logRouteEvent(rr.getRouteID(), "new-route", (int)rr.getTravelTime(0), (float)rr.getTotalDistance(), 0.0F, context, guidanceData.getNavigationState().getStatus());
                    }
                }
            }
            else {
                onRequestError(routeTask, new NBException(localRouteResponse.getRouteError()));
            }

            // These resets run only when no exception escapes; the catch leaves them as they are.
            recalculating = false;
            request.setAttemptCount(0);
            routeProcessing = false;
        } catch (Exception localException) {
            onRequestError(routeTask, new NBException(66, localException));
        }
    }

    @Override
    public void onFinished(NetworkRequest paramNetTask)
    {

        requestInProgress = false;
        listener.onRequestTimedOut(this);
    }

    @Override
    public void cancelRequest() {
        // The flag stays set when the task refuses to cancel.
        if ((requestInProgress) && (routeTask.cancel()))
            requestInProgress = false;
    }

    @Override
    public void startRequest(RouteQuery paramRouteQuery)
    {

        // Only one request at a time; the flag clears on completion, error, timeout or a
        // successful cancel.
        if (requestInProgress)
        {
            throw new IllegalStateException("Another request is in progress!");
        }

        int i = (int)routeSettings.getNavigationMode();
        request = paramRouteQuery;
        detouring = request.isDetour();
        hasPreviousRoute = request.getFeatures().has(Feature.PREVIOUS_ROUTE);
        listener.onRequestStart(this);

        RouteOptions localRouteOptions = routeOptions;

        // localRouteOptions is the same object as routeOptions, so mode 1 stays set for later
        // requests.
        if (true == detouring) {
            localRouteOptions.setRouteMode((short)1);
        }

        routeTask = new RouteTask(request, this, localRouteOptions);
        requestInProgress = true;
        routeProcessing = false;

        if (Config3.debugEnabled) {
            DebugUtil.logRouteRequest(paramRouteQuery.getRequestKind(), paramRouteQuery.getOriginLocation().getLatitude(), paramRouteQuery.getOriginLocation().getLongitude(), paramRouteQuery.getDestination().getLocation().getLatitude(), paramRouteQuery.getDestination().getLocation().getLongitude(), paramRouteQuery.getRequestSource());
            if (paramRouteQuery.getOptionCode() != 0) {
                DebugUtil.logRouteSetting(i, (byte)paramRouteQuery.getOptionCode());
            }
            // Example: 26.8 m/s gives 96480 / 1609, about 60.
            boolean bool = localRouteOptions.getSpeed() > 0.0F;
            // speed is converted from meters per second to miles per hour
            DebugUtil.logRouteOptions(paramRouteQuery.getFeatures().has(Feature.ROUTE_OPTIONS), localRouteOptions.getRouteType(), localRouteOptions.getVehicleType(), (byte)localRouteOptions.getAvoidFlags(), localRouteOptions.getTrafficType(), localRouteOptions.getGuidanceStyle(), (byte)localRouteOptions.getDetailLevel(), bool, bool ? (int)BinaryCodec.divideRounded((long)(localRouteOptions.getSpeed() * 3600.0F), 1609L) : 0);
        }

        routeTask.start();
    }

    public void setPreviousRequest(RouteGuidance paramRouteRequest)
    {

        previousRequest = ((GuidanceData)paramRouteRequest);
        if (previousRequest != null) {
            currentRoute = ((RouteResponse)previousRequest.getRoute());
        }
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
