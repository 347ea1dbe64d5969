/*
 * Holds up to three optional resolvers. For each bubble kind it builds the model object from raw
 * values and asks the matching resolver for a Bubble. Each getter returns null while its resolver
 * is unset, and the setters can replace a resolver or clear it with null at any time.
 */
package com.evridor.map3d.internal.jni;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.MapController.PinBubbleResolver;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.MapController.TrafficIncidentBubbleResolver;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.map3d.model.TrafficIncident;

public class BubbleResolverWrapper {

    private PinBubbleResolver pinResolver;

    private StaticPOIBubbleResolver staticPoiResolver;

    private TrafficIncidentBubbleResolver trafficIncidentResolver;

    /**
     * Returns null without building Coordinates when no pin resolver is set; otherwise it returns
     * the resolver's result for a fresh Coordinates.
     */
    public Bubble getPinBubble(double latitude, double longitude) {
        if (pinResolver == null) {
            return null;
        }
        Coordinates coordinates = new Coordinates(latitude, longitude);
        Bubble bubble = pinResolver.getBubble(coordinates);

        return bubble;
    }

    /**
     * The POI object is built from name, category and position only when a static POI resolver is
     * present.
     */
    public Bubble getStaticPoiBubble(String name, String category, double latitude, double longitude) {
        if (staticPoiResolver == null) {
            return null;
        }
        StaticPOI staticPOI = new StaticPOI(name, category, latitude, longitude);
        Bubble bubble = staticPoiResolver.getBubble(staticPOI);

        return bubble;
    }

    public Bubble getTrafficIncidentBubble(int category, int emergencyLevel, long timestamp, long startTime, long endTime,
            String description, String congestion, double latitude, double longitude) {
        if (trafficIncidentResolver == null) {
            return null;
        }
        // The incident is built from emergency level, start and end times, description,
        // congestion, and a Coordinates made from the position.
        TrafficIncident trafficIncident = new TrafficIncident(emergencyLevel, startTime, endTime, description, congestion,
                new Coordinates(latitude, longitude));
        Bubble bubble = trafficIncidentResolver.getBubble(trafficIncident);

        return bubble;
    }

    public void setPinBubbleResolver(PinBubbleResolver pinResolver) {
        this.pinResolver = pinResolver;
    }

    public void setStaticPOIBubbleResolver(StaticPOIBubbleResolver staticPoiResolver) {
        this.staticPoiResolver = staticPoiResolver;
    }

    public void setTrafficIncidentBubbleResolver(TrafficIncidentBubbleResolver trafficIncidentResolver) {
        this.trafficIncidentResolver = trafficIncidentResolver;
    }

}
