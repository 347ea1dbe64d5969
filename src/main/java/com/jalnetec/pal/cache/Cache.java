package com.jalnetec.pal.cache;

import com.jalnetec.pal.network.ConnectionFactory;

/**
 * The platform cache the map materials are kept in (PathBuilder hands it out); a material's
 * DownloadManager opens its connections through it.
 */
public interface Cache extends ConnectionFactory {
}
