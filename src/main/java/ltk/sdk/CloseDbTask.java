/*
 * Shuts down BaseStore's shared insert machinery: under BaseStore.lock it commits any open
 * transaction, stops the insert thread and clears the static thread, handler and error fields,
 * then answers the waiting caller through a queue.
 */
package ltk.sdk;

import android.database.sqlite.SQLiteException;

import java.util.concurrent.BlockingQueue;

final class CloseDbTask implements Runnable {

    CloseDbTask(BlockingQueue queue, Thread thread)
    {
        outputQueue = queue;
        callerThread = thread;
    }

    @Override
    public void run()
    {
    	try
        {
            synchronized(BaseStore.lock)
            {
                if(BaseStore.initialized) {
                	BaseStore.insertThread.endTransaction();
                	BaseStore.initialized = false;
                	BaseStore.insertThread.quit();
                    BaseStore.insertThread = null;
                    BaseStore.handler = null;
                    BaseStore.thread = null;
                    BaseStore.error = null;
                }
            }
        }
        catch(SQLiteException exception) {
            Logger.logException(exception, 0x8000000000000L, Logger.LEVEL_ERROR);
        }
    	finally
        {
            try
            {
                // Done in finally so a caller blocked on the queue receives 0 even after a logged
                // SQLiteException; if that put is interrupted, the caller thread is interrupted
                // instead.
                outputQueue.put(0);
            }
            catch(InterruptedException exception)
            {
            	callerThread.interrupt();
            }
        }
        
    }

    final BlockingQueue outputQueue;
    final Thread callerThread;
}
