package com.alvatec.common.internal.android.plugin;

import android.content.Context;

import com.jalnetec.app.atlasbook.plugin.AtlasBookPlugin;
import com.jalnetec.nb.pal.IPAL;
import com.jalnetec.pal.android.AndroidPal;
import com.alvatec.common.internal.PluginService;

public class PluginFactory implements PluginProvider
{

	static PluginFactory instance = null;
	AtlasBookPlugin atlasBookPlugin;
	
	AndroidPal palAndroid;
	
	public static PluginFactory getInstance()
	{
		if (instance == null)
		{
			instance = new PluginFactory();	
		}
		return instance;
	}

	@Override
	public IPAL getPal(Context ctx) {
		// Cached on the shared instance, so the first Context wins and later ctx arguments are
		// ignored.
		if(getInstance().palAndroid == null)
		{
			getInstance().palAndroid = new AndroidPal(ctx);
		}
		return(getInstance().palAndroid);
	}

	@Override
	public PluginService getAtlasBookPlugin(Context ctx, String appId) {
		// Same caching as getPal: created once, with the first Context passed.
		if(getInstance().atlasBookPlugin== null)
		{
			getInstance().atlasBookPlugin = new AtlasBookPlugin(ctx);
		}
		return(getInstance().atlasBookPlugin);
	}
}
