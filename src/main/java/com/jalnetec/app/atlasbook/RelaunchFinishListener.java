package com.jalnetec.app.atlasbook;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.vznavigator.Tablet.R;

/** The map content is there: the app starts again from its start screen; failed, the user is told. */
class RelaunchFinishListener implements ActivityCallback {

    private final Context context;

    RelaunchFinishListener(BlankIdleActivity activity) {
        this.context = activity.getApplicationContext();
    }

    public void onResult(int requestId, Object result) {
        Intent start = new Intent(context, StartupScreen.class);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }

    public void onError(int requestId, Exception error) {
        Toast.makeText(context, R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST, Toast.LENGTH_LONG).show();
    }
}
