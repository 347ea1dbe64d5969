package com.evridor.billing;

import android.view.View;

/**
 * Runs the billing check of a host activity: startBilling checks whether the app's licence is
 * bound to a purchase and tells the BillingCheckListener; showPurchaseScreen shows the offers.
 */
public interface BillingController {

    void startBilling(BillingCheckListener listener, boolean showProgress);

    void showPurchaseScreen(boolean alf);

    void setOnBillingCheckListener(BillingCheckListener listener);

    void setOnDeclineListener(View.OnClickListener listener);
}
