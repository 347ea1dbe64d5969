package com.jalnetec.app.nexgen.search.listener;

/** What a search result listener is handed with the results of a query, to go on with the search. */
public interface SearchCallback2 {
}
