package ltk.sdk;

import com.jalnetec.nb.navigation.internal.RouteCallback;

/**
 * Interface for the internal logic of processing Navigation Manager requests.
 */
public interface NavRequestFactory {
	/**
	 * Returns the internal representation of the requested service
	 * @param serviceType service identifier
	 * @param extra additional data if required for the service.
	 * @return service object
	 */
	public RouteCallback getService(int serviceType, ServiceParams extra);

	public RouteCallback getRouteRequest();

	public RouteCallback getTrafficRequest();
	
	public RouteCallback getSearchRequest();

	public RouteCallback getGeocodeRequest();

	public RouteCallback getReverseGeocodeRequest();
}
