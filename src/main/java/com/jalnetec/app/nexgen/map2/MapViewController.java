/*
 * Contract for the app's map view. It covers camera creation, reading and animation, screen-to-geo
 * conversion, and centering, zoom, tilt and heading. It also covers visibility switches for
 * labels, weather, traffic, the avatar, the scale bar and the compass, and click, bubble and
 * GPS-mode callbacks. Further members add layers, pins and decorations and bind a MapController.
 * FavLayerTileProvider calls setCustomMarkerClickListener on it while it is being built, so an
 * implementation passed to that constructor must accept a listener at that point.
 */
package com.jalnetec.app.nexgen.map2;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapController.OnAvatarClickedListener;
import com.evridor.map3d.MapController.OnCustomLayerMarkerClickListener;
import com.evridor.map3d.MapController.OnGpsModeChangedListener;
import com.evridor.map3d.MapController.OnMapLongClickListener;
import com.evridor.map3d.MapController.OnStaticPOIClickListener;
import com.evridor.map3d.MapController.OnTrafficIncidentClickListener;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.MapController.TrafficIncidentBubbleResolver;
import com.evridor.map3d.MapDecoration;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar.AvatarMode;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;

public interface MapViewController {
    public abstract boolean isMapReady();

    public abstract void reset();

    public abstract CameraParameters createCameraAtPosition(Point position, int width,
            int height, Coordinates coordinates, float zoomLevel, float tilt,
            float heading);

    public abstract CameraParameters getCameraForBounds(int x, int y,
            float degree, BoundingBox box);

    public abstract Coordinates screenToGeo(int x, int y);

    public abstract void setCenter(double lat, double lon);

    public abstract void setZoom(float zoom);

    public abstract void setViewAngles(float tilt, float heading);

    public abstract void setAvatarLocation(com.evridor.common.data.Location loc);

    public abstract void setGpsMode(GPSMode mode);

    public abstract void setLabelsVisible(boolean visible);

    public abstract void setWeatherLayerVisible(boolean visible);
    
    public abstract void setGesturesEnabled(boolean enabled);
    
    public abstract void setTiltEnabled(boolean enabled);
    
    public abstract void setAvatarVisible(boolean vis);

    public abstract void setScaleBarVisible(boolean vis);

    public abstract void setAvatarClickListener(OnAvatarClickedListener listener);

    /**
     * Takes a single listener; the favorites layer installs its marker handler through this call.
     */
    public abstract void setCustomMarkerClickListener(
            OnCustomLayerMarkerClickListener listener);

    /**
     * GPS-mode listeners are set here and removed through removeGpsModeChangeListener.
     */
    public abstract void setGpsModeChangeListener(
            OnGpsModeChangedListener listener);

    public abstract void setMapLongClickListener(OnMapLongClickListener listener);

    public abstract void setPoiClickListener(OnStaticPOIClickListener listener);

    public abstract void setPoiBubbleResolver(StaticPOIBubbleResolver r);
    
    public abstract void setTrafficClickListener(OnTrafficIncidentClickListener listener);

    public abstract void setTrafficBubbleResolver(TrafficIncidentBubbleResolver r);

    public abstract void showOptionalLayer(String name, boolean show);

    public abstract void setCompassVisible(boolean vis);
    
    public abstract void bindController(MapController controller);

    public abstract CameraParameters getCamera();

    public abstract void setCamera(CameraParameters params);

    public abstract void animateCamera(CameraParameters camera, AnimationParameters parms);

    public abstract Layer addLayer(LayerParameters layerParms);

    public abstract void removeLayer(Layer l);

    public abstract Pin addPin(PinParameters parms);

    public abstract void addDecoration(MapDecoration deco);

    /**
     * Search and map-state listeners are added and removed in pairs, unlike the single-setter
     * listeners above.
     */
    public abstract void addSearchListener(SearchStateListener listener);

    public abstract void addMapStateListener(MapStateListener listener);

    public abstract void setAvatarMode(AvatarMode mode);

    public abstract float getZoom();

    public abstract void removeGpsModeChangeListener(OnGpsModeChangedListener listener);

    public abstract void removeMapStateListener(MapStateListener listener);

    public abstract void removeSearchListener(SearchStateListener listener);

    public abstract void setTrafficVisible(boolean visible);
    
    public abstract boolean isTrafficVisible();

    public abstract void panTo(double latitude, double longitude);
    
    public abstract GPSMode getGpsMode();

    /**
     * Declared separately from setCenter and panTo, which take explicit coordinates.
     */
    public abstract void recenter();

    public abstract void refresh();
    public abstract void updateView();
}
