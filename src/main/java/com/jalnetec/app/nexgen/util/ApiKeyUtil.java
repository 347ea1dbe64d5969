package com.jalnetec.app.nexgen.util;

import android.content.Context;

import com.jalnetec.app.nexgen.resources.AppContext;

/**
 * The key the map asks its tiles with: the one of the app's credential, as the LTK context holds it.
 */
public class ApiKeyUtil {

    public static String getApiKey(Context context) {
        return AppContext.getInstance().getLtkContext().getAPIKey();
    }
}
