/*
 * Adds the captured PositionUpdateListener to positionUpdateListeners when run, with a contains
 * check guarding against a second add of the same instance. A duplicate is only logged, and no
 * notification is sent on registration.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.model.listeners.PositionUpdateListener;

import ltk.sdk.Logger;

class NavigationImpl$50
  implements Runnable
{
  final NavigationImpl navigation;
  final PositionUpdateListener listener;

  NavigationImpl$50(NavigationImpl navigationImpl, PositionUpdateListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (!this.navigation.positionUpdateListeners.contains(this.listener))
      this.navigation.positionUpdateListeners.add(this.listener);
    else
      Logger.log("This PositionUpdateListener instance is already registed!");
  }
}
