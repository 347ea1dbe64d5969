/*
 * Answers guidance queries about the points (RoutePoint events) and traffic regions stored on each
 * maneuver of the route data, and casts every maneuver it reads regions from to TrafficManeuver.
 * Most lookups scan maneuvers in index order and return the first item whose trip position lies
 * beyond a given distance. Segment queries pass regions through NavigationHelper.filterRegions and
 * pick whichever of the nearest region and the nearest point comes first. The results are wrapped
 * as RawTrafficEvent, stamped with the vehicle's current trip distance. accumulateTrafficLengths
 * writes running traffic lengths onto regions and sets the flag read by hasTraffic, and destroy
 * drops the guidance session.
 */
package com.jalnetec.nb.navigation.internal;

import java.util.Vector;

import com.jalnetec.nb.data.RawTrafficEvent;
import com.jalnetec.nb.data.RouteItem;
import com.jalnetec.nb.data.RoutePoint;
import com.jalnetec.nb.internal.data.TrafficDataParser;
import com.jalnetec.nb.internal.data.TrafficRegion;

import ltk.sdk.Config3;
import ltk.sdk.Logger;
import ltk.sdk.Maneuver;
import ltk.sdk.RawTrafficData;
import ltk.sdk.RouteData;

/**
 * Traffic events and traffic regions along the route of a guidance session.
 */
public class LaneInformation2 implements RawTrafficData {

	/**
	 * Guidance session that supplies the current trip distance and maneuver index and is handed to
	 * NavigationHelper.filterRegions; destroy sets it to null.
	 */
	private GuidanceData route;

	/**
	 * Taken from the session once at construction and never cleared, so route-data lookups still
	 * work after destroy.
	 */
	private RouteData routeData;

	private TrafficDataParser listener;

	/**
	 * Written only by accumulateTrafficLengths; true once any region it walks is neither condition
	 * "G" nor of a type other than 1.
	 */
	private boolean trafficFound = false;
	
	private RawTrafficEvent currentSegment;
	
	private RawTrafficEvent[] routeSegments;

	public LaneInformation2(GuidanceData route) {
		this.route = route;
		this.routeData = route.getRouteData();
		this.currentSegment = null;
	}
	
	@Override
	public int getEventCount(int maneuverIndex) {
		// Gives zero both when the maneuver lookup yields null and when the maneuver has no event
		// list.
		Maneuver man = routeData.getManeuver(maneuverIndex);

		if ((man != null) && (man.getEvents() != null))
			return man.getEvents().size();

		return 0;
	}
	
	@Override
	public RoutePoint getEvent(int maneuverIndex, int eventIndex) {
		Maneuver man = routeData.getManeuver(maneuverIndex);

		if ((man != null) && (man.getEvents() != null))
			return (RoutePoint) man.getEvents().elementAt(eventIndex);

		return null;
	}

	@Override
	public int getTrafficRegionCount(int maneuverIndex) {
		Maneuver man = routeData
				.getManeuver(maneuverIndex);

		if (man != null) {
			// The maneuver must be a TrafficManeuver; any other Maneuver makes this cast throw
			// ClassCastException.
			return ((TrafficManeuver) man).getRegionCount();
		}

		return 0;
	}
	
	@Override
	public RouteItem getTrafficRegion(int maneuverIndex, int regionIndex) {
		Maneuver man = routeData
				.getManeuver(maneuverIndex);

		if (man != null) {
			return ((TrafficManeuver) man).getRegion(regionIndex);
		}

		return null;
	}
	
	/**
	 * Get first raw traffic event found from <code>startManeuver</code> to <code>endManeuver</code>
	 * @param startManeuver Start maneuver (1st at zero)
	 * @param endManeuver End maneuver (1st at zero)
	 * @return RawTrafficEvent first traffic event found
	 */
	@Override
	public RawTrafficEvent getFirstSegmentInRange(int startManeuver, int endManeuver) {
		// The end maneuver is inclusive: a range of 2 to 4 tries maneuvers 2, 3 and 4 and returns
		// the first non-null segment.
		for (int index = startManeuver; index <= endManeuver; ++index) {
			RawTrafficEvent seg = getFirstSegment(index);
			if (seg != null) {
				return seg;
			}
		}
				
		return null;
	}
	
	@Override
	public RawTrafficEvent getFirstSegment(int maneuverNumber) {
		// A start of 0.0 keeps every region with traffic in the maneuver whose start or end is
		// above zero, not only those ahead of the vehicle.
		Vector trafficRegions = getRegionsAhead(maneuverNumber, 0.0);

		Vector filteredRegions = NavigationHelper.filterRegions(route, trafficRegions);
		TrafficRegion region = null;
		if (filteredRegions != null && filteredRegions.size() > 0) {
			// filterRegions yields RawTrafficEvent wrappers; only the first one's TrafficRegion is
			// used.
			region = (TrafficRegion) ((RawTrafficEvent) filteredRegions.elementAt(0)).getRouteItem();
		}

		RoutePoint event = (getEventCount(maneuverNumber) > 0) ? getEvent(maneuverNumber, 0) : null;
		
		RawTrafficEvent seg = null;		
		if (region != null && event != null) {
			// Whichever lies first along the trip wins: a region starting at 1200 beats an event
			// at 1500, and equal positions go to the event.
			if (region.getStartFromTrip() < event.getTripPosition()) {
		        seg = new RawTrafficEvent(region, routeData.getManeuver(maneuverNumber).getInfo().getName());
			} else {
				seg = new RawTrafficEvent(event);				
			}
		} else if (region != null) {
			seg = new RawTrafficEvent(region, routeData.getManeuver(maneuverNumber).getInfo().getName());
		} else if (event != null) {
			seg = new RawTrafficEvent(event);	
		}
		
		if (seg != null) {
			seg.setCurrentDistance(route.getPosition().getTripDistance());
		}
		
		return seg;		
	}

	@Override
	public RawTrafficEvent getSegmentInRange(int startManeuver, int endManeuver) {
		// Same inclusive scan as getFirstSegmentInRange, but each maneuver only counts regions and
		// points that lie ahead of the vehicle's current trip distance.
		for (int index = startManeuver; index <= endManeuver; ++index) {
			RawTrafficEvent seg = getTrafficSegment(index);
			if (seg != null) {
				return seg;
			}
		}
				
		return null;
	}
	
	private RawTrafficEvent getTrafficSegment(int maneuverNumber) {
		RawTrafficEvent seg = null;
		if (route != null) {
			double startFromTrip = route.getPosition().getTripDistance();
	
			// A negative trip distance is clamped to zero so the region and point tests compare
			// against the route start.
			if (startFromTrip < 0.0) {
				startFromTrip = 0.0;
			}

			Vector trafficRegions = getRegionsAhead(maneuverNumber, startFromTrip);

			Vector filteredRegions = NavigationHelper.filterRegions(route, trafficRegions);
			TrafficRegion region = null;
			if (filteredRegions != null && filteredRegions.size() > 0) {
				region = (TrafficRegion) ((RawTrafficEvent) filteredRegions.elementAt(0)).getRouteItem();
			}
	
			// Unlike getFirstSegment, which takes the maneuver's first event, this takes the first
			// event past the vehicle.
			RoutePoint event = findPointAhead(maneuverNumber);
			
			if (region != null && event != null) {
				if (region.getStartFromTrip() < event.getTripPosition()) {
			        seg = new RawTrafficEvent(region, routeData.getManeuver(maneuverNumber).getInfo().getName());
				} else {
					seg = new RawTrafficEvent(event);				
				}
			} else if (region != null) {
				seg = new RawTrafficEvent(region, routeData.getManeuver(maneuverNumber).getInfo().getName());
			} else if (event != null) {
				seg = new RawTrafficEvent(event);	
			}
			
			if (seg != null) {
				seg.setCurrentDistance(route.getPosition().getTripDistance());
			}
		}
		return seg;
	}
	
	
	private RoutePoint findPointAhead(int maneuverNumber) {
		if (route == null) {
			return null;
		}
		
		double startFromTrip = route.getPosition().getTripDistance();

		if (startFromTrip < 0.0) {
			startFromTrip = 0.0;
		}
		
		Vector events = route.getRouteData().getManeuver(maneuverNumber).getEvents();

		if (events != null) {
			int eventSize = events.size();
		
			for (int i = 0; i < eventSize; ++i) {
				RoutePoint event = (RoutePoint) events.elementAt(i);

				// Events are tested in stored order and the first strictly beyond the position is
				// returned, so equal positions are skipped.
				if (event.getTripPosition() > startFromTrip) {
					return event;
				}
			}
		}		
		return null;
	}

	public void setCurrentSegment(RawTrafficEvent seg) {
		currentSegment = seg;
	}
	
	@Override
	public RawTrafficEvent getCurrentSegment() {
		return currentSegment;
	}

	@Override
	public RawTrafficEvent[] getRouteSegments() {
		return routeSegments;
	}
	
	public void setRouteSegments(RawTrafficEvent[] routeSegs) {
		routeSegments = routeSegs;
	}

	public boolean hasTraffic() {
		return trafficFound;
	}

	public void setListener(TrafficDataParser listener)
	{
		this.listener = listener;
	}

	public TrafficDataParser getListener()
	{
		return this.listener;
	}

	/**
	 * Afterwards getTrafficSegment and findPointAhead return null, while routeData remains usable.
	 */
	public void destroy() {
		listener = null;
		route = null;
	}

	public Vector getRegionsAhead(int maneuverNum, double startFrom) {
		Vector regionsAhead = new Vector();
		
		TrafficManeuver man = (TrafficManeuver) routeData.getManeuver(maneuverNum);

		if (man != null) {
			int regionCount = man.getRegionCount();
	
			for (int counter = 0; counter < regionCount; ++counter) {
				TrafficRegion region = man.getRegion(counter);
				double regionStartFromTrip = region.getStartFromTrip();
	
				// A region counts when it starts beyond startFrom or its end (start plus span)
				// reaches past it: start 900, span 200, startFrom 1000 gives 1100 > 1000, so an
				// overlapping region is kept, but only if it has traffic.
				if ((regionStartFromTrip > startFrom
						|| (regionStartFromTrip + region.getSpan() > startFrom))
						&& (region.hasTraffic())) {
					regionsAhead.addElement(region);
				}
			}
		}

		return regionsAhead;
	}

	/**
	 * A negative mindex starts at maneuver 0; traverseToEnd scans to the last maneuver, otherwise
	 * only the one maneuver; filterCollapsed skips events marked collapsed.
	 */
	public RoutePoint findEventAfter(int mindex, double distance, boolean traverseToEnd, boolean filterCollapsed) {
		int maneuverIndex = 0;

		if (mindex >= 0) {
			maneuverIndex = mindex;
		}

		int maneuverEnd = (traverseToEnd) ? routeData.getManeuverCount() : maneuverIndex + 1;

		double startAheadAt = (distance < 0.0) ? 0.0 : distance;

		for (int index = maneuverIndex; index < maneuverEnd; ++index) {
			Vector events = routeData.getManeuver(index).getEvents();

			if (events != null) {
				int eventSize = events.size();

				for (int i = 0; i < eventSize; ++i) {
					RoutePoint event = (RoutePoint) events.elementAt(i);

					if (event.getTripPosition() > startAheadAt) {
						if (!filterCollapsed || !event.collapsed) {
							return event;
						}
					}
				}
			}
		}

		return null;
	}

	@Override
	public RoutePoint getEventAfterPosition(int mindex, double distance) {
		// Converts an offset within maneuver mindex to a trip distance: a maneuver start of 5000
		// plus 300 searches the whole route from maneuver 0 for the first event beyond 5300,
		// keeping collapsed events.
		return findEventAfter(0, routeData.getManeuver(mindex).getStartDistance() + distance, true, false);
	}

	@Override
	public RoutePoint findFirstEventAfter(double distance) {
		int maneuverIndex = 0;
		int maneuverEnd = routeData.getManeuverCount();

		double startAheadAt = (distance < 0.0) ? 0.0 : distance;

		for (int index = maneuverIndex; index < maneuverEnd; ++index) {
			Vector events = routeData.getManeuver(index).getEvents();

			if (events != null) {
				int eventSize = events.size();

				for (int i = 0; i < eventSize; ++i) {
					RoutePoint event = (RoutePoint) events.elementAt(i);

					if (event.getTripPosition() > startAheadAt) {
						return event;
					}
				}
			}
		}

		return null;
	}

	@Override
	public RouteItem findFirstRegionAfter(double startFrom) {
		int maneuverCount = routeData.getManeuverCount();

		for (int index = 0; index < maneuverCount; ++index) {
			TrafficManeuver current = (TrafficManeuver) routeData
			.getManeuver(index);

			// Each maneuver's getRegionsFrom list is checked in turn and the first element of the
			// first non-empty list is returned.
			Vector regions = current.getRegionsFrom(startFrom);

			if ((regions != null) && (regions.size() > 0)) {
				return (TrafficRegion) regions.elementAt(0);
			}
		}

		return null;
	}

	@Override
	public Vector getEventsAfter(double startFrom) {
		Vector allEvents = new Vector();

		// Returns null rather than an empty Vector when no route data exists; the segment methods
		// below turn that null into an empty Vector.
		if (routeData == null) {
			return null;
		}

		int maneuverCount = routeData.getManeuverCount();

		for (int index = 0; index < maneuverCount; ++index) {
			Maneuver current = routeData.getManeuver(index);

			if (current != null) {
				// Skips maneuvers that end before startFrom: a start of 2000 with a distance of
				// 500 ends at 2500, so a startFrom of 3000 skips it.
				if (current.getStartDistance() + current.getDistance() < startFrom) {
					continue;
				}
				Vector events = current.getEvents();
				int eventSize = 0;

				if (events != null) {
					eventSize = events.size();
				}

				for (int i = 0; i < eventSize; ++i) {
					RoutePoint event = (RoutePoint) events.elementAt(i);

					if (event != null && event.getTripPosition() > startFrom) {
						// contains compares with equals, so an event already collected is not
						// added a second time.
						if (!allEvents.contains(event)) {
							allEvents.addElement(event);
						}
					}
				}
			}
		}

		return allEvents;
	}
	
	@Override
	public Vector getRegionsAfter(double startFrom) {
		Vector regionsAhead = new Vector();
		int maneuverCount = routeData.getManeuverCount();
		
		for (int counter = 0; counter < maneuverCount; counter++) {
			TrafficManeuver man = (TrafficManeuver) routeData.getManeuver(counter);
			int regionCount = man.getRegionCount();

			for (int regionIndex = 0; regionIndex < regionCount; ++regionIndex) {
				TrafficRegion region = man.getRegion(regionIndex);
				double regionStartFromTrip = region.getStartFromTrip();
	
				if ((regionStartFromTrip > startFrom
						|| (regionStartFromTrip + region.getSpan() > startFrom))
						&& (region.hasTraffic())) {
					regionsAhead.addElement(region);
				}
			}
		}

		return regionsAhead;
	}
	
	/**
	 * Returns the starting region followed by the regions after it in the same maneuver that have
	 * traffic and touch the previous one; a null start gives an empty Vector.
	 */
	public Vector getContinuousRegions(TrafficRegion startingRegion)  {
		Vector traffic = new Vector();

		if (startingRegion == null) {
			return traffic;
		}

		Logger.i("Continuous traffic regions: " + startingRegion);

		traffic.addElement(startingRegion);

		TrafficRegion previousRegion = startingRegion;

		TrafficManeuver currentMan = (TrafficManeuver) routeData
				.getManeuver(startingRegion.getManeuverNumber());

		if (Config3.debug) {
			Logger.i("Maneuver being checked for continous traffic regions: " + currentMan);
		}

		int trafficSize = currentMan.getRegionCount();
	

		// at least two regions are needed before anything can be merged
		if(trafficSize < 2)
		{
			Logger.i("Region size is less than 2, so ignoring the merging of regions");
			return traffic;
		}
		
		
		// move to the next region.
		int index = 0;
		
		// Finds the starting region by identity and leaves index just past it; if it is not found,
		// index ends at trafficSize and only the starting region is returned.
		for(index = 0;index < trafficSize;index++)
		{
			TrafficRegion region = currentMan
			.getRegion(index);
			if(region == startingRegion)
			{
				//move to the next traffic event
				index = index+1;
				break;
			}

			Logger.i("Out of range:"+region);
		}
		
		while (index < trafficSize) {

			TrafficRegion region = currentMan
					.getRegion(index);

			// Only regions with traffic flow.
			if (region == null || !region.hasTraffic()) {
				Logger.i("Breaking out, no real traffic in this:"+region);
				break;
			}

			// is this region continous with the previous region.
			if ((previousRegion == null)
					|| ((int) previousRegion.getEnd() < (int) region
							.getStart())) {
				Logger.i("Breaking out, not a continuous region:"+region);
				break;
			}

			Logger.i("Adding to continuous regions:"+region);
			
			previousRegion = region;

			traffic.addElement(region);

			index = index+1;
		}
		
		return traffic;
	}

	public void clearTrafficState()  {
		// Each maneuver's traffic is reset through TrafficManeuver.resetTraffic, so every non-null
		// maneuver must be of that type.
		int maneuverCount = routeData.getManeuverCount();

		for (int index = 0; index < maneuverCount; ++index) {
			Maneuver current = routeData.getManeuver(index);

			if (current != null) {
				
				((TrafficManeuver) current).resetTraffic();					
			}
		}		
	}

	public void accumulateTrafficLengths()  {
		int maneuverCount = routeData.getManeuverCount();
		// Maneuvers before the current one are not walked, and a negative index is clamped to
		// zero.
		int startLegNumber = route.getPosition().getManeuverIndex();
		double trafficLength = 0.0;
		
		if (startLegNumber < 0) {
			startLegNumber = 0;
		}
		
		int endVal = startLegNumber;
		
		double previousRegionStart = -1.0;
		String previousRegionCondition = "";
		
		trafficFound = false;

		// Walking from the route end back toward the vehicle means each region's stored length
		// sums itself and the contiguous same-condition regions after it.
		for (int index = maneuverCount - 1; index >= endVal; --index) {
			TrafficManeuver man = (TrafficManeuver) routeData.getManeuver(index);
			
			int regionCount = man.getRegionCount();
			
			for (int traffic = regionCount - 1; traffic >= 0; --traffic) {
				TrafficRegion region = man.getRegion(traffic);
				
				// stop when we get to free flow traffic
				if (region.getCondition().equalsIgnoreCase("G") || region.getType() != 1) {
					trafficLength = 0.0;
					previousRegionStart = -1.0;
					previousRegionCondition = "";						
				} else {
					// make sure this region is continuous - otherwise treat it as fresh traffic
					if(previousRegionStart == -1.0 || 
							previousRegionCondition.equals(region.getCondition()) == false || 
							((long)(region.getStart()+region.getLength())) < (long)previousRegionStart)
					{
						trafficLength = region.getLength();
					} else {
						trafficLength += region.getLength();
					}
					
					region.setTrafficLength(trafficLength);
					previousRegionStart = region.getStart();
					previousRegionCondition = region.getCondition();
					trafficFound = true;
				}
			}	
		}
	}

	@Override
	public RouteItem findRegionAfter(int maneuver, double startFrom)
	{
		int maneuverCount = routeData.getManeuverCount();

		for (int index = maneuver; index < maneuverCount; ++index) {
			TrafficManeuver current = (TrafficManeuver) routeData
			.getManeuver(index);

			// startFrom is an offset applied afresh to each maneuver's own start distance, not a
			// single trip distance.
			Vector regions = current.getRegionsFrom(routeData.getManeuver(index).getStartDistance() + startFrom);
		
			if ((regions != null) && (regions.size() > 0)) {
				return (TrafficRegion) regions.elementAt(0);
			}
		}

		return null;
	}

	public TrafficRegion findTrafficRegion(int startManeuver, double startFrom, int type, boolean includeAll) {
		return findTrafficRegion(startManeuver, startFrom, type, includeAll, false);
	}

	public TrafficRegion findTrafficRegion(int startManeuver, double startFrom, int type, boolean includeAll, boolean filtered) {
		// A negative maneuver index and a negative startFrom are both clamped to zero.
		int maneuverIndex = (startManeuver < 0) ? 0 : startManeuver;

		if (startFrom < 0.0) {
			startFrom = 0.0;
		}

		int maneuverCount = routeData.getManeuverCount();

		for (int index = maneuverIndex; index < maneuverCount; ++index) {
			Vector regions = ((TrafficManeuver) routeData.getManeuver(index)).getRegionsFrom(startFrom);
			Vector filteredRegions = NavigationHelper.filterRegions(route, regions, filtered);

			if (filteredRegions != null) {
				int regionSize = filteredRegions.size();

				for (int i = 0; i < regionSize; ++i) {
					TrafficRegion region = (TrafficRegion) ((RawTrafficEvent) filteredRegions.elementAt(i)).getRouteItem();

					// type 31 additionally requires the region to start ahead of startFrom
					if (type == 32 ? includeAll || !region.isAnnounced()
							: type == 31 && region.getStart() > startFrom && (includeAll || !region.isReported())) {
						return region;
					}
				}
			}
		}

		return null;
	}

	@Override
	public RawTrafficEvent[] getSegmentsAfter(double startFrom) {
		// Points arrive in the order getEventsAfter gives, by maneuver and then list order, and
		// regions arrive in the order filterRegions returns.
		Vector events = getEventsAfter(startFrom);
		if (null == events) {
			events = new Vector();
		}
		Vector regions = getRegionsAfter(startFrom);
		Vector filteredRegions = NavigationHelper.filterRegions(route, regions);
		return mergeSegments(events, filteredRegions);
	}

	@Override
	public RawTrafficEvent[] getSegmentsAfterFiltered(double startFrom) {
		Vector events = getEventsAfter(startFrom);
		if (null == events) {
			events = new Vector();
		}
		Vector regions = getRegionsAfter(startFrom);
		Vector filteredRegions = NavigationHelper.filterRegions(route, regions, true);
		return mergeSegments(events, filteredRegions);
	}
	
	/**
	 * Merges points and regions by trip position, putting a point first when it ties with a
	 * region; the result has exactly as many entries as both inputs together.
	 */
	private RawTrafficEvent[] mergeSegments(Vector pointsList, Vector regionsList) {

		int pl = 0, rl = 0, i = 0;
		
		// create our own copies
		int eventSize = pointsList.size();
		RoutePoint[] points = new RoutePoint[eventSize]; 
		// copyInto needs regionsList to hold RawTrafficEvent elements, or it throws
		// ArrayStoreException.
		pointsList.copyInto(points);
				
		int regionSize = regionsList.size();
		RawTrafficEvent[] regions = new RawTrafficEvent[regionSize];
		regionsList.copyInto(regions);

		RawTrafficEvent[] segments = new RawTrafficEvent[eventSize + regionSize];
		
		while (pl < eventSize && rl < regionSize) {
			if (points[pl].getTripPosition() <= regions[rl].getStartFromTrip()) {
				segments[i] = new RawTrafficEvent(points[pl]);
				segments[i].setCurrentDistance(route.getPosition().getTripDistance());
				i++;
				pl++;
			} else {
				// Region entries are already RawTrafficEvent objects and are placed as given,
				// without a new current-distance stamp.
				segments[i] = regions[rl];
				i++;
				rl++;
			}
		}

		// Once one input runs out, the rest of the other is appended in its existing order.
		if (pl < eventSize) {
			while (pl < eventSize) {
				segments[i] = new RawTrafficEvent(points[pl]);
				segments[i].setCurrentDistance(route.getPosition().getTripDistance());
				pl++;
				i++;
			}
		} else {
			while (rl < regionSize) {
				segments[i] = regions[rl];
				rl++;
				i++;
			}			
		}
		
		return segments;
	}
	
}
