/*
 * Hands the deleted place and its error from a DeleteFavoritePlaceTask to that task's listener
 * when run.
 */
package ltk.sdk;

class DeleteFavoritePlaceNotifier implements Runnable {
  final DeleteFavoritePlaceTask task;

  DeleteFavoritePlaceNotifier(DeleteFavoritePlaceTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onDeleteFavoritePlace(task.place, task.error);
  }
}
