/*
 * Relays the native analytics layer's session-created callback, with its session id and data
 * bytes, to an optional SessionCreatedListener; until setSessionListener is called the event is
 * dropped.
 */
package ltk.sdk;

import com.jalnetec.nb.analytics.internal.jni.AnalyticsListener;

public class AnalyticsSessionListener2 extends AnalyticsListener {
	private SessionCreatedListener sessionListener = null;

	@Override
	public void OnSessionCreated(byte[] sessionId, byte[] sessionData) {
		if(sessionListener != null){
			sessionListener.onSessionCreated(sessionId, sessionData);
		}
	}

	public void setSessionListener(SessionCreatedListener sessionListener) {
		this.sessionListener = sessionListener;
	}
	
}
