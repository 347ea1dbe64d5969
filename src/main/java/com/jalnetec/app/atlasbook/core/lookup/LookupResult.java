package com.jalnetec.app.atlasbook.core.lookup;

public class LookupResult {
}
