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
     * The controller that checks the host's licence against the server. Its purchase screen goes
     * into the host's container view with the offers that the server's answer carries; the
     * connector hands the host's activity results to that screen.
     */
    public static BillingController getGoogleBillingController(LTKContext context, Activity host, int containerId,
            OnActivityResultConnector connector, boolean showPurchaseOnError) {
        return new BillingControllerImpl(context, host, containerId, connector);
    }
}
