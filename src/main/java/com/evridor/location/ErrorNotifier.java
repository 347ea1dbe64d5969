/*
 * Delivers the provider's stored error code to its listeners once LocationFixHandler has recorded
 * it and posted this runnable. Each queued one-shot listener is notified and dequeued, and each
 * continuous listener is notified but stays registered.
 */
package com.evridor.location;

class ErrorNotifier implements Runnable {

	final LocationProvider provider;
	LocationListener currentListener;
	ErrorNotifier(LocationProvider provider) {
		this.provider = provider;
		this.currentListener = null;
	}
	
	@Override
	public void run() {
		// Removing the head after each call drains the queue, so a one-shot listener hears one
		// error and is then gone.
		while (provider.oneShotListeners.size() > 0) {
			currentListener = (LocationListener) provider.oneShotListeners.firstElement();
			if (currentListener != null) {
				currentListener.onLocationError(provider.errorCode);
			}
			provider.oneShotListeners.removeElement(currentListener);
		}
		
		for (int i = 0; i < provider.continuousListeners.size(); i++) {
			currentListener = (LocationListener) provider.continuousListeners.elementAt(i);
			if (currentListener != null) {
				currentListener.onLocationError(provider.errorCode);
			}
		}
	}

}
