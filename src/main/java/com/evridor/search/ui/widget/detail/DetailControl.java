/*
 * DetailControl fills a DetailView with cards for a place, a map location, a static point of
 * interest, movies, theaters or a traffic incident. Each request method clears the view and shows
 * an UnmappableCard placeholder, then starts an asynchronous search or reverse geocode. That
 * request's callback replaces the placeholder with the resulting card. Only the latest
 * place-detail search and the latest reverse geocode are tracked, and starting a new one cancels
 * the pending one of the same kind. The set methods clear the view and pass their data straight to
 * it. A weak-keyed map caches a RouteInfo per Place, and every change to it asks the view to
 * rebind.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.data.StaticPOI;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.reversegeocode.ReverseGeocodeInformation;
import com.evridor.search.reversegeocode.ReverseGeocodeListener;
import com.evridor.search.reversegeocode.ReverseGeocodeRequest;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.search.params.StaticPOISearchParams;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.RouteInfo;

import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Controller for the detail view. Internally using {@link DetailView} to show card detail.
 * 
 */
public class DetailControl
{

    /**
     * Holds the pending place-detail search so the next searchPlaceDetail can cancel it; it is set
     * from the callback's onSearchRequestCreated, not at the call site.
     */
    LTKRequest                 mLastSearchRequest;

    DetailView                 view;
    private LocationProvider   locationProvider;
    /**
     * The pending reverse geocode; requestLocationDetail cancels and replaces it on each call.
     */
    private ReverseGeocodeRequest reverseGeocodeRequest;    
    private LTKContext         context;
    /**
     * Only written by setSelectedCard and read by getSelectedCard; none of the request or set
     * methods change it.
     */
    private Card                selectedCard;
    
    /**
     * Cache for super favorite RouteInfos
     * 
     * key : Place (weak reference)
     * value: RouteInfo
     */
    private Map                superFavoriteRouteInfos  = new WeakHashMap();

    /**
     * All three references are kept for the controller's lifetime, and the given view receives
     * every showCards call made here.
     */
    DetailControl(LTKContext context, LocationProvider locationProvider,
            DetailView view)
    {
        this.context = context;
        this.locationProvider = locationProvider;
        this.view = view;
    }

    /**
     * Requires card.getPlace() to be non-null, since its search filter is read before any check.
     */
    private void searchPlaceDetail(final Card card, final SearchListener l)
    {
        //show an unmappable placeholder card while the detail is loading
        view.showCards(new Card[] { new UnmappableCard(this) }, 0 );
        
        // Cancels the earlier search so at most one is tracked; the field stays null until the new
        // request reports itself through onSearchRequestCreated.
        if (mLastSearchRequest != null)
        {
            mLastSearchRequest.cancelRequest();
            mLastSearchRequest = null;
        }

        //details are searched only when the place carries a search filter
        SearchFilter filter = card.getPlace().getSearchFilter();  
        
        // A null filter, or one with zero filters, skips the search, and the card is shown as it
        // was passed in, replacing the placeholder at once.
        if(filter != null && filter.getFilterCount() != 0)
        {
            // Both overrides call super first, so the base SearchCallback handling for the
            // listener still runs.
            SingleSearchParams param = new SingleSearchParams(new SearchCallback(l) {

                public void onSearchRequestCreated(LTKRequest request)
                {
                    super.onSearchRequestCreated(request);
                    // Recorded so that a later searchPlaceDetail call can cancel this request.
                    mLastSearchRequest = request;
                }

                public void onSearchResult(SearchResult result)
                {
                    super.onSearchResult(result);

                    Card[] newCards = result.getCards();
                    
                    // A null or empty result shows the requested card unchanged instead of leaving
                    // the placeholder.
                    if(newCards != null && newCards.length > 0)
                    {
                        if (newCards[0].getPlace() != null)
                        {
                            // The first result's place is wrapped in a FavoritePlace and given the
                            // requested card's name and rowId, so the shown card keeps the found
                            // detail data but carries the identity of the card that was asked for.
                            newCards[0].setPlace(new FavoritePlace(newCards[0]
                                            .getPlace()));
                            // take the name of the requested card
                            newCards[0].setName(card.getName());
                            newCards[0].getPlace().setName(card.getName());
    
                            // store rowId of the requested card
                            newCards[0].getPlace().setRowId(
                                    card.getPlace().getRowId());
    
                            // Runs only when a place was merged, before the merged card is shown.
                            Fuel.disableCheapestPrice();
                        }
                        
                        // Only the first result is shown; any further cards are dropped.
                        view.showCards(new Card[]{ newCards[0] }, 0);
                    }
                    else
                    {
                        view.showCards(new Card[]{ card }, 0);
                    }
                }
            });

            // The detail search is keyed on the requested card's own Place.
            param.setPlace(card.getPlace());
            SearchHelper.searchDetails(context, locationProvider, param);
        }
        else
        {
            view.showCards(new Card[]{ card }, 0);
        }
    }

    /**
     * Stores or replaces the RouteInfo for place, then rebinds so the view can read the cache
     * through getSuperFavoriteRouteInfos.
     */
    public void addSuperFavoriteRouteInfo(final Place place, final RouteInfo info)
    {
        superFavoriteRouteInfos.put(place, info);
        
        view.bindRouteInfo();
    }

    void setSelectedCard(Card card)
    {
        this.selectedCard = card;
    }
    
    /**
     * Clears only the view; the route-info cache, the selected card and any pending requests are
     * left as they are.
     */
    public void clear()
    {
        view.clear();
    }

    
    public void clearSuperFavoriteRouteInfo()
    {
        superFavoriteRouteInfos.clear();
        
        view.bindRouteInfo();
    }
    
    public Card getSelectedCard()
    {
        return this.selectedCard;
    }
    
    /**
     * Removing a place that is not cached leaves the map unchanged, but the view is still rebound.
     */
    public void removeSuperFavoriteRouteInfo(final Place place)
    {
        superFavoriteRouteInfos.remove(place);
        
        view.bindRouteInfo();        
    }

    /**
     * The steps are to clear the view, cancel any pending reverse geocode, show the placeholder,
     * and then geocode the location's latitude and longitude.
     */
    public void requestLocationDetail(final Location location,
            final SearchListener l)
    {
        clear();

        if (reverseGeocodeRequest != null)
        {
            reverseGeocodeRequest.cancelRequest();
            reverseGeocodeRequest = null;
        }

        //show an unmappable placeholder card while the detail is loading
        view.showCards(new Card[] { new UnmappableCard(this) }, 0 );
        
        // Only the two callbacks overridden here do anything; errors and cancellations reach the
        // adapter's empty bodies, so the placeholder stays in view.
        ReverseGeocodeListener reverseGeocodeAdapter = new ReverseGeocodeAdapter(this)
        {
            public void onReverseGeocode(
                    ReverseGeocodeInformation reverseGeocodeInformation,
                    ReverseGeocodeRequest request)
            {
                MapLocation mapLocation = reverseGeocodeInformation
                        .getMapLocation();

                // The new card has only a place with the geocoded map location; no name or other
                // fields are set.
                Card card = new Card();

                Place place = new Place();
                
                place.setLocation( mapLocation.copy() );
                
                card.setPlace( place );
                
                view.showCards(new Card[] { card }, 0);

                if (l != null)
                {
                    Card[] cards = new Card[] { card };
                    
                    // The listener gets a null request and null search information, with just the
                    // one card.
                    l.onSearchResult(null, null, cards);
                }
            }

            public void onRequestTimeOut(LTKRequest request)
            {
                if (l != null)
                {
                    // A timeout is reported as a SearchException; the placeholder card stays in
                    // view.
                    l.onSearchError(new SearchException("time out!"));
                }
            }
        };

        // The request is stored in the field before it starts, so the next call can cancel it.
        reverseGeocodeRequest = new ReverseGeocodeRequest(context, location.getLatitude(), location.getLongitude(),
                false, reverseGeocodeAdapter);
        reverseGeocodeRequest.startRequest();
    }

    /**
     * Clears the view, then hands off to searchPlaceDetail, which shows the placeholder and
     * cancels any earlier place search.
     */
    public void requestPlaceDetail(final Card card, final SearchListener l)
    {
        clear();
        
        searchPlaceDetail(card, l);
    }

    /**
     * No earlier static-POI search is cancelled here, so overlapping calls each replace the view
     * when their results arrive.
     */
    public void requestStaticPOIDetail(final StaticPOI staticPOI,
            final SearchListener l)
    {
        clear();

        //show an unmappable placeholder card while the detail is loading
        view.showCards(new Card[] { new UnmappableCard(this) }, 0 );
        
        StaticPOISearchParams staticPOISearchParams = new StaticPOISearchParams(new SearchCallback(l)
        {
            public void onSearchResult(SearchResult result)
            {
                // Unlike the place-detail callback, this override does not call
                // super.onSearchResult and reports to the listener itself.
                Card[] cards = result.getCards();

                if (cards != null && cards.length > 0)
                {
                    Card card = cards[0];
                    // The first result's coordinates are overwritten in place with those of
                    // staticPOI, so the card sits exactly on the POI; this needs a non-null place
                    // and location.
                    MapLocation location = card.getPlace().getLocation();
                    
                    location
                            .setLatitude(staticPOI.getLatitude());
                    
                    location
                            .setLongitude(staticPOI.getLongitude());
                    
                    card.setInputSource("server-static-poi");
                    card.setScreenID("map-bubble");
                    
                    view.showCards(new Card[] { card }, 0);
                    
                    if (l != null)
                    {
                        l.onSearchResult(result.getLtkRequest(), result
                                .getSingleSearchInformation(), cards);
                    }
                }
                else
                {
                    // With no results, only the listener learns of it; the placeholder card
                    // remains shown.
                    if (l != null)
                    {
                        l.onSearchError(new SearchException("No results found!"));
                    }
                }
            }
        }, staticPOI);

        SearchHelper.searchByStaticPOI(context, locationProvider,
                staticPOISearchParams);
    }

    /**
     * Shows the given cards with the one at index selected.
     */
    public void setData(Card[] cards, int index)
    {
        clear();
        
        view.showCards(cards, index);
    }

    
    public void setMovie(EventContent movie, Card[] cards, Date startDate)
    {
        clear();
        
        view.showEventContent(movie, cards, startDate, false);
    }

    public void setMovie(ProxMatchContent movie, Card[] cards, Date startDate)
    {
        clear();
        
        view.showProxMatchContent(movie, cards, startDate, false);
    }

    
    /**
     * Same as the three-argument form with isMovieTab set to false.
     */
    public void setMovie(ProxMatchContent[] movies, int selectIndex)
    {
        setMovie(movies, selectIndex, false);
    }

    
    public void setMovie(ProxMatchContent[] movies, int selectIndex, boolean isMovieTab)
    {
        clear();
        
        view.showMovies(movies, selectIndex, isMovieTab);
    }
    
    /**
     * Same as the four-argument form with isMovieTab set to false.
     */
    public void setMovie(ProxMatchContent[] movies, int selectIndex, Date[] releaseDates)
    {
        setMovie(movies, selectIndex, releaseDates, false);
    }

    public void setMovie(ProxMatchContent[] movies, int selectIndex, Date[] releaseDates, boolean isMovieTab)
    {
        clear();
        
        view.showMoviesWithDates(movies, selectIndex, releaseDates, isMovieTab);
    }
    
    public void setTheater(Card theater, EventContent[] movies, Date startDate)
    {
        clear();
        
        view.showTheaterEvents(theater, movies, startDate);
    }
    
    
    public void setTrafficIncidentData(TrafficIncident trafficIncident)
    {
        clear();
        
        view.showTrafficIncident(trafficIncident);
    }
    
    /**
     * Returns the live map rather than a copy, so callers in the package see later puts and
     * removals.
     */
    Map getSuperFavoriteRouteInfos()
    {
        return superFavoriteRouteInfos;
    }
}
