/*
 * Forwards a tapped movie tip's movies to the navigation controller.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl.OnMovieTipClickListener;
import com.jalnetec.app.nexgen.search.AppNavigator;

class MovieTipClickListener implements OnMovieTipClickListener {
    
    final SuggestionBoxWrapper owner;

    MovieTipClickListener(final SuggestionBoxWrapper owner) {
        this.owner = owner;
    }
    
    @Override
    public void onMovieTipClicked(ProxMatchContent[] movies) {
        // Only the movie array is passed on; the three preceding arguments are always null here.
        AppNavigator.getInstance().getNavigationController().showMovieTips(
                            null, null, null, movies);
    }

}//End MovieTipClickListener
