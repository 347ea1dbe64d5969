/*
 * Asks the navigation engine to refresh when run, and does nothing while no engine is set, such as
 * after NavigationImpl$33 has nulled it.
 */
package com.evridor.navigation.internal;

class NavigationImpl$51
  implements Runnable
{
  final NavigationImpl navigation;

  NavigationImpl$51(NavigationImpl navigationImpl)
  {
    this.navigation = navigationImpl;
  }

  @Override
  public void run()
  {
    if (this.navigation.engine != null) {
      this.navigation.engine.refresh();
    }
  }
}
