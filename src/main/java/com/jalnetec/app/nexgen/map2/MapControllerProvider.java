/*
 * Adapts a bound MapController to the MapViewController interface, so most methods check that a
 * controller has been bound and then forward to it, otherwise doing nothing or returning null or
 * 0. bindController must run first: it stores the controller, registers this object for unlock
 * events and creates the camera that setCenter later edits. Two listener lists are kept: search
 * listeners are told when showOptionalLayer runs, and map-state listeners are told when the
 * controller reports an unlock. The cameraLocked and anyHeadingMode flags are derived from the GPS
 * mode in setGpsMode, cleared or reapplied by onUnlocked and updateView, and read back through
 * isMapReady and isTrafficVisible.
 */
package com.jalnetec.app.nexgen.map2;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapController.NightMode;
import com.evridor.map3d.MapController.OnAvatarClickedListener;
import com.evridor.map3d.MapController.OnCustomLayerMarkerClickListener;
import com.evridor.map3d.MapController.OnGpsModeChangedListener;
import com.evridor.map3d.MapController.OnMapLongClickListener;
import com.evridor.map3d.MapController.OnStaticPOIClickListener;
import com.evridor.map3d.MapController.OnTrafficIncidentClickListener;
import com.evridor.map3d.MapController.OnUnlockedListener;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.MapController.TrafficIncidentBubbleResolver;
import com.evridor.map3d.MapDecoration;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar.AvatarMode;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.LatLngBound;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.OptionalLayer;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.location.search.AppSettings;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MapControllerProvider implements OnUnlockedListener, MapViewController {

    /**
     * Lowercase substring matched against optional layer names when the app language does not
     * start with "es".
     */
    private static final String WEATHER_LAYER_NAME = "weather";

    /**
     * Substring used when the language starts with "es"; it must stay lowercase because
     * findOptionalLayerIndex lowercases only the layer names.
     */
    private static final String WEATHER_LAYER_NAME_ES = "meteorol\u00f3gica";

    private static final String TAG = "MapProviderImpl";

    /**
     * Null until bindController runs, which is why almost every method checks it before
     * forwarding.
     */
    private MapController mapController;

    /**
     * SearchStateListener entries, notified in registration order; addSearchListener skips an
     * entry already present, so each listener is told once.
     */
    private List optionalLayerListeners;

    /**
     * MapStateListener entries notified in onUnlocked; addMapStateListener does not check for
     * duplicates, so a listener added twice is told twice.
     */
    private List unlockListeners;

    /**
     * Created by bindController with a null position and three -999 values; setCenter changes only
     * its position, so the other values it holds are resent unchanged on each call.
     */
    CameraParameters cameraParameters;

    /**
     * True after setGpsMode picks either follow-me mode with a controller bound, false after any
     * other mode or an unlock; updateView reapplies it and isMapReady returns it.
     */
    private boolean cameraLocked = false;

    /**
     * True only for GPS_MODE_FOLLOW_ME_ANY_HEADING, and set even when no controller is bound;
     * isTrafficVisible returns it.
     */
    private boolean anyHeadingMode = false;

    /**
     * Only the listener lists are made here; the controller and camera arrive later through
     * bindController.
     */
    public MapControllerProvider() {
        this.optionalLayerListeners = new Vector();
        this.unlockListeners = new Vector();
    }

    /**
     * Returns the index of the first optional layer whose lowercased name contains name, or -1 if
     * there is no controller, no layers or no match. Null entries and null names are skipped. Only
     * the layer name is lowercased, so name must already be lowercase: "weather" matches "Weather
     * Radar".
     */
    private int findOptionalLayerIndex(String name) {
        int index = -1;
        if (mapController != null) {
            List layers = mapController.getOptionalLayers();
            if (layers != null && !layers.isEmpty()) {
                int i = 0;
                while (i < layers.size()) {
                    if (layers.get(i) == null || ((OptionalLayer) layers.get(i)).getName() == null
                            || !((OptionalLayer) layers.get(i)).getName().toLowerCase().contains(name)) {
                        i++;
                    } else {
                        index = i;
                        // The first match wins: with layers "Traffic", "Weather Radar" and
                        // "Weather Alerts", a search for "weather" returns 1.
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Moves without animation; setCenter is its only caller.
     */
    private void applyCameraParameters(CameraParameters cameraParam) {
        if (mapController != null) {
            mapController.moveTo(cameraParam);
            Nimlog.debug(TAG, "[updateCameraParameter]");
        }
    }

    /**
     * Called by showOptionalLayer after the controller has been told, passing the same name and
     * flag to each listener.
     */
    private void notifyOptionalLayerChanged(String layerName, boolean visible) {
        Iterator i = this.optionalLayerListeners.iterator();
        while (i.hasNext()) {
            ((SearchStateListener)i.next()).onSelectionChanged(layerName, visible);
        }
    }

    /**
     * Returns null when no controller is bound; otherwise the controller's projection maps the
     * pixel to coordinates.
     */
    @Override
    public Coordinates screenToGeo(int x, int y) {
        return mapController != null ? mapController.getProjection().fromScreenLocation(new Point(x, y)) : null;
    }

    /**
     * The box's first point is taken as the top-left corner and its second as the bottom-right.
     * The box is read before the controller check, so a null box throws even when unbound.
     */
    @Override
    public CameraParameters getCameraForBounds(int x, int y, float tilt, BoundingBox box) {
        LatLngBound bound = new LatLngBound();
        bound.topLeftLatitude = box.getPoint1().getLatitude();
        bound.topLeftLongitude = box.getPoint1().getLongitude();
        bound.bottomRightLatitude = box.getPoint2().getLatitude();
        bound.bottomRightLongitude = box.getPoint2().getLongitude();
        return mapController == null ? null : mapController.createCameraFactory().createCamera(x, y, tilt, bound);
    }

    /**
     * Builds a camera through the controller's camera factory; returns null when unbound.
     */
    @Override
    public CameraParameters createCameraAtPosition(Point position, int width, int height, Coordinates coordinates, float zoomLevel, float tilt, float heading) {
        return mapController == null ? null
                : mapController.createCameraFactory().createCameraParametersForCoordinatesAtPosition(position, width, height, coordinates,
                        zoomLevel, tilt, heading);
    }

    @Override
    public Layer addLayer(LayerParameters layerPara) {
        return mapController != null ? mapController.addLayer(layerPara) : null;
    }

    @Override
    public Pin addPin(PinParameters pinPara) {
        return mapController != null ? mapController.addPin(pinPara) : null;
    }

    /**
     * Removes only pins; layers added through addLayer stay on the map.
     */
    @Override
    public void reset() {
        if (mapController != null) {
            mapController.removeAllPins();
        }
    }

    /**
     * Does nothing before bindController because the stored camera is still null. Otherwise only
     * the position of that one shared camera changes and it is sent again, e.g. setCenter(48.1,
     * 11.5) moves to that point with the rest of the stored camera as before.
     */
    @Override
    public void setCenter(double latitude, double longitude) {
        if (cameraParameters != null) {
            cameraParameters.setPosition(new Coordinates(latitude, longitude));
            applyCameraParameters(cameraParameters);
        }
    }

    /**
     * The value goes to the avatar's scale, not to the camera.
     */
    @Override
    public void setZoom(float zoom) {
        if (mapController != null) {
            mapController.getAvatar().setScale(zoom);
        }
    }

    /**
     * Tilt and heading go to the controller's compass position.
     */
    @Override
    public void setViewAngles(float tilt, float heading) {
        if (mapController != null) {
            mapController.setCompassPosition(tilt, heading);
        }
    }

    @Override
    public void setAvatarLocation(Location loc) {
        if (mapController != null) {
            mapController.getAvatar().setLocation(loc);
        }
    }

    /**
     * Each call recomputes the lock: either follow-me mode locks the camera and every other mode
     * unlocks it. anyHeadingMode changes even with no controller, but cameraLocked only when one
     * is bound.
     */
    @Override
    public void setGpsMode(GPSMode mode) {
        this.anyHeadingMode = mode == GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING;
        if (mapController != null) {
            mapController.setGpsMode(mode);
            this.cameraLocked = mode == GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING
                    || mode == GPSMode.GPS_MODE_FOLLOW_ME;
            mapController.lockCameraPosition(this.cameraLocked);
        }
    }

    @Override
    public void setAvatarClickListener(OnAvatarClickedListener avatarClickedListener) {
        if (mapController != null) {
            mapController.setAvatarClickedListener(avatarClickedListener);
        }
    }

    @Override
    public void setCustomMarkerClickListener(OnCustomLayerMarkerClickListener customLayerMarkerlicklistener) {
        if (mapController != null) {
            mapController.setMarkerClickedListener(customLayerMarkerlicklistener);
        }
    }

    /**
     * Adds rather than replaces, so several listeners can be registered;
     * removeGpsModeChangeListener takes one off.
     */
    @Override
    public void setGpsModeChangeListener(OnGpsModeChangedListener gpsModeChangeListener) {
        if (mapController != null) {
            mapController.addOnGpsModeChangedListener(gpsModeChangeListener);
        }
    }

    @Override
    public void removeGpsModeChangeListener(OnGpsModeChangedListener gpsModeChangeListener) {
        if (mapController != null) {
            mapController.removeOnGpsModeChangedListener(gpsModeChangeListener);
        }
    }

    @Override
    public void setMapLongClickListener(OnMapLongClickListener listener) {
        if (mapController != null) {
            mapController.setOnMapLongClickListener(listener);
        }
    }

    @Override
    public void setPoiClickListener(OnStaticPOIClickListener listener) {
        if (mapController != null) {
            mapController.setOnStaticPOIClickListener(listener);
        }
    }

    @Override
    public void setTrafficClickListener(OnTrafficIncidentClickListener listener) {
        if (mapController != null) {
            mapController.setOnTrafficIncidentClickListener(listener);
        }
    }

    @Override
    public void setPoiBubbleResolver(StaticPOIBubbleResolver resolver) {
        if (mapController != null) {
            mapController.setStaticPOIBubbleResolver(resolver);
        }
    }

    @Override
    public void setTrafficBubbleResolver(TrafficIncidentBubbleResolver resolver) {
        if (mapController != null) {
            mapController.setTrafficIncidentBubbleResolver(resolver);
        }
    }

    /**
     * A null controller throws here after the field is already set. Binding again replaces the
     * stored camera, so a position given earlier to setCenter is lost.
     */
    @Override
    public void bindController(MapController newController) {
        this.mapController = newController;
        newController.addOnUnlockedListener(this);
        this.cameraParameters = new CameraParameters(null, -999, -999, -999);
    }

    /**
     * Replaces the controller's whole decoration with the one given.
     */
    @Override
    public void addDecoration(MapDecoration decoration) {
        if (mapController != null) {
            mapController.setMapDecoration(decoration);
        }
    }

    @Override
    public void setAvatarMode(AvatarMode mode) {
        if (mapController != null) {
            mapController.getAvatar().setMode(mode);
        }
    }

    /**
     * Moves at once, unlike animateCamera, and logs the target position.
     */
    @Override
    public void setCamera(CameraParameters mCameraPara) {
        if (mapController != null) {
            mapController.moveTo(mCameraPara);
            Nimlog.debug(TAG, "[setCameraSetting] :" + mCameraPara.getPosition().getLatitude() + "," + mCameraPara.getPosition().getLongitude());
        }
    }

    @Override
    public void animateCamera(CameraParameters mCameraPara, AnimationParameters mAniParam) {
        if (mapController != null) {
            mapController.animateTo(mCameraPara, mAniParam);
            Nimlog.debug(TAG, "[setCameraSetting] with 2 para");
        }
    }

    @Override
    public void removeLayer(Layer layer) {
        if (mapController != null) {
            mapController.removeLayer(layer);
        }
    }

    @Override
    public void addMapStateListener(MapStateListener mapstateListener) {
        unlockListeners.add(mapstateListener);
    }

    @Override
    public void addSearchListener(SearchStateListener searchstateListener) {
        if (!optionalLayerListeners.contains(searchstateListener)) {
            this.optionalLayerListeners.add(searchstateListener);
        }
    }

    /**
     * Listeners are told only when a controller is bound, and get the name exactly as passed in.
     */
    @Override
    public void showOptionalLayer(String name, boolean show) {
        if (mapController != null) {
            mapController.showOptionalLayer(name, show);
            notifyOptionalLayerChanged(name, show);
        }
    }

    /**
     * The flag is passed to the controller's showTraffic.
     */
    @Override
    public void setCompassVisible(boolean visible) {
        if (mapController != null) {
            mapController.showTraffic(visible);
        }
    }

    /**
     * Calls switchGpsMode, then sends the stored lock flag again, so the controller's camera lock
     * matches what setGpsMode or onUnlocked last set.
     */
    @Override
    public void updateView() {
        if (mapController != null) {
            mapController.switchGpsMode();
            mapController.lockCameraPosition(this.cameraLocked);
        }
    }

    /**
     * Adds a pin at the given coordinates; no camera method is called here.
     */
    @Override
    public void panTo(double latitude, double longitude) {
        if (mapController != null) {
            mapController.addPin(new PinParameters().position(new Coordinates(latitude, longitude)));
        }
    }

    @Override
    public void removeMapStateListener(MapStateListener mapstateListener) {
        this.unlockListeners.remove(mapstateListener);
    }

    @Override
    public void removeSearchListener(SearchStateListener searchstateListener) {
        this.optionalLayerListeners.remove(searchstateListener);
    }

    /**
     * The app language picks the substring: "es-MX" searches for the Spanish name, "en" for
     * "weather". The layer is then shown or hidden under its real name. Nothing happens when no
     * layer matches.
     */
    @Override
    public void setWeatherLayerVisible(boolean visible) {
        if (mapController != null) {
            List optionalLayers = mapController.getOptionalLayers();
            int index = -1;
            AppSettings setting = AppSettings.getInstance();
            String language = setting.getLanguage();
            // the weather layer name depends on the app language
            if (!language.startsWith("es")) {
                index = findOptionalLayerIndex(WEATHER_LAYER_NAME);
            } else {
                index = findOptionalLayerIndex(WEATHER_LAYER_NAME_ES);
            }
            // The index comes from findOptionalLayerIndex's own call to getOptionalLayers, so this
            // relies on both calls returning layers in the same order.
            if (optionalLayers != null && index != -1) {
                mapController.showOptionalLayer(((OptionalLayer) optionalLayers.get(index)).getName(), visible);
            }
        }
    }

    @Override
    public GPSMode getGpsMode() {
        return mapController != null ? mapController.getGpsMode() : null;
    }

    /**
     * The flag goes to the decoration's compass setting. Nothing happens when the controller has
     * no decoration, whereas setTrafficVisible creates one.
     */
    @Override
    public void setAvatarVisible(boolean isVisible) {
        if (mapController != null) {
            MapDecoration mapDecor = mapController.getMapDecoration();
            if (mapDecor != null) {
                mapDecor.setCompassEnabled(isVisible);
                mapController.setMapDecoration(mapDecor);
            }
        }
    }

    /**
     * Returns the controller's current camera, not the one stored for setCenter, and logs its
     * position.
     */
    @Override
    public CameraParameters getCamera() {
        CameraParameters cameraPara = null;
        if (mapController != null) {
            cameraPara = mapController.getCameraPosition();

            Nimlog.debug(TAG, "[getCameraSetting] : " + cameraPara.getPosition().getLatitude() + "," + cameraPara.getPosition().getLongitude());
        }

        return cameraPara;
    }

    @Override
    public void setLabelsVisible(boolean isVisible) {
        if (mapController != null) {
            mapController.enableToast(isVisible);
        }
    }

    /**
     * Starts an atomic update on the controller; refresh ends it, so callers pair the two.
     */
    @Override
    public void recenter() {
        if (mapController != null) {
            mapController.beginAtomicUpdate();
        }
    }

    @Override
    public void setTiltEnabled(boolean isVisible) {
        if (mapController != null) {
            mapController.enableVectorLabels(isVisible);
        }
    }

    /**
     * Ends the atomic update that recenter begins.
     */
    @Override
    public void refresh() {
        if (mapController != null) {
            mapController.endAtomicUpdate();
        }
    }

    /**
     * True selects night mode and false selects day mode.
     */
    @Override
    public void setScaleBarVisible(boolean show) {
        if (mapController != null) {
            if (show)
                mapController.setNightMode(NightMode.NIGHTMODE_NIGHT);
            else
                mapController.setNightMode(NightMode.NIGHTMODE_DAY);
        }
    }

    /**
     * Returns the projection's metres per pixel, or 0 when no controller is bound.
     */
    @Override
    public float getZoom() {

        return mapController == null ? 0 : mapController.getProjection().metersPerPixel();
    }

    /**
     * A default decoration is created when the controller has none, then its locate-me button is
     * set from the flag.
     */
    @Override
    public void setTrafficVisible(boolean isVisible) {
        if (mapController != null) {
            MapDecoration deco = mapController.getMapDecoration();
            if (deco == null) {
                deco = new MapDecoration();
            }
            deco.setLocateMeButtonEnabled(isVisible);
            mapController.setMapDecoration(deco);
        }
    }

    /**
     * The flag is passed to the controller's enableDebugView.
     */
    @Override
    public void setGesturesEnabled(boolean isEnabled) {
        if (mapController != null)
            mapController.enableDebugView(isEnabled);
    }

    /**
     * Returns the camera-lock flag kept by setGpsMode and onUnlocked.
     */
    @Override
    public boolean isMapReady() {
        return cameraLocked;
    }

    /**
     * Returns the flag that setGpsMode sets for GPS_MODE_FOLLOW_ME_ANY_HEADING.
     */
    @Override
    public boolean isTrafficVisible() {
        return anyHeadingMode;
    }

    /**
     * The flag is cleared before listeners run, so any listener calling isMapReady already sees
     * false; each listener is then told in the order it was added.
     */
    @Override
    public void onUnlocked() {
        this.cameraLocked = false;

        Iterator i = unlockListeners.iterator();
        while (i.hasNext()) {
            ((MapStateListener)i.next()).onUnlocked();
        }
    }
}
