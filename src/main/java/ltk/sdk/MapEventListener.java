/*
 * Callback interface through which map events and drawing requests reach a handler: mode, zoom,
 * lock, visibility and view changes, pin touch and drag events, traffic incident display, canvas
 * drawing, rectangle lookups by zoom and x, y, user parameter lookups and POI extraction from tile
 * data.
 */
package ltk.sdk;

import android.graphics.Canvas;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.map.android.CustomLayer;
import com.evridor.map.android.MapView;
import com.evridor.map.android.POILayer;

/**
 * The listener interface for receiving map events.
 * 
 */
public interface MapEventListener
{

    void setMode(int mode);

    void setZoom(int zoom);





    void setLocked(boolean fTemporary, boolean useGPSLock);





    void setVisible(boolean fTemporary, boolean fVisible);





    void setEnabled(boolean fTemporary, boolean fEnabled);





    void setFlags(boolean fTemporary, boolean algorithm);





    /**
     * Besides the position and zoom level, takes the same fTemporary flag as the other setters
     * plus a sendEvent flag.
     */
    void setView(double latitude, double longitude, double zoomLevel,
            boolean fTemporary, boolean sendEvent);





    void moveTo(int xPosition, int yPosition);



    String getUserParameter(
            MapView.UserParameterCallbackListener userParameterCallbackListener,
            CustomLayer customLayer, int zoom, int x, int y, String script,
            int customLayerID, Object userParameterObject);

    Rectangle getRectangle(int zoom, int x, int y);

    /**
     * Each pin callback gets the pin id and returns a boolean to the map.
     */
    boolean onPinDragRequest(int nPinId);



    boolean onPinTouched(int nPinId, boolean isCurrLoc);


    boolean onPinDropEvent(int nPinId, int infoIconStatus);

    boolean onPinDragEnd(int nPinId, Coordinates location);

    void showIncident(TrafficIncident incident);



    void drawOn(Canvas canvas);




    void drawAt(Canvas canvas, int zoom, int x, int y);

    void extractPois(
            MapView.POIExtractionCallbackListener POIExtractionCallbackListener,
            POILayer poiLayer, byte[] tileData);

}
