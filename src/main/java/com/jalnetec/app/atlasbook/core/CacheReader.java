package com.jalnetec.app.atlasbook.core;

public class CacheReader {
}
