/*
 * Registers a NavigationUpdateListener and gives it the current navigation state straight away.
 * The contains check means a listener already in the list gets no second entry and no second
 * initial notification; the duplicate is only logged.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.NavigationUpdateListener;

import ltk.sdk.Logger;

class NavigationImpl$15
  implements Runnable
{
  final NavigationImpl navigation;
  final NavigationUpdateListener listener;

  NavigationImpl$15(NavigationImpl navigation, NavigationUpdateListener listener)
  {
    this.navigation = navigation;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    // The duplicate test uses contains, so equality follows the listener's equals.
    if (!this.navigation.navigationUpdateListeners.contains(this.listener))
    {
      this.navigation.navigationUpdateListeners.add(this.listener);
      this.navigation.notifyNavigationUpdateListener(this.listener);
    }
    else
    {
      Logger.debug("This NavigationUpdateListener instance is already registed!");
    }
  }
}
