/*
 * Map bubble that shows a place card: construction inflates the layout, hides the content areas
 * and shows a loading animation. initialize() creates the BubbleController, and each controller
 * setter calls refresh(), which rebinds the card to the address, distance, bookmark,
 * super-favorite route, TripAdvisor rating, fuel and ad areas. A favorite-list observer and a
 * distance-unit listener keep the bookmark, address and distance parts current between refreshes.
 * Because refresh, setDistanceVisible and the click handlers read the controller directly,
 * initialize() must run before any of them. Clicks on the bubble and the Go button are forwarded
 * to an optional BubbleViewListener.
 */
package com.evridor.search.ui.widget.bubble;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.VendorTripAdvisor;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.RouteInfo;

/**
 * The Bubble view.
 */
public class BubbleView extends FrameLayout implements BubbleWidget {
    
    // Instances stored once during initialization.
    private Context context;
    /**
     * Set in initialize(); updateDistance passes it to the card and uses it for the measurement
     * fallback.
     */
    private LTKContext ltkContext;
    /**
     * Set in initialize() and passed to the card when formatting its distance.
     */
    private LocationProvider locationProvider;
    /**
     * Fetched in initFavoriteObserver during construction, so it exists before initialize() is
     * called.
     */
    private FavoriteList favoriteList;
    
    // Listeners doing something when child view responds.
    private LTKContext.OnDistanceUnitChangeListener distanceUnitListener;
    /**
     * Registered on the favorite list in init, so list changes reach this bubble without a full
     * refresh.
     */
    private DataSetObserver favoriteObserver;
    
    // Inner storage of some instances.
    BubbleController controller;
    // The listener for this BubbleView, for click event etc.
    private BubbleViewListener bubbleViewListener;
    /**
     * When false, the distance text is made INVISIBLE, and a nameless card's second address line
     * is made GONE instead of INVISIBLE.
     */
    private boolean distanceVisible = true;
    
    // A onClickListener for updating favorite places information. 
    private OnClickListener bookmarkClickListener = new BookmarkClickListener(this);

    /**
     * Both banners are loaded once in init and shared with BookmarkClickListener, which swaps
     * between them.
     */
    Drawable favoriteBannerOn;
    Drawable favoriteBannerOff;
    
    
    /**
     * Constructor.
     */
    public BubbleView(Context context) {
        super(context);
        // The layout must be inflated before any findViewById call elsewhere in this class.
        init(context);
    }
    
    /**
     * Constructor used when inflating from XML.
     * 
     * @param context
     * @param attrs
     */
    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**A function help to notify the bubble click event has happened.
     * 
     * @param bubble the instance which happened the bubble click event
     * @param card the Card info on the bubble
     */
    final void notifyBubbleClicked(BubbleView bubble, Card card) {
        // The listener is optional; with none set the click is dropped.
        if (bubbleViewListener != null) {
            bubbleViewListener.onBubbleViewClicked(bubble, card);
        }
    }
    
    /**Initiate a favouriteObserver for observe the FavouriteList change and update the related button's Bookmark state.
     * 
     */
    private void initFavoriteObserver() {
        // The list comes from the LTKContext field, which initialize() sets; at construction time
        // that field is still unset.
        this.favoriteList = PlaceUtil.getFavoriteList(ltkContext);
        favoriteObserver = new DataSetObserver() {
            
            public void onFavoritePlaceChanged(FavoritePlace favoritePlace, State state) {
                Card card = controller.getCard();
                // Only changes to the place this bubble is showing are handled; any other favorite
                // is ignored.
                if (card != null && favoritePlace != null && PlaceUtil.equals(card.getPlace(), favoritePlace)) {
                    switch (state) {
                        case UPDATED:
                            // The updated favorite replaces the card's place so the address lines
                            // show its new data.
                            card.setPlace(favoritePlace);
                            updateAddress(card);
                            invalidate();
                            break;
                        // REMOVED and every other state fall through with no place change; the
                        // super-favorite and bookmark steps below still run for them.
                        case REMOVED:
                        default:
                            break;
                    }
                    
                    updateSuperFavorite();
                    updateBookmark(card);
                    // Bookmark and route visibility may change size, so a new layout pass is
                    // requested.
                    requestLayout();
                }
            }
            
            @Override
            public void onNotify(Object object, State state) {
                onFavoritePlaceChanged((FavoritePlace) object, state);
            }
        };
        
        favoriteList.setDataSetObserver(favoriteObserver);
    }

    /** Update the Trip Advisor showing area if the Trip Advisor info is available.
     * 
     * If there isn't Trip Advisor info, this part will be hidden.
     */
    private void updateTripAdvisorRating() {
        // Assumes a bound card; bindCard reaches this call only after its null check.
        POI poi = controller.getCard().getPoi();
        RelativeLayout reviewGoContainer = (RelativeLayout) findViewById(R.id.ltk_suk_review_go_container);

        // Review rating
        if (poi != null && poi.getVendorTripAdvisor() != null) {
            reviewGoContainer.setVisibility(View.VISIBLE);
            VendorTripAdvisor vendorTripAdvisor = poi.getVendorTripAdvisor();
            
            RatingBar rating = (RatingBar) findViewById(R.id.ltk_suk_ta_rating);
            rating.setRating(vendorTripAdvisor.getAverageRating());
            // The review count is shown wrapped in parentheses, so 42 reviews appear as "(42)".
            ViewUtils.setText(R.id.ltk_suk_ta_review_count, this, "(" + vendorTripAdvisor.getReviewCounts() + ")", View.INVISIBLE);
        }
        else {
            reviewGoContainer.setVisibility(View.GONE);
        }
    }
    
    /**Set up the Go button function.
     * 
     */
    private void setupGoButton() {
        // Do not display drop pin go button in bubble view
        ImageView btnDroppedPinGo = (ImageView) findViewById(R.id.ltk_suk_dropped_go_btn);
        // The dropped-pin Go button shares the layout but is never shown in this bubble.
        btnDroppedPinGo.setVisibility(View.GONE);
        
        ImageView btnGo = (ImageView) findViewById(R.id.ltk_suk_go_btn);
        btnGo.setVisibility(View.VISIBLE);
        btnGo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is read from the controller at click time, so a later setCard changes
                // what Go reports.
                notifyGoButtonClicked(controller.getCard());
            }
        });
    }
    
    /**Update the Super Favorite area.
     * 
     */
    final void updateSuperFavorite() {
        final RouteInfo superFavRouteInfo = controller.getSuperFavoriteRouteInfo();
        
        // Distance is recomputed on every super-favorite update, including those from the favorite
        // observer.
        updateDistance(controller.getCard());
        
        // The route area appears only when route info exists, has no error, and the card's place
        // is a favorite.
        if (superFavRouteInfo != null && !superFavRouteInfo.hasError()
                && PlaceUtil.isFavoritePlace(controller.getCard().getPlace())) {
            findViewById(R.id.ltk_suk_super_fav_container).setVisibility(View.VISIBLE);
            
            // A Spinner traffic color shows only the spinner and hides the indicator and
            // description, keeping their space.
            if (superFavRouteInfo.getTrafficColor() == RouteInfo.TrafficColor.Spinner) {
                findViewById(R.id.ltk_suk_super_fav_indicator).setVisibility(View.INVISIBLE);
                findViewById(R.id.ltk_suk_super_fav_info).setVisibility(View.INVISIBLE);
                findViewById(R.id.ltk_suk_super_fav_spinner).setVisibility(View.VISIBLE);
            }
            else {
                findViewById(R.id.ltk_suk_super_fav_indicator).setVisibility(View.VISIBLE);
                findViewById(R.id.ltk_suk_super_fav_info).setVisibility(View.VISIBLE);
                findViewById(R.id.ltk_suk_super_fav_spinner).setVisibility(View.GONE);
                
                ViewUtils.setImage(R.id.ltk_suk_super_fav_indicator, this, superFavRouteInfo.getTrafficColorRes(), View.GONE);
                final TextView routeTxt = (TextView) findViewById(R.id.ltk_suk_super_fav_info);
                ViewUtils.setText(routeTxt , superFavRouteInfo.getRouteDesc(), View.GONE);
                
                // Append a line break once the description wraps to two or more lines.
                routeTxt.post(new Runnable() {         
                    @Override
                    public void run() { 
                        // For example, a description that wraps onto two lines is set again with a
                        // trailing newline, which adds an extra line below it.
                        if (routeTxt.getLineCount() >= 2) {
                            ViewUtils.setText(routeTxt , superFavRouteInfo.getRouteDesc() + "\n", View.GONE);
                        }
                        
                    } 
                });
            }
        }
        else {
            findViewById(R.id.ltk_suk_super_fav_container).setVisibility(View.GONE);
        }
    }
    
    /**
     * Inflate from the XML layout file and init data structures.
     * 
     * @param _context
     */
    private void init(Context _context) {
        this.context = _context;
        
        // Inflating with this view as root attaches the layout's children directly to the bubble.
        LayoutInflater.from(_context).inflate(R.layout.ltk_suk_bubble, this);
        favoriteBannerOn = getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on);
        favoriteBannerOff = getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off);
        // Content areas start hidden so only the loading area is visible until a card is bound.
        findViewById(R.id.ltk_suk_main_area_container).setVisibility(View.GONE);
        findViewById(R.id.ltk_suk_review_go_container).setVisibility(View.GONE);
        findViewById(R.id.ltk_suk_bubble_gas_container).setVisibility(View.GONE);
        
        // Start the progress bar animation
        AnimationDrawable animation = (AnimationDrawable) _context.getResources()
                .getDrawable(R.anim.ltk_suk_progress_wheel);
        // The animation is sized to its own minimum width and height before it is attached and
        // started.
        animation.setBounds(0, 0, animation.getMinimumWidth(), animation.getMinimumHeight());
        ((ImageView) findViewById(R.id.ltk_suk_bubble_progress)).setImageDrawable(animation);
        (findViewById(R.id.ltk_suk_progress_container)).setVisibility(View.VISIBLE);
        animation.start();
        
        TextView text = (TextView) findViewById(R.id.ltk_suk_bubble_progress_txt);
        text.setText( _context.getResources().getString(R.string.ltk_suk_loading));
        
        // Runs last, after the layout exists, because the observer's callbacks update views.
        initFavoriteObserver();
    }
    
    /**
     * Bind Card to current card view.
     * 
     * @param card
     *            null will hide a lot of view elements.
     */
    private void bindCard(Card card) {
        // A null card puts the bubble back into its loading state; errors while hiding views are
        // printed and ignored.
        if (card == null) {
            try {
                findViewById(R.id.ltk_suk_main_area_container).setVisibility(View.GONE);
                findViewById(R.id.ltk_suk_bubble_gas_container).setVisibility(View.GONE);
                findViewById(R.id.ltk_suk_bubble_ad_container).setVisibility(View.GONE);
                findViewById(R.id.ltk_suk_super_fav_container).setVisibility(View.GONE);
                findViewById(R.id.ltk_suk_progress_container).setVisibility(View.VISIBLE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        
        findViewById(R.id.ltk_suk_main_area_container).setVisibility(View.VISIBLE);
        findViewById(R.id.ltk_suk_progress_container).setVisibility(View.GONE);
        // The ad area shows only for premium POIs, which requires a non-null POI on any bound
        // card.
        findViewById(R.id.ltk_suk_bubble_ad_container).setVisibility(
                card.getPoi().isPremiumPOI() ? View.VISIBLE : View.GONE);
        
        // updateSuperFavorite also recomputes the distance, so the distance is set twice per bind.
        updateAddress(card);
        updateSuperFavorite();
        updateDistance(card);
        updateBookmark(card);
        
        setupGoButton();
        // The click handler captures this card, so bubble clicks report the card from the last
        // bind.
        setupBubbleClick(card);
        updateTripAdvisorRating();
        updateFuel(card);
    }

    /**
     * Each bind replaces the bubble's click listener with one holding the new card.
     */
    private void setupBubbleClick(Card card) {
        View bubbleView = findViewById(R.id.ltk_suk_bubble_view);
        
        final Card tmpCard = card;
        bubbleView.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View view) {
                SUKDebugUtils.logP("[BubbleView]", "BubbleClicked ");
                notifyBubbleClicked(BubbleView.this, tmpCard);
            }
        });
    }

    private void updateFuel(Card card) {
        View fuelContainer = findViewById(R.id.ltk_suk_bubble_gas_container);
        
        // Fuel is hidden when the card, its fuel, or the formatted regular price is missing or
        // empty.
        if (card == null 
            || card.getFuel() == null
            || StringUtils.isEmpty(card.getFuel().getFormattedRegularPrice())) {
            fuelContainer.setVisibility(View.GONE);
        }
        else {
            // Set fuel price
            fuelContainer.setVisibility(View.VISIBLE);
            Fuel fuel = card.getFuel();
            // Only the regular price is shown, with the cheapest marker toggled by the fuel's own
            // flag.
            ViewUtils.setText(R.id.ltk_suk_bubble_gas_price_type, fuelContainer, fuel.getFormattedRegularPrice());
            
            // Show cheapest icon if the fuel is the cheapest
            fuelContainer.findViewById(R.id.ltk_suk_bubble_gas_cheapest)
                .setVisibility(fuel.isCheapest() ? View.VISIBLE : View.GONE);
        }
    }

    /**Update the Bookmark state and it's click listener.
     * 
     * @param card the current information card
     */
    final void updateBookmark(Card card) {
        // The icon follows the card's bookmarked flag, and the shared click listener is set again
        // on every update.
        ImageView bookmark = (ImageView) findViewById(R.id.ltk_suk_header_bookmark);
        bookmark.setVisibility(View.VISIBLE);
        
        // Set icon
        if (card.isBookmarked()) {
            bookmark.setImageDrawable(favoriteBannerOn);
        } else {
            bookmark.setImageDrawable(favoriteBannerOff);
        }

        // Update listener
        bookmark.setOnClickListener(bookmarkClickListener);
    }
    
    /**update the distance info for current card.
     * 
     * @param card the current information card
     */
    final void updateDistance(Card card) {
        TextView textView = (TextView) findViewById(R.id.ltk_suk_header_text3);
        
        // A hidden distance or a missing card uses INVISIBLE to keep the header's space; a card
        // with no usable distance uses GONE.
        if (this.distanceVisible && (card != null)) {
            textView.setVisibility(View.VISIBLE);
            // The card's own formatted distance comes first; when it is empty, the POI's raw
            // distance is formatted as a fallback.
            String distance = card.getFormattedDistance(ltkContext, locationProvider, context);
            if (!StringUtils.isEmpty(distance)) {
                textView.setText(distance);
            } else if ( (card.getPlace() != null) 
                    && (card.getPlace().getLocation() != null) 
                    && (card.getPoi().getDistance() > 0.0d) ) {
                // The distance is read from the controller's card rather than the card parameter,
                // and formatted in the context's current measurement unit.
                distance = DistanceUtils.getFormatDistance(context, 
                        controller.getCard().getPoi().getDistance(),
                        ltkContext.getMeasurement());
                if (!StringUtils.isEmpty(distance)) {
                    textView.setText(distance);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        else {
            textView.setVisibility(View.INVISIBLE);
        }        
    }
    
    /**Update the address area, which includes the place name and the address lines.
     * 
     * @param card the current information card
     */
    final void updateAddress(Card card) {
        setAddressTextView((TextView) findViewById(R.id.ltk_suk_header_title),
                (TextView) findViewById(R.id.ltk_suk_header_text1),
                (TextView) findViewById(R.id.ltk_suk_header_text2),
                card, this.distanceVisible);
    }
    
   /**A function help to notify the widget listener, this function will be invoked by
    * an onClickListener when a Go button is clicked.
    * 
    * @param card the card shown in this BubbleView
    */
    final void notifyGoButtonClicked(Card card) {
        if (bubbleViewListener != null) {
            bubbleViewListener.onGoButtonClicked(card);
        }
    }
    
   private void setAddressTextView(TextView title, TextView txt1, TextView txt2, Card card, boolean distanceVisible) {
        // Both slots start as null, so an address without a newline leaves the second line null.
        String[] address = new String[2];
        
        // Parse address if available.
        if (card != null && card.getAddress() != null) {
            String fullAddress = card.getAddress();
            // If there exists a "\n", then there are more than 1 lines.
            // Suppose there's only 2 lines at maximum. Thus no loop is needed for concatenation.
            if (fullAddress.contains("\n")) {
                // Splitting "12 Main St\nSpringfield" gives two lines; any lines after the second
                // are not shown.
                address = fullAddress.split("\n");
            }
            else {
                address[0] = fullAddress;
            }
        }
        
        String name = card.getName();
        
        // With no name, the first address line becomes the title and the second moves into txt1.
        if (StringUtils.isEmpty(name)) {
            // Use first line of address as bubble title
            ViewUtils.setText(title, address[0], View.INVISIBLE);
            
            ViewUtils.setText(txt1, address[1], View.GONE);
            
            // txt2 has no text here; it keeps its space only when the distance is shown.
            if (distanceVisible) {
                txt2.setVisibility(View.INVISIBLE);
            } else {
                txt2.setVisibility(View.GONE);
            }
        } else {
            // With a name, the title shows the name and the two address lines fill txt1 and txt2.
            ViewUtils.setText(title, name, View.INVISIBLE);
            ViewUtils.setText(txt1, address[0], View.INVISIBLE);
            ViewUtils.setText(txt2, address[1], View.INVISIBLE);
        }
    }
    
    /**
     * Places are matched by row id, and only the bookmark icon is refreshed.
     */
    void onPlaceChanged(Place place) {
        if (place == null) {
            return;
        }
        
        if (controller.getCard() != null 
            && controller.getCard().getPlace().getRowId() == place.getRowId()) {
            updateBookmark(controller.getCard());
        }
    }

    /**
     * Clear error.
     * 
     */
    public void clearErrorMsg(){     
        // A new animation is built as in init and the loading text restored; the main area stays
        // hidden until the next bind.
        AnimationDrawable animation = (AnimationDrawable) context.getResources().getDrawable(R.anim.ltk_suk_progress_wheel);
        animation.setBounds(0, 0, animation.getMinimumWidth(), animation.getMinimumHeight());
        ((ImageView) findViewById(R.id.ltk_suk_bubble_progress)).setImageDrawable(animation);
        (findViewById(R.id.ltk_suk_progress_container)).setVisibility(View.VISIBLE);
        animation.start();
        
        TextView text = (TextView) findViewById(R.id.ltk_suk_bubble_progress_txt);
        text.setText( context.getResources().getString(R.string.ltk_suk_loading));
    }  
    
    @Override
    public BubbleController getControl() {
        // Callers must use initialize() first, because the controller is created only there.
        if (controller == null) {
            throw new IllegalStateException("You must call initialize() before making this call");
        }
        return controller;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // The controller keeps a reference to this view and calls refresh() whenever its card or
        // route info changes.
        this.controller = new BubbleController(ltkContext, this);
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        // When the distance unit changes, the distance text is redrawn in the new unit, but only
        // if a card is bound.
        this.distanceUnitListener = new LTKContext.OnDistanceUnitChangeListener() {    
            @Override
            public void onDistanceUnitChanged() {
                if (BubbleView.this.controller.getCard() != null) {
                    updateDistance(BubbleView.this.controller.getCard());
                }
            }
        };

        ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);    
    }

    @Override
    public void refresh() {
        // A null card from the controller shows the loading state again.
        bindCard(controller.getCard());
    }
    
    @Override
    public void setBubbleViewListener(BubbleViewListener listener) {
        this.bubbleViewListener = listener;     
    }

    @Override
    public void setDistanceVisible(boolean visible) {
        this.distanceVisible = visible;
        // The header is updated at once rather than waiting for the next refresh.
        updateDistance(controller.getCard());
    }
    
    /**
     * Set error message. 
     * 
     * @param msg
     */
    public void setErrorMsg(String msg){
        // The progress area is reused for the error: the platform info icon replaces the animation
        // and the message replaces the loading text.
        findViewById(R.id.ltk_suk_main_area_container).setVisibility(View.GONE);
        (findViewById(R.id.ltk_suk_progress_container)).setVisibility(View.VISIBLE);                 
        ((ImageView) findViewById(R.id.ltk_suk_bubble_progress)).setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_info_details));            
        TextView text = (TextView) findViewById(R.id.ltk_suk_bubble_progress_txt); 
        text.setText(msg);
    }
}
