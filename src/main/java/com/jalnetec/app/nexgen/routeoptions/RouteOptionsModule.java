package com.jalnetec.app.nexgen.routeoptions;

import android.content.Context;
import android.content.Intent;

/**
 * The route-options module the app registers with its engine: it opens the route options screen.
 */
public class RouteOptionsModule {
    private static RouteOptionsModule instance;

    private RouteOptionsModule() {
    }

    public static synchronized RouteOptionsModule getInstance() {
        if (instance == null) {
            instance = new RouteOptionsModule();
        }
        return instance;
    }

    /** Opens the route options screen from the given context. */
    public void showRouteOptions(Context context) {
        Intent intent = new Intent(context, RouteOptionsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
