/*
 * Implements the navigation widget's map interface on a 3D map controller, turning
 * navigation-level requests for pins, breadcrumbs, maneuver arrows, routes and camera moves into
 * controller parameter objects and wrapping what the controller returns. getInstance hands out one
 * shared instance, whose constructor creates the camera factory and uploads the two breadcrumb
 * textures; methods that need those return null or do nothing when they are missing. Camera
 * methods turn a bounding box or a screen anchor into controller camera parameters, then animate
 * or jump to them. Route overlays are kept so selection changes can refresh them, and listener
 * setters register adapter objects on the controller.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapDecoration;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar;
import com.evridor.map3d.model.Avatar.AvatarMode;
import com.evridor.map3d.model.CameraFactory;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.LatLngBound;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.map3d.model.PrefetchConfiguration;
import com.evridor.map3d.model.Projection;
import com.evridor.map3d.model.Rectangle2D;
import com.evridor.map3d.model.Rectangle2DParameters;
import com.evridor.map3d.model.Texture;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.map.ManeuverArrowParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;
import com.evridor.navigation.widget.map.NavBreadCrumb;
import com.evridor.navigation.widget.map.NavCameraParameters;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters;
import com.evridor.navigation.widget.map.NavGraphic.OnNavMapClickListener;
import com.evridor.navigation.widget.map.NavGraphic.PolylineClickListener;
import com.evridor.navigation.widget.map.NavPin;
import com.evridor.navigation.widget.map.NavPin.OnNavPinClickListener;
import com.evridor.navigation.widget.map.NavPinParameters;
import com.evridor.navigation.widget.map.NavPolyline;
import com.vznavigator.Tablet.R;
import com.jalnetec.app.nexgen.map2.SearchStateListener;
import com.evridor.map3d.internal.nbui.BubbleView;
import com.jalnetec.app.nexgen.resources.util.TileMath;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchStateListener so that selection changes refresh the route overlays.
 */
public class NavigationMapImpl implements NavigationMap, SearchStateListener {

    /**
     * Every map operation goes through this controller; the constructor accepts null, and then no
     * textures or camera factory are created.
     */
    private MapController mapController;

    /**
     * Used to calculate the camera angle for a zoom level.
     */
    private final double initialResolution = 156543.034;

    /**
     * Divisor in zoomToDegrees; with the resolution constant it gives a ratio that grows linearly
     * with the zoom level.
     */
    private final double worldSize = 1.118608E+8;

    /**
     * Passed to each RouteOverlay created by addRoute.
     */
    Rectangle screenRect;

    /**
     * Decoded bitmaps kept alongside the textures registered from them in loadBreadCrumbTextures.
     */
    private Bitmap arrowBitmap;

    private Bitmap dotBitmap;

    /**
     * Used to decode the breadcrumb drawables and read the avatar scale resources; also passed to
     * each RouteOverlay.
     */
    Context context;

    /**
     * Shared instance returned by getInstance, created on its first call.
     */
    private static NavigationMapImpl instance = null;

    /**
     * Raw list of RouteOverlay objects added by addRoute and dropped by removeRoutes;
     * onSelectionChanged casts each entry back to RouteOverlay, so only overlays may be stored
     * here.
     */
    List routes = new ArrayList();

    /**
     * Package-visible so CameraUpdateAdapter can read it on each camera update; set by
     * setNKMapListener.
     */
    NavigationMap.NKMapListener mapListener;

    /**
     * Kept so the previous listener can be unregistered before setNKMapListener installs a new one
     * or clears it.
     */
    private UnlockedListener unlockedListener;

    /**
     * Created once from the controller in the constructor; null when there is no controller, and
     * then the bounding-box and navigation camera methods return null or return early.
     */
    private CameraFactory cameraFactory;

    /**
     * Controller textures for the two breadcrumb styles; both must be non-null for addBreadCrumb
     * to add anything.
     */
    private Texture dotTexture, arrowTexture;

    /**
     * Package-private, so outside callers go through getInstance. Textures are loaded last because
     * loading needs both the controller and the context already stored.
     */
    NavigationMapImpl(MapController controller, Context ctx, Rectangle rect) {
        this.mapController = controller;
        this.screenRect = rect;
        this.context = ctx;
        this.routes.clear();

        if (this.mapController != null) {
            this.cameraFactory = this.mapController.createCameraFactory();
        } else {
            cameraFactory = null;
        }

        loadBreadCrumbTextures();
    }

    /**
     * Returns twice the arctangent of (156543.034 × zoom / 2) / worldSize, in degrees. For zoom 2:
     * 156543.034 / 111860800 ≈ 0.0013994, whose arctangent is nearly the same in radians; doubled
     * that is 0.0027989 rad, about 0.160°. Zoom 0 gives 0°.
     */
    private double zoomToDegrees(int zoom) {
        double d = 0.0D;
        double rd = (156543.034D * zoom / 2) / worldSize;
        d = Math.atan(rd);
        return Math.toDegrees(d * 2);
    }

    /**
     * Returns the same instance on every call; the arguments of later calls are ignored, so the
     * controller, context and rectangle cannot be replaced through this method.
     */
    public static NavigationMapImpl getInstance(MapController controller, Context ctx, Rectangle rect) {
        if (instance == null) {
            instance = new NavigationMapImpl(controller, ctx, rect);
        }
        return instance;
    }

    /**
     * Decodes the two drawable resources and registers each bitmap with the controller. Skipped
     * when either the controller or the context is null, which leaves both textures null and makes
     * addBreadCrumb return null.
     */
    private void loadBreadCrumbTextures() {
        if (mapController != null && context != null) {
            dotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.breadcrumb_dot);
            arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.breadcrumb_arrow);
            dotTexture = mapController.addTexture(dotBitmap);
            arrowTexture = mapController.addTexture(arrowBitmap);
        }
    }

    /**
     * Ignores the key and the selection flag and refreshes every registered route overlay, in the
     * order they were added.
     */
    public void onSelectionChanged(String key, boolean isSelected) {
        for (Object route : routes) {
            ((RouteOverlay) route).refresh();
        }
    }

    /**
     * Builds a controller Rectangle2D at the breadcrumb's center with its width and height,
     * rotated by its heading and textured by its draw style, then wraps it as a NavBreadCrumb.
     * Returns null on null input, on missing textures, or when the controller creates no
     * rectangle.
     */
    public NavBreadCrumb addBreadCrumb(NavDrawBreadCrumbParameters breadcrumbParameters) {
        if (mapController == null || breadcrumbParameters == null || arrowTexture == null || dotTexture == null) {
            return null;
        }

        Texture tex = dotTexture;
        // Any style other than DrawArrow uses the dot texture.
        if (breadcrumbParameters.getDrawStyle() == NavDrawBreadCrumbParameters.DrawStyle.DrawArrow) {
            tex = arrowTexture;
        }
        // The heading is truncated to an int, so 89.7 becomes 89 and -0.5 becomes 0; getSize must
        // hold at least two entries, width then height.
        Rectangle2DParameters params = new Rectangle2DParameters(breadcrumbParameters.getCenter(),
                breadcrumbParameters.getSize()[0], breadcrumbParameters.getSize()[1],
                (int) breadcrumbParameters.getHeading(), tex, breadcrumbParameters.isVisible());

        Rectangle2D rect = mapController.addRectangle2D(params);
        NavBreadCrumb bread = null;
        if (rect != null) {
            bread = new BreadCrumbWrapper(rect);
        }

        return bread;
    }

    /**
     * Draws the maneuver arrow as a polyline with one color segment spanning all its points, so
     * the whole arrow has a single color. The caps depend on the U-turn flags: a U-turn piece that
     * is not the header gets only the round start cap, and every other case also gets an
     * arrow-shaped end cap.
     */
    public NavPolyline addManeuverArrow(ManeuverArrowParameters maneuverArrowParameters) {
        PolylineParameters polylineParam = new PolylineParameters();
        List segAttrs = new ArrayList();

        segAttrs.add(new ColorSegment(maneuverArrowParameters.getPoints().size(), maneuverArrowParameters.getColor()));
        polylineParam.setPoints(maneuverArrowParameters.getPoints());
        polylineParam.segmentAttributes(segAttrs);
        polylineParam.unhighlightColor(maneuverArrowParameters.getColor());
        polylineParam.zOrder(maneuverArrowParameters.getDrawOrder());
        polylineParam.width(maneuverArrowParameters.getManeuverwidth());

        if (maneuverArrowParameters.isUTurn()) {
            if (maneuverArrowParameters.isHeader()) {
                // The round cap size is half the line width by right shift, so a width of 21 gives
                // 10.
                polylineParam.startCap(new PolylineParameters.RoundCapParameter(
                        maneuverArrowParameters.getManeuverwidth() >> 1));
                polylineParam.endCap(new PolylineParameters.ArrowCapParameter(maneuverArrowParameters.getArrowWidth(),
                        maneuverArrowParameters.getArrowLength()));
            } else {
                polylineParam.startCap(new PolylineParameters.RoundCapParameter(
                        maneuverArrowParameters.getManeuverwidth() >> 1));
            }
        } else {
            polylineParam.startCap(new PolylineParameters.RoundCapParameter(
                    maneuverArrowParameters.getManeuverwidth() >> 1));
            polylineParam.endCap(new PolylineParameters.ArrowCapParameter(maneuverArrowParameters.getArrowWidth(),
                    maneuverArrowParameters.getArrowLength()));
        }

        // Outline settings are the same for every maneuver arrow, whatever its color.
        polylineParam.setOutlineColor(255);
        polylineParam.setOutlineWidth((byte) 25);

        // Wrapped as ManeuverArrowOverlay so removeManeuverArrow and removeRoutes can recognise
        // the polyline and remove it.
        return new ManeuverArrowOverlay(this.mapController.addPolyline(polylineParam));
    }

    /**
     * Converts navigation pin parameters into a controller pin with optional selected and
     * unselected images, a title, a snippet and a bubble built from both. Returns null when the
     * parameters, the place or its location are missing; image infos stay null when not supplied.
     */
    public NavPin addPin(NavPinParameters pinParameters) {
        if (pinParameters == null) {
            return null;
        }

        NavPinParameters.NavPinImageInfo selectedNavPinImageInfo = pinParameters.getSelectedImage();
        NavPinParameters.NavPinImageInfo unselectedNavPinImageInfo = pinParameters.getUnselectedImage();

        PinParameters.PinImageInfo selectedPinImageInfo = null;
        PinParameters.PinImageInfo unselectedPinImageInfo = null;
        if (selectedNavPinImageInfo != null) {
            // getPinAnchor must hold at least two values, x then y.
            selectedPinImageInfo = new PinParameters.PinImageInfo().bitmap(selectedNavPinImageInfo.getBitmap())
                    .pinAnchor(selectedNavPinImageInfo.getPinAnchor()[0], selectedNavPinImageInfo.getPinAnchor()[1]);
        }

        if (unselectedNavPinImageInfo != null) {
            unselectedPinImageInfo = new PinParameters.PinImageInfo().bitmap(unselectedNavPinImageInfo.getBitmap())
                    .pinAnchor(unselectedNavPinImageInfo.getPinAnchor()[0], unselectedNavPinImageInfo.getPinAnchor()[1]);
        }

        // A place with no location yields no pin, even when images were given.
        Place place = pinParameters.getPlace();
        if (place == null || place.getLocation() == null) {
            return null;
        }

        String title = null;
        String snippet = null;

        boolean hasName = false;
        if (!StringUtil.stringEmpty(place.getName())) {
            title = place.getName();
            hasName = true;
        }

        if (place.getLocation() != null) {
            // If the default formatting is empty, the location is formatted again with the flag
            // set to false.
            snippet = LocationUtils.formatLocation(place.getLocation());
            if (StringUtil.stringEmpty(snippet)) {
                snippet = LocationUtils.formatLocation(place.getLocation(), false);
            }
            if (!hasName) {
                // Without a name, the first line of the address becomes the title.
                int newLinePos = snippet.indexOf("\n");
                // The split needs a newline after the first character and before the last. For "12
                // Main St\nSpringfield" the title becomes "12 Main St" and the snippet
                // "Springfield"; with no newline, or one at either end, the whole text becomes the
                // title and the snippet is null.
                if (newLinePos >= 1 && newLinePos < snippet.length() - 1) {
                    title = snippet.substring(0, newLinePos);
                    snippet = snippet.substring(newLinePos + 1);
                } else {
                    title = snippet;
                    snippet = null;
                }
            }
        }

        // The bubble shows the same title and snippet as the pin itself.
        PinParameters pinParams = new PinParameters(new Coordinates(place.getLocation().getLatitude(), place
                .getLocation().getLongitude()), selectedPinImageInfo, unselectedPinImageInfo, null, title, snippet,
                new BubbleView(title, snippet), pinParameters.isVisible());

        Pin pin = this.mapController.addPin(pinParams);

        return new NavPinWrapper(pin);
    }

    /**
     * Creates an overlay that draws the route through the controller and records it in routes so
     * later selection changes refresh it; it stays there until removeRoutes is given it.
     */
    public NavPolyline addRoute(List routePoints, List viapointTexts, int polylineHeight) {
        RouteOverlay overlay = new RouteOverlay(routePoints, viapointTexts, polylineHeight, mapController, context,
                screenRect);
        routes.add(overlay);
        return overlay;
    }

    /**
     * Passes straight to the controller; lockCameraPosition and setNavigationCamera also change
     * the reference center.
     */
    public void enableReferenceCenter(boolean enable) {
        this.mapController.enableReferenceCenter(enable);
    }

    /**
     * Converts a screen point to map coordinates with the current projection. Returns (0, 0) when
     * the point is null, the projection is unavailable or the conversion yields null, so callers
     * cannot tell that apart from a real result at latitude 0, longitude 0.
     */
    public Coordinates fromScreenLocation(Point p) {
        Coordinates coordinates = null;
        Projection projection = mapController.getProjection();
        if (p != null && projection != null) {
            coordinates = projection.fromScreenLocation(p);
        }

        if (coordinates == null) {
            return new Coordinates(0, 0);
        }

        return coordinates;
    }

    /**
     * Computes the camera that frames the box at the given zoom and tilt without moving the map;
     * point1 is taken as the top-left corner and point2 as the bottom-right, and the camera angle
     * comes from zoomToDegrees. Returns null when the box, the factory or the computed camera is
     * missing.
     */
    public MapCameraParameters getCameraByBoundingBox(int zoomLevel, int tilt, BoundingBox boundingBox) {
        if (boundingBox != null && cameraFactory != null) {
            Coordinates point1 = boundingBox.getPoint1();
            Coordinates point2 = boundingBox.getPoint2();

            LatLngBound latLngBound = new LatLngBound();
            latLngBound.topLeftLatitude = point1.getLatitude();
            latLngBound.topLeftLongitude = point1.getLongitude();
            latLngBound.bottomRightLatitude = point2.getLatitude();
            latLngBound.bottomRightLongitude = point2.getLongitude();

            float cameraAngle = (float)zoomToDegrees(zoomLevel);

            CameraParameters cameraParameters = cameraFactory.createCamera(zoomLevel, tilt, cameraAngle,
                    latLngBound);

            if (cameraParameters != null) {
                MapCameraParameters cameraPara = new MapCameraParameters(new Coordinates(cameraParameters
                        .getPosition().getLatitude(), cameraParameters.getPosition().getLongitude()), cameraParameters
                        .getZoomLevel(), cameraParameters.getTiltAngle(), cameraParameters.getHeadingAngle());

                return cameraPara;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Runs for both lock and unlock, so any screen reference center set by setNavigationCamera is
     * dropped either way.
     */
    public void lockCameraPosition(boolean lock) {
        this.mapController.lockCameraPosition(lock);
        // need to reset the internal center too.
        this.mapController.enableReferenceCenter(false);
    }

    /**
     * Returns the projection's meters per pixel for the current view; -1 means there is no
     * controller or no projection.
     */
    public double metersPerPixel(double latitude) {
        if (mapController != null) {
            Projection p = mapController.getProjection();
            if (p != null) {
                return p.metersPerPixel();
            }
        }
        return -1;
    }

    /**
     * Frames the box like getCameraByBoundingBox but also passes the top and right margins, a
     * rotation and the polyline height to the camera factory, then animates or jumps to the
     * result. The returned parameters describe the target camera, even while an animation toward
     * it is still running. Returns null when the box, the factory or the computed camera is
     * missing.
     */
    public MapCameraParameters moveCamera(int zoomLevel, int tilt, int marginTop, int marginRight,
            BoundingBox boundingBox, NavAnimationParameters animParams, int rotation, int polylineHeight) {
        if (boundingBox == null || cameraFactory == null) { return null; }

        Coordinates point1 = boundingBox.getPoint1();
        Coordinates point2 = boundingBox.getPoint2();

        LatLngBound latLngBound = new LatLngBound();
        latLngBound.topLeftLatitude = point1.getLatitude();
        latLngBound.topLeftLongitude = point1.getLongitude();
        latLngBound.bottomRightLatitude = point2.getLatitude();
        latLngBound.bottomRightLongitude = point2.getLongitude();

        // This overload takes its camera angle from zoomToDegrees, while the four-argument
        // overload uses TileMath.zoomToCameraAngle.
        float cameraAngle = (float)zoomToDegrees(zoomLevel);
        CameraParameters cameraParameters = cameraFactory.createCamera(zoomLevel, tilt, marginTop, marginRight,
                cameraAngle, latLngBound, rotation, polylineHeight);
        MapCameraParameters _cameraPara = null;
        if (cameraParameters != null) {
            // With animation parameters the move uses the caller's acceleration type, duration and
            // animation id; otherwise the camera jumps at once.
            if (animParams != null) {
                AnimationParameters ap = new AnimationParameters(animParams.getAccelerationType(), animParams
                        .getDuration());
                ap.animationId(animParams.getAnimationId());
                this.mapController.animateTo(cameraParameters, ap);
            } else {
                this.mapController.moveTo(cameraParameters);
            }
            _cameraPara = new MapCameraParameters(new Coordinates(cameraParameters.getPosition().getLatitude(),
                    cameraParameters.getPosition().getLongitude()), cameraParameters.getZoomLevel(), cameraParameters
                    .getTiltAngle(), cameraParameters.getHeadingAngle());
        }
        return _cameraPara;
    }

    /**
     * Same flow as the eight-argument overload, without margins, rotation or polyline height.
     */
    public MapCameraParameters moveCamera(int zoomLevel, int tilt, BoundingBox boundingBox,
            NavAnimationParameters animParams) {
        if (boundingBox != null && cameraFactory != null) {
            Coordinates point1 = boundingBox.getPoint1();
            Coordinates point2 = boundingBox.getPoint2();

            LatLngBound latLngBound = new LatLngBound();
            latLngBound.topLeftLatitude = point1.getLatitude();
            latLngBound.topLeftLongitude = point1.getLongitude();
            latLngBound.bottomRightLatitude = point2.getLatitude();
            latLngBound.bottomRightLongitude = point2.getLongitude();

            float cameraAngle = (float) TileMath.zoomToCameraAngle(zoomLevel);
            CameraParameters cameraParameters = cameraFactory.createCamera(zoomLevel, tilt, cameraAngle, latLngBound);
            MapCameraParameters _cameraPara = null;

            if (cameraParameters != null) {
                if (animParams != null) {
                    AnimationParameters ap = new AnimationParameters(animParams.getAccelerationType(), animParams
                            .getDuration());
                    ap.animationId(animParams.getAnimationId());
                    mapController.animateTo(cameraParameters, ap);
                } else {
                    mapController.moveTo(cameraParameters);
                }

                _cameraPara = new MapCameraParameters(new Coordinates(cameraParameters.getPosition().getLatitude(),
                        cameraParameters.getPosition().getLongitude()), cameraParameters.getZoomLevel(),
                        cameraParameters.getTiltAngle(), cameraParameters.getHeadingAngle());

                return _cameraPara;
            } else {
                return null;
            }
        } else {
            return null;
        }

    }


    /**
     * Wraps the points in a polyline so the controller can prefetch map data along that path,
     * configured with the maximum zoom level, a fixed value of 450 and the given angle; does
     * nothing without a controller.
     */
    public void prefetch(List points, double maxZoomLevel, double minZoomLevel, float angle) {
        if (mapController != null) {
            PolylineParameters pp = new PolylineParameters();
            pp.setPoints(points);
            PrefetchConfiguration prefetchConfig = new PrefetchConfiguration(maxZoomLevel, 450, angle);
            mapController.prefetch(pp, prefetchConfig);
        }
    }

    /**
     * Removes every Rectangle2D on the controller, including any not created by addBreadCrumb.
     */
    public void removeAllBreadCrumb() {
        if (mapController != null) {
            mapController.removeAllRectangle2Ds();
        }
    }

    /**
     * Only overlays made by addManeuverArrow are removed; any other NavPolyline, or null, is
     * ignored.
     */
    public void removeManeuverArrow(NavPolyline maneuverArrow) {
        if (maneuverArrow instanceof ManeuverArrowOverlay) {
            ((ManeuverArrowOverlay) maneuverArrow).remove();
        }
    }

    /**
     * Removes all pins from the controller, not just one.
     */
    public void removePin() {
        this.mapController.removeAllPins();
    }

    /**
     * Route overlays are also dropped from routes, so they are no longer refreshed on selection
     * changes; maneuver arrows are only removed from the map, and other types are skipped.
     */
    public void removeRoutes(NavPolyline[] navPolylines) {
        for (NavPolyline polyline : navPolylines) {
            if (polyline instanceof RouteOverlay) {
                RouteOverlay overlay = (RouteOverlay) polyline;
                routes.remove(overlay);
                overlay.remove();

            } else if (polyline instanceof ManeuverArrowOverlay) {
                ManeuverArrowOverlay maneuverArrowOverlay = (ManeuverArrowOverlay) polyline;
                maneuverArrowOverlay.remove();
            }
        }
    }

    public void setAvatarLocation(com.evridor.common.data.Location loc) {
        this.mapController.getAvatar().setLocation(loc);
    }

    /**
     * Wraps the camera change and the avatar move in one atomic update so the controller applies
     * both together, with the camera set before the avatar. Does nothing without a controller.
     */
    public void setAvatarLocationAndCameraPosition(com.evridor.common.data.Location loc,
            NavCameraParameters navCameraParameters, NavAnimationParameters navAnimationParameters) {
        if (this.mapController != null) {
            this.mapController.beginAtomicUpdate();
            setNavigationCamera(navCameraParameters, navAnimationParameters);
            setAvatarLocation(loc);
            this.mapController.endAtomicUpdate();
        }
    }

    /**
     * Maps the navigation avatar mode to the controller's mode, with navigation mode shown as an
     * arrow. It then sets the avatar scale from a string resource parsed as a float, using the nav
     * scale for navigation mode and the map scale for the other modes. The scale is set before the
     * mode.
     */
    public void setAvatarMode(NavigationMap.NavAvatarMode mode) {
        AvatarMode _mode = null;
        switch (mode) {
            case NAM_NONE:
                _mode = AvatarMode.AVATAR_MODE_NONE;
                break;
            case NAM_MAP_MODE:
                _mode = AvatarMode.AVATAR_MODE_MAP;
                break;
            case NAM_NAV_MODE:
                _mode = AvatarMode.AVATAR_MODE_ARROW;
                break;
            default:
                assert (false);
                break;

        }

        Avatar avatar = this.mapController.getAvatar();
        if (mode == NavAvatarMode.NAM_NAV_MODE) {
            avatar.setScale(Float.parseFloat(context.getResources().getString(R.dimen.nav_avater_scale)));
        } else {
            avatar.setScale(Float.parseFloat(context.getResources().getString(R.dimen.map_avater_scale)));
        }
        avatar.setMode(_mode);
    }

    /**
     * The decoration is read, changed and written back before the compass is positioned; if the
     * controller returns no decoration nothing changes, not even the position.
     */
    public void setCompassStateAndPosition(boolean enable, float posX, float posY) {
        MapDecoration mapDecoration = this.mapController.getMapDecoration();
        if (mapDecoration != null) {
            mapDecoration.setCompassEnabled(enable);
            this.mapController.setMapDecoration(mapDecoration);
            this.mapController.setCompassPosition(posX, posY);
        }
    }

    /**
     * Moves straight to the given position, zoom, tilt and heading with no bounding-box
     * calculation; animated when animation parameters are given.
     */
    public void setMapCamera(MapCameraParameters mapCameraParameters, NavAnimationParameters navAnimationParameters) {
        if (navAnimationParameters != null) {
            AnimationParameters ap = new AnimationParameters(navAnimationParameters.getAccelerationType(),
                    navAnimationParameters.getDuration());
            ap.animationId(navAnimationParameters.getAnimationId());
            mapController.animateTo(new CameraParameters(mapCameraParameters.getPosition(), mapCameraParameters
                    .getZoomLevel(), mapCameraParameters.getTiltAngle(), mapCameraParameters.getHeadingAngle()), ap);
        } else {
            mapController.moveTo((new CameraParameters(mapCameraParameters.getPosition(), mapCameraParameters
                    .getZoomLevel(), mapCameraParameters.getTiltAngle(), mapCameraParameters.getHeadingAngle())));
        }
    }

    /**
     * Stores the listener for CameraUpdateAdapter and rebuilds the controller callbacks. A
     * non-null listener gets fresh camera-update, unlocked, night-mode and animation-done
     * adapters, with any earlier unlocked listener removed first so only one stays registered.
     * Null clears the camera, night-mode and animation callbacks and unregisters the unlocked
     * listener.
     */
    public void setNKMapListener(NavigationMap.NKMapListener listener) {
        mapListener = listener;
        CameraUpdateAdapter adapter = null;
        NightModeListener nml = null;
        CameraAnimationListener cal = null;
        if (listener != null) {
            adapter = new CameraUpdateAdapter(this);
            if (unlockedListener != null) {
                mapController.removeOnUnlockedListener(unlockedListener);
            }
            unlockedListener = new UnlockedListener(this);
            nml = new NightModeListener(this);
            cal = new CameraAnimationListener(this);
        }

        mapController.setCameraUpdateListener(adapter);
        if (listener == null) {
            mapController.removeOnUnlockedListener(unlockedListener);
        } else {
            mapController.addOnUnlockedListener(unlockedListener);
        }
        mapController.setOnNightModeChangedListener(nml);
        mapController.setOnCameraAnimationDoneListener(cal);
    }

    /**
     * Places the given coordinates at a screen position with the given heading, makes that
     * position the reference center, then animates or jumps there. Returns without change when the
     * parameters, the factory or the current camera is missing.
     */
    public void setNavigationCamera(NavCameraParameters navCameraParameters, NavAnimationParameters navAnimationParameters) {
        assert(mapController != null);

        // The current camera is read first because its tilt and zoom fill in for -999 values.
        CameraParameters camera = mapController.getCameraPosition();
        if (navCameraParameters == null || cameraFactory == null || camera == null) { return; }

        // The reference center is set even if the factory then returns no camera.
        mapController.setReferenceCenter(navCameraParameters.getScreenPosition());

        // -999 keeps the current tilt or zoom level.
        camera = cameraFactory.createCameraParametersForCoordinatesAtPosition(navCameraParameters.getScreenPosition(),
                navCameraParameters.getScreenWidth(), navCameraParameters.getScreenHeight(),
                navCameraParameters.getCoordinates(),
                navCameraParameters.getTiltAngle() == -999.0f? camera.getTiltAngle(): navCameraParameters.getTiltAngle(),
                navCameraParameters.getZoomLevel() == -999.0f? camera.getZoomLevel(): navCameraParameters.getZoomLevel(),
                navCameraParameters.getHeadingAngle());

        if (camera != null) {
            if (navAnimationParameters == null) {
                mapController.moveTo(camera);
            } else {
                AnimationParameters ap = new AnimationParameters(navAnimationParameters.getAccelerationType(),
                        navAnimationParameters.getDuration());
                ap.animationId(navAnimationParameters.getAnimationId());
                mapController.animateTo(camera, ap);
            }

        }
    }


    public void setNavigationMode(boolean enable) {
        this.mapController.setNavigationMode(enable);
    }

    /**
     * A null listener clears the controller's map click listener; otherwise each call registers a
     * new adapter around the listener.
     */
    public void setOnMapClickListener(OnNavMapClickListener listener) {
        if (listener == null) {
            this.mapController.setOnMapClickListener(null);
            return;
        } else {
            this.mapController.setOnMapClickListener(new MapClickAdapter(this, listener));
        }
    }

    /**
     * Null clears the controller's pin click listener; otherwise each clicked pin reaches the
     * listener wrapped as a new NavPinWrapper.
     */
    public void setOnPinClickListener(OnNavPinClickListener listener) {
        if (listener == null) {
            this.mapController.setOnPinClickListener(null);
            return;
        } else {
            this.mapController.setOnPinClickListener(new PinClickAdapter(this, listener));
        }
    }

    /**
     * Same null handling as the map and pin click setters.
     */
    public void setOnPolylineClickListener(PolylineClickListener listener) {
        if (listener == null) {
            this.mapController.setOnPolylineClickListener(null);
            return;
        } else {
            this.mapController.setOnPolylineClickListener(new PolylineClickAdapter(this, listener, this));
        }
    }

    public void showDoppler(boolean enable) {
        this.mapController.showDoppler(enable);
    }

    public void showTraffic(boolean enable) {
        this.mapController.showTraffic(enable);
    }

    /**
     * Reverse of fromScreenLocation, with the same fallback: (0, 0) when the position is null, the
     * projection is unavailable or the conversion yields null.
     */
    public Point toScreenLocation(Coordinates position) {
        Point point = null;
        Projection projection = mapController.getProjection();
        if (position != null && projection != null) {
            point = projection.toScreenLocation(position);
        }

        if (point == null) {
            return new Point(0, 0);
        }

        return point;
    }
}
