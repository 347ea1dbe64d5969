/*
 * Purchase callback that ServiceRequestClickListener passes to the feature request; on completion
 * it takes no further action.
 */
package com.jalnetec.app.nexgen.nav;

import com.jalnetec.app.nexgen.purchase.PurchaseCallback;

class ServiceRequestCallback implements PurchaseCallback {
    final ServiceRequestClickListener parent;

    ServiceRequestCallback(ServiceRequestClickListener serviceRequestClick) {
        this.parent = serviceRequestClick;
    }

    @Override // com.jalnetec.app.nexgen.purchase.PurchaseCallback
    public void onComplete() {
    }
}
