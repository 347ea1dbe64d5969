package com.jalnetec.app.nexgen.core.search.state;

/** A state request handed to SearchController.requestState; no member is called on it. */
public interface StateRequest {
}
