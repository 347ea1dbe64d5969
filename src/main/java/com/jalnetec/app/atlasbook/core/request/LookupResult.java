package com.jalnetec.app.atlasbook.core.request;

public class LookupResult {
}
