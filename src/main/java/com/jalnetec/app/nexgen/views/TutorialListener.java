package com.jalnetec.app.nexgen.views;

/**
 * Told when the tutorial marquee starts and when it ends (skipped, or past its last page).
 */
public interface TutorialListener {
    void onTutorialStarted();

    void onTutorialFinished();
}
