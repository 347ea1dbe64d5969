package ltk.sdk;

/**
 * Base of the worker states run by the LayerManager worker.
 */
abstract class WorkerState implements Runnable
{
  WorkerState(TileLayerManager tilemanager)
  {
    this.tileManager = tilemanager;
  }

  /**
   * Reads the manager's volatile flag, so a stop is seen without taking a lock.
   */
  protected boolean isStopped()
  {
    return tileManager.stopped;
  }

  final TileLayerManager tileManager;
}
