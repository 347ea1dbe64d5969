package com.evridor.navigation.widget.internal;

/**
 * Looks at a text about to be spoken against the state of the navigation UI. CheckedText holds a
 * rewritten text, or stays null when the text is to be spoken as it is. No rewrite rule is known
 * for this UI, so every text is spoken as it is.
 */
class NavuiVisitor {
    final String text;
    String CheckedText;

    NavuiVisitor(String text) {
        this.text = text;
    }

    void visit(NavuiContext context) {
    }
}
