package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.manager.ComponentManager;

/**
 * Posted by StartupActivity once the permissions are held: runs the start steps.
 */
class StartupTask implements Runnable {

    final StartupActivity activity;

    StartupTask(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && ComponentManager.getInstance().getController() != null) {
            ComponentManager.getInstance().getController().startup();
        }
    }
}
