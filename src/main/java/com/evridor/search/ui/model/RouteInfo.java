package com.evridor.search.ui.model;

import com.evridor.search.ui.R;

/**
 * Provides the information between two Points on a route.
 * 
 *
 */
public class RouteInfo
{

    /**
     * The color representing the traffic speed.
     */
    public enum TrafficColor
    {
        /**
         * getTrafficColorRes maps each constant to its own drawable. A new constant falls to the
         * gray drawable until it gets its own case.
         */
        Red, Yellow, Green, Gray,
        /** The route is still being computed. */
        Spinner;
    }

    /**
     * Gray is only the field default; the constructor overwrites it with its argument, even null.
     */
    private TrafficColor trafficColor = TrafficColor.Gray;

    private String       routeDesc;

    /**
     * Constructs this object.
     * 
     * @param trafficColor the traffic condition color
     * @param routeDesc the route description
     */
    public RouteInfo(TrafficColor trafficColor, String routeDesc)
    {
        this.setTrafficColor(trafficColor);
        this.setRouteDesc(routeDesc);
    }

    /**
     * Gets the route description.
     * 
     * @return the route
     */
    public String getRouteDesc()
    {
        return routeDesc;
    }

    /**
     * Gets the color representing traffic conditions between two destination points. The color is
     * one of Red, Yellow, Green, and Gray.
     * 
     * @return the color represents the traffic condition
     */
    public TrafficColor getTrafficColor()
    {
        return trafficColor;
    }

    /**
     * Gets the traffic color drawable resource.
     * 
     * @return the color representing traffic conditions between two destination points.
     *         The color is one of Red, Yellow, Green, and Gray.
     */
    public int getTrafficColorRes()
    {
        int res;
        // Switching on a null color throws NullPointerException. The default branch maps any other
        // value to the gray drawable.
        switch (trafficColor)
        {
            case Gray:
                res = R.drawable.ltk_suk_traffic_delay_gray;
                break;
            case Green:
                res = R.drawable.ltk_suk_traffic_delay_green;
                break;
            case Red:
                res = R.drawable.ltk_suk_traffic_delay_red;
                break;
            case Yellow:
                res = R.drawable.ltk_suk_traffic_delay_yellow;
                break;
            default:
                res = R.drawable.ltk_suk_traffic_delay_gray;
                break;
        }
        return res;
    }

    /**
     * Checks if this RouteInfo object represents an error state, that is if the route desc
     * contains the 'Error Code' string.
     * 
     * @return true if this RouteInfo object represents an error state
     *         Otherwise, false.
     */
    public boolean hasError()
    {
        // The check is a case-sensitive substring match; a null description counts as no error.
        if (null == routeDesc)
            return false;

        return routeDesc.contains("Error Code");
    }

    /**
     * Sets the route description.
     *
     * @param routeDesc
     *            the routeDesc to set
     */
    public void setRouteDesc(String routeDesc)
    {
        this.routeDesc = routeDesc;
    }

    /**
     * Sets the traffic color.
     *
     * @param trafficColor
     *            the trafficColor to set
     */
    public void setTrafficColor(TrafficColor trafficColor)
    {
        this.trafficColor = trafficColor;
    }

}
