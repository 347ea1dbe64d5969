package com.evridor.search.ui.widget.mainpanel;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/**
 * Relays panel events to a single optional listener; while none is set, every event is dropped.
 * The int argument is passed through unchanged.
 */
public class MainPanelControl
{
  private MainPanelControl.OnPanelEventListener panelEventListener;
  
  MainPanelControl(Context paramContext, LTKContext paramLTKContext, LocationProvider paramLocationProvider)
  {
  }
  
  void onAnimationEnd(int paramInt)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onAnimationEnd(paramInt);
  }
  
  void onAnimationStart(int paramInt)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onAnimationStart(paramInt);
  }
  
  void onDragEnd(int paramInt)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onDragEnd(paramInt);
  }
  
  void onDragStart(int paramInt)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onDragStart(paramInt);
  }
  
  void onPanelStateChanged(int paramInt, MainPanelView.PanelState paramPanelState)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onPanelStateChanged(paramInt, paramPanelState);
  }
  
  public void setOnPanelEventListener(MainPanelControl.OnPanelEventListener paramOnPanelEventListener)
  {
    this.panelEventListener = paramOnPanelEventListener;
  }
}
