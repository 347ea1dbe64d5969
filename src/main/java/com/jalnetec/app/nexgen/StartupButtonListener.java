package com.jalnetec.app.nexgen;

import android.view.View;

import com.jalnetec.app.nexgen.manager.ComponentManager;

/**
 * The splash's enter button: the user accepts the terms and the start goes on to the main screen.
 */
public class StartupButtonListener implements View.OnClickListener {

    final StartupActivity activity;

    public StartupButtonListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ComponentManager.getInstance().getController() != null) {
            ComponentManager.getInstance().getController().enter();
        }
    }
}
