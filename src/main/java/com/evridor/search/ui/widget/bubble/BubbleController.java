package com.evridor.search.ui.widget.bubble;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

/**
 * Controller class for {@link BubbleWidget}, handle all the business logic
 * for bubble. a {@link BubbleWidget} should always communicate with the associate
 * BubbleController.
 */
public class BubbleController {
    private BubbleWidget bubbleWidget;
    private FavoriteList favoriteList;
    private RouteInfo superFavoriteRouteInfo;
    /**
     * Null until setCard is called, so getCard returns null and the widget shows its loading state
     * until then.
     */
    private Card card;
    
    /**
     * Initialize BubbleController.
     * 
     * @param context LTKContext
     * @param view the {@link BubbleWidget} associate with this controller
     */
    BubbleController(LTKContext context, BubbleWidget view) {
        this.bubbleWidget = view;
        this.favoriteList = PlaceUtil.getFavoriteList(context);
    }
    
    /**
     * The card must be non-null. The screen, module and method tags are fixed, so every
     * add-favorite event from a bubble carries the same context.
     */
    private void logAddFavoriteEvent(Card card) {
        InvocationContext iContext = new InvocationContext();
        iContext.setScreenId("map-bubble");
        iContext.setSourceModule("search");
        iContext.setInvocationMethod("button-toggle");
        iContext.setInputSource(card.getInputSource());
        
        Analytics.log(Analytics.EventType.ADD_FAVORITES,
                card.getPoi(), true,
                iContext );
    }
    
    /**
     * Toggle the favorite status of the card's place.
     * <p>
     * This method should be invoked by {@link BubbleWidget}
     * when user's favorite status changed in the widget.
     * </p>
     */
    void toggleFavorite(Card card) {
        FavoritePlace favPlace = PlaceUtil.getFavoritePlace(card.getPlace());
        // The direction comes from the card's state before the toggle. Only adding logs an
        // analytics event; removing logs nothing.
        if (card.isBookmarked()) {
            favoriteList.remove(favPlace);
        }
        else {
            favoriteList.add(favPlace);
            logAddFavoriteEvent(card);
        }
    }
    
    /**
     * Get current card for this controller.
     * 
     * @return null if BubbleWidget not initialize 
     * with card
     */
    public Card getCard() {
        return card;
    }
    
    /**
     * Get current {@link RouteInfo} for super favorite of this card
     * 
     * @return can be null.
     */
    public RouteInfo getSuperFavoriteRouteInfo() {
        return superFavoriteRouteInfo;
    }
    
    /**
     * Every set triggers a full rebind of the widget. Passing null puts the bubble back into its
     * loading state.
     */
    public void setCard(Card card) {
        this.card = card;
        bubbleWidget.refresh();
    }
    
    /**
     * A route update rebinds the whole bubble, not only the super favorite area.
     */
    public void setSuperFavoriteRouteInfo(RouteInfo superFavRoute) {
        this.superFavoriteRouteInfo = superFavRoute;
        bubbleWidget.refresh();
    }

}
