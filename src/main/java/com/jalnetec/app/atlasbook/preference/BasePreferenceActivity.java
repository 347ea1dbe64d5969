/*
 * Base preference screen that keeps the shared ActivityStack.activityHistory in step with its own
 * lifecycle, and reapplies the app brightness to its window on every resume. An instance is added
 * in onCreate and re-registered when its state is restored. It is removed in finish, before
 * super.finish runs.
 */
package com.jalnetec.app.atlasbook.preference;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.log.Logger;

public class BasePreferenceActivity extends PreferenceActivity {
    private final String tag = "BasePreferenceActivity";

    @Override
    public void finish() {
        ActivityStack.activityHistory.remove(this);
        Logger.debug(getClass().getName(), "mActHistory stack:" + ActivityStack.activityHistory);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        Logger.debug(tag, "onCreate");
        super.onCreate(icicle);
        ActivityStack.activityHistory.addActivity(this);
        Logger.debug(getClass().getName(), "mActHistory add :" + this);

    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Removing before adding again leaves a single entry for this instance after its state is
        // restored.
        ActivityStack.activityHistory.remove(this); 
        ActivityStack.activityHistory.addActivity(this);
        Logger.debug(getClass().getName(), "mActHistory stack:" + ActivityStack.activityHistory);
        super.onRestoreInstanceState(savedInstanceState);
    }    
    
    @Override
    protected void onResume() {
        Logger.debug(tag, "onResume");
        super.onResume();

        AppContext.getInstance().getBrightnessController().applyBrightness(getWindow());
    }
}
