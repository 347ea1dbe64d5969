package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.widget.Widget;

/**
 * Browses the groups of categories the server offers, to add them as quick searches.
 */
public interface CategorySelectorWidget extends Widget {
}
