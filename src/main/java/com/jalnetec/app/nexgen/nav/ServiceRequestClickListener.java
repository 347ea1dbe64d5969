/*
 * Dialog button handler that dismisses the dialog and asks the feature-access service to request
 * the feature, using the wrapper's context as the activity.
 */
package com.jalnetec.app.nexgen.nav;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnetec.app.nexgen.purchase.FeatureAccess;

class ServiceRequestClickListener implements DialogInterface.OnClickListener {
    final NavigationWrapper navigator;

    ServiceRequestClickListener(NavigationWrapper navigationwrapper) {
        this.navigator = navigationwrapper;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The wrapper's context must be an Activity, or this cast throws ClassCastException.
        FeatureAccess.getInstance().requestFeature((Activity) this.navigator.context, null, new ServiceRequestCallback(this), null);
    }
}
