package com.evridor.common.analytics;

import ltk.sdk.SessionCreatedListener;

/**
 * <p>
 * The class aims to monitor the status of mobile client Analytics logs.
 * User can implement this listener and add it to Analytics module by using
 * {@link Analytics#setAnalyticsSessionListener(AnalyticsSessionListener)}
 * </p>
 */
public class AnalyticsSessionListener implements SessionCreatedListener
{	
	
	 /**
     * This method will be called when one session is created.
     *
     * @param clientGUID the client guid.
     * @param sessionGUID the session guid.
     */
	@Override
	public void onSessionCreated( final byte[] clientGUID, final byte[] sessionGUID )
    {
    
    }
}
