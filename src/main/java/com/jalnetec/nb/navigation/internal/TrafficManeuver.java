/*
 * Models one route maneuver as a traffic flow. The public constructor builds it from an XML
 * maneuver node, keeping road info, lane info, guidance points, cross streets and a list of
 * traffic regions sorted by position. Traffic timing is kept current along two paths.
 * updateFromTraffic copies live flow, speed and type from a traffic segment into each region and
 * sums trip times over all regions. advanceTo sums them only over regions not yet passed at a
 * given trip distance. Both derive a total delay and a capped delay percent from those sums, and
 * both forward the call to the merged maneuver that setMergedManeuver builds from other flows.
 * Distances are measured from the start of the trip, so startDistance plus distance is where the
 * maneuver ends.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.CrossStreet;
import com.jalnetec.nb.data.PointData;

import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.Log2;
import ltk.sdk.Logger;
import ltk.sdk.LaneInfo;
import ltk.sdk.PalInstance;
import ltk.sdk.CustomDataHolder;
import ltk.sdk.DataProvider;
import ltk.sdk.Config3;
import ltk.sdk.Lane;
import ltk.sdk.DebugUtil;
import ltk.sdk.TrafficFlow;
import ltk.sdk.GuidancePoint;
import ltk.sdk.TileProjection;

public class TrafficManeuver implements TrafficFlow{
	/**
	 * Trip distance at which this maneuver begins; containsDistance and getEndDistance measure
	 * against it.
	 */
	private double startDistance;
	private PointData point;
	private com.jalnetec.nb.data.Polyline polyLine;
	/**
	 * Length of the maneuver, in the same units as startDistance; getTime divides it by speed to
	 * give a fallback trip time.
	 */
	private double distance;
	private double speed;
	private double currentHeading;
	private int maneuverId;
	private LaneInfo laneInfo;
	private double maxInstructionDistance;
	private String command;
	
	/**
	 * Combined flow built by setMergedManeuver; when set, getEffectiveFlow returns it, and
	 * updateFromTraffic and advanceTo are forwarded to it.
	 */
	private TrafficManeuver mergedManeuver;
	private Vector crossStreets;
	/**
	 * Kept sorted by region position by addTrafficRegion, so advanceTo can skip passed regions by
	 * starting from firstActiveIndex.
	 */
	private Vector trafficRegions;
	private com.jalnetec.nb.internal.data.TurnMap turnMap;
	/**
	 * Created lazily by addAlert and kept sorted by trip position; stays null until the first
	 * alert unless a merge sets it.
	 */
	private Vector alerts;
	private com.jalnetec.nb.data.RoadInfo currentRoadInfo;
	private com.jalnetec.nb.data.RoadInfo turnRoadInfo;
	private com.jalnetec.nb.data.RoadInfo intersectionRoadInfo;
	private Vector guidancePoints = new Vector();
	
	/**
	 * Recomputed by updateFromTraffic and advanceTo; while a value is exactly zero, its getter
	 * falls back to distance / speed.
	 */
	private double actualTripTime;
	private double freeFlowTripTime;
	private double totalDelay;
	private double delayPercent;
	private boolean stackAdvise;
	/**
	 * Boxed so that null can mean the node carried no max-turn-distance-for-street-count child.
	 */
	private Float maxTurnDistanceForStreetCount;
	/**
	 * Starts true and is overwritten only by a current or turn road info that has details;
	 * whichever such child comes later in the node wins.
	 */
	private boolean roadInfoValid = true;
	private String countryCode;
	private RealisticSign realisticSign = null;
	
	private int firstActiveIndex = 0; //The first region with traffic that has not yet been passed; cache for advanceTo()
	/**
	 * One-slot output arrays that isAtEndPoint passes to getSegment to receive the last segment's
	 * latitude and longitude.
	 */
	private static final double segmentLatBuffer[] = new double[1];//these should be local to a method or used in a "synchronized" block
	private static final double segmentLonBuffer[] = new double[1];//these should be local to a method or used in a "synchronized" block

	/**
	 * Construct a maneuver from a traffic-maneuver node of the trip info response.
	 * 
	 * @param node - The maneuver node.
	 * @param start - The starting location of the maneuver.
	 * @param maneuverId - The ID of the maneuver.
	 * @param pal - Passed on to parse the lane info.
	 * @param dp - Passed on to parse the lane info.
	 */
	public TrafficManeuver(XmlNode node, double start, int maneuverId, PalInstance pal, DataProvider dp){
		this.maneuverId = maneuverId;
		startDistance = start;
		// A missing polyline child yields an empty Polyline, so isAtEndPoint and getLastPoint see
		// zero segments rather than a null polyline.
		polyLine = node.has("polyline") ? new com.jalnetec.nb.data.Polyline(node.getChild("polyline")) :  new com.jalnetec.nb.data.Polyline();
		speed = ElementUtil.getDouble(node, "speed");
		currentHeading = ElementUtil.getDouble(node, "current-heading");
		maxInstructionDistance = ElementUtil.getDouble(node, "max-instruction-distance");
		command = ElementUtil.getString(node, "command");
		// The point child is optional; without it the maneuver point is a default PointData.
		XmlNode pointNode = ElementUtil.getChild(node, "point");
		if(pointNode != null){
			point = new PointData(pointNode);
		}else{
			point = new PointData();
		}		
		
		distance = ElementUtil.getDouble(node, "distance");

		trafficRegions = new Vector();
		crossStreets = new Vector();
		// Children are matched by name, ignoring case, and unknown names are skipped. A repeated
		// single-valued child, such as a road info or lane info, overwrites the earlier one, while
		// cross streets, traffic regions and guidance points accumulate in node order.
		for (Enumeration cna = node.children(); cna.hasMoreElements();){
			XmlNode child = (XmlNode) cna.nextElement();
			String cnaName = child.getName();
			if(cnaName.equalsIgnoreCase("current-roadinfo")){
				currentRoadInfo = new com.jalnetec.nb.data.RoadInfo(child);
				if(currentRoadInfo.getDetails() != null){
					roadInfoValid = currentRoadInfo.isValid();
					countryCode = currentRoadInfo.getCountryCode();
				}				
			}
			else if(cnaName.equalsIgnoreCase("turn-roadinfo")){
				turnRoadInfo = new com.jalnetec.nb.data.RoadInfo(child);
				if(turnRoadInfo.getDetails() != null){
					roadInfoValid = turnRoadInfo.isValid();
					countryCode = turnRoadInfo.getCountryCode();
				}
			}
			else if(cnaName.equalsIgnoreCase("intersection-roadinfo")){
				intersectionRoadInfo = new com.jalnetec.nb.data.RoadInfo(child);
			}
			else if(cnaName.equalsIgnoreCase("stack-advise")){
				stackAdvise = true;
			}
			else if(cnaName.equalsIgnoreCase("turn-map")){
				turnMap = new com.jalnetec.nb.internal.data.TurnMap(child);
			}
			else if(cnaName.equalsIgnoreCase("cross-street")){
				CrossStreet cs = new CrossStreet(child);
				crossStreets.addElement(cs);
			}
			else if(cnaName.equalsIgnoreCase("traffic-region")){
				// Each region is built with the maneuver's start distance and id, then inserted in
				// position order rather than appended.
				com.jalnetec.nb.internal.data.TrafficRegion region = new com.jalnetec.nb.internal.data.TrafficRegion(child, start, maneuverId);
				addTrafficRegion(region);
			}
			else if(cnaName.equalsIgnoreCase("realistic-sign")){
				realisticSign = new RealisticSign(child);
			}	
			else if(cnaName.equalsIgnoreCase("lane-info")){
				laneInfo = new LaneInfo(child, pal, dp);
			}
			else if(cnaName.equalsIgnoreCase("guidance-point")){
				GuidancePoint guidancePoint = new GuidancePoint(child); 
				guidancePoints.addElement(guidancePoint);
			}
			else if(cnaName.equalsIgnoreCase("max-turn-distance-for-street-count")){
				// Only the max-turn-distance value inside this child is read, then boxed as a
				// Float.
				maxTurnDistanceForStreetCount = new Float(ElementUtil.getDouble(child, "max-turn-distance"));
			}
			
		}
		if (currentRoadInfo!=null && Config3.navLogEnabled)			
			DebugUtil.logRoadInfo(maneuverId, (byte)0, currentRoadInfo.getPrimaryName(), currentRoadInfo.getSecondaryName(), currentRoadInfo.getExitNumber(), currentRoadInfo.getRoadType());
		if (turnRoadInfo!=null && Config3.navLogEnabled) {
			DebugUtil.logRoadInfo(maneuverId, (byte)1, turnRoadInfo.getPrimaryName(), turnRoadInfo.getSecondaryName(), turnRoadInfo.getExitNumber(), turnRoadInfo.getRoadType());
		}
		// After parsing, turnRoadInfo is never null; currentRoadInfo and intersectionRoadInfo may
		// still be null.
		if(turnRoadInfo == null){
			turnRoadInfo = new com.jalnetec.nb.data.RoadInfo(null);
		}
		
		// The lane, guidance point and sign logging below runs only when navigation logging is on,
		// and it does not change the parsed state.
		if (laneInfo != null && Config3.navLogEnabled)
		{
			DebugUtil.logLaneInfo(maneuverId, getCommand(), laneInfo.getNumLanes(),
					  laneInfo.getFirstLane(), laneInfo.getLastLane(), laneInfo.getLaneImage());
			for(int i=0; i<laneInfo.size(); i++)
			{
				Lane lane = (Lane)laneInfo.getLane(i);
				DebugUtil.logLane(maneuverId, lane.getDirections(), lane.getHighlights(),
						  lane.getLeftMarker(), lane.getRightMarker());
			}
						
		}
		if (guidancePoints != null && guidancePoints.size() != 0 && Config3.navLogEnabled){
			for(int i = 0; i<guidancePoints.size(); i++){
				GuidancePoint guidPoint = (GuidancePoint)guidancePoints.elementAt(i);
				
				DebugUtil.logGuidancePoint(maneuverId, getCommand(), guidPoint.isBefore(), guidPoint.isCurrent(), guidPoint.getLocation(), guidPoint.getActive(), guidPoint.getCurrentImage(),
						  guidPoint.getCurrentText(), guidPoint.getPoint().lat,
						  guidPoint.getPoint().lon);
			}
		}
		if (realisticSign!=null && Config3.navLogEnabled) {
			DebugUtil.logRealisticSign(realisticSign.getSignId(), realisticSign.getSignType(), realisticSign.getImageId(), realisticSign.getVersion(), maneuverId);
		}
	}
	
	/**
	 * Builds a maneuver with only a command, id and point. polyLine, trafficRegions and
	 * crossStreets stay null, so isAtEndPoint, getFirstNonGreenStart and advanceTo, which
	 * dereference them without a check, need a maneuver built from a node.
	 */
	TrafficManeuver(String command, int id, PointData point){
		this.command = command;
		this.maneuverId = id;
		this.point = point;	
	}
	
	/**
	 * Used by copy to get an empty instance whose fields are then filled in.
	 */
	private TrafficManeuver(){
	}
	
	/**
	 * Makes a shallow copy: the new maneuver holds the same point, road info, polyline, turn map,
	 * lane info and Vector objects as the source, so a change to a shared Vector shows in both.
	 * guidancePoints is not copied and stays a new empty Vector, and maxTurnDistanceForStreetCount
	 * stays null.
	 */
	private TrafficManeuver copy(TrafficManeuver maneuver){

		TrafficManeuver newOne = new TrafficManeuver();
		
		newOne.point = maneuver.point;
		newOne.currentRoadInfo = maneuver.currentRoadInfo;
		newOne.turnRoadInfo = maneuver.turnRoadInfo;
		newOne.intersectionRoadInfo = maneuver.intersectionRoadInfo;
		newOne.stackAdvise = maneuver.stackAdvise;
		newOne.polyLine = maneuver.polyLine; 
		newOne.distance = maneuver.distance; 
		newOne.currentHeading = maneuver.currentHeading;
		newOne.speed = maneuver.speed;
		newOne.maxInstructionDistance = maneuver.maxInstructionDistance;

		newOne.command = maneuver.command;
		newOne.turnMap = maneuver.turnMap;

		newOne.trafficRegions = maneuver.trafficRegions;
		newOne.crossStreets = maneuver.crossStreets;
		newOne.actualTripTime = maneuver.actualTripTime;
		newOne.freeFlowTripTime = maneuver.freeFlowTripTime;

		newOne.totalDelay = maneuver.totalDelay;
		newOne.alerts = maneuver.alerts;

		newOne.startDistance = maneuver.startDistance;
		newOne.maneuverId = maneuver.maneuverId;

		newOne.delayPercent = maneuver.delayPercent;
		newOne.firstActiveIndex = maneuver.firstActiveIndex;
		newOne.roadInfoValid = maneuver.roadInfoValid;
		
		newOne.countryCode = maneuver.countryCode;
		newOne.realisticSign = maneuver.realisticSign;
		newOne.mergedManeuver = maneuver.mergedManeuver;
		newOne.laneInfo = maneuver.laneInfo;
		return newOne;
	}

	/**
	 * This creates a new maneuver by merging several flows: one from the maneuver and the rest being 
	 * multiple traffic flows
	 */
	private TrafficManeuver mergeFlows(TrafficManeuver maneuver, Vector flows)
	{
		// Starts from a shallow copy, then gives the result its own collections and polyline, so
		// the merge does not write into the maneuver's vectors.
		TrafficManeuver newMan = copy(maneuver);
		newMan.trafficRegions = new Vector();
		newMan.alerts = new Vector();
		newMan.crossStreets = new Vector();
		newMan.polyLine = null;
		// tripTime starts with the maneuver's own time, and newMan.distance already holds the
		// maneuver's distance from the copy, so each flow extends both totals. Example: a maneuver
		// of 1000 at speed 10 plus one flow of 500 at speed 5 gives tripTime 100 + 100 = 200 and
		// distance 1500, so the speed becomes 7.5.
		double tripTime = 0;
		if (maneuver.getSpeed() != 0.0)
			tripTime = maneuver.getDistance()/maneuver.getSpeed();
		int numFlows = flows.size();
		for (int i=0; i<numFlows; i++)
		{
			TrafficManeuver oneFlow = (TrafficManeuver)flows.elementAt(i);
			// These sums start from the maneuver's stored fields, not from the getters' distance /
			// speed fallback, while each flow's share goes through its getters.
			newMan.actualTripTime += oneFlow.getActualTripTime();
			newMan.freeFlowTripTime += oneFlow.getFreeFlowTripTime();
			newMan.distance += oneFlow.getDistance();
			if (oneFlow.getSpeed() != 0.0)
				tripTime += oneFlow.getDistance()/oneFlow.getSpeed();
			// Recalculate speed based on new distance and time
			if (tripTime != 0.0)
				newMan.speed = (newMan.distance / tripTime);
			newMan.totalDelay += oneFlow.getTotalDelay();
			
			// Flows are appended in vector order and the maneuver's own polyline, regions, alerts
			// and cross streets come last, so the merged geometry runs from the first flow to the
			// maneuver.
			if (newMan.polyLine == null)
				newMan.polyLine = oneFlow.getPolyLine();
			else
				newMan.polyLine = newMan.polyLine.append(oneFlow.getPolyLine());
			
			Vector oneList = oneFlow.getTrafficRegions();
			if (oneList!=null && oneList.size()>0)
			{
				int oneSize = oneList.size();
				for (int j=0; j<oneSize; j++)
					newMan.trafficRegions.addElement(oneList.elementAt(j));
			}
			oneList = oneFlow.getAlerts();
			if (oneList!=null && oneList.size()>0)
			{
				int oneSize = oneList.size();
				for (int j=0; j<oneSize; j++)
					newMan.alerts.addElement(oneList.elementAt(j));
			}
			oneList = oneFlow.getCrossStreets();
			if (oneList!=null && oneList.size()>0)
			{
				int oneSize = oneList.size();
				for (int j=0; j<oneSize; j++)
					newMan.crossStreets.addElement(oneList.elementAt(j));
			}
			
			// The first flow supplies the start distance and the current road, because the merged
			// maneuver begins where that flow begins; the turn road info stays the maneuver's.
			if (i==0)
			{
				newMan.currentRoadInfo = oneFlow.getCurrentRoadInfo();
				newMan.startDistance = oneFlow.getStartDistance();
			}
		}
		// With an empty flows vector, polyLine is still null here, so the maneuver's own polyline
		// is taken as it is.
		if (newMan.polyLine == null)
			newMan.polyLine = maneuver.getPolyLine();
		else
			newMan.polyLine = newMan.polyLine.append(maneuver.getPolyLine());
		// Regions are appended without the position sort done in addTrafficRegion. The region
		// objects are the same ones the source flows hold, so later setFlow or setSpeed calls on
		// them show in both.
		Vector oneList = maneuver.getTrafficRegions();
		if (oneList!=null && oneList.size()>0)
		{
			int oneSize = oneList.size();
			for (int j=0; j<oneSize; j++)
				newMan.trafficRegions.addElement(oneList.elementAt(j));
		}
		oneList = maneuver.getAlerts();
		if (oneList!=null && oneList.size()>0)
		{
			int oneSize = oneList.size();
			for (int j=0; j<oneSize; j++)
				newMan.alerts.addElement(oneList.elementAt(j));
		}
		oneList = maneuver.getCrossStreets();
		if (oneList!=null && oneList.size()>0)
		{
			int oneSize = oneList.size();
			for (int j=0; j<oneSize; j++)
				newMan.crossStreets.addElement(oneList.elementAt(j));
		}
		
		return newMan;
	}
	
	/**
	 * Insertion by getPosition: the new region goes before the first region whose position is
	 * strictly greater, so equal positions keep their arrival order. Example: positions 10 and 30
	 * plus a new 20 give 10, 20, 30.
	 */
	private void addTrafficRegion(com.jalnetec.nb.internal.data.TrafficRegion region) {
		int numRegions = trafficRegions.size();
		for (int i=0; i < numRegions; i++) {
			com.jalnetec.nb.internal.data.TrafficRegion r = (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(i);
			if (region.getPosition() < r.getPosition()) {
				trafficRegions.insertElementAt(region,i);
				return;
			}
		}
		trafficRegions.addElement(region);
		if (Config3.trafficLogEnabled)
			Log2.logRegion(maneuverId, region.getStart(),
					region.getLength(), region.getLocation());
	}

	/**
	 * Fallback trip time for when the stored times are zero; a zero speed gives 0 rather than a
	 * division by zero.
	 */
	private double getTime() {
		if(speed != 0){
			return distance/speed;
		}
		return 0;
	}
	
	public void setStartDistance(double distance)
	{
		startDistance = distance;
	}
	
	@Override
	public boolean isFreeFlowOnly() {
		// Returns false as soon as any region's type differs from 2; a null or empty region list
		// counts as true.
		if(trafficRegions != null){
			int numRegions = trafficRegions.size();
			for(int i=0; i<numRegions; i++){
				com.jalnetec.nb.internal.data.TrafficRegion region = (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(i);
				if( region.getType() != 2 ){
					return false;
				}
			}
			return true;
		}
		return true;
	}
	
	/**
	 * @return Returns the lane information (if provided)
	 */
	@Override
	public LaneInfo getLaneInfo(){
		return laneInfo;
	}
	
	/**
	 * Allow application to obtain the realistic sign (if exists)
	 */
	@Override
	public CustomDataHolder getRealisticSign(){
		return realisticSign;
	}
	
	/**
	 * Returns true if the end point of the polyline is close to the maneuver point with a fudge factor
	 */
	@Override
	public boolean isAtEndPoint(){
		// Reads only the last segment's latitude and longitude into the shared buffers and
		// compares them with the maneuver point, using a 0.0001 tolerance in
		// TileProjection.isNear. No segments, or a false return from getSegment, gives false.
		boolean atEndPoint = false;
		//If there is a polyline segment
		int numSegs = polyLine.getNumSegments();
		if(numSegs != 0){
			//Get end point of the last segment
			if(polyLine.getSegment(numSegs - 1, segmentLatBuffer, segmentLonBuffer, null, null)){
				//Determine whether the end point and the maneuver point are close within a fudge factor
				atEndPoint = TileProjection.isNear(segmentLatBuffer[0], segmentLonBuffer[0], getPoint().lat, getPoint().lon, 0.0001);
			}
		}
		return atEndPoint;
	}
	
	
	
	/**
	 * @return Returns the polyLine.
	 */
	@Override
	public com.jalnetec.nb.data.Polyline getPolyLine() {
		return polyLine;
	}
	
	@Override
	public Float getMaxTurnDistanceForStreetCount(){
		return maxTurnDistanceForStreetCount;
	}
	
	@Override
	public Vector getCrossStreets(){
		return crossStreets;
	}
	
	@Override
	public PointData getPoint()
	{
		return point;
	}
	
	@Override
	public com.jalnetec.nb.data.RoadInfo getCurrentRoadInfo(){
		return currentRoadInfo;
	}
	
	@Override
	public com.jalnetec.nb.data.RoadInfo getTurnRoadInfo(){
		return turnRoadInfo;
	}
	
	@Override
	public double getActualTripTime(){
		// A stored time of exactly zero falls back to distance / speed. This is the state before
		// any traffic update, or after advanceTo finds no region with usable speeds.
		return actualTripTime == 0 ? getTime() : actualTripTime;
	}
	
	@Override
	public double getFreeFlowTripTime(){
		return freeFlowTripTime == 0 ? getTime() : freeFlowTripTime;
	}
	
	@Override
	public long getTotalDelayMinutes()
	{
		// Treats totalDelay as seconds and rounds half up to minutes: 150 gives 2 plus one for the
		// 30-second remainder, so 3, while 149 gives 2.
		long delay = (long)(totalDelay/60);
		if ((totalDelay % 60) >= 30)
			delay++;
		return delay;
	}
	
	@Override
	public Vector getAlerts(){
		return alerts;
	}
	
	/**
	 * Delay percent = Actual trip time - Avg free flow trip time /
	 * Avg free flow trip time. In percentage
	 * 
	 * @return Returns the delayPercent.
	 */
	@Override
	public double getDelayPercent() {
		return delayPercent;
	}
	
	@Override
	public short getCommandCode(){
		return NavigationHelper.lookupShortCode(getCommand());
	}
	
	@Override
	public PointData getLastPoint(){
		// Returns a default PointData when the polyline has no segments; otherwise it returns the
		// coordinates at index numSegs - 1.
		PointData lastPoint = new PointData();
		int numSegs = polyLine.getNumSegments();
		if(numSegs > 0){
			lastPoint.lat = polyLine.getLatitude(numSegs-1);
			lastPoint.lon = polyLine.getLongitude(numSegs-1);
		}
		return lastPoint;
	}
	
	@Override
	public boolean isDtCommand(){
		// command is dereferenced directly, so it must be set; the prefix test is case-sensitive.
		return command.startsWith("DT.");
	}
	
	@Override
	public GuidancePoint getFirstCGuidancePoint(){
		// Guidance points stay in node order, so this returns the first one flagged current in the
		// node, or null when none is.
		for(int i=0; i<guidancePoints.size(); i++){
			GuidancePoint guidPoint = (GuidancePoint)guidancePoints.elementAt(i);
			if(guidPoint.isCurrent()){
				return guidPoint;
			}
		}
		return null;
	}
	
	@Override
	public GuidancePoint getFirstBGuidancePoint(){
		for(int i=0; i<guidancePoints.size(); i++){
			GuidancePoint guidPoint = (GuidancePoint)guidancePoints.elementAt(i);
			
			if(guidPoint.isBefore()){
				return guidPoint;
			}
		}
		return null;
	}
	
	@Override
	public boolean isOrCommand(){
		return command.startsWith("OR.");
	}
		
	/**
	 * @return Returns the distance.
	 */
	@Override
	public double getDistance() {
		return distance;
	}
	
	public double getEndDistance(){
		// Trip distance at which this maneuver ends, one past the last distance containsDistance
		// accepts.
		return startDistance + distance;
	}
	
	/**
	 * Returns the start of the first non-green region that is directly followed by
	 * another non-green region, or 0 if there is none
	 */
	public double getFirstNonGreenStart()
	{
		// assume flow is green
		boolean foundNonGreenTraffic = false;
		int numRegions = trafficRegions.size();
		double startDistanceForNonGreenRegion = 0.0;
		// Tracks a run of non-green regions, and a green region resets it. Example: flows G, Y, R
		// starting at 0, 100 and 200 return 100 when the R is reached. G, Y, G, R return 0 because
		// no two non-green regions are adjacent. A result of 0 cannot be told apart from a
		// qualifying region that starts at 0.
		for (int i=0; i<numRegions; i++)
		{
			com.jalnetec.nb.internal.data.TrafficRegion region = (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(i);
			if (!region.getFlow().equalsIgnoreCase("G"))
			{
				if (foundNonGreenTraffic)
					return startDistanceForNonGreenRegion;
				foundNonGreenTraffic = true;
				startDistanceForNonGreenRegion = region.getStart();
			}
			else
				foundNonGreenTraffic = false;
		}
		return 0.0;
	}
	
	/**
	 * @return Returns the maxInstructionDistance.
	 */
	public double getMaxInstructionDistance() {
		return maxInstructionDistance;
	}
	
	public double getCurrentHeading(){
		return currentHeading;
	}
	
	/**
	 * @return Returns the fourth value of the first segment of the polyline
	 */
	public double getFirstSegmentFourth() {
		// Uses fresh arrays rather than the shared buffers; the result is whatever getSegment left
		// in the fourth output, which starts at 0.0.
		double lat[] = {0.0};
		double lon[] = {0.0};
		double headingStart[] = {0.0};
		double headingEnd[] = {0.0};

		polyLine.getSegment(0, lat, lon, headingStart, headingEnd);
		return headingEnd[0];
	}
	
	/**
	 * @return Returns the point of the first segment of the polyline
	 */
	public PointData getFirstSegmentPoint() {
		double lat[] = {0.0};
		double lon[] = {0.0};
		double headingStart[] = {0.0};
		double headingEnd[] = {0.0};

		// Same getSegment call as getFirstSegmentFourth, but only the latitude and longitude
		// outputs are used.
		polyLine.getSegment(0, lat, lon, headingStart, headingEnd);
		return new PointData(lat[0], lon[0]);
	}
	
	/**
	 * @return Returns the turnMap.
	 */
	public com.jalnetec.nb.internal.data.TurnMap getTurnMap() {
		return turnMap;
	}
	
	/**
	 * @return Returns true if this has traffic information
	 */
	public boolean hasTrafficRegions() {
		return ((trafficRegions != null)&&(trafficRegions.size()>0));
	}
	
	public void clearAlerts() {
		if (alerts != null)
			alerts.removeAllElements();
	}
	
	
	
	public com.jalnetec.nb.data.RoadInfo getIntersectionRoadInfo(){
		return intersectionRoadInfo;
	}
	
	public int getTrafficRegionCount() {
		if ((trafficRegions != null)) {
			return trafficRegions.size();
		} else {
			return 0;
		}
		
	}

	public Vector getTrafficRegions() {
		return trafficRegions;
	}

	public boolean isM1Command(){
		return command.startsWith("M1.");
	}

	public TrafficFlow getEffectiveFlow()
	{
		// Network commands yield no flow at all; otherwise the merged maneuver is preferred over
		// this one once setMergedManeuver has run.
		if (NavigationHelper.isNetworkCommand(command))
			return null;
		return (mergedManeuver != null ? mergedManeuver : this);
	}
	
	public void updateFromTraffic(com.jalnetec.nb.internal.data.TrafficSegment ts) 
	{
		
		// A null segment leaves every stored time untouched; otherwise all totals are reset before
		// being summed again from the regions.
		if (ts != null) {
			
			int numRegions = trafficRegions.size();
			actualTripTime = 0.0;
			freeFlowTripTime = 0.0;
			totalDelay=0.0;
			delayPercent=0.0;
			if (Config3.logEnabled)
				Logger.log("Updating traffic Flow for " + maneuverId, 512L, (byte)8);
			for (int i=0; i<numRegions; i++)
			{
				com.jalnetec.nb.internal.data.TrafficRegion manTr = (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(i);
				// Regions are matched to traffic records by location. A region with no record
				// keeps its previous flow and speeds, but it still adds to the sums below.
				com.jalnetec.nb.internal.data.TrafficRecord trafficSegment = ts.findRecord(manTr.getLocation());
				if (trafficSegment != null) {
					manTr.setFlow(trafficSegment.getFlow());
					manTr.setFreeFlowSpeed(trafficSegment.getFreeFlowSpeed());
					manTr.setSpeed(trafficSegment.getSpeed());
					manTr.recalculate();
					manTr.setCondition(trafficSegment.getCondition());
					manTr.setType(trafficSegment.getType());
					manTr.setAttributes(trafficSegment.getAttributes());
					if (Config3.logEnabled)
					Logger.log(trafficSegment.toString(), 512L, (byte)8);
				}
				// A region with a zero speed or zero free-flow speed is left out of both sums, so
				// the two totals cover the same regions and no division by zero occurs. Example:
				// length 1000 at speed 10 with free-flow speed 20 adds 100 and 50.
				if ((manTr.getSpeed() != 0) && (manTr.getFreeFlowSpeed() != 0)) {
					actualTripTime += manTr.getLength() / manTr.getSpeed();
					freeFlowTripTime += manTr.getLength() / manTr.getFreeFlowSpeed();
				}
				if (Config3.trafficLogEnabled)
					DebugUtil.logTrafficRegion(0, manTr, this.getCurrentRoadInfo() != null ? this.getCurrentRoadInfo().getPrimaryName() : "");
			} // for numRegions

			// Delay counts only when the actual time exceeds the free-flow time; a faster actual
			// time leaves it at zero.
			if (actualTripTime > freeFlowTripTime)
				totalDelay = actualTripTime - freeFlowTripTime;

			//Delay percent = Actual trip time - Avg free flow trip time / Avg free flow trip time. In percentage
			// if delay is too small, may ignore it
			if (freeFlowTripTime > 0 && totalDelay >= 60) {
				delayPercent = totalDelay*100/freeFlowTripTime;
				if (delayPercent > 100)
					delayPercent = 100;
			}
			// The merged maneuver holds this maneuver's region objects too, so they are matched
			// again against the same segment before its own totals are rebuilt.
			if (mergedManeuver != null)
				mergedManeuver.updateFromTraffic(ts);
		}
	} // updateFromTraffic

	@Override
	public TrafficFlow merge(Vector flows)
	{
		// Returns a new merged flow without storing it, unlike setMergedManeuver.
		return mergeFlows(this, flows);
	}

	public void setMergedManeuver(Vector flows)
	{
		// Stores the merged flow so that later traffic updates and advanceTo calls reach it; a
		// second call replaces the earlier merge.
		mergedManeuver = mergeFlows(this, flows);
	}
	
	void copyTrafficState(TrafficManeuver oldMan)
	{
		// be careful that the regions might change
		int oldSize = oldMan.trafficRegions.size();
		int newSize = trafficRegions.size();
		// Pairs regions by index only, up to the shorter list, and copies the announced and
		// reported flags only where the two regions at an index are equal. A region inserted early
		// in the new list shifts every later index, so those later regions are compared against
		// different old ones.
		int maxCount = oldSize > newSize ? newSize : oldSize;
		for (int i=0; i<maxCount; i++)
		{
			com.jalnetec.nb.internal.data.TrafficRegion oldRegion = (com.jalnetec.nb.internal.data.TrafficRegion)oldMan.trafficRegions.elementAt(i);
			com.jalnetec.nb.internal.data.TrafficRegion newRegion = (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(i);
			if (newRegion.equals(oldRegion)) {
				newRegion.setAnnounced(oldRegion.getAnnounced());
				newRegion.setReported(oldRegion.getReported());
			}
		}
	}
	
	public Vector getRegionsBeyond(double threshold)
	{		
		// Null when there is no region list; otherwise a possibly empty vector of active regions
		// whose end lies strictly past the threshold trip distance.
		Vector laterRegions = null;
		if (trafficRegions!=null){
			int count = trafficRegions.size();
			laterRegions = new Vector();
			for(int j=0; j<count; j++){
				com.jalnetec.nb.internal.data.TrafficRegion region = (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(j);
				if (region.isActive() && (region.getEndFromTrip() > threshold))
					laterRegions.addElement(region);
			}
		}
		return laterRegions;
	}
	
	/**
	 * This method assumes that the input tripDistance has forwarded on the route.
	 * So if a region is passed, its delay time is removed and is not considered
	 * This method keeps count of the delays from first active region
	 * @param tripDistance
	 */
	public void advanceTo(double tripDistance){
		
		// All totals are rebuilt on each call from tripDistance and the regions from
		// firstActiveIndex onward.
		actualTripTime = 0.0;
		freeFlowTripTime = 0.0;
		totalDelay=0.0;
		delayPercent=0.0;
		
		int count = trafficRegions.size();
		//Start checking from last known first active index
		for(int j=firstActiveIndex; j<count; j++){
			com.jalnetec.nb.internal.data.TrafficRegion region = (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(j);
			
			//Convert to int so that conversion error isn't obtained when 11.9999 and comparing to 12.0000
			int distToEnd = (int)(region.getStartFromTrip() + region.getLength() + 0.5);
			int startFromTrip = (int)(0.5 + tripDistance);
			// Both ends are rounded to whole units, and a region counts as passed only when its
			// end is strictly behind the current position. Example: a region starting at 100 with
			// length 50 ends at 150; at tripDistance 150.4 both round to 150, so the region stays
			// active.
			if (distToEnd < startFromTrip)
			{
				//Region already passed
				firstActiveIndex++;
			}
			else
			{
				//Assume that if the  start from trip distance is larger than trip distance, then the current
				//region is considered.
				double regionLength;
				
				// A region already entered counts only its remaining part. Example: start 100,
				// length 50 and tripDistance 120 leave 30. A region not yet reached counts in
				// full.
				if (region.getStartFromTrip() < tripDistance)
					regionLength = (region.getLength() - (tripDistance - region.getStartFromTrip()));
				else
					regionLength = region.getLength();
				
				// guard against a zero or negative remaining length
				if (!(regionLength > 0))
					regionLength = .1;
				
				// Same zero-speed rule as updateFromTraffic. With speed 10 and free-flow speed 20,
				// a remaining 30 adds 3 and 1.5. For the region above at 150.4, the remainder of
				// -0.4 has already become 0.1.
				if ((region.getSpeed() != 0) && (region.getFreeFlowSpeed() != 0)) {
					actualTripTime += regionLength / region.getSpeed();
					freeFlowTripTime += regionLength / region.getFreeFlowSpeed();
				}
			}
		}
		
		// Applies the same delay rule, 60 threshold and 100 cap as updateFromTraffic, but only to
		// the regions still ahead.
		if (actualTripTime > freeFlowTripTime)
			totalDelay = actualTripTime - freeFlowTripTime;

		//Delay percent = Actual trip time - Avg free flow trip time / Avg free flow trip time. In percentage
		// if delay is too small, may ignore it
		if (freeFlowTripTime > 0 && totalDelay >= 60) {
			delayPercent = totalDelay*100/freeFlowTripTime;
			if (delayPercent > 100)
				delayPercent = 100;
		}
		
		//Advance the merged maneuver as well
		if (mergedManeuver != null)
		{
			// The merged maneuver keeps its own firstActiveIndex over its own region list, so it
			// is advanced with the same trip distance.
			mergedManeuver.advanceTo(tripDistance);
		}
	}
	
	public boolean containsDistance(double distance) {
		// The range is half-open, so the end point is excluded. Example: start 200 and distance
		// 100 cover 200 up to but not including 300, and a zero-length maneuver contains no
		// distance.
		return startDistance <= distance && distance < startDistance + this.distance;
	}
	
	/**
	 * Empties the vectors in place, which also empties them for any maneuver that shares them
	 * through copy. The turn map is dropped only when its data and entries exist; otherwise
	 * turnMap is kept.
	 */
	public void clear() {
		if (trafficRegions != null) {
			trafficRegions.removeAllElements();
		}
		if (crossStreets != null) {
			crossStreets.removeAllElements();
		}
		if (alerts != null) {
			alerts.removeAllElements();
		}
		if (turnMap != null && turnMap.data != null && turnMap.data.entries != null) {
			turnMap.data.entries.removeAllElements();
			turnMap = null;
		}
	}
	
	@Override
	public void dump(String indent){
		
		// Prints to standard output; point and polyLine are dereferenced without a null check.
		System.out.println(indent+this.getClass().getName());
		System.out.println(indent+"  point.lat: " + point.lat);
		System.out.println(indent+"  point.lon: " + point.lon);
		System.out.println(indent+"  distance: " + distance);
		System.out.println(indent+"  stackAdvise: " + stackAdvise);
		System.out.println(indent+"  command: " + command);
		System.out.println(indent+"  speed: " + speed);
		System.out.println(indent+"  currentHeading: " + currentHeading);
		System.out.println(indent+"  maxInstructionDistance: " + maxInstructionDistance);
		System.out.println(indent+"  dataPolyLine.getNumSegments: " + polyLine.getNumSegments());
		
		System.out.println(indent+"currentRoadInfo");
		System.out.println(indent + " Actual Time " + actualTripTime + "  " + (distance/speed));
		System.out.println(indent + " Free Flow Time " + freeFlowTripTime);
		if(currentRoadInfo == null){
			System.out.println(indent+"  (null)");
		}
		else{
			currentRoadInfo.dump(indent+"  ");
		}
		
		System.out.println(indent+"turnRoadInfo");
		if(turnRoadInfo == null){
			System.out.println(indent+"  (null)");
		}
		else{
			turnRoadInfo.dump(indent+"  ");
		}
	
		System.out.println(indent+"interesctionRoadInfo");
		if(intersectionRoadInfo == null){
			System.out.println(indent+"  (null)");
		}
		else{
			intersectionRoadInfo.dump(indent+"  ");
		}
	
	}
	
	public boolean hasNonGreenRegion(){
		// check for red, yellow, and gray
		int count = trafficRegions.size();
		
		// Returns false whenever isFreeFlowOnly holds, even if some region's flow is not green.
		// Otherwise it returns true at the first region whose flow is not G, ignoring case.
		if (!isFreeFlowOnly())
		{  
			for (int i=0;i<count;i++)
			{
				com.jalnetec.nb.internal.data.TrafficRegion tregion = (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(i);
				String color = tregion.getFlow();
				if (!color.equalsIgnoreCase("G")){
					return true;
				}
			}

		}

		return false;
		
	}

	@Override
	public boolean isRoadInfoValid() {
		return roadInfoValid;
	}

	public void addAlert(com.jalnetec.nb.data.RoutePoint alert){
		if (alerts == null) {
			alerts = new Vector();
		}
		// Inserts before the first alert with a strictly greater trip position, which keeps the
		// list sorted with ties in arrival order; an alert past all the others is appended.
		int count = alerts.size();
		boolean added = false;
		for (int i = 0; i < count; i++){
			com.jalnetec.nb.data.RoutePoint curAlert = (com.jalnetec.nb.data.RoutePoint)alerts.elementAt(i);
			if (alert.getTripPosition() < curAlert.getTripPosition()) {
				alerts.insertElementAt(alert, i);
				added = true;
				break;
			}
		}
		if (!added)
			alerts.addElement(alert);
		
		if (Config3.navLogEnabled)
			DebugUtil.logAlert(0, alert);
	}
	
	/**
	 * Returns the command for this maneuver
	 */
	@Override
	public String getCommand(){
		return command;
	}
		
	@Override
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Returns the predicted speed for this maneuver
	 */
	@Override
	public double getSpeed(){
		return speed;
	}

	@Override
	public boolean getStackAdvise(){
		return stackAdvise;
	}
	
	@Override
	public double getTotalDelay() {
		return totalDelay;
	}

	@Override
	public String getTrafficColor() {
		// Empty string when isFreeFlowOnly holds. Otherwise NavigationHelper picks a color from
		// the delay percent, which updateFromTraffic and advanceTo keep between 0 and 100.
		return isFreeFlowOnly() ? "" : NavigationHelper.trafficColor(getDelayPercent());
	}

	public com.jalnetec.nb.internal.data.TrafficRegion getTrafficRegion(int ii) {
		// There is no range check, so Vector.elementAt throws ArrayIndexOutOfBoundsException for
		// an index outside 0 to getTrafficRegionCount() - 1.
		return (com.jalnetec.nb.internal.data.TrafficRegion)trafficRegions.elementAt(ii);
	}

	@Override
	public double getStartDistance() {
		return startDistance; //Start distance from start of Trip
	}

	public int getManeuverId() {
		return maneuverId;
	}
	
	@Override
	public String toString() {
	   // Lines end with carriage returns. The polyline text is added only when isAtEndPoint holds,
	   // and that call dereferences polyLine.
	   StringBuffer regionSB = new StringBuffer();
	   
	   regionSB.append("Maneuver-").append(maneuverId).append(" ").append(command).append("\r");
	   regionSB.append("Current Road=").append(currentRoadInfo).append("\r");
	   regionSB.append("Turn Road=").append(turnRoadInfo).append("\r");
	   regionSB.append("distanceFromStartOfTrip=").append(startDistance).append(", distance=")
	    .append(distance).append(", speed=").append(speed).append(", currentHeading=").append(currentHeading).append("\r");
	   regionSB.append("actualTripTime=").append(actualTripTime).append(", freeFlowTripTime=").append(freeFlowTripTime)
	   			.append(", laneInformation = ").append(laneInfo).append(", guidancePoints = ").append(guidancePoints).append("\r");
	   if(stackAdvise){
	   	regionSB.append(",Stack advise").append("\r");
	   }
	   
	   if(realisticSign != null){
		   regionSB.append(",Realistic sign=").append(realisticSign.getSignId())
		   .append(", Sign Type = ").append(realisticSign.getSignType());
	   }
	   if (isAtEndPoint())
	   {
		   regionSB.append(polyLine).append("\r");
	   }

	   return regionSB.toString();
   }
}
