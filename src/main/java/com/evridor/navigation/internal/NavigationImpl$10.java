/*
 * Delivers one route error to one session listener, passing on the error captured when the task
 * was built.
 */
package com.evridor.navigation.internal;

import com.evridor.common.LTKException;
import com.evridor.navigation.event.listeners.SessionListener;

class NavigationImpl$10
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;
  final LTKException error;

  NavigationImpl$10(NavigationImpl navigation, SessionListener listener, LTKException error)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.error = error;
  }
  
  @Override
  public void run()
  {
    this.listener.routeError(this.error);
  }
}
