package com.jalnetec.app.nexgen.views;

/**
 * Declares two no-argument callbacks, onNext and onSkip, for marquee events.
 */
public interface MarqueeListener {
    void onNext();

    void onSkip();
}
