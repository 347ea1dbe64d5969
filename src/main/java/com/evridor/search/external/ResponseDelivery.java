/*
 * Main-thread callback that hands the response to the task's request, then clears the running flag
 * so isRunning returns false.
 */
package com.evridor.search.external;

class ResponseDelivery implements Runnable {

    final ExternalContentTask task;
    final ExternalContentResponse response;

    ResponseDelivery(ExternalContentTask task, ExternalContentResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        task.request.handleResponse(response);
        task.running = false;
    }

}
