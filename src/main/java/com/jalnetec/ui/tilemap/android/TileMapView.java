/*
 * Shows a scrollable, zoomable tile map as a FrameLayout whose scroll offset is counted in pixels
 * from the map centre at the tile zoom, which is the zoom level plus the configured tile zoom
 * offset. Drawing and touch both go through the layers list in the order initialize adds them:
 * place, traffic, avatar, marker, location. Every layer draws, but touch stops at the first layer
 * that consumes the event. A scroller drives animated centring, and computeScroll feeds each step
 * through the overridden scrollTo, so every step is wrapped horizontally and limited vertically;
 * setZoomLevel waits for that scroller before rescaling the offset. The bubble code looks only at
 * child 0: a TextBubbleLayout there means a bubble is open, onLayout places it in map coordinates
 * and clearSelection closes it.
 */
package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.jalnetec.app.atlasbook.AtlasConfig;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.Styleables;
import com.jalnetec.app.nexgen.map2.GeoPoint;
import com.jalnetec.app.nexgen.resources.util.TileMath;
import com.jalnetec.nb.NBException;
import com.jalnetec.pal.gps.GPSPosition;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The basic view for the tile map rendering.
 * 
 */
public class TileMapView extends FrameLayout {
    /**
     * Current zoom level without the tile zoom offset; onDraw and setMapCenter do nothing while it
     * is 0.
     */
    int zoomLevel;

    /**
     * Same value as MODE_DEFAULT, so a layout without a mode attribute gets the default mode,
     * where initialize leaves wrapAround as read.
     */
    public static final int MODE_FIXED = 0;

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_ROUTE = 1;

    public static final int MODE_SATELLITE = 2;

    public static final int MODE_TRAFFIC = 3;

    public static final int MODE_ZOOM = 4;

    /**
     * Only modes 0 and MODE_ZOOM keep wrapAround as given; initialize turns it off for any other
     * value.
     */
    int mapMode;

    /**
     * Overlay handlers in drawing and touch order; initialize fills it.
     */
    List layers = new ArrayList();

    private MapRenderer renderer;

    private MapProjection projection;

    MapSettings settings;

    private PlaceLayer placeLayer;

    MarkerLayer markerLayer;

    private LocationLayer locationLayer;

    private AvatarLayer avatarLayer;

    private TrafficLayer trafficLayer;

    ZoomAnimator animator;

    private GestureDetector gestureDetector;

    private MapGestureListener gestureListener;

    private ScaleGestureDetector scaleDetector;

    private MapBubbleListener bubbleListener;

    BubbleCreator bubbleCreator;

    MapEventListener eventListener;

    /**
     * When true, scrollTo limits the vertical scroll to the map edges; when false, it takes the
     * vertical scroll modulo the map size.
     */
    volatile boolean wrapAround = true;

    private Handler handler;

    /**
     * Bubble that onLayout anchors to its marker; set by showBubble and cleared by clearSelection.
     */
    private MapBubble pendingBubble;

    /**
     * Set once onMapReady has fired, so it fires only on the first measure pass that has a
     * listener.
     */
    private boolean measured = false;

    Scroller scroller;

    boolean dirty;

    boolean touchActive;

    private Paint paint;

    MapZoomListener zoomListener;

    /**
     * Create a tile map view
     * 
     * @param context
     *            - the context
     * @param mapMode
     *            - map mode
     */
    public TileMapView(Context context, int mapMode) {
        super(context);

        initialize(context, mapMode);
    }

    /**
     * Create a tile map view
     * 
     * @param context
     *            - the context
     * @param attributeSet
     *            the attribute set
     */
    public TileMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet,
            Styleables.TileMapView);

        // Attribute 0 is wrap-around (default true) and attribute 1 the map mode; initialize may
        // still turn wrap-around off for modes other than default and zoom.
        wrapAround = styledAttributes.getBoolean(0, true);

        mapMode = styledAttributes.getInt(1, MODE_FIXED);
        styledAttributes.recycle();

        initialize(context, mapMode);
    }

    /**
     * Create a tile map view
     * 
     * @param context
     *            - the context
     * @param attributeSet
     *            the attribute set
     * @param defStyle
     *            - the id of the default style
     */
    public TileMapView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet,
            Styleables.TileMapView);

        wrapAround = styledAttributes.getBoolean(0, true);
        mapMode = styledAttributes.getInt(1, MODE_FIXED);
        styledAttributes.recycle();

        initialize(context, mapMode);
    }

    public boolean isSatelliteMap() {
        return placeLayer.isSatelliteMap();
    }

    public int getMapMode() {
        return mapMode;
    }

    /**
     * While the scroller is still moving, the request is only queued as message 0 for 100 ms
     * later, replacing any queued one, and the unclamped value is returned. Otherwise the level is
     * clamped to the configured range and the scroll offset rescaled so the same map point stays
     * at the centre. E.g. going from 10 to 12 turns scrollX 100 into 400, and going back to 10
     * gives 100 again; the clamped level is returned.
     */
    protected synchronized int setZoomLevel(int zoomLevel) {
        handler.removeMessages(0);
        if (!scroller.isFinished()) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = zoomLevel;
            handler.sendMessageDelayed(msg, 100);
        } else {
            int minZoomLevel = AppContext.getInstance().getMapConfig().getMinZoomLevel();
            int maxZoomLevel = AppContext.getInstance().getMapConfig().getMaxZoomLevel();
            int tempZoomLevel = Math.max(minZoomLevel, Math.min(maxZoomLevel, zoomLevel));
            int old = this.zoomLevel;
            this.zoomLevel = tempZoomLevel;
            updateZoomListener();
            // Shift binds looser than subtraction, so the offset is shifted by the level
            // difference.
            if (this.zoomLevel > old) {
                scrollTo(getScrollX() << this.zoomLevel - old, getScrollY() << this.zoomLevel - old);
            } else if (this.zoomLevel < old) {
                scrollTo(getScrollX() >> old - this.zoomLevel, getScrollY() >> old - this.zoomLevel);
            }
            // The projection is rebuilt after the zoom and scroll change, and an open bubble is
            // posted again so the next layout places it at the new scale.
            projection = new MapProjection(this);
            if (getChildAt(0) instanceof TextBubbleLayout) {

                if (pendingBubble != null) {

                    postBubble(pendingBubble);
                }
            }
            // Overwrites the parameter with the clamped level, so the return below reports what
            // was applied.
            zoomLevel = this.zoomLevel;
        }
        return zoomLevel;
    }

    MapBubble findMarker(int x, boolean getOnlyOne) {
        return markerLayer.findMarker(x, getOnlyOne);
    }

    TileBounds getTileBounds(int width, int height) {
        int tileCount = AppContext.getInstance().getMapConfig().getTileZoomOffset();
        // Here mapSize is half the full map size, 1 << (zoom + offset - 1), which turns the
        // centre-relative scroll into absolute pixels. E.g. zoom 10, offset 8, scrollY 0, height
        // 800: half is 131072, top 130672, bottom 131472.
        int mapSize = 1 << zoomLevel + tileCount - 1;
        int top = getScrollY() + mapSize - getHeight() / 2;
        int bottom = getScrollY() + mapSize + getHeight() / 2;

        return TileMath.computeBounds(getScrollX() + mapSize - getWidth() / 2, top, getScrollX() + mapSize
            + getWidth() / 2, bottom, tileCount + zoomLevel);

    }

    /**
     * Forwards a map error to the event listener.
     * 
     * @param point
     *            the value passed on to the listener.
     * @param exception
     *            the caught exception.
     */
    void onMapError(int point, NBException exception) {
        if (eventListener != null) {
            eventListener.onError(point, exception);
        }
    }

    void setPlaceLocation(Location location) {
        locationLayer.updateLocation(location);
    }

    /**
     * Dispatch the touch event to the layers until one of them consumes it.
     * 
     * @param event
     */
    public void dispatchTouch(MotionEvent event) {
        // Layers are asked in list order, so a later layer sees the event only if no earlier one
        // returned true.
        for (Iterator iterator = layers.iterator(); iterator.hasNext();) {
            MapOverlayHandler handler = (MapOverlayHandler) iterator.next();
            if (handler.onTouch(event, TileMapView.this)) {
                break;
            }
        }
    }

    void setMarkerLocation(com.jalnetec.nb.data.Location location) {
        markerLayer.setLocation(location);
    }

    void showLocation(com.jalnetec.nb.data.Location location, boolean keepTray) {
        locationLayer.showLocation(location, keepTray);
    }

    void showGpsPosition(GPSPosition position, boolean autoClearZoomLevel, boolean autoShowTray) {
        locationLayer.showGpsPosition(position, autoClearZoomLevel);
    }

    void showBubble(MapBubble bubble) {

        // Remembered so onLayout can anchor the bubble to its marker, then posted to the UI queue.
        pendingBubble = bubble;

        postBubble(pendingBubble);
    }

    void addMarkerTask(MarkerCallback task) {
        markerLayer.addTask(new MarkerAddTask(TileMapView.this, task));
    }

    void setPlaceListener(PlaceLayerListener listener) {
        placeLayer.setListener(listener);
    }

    void setTrafficListener(TrafficLayerListener listener) {
        trafficLayer.setListener(listener);
    }

    void setWrapAround(boolean wrap) {
        wrapAround = wrap;

    }

    void addPlaceData(boolean isSecond, byte[] imgData, byte[] imgDataMetaInfo, String imgType,
        String imgVersion) {
        placeLayer.addPlaceData(isSecond, imgData, imgDataMetaInfo, imgType, imgVersion);

    }

    /**
     * Returns the map settings object.
     * 
     * @return - the settings object
     */
    public MapSettings getSettings() {
        // Created on first call and reused afterwards.
        if (settings == null) {
            settings = new MapSettings();
        }
        return settings;
    }

    void addMarker(MapBubble marker) {
        markerLayer.addMarker(marker);

    }

    void setLayerVisible(boolean tileLayerVisible) {
        // Hiding the tile layer also hides traffic; showing it again leaves traffic hidden.
        if (!tileLayerVisible) {
            hideTraffic();
        }
        placeLayer.setVisible(tileLayerVisible);
    }

    /**
     * Centralize the scroll position if necessary.
     */
    private void clampScroll() {
        // Re-scrolling to the current position runs the offset through scrollTo, which applies the
        // limits for the current height and map size.
        int top = getScrollY();
        scrollTo(getScrollX(), top);
    }

    /**
     * Closes the open bubble only when its Integer tag equals type, and reports whether it did;
     * with no bubble at child 0 it returns false. A bubble without a tag makes intValue throw
     * NullPointerException.
     */
    synchronized boolean dismissBubbleOfType(int type) {
        if (getChildAt(0) instanceof TextBubbleLayout) {
            Integer tag = (Integer) ((TextBubbleLayout) getChildAt(0)).getTag();
            boolean isSameType = tag.intValue() == type;
            if (isSameType) {
                clearSelection();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any layer consumes the touch event.
     */
    public boolean interceptTouch(MotionEvent event) {
        for (Iterator iterator = layers.iterator(); iterator.hasNext();) {
            MapOverlayHandler handler = (MapOverlayHandler) iterator.next();
            if (handler.interceptTouch(event, TileMapView.this)) {
                return true;
            }
        }
        return false;
    }

    boolean isWrapAround() {
        return wrapAround;
    }

    /**
     * The bubble's tag picks whose items lose their selected flag: 0 and 3 the marker layer, 1 the
     * location layer, 2 the traffic layer plus the marker layer when its first item is of type 2.
     * Any other tag clears no flags but still removes the bubble. Without a bubble at child 0
     * nothing changes.
     */
    final synchronized void clearSelection() {

        if (getChildAt(0) instanceof TextBubbleLayout) {
            Integer type = (Integer) ((TextBubbleLayout) getChildAt(0)).getTag();
            switch (type.intValue()) {
                case 0:
                case 3:
                    List markers = markerLayer.items;
                    for (Iterator iterator = markers.iterator(); iterator.hasNext();) {
                        MapBubble location = (MapBubble) iterator.next();
                        if (location.selected) {
                            location.selected = false;
                        }
                    }
                    markerLayer.refresh();

                    break;
                case 1:
                    List locations = locationLayer.items;
                    for (Iterator iterator = locations.iterator(); iterator.hasNext();) {
                        MapBubble location = (MapBubble) iterator.next();
                        if (location.selected) {
                            location.selected = false;
                        }
                    }
                    locationLayer.refresh();
                    break;
                case 2:
                    // Guards the get(0) call against a null or empty list.
                    if (markerLayer.items != null && markerLayer.items.size() > 0
                        && ((MapBubble) markerLayer.items.get(0)).type == 2) {
                        markers = markerLayer.items;
                        for (Iterator iterator = markers.iterator(); iterator.hasNext();) {
                            MapBubble location = (MapBubble) iterator.next();
                            if (location.selected) {
                                location.selected = false;
                            }
                        }
                        markerLayer.refresh();
                    }

                    List trafficEvents = trafficLayer.items;
                    for (Iterator iterator = trafficEvents.iterator(); iterator.hasNext();) {
                        MapBubble event = (MapBubble) iterator.next();
                        if (event.selected) {
                            event.selected = false;
                        }
                    }
                    trafficLayer.refresh();
                    break;
                default:
                    break;
            }
            // An update with no bubble is posted, and both references are dropped, so onLayout no
            // longer positions one.
            postBubble(null);

            pendingBubble = null;
            selectedBubble = null;
        }
    }

    /**
     * Returns the tile position of the current scroll position, row first.
     */
    final int[] getTileOrigin() {
        // Scroll offsets are shifted by the tile zoom offset to count tiles from the centre, then
        // the centre tile index 2^(zoom-1) is added. E.g. zoom 10, offset 8, scrollY 512: 512 >> 8
        // is 2, plus 512 gives row 514; negative offsets round down.
        int tileZoomOffset = AppContext.getInstance().getMapConfig().getTileZoomOffset();
        int center = 1 << zoomLevel - 1;
        return new int[] {(getScrollY() >> tileZoomOffset) + center,
            (getScrollX() >> tileZoomOffset) + center};
    }

    @Override
    public void computeScroll() {
        // Each scroller frame goes through scrollTo, so wrap-around and the vertical limits apply
        // at every step; postInvalidate asks for the next frame until computeScrollOffset returns
        // false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    void hidePlaces() {
        markerLayer.setVisible(false);
    }

    void showPlaces() {

        markerLayer.setVisible(true);
    }

    /**
     * Read by onSizeChanged and cleared by clearSelection.
     */
    MapBubble selectedBubble;

    public MapRenderer getRenderer() {
        return renderer;
    }

    /**
     * Returns the live list, so a caller's changes affect drawing and touch order.
     */
    public List getLayers() {
        return layers;
    }

    public TileBounds getViewBounds() {
        return getTileBounds(getWidth(), getHeight());
    }

    public MapProjection getProjection() {
        // Made lazily here; onDraw and setZoomLevel replace it with a fresh one.
        if (projection == null) {
            projection = new MapProjection(this);
        }
        return projection;
    }

    /**
     * Returns the zoom level without the tile zoom offset.
     */
    int getZoomLevel() {
        return zoomLevel;
    }

    public GeoPoint getCenterGeoPoint() {
        return new GeoPoint(getCenterLatE6(), getCenterLonE6());
    }

    /**
     * The scroll offset is relative to the map centre, so adding half the map size gives the
     * absolute pixel row for TileMath. The degrees are scaled by 1e6 and truncated toward zero.
     */
    public int getCenterLatE6() {
        int scrollY = getScrollY();
        int dimension = getMapSize() / 2;
        return (int) (TileMath.pixelToLatitude(scrollY + dimension, getTileZoom()) * 1e6);
    }

    public int getCenterLonE6() {
        int scrollX = getScrollX();
        int dimension = getMapSize() / 2;
        return (int) (TileMath.pixelToLongitude(scrollX + dimension, getTileZoom()) * 1e6);
    }

    /**
     * Zoom-in is enabled only below the configured maximum and zoom-out only above the minimum; at
     * level 10 with bounds 2 to 18, both are on.
     */
    private void updateZoomListener() {
        if (zoomListener != null) {
            int maxZoom = AppContext.getInstance().getMapConfig().getMaxZoomLevel();

            int minZoom = AppContext.getInstance().getMapConfig().getMinZoomLevel();
            zoomListener.setZoomInEnabled(zoomLevel < maxZoom);
            zoomListener.setZoomOutEnabled(zoomLevel > minZoom);
        }
    }

    /**
     * A point outside the view rectangle around the scroll position is moved by one map width if
     * that brings it into view; otherwise its x is reduced modulo the map size.
     */
    private Point wrapPoint(Point point) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        Rect viewRect = new Rect(scrollX - getWidth() / 2, scrollY - getHeight() / 2, scrollX
            + getWidth() / 2, scrollY + getHeight() / 2);
        int mapSize = getMapSize();
        if (!viewRect.contains(point.x, point.y)) {
            if (viewRect.contains(point.x + mapSize, point.y)) {
                point = new Point(point.x + mapSize, point.y);
            } else if (viewRect.contains(point.x - mapSize, point.y)) {
                point = new Point(point.x - mapSize, point.y);
            } else {
                point = new Point(point.x % mapSize, point.y);
            }
        }
        return point;
    }

    /**
     * Converts a row-first tile position to the pixel offset from the map centre, minus half a
     * tile on each axis; a given retVal is filled in place.
     */
    private Point computePoint(int[] tilePosition, int tileSize, Point retVal) {
        if (retVal == null) {
            retVal = new Point();
        }
        int mapSize = 1 << this.zoomLevel - 1;
        retVal.set((tilePosition[1] - mapSize) * tileSize - tileSize / 2, (tilePosition[0] - mapSize)
            * tileSize - tileSize / 2);
        return retVal;
    }

    void clearPlaces() {
        markerLayer.clear();
    }

    /**
     * Returns the list of markers held by the marker layer.
     * 
     * @return the list of place markers
     */
    List getPlaces() {

        return markerLayer.getMarkers();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a zoom level is set.
        if (zoomLevel == 0) {
            return;
        }

        // A new projection each frame keeps it in step with the current scroll and zoom.
        projection = new MapProjection(this);
        // The canvas is already shifted by the scroll offset; this further shift puts the scroll
        // position at the view centre, matching the centre-relative map coordinates.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // During a zoom animation the drawing is scaled around the scroll position, which is the
        // view centre after the translate above.
        if (!animator.isFinished()) {
            Matrix matrix = canvas.getMatrix();
            matrix.preScale(animator.scale, animator.scale, getScrollX(), getScrollY());
            canvas.setMatrix(matrix);
        }
        // Later layers in the list draw on top of earlier ones.
        for (Iterator iterator = layers.iterator(); iterator.hasNext();) {
            MapOverlayHandler handler = (MapOverlayHandler) iterator.next();
            handler.draw(canvas, TileMapView.this);
        }
        refreshOverlays();

        if (AtlasConfig.isDebugEnabled()) {
            if (paint == null) {
                paint = new Paint();
                paint.setTextSize(20);
            }
            String text = "ZoomLevel " + zoomLevel;
            float x = getScrollX() - 50;
            int y = getScrollY();
            canvas.drawText(text, x, y
                + (getHeight() > getWidth() ? getHeight() / 3 : getHeight() / 3 - 30), paint);
        }
    }

    /**
     * Calculate the layout parameters for the child text bubble so that it is
     * above the marker.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The bubble is placed above its marker. Its left is the marker's pixel x minus the
        // bubble's anchor x plus any x offset; its top is the marker's pixel y plus any y offset,
        // minus the marker view height and the bubble's own height. E.g. marker at (200, 300),
        // anchor 40, no offsets, marker 30 high, bubble 100 high: left 160, top 170. Without a
        // pending bubble the child goes to 0,0, and only the first TextBubbleLayout is handled.
        super.onLayout(changed, left, top, right, bottom);
        int count = getChildCount();
        int newLeft = 0;
        int newTop = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof TextBubbleLayout) {
                if (pendingBubble != null) {
                    int xAnchor = 0;
                    int yAnchor = 0;
                    if (bubbleListener != null) {
                        bubbleListener.onBubbleLayout();
                    }
                    if (pendingBubble instanceof OffsetBubble) {
                        xAnchor = ((OffsetBubble) pendingBubble).xOffset;
                        yAnchor = ((OffsetBubble) pendingBubble).yOffset;
                        // An offset of -1 counts as no offset.
                        if (xAnchor == -1) {
                            xAnchor = 0;
                        }
                        if (yAnchor == -1) {
                            yAnchor = 0;
                        }
                    }
                    // Uses the projection field directly, so a projection must already exist from
                    // onDraw, getProjection or setZoomLevel.
                    Point pendingPoint = projection.toPixels(new GeoPoint(pendingBubble.place
                        .getLocation()), null);
                    newLeft =
                        pendingPoint.x - ((TextBubbleLayout) child).getAnchorX() + xAnchor;
                    newTop =
                        pendingPoint.y + yAnchor - pendingBubble.markerView.getHeight()
                            - child.getMeasuredHeight();
                }
                child.layout(newLeft, newTop, newLeft + child.getMeasuredWidth(), newTop
                    + child.getMeasuredHeight());
                break;
            }
        }
    }

    /**
     * Notifies the event listener after the first measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // eventListener starts as a DefaultEventListener, so this fires on the first measure
        // unless the listener was set to null.
        if (eventListener != null && !measured) {
            eventListener.onMapReady();
            measured = true;
        }
    }

    /**
     * Update the map with its new size
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // A new height changes the vertical scroll limits, so the offset is limited again. An open
        // selection is closed and its bubble marked for a fresh layout at the new size.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        clampScroll();

        MapBubble bubble = getSelectedBubble();
        if (bubble != null) {
            clearSelection();
            // reset the bubble layout
            bubble.setNeedsLayout(true);
            invalidate();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // an open bubble gets the event first, in map coordinates
        if ((getChildAt(0) instanceof TextBubbleLayout)) {
            // The copy is moved by the scroll offset minus half the view size, the map coordinates
            // onLayout uses for the bubble, and is recycled after use.
            MotionEvent newEvent = MotionEvent.obtain(event);
            newEvent.setLocation(event.getX() + getScrollX() - getWidth() / 2,
                event.getY() + getScrollY() - getHeight() / 2);
            boolean handled = getChildAt(0).onTouchEvent(newEvent);
            newEvent.recycle();
            if (handled) {
                return true;
            }
        }
        // Pinch zoom is skipped only for a satellite map without wrap-around.
        if (this.mapMode != MODE_SATELLITE || wrapAround) {
            scaleDetector.onTouchEvent(event);
        }
        boolean consumed = gestureDetector.onTouchEvent(event);
        // If the gesture detector does not consume the event, the FrameLayout default handling
        // gets it.
        if (!consumed) {
            consumed = super.onTouchEvent(event);
        }
        return consumed;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        renderer.setWindowFocus(hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Redraws when the window becomes visible.
        if (visibility == VISIBLE) {
            invalidate();

        }
        super.onWindowVisibilityChanged(visibility);
    }

    List getPlaceList() {
        return markerLayer.getPlaceList();
    }

    MapBubble getSelectedBubble() {
        return selectedBubble;
    }

    void hideTraffic() {
        trafficLayer.setVisible(false);
    }

    List getTrafficList() {
        return trafficLayer.getMarkers();
    }

    /**
     * The horizontal offset always wraps modulo the map size, staying within (-mapSize, mapSize)
     * with the sign Java's % gives. With wrapAround, the vertical offset is limited to ±(mapSize -
     * height)/2, so the map edge does not scroll past the view edge: a 1024 map in a 600-high view
     * allows -212 to 212. Without wrapAround, the vertical offset wraps modulo the map size too.
     */
    @Override
    public void scrollTo(int x, int y) {
        int maxScroll = getMapSize();
        int maxHeightScroll = getHeight();
        int newY;
        if (!wrapAround) {
            newY = y % maxScroll;
        } else {
            if (y <= (maxHeightScroll - maxScroll) / 2) {
                newY = (maxHeightScroll - maxScroll) / 2;
            } else if (y >= (maxScroll - maxHeightScroll) / 2) {
                newY = (maxScroll - maxHeightScroll) / 2;
            } else {
                newY = y;
            }
        }
        super.scrollTo(x % maxScroll, newY);
    }

    /**
     * @method setCreateBubbleHelper
     * @param createBubbleHelper
     *            Bubble creator to use for creating the text bubble overlay
     */
    public void setCreateBubbleHelper(BubbleCreator createBubbleHelper) {
        bubbleCreator = createBubbleHelper;
    }

    /**
     * @method setGPSAvatarView
     * @param avatarView
     *            The view that will represent the user's location
     */
    public void setGPSAvatarView(GPSAvatarView avatarView) {
        avatarLayer.setAvatarView(avatarView);
    }

    /**
     * @method setMapBubbleListener
     * @param listener
     *            Listener for bubble event
     */
    public void setMapBubbleListener(MapBubbleListener listener) {
        bubbleListener = listener;
    }

    /**
     * Scrolls the map to the given E6-encoded latitude and longitude
     * coordinates over 500 ms.
     * 
     * @method setMapCenter
     * @param latE6
     * @param lonE6
     */
    public void setMapCenter(int latE6, int lonE6) {
        setMapCenter(latE6, lonE6, false);
    }

    /**
     * Scrolls the map to the given E6-encoded latitude and longitude
     * coordinates.
     * 
     * @method setMapCenter
     * @param latE6
     * @param lonE6
     * @param animate
     *            true for a 10 ms scroll, false for a 500 ms scroll.
     */
    public void setMapCenter(int latE6, int lonE6, boolean animate) {
        // TileMath gives an absolute pixel, so half the map size is subtracted to get a
        // centre-relative target, and the scroller moves by the difference from the current
        // offset. Tile positions are row first: index 0 is y, index 1 is x. No scroll starts while
        // a view animation is running.
        if (zoomLevel == 0) {
            return;
        }
        int tileZoom = getTileZoom();
        int[] tilePosition = TileMath.latLonToPixel(latE6, lonE6, tileZoom, null);
        int half = getMapSize() / 2;
        Animation animation = getAnimation();
        if (animation == null || animation.hasEnded()) {
            scroller.startScroll(getScrollX(), getScrollY(), tilePosition[1] - half - getScrollX(),
                tilePosition[0] - half - getScrollY(), animate ? 10 : 500);
            // Starts the computeScroll cycle that applies the scroller's steps.
            postInvalidate();
        }
    }

    /**
     * Scrolls the map to the center of the given point over 500 ms.
     * 
     * @method setMapCenter
     * @param point
     */
    public void setMapCenter(GeoPoint point) {
        if (zoomLevel == 0) {
            return;
        }

        setMapCenter(point.getLatitudeE6(), point.getLongitudeE6(), false);
    }

    /**
     * Scrolls the map to the center of the given point.
     * 
     * @method setMapCenter
     * @param point
     * @param animate
     *            true for a 10 ms scroll, false for a 500 ms scroll.
     */
    public void setMapCenter(GeoPoint point, boolean animate) {
        setMapCenter(point.getLatitudeE6(), point.getLongitudeE6(), animate);
    }

    /**
     * A listener for tilemap initialization and errors.
     * 
     * @method setMapEventListener
     * @param listener
     *            The listener to activate
     */
    public void setMapEventListener(MapEventListener listener) {
        eventListener = listener;
    }

    public void setMapZoomListener(MapZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * Specifies the map to use between satellite and street mode
     * 
     * @param satelliteMap
     *            Set to true for satellite map, false for street map
     */
    public void setSatelliteMap(boolean satelliteMap) {
        placeLayer.setSatelliteMap(satelliteMap);
    }

    /**
     * @method startBackgroundLoad
     *         <p>
     *         Runs the tile loader on a new background thread.
     *         </p>
     */
    public void startBackgroundLoad() {
        new Thread(new TileLoader(TileMapView.this)).start();
    }

    /** Scale number for the current map state. */
    public double getMetersPerPixel() {
        // The circumference from MapMath divided by the pixel width of the whole map, so each zoom
        // step halves it.
        double current = MapMath.getEarthCircumference();
        return current / (double) getMapSize();
    }

    /** Dimension of the map in pixels. */
    public int getMapSize() {
        // Equals 2^(zoom + tile zoom offset); zoom 10 with offset 8 gives 262144.
        return 1 << getTileZoom();
    }

    int getTileZoom() {
        return zoomLevel + AppContext.getInstance().getMapConfig().getTileZoomOffset();
    }

    /**
     * Returns true if the current map has a satellite layer available.
     * 
     * @method hasSatelliteLayer
     * @return True if there is a satellite
     */
    public boolean hasSatelliteLayer() {
        return placeLayer.hasSatelliteLayer();
    }

    com.jalnetec.nb.data.Location getCurrentLocation() {
        return locationLayer.getLocation();
    }

    void clearLocation() {
        locationLayer.clear();
    }

    private void refreshOverlays() {
        // While the zoom animator is active, unfinished steps keep requesting redraws; once it
        // finishes, the renderer is asked to render.
        if (animator.isActive()) {
            if (animator.isFinished()) {
                renderer.render();
            } else {
                postInvalidate();
            }
        }
    }

    /**
     * The order of the layers.add calls sets drawing and touch order. A plain View is added at
     * index 0 so child 0 exists; the bubble checks treat it as no bubble because it is not a
     * TextBubbleLayout.
     */
    private void initialize(Context context, int mapMode) {
        handler = new MapHandler(TileMapView.this);

        this.mapMode = mapMode;

        // MODE_FIXED shares the value of MODE_DEFAULT, so it also keeps wrap-around.
        if (this.mapMode != MODE_DEFAULT && this.mapMode != MODE_ZOOM) {
            wrapAround = false;
        }

        setBackgroundResource(R.drawable.map_background_color);

        renderer = new MapRenderer(TileMapView.this);

        scroller = new Scroller(context);

        animator = new ZoomAnimator(TileMapView.this, context, new LinearInterpolator());

        placeLayer = new PlaceLayer(TileMapView.this);

        layers.add(placeLayer);

        trafficLayer = new TrafficLayer(TileMapView.this);

        trafficLayer.setListener(new RouteLayerListener(TileMapView.this));

        layers.add(trafficLayer);

        avatarLayer = new AvatarLayer(TileMapView.this);

        avatarLayer.setListener(new AvatarListener(TileMapView.this));

        layers.add(avatarLayer);

        markerLayer = new MarkerLayer(TileMapView.this);

        layers.add(markerLayer);

        locationLayer = new LocationLayer(TileMapView.this);

        locationLayer.setListener(new LocationListener2(TileMapView.this));

        layers.add(locationLayer);

        gestureListener = new MapGestureListener(TileMapView.this);

        gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(TileMapView.this));

        bubbleCreator = new DefaultBubbleCreator(TileMapView.this);

        eventListener = new DefaultEventListener(TileMapView.this);

        addView(new View(getContext()), 0);
    }

    /**
     * activate the bubble event for the next layout phase.
     */
    private synchronized void postBubble(final MapBubble bubble) {

        // Runs later on the UI thread, after the current call returns.
        post(new BubbleUpdater(TileMapView.this, bubble));
    }

    /** Stops what runs on the map: a deferred zoom, a scroll or fling, a zoom step. */
    public void stopUpdates() {
        // Removing message 0 drops a deferred setZoomLevel request.
        handler.removeMessages(0);
        scroller.forceFinished(true);
        animator.stop();
    }

};
