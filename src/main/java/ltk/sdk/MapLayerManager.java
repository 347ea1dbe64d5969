/*
 * Keeps an ordered list of map layers and routes drawing, pin queries and input events across
 * them. The list holds a traffic overlay, a realtime location layer and a base pin layer, plus
 * custom pin, POI and auto-pin layers added later. The constructor loads the pin and bubble
 * bitmaps with their tip offsets, then creates the three base layers and registers each one both
 * in this list and with the layer host. Most methods walk the list, skip the traffic and location
 * layers by identity, and stop at the first layer that reports success. A POILayer handle is
 * mapped to its overlay through getPinLayer, and defaultPoiLayer stands for all layers at once.
 * multiTouchActive is set by key and hover events and blocks tap and hover handling while it is
 * set.
 */
package ltk.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.Location;
import com.evridor.map.android.MapView;
import com.evridor.map.android.POILayer;
import com.evridor.map.android.Pin;
import com.evridor.map.android.PinImage;

import java.util.Vector;

public class MapLayerManager extends LayerManager2 {
  /**
   * Static, so every construction overwrites the bubble images shared by all instances;
   * getBubbleImage reads them without an instance.
   */
  private static PinImage[] bubbleImages;
  private static final int BUBBLE_IMAGE_COUNT = 5;
  /**
   * These indices match the first five entries of pinImageFiles and select from pinImages through
   * getPinImage.
   */
  public static final int PIN_IMAGE_START = 0;
  public static final int PIN_IMAGE_DESTINATION = 1;
  public static final int PIN_IMAGE_RED = 2;
  public static final int PIN_IMAGE_BLUE = 3;
  public static final int PIN_IMAGE_GREEN = 4;
  /**
   * These counters are added to the bases 10000, 13000 and 5100 to build unique layer ids; each is
   * incremented after use.
   */
  private int poiLayerCounter = 0;
  private int pinLayerCounter = 0;
  private int tileLayerCounter = 0;
  private PinImage[] pinImages;
  /**
   * getPinImage indexes this array directly with 0 to 11. setPinImage writes to slot imageType -
   * 1, so the order here decides which image each type replaces.
   */
  private String[] pinImageFiles = { "start_flag.png", "destination_flag.png", "pin_red.png", "pin_blue.png", "pin_green.png", "pin_premium.png", "pin_yellow.png", "pin_drag.png", "traffic_minor.png", "traffic_major.png", "traffic_severe.png", "empty_pin.png" };

  private String[] bubbleImageFiles = { "bubble_left.png", "bubble_strip.png", "bubble_right.png", "bubble_point.png", "map_bubble_arrow.png" };

  /**
   * When true, onTouch and onHover ignore input. The flag is recomputed in onEvent(KeyEvent2) and
   * forced on by onEvent(HoverEvent).
   */
  private boolean multiTouchActive = false;
  private OverlayLayer trafficLayer;
  private LocationLayer locationLayer;
  private OverlayLayer pinLayer;
  /**
   * poiLayer is the handle for the base pin layer. defaultPoiLayer is never attached to any layer;
   * the POILayer-taking methods treat it as meaning all layers.
   */
  private POILayer poiLayer;
  private POILayer defaultPoiLayer;

  protected MapLayerManager(LTKContext context, String layerName, TileLayer tileLayer, SearchOptions options) {
    super(context, layerName, tileLayer, options);
    ResourceManager res = getResourceManager();
    this.pinImages = new PinImage[this.pinImageFiles.length];
    // The tip is the pin's anchor point. Flags use x = 4 and other pins use the horizontal centre,
    // so a 32 px wide pin gets tipX 16.
    for (int count = 0; count < this.pinImageFiles.length; count++) {
      Bitmap bmp = res.getBitmap(this.pinImageFiles[count]);
      this.pinImages[count] = new PinImage();
      this.pinImages[count].setImage(bmp);

      if ((this.pinImageFiles[count].equals("start_flag.png")) || (this.pinImageFiles[count].equals("destination_flag.png"))) {
        this.pinImages[count].setTipX(4);
      } else {
        this.pinImages[count].setTipX(bmp.getWidth() / 2);
      }

      // Traffic icons anchor two thirds of the way down, so a 30 px tall icon gets tipY 20. All
      // other pins anchor at their bottom edge.
      if ((this.pinImageFiles[count].equals("traffic_minor.png")) || (this.pinImageFiles[count].equals("traffic_major.png")) || (this.pinImageFiles[count].equals("traffic_severe.png")))
        this.pinImages[count].setTipY(2 * bmp.getHeight() / 3);
      else {
        this.pinImages[count].setTipY(bmp.getHeight());
      }
    }
    // Bubble pieces anchor at their top-left corner, (0, 0).
    bubbleImages = new PinImage[BUBBLE_IMAGE_COUNT];
    for (int count = 0; count < BUBBLE_IMAGE_COUNT; count++) {
      Bitmap bmp = res.getBitmap(this.bubbleImageFiles[count]);
      bubbleImages[count] = new PinImage();
      bubbleImages[count].setImage(bmp);
      bubbleImages[count].setTipX(0);
      bubbleImages[count].setTipY(0);
    }

    // Layers are added in the order traffic, location, pin. Drawing, hit tests and the pin index
    // searches all follow this list order.
    this.layers = new LayerList();

    Layer2 layer = RequestFactory.createTrafficLayer(context, "NBI_TRAFFIC_INCIDENT_LAYER", this, options);
    this.layers.add(layer);
    ((LayerHost)getLayerHost()).addLayer(layer);
    this.trafficLayer = ((OverlayLayer)layer);

    layer = RequestFactory.createRealtimeLayer(context, "LOCATION_LAYER_NAME", this, options);
    this.layers.add(layer);
    ((LayerHost)getLayerHost()).addLayer(layer);
    this.locationLayer = ((LocationLayer)layer);

    this.pinLayer = RequestFactory.createBaseMapRequest(context, "NBI_PIN_LAYER", this, options);
    this.layers.add(this.pinLayer);
    ((LayerHost)getLayerHost()).addLayer(this.pinLayer);
    this.poiLayer = new POILayer();
    // Linking poiLayer here lets getPinLayer(poiLayer) resolve to the base pin layer.
    this.pinLayer.setPoiLayer(this.poiLayer);
    this.defaultPoiLayer = new POILayer();
  }

  /**
   * Returns the active layer that follows the given layer in list order, wrapping around to the
   * first active layer. For example, with active layers A, B and C and layer C, no next layer
   * exists, so the result is A. If the given layer is inactive or absent, the first active layer
   * is returned. With no active layers the result is null.
   */
  private PinBearingLayer findNextHitLayer(PinBearingLayer layer)
  {
    PinBearingLayer firstLayer = null;
    PinBearingLayer nextLayer = null;

    Vector list = this.layers.getLayers();
    boolean found = false;
    for (int count = 0; count < list.size(); count++) {
      Layer2 lyr = (Layer2)list.elementAt(count);

      if (lyr.isActive()) {
        if (firstLayer == null) {
          firstLayer = (PinBearingLayer)lyr;
        }

        if (found) {
          nextLayer = (PinBearingLayer)lyr;
          break;
        }

        if (lyr == layer) {
          found = true;
        }

      }

    }

    if (nextLayer != null) {
      return nextLayer;
    }
    return firstLayer;
  }

  /**
   * Returns the first layer in list order that has a selected pin, or null. Every layer is cast to
   * PinBearingLayer, including the traffic and location layers.
   */
  private PinBearingLayer findSelectedLayer() {
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (((PinBearingLayer)layer).getSelectedPin() != null) {
        return (PinBearingLayer)layer; } 
    } 
    return null; } 
  /**
   * oldCoord is read before setLocation so the final branch compares against the previous fix.
   * With followLocation and accuracy >= 0, the camera either centres or moves by the computed
   * distance. With followLocation and a negative accuracy, the camera is left alone. Otherwise
   * center recentres the map, and a changed position without center calls setHostVisible(false).
   * The method returns true on every path.
   */
  private boolean updateLocation(Coordinates coord, int accuracy, boolean center, boolean followLocation, boolean smooth, boolean force) { Coordinates oldCoord = getLocationCoordinates();

    boolean animate = smooth;

    this.locationLayer.setLocation(coord, accuracy);

    GeometryUtil calc = getGeometryUtil();

    // A one-element array serves as the out parameter that computeDistance fills with the
    // distance.
    int[] distArray = new int[1];
    int scale = getZoomLevel();

    if (followLocation)
    {
      if (accuracy >= 0)
      {
        Coordinates[] segment = this.locationLayer.getSegment(accuracy);

        double[] lat = { coord.getLatitude() };
        double[] lng = { coord.getLongitude() };

        calc.computeDistance(0, 0, segment[0].getLatitude(), segment[0].getLongitude(), segment[1].getLatitude(), segment[1].getLongitude(), 0.0F, lat, lng, distArray);

        // Example: if the zoom for radius 15 is 12 and the current zoom is 14, a distance of 20
        // (>= 14) recentres the map. A distance of 10 takes the moveToLocation path with 10
        // instead.
        int scaleForCenter = ((LayerHost)getLayerHost()).getZoomForRadius(15);
        if ((scale >= scaleForCenter) && (distArray[0] >= scale))
        {
          ((LayerHost)getLayerHost()).centerOnLocation(coord.getLatitude(), coord.getLongitude(), animate, force, false);
        }
        else
        {
          // The move distance is capped at scaleForCenter, so a distance of 30 with a cap of 12
          // moves by 12.
          if (distArray[0] > scaleForCenter)
            distArray[0] = scaleForCenter;
          ((LayerHost)getLayerHost()).moveToLocation(coord.getLatitude(), coord.getLongitude(), distArray[0], animate, force);
        }
      }

    }
    else if (center) {
      centerOn(coord.getLatitude(), coord.getLongitude(), animate, force);
    }
    else if (!coord.equal(oldCoord)) {
      setHostVisible(false);
    }
    return true;
  }

  public static PinImage getBubbleImage(int index) {
    // Valid indices run from 0 to BUBBLE_IMAGE_COUNT - 1; any other index returns null.
    if ((index >= 0) && (index < BUBBLE_IMAGE_COUNT)) {
      return bubbleImages[index];
    }
    return null; } 
  /**
   * Returns the first non-traffic layer whose pinAt(index) is non-null. The location layer is
   * included in the search. Pin indices are looked up across layers this way by getPinAt and by
   * both pin index searches.
   */
  private PinBearingLayer findLayerWithPin(int index) { Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (
        (((PinBearingLayer)layer).pinAt(index) != null)))
      {
        return (PinBearingLayer)layer; } 
    } 
    return null; } 
  public POILayer getPoiLayer() {
    return this.poiLayer; } 
  public boolean isTrafficLayerEnabled() {
    return isLayerEnabled(this.trafficLayer);
  }

  public LayerHost getMapViewController()
  {
    return (LayerHost)getLayerHost();
  }

  public void clearPinSelections() {
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      // Only layers with a current selection are deselected and refreshed, so layers without a
      // selection are not redrawn.
      if ((layer != this.trafficLayer) && (layer != this.locationLayer)) {
        OverlayLayer oLayer = (OverlayLayer)layer;
        if (oLayer.getSelection() != null) {
          oLayer.deselect();
          oLayer.refresh();
        }
      }
    }
  }

  public Coordinates getLocationCoordinates()
  {
    return this.locationLayer.getCoordinates();
  }
  public void refreshPins() {
    this.pinLayer.refreshAll();
  }

  public void deselectAllLayers()
  {
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++)
      ((PinBearingLayer)list.elementAt(i)).deselect();
  }

  public Pin getSelectedPin()
  {
    PinBearingLayer layer = findSelectedLayer();
    return layer == null ? null : layer.getSelectedPin();
  }

  /**
   * Returns the first selected index other than -1 from the active non-traffic layers, in list
   * order. The location layer is included. The result is -1 when no pin is selected.
   */
  public int getSelectedPinIndex()
  {
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (layer.isActive())) {
        int pinIndex = ((PinBearingLayer)layer).getSelectedPinIndex();
        if (pinIndex != -1) {
          return pinIndex;
        }
      }
    }
    return -1;
  }

  /**
   * Sums pin counts over every layer except traffic and location, whether or not the layer is
   * active.
   */
  public int getTotalPinCount()
  {
    int total = 0;
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (layer != this.locationLayer)) {
        total += ((PinBearingLayer)layer).getPinCount();
      }
    }
    return total;
  }

  public int hitTestPin(int x, int y)
  {
    // Only the base pin layer is hit-tested here; custom layers go through hitTestPinLayers.
    return this.pinLayer.hitTest(x, y, true);
  }

  /**
   * For defaultPoiLayer, the search runs across all layers through findPreviousPinIndexBy.
   * Otherwise only the mapped overlay is searched. An unmapped handle yields -1.
   */
  public int getPinIndex(POILayer poiLayer, int pinIndex) {
    if (poiLayer == this.defaultPoiLayer) {
      return findPreviousPinIndexBy(pinIndex);
    }
    OverlayLayer layer = getPinLayer(poiLayer);
    return layer == null ? -1 : layer.findPreviousPinIndex(pinIndex);
  }

  public int addPinToLayer(POILayer poiLayer, Pin pinObj, boolean centerOnPin, boolean returnIndex, boolean refresh) {
    int index = -1;
    // For defaultPoiLayer or an unmapped handle, the pin is not inserted or tagged and the result
    // is -1.
    if (poiLayer != this.defaultPoiLayer) {
      OverlayLayer pin = getPinLayer(poiLayer);
      if (pin != null) {
        index = pin.insertPin(pinObj, centerOnPin, returnIndex, true);
        pinObj.setPOILayer(poiLayer);
      }
    }
    return index;
  }

  /**
   * Builds a custom layer, configures it as an auto-pin layer, and attaches a refreshing overlay
   * controller. A pinLimit of -1 and a pinSpacing of -2 fall back to DefaultPinSettings. The
   * controller is registered with the host but not with this.layers, so removePoiLayer reaches it
   * only through getOverlayController.
   */
  public POILayer addAutoPinLayer(String layerName, BoundingBox bounds, int pinLimit, int pinSpacing, int layerType, int refreshPeriodSeconds, MapView.POIExtractionCallbackListener contentCallback, MapView.UserParameterCallbackListener paramCallback, Object userData)
  {
    POILayer poiLayer = createCustomLayer(layerType);
    OverlayLayer auto = getPinLayer(poiLayer);

    int actualPinLimit = pinLimit == -1 ? DefaultPinSettings.getInstance().getPinLimit() : pinLimit;
    int actualPinSpacing = pinSpacing == -2 ? DefaultPinSettings.getInstance().getPinSpacing() : pinSpacing;

    AutoPinParams params = new AutoPinParams("auto_pin", layerName, "", "", "", true, actualPinLimit, actualPinSpacing, 0, "", "", 256);

    auto.setParams(params);
    auto.setBoundingBox(bounds);
    auto.setUserData(userData);
    auto.setExtractionListener(contentCallback);
    auto.setUserParameterListener(paramCallback);

    // The counter is incremented after use, so the first controller gets id 5100 and name
    // "POI_TILE_LAYER5100".
    int id = this.tileLayerCounter++ + 5100;
    String layerID = "POI_TILE_LAYER" + id;
    OverlayController controller = RequestFactory.createAutoPinLayer(getLtkContext(), layerID, (LayerHost)getLayerHost(), (SearchOptions)getSearchOptions(), id);

    ((LayerHost)getLayerHost()).attachOverlay(controller);
    ((LayerHost)getLayerHost()).addLayer(controller);
    controller.setPoiLayer(poiLayer);
    auto.setOverlayController(controller);
    // The refresh interval is at least 15 s. Example: a request for 5 s becomes 15 s, which is
    // passed on as 15000 ms.
    int minRefreshPeriodSeconds = 15;
    if (refreshPeriodSeconds < 15)
      refreshPeriodSeconds = minRefreshPeriodSeconds;
    controller.setRefreshInterval(refreshPeriodSeconds * 1000);
    setLayerEnabled(auto, true);
    return poiLayer;
  }

  public void addPin(Pin pin) {
    this.pinLayer.addPin(pin);
  }

  /**
   * Returns true as soon as one active overlay layer other than traffic or location reports a pin
   * hit at (x, y).
   */
  public boolean hitTestPinLayers(int x, int y, boolean touchMode)
  {
    boolean result = false;
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (layer != this.locationLayer) && 
        (layer.isActive()) && (((OverlayLayer)layer).hitTestPin(x, y, touchMode)))
      {
        result = true;
        break;
      }

    }

    return result;
  }

  /**
   * Offers the pin to each non-traffic layer's setPinAt and stops at the first layer that accepts
   * it. The location layer is included.
   */
  public boolean hitTestLayers(int index, Pin pin, boolean touchMode, boolean returnIndex) {
    boolean result = false;
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (((PinBearingLayer)layer).setPinAt(index, pin, touchMode, returnIndex)))
      {
        result = true;
        break;
      }

    }

    return result;
  }

  /**
   * The image goes only to the first overlay layer (traffic and location excluded) whose
   * addPinImage returns true.
   */
  public boolean addPinImage(int index, PinImage image) {
    boolean result = false;
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (layer != this.locationLayer) && 
        (((OverlayLayer)layer).addPinImage(index, image)))
      {
        result = true;
        break;
      }

    }

    return result;
  }

  /**
   * Stops at the first non-traffic layer whose setFlag returns true, so at most one layer takes
   * the flag.
   */
  public boolean setLayerFlag(int flagType, boolean state) {
    boolean result = false;
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (((PinBearingLayer)layer).setFlag(flagType, state)))
      {
        result = true;
        break;
      }

    }

    return result;
  }

  @Override
  public boolean onTouch(MotionEvent event)
  {
    // If any active event layer contains the point, every active layer gets handleTap. Otherwise,
    // with a selected pin, the search starts in the selected layer and moves on through the other
    // active layers. With no selection, the tap falls to handleTapAt.
    boolean ret = false;
    if (!this.multiTouchActive) {
      int x = (int)event.getX();
      int y = (int)event.getY();

      boolean hitTest = false;

      Vector list = this.layers.getLayersForEvents();

      for (int i = 0; i < list.size(); i++)
      {
        Layer2 lyr = (Layer2)list.elementAt(i);
        if ((lyr.isActive()) && (((PinBearingLayer)lyr).contains(x, y))) {
          hitTest = true; break;
        }
      }
      if (hitTest) {
        for (int i = 0; i < list.size(); i++) {
          Layer2 layer = (Layer2)list.elementAt(i);
          if (layer.isActive()) {
            PinBearingLayer pbLayer = (PinBearingLayer)layer;
            pbLayer.handleTap(x, y);
          }
        }
        ret = true;
      } else {
        PinBearingLayer selectedLayer = findSelectedLayer();
        if (selectedLayer != null) {
          int selectedIndex = selectedLayer.getSelectedPinIndex();
          int hitIndex = selectedLayer.hitTestAt(selectedIndex, x, y);
          PinBearingLayer hitLayer = selectedLayer;
          PinBearingLayer firstHitLayer = null;
          // Try the following active layers in turn until a pin is hit or the search wraps back to the selected layer
          while (hitIndex == -1) {
            hitLayer = findNextHitLayer(hitLayer);
            // Example: active layers A (selected), B and C all miss. B, then C, then A are tried,
            // and the loop ends once it is back at A. If the selected layer is outside the active
            // cycle, it ends when the cycle returns to firstHitLayer.
            if ((hitLayer == null) || (hitLayer == firstHitLayer)) {
              break;
            }
            if (firstHitLayer == null) {
              firstHitLayer = hitLayer;
            }
            hitIndex = hitLayer.pinIndexAt(x, y);
            if (hitLayer == selectedLayer) {
              break;
            }
          }
          if (hitIndex != -1) {
            boolean handled = false;
            // The pin listener is consulted only when a pin is found at hitIndex by the
            // cross-layer lookup in getPinAt.
            Pin pin = getPinAt(hitIndex);
            if (pin != null) {
              handled = getLayerHost().getPinListener().onPinTouched(hitIndex, false);
            }
            if (!handled) {
              hitLayer.setFlag(hitIndex, true);
            }
            ret = true;
          } else {
            // A tap that hits no pin while a pin is selected clears every layer's selection.
            deselectAllLayers();
          }
        } else {
          ret = handleTapAt(x, y);
        }
      }
    }
    return ret;
  }

  /**
   * Arguments are forwarded by position: restartAnimation becomes center, centerOnLocation becomes
   * followLocation, smoothMotion becomes smooth, and centerImmediate becomes force.
   */
  public boolean updateLocationFix(Coordinates coord, int accuracy, boolean restartAnimation, boolean centerOnLocation, boolean smoothMotion, boolean centerImmediate)
  {
    this.locationLayer.setUpdating(false);
    return updateLocation(coord, accuracy, restartAnimation, centerOnLocation, smoothMotion, centerImmediate);
  }

  public boolean requestMapUpdate(Coordinates northWest, Coordinates southEast, Rectangle dimension, boolean animate, int scale, boolean returnRuler) {
    return ((LayerHost)getLayerHost()).updateMap(northWest, southEast, dimension, animate, scale, returnRuler);
  }

  public boolean updateFromLocation(Location location, boolean updating, boolean restartAnimation, boolean automaticStart, boolean smoothMotion, boolean immediate)
  {
    this.locationLayer.setUpdating(updating);
    // The heading is used only when bit 0x8 of getValid() is set; otherwise -1.0 is stored
    // instead.
    if ((location.getValid() & 0x8) != 0)
      this.locationLayer.setHeading(location.getHeading());
    else {
      this.locationLayer.setHeading(-1.0D);
    }

    // Here restartAnimation becomes center and automaticStart becomes followLocation in
    // updateLocation.
    return updateLocation(new Coordinates(location.getLatitude(), location.getLongitude()), location.getAccuracy(), restartAnimation, automaticStart, smoothMotion, immediate); } 
  /**
   * Returns false when the handle maps to no overlay, or when that overlay's name is not in
   * this.layers. On success the pins are cleared, the layer is removed from the list and the host,
   * any auto-pin controller is detached and removed, and interaction is switched off through
   * setInteractive(false, false).
   */
  public boolean removePoiLayer(POILayer poiLayer) {
    OverlayLayer pinLayer = getPinLayer(poiLayer);
    if (pinLayer == null) {
      return false;
    }

    if (this.layers.findLayer(pinLayer.getName()) == null) {
      return false;
    }
    pinLayer.clear();
    this.layers.remove(pinLayer);
    ((LayerHost)getLayerHost()).removeLayer(pinLayer);

    OverlayController ctrl = pinLayer.getOverlayController();
    if (ctrl != null) {
      ((LayerHost)getLayerHost()).detachOverlay(ctrl);
      ((LayerHost)getLayerHost()).removeLayer(ctrl);
    }
    setInteractive(false, false);

    return true;
  }

  public boolean hasPinsInRectangle(POILayer poiLayer, Rectangle rect, boolean fullySubsumed) {
    boolean result = false;
    // For defaultPoiLayer this calls zoomToRectangle, which also moves the map, and returns
    // whether any pins were found. For other handles it asks the overlay whether it intersects
    // rect.
    if (poiLayer == this.defaultPoiLayer) {
      result = zoomToRectangle(rect);
    } else {
      OverlayLayer layer = getPinLayer(poiLayer);
      result = layer == null ? false : layer.intersects(rect, fullySubsumed);
    }

    return result;
  }

  /**
   * Stops at the first non-traffic layer whose select call succeeds.
   */
  public boolean selectPin(Pin pin, boolean state)
  {
    boolean result = false;
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (((PinBearingLayer)layer).select(pin, state)))
      {
        result = true;
        break;
      }

    }

    return result;
  }

  @Override
  public boolean onEvent(KeyEvent2 event) {
    // Android action 0 is ACTION_DOWN, so a new gesture resets the flag to false. Once a later
    // event has more than one pointer, the flag stays true until the next down.
    this.multiTouchActive = ((event.getMotionEvent().getAction() != 0) && ((this.multiTouchActive) || (event.getMotionEvent().getPointerCount() > 1)));

    boolean ret = false;

    // Dispatch stops at the first active layer that consumes the event. The same pattern is used
    // for the other event types below.
    Vector list = this.layers.getLayersForEvents();
    for (int i = 0; (i < list.size()) && (!ret); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);

      if (layer.isActive()) {
        ret = layer.onEvent(event);
      }
    }
    return ret; } 
  @Override
  public boolean onEvent(ScrollEvent event) {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);

      if (layer.isActive())
        sOk = layer.onEvent(event);
    }
    return sOk;
  }

  @Override
  public boolean onEvent(HoverEvent event)
  {
    // The flag is set unconditionally, so taps and hovers stay ignored until a KeyEvent2 carrying
    // a down action clears it.
    this.multiTouchActive = true;

    Vector list = this.layers.getLayersForEvents();
    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive()) {
        sOk = layer.onEvent(event);
      }
    }
    return sOk;
  }

  @Override
  public boolean onEvent(DoubleTapEvent event) {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive()) {
        sOk = layer.onEvent(event);
      }
    }
    return sOk;
  }

  @Override
  public boolean onEvent(MotionEventWrapper event) {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive()) {
        sOk = layer.onEvent(event);
      }
    }
    return sOk;
  }

  /**
   * Every layer except traffic is cleared, the location layer included.
   */
  public void resetLayers() {
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer != this.trafficLayer)
        ((PinBearingLayer)layer).clear();
    }
  }

  public int getMapZoom() {
    return ((LayerHost)getLayerHost()).getZoomState().getZoomLevel(); } 
  public POILayer getDefaultPoiLayer() {
    return this.defaultPoiLayer; } 
  /**
   * For defaultPoiLayer this delegates to findNextPinIndex across all layers; otherwise it calls
   * the mapped overlay's findNextPinIndex. An unmapped handle yields -1.
   */
  public int findPreviousPinIndex(POILayer layerObj, int pinIndex) {
    if (layerObj == this.defaultPoiLayer) {
      return findNextPinIndex(pinIndex);
    }
    OverlayLayer layer = getPinLayer(layerObj);
    return layer == null ? -1 : layer.findNextPinIndex(pinIndex);
  }

  /**
   * Returns the first layer, excluding location, whose POILayer handle is this exact object; a
   * null handle returns null. The traffic layer is checked too.
   */
  public OverlayLayer getPinLayer(POILayer poiLayer) {
    if (poiLayer == null) {
      return null;
    }

    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.locationLayer) && 
        (((OverlayLayer)layer).getPoiLayer() == poiLayer)) {
        return (OverlayLayer)layer;
      }

    }

    return null;
  }

  /**
   * Layers are drawn in list order, so later layers paint over earlier ones: custom layers over
   * pins, and pins over the location and traffic layers.
   */
  public void drawLayers(Canvas canvas, Rectangle dimension, boolean updateBounds) {
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      PinBearingLayer layer = (PinBearingLayer)list.elementAt(i);
      layer.drawLayer(canvas, dimension, updateBounds);
    }
  }

  /**
   * The first active layer with a pin at (x, y) handles the tap. For traffic pins the listener is
   * skipped and setFlag runs directly. The result is true whenever a pin was found, whether or not
   * the listener consumed it.
   */
  public boolean handleTapAt(int x, int y) {
    boolean result = false;

    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive()) {
        int index = ((PinBearingLayer)layer).pinIndexAt(x, y);
        if (index != -1) {
          boolean handled = false;
          if (layer != this.trafficLayer) {
            handled = getLayerHost().getPinListener().onPinTouched(index, false);
          }
          if (!handled) {
            ((PinBearingLayer)layer).setFlag(index, true);
          }
          result = true;
          break;
        }
      }
    }

    return result;
  }

  public boolean setPinImage(int imageType, PinImage img) {
    boolean result = false;
    // Types 1 to 7 are stored at slot imageType - 1, so type 1 replaces pinImages[0], the start
    // flag image, and slots 7 to 11 cannot be changed here. Overlay layers receive the unshifted
    // imageType.
    if ((imageType >= 1) && (imageType <= 7)) {
      this.pinImages[(imageType - 1)] = img;
      Vector list = this.layers.getLayers();
      for (int i = 0; i < list.size(); i++) {
        Layer2 layer = (Layer2)list.elementAt(i);
        if ((layer != this.trafficLayer) && (layer != this.locationLayer))
        {
          ((OverlayLayer)layer).setPinImage(imageType, img);
        }
      }
      result = true;
    }
    return result;
  }

  @Override
  public boolean onTouchDown(MotionEvent event) {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive()) {
        sOk = layer.onTouchDown(event);
      }
    }
    return sOk;
  }

  @Override
  public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float dx, float dy) {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive()) {
        sOk = layer.onScroll(downEvent, moveEvent, dx, dy);
      }
    }
    return sOk;
  }

  public boolean zoomToRectangle(Rectangle dimension) {
    boolean ret = false;
    // The corners start inverted, north-west at (180, 180) and south-east at (-180, -180), and
    // each active overlay's expandBounds receives them. hasPins ORs together the results from all
    // layers.
    Coordinates northWest = new Coordinates(180.0D, 180.0D);
    Coordinates southEast = new Coordinates(-180.0D, -180.0D);

    boolean hasPins = false;

    Vector list = this.layers.getLayers();

    for (int i = 0; i < list.size(); i++) {
      Layer2 pLayer = (Layer2)list.elementAt(i);
      if ((pLayer != this.trafficLayer) && (pLayer != this.locationLayer) && (pLayer.isActive()))
      {
        hasPins |= ((OverlayLayer)pLayer).expandBounds(northWest, southEast, dimension == null);
      }
    }
    if (hasPins) {
      this.pinLayer.updateBounds();
      // The scale is 15 when no dimension is given and 19 otherwise; expandBounds gets the same
      // null test. Without pins, the map is not touched and the result is false.
      requestMapUpdate(northWest, southEast, dimension, false, dimension == null ? 15 : 19, true);

      ret = true;
    }

    return ret;
  }

  @Override
  public boolean onEvent2(ScrollEvent event)
  {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive()) {
        sOk = layer.onEvent2(event);
      }
    }
    return sOk; } 
  public int getPinCountForLayer(POILayer poiLayer) {
    int pinCount = 0;
    // defaultPoiLayer counts pins over all overlay layers; an unmapped handle counts 0.
    if (poiLayer == this.defaultPoiLayer) {
      pinCount = getTotalPinCount();
    } else {
      OverlayLayer layer = getPinLayer(poiLayer);
      pinCount = layer == null ? 0 : layer.getPinCount();
    }
    return pinCount;
  }

  @Override
  public boolean onTouchUp(MotionEvent event)
  {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive())
        sOk = layer.onTouchUp(event);
    }
    return sOk;
  }

  public void clearLayer(POILayer poiLayer)
  {
    // defaultPoiLayer clears all layers except traffic; an unmapped handle does nothing.
    if (poiLayer == this.defaultPoiLayer) {
      resetLayers();
    } else {
      OverlayLayer layer = getPinLayer(poiLayer);
      if (layer != null)
        layer.clear();
    }
  }

  @Override
  public boolean onTouchMove(MotionEvent event)
  {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive())
        sOk = layer.onTouchMove(event);
    }
    return sOk;
  }

  @Override
  public boolean onHover(MotionEvent event)
  {
    boolean sOk = false;
    // Hover is ignored while multiTouchActive is set.
    if (!this.multiTouchActive) {
      Vector list = this.layers.getLayersForEvents();

      for (int i = 0; (i < list.size()) && (!sOk); i++) {
        Layer2 layer = (Layer2)list.elementAt(i);
        if (layer.isActive())
          sOk = layer.onHover(event);
      }
    }
    return sOk;
  }

  // Custom pin layers get ids from 13000, custom POI layers from 10000
  public POILayer createCustomLayer(int layerType)
  {
    // Only types 5 (pin) and 4 (POI) create a layer. Any other type returns null without changing
    // either counter. Both types use createBaseMapLayer, and each new layer is added to the list
    // and the host before it receives its fresh POILayer handle.
    String layerID = "";
    int id = 0;
    Layer2 layer = null;
    if (layerType == 5) {
      id = this.pinLayerCounter++ + 13000;
      layerID = "NBI_CUSTOM_PIN_LAYER" + id;
      layer = RequestFactory.createBaseMapLayer(getLtkContext(), layerID, this, (SearchOptions)getSearchOptions(), id);
    } else if (layerType == 4) {
      id = this.poiLayerCounter++ + 10000;
      layerID = "NBI_CUSTOM_POI_LAYER" + id;
      layer = RequestFactory.createBaseMapLayer(getLtkContext(), layerID, this, (SearchOptions)getSearchOptions(), id);
    } else {
      return null;
    }this.layers.add(layer);
    ((LayerHost)getLayerHost()).addLayer(layer);
    POILayer poiLayer = new POILayer();
    ((OverlayLayer)layer).setPoiLayer(poiLayer);
    return poiLayer;
  }

  @Override
  public boolean onSingleTap(MotionEvent event)
  {
    Vector list = this.layers.getLayersForEvents();

    boolean sOk = false;
    for (int i = 0; (i < list.size()) && (!sOk); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer.isActive())
        sOk = layer.onSingleTap(event);
    }
    return sOk;
  }

  public PinImage getPinImage(int imageType) {
    // The range 0 to 11 matches the twelve entries of pinImageFiles.
    if ((imageType >= 0) && (imageType < 12)) {
      return this.pinImages[imageType];
    }
    return null;
  }

  public void removeLocationAt(int index) {
    this.locationLayer.removeAt(index);
    setHostVisible(false); } 
  public void setPinLayerEnabled(boolean state) {
    setLayerEnabled(this.pinLayer, state); } 
  public Pin getPinAt(int index) {
    PinBearingLayer layer = findLayerWithPin(index);
    return layer == null ? null : layer.pinAt(index); } 
  public void setTrafficLayerEnabled(boolean state) {
    setLayerEnabled(this.trafficLayer, state); } 
  /**
   * Stops at the first non-traffic layer whose selectIndex returns true.
   */
  public void setLayerSelection(int index) {
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++)
    {
      Layer2 layer = (Layer2)list.elementAt(i);
      if (layer != this.trafficLayer) {
        if (((PinBearingLayer)layer).selectIndex(index)) {
          break;
        }
      }
    }
  }

  public boolean setLocationTracking(boolean state) {
    // setHostVisible(false) runs only when the tracking state changes; the result is always true.
    if (this.locationLayer.isTracking() != state) {
      this.locationLayer.setTracking(state);
      setHostVisible(false);
    }
    return true;
  }

  /**
   * With pinIndex -1, the result is the first index other than -1 that an active overlay layer
   * returns for findPreviousPinIndex(-1). Otherwise the layer holding the pin is searched first,
   * and if it returns -1 the later layers are searched from -1. The search does not wrap, so
   * running past the last layer yields -1. Layer order comes from getLayersForEvents.
   */
  public int findPreviousPinIndexBy(int pinIndex) {
    boolean found = pinIndex == -1;
    int index = -1;
    Layer2 selectedLayer = null;
    if (pinIndex != -1) {
      selectedLayer = findLayerWithPin(pinIndex);
      // A pin index that no layer holds ends the search with -1.
      if (selectedLayer == null) {
        return index;
      }
    }
    Vector list = this.layers.getLayersForEvents();

    for (int i = 0; i < list.size(); i++)
    {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (layer != this.locationLayer) && (layer.isActive()))
      {
        if (found) {
          index = ((PinBearingLayer)layer).findPreviousPinIndex(-1);
          if (index != -1) {
            break;
          }
        }
        if (layer == selectedLayer) {
          index = ((PinBearingLayer)layer).findPreviousPinIndex(pinIndex);
          if (index != -1) {
            break;
          }found = true;
        }
      }
    }

    return index;
  }

  /**
   * Enables or disables every layer except traffic and location, and always returns true.
   */
  public boolean setAllLayersEnabled(boolean state) {
    Vector list = this.layers.getLayers();
    for (int i = 0; i < list.size(); i++) {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (layer != this.locationLayer))
        setLayerEnabled(layer, state);
    }
    return true;
  }

  /**
   * Same walk as findPreviousPinIndexBy, but it uses findNextPinIndex on each layer and follows
   * the getLayers order. Example: with the pin in layer B and B returning -1, the next active
   * overlay after B is asked with -1.
   */
  public int findNextPinIndex(int pinIndex)
  {
    boolean found = pinIndex == -1;
    int index = -1;
    Layer2 selectedLayer = null;
    if (pinIndex != -1) {
      selectedLayer = findLayerWithPin(pinIndex);
      if (selectedLayer == null) {
        return index;
      }
    }
    Vector list = this.layers.getLayers();

    for (int i = 0; i < list.size(); i++)
    {
      Layer2 layer = (Layer2)list.elementAt(i);
      if ((layer != this.trafficLayer) && (layer != this.locationLayer) && (layer.isActive()))
      {
        if (found) {
          index = ((PinBearingLayer)layer).findNextPinIndex(-1);
          if (index != -1) {
            break;
          }
        }
        if (layer == selectedLayer) {
          index = ((PinBearingLayer)layer).findNextPinIndex(pinIndex);
          if (index != -1) {
            break;
          }found = true;
        }
      }
    }

    return index;
  }
}
