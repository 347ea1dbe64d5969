package com.evridor.app2app;

import android.app.Activity;
import android.os.Bundle;

import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.LaunchSource;

/**
 * Entry point for other apps: keeps their request in {@link App2AppController} and opens the
 * app's main screen with the "startup_from_app2app" extra, which makes it take the request over.
 */
public class App2AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App2AppController.getInstance().setPendingRequest(getIntent());
        // the host opens the main screen, or starts the app first when it is not up
        AppContext.getInstance().getHost().startupApp(LaunchSource.APP2APP);
        finish();
    }
}
