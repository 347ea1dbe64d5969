package com.evridor.navigation.event.listeners;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;

/***************************************************************************************
 * 
 * Navigation update listener to receive navigation update notification from navigation engine
 *
 */
public interface NavigationUpdateListener
{
    /***********
     * Invoked when maneuver exit number update is available
     * 
     * @param exitNumber exit number
     **********/
    public void maneuverExitNumber(String exitNumber);

    /************
     * Invoked when maneuver imageId update is available
     * 
     * @param imageId image Id
     ************/
    public void maneuverImageId(String imageId);

    /************
     * Invoked when maneuver point update is available
     * 
     * @param coords maneuver point coordinates
     ***********/
    public void maneuverPoint(Coordinates coords);

    /**
     * Invoked when maneuver remaining delay update is available
     * 
     * @param delay remaining delay
     */
    public void maneuverRemainingDelay(int delay);

    /**
     * Invoked when maneuver remaining distance update is available
     * 
     * @param distance remaining distance to maneuver
     */
    public void maneuverRemainingDistance(double distance);

    /**
     * Invoked when maneuver remaining time update is available
     * 
     * @param time remaining time to maneuver
     */

    public void maneuverRemainingTime(int time);

    /**
     * Invoked when maneuver type update is available
     * 
     * @param type maneuver type
     */
    public void maneuverType(String type);

    /**
     * Invoked when trip remaining delay update is available
     * 
     * @param delay remaining delay
     */
    public void tripRemainingDelay(int delay);

    /**
     * Invoked when trip remaining distance update is available
     * 
     * @param distance remaining distance to destination
     */
    public void tripRemainingDistance(double distance);

    /**
     * Invoked when trip remaining time update is available
     * 
     * @param time remaining time to destination
     */
    public void tripRemainingTime(int time);

    /**
     * Invoked when update maneuver list is available
     * 
     * @param maneuverList updated maneuver list
     */
    public void updateManeuverList(ManeuverList maneuverList);

    /**
     * Invoked when next road name update is available
     * 
     * @param streetName next road name
     * @param streetType next road type
     */
    public void nextRoadName(String streetName, String streetType);

    /**
     * Invoked when current road name update is available
     * 
     * @param streetName current road name
     * @param streetType current road type
     */
    public void currentRoadName(String streetName, String streetType);

    /**
     * Invoked when text to fetch turn indication update is available
     * 
     * @param text stackTurnImageTTF text
     */
    public void stackTurnImageTTF(String text);

    /***********
     * Invoked when navigation position update is available
     * 
     * @param coordinates current position coordinates
     * @param speed current speed of the device
     * @param radius accuracy
     **********/

    public void positionUpdated(Coordinates coordinates, double speed, int radius);
}
