/*
 * toElement stores each coordinate's exact bit pattern as a long, so a point written by toElement
 * and read back by parsePoint keeps the same coordinates.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

/**
 * A latitude/longitude pair that is read from and written to a point element.
 */
public class GeoPoint
{
    public double latitude;

    public double longitude;

    public GeoPoint(double lat, double lon)
    {
        latitude = lat;
        longitude = lon;
    }

    // Coordinates are carried as the raw bits of the double values.
    static public GeoPoint parsePoint(XmlNode parent)
    {
        double lat = Double.longBitsToDouble(ElementUtil.getLong(parent, "lat"));
        double lon = Double.longBitsToDouble(ElementUtil.getLong(parent, "lon"));
        return new GeoPoint(lat, lon);
    }
    
    /**
     * Uses exact == on both coordinates, so nearby but unequal values count as different, and NaN
     * never matches.
     */
    public boolean isSameLocation(GeoPoint pt)
    {
        boolean aresame = false;
        if (this.latitude == pt.latitude)
            if (this.longitude == pt.longitude)
                aresame = true;
        return aresame;
    }
    
    public XmlNode toElement()
    {
        XmlNode pt = new XmlNode("point");
        ElementUtil.setLong(pt, "lat", 
            Double.doubleToLongBits(latitude));
        ElementUtil.setLong(pt, "lon", 
                Double.doubleToLongBits(longitude));
        return pt;
    }
    

    @Override
    public int hashCode()
    {
        
        // The sum is truncated before adding 25, so (10.7, 20.6) gives 31 + 25 = 56.
        return (int) (latitude+longitude) +25;
    }
}
