package com.jalnetec.app.nexgen.core.model.search;

/** The outcome of a search that a search result listener is told about when the search fails. */
public class SearchResults {
}
