package com.jalnetec.app.nexgen.widget;

import android.app.Activity;
import android.view.View;

import com.evridor.billing.OnActivityResultConnector;

/**
 * Shows and hides the purchase view in its container on the screen it is made for; the billing
 * activity results come through the connector.
 */
public class PurchaseViewListener {

    private final Activity activity;
    private final int containerId;
    private final OnActivityResultConnector connector;

    public PurchaseViewListener(Activity activity, int containerId, OnActivityResultConnector connector) {
        this.activity = activity;
        this.containerId = containerId;
        this.connector = connector;
    }

    public void showPurchaseView() {
        activity.findViewById(containerId).setVisibility(View.VISIBLE);
    }

    public void hidePurchaseView() {
        activity.findViewById(containerId).setVisibility(View.GONE);
    }

    public OnActivityResultConnector getConnector() {
        return connector;
    }
}
