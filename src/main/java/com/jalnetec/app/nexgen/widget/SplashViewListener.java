package com.jalnetec.app.nexgen.widget;

import android.app.Activity;
import android.content.Intent;

import com.jalnetec.app.nexgen.StartupActivity;
import com.jalnetec.app.nexgen.StartupButtonListener;

/**
 * Shows the start steps on the splash: the enter button when the user must accept the terms, and
 * the main screen when the start is done.
 */
public class SplashViewListener {

    static final String MAIN_ACTIVITY = "com.jalnetec.app.nexgen.MainActivity";

    private final Activity activity;

    public SplashViewListener(Activity activity) {
        this.activity = activity;
    }

    /** The first run waits for the enter button. */
    public void onShowEnterButton() {
        if (activity instanceof StartupActivity) {
            StartupActivity startup = (StartupActivity) activity;
            startup.setEnterClickListener(new StartupButtonListener(startup));
        }
    }

    /** The start is done: the main screen takes over from the splash. */
    public void onStartupFinished() {
        if (activity instanceof StartupActivity && !activity.isFinishing()) {
            Intent intent = new Intent();
            intent.setClassName(activity, MAIN_ACTIVITY);
            intent.putExtras(activity.getIntent());
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
