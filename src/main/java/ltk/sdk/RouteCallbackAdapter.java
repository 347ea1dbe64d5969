/*
 * Forwards route callbacks to the owning RouteSession by writing its fields directly and then
 * calling its notify methods.
 */
package ltk.sdk;

import com.jalnetec.nb.location.NBLocationException;

class RouteCallbackAdapter implements LocationInfo {

	final RouteSession owner;

	RouteCallbackAdapter(RouteSession owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRouteError(int errorCode) {
		owner.failed = true;
		owner.notifyFailure(NBLocationException.mapErrorCode(errorCode));
	}

	@Override
	public void onRouteProgress(int statusCode) {
		// ignore
	}

	@Override
	public void onRouteReceived(Fix fix) {
		// Null fixes are dropped. The fix and its time are stored before notifying, so listeners
		// read the new fix.
		if (fix != null) {
			owner.lastFixTime = System.currentTimeMillis();
			owner.fix = fix;
			owner.notifyFix(owner.fix);
			owner.notifyListeners();
		}
	}

}
