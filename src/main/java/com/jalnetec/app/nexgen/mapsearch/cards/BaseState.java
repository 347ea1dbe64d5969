package com.jalnetec.app.nexgen.mapsearch.cards;

import com.jalnetec.app.nexgen.resources.dialog.DialogAction;
import com.jalnetec.app.nexgen.core.ui.panel.TrafficPanel;

/**
 * Defaults: a state can always be left, back is not allowed, and no transition in or out is
 * accepted until a subclass overrides these.
 */
public abstract class BaseState extends MapViewAdapter
{
  protected TrafficPanel stateHolder;
  protected MapViewController controller;
  protected boolean cameraSet = false;
  
  protected BaseState(MapViewController controller, TrafficPanel trafficPanel)
  {
    this.controller = controller;
    this.stateHolder = trafficPanel;
  }
  
  protected void onAction(int action) {}
  
  @Override
  void onDataReady(DialogAction task)
  {
    // The traffic panel is hidden before the action runs, so the action always starts with the
    // panel closed.
    controller.startTracking();
    controller.stopTracking();
    stateHolder.hide();
    task.perform();
  }
  
  protected abstract MapViewState getState();
  
  /**
   * The controller moved into this state from lastState: the state brings up its views. False
   * when the views it needs are missing.
   */
  protected boolean activate(MapViewState lastState)
  {
    return true;
  }
  
  /** The controller leaves this state for the next one: the state puts its views away. */
  protected boolean deactivate(MapViewState next)
  {
    return true;
  }
  
  protected void hideViews() {}
  
  /** A trip was asked for in this state; true when the state moved on. */
  boolean onNavigate()
  {
    return false;
  }
  
  /** Details were asked for in this state; true when the state moved on. */
  boolean onDetail()
  {
    return false;
  }
  
  /** The map was hidden (true) or shown again (false) under the state's views. */
  void setMapHidden(boolean hide) {}
  
  /** The map view is to go back to its default; true when the state did it. */
  boolean onResetView()
  {
    return false;
  }
  
  /** A page of the state's pager was selected. */
  public void selectPage(int position) {}
  
  protected void onEnter2() {}
  
  public boolean isCameraSet()
  {
    return cameraSet;
  }
  
  protected boolean canLeave()
  {
    return true;
  }
  
  protected boolean isBackAllowed()
  {
    return false;
  }
  
  protected boolean acceptsTransitionTo(MapViewState nextState)
  {
    return false;
  }
  
  protected boolean acceptsTransitionFrom(MapViewState lastState)
  {
    return false;
  }
  
  @Override
  boolean isEmpty()
  {
    // This always returns true, and it also switches the view to the result list state as a side
    // effect.
    controller.setViewState(MapViewState.ResultListState);
    return true;
  }
  
  // Hides the panel if it is showing and reports whether it did.
  @Override
  boolean isBusy()
  {
    // A null panel counts as not showing, and nothing is hidden.
    boolean bool = (stateHolder != null) && (stateHolder.isShowing());
    if (bool) {
      stateHolder.hide();
    }
    return bool;
  }
  
  int getStateId()
  {
    return controller.getZoomLevel();
  }
}
