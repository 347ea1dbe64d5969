/*
 * Mirrors a polyline held by the native map and forwards each colour, width, visibility, selection
 * and z-order change to the native controller by id. A polyline made with the two-argument
 * constructor starts with no colour list, so getColors returns null until setColor or setColors
 * runs. After remove the id is 0; only setZOrder checks for that and then does nothing.
 */
package com.evridor.map3d.internal.model;

import com.evridor.common.data.ColorSegment;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Polyline;
import com.evridor.map3d.model.PolylineParameters;

import java.util.ArrayList;
import java.util.List;

public class PolylineImpl extends Graphic implements Polyline
{
    private int zOrder;
    private int color;
    private float width;
    private boolean visible;
    private List colors;
    private boolean selected; 
    
    public PolylineImpl( int id, NativeMapController mc )
    {
        super( id, mc );
    }

    /**
     * A polyline the map has just taken: it keeps the width, z-order and colour segments it was
     * built with (its colour is the first segment's), and it is shown.
     */
    public PolylineImpl( int id, NativeMapController mc, PolylineParameters parameters )
    {
        super( id, mc );
        this.width = parameters.getWidth();
        this.zOrder = parameters.getZOrder();
        this.visible = true;
        this.colors = new ArrayList();
        // Only ColorSegment entries are kept and any other segment attributes are skipped, so a
        // list with none leaves the colour at 0.
        for ( Object segment : parameters.getSegmentAttributes() )
        {
            if ( segment instanceof ColorSegment )
            {
                colors.add( segment );
            }
        }
        if ( !colors.isEmpty() )
        {
            this.color = ( (ColorSegment) colors.get( 0 ) ).getColor();
        }
    }

    public int getColor()
    {
        return color;
    }

    public List getColors()
    {
        return colors;
    }

    public float getWidth()
    {
        return width;
    }

    public int getZOrder()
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
        nativeMapController.getPolylineTable().remove( new Integer(id));
        nativeMapController.removeGeoGraphics( new int[]{id});
        id = 0;
    }

    public void setColor(int color)
    {
        this.color = color;
        this.colors = new ArrayList();
        // A single segment replaces the whole list, so earlier per-segment colours are dropped;
        // the -1 is passed as it stands.
        colors.add( new ColorSegment(-1, color));
        nativeMapController.setPolylineColors(id, colors);
    }

    public void setColors(List colors)
    {
        // The caller's list is kept by reference, so changes made to it later show through
        // getColors without reaching the native side.
        this.colors = colors;
        nativeMapController.setPolylineColors(id, colors);
    }

    public void setSelected( boolean selectVal )
    {
        this.selected = selectVal;
        nativeMapController.selectGeoGraphics( id, selectVal );
    }

    public void setVisible(boolean isVisible)
    {
        this.visible = isVisible;
        nativeMapController.setPolylineVisible(id, isVisible);
        
    }

    public void setWidth(float width)
    {
        this.width = width;
        nativeMapController.setPolylineWidth(id, width);
    }

    public void setZOrder( int zOrder )
    {
        // Guarding on id keeps a removed polyline from sending id 0 to the native controller.
        if( id != 0 )
        {
            this.zOrder = zOrder;
            nativeMapController.setPolylineZOrder( id, zOrder );
        }
    }
}
