package com.evridor.messagekit;

/**
 * Told of the messages the server holds for the user.
 */
public interface MessageListener {
    void onMessage(String message);
}
