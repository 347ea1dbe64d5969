/*
 * Handles clicks on the movie tab, theater tab and sort drop-down of a MovieTheaterListView,
 * reading and driving the view's fields directly. A click does nothing unless the container is at
 * least partly visible on screen. Switching to a hidden panel shows it, forwards the click to the
 * optional tab listener and starts a search through the view's control when the view reports one
 * is needed. Afterwards the tab selection follows the clicked button.
 */
package com.evridor.search.ui.widget.movie;

import android.graphics.Rect;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;

import com.evridor.search.ui.R;

class MovieTheaterClickListener implements OnClickListener {
    final MovieTheaterListView listView;
    
    MovieTheaterClickListener(MovieTheaterListView listView){
        this.listView = listView;
    }
    
    @Override
    public void onClick(View v) {
        Rect rect = new Rect();
        if (listView.containerView.getGlobalVisibleRect(rect)){
            // The drop-down returns early, so it never changes the tab selection.
            if (v.getId() == R.id.ltk_suk_drop_down) {
                listView.onDropDownClick();
                return;
            }
            
            if (v.getId() == R.id.ltk_suk_btn_movie && listView.moviePanel.getVisibility() != View.VISIBLE) {
                listView.showMoviePanel();
                if(listView.movieTabClickListener != null)
                    listView.movieTabClickListener.onClick(v);
                
                if(listView.needsMovieSearch())
                    listView.movieTheaterControl.searchMovies(listView.movieTypeSelector.getSelectedType());
                
            } else if (v.getId() == R.id.ltk_suk_btn_theater && listView.theaterPanel.getVisibility() != View.VISIBLE) {
                listView.showTheaterPanel();
                if(listView.theaterTabClickListener != null)
                    listView.theaterTabClickListener.onClick(v);
                
                if (listView.needsTheaterSearch()){
                    // A placeholder header as tall as the list's measured height fills the list
                    // while theaters load.
                    listView.theaterList.addHeaderView(listView.placeholderHeader);
                    LayoutParams params = listView.placeholderHeader.getLayoutParams();
                    params.height = listView.theaterList.getMeasuredHeight();
                    listView.movieTheaterControl.searchTheaters();
                }
            }
            
            // This also runs when the tab was already visible; any id other than the movie button
            // selects the theater tab.
            listView.selectTab(v.getId() == R.id.ltk_suk_btn_movie);
            
        }
    }
    
}
