/*
 * Removes the captured NavEventListener from the navigation's navEventListeners collection when
 * run, the counterpart of the duplicate-guarded add in NavigationImpl$46.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.model.listeners.NavEventListener;

class NavigationImpl$45
  implements Runnable
{
  final NavigationImpl navigation;
  final NavEventListener listener;

  NavigationImpl$45(NavigationImpl navigationImpl, NavEventListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.navigation.navEventListeners.remove(this.listener);
  }
}
