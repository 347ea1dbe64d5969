package com.jalnetec.app.atlasbook.plugin;

import android.content.Context;

import com.alvatec.common.internal.PluginService;

/**
 * The app's plug-in service, made once for the application's context.
 */
public class AtlasBookPlugin implements PluginService {

    private final Context context;

    public AtlasBookPlugin(Context ctx) {
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public Context getContext() {
        return context;
    }
}
