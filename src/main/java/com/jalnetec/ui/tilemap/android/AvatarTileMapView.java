/*
 * Layers three children in a FrameLayout at fixed indices: the tile map at 0, a GPS slot at 1 and
 * the avatar bubble layout at 2. The GPS slot starts as a plain View and becomes a GPSAvatarView
 * on the first setCurrentGPS. showRoute centres the map and draws the route the first time or on
 * an orientation change, then rebuilds the bubbles: POIs at zoom 14 and above, the start and end
 * markers, then the GPS position. The map event listener is registered only while the window is
 * visible.
 */
package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnetec.app.atlasbook.AtlasConfig;
import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.MapEventListener;
import com.jalnetec.app.atlasbook.mainmenu.AvatarBubbleLayout;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.search.poi.POISearchInformation;
import com.jalnetec.pal.gps.GPSPosition;
import com.vznavigator.Tablet.R;

public class AvatarTileMapView extends FrameLayout {

    /**
     * These indices must match the addView order in the constructors, because getTileMap,
     * getBubbleLayout and the GPS code fetch children by index and cast them.
     */
    private final int CHILD_MAP_INDEX = 0;
    private final int CHILD_GPS_INDEX = 1;
    private final int CHILD_BUBBLE_INDEX = 2;
    public final int poiZoomLevel = 10;

    private MapEventListener mapEventListener;

    private boolean showUncertainIcon = false;
    private View.OnClickListener clickListener = new AvatarClickListener(this);
    /**
     * True until the first showRoute; after that the route is redrawn only when the caller asks
     * for the orientation-change task.
     */
    private boolean needsRouteInit = true;

    /**
     * Set by the four-argument setCurrentGPS; the overloads that pass no address leave it null.
     */
    Location currentLocation;
    Location lastLocation;

    public AvatarTileMapView(Context context, int orientation) {
        super(context);

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        addView(new TileMapView(context, orientation), CHILD_MAP_INDEX, layout);

        initMapListener();
        initChildViews(context);
    }

    public AvatarTileMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        addView(new TileMapView(context, attrs), CHILD_MAP_INDEX, layout);

        initMapListener();
        initChildViews(context);
    }

    public AvatarTileMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        addView(new TileMapView(context, attrs, defStyle), CHILD_MAP_INDEX, layout);

        initMapListener();
        initChildViews(context);
    }

    private void initChildViews (Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // The placeholder keeps index 1 taken, so the bubble layout lands at index 2 until a
        // GPSAvatarView replaces it.
        addView(new View(context), CHILD_GPS_INDEX);
        addView(new AvatarBubbleLayout(context), CHILD_BUBBLE_INDEX, params);
        getTileMap().setMapBubbleListener(new MapBubbleListener(this));
    }

    void reverseGeocode (Location loc) {
        // When there is a previous location, the crosshair is removed and the bubble shows that
        // location at once. The request is skipped when the coordinates are exactly the same.
        if (lastLocation != null) {
            getTileMap().getRenderer().removeCrossHair();
            getBubbleLayout().showLocation(lastLocation);
            if (!isLocationChanged(lastLocation, loc))
                return;
        }

        // Sends the latitude and longitude; ReverseGeocodeCallback receives the result.
        AppContext.getInstance().sendRequest(8001,
                new Object[] {loc.getLatitude(), loc.getLongitude()},
                new ReverseGeocodeCallback(this));
    }

    private void addPoisOnRoute (ITrip trip) {
        POISearchInformation poiInfo = trip.getPOIsOnRoute();

        if (poiInfo == null) {
            Logger.debug("tilemap", "there is no poi");
            return;
        }

        // Icons are scaled by 0.5, or by 0.75 when getScreenDensity returns 3. For example, a
        // 40×40 icon at 0.75 becomes 30×30, which is then converted from dp to pixels.
        double factor = 0.5;

        if (CommonUtils.getScreenDensity() == 3) {
            factor = 0.75;
        }

        for (int i = 0; i < poiInfo.getResultCount(); i++) {

            // Get Place objects
            Place place = poiInfo.getPOI(i).getPlace();
            Intent intent = new Intent();

            // The branded path needs enhanced data and at least one category. If no brand icon is
            // found, the POI falls through to the generic category path below.
            if (poiInfo.getPOI(i).getEnhancedData() != null && place.getCategoriesCount() > 0) {
                String brandId = poiInfo.getPOI(i).getEnhancedData().getDataValue("brand-id");
                Bitmap icon = AppContext.getInstance().getBrandIconManager().getIcon(brandId, place.getCategory(0).getCode());

                if (icon != null) {
                    Logger.error("tilemap", "EnhancedPOIData " + brandId);
                    int iconHeight = (int) (icon.getHeight() * factor);
                    int iconWidth = (int) (icon.getWidth() * factor);

                    // When the first category is known, the size comes from the category icon
                    // instead of the brand icon. For example, a 64-pixel brand icon with a
                    // 48-pixel category icon at factor 0.5 becomes 24 dp.
                    if (place.getCategory(0) != null) {
                        CategoryNode cn = AppContext.getInstance().getCategoryManager().getCategory(place.getCategory(0).getCode());
                        if (cn != null) {
                            Bitmap cnIcon = BitmapFactory.decodeResource(getResources(), cn.getIcon());
                            iconHeight = (int) (cnIcon.getHeight() * factor);
                            iconWidth = (int) (cnIcon.getWidth() * factor);
                        }
                    }

                    icon = Bitmap.createScaledBitmap(icon,
                            CommonUtils.dipToPixels(getContext(), iconWidth),
                            CommonUtils.dipToPixels(getContext(), iconHeight), true);

                    OffsetBubble bubble = new OffsetBubble(false,place, icon, icon, 0, intent, 1);
                    getTileMap().getRenderer().addBubble(bubble);
                    // Skips the generic path, so each POI adds at most one bubble.
                    continue;
                }
            }

            // Get Category
            if (poiInfo.getPOI(i).getPlace().getCategoriesCount() == 0) {
                Logger.debug("tilemap", "No Category for pedestrian POI, display nothing");
            } else {
                CategoryNode cn = null;

                // Search every category of the place for a known code.
                for (int iCat = 0; iCat < place.getCategoriesCount(); iCat++) {
                    // Each category code is checked against every configured code as a
                    // case-insensitive substring, and the first category with a match is used. For
                    // example, a code "X-12" matches a configured "x-1".
                    for (int j = 0; j < AtlasConfig.POI_CATEGORY_CODES.length; j++) {
                        if (place.getCategory(iCat).getCode().toLowerCase().contains(
                                (AtlasConfig.POI_CATEGORY_CODES[j].toLowerCase())) ) {
                            String categoryCode = place.getCategory(iCat).getCode();
                            Logger.debug("tilemap", "Ped POI category display: " + categoryCode);
                            cn = AppContext.getInstance().getCategoryManager().getCategory(categoryCode);
                            break;
                        }
                    }
                    // The inner break only ends the configured-code loop; this check ends the
                    // category loop as well.
                    if (cn != null) {
                        break;
                    }
                }

                // POIs with no matching category, or whose code the category manager does not
                // know, are logged and skipped.
                if (cn == null) {
                    Logger.error("tilemap", "category error,code is "
                            + poiInfo.getPOI(i).getPlace().getCategory(0).getCode());
                    continue;
                }
                String code = cn.getCode();
                String name = cn.getName();
                Logger.debug("tilemap", "Ped POI category retreived: " +
                        (code == null ? "code null" : code) + " " +
                        (name == null ? "name null" : name));

                Bitmap icon = BitmapFactory.decodeResource(getResources(), cn.getIcon());
                int height = (int) (icon.getHeight() * factor);
                int width = (int) (icon.getWidth() * factor);

                icon = Bitmap.createScaledBitmap(icon,
                        CommonUtils.dipToPixels(getContext(), width),
                        CommonUtils.dipToPixels(getContext(), height), true);

                OffsetBubble bubble1 = new OffsetBubble(false,place, icon, icon, 0, intent, 1);
                getTileMap().getRenderer().addBubble(bubble1);
            }
        }
    }

    /**
     * Compares the bit patterns, so only exactly equal coordinates count as unchanged: NaN equals
     * NaN, while 0.0 and -0.0 differ.
     */
    private boolean isLocationChanged (Location loc1, Location loc2) {
        return !(Double.doubleToLongBits(loc1.getLatitude()) == Double.doubleToLongBits(loc2
                .getLatitude()))
                || !(Double.doubleToLongBits(loc1.getLongitude()) == Double.doubleToLongBits(loc2
                        .getLongitude()));
    }

    private void initMapListener () {
        mapEventListener = new MapEventHandler(this);
    }

    public void showRoute (ITrip trip, int zoomLevel, boolean needsOrientationChangeTask) {
        // The map is recentred on the current fix at the given zoom, and the route is shown, only
        // on the first call or when the caller asks for the orientation-change task.
        if (needsOrientationChangeTask || needsRouteInit) {
            needsRouteInit = false;
            byte[] routeId = trip.getRouteInfo().getRouteID();
            getTileMap().getRenderer().setCenter(trip.getNavigationState().getCurrentFix().getLatitude(),
                    trip.getNavigationState().getCurrentFix().getLongitude(),
                    zoomLevel);

            getTileMap().getRenderer().showRoute(true, routeId, null,
                    AppContext.getInstance().getNavSession().getRouteStyle(), "");
        }

        // Bubbles are cleared on every call, so the POI, start and end bubbles are added again
        // each time.
        getTileMap().getRenderer().clearBubbles();

        // POIs on the route are shown only at zoom 14 and above.
        if (zoomLevel >= 14) {
            addPoisOnRoute(trip);
        }

        Place startPlace = trip.getRouteInfo().getOrigin();
        Bitmap startIcon = BitmapFactory.decodeResource(AppContext.getInstance().getContext().getResources(),
                R.drawable.start_dt);
        OffsetBubble bubble = new OffsetBubble(false, startPlace, startIcon, startIcon, 0, null, -1);
         bubble.setOffset(3, -1);

        Place endPlace = trip.getRouteInfo().getDestination();
        Bitmap endIcon = BitmapFactory.decodeResource(AppContext.getInstance().getContext().getResources(),
                R.drawable.end_dt);
        OffsetBubble bubble1 = new OffsetBubble(false, endPlace, endIcon, endIcon, 0, null, -1);
        // The end marker is shifted by a quarter of its icon width, while the start marker uses a
        // fixed offset.
        bubble1.setOffset(endIcon.getWidth() / 4, -1);

        getTileMap().getRenderer().addBubble(bubble);
        getTileMap().getRenderer().addBubble(bubble1);

        // This uses the one-argument overload: accuracy 0, recentring on, and currentLocation
        // cleared to null.
        setCurrentGPS(trip.getNavigationState().getCurrentFix());
    }

    public boolean hasCurrentLocation() {
        if (currentLocation != null) {
            return true;
        }

        return false;
    }

    public void clearCurrentGps () {
        Logger.trace(this, "clearCurrentGPS");
        View gpsView = getChildAt(CHILD_GPS_INDEX);
        if (gpsView instanceof GPSAvatarView) {
            ((GPSAvatarView) gpsView).reset();
        }
        // The avatar is reset now, while ClearGpsRunnable runs later on the UI thread.
        post(new ClearGpsRunnable(this));
        getTileMap().getRenderer().clearGps();
    }

    public TileMapView getTileMap () {
        return (TileMapView)getChildAt(CHILD_MAP_INDEX);
    }

    public AvatarBubbleLayout getBubbleLayout () {
        return (AvatarBubbleLayout)getChildAt(CHILD_BUBBLE_INDEX);
    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the bubble child is placed by hand; the others keep the positions FrameLayout gave
        // them.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == CHILD_BUBBLE_INDEX) {
                View child = getChildAt(CHILD_BUBBLE_INDEX);
                int bmWidth, bmHeight;
                // Both drawables are decoded on every layout only to be measured, then recycled
                // straight away.
                Bitmap arrow = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.map_bubble_arrow);
                Bitmap bubble = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.location_heading);
                bmWidth = arrow.getWidth();
                arrow.recycle();
                bmHeight = bubble.getHeight();
                bubble.recycle();

                // Example: a 480×800 view with a 200×100 bubble, a 20-pixel-wide arrow and a
                // 40-pixel-high heading icon gives left = 140 + 10 = 150 and top = 400 - 100 - 20
                // = 280, which puts the bubble's bottom half an icon above the centre.
                int cLeft = (getWidth() - child.getWidth()) / 2 + bmWidth / 2;
                int cTop = (getHeight() / 2) - child.getHeight() - bmHeight / 2;
                child.layout(cLeft, cTop, cLeft + child.getWidth(), cTop + child.getHeight());
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged (int visibility) {
        // The listener is added when the window becomes visible and removed when it is gone or
        // invisible; other values change nothing.
        if (visibility == View.VISIBLE) {
            AppContext.getInstance().getEventManager().addListener(mapEventListener);
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            AppContext.getInstance().getEventManager().removeListener(mapEventListener);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public void setCurrentGPS (GPSPosition gps) {
        setCurrentGPS(gps, 0.0d, true);
    }

    public void setCurrentGPS (GPSPosition gps, double accuracy, Location address) {
        setCurrentGPS(gps, accuracy, address, true);
    }

    public void setCurrentGPS (GPSPosition gpsPosition, double accuracy, Location address, boolean recenter) {
        // The renderer learns whether an accuracy was given (accuracy greater than 0) and whether
        // to recentre.
        getTileMap().getRenderer().setGpsPosition(gpsPosition, recenter, (accuracy > 0.0d));
        currentLocation = address;

        // An existing avatar is updated in place; otherwise the placeholder is replaced below.
        if (getChildAt(CHILD_GPS_INDEX) instanceof GPSAvatarView) {
            getChildAt(CHILD_GPS_INDEX).setVisibility(VISIBLE);
            ((GPSAvatarView) getChildAt(CHILD_GPS_INDEX)).setGPSPosition(gpsPosition, accuracy);
        } else {
            if (getChildAt(CHILD_GPS_INDEX) != null) {
                // Removing the view and adding the new one at the same index keeps the bubble
                // layout at index 2.
                removeViewAt(CHILD_GPS_INDEX);
            }
            GPSAvatarView avatarView = new GPSAvatarView(getContext(), gpsPosition, accuracy,
                    getTileMap(), getTileMap().getMapMode(), showUncertainIcon);
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            addView(avatarView, CHILD_GPS_INDEX, layout);
            avatarView.setOnClickListener(clickListener);
            // The map keeps a reference to the new avatar view.
            getTileMap().setGPSAvatarView((GPSAvatarView)getChildAt(CHILD_GPS_INDEX));
        }
    }

    public void setCurrentGPS (GPSPosition gps, double accuracy, boolean recenter) {
        setCurrentGPS(gps, accuracy, null, recenter);
    }

    public void setShowUncertainIcon (boolean x) {
        showUncertainIcon = x;
    }
}
