package com.jalnetec.app.atlasbook.core;

/**
 * Serves one kind of request, command or event of the older core (by its number). It answers the
 * caller's callback itself, at once or when the answer arrives.
 */
public interface RequestHandler {

    void handle(int id, Object[] params, Object callback);
}
