package com.evridor.billing;

/**
 * Told how a billing check ended: the licence was bound to a purchase, the user cancelled, the
 * check completed, or it failed.
 */
public interface BillingCheckListener {

    void onBillingLicenseBinded();

    void onBillingCancelled();

    void onBillingComplete();

    void onBillingError();
}
