/*
 * Handles the result of an auth check. It hides the progress indicator and shows an error dialog
 * when the result, or both of its messages, are null. Otherwise it either finishes at once or
 * waits for a feature list update through FeatureUpdateListener.
 */
package com.evridor.billing.carrier;

import com.evridor.appsupport.auth.AuthInformation;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.FeatureListManager;
import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.billing.util.Nimlog;

class AuthResultTask implements Runnable {

	final BillingControllerImpl$1 owner;
	final AuthInformation result;

	AuthResultTask(BillingControllerImpl$1 owner, AuthInformation result) {
		this.owner = owner;
		this.result = result;
	}

	public void run() {
		owner.controller.dismissAuthCheckProgress();
		if (result == null
				|| (result.getClientStoreMessage() == null && result
						.getSubscribedMessage() == null)) {
			Nimlog.e(this,
					"getClientStoreMessage and getSubscribedMessage both are null");
			owner.controller.showAuthErrorDialog();
			return;
		}

		// On this branch, billing completes only if the stored purchase timestamp equals the
		// client store message's ts cast to int; any other value shows the error dialog.
		if (owner.emptyMessages(result)) {
			if (ClientStoredInfo.getPurchaseMessageTimestamp() == (int) result
					.getClientStoreMessage().getTs()) {
				owner.controller
						.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_COMPLETE);
			} else {
				owner.controller.showAuthErrorDialog();
			}
		} else {
			// The listener is registered before notifySubscriptionUpdate so that the update it
			// triggers is not missed.
			FeatureListManager
					.getInstance()
					.addFeatureStatusListener(
							new FeatureUpdateListener(this));
			FeatureListManager.getInstance()
					.notifySubscriptionUpdate();
		}
	}
}
