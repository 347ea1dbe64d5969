package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.manager.ComponentManager;

/**
 * Posted when StartupActivity resumes with the permissions held and no start scheduled yet: runs
 * the start steps, or goes on with a start left half way.
 */
class ResumeStartupTask implements Runnable {

    final StartupActivity activity;

    ResumeStartupTask(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && ComponentManager.getInstance().getController() != null) {
            ComponentManager.getInstance().getController().startup();
        }
    }
}
