/*
 * Wraps one NativeMapController and turns the caller's parameter objects into its flat argument
 * lists. The constructor builds the avatar and tile factory on that controller and then registers
 * itself with it. Camera reads and the projection and camera-factory helpers pass one-element
 * arrays as out parameters, and turn a false result or a NaN latitude or longitude into null. Most
 * add methods wrap the shape in an Impl object and return null when the map refuses it: a zero id,
 * a false result, or a removed or detached flag. Listeners, resolvers and mode switches are passed
 * straight through.
 */
package com.evridor.map3d;

import android.content.Context;
import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.jni.SnapShotWrapper;
import com.evridor.map3d.internal.model.AvatarImpl;
import com.evridor.map3d.internal.model.CircleImpl;
import com.evridor.map3d.internal.model.LayerImpl;
import com.evridor.map3d.internal.model.PinImpl;
import com.evridor.map3d.internal.model.PolylineImpl;
import com.evridor.map3d.internal.model.Rect2DImpl;
import com.evridor.map3d.internal.model.TextureImpl;
import com.evridor.map3d.internal.model.TileFactoryImpl;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.CameraFactory;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Circle;
import com.evridor.map3d.model.CircleParameters;
import com.evridor.map3d.model.LatLngBound;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.Polygon;
import com.evridor.map3d.model.Polyline;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.map3d.model.PrefetchConfiguration;
import com.evridor.map3d.model.Projection;
import com.evridor.map3d.model.Rectangle2D;
import com.evridor.map3d.model.Rectangle2DParameters;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.map3d.model.Texture;
import com.evridor.map3d.model.TileFactory;
import com.evridor.map3d.model.TrafficIncident;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * What a caller does with a map: camera, pins and shapes, layers, avatar and GPS mode, traffic,
 * Doppler and night mode, bubbles and listeners. MapView makes one for its map and hands it to
 * MapStatusListener.onMapCreated; every call goes to the NativeMapController underneath.
 */
public class MapController {

    /**
     * How the camera follows the avatar. The value is the code the map takes.
     */
    public enum GPSMode {
        /**
         * The codes run 0 to 3 in declaration order, so ordinal() equals value() for every
         * constant; keep the two in step if a constant is added.
         */
        GPS_MODE_INVALID(0),
        GPS_MODE_STAND_BY(1),
        GPS_MODE_FOLLOW_ME_ANY_HEADING(2),
        GPS_MODE_FOLLOW_ME(3);

        private final int value;

        GPSMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * How a camera animation ended, as onCameraAnimationDone reports it.
     */
    public enum AnimationStatus {
        /**
         * toEnum maps a code back by scanning these constants, so each code must stay unique; with
         * a duplicate, the first one declared would win.
         */
        ANIMATION_STATUS_FINISHED(0),
        ANIMATION_STATUS_INTERRUPTED(1);

        private final int value;

        AnimationStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * The status with the given code, or null for an unknown code.
         */
        public static AnimationStatus toEnum(int value) {
            // This is a linear search over the two constants: code 1 returns
            // ANIMATION_STATUS_INTERRUPTED, and code 2 falls through to null.
            for (AnimationStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }
    }

    /**
     * Day or night colours. The value is the code the map takes.
     */
    public enum NightMode {
        NIGHTMODE_DAY(0),
        NIGHTMODE_NIGHT(1);

        private final int value;

        NightMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Each listener and resolver interface below reaches the native controller through a setter or
     * add method in this class, which keeps no reference of its own; SnapshotReadyListener is
     * instead wrapped anew on each snapshot call.
     */
    public interface OnCameraUpdateListener {
        void onCameraUpdate(CameraParameters cameraParameters);
    }

    public interface OnCameraAnimaionDoneListener {
        void onCameraAnimationDone(int animationId, AnimationStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(Coordinates coordinates);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(Coordinates coordinates);
    }

    public interface OnPinClickListener {
        void onPinClick(Pin pin);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline[] polylines);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon[] polygons);
    }

    public interface OnStaticPOIClickListener {
        void onStaticPOIClick(StaticPOI poi);
    }

    public interface OnTrafficIncidentClickListener {
        void onTrafficIncidentClick(double latitude, double longitude);
    }

    public interface OnCustomLayerMarkerClickListener {
        void onMarkerClick(int markerId);
    }

    public interface OnAvatarClickedListener {
        void onAvatarClicked(Coordinates coordinates);
    }

    public interface OnGpsModeChangedListener {
        void onGpsModeChanged(GPSMode mode);
    }

    public interface OnUnlockedListener {
        void onUnlocked();
    }

    public interface OnNightModeChangedListener {
        void onNightModeChanged(boolean isNightMode);
    }

    public interface OnOptionalLayersUpdatedListener {
        void onOptionalLayersUpdated();
    }

    public interface OnToastEnabledListener {
        void onToastEnabled(boolean enabled);
    }

    public interface SnapshotReadyListener {
        void onSnapshotReady(Bitmap bitmap);
    }

    /**
     * It gets only coordinates, not a Pin object, so a resolver has to map positions back to its
     * own pins.
     */
    public interface PinBubbleResolver {
        Bubble getBubble(Coordinates coordinates);
    }

    public interface StaticPOIBubbleResolver {
        Bubble getBubble(StaticPOI staticPOI);
    }

    public interface TrafficIncidentBubbleResolver {
        Bubble getBubble(TrafficIncident trafficIncident);
    }

    /**
     * Custom layers take 256-pixel tiles and are drawn fully opaque.
     */
    private static final int TILE_SIZE = 256;
    /**
     * Both constants go to LayerImpl in addLayer, and TILE_SIZE serves as both the tile width and
     * the tile height.
     */
    private static final int FULL_OPACITY = 100;

    /**
     * Only addPin reads it, handing it to each PinImpl.
     */
    private final Context context;
    /**
     * Besides the calls, this controller holds the pin set and polyline table that removeAllPins
     * and addPolyline change, so the map's pin and polyline bookkeeping lives on it.
     */
    private final NativeMapController nativeMapController;
    /**
     * Both are built once in the constructor, and their getters return the same object on every
     * call.
     */
    private final Avatar avatar;
    private final TileFactory tileFactory;

    public MapController(Context context, NativeMapController nativeMapController) {
        this.context = context;
        this.nativeMapController = nativeMapController;
        this.avatar = new AvatarImpl(nativeMapController);
        this.tileFactory = new TileFactoryImpl(nativeMapController);
        // Registration comes last, after avatar and tileFactory are assigned, so the native
        // controller is never handed a wrapper whose final fields are still null.
        nativeMapController.setMapController(this);
    }

    // camera

    /**
     * The current camera, or null while the map has none.
     */
    public CameraParameters getCameraPosition() {
        // These one-element arrays act as out parameters: getCamera fills slot 0 of each and
        // returns whether a camera exists.
        double[] lat = new double[1];
        double[] lon = new double[1];
        float[] zoom = new float[1];
        float[] heading = new float[1];
        float[] tilt = new float[1];
        // On false the arrays are never read, so their zero defaults can't reach the caller as a
        // camera at 0,0.
        if (!nativeMapController.getCamera(lat, lon, zoom, heading, tilt)) {
            return null;
        }
        // The order differs here: getCamera fills heading before tilt, while CameraParameters
        // takes tilt before heading.
        return new CameraParameters(new Coordinates(lat[0], lon[0]), zoom[0], tilt[0], heading[0]);
    }

    /**
     * Moves the camera at once. A null position, or an invalid zoom, tilt or heading (-999),
     * keeps that value.
     */
    public void moveTo(CameraParameters camera) {
        // Duration, acceleration and animation id are all zero because nothing animates.
        setCamera(camera, false, 0, 0, 0);
    }

    public void animateTo(CameraParameters camera, AnimationParameters animation) {
        // animation must not be null. Its id goes to the native side, and onCameraAnimationDone
        // reports an animation id alongside the status.
        setCamera(camera, true, animation.getDuration(), animation.getAccelerationType(),
                animation.getAnimationId());
    }

    private void setCamera(CameraParameters camera, boolean animated, int duration, int acceleration,
            int animationId) {
        // camera must not be null, but its position may be. A null position sends -999 for both
        // latitude and longitude, so, for example, a camera with no position and zoom 12 changes
        // only the zoom.
        Coordinates position = camera.getPosition();
        double lat = position != null ? position.getLatitude() : -999D;
        double lon = position != null ? position.getLongitude() : -999D;
        // The native call takes heading before tilt, matching getCamera but not the
        // CameraParameters constructor.
        nativeMapController.setCamera(lat, lon, camera.getZoomLevel(), camera.getHeadingAngle(),
                camera.getTiltAngle(), animated, duration, acceleration, animationId);
    }

    /**
     * Each call returns a new Projection with no state of its own, so every conversion asks the
     * native controller at the time it runs.
     */
    public Projection getProjection() {
        return new Projection() {
            @Override
            public Coordinates fromScreenLocation(Point point) {
                double[] lat = new double[1];
                double[] lon = new double[1];
                // The native side reports failure for the point, and that failure becomes null
                // rather than a coordinate.
                if (!nativeMapController.fromScreenPosition(point.getX(), point.getY(), lat, lon)) {
                    return null;
                }
                return new Coordinates(lat[0], lon[0]);
            }

            @Override
            public Point toScreenLocation(Coordinates coordinates) {
                int[] x = new int[1];
                int[] y = new int[1];
                if (!nativeMapController.toScreenPosition(coordinates.getLatitude(), coordinates.getLongitude(), x,
                        y)) {
                    return null;
                }
                return new Point(x[0], y[0]);
            }

            @Override
            public float metersPerPixel() {
                // The native value is a double, narrowed here to float.
                return (float) nativeMapController.metersPerPixel();
            }
        };
    }

    /**
     * As with getProjection, each call builds a new stateless factory over the native controller.
     */
    public CameraFactory createCameraFactory() {
        return new CameraFactory() {
            @Override
            public CameraParameters createCamera(int width, int height, float cameraAngle, LatLngBound bound) {
                double[] lat = new double[1];
                double[] lon = new double[1];
                float[] zoom = new float[1];
                float[] heading = new float[1];
                float[] tilt = new float[1];
                // The bound is passed as its top-left and bottom-right corners. No value returned
                // by the call is read; camera() treats a NaN latitude or longitude as failure
                // instead.
                nativeMapController.createCamera(width, height, cameraAngle, bound.topLeftLatitude,
                        bound.topLeftLongitude, bound.bottomRightLatitude, bound.bottomRightLongitude, lat, lon,
                        zoom, heading, tilt);
                return camera(lat, lon, zoom, heading, tilt);
            }

            @Override
            public CameraParameters createCamera(int width, int height, int viewWidth, int viewHeight,
                    float cameraAngle, LatLngBound bound, int centerX, int centerY) {
                // This works in two steps: first fit the bound into width by height, then pass the
                // fitted center, zoom, tilt and heading, together with the point (centerX,
                // centerY) and the view size, to createCameraParametersForCoordinatesAtPosition.
                CameraParameters fit = createCamera(width, height, cameraAngle, bound);
                // A failed fit stops here, so the second native call never receives null or NaN
                // coordinates.
                if (fit == null) {
                    return null;
                }
                return createCameraParametersForCoordinatesAtPosition(new Point(centerX, centerY), viewWidth,
                        viewHeight, fit.getPosition(), fit.getZoomLevel(), fit.getTiltAngle(),
                        fit.getHeadingAngle());
            }

            @Override
            public CameraParameters createCameraParametersForCoordinatesAtPosition(Point position, int width,
                    int height, Coordinates coordinates, float zoomLevel, float tilt, float heading) {
                double[] lat = new double[1];
                double[] lon = new double[1];
                float[] outZoom = new float[1];
                float[] outHeading = new float[1];
                float[] outTilt = new float[1];
                // The argument order differs from the fitting overload: camera values first, then
                // the view size and screen point, then the out arrays.
                nativeMapController.createCamera(coordinates.getLatitude(), coordinates.getLongitude(), zoomLevel,
                        heading, tilt, width, height, position.getX(), position.getY(), lat, lon, outZoom,
                        outHeading, outTilt);
                return camera(lat, lon, outZoom, outHeading, outTilt);
            }

            private CameraParameters camera(double[] lat, double[] lon, float[] zoom, float[] heading,
                    float[] tilt) {
                // Only latitude and longitude are checked; zoom, heading and tilt are copied as
                // filled. Since Java arrays start at zero, a call that writes nothing yields a
                // camera at 0,0 with zoom 0, not null.
                if (Double.isNaN(lat[0]) || Double.isNaN(lon[0])) {
                    return null;
                }
                return new CameraParameters(new Coordinates(lat[0], lon[0]), zoom[0], tilt[0], heading[0]);
            }
        };
    }

    public void setCameraUpdateListener(OnCameraUpdateListener listener) {
        nativeMapController.setCameraUpdateListener(listener);
    }

    public void setOnCameraAnimationDoneListener(OnCameraAnimaionDoneListener listener) {
        nativeMapController.setCameraAnimationListener(listener);
    }

    /**
     * No nesting count or pairing check is kept here, and both calls go straight to the native
     * controller, so matching begin with end is up to the caller.
     */
    public void beginAtomicUpdate() {
        nativeMapController.beginAtomicUpdate();
    }

    public void endAtomicUpdate() {
        nativeMapController.endAtomicUpdate();
    }

    public void setReferenceCenter(Point point) {
        nativeMapController.setReferenceCenter(point);
    }

    public void enableReferenceCenter(boolean enabled) {
        nativeMapController.setRefreneceCenterEnabled(enabled);
    }

    /**
     * Locks the camera on its position (gestures may then only zoom, tilt and rotate). Returns
     * false when the zoom is too far out to lock.
     */
    public boolean lockCameraPosition(boolean locked) {
        return nativeMapController.setPositionLocked(locked);
    }

    public void addOnUnlockedListener(OnUnlockedListener listener) {
        nativeMapController.addOnUnlockedListener(listener);
    }

    public void removeOnUnlockedListener(OnUnlockedListener listener) {
        nativeMapController.removeOnUnlockedListener(listener);
    }

    public void prefetch(PolylineParameters polyline, PrefetchConfiguration configuration) {
        // Only the polyline's points are read; the configuration supplies the extension length and
        // width in meters and the zoom level.
        nativeMapController.prefetch(polyline.getPoints(), configuration.getPrefetchExtensionLengthMeters(),
                configuration.getPrefetchExtensionWidthMeters(), configuration.getZoomLevel());
    }

    // pins and shapes

    /**
     * Adds a pin. The pin's bubble, if it has none, shows its title and subtitle.
     */
    public Pin addPin(PinParameters parameters) {
        // Unlike the other add methods, this one has no refusal check, so it never returns null.
        // Every parameter field, including the optional bubble, title and subtitle, goes to
        // PinImpl.
        return new PinImpl(context, nativeMapController, parameters.getPosition(), parameters.getUnselectedImage(),
                parameters.getSelectedImage(), parameters.getLeftBannerImage(), parameters.getRightBannerImage(),
                parameters.getBannerPriority(), parameters.getRadiusParameters(), parameters.getTitle(),
                parameters.getSubtitle(), parameters.getBubble(), parameters.isVisible());
    }

    public void removeAllPins() {
        // Every PinImpl in the shared set is detached before the set is cleared, because clearing
        // first would lose the references needed to detach them. The cast assumes the set holds
        // only PinImpl objects.
        for (Object pin : nativeMapController.getPinSet()) {
            ((PinImpl) pin).detach();
        }
        nativeMapController.getPinSet().clear();
        // The native pins are removed last, once the Java side has dropped its wrappers.
        nativeMapController.removeAllPins();
    }

    public void setOnPinClickListener(OnPinClickListener listener) {
        nativeMapController.setOnPinClickListener(listener);
    }

    /**
     * Returns null when the map takes no polyline.
     */
    public Polyline addPolyline(PolylineParameters parameters) {
        // A zero id means the native side refused the polyline; any other id becomes the
        // polyline's key.
        int id = nativeMapController.addPolyline(parameters);
        if (id == 0) {
            return null;
        }
        PolylineImpl polyline = new PolylineImpl(id, nativeMapController, parameters);
        // The id is boxed as an Integer key, so the table maps each accepted id to its wrapper;
        // refused polylines never enter it.
        nativeMapController.getPolylineTable().put(Integer.valueOf(id), polyline);
        return polyline;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        nativeMapController.setOnPolylineClickListener(listener);
    }

    /**
     * Returns null when the map takes no circle.
     */
    public Circle addCircle(CircleParameters parameters) {
        // Only the constructor reaches the native side here, and the circle counts as added only
        // when it comes back with a non-zero id.
        CircleImpl circle = new CircleImpl(nativeMapController, parameters.getCenter(), parameters.getRadius(),
                parameters.getFillColor(), parameters.getStrokeColor(), parameters.getZOrder(),
                parameters.isVisible());
        return circle.getId() != 0 ? circle : null;
    }

    /**
     * Returns null when the map takes no texture.
     */
    public Texture addTexture(Bitmap bitmap) {
        TextureImpl texture = new TextureImpl(nativeMapController);
        // The texture object is created empty and then filled by addTex, which reports success as
        // a boolean.
        return nativeMapController.addTex(texture, bitmap) ? texture : null;
    }

    /**
     * Returns null when the map takes no rectangle.
     */
    public Rectangle2D addRectangle2D(Rectangle2DParameters parameters) {
        // getSize() is read as width then height, so it must hold at least two values. Refusal
        // shows as isRemoved() here, not as a zero id as with circles.
        Rect2DImpl rect = new Rect2DImpl(nativeMapController, parameters.getCenter(), parameters.getHeading(),
                parameters.getSize()[0], parameters.getSize()[1], parameters.getTexture(), parameters.getBitmap(),
                parameters.isVisible());
        return rect.isRemoved() ? null : rect;
    }

    public void removeAllRectangle2Ds() {
        // This removes every rectangle in one native call; Rect2DImpl objects handed out earlier
        // are not touched here.
        nativeMapController.removeRectangle2Ds();
    }

    // layers

    /**
     * Returns null when the map takes no layer.
     */
    public Layer addLayer(LayerParameters parameters) {
        // Tile width, tile height and opacity are fixed by the two constants, and LayerParameters
        // has no way to change them.
        LayerImpl layer = new LayerImpl(nativeMapController, parameters.getTileProvider(),
                parameters.getMinZoomLevel(), parameters.getMaxZoomLevel(), TILE_SIZE, TILE_SIZE, FULL_OPACITY,
                parameters.isVisible());
        // If isDetatched() is already true right after construction, the map refused the layer.
        return layer.isDetatched() ? null : layer;
    }

    public void removeLayer(Layer layer) {
        // The cast has no instanceof check, so a Layer not made by addLayer throws
        // ClassCastException. A null layer passes the cast and is ignored by the check below.
        LayerImpl impl = (LayerImpl) layer;
        // Already-detached layers are skipped, so removing the same layer twice sends only one
        // native remove.
        if (impl != null && !impl.isDetatched()) {
            // The layer is removed natively by its id, then marked detached so later calls skip
            // it.
            nativeMapController.removeLayer(impl.getId());
            impl.detach();
        }
    }

    public TileFactory getTileFactory() {
        return tileFactory;
    }

    public void setMarkerClickedListener(OnCustomLayerMarkerClickListener listener) {
        nativeMapController.setMarkerClickedListener(listener);
    }

    /**
     * This returns the native controller's untyped list as is; no copy is made here.
     */
    public List getOptionalLayers() {
        return nativeMapController.getOptionalLayers();
    }

    public void setOnOptionalLayersUpdatedListener(OnOptionalLayersUpdatedListener listener) {
        nativeMapController.setOnOptionalLayersUpdatedListener(listener);
    }

    public void showOptionalLayer(String name, boolean show) {
        try {
            // The name crosses as UTF-8 bytes. Java platforms are required to support UTF-8, so
            // the catch below only prints a stack trace and no layer changes.
            nativeMapController.showOptionalLayer(name.getBytes("UTF-8"), show);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void showTraffic(boolean show) {
        nativeMapController.showTraffic(show);
    }

    public void showDoppler(boolean show) {
        nativeMapController.showDoppler(show);
    }

    public void setNightMode(NightMode mode) {
        // Only the integer code crosses to the native side; for example, NIGHTMODE_NIGHT sends 1.
        nativeMapController.setNightMode(mode.value());
    }

    public void setOnNightModeChangedListener(OnNightModeChangedListener listener) {
        nativeMapController.setNightModeChangedListener(listener);
    }

    public void setNavigationMode(boolean enabled) {
        nativeMapController.setNavigationMode(enabled);
    }

    public void enableVectorLabels(boolean enabled) {
        nativeMapController.enableVectorLabels(enabled);
    }

    // avatar and GPS mode

    public Avatar getAvatar() {
        // This is the same AvatarImpl for the whole life of this controller.
        return avatar;
    }

    public void setAvatarClickedListener(OnAvatarClickedListener listener) {
        nativeMapController.setAvatarClickedListener(listener);
    }

    public GPSMode getGpsMode() {
        // The native controller returns the enum itself, whereas setNightMode sends a raw code.
        return nativeMapController.getGpsMode();
    }

    public void setGpsMode(GPSMode mode) {
        nativeMapController.setGpsMode(mode);
    }

    /**
     * Steps to the next GPS mode, as the locate-me button does.
     */
    public void switchGpsMode() {
        // The native controller picks the next mode; nothing here reads or stores the current one.
        nativeMapController.switchGpsMode();
    }

    public void addOnGpsModeChangedListener(OnGpsModeChangedListener listener) {
        nativeMapController.addOnGpsModeChangedListener(listener);
    }

    public void removeOnGpsModeChangedListener(OnGpsModeChangedListener listener) {
        nativeMapController.removeOnGpsModeChangedListener(listener);
    }

    // decoration, taps and bubbles

    public MapDecoration getMapDecoration() {
        return nativeMapController.getMapDecoration();
    }

    public void setMapDecoration(MapDecoration decoration) {
        nativeMapController.setMapDecoration(decoration);
    }

    public void setCompassPosition(float x, float y) {
        nativeMapController.setCompassPosition(x, y);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        nativeMapController.setOnMapClickListener(listener);
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        nativeMapController.setOnMapLongClickListener(listener);
    }

    public void setOnStaticPOIClickListener(OnStaticPOIClickListener listener) {
        nativeMapController.setOnStaticPOIClickListener(listener);
    }

    public void setOnTrafficIncidentClickListener(OnTrafficIncidentClickListener listener) {
        nativeMapController.setOnTrafficIncidentClickListener(listener);
    }

    public void setPinBubbleResolver(PinBubbleResolver resolver) {
        nativeMapController.setPinBubbleResolver(resolver);
    }

    public void setStaticPOIBubbleResolver(StaticPOIBubbleResolver resolver) {
        nativeMapController.setStaticPOIBubbleResolver(resolver);
    }

    public void setTrafficIncidentBubbleResolver(TrafficIncidentBubbleResolver resolver) {
        nativeMapController.setTrafficIncidentBubbleResolver(resolver);
    }

    /**
     * Whether the map shows its tips (no traffic here, zoom in for traffic...) as toasts.
     */
    public void enableToast(boolean enabled) {
        nativeMapController.enableToast(enabled);
    }

    public void enableDebugView(boolean enabled) {
        nativeMapController.enableDebugView(enabled);
    }

    /**
     * Asks for a picture of the map of width by height pixels from (x, y); the listener gets it.
     */
    public void snapshot(int x, int y, int width, int height, SnapshotReadyListener listener) {
        // Each call wraps the listener in a fresh SnapShotWrapper. The native call takes that
        // wrapper first, then x, y, width and height.
        nativeMapController.snapShot(new SnapShotWrapper(listener), x, y, width, height);
    }
}
