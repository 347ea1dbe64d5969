/*
 * Passes each call-state change to the engine's onCallStateChanged before the base
 * PhoneStateListener handles it, so DeviceMonitorEngine can track when calls start and end.
 */
package com.evridor.navigation.widget.util;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener {
	
	private final DeviceMonitorEngine owner;
	private final DeviceMonitorEngine monitor;
	
	public CallStateListener(DeviceMonitorEngine owner , DeviceMonitorEngine monitor){
		this.owner = owner;
		this.monitor = monitor;
    }
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		monitor.onCallStateChanged(state, incomingNumber);
		super.onCallStateChanged(state, incomingNumber);
	}
}
