package com.evridor.navigation.widget.view.minimap.locateme;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

/**
 * The image only minimap widget used for locate-me state.
 */
public class LocateMeMiniMapWidget extends MiniMapWidget implements LocateMeMiniMapView {
  /** Whether RTS header is shown. */
  private boolean rtsHeaderShown = false;

  /**
   * Constructs a LocateMeMiniMapWidget.
   * @param context The context the view is attached to
   */
  public LocateMeMiniMapWidget(Context context) {
    super(context);
  }

  /**
   * Constructs a LocateMeMiniMapWidget.
   * @param context The context the view is running in, through which it can access the current theme,
   *        resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view
   */
  public LocateMeMiniMapWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Constructs a LocateMeMiniMapWidget.
   * @param context The context the view is running in, through which it can access the current theme,
   *        resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view
   * @param defStyle The default style to apply to this view. If 0, no style will be applied (beyond
   *        what is included in the theme). This may either be an attribute resource, whose value will
   *        be retrieved from the current theme, or an explicit style resource
   */
  public LocateMeMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Configuration changes are not passed to the parent classes.
   */
  @Override
  protected void onConfigurationChanged(Configuration newConfig) {

  }

  @Override
  public void setLocateMeMiniMapPresenter(LocateMeMiniMapPresenter presenter) {
    // Stored in the base widget so taps reach handleTap.
    super.setMiniMapPresenter(presenter);
  }

  @Override
  public void resetViewLayout(boolean rtsHeaderShown) {
    // Only records the flag; no layout change happens here. The value is read back through
    // getIsRTSHeaderShown.
    this.rtsHeaderShown = rtsHeaderShown;
  }

  @Override
  public boolean getIsRTSHeaderShown() {
    return rtsHeaderShown;
  }
}
