package com.evridor.search.ui.common;

/**
 * A custom action button that the embedding app adds to the detail view
 * ({@code DetailView.addCustomAction}).
 */
public interface OnCustomActionListener {
}
