/*
 * Calls the stored CompletionListener's onComplete with a null argument when run;
 * PlaceManager.postCallback posts it.
 */
package ltk.sdk;

class CompletionNotifier implements Runnable {
  final PlaceManager manager;
  final CompletionListener callback;

  CompletionNotifier(PlaceManager manager, CompletionListener callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onComplete(null);
  }
}
