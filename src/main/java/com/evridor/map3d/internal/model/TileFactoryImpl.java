/*
 * Builds map tiles through the native controller, either from caller markers or from a bitmap
 * shown as one marker at the tile centre. Both paths check the tile index against the zoom range
 * first and return null when the input is rejected.
 */
package com.evridor.map3d.internal.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;

public class TileFactoryImpl implements TileFactory{
	
	private static final int MAX_ZOOM_LEVEL = 22;
    private static final int MIN_ZOOM_LEVEL = 2;        
    
    private NativeMapController nativeMapController ;
	public TileFactoryImpl(NativeMapController nativeMapController){
		this.nativeMapController = nativeMapController ;
	}
	

	/**
	 * Creates a {@link Tile} showing the bitmap: one marker centered in the tile. Returns null for a
	 * null or recycled bitmap or an out-of-range index.
	 */
	public Tile create( Bitmap bitmap, int tileIndexX, int tileIndexY, int zoomLevel )
	{
	    Tile t = null;
	    if (null != bitmap && !bitmap.isRecycled() && isValidTileIndex(tileIndexX, tileIndexY, zoomLevel))
	    {
	        // Standard Web Mercator tile-to-degrees conversion of the tile centre: at zoom 2 there
	        // are 4 tiles per side, so x=1 gives (1.5/4)*360-180 = -45 longitude and y=1 gives
	        // atan(sinh(pi*0.25)), about 41.0 latitude.
	        double tiles = Math.pow( 2, zoomLevel );
	        double longitude = ( tileIndexX + 0.5 ) / tiles * 360.0 - 180.0;
	        double latitude = Math.toDegrees( Math.atan( Math.sinh( Math.PI * ( 1 - 2 * ( tileIndexY + 0.5 ) / tiles ) ) ) );
	        Marker marker = new Marker( new Coordinates( latitude, longitude ), bitmap, 0.5f, 0.5f, 0, 0 );
	        t = nativeMapController.createTile( new Marker[]{ marker }, tileIndexX, tileIndexY, zoomLevel );
	    }
        return t;
	    
	}
		

    /**
     * Creates a {@link Tile} with the given list of {@link Marker} inside the
     * tile.
     */
	public Tile create( Marker[] pois ,int tileIndexX, int tileIndexY, int zoomLevel){
        Tile t = null;
        // A null or empty marker array yields null.
        if( pois != null && 
            pois.length > 0 && 
            isValidTileIndex(tileIndexX, tileIndexY, zoomLevel) )
        {
            t = nativeMapController.createTile( pois, tileIndexX, tileIndexY, zoomLevel );
        }
       return t;
	}
	

    private static boolean isValidTileIndex( int x, int y, int zoomLevel )
    {
        boolean valid = false;
        if( zoomLevel >= MIN_ZOOM_LEVEL && zoomLevel <= MAX_ZOOM_LEVEL  )
        {
            // Zoom 3 allows indices 0 to 7 on both axes; at zoom 22, 2^22-1 = 4194303 still fits
            // in an int.
            int maxIdx = (int)Math.pow( 2, zoomLevel) - 1 ;
            valid = ( (x >= 0 && x <= maxIdx) && (y >= 0 && y <= maxIdx) );
        }
        return valid;
    }
	

}
