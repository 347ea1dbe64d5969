/*
 * Adapts a Worker to Runnable so a thread runs its runTask.
 */
package ltk.sdk;

class AsyncCaller implements Runnable {
    final Worker  target;

    AsyncCaller(Worker target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.runTask();
    }
}
