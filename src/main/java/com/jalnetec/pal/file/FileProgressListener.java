package com.jalnetec.pal.file;

/** Told how a long file operation (writing a stream, deleting a tree) goes. */
public interface FileProgressListener {
    void onStart();

    /** Bytes written so far, or the percentage done for a delete. */
    void onProgress(long progress);

    void onComplete();

    void onError(PalFileException error);
}
