/*
 * Delivers one announcement to one AnnouncementListener when run. The information captured at
 * construction is passed to announce, so each task covers exactly one listener and one
 * announcement.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.event.listeners.AnnouncementListener;

class NavigationImpl$54
  implements Runnable
{
  final NavigationImpl navigation;
  final AnnouncementListener listener;
  final AnnouncementInformation information;

  NavigationImpl$54(NavigationImpl navigationImpl, AnnouncementListener listener, AnnouncementInformation information)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
    this.information = information;
  }

  @Override
  public void run()
  {
    this.listener.announce(this.information);
  }
}
