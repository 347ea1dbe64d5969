/*
 * Wraps the DetailView's search listener for one movie page. When a movie detail result arrives,
 * it stores the result's theater cards in the adapter's cardCache under the movie this page was
 * built for.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

/**
 * Caches the theaters found for a movie page.
 */
class MovieDetailSearchListener extends SearchListenerAdapter {
    
    final DetailPagerAdapter adapter;
    
    final ProxMatchContent movieContent;
    
    MovieDetailSearchListener(DetailPagerAdapter adapter, SearchListener searchListener,
            ProxMatchContent movieContent) {
        super(searchListener);
        this.adapter = adapter;
        this.movieContent = movieContent;
    }
    
    @Override
    public void onMovieDetailResult(LTKRequest request, SingleSearchInformation information,
            ProxMatchContent content, Card[] cards) {
        // The key is the page's movie rather than the content in the result, because createPage
        // looks the cache up by that movie.
        adapter.cardCache.put(movieContent, cards);
    }
    
}
