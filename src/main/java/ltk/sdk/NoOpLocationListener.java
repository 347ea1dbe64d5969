/*
 * Accepts location updates, errors, provider state and fix status changes, and ignores them all.
 */
package ltk.sdk;

import com.jalnetec.nb.location.MaterialInfo;

public class NoOpLocationListener implements MaterialInfo {

	@Override
	public void onLocationUpdate(Fix loc) {
	}

	@Override
	public void onLocationError(int erno) {
	}


	@Override
	public void providerStateChanged(int stateadr) {
	}


	@Override
	public void onFixStatusChanged(int fixStatusValue) {
	}

}
