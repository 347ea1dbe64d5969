package com.jalnetec.nb.data;

/**
 * The object that contains information about a certain traveling force present at the node. The force is
 * described by the subclasses of EventContainer class. The route between the current location and the node
 * can be also accessed through this object if the traveling force uses routes.
 */
public class TargetedNode extends SearchResult2{


	protected RoutePoint	target;

	public TargetedNode(RoutePoint point,double range)
	{
		super(point,range);

		// setTarget passes the point to setRoute again after super() has already received it.
		setTarget(point);
	}
	/**
	 * set the geospatial dimension of the node
	 *
	 * @param point
	 */
	public void setTarget(RoutePoint point)
	{
		this.target = point;

		// The point serves as both target and route, so both are updated in one place.
		this.setRoute(point);
	}


	/**
	 * get the route that describes the traveling force to arrive at this node.
	 *
	 * @return the traveling force
	 */
	@Override
	public EventContainer getRoute()
	{
		// Only delegates; whatever the superclass holds is returned.
		return super.getRoute();
	}

	/**
	 * The destination of this route object, for example, some point of interest.
	 *
	 * @return the geospatial dimension of the node
	 */
	public RoutePoint getTarget()
	{
		return this.target;
	}

}
