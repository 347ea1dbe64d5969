package com.evridor.common.analytics;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.Location;
import com.evridor.common.data.POI;
import com.jalnetec.nb.data.PointData;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.SearchResult3;

import ltk.sdk.AppSettings;
import ltk.sdk.AsrEvent;
import ltk.sdk.EventFacade;
import ltk.sdk.GeneralSettings;
import ltk.sdk.GpsCodec;
import ltk.sdk.GpsData2;
import ltk.sdk.GpsFix;
import ltk.sdk.InvocationContext2;
import ltk.sdk.LocationConverter;
import ltk.sdk.MapSettings2;
import ltk.sdk.NavigationSettings;
import ltk.sdk.Position;
import ltk.sdk.PositionsEvent;
import ltk.sdk.RouteSettings;
import ltk.sdk.ShareEvent;
import ltk.sdk.TypedEvent;
import ltk.sdk.UserActionEvent;

/**
 * <p>
 * class {@code Analytics} include different logs which need to record while using LocationKit APIs.
 * </p>
 */
public class Analytics
{	
	/**
	 * User action name when search box is clicked.
	 */
	public static final String USER_ACTION_SEARCH_BOX_SELECTED = "search-box-selected";
	
	/**
	 * User action name when search session is cleared.
	 */
	public static final String USER_ACTION_SEARCH_SESSION_CLEARED = "search-session-cleared";
	
	/**
	 * User action name when Navigation Trip Overview is selected.
	 */
	public static final String USER_ACTION_NAV_TRIP_OVERVIEW = "nav-trip-overview";
	
	/**
	 * User action name when Navigation Turn List is selected.
	 */
	public static final String USER_ACTION_NAV_TURN_LIST = "nav-turn-list";
	
	/**
	 * User action name when upsell promotion show up.
	 */
	public static final String USER_ACTION_COUPON_REDEEM_UPSELL_SHOWN = "coupon-redeem-upsell-shown";
	
	/**
	 * User action name when upsell promotion success.
	 */
	public static final String USER_ACTION_COUPON_REDEEM_UPSELL_SUCCESS = "coupon-redeem-upsell-success";

	/**
     * The types of event.
     */
    public enum EventType
    {
    	/**
    	 * Type of event, value = 0x14
    	 */
    	ASR((byte)0x14),
    	/**
    	 * Type of event, value = 0x02
    	 */
    	SEARCH_DETAIL((byte)0x2),
    	/**
    	 * Type of event, value = 0x05
    	 */
    	CALL((byte)0x5),
    	/**
    	 * Type of event, value = 0x0b
    	 */
    	IMPRESSION((byte)0xb),
    	/**
    	 * Type of event, value = 0x06
    	 */
    	ADD_FAVORITES((byte)0x6),
    	/**
    	 * Type of event, value = 0x12
    	 */
    	WEBURL((byte)0x12),
    	/**
    	 * Type of event, value = 0x15
    	 */
    	REVEAL_DESCRIPTION((byte)0x15);
    	
    	/**
    	 * This code is passed as-is to EventFacade.logEvent and logEventWithListener. The values
    	 * must stay fixed; the order of the constants does not matter.
    	 */
    	private byte eventType;

    	EventType( byte eventType)
		{
			this.eventType = eventType;
		}
		
    	/**
    	 * Get the byte code of event type.
    	 * @return byte code of event type.
    	 */
		final byte getEventType() {
			return eventType;
		}
    }
    
    
    /**
     * Builds the invocation info from the given invocation context
     * @param invocationContext the invocation context, may be null
     * @return the invocation info, or null if the context is null
     */
	private static InvocationContext2 buildInvocationInfo(
			InvocationContext invocationContext) {
		// Returns null for a null context, so callers can pass the result straight through. Only
		// the latitude and longitude of the point are copied, and no point is set when there is
		// none.
		InvocationContext2 invocationInfo = null;
		if ( invocationContext == null )
		{
			invocationInfo = null;
		}
		else
		{
			invocationInfo = new InvocationContext2();
			invocationInfo.setInputSource( invocationContext.getInputSource() );
			invocationInfo.setInvocationMethod( invocationContext.getInvocationMethod() );
			invocationInfo.setScreenId( invocationContext.getScreenId() );
			invocationInfo.setSourceModule( invocationContext.getSourceModule() );
			if(invocationContext.getPoint() != null)
			{
				PointData pointInfo = new PointData(invocationContext.getPoint().getLatitude(),
						invocationContext.getPoint().getLongitude());
				invocationInfo.setPoint(pointInfo);
			}
		}
		return invocationInfo;
	}
    
    /**
     * Log a point of interest of a given type.
     *
     * @param type the type of log.
     * @param poi point of interest.
     * @param isSMS Is short message service
     */
    public static void log( final EventType type, final POI poi,
                     final boolean isSMS )
    {
    	// The internal object must be a SearchResult2, otherwise the cast throws
    	// ClassCastException. A null POI, or one without an internal object, is rejected with
    	// IllegalArgumentException and nothing is logged.
    	if ( poi != null && poi.getInternalObject() != null ) {
	        EventFacade.logEvent( type.getEventType(), (SearchResult2)poi.getInternalObject(),
	        					  isSMS);
    	}
    	else if ( poi == null ){
    		throw new IllegalArgumentException("poi is null");
    	}
    	else if ( poi.getInternalObject() == null ){
    		throw new IllegalArgumentException("poi.getInternalObject() is null");
    	}
    }
    
    
    /**
     * Log a point of interest of a given type.
     *
     * @param type the type of log.
     * @param poi point of interest.
     * @param isSMS Is short message service
     * @param invocationContext The invocation context
     */
    public static void log( final EventType type, final POI poi,
                     final boolean isSMS, InvocationContext invocationContext )
    {
    	// A null invocation context is allowed and gives null invocation info. The POI rules are
    	// the same as in the three-argument log.
    	InvocationContext2 invocationInfo = buildInvocationInfo( invocationContext );
    	
    	if ( poi != null && poi.getInternalObject() != null ) {
	        EventFacade.logEventWithListener( type.getEventType(), (SearchResult2)poi.getInternalObject(),
	        					  isSMS, invocationInfo);
    	}
    	else if ( poi == null ){
    		throw new IllegalArgumentException("poi is null");
    	}
    	else if ( poi.getInternalObject() == null ){
    		throw new IllegalArgumentException("poi.getInternalObject() is null");
    	}
    }

    /**
     * Log an error event that occurs in the application.
     *
     * @param ae the application error event.
     *
     * @see AnalyticsErrorEvent
     */
    public static void logAppError( final AnalyticsErrorEvent ae )
    {
    	// getAppErrorEvent never returns null for a constructed AnalyticsErrorEvent, because both
    	// constructors either set it or throw.
    	if ( ae == null ){
    		throw new IllegalArgumentException( "AnalyticsErrorEvent is null" );
    	}
        EventFacade.logPoint( ae.getAppErrorEvent() );
    }
    
    /**
     * Log Automated Speech Recognition request.
     * @param sText Input Text
     * @param sLatitude Latitude Information related to ASR request
     * @param sLongitude Longitude Information related to ASR request
     * @param sVersion ASR Version Information
     * @param sLang ASR Request Language
     * @param invocationContext The invocation context
     */
    public static void logAsr( final String sText, final String sLatitude,
            			final String sLongitude, final String sVersion,
            			final String sLang, final InvocationContext invocationContext)
    {
    	AsrEvent req = new AsrEvent( sText,  sLatitude, sLongitude,  sVersion, sLang);
    	
    	// Without an invocation context, the plain logAction is used instead of the listener
    	// variant.
    	if(invocationContext == null)
    	{
	    	EventFacade.logAction(req);
    	}
    	else
    	{
    		EventFacade.logActionWithListener(req, buildInvocationInfo( invocationContext ));
    	}
    }    
    
    /**
     * Enable or disable the event and traffic probes logging.
     * @param flag A flag to disable/enable the probes logging
     */
    public static void logEnableGpsProbes( final boolean flag )
    {
        EventFacade.setEnabled( flag );
    }

    /**
     * Logs event when device is done capturing a GPS fix.
     * @param location a location
     */
    public static void logGpsLocation( final Location location )
    {
        // logGpsLocation and logUpdateGpsLocation convert the location the same way. They differ
        // only in the EventFacade call: logSession here, logSessionEnd there.
        GpsFix gps = LocationConverter.convertLocation( location );
        EventFacade.logSession( gps );
    }

    /**
     * Logs the movie details which the user selected from the list of movie showing results.
     * @param poi The event content of a movie
     * @param deepLinkingSupported should be set to true when caller supports the deep link client URI.
     * @param invocationContext The invocation context
     *
     * @see EventContent
     */
    public static void logMovieDetail( final EventContent poi,
                                final boolean deepLinkingSupported,
                                InvocationContext invocationContext)
    {
    	// poi must not be null, and its internal object must be a SearchResult3, unlike the POI
    	// methods, which use SearchResult2.
    	if ( invocationContext == null )
    	{
    		EventFacade.logSource( (SearchResult3)poi.getInternalObject(),
                                deepLinkingSupported, null );
    	}
    	else
    	{
	    	InvocationContext2 invoc = buildInvocationInfo( invocationContext );
	        EventFacade.logSource( (SearchResult3)poi.getInternalObject(),
	                            deepLinkingSupported, invoc );
    	}
    }

    /**
     * This API will log whenever search session is cleared.
     */
    public static void logSSBClear()
    {
    	UserActionEvent action = new UserActionEvent();
    	action.setActionName( USER_ACTION_SEARCH_SESSION_CLEARED );

    	TypedEvent typedEvent = new TypedEvent();
        typedEvent.setUserActionEvent( action );
        // Same typed-event code and event shape as logSSBClick; only the action name differs.
        EventFacade.logTypedEvent( (byte) 24, typedEvent );
    }
    
    /**
     * This API will log whenever searchbox is clicked/selected.
     */
    public static void logSSBClick()
    {
    	UserActionEvent action = new UserActionEvent();
    	action.setActionName( USER_ACTION_SEARCH_BOX_SELECTED );

    	TypedEvent typedEvent = new TypedEvent();
        typedEvent.setUserActionEvent( action );
        // Same code as logSSBClear; the action name is what tells the two events apart.
        EventFacade.logTypedEvent( (byte) 24, typedEvent );
    }

    /**
     * Logs session start event.
     * @param location a location to mark the session position
     */
    public static void logSessionStart( final Location location )
    {
        GpsFix gps = LocationConverter.convertLocation( location );
        GpsData2 gpsData = new GpsData2();
        // The fix is logged in packed form inside GpsData2. The position source is always "gps",
        // whatever produced the location.
        gpsData.setPacked( GpsCodec.packGps( gps ) );
        Position position = new Position();
        position.setGpsData( gpsData );
        position.setSource( "gps" );

        PositionsEvent positionsEvent = new PositionsEvent();
        positionsEvent.setPosition( position );

        TypedEvent typedEvent = new TypedEvent();
        typedEvent.setPositionsEvent( positionsEvent );
        EventFacade.logTypedEvent( (byte) 27, typedEvent );
    }

    /**
     * Log an user interaction share event.
     * @param sP                the POI associated with the share event
     * @param deepLinkSupported true if deep-linking is supported.
     * @param sessionId         the session id
     * @param sourceFeature     the source feature
     * @param sourceScreen      the source screen id
     * @param shareChannel      the channel used for share
     * @param shareMetaData     the meta data of this share event
     * @param shareContent      the shared content
     * @param invocationContext The invocation information.
     */
    public static void logShareEvent( final POI sP,
                                        final boolean deepLinkSupported,
                                        final long sessionId,
                                        final String sourceFeature,
                                        final String sourceScreen,
                                        final String shareChannel,
                                        final String shareMetaData,
                                        final String shareContent,
                                        InvocationContext invocationContext)
    {
    	// sP is dereferenced without a check, so a null POI throws NullPointerException instead of
    	// the IllegalArgumentException used by log and logWebUrl. Its internal object must be a
    	// SearchResult2.
    	TypedEvent typedEvent = null;
    	ShareEvent shareEvent = null;
    	
    	typedEvent = new TypedEvent();
    	shareEvent = new ShareEvent();
    	shareEvent.setSessionId( sessionId );
    	shareEvent.setSourceScreen( sourceScreen );
    	shareEvent.setShareContent( shareContent );
    	shareEvent.setSourceFeature( sourceFeature );
    	shareEvent.setShareChannel( shareChannel );
    	shareEvent.setShareMetaData( shareMetaData );
    	typedEvent.setShareEvent(shareEvent);
    	
    	InvocationContext2 invocationContext2 =  buildInvocationInfo( invocationContext );
    	// This is null when no invocation context is given, and the share event is still logged.
    	typedEvent.setInvocationContext(invocationContext2);
    	EventFacade.logTypedItem(typedEvent, (SearchResult2)sP.getInternalObject(), deepLinkSupported, "" );
    }
    
    /**
     * Log an event for Transaction Detail View.
     *  Logs the transaction detail which the user selected from the transaction list .
     * @param poi POI of a transaction detail
     * @param isSMS Is short message service
     * @param entityType the entity type
     * @param invocationContext The invocation context
     */
    public static void logTransactionDetailView( final POI poi, boolean isSMS , final String entityType, final InvocationContext invocationContext )
    {
    	// poi must not be null, and its internal object must be a SearchResult2.
    	if ( invocationContext == null )
    	{
    		EventFacade.logItemWithOptions( (SearchResult2)poi.getInternalObject(),
                                isSMS,entityType, null );
    	}
    	else
    	{
	    	InvocationContext2 invoc = buildInvocationInfo( invocationContext );
	        EventFacade.logItemWithOptions( (SearchResult2)poi.getInternalObject(),
	                            isSMS,entityType, invoc );
    	}
    }

    /**
     * Logs an updated GPS location.
     * @param location a gps location
     */
    public static void logUpdateGpsLocation( final Location location )
    {
        GpsFix gps = LocationConverter.convertLocation( location );
        EventFacade.logSessionEnd( gps );
    }
    
    /**
     * Logs particular user action(String as id),
     *
     * @param name user action name.
     * @param invocationContext The invocation context
     */
    public static void logUserAction(final String name, InvocationContext invocationContext )
	{
    	if ( invocationContext == null )
    	{
    		EventFacade.logMessage( name, null );
    	}
    	else
    	{
    		EventFacade.logMessage( name, buildInvocationInfo( invocationContext ));
    	}
	}

    /**
     * Logs the user's settings.
     *
     * @param appSettings all user's settings.
     */
    public static void logUserSetting( final AnalyticsUserSettingEvent appSettings )
    {
    	GeneralSettings userSettings = null;
    	NavigationSettings navSettings = null;
    	RouteSettings routeSettings = null;
    	MapSettings2 mapSettings = null;
    	
    	// A null settings object logs nothing and throws nothing.
    	if( appSettings != null ){
    		userSettings = new GeneralSettings();
    		// Each value is copied only when it is set, so unset values keep the ltk.sdk objects'
    		// own defaults. All four groups are still created and attached, even when every value
    		// in a group is null.
    		if(appSettings.getNightMode() != null){
   		 		userSettings.setNightMode( appSettings.getNightMode() );
    		}
    		if(appSettings.getDistance() != null){
    			userSettings.setDistance( appSettings.getDistance() );
    		}
    		
    		navSettings = new NavigationSettings();
    		if(appSettings.getHighWaySign() != null){
    			navSettings.setHighwaySign( appSettings.getHighWaySign() );
    		}    		
    		if(appSettings.getSpeedLimitSign() != null){
    			navSettings.setSpeedLimitSign( appSettings.getSpeedLimitSign() );
    		}
    		if(appSettings.getSpeedAlert() != null){
    			navSettings.setSpeedAlert(appSettings.getSpeedAlert());
    		}
    		if(appSettings.getWarningTone() != null){
    			navSettings.setWarningTone( appSettings.getWarningTone() );
    		}    		
    		if(appSettings.getWarningSpeed() != null){
    			navSettings.setWarningSpeed( appSettings.getWarningSpeed() );
    		}
    		
    		routeSettings = new RouteSettings();
    		if(appSettings.getVehicleMode() != null){
    			routeSettings.setVehicleMode( appSettings.getVehicleMode() );
    		}
    		if(appSettings.getAvoidCardPools() != null){
    			routeSettings.setAvoidCarPools( appSettings.getAvoidCardPools() );
    		}
    		if(appSettings.getAvoidFerries() != null){
    			routeSettings.setAvoidFerries( appSettings.getAvoidFerries() );
    		}
    		if(appSettings.getAvoidHighway() != null){
    			routeSettings.setAvoidHighway( appSettings.getAvoidHighway());
    		}
    		if(appSettings.getAvoidTolls() != null){
    			routeSettings.setAvoidTolls( appSettings.getAvoidTolls() );
    		}
    		
    		mapSettings = new MapSettings2();
    		if(appSettings.getTrafficLayer() != null){
    			mapSettings.setTrafficLayer( appSettings.getTrafficLayer() );
    		}
    		if(appSettings.getSatelliteLayer() != null){
    			mapSettings.setSatelliteLayer(appSettings.getSatelliteLayer());
    		}
    		if(appSettings.getDopplerLayer() != null){
    			mapSettings.setDopplerLayer(appSettings.getDopplerLayer());
    		}
       		
    		AppSettings settings = new AppSettings();
	    	settings.setRouteSettings( routeSettings);
			settings.setGeneralSettings( userSettings);
			settings.setNavigationSettings( navSettings);
			settings.setMapSettings( mapSettings);
			
			TypedEvent typedEvent = new TypedEvent();
	        typedEvent.setAppSettings( settings );
	        EventFacade.logTypedEvent( (byte) 26, typedEvent );
    	}
    }

    /**
     * Logs when web url is clicked.
     *
     * @param poi point of interest
     * @param isSMS Is short message service
     * @param url web url
     */
    public static void logWebUrl( final POI poi, boolean isSMS , final String url )
    {
    	if ( poi != null && poi.getInternalObject() != null ) {
	        EventFacade.logItem( (SearchResult2)poi.getInternalObject(), isSMS, url );
    	}
    	else if ( poi == null ){
    		throw new IllegalArgumentException("poi is null");
    	}
    	else if ( poi.getInternalObject() == null ){
    		throw new IllegalArgumentException("poi.getInternalObject() is null");
    	}    	
    }
    
    /**
     * Logs when web url is clicked.
     *
     * @param poi point of interest
     * @param isSMS Is short message service
     * @param url web url
     * @param invocationContext The invocation context
     */
    public static void logWebUrl( final POI poi, boolean isSMS , final String url, InvocationContext invocationContext )
    {
    	InvocationContext2 invocationInfo = buildInvocationInfo( invocationContext );
    	// Same POI rules as the three-argument logWebUrl. A null invocation context gives null
    	// invocation info.
    	if ( poi != null && poi.getInternalObject() != null ) {
	        EventFacade.logItemWithListener( (SearchResult2)poi.getInternalObject(), isSMS, url, invocationInfo );
    	}
    	else if ( poi == null ){
    		throw new IllegalArgumentException("poi is null");
    	}
    	else if ( poi.getInternalObject() == null ){
    		throw new IllegalArgumentException("poi.getInternalObject() is null");
    	}
    }
    
    /**
     * Sets the listener notified when an analytics session is created.
     * @param listener an AnalyticsSessionListener
     */
    public static void setAnalyticsSessionListener( final AnalyticsSessionListener listener )
    {
        // The listener's onSessionCreated is the callback. A null listener is not checked here.
        EventFacade.logStatus( listener );
    }

    /**
     * Upload all probes.
     */
    public static void upload()
    {
        EventFacade.clearLog();
    }
}
