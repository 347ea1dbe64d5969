package ltk.sdk;

import com.evridor.common.LTKContext;

/**
 * A factory class for creating map layer objects.
 * {@hide}
 * 
 */
public class RequestFactory {
	/**
	 * Draw-order values passed to setDrawOrder, e.g. 1 for the base map and 1000 for traffic.
	 * TRAFFIC_FLOW_ORDER and ORDER_10000 share 10000, so those layers get equal order.
	 */
	public static final int BASE_MAP_ORDER = 1;
	public static final int ORDER_5 = 5;
	public static final int TRAFFIC_ORDER = 1000;
	public static final int ROUTE_ORDER = 1500;
	public static final int ORDER_2000 = 2000;
	public static final int ORDER_3000 = 3000;
	public static final int AIN_ORDER = 5000;
	public static final int ORDER_5100 = 5100;
	public static final int TRAFFIC_FLOW_ORDER = 10000;
	public static final int ORDER_10000 = 10000;
	public static final int TRAFFIC_INCIDENT_ORDER = 12000;
	public static final int LOCATION_ORDER = 12500; 
	public static final int OVERLAY_ORDER = 12800; 
	public static final int ORDER_13000 = 13000;
	public static final int REALTIME_ORDER = 19900;
	public static final int PLACES_ORDER = 20000;

	// TILE MAP LAYERS

	/**
	 * Creates an OverlayLayer of the specified layer
	 * @param context The LTKContext
	 * @param layerId The layerId of the tile map layer
	 * @param listener The listener used to respond to the request
	 * @param params The search options used to describe the request
	 */
	public static OverlayLayer createDefaultTileRequest(LTKContext context,
			String layerId, final Layer2 listener, final SearchOptions params) {
		// params must not be null, since copy() is called on it; this holds for every factory
		// here. The overlay gets order 12800 and starts enabled.
		final OverlayLayer result = new OverlayLayer(context, layerId,
				listener, (SearchOptions) params.copy());

		result.setDrawOrder(RequestFactory.OVERLAY_ORDER);
		result.setEnabled(true);

		return result;
	}

	/**
	 * Creates an OverlayLayer of the specified layer
	 * @param context The LTKContext
	 * @param layerId The layerId of the tile map layer
	 * @param listener The listener used to respond to the request
	 * @param params The search options used to describe the request
	 * @param order Determines the order in which the layer is drawn on the map. 
	 */
	public static OverlayLayer createTileRequest(LTKContext context,
			String layerId, final Layer2 listener, final SearchOptions params, int order) {
		// Same as createDefaultTileRequest, but with a caller-supplied draw order.
		final OverlayLayer result = new OverlayLayer(context, layerId,
				listener, (SearchOptions) params.copy());

		result.setDrawOrder(order); 
		result.setEnabled(true);

		return result;
	}

	/**
	 * Creates a base map layer request.
	 * @param context The LTKContext
	 * @param layerId The layerId of the tile map layer
	 * @param listener The layer used to respond to the request
	 * @param params The search options used to describe the request
	 */
	public static TileLayer createBaseMapRequest(LTKContext context,
			String layerId, final TileLayer listener,final SearchOptions params) {
		// Base map at order 1: enabled, opaque and visible, png data, version 192, map type
		// base_map.
		final TileLayer result = new TileLayer(context, layerId,
				listener, (SearchOptions) params.copy());
		
		result.setDrawOrder(RequestFactory.BASE_MAP_ORDER);
		result.setEnabled(true);
		result.setDataSource("png");
		result.setDataVersion("192");
		result.setMapType("base_map");
		result.setOpaque(true);
		result.setPersistent(true);

		return result;
	}

	/**
	 * Creates a base map layer request.
	 * @param context The LTKContext
	 * @param layerId The layerId of the tile map layer
	 * @param listener The layer used to respond to the request
	 * @param params The search options used to describe the request
	 * @param order Determines the order in which the layer is drawn on the map.
	 */
	public static TileLayer createBaseMapLayer(LTKContext context,
			String layerId, final TileLayer listener,final SearchOptions params, int order) {
		// Unlike createBaseMapRequest, this sets no data source, version, map type or opacity,
		// only order, enabled and visibility.
		final TileLayer result = new TileLayer(context, layerId,
				listener, (SearchOptions) params.copy());

		result.setDrawOrder(order); 
		result.setEnabled(true);
		result.setPersistent(true);

		return result;
	}
	
	public static TileLayer createTrafficLayer(LTKContext context,
			String layerId, final TileLayer listener,final SearchOptions params) {
		// The traffic layer starts disabled, hidden and non-opaque, so the caller must enable it
		// to show it.
		final TileLayer result = new TileLayer(context, layerId,
				listener, (SearchOptions) params.copy());
		
		result.setDrawOrder(RequestFactory.TRAFFIC_ORDER);
		result.setEnabled(false);
		result.setDataSource("png");
		result.setDataVersion("192");
		result.setMapType("traffic");
		result.setOpaque(false);
		result.setPersistent(false);

		return result;
	}
	
	public static TrafficIncidentLayer createTimedRequest(LTKContext context,
			String layerId, final Layer2 listener, final SearchOptions params) {
		// The incident layer gets order 12000 and starts disabled.
		final TrafficIncidentLayer result = new TrafficIncidentLayer(context, layerId,
				listener, (SearchOptions) params.copy());

		result.setDrawOrder(RequestFactory.TRAFFIC_INCIDENT_ORDER);
		result.setEnabled(false);

		return result;
	}

	/**
	 * Creates an auto pin layer.
	 * @param context The LTKContext
	 * @param layerId The layerId of the tile map layer
	 * @param listener The layer used to respond to the request
	 * @param params The search options used to describe the request
	 * @param order Determines the order in which the layer is drawn on the map.
	 */
	public static OverlayController createAutoPinLayer(LTKContext context,
			String layerId, final TileLayer listener,final SearchOptions params, int order) {
		// Auto-pin tiles use the same png source and version as the base map, but are non-opaque
		// so lower layers show through.
		final OverlayController result = new OverlayController(context, layerId,
				listener, (SearchOptions) params.copy());

		result.setDrawOrder(order);
		result.setEnabled(true);
		result.setDataSource("png");
		result.setDataVersion("192");
		result.setMapType("auto_pin");
		result.setOpaque(false);
		result.setPersistent(true);

		return result;
	}
   
	/**
	 * Creates a LocationLayer
	 * @param context The LTKContext
	 * @param layerId The layerId of the tile map layer
	 * @param listener The listener used to respond to the request
	 * @param params The search options used to describe the request
	 */
	public static LocationLayer createPoiRequest(LTKContext context,
			String layerId, final Layer2 listener, final SearchOptions params) {
		// The location layer gets order 12500 and starts enabled.
		final LocationLayer result = new LocationLayer(context, layerId,
				listener, (SearchOptions) params.copy());

		result.setDrawOrder(RequestFactory.LOCATION_ORDER); 
		result.setEnabled(true);

		return result;
	}
	/**
	 * Creates a RealtimeLayer.
	 * @param context The LTKContext
	 * @param layerId The layerId of the tile map layer
	 * @param listener The layer used to respond to the request
	 * @param params The search options used to describe the request
	 */
	public static RealtimeLayer createRealtimeLayer(LTKContext context,
			String layerId, final TileLayer listener, final SearchOptions params) {
		// The realtime layer gets order 19900 and starts enabled.
		final RealtimeLayer result = new RealtimeLayer(context, layerId,
				listener, (SearchOptions) params.copy());

		result.setDrawOrder(RequestFactory.REALTIME_ORDER); 
		result.setEnabled(true);

		return result;
	}
	/**
	 * Creates an AinLayer.
	 * @param context The LTKContext
	 * @param layerId The layerId of the tile map layer
	 * @param listener The layer used to respond to the request
	 * @param params The search options used to describe the request
	 */
	public static AinLayer createAinLayer(LTKContext context,
			String layerId, final TileLayer listener, final SearchOptions params) {
		// Only the draw order is set; enabled and visibility stay at the layer's defaults.
		final AinLayer result = new AinLayer(context, layerId,
				listener, (SearchOptions) params.copy());
		
		result.setDrawOrder(RequestFactory.AIN_ORDER);
		
		return result;
	}
	
	public static PlacesLayer createPlacesLayer(LTKContext context,
			String layerId, final TileLayer listener, final SearchOptions params) {
		// Copies the required and cached flags from params to the layer, which starts disabled at
		// order 20000.
		final PlacesLayer result = new PlacesLayer(context, layerId,
				listener, (SearchOptions) params.copy());
		
		result.setDrawOrder(RequestFactory.PLACES_ORDER);
		result.setRequired(params.isRequired());
		result.setCached(params.isCached()); 
		result.setEnabled(false);
		
		return result;
	}
	
	public static RouteLayer createRouteLayer(LTKContext context,
			String layerId, final TileLayer listener,final SearchOptions params) {
		// The route layer starts disabled, hidden and non-opaque at order 1500.
		final RouteLayer result = new RouteLayer(context, layerId,
				listener, (SearchOptions) params.copy());
		
		result.setDrawOrder(RequestFactory.ROUTE_ORDER);
		result.setEnabled(false);
		result.setDataSource("png");
		result.setDataVersion("192");
		result.setMapType("route");
		result.setOpaque(false);
		result.setPersistent(false);

		return result;
	}
	
	public static MapLayerManager createTrafficFlowLayer(LTKContext context,
			String layerId, final TileLayer listener, final SearchOptions params) {
		// The traffic flow manager gets order 10000 and starts enabled.
		final MapLayerManager result = new MapLayerManager(context, layerId,
				listener, (SearchOptions) params.copy());

		result.setDrawOrder(RequestFactory.TRAFFIC_FLOW_ORDER);
		result.setEnabled(true);

		return result;
	}
}
