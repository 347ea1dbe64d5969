package com.jalnetec.app.atlasbook.listener;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/**
 * Told how a fileset download goes (FilesetManager.download): onResult with the percent done
 * (an Integer below 100) while it runs and once more when it ends, onError for a fileset the
 * server did not give.
 */
public interface FilesetDownloadListener extends ActivityCallback {
}
