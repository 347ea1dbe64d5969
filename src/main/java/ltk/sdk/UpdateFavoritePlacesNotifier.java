/*
 * Hands the updated places and their error from an UpdateFavoritePlacesTask to that task's
 * listener.
 */
package ltk.sdk;

class UpdateFavoritePlacesNotifier implements Runnable {
  final UpdateFavoritePlacesTask task;

  UpdateFavoritePlacesNotifier(UpdateFavoritePlacesTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onUpdateFavoritePlaces(task.places, task.error);
  }
}
