/*
 * Two boolean predicates, each taking an x and y touch position.
 */
package com.jalnetec.app.nexgen.views;

public interface DragBoundsChecker {
    boolean canCapture(int x, int y);

    boolean isWithinBounds(int x, int y);
}
