/*
 * Adapts a TileProvider to calls that pass the level of detail first, moving it to the last
 * argument, and returns null or does nothing when no provider was given. The layer id is only
 * stored and returned.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileProvider;

public class TileProviderImpl {
	private int layerId;
	private TileProvider tileProvider;
	
	public TileProviderImpl(TileProvider tileProvider){
		this.tileProvider = tileProvider;
	}
	
	public void disinterest(int levelOfDetail, int indexX, int indexY ){
		if(tileProvider != null)
			tileProvider.disinterest(indexX, indexY, levelOfDetail);
	}
	
	public int getLayerId(){
		return layerId;
	}
	
	public Tile interest(int levelOfDetail, int indexX, int indexY){
		return (tileProvider!= null)?tileProvider.interest(indexX, indexY, levelOfDetail):null;
	}
	
	public void setLayerId(int layerId){
		this.layerId = layerId;
	}
}
