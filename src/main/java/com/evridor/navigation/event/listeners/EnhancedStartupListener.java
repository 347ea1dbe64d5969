package com.evridor.navigation.event.listeners;

/**
 * Told when a session waits for an accurate fix before it starts guidance, and when it stops
 * waiting.
 */
public interface EnhancedStartupListener {

    void enterStartup();

    void exitStartup();
}
