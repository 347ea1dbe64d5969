/*
 * Hands the latest fix to listeners on the main loop. Each one-shot listener gets its own copy of
 * lastLocation and is dequeued, and each continuous listener gets a copy and stays registered.
 * Nothing happens until a fix has been stored.
 */
package com.evridor.location;

import com.evridor.common.data.Location;

class LocationUpdateNotifier implements Runnable {

	final LocationProvider provider;
	
	LocationUpdateNotifier(LocationProvider provider) {
		this.provider = provider;
	}
	@Override
	public void run() {
		synchronized(provider) {
			if (provider.lastLocation != null) {
				//call for each listener in oneShotListeners
				LocationListener listener;
				if (provider.oneShotListeners != null) {
					while (provider.oneShotListeners.size() > 0) {
						listener = (LocationListener) provider.oneShotListeners.firstElement();
						// A null entry stops the drain, leaving it and any later one-shot
						// listeners queued.
						if (listener == null) {
							break;
						}
						listener.locationUpdated(new Location(provider.lastLocation));
						provider.oneShotListeners.removeElement(listener);
					}
				}
				
				//call for each listener in continuousListeners
				if (provider.continuousListeners != null) {
					for (int i = 0; i < provider.continuousListeners.size(); i++) {
						listener = (LocationListener) provider.continuousListeners.elementAt(i);
						if (listener != null) {
							listener.locationUpdated(new Location(provider.lastLocation));
						}
					}
				}
			}
		}
	}
}
