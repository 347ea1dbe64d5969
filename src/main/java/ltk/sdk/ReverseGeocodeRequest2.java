/*
 * Builds a reverse-geocode query from options and passes the network request's lifecycle on to a
 * listener. Each listener call carries the associated GeocodeRequest2. addQueryParams fills the
 * outgoing query, and the callbacks then report results. The sent, response, failure and finish
 * callbacks each end by resetting that request, while progress only forwards the level.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.internal.data.GeoPoint;
import com.jalnetec.nb.internal.data.LocationData;

public class ReverseGeocodeRequest2 extends AbstractRequest {
	/**
	 * Set only in onResponse, and only when the reply holds a location element.
	 */
	private NavLocation location;
	
	private ReverseGeocodeListener listener;
	private ReverseGeocodeOptions options;
	/**
	 * Passed back in every listener call to identify the request, and reset once an outcome is
	 * reached.
	 */
	private GeocodeRequest2 request;
	
	ReverseGeocodeRequest2(ReverseGeocodeOptions options, GeocodeRequest2 request, ReverseGeocodeListener listener) {
		this.listener = listener;
		this.options = options;
		this.request = request;
	}

	/** 
	 * Gets the location returned from a successful reverse-geocode.
	 * 
	 * @return The location for this reverse-geocode.
	 **/
	public NavLocation getLocation() {
		return location;
	}

	/*
	 * Our specific implementation for reverse-geocode.
	 */
	@Override
	public void addQueryParams(com.jalnetec.xml.XmlNode query) {
		// Language is optional and left out when null, while scale is always written.
		String language = options.getLanguage();
		if (language != null){
			ElementUtil.setString(query, "language", language);
		}

		ElementUtil.setInt(query, "scale", options.getScale());

		// The coordinates are nested in a position element marked with variant point.
		com.jalnetec.xml.XmlNode position = new com.jalnetec.xml.XmlNode("position");
		ElementUtil.setString(position, "variant", "point");
		position.addChild(new GeoPoint(options.getLatitude(), options
				.getLongitude()).toElement());
		query.addChild(position);
		
		// An empty flag element, present only when the options ask to avoid local roads.
		if(options.isAvoidLocalRoad()) {
			// the constructor attaches the element to the query
			new com.jalnetec.xml.XmlNode("avoid-local-road", query);
		}

		// Always added as an empty element asking for the compact address form.
		com.jalnetec.xml.XmlNode wantCompactAddress = new com.jalnetec.xml.XmlNode("want-compact-address");
		query.addChild(wantCompactAddress);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSent(NetworkRequest req) {
		super.onSent(req);
		
		listener.onRequestCancelled(request);

		request.reset();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onProgress(NetworkRequest req, int level) {
		super.onProgress(req, level);
		
		listener.onRequestProgress(level, request);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResponse(NetworkRequest req, com.jalnetec.xml.XmlNode results) {
		
		
		// A reply without a location child counts as a failure with code 2009, which goes through
		// the base onFailed and then to the listener.
		com.jalnetec.xml.XmlNode location = ElementUtil.getChild(results, "location");
		
		if (location != null) {
			LocationData ld = new LocationData(location);
			
			if (ld != null) {
				this.location = ld.toLocation();
			}
			
			// On success the listener receives the information first and the completion after it.
			listener.onReverseGeocode(new ReverseGeocodeInformation(this.location), request);
			listener.onRequestComplete(request);
		} else {
			NBException ex = new NBException(2009);
			
			super.onFailed(req, ex);
			
			listener.onRequestError(ex, request);
		}
		
		// Runs on both branches, so the request is reset whether or not a location was found.
		request.reset();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFailed(NetworkRequest req, NBException ex) {
		super.onFailed(req, ex);
		
		listener.onRequestError(ex, request);
		
		request.reset();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFinished(NetworkRequest req) {
		super.onFinished(req);
		
		listener.onRequestTimedOut(request);
		
		request.reset();
	}
	
	@Override
	protected String getType() {
		return "reverse-geocode";
	}
	
}
