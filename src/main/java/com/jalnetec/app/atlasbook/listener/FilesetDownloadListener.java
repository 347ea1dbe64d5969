package com.jalnetec.app.atlasbook.listener;

import com.jalnetec.nb.NBException;

/** Told how a fileset download goes: its progress in percent, its end, or the error that stopped it. */
public interface FilesetDownloadListener {

    void onProgress(int percent);

    void onComplete();

    void onError(NBException error);
}
