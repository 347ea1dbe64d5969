/*
 * Tutorial listener that hides the What's New tutorial when it finishes and ignores the start
 * event.
 */
package com.jalnetec.app.nexgen.whatsnew;

import com.jalnetec.app.nexgen.views.TutorialListener;

class TutorialCloseListener implements TutorialListener {
    final WhatsNewActivity activity;

    TutorialCloseListener(WhatsNewActivity whatsNewActivity) {
        this.activity = whatsNewActivity;
    }

    @Override
    public void onTutorialStarted() {
    }

    @Override
    public void onTutorialFinished() {
        // hideTutorial only fades a visible container, so a finish while hidden does nothing.
        this.activity.hideTutorial();
    }
}
