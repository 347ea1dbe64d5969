/*
 * Runnable that delivers one off-route callback to the captured SessionListener, the counterpart
 * of the on-route task in NavigationImpl$34.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

class NavigationImpl$37
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;

  NavigationImpl$37(NavigationImpl navigationImpl, SessionListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.offroute();
  }
}
