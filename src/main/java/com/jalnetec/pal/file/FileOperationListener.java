package com.jalnetec.pal.file;

/** Told how a FileStore's save or delete goes; an error comes before save or deleteAll returns. */
public interface FileOperationListener {
    void onStart();

    /** Bytes written so far. */
    void onProgress(long progress);

    void onError(FileOperationException error);

    void onComplete();

    void onCancel();
}
