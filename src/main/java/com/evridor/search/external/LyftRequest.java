package com.evridor.search.external;

import java.util.Map;

/** One request to the ride service; its parsed answer goes to the listener. */
public class LyftRequest extends ExternalContentRequest {

    /** Receives the parsed answer of one request. */
    public abstract static class LyftRequestListener implements LyftRequestBuilder.Listener {
        public abstract void onLyftResponse(LyftResponse response);

        @Override
        public void onResponse(LyftResponse response) {
            onLyftResponse(response);
        }
    }

    private final LyftRequestBuilder.Listener listener;

    LyftRequest(String url, Map headers, LyftRequestBuilder.Listener listener) {
        super(url, headers);
        this.listener = listener;
    }

    @Override
    protected void handleResponse(ExternalContentResponse response) {
        try {
            listener.onResponse(LyftResponse.parse(response.getContent()));
        } catch (org.json.JSONException e) {
            onFailure(this, e);
        }
    }

    /** A failed or cancelled request gives no answer: the ride rows are left out. */
    @Override
    protected void onFailure(ExternalContentRequest request, Throwable error) {
        android.util.Log.w("LyftRequest", "request failed: " + error);
    }

    @Override
    protected void onCancel(ExternalContentRequest request) {
    }
}
