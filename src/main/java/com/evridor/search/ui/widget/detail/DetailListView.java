/*
 * Lists the detail rows and, when scrolled past the bottom, either loads the next page or turns
 * the loading-more footer off. The choice reads the adapter's mode fields: theater mode pages
 * through loadNextMovies with theaterSearchInfo, and movie mode pages through loadNextTheaters
 * with movieSearchInfo.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.evridor.search.ui.common.views.SUKListView;

class DetailListView extends SUKListView{

    final DetailViewBuilder builder;

    public DetailListView(DetailViewBuilder builder, Context context){
        super(context);

        this.builder = builder;

        // An empty BitmapDrawable draws nothing, so pressed rows show no selector.
        this.setSelector(new BitmapDrawable());
        this.setVerticalScrollBarEnabled(false);
        this.setDividerHeight(0);
        this.setLoadingMoreIndicatorEnabled(true);
    }

    @Override
    protected void onOverScrollDown() {
        super.onOverScrollDown();
        //determine if it is a single search card
        if(builder.showtimesAdapter.theaterGroups != null){
            boolean hasMore = false;
            // Paging stops at 100 rows, or when search info is missing or reports no more; a list
            // of 100 rows turns the indicator off.
            if (getAdapter().getCount() < 100 && builder.showtimesAdapter.theaterSearchInfo != null
                            && builder.showtimesAdapter.theaterSearchInfo.hasMoreResults()){
                hasMore = true;
            }

            if(hasMore){
                builder.loadNextMovies();
            } else {
                builder.detailList.setLoadingMoreIndicatorEnabled(false);
            }

        }else if(builder.showtimesAdapter.movieGroup != null){
            boolean hasMore = false;

            if (getAdapter().getCount() < 100 && builder.showtimesAdapter.movieSearchInfo != null
                    && builder.showtimesAdapter.movieSearchInfo.hasMoreResults()){
                hasMore = true;
            }

            if(hasMore){
                builder.loadNextTheaters();

            } else {
                builder.detailList.setLoadingMoreIndicatorEnabled(false);
            }

        }else {
            builder.detailList.setLoadingMoreIndicatorEnabled(false);
        }
    }
}
