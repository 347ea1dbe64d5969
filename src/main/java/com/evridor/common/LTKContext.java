package com.evridor.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;

/**
 * <p>
 * The class <code>LTKContext</code> is the base context class. It holds the credential, the locale settings,
 * the measurement unit and the internal NBI context.
 * The class is initialized with Android application context and application credential.
 * </p>
 */
public class LTKContext implements LTKObject {
	/** Application API version. **/
	public final static String API_VERSION = "4.0.15";
	
	public final static String BUILD_VERSION = "210";
	
	/** NBI version. **/
	private static final String nbiVersion = API_VERSION + "." + BUILD_VERSION;
	
	/** Location kit version. **/
	public static final int LOCATION_KIT_VERSION = 1;
	
	/** Map kit version. **/
	public static final int MAP_KIT_VERSION = 1;

	/** NBI service credential string. **/
	private String credential;

	/** NBI context implementation. **/
	private NBIContextImpl nbiContext;

	/** The setting of measurement unit. Can be one of Measurement. The default measurement is non-metric. **/
	private Measurement measurement = Measurement.NON_METRIC;

	/**
	 * Constructor Builder. After using Builder settings, it needs
	 * to call {@link Builder#buildLTKContext} to build an LTKContext.
	 */
    public static class Builder
    {
    	private Context appContext;

    	private String credential;

    	private String language;

    	private String country;

    	private String carrier;

    	/**
    	 * Empty by default. initialize treats an empty or null array the same way: the resolved
    	 * locale becomes the only entry.
    	 */
    	private String[] locales = new String[0];

    	private String deviceUniqueId;

    	private String pushMessageGuid;

    	private LTKLooper ltkLooper;

    	/**
    	 * Zero or a negative value means initialize reads the density of the default display
    	 * instead.
    	 */
    	private float dpi = 0;
       
    	/**
    	 * Language may be null, which makes the built context use the default locale. An
    	 * unsupported language throws IllegalArgumentException only when buildLTKContext is
    	 * called.
    	 */
    	public Builder( Context mApp, String mCredential, String lang )
        {
    		this.appContext = mApp;

    		this.credential = mCredential;

    		this.language = lang;
        }

    	/**
         * Set appcontext object.
         * @param context 	application context
         */
    	public void setAppContext( Context context )
        {
    		this.appContext = context;
        }

        /**
         * Set mediate credential, it can be null.
         *
         * @param cr	mediate credential
         */
        public void setMediateCredential( String cr )
        {
        	this.credential = cr;
        }

        /**
         * Set country object: for multi-lingual, it can be changed
         * @param country 	country object
         */
        public void setCountry( String country )
        {
        	this.country = country;
        }

        /**
         * Set Carrier: Carrier information string.
         *
         * @param carrier	carrier information string
         */
        public void setCarrier( String carrier )
        {
        	this.carrier = carrier;
        }

        /**
         * Set locales for multi-lingual. If none are set, the context locale is used.
         * one locale only:
         * <code>setLocales(new String[]{"en-US"})</code>;
         * or more than one locale:
         * <code>setLocales(new String[]{"en-US", "es-US", "es-MX"})</code>.
         * @param locales the App locales, see LocaleUtil.buildLocale()
         */
        public void setLocales( String[] locales )
        {
        	// The array reference is stored until buildLTKContext is called. Null is accepted and
        	// treated like an empty array.
        	this.locales = locales;
        }

        /**
         * Set Device Unique Id: it can be null.
         *
         * @param deviceUniqueId
         */
        public void setDeviceUniqueId( String deviceUniqueId )
        {
        	this.deviceUniqueId = deviceUniqueId;
        }

        /**
         * Set DPI: it can be Zero(default),
         * without setting it, the density of the default display is used.
         *
         * @param dpi : the value of density
         */
        public void setDpi( float dpi )
        {
        	this.dpi = dpi;
        }

        /**
         * Set the Language Code.
         * @param lang
         *
         * @see LocaleUtil#buildLocale(String)
         */
        public void setLanguage( String lang )
        {
        	this.language = lang;
        }

        /**
         * Set the Push Message GUID: host can pass null to it, if it is not used.
         *
         * @param pushMessageGuid
         */
        public void setPushMessageGuid( String pushMessageGuid )
        {
        	this.pushMessageGuid = pushMessageGuid;
        }

        /**
         * Set the LTKLooper: the thread handle passed to the internal context. This param can be null.
         *
         * @param  ltkLooper LTKLooper object
         */
        public void setLtkLooper( LTKLooper ltkLooper )
        {
        	this.ltkLooper = ltkLooper;
        }

        /**
    	 * Using builder to build an LTKContext object.
         * @return LTKContext object
         */
        public LTKContext buildLTKContext()
        {
        	// Each call builds a new LTKContext from the current field values. It is the only
        	// public path that sets the push GUID together with looper, device id and dpi.
        	return new LTKContext(appContext, credential, language, country, carrier, locales,
        			              pushMessageGuid, ltkLooper, deviceUniqueId, dpi);
        }
    }

	/**
	 * Shared by all constructors. The locale is resolved first because both the NBIContextImpl
	 * constructor and setLocales need it. An unsupported language/country pair throws
	 * IllegalArgumentException before the internal context is created.
	 */
	private void initialize(Context context, String credential, String mLanguage, String mCountry,
			String mCarrier, String[] mLocales, String pushMessageGuid, LTKLooper ltkLooper,
			String deviceUniqueId, float dpi)
	{
		// Set the credential
		this.credential = credential;

		String locale = null;
		String language;

		// No language means the default "en-US", and any country argument is then ignored.
		if (mLanguage == null) {
			locale = LocaleUtil.buildDefaultLocale();
		}
		else {
			// Without a country the first supported country of the language is used.
			if (mCountry != null) {
				// ("de", "AT") builds "de-AT", which fails the support check below because AT is
				// not listed for de.
				language = LocaleUtil.buildLocale(mLanguage, mCountry);
			} else {
				// The first country listed for the language is used, so ("es", null) gives
				// "es-US".
				language = LocaleUtil.buildLocale(mLanguage);
			}
			// buildLocale returns null for codes that are not exactly two characters. Without a
			// country it also returns null for a language with no listed countries.
			if (language == null || !LocaleUtil.isSupportedLocale(language)) {
				throw new IllegalArgumentException("Unsupported language and country data");
			}
			locale = language;
		}

		// get the default dpi
		if (dpi <= 0){
			// Only reached for dpi <= 0, so the context must provide WINDOW_SERVICE in that case.
			// densityDpi is an int and is widened to float here.
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(outMetrics);

			dpi = outMetrics.densityDpi;
		}

		// locale is never null at this point: it is either the default or a locale that passed
		// isSupportedLocale.
		nbiContext = new NBIContextImpl(context, dpi, this.credential, mCarrier, pushMessageGuid, deviceUniqueId, locale);

		// Set the language
		nbiContext.setLocale(locale);

		// Null or empty locales collapse to a one-element array holding the resolved locale, so
		// setLocales never receives an empty list.
		if( mLocales == null || mLocales.length == 0 )
		{
			nbiContext.setLocales( new String[]{ locale } );
		} else {
			nbiContext.setLocales( mLocales );
		}

		// set thread looper
		if( ltkLooper != null )
		{
			// A null looper is skipped rather than passed on.
			nbiContext.setLooper(ltkLooper);
		}
	}


	/**
	 * Create an LTKContext object based on application context,
	 * credential and language.
	 *
     * @param appContext         application context
     * @param credential         partner credential string
     * @param language           language string (en, de, fr, es)
	 */
	public LTKContext(Context appContext, String credential, String language)
	{
		this( appContext, credential, language, null );
	}

	/**
	 * Create an LTKContext object based on application context,
	 * credential, language and country.
	 *
     * @param appContext         application context
     * @param credential         partner credential string
     * @param language           language string (en, de, fr, es)
     * @param country            country string (US, GB.. DE, etc.)
	 */
	public LTKContext(Context appContext, String credential, String language, String country)
	{
		this( appContext, credential, language, country, null );
	}

	/**
	 * Create an LTKContext object based on application context,
	 * credential, language, country and Carrier. The LTKLooper, Device UniqueId, Dpi,
	 * language array are not set in this function, if those settings need to be set,
	 * use LTKContext.Builder instead.
	 *
     * @param appContext         application context
     * @param credential         partner credential string
     * @param language           language string (en, de, fr, es)
     * @param country            country string (US, GB.. DE, etc.)
     * @param carrier
     *
     * @see LocaleUtil
     */
	public LTKContext(Context appContext, String credential, String language, String country,
					  String carrier)
	{
		// Delegates to the locales overload with an empty array, so the resolved locale ends up as
		// the only entry.
		this( appContext, credential, language, country, carrier, new String[0]);
	}

	/**
	 * Create an LTKContext object with a push message GUID.
	 *
     * @param appContext         application context
     * @param credential         partner credential string
     * @param language           language string (en, de, fr, es)
     * @param country            country string (US, GB.. DE, etc.)
     * @param carrier
     * @param pushMessageGuid   push message GUID
	 */
	public LTKContext(Context appContext, String credential, String language, String country,
			          String carrier, String pushMessageGuid)
	{
		// Locales are null here as well, so the resolved locale is the only entry. Looper and
		// device id stay unset, and dpi 0 means the display density is read.
		this.initialize(appContext, credential, language, country, carrier,
				       null, pushMessageGuid, null, null, 0);
	}

	/**
	 * Create an LTKContext object based on application context,
	 * credential, language, country, Carrier and language arrays.
	 *
     * @param appContext         application context
     * @param credential         partner credential string
     * @param language           language string (en, de, fr, es)
     * @param country            country string (US, GB.. DE, etc.)
     * @param carrier
     * @param mLocales   the locales of the context
     *
	 */
    public LTKContext( Context appContext, String credential, String language, String country,
                       String carrier, String[] mLocales)
    {
    	this.initialize(appContext, credential, language, country, carrier,
    			       mLocales, null, null, null, 0);
    }

	/**
	 * Create an LTKContext object based on application context,
	 * credential, language, country, Carrier, language arrays and LTKLooper.
	 *
     * @param context            application context
     * @param credential    	 credential string
     * @param mLanguage          language string (en, de, fr, es)
     * @param mCountry           country string (US, GB.. DE, etc.)
     * @param mCarrier
	 * @param mLocales       the locales of the context
	 * @param ltkLooper       the thread looper
	 * @param deviceUniqueId 	 the device unique id
	 */
	public LTKContext(Context context, String credential, String mLanguage, String mCountry,
			String mCarrier, String[] mLocales, LTKLooper ltkLooper, String deviceUniqueId)
	{
		this.initialize(context, credential, mLanguage, mCountry, mCarrier, mLocales,
				        null, ltkLooper, deviceUniqueId, 0);
	}

	/**
	 * Create an LTKContext object based on application context,
	 * credential, language, country, Carrier, language arrays, LTKLooper and dpi.
	 *
     * @param context            application context
     * @param credential    	 credential string
     * @param mLanguage          language string (en, de, fr, es)
     * @param mCountry           country string (US, GB.. DE, etc.)
     * @param mCarrier
	 * @param mLocales       the locales of the context
	 * @param ltkLooper       the thread looper
	 * @param deviceUniqueId 	 the device unique id
	 * @param dpi	the density dpi of device
	 */
	public LTKContext(Context context, String credential, String mLanguage, String mCountry,
			          String mCarrier, String[] mLocales, LTKLooper ltkLooper, String deviceUniqueId, float dpi)
	{
		this.initialize(context, credential, mLanguage, mCountry,
				        mCarrier, mLocales, null, ltkLooper, deviceUniqueId, dpi);
	}

	/**
	 * Create an LTKContext object based on application context, credential, language, country,
	 * deviceUniqueId, dpi and other settings.
	 *
     * @param context     	 the app context
     * @param credential    	 credential string
     * @param mLanguage          language string (en, de, fr, es)
     * @param mCountry           country string (US, GB.. DE, etc.)
     * @param mCarrier
	 * @param mLocales       the locales of the context
	 * @param pushMessageGuid   push message GUID
	 * @param ltkLooper       the thread looper
	 * @param deviceUniqueId 	 the device unique id
	 * @param dpi	the density dpi of device
	 */
	LTKContext(Context context, String credential, String mLanguage, String mCountry,
	           String mCarrier, String[] mLocales, String pushMessageGuid,
	           LTKLooper ltkLooper, String deviceUniqueId, float dpi)
	{
		this.initialize(context, credential, mLanguage, mCountry, mCarrier,
				        mLocales, pushMessageGuid, ltkLooper, deviceUniqueId, dpi);
	}

	/**
	 * Add an OnDistanceUnitChangeListener
	 * @param onDistanceUnitChangeListener The OnDistanceUnitChangeListener
	 */
	public void addOnDistanceUnitChangeListener( OnDistanceUnitChangeListener onDistanceUnitChangeListener) {
		// Silently ignored for a null listener or after destroy().
		if ( onDistanceUnitChangeListener != null && nbiContext != null) {
			nbiContext.addOnDistanceUnitChangeListener(onDistanceUnitChangeListener);
		}
	}

	/**
	 * Clears the local cache for the context.
	 */
	public void clearCache() {
		nbiContext.clearCache();
	}

	/**
	 * Releases all native resources referenced by the LTKContext.
	 */
	public void destroy() {
		// A second call does nothing because the field is cleared. Methods without a null check,
		// such as clearCache or getCarrier, must not be called after this.
		if (nbiContext != null) {
			nbiContext.destroy();
			nbiContext = null;
		}
	}
	
	/**
     *	API key string, or null after the context was destroyed.
     */
	public String getAPIKey() {
		if (nbiContext != null) {
			return nbiContext.getApiKey();
		}
		else {
			return null;
		}
	}

	/**
	 * Get all available locales.
	 * @return the available locales
	 */
	public String[] getAvailableLocales(){
		// Like getCarrier, getLanguage, getNativeContext and launchURL, this dereferences
		// nbiContext unchecked. It requires a context that has not been destroyed.
		return nbiContext.getAvailableLocales();
	}

	/**Get the Carrier set to this Context.
	 * @return the carrier set to this Context.
	 */
	public String getCarrier(){
		return nbiContext.getCarrier();
	}

	/**
	 *	Get the client GUID
	 *	@return  the client GUID, or null after the context was destroyed
	 */
	public byte[] getClientGuid() {
		return nbiContext != null ? nbiContext.getClientGuid() : null;
	}

	/**
	 * Get country code set for this context
	 * @return the country code
	 */
	public String getCountryCode() {
		// The stored locale is split by position, so "fr-CA" gives "CA".
		return LocaleUtil.getCountryCode(nbiContext.getLocale());
	}

	/**
	 * Get country code (ISO3 format) for this context
	 */
	public String getISO3CountryCode() {
		// "en-GB" gives "GBR". The result is null if Java knows no three-letter code for the
		// country.
		return LocaleUtil.getISO3CountryCode(nbiContext.getLocale());
	}

	/**
     * Get the internal context instance
     * @return the NBIContextImpl instance
     */
	@Override
	public Object getInternalObject(){
		return nbiContext;
	}

	/**
	 * Get language set for this context
	 * @return the language code
	 */
	public String getLanguage() {
		return LocaleUtil.getLanguageCode(nbiContext.getLocale());
	}

	/**
	 * Get measurement set for this context
	 * @return the measurement used, can be metric or non-metric
	 */
	public Measurement getMeasurement() {
		 return measurement;
	}

	/**
     * Get the native context.
     * @return the native context of the internal context.
     */
    public int getNativeContext() {
		return nbiContext.getNativeContext();
	}

    /**
     *	Return the version of NBI
     *
     *	@return NBI version
     */
	public String getNbiVersion() {
		return nbiVersion;
	}

	/**
	 * Get Service application installation link
	 * @return service application installation link
	 */
	public String getServiceApplicationInstallLink() {
		// After destroy() this returns an empty string, whereas getAPIKey returns null.
		return (nbiContext != null) ? nbiContext.getServiceApplicationInstallLink() : new String("");
	}

	/** Always returns false. */
	public boolean isServiceApplicationAvailable() {
		return false;
	}

	/**
	 * Launches the browser with a specified URL
	 * @param url 		The URL to launch
	 * @param external	Passed on to the internal context
	 * @param activity  The application activity class
	 * @return			Whether the launch is successful
	 */
	public boolean launchURL(String url, boolean external, Activity activity) {
		return nbiContext.launchURL(url, external, activity);
	}

	/**
	 * Remove an OnDistanceUnitChangeListener
	 * @param onDistanceUnitChangeListener The OnDistanceUnitChangeListener
	 */
	public void removeOnDistanceUnitChangeListener(OnDistanceUnitChangeListener onDistanceUnitChangeListener ) {
		if ( onDistanceUnitChangeListener != null && nbiContext != null) {
			nbiContext.removeOnDistanceUnitChangeListener(onDistanceUnitChangeListener);
		}
	}

	/**
	 * Register the LTKContextListener for the context error process
	 * @param listener The LTKContextListener
	 */
	public void setContextErrorListener(LTKContextListener listener) {
		if (nbiContext != null) {
			nbiContext.setContextListener(listener);
		}
	}

	/**
	 * Set the setting of measurement unit.
	 * @param measurement the measurement used, can be metric or non-metric
	 *
	 * @see LTKContext.Measurement
	 */
	public void setMeasurement(Measurement measurement) {
		// The value is kept on this object only. onDistanceUnitChange is called on every call,
		// even when the value is unchanged. After destroy() the value is still stored but no
		// notification is sent.
		this.measurement = measurement;
		if (nbiContext != null) {
			nbiContext.onDistanceUnitChange();
		}
	}

	/**
	 * Register a LTKNetworkListener to the NBIContextImpl.
	 * @param listener the LTKNetworkListener
	 */
	public void setNetworkListener(LTKNetworkListener listener) {
		if (nbiContext != null) {
			nbiContext.setNetworkListener(listener);
		}
	}

	/**
	 * Set traffic probes to enable or disable.
	 *
	 * @param trafficProbesEnabled
	 */
	public void setTrafficProbes(boolean trafficProbesEnabled) {
		// This writes a static field, so the setting applies to every context in the process, not
		// just this one.
		NbiConfig.trafficProbesEnabled = trafficProbesEnabled;
	}

	/**
	 * Set WiFi probes to enable or disable.
	 *
	 * @param wifiProbesEnabled
	 */
	public void setWifiProbes(boolean wifiProbesEnabled) {
		// This is a static field like the traffic setting, so it applies process-wide.
		NbiConfig.wifiProbesEnabled = wifiProbesEnabled;
	}

	/**
	 * Update the credential of the context.
	 */
	public void switchCredential(String newCredential) {
		if (nbiContext != null) {
			// Ignored after destroy(). The credential field of this object keeps the value given
			// at construction.
			nbiContext.switchCredential(newCredential);
		}
	}

	/**
	 * Unit of measurement.
	 */
	public enum Measurement {
		/** Metric system **/
		METRIC(1),
		/** Non-metric system **/
		NON_METRIC(2),
		/** Non-metric system with yards for short distances **/
		NON_METRIC_YARDS(3);

		/**
		 * Each constant carries an explicit value, so reordering the constants does not change
		 * what getUnit returns.
		 */
		private final int unit;

		private Measurement(int unit){
			this.unit = unit;
		}

		public int getUnit(){
			return unit;
		}
	}

	/**
	 * The listener interface for receiving new set of distance unit preferences,
	 * it is used for change the distance format based on changed distance preferences.
	 */
	public interface OnDistanceUnitChangeListener {
		
		/**
		 * Invoked when the distance unit preference changed
		 */
		public void onDistanceUnitChanged();
	}
}
