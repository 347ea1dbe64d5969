/*
 * Connects the route selection footer view to the event system. View callbacks become events sent
 * through sendEvent, and incoming presenter events are mapped onto view calls. setWidget binds the
 * view, so it must run before activation or event handling, because those paths use the view field
 * without a null check.
 */
package com.evridor.navigation.widget.view.footer.rts2;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class RouteSelectionFooterPresenter extends PresenterBase {
    /**
     * Set only by setWidget, which also hands this presenter back to the view.
     */
    private RouteSelectionFooterView view;

    /**
     * Announce the start-navigation instruction when multiple routes are enabled
     */
    void announceStartNav() {
        // The widget calls this after its fade-in ends with the start button showing. Without the
        // multiple-routes preference, nothing is sent.
        if (navuiContext.getPreference().isMultipleRoutesEnabled()) {
            sendEvent(EventID.ANNOUNCE_INSTRUCTION_STARTNAV, null);
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ROUTE_SELECT_FOOTER;
    }

    @Override
    protected void onActivate(NavuiContext context) {
        // Activation always returns to the start-button state without animation before fading in,
        // so no route info from an earlier activation stays visible.
        view.hideRouteInfo(false);
        view.show();
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

    void onFooterBarStyleChanged(boolean listOpen) {
        // The list state is the single element of the data array.
        sendEvent(EventID.FOOTER_BAR_STYLE_CHANGED, new Object[]{listOpen});
    }

    void onListClosed() {
        sendEvent(EventID.LIST_CLOSED, null);
    }

    void onListOpened() {
        sendEvent(EventID.LIST_OPENED, null);
    }

    void onMenuPressed(Object source) {
        sendEvent(EventID.MENU_PRESSED, new Object[]{source});
    }

    void onStartButtonPressed() {
        sendEvent(EventID.START_BUTTON_PRESSED, null);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        // Event IDs not listed fall to default and are ignored.
        switch (event.getEventID()) {
            case BACK_PRESSED:
                view.onCloseList();
                break;
            case MENU_KEY_EVENT:
                view.handleMenuKey();
                break;
            case CHANGING_OPTIONS:
                view.enableActionBar(false);
                break;
            case ROUTE_RECEIVED:
            // Both outcomes restore the action bar that CHANGING_OPTIONS faded out, so the bar
            // comes back whether recalculation succeeds or fails.
            case RECALC_ERROR:
                view.enableActionBar(true);
                break;
            case CONTENT_SCROLLED_TO_TOP:
                // A missing or empty payload is skipped. The first element is then cast to
                // Boolean.
                if (event.getData() != null && event.getData().length > 0) {
                    boolean enableContentScrollBarView = (Boolean) event.getData()[0];
                    view.onContentScrolledToTop(enableContentScrollBarView);
                }
                break;
            case ENHANCED_NAV_STARTUP:
                // Without an active route, the event changes nothing. With one, the list closes
                // and that route's info replaces the start button, animated.
                if (navuiContext.getActiveRoute() != null) {
                    view.onCloseList();
                    view.showRouteInfo(navuiContext.getActiveRoute(), true);
                }
                break;
            case MENU_DISMISS:
                view.setMenuButtonStyle();
                break;
            default:
                break;
        }
    }

    @Override
    public void setWidget(Widget widget) {
        // The cast throws ClassCastException for any widget that is not a
        // RouteSelectionFooterView.
        view = (RouteSelectionFooterView) widget;
        view.setRouteSelectionFooterPresenter(this);
    }
}
