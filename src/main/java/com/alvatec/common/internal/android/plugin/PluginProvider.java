package com.alvatec.common.internal.android.plugin;

import android.content.Context;

import com.alvatec.common.internal.PluginService;

import ltk.sdk.PlatformAccess;

/**
 * Hands out the plug-ins that run on Android: the platform layer and the app's own service.
 */
public interface PluginProvider {

    PlatformAccess getPal(Context ctx);

    PluginService getAtlasBookPlugin(Context ctx, String appId);
}
