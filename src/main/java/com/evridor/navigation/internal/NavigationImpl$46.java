/*
 * Adds the captured NavEventListener to navEventListeners when run, but only if the collection
 * does not already contain it, and logs a repeat registration instead. Unlike the traffic and
 * maneuver registrations, no initial notification is sent.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.model.listeners.NavEventListener;

import ltk.sdk.Logger;

class NavigationImpl$46
  implements Runnable
{
  final NavigationImpl navigation;
  final NavEventListener listener;

  NavigationImpl$46(NavigationImpl navigationImpl, NavEventListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (!this.navigation.navEventListeners.contains(this.listener)) {
      this.navigation.navEventListeners.add(this.listener);
    } else {
      Logger.log("This navEventListener instance is already registed!");
    }
  }
}
