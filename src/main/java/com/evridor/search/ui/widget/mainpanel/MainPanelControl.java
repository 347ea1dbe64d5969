/*
 * Passes panel drag, animation and state events on to a single optional listener; each relay
 * method does nothing while no listener is set.
 */
package com.evridor.search.ui.widget.mainpanel;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

public class MainPanelControl
{
  private MainPanelControl.OnPanelEventListener panelEventListener;
  
  MainPanelControl(Context context, LTKContext ltkContext, LocationProvider locationProvider)
  {
  }
  
  void onAnimationEnd(int panelIndex)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onAnimationEnd(panelIndex);
  }
  
  void onAnimationStart(int panelIndex)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onAnimationStart(panelIndex);
  }
  
  void onDragEnd(int panelIndex)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onDragEnd(panelIndex);
  }
  
  void onDragStart(int panelIndex)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onDragStart(panelIndex);
  }
  
  /**
   * newState is the panel's new stop, with the index telling which panel in the stack changed.
   */
  void onPanelStateChanged(int panelIndex, MainPanelView.PanelState newState)
  {
    if (this.panelEventListener != null)
      this.panelEventListener.onPanelStateChanged(panelIndex, newState);
  }
  
  /**
   * Replaces any earlier listener; passing null stops all further events.
   */
  public void setOnPanelEventListener(MainPanelControl.OnPanelEventListener listener)
  {
    this.panelEventListener = listener;
  }

  /**
   * Told when a panel is dragged, animated or changes state; the int is the panel's index.
   */
  public interface OnPanelEventListener
  {
    void onAnimationEnd(int panelIndex);

    void onAnimationStart(int panelIndex);

    void onDragEnd(int panelIndex);

    void onDragStart(int panelIndex);

    void onPanelStateChanged(int panelIndex, MainPanelView.PanelState newState);
  }

  /**
   * Empty implementation, so listeners override only the events they need.
   */
  public static class OnPanelEventAdapter implements OnPanelEventListener
  {
    public void onAnimationEnd(int panelIndex)
    {
    }

    public void onAnimationStart(int panelIndex)
    {
    }

    public void onDragEnd(int panelIndex)
    {
    }

    public void onDragStart(int panelIndex)
    {
    }

    public void onPanelStateChanged(int panelIndex, MainPanelView.PanelState newState)
    {
    }
  }
}
