package com.evridor.common.analytics;

import com.evridor.common.LTKException;
import com.jalnetec.nb.NBException;

import ltk.sdk.AppErrorEvent;

/**
 * <p>
 * The <code>AnalyticsErrorEvent</code> class is the error event reported by <code>Analytics</code>
 * when an error happened in the application.
 * </p>
 */
public class AnalyticsErrorEvent
{
	/**
	 * Constant to describe the gps fix type is accurate
	 */
    public static final String GPS_FIX_TYPE_ACCURATE = "accurate";
    /**
	 * Constant to describe the gps fix type is fast
	 */
    public static final String GPS_FIX_TYPE_FAST = "fast";
    /**
	 * Constant to describe the gps fix type is normal
	 */
    public static final String GPS_FIX_TYPE_NORMAL = "normal";
    /**
   	 * Constant to describe the gps mode is single fix
   	 */
    public static final String GPS_MODE_SINGLE = "single";
    /**
   	 * Constant to describe the gps mode is tracking
   	 */
    public static final String GPS_MODE_TRACKING = "tracking";
    /**
     * Set by both constructors and never reassigned here, so the setters below rely on it being
     * non-null. The second constructor throws rather than leave it null.
     */
    AppErrorEvent appErrorEvent = null;

    /**
     * Create an instance of AnalyticsErrorEvent.
     * @param errorCode The code of this error
     * @param message The message of this error
     */
    public AnalyticsErrorEvent( final int errorCode, final String message )
    {
    	// errorCode and message are wrapped in an NBException, which is what AppErrorEvent is
    	// built from.
    	NBException nbException = new NBException( errorCode, message);
        this.appErrorEvent = new AppErrorEvent(nbException);
    }

    /**
     * Create an instance of AnalyticsErrorEvent.
     * @param e an LTKException object
     */
    public AnalyticsErrorEvent(final LTKException e)
    {
    	if( e != null )
    	{
	    	// The internal object must be an NBException, otherwise the cast throws
	    	// ClassCastException.
	    	NBException nbException = (NBException)e.getInternalObject();
	        this.appErrorEvent = new AppErrorEvent(nbException);
    	}
    	else
    	{
    		throw new IllegalArgumentException( "LTKException is null" );
    	}
    }

    public AppErrorEvent getAppErrorEvent()
    {
        return this.appErrorEvent;
    }

    /**
     * Set the detailed code.
     * @param detailedCode the detailed code
     */
    public void setDetailedCode(final String detailedCode)
    {
        this.appErrorEvent.setDetailedCode( detailedCode );
    }

    /**
     * Set the detailed description.
     * @param detailedDescription the detailed description
     */
    public void setDetailedDescription(final String detailedDescription)
    {
        this.appErrorEvent.setDetailedDescription( detailedDescription );
    }

    /**
     * Set the Gps Fix Type.
     * @param gpsFixType the Gps Fix Type
     */
    public void setGpsFixType( final String gpsFixType )
    {
    	// Only the three GPS_FIX_TYPE_ constants are accepted, compared case-sensitively. Null or
    	// any other value throws IllegalArgumentException and leaves the event unchanged.
    	if( GPS_FIX_TYPE_FAST.equals( gpsFixType ) ||
                GPS_FIX_TYPE_NORMAL.equals( gpsFixType ) ||
                GPS_FIX_TYPE_ACCURATE.equals( gpsFixType ) )
    	{
    		this.appErrorEvent.setGpsFixType( gpsFixType );
    	}
    	else
    	{
    		throw new IllegalArgumentException(
                "gps fix type is not available" );
    	}
    }

    /**
     * Set the Gps Mode
     *
     * @param gpsMode the Gps Mode
     */
    public void setGpsMode( final String gpsMode )
    {
        // Only GPS_MODE_SINGLE or GPS_MODE_TRACKING is accepted, compared case-sensitively.
        // Anything else, including null, throws.
        if( GPS_MODE_SINGLE.equals( gpsMode ) ||
               GPS_MODE_TRACKING.equals( gpsMode )
        )
        {
            this.appErrorEvent.setGpsMode( gpsMode );
        }
        else
        {
        	throw new IllegalArgumentException(
                "gps mode is not available" );
        }
    }

    /**
     * Set the Host
     *
     * @param host the Host
     */
    public void setHost(final String host)
    {
        this.appErrorEvent.setHost( host );
    }
}
