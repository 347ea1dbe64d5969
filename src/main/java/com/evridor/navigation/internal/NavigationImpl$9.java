/*
 * Receives announcement callbacks as a ConfigSink and forwards them to the owning NavigationImpl
 * through notifyAnnouncement.
 */
package com.evridor.navigation.internal;

import android.media.ToneGenerator;

import ltk.sdk.ConfigSink;
import ltk.sdk.Logger;
import ltk.sdk.TrafficAnnouncement;

class NavigationImpl$9 implements ConfigSink {
    private ToneGenerator toneGenerator;
    final NavigationImpl navigationImpl;

    NavigationImpl$9(NavigationImpl navigationImpl) {
        this.navigationImpl = navigationImpl;
    }

    @Override // ltk.sdk.ConfigSink
    public void play(TrafficAnnouncement trafficAnnouncement) {
        Logger.log("NavigationImpl: AnnouncementListener.play");
        // Wraps the announcement so the listener sees it through AnnouncementInformation.
        this.navigationImpl.notifyAnnouncement(new AnnouncementInformationImpl(trafficAnnouncement));
    }

    @Override // ltk.sdk.ConfigSink
    public void stop(byte errorCode) {
        // Stopping is reported as a null announcement, and errorCode is not passed on.
        this.navigationImpl.notifyAnnouncement(null);
    }
}
