/*
 * Holds the client-side state of a polygon drawn by the native map: colours, border width,
 * visibility, z-order, selection and a point list, with id and nativeMapController inherited from
 * Graphic. Only setSelected and remove reach the native controller; the other setters change these
 * fields alone.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonImpl extends Graphic implements Polygon
{
    private int fillColor;
    private int borderColor;
    private float borderWidth;
    private boolean visible;
    private float zOrder;
    
    /**
     * Raw list filled by setPoints; no method returns it, so callers can change their own list
     * afterwards without affecting this one.
     */
    private List points ;
    private boolean selected = false;
    
    public PolygonImpl( int polygonId , NativeMapController mapController)
    {
        super (polygonId, mapController); 
        points = new ArrayList();
    }
    
    public int getBorderColor()
    {
        return borderColor;
    }

    public float getBorderWidth()
    {
        return borderWidth;
    }

    public int getFillColor()
    {
        return fillColor;
    }

    public float getZOrder()
    {
        return zOrder;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void remove()
    {
        // The table entry is dropped before id is reset, since the boxed id is the key; after this
        // the object holds id 0.
        nativeMapController.getPolygonTable().remove(new Integer(id));
        nativeMapController.removeGeoGraphics(new int[]{id});
        id = 0;
    }

    public void setBorderColor( int borderColor )
    {
        this.borderColor = borderColor;
    }

    public void setBorderWidth( float width )
    {
        this.borderWidth = width;
    }

    public void setFillColor( int color )
    {
        this.fillColor = color;
    }

    public void setIsVisible( boolean isVisible )
    {
        this.visible = isVisible;
    }

    public void setPoints( List path )
    {
        points.clear();
        points.addAll( path );
    }
    
    public void setSelected( boolean selectVal )
    {
        this.selected = selectVal;
        nativeMapController.selectGeoGraphics( id, selectVal );
    }

    public void setZOrder( float z )
    {
        this.zOrder = z;
    }
}
