package ltk.sdk;

import com.jalnetec.nb.location.NBLocationException;

import java.util.TimerTask;

/**
 * A TimerTask that is used to handle timeout when trying to find a location.
 */
public class TimeoutTask extends TimerTask {

	final TimedLocationRequest request;
	
	public TimeoutTask(TimedLocationRequest request) {
		super();
		this.request = request;
	}
	
	/**
	 * Overrides the method in the Timer Task so that when time expires, signal
	 * to the listener that the position request has expired.
	 */
	@Override
	public void run() {
		// Cancelling from inside its own task makes this run the last one on that timer. Clearing
		// the reference lets scheduleRetry create a new timer.
		request.cancelRetryTimer();
		request.started = true;
		
		// With no fix seen, the request reports error 9032 instead of a location.
		if (request.lastLocation != null) {
			// Report the last fix that was seen.
			request.reportLocation(request.lastLocation);
		} else {
			// There is no cached fix we can report since we have not seen
			// a location yet.
			request.reportError(NBLocationException
					.mapErrorCode(9032));
		}

	}
}
