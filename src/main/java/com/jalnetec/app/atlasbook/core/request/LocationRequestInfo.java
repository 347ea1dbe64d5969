package com.jalnetec.app.atlasbook.core.request;

/** A request about the address lookup in progress (8045). */
public class LocationRequestInfo extends SearchRequestInfo {
}
