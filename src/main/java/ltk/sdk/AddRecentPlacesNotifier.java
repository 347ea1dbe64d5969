/*
 * Hands the places and error of a finished AddRecentPlacesTask to that task's listener when run.
 */
package ltk.sdk;

class AddRecentPlacesNotifier implements Runnable {
  final AddRecentPlacesTask task;

  AddRecentPlacesNotifier(AddRecentPlacesTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onAddRecentPlaces(task.places, task.error);
  }
}
