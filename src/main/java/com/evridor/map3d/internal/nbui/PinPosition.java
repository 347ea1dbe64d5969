package com.evridor.map3d.internal.nbui;

/**
 * Which quarter of the map a bubble's pin is in, which decides the side the bubble opens to.
 */
enum PinPosition {
    NONE,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM
}
