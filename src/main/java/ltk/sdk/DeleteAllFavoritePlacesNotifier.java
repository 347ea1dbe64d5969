/*
 * Hands the error of a finished DeleteAllFavoritePlacesTask to that task's listener when run.
 */
package ltk.sdk;

class DeleteAllFavoritePlacesNotifier implements Runnable {
  final DeleteAllFavoritePlacesTask task;

  DeleteAllFavoritePlacesNotifier(DeleteAllFavoritePlacesTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onDeleteAllFavoritePlaces(task.error);
  }
}
