package ltk.sdk;

/** Hands a result to its request on the dispatch thread: kind 1 the reply, kind 2 progress. */
class ResultTask implements Runnable {
    private final NetworkRequest request;
    private final OperationResult result;
    private final int kind;

    ResultTask(NetworkRequest request, OperationResult result, int kind) {
        this.request = request;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            request.reportProgress(result.getProgress());
        } else {
            request.onResponse(result);
        }
    }
}
