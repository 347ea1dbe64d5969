/*
 * Turns navigation and location error codes from the navigation controller into user-facing
 * dialogs. onError picks a message for route errors and shows one shared error dialog held on the
 * wrapper, and its OK and cancel handlers delete the navigation. onLocationError builds a fresh
 * dialog each time and logs the error to analytics. onError returns false for 3010, 3012 and 4299,
 * which skip this dialog, and true otherwise; onLocationError always returns true.
 */
package com.jalnetec.app.nexgen.nav;

import android.app.Activity;

import com.evridor.analytics.AnalyticsService;
import com.evridor.navigation.widget.NavigationController;
import com.jalnetec.app.nexgen.logging.AlertDialogBuilder;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.logging.ErrorMessages;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

class NavErrorHandler implements NavigationController.ErrorListener {
    final NavigationWrapper navigator;

    NavErrorHandler(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean onError(int error) {
        String msg;
        // This is never changed in onError, so the error dialog's buttons always end the
        // navigation.
        boolean endNavigation = true;
        switch (error) {
            case 3000:
            case 3005:
                msg = this.navigator.context.getString(R.string.IDS_PROBLEM_GETTING_ROUTE_PLEASE);
                break;
            case 3002:
            case 3003:
            case 3004:
            case 3013:
            case 3014:
                msg = this.navigator.context.getString(R.string.IDS_COULD_NOT_GET_A_ROUTE_BETWEEN);
                break;
            case 3011:
                msg = this.navigator.context.getString(R.string.IDS_PEDESTRIAN_ROUTE_IS_TOO_LONG);
                break;
            case 3012:
            // Detour failures return false without a dialog or an error log.
            case 3010:
                this.navigator.context.getString(R.string.IDS_NO_DETOUR_FOUND);
                return false;
            // Feature not supported: the wrapper ends the trip and its error dialog offers the upgrade.
            case 4299:
                this.navigator.showErrorDialog(error);
                return false;
            default:
                // Unlisted codes take their text from the shared message table, falling back to
                // the internal-error text when the table has no entry (resource id 0).
                int resId = ErrorMessages.getMessageResId(error);
                msg = resId != 0 ? this.navigator.context.getString(resId) : this.navigator.context.getString(R.string.IDS_INTERNAL_ERROR);
                break;
        }
        // One dialog is created lazily and reused. A second error while it is showing replaces its
        // title, message and handlers instead of opening another dialog.
        if (this.navigator.errorDialog == null) {
            this.navigator.errorDialog = new AlertDialogBuilder(this.navigator.context).create();
        }
        this.navigator.logError(error);
        // The title is the error heading followed by the code; for example, code 3011 gives
        // "<heading>: 3011".
        this.navigator.errorDialog.setTitle(this.navigator.context.getString(R.string.IDS_NAVIGATION_ERROR) + ": " + error);
        this.navigator.errorDialog.setMessage((CharSequence) msg);
        this.navigator.errorDialog.setButton(-1, this.navigator.context.getString(R.string.IDS_OK), new ErrorOkClickListener(this, endNavigation));
        this.navigator.errorDialog.setOnCancelListener(new ErrorCancelListener(this, endNavigation));
        if (!this.navigator.errorDialog.isShowing()) {
            this.navigator.errorDialog.show();
        }
        return true;
    }

    @Override
    public boolean onLocationError(int error) {
        Nimlog.debug(NavigationWrapper.TAG, "[NKUIWrapper]:[onLocationError]:ErrorCode" + error);
        // This is never changed, so every location error dialog deletes the navigation when
        // confirmed or cancelled.
        boolean endNavigation = true;
        String errorStr;
        switch (error) {
            case 9030:
                errorStr = this.navigator.context.getString(R.string.IDS_NO_LOCATION_AVAILABLE);
                break;
            case 9031:
                errorStr = this.navigator.context.getString(R.string.IDS_GPS_TIMEOUT);
                break;
            case 9032:
                errorStr = this.navigator.context.getString(R.string.IDS_NETWORK_TIMEOUT);
                break;
            case 9033:
                // With Google Play services above the required version its location-settings dialog
                // is asked for, otherwise the location prompt. Neither path opens an error dialog.
                if (this.navigator.helper.getInstalledVersion(this.navigator.context) > this.navigator.helper.getRequiredVersion()) {
                    this.navigator.helper.checkLocationSettings(this.navigator.context, (Activity) this.navigator.context);
                    return true;
                }
                this.navigator.showLocationPrompt();
                return true;
            case 9035:
                errorStr = this.navigator.context.getString(R.string.IDS_LOCATION_TURN_OFF);
                break;
            default:
                int resId = ErrorMessages.getMessageResId(error);
                if (resId != 0) {
                    errorStr = this.navigator.context.getString(resId);
                    break;
                } else {
                    errorStr = this.navigator.context.getString(R.string.IDS_INTERNAL_ERROR);
                    break;
                }
        }
        // The error is logged with the resolved message text and the current user id before the
        // dialog appears; 9033 returns earlier and is never logged here.
        AnalyticsService.getInstance().handleLogAppErrorEvent(error, errorStr, AppContext.getInstance().getUserId());
        // A new dialog is built for each error, so location error dialogs can stack rather than
        // replace each other as route errors do.
        new AlertDialogBuilder(this.navigator.context).setTitle(this.navigator.context.getString(R.string.IDS_LOCATION_ERROR) + ": " + error).setMessage(errorStr).setOnCancelListener(new LocationErrorCancelListener(this, endNavigation)).setPositiveButton(R.string.IDS_OK, new LocationErrorOkClickListener(this, endNavigation)).show();
        return true;
    }
}
