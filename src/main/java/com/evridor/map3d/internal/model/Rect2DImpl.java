/*
 * Tracks a flat textured rectangle placed on the map by centre, heading and size. It registers
 * with the native controller on construction and keeps the returned id. Each change method pushes
 * to native only when the id is non-zero and the new value differs, and returns this so calls can
 * be chained. An id of 0 marks the rectangle as gone, through either remove, which also tells the
 * native side, or detach, which only drops the id.
 */
package com.evridor.map3d.internal.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Rectangle2D;
import com.evridor.map3d.model.Texture;

public class Rect2DImpl implements Rectangle2D
{
    private int id;
    private NativeMapController nativeMapController;
    
    private Coordinates center;
    private float heading;
    private float size[];
    private boolean visible;

    public Rect2DImpl( NativeMapController nativeMapController, 
            Coordinates center, 
            float heading,
            float width,
            float height,
            Texture texture,
            Bitmap bitmap,
            boolean visible )
    {
        this.nativeMapController = nativeMapController;
        this.center = center;
        this.heading = heading;
        this.size = new float[2];
        this.size[0] = width;
        this.size[1] = height;
        this.visible = visible;
        
        // The native controller receives this object while id is still 0 and hands back the id
        // used by every later call.
        this.id = this.nativeMapController.addRectangle2D( this, texture, bitmap );
    }
    
    public Rect2DImpl Update( Coordinates coordinates, float heading )
    {
        if( id != 0 )
        {
            // Comparing first avoids a native update when nothing moved; a changed heading alone
            // is enough to send one.
            if( !this.center.equal( coordinates ) || this.heading != heading )
            {
                this.center = coordinates;
                this.heading = heading;
                this.nativeMapController.updateRect2D( id, coordinates.getLatitude(), coordinates.getLongitude(), heading );
            }
        }
        
        return this;
    }
    
    public void detach()
    {
        id = 0;
    }

    public Coordinates getCenter()
    {
        return center;
    }

    public float getHeading()
    {
        return heading;
    }

    public int getId()
    {
        return id;
    }

    public float[] getSize()
    {
        // Returns the internal array itself, so writing to it changes the stored size without a
        // native call.
        return size;
    }

    public boolean isRemoved()
    {
        return ( id == 0 );
    }

    public boolean isVisible()
    {
        return visible;
    }
    
    public void remove()
    {
        if( id != 0 )
        {
            this.nativeMapController.removeRectangle2D( this );
            id = 0;
        }
    }

    public Rect2DImpl setSize( float width, float height )
    {
        if( id != 0 )
        {
            if( size[0] != width || size[1] != height )
            {
                size[0] = width;
                size[1] = height;
                this.nativeMapController.setRect2DSize( id, width, height );
            }
        }
        
        return this;
    }

    public Rect2DImpl setVisible( boolean isVisible )
    {
        if( id != 0 )
        {
            if( visible != isVisible )
            {
                visible = isVisible;
                nativeMapController.setRect2DVisible( id, visible );
            }
        }
        
        return this;
    }
}
