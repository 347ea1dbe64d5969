/*
 * Holds the map anchor point and z-order that a bubble was last asked to show at.
 */
package com.jalnetec.app.nexgen.nav;

class BubblePosition {
    float anchorX;
    float anchorY;
    final NavBubbleView owner;
    int zOrder;

    BubblePosition(NavBubbleView owner) {
        this.owner = owner;
    }
}
