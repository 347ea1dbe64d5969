/*
 * Supplies the DetailView's pager with detail pages in one of four modes, fixed by the
 * constructor: a card list, a movie list with optional per-page dates, a single movie (from a
 * ProxMatchContent or an EventContent) with its cards, or one theater with its events.
 * instantiateItem maps whichever field is set to a DetailType, and createPage builds that page
 * through a DetailViewBuilder. createPage reuses a builder already registered for the position in
 * the DetailView's shared builderPositions map. Every constructor clears that map first, so
 * builders left by an earlier adapter are dropped. Theaters reported for a movie are kept in
 * cardCache and handed to the builder when that movie's page is first built.
 */
package com.evridor.search.ui.widget.detail;

import android.support.v4.view.PagerAdapter;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.common.data.EventContent;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.internal.utils.collections.ConcurrentWeakHashMap;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

import java.util.Date;
import java.util.Iterator;

/**
 * Pager adapter showing cards, movies or a single theater.
 */
class DetailPagerAdapter extends PagerAdapter {
    
    /**
     * Single movie from an EventContent paired with its cards; only the EventContent constructor
     * sets it.
     */
    private Pair eventPair;
    
    private Pair moviePair;
    
    private Pair theaterPair;
    
    /**
     * Each constructor sets only one of movies, cards and the three pairs, and that field decides
     * the page type.
     */
    private ProxMatchContent[] movies;
    
    Card[] cards;
    
    /**
     * In movie-list mode, one date per page, indexed by position. In single-item modes it is a
     * one-element array holding the search time. It is null for the card list and for the movie
     * list built without dates.
     */
    private Date[] dates;
    
    final DetailView detailView;
    
    /**
     * Theater cards per movie, filled by MovieDetailSearchListener and read when a movie page is
     * first built.
     */
    ConcurrentWeakHashMap cardCache = new ConcurrentWeakHashMap();
    
    DetailPagerAdapter(DetailView detailView, EventContent eventContent, Card[] cards, Date searchTime) {
        super();
        this.detailView = detailView;
        init();
        eventPair = new Pair(eventContent, cards);
        dates = new Date[] { searchTime };
    }
    
    public DetailPagerAdapter(DetailView detailView, ProxMatchContent proxMatch, Card[] cards, Date searchTime) {
        super();
        this.detailView = detailView;
        init();
        moviePair = new Pair(proxMatch, cards);
        dates = new Date[] { searchTime };
    }
    
    DetailPagerAdapter(DetailView detailView, Card theater, EventContent[] movies, Date searchTime) {
        super();
        this.detailView = detailView;
        init();
        theaterPair = new Pair(theater, movies);
        dates = new Date[] { searchTime };
    }
    
    DetailPagerAdapter(DetailView detailView, ProxMatchContent[] movies) {
        super();
        this.detailView = detailView;
        init();
        this.movies = movies;
    }
    
    DetailPagerAdapter(DetailView detailView, ProxMatchContent[] movies, Date[] dates) {
        super();
        this.detailView = detailView;
        init();
        this.movies = movies;
        this.dates = dates;
    }
    
    DetailPagerAdapter(DetailView detailView, Card[] cards) {
        super();
        this.detailView = detailView;
        init();
        this.cards = cards;
    }
    
    /**
     * If a builder is registered at the same position, its existing view is re-added to the
     * container and nothing else is set up. Otherwise a new builder is configured from the
     * DetailView's current settings and registered at the position before its page view is
     * created.
     */
    private View createPage(ViewGroup view, int position, DetailType detailType) {
        View result = null;
        boolean exist = false;
        
        Iterator it = detailView.builderPositions.keySet().iterator();
        while (it.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) it.next();
            int pos = (Integer) detailView.builderPositions.get(b);
            if (pos == position) {
                view.addView(b.getView());
                result = b.getView();
                exist = true;
                break;
            }
        }
        
        DetailViewBuilder builder = null;
        if (!exist) {
            // A transparent background uses the plain builder; otherwise the solid-background
            // subclass is used.
            if (detailView.useTransparentBackground) {
                builder = new DetailViewBuilder(detailView.getContext(),
                        detailView.ltkContext,
                        detailView.locationProvider,
                        detailType);
            } else {
                builder = new SolidBackgroundDetailViewBuilder(detailView.getContext(),
                        detailView.ltkContext, detailView.locationProvider, detailType);
            }
            
            builder.setActionModuleVisible(detailView.actionModuleVisible);
            builder.setOnLyftItemClickListener(detailView.lyftItemClickListener);
            
            builder.setTopEmptySpace(detailView.topEmptySpace);
            builder.setTopSpaceClickListener(detailView.emptySpaceClickListener);
            // The builder is registered before its view exists, so DetailView setters that walk
            // builderPositions also reach it.
            detailView.builderPositions.put(builder, position);
            
            builder.setDatePickerVisibility(detailView.datePickerVisibility);
            builder.setSearchListener(detailView.searchListener);
            
            builder.setLyftRequestEnabled(detailView.lyftRequestEnabled);
            
            // Custom actions are added in the LinkedHashMap's insertion order. The label is null
            // when the action came from the two-argument addCustomAction.
            Iterator customActionIds = detailView.customActionListeners.keySet().iterator();
            while (customActionIds.hasNext()) {
                int customBtnId = (Integer) customActionIds.next();
                builder.addCustomAction(customBtnId,
                        (String) detailView.customActionLabels.get(customBtnId),
                        (OnCustomActionListener) detailView.customActionListeners.get(customBtnId));
            }
        }
        
        switch (detailType) {
        case Card:
            if (!exist) {
                // Route info is looked up in the control's super favorite map, keyed by the card's
                // place.
                builder.setRouteInfo((RouteInfo) detailView.control.getSuperFavoriteRouteInfos()
                        .get(cards[position].getPlace()));
                
                result = builder.createSimpleCardView(cards[position], detailView.eventsForwarder);
            }
            break;
        case Movie:
            if (!exist) {
                ProxMatchContent proxMatch = movies[position];
                
                // dates is null for the movie list built without dates, and then the page gets a
                // null date. Example: with three movies and three dates, position 2 uses dates[2].
                result = builder.createProxMatchView(proxMatch, (Card[]) cardCache.get(proxMatch),
                        dates != null ? dates[position] : null,
                        detailView.eventsForwarder,
                        detailView.compactMode);
                // Replaces the search listener set above with a wrapper around the DetailView's
                // listener, which stores the theaters found for this movie in cardCache.
                builder.setSearchListener(new MovieDetailSearchListener(this, detailView.searchListener, proxMatch));
            }
            break;
        case SingleMovie:
            if (!exist) {
                // moviePair comes from the ProxMatchContent constructor, and eventPair otherwise
                // from the EventContent one. Both use dates[0], the search time.
                if (moviePair != null) {
                    result = builder.createProxMatchView((ProxMatchContent) moviePair.first,
                            (Card[]) moviePair.second,
                            dates[0], detailView.eventsForwarder, detailView.compactMode);
                } else {
                    result = builder.createMovieView((EventContent) eventPair.first, (Card[]) eventPair.second,
                            dates[0],
                            detailView.eventsForwarder, detailView.compactMode);
                }
            }
            break;
        case SingleTheater:
            if (!exist) {
                builder.setRouteInfo((RouteInfo) detailView.control.getSuperFavoriteRouteInfos()
                        .get(((Card) theaterPair.first).getPlace()));
                result = builder.createCardView((Card) theaterPair.first, (EventContent[]) theaterPair.second,
                        dates[0], detailView.eventsForwarder);
            }
            break;
        // instantiateItem never asks for this type; traffic incident pages come from
        // TrafficIncidentPagerAdapter.
        case TrafficIncident:
            break;
        }
        
        if (!exist) {
            builder.setOnScrollListener(detailView.scrollListener);
            
            // The touch listener tests touches against this container's visible rectangle; touches
            // outside it count as empty space.
            View containerView = result.findViewById(R.id.ltk_suk_detail_container);
            
            result.setOnTouchListener(new CardTouchListener(this, containerView));
            
            view.addView(result, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Reports selection again for the position setCurrentItem last chose, now that its
            // page view exists.
            if (position == detailView.currentPosition) {
                detailView.pageChangeHandler.onPageSelected(position);
            }
        }
        
        return result;
    }
    
    /**
     * Drops builders registered by an earlier adapter, so their positions are not taken for pages
     * of this one.
     */
    private void init() {
        detailView.builderPositions.clear();
    }
    
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Only the view is detached. Its builder stays in builderPositions, so a later
        // instantiateItem re-adds the same view instead of building a new one.
        if (object instanceof View) {
            view.removeView((View) object);
            
            System.gc();
        }
    }
    
    @Override
    public void finishUpdate(ViewGroup view) {
        super.finishUpdate(view);
    }
    
    @Override
    public int getCount() {
        // Counts from the first set field: movies, then cards, then one page for any pair, else
        // zero. Example: four movies give 4, and an empty card array gives 0.
        int result = 1;
        if (movies != null) {
            result = movies.length;
        } else if (cards != null) {
            result = cards.length;
        } else if (moviePair != null || eventPair != null || theaterPair != null) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }
    
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View convertView = null;
        
        // With no field set, the page is null.
        if (cards != null) {
            
            convertView = createPage(view, position, DetailType.Card);
            
        } else if (movies != null) {
            
            convertView = createPage(view, position, DetailType.Movie);
            
        } else if (moviePair != null) {
            
            convertView = createPage(view, position, DetailType.SingleMovie);
            
        } else if (eventPair != null) {
            
            convertView = createPage(view, position, DetailType.SingleMovie);
            
        } else if (theaterPair != null) {
            
            convertView = createPage(view, position, DetailType.SingleTheater);
        }
        
        return convertView;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the page view itself, so identity is enough.
        return view == object;
    }
    
    @Override
    public void setPrimaryItem(ViewGroup view, int position, Object object) {
        super.setPrimaryItem(view, position, object);
    }
    
    @Override
    public void startUpdate(ViewGroup view) {
        super.startUpdate(view);
    }
    
    /**
     * Returns the card at the position in card mode, the theater card in theater mode whatever the
     * position, and null otherwise, including an out-of-range index in card mode.
     */
    public Card getCardAt(int position) {
        Card card = null;
        if (cards != null && position >= 0 && position < cards.length) {
            card = cards[position];
        } else if (theaterPair != null) {
            card = (Card) theaterPair.first;
        }
        return card;
    }
}
