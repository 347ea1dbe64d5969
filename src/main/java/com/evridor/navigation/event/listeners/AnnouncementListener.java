package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.AnnouncementInformation;

/**
 * Receives the voice announcements of a session.
 */
public interface AnnouncementListener {

    void announce(AnnouncementInformation information);
}
