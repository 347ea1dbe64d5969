package com.evridor.navigation.widget.view.footer.startingnav;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * StartingNavFooterPresenter sends the START_NAV event once the starting footer has been shown.
 * The process is shown as follows:
 * footer startingnav start--->|animation start
 *                             |
 *                             V
 *                             |----------animation end--------|
 *                             V
 *                          |also need wait nextRoadName event|
 *                                   ||
 *                                   ||
 *                                   \/
 *                              start Navigation
 */
public class StartingNavFooterPresenter extends PresenterBase implements NavigationUpdateListener {
    // view need use
    private StartingNavFooterView view;
    
    // the flag to indicate whether the START_NAV event has been sent
    private boolean startSent = false;

    // the flag to indicate whether the animation ends
    private boolean animationDone = false;

    // the flag to indicate whether the next road name has been received
    private boolean nextRoadKnown = false;

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // Clear all three flags so each activation sends START_NAV at most once, and only after a
        // fresh animation end and a fresh road name.
        startSent = false;
        animationDone = false;
        nextRoadKnown = false;
        // The listener is added before show(), so a road name that arrives while the animation
        // runs is still recorded.
        navuiContext.getNavigation().addNavigationUpdateListener(this);
        view.styleChanged(navuiContext.isActionBarInFooterStyle());
        view.show();
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        view.hide();
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.STARTINGNAV_FOOTER;
    }

    @Override
    public void setWidget(Widget widget) {
        view = (StartingNavFooterView) widget;
        view.setStartingNavFooterPresenter(this);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case FOOTER_BAR_STYLE_CHANGED:
                // pass the new footer style on to the view
                Object[] eventData = event.getData();
                // Missing or empty data leaves the style unchanged. A first element that is not a
                // Boolean throws ClassCastException.
                if (eventData != null && eventData.length > 0) {
                    boolean styleChanged = ((Boolean)eventData[0]).booleanValue();
                    view.styleChanged(styleChanged);
                }
                break;
        }
    }

    @Override
    public void maneuverExitNumber(String exitNumber) {
        // do nothing
    }

    @Override
    public void maneuverImageId(String imageId) {
        // do nothing
    }

    @Override
    public void maneuverPoint(Coordinates point) {
        // do nothing
    }

    @Override
    public void maneuverRemainingDelay(int returnCode) {
        // do nothing
    }

    @Override
    public void maneuverRemainingDistance(double distanceInMeter) {
        // do nothing
    }

    @Override
    public void maneuverRemainingTime(int timeInSecond) {
        // do nothing
    }

    @Override
    public void maneuverType(String maneuverType) {
        // do nothing
    }

    @Override
    public void nextRoadName(String roadName, String roadDirection) {
        // Only the arrival of a road name matters here; the name and direction are not used.
        nextRoadKnown = true;
        startNavIfReady();
    }

    @Override
    public void positionUpdated(Coordinates coordinate, double vehicleDirection, int distance) {
        // do nothing
    }

    @Override
    public void currentRoadName(String roadName, String roadDirection) {
     // do nothing
    }

    @Override
    public void stackTurnImageTTF(String imageTTF) {
     // do nothing
    }

    @Override
    public void tripRemainingDelay(int delay) {
     // do nothing
    }

    @Override
    public void tripRemainingDistance(double tripRemainingDistance) {
     // do nothing
    }

    @Override
    public void tripRemainingTime(int tripRemainingTime) {
     // do nothing
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
     // do nothing
    }

    /**
     * Called by the widget when its show animation ends. It is package-private so only views in
     * this package report it.
     */
    void onAnimationDone() {
        animationDone = true;
        startNavIfReady();
    }

    private void startNavIfReady() {
        // The road name and the animation end may come in either order; whichever comes second
        // sends the event. startSent stops later road name updates from sending START_NAV again.
        if(nextRoadKnown && animationDone && !startSent) {
            sendEvent(EventID.START_NAV, null);
            startSent = true;
        }
    }
    
}
