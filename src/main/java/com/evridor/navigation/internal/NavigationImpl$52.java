/*
 * Adds the captured AnnouncementListener to announcementListeners when run, if it is not already
 * present, and logs a repeat instead. Removal is handled by NavigationImpl$55.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.AnnouncementListener;

import ltk.sdk.Logger;

class NavigationImpl$52
  implements Runnable
{
  final NavigationImpl navigation;
  final AnnouncementListener listener;

  NavigationImpl$52(NavigationImpl navigationImpl, AnnouncementListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (!this.navigation.announcementListeners.contains(this.listener))
      this.navigation.announcementListeners.add(this.listener);
    else
      Logger.log("This AnnouncementListener instance is already registed!");
  }
}
