package com.evridor.map3d.model;

/**
 * A bubble shown over a pin, static POI or traffic incident. The map calls show when the bubble
 * opens, update as the pin moves on screen, hide when it closes and remove when it is dropped.
 */
public interface Bubble {
    void show(float x, float y, int timeInSeconds);

    void update(float x, float y, int timeInSeconds);

    void hide();

    void remove();
}
