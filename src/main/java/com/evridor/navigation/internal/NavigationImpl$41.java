/*
 * Logs and then delivers an enter-startup callback to the captured EnhancedStartupListener when
 * run, the counterpart of the exit-startup task in NavigationImpl$40.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.EnhancedStartupListener;

import ltk.sdk.Logger;

class NavigationImpl$41
  implements Runnable
{
  final NavigationImpl navigation;
  final EnhancedStartupListener listener;

  NavigationImpl$41(NavigationImpl navigationImpl, EnhancedStartupListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    // Written before the callback, so the entry appears even if enterStartup throws.
    Logger.log(new StringBuilder().append("NavigationImpl: notifyEnterStartup: ").append(this.listener).toString());
    this.listener.enterStartup();
  }
}
