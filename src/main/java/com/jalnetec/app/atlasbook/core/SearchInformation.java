package com.jalnetec.app.atlasbook.core;

/** What the server said about a search as a whole: the spelling it suggests instead, if any. */
public class SearchInformation {
    /** A spelling the server suggests for the searched text. */
    public static class SpellingSuggestion {
        private final String suggestionName;

        public SpellingSuggestion(String suggestionName) {
            this.suggestionName = suggestionName;
        }

        public String getSuggestionName() {
            return suggestionName;
        }
    }

    private final SpellingSuggestion spellingSuggesion;

    public SearchInformation(SpellingSuggestion spellingSuggesion) {
        this.spellingSuggesion = spellingSuggesion;
    }

    public SpellingSuggestion getSpellingSuggesion() {
        return spellingSuggesion;
    }
}
