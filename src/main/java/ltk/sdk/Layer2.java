/*
 * Base for map layers arranged as a tree. Most queries and commands are passed up through parent
 * until they reach the root layer, which has a null parent. The root answers from its
 * LayerSettings (mapState) or returns a fixed default such as null or false. Each layer keeps its
 * own visible, enabled and order flags. These are copied from mapState once in the constructor and
 * later changed only by the setters. Subclasses implement draw and override the event hooks, which
 * all return false here, meaning the event is not handled.
 */
package ltk.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.common.internal.NBIContextImpl;

public abstract class Layer2 {

    /**
     * Layer name strings, compared exactly as written; some carry the NBI_ prefix and some do not.
     */
    public static final String CUSTOM_BASE_LAYER = "NBI_CUSTOM_BASE_LAYER";
    public static final String CUSTOM_OVERLAY_LAYER = "NBI_CUSTOM_OVERLAY_LAYER";
    public static final String CUSTOM_OVERLAY_LABELS_LAYER = "NBI_CUSTOM_OVERLAY_LABELS_LAYER";
    public static final String MAP_LAYER = "NBI_MAP_LAYER";
    public static final String TRAFFIC_LAYER = "NBI_TRAFFIC_LAYER";
    public static final String ROUTE_LAYER = "NBI_ROUTE_LAYER";
    public static final String PIN_LAYER_MANAGER = "NBI_PIN_LAYER_MANAGER";
    public static final String POI_TILE_LAYER = "POI_TILE_LAYER";
    public static final String CUSTOM_POI_LAYER = "NBI_CUSTOM_POI_LAYER";
    public static final String CUSTOM_PIN_LAYER = "NBI_CUSTOM_PIN_LAYER";
    public static final String PIN_LAYER = "NBI_PIN_LAYER";
    public static final String TRAFFIC_INCIDENT_LAYER = "NBI_TRAFFIC_INCIDENT_LAYER";
    public static final String TRACKING_LAYER = "NBI_TRACKING_LAYER";
    public static final String INTERACTIVE_LAYER_NAME = "INTERACTIVE_LAYER_NAME";
    public static final String ZOOM_LAYER_NAME = "ZOOM_LAYER_NAME";
    public static final String LOCATION_LAYER_NAME = "LOCATION_LAYER_NAME";
    public static final String DEBUG_LAYER = "NBI_DEBUG_LAYER";

    /**
     * A null parent marks the root, which is the only layer that reads or writes mapState for
     * delegated calls.
     */
    private Layer2 parent;
    private LTKContext context;
    private boolean visible;
    private LayerSettings mapState;
    private String name;
    private boolean enabled;
    private int order;

    /**
     * mapState must not be null because it is read at once. The three flags are copied here, so
     * later changes to mapState do not reach them, and the setters do not write back.
     */
    protected Layer2(LTKContext context, String name, Layer2 parent, LayerSettings mapState) {
        this.context = context;
        this.name = name;
        this.parent = parent;
        visible = mapState.isVisible();
        order = mapState.getOrder();
        enabled = mapState.isEnabled();
        this.mapState = mapState;
    }

    /**
     * Like most getters below, this walks up to the root; this one returns null there.
     */
    public Place getPlace() {
        if (parent != null) {
            return parent.getPlace();
        } else {
            return null;
        }
    }

    public boolean isActive() {
        return true;
    }

    public boolean isSelected() {
        if (parent != null) {
            return parent.isSelected();
        } else {
            return false;
        }
    }

    public void onRemoved() {
    }

    public int getCenterX() {
        if (parent != null) {
            return parent.getCenterX();
        } else {
            // Root center is half the bounds using integer division; for example, a width of 1081
            // gives 540.
            return mapState.getBounds().getWidth() / 2;
        }
    }

    public int getCenterY() {
        if (parent != null) {
            return parent.getCenterY();
        } else {
            return mapState.getBounds().getHeight() / 2;
        }
    }

    public MapRenderer getRenderer() {
        if (parent != null) {
            return parent.getRenderer();
        } else {
            return null;
        }
    }

    public boolean isScrollable() {
        // mapState is read before the parent check, so this needs a non-null mapState even on a
        // child layer, whose own setting is then ignored in favour of the parent's.
        boolean z = mapState.isScrollable();
        if (parent != null) {
            return parent.isScrollable();
        }
        return z;
    }

    public boolean isRotatable() {
        boolean z = mapState.isRotatable();
        if (parent != null) {
            return parent.isRotatable();
        }
        return z;
    }

    public LayerManager getLayerManager() {
        if (parent != null) {
            return parent.getLayerManager();
        }
        return null;
    }

    public abstract void draw(Canvas canvas, Rectangle rectangle, boolean flag);

    public void invalidate() {
        if (parent != null) {
            parent.invalidate();
        }
    }

    public boolean onSingleTap(MotionEvent event) {
        return false;
    }

    public boolean isInteractive() {
        return false;
    }

    /**
     * This ignores the layer's own visible flag; only the root decides, and it returns true.
     * isVisible reads the flag instead.
     */
    public boolean isLayerVisible() {
        if (parent != null) {
            return this.parent.isLayerVisible();
        }
        return true;
    }

    public View getView() {
        if (parent != null) {
            return parent.getView();
        }
        return null;
    }

    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    public boolean isDraggable() {
        return false;
    }

    public Context getAndroidContext() {
        // Casts the context's internal object to NBIContextImpl; this needs a context, so it fails
        // after release.
        return ((NBIContextImpl) context.getInternalObject()).getAndroidContext();
    }

    public Layer2 findLayer(String layerName) {
        if (parent != null) {
            return parent.findLayer(layerName);
        }
        return null;
    }

    /**
     * After this call isAttached returns false, and any path that reads mapState, context or
     * parent sees null, so call nothing else on the layer afterwards.
     */
    public void release() {
        parent = null;
        context = null;
        mapState = null;
        name = null;
    }

    public void setFocused(boolean focused) {
        if (parent != null) {
            parent.setFocused(focused);
        }
    }

    public void moveTo(double latitude, double longitude, int zoom, boolean animate, boolean force) {
        if (parent != null) {
            parent.moveTo(latitude, longitude, zoom, animate, force);
        } else {
            // The root only stores center and zoom; animate and force have no effect there.
            this.mapState.setCenter(latitude, longitude);
            this.mapState.setZoom(zoom);
        }
    }

    public void centerOn(double latitude, double longitude, boolean animate, boolean force) {
        if (parent != null) {
            parent.centerOn(latitude, longitude, animate, force);
        } else {
            this.mapState.setCenter(latitude, longitude);
        }
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * The root ignores pans; there is no mapState fallback here.
     */
    public void panBy(int dx, int dy, boolean animate, boolean force) {
        if (parent != null) {
            parent.panBy(dx, dy, animate, force);
        }
    }

    public void setZoom(int zoom, boolean animate, boolean force) {
        if (parent != null) {
            parent.setZoom(zoom, animate, force);
        } else {
            this.mapState.setZoom(zoom);
        }
    }

    public void setZoomAt(int zoom, boolean animate, boolean force, int x, int y) {
        if (parent != null) {
            parent.setZoomAt(zoom, animate, force, x, y);
        } else {
            // The root sets the zoom only; the anchor point x, y is dropped.
            this.mapState.setZoom(zoom);
        }
    }

    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    public void setViewport(Rectangle viewport) {
        if (parent != null) {
            parent.setViewport(viewport);
        } else {
            this.mapState.setViewport(viewport);
        }
    }

    /**
     * Same as postDelayed with no delay; a root layer returns false because nothing here can run
     * the task.
     */
    public boolean post(Runnable runnable) {
        return postDelayed(runnable, 0L);
    }

    public boolean postDelayed(Runnable r, long ms) {
        if (parent != null) {
            return parent.postDelayed(r, ms);
        }
        return false;
    }

    public void insertLayer(Layer2 layer, Rectangle rectangle) {
        if (parent != null) {
            parent.insertLayer(layer, rectangle);
        }
    }

    /**
     * Only sets the flag; onVisibilityChanged is not called from here.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setInteractive(boolean interactive, boolean animate) {
        if (parent != null) {
            parent.setInteractive(interactive, animate);
        }
    }

    public boolean onEvent(GestureEvent event) {
        return false;
    }

    public boolean onEvent(KeyEvent2 event) {
        return false;
    }

    public boolean onEvent(ScrollEvent event) {
        return false;
    }

    public boolean onEvent(HoverEvent event) {
        return false;
    }

    public boolean onEvent(DoubleTapEvent event) {
        return false;
    }

    public boolean onEvent(LayerEvent event) {
        return false;
    }

    public boolean onEvent2(KeyEvent2 event) {
        return false;
    }

    public boolean onEvent2(ScrollEvent event) {
        return false;
    }

    public boolean onTouchDown(MotionEvent event) {
        return false;
    }

    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        return false;
    }

    public boolean isAttached() {
        // True from construction until release clears context.
        return context != null;
    }

    public void onDestroy() {
    }

    public void setScale(int scale) {
        if (parent != null) {
            parent.setScale(scale);
        } else {
            mapState.setScale(scale);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean onTouchUp(MotionEvent event) {
        return false;
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    public void setZoomLevel(int zoomLevel) {
        if (parent != null) {
            parent.setZoomLevel(zoomLevel);
        } else {
            this.mapState.setZoomLevel(zoomLevel);
        }
    }

    public LTKContext getLtkContext() {
        return context;
    }

    public boolean onTouchMove(MotionEvent event) {
        return false;
    }

    public void setDimmed(boolean dimmed) {
        if (parent != null) {
            this.parent.setDimmed(dimmed);
        }
    }

    public void setTilt(int tilt) {
        if (parent != null) {
            parent.setTilt(tilt);
        } else {
            mapState.setTilt(tilt);
        }
    }

    public String getName() {
        return name;
    }

    public boolean onHover(MotionEvent hoverEvent) {
        return false;
    }

    public void setLocked(boolean locked) {
        if (parent != null) {
            parent.setLocked(locked);
        } else {
            mapState.setLocked(locked);
        }
    }

    public int dpToPx(int dp) {
        // Converts using the display density; for example, density 1.5 and 25 dp give 37.5, which
        // rounds to 38 px.
        float density = getAndroidContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    public Layer2 getParent() {
        return parent;
    }

    public void setReadOnly(boolean readOnly) {
        if (parent != null) {
            parent.setReadOnly(readOnly);
        } else {
            this.mapState.setReadOnly(readOnly);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public int getOrder() {
        return order;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getZoomLevel() {
        if (parent != null) {
            return parent.getZoomLevel();
        } else {
            return mapState.getZoomLevel();
        }
    }

    public int getTileSize() {
        if (parent != null) {
            return parent.getTileSize();
        } else {
            return mapState.getTileSize();
        }
    }

    public int getMinZoom() {
        if (parent != null) {
            return parent.getMinZoom();
        } else {
            return mapState.getMinZoom();
        }
    }

    public int getMaxZoom() {
        if (parent != null) {
            return parent.getMaxZoom();
        } else {
            return mapState.getMaxZoom();
        }
    }

    public Coordinates getCenter() {
        if (parent != null) {
            return parent.getCenter();
        } else {
            return mapState.getCenter();
        }
    }

    public double getLatitude2() {
        if (parent != null) {
            return parent.getLatitude2();
        } else {
            return mapState.getLatitude();
        }
    }

    public double getLongitude2() {
        if (parent != null) {
            return parent.getLongitude2();
        } else {
            return mapState.getLongitude();
        }
    }

    public Rectangle getBounds() {
        if (parent != null) {
            return parent.getBounds();
        } else {
            return mapState.getBounds();
        }
    }

    public MapDataSource getDataSource() {
        if (parent != null) {
            return parent.getDataSource();
        } else {
            return null;
        }
    }

    public MapController getMapController() {
        if (parent != null) {
            return parent.getMapController();
        } else {
            return null;
        }
    }

    /**
     * Always null in this class, regardless of parent.
     */
    public Handler getHandler() {
        return null;
    }

    public boolean isReady() {
        if (parent != null) {
            return parent.isReady();
        } else {
            // A root layer never reports ready.
            return false;
        }
    }

    protected LayerSettings getMapState() {
        return mapState;
    }

    protected void onAttached() {
    }

    protected TileCache getTileCache() {
        if (parent != null) {
            return parent.getTileCache();
        } else {
            return null;
        }
    }

    protected OverlayRenderer getOverlayRenderer() {
        if (parent != null) {
            return parent.getOverlayRenderer();
        } else {
            return null;
        }
    }

    public Place getCurrentPlace() {
        if (parent != null) {
            return parent.getCurrentPlace();
        } else {
            return null;
        }
    }
}
