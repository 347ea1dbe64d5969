package com.jalnetec.pal.platform;

import com.jalnetec.pal.network.NetworkInfo;

/** The platform services the runtime reaches through CompressionFactory.getPlatform(). */
public interface Platform {
    NetworkInfo getNetworkInfo();
}
