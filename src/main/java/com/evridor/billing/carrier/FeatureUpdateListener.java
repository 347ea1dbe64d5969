/*
 * Finishes the auth flow once a feature list update arrives. It stores the result on the
 * controller, saves its messages, reports the token index to any configured listener, and then
 * either shows the purchase screen or dispatches completion.
 */
package com.evridor.billing.carrier;

import com.evridor.billing.BillingConfig;
import com.evridor.billing.FeatureListManager;
import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.common.FeatureStatusListener;

import java.util.List;

class FeatureUpdateListener implements FeatureStatusListener {

	final AuthResultTask task;

	FeatureUpdateListener(AuthResultTask task) {

		this.task = task;
	}

	public void onFeaturesUpdated(List features) {

		task.owner.controller.authInformation = task.result;
		task.owner.saveCSMsgandSMsg(task.result);
		// The token index is reported only when both a listener and a purchase option are present;
		// otherwise this step is skipped silently.
		if ((BillingConfig.getTokenIndexListener() != null)
				&& (task.result.getSubscribedMessage().getPurchaseOption() != null)) {
			BillingConfig.getTokenIndexListener().onResult(
					task.result.getSubscribedMessage().getPurchaseOption()
							.getTokenIndex());
		}
		if (task.owner.isNeedPurchase()) {
			task.owner.controller.showPurchaseScreen(true);
		} else {
			task.owner.controller
					.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_COMPLETE);
		}
		// Only one update is awaited, so stop listening afterwards
		FeatureListManager.getInstance().removeFeatureStatusListener(
				FeatureUpdateListener.this);
	}
}
