/*
 * Map overlay that inflates a toolbar layout holding the Doppler toolbar and a debug view, and
 * passes native Doppler and debug callbacks to them. In landscape the margins come from
 * setToolbarLayout; in portrait, left and right come from dimension resources. The margins are
 * applied again on each configuration change. setNativeMapController hands the controller on to
 * the Doppler toolbar and must be called before toggleDebugInfo or any Doppler control is used.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.map3d.internal.MapDebugView;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.mapkit3d.R;

public class MapToolBarImpl extends MapToolBar {

  private Context mContext;
  private View toolbarView;
  private DopplerToolBar dopplerToolBar;
  private MapDebugView debugView;
  private NativeMapController nativeMapController;
  private int leftMargin = 0;
  private int bottomMargin = 0;
  private int rightMargin = 0;
  private int topMargin = 0;

  public MapToolBarImpl(Context context) {
    super(context);
    mContext = context;
    initViews(context);
  }
  
  public MapToolBarImpl(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context); 
  }
  
  public MapToolBarImpl(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }
  
  private void initViews(Context context) {
    toolbarView = LayoutInflater.from(context).inflate(R.layout.map_toolbar, null);
    // The inflated view has no parent and so no layout params until this addView gives it default
    // FrameLayout params; applyLayoutMargins casts those params, so it must run after this call.
    this.addView(toolbarView);
    dopplerToolBar = (DopplerToolBar) toolbarView.findViewById(R.id.doppler_toolbar);
    debugView = (MapDebugView) toolbarView.findViewById(R.id.map_debug_view);
    applyLayoutMargins(getResources().getConfiguration());
  }

  private void applyLayoutMargins(Configuration configuration) {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarView.getLayoutParams();
    // Landscape uses all four stored margins. Portrait takes left and right from resources, keeps
    // the stored bottom and leaves topMargin untouched, so a top margin applied in landscape stays
    // in portrait.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      params.leftMargin = leftMargin;
      params.bottomMargin = bottomMargin;
      params.topMargin = topMargin;
      params.rightMargin = rightMargin;
    } else {
      params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.map_toolbar_padding_left);
      params.bottomMargin = bottomMargin;
      params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.map_toolbar_padding_right);
    }
    toolbarView.setLayoutParams(params);
  }
  
  @Override
  public void enableDebugView(boolean enabled) {
    if (enabled) {
      debugView.setVisibility(View.VISIBLE);
    } else {
      debugView.setVisibility(View.GONE);
    }
  }

  @Override
  public DopplerToolBar getDopplerToolBar() {
    return dopplerToolBar;
  }

  @Override
  public void hideDopplerToolBar() {
    dopplerToolBar.hide();
  }
  
  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    // Rotation applies the margins again for the new orientation.
    applyLayoutMargins(newConfig);
  }

  @Override
  public void onDopplerButtonStateUpdate(boolean playPause) {
    dopplerToolBar.updateButtonState(playPause);
  }

  @Override
  public void onDopplerTimestampUpdate(int gpsTime) {
    dopplerToolBar.updateTime(gpsTime);
  }

  @Override
  public void setNativeMapController(
      NativeMapController nativeMapController) {
    this.nativeMapController = nativeMapController;
    dopplerToolBar.setNativeMapController(nativeMapController);
  }

  @Override
  public void setToolbarLayout(int left, int top, int right, int bottom) {
    // The stored margins are used again on later configuration changes, not only now.
    this.bottomMargin = bottom;
    this.leftMargin = left;
    this.rightMargin = right;
    this.topMargin = top;
    applyLayoutMargins(getResources().getConfiguration());
  }

  @Override
  public void showDopplerToolBar(MapLegendInfo legendInfo) {
    dopplerToolBar.show(legendInfo);
  }

  /**
   * Toggle debug info view.
   */
  @Override
  public void toggleDebugInfo() {
    // Does not change the debug view itself; it asks the native controller for the opposite of the
    // current visibility, and the view changes only when enableDebugView is called.
    if (debugView.getVisibility() == View.VISIBLE) {
      nativeMapController.enableDebugView(false);
    } else {
      nativeMapController.enableDebugView(true);
    }
  }
  
  /**
   * Update debug info on the view.
   */
  @Override
  public void updateDebugInfo(String debugInfo) {
    debugView.update(debugInfo);
  }
}
