package com.jalnetec.app.nexgen.core.ui.panel;

/** A panel the search controller is handed (SearchController's panel setters); no member is called on it. */
public interface PromptPanel {
}
