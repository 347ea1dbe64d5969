/*
 * Orders MapTileInfo tasks for TaskQueue's heap sort. compare returns -1 when the first task has
 * the lower priority and 1 otherwise, ties included.
 */
package ltk.sdk;

class QueueOrderComparator implements ElementComparator {
    final TaskQueue taskQueue;

    QueueOrderComparator(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    @Override
    public int compare(Object first, Object second) {
        MapTileInfo task = (MapTileInfo)first;
        MapTileInfo otherTask = (MapTileInfo)second;
        return task.getPriority() < otherTask.getPriority()?-1:1;
    }
}
