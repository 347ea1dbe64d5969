/*
 * Stand-in for the carrier's billing service (README "Stand-ins"): there is no carrier to bill
 * here, so carrier billing is not supported and a chosen offer goes straight to the licence server
 * (which the licence stand-in refuses: the purchase ends unpaid).
 */
package com.evridor.billing.carrier;

class PurchaseBillingController {

    static boolean isBillingSupported() {
        return false;
    }
}
