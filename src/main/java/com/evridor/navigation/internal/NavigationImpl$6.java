/*
 * Timer task whose every firing runs NavigationImpl.checkStartupTimeout; the timer's schedule
 * decides how often.
 */
package com.evridor.navigation.internal;

import java.util.TimerTask;

class NavigationImpl$6 extends TimerTask {
    final NavigationImpl navigationImpl;

    NavigationImpl$6(NavigationImpl navigationImpl) {
        this.navigationImpl = navigationImpl;
    }

    @Override
    public void run() {
        this.navigationImpl.checkStartupTimeout();
    }
}
