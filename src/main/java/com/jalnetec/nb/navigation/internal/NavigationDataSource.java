package com.jalnetec.nb.navigation.internal;

import ltk.sdk.MapDisplayData;
import ltk.sdk.RouteLegs;
import ltk.sdk.Traffic;
import ltk.sdk.NavRequestFactory;
import ltk.sdk.LaneData;
import ltk.sdk.PoiData;

/**
 * Provides the route legs and the other data objects used for guidance.
 */
public interface NavigationDataSource {
	/**
	 * @return RouteLegs
	 */
	public RouteLegs getRouteLegs();

	public NavRequestFactory getGuidance();

	/**
	 * @return Traffic
	 */
	public Traffic getTraffic();

	/**
	 * @return SignData
	 */
	public SignData getSignData();

	/**
	 * @return MapDisplayData
	 */
	public MapDisplayData getMapData();

	/**
	 * @return LaneData
	 */
	public LaneData getLaneData();
	
	public PoiData getPoiData();
}
