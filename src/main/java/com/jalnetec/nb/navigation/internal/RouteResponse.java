/*
 * Builds a navigation route from an XML reply and answers guidance queries about it.
 * parseRouteElements walks each child element of the reply. getElementCode turns the element's
 * name into a tag byte, and dispatchElement sends the element to a parser for that tag, which
 * fills maneuvers, voice entries, regions, route extents, route-type flags or the error code.
 * After the walk, the route links are packed into an array, origin and destination are filled in,
 * traffic and speed cameras are read when no error is set, and totals and maneuver groups are
 * computed. Later queries sum values over maneuvers or build text through the provider's builders.
 * Voice entries live in a static table that every instance shares.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.ContentSource2;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.FormattedTextList;
import com.jalnetec.nb.data.GeoBlock;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.PointData;
import com.jalnetec.nb.data.RoadInfo;
import com.jalnetec.nb.data.RouteLinks;
import com.jalnetec.nb.data.StyledText;
import com.jalnetec.nb.internal.data.LocationData;
import com.jalnetec.nb.internal.data.SpeedCamera;
import com.jalnetec.nb.internal.data.TrafficDataParser;
import com.jalnetec.nb.internal.data.VectorTileList;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ltk.sdk.ArrayUtil;
import ltk.sdk.AudioProperty;
import ltk.sdk.Config3;
import ltk.sdk.DebugUtil;
import ltk.sdk.EventFacade;
import ltk.sdk.ExtendedListener;
import ltk.sdk.Log2;
import ltk.sdk.Logger;
import ltk.sdk.Maneuver;
import ltk.sdk.NavReply;
import ltk.sdk.NavRequestFactory;
import ltk.sdk.Route;
import ltk.sdk.RouteErrorEvent;
import ltk.sdk.SearchResult3;
import ltk.sdk.StringUtil2;
import ltk.sdk.VoiceConfig;

/**
 * Route built from one reply element; a RouteResponse held by another GuidanceData can parse a
 * nested nav-route element on this route's behalf through delegateParse.
 */
public class RouteResponse implements Route {
    /**
     * Tag codes returned by getElementCode and switched on in dispatchElement; TAG_UNKNOWN falls
     * to the default branch, which only logs a warning.
     */
    private static final byte TAG_NAV_MANEUVER = 0;
    private static final byte TAG_FILE = 1;
    private static final byte TAG_ORIGIN_LOCATION = 2;
    private static final byte TAG_DESTINATION_LOCATION = 3;
    private static final byte TAG_ROUTE_ERROR = 4;
    private static final byte TAG_ROUTE_MAP = 5;
    private static final byte TAG_FERRY_ON_ROUTE = 6;
    private static final byte TAG_ROUTE_EXTENTS = 7;
    private static final byte TAG_EXTENDED_CONTENT = 8;
    private static final byte TAG_CURRENT_ROUTE_LABEL_POINT = 9;
    private static final byte TAG_LABEL_POINT = 10;
    private static final byte TAG_SPEED_LIMITS_DATA = 11;
    private static final byte TAG_TOLLS_ON_ROUTE = 12;
    private static final byte TAG_HOV_LANES_ON_ROUTE = 13;
    private static final byte TAG_HIGHWAY_ON_ROUTE = 14;
    private static final byte TAG_UNPAVED_ON_ROUTE = 15;
    private static final byte TAG_NAV_ROUTE = 16;
    private static final byte TAG_PRONUN_LIST = 17;
    private static final byte TAG_ROUTE_SUMMARY = 18;
    private static final byte TAG_SPECIAL_REGIONS_DATA = 19;
    private static final byte TAG_FIRST_MAJOR_ROAD = 20;
    private static final byte TAG_UNKNOWN = 21;

    /**
     * Voice key to AudioProperty table; being static, it is shared by every RouteResponse, so
     * clearVoices or destroy on one route empties it for all of them, and getOrCreateVoice adds an
     * entry on every lookup miss.
     */
    private static Hashtable dynamicVoices = new Hashtable();

    private RoadInfo firstMajorRoad;

    /**
     * Set only by the content-source constructor; destroy uses a non-null value here to decide
     * that dataProvider is the ArrayRouteDataSource wrapper it must destroy.
     */
    private ContentSource2[] dataSources;
    /**
     * Maneuvers in arrival order; parseNavManeuver derives each new maneuver's start distance from
     * the last element here, and most queries cast elements to TrafficManeuver.
     */
    private Vector maneuvers = new Vector();
    private Vector extendedContentRegions;
    private Vector speedRegions;
    private Vector specialRegions;
    private EventContainer origin;
    private EventContainer destination;
    private GpsPoint routePoint;
    private RouteLinks[] routeLinks;
    /**
     * Collects only the non-empty RouteLinks of each maneuver, so index i of routeLinks need not
     * match maneuver i; it is never cleared, so a second parse appends to the first.
     */
    private Vector routeLinkList = new Vector();
    /**
     * Two-element arrays {northwest, southeast} from route-extents; the primary pair comes from a
     * nav-route parent and the secondary pair from a nav-reply parent.
     */
    private ExtendedListener[] primaryRouteEdges;
    private ExtendedListener[] secondaryRouteEdges;
    /**
     * Filled by parseRouteSummary, or by computeTotals when the summary left either value at zero.
     */
    private double totalDistance;
    private double totalTravelTime;

    // number of ferries on the route
    private int numFerries;

    // bounds of the route map
    private double maxLatitude;
    private double maxLongitude;
    private double minLatitude;
    private double minLongitude;

    private Vector contentRegionIds = new Vector();

    /**
     * Command string of the synthetic start maneuver returned by getManeuver(-3); setDrivingSide
     * switches it between "OR.L", "OR.R" and this default.
     */
    private String turnPrefix = "OR.";
    private String routeDescription;
    // the short name for the route
    private String routeLabel;
    // the via places
    private String via;

    private EventContainer startLocation;
    /**
     * Changed only through setTrafficChecked, while trafficRecorded is taken from the route data
     * provider in parseTrafficRecord.
     */
    private boolean trafficChecked;
    private boolean trafficRecorded = false;

    /**
     * 3000 is the starting value and also what reportRouteError yields for an unknown type;
     * parseRouteElements reads traffic and speed cameras only while the error is still 3000.
     */
    private short routeError = 3000;
    // an array to store whether this route contains each one of the various
    // route types
    private boolean[] routeTypeFlags = new boolean[5];

    /**
     * Set as a side effect of getElementCode matching "route-summary"; it keeps parseRouteElements
     * from marking a maneuver-less route as empty.
     */
    private boolean routeSummarySeen = false;
    private GuidanceData session;
    private byte[] routeId;
    private NavRequestFactory dataProvider;
    /**
     * Locales of voices that filterSupportedVoice rejected, each kept once, reported by
     * getUnsupportedLocales.
     */
    private Vector unsupportedLocales = new Vector();

    public RouteResponse(GuidanceData session, NavRequestFactory provider) {

        this.session = session;
        this.dataProvider = provider;

    }

    /**
     * Wraps the sources in an ArrayRouteDataSource and keeps the array, so destroy knows the
     * provider was created here and destroys it.
     */
    public RouteResponse(
            GuidanceData session,
            com.jalnetec.nb.data.ContentSource2[] contentSources) {
        this.session = session;
        dataSources = contentSources;
        dataProvider = new ArrayRouteDataSource(contentSources);

    }

    /**
     * Consumes the enumeration up to and including the zero-based target, so targetPosition 2
     * returns the third element; a position past the end or a negative one exhausts the
     * enumeration and returns null.
     */
    public static XmlNode findElementAt(
            Enumeration enumVar,
            int targetPosition) {
        XmlNode element = null;
        int position = 0;
        while (enumVar.hasMoreElements()) {
            element = (XmlNode) enumVar.nextElement();
            if (position == targetPosition) {
                return element;
            }
            position++;
        }
        return null;
    }

    /**
     * Returns null for a voice whose locale is missing from the configured language list, or when
     * that list is null or empty, and records each rejected locale once; a null property or one
     * with an empty locale passes through unchanged.
     */
    private AudioProperty filterSupportedVoice(AudioProperty audioProperty) {
        if (audioProperty != null && !StringUtil2.isEmpty(audioProperty
                .getLocale())) {

            String[] supportedLanguages = VoiceConfig.getInstance()
                    .getSupportedLanguages();
            if (supportedLanguages == null
                    || supportedLanguages.length == 0) {
                return null;
            }

            if (!ArrayUtil.contains(audioProperty.getLocale(),
                    supportedLanguages)) {
                if (!unsupportedLocales
                        .contains(audioProperty.getLocale())) {
                    unsupportedLocales
                            .addElement(audioProperty.getLocale());
                }
                return null;
            }
        }

        return audioProperty;
    }

    /**
     * Reached for origin-location elements; it replaces the destination with one built from the
     * element's name and location only when the reply's destination fails isValidLocation.
     */
    private void applyDestinationFallback(XmlNode element, NavReply reply) {

        // fall back to the location in the reply element
        if (!isValidLocation(reply.getDestination())) {
            LocationData locationData = new LocationData(element);
            setDestination(new com.jalnetec.nb.data.EventContainer(
                    locationData.name, locationData.toLocation()));
        }
    }

    /**
     * Registers the road text and the exit number as voice text under their own keys, skipping
     * each key that is null; a null exit does nothing.
     */
    private void applyExitPronunciation(RoadInfo exit) {
        if (exit != null) {
            // put this phonetic into table
            if (exit.getPronunKey() != null) {
                setVoiceText(exit.getPronunKey(), exit.getText());
            }
            if (exit.getExitNumberKey() != null) {
                setVoiceText(exit.getExitNumberKey(), exit
                        .getExitNumber());

            }
        }
    }

    /**
     * Each nav-route element is handed to the route of the first remaining side session, with the
     * same session and reply, and that session is then removed, so successive nav-route elements
     * go to successive sessions; when none remain the element is ignored.
     */
    private void delegateParse(Vector besideSessions, XmlNode element,
            GuidanceData session, NavReply reply) {
        if (besideSessions.size() > 0) {
            GuidanceData sb = (GuidanceData) besideSessions
                    .elementAt(0);
            ((RouteResponse) sb.getRoute())
                    .parseRouteElements(besideSessions, element,
                            session, reply);
            besideSessions.removeElement(sb);

        }
    }

    private void dispatchElement(Vector besideSessions, String elementName,
            XmlNode element, GuidanceData session, NavReply reply) {
        // The tag code chosen by getElementCode selects the parser; every case reads only the
        // current element, except nav-route, which recurses into another route.
        switch (getElementCode(elementName)) {
            case TAG_NAV_MANEUVER:
                parseNavManeuver(element);
                break;
            case TAG_FILE:
                parseFile(element);
                break;
            case TAG_ORIGIN_LOCATION:
                this.applyDestinationFallback(element, reply);
                break;
            case TAG_DESTINATION_LOCATION:
                updateDestinationFromReply(element, reply);
                break;
            case TAG_ROUTE_ERROR:
                parseRouteError(element);
                break;
            case TAG_ROUTE_MAP:
                parseRouteMap(element);
                break;
            case TAG_FERRY_ON_ROUTE:
                parseFerryOnRoute(element);
                break;
            case TAG_ROUTE_EXTENTS:
                parseRouteExtents(element);
                break;
            case TAG_EXTENDED_CONTENT:
                parseExtendedContent(element);
                break;
            case TAG_CURRENT_ROUTE_LABEL_POINT:
                applyPointToRoute(element, session);
                break;
            case TAG_LABEL_POINT:
                parseLabelPoint(element);
                break;
            case TAG_SPEED_LIMITS_DATA:
                parseSpeedLimits(element);
                break;
            case TAG_TOLLS_ON_ROUTE:
                parseTolls(element);
                break;
            case TAG_HOV_LANES_ON_ROUTE:
                parseHovLanes(element);
                break;
            case TAG_HIGHWAY_ON_ROUTE:
                parseHighwayOnRoute(element);
                break;
            case TAG_UNPAVED_ON_ROUTE:
                parseUnpavedOnRoute(element);
                break;
            case TAG_NAV_ROUTE:
                this.delegateParse(besideSessions, element,
                        session, reply);
                break;
            case TAG_PRONUN_LIST:
                parsePronunList(element);
                break;
            case TAG_ROUTE_SUMMARY:
                parseRouteSummary(element);
                break;
            case TAG_SPECIAL_REGIONS_DATA:
                parseSpecialRegions(element);
                break;
            case TAG_FIRST_MAJOR_ROAD:
                parseFirstMajorRoad(element);
                break;

            default:
                Logger.warn("Cannot process element: "
                        + elementName);
        }
    }

    /**
     * Sets the label point on the route of the given session, which may be a different
     * RouteResponse than this one; a null session makes this a no-op.
     */
    private void applyPointToRoute(XmlNode element, GuidanceData session) {
        if (session != null) {
            XmlNode childElement = ElementUtil.getChild(element,
                    "point");
            GpsPoint sp = new GpsPoint(
                    ElementUtil.getDouble(childElement, "lat"),
                    ElementUtil.getDouble(childElement, "lon"));
            // set the label point on the session's route
            ((RouteResponse) session.getRoute())
                    .setRoutePoint(sp);
        }
    }

    /**
     * Keeps every field of the reply's destination, such as its label, and swaps in only the
     * coordinates carried by this element before storing the copy as this route's destination.
     */
    private void updateDestinationFromReply(XmlNode element, NavReply reply) {
        LocationData location = new LocationData(element);
        if (location != null) {
            // we are getting a new destination from nav, so preserve the label
            // and update only the latlon

            Logger.debug("Updating destination with the one from nav reply");
            EventContainer dest = reply.getDestination();
            EventContainer newDestination = new EventContainer();
            newDestination.copyFrom(dest);
            newDestination.setLocation(location.toLocation());

            Logger.debug("Updated destination: " + newDestination);
            setDestination(newDestination);
        }
    }

    /**
     * Compares with equals, so every element must be a String and matching is case-sensitive.
     */
    private boolean containsString(Vector vector, String thisString) {
        int count = vector.size();
        for (int i = 0; i < count; i++) {
            if (((String) vector.elementAt(i)).equals(thisString)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs only when the speed-camera preference is 1; when the setting is on but the element has
     * no speed-cameras child, an empty vector is still handed on, and the manager and the alerter
     * receive the same vector instance.
     */
    private void parseSpeedCameras(XmlNode element, NavReply reply) {
        if (reply.getPreferences().getSpeedCameraSetting() == 1) {
            Vector cameras = new Vector();
            XmlNode camerasElement = ElementUtil.getChild(element,
                    "speed-cameras");
            if (camerasElement != null) {
                Enumeration places = camerasElement.getChildren("place");
                if (places != null) {
                    while (places.hasMoreElements()) {
                        cameras.addElement(SpeedCamera
                                .fromElement((XmlNode) places.nextElement()));
                    }
                }
            }
            session.getSpeedCameraManager().setSpeedCameras(cameras);
            session.getSpeedCameraAlerter().setSpeedCameras(cameras);
        }
    }

    /**
     * Takes the element's first child as the road description, replacing any earlier first major
     * road.
     */
    private void parseFirstMajorRoad(XmlNode element) {
        // update the first major road
        firstMajorRoad = new RoadInfo(
                element.getChild(0));
    }

    /**
     * Start distance accumulates: with a previous maneuver starting at 1200 with distance 300, the
     * new one starts at 1500, and its index is the list size before insertion, so earlier
     * nav-maneuver elements must already be parsed.
     */
    private void parseNavManeuver(XmlNode element) {
        double accumulatedDistance = 0;
        int len = maneuvers.size();

        if (len > 0) {
            TrafficManeuver prevManeuver = (TrafficManeuver) maneuvers
                    .elementAt(len - 1);
            accumulatedDistance = prevManeuver.getStartDistance()
                    + prevManeuver.getDistance();
        }

        Maneuver maneuver = new TrafficManeuver(
                element, accumulatedDistance, len, dataProvider
                .getUnitPreferences().getDistanceUnit(), dataProvider.getLocalePreferences()
                .getLocale());
        maneuvers.addElement(maneuver);

        // Only non-empty link sets are kept, so a maneuver without links leaves no entry in
        // routeLinks.
        RouteLinks links = maneuver.getRouteLinks();
        if (links.getCount() > 0) {
            routeLinkList.addElement(links);
        }

        // Road pronunciation keys get their phonetic text from the road's displayed text;
        // getOrCreateVoice creates the entry if no pronun-list has provided it yet.
        if (maneuver.getFromRoad() != null
                && maneuver.getFromRoad().getPronunKey() != null) {
            getOrCreateVoice(
                    maneuver.getFromRoad().getPronunKey()).setPhoneticText(
                    maneuver.getFromRoad().getText());

        }

        if (maneuver.getToRoad() != null
                && maneuver.getToRoad().getPronunKey() != null) {

            getOrCreateVoice(
                    maneuver.getToRoad().getPronunKey()).setPhoneticText(
                    maneuver.getToRoad().getText());

        }
    }

    /**
     * Stores the audio bytes under the file's name; only the first play-time child is read, and
     * its milliseconds become a seconds string, so a time of 2500 stores "2.5".
     */
    private void parseFile(XmlNode element) {
        String name = ElementUtil.getString(element, "name");
        setVoiceAudio(name,
                element.getAttribute("data"));
        Enumeration playTimes = element.getChildren("play-time");
        if (playTimes.hasMoreElements()) {
            XmlNode playTimeElement = (XmlNode) playTimes
                    .nextElement();
            setVoiceDuration(name, String
                    .valueOf((int) ElementUtil.getInt(
                            playTimeElement, "time") / 1000.0d));

        }
    }

    /**
     * A num-ferries attribute is accepted only when it holds exactly one byte, giving a count of
     * -128 to 127; with that attribute present the ferry flag at index 4 stays unset, and it is
     * set only when the attribute is absent.
     */
    private void parseFerryOnRoute(XmlNode element) {
        if (element.hasAttribute("num-ferries")) {
            byte[] numFerries = element
                    .getAttribute("num-ferries");
            if (numFerries.length == 1) {
                setNumFerries(numFerries[0]);
            }

        } else {
            this.routeTypeFlags[4] = true;
        }
    }

    /**
     * Presence of the element alone sets the highway flag; its content is not read.
     */
    private void parseHighwayOnRoute(XmlNode element) {
        this.routeTypeFlags[2] = true;
    }

    /**
     * Presence alone sets the HOV-lanes flag at index 0.
     */
    private void parseHovLanes(XmlNode element) {
        this.routeTypeFlags[0] = true;
    }

    /**
     * Unlike current-route-label-point, this sets the point on this route itself.
     */
    private void parseLabelPoint(XmlNode element) {
        XmlNode childElement = ElementUtil.getChild(element,
                "point");

        setRoutePoint(new GpsPoint(ElementUtil.getDouble(
                childElement, "lat"), ElementUtil.getDouble(childElement,
                "lon")));
    }

    /**
     * Maps the element's type attribute through reportRouteError, which also logs a
     * RouteErrorEvent.
     */
    private void parseRouteError(XmlNode element) {
        setRouteError(reportRouteError(ElementUtil.getString(element, "type")));
    }

    /**
     * The first point in the box is taken as northwest and the second as southeast; the parent
     * element name decides which pair is set, and any other parent stores nothing.
     */
    private void parseRouteExtents(XmlNode element) {
        XmlNode listRoot = ElementUtil.getChild(element,
                "box");
        XmlNode firstPoint = listRoot.getChild(0);
        XmlNode secondPoint = listRoot.getChild(1);
        GpsPoint northwest =
                new GpsPoint(ElementUtil.getDouble(firstPoint, "lat"),
                        ElementUtil.getDouble(firstPoint, "lon"));

        GpsPoint southeast =
                new GpsPoint(ElementUtil.getDouble(secondPoint, "lat"),
                        ElementUtil.getDouble(secondPoint, "lon"));

        String source = element.getParent().getName();
        if (source.equalsIgnoreCase("nav-reply")) {
            setSecondaryRouteEdges(northwest, southeast);
        } else if (source.equalsIgnoreCase("nav-route")) {
            this.setPrimaryRouteEdges(northwest, southeast);
        }
    }

    /**
     * Regions with an empty dataset ID are dropped; each non-empty dataset ID is added to
     * contentRegionIds once, and the region list is replaced only when at least one region is
     * kept, so an element with none leaves any earlier list in place.
     */
    private void parseExtendedContent(XmlNode element) {
        Vector list = new Vector();
        RouteSegment region;
        Enumeration enu = element.getChildren();

        while (enu.hasMoreElements()) {
            XmlNode childElement = (XmlNode) enu
                    .nextElement();
            if (childElement.getName()
                    .equalsIgnoreCase("extended-content-region")) {
                region = new RouteSegment(
                        childElement, this);

                // ignore all extended content region with empty NB dataset ID
                if (StringUtil2.isEmpty(region
                        .getDatasetId())) {
                    Logger
                            .warn("Ignoring content region, empty dataset ID received: "
                                    + region.toString());
                    continue;
                }
                list.addElement(region);
                if (!containsString(contentRegionIds, region.getDatasetId())) {
                    contentRegionIds.addElement(region.getDatasetId());
                }
                Logger
                        .debug(region.toString());
            }
        }

        if (list.size() > 0) {
            Logger
                    .debug("Received extended content regions");
            setExtendedContentRegions(list);
        }
    }

    /**
     * Each tile read from the element is added to the session's tile collector, which must be a
     * SearchResult3 for the cast to succeed.
     */
    private void parseRouteMap(XmlNode element) {
        VectorTileList vectorTiles = new VectorTileList(
                element, 0, 200);

        int count = vectorTiles.tiles.size();
        SearchResult3 searchResult = (SearchResult3) session
                .getTileCollector();

        for (int i = 0; i < count; i++) {
            searchResult
                    .addTile((GeoBlock) vectorTiles.tiles
                            .elementAt(i));
        }
    }

    /**
     * Presence alone sets the tolls flag at index 1.
     */
    private void parseTolls(XmlNode element) {
        this.routeTypeFlags[1] = true;
    }

    /**
     * Only speed-region children are read; as with extended content, an element without any leaves
     * the previous speed regions untouched.
     */
    private void parseSpeedLimits(XmlNode element) {
        SpeedLimitRegion region;
        Vector regionList = new Vector();

        Enumeration childEnumeration = element.getChildren();

        while (childEnumeration.hasMoreElements()) {
            XmlNode childElement = (XmlNode) childEnumeration
                    .nextElement();
            if (childElement.getName()
                    .equalsIgnoreCase("speed-region")) {
                region = new SpeedLimitRegion(
                        childElement, this);
                regionList.addElement(region);
                Logger
                        .debug(region.toString());

            }
        }

        if (regionList.size() > 0) {
            Logger
                    .debug("Received Speed Limit regions");
            DebugUtil.logMessage("Received Speed Limit regions");
            setSpeedRegions(regionList);
        }
    }

    /**
     * Regions are numbered from 1 in order among special-region children only, so children
     * special-region, other, special-region get 1 and 2.
     */
    private void parseSpecialRegions(XmlNode element) {
        NavigationRegion region;
        Vector regionList = new Vector();

        Enumeration childEnumeration = element.getChildren();

        int index = 1;
        while (childEnumeration.hasMoreElements()) {
            XmlNode childElement = (XmlNode) childEnumeration
                    .nextElement();
            if (childElement.getName()
                    .equalsIgnoreCase("special-region")) {
                region = new NavigationRegion(
                        childElement, this, index);
                regionList.addElement(region);
                index++;
                Logger
                        .debug(region.toString());

            }
        }

        if (regionList.size() > 0) {
            Logger
                    .debug("Received Specail regions");
            setSpecialRegions(regionList);
        }
    }

    /**
     * With an identifier value, the new parser is registered as the provider's listener so it
     * hears about data arriving later; without one, the parser is built but not registered. In
     * both cases trafficRecorded mirrors the provider's hasTraffic at this moment.
     */
    private void parseTrafficRecord(XmlNode trafficRecord) {
        XmlNode tri = ElementUtil.getChild(
                trafficRecord, "traffic-record-identifier");

        TrafficDataParser traffic;
        if (tri != null && tri.hasAttribute("value")) {
            traffic = new TrafficDataParser(
                    trafficRecord, session, ElementUtil.getString(tri,
                    "value"));

            // register current parser with current RouteDataProvider to
            // get it notified once data arrives.
            ((RouteDataProvider) session.getRouteDataProvider())
                    .setListener(traffic);

            trafficRecorded = ((RouteDataProvider) session.getRouteDataProvider()).hasTraffic();
            // let's check if the Data Provider already received all the
            // traffic info.
            Log2.trace(traffic.getValue());
        } else {
            traffic = new TrafficDataParser(
                    trafficRecord, session);

            trafficRecorded = ((RouteDataProvider) session.getRouteDataProvider()).hasTraffic();
        }
    }

    private void parseUnpavedOnRoute(XmlNode element) {
        this.routeTypeFlags[3] = true;
    }

    /**
     * Rejects a null reply with IllegalArgumentException before countNavRoutes reads it.
     */
    private static void validateReply(XmlNode reply) {
        if (reply == null) {
            throw new IllegalArgumentException("invalid tps reply");
        }
    }

    /**
     * A reply with any direct nav-maneuver or route-error child counts as a single route, even if
     * nav-route children also exist; otherwise the result is the number of nav-route children,
     * which may be 0.
     */
    public static int countNavRoutes(XmlNode reply) {
        validateReply(reply);
        int routeCount = 0;

        // Check for single nav-route reply case
        if (reply.getChildren("nav-maneuver")
                .hasMoreElements()
                || reply
                .getChildren("route-error").hasMoreElements()) {
            return 1;
        }

        // Now check for multiple nav-route case
        routeCount = 0;
        Enumeration routes = reply.getChildren("nav-route");
        while (routes.hasMoreElements()) {
            routes.nextElement();
            routeCount++;
        }

        return routeCount;
    }

    private String escapeXml(String phonetics) {
        // The ampersand must be escaped first. Otherwise the "&" in the entities added below would
        // be escaped again, and "<" would come out as "&amp;lt;" instead of "&lt;".
        if (phonetics.contains("&")) {
            phonetics = phonetics.replaceAll("&", "&amp;");
        }
        if (phonetics.contains("<")) {
            phonetics = phonetics.replaceAll("<", "&lt;");
        }
        if (phonetics.contains(">")) {
            phonetics = phonetics.replaceAll(">", "&gt;");
        }
        // None of these characters is a regex metacharacter and the replacements hold no $ or
        // backslash, so replaceAll behaves here as a literal replace.
        if (phonetics.contains("'")) {
            phonetics = phonetics.replaceAll("'", "&apos;");
        }
        if (phonetics.contains("\"")) {
            phonetics = phonetics.replaceAll("\"", "&quot;");
        }
        return phonetics;
    }

    /**
     * Matching ignores case; a null name throws IllegalArgumentException, and matching
     * "route-summary" also sets routeSummarySeen, so this lookup is not free of side effects.
     */
    private byte getElementCode(String elementName) {
        if (elementName == null) {
            throw new IllegalArgumentException("invalid element name");
        }

        if (elementName.equalsIgnoreCase("nav-maneuver")) {
            return TAG_NAV_MANEUVER;
        } else if (elementName.equalsIgnoreCase("file")) {
            return TAG_FILE;
        } else if (elementName.equalsIgnoreCase("origin-location")) {
            return TAG_ORIGIN_LOCATION;
        } else if (elementName
                .equalsIgnoreCase("destination-location")) {
            return TAG_DESTINATION_LOCATION;
        } else if (elementName.equalsIgnoreCase("route-error")) {
            return TAG_ROUTE_ERROR;
        } else if (elementName.equalsIgnoreCase("route-map")) {
            return TAG_ROUTE_MAP;
        } else if (elementName.equalsIgnoreCase("ferry-on-route")) {
            return TAG_FERRY_ON_ROUTE;
        } else if (elementName.equalsIgnoreCase("route-extents")) {
            return TAG_ROUTE_EXTENTS;
        } else if (elementName.equalsIgnoreCase("extended-content")) {
            return TAG_EXTENDED_CONTENT;
        } else if (elementName
                .equalsIgnoreCase("current-route-label-point")) {
            return TAG_CURRENT_ROUTE_LABEL_POINT;
        } else if (elementName.equalsIgnoreCase("label-point")) {
            return TAG_LABEL_POINT;
        } else if (elementName.equalsIgnoreCase("speed-limits-data")) {
            return TAG_SPEED_LIMITS_DATA;
        } else if (elementName
                .equalsIgnoreCase("special-regions-data")) {
            return TAG_SPECIAL_REGIONS_DATA;
        } else if (elementName.equalsIgnoreCase("tolls-on-route")) {
            return TAG_TOLLS_ON_ROUTE;
        } else if (elementName.equalsIgnoreCase("hov-lanes-on-route")) {
            return TAG_HOV_LANES_ON_ROUTE;
        } else if (elementName.equalsIgnoreCase("highway-on-route")) {
            return TAG_HIGHWAY_ON_ROUTE;
        } else if (elementName.equalsIgnoreCase("unpaved-on-route")) {
            return TAG_UNPAVED_ON_ROUTE;
        } else if (elementName.equalsIgnoreCase("nav-route")) {
            return TAG_NAV_ROUTE;
        } else if (elementName.equalsIgnoreCase("pronun-list")) {
            return TAG_PRONUN_LIST;
        } else if (elementName.equalsIgnoreCase("route-summary")) {
            routeSummarySeen = true;
            return TAG_ROUTE_SUMMARY;
        } else if (elementName.equalsIgnoreCase("first-major-road")) {
            return TAG_FIRST_MAJOR_ROAD;
        }

        return TAG_UNKNOWN;
    }

    /**
     * A miss logs a warning and stores a new entry, so even the read-only voice getters below add
     * keys to the shared table; lookupVoicePhonetics, hasVoice and getVoiceFile read it without
     * creating entries.
     */
    private AudioProperty getOrCreateVoice(String key) {
        AudioProperty audioProperty = (AudioProperty) dynamicVoices
                .get(key);
        if (audioProperty == null) {
            Logger
                    .warn("Received pronun for key that is not in dynamic voices table: "
                            + key);
            audioProperty = new AudioProperty(key);
            dynamicVoices.put(key, audioProperty);
        }
        return audioProperty;
    }

    /**
     * Unrecognized or null type strings give 3000; the raw type string goes into the logged
     * event's detail whatever the mapping.
     */
    private short reportRouteError(String tpsError) {
        int error;

        if ("bad-origin".equals(tpsError)) {
            error = 3003;
        } else if ("bad-destination".equals(tpsError)) {
            error = 3002;
        } else if ("no-route".equals(tpsError)) {
            error = 3004;
        } else if ("no-detour".equals(tpsError)) {
            error = 3010;
        } else if ("empty-route".equals(tpsError)) {
            error = 3005;
        } else if ("ped-route-too-long".equals(tpsError)
                || "too-long-route".equals(tpsError)) {
            error = 3011;
        } else if ("origin-not-in-supported-country".equals(tpsError)) {
            error = 3013;
        } else if ("destination-not-in-supported-country".equals(tpsError)) {
            error = 3014;
        } else {
            error = 3000;
        }

        RouteErrorEvent adError = new RouteErrorEvent(
                error);
        // include the tpsError in the log message.
        adError.setDetail(tpsError);
        EventFacade.logPoint(adError);
        return (short) error;
    }

    /**
     * Requires neither coordinate to equal -999.0 and at least one of the text fields to be
     * non-null and non-empty.
     */
    private boolean hasAddressFields(NavLocation location) {
        return location.getLatitude() != -999.0 &&
                location.getLongitude() != -999.0 &&
                (location.getAreaName() != null && location
                        .getAreaName().length() > 0
                        || (location.getStreet() != null && location
                        .getStreet().length() > 0)
                        || (location.getCity() != null && location
                        .getCity().length() > 0)
                        || (location.getCounty() != null && location
                        .getCounty().length() > 0)
                        || (location.getState() != null && location
                        .getState().length() > 0)
                        || (location.getPostalCode() != null && location
                        .getPostalCode().length() > 0)
                        || (location.getCountry() != null && location
                        .getCountry().length() > 0)
                        || (location.getAirport() != null && location
                        .getAirport().length() > 0) ||
                        (location.getAddress() != null && location
                                .getAddress().length() > 0));

    }

    /**
     * For type 1, && binds tighter than ||, so the test is (address and street) or postal code or
     * (city, country and state); type 3 needs an airport, type 2 a cross street, and any other
     * type fails. The fields are dereferenced without null checks, so the ones reached must be
     * non-null.
     */
    private boolean isAddressComplete(NavLocation location) {
        if (location.getType() == 1) {
            return !location.getAddress().equals("") &&
                    !location.getStreet().equals("")
                    ||
                    !location.getPostalCode().equals("")
                    ||
                    !location.getCity().equals("")
                    && !location.getCountry().equals("")
                    && !location.getState().equals("");
        } else if (location.getType() == 3) {
            return !location.getAirport().equals("");
        } else if (location.getType() == 2) {
            return !location.getCrossStreet().equals("");
        }
        return false;
    }

    /**
     * Arguments outside 0 to 5 throw IllegalArgumentException; the flags array holds indexes 0 to
     * 4.
     */
    @Override
    public boolean hasRouteType(byte routeType) {
        if (routeType < 0
                || routeType > 5) {
            throw new IllegalArgumentException(
                    "invalid route type : " + routeType);
        }
        return this.routeTypeFlags[routeType];
    }

    /**
     * Creates the voice entry if needed before setting its duration string.
     */
    public void setVoiceDuration(String voice, String duration) {
        getOrCreateVoice(voice)
                .setAudioTime(duration);
    }

    public void setVoicePhonetics(String voice, String phonetics) {
        getOrCreateVoice(voice)
                .setPhoneticNotation(phonetics);
    }

    public void setVoiceText(String voice, String text) {
        getOrCreateVoice(voice).setAudioText(
                text);
    }

    /**
     * The expand style is written into the session's shared data source before building and reset
     * afterward, so later text builds start from the default; the maneuver-specific builder is
     * tried first and the default builder only when it returns null. Without a provider the result
     * is null.
     */
    @Override
    public String getTurnText(int navManeuver, int style) {
        String turnText = null;
        if (dataProvider != null) {
            // based on route type and related route settings to merge the
            // expanded attributes.

            session.getDataSource().setExpandAttribute(style);
            turnText = dataProvider
                    .getTextBuilder(navManeuver, session)
                    .buildTurnText(navManeuver, false,
                            session.getDataSource());
            if (turnText == null) {
                turnText = dataProvider
                        .getDefaultTextBuilder().buildTurnText(navManeuver,
                        false,
                        session.getDataSource());
            }
            session.getDataSource().resetExpandAttribute();
        }

        return turnText;
    }

    /**
     * Scans from the current maneuver (a negative index counts as 0) to the end of the session's
     * route, returning false at the first maneuver that is not free-flow; with no maneuvers left
     * the route counts as traffic-free.
     */
    @Override
    public boolean isTrafficFree() {
        boolean retval = false;
        int firstManeuverIndex = session.getNavigationState().getCurrentManeuverIndex();

        if (firstManeuverIndex < 0) {
            firstManeuverIndex = 0;
        }

        for (int i = firstManeuverIndex, size = session.getRoute()
                .getManeuverCount(); i < size; i++) {
            if (!session.getRoute().getManeuver(i).isFreeFlow()) {
                return retval;
            }
        }

        return true;
    }

    @Override
    public double getTotalTravelTime() {
        return totalTravelTime;
    }

    @Override
    public FormattedTextList getRouteTts() {
        return null;
    }

    /**
     * The first call with no primary edges adopts the secondary pair permanently, so a later
     * change to secondaryRouteEdges is not seen here until setPrimaryRouteEdges replaces it.
     */
    @Override
    public ExtendedListener[] getPrimaryRouteEdges() {
        // if primary route edges are not set, secondary route edges will be
        // returned as a replacement.
        if (primaryRouteEdges == null
                && secondaryRouteEdges != null) {
            primaryRouteEdges = secondaryRouteEdges;
        }

        return primaryRouteEdges;
    }

    @Override
    public ExtendedListener[] getSecondaryRouteEdges() {
        return secondaryRouteEdges;
    }

    @Override
    public Vector getExtendedContentRegions() {
        return extendedContentRegions;
    }

    @Override
    public GpsPoint getRoutePoint() {
        return routePoint;
    }

    @Override
    public RouteLinks[] getRouteLinks() {
        return routeLinks;
    }

    @Override
    public String getVia() {
        return via;
    }

    @Override
    public Vector getSpecialRegions() {
        return specialRegions;
    }

    @Override
    public String getRouteLabel() {
        return routeLabel;
    }

    @Override
    public RoadInfo getFirstMajorRoad() {
        return this.firstMajorRoad;
    }

    @Override
    public EventContainer getStartLocation() {
        return startLocation;
    }

    /**
     * Guards against the null left by destroy.
     */
    @Override
    public int getManeuverCount() {
        return maneuvers == null ? 0 : maneuvers.size();
    }

    /**
     * Uses the navigation state's current maneuver index, which getDelayPercentage(int) clamps to
     * 0 when negative.
     */
    @Override
    public double getDelayPercentage() {
        return getDelayPercentage(session.getNavigationState().getCurrentManeuverIndex());
    }

    public void setRouteId(byte[] routeId) {
        this.routeId = routeId;
    }

    /**
     * Each maneuver is cleared before the list is emptied so it can release what it holds.
     */
    public void clearManeuvers() {
        int count = maneuvers.size();

        for (int i = 0; i < count; i++) {
            TrafficManeuver maneuver = (TrafficManeuver) maneuvers
                    .elementAt(i);

            // release all the resources maintained previously
            maneuver.clear();
        }

        maneuvers.removeAllElements();
    }

    /**
     * Sums over real maneuvers only; the synthetic start and destination maneuvers are never
     * included.
     */
    public void computeTotals() {
        int len = getManeuverCount();

        totalDistance = 0;
        totalTravelTime = 0;

        for (int i = 0; i < len; i++) {
            totalTravelTime += getManeuver(i).getTravelTime();
            totalDistance += getManeuver(i).getDistance();
        }
    }

    /**
     * Returns a snapshot of keys for entries that carry audio data; phonetic-only entries are left
     * out.
     */
    public Enumeration getVoiceKeys() {
        Hashtable audioProperties = new Hashtable();
        Enumeration enums = dynamicVoices
                .elements();
        while (enums.hasMoreElements()) {
            AudioProperty entry = (AudioProperty) enums
                    .nextElement();
            if (entry.getAudioData() != null) {
                audioProperties
                        .put(entry.getKey(), entry);
            }
        }

        return audioProperties.keys();
    }

    public void clearVoices() {
        dynamicVoices.clear();
    }

    public int getNumFerries() {
        return numFerries;
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public double getMaxLongitude() {
        return maxLongitude;
    }

    public double getMinLatitude() {
        return minLatitude;
    }

    public double getMinLongitude() {
        return minLongitude;
    }

    public Vector getContentRegionIds() {
        return this.contentRegionIds;
    }

    /**
     * Consecutive non-announced maneuvers are collected and handed to the next announced maneuver,
     * then the collector is emptied; for announced 0, pass-through 1 and 2, announced 3, maneuver
     * 3 receives [1, 2], and pass-throughs after the last announced maneuver go to none.
     */
    public void groupManeuvers() {
        Vector groupedManeuvers = new Vector();
        TrafficManeuver currentManeuver;
        int count = maneuvers.size();

        for (int i = 0; i < count; i++) {
            currentManeuver = (TrafficManeuver) maneuvers
                    .elementAt(i);

            if (isAnnouncedManeuver(i)) {
                if (groupedManeuvers.size() > 0) {
                    currentManeuver
                            .setMergedManeuver(groupedManeuvers);
                    groupedManeuvers.removeAllElements();
                }
            } else {
                groupedManeuvers
                        .addElement(currentManeuver);
            }
        }

    }

    /**
     * The NavRequestFactory argument is ignored in these overloads; each one delegates to the
     * overload without it.
     */
    @Override
    public FormattedTextList getManeuverTts(int segmentIndex, boolean formatted,
            NavRequestFactory source) {
        return this.getManeuverTts(segmentIndex, formatted);
    }

    @Override
    public FormattedTextList getRouteTts(NavRequestFactory source) {
        return this.getRouteTts();
    }

    @Override
    public FormattedTextList getStartupTts(boolean playPronuns,
            NavRequestFactory source) {
        return this.getStartupTts(playPronuns);
    }

    @Override
    public String getTurnText(int segmentIndex, int expandAttribute,
            NavRequestFactory source) {
        return this.getTurnText(segmentIndex, expandAttribute);
    }

    public void setOrigin(EventContainer origin) {
        this.origin = origin;
    }

    @Override
    public boolean isActive() {
        return session != null
                && session.isActive();
    }

    public Vector getSpeedRegions() {
        return this.speedRegions;
    }

    public String getTurnPrefix() {
        return this.turnPrefix;
    }

    /**
     * Replaces the list wholesale; parseNavManeuver and the other queries cast its elements to
     * TrafficManeuver.
     */
    public void setManeuvers(Vector maneuvers) {
        this.maneuvers = maneuvers;
    }

    public void setExtendedContentRegions(Vector extendedContentRegions) {
        this.extendedContentRegions = extendedContentRegions;
    }

    public void setSpeedRegions(Vector speedRegions) {
        this.speedRegions = speedRegions;
    }

    public void setSpecialRegions(Vector specialRegions) {
        this.specialRegions = specialRegions;
    }

    @Override
    public EventContainer getOrigin() {
        return origin;
    }

    @Override
    public EventContainer getDestination() {
        return destination;
    }

    public void setTotalDistance(long totalDistance) {
        this.totalDistance = totalDistance;
    }

    @Override
    public FormattedTextList getGuidanceTts(int segmentIndex, boolean playStoredVoicesOnly,
            NavRequestFactory source) {
        return this.getGuidanceTts(segmentIndex, playStoredVoicesOnly);
    }

    public void setDestination(EventContainer destination) {
        this.destination = destination;
    }

    /**
     * Children are dispatched in document order, which matters because each nav-maneuver's start
     * distance and index depend on the ones before it.
     */
    public void parseRouteElements(Vector besideSessions, XmlNode tpsReply,
            GuidanceData session, NavReply reply) {
        XmlNode childElement;
        Enumeration childElementEnumeration;
        String elementName;
        byte[] routeId;

        // iterate through all the child elements in TPS reply
        childElementEnumeration = tpsReply.getChildren();
        while (childElementEnumeration.hasMoreElements()) {
            childElement = (XmlNode) childElementEnumeration
                    .nextElement();
            elementName = childElement.getName();

            dispatchElement(besideSessions, elementName,
                    childElement, session, reply);
        }

        // get routeLinks
        routeLinks = new RouteLinks[routeLinkList
                .size()];
        for (int i = 0; i < routeLinks.length; i++) {
            routeLinks[i] = (RouteLinks) routeLinkList
                    .elementAt(i);
        }

        if (Config3.debug) {
            for (int i = 0; i < routeLinks.length; i++) {
                for (int j = 0; j < routeLinks[i].getCount(); j++) {
                    Log2.traceRouteLink(i,
                            routeLinks[i].getLinkId(j),
                            routeLinks[i].getLinkOffset(j));
                }
            }
        }

        // now combine with locations from Request object or NavRespond object.
        if (destination == null) {
            // try the ones passed from client first.
            if (isValidLocation(this.session.getRoute()
                    .getDestination())) {
                // Reached only when no element set a destination during the walk; the route held
                // by the session field, not by the session parameter, is preferred when its
                // destination passes isValidLocation, otherwise the reply's destination is used.
                this.setDestination(this.session.getRoute()
                        .getDestination());
            } else {
                // use destination from TPS'nav reply
                this.setDestination(reply.getDestination());
            }
        }

        if (origin == null) {
            // try the ones passed from client first.
            if (isValidLocation(this.session.getRoute()
                    .getOrigin())) {
                // Same preference order as the destination: the session route's origin if valid,
                // else the reply's origin.
                this.setOrigin(this.session.getRoute().getOrigin());
            } else {
                // use origin from trip definition from nav reply.
                this.setOrigin(reply.getOrigin());
            }
        }

        // A reply with no error, no maneuvers and no route-summary element gets 3005, the same
        // code reportRouteError gives for "empty-route".
        if (getRouteError() == 3000
                && maneuvers.size() == 0 && !routeSummarySeen) {
            setRouteError((short) 3005);
        }

        // assign route ID
        routeId = ElementUtil.getBinary(tpsReply, "route-id");

        // An absent or empty route-id leaves any earlier route ID in place.
        if (routeId != null && routeId.length > 0) {
            setRouteId(routeId);
        }

        // if no error is found, read out traffic information and speed
        // cameras back.
        if (getRouteError() == 3000) {
            // parse the traffic record only if no traffic listener is
            // registered yet.
            if (((RouteDataProvider) this.session.getRouteDataProvider())
                    .getListener() == null) {
                // Skipped when a listener is already registered, so a second parse does not
                // replace the traffic parser that is waiting for data.
                parseTrafficRecord(tpsReply);
            }

            parseSpeedCameras(tpsReply, reply);
        }

        // route summary attributes are optional, in case it's not provided,
        // calculate them locally
        if (totalTravelTime == 0 || totalDistance == 0) {
            // If either summary value is zero, both are recomputed from the maneuvers; a summary
            // with distance 5000 but no travel-time therefore loses its 5000 to the maneuver sum.
            computeTotals();
        }
        // Runs after all maneuvers exist, since grouping attaches pass-through runs to the
        // announced maneuver that follows them.
        groupManeuvers();

    }

    void setPrimaryRouteEdges(
            ExtendedListener northwest, ExtendedListener southeast) {
        primaryRouteEdges = new ExtendedListener[] {northwest, southeast};
    }

    public void setMaxLatitude(double maxX) {
        this.maxLatitude = maxX;
    }

    public void setMaxLongitude(double maxY) {
        this.maxLongitude = maxY;
    }

    public void setMinLatitude(double minX) {
        this.minLatitude = minX;
    }

    public void setMinLongitude(double minY) {
        this.minLongitude = minY;
    }

    @Override
    public FormattedTextList getStartupTts(boolean playPronuns) {
        return null;
    }

    /**
     * Copies references, not copies of the objects; secondary edges are taken only when the source
     * has them, so existing ones are not cleared.
     */
    public void copyRouteFrom(RouteResponse srcRouteResponse) {
        this.destination = srcRouteResponse.destination;
        this.origin = srcRouteResponse.origin;
        if (srcRouteResponse.secondaryRouteEdges != null) {
            this.secondaryRouteEdges =
                    srcRouteResponse.secondaryRouteEdges;
        }
    }

    void setSecondaryRouteEdges(
            ExtendedListener northwest, ExtendedListener southeast) {
        secondaryRouteEdges = new ExtendedListener[] {northwest,
                southeast};
    }

    /**
     * Commands starting NC., ST., SH., MR., TE. or RX. are never spoken, and neither is a KP.
     * maneuver whose from-road and to-road texts are equal, since it would announce no change.
     */
    @Override
    public boolean isSpeakable(Maneuver maneuver) {
        if (maneuver == null || maneuver.getCommand() == null
                || maneuver.getCommand().startsWith("NC.")
                || maneuver.getCommand().startsWith("ST.")
                || maneuver.getCommand().startsWith("SH.")
                || maneuver.getCommand().startsWith("MR.")) {
            return false;
        }

        // filter out maneuver which do not have anything to speak.
        if (maneuver.getCommand().startsWith("KP.")
                && maneuver.getFromRoad() != null
                && maneuver.getToRoad() != null) {
            String fromKey = maneuver.getFromRoad().getText();
            String toKey = maneuver.getToRoad().getText();
            if (fromKey != null && toKey != null
                    && fromKey.equals(toKey)) {
                return false;
            }
        }

        if (maneuver.getCommand().startsWith("TE.")
                || maneuver.getCommand().startsWith("RX.")) {
            return false;
        }

        return true;
    }

    /**
     * Every child is read as an entry, whatever its name; the phonetics format comes from the list
     * element and applies to every entry, and only NT-SAMPA phonetics are XML-escaped.
     */
    public void parsePronunList(XmlNode pronunList) {
        String format;
        String text;
        String key;
        String phonetics;
        XmlNode element;
        int playtime;
        String language;
        String transliteration;
        byte[] phoneticsBuffer;
        AudioProperty audioProperty;

        format = ElementUtil.getString(pronunList,
                "phonetics-format", null);
        for (int i = 0, size = pronunList.getChildCount(); i < size; i++) {
            element = pronunList.getChild(i);
            text = ElementUtil.getString(element, "text", null);
            phoneticsBuffer = ElementUtil.getBinary(element,
                    "phonetics");

            phonetics = new String(phoneticsBuffer);
            if ("NT-SAMPA".equalsIgnoreCase(format)) {
                phonetics = escapeXml(phonetics);
            }
            language = ElementUtil.getString(element,
                    "language", null);
            key = ElementUtil.getString(element, "key", null);
            playtime = (int) ElementUtil.getInt(element,
                    "playtime");
            transliteration = ElementUtil.getString(
                    element, "transliterated-text", null);
            // Each entry overwrites the phonetic fields of any existing voice under the same key,
            // and its playtime in milliseconds becomes seconds, so 1500 gives "1.5".
            audioProperty = getOrCreateVoice(key);
            audioProperty.setPhonetic(true);
            audioProperty
                    .setPhoneticNotation(phonetics);
            audioProperty.setAudioTime(String
                    .valueOf(playtime / 1000.0d));
            audioProperty.setLanguage(language);
            audioProperty.setPhoneticsFormat(format);
            audioProperty.setAudioText(text);
            audioProperty
                    .setTransliteratedText(transliteration);
        }
    }

    /**
     * -3 stands for the start position and maps to index 0, which is itself checked; any other
     * index starts at the next one. Null and pass-through maneuvers are skipped, and -1 means none
     * is left; for five maneuvers with 2 and 3 pass-through, index 1 gives 4.
     */
    @Override
    public int getNextManeuverIndex(int toindex) {
        int i = toindex;
        Maneuver maneuver;
        int size = getManeuverCount();

        if (i + 1 == size) {
            return -1;
        }

        if (i == -3) {
            i = 0;
        } else {
            i++;
        }

        for (; i < size; i++) {
            maneuver = getManeuver(i);
            if (maneuver != null
                    && !NavigationHelper.isPassThrough(maneuver.getCommand())) {
                break;
            }
        }

        return i == size ? -1 : i;
    }

    /**
     * Same set-build-fallback-reset sequence as getTurnText, using buildMapLabel.
     */
    @Override
    public String getMapLabel(int segmentIndex, int expandAttribute) {
        String movingMapLabel = null;
        if (dataProvider != null) {
            // based on route type and related route settings to merge the
            // expanded attributes.
            session.getDataSource().setExpandAttribute(expandAttribute);

            movingMapLabel = dataProvider
                    .getTextBuilder(segmentIndex, session).buildMapLabel(
                    segmentIndex,
                    session.getDataSource());
            if (movingMapLabel == null) {
                movingMapLabel = dataProvider
                        .getDefaultTextBuilder().buildMapLabel(segmentIndex,
                        session.getDataSource());
            }

            session.getDataSource().resetExpandAttribute();
        }

        return movingMapLabel;
    }

    public void setTrafficChecked(boolean trafficChecked) {
        this.trafficChecked = trafficChecked;
    }

    @Override
    public boolean hasTraffic() {
        return this.trafficRecorded;
    }

    /**
     * Only attributes that are present overwrite the stored values, so a summary without
     * travel-time keeps the earlier value, which stays 0 unless set before.
     */
    public void parseRouteSummary(XmlNode summaryElement) {
        if (summaryElement.hasAttribute("distance")) {
            totalDistance = ElementUtil.getInt(summaryElement,
                    "distance");
        }

        if (summaryElement.hasAttribute("travel-time")) {
            totalTravelTime = ElementUtil.getInt(summaryElement,
                    "travel-time");
        }

        if (summaryElement.hasAttribute("via")) {
            via = ElementUtil.getString(summaryElement, "via", null);
        }
    }

    /**
     * Clearing dynamicVoices empties the table shared by every route; the provider is destroyed
     * only when this route created it from content sources.
     */
    public void destroy() {
        session = null;

        if (maneuvers != null) {
            maneuvers.removeAllElements();
            maneuvers = null;
        }
        routeId = null;
        destination = null;
        origin = null;
        if (dataSources != null) {
            ((ArrayRouteDataSource) dataProvider)
                    .destroy();
            dataSources = null;
        }
        dataProvider = null;
        dynamicVoices.clear();
        primaryRouteEdges = null;
        secondaryRouteEdges = null;
    }

    public void setTrafficRecorded(boolean trafficRecorded) {
        this.trafficRecorded = trafficRecorded;
    }

    @Override
    public FormattedTextList getManeuverTts(int index, boolean outputFormatted) {
        return null;
    }

    /**
     * Each audio ID from the voice builder becomes one StyledText entry; null is returned when the
     * builder yields null or no IDs.
     */
    @Override
    public FormattedTextList getGuidanceTts(int segmentIndex,
            boolean playStoredVoicesOnly) {
        Vector audioData =
                dataProvider.getVoiceBuilder()
                        .buildAudioIds(segmentIndex, playStoredVoicesOnly,
                                session.getDataSource());

        if (audioData == null || audioData.isEmpty()) {
            return null;
        }

        FormattedTextList ttsObjects = new FormattedTextList();
        StyledText ttsData;

        int count = audioData.size();
        for (int i = 0; i < count; i++) {
            ttsData = new StyledText(
                    (String) audioData
                            .elementAt(i),
                    0,
                    (byte) 2,
                    (byte) 2,
                    false);
            ttsObjects.add(ttsData);
        }

        return ttsObjects;
    }

    public void setVoiceAudio(String voice, byte[] buffer) {
        getOrCreateVoice(voice).setAudioData(
                buffer);
    }

    /**
     * -3 yields a new synthetic maneuver at the start location with turnPrefix as its command, -6
     * a new one at the destination with command "M1.", an in-range index the stored maneuver, and
     * anything else null. The synthetic ones are built fresh on each call and need startLocation
     * or destination set.
     */
    @Override
    public Maneuver getManeuver(
            int maneuverIndex) {
        return (-3 == maneuverIndex) ? (Maneuver) (new TrafficManeuver(
                turnPrefix, -3, new PointData(
                startLocation.getLocation()
                        .getLatitude(), startLocation.getLocation()
                .getLongitude())))
                : (-6 == maneuverIndex) ? (Maneuver) new TrafficManeuver(
                "M1.", -6, new PointData(getDestination()
                .getLocation().getLatitude(), getDestination()
                .getLocation().getLongitude()))
                : (maneuverIndex >= 0 && maneuverIndex < maneuvers.size()) ? (Maneuver) maneuvers
                .elementAt(maneuverIndex)
                : null;
    }

    /**
     * A voice counts when its locale is supported and it has either recorded audio data or
     * phonetic data.
     */
    @Override
    public boolean hasVoice(String voice) {
        AudioProperty audioProperty =
                (AudioProperty) dynamicVoices
                        .get(voice);
        audioProperty = filterSupportedVoice(audioProperty);

        return audioProperty == null ? false : (audioProperty
                .getAudioData() != null || audioProperty.isPhonetic());
    }

    /**
     * The shared data source is switched to plain text, without phonetics or voices, and to expand
     * attribute 5 before the audio IDs are built; the session's audio properties are used, or the
     * provider's voice catalog when the session has none.
     */
    @Override
    public String getGuidanceText(int segmentIndex,
            boolean playStoredVoicesOnly) {
        String segmentGuideText = "";

        NavigationDataSource2 dataSource =
                session.getDataSource();
        Hashtable audioProperties = dataSource
                .getAudioProperties();

        if (audioProperties == null) {
            audioProperties =
                    dataProvider.getVoiceCatalog().getAudioProperties();
        }

        dataSource.setTextOnly(true);
        dataSource.setUsePhonetics(false);
        dataSource.setUseStoredVoices(false);
        dataSource.setUseDynamicVoices(false);
        dataSource.setAudioProperties(audioProperties);
        dataSource
                .setExpandAttribute(5);

        Vector audioData =
                dataProvider.getVoiceBuilder()
                        .buildAudioIds(segmentIndex, playStoredVoicesOnly,
                                dataSource);

        if (audioData == null || audioData.isEmpty()) {
            return segmentGuideText;
        }

        audioData =
                NavigationHelper.resolveAudioIds(audioData,
                        audioProperties);

        StringBuffer sb = new StringBuffer();
        String audioId;

        for (int i = 0, count = audioData.size(); i < count; i++) {

            audioId = (String) audioData.elementAt(i);

            AudioProperty audioProperty;

            // Static audio properties take precedence over dynamic voices for the same ID; an ID
            // found in neither is written out as is.
            if (audioProperties.get(audioId) != null) {

                audioProperty =
                        (AudioProperty) audioProperties
                                .get(audioId);
            } else {
                audioProperty =
                        (AudioProperty) dynamicVoices.get(audioId);

            }

            if (audioId == null) {
                Logger
                        .error("Can not find AudioProperty for audio id:"
                                + audioId);

            } else {

                // A space goes before every ID except the first, "span-close", "pause", or an ID
                // that follows "span-road-name"; for IDs x, "pause", y the output is x's text, the
                // pause text with no space, then a space and y's text.
                if (i != 0 && !"span-close".equals(audioId)
                        && !"pause".equals(audioId)
                        && !"span-road-name"
                        .equals(audioData.elementAt(i - 1))) {
                    sb.append(" ");
                }

                if (audioProperty != null) {
                    sb.append(audioProperty.getDisplayText());
                } else {
                    sb.append(audioId);
                }
            }
        }

        segmentGuideText = sb.toString();
        if (segmentGuideText != null
                && segmentGuideText.length() > 0) {
            // Only the first character is upper-cased; the rest of the text keeps its case.
            segmentGuideText =
                    segmentGuideText.substring(0, 1)
                            .toUpperCase()
                            + segmentGuideText.substring(1);
        }

        return segmentGuideText;
    }

    void setRoutePoint(GpsPoint routePoint) {
        this.routePoint = routePoint;
    }

    /**
     * A negative index throws IllegalArgumentException; otherwise the stored maneuver's effective
     * flow is returned.
     */
    @Override
    public Maneuver getEffectiveManeuver(int segmentIndex) {
        if (segmentIndex < 0 || segmentIndex > maneuvers.size()) {
            throw new IllegalArgumentException("Wrong maneuver index");
        }

        TrafficManeuver maneuver = (TrafficManeuver) maneuvers
                .elementAt(segmentIndex);
        return maneuver.getEffectiveFlow();

    }

    @Override
    public long getTotalDelayMinutes(int segmentIndex) {
        double totalDelay = 0;

        if (segmentIndex < 0) {
            segmentIndex = 0;
        }

        for (int len = getManeuverCount(); segmentIndex < len; segmentIndex++) {
            totalDelay += getManeuver(segmentIndex)
                    .getTotalDelay();
        }

        // Adds 30 before the integer division by 60, rounding to the nearest unit: a sum of 89
        // gives 1 and 90 gives 2.
        return (long) (totalDelay + 30) / 60;
    }

    /**
     * Sums the delay of each maneuver from the index, clamped to 0, to the end of the route.
     */
    @Override
    public double getTotalDelay(int segmentIndex) {
        double totalDelay = 0;

        if (segmentIndex < 0) {
            segmentIndex = 0;
        }

        for (int len = getManeuverCount(); segmentIndex < len; segmentIndex++) {
            totalDelay += getManeuver(segmentIndex)
                    .getTotalDelay();
        }

        return totalDelay;
    }

    /**
     * Sums from the clamped index to the end, then truncates, so 125.9 gives 125.
     */
    @Override
    public long getTravelTime(int segmentIndex) {
        double time = 0;

        if (segmentIndex < 0) {
            segmentIndex = 0;
        }

        for (int len = getManeuverCount(); segmentIndex < len; segmentIndex++) {
            time += getManeuver(segmentIndex)
                    .getTravelTime();
        }

        return (long) time;
    }

    @Override
    public long getBaseTravelTime(int segmentIndex) {
        double time = 0;

        if (segmentIndex < 0) {
            segmentIndex = 0;
        }

        for (int len = getManeuverCount(); segmentIndex < len; segmentIndex++) {
            time += getManeuver(segmentIndex)
                    .getBaseTravelTime();
        }

        return (long) time;
    }

    @Override
    public String getRouteDescription() {
        return routeDescription;
    }

    @Override
    public short getRouteError() {
        return routeError;
    }

    @Override
    public byte[] getRouteID() {
        return routeId;
    }

    @Override
    public double getTotalDistance() {
        return totalDistance;
    }

    /**
     * A traffic-free route gets an empty string; otherwise the color is chosen from the delay
     * percentage at the current maneuver.
     */
    @Override
    public String getTrafficColor() {
        return isTrafficFree() ? "" : NavigationHelper
                .getTrafficColor(getDelayPercentage());
    }

    /**
     * Returns a new array each call, so changes to it do not reach the stored list.
     */
    @Override
    public String[] getUnsupportedLocales() {
        String[] unsupportedLanguages = new String[unsupportedLocales
                .size()];
        for (int i = 0; i < unsupportedLanguages.length; i++) {
            unsupportedLanguages[i] = (String) unsupportedLocales
                    .elementAt(i);
        }

        return unsupportedLanguages;
    }

    @Override
    public byte[] getVoiceFile(String voice) {
        AudioProperty audioProperty =
                (AudioProperty) dynamicVoices.get(voice);

        return audioProperty == null ? null : audioProperty
                .getAudioData();
    }

    /**
     * Delay as a percentage of base travel time from the index to the end: a delay of 120 against
     * a base time of 600 gives 20.0, and a zero base time gives 0.
     */
    @Override
    public double getDelayPercentage(int firstManeuverIndex) {
        if (firstManeuverIndex < 0) {
            firstManeuverIndex = 0;
        }

        double delay = getTotalDelay(firstManeuverIndex);
        double time = getBaseTravelTime(firstManeuverIndex);

        return time != 0d ? (delay / time * 100d) : 0d;
    }

    /**
     * Steps back past pass-through maneuvers; from 0 the result is -1, and the loop also stops on
     * a null maneuver. With 1 and 2 pass-through, starting at 3 returns 0.
     */
    @Override
    public int getPreviousManeuverIndex(int segmentIndex) {
        Maneuver maneuver;

        do {
            if (segmentIndex == 0) {
                segmentIndex = -1;
            } else {
                segmentIndex--;
            }
            maneuver = getManeuver(segmentIndex);
        } while (maneuver != null
                && segmentIndex != -1
                && NavigationHelper
                .isPassThrough(maneuver.getCommand()));

        return segmentIndex;
    }

    /**
     * Summarizes from startIndex through the first announced maneuver after it, and optionally the
     * stretch after that; the start position (-3), the destination (-6) and -1 get an all-zero
     * summary.
     */
    public SegmentInfo summarizeManeuvers(int startIndex,
            boolean includeNextManeuver) {
        double distance = 0;
        int time = 0;
        double delay = 0;
        int segmentIndex = -1;

        double disToIndex = 0;

        int disCategory = -1;
        double disToEnd = 0;
        boolean stackAdvise = false;
        int maxIndex = -1;
        Maneuver fromNode = null;
        Maneuver toNode = null;
        Maneuver realManeuver = null;
        boolean isauto = false;

        if (startIndex == -3
                || startIndex == -6
                || startIndex == -1) {
            return new SegmentInfo(0, 0, 0, false, null, null,
                    -1,
                    0, 0, 0, false,
                    null, -1);
        }

        fromNode = getManeuver(startIndex);
        int len = getManeuverCount();
        int i;

        // Stops at the first maneuver that is not pass-through, including startIndex itself;
        // distance, time and delay count only the maneuvers after the start, so starting at 2 with
        // 3 pass-through and 4 announced adds 3 and 4 and sets maxIndex to 4.
        for (i = startIndex; i < len; i++) {
            realManeuver = getManeuver(i);

            if (i != startIndex) {
                distance += realManeuver.getDistance();
                // Time is distance divided by speed, truncated per maneuver; a zero speed adds
                // nothing rather than dividing by zero.
                time +=
                        realManeuver.getSpeed() == 0 ? 0 : (int) (realManeuver
                                .getDistance() / realManeuver.getSpeed());
                delay += realManeuver.getTotalDelay();
            }

            if (NavigationHelper.isPassThrough(realManeuver
                    .getCommand())) {
                maxIndex = i;
                continue;
            }
            maxIndex = i;
            break;

        }

        boolean atis = false;
        Maneuver stackedManeuver;
        // When the first loop stopped on an announced maneuver, this ANDs the stack advice of
        // every maneuver from startIndex to maxIndex, starting from the first one's value.
        for (i = startIndex; i < len; i++) {

            stackedManeuver = getManeuver(i);

            if (i > maxIndex) {
                if (!NavigationHelper.isPassThrough(realManeuver
                        .getCommand())) {
                    break;
                }
            }
            atis =
                    (i == startIndex) ? stackedManeuver
                            .getStackAdvise() : atis
                            && stackedManeuver.getStackAdvise();

        }

        stackAdvise = atis;
        disToIndex = 0;

        if (includeNextManeuver) {

            // The following stretch is summarized without recursing further, and its distance,
            // index, offset, highlight flag, end maneuver and kind describe what comes after this
            // one.
            SegmentInfo nextSegmentInfo = summarizeManeuvers(
                    maxIndex + 1, false);

            disToEnd = nextSegmentInfo.getDistance();

            segmentIndex = nextSegmentInfo.getIndex();

            disToIndex =
                    nextSegmentInfo.getOffset();

            isauto =
                    nextSegmentInfo.isHighlighted();

            toNode = nextSegmentInfo.getToNode();

            disCategory = nextSegmentInfo.getKind();

        }

        return new SegmentInfo(distance, time, delay,
                stackAdvise, fromNode, realManeuver,
                maxIndex, disToEnd, segmentIndex, disToIndex,
                isauto, toNode, disCategory);
    }

    /**
     * These getters create an empty voice entry in the shared table when the key is unknown.
     */
    public String getVoicePhonetics(String voice) {
        return getOrCreateVoice(voice)
                .getPhoneticNotation();
    }

    public String getVoiceLanguage(String voice) {
        return getOrCreateVoice(voice).getLanguage();
    }

    public String getVoiceFormat(String voice) {
        return getOrCreateVoice(voice).getPhoneticsFormat();
    }

    public String getVoiceTransliteration(String voice) {
        return getOrCreateVoice(voice).getTransliteratedText();
    }

    public boolean isVoiceDynamic(String voice) {
        return getOrCreateVoice(voice).isPhonetic();
    }

    public void setVoiceDynamic(String voice) {
        getOrCreateVoice(voice)
                .setPhonetic(true);
    }

    public String getVoiceLabel(String voice) {
        return getOrCreateVoice(voice).getLabel();
    }

    /**
     * Unlike getVoicePhonetics, a missing key returns null and nothing is added to the table.
     */
    public String lookupVoicePhonetics(String voice) {
        AudioProperty audioProperty =
                (AudioProperty) dynamicVoices.get(voice);

        return audioProperty == null ? null : audioProperty.getPhoneticNotation();
    }

    public void setRouteDescription(String routeDescription) {
        this.routeDescription = routeDescription;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public void setRouteLabel(String routeLabel) {
        this.routeLabel = routeLabel;
    }

    /**
     * Comparison ignores case; any value other than left or right, including null, restores "OR.".
     */
    public void setDrivingSide(String drivingSide) {
        if ("left".equalsIgnoreCase(drivingSide)) {
            turnPrefix = "OR.L";
        } else if ("right".equalsIgnoreCase(drivingSide)) {
            turnPrefix = "OR.R";
        } else {
            turnPrefix = "OR.";
        }
    }

    public void setNumFerries(int numFerries) {
        this.numFerries = numFerries;
    }

    @Override
    public boolean isTrafficChecked() {
        return trafficChecked;
    }

    /**
     * Needs a non-null container whose location passes both the coordinate-and-field check and the
     * per-type completeness check.
     */
    protected boolean isValidLocation(EventContainer eventContainer) {
        return eventContainer != null
                && hasAddressFields(eventContainer
                .getLocation())
                && isAddressComplete(eventContainer
                .getLocation());
    }

    public void setStartLocation(EventContainer startLocation) {
        this.startLocation = startLocation;
    }

    /**
     * In dynamic mode only recorded audio data counts, so a phonetic-only voice fails; otherwise
     * hasVoice(voice) applies and also accepts phonetics.
     */
    @Override
    public boolean hasVoice(String voice, boolean dynamic) {
        boolean isVoiceRecorded;
        if (dynamic) {
            AudioProperty audioProperty =
                    (AudioProperty) dynamicVoices
                            .get(voice);
            audioProperty = filterSupportedVoice(audioProperty);
            isVoiceRecorded =
                    audioProperty == null ? false : audioProperty.getAudioData() != null;
        } else {
            isVoiceRecorded = hasVoice(voice);
        }

        return isVoiceRecorded;
    }

    public void setRouteError(short routeError) {
        this.routeError = routeError;
    }

    /**
     * An index with no maneuver, such as one past the end, is not announced, and neither is a
     * pass-through maneuver.
     */
    @Override
    public boolean isAnnouncedManeuver(int toindex) {
        boolean retval = true;
        Maneuver maneuver;

        // the current position (-3) always counts as a maneuver.
        if (toindex != -3) {
            maneuver = getManeuver(toindex);

            if (maneuver == null) {
                retval = false;
            } else {
                if (NavigationHelper.isPassThrough(maneuver
                        .getCommand())) {
                    retval = false;
                }
            }

        }

        return retval;
    }
}
