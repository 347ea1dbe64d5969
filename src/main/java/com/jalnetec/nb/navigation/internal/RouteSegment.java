/*
 * Builds one route segment from an XML element and a NavRoute. The constructor reads the ids, the
 * type, and the start and end maneuver indexes and offsets. It then gathers the packed
 * content-path attributes and parses the projection parameters. Next, computeLength finds where
 * the segment starts along the route, its length and its end coordinate. Finally, a coordinate
 * transform is built from the projection. computeLength needs the maneuver fields read first, and
 * the route must contain every maneuver index from start to end; after construction only the
 * selection flag, the sequence and the projection can change.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.ManeuverShape;
import com.jalnetec.nb.data.PointData;
import com.jalnetec.nb.data.Projection;

import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.Config3;
import ltk.sdk.CoordinateTransform;
import ltk.sdk.DebugUtil;
import ltk.sdk.Logger;
import ltk.sdk.Maneuver;
import ltk.sdk.NavRoute;
import ltk.sdk.ProjectionFactory;
import ltk.sdk.ProjectionParams;
import ltk.sdk.TileProjection;

public class RouteSegment {

    /**
     * Values for contentType, chosen from the type string by setContentType; any string other than
     * the two model names gives TYPE_UNKNOWN.
     */
    public static final byte TYPE_UNKNOWN = -1;
    public static final byte TYPE_JUNCTION = 0;
    public static final byte TYPE_CITY = 1;

    private static final String JUNCTION_MODEL = "junction-model";
    private static final String CITY_MODEL = "city-model";

    private String id;
    private String type;
    private String version;
    private String datasetId;

    private int startManeuverIndex;
    private double startManeuverOffset;

    private int endManeuverIndex;
    private double endManeuverOffset;

    /**
     * Route distance where the segment begins: the start maneuver's start distance plus the start
     * offset.
     */
    private double rangeStart;
    /**
     * Length of the range in whole units, built up in computeLength; fractional parts are dropped
     * wherever a double is cast or added into it.
     */
    private int length;

    private boolean selected = false;

    private Projection projectionParams;
    /**
     * Null for mercator or when no parameters were parsed; otherwise the transform built from the
     * last distinct parameters.
     */
    private CoordinateTransform projectionTransform;

    private byte contentType;
    /**
     * One packed byte array per content-path child, in document order.
     */
    private byte[][] contentPaths;

    private long sequence = 0;  //setSequence(...) to set


    //the end point of the range starting from maneuverStart+offsetStart
    // to the maneuver end+offset end.  It's computed in computeLength().
    private PointData endPoint;



    public RouteSegment(XmlNode rs, NavRoute route) {
        projectionParams = null;

        id = ElementUtil.getString(rs, "id");
        version = ElementUtil.getString(rs, "version");
        datasetId = ElementUtil.getString(rs, "dataset-id");
        type = ElementUtil.getString(rs, "type");

        setContentType(type);

        startManeuverIndex = (int)ElementUtil.getLong(rs, "start-maneuver-index");
        startManeuverOffset = ElementUtil.getDouble(rs, "start-maneuver-offset");
        endManeuverIndex = (int)ElementUtil.getLong(rs, "end-maneuver-index");
        endManeuverOffset = ElementUtil.getDouble(rs, "end-maneuver-offset");


        // Read before the child loop because each projection-parameters child is parsed with this
        // type; null when the attribute is absent.
        String projectionType = ElementUtil.getString(rs, "projection", null);

        Vector tmpList = new Vector();
        Projection params = null;
        // If several projection-parameters children exist, the last one wins.
        for (Enumeration e = rs.getChildren(); e.hasMoreElements(); ) {
            XmlNode param = (XmlNode)e.nextElement();
            if (param.getName().equalsIgnoreCase("content-path")) {
                // Each stored value is later cast to byte[], so the attribute must come back as a
                // byte array.
                tmpList.addElement(param.getAttribute("route-spline-packed"));
            } else if (param.getName().equalsIgnoreCase("projection-parameters")) {
                params = new ProjectionParams(projectionType, param);
            }
        }

        int size = tmpList.size();
        contentPaths = new byte[size][];
        for (int i = 0; i < size; i++) {
            contentPaths[i] = (byte[])tmpList.elementAt(i);
        }
        tmpList.removeAllElements();

        // Must follow the reads of the maneuver indexes and offsets, since it uses all four.
        computeLength(route);

        setProjectionParams(params);

        // Report the segment details when enabled
        if (Config3.analyticsEnabled) {
            // The codes default to 0 and the origin to -999 when no projection parameters were
            // found, so the analytics call always receives values.
            byte projectionCode = 0;
            byte hemisphereCode = 0;
            if (params != null) {
                projectionCode = DebugUtil.toProjectionCode(params.getType());
                hemisphereCode = DebugUtil.toHemisphereCode(params.getHemisphere());
            }
            // City segments are reported as 3, and all others, including junction and unknown, as
            // 1.
            DebugUtil.logRouteSegment(id, contentType == TYPE_CITY ? (byte) 3 : (byte) 1,
                        version, datasetId,
                        startManeuverIndex, startManeuverOffset,
                        endManeuverIndex, endManeuverOffset,
                        projectionCode, hemisphereCode,
                        (params != null ? params.getFalseEasting() : 0),
                        (params != null ? params.getFalseNorthing() : 0),
                        (params != null ? params.getOriginLatitude() : -999),
                        (params != null ? params.getOriginLongitude() : -999),
                        (params != null ? params.getScaleFactor() : 0),
                        (params != null ? params.getZOffset() : 0)
                        );
        }
    }

    // compute the offset of this segment from the beginning of the route
    // and its length,
    // and also find the end point of this RouteSegment.
    private void computeLength(NavRoute route) {
        // start computes the offset from the first segment.
        rangeStart = route.getManeuver(startManeuverIndex).getStartDistance() + startManeuverOffset;

        // Sums the span maneuver by maneuver: the start maneuver adds its distance minus the start
        // offset, middle maneuvers add their full distance, and the end maneuver adds its end
        // offset. For example, start 2 with offset 30 on a 100-long maneuver, maneuver 3 of 250,
        // and end 4 with offset 40 give 70 + 250 + 40 = 360.
        for(int i = startManeuverIndex; i <= endManeuverIndex; i++) {
            if(i != startManeuverIndex && i != endManeuverIndex) {
                length += route.getManeuver(i).getDistance();
            } else {
                // for case that start and end belong to one maneuver.
                // and other cases
                if( i == startManeuverIndex && i == endManeuverIndex){
                    // When start and end are one maneuver, only the offset difference counts;
                    // offsets 10 and 85 give 75.
                    length += endManeuverOffset - startManeuverOffset;
                }else if(i == startManeuverIndex){
                    Maneuver m = route.getManeuver(startManeuverIndex);
                    // Plain assignment; the start maneuver is visited first, so this begins the
                    // running total.
                    length = (int)(m.getDistance() - startManeuverOffset);
                }else{
                    length += (int)endManeuverOffset; // end
                }
                // The end coordinate is found once, on the final maneuver of the span.
                if(i == endManeuverIndex) {
                    // One-element arrays serve as output parameters for getSegment and
                    // interpolate.
                    double pointLat[]      = new double[]{0};
                    double pointLong[]     = new double[]{0};
                    double segmentLength[] = new double[]{0};
                    double speedLimit[]    = new double[]{0};

                    Maneuver maneuver = route.getManeuver(i);
                    ManeuverShape manshape = maneuver.getShape();
                    int endPointCount = manshape.getPointCount();
                    double distSoFar = 0;
                    // Walk the shape points and their segment lengths
                    // until the end maneuver offset is reached
                    for (int n = 0; n < endPointCount; n++) {
                        manshape.getSegment(n, pointLat, pointLong, segmentLength, speedLimit);
                        // The first shape segment whose end reaches the end offset holds the end
                        // point; with segment lengths 20 and 30 and offset 35, the search stops on
                        // the second segment, 15 units in.
                        if(distSoFar+segmentLength[0] >= endManeuverOffset){
                            // the end point lies on this segment
                            double endLat[]  = new double[]{0};
                            double endLong[] = new double[]{0};

                            double nextLong;

                            // On the last shape segment there is no point n+1, so the maneuver's
                            // own end point serves as the next vertex.
                            double nextLat = ((n == endPointCount-1) ? maneuver.getEndPoint().latitude
                                                               : manshape.getLatitude(n+1));
                            if(n == endPointCount-1){
                                nextLong = maneuver.getEndPoint().longitude;
                            }else{
                                nextLong = manshape.getLongitude(n + 1);
                            }
                            // Moves along the segment by the distance remaining past distSoFar to
                            // get the end coordinate.
                            TileProjection.interpolate(pointLat[0], pointLong[0],
                                             nextLat, nextLong,
                                             segmentLength[0], 1,
                                             (endManeuverOffset - distSoFar),
                                             endLat, endLong);
                            endPoint = new PointData(endLat[0],endLong[0]);
                            break;
                        }else{
                            distSoFar += segmentLength[0];
                        }
                    }
                    // in case of unexpected data error.
                    // set the end point to the end point of the end maneuver
                    if(endPoint == null){
                        Logger.warn("EC End Maneuver offset is longer than End Maneuver length");
                        PointData realEndPoint = maneuver.getEndPoint();
                        endPoint = new PointData(realEndPoint);
                    }
                }
            }
        }
    }

    private void setContentType(String type) {
        // Case-insensitive match; a null type falls through to TYPE_UNKNOWN because
        // equalsIgnoreCase returns false for null.
        if (CITY_MODEL.equalsIgnoreCase(type)) {
            contentType = TYPE_CITY;
        } else if (JUNCTION_MODEL.equalsIgnoreCase(type)) {
            contentType = TYPE_JUNCTION;
        } else {
            contentType = TYPE_UNKNOWN;
        }
    }

    public void setSelected(boolean b) {
        selected = b;
    }

    public void setProjectionParams(Projection params) {
        // Null parameters are ignored and the current transform is kept; parameters equal to the
        // current ones are also skipped, so the transform is not rebuilt.
        if (params != null) {
            if (!params.equals(projectionParams)) {
                // Mercator needs no transform object, so the field is cleared; an unrecognised
                // type keeps the previous transform but still replaces the stored parameters.
                if ("mercator".equalsIgnoreCase(params.getType())) {
                    projectionTransform = null;
                }
                else if ("transverse-mercator".equalsIgnoreCase(params.getType())) {
                    projectionTransform = ProjectionFactory.createTransverseMercator(
                                    params.getScaleFactor(),
                                    params.getFalseEasting(),
                                    params.getFalseNorthing(),
                                    params.getOriginLatitude(),
                                    params.getOriginLongitude());
                } else if ("universal-transverse-mercator".equalsIgnoreCase(params.getType())) {
                    // Only the origin latitude and longitude are passed; the scale factor and
                    // false offsets play no part for this type.
                    projectionTransform = ProjectionFactory.createUniversalTransverseMercator(params.getOriginLatitude(),
                                    params.getOriginLongitude());
                }
                projectionParams = params;
            }
        }
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getDatasetId() {
        return datasetId;
    }

    public int getStartManeuverIndex() {
        return startManeuverIndex;
    }

    public double getStartManeuverOffset() {
        return startManeuverOffset;
    }

    public int getEndManeuverIndex() {
        return endManeuverIndex;
    }

    public double getEndManeuverOffset() {
        return endManeuverOffset;
    }

    public byte getContentType() {
        return contentType;
    }

    public byte[][] getContentPaths() {
        return contentPaths;
    }

    public double getRangeStart() {
        return rangeStart;
    }

    public int getLength() {
        return length;
    }

    public double getRangeEnd() {
        // End of the range in route distance; for example, start 1200.5 plus length 360 gives
        // 1560.5.
        return rangeStart + length;
    }

    public CoordinateTransform getProjectionTransform() {
        return projectionTransform;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getSequence() {
        return sequence;
    }

    public PointData getEndPoint() {
        return endPoint;
    }

    @Override
    public String toString(){
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("id="+id);
        strBuffer.append(" type="+type);
        strBuffer.append(" dataSetID="+datasetId);
        strBuffer.append(" Start:"+startManeuverIndex+","+startManeuverOffset);
        strBuffer.append(" End:"+endManeuverIndex+","+endManeuverOffset);
        // The range is shown truncated to whole units.
        int end = (int)rangeStart + length;
        strBuffer.append(" Range: ("+(int)rangeStart+","+ end+")");
        strBuffer.append(" Length:"+length);
        strBuffer.append(" End Point:"+endPoint.latitude +"; "+endPoint.longitude);
        // Projection details are appended only when parameters have been set.
        if(projectionParams != null) strBuffer.append(" Projection Parameters: ").append(projectionParams);
        return strBuffer.toString();
    }

}
