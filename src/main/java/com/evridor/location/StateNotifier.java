/*
 * Tells each non-null listener, one-shot and continuous, the provider state last recorded by
 * LocationFixHandler. Unlike fixes and errors, a state change does not dequeue one-shot listeners.
 */
package com.evridor.location;

class StateNotifier implements Runnable {
	
	final LocationProvider provider;
	
	StateNotifier(LocationProvider provider) {
		this.provider = provider;
	}
	
	@Override
	public void run() {
		for (int i = 0; i < provider.oneShotListeners.size(); i++) {
			LocationListener listener = (LocationListener) provider.oneShotListeners.elementAt(i);
			if (listener != null)
				listener.providerStateChanged(provider.state);
		}
		for (int i = 0; i < provider.continuousListeners.size(); i++) {
			LocationListener listener = (LocationListener) provider.continuousListeners.elementAt(i);
			if (listener != null)
				listener.providerStateChanged(provider.state);
		}
	}
}
