package com.jalnetec.debug;

/** Hears the end of a QA log upload. */
public interface QALogUploadListener {
    void onUploadComplete(boolean success);
}
