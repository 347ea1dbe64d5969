/*
 * Main-thread callback that reports a cancel to the request and then clears the task's running
 * flag.
 */
package com.evridor.search.external;

class CancelDelivery implements Runnable {

    final ExternalContentTask task;
    final ExternalContentRequest request;

    CancelDelivery(ExternalContentTask task, ExternalContentRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void run() {
        request.onCancel(request);
        task.running = false;
    }

}
