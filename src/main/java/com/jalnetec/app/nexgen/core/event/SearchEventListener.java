package com.jalnetec.app.nexgen.core.event;

/** A listener added to and removed from the search controller; no member is called on it. */
public interface SearchEventListener {
}
