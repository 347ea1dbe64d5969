/*
 * Hands the deleted place and its error from a DeleteRecentPlaceTask to that task's listener.
 */
package ltk.sdk;

class DeleteRecentPlaceNotifier implements Runnable {
  final DeleteRecentPlaceTask task;

  DeleteRecentPlaceNotifier(DeleteRecentPlaceTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onDeleteRecentPlace(task.place, task.error);
  }
}
