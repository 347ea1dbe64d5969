package com.evridor.app2app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry point for other apps: keeps their request in {@link App2AppController} and opens the
 * app's main screen with the "startup_from_app2app" extra, which makes it take the request over.
 */
public class App2AppActivity extends Activity {
    static final String MAIN_ACTIVITY = "com.jalnetec.app.nexgen.MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App2AppController.getInstance().setPendingRequest(getIntent());
        Intent main = new Intent();
        main.setClassName(this, MAIN_ACTIVITY);
        main.putExtra("startup_from_app2app", true);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(main);
        finish();
    }
}
