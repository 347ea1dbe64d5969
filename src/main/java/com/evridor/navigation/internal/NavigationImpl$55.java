package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.AnnouncementListener;

/**
 * Task that unregisters an announcement listener.
 */
class NavigationImpl$55
  implements Runnable
{
  final NavigationImpl navigation;
  final AnnouncementListener listener;

  NavigationImpl$55(NavigationImpl paramNavigationImpl, AnnouncementListener paramAnnouncementListener)
  {
    this.navigation = paramNavigationImpl;
    this.listener = paramAnnouncementListener;
  }

  @Override
  public void run()
  {
    // The add task rejects duplicates, so one remove clears the registration.
    this.navigation.announcementListeners.remove(this.listener);
  }
}
