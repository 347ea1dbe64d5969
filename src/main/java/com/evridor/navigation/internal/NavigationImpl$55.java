/*
 * Removes the captured AnnouncementListener from announcementListeners when run, undoing the
 * duplicate-guarded add in NavigationImpl$52; an absent listener is simply not found.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.AnnouncementListener;

class NavigationImpl$55
  implements Runnable
{
  final NavigationImpl navigation;
  final AnnouncementListener listener;

  NavigationImpl$55(NavigationImpl navigationImpl, AnnouncementListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.navigation.announcementListeners.remove(this.listener);
  }
}
