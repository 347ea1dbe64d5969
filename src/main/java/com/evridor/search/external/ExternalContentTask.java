/*
 * Runs one HTTP GET for an ExternalContentRequest on the shared RequestExecutor pool and reports
 * back on the main thread. execute submits the task and sets running; the pool thread then calls
 * run, which reads the body as one string and posts a ResponseDelivery, or posts a FailureDelivery
 * for a non-200 code or an exception. cancel can be called from another thread: it sets the flag,
 * interrupts the worker and disconnects, then posts a CancelDelivery. Each delivery clears running
 * on the main thread.
 */
package com.evridor.search.external;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

class ExternalContentTask implements Runnable {

    private static final int TIME_OUT = 10000;

    /**
     * A single static handler on the main looper, so every task's callbacks run on the main thread
     * in posting order.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private Future future;

    private HttpURLConnection connection;

    ExternalContentRequest request;

    boolean running = false;

    /**
     * Volatile because cancel writes it on the caller's thread while fetch reads it on a pool
     * thread.
     */
    private volatile boolean cancelled = false;

    ExternalContentTask(ExternalContentRequest r) {
        request = r;
    }

    /**
     * Caller headers are applied last, so they replace any property set above with the same name;
     * a "Charset" pair, for example, replaces the UTF-8 value.
     */
    private void configureConnection() throws IOException {
        connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setRequestMethod("GET");
        connection.setUseCaches(false);
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setConnectTimeout(TIME_OUT);
        connection.setReadTimeout(TIME_OUT);
        Map pairs = request.getHeaderPairs();
        if (pairs != null) {
            for (String name : (Set<String>) request.getHeaderPairs().keySet()) {
                connection.setRequestProperty(name, (String) pairs.get(name));
            }
        }
    }

    private void fetch() {

        BufferedReader reader = null;
        try {

            configureConnection();
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                onFailure(request, new RuntimeException("reaponseCode=" + responseCode));
                return;
            }
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            StringBuffer sb = new StringBuffer();
            String str = null;
            // readLine strips line terminators, so a body of "a\nb" is delivered as "ab".
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            deliverResponse(new ExternalContentResponse(sb.toString()));

        } catch (Exception ex) {
            // Disconnecting from cancel can make the blocked read throw; this check keeps that
            // exception from also posting a failure.
            if (!cancelled) {
                onFailure(request, ex);
            }
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            connection.disconnect();
        }
    }

    private void deliverResponse(ExternalContentResponse response) {
        handler.post(new ResponseDelivery(this, response));
    }

    private void onCancel(ExternalContentRequest request) {
        handler.post(new CancelDelivery(this, request));
    }

    private void onFailure(ExternalContentRequest request, Throwable ex) {
        handler.post(new FailureDelivery(this, request, ex));
    }

    boolean isRunning() {
        return running;
    }

    /**
     * The flag is set first so fetch's catch block already sees it when the disconnect below
     * breaks the read.
     */
    void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
        if (connection != null) {
            connection.disconnect();
        }

        onCancel(request);

    }

    void execute() {

        future = RequestExecutor.submit(this);
        running = true;
    }

    @Override
    public void run() {
        fetch();
    }

}
