/*
 * Implements UnifiedMapConfigManager on a ConfigManager built from the platform context, holding
 * at most one tile layer manager at a time. prepareLayers builds a ConfigHolder from the layer
 * parameters, the config manager and the platform handler and creates a TileLayerManager;
 * prefetchTiles and getActiveTiles use it while it exists, and endLayers resets and drops it. The
 * constructor registers for life-cycle events: event 2 refreshes the config and reopens the
 * platform connection, and event 1 calls release, which drops the config manager, unregisters and
 * ends the layers.
 */
package ltk.sdk;

import com.jalnetec.nb.UnifiedMapConfigManager;
import com.jalnetec.nb.data.SplineCurve;
import com.jalnetec.nb.tile.unifiedmap.config.ConfigManager;
import com.jalnetec.nb.tile.unifiedmap.config.ConfigListener;
import com.jalnetec.pal.connection.ConnectionListener;

import java.util.Hashtable;

public class UnifiedMapLayerController extends AbstractDataManager implements
		UnifiedMapConfigManager
{

	protected static final String LOG_PREFIX = "[UMDM] "; //$NON-NLS-1$

	protected DataCallback layerManager;
	protected ConfigManager configManager;

	protected PlatformContext platform;

	/**
	 * Leaves platform and configManager null and registers for no life-cycle events, so a subclass
	 * must set these fields before the methods that use them run.
	 */
	protected UnifiedMapLayerController()
	{
	}

	protected UnifiedMapLayerController(PlatformContext platform)
	{
		super();
		this.platform = platform;
		configManager = new com.jalnetec.nb.tile.unifiedmap.config.DefaultConfigManager(
				platform);
		CompressionFactory.getInstance().addLifeCycleListener(this);
	}

	private void logVerbose(Object message)
	{
		Logger.verbose(LOG_PREFIX + message);
	}

	private void logWarning(Object message)
	{
		Logger.warning(LOG_PREFIX + message);
	}

	private void logError(Object message)
	{
		Logger.error(LOG_PREFIX + message);
	}

	@Override
	public void release()
	{
		if (configManager != null)
		{
			configManager = null;
		}
		CompressionFactory.getInstance().removeListener(this);
		endLayers();
	}

	@Override
	public void setListener(ConfigListener listener)
	{
		configManager.cancelRequest(listener);
	}

	@Override
	public void prepareLayers(LayerParameters layerContext)
	{

		// Calling prepareLayers again without endLayers logs an error and ends the old manager
		// first, so only the new one remains.
		if (layerManager != null)
		{
			logError("LayerManager is not null when call prepareLayerInformation"); //$NON-NLS-1$
			endLayers();
		}

		ConfigHolder helper = new ConfigHolder();

		helper.setStorage(layerContext.getStorage());
		helper.setConfigManager(configManager);
		helper.setHandler(platform.getHandler());
		helper.setKeys(layerContext.getKeys());
		helper.setMode(layerContext.getMode());
		helper.setValues(layerContext.getValues());

		if (layerManager == null)
		{
			layerManager = new TileLayerManager(helper);
		}

	}

	@Override
	public void onLifeCycleEvent(short lifeCycleEvent)
	{
		logVerbose("onLifeCycleEvent begin"); //$NON-NLS-1$

		if (lifeCycleEvent == 2)
		{
			configManager.refresh();
			platform.getConnection().open(platform.getServerConfig(), (ConnectionListener) null);
		}
		else if (lifeCycleEvent == 1)
		{
			release();
		}

		logVerbose("onLifeCycleEvent end"); //$NON-NLS-1$
	}

	@Override
	public void prefetchTiles(SplineCurve[] range, byte mode)
	{
		if (layerManager != null)
		{
			layerManager.setItems(range, mode);
		} else
		{
			logWarning("LayerManager is null when prefetchActiveTiles.");
		}
	}

	@Override
	public ActiveTile[] getActiveTiles(int[][] keys)
	{
		// Returns null rather than an empty array when no layers are prepared.
		return layerManager != null ? layerManager.convert(keys) : null;
	}

	@Override
	public String getMapVersion()
	{
		return configManager.getCacheKey();
	}

	@Override
	public String getMapUrl()
	{
		return configManager.getServerUrl();
	}

	@Override
	public void endLayers()
	{
		// An absent manager is only logged, so ending layers twice, for example through release,
		// does not throw here.
		if (layerManager == null)
		{
			logError("LayerManager is null when call endLayerInformation"); //$NON-NLS-1$
		} 
		else 
		{
			layerManager.reset();
			layerManager = null;
		}
	}

	@Override
	public void clearConfig()
	{
		configManager.cancelRequest(null);
	}

	@Override
	public Hashtable getConfigProperties()
	{
		return configManager.getRenderingInfo();
	}

}
