/*
 * Turns navigation position updates into a displayed speed, heading and unit. Activation registers
 * this presenter as a listener and shows the view, and deactivation unregisters it and hides the
 * view. Every positionUpdated call reads the current measurement system, converts meters per
 * second into rounded-up mph or kph, and passes the strings to the view. The other listener
 * callbacks are ignored. setWidget must run before activation, because speedView is used without a
 * null check.
 */
package com.evridor.navigation.widget.view.currentspeed;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

public class CurrentSpeedPresenter extends PresenterBase implements NavigationUpdateListener {
    /**
     * Multipliers from meters per second: 1 m/s is about 2.236936 mph and exactly 3.6 km/h.
     */
    private static double metersPerSecondToMph = 2.236936;
    private static double metersPerSecondToKph = 3.6;

    private CurrentSpeedView speedView;
    /**
     * Refreshed on every position update, so a change of unit setting takes effect at the next
     * fix.
     */
    private LTKContext.Measurement measurement;

    /**
     * Current speed View definition
     */
    public interface CurrentSpeedView extends Widget {

        /**
         * Current speed unit
         */
        enum UNITTYPE {
            /**
             * kilometers per hour
             */
            KPH,
            /**
             * miles per hour
             */
            MPH
        }

        /**
         * Update current speed
         * @param currentSpeed currentSpeed
         * @param currentHeading currentHeading
         * @param currentSpeedUnit currentSpeedUnit
         */
        void updateCurrentSpeed(String currentSpeed, String currentHeading, UNITTYPE currentSpeedUnit);
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.CURRENT_SPEED;
    }

    @Override
    protected void onActivate(NavuiContext ctx) {
        // Null context or navigation only skips registration; the view is still shown.
        if (ctx != null) {
            Navigation nav = ctx.getNavigation();
            if (nav != null)
                nav.addNavigationUpdateListener(this);
        }
        speedView.show();
    }

    @Override
    protected void onDeactivate() {
        // Same guards as activation, so deactivating without a context still hides the view.
        if (navuiContext != null) {
            Navigation nav = navuiContext.getNavigation();

            if (nav != null)
                nav.removeNavigationUpdateListener(this);
        }
        speedView.hide();
    }


    @Override
    public void currentRoadName(String currentRoadName, String penetrationRoadName) {
    }

    @Override
    public void nextRoadName(String nextRoadName, String exitNumber) {
    }

    @Override
    public void stackTurnImageTTF(String ttf) {
    }

    @Override
    public void maneuverType(String maneuverType) {
    }

    @Override
    public void maneuverImageId(String maneuverImageId) {
    }

    @Override
    public void maneuverExitNumber(String maneuverExitNumber) {
    }

    @Override
    public void maneuverPoint(Coordinates maneuverPoint) {
    }

    @Override
    public void maneuverRemainingDistance(double remainingDistance) {
    }

    @Override
    public void maneuverRemainingTime(int remainingTimeInSec) {
    }

    @SuppressWarnings("unused")
    @Override
    public void maneuverRemainingDelay(int remainingDelay) {
    }

    @Override
    public void tripRemainingDistance(double remainingDistance) {
    }

    @Override
    public void tripRemainingTime(int remainingTimeInSec) {
    }

    @Override
    public void tripRemainingDelay(int remainingDelay) {
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {

    }

    @Override
    public void positionUpdated(Coordinates coordinates, double speed, int heading) {

        measurement = navuiContext.getLtkContext().getMeasurement();

        String currentSpeed = "--";
        // The heading text is formatted by NavUtils from both heading and speed.
        String currentHeading = NavUtils.getHeading(navuiContext.getContext(), heading, speed, false);
        // mph serves as the display threshold in every branch. For example, 2.0 m/s gives 4.47,
        // which rounds up to 5 and shows "--". 2.6 m/s gives 5.82, which rounds up to 6 and
        // passes, so metric shows ceil(9.36) = 10.
        int mph = (int) Math.ceil(speed * metersPerSecondToMph);
        // Metric shows kph, the other branches show mph; all show "--" below 6 mph.
        switch (measurement) {
            case METRIC:
                int kph = (int) Math.ceil(speed * metersPerSecondToKph);
                currentSpeed = (mph >= 6) ? Integer.toString(kph) : "--";
                speedView.updateCurrentSpeed(currentSpeed, currentHeading, CurrentSpeedView.UNITTYPE.KPH);
                break;
            case NON_METRIC:
            case NON_METRIC_YARDS:
                currentSpeed = (mph >= 6) ? Integer.toString(mph) : "--";
                speedView.updateCurrentSpeed(currentSpeed, currentHeading, CurrentSpeedView.UNITTYPE.MPH);
                break;
            // Any other measurement value is treated like NON_METRIC and shows mph.
            default:
                currentSpeed = (mph >= 6) ? Integer.toString(mph) : "--";
                speedView.updateCurrentSpeed(currentSpeed, currentHeading, CurrentSpeedView.UNITTYPE.MPH);
                break;
        }
    }

    @Override
    public void setWidget(Widget widget) {
        // The base class receives the widget as well. The cast throws ClassCastException if the
        // widget is not a CurrentSpeedView.
        super.setWidget(widget);
        speedView = (CurrentSpeedView) (widget);
    }


}
