package com.evridor.navigation.widget.event;

import com.evridor.navigation.widget.presenters.PresenterEvent;

/**
 * Receives the events that presenters and views send.
 */
public interface EventListener {
    void notifyEvent(PresenterEvent event);
}
