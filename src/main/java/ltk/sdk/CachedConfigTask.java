/*
 * Scheduled task that marks the given CachedConfigState as having received the layer set and wakes
 * any thread waiting on that state.
 */
package ltk.sdk;

import com.jalnetec.nb.tile.unifiedmap.config.LayerSet;

/**
 * Hands a received config to the waiting CachedConfigState.
 */
class CachedConfigTask extends Task
{
  final CachedConfigState state;
  final LayerSet layers;

  CachedConfigTask(CachedConfigState cachedconfigstate, LayerSet layerset)
  {
    state = cachedconfigstate;
    layers = layerset;
  }

  @Override
  public void execute()
  {
    // Locks the state object itself, the monitor its run waits on, so the flag and the layers are
    // seen together.
    synchronized (state)
    {
      state.configReceived = true;
      state.layers = layers;
      state.notifyAll();
    }
  }
}
