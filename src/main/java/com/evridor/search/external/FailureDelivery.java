/*
 * Main-thread callback that passes the stored error to the request's failure handler, then clears
 * the task's running flag so isRunning returns false.
 */
package com.evridor.search.external;

class FailureDelivery implements Runnable {
    final ExternalContentTask task;
    final ExternalContentRequest request;
    final Throwable error;

    FailureDelivery(ExternalContentTask task, ExternalContentRequest request, Throwable error) {
        this.task = task;
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        request.onFailure(request, error);
        task.running = false;
    }

}
