/*
 * Feeds the navigation footer with trip data. While active it listens for navigation updates and
 * turns remaining distance into a display string, remaining time into both a duration and an
 * arrival clock time, and time versus delay into a green, yellow or red traffic level. It holds
 * the latest remaining time, delay and distance, with -1 meaning not yet received, and pushes
 * results to a NavFooterView that it links to itself in setWidget. Presenter events decide whether
 * the footer's action bar is enabled and whether the route list is open, while the view reports
 * list, menu and style changes back through the package-private send methods.
 */
package com.evridor.navigation.widget.view.footer.nav2;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.utils.Utilities;

public class NavFooterPresenter2 extends PresenterBase implements NavigationUpdateListener {

    /**
     * Tag passed with each time string so the view knows which of its two cached texts to replace.
     */
    public static final byte TIME_TYPE_ETA = 0;
    public static final byte TIME_TYPE_INTERVAL = 1;

    public static final byte TRAFFIC_GREEN = 0;
    public static final byte TRAFFIC_YELLOW = 1;
    public static final byte TRAFFIC_RED = 2;

    /**
     * -1 marks that no update has arrived yet, and the update helpers check for it before using
     * the value.
     */
    private int remainingTime = -1;
    private int remainingDelay = -1;
    private double remainingDistance = -1;
    private NavFooterView footerView;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NAV_FOOTER;
    }

    @Override
    public void setWidget(Widget widget) {
        footerView = (NavFooterView) widget;
        footerView.setNavFooterPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext context) {
        // Registered here and removed in onDeactivate, so trip callbacks reach the view while the
        // footer is active.
        context.getNavigation().addNavigationUpdateListener(this);
        // While a route is being recalculated, a detour is requested or route options have
        // changed, the action bar stays disabled until a RECALC_RECEIVED, RECALC_ERROR,
        // DETOUR_RECEIVED or CANCEL_DETOUR event re-enables it; otherwise it is enabled and the
        // list is closed without animation.
        if (context.isInRecalculating() || context.isInRequestingDetour() || context
                .isRouteOptionsChanged()) {
            footerView.enableActionBar(false);
        } else {
            footerView.enableActionBar(true);
            footerView.onCloseList(false);
        }
        footerView.show();
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        footerView.hide();
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case BACK_PRESSED:
                // Back always closes the list, and it animates only when the list is actually
                // open.
                if (footerView.isListOpen()) {
                    footerView.onCloseList(true);
                } else {
                    footerView.onCloseList(false);
                }
                break;
            case START_NAV:
            case TAP_DETOUR_MINIMAP:
                footerView.onCloseList(false);
                break;
            case MENU_KEY_EVENT:
                footerView.handleMenuKey();
                break;
            case MENU_DISMISS:
                footerView.setMenuButtonStyle();
                break;
            case TRAFFIC_DETAIL_SHOW:
                footerView.onOpenList(false);
                break;
            case CHANGING_OPTIONS:
            case DETOUR:
            case RECALC:
                footerView.enableActionBar(false);
                break;
            case RECALC_RECEIVED:
            case RECALC_ERROR:
            case DETOUR_RECEIVED:
            case CANCEL_DETOUR:
                footerView.enableActionBar(true);
                break;
            case CONTENT_SCROLLED_TO_TOP:
                // The flag is read from the first data element, and the event is ignored when no
                // data is attached.
                if (event.getData() != null && event.getData().length > 0) {
                    boolean scrolledToTop = (Boolean) event.getData()[0];
                    footerView.onContentScrolledToTop(scrolledToTop);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void positionUpdated(Coordinates position, double speed, int status) {
        // Do nothing.
    }

    @Override
    public void tripRemainingDistance(double distance) {
        // Stored first so that updateRemainingTime sees a distance of at least zero and starts
        // producing time texts.
        remainingDistance = distance;
        footerView.onTripRemainingDistanceUpdated(Utilities.getDistanceByPreference(
                this.navuiContext.getContext(), this.navuiContext.getPreference(), distance));
        updateRemainingTime();
        updateTrafficColor();
    }


    @Override
    public void tripRemainingTime(int time) {
        remainingTime = time;
        updateRemainingTime();
        updateTrafficColor();
    }

    @Override
    public void tripRemainingDelay(int delay) {
        // The delay is only stored; the traffic color picks it up on the next distance or time
        // update.
        this.remainingDelay = delay;
    }

    @Override
    public void maneuverPoint(Coordinates point) {
        // Do nothing.
    }

    @Override
    public void maneuverType(String type) {
        // Do nothing.
    }

    @Override
    public void maneuverRemainingDistance(double distance) {
        // Do nothing.
    }

    @Override
    public void maneuverRemainingTime(int time) {
        // Do nothing.
    }

    @Override
    public void maneuverRemainingDelay(int delay) {
        // Do nothing.
    }

    @Override
    public void currentRoadName(String roadName, String nameForTTS) {
        // Do nothing.
    }

    @Override
    public void nextRoadName(String roadName, String nameForTTS) {
        // Do nothing.
    }

    @Override
    public void stackTurnImageTTF(String fontTTF) {
        // Do nothing.
    }

    @Override
    public void maneuverImageId(String imageId) {
        // Do nothing.
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
        // Do nothing.
    }

    @Override
    public void maneuverExitNumber(String exitNumber) {
        // Do nothing.
    }

    private void updateRemainingTime() {
        // Needs both a remaining time and a distance, so nothing is shown until the first distance
        // update arrives.
        if (remainingTime != -1 && remainingDistance >= 0) {
            long timeInSecond = remainingTime;

            footerView.onTripRemainingTimeUpdated(Utilities
                            .getTimeIntervalFromSecond(navuiContext.getContext(), timeInSecond),
                    TIME_TYPE_INTERVAL);

            // The arrival clock time is now plus the remaining seconds, e.g. 600 seconds gives a
            // time ten minutes ahead of the current clock.
            final long estimatedTime = timeInSecond * 1000 + System.currentTimeMillis();

            footerView.onTripRemainingTimeUpdated(
                    Utilities.formatDate(navuiContext.getContext(), estimatedTime,
                            14).toUpperCase(), TIME_TYPE_ETA);
        }
    }

    private void updateTrafficColor() {
        // Skipped until both time and delay have been received, and skipped for pedestrian routes,
        // which show no traffic indicator.
        if (remainingTime != -1 && remainingDelay != -1) {
            if (!isPedestrian()) {
                footerView.onTrafficColorUpdated(computeTrafficColor());
            }
        }
    }

    private byte computeTrafficColor() {
        // This is the time the trip would take without delay, and the delay as a percentage of it
        // picks the color: time 1000 s with delay 200 s gives 200/800 = 25% (green), delay 400 s
        // gives 400/600 ≈ 67% (yellow), and delay 600 s gives 600/400 = 150% (red).
        double backupTime = remainingTime - remainingDelay;
        byte trafficColor;
        // When there is no time left apart from the delay, the result is red (green if there is no
        // delay either) and the division is skipped.
        if (backupTime <= 0) {
            trafficColor = remainingDelay > 0 ? TRAFFIC_RED : TRAFFIC_GREEN;
        } else {
            double delayTimeInPercent = (double) remainingDelay / backupTime * 100;
            if (delayTimeInPercent <= 25) {
                trafficColor = TRAFFIC_GREEN;
            } else if (delayTimeInPercent <= 75) {
                trafficColor = TRAFFIC_YELLOW;
            } else {
                trafficColor = TRAFFIC_RED;
            }
        }

        return trafficColor;
    }

    public boolean isPedestrian() {
        return this.navuiContext.getRouteOptions().isPedestrian();
    }

    void sendListOpened() {
        sendEvent(EventID.LIST_OPENED, null);
    }

    void sendListClosed() {
        sendEvent(EventID.LIST_CLOSED, null);
    }

    void sendMenuPressed(Object anchorView) {
        sendEvent(EventID.MENU_PRESSED, new Object[]{anchorView});
    }

    void sendFooterBarStyleChanged(boolean isViewMode) {
        sendEvent(EventID.FOOTER_BAR_STYLE_CHANGED, new Object[]{isViewMode});
    }
}
