package com.jalnetec.nb;

public interface NBHandler {
    void cancelRequest();

    boolean isRequestInProgress();
}
