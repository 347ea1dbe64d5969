/*
 * Reacts to navigation session callbacks by updating flags shared on NavigationWrapper and
 * forwarding each event to the app's SearchController. Each callback also switches toasts,
 * repositions the map toolbar and turns position extrapolation on or off. The flags carry state
 * between callbacks. arrivalEnabled is set true at end, cancel and arrival, and is read by the
 * next turn-by-turn or start event. pendingFlag, set by DelayedRefreshListener, is consumed once
 * at navigation end. Toolbar margins depend on the phase: offset values while navigating, plain
 * values after end or cancel, and button values in route overview. The top margin is always 0.
 */
package com.jalnetec.app.nexgen.nav;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.widget.NavigationController.SessionListener;
import com.evridor.navigation.widget.NavigationController.SessionListener.ChangeOptionsTarget;
import com.evridor.navigation.widget.NavigationController.SessionListener.NavigationUIAction;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

class NavSessionListener implements SessionListener {
    final NavigationWrapper navigator;
    final Context context;

    NavSessionListener(NavigationWrapper navigator, Context context) {
        this.navigator = navigator;
        this.context = context;
    }

    public void onTurnByTurnNavigation() {
        // Read before it is cleared below, so the controller hears of turn-by-turn only when
        // navigation follows an end, cancel or arrival.
        if (this.navigator.arrivalEnabled) {
            AppNavigator.getInstance().getNavigationController().handleTurnByTurnNavigation();
        }
        // The battery-optimization prompt appears once per trip plan, because setting
        // mapModeActive makes later calls skip it.
        if (this.navigator.planTrip && !this.navigator.mapModeActive) {
            this.navigator.promptIgnoreBatteryOptimization();
            this.navigator.mapModeActive = true;
        }
        this.navigator.arrivalEnabled = false;
        this.navigator.arrivalRequested = false;
        this.navigator.applyToastEnabled(false);
    }

    public void onNavigationStart() {
        this.navigator.arrivalRequested = false;
        Nimlog.log(NavigationWrapper.TAG, "[Performance Test][APP][onNavigationStart] TS: " + System.currentTimeMillis());
        final int toolbar_margin_left = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_left_with_offset);
        final int toolbar_margin_bottom = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_bottom_with_offset);
        final int toolbar_margin_right = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_right_with_offset);
        this.navigator.mapView.getMapToolBar().setToolbarLayout(toolbar_margin_left, 0, toolbar_margin_right, toolbar_margin_bottom);
        // Toasts follow arrivalEnabled. For example, start right after turn-by-turn has cleared
        // the flag, so toasts are off.
        if (!this.navigator.arrivalEnabled) {
            this.navigator.applyToastEnabled(false);
        } else {
            this.navigator.applyToastEnabled(true);
        }
        if (this.navigator.navigationController != null) {
            this.navigator.navigationController.setExtrapolationEnabled(true);
        }
    }

    public void onNavigationEnd() {
        this.navigator.navigating = false;
        this.navigator.arrivalEnabled = true;
        this.navigator.arrivalRequested = false;
        // A refresh started by DelayedRefreshListener ends with handleNavigationEnd(true) exactly
        // once. Clearing the flag makes the next ordinary end pass false.
        if (this.navigator.pendingFlag) {
            this.navigator.pendingFlag = false;
            AppNavigator.getInstance().getNavigationController().handleNavigationEnd(true);
        } else {
            AppNavigator.getInstance().getNavigationController().handleNavigationEnd(false);
        }
        this.navigator.applyToastEnabled(true);
        final int toolbar_margin_left = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_left);
        final int toolbar_margin_bottom = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_bottom);
        final int toolbar_margin_right = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_right);
        this.navigator.mapView.getMapToolBar().setToolbarLayout(toolbar_margin_left, 0, toolbar_margin_right, toolbar_margin_bottom);
        this.navigator.statusNotifier.reset();
        this.navigator.hideArrivalPanel();
        if (this.navigator.navigationController != null) {
            this.navigator.navigationController.setExtrapolationEnabled(false);
        }
    }

    /**
     * Matches onNavigationEnd except that pendingFlag is neither read nor cleared and the arrival
     * panel is left as it is.
     */
    public void onNavigationCancel() {
        this.navigator.navigating = false;
        this.navigator.arrivalRequested = false;
        this.navigator.arrivalEnabled = true;
        AppNavigator.getInstance().getNavigationController().handleNavigationCancel();
        this.navigator.applyToastEnabled(true);
        final int toolbar_margin_left = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_left);
        final int toolbar_margin_bottom = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_bottom);
        final int toolbar_margin_right = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_right);
        this.navigator.mapView.getMapToolBar().setToolbarLayout(toolbar_margin_left, 0, toolbar_margin_right, toolbar_margin_bottom);
        this.navigator.statusNotifier.reset();
        if (this.navigator.navigationController != null) {
            this.navigator.navigationController.setExtrapolationEnabled(false);
        }
    }

    public void onArrival() {
        this.navigator.arrivalEnabled = true;
        this.navigator.arrivalRequested = true;
        AppNavigator.getInstance().getNavigationController().handleArrival();
        this.navigator.applyToastEnabled(true);
        final int toolbar_margin_left = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_left);
        // Arrival keeps the offset bottom margin with plain left and right margins.
        final int toolbar_margin_bottom = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_bottom_with_offset);
        final int toolbar_margin_right = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_right);
        this.navigator.mapView.getMapToolBar().setToolbarLayout(toolbar_margin_left, 0, toolbar_margin_right, toolbar_margin_bottom);
        ((Activity) this.navigator.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.navigator.showArrivalPanel();
        if (this.navigator.navigationController != null) {
            this.navigator.navigationController.setExtrapolationEnabled(false);
        }
    }

    public void onDetour() {
    }

    public void onRouteOverview() {
        this.navigator.applyToastEnabled(true);
        this.navigator.arrivalRequested = false;
        final int toolbar_margin_left = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_left_with_button);
        final int toolbar_margin_bottom = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_bottom_with_button);
        final int toolbar_margin_right = this.context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_right_with_button);
        this.navigator.mapView.getMapToolBar().setToolbarLayout(toolbar_margin_left, 0, toolbar_margin_right, toolbar_margin_bottom);
    }

    /**
     * STOP_NAVIGATION is forwarded as action 1, the End Trip id, and returns false. Every other
     * action returns true.
     */
    public boolean onConfirmAction(NavigationUIAction action) {
        boolean processed = true;
        switch (action) {
            case STOP_NAVIGATION:
                AppNavigator.getInstance().getNavigationController().performAction(1);
                processed = false;
                break;
        }
        return processed;
    }

    /**
     * Both arguments are ignored; the call forwards action 2, the same id as the Route Options
     * menu item.
     */
    public void onChangeRouteOptions(RouteOptions routeOptions, ChangeOptionsTarget target) {
        AppNavigator.getInstance().getNavigationController().performAction(2);
    }
}
