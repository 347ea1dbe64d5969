/*
 * Hands the error of a finished DeleteAllRecentPlacesTask to that task's listener when run.
 */
package ltk.sdk;

class DeleteAllRecentPlacesNotifier implements Runnable {
  final DeleteAllRecentPlacesTask task;

  DeleteAllRecentPlacesNotifier(DeleteAllRecentPlacesTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onDeleteAllRecentPlaces(task.error);
  }
}
