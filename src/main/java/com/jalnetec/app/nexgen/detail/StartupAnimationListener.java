/*
 * Listens to the main panel's startup animation and logs the time elapsed since
 * StartupActivity.startTime when the animation starts. When it ends, the listener reports the
 * panel as full screen to the panel listener, then records and logs the total startup time.
 */
package com.jalnetec.app.nexgen.detail;

import android.animation.Animator;

import com.evridor.search.ui.widget.mainpanel.MainPanelView;
import com.jalnetec.app.nexgen.StartupActivity;
import com.jalnetec.app.nexgen.logging.ActionHelper;
import com.evridor.billing.util.Nimlog;

class StartupAnimationListener implements Animator.AnimatorListener {

    final MainPanelFragment panel;

    StartupAnimationListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        panel.panelListener.onPanelStateChanged(0, MainPanelView.PanelState.FullScreen);
        // Elapsed milliseconds come from wall-clock time; for example, a startTime of 1000 and a
        // current time of 2500 give 1500.
        long elapsedMs = System.currentTimeMillis() - StartupActivity.startTime;
        ActionHelper.record("\nStartup Time to Main Screen = " + elapsedMs);
        Nimlog.log("MainPanelFragment", "Time untill onAnimationEnd = " + elapsedMs);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}

    @Override
    public void onAnimationStart(Animator animator) {
        long elapsedMs = System.currentTimeMillis() - StartupActivity.startTime;
        Nimlog.log("MainPanelFragment", "Time untill onAnimationStart = " + elapsedMs);
    }
}
