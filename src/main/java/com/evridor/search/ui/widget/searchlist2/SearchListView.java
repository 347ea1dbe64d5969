/*
 * A draggable Android list of search-result cards. initialize stores the context and location
 * source, registers a favorites observer and builds a SearchListControl whose updater feeds
 * updateResults; only then does it call init, which sets up the adapter and a distance-unit
 * listener. The base class asks onGetItemView for each row, which binds premium or unmappable
 * cards with bindCard and all others with bindImageCard; both share the review, fuel,
 * entertainment and distance helpers. Over-scrolling at the end asks the control for more results,
 * and taps and swipe-to-go are handed to the control. Favorite, distance-unit and window-focus
 * events redraw the rows through adapter3.
 */
package com.evridor.search.ui.widget.searchlist2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.view.SoundEffectConstants;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.analytics.Analytics.EventType;
import com.evridor.common.data.CouponOffer;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.POI;
import com.evridor.common.data.VendorTripAdvisor;
import com.evridor.common.util.StringUtil;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.widget.categorylist.CategoryListWidget.CategoryItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchListView extends DragableListView {
    /**
     * Row limit for onOverScrollDown: once the adapter holds 100 cards, no further loadMore is
     * requested.
     */
    private final static int MAX_LOADED_ITEMS = 100;
    static final String TAG = SearchListView.class.getSimpleName();
    /**
     * The adapter from getListAdapter, cached by init; the listeners refresh rows through it, so
     * it is null until init has run.
     */
    ArrayAdapter adapter3;
    /**
     * Set by initialize before init runs, because init registers a listener on it.
     */
    LTKContext ltkContext;
    /**
     * Rows show category icons only while this is All.
     */
    CategoryItem currentCategory = CategoryItem.All;
    Context mContext;
    /**
     * Created in initialize; getControl throws while this is still null.
     */
    SearchListControl control;
    private FavoriteList favoriteList;
    private boolean showAddressInOneLine;
    private LTKContext.OnDistanceUnitChangeListener distanceUnitListener;
    private DataSetObserver favoriteObserver;

    private LocationProvider locationProvider;

    public SearchListView(Context context) {
        super(context);
    }

    public SearchListView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SearchListView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    private void setFavoriteBanner(ImageView imageView, boolean isFavorite) {
        // Nothing is changed when imageView is null.
        if (imageView != null) {
            if (!isFavorite) {
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off));
            }
        }
    }

    /**
     * A premium POI with a non-empty tagline shows the tagline in the distance field and returns
     * early. Otherwise an unmappable card hides the field with INVISIBLE, which keeps its space in
     * the layout, and any other card shows its distance formatted with ltkContext and
     * locationProvider.
     */
    private void setTaglineOrDistance(Card card, TextView distanceText) {
        POI poi = card.getPoi();
        if (poi != null && poi.isPremiumPOI()) {
            // Assumes every premium POI carries extended place data.
            String tagline = poi.getExtendedPlaceData().getTagline();
            if (!StringUtils.isEmpty(tagline)) {
                distanceText.setText(tagline);
                return;
            }
        }
        if (card.isUnMappable()) {
            distanceText.setVisibility(View.INVISIBLE);
        } else {
            ViewUtils.setText(distanceText, card.getFormattedDistance(ltkContext, locationProvider, mContext), View.INVISIBLE);
        }
    }

    /**
     * Caches the child views of one row. createHolder builds it once and stores it as the row's
     * tag, so a recycled row is rebound without repeating findViewById.
     */
    class ItemViewHolder {
        TextView distanceText, nameText, addressLine1, addressLine2, reviewsCountText;
        ImageView picView, bookmarkButton, categoryIcon;
        View reviewsContainer, xadContainer, entContainer;
        RatingBar ratingBar;
        View priceContainer;
        TextView priceText, cheapestLabel;
        TextView entText, availableOfferText;
        ImageView entIcon;
    }

    /**
     * The entertainment container is shown only when the card has vendor entertainment; otherwise
     * it is set to GONE so that a recycled row loses the previous card's offers.
     */
    private void setEntertainment(Card card, ItemViewHolder vh) {
        if (card.hasVendorEntertainment(ltkContext)) {
            List<CouponOffer> couponOffers = card.getPoi().getVendorEntertainment().getCouponOffers();
            // The first coupon is the default, so some text is shown even when none is redeemable.
            // For redeemable flags [0, 1, 1] the loop picks the second coupon. get(0) requires
            // that the list is non-empty whenever hasVendorEntertainment is true.
            final int redeemable = 1;
            CouponOffer coupon = couponOffers.get(0);
            for (CouponOffer c : couponOffers) {
                if (c.getRedeemable() == redeemable) {
                    coupon = c;
                    break;
                }
            }
            vh.entText.setText(coupon.getLongText());

            // A redeemable offer gets the red icon and black text; otherwise the icon is light
            // gray and the text uses the unredeemable colour.
            if (card.hasRedeembleEntertainment(ltkContext)) {
                vh.entIcon.setImageResource(R.drawable.ltk_suk_icon_deals_red);
                vh.entText.setTextColor(getResources().getColor(R.color.ltk_suk_solid_black));
            } else {
                vh.entIcon.setImageResource(R.drawable.ltk_suk_icon_deals_lightgray);
                vh.entText.setTextColor(getResources().getColor(R.color.ltk_suk_unredeemable_coupon_text));
            }

            // Redeemable count over the total number of coupons, for example "2/3".
            vh.availableOfferText.setText(card.getRedeembleCouponCount(ltkContext) + "/" + couponOffers.size());
            vh.entContainer.setVisibility(View.VISIBLE);
        } else {
            vh.entContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds premium and unmappable cards. These rows have no bookmark button and no first address
     * line.
     */
    private void bindCard(ItemViewHolder vh, Card card) {
        ImageView categoryImage = vh.categoryIcon;
        // The category icon is hidden when a specific category is selected or when the card has
        // entertainment offers, because the offer row takes that place.
        if (currentCategory != CategoryItem.All || card.hasVendorEntertainment(ltkContext)) {
            categoryImage.setVisibility(View.GONE);
        } else {
            ViewUtils.setCategoryIcon(mContext, categoryImage, false, card, ltkContext, false);
        }
        // When there is no premium icon, the picture view is hidden.
        if (card.getPoi().getPremiumIcon() != null) {
            vh.picView.setImageBitmap(BitmapFactory.decodeByteArray(card.getPoi().getPremiumIcon(), 0, 0));
        } else {
            vh.picView.setVisibility(View.GONE);
        }
        ViewUtils.setText(vh.nameText, card.getName(), View.GONE);
        ViewUtils.setAddressTextView(vh.nameText, vh.addressLine1, vh.addressLine2, card, showAddressInOneLine);

        vh.bookmarkButton.setVisibility(View.GONE);
        setTaglineOrDistance(card, vh.distanceText);
        // This runs after setAddressTextView has filled the address lines, so the first address
        // line stays hidden whatever that call put in it.
        vh.addressLine1.setVisibility(View.GONE);
        setReviews(card, vh);
        setFuel(card, vh);
        setEntertainment(card, vh);
    }

    /**
     * The price container is hidden when the card has no fuel data or both prices are empty. When
     * both prices exist they are joined with " / ", for example "3.19 / 3.89". When only one
     * exists it is shown alone, because the separator stays empty.
     */
    private void setFuel(Card card, ItemViewHolder vh) {
        Fuel fuel = card.getFuel();
        if (fuel != null) {
            vh.priceContainer.setVisibility(View.VISIBLE);
            String gasPrice = fuel.getFormattedRegularPrice();
            String dieselPrice = fuel.getFormattedDieselPrice();
            if (StringUtils.isEmpty(gasPrice) && StringUtils.isEmpty(dieselPrice)) {
                vh.priceContainer.setVisibility(View.GONE);
            } else {
                vh.priceText.setVisibility(View.VISIBLE);
                String space = "";
                if (!StringUtils.isEmpty(gasPrice) && !StringUtils.isEmpty(dieselPrice)) {
                    space = " / ";
                }
                vh.priceText.setText(gasPrice + space + dieselPrice);
                // The cheapest label is set in both directions because row views are recycled.
                if (fuel.isCheapest()) {
                    vh.cheapestLabel.setVisibility(View.VISIBLE);
                } else {
                    vh.cheapestLabel.setVisibility(View.GONE);
                }
            }
        } else {
            vh.priceContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Binds ordinary mappable cards with a loaded picture and a working bookmark toggle. The full
     * image URL is preferred, and the thumbnail URL is used when the full URL is empty.
     */
    private void bindImageCard(final ItemViewHolder vh, final Card card) {
        final String imageUrl;
        if (StringUtils.isEmpty(card.getImageUrl())) {
            imageUrl = card.getThumbImageUrl();
        } else {
            imageUrl = card.getImageUrl();
        }
        final ImageView categoryIcon = vh.categoryIcon;
        if (currentCategory != CategoryItem.All || card.hasVendorEntertainment(ltkContext)) {
            categoryIcon.setVisibility(View.GONE);
        } else {
            ViewUtils.setCategoryIcon(mContext, categoryIcon, false, card, ltkContext, false);
        }
        // The image loads asynchronously. Without a URL the picture view is hidden at once.
        if (!StringUtil.stringEmpty(imageUrl)) {
            ImageLoader.instance(getContext()).loadImage(new ImageLoader.Config(imageUrl, vh.picView), new ImageLoader.OnImageDownloadedListener() {

                @Override
                public void onImageDownloaded(final ImageView imageView, final Bitmap image) {
                    // When the bitmap arrives the view is made visible and the category-icon rule
                    // is applied again, now telling setCategoryIcon whether a bitmap actually
                    // arrived (image != null).
                    imageView.setImageBitmap(image);
                    imageView.setVisibility(View.VISIBLE);
                    if (currentCategory != CategoryItem.All || card.hasVendorEntertainment(ltkContext)) {
                        categoryIcon.setVisibility(View.GONE);
                    } else {
                        ViewUtils.setCategoryIcon(mContext, categoryIcon, (image != null), card, ltkContext, false);
                    }
                }
            });
        } else {
            vh.picView.setVisibility(View.GONE);
        }
        ViewUtils.setText(vh.nameText, card.getName(), View.GONE);
        ViewUtils.setAddressTextView(vh.nameText, vh.addressLine1, vh.addressLine2, card, showAddressInOneLine);
        setTaglineOrDistance(card, vh.distanceText);
        vh.bookmarkButton.setVisibility(View.VISIBLE);
        vh.bookmarkButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Finds out which banner is on screen by comparing the drawable's constant state
                // with banner_off's. If off is showing, the view switches to on and an
                // add-favorite event is logged; otherwise it switches to off. The image flips
                // before toggleBookmark is called, so the user sees the change at once.
                if (vh.bookmarkButton.getDrawable().getCurrent().getConstantState() == getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off).getConstantState()) {
                    vh.bookmarkButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on));
                    logAddFavorite(card);
                } else {
                    vh.bookmarkButton.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off));
                }
                // The observer reacts only to notifications whose place equals this card's place.
                // It resets the banner from card.isBookmarked() and redraws the list;
                // notifications about other places are ignored.
                control.toggleBookmark(ltkContext, card, new DataSetObserver() {

                    public void onFavoriteChanged(FavoritePlace place, DataSetObserver.State state) {
                        if (PlaceUtil.equals(card.getPlace(), place)) {
                            setFavoriteBanner(vh.bookmarkButton, card.isBookmarked());
                            adapter3.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNotify(Object data, DataSetObserver.State state) {
                        // Every notification's data is cast to FavoritePlace.
                        onFavoriteChanged((FavoritePlace) data, state);
                    }
                });
            }

        });
        // Sets the starting banner from the card's bookmark state. The click handler reads this
        // drawable back to decide which way to toggle.
        if (card.isBookmarked()) {
            vh.bookmarkButton.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on));
        } else {
            vh.bookmarkButton.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off));
        }
        setReviews(card, vh);
        setFuel(card, vh);
        setEntertainment(card, vh);
    }

    /**
     * A card without a POI hides the reviews container. The TripAdvisor badge and ratings are used
     * only when the vendor has a non-empty web page URL. Premium POIs then take their own premium
     * rating and count, and other POIs take TripAdvisor's.
     */
    private void setReviews(Card card, ItemViewHolder vh) {
        POI poi = card.getPoi();
        if (poi == null) {
            vh.reviewsContainer.setVisibility(View.GONE);
            return;
        }
        Float rating = null;
        String count = null;
        VendorTripAdvisor tripAdvisor = card.getVendorTripAdvisor();
        if (tripAdvisor != null && !StringUtils.isEmpty(tripAdvisor.getWebPageUrl())) {
            if (poi.isPremiumPOI()) {
                rating = poi.getPremiumAverageRating();
                // Converts the premium count to text and keeps null when it is absent.
                count = poi.getPremiumRatingCount() == null ? null : poi.getPremiumRatingCount() + "";
            } else {
                rating = tripAdvisor.getAverageRating();
                count = tripAdvisor.getReviewCounts();
            }
            vh.reviewsContainer.findViewById(R.id.ltk_suk_trip_adviser).setVisibility(View.VISIBLE);
        } else {
            vh.reviewsContainer.findViewById(R.id.ltk_suk_trip_adviser).setVisibility(View.GONE);
        }

        // The container is shown when either the rating or the count is present, and the count is
        // wrapped in parentheses, for example "(42)".
        if (rating != null || count != null) {
            vh.reviewsContainer.setVisibility(View.VISIBLE);
            vh.ratingBar.setRating(rating);
            vh.reviewsCountText.setText("(" + count + ")");
        } else {
            vh.reviewsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDraggingEnd(View holder) {
        // Hides the swipe-to-go hint once dragging stops; onDraggingRight shows it again.
        ViewUtils.setVisibility(holder, R.id.ltk_suk_swipe_togo, View.GONE);
    }

    @Override
    protected void onDraggingRight(View holder) {
        ViewUtils.setVisibility(holder, R.id.ltk_suk_swipe_togo, View.VISIBLE);
    }

    @Override
    protected View onGetItemView(int i, Card item, View convertView, ViewGroup parent) {
        ItemViewHolder vh;
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            // Inflated without a parent; createHolder then tags the new view with its holder.
            itemView = inflater.inflate(R.layout.ltk_suk_search_list_item2, null);
            vh = createHolder(itemView);
        } else {
            itemView = convertView;
            vh = (ItemViewHolder) itemView.getTag();
            vh.picView.setImageDrawable(null);
        }

        boolean isXAD = item.getPoi().isPremiumPOI();
        // The premium container is set in both directions so that a recycled row does not keep it.
        vh.xadContainer.setVisibility(isXAD ? View.VISIBLE : View.GONE);
        // Premium and unmappable cards use bindCard; every other card uses bindImageCard.
        if (item.getPoi().isPremiumPOI() || item.isUnMappable()) {
            bindCard(vh, item);
        } else {
            bindImageCard(vh, item);
        }

        return itemView;
    }

    /**
     * Log AddFavorite Event
     *
     * @param card (not null)
     */
    final void logAddFavorite(Card card) {
        // The event is logged with a fixed screen "poi-list", module "search" and method
        // "button-toggle", along with the card's input source and POI.
        InvocationContext context = new InvocationContext();

        context.setInputSource(card.getInputSource());
        String screenId;
        screenId = "poi-list";

        context.setScreenId(screenId);
        context.setSourceModule("search");
        context.setInvocationMethod("button-toggle");
        Analytics.log(EventType.ADD_FAVORITES, card.getPoi(), true, context);
    }

    /**
     * Called only at the end of initialize, after ltkContext is set, because it registers the
     * distance-unit listener on it. initAdapter must run before getListAdapter is cached into
     * adapter3.
     */
    private void init() {
        mContext = getContext();
        setVerticalScrollBarEnabled(false);
        setLoadingMoreIndicatorEnabled(true);
        initAdapter();
        adapter3 = getListAdapter();
        setSwipToDeleteEnabled(false);
        setBackgroundResource(R.drawable.ltk_suk_list_bg);
        setTouchableViewId(R.id.ltk_suk_main_container);

        setDivider(getContext().getResources().getDrawable(R.drawable.ltk_suk_list_divider));
        // A divider one density-independent pixel high, converted to pixels for this screen.
        setDividerHeight(WindowUtils.dip2px(mContext, 1.0F));

        setSelectorDrawable(R.drawable.ltk_suk_recent_item_bg,
                R.drawable.ltk_suk_recent_item_pressed_bg);

        // When the distance unit changes, the rows are redrawn so setTaglineOrDistance formats
        // distances in the new unit.
        distanceUnitListener = new LTKContext.OnDistanceUnitChangeListener() {

            @Override
            public void onDistanceUnitChanged() {
                adapter3.notifyDataSetChanged();
            }
        };
        ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
    }

    /**
     * Looks up every child view of a row once and stores the holder as the view's tag;
     * onGetItemView reads it back with getTag.
     */
    private ItemViewHolder createHolder(View item) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.nameText = (TextView) item.findViewById(R.id.ltk_suk_item_name);
        holder.distanceText = (TextView) item.findViewById(R.id.ltk_suk_item_distance);
        holder.picView = (ImageView) item.findViewById(R.id.ltk_suk_item_pic);
        holder.bookmarkButton = (ImageView) item.findViewById(R.id.ltk_suk_item_bookmark);
        holder.addressLine1 = (TextView) item.findViewById(R.id.ltk_suk_item_address_1);
        holder.addressLine2 = (TextView) item.findViewById(R.id.ltk_suk_item_address_2);
        holder.categoryIcon = (ImageView) item.findViewById(R.id.ltk_suk_item_category);
        holder.reviewsCountText = (TextView) item.findViewById(R.id.ltk_suk_item_reviews_count);
        holder.priceContainer = item.findViewById(R.id.ltk_suk_price_container);
        holder.priceText = (TextView) item.findViewById(R.id.ltk_suk_txt_price);
        holder.cheapestLabel = (TextView) item.findViewById(R.id.ltk_suk_txt_cheapest);
        holder.reviewsContainer = item.findViewById(R.id.ltk_suk_item_reviews);
        holder.ratingBar = (RatingBar) item.findViewById(R.id.ltk_suk_item_reviews_rating);
        holder.xadContainer = item.findViewById(R.id.ltk_suk_xad_container);
        holder.entContainer = item.findViewById(R.id.ltk_suk_ent_container);
        holder.entText = (TextView) item.findViewById(R.id.ltk_suk_ent_text);
        holder.entIcon = (ImageView) item.findViewById(R.id.ltk_suk_ent_icon);
        holder.availableOfferText = (TextView) item.findViewById(R.id.ltk_suk_txt_available_offer);
        item.setTag(holder);

        return holder;
    }

    @Override
    protected void onOverScrollDown() {
        super.onOverScrollDown();
        // With 40 rows and more results available, loadMore is called. At 100 rows, with no more
        // results, or before initialize, the loading indicator is switched off instead;
        // updateResults switches it back on.
        if (control != null && getAdapter().getCount() < MAX_LOADED_ITEMS && control.hasMoreResults()) {
            control.loadMore();
        } else {
            setLoadingMoreIndicatorEnabled(false);
        }
    }

    @Override
    protected void onSingleTapUp(Card card) {
        super.onSingleTapUp(card);
        // Plays the click sound, then passes the whole card list and the tapped card's adapter
        // position to the control. getControl throws if initialize has not run.
        playSoundEffect(SoundEffectConstants.CLICK);
        SUKDebugUtils.logP(TAG, "On Item Click: " + card.getName());
        getControl().notifyCardSelected(null, getData(), getListAdapter().getPosition(card));
    }

    @Override
    protected void onSwipeTogo(Card card) {
        super.onSwipeTogo(card);
        // Swipe-to-go is forwarded to the control, which throws if the view is not initialized.
        getControl().notifySwipeToGo(card);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Rows are redrawn each time the window regains focus, so that favorite and distance
        // changes made elsewhere are shown.
        if (hasFocus) {
            adapter3.notifyDataSetChanged();
        }
    }

    public void setCurrentCategory(CategoryItem currentCategory) {
        this.currentCategory = currentCategory;
    }

    public SearchListControl getControl() {
        // Guards every public use of the widget before initialize has built the control.
        if (control == null) {
            throw new IllegalStateException("Can't use widget before initialize it!");
        }
        return control;
    }

    /**
     * @return all cards in the list. Internal use only!
     */
    Card[] getData() {
        // Copies the adapter rows into an array in display order. An empty adapter gives an empty
        // array.
        ArrayList<Card> cards = new ArrayList<Card>();
        ArrayAdapter adapter = getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            cards.add((Card) adapter.getItem(i));
        }
        return cards.toArray(new Card[0]);
    }

    /**
     * Must be called before the widget is used. Fields are set first, then the favorites observer,
     * then the control, with init last because init depends on ltkContext.
     */
    public void initialize(LTKContext context, LocationProvider locationProvider) {
        this.ltkContext = context;
        this.locationProvider = locationProvider;
        this.favoriteList = PlaceUtil.getFavoriteList(context);
        this.favoriteObserver = new DataSetObserver() {

            public void onPlaceChanged(FavoritePlace place, DataSetObserver.State state) {
                // Only ADDED and REMOVED redraw the list; every other state is ignored.
                switch(state) {
                case ADDED:
                case REMOVED:
                    adapter3.notifyDataSetChanged();
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onNotify(Object data, DataSetObserver.State state) {
                onPlaceChanged((FavoritePlace) data, state);
            }
        };
        favoriteList.setDataSetObserver(favoriteObserver);
        control = new SearchListControl(context, getContext(), locationProvider, this);
        // The control's updater sends result batches to updateResults, and sends messages and
        // search errors to the loading-more error display.
        control.setListUpdater(new CardListUpdater() {

            @Override
            public void setCards(Card[] cards, boolean isAppend) {
                SearchListView.this.updateResults(cards, isAppend);
            }

            @Override
            public void showMessage(String message) {
                setLoadingMoreError(message);
            }

            @Override
            public void onSearchError(SearchException e) {
                setLoadingMoreError(e);
            }
        });
        init();
    }

    /**
     * Replaces the shown cards, or appends to them when isAppend is set.
     *
     * @param cards
     * @param isAppend
     */
    private void updateResults(Card[] cards, boolean isAppend) {
        // Switches the loading indicator back on, since onOverScrollDown may have turned it off
        // when results ran out.
        setLoadingMoreIndicatorEnabled(true);

        // Nothing changes while no adapter is attached.
        if (getAdapter() != null) {
            if (!isAppend) {
                SUKDebugUtils.logP(TAG, "mAdapter.getCount() #############################" + adapter3.getCount());
                // On a replace, the local-deal flag is kept only when the list was empty and the
                // flag was already set; in every other case it is reset to false.
                if (adapter3.getCount() == 0 && PlaceUtil.isLocalDealSearched()) {
                    SUKDebugUtils.logP(TAG, "updateResult: DD #############################");
                } else {
                    SUKDebugUtils.logP(TAG, "On Item Click: Others #########################");
                    PlaceUtil.setLocalDealSearched(false);
                }
                adapter3.clear();
            }
            // Null cards add nothing, but the list is still redrawn, so replacing with null
            // empties the list.
            if (cards != null) {
                adapter3.addAll(Arrays.asList(cards));
            }
            adapter3.notifyDataSetChanged();
            // After a replace the list scrolls back to the first card; an append leaves the scroll
            // position as it is.
            if (!isAppend) {
                setSelection(0);
            }
        }
    }

    /**
     * Read by both bind methods when they lay out the address lines.
     */
    public void setShowAddresInOneLine(boolean showAddressInOneLine) {
        this.showAddressInOneLine = showAddressInOneLine;
    }

}
