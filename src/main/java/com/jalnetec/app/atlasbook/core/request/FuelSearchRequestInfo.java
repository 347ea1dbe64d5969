package com.jalnetec.app.atlasbook.core.request;

/** A request about the fuel search in progress (8039). */
public class FuelSearchRequestInfo extends SearchRequestInfo {
}
