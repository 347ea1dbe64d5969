package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * A plain value holder. Every field is assigned only in the constructor and there are no setters,
 * so an incident keeps its values once built. Nothing is validated, and the times are stored as
 * given without checking that startTime precedes endTime.
 */
public class TrafficIncident {
    private int severity;
    private long startTime;
    private long endTime;
    private String description; // text to be presented to the user, describing the incident
    private String road; // text to be presented to the user, describing the road of the incident
    private Coordinates location;
    
    public TrafficIncident(int severity, long startTime, long endTime,
            String description, String road, Coordinates location) {
        super();
        this.severity = severity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
        this.road = road;
        this.location = location;
    }

    /**
     * Gets the description of the traffic incident.
     * 
     * @return the description of the traffic incident.
     * @category Get
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the end time of the traffic incident.
     * 
     * @return the end time of the traffic incident.
     * @category Get
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Gets the location of the traffic incident.
     * 
     * @return the location of the traffic incident.
     * @category Get
     */
    public Coordinates getLocation() {
        return location;
    }

    /**
     * Gets the road where the traffic incident is located.
     * 
     * @return the road where the traffic incident is located.
     * @category Get
     */
    public String getRoad() {
        return road;
    }

    /**
     * Gets the severity of the traffic incident.
     * 
     * @return the severity of the traffic incident.
     * @category Get
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Gets the start time of the traffic incident.
     * 
     * @return the start time of the traffic incident.
     * @category Get
     */
    public long getStartTime() {
        return startTime;
    }

}
