package com.jalnetec.nb.internal.data;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.EventListing;
import com.jalnetec.nb.data.ItemList;
import com.jalnetec.nb.data.RoutePoint;
import com.jalnetec.nb.data.SimpleEventContainer;
import com.jalnetec.nb.data.WeatherReport;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * Reads a place element of a reply: its name, location (as {@link LocationData} reads it),
 * categories, phone numbers and detail pairs, and, for the kinds of place that hold them, its
 * events, fuel products, traffic incident or weather.
 */
public class PlaceParser {

    private static void parseCommon(XmlNode node, EventContainer place) {
        place.setName(ElementUtil.getString(node, "name", ""));
        for (int i = 0; i < node.getChildCount(); i++) {
            XmlNode child = node.getChild(i);
            String name = child.getName();
            if ("location".equals(name)) {
                place.setLocation(new LocationData(child).toLocation());
            } else if ("category".equals(name)) {
                place.addCategory(CategoryParser.parseCategory(child));
            } else if ("phone".equals(name)) {
                place.addPhoneNumber(PhoneNumberCodec.parsePhone(child));
            } else if ("pair".equals(name)) {
                place.putDetail(SearchDataCodec.parsePair(child));
            }
        }
    }

    /**
     * A place of a search result: it lists the events that its result carries (a theater's movies,
     * a venue's shows), which SearchResult2.addEvent hands on to it.
     */
    public static EventContainer parseEventContainer(XmlNode node) {
        EventContainer place = new SimpleEventContainer();
        parseCommon(node, place);
        return place;
    }

    /** A place with its events (e.g. a venue or theater): each child holding event-content. */
    public static SimpleEventContainer parseSimpleEventContainer(XmlNode node) {
        SimpleEventContainer place = new SimpleEventContainer();
        parseCommon(node, place);
        for (int i = 0; i < node.getChildCount(); i++) {
            XmlNode child = node.getChild(i);
            if ("event".equals(child.getName())) {
                EventListing event = EventXmlConverter.parseEvent(child);
                if (event != null) {
                    place.addEvent(event);
                }
            }
        }
        return place;
    }

    /** A fuel station: its fuel-product children are its steps, in reply order. */
    public static ItemList parseItemList(XmlNode node) {
        ItemList place = new ItemList();
        parseCommon(node, place);
        for (int i = 0; i < node.getChildCount(); i++) {
            XmlNode child = node.getChild(i);
            if ("fuel-product".equals(child.getName())) {
                place.addStep(FuelPriceParser.parseFuelProduct(child));
            }
        }
        return place;
    }

    /**
     * A place on or near a route, such as a traffic incident: the severity and type of its
     * traffic-incident child, when it has one.
     */
    public static RoutePoint parseRoutePoint(XmlNode node) {
        RoutePoint place = new RoutePoint();
        parseCommon(node, place);
        XmlNode incident = ElementUtil.getChild(node, "traffic-incident");
        if (incident != null) {
            if (incident.hasAttribute("severity")) {
                place.setSeverity((int) ElementUtil.getUint(incident, "severity"));
            }
            if (incident.hasAttribute("type")) {
                place.setType((int) ElementUtil.getUint(incident, "type"));
            }
        }
        return place;
    }

    /** A place with its weather: weather-conditions and weather-forecast children. */
    public static WeatherReport parseWeatherReport(XmlNode node) {
        WeatherReport place = new WeatherReport();
        parseCommon(node, place);
        XmlNode conditions = ElementUtil.getChild(node, "weather-conditions");
        if (conditions != null) {
            place.setCurrentConditions(WeatherParser.parseDetailedConditions(conditions));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            XmlNode child = node.getChild(i);
            if ("weather-forecast".equals(child.getName())) {
                place.addForecast(WeatherParser.parseForecastDay(child));
            }
        }
        return place;
    }
}
