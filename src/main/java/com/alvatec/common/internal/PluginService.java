package com.alvatec.common.internal;

/**
 * A service that an app plugs into the host (see
 * {@link com.alvatec.common.internal.android.plugin.PluginProvider#getAtlasBookPlugin}).
 */
public interface PluginService {
}
