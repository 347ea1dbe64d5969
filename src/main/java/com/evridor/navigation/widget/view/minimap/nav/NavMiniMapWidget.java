/*
 * Turn-by-turn minimap view that splits taps between two images. The map image takes the tap
 * listener installed by the base content setup, and the traffic icon reports its taps to the
 * presenter as traffic taps. An alert picks an icon by event type and severity and fades it in.
 * Disabling the alert fades the icon out and removes it from layout.
 */
package com.evridor.navigation.widget.view.minimap.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.minimap.MiniMapWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

/**
 * The minimap widget used for turn-by-turn navigation state.
 */
public class NavMiniMapWidget extends MiniMapWidget implements NavMiniMapView {

  private ImageView mapImage;
  private ImageView trafficIcon;
  
  /**
   * init runs after the base constructor, so the views it looks up must already be in the
   * hierarchy, for example from a content layout applied through XML attributes.
   */
  public NavMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public NavMiniMapWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public NavMiniMapWidget(Context context) {
    super(context);
    init();
  }
  
  /**
   * Binds the traffic icon and forwards its taps to the presenter.
   */
  protected void init() {
    trafficIcon = (ImageView) this.findViewById(R.id.com_evridor_navui_minimap_nav_traffic);
    trafficIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (presenter != null) {
          presenter.handleTapTraffic();
        }
      }
    });
  }

  /**
   * Attaches the listener to the map image instead of the whole widget.
   */
  @Override
  public void setOnClickListener(OnClickListener l) {
    // When a content attribute is set, the base setContentLayout calls this override during
    // construction. mapImage has no field initializer, so the value stored then is kept.
    mapImage = (ImageView) this.findViewById(R.id.com_evridor_navui_minimap_nav_image);
    mapImage.setOnClickListener(l);
  }
  
  @Override
  public void setNavMiniMapPresenter(NavMiniMapPresenter presenter) {
    super.setMiniMapPresenter(presenter);
  }

  @Override
  public void onTrafficAlerted(TrafficEvent trafficEvent) {
    int resId = 0;
    // Congestion and incident severities map to colours in opposite order. Congestion 2 gives red,
    // while incident 0 gives red and incident 2 or 3 gives yellow.
    if (trafficEvent.getType() == TrafficEvent.TYPE_CONGESTION) {
      switch(trafficEvent.getSeverity()) {
      case 0:
        resId = R.drawable.com_evridor_navui_minimap_traffic_congestion_yellow;
        break;
      case 1:
        resId = R.drawable.com_evridor_navui_minimap_traffic_congestion_orange;
        break;
      case 2:
        resId = R.drawable.com_evridor_navui_minimap_traffic_congestion_red;
        break;
      }
    } else {
      switch(trafficEvent.getSeverity()) {
      case 0:
        resId = R.drawable.com_evridor_navui_minimap_traffic_incident_red;
        break;
      case 1:
        resId = R.drawable.com_evridor_navui_minimap_traffic_incident_orange;
        break;
      case 2:
      case 3:
        resId = R.drawable.com_evridor_navui_minimap_traffic_incident_yellow;
        break;
      }
    }
    
    // Severities outside the listed cases leave resId at 0, so the icon keeps its current image
    // and visibility.
    if (resId > 0 && trafficIcon != null) {
      trafficIcon.setImageResource(resId);
      AnimatorHelper.show(trafficIcon, R.animator.com_evridor_navui_widget_fade_in);
    }
  }

  @Override
  public void onDisableTrafficAlerted() {
    if (trafficIcon != null) {
      AnimatorHelper.hide(trafficIcon, R.animator.com_evridor_navui_widget_fade_out, View.GONE);        
    }
  }
}
