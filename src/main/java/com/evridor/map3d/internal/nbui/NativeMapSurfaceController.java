package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.widget.Toast;

import com.evridor.map3d.MapController.OnToastEnabledListener;
import com.evridor.map3d.internal.gesture.GestureParameters;
import com.evridor.mapkit3d.R;

/**
 * Native surface controller. It passes surface events and gestures to the native map
 * and handles the native callbacks for the map toolbar.
 */
public class NativeMapSurfaceController implements OnToastEnabledListener {
  /**
   * Tip codes accepted by showTip. Any other code shows nothing.
   */
  private static final int TIP_NO_TRAFFIC_INFO = 1;
  private static final int TIP_ZOOM_IN_FOR_TRAFFIC = 2;
  private static final int TIP_ZOOM_OUT_FOR_ANIMATION = 3;
  private int mNativeSurfaceViewContext;
  private final Context context;
  private MapLegendInfo mapLegendInfo = null;
  private Toast dopplerToast = null;
  private MapToolBar mapToolbar;
  private boolean isToastEnabled = true;
  
  /**
   * Constructs the native surface controller.
   *
   * @param context context used for resources and toasts
   * @param mapToolbar toolbar receiving the native callbacks
   */
  public NativeMapSurfaceController(Context context, MapToolBar mapToolbar) {
    super();
    this.context = context;
    this.mapToolbar = mapToolbar;
  }
  
  /**
   * The legend is created when the first bar is added. Returns the bar index to use with
   * addMapLengedColor.
   */
  private int addMapLengedBar(String name) {
    if (mapLegendInfo == null)
      mapLegendInfo = new MapLegendInfo();
    return mapLegendInfo.addColorBar(name);
  }
  
  private void addMapLengedColor(int colorBarIndex, int color) {
    // Colors that arrive before any bar has been added are dropped.
    if (mapLegendInfo != null)
      mapLegendInfo.addColor(colorBarIndex, color);
  }
  
  private void enableDebugInfo(boolean enable) {
    mapToolbar.enableDebugView(enable);
  }
  
  /**
   * Returns null for unknown codes.
   */
  private static String getTipString(Context context, int geoxTip) {
    String tips = null;
    switch (geoxTip) {
    case TIP_NO_TRAFFIC_INFO:
      tips = context.getResources().getString(R.string.no_traffic);
      break;
    case TIP_ZOOM_IN_FOR_TRAFFIC:
      tips = context.getResources().getString(R.string.zoom_in_for_traffic);
      break;
    case TIP_ZOOM_OUT_FOR_ANIMATION:
  		tips = context.getResources().getString(R.string.no_doppler);
      break;
    }
    return tips;
  }
  
  private void hideMapLenged() {
    mapToolbar.hideDopplerToolBar();
  }

  private void setDebugInfo(String info) {
    mapToolbar.updateDebugInfo(info);
  }
  
  private void showMapLenged() {
    // Cancels the zoom-out tip so it does not linger over the Doppler toolbar.
    if (dopplerToast != null)
      dopplerToast.cancel();
    mapToolbar.showDopplerToolBar(mapLegendInfo);
  }
  
  private void showTip(int geoxTip) {
    String tips = null;
    tips = getTipString(context, geoxTip);
    if (tips != null) {
      // The toast is created even when toasts are disabled, so the zoom-out tip is still recorded
      // and can be cancelled.
      Toast toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
      if (isToastEnabled) {
        toast.show();
      }
      // Only the zoom-out tip is kept, and a newer one replaces the older reference.
      if (geoxTip  == TIP_ZOOM_OUT_FOR_ANIMATION)
        dopplerToast = toast;
    }
  }

  private void updateButtonState(boolean showPause) {
    mapToolbar.onDopplerButtonStateUpdate(showPause);
  }

  private void updateState(int paused) {
  }
  
  private void updateTimestampLabel(int GPStime) {
    mapToolbar.onDopplerTimestampUpdate(GPStime);
  }

  /**
   * Changes the surfaceView's size.
   * @param width New surface width
   * @param height New surface height
   */
  public void changeSurfaceSize(int width, int height) {
    // Delegates to the native surface size handler.
    this.onSurfaceSizeChanged(width, height);
  }
  
  /**
   * Passes the gesture values to the native map.
   */
  native int handleViewGesture(int gestureType, int state, float scale, float rotationAngle,
                               float tiltAngle, float viewPointX, float viewPointY,
                               float velocityX, float velocityY, float scaleVelocity,
                               float rotationVelocity, float viewSizeX, float viewSizeY);  

  /**
   * Passes the {@link GestureParameters} to the native map.
   *
   * @param gestureParams parameter defined by {@link GestureParameters}.
   */
  public int handleViewGesture(GestureParameters gestureParams) {
    // The order must match the native signature: location, then velocity, then scale and rotation
    // velocity, then view size.
    return handleViewGesture(gestureParams.gestureType, 
                             gestureParams.state, 
                             gestureParams.scale,
                             gestureParams.rotationAngle,
                             gestureParams.tiltAngle,
                             gestureParams.locationInViewX,
                             gestureParams.locationInViewY,
                             gestureParams.velocityInViewX,
                             gestureParams.velocityInViewY,
                             gestureParams.scaleVelocity,
                             gestureParams.rotationVelocity,
                             gestureParams.viewSizeX,
                             gestureParams.viewSizeY);  
  }
  
  /**
   * Called when the surface is created for the first time.
   */
  public native void onSurfaceCreated(Object surface);
  
  /**
   * Called when the surface has been destroyed.
   */
  public native void onSurfaceDestroyed();
  
  /**
   * Called when the surface size has changed.
   * 
   * @param width The new surface width
   * @param height The new surface height
   */
  public native void onSurfaceSizeChanged(int width, int height);
  
  /**
   * Called when the surface has been updated.
   */
  public native void onSurfaceUpdated(Object surface);

  /**
   * Enables or disables showing tips as toasts.
   * @param enabled whether tips are shown
   */
  @Override
  public void onToastEnabled(boolean enabled)
  {
    // Affects only tips shown after this call; a toast already showing stays up.
    this.isToastEnabled = enabled;
  }
}
