/*
 * Lazily creates one shared platform-access object and one shared plugin object, caching both on
 * the singleton from getInstance, so every provider call returns the same pair. The Context given
 * on the first call of each getter is the one used to build it; later Contexts and the appId are
 * not read.
 */
package com.alvatec.common.internal.android.plugin;

import android.content.Context;

import com.jalnetec.app.atlasbook.plugin.AtlasBookPlugin;
import com.alvatec.common.internal.PluginService;

import ltk.sdk.AndroidPlatform;
import ltk.sdk.PlatformAccess;

public class PluginFactory implements PluginProvider
{

	static PluginFactory instance = null;
	AtlasBookPlugin atlasBookPlugin;
	
	AndroidPlatform palAndroid;
	
	public static PluginFactory getInstance()
	{
		if (instance == null)
		{
			instance = new PluginFactory();	
		}
		return instance;
	}

	@Override
	public PlatformAccess getPal(Context ctx) {
		// Reads and writes the field through getInstance, so a PluginFactory built directly with
		// new still shares the singleton's cached objects.
		if(getInstance().palAndroid == null)
		{
			getInstance().palAndroid = new AndroidPlatform(ctx);
		}
		return(getInstance().palAndroid);
	}

	@Override
	public PluginService getAtlasBookPlugin(Context ctx, String appId) {
		if(getInstance().atlasBookPlugin== null)
		{
			getInstance().atlasBookPlugin = new AtlasBookPlugin(ctx);
		}
		return(getInstance().atlasBookPlugin);
	}
}
