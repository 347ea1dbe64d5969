package com.evridor.common.internal;

/** Build configuration constants.
*/

public final class NbiConfig {

	/**
	 * Static final primitives and strings are inlined into callers at compile time, so changing
	 * any constant here needs dependent classes recompiled.
	 */
	public static final boolean DEBUG = false;

	/** Product name.
	 */
	public static final String PRODUCT = "gokivo_android";

	/** Device name.
	 */
	public static final String DEVICE = "RIM.BB9500";

	/** Operating system name.
	 */
	public static final String OS_NAME = "Android";
	
	public static final String CARRIER_NAME = "SampleCarrier";

	public static final boolean FLAG_SF = false;
	
	public static final boolean FLAG_SH = false;

	public static final boolean FLAG_SJ = true;
	
	/** <code>String</code> value of "5".
	 */
	public static final String PROTOCOL_VERSION = "5";
	
	/** <code>String</code> value of "0".
	 */
	public static final String DEFAULT_ZERO ="0";


	/** Client version number.
	 */
	public static final String VERSION = "4.0.15.210";

	public static final boolean FLAG_APN = true;
	
	/** Map image set.
	 */	
	public static final String IMAGE_SET ="images-USA";
	
	public static final boolean FLAG_APP = false;
	
	public static final boolean FLAG_APQ = false;
	
	public static final boolean FLAG_APS = false;
	
	public static final boolean FLAG_APU = false;
	
	public static final boolean FLAG_APW = true;
	
	public static final boolean FLAG_APX = false;
	
	/** <code>String</code> value of base map style.
	 */
	public static final String STANDARD_MAP_STYLE = "atlasbook-standard";
	
	/** <code>String</code> value of interest category.
	 */
	public static final String INTEREST_CATEGORY = "interest";
	
	/** <code>String</code> value of search scheme.
	 */
	public static final String SEARCH_SCHEME = "tcs-single-search-2";
	
	
	public static final String TEST_PROFILE = "lkdemo";

	/** <code>String</code> value of build search scheme location.
	 */
	public static final String SEARCH_SCHEME_TEMPLATE = "${build.search.scheme.location.search}";
	
	/** <code>String</code> value of carrier service.
	 */
	public static final String CARRIER_SERVICE_NAME = "SampleCarrier_wwe";	
	
	/** <code>String</code> value of navigation server host.
	 */
	public static final String NAV_SERVER_HOST = "routing.example";
	
	/** <code>String</code> value of CC server host.
	 */
	public static final String CC_SERVER_HOST = "services.example";
	
	/** <code>String</code> value of charset name.
	 */
	public static final String CHARSET_NAME = "UTF-8";
	
	/** <code>String</code> value of cache size 256.
	 */
	public static final String CACHE_SIZE_256 = "256";
	
	/** <code>String</code> value of cache size 1000.
	 */
	public static final String CACHE_SIZE_1000 = "1000";
	
	/**
	 * Cache sizes are kept as strings and must be parsed before numeric use.
	 */
	public static final String CACHE_SIZE_150 = "150";

	public static final boolean FLAG_AQK = true;
	
	public static final boolean FLAG_AQL = false;
	
	public static final boolean FLAG_AQN = false;
	
	public static final boolean FLAG_AQO = true;
	
	public static final boolean FLAG_AQP = false;
	
	public static final boolean FLAG_AQQ = false;
	
	public static final boolean FLAG_AQR = false;
	
	public static final boolean FLAG_AQS = false;
	
	
	/** Thread count.
	 */

	public static final int THREAD_COUNT = 4;
	
	public static final boolean FLAG_AQU = true;
	
	public static final boolean FLAG_AQV = true;
	
	public static final boolean FLAG_AQW = true;

	/*
	 * Default Url Host name
	 */
	public static final String FALLBACK_NAV_HOST = "routing.example";
	/*
	 * Default Log Level
	 */
	public static final int DEFAULT_LEVEL = 0;
	
	/**
	 * The fields from here down are non-final, so they are read at run time rather than inlined
	 * and can be changed while running.
	 */
	public static boolean debugOverride = false;

	public static boolean flagSD = false;
	
	public static boolean flagApT = false;
	
	public static boolean flagSG = false;
	
	public static boolean flagApV = true;
	
	public static boolean flagAqm = true;

	/** Set by LTKContext; true sends traffic probes. */
	public static boolean trafficProbesEnabled = false;

	/** Set by LTKContext; true sends Wi-Fi probes. */
	public static boolean wifiProbesEnabled = false;

	/** True makes the device identity use the test MDN. */
	public static boolean useTestMdn = false;

}
