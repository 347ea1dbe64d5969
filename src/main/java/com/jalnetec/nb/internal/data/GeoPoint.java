package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.XmlElement;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.attributes.LongAttributes;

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
        double lat = Double.longBitsToDouble(LongAttributes.get(parent, "lat"));
        double lon = Double.longBitsToDouble(LongAttributes.get(parent, "lon"));
        return new GeoPoint(lat, lon);
    }
    
    /**
     * Both coordinates must be exactly equal. NaN never matches, while 0.0 and -0.0 do.
     */
    public boolean isSameLocation(GeoPoint pt)
    {
        boolean aresame = false;
        if (this.latitude == pt.latitude)
            if (this.longitude == pt.longitude)
                aresame = true;
        return aresame;
    }
    
    /**
     * The raw bits of each double are written, so parsePoint restores the exact values.
     */
    public XmlElement toElement()
    {
        XmlElement pt = new XmlElement("point");
        LongAttributes.set(pt, "lat", 
            Double.doubleToLongBits(latitude));
        LongAttributes.set(pt, "lon", 
                Double.doubleToLongBits(longitude));
        return pt;
    }
    

    @Override
    public int hashCode()
    {
        
        // Truncates the sum, for example (int)(1.5 + 2.7) + 25 = 4 + 25 = 29.
        return (int) (latitude+longitude) +25;
    }
}
