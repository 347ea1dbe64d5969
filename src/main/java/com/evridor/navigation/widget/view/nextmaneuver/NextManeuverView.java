package com.evridor.navigation.widget.view.nextmaneuver;

import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.widget.view.Widget;

/**
 * The view interface for the Next Maneuver Widget.
 *
 */
interface NextManeuverView extends Widget{

    /**
     * Sets the presenter for this view.
     * 
     * @param presenter
     *            {@link NextManeuverPresenter} to set.
     */
    public void setNextManeuverPresenter(NextManeuverPresenter presenter);

    /**
     * Updates the road names on the view.
     * @param primName
     *            - primary street segment name
     * @param secName
     *            - secondary street segment name
     * @param code
     *            - Maneuver Code associated with the road names
     * @param offRoute
     *            - True if currently off route        
     */
    void updateNextRoadName(String primName, String secName, ManeuverCode code, boolean offRoute);

    /**
     * Updates the next turn TTF.
     * @param TTF
     *               - TTF to be displayed
     * @param code
     *               - Maneuver Code associated with the next turn TTF
     */
    void updateNextTurn(String TTF, ManeuverCode code);

    /**
     * Updates the list of maneuvers.
     * 
     * @param maneuverList
     *            - ManeuverList object with individual maneuver objects
     */
    void updateManeuverList(ManeuverList maneuverList);

    /**
     * Updates the distance to the the next maneuver.
     * 
     * @param miles
     *            - Distance to the next maneuver.
     */
    void updateNextTurnDis(double miles);
   
    /**
     * Updates the exit number based on the input string.
     * @param exitNumber - Text corresponding to exit number
     */
    void updateManeuverExitNumber(String exitNumber);

    /**
     * sets the next maneuver view back to the first maneuver on the list.
     */
    public void resetToFirstManeuver();

    /**
     * Reset the next maneuver view to starting value.
     */
    public void reset();
    
    /**
     * disable the scroll of viewPager of NextManeuverView.
     */
    public void disableViewPagerScroll();

    /**
     * enable the scroll of viewPager of NextManeuverView.
     */
    public void enableViewPagerScroll();

    /**
     * Check if there are Maneuvers loaded.
     * 
     * @return true if there are maneuvers loaded
     */
    public boolean hasManeuvers();
    
    /**
     * Indicate that pedestrian user is off route.
     */
    public void updatePedestrianOffRoute();
  
}
