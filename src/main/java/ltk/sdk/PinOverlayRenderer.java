/*
 * Draws a map pin bitmap and an optional translucent halo at a latitude and longitude, and keeps
 * that point's screen position current as the map moves. drawPin and drawHalo read screenPosition,
 * which only updatePosition fills. During a renderer animation it interpolates between start and
 * target positions supplied by the map controller; otherwise it asks the ScreenLocator and applies
 * layer scaling when the layer is scaled. The pin image is chosen from type and the visible flag
 * and read from the layer's ResourceManager.
 */
package ltk.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.evridor.common.data.Rectangle;
import com.evridor.map.android.Pin;

public class PinOverlayRenderer {
    /**
     * Type codes fixed at construction. getPinBitmap maps each one to an image, and any other
     * value takes its default branch.
     */
    public final static int TYPE_PIN = 1;
    public final static int TYPE_START = 2;
    public final static int TYPE_DESTINATION = 3;
    public final static int TYPE_GPS = 4;
    public final static int TYPE_ARROW = 5;
    public final static int TYPE_UNKNOWN = -1;

    double latitude;
    double longitude;
    int radius;
    int type;
    protected int[] screenPosition = new int[2];
    /**
     * Halo fill alpha out of 255, used only by drawHalo's circle branch.
     */
    private int alpha = 64; /* 25% opacity */
    /**
     * Cleared whenever no animation runs or the map center moves, which forces the start and
     * target positions to be recomputed.
     */
    protected boolean positionInitialized = false;
    protected int[] startPosition = new int[2];
    protected int[] targetPosition = new int[2];
    /**
     * Map center seen at the last animated update. Outside animation it is set to -1,-1 and
     * positionInitialized is cleared, so the first animated update recomputes the positions.
     */
    protected int[] lastScreenPosition = new int[2];
    protected Pin.HaloAttributes haloAttributes = new Pin.HaloAttributes();
    private Paint paint = new Paint();
    /**
     * 5 pixels on, 5 pixels off, applied when the halo border style is DASHED.
     */
    private DashPathEffect dashEffect = new DashPathEffect(new float[] { 5, 5 }, 0);
    /* Selects the blue pin images instead of the red ones */
    boolean visible;
    protected ScreenLocator locator;

    public PinOverlayRenderer(int type) {
        this.type = type;
        // -1 until setRadius is called.
        radius = -1;
        locator = new ScreenLocator(this);
    }

    /**
     * When visible, every type uses the blue pin except GPS and ARROW, which have their own
     * images. When not visible, the red pin replaces the blue one. The result is null if the
     * resource manager finds no such bitmap.
     */
    private Bitmap getPinBitmap(ResourceManager tileCache) {
        Bitmap bitmap = null;
        if (this.isVisible()) {
            switch (type) {
            case TYPE_DESTINATION:
                bitmap = tileCache.getBitmap(ResourceManager.PIN_BLUE_IMAGE);
                break;
            case TYPE_GPS:
                bitmap = tileCache.getBitmap(ResourceManager.GPS_IMAGE);
                break;
            case TYPE_PIN:
                bitmap = tileCache.getBitmap(ResourceManager.PIN_BLUE_IMAGE);
                break;
            case TYPE_START:
                bitmap = tileCache.getBitmap(ResourceManager.PIN_BLUE_IMAGE);
                break;
            case TYPE_ARROW:
                bitmap = tileCache.getBitmap(ResourceManager.ARROW_IMAGE);
                break;
            default:
                bitmap = tileCache.getBitmap(ResourceManager.PIN_BLUE_IMAGE);
                break;
            }
        } else {
            switch (type) {
            case TYPE_DESTINATION:
                bitmap = tileCache.getBitmap(ResourceManager.PIN_RED_IMAGE);
                break;
            case TYPE_GPS:
                bitmap = tileCache.getBitmap(ResourceManager.GPS_IMAGE);
                break;
            case TYPE_PIN:
                bitmap = tileCache.getBitmap(ResourceManager.PIN_RED_IMAGE);
                break;
            case TYPE_START:
                bitmap = tileCache.getBitmap(ResourceManager.PIN_RED_IMAGE);
                break;
            case TYPE_ARROW:
                bitmap = tileCache.getBitmap(ResourceManager.ARROW_IMAGE);
                break;
            default:
                bitmap = tileCache.getBitmap(ResourceManager.PIN_RED_IMAGE);
                break;
            }
        }
        return bitmap;
    }

    /**
     * Strict squared-distance test with no square root. Example: center (0,0) and distance 5; the
     * point (3,4) gives 9 + 16 = 25, which is not below 25, so it counts as outside.
     */
    private boolean isWithinRadius(long centerLat, long centerLng, long distance, long lat, long lng) {
        return (lat - centerLat) * (lat - centerLat) + (lng - centerLng) * (lng - centerLng) < distance * distance;
    }

    public int getRadius() {
        return radius;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    protected void computeScreenPosition(double latitude, double longitude, MapLayer layer, int[] screenPos) {
        locator.toScreenPosition(latitude, longitude, layer, screenPos);
    }

    /**
     * Sets the radius of the pin.
     * 
     * @param pinRadius
     *            the radius
     */
    public void setRadius(int pinRadius) {
        radius = pinRadius;
    }

    public void drawPin(Canvas canvas, Rectangle mapRect, MapLayer layer, boolean setVisible) {
        Bitmap bitmap = getPinBitmap(layer.getTileCache());
        MapViewController mapController = (MapViewController) layer.getMapController();
        // A null bitmap draws nothing.
        if (bitmap != null) {
            /*
        	 * Just draw the pin if either the top left or bottom right part of it is in Map View
        	 */
            if (mapController.containsPoint(screenPosition[0] - bitmap.getWidth() / 2, screenPosition[1] - bitmap.getHeight() / 2)
                    || mapController.containsPoint(screenPosition[0] + bitmap.getWidth() / 2,
                            screenPosition[1] + bitmap.getHeight() / 2)) {
                // The bitmap is centred on screenPosition: a 20x30 image at (100,200) gets its
                // top-left corner at (90,185).
                canvas.drawBitmap(bitmap, screenPosition[0] - bitmap.getWidth() / 2, screenPosition[1]
                        - bitmap.getHeight() / 2, null);
            }
        }

    }

    public void updatePosition(MapLayer layer) {
        MapViewController mapController = (MapViewController) layer.getMapController();
        MapRenderer rendererManager = layer.getRenderer();
        
		// Animated path, used while the renderer reports an animation and supplies its progress.
		if (rendererManager != null && rendererManager.isAnimating()) {
            int[] lastCenterXY = new int[2];
            mapController.getCenter(lastCenterXY);
            // A moved map center makes the cached start and target positions stale.
            if (lastCenterXY[0] != lastScreenPosition[0] || lastCenterXY[1] != lastScreenPosition[1]) {
                positionInitialized = false;
                lastScreenPosition[0] = lastCenterXY[0];
                lastScreenPosition[1] = lastCenterXY[1];
            }

            if (!positionInitialized) {
                this.positionInitialized = true;
                mapController.computeAnimationPositions(getLatitude(), getLongitude(), startPosition, targetPosition);
            }

            // When start equals target the pin sits at target. Otherwise progress p gives start +
            // p * (target - start), truncated to int: start x 0, target x 100 and p 0.25 give x
            // 25.
            screenPosition[0] = targetPosition[0];
            screenPosition[1] = targetPosition[1];
            if (startPosition[0] != targetPosition[0] || startPosition[1] != targetPosition[1]) {
                float mPct = rendererManager.getAnimationProgress();
                screenPosition[0] = startPosition[0] + (int) (mPct * (targetPosition[0] - startPosition[0]));
                screenPosition[1] = startPosition[1] + (int) (mPct * (targetPosition[1] - startPosition[1]));
            }

        } else {
            // Static path: the position comes straight from the locator, with no interpolation.
            positionInitialized = false;
            lastScreenPosition[0] = -1;
            lastScreenPosition[1] = -1;
            computeScreenPosition(this.getLatitude(), this.getLongitude(), layer, screenPosition);

            /* Apply the layer's scaling to the computed position */
            if (layer.isScaled())
                ScaleUtil.scalePoint(layer.getLayerManager(), screenPosition);
        }
    }

    /**
     * The halo size comes from the radius parameter, not from the radius field.
     */
    public void drawHalo(MapLayer layer, Canvas canvas, int radius) {
        Pin.HaloAttributes haloAttrs = getHaloAttributes();

        paint.setColor(haloAttrs.getFillColor());
        paint.setStrokeWidth(haloAttrs.getStrokeWidth());
        paint.setAntiAlias(true);
        paint.setStyle(haloAttrs.getFillColorEnable() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        paint.setPathEffect(haloAttrs.getBorderStyle() == Pin.HaloAttributes.BorderStyle.DASHED ? dashEffect : null);

        // Width is taken from the canvas and height from the clip bounds' bottom edge.
        int screenW = canvas.getWidth();
        int screenH = canvas.getClipBounds().bottom;
        // True only when all four screen corners lie strictly inside the halo circle. In that case
        // the circle would cover the whole view, so a frame along the screen edges is drawn
        // instead.
        boolean fillScreen = isWithinRadius(screenPosition[0], screenPosition[1], radius, 0, 0)
                && isWithinRadius(screenPosition[0], screenPosition[1], radius, 0, screenH)
                && isWithinRadius(screenPosition[0], screenPosition[1], radius, screenW, 0)
                && isWithinRadius(screenPosition[0], screenPosition[1], radius, screenW, screenH);

        if (fillScreen) {
            int rectWidth = layer.dpToPx(haloAttrs.getScreenBorderWidthInDp());

            paint.setColor(haloAttrs.getScreenBorderColor());
            paint.setAlpha((int) (0.8f * 255));/* 80% opacity */
            paint.setPathEffect(null);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            /* Draw rectangles for each border */
            canvas.drawRect(0, 0, rectWidth, screenH, paint);
            // The four bars do not overlap: the left and right bars run full height, and the top
            // and bottom bars span only the width between them.
            canvas.drawRect(rectWidth, 0, screenW - rectWidth, rectWidth, paint);
            canvas.drawRect(screenW - rectWidth, 0, screenW, screenH, paint);
            canvas.drawRect(rectWidth, screenH - rectWidth, screenW - rectWidth, screenH, paint);

        } else {
            // The fill uses the 25% alpha. The border ring is drawn one pixel outside, at radius +
            // 1, and only when the radius is positive.
            paint.setAlpha(alpha);
            canvas.drawCircle(screenPosition[0], screenPosition[1], radius, paint);
            if (radius > 0) {
                Path p = new Path();
                p.addCircle(screenPosition[0], screenPosition[1], radius + 1, Path.Direction.CW);
                paint.setColor(haloAttrs.getBorderColor());
                paint.setAlpha(192);/* 75% opacity */
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(p, paint);
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isVisible() {
        return visible;
    }

    protected Pin.HaloAttributes getHaloAttributes() {
        return haloAttributes;
    }

    @Override
    public String toString() {
        return super.toString() + ", " + radius + ", " + type + ", " + latitude + ", " + longitude;
    }
}
