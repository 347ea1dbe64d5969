package com.evridor.billing;

import android.app.Activity;

import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.common.LTKContext;

/**
 * Makes the billing controller of a host activity.
 */
public final class BillingFactory {

    private BillingFactory() {
    }

    /**
     * The controller that checks the host's licence against the server. The container view and
     * the activity-result connector are for the offers screen, which has no offers to show here.
     */
    public static BillingController getGoogleBillingController(LTKContext context, Activity host, int containerId,
            OnActivityResultConnector connector, boolean showPurchaseOnError) {
        return new BillingControllerImpl(context, host);
    }
}
