package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * UseNavigator is a wrapper of the use-navigator element.
 * 
 *
 */
public class UseNavigator {
	private static final int MSG_TYPE = 106;
	private static final int MSG_FLAGS = 0;
	
	private Place2 place;
	private RouteStyle routeStyle;
	
	/**
	 * Extract information in a use-navigator element
	 * to create an object
	 * @param element - use-navigator element
	 * @return use-navigator object with attributes fetched from given element,
	 * null if element is null
	 */
	public static UseNavigator parse(XmlNode element)
	{
		// A null element yields null rather than an empty object.
		if (element == null)
		{
			return null;
		}
		
		UseNavigator useNavigator = new UseNavigator();
		// Both children are always parsed. Handling of a missing child is left to
		// Place2.fromElement and RouteStyle.parse.
		useNavigator.setPlace(Place2.fromElement(ElementUtil.getChild(
				element, "place")));
		useNavigator.setRouteStyle(RouteStyle.parse(ElementUtil.getChild(
				element, "route-style")));
		return useNavigator;
	}
	
	/**
	 * Get associated place object.
	 * @return place object
	 */
	public Place2 getPlace() {
		return place;
	}
	
	/**
	 * Set place object for this use navigator object
	 * @param place - place object
	 */
	public void setPlace(Place2 place) {
		this.place = place;
	}
	
	/**
	 * Set route style object for this use navigator object
	 * @param routeStyle - route style object
	 */
	public void setRouteStyle(RouteStyle routeStyle) {
		this.routeStyle = routeStyle;
	}
	
	/**
	 * Get associated route style object.
	 * @return route style object
	 */
	public RouteStyle getRouteStyle() {
		return routeStyle;
	}
	
	/**
     * Wrap all information of this object into an element.
     *  
     * @return use-navigator element holding this object's data.
     */
	public XmlNode toPacket(){
		XmlNode element = new XmlNode(
				"use-navigator");
		// Null members are omitted. The place comes before the route style in both the packet and
		// the XML form.
		if (this.place != null)
		{
			element.addChild(this.place.toElement());
		}
		if (this.routeStyle != null)
	    {
	    	element.addChild(this.routeStyle.toPacket());
	    }
		return element;
	}
	
	/**
	 * Get data associated with this object, and 
	 * convert those data to appropriate XML string  
	 * 
	 * @return String represents data associated with 
	 * this object 
	 */
	public String toXml(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("<").append(
				"use-navigator").append(" attribute=\"").append("false").append("\">"); //$NON-NLS-1$ //$NON-NLS-2$
		if (this.place != null)
		{
			// Place2 is written with toXmlString, while the other members use toXml.
			buffer.append(this.place.toXmlString());
		}
		if (this.routeStyle != null)
		{
			buffer.append(this.routeStyle.toXml());
		}
		buffer.append("</").append("use-navigator").append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		return buffer.toString();
	}
}
