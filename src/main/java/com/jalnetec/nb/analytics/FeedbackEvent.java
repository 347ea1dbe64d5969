/*
 * Gathers a problem report through setters and builds the SDK's feedback event from part of it in
 * toSdkEvent. The SDK event gets only the issue type, text, POI id, provider id, screen id and
 * search query event id. The positions, their raw bytes, the locations, the place, the POI object
 * and the two need flags stay on this object, and only the locations and the place can be read
 * back through getters. Each setter just replaces its field, so calling one again overwrites the
 * earlier value.
 */
package com.jalnetec.nb.analytics;

import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;
import com.jalnetec.pal.gps.GPSPosition;

import ltk.sdk.EventText;
import ltk.sdk.IssueType;

/**
 * A problem report as the older report screen fills it: the issue type and text, and what the
 * report is about (places, positions, the POI, the screen, the search or route it came from). It
 * is sent as the SDK's feedback event ({@link ltk.sdk.FeedbackEvent}).
 */
public class FeedbackEvent {

    private String issueType;
    private String text;
    private GPSPosition destGPSPosition;
    private byte[] destGPSPositionData;
    private Location destLocation;
    private GPSPosition originGPSPosition;
    private byte[] originGPSPositionData;
    private Location originLocation;
    private String poiId;
    /**
     * Boxed, so null means never set as opposed to false; toSdkEvent does not read it.
     */
    private Boolean needNavSessionId;
    private Place place;
    private String providerId;
    private Boolean needRouteRequestEventId;
    private String screenId;
    /**
     * Boxed, so an unset id stays null and reaches the SDK event as null.
     */
    private Integer searchQueryEventId;
    private POI poi;

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDestGPSPosition(GPSPosition position) {
        destGPSPosition = position;
    }

    public void setDestGPSPositionData(byte[] data) {
        destGPSPositionData = data;
    }

    public void setDestLocation(Location location) {
        destLocation = location;
    }

    public void setOriginGPSPosition(GPSPosition position) {
        originGPSPosition = position;
    }

    public void setOriginGPSPositionData(byte[] data) {
        originGPSPositionData = data;
    }

    public void setOriginLocation(Location location) {
        originLocation = location;
    }

    public void setPOIID(String id) {
        poiId = id;
    }

    public void setNeedNavSessionId(Boolean need) {
        needNavSessionId = need;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setNeedRouteRequestEventId(Boolean need) {
        needRouteRequestEventId = need;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public void setSearchQueryEventId(Integer id) {
        searchQueryEventId = id;
    }

    public void setPOI(POI poi) {
        this.poi = poi;
    }

    public Location getDestLocation() {
        return destLocation;
    }

    public Location getOriginLocation() {
        return originLocation;
    }

    public Place getPlace() {
        return place;
    }

    /** The report as the SDK sends it: issue type, text, POI, provider, screen and search. */
    ltk.sdk.FeedbackEvent toSdkEvent() {
        ltk.sdk.FeedbackEvent event = new ltk.sdk.FeedbackEvent();
        // A null issue type adds no IssueType entry; a set one becomes exactly one entry on the
        // event.
        if (issueType != null) {
            IssueType type = new IssueType();
            type.setType(issueType);
            event.addIssueType(type);
        }
        // Without text the event's text is left unset instead of getting an EventText with no
        // data.
        if (text != null) {
            EventText eventText = new EventText();
            eventText.setData(text);
            event.setText(eventText);
        }
        // These four values are passed on as they are, so any field never set reaches the SDK
        // event as null.
        event.setPoiId(poiId);
        event.setProviderId(providerId);
        event.setScreenId(screenId);
        event.setSearchQueryEventId(searchQueryEventId);
        return event;
    }
}
