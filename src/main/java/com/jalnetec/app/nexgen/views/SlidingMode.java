package com.jalnetec.app.nexgen.views;

/**
 * Two sliding modes: SlidingY and SlidingYReverse.
 */
public enum SlidingMode {
    SlidingY,
    SlidingYReverse
}
