/*
 * Loop body of the worker thread: it keeps calling run on the current task until the manager is
 * stopped, so a state's run repeats until it posts a successor through setTask. Exceptions are
 * logged and the same task runs again.
 */
package ltk.sdk;

/**
 * Runs the current worker state until the LayerManager is stopped.
 */
class LayerWorker implements Runnable
{
  LayerWorker(final TileLayerManager tilemanager)
  {
    this.tileManager = tilemanager;
    task = null;
  }

  private synchronized Runnable takeTask()
  {
    return task;
  }

  public synchronized void setTask(Runnable runnable)
  {
    task = runnable;
  }

  @Override
  public void run()
  {
    while (!tileManager.stopped)
    {
      try
      {
        takeTask().run();
      }
      catch (Exception exception)
      {
        tileManager.logWarning("Error in LayerManagerWorker:" + exception.getMessage());
        tileManager.logError(exception);
      }
    }
  }

  final TileLayerManager tileManager;
  Runnable task;
}
