/*
 * Shows search result cards in a draggable list and binds each card's name, address, distance or
 * tagline, image, bookmark toggle, reviews and fuel prices into a recycled row. initialize must be
 * called first. It stores the context and location provider, registers a favorites observer and
 * creates the SearchListControl, whose handler feeds results back through setCards. It then runs
 * init, which sets up the adapter and a distance-unit listener. onGetItemView picks the full
 * binding for premium unmappable places and the normal binding otherwise. Over-scrolling asks the
 * control for more results, and taps and swipes are forwarded to the control.
 */
package com.evridor.search.ui.widget.searchlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContext.OnDistanceUnitChangeListener;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.POI;
import com.evridor.common.data.VendorTripAdvisor;
import com.evridor.common.util.StringUtil;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchListView extends DragableListView
{
  /**
   * Row cap for paging: once the adapter holds this many, onOverScrollDown stops loading and hides
   * the loading indicator.
   */
  private static final int MAX_RESULTS_COUNT = 100;
  static final String TAG = SearchListView.class.getSimpleName();

  /**
   * Set only by initialize; getControl throws until then.
   */
  SearchListControl control;
  LTKContext ltkContext;
  private LocationProvider locationProvider;
  private FavoriteList favoriteList;
  private DataSetObserver favoriteObserver;
  Context mContext;
  /**
   * The same adapter as getListAdapter, cast once in init; setCards and both listeners dereference
   * it, so init must have run before they fire.
   */
  ArrayAdapter adapter2;
  /**
   * Read by ViewUtils.setAddressTextView at bind time, so a change only shows on rows bound
   * afterwards.
   */
  private boolean showAddressInOneLine;
  /**
   * Registered with ltkContext in init; redraws every row when the distance unit changes.
   */
  private OnDistanceUnitChangeListener distanceUnitListener;

  public SearchListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public SearchListView(Context context)
  {
    super(context);
  }

  public SearchListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Chooses the banner drawable from the bookmark flag and does nothing for a null view; called
   * from the toggle observer after the control reports a favorite change.
   */
  private void updateBookmarkIcon(ImageView bookmark, boolean bookmarked) {
    if(bookmark != null) {
      if (!bookmarked) {
        bookmark.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on));
      } else {
        bookmark.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off));
      }
    }
  }

  /**
   * Precedence: a premium POI's non-empty tagline wins, then an unmappable card hides the field
   * (INVISIBLE keeps its space), and otherwise the formatted distance is shown with INVISIBLE
   * passed as the fallback visibility.
   */
  private void bindDistanceOrTagline(Card card, TextView distanceView)
  {
    POI poi = card.getPoi();
    // Assumes getExtendedPlaceData is non-null whenever the POI is premium.
    if (poi != null && poi.isPremiumPOI() && !StringUtils.isEmpty(poi.getExtendedPlaceData().getTagline()))
    {
      distanceView.setText(poi.getExtendedPlaceData().getTagline());
    }
    else if (card.isUnMappable())
    {
      distanceView.setVisibility(View.INVISIBLE);
    }
    else
    {
      ViewUtils.setText(distanceView, card.getFormattedDistance(ltkContext, locationProvider, mContext), View.INVISIBLE);
    }
  }

  /**
   * Shows the price container only when the card has fuel data and at least one of the regular or
   * diesel prices is non-empty; otherwise the whole container is hidden.
   */
  private void bindFuelPrices(Card card, ViewHolder holder) {
    Fuel fuel = card.getFuel();
    if(fuel != null) {
      holder.priceContainer.setVisibility(View.VISIBLE);
      String regularPrice = fuel.getFormattedRegularPrice();
      String dieselPrice =  fuel.getFormattedDieselPrice();

      if(!StringUtils.isEmpty(regularPrice) || !StringUtils.isEmpty(dieselPrice)) {
        holder.priceView.setVisibility(View.VISIBLE);
        String prefix ="";
        if(!StringUtils.isEmpty(regularPrice) && !StringUtils.isEmpty(dieselPrice)) {
          prefix = " / ";
        }
        // The separator is added only when both prices are non-empty, e.g. "3.10" and "3.40" give
        // "3.10 / 3.40".
        String priceText = regularPrice + prefix + dieselPrice;
        holder.priceView.setText(priceText);

        // The cheapest tag is set in both directions here so a recycled row cannot keep the
        // previous card's tag.
        if(fuel.isCheapest()) {
          holder.cheapestView.setVisibility(View.VISIBLE);
        } else {
          holder.cheapestView.setVisibility(View.GONE);
        }
      } else {
        holder.priceContainer.setVisibility(View.GONE);
      }
    }else {
        holder.priceContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Binding for premium, unmappable cards: the picture comes from the POI's embedded premium icon
   * bytes, decoded in place rather than downloaded, and the bookmark is hidden.
   */
  private void bindFullCard(ViewHolder holder, Card card)
  {

    ImageView categoryView = holder.categoryView;
    ViewUtils.setCategoryIcon(mContext, categoryView, false, card, ltkContext);
    // getPoi is non-null here because onGetItemView routes only premium POIs to this method.
    if(card.getPoi().getPremiumIcon() != null){
      holder.picView.setImageBitmap(BitmapFactory.decodeByteArray(card.getPoi().getPremiumIcon(), 0, card.getPoi().getPremiumIcon().length));
    } else {
      holder.picView.setVisibility(View.GONE);
    }

    ViewUtils.setText(holder.nameView, card.getName(), View.GONE);
    ViewUtils.setAddressTextView(holder.nameView, holder.address1View, holder.address2View, card, showAddressInOneLine);
    holder.bookmarkView.setVisibility(View.GONE);

    bindDistanceOrTagline(card, holder.distanceView);
    // Hidden after setAddressTextView has filled it, so full cards show at most the second address
    // line.
    holder.address1View.setVisibility(View.GONE);

    bindReviews(card, holder);
    bindFuelPrices(card, holder);
  }

  /**
   * When the TripAdvisor vendor has a web page URL, the rating and count come from the premium
   * fields for premium POIs and from the vendor otherwise, and the TripAdvisor badge is shown.
   * Without that URL both values stay null, so the container is hidden.
   */
  private void bindReviews(Card card, ViewHolder holder) {

    POI poi = card.getPoi();
    if (poi == null) {
      holder.reviewsContainer.setVisibility(View.GONE);
    } else {
      VendorTripAdvisor tripAdvisor = card.getVendorTripAdvisor();
      Float rating = null;
      String countText = null;
      if (tripAdvisor != null && !StringUtils.isEmpty(tripAdvisor.getWebPageUrl())) {
        if (poi.isPremiumPOI()) {
          rating = poi.getPremiumAverageRating();
          countText = poi.getPremiumRatingCount() != null ? poi.getPremiumRatingCount() + ""
              : null;
        } else {
          rating = tripAdvisor.getAverageRating();
          countText = tripAdvisor.getReviewCounts();
        }
        holder.reviewsContainer.findViewById(R.id.ltk_suk_trip_adviser).setVisibility(View.VISIBLE);
      } else {
        holder.reviewsContainer.findViewById(R.id.ltk_suk_trip_adviser).setVisibility(View.GONE);
      }

      // The container is hidden only when both values are missing; a count without a rating shows
      // zero stars.
      if (rating == null && countText == null) {
        holder.reviewsContainer.setVisibility(View.GONE);
      } else {
        holder.reviewsContainer.setVisibility(View.VISIBLE);
        holder.ratingBar.setRating(rating != null ? rating : 0f);
        holder.reviewsCountView.setText("(" + countText + ")");
      }
    }
  }

  /**
   * Normal binding: uses the full image URL, falling back to the thumbnail, loads it
   * asynchronously and wires the bookmark toggle.
   */
  private void bindNormalCard(final ViewHolder holder, final Card card)
  {
    String url = StringUtils.isEmpty(card.getImageUrl()) ? card.getThumbImageUrl() : card.getImageUrl();
    final ImageView categoryView =  holder.categoryView;
    ViewUtils.setCategoryIcon(mContext, categoryView, false, card, ltkContext);

    if (!StringUtil.stringEmpty(url))
    {
      // The callback sets the bitmap and redraws the category icon, passing whether a bitmap
      // actually arrived, so the icon can adapt once the download finishes.
      ImageLoader.instance(getContext()).loadImage(new ImageLoader.Config(url, holder.picView), new ImageLoader.OnImageDownloadedListener() {
          @Override
          public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            ViewUtils.setCategoryIcon(mContext, categoryView, bitmap != null, card, ltkContext);
          }
        }
      );

    } else {
      holder.picView.setVisibility(View.GONE);
    }

    ViewUtils.setText(holder.nameView, card.getName(), View.GONE);
    ViewUtils.setAddressTextView(holder.nameView, holder.address1View, holder.address2View,
        card, showAddressInOneLine);

    bindDistanceOrTagline(card, holder.distanceView);

    holder.bookmarkView.setVisibility(View.VISIBLE);
    // A click flips the icon immediately and then asks the control to toggle the favorite. Its
    // observer re-syncs the icon from card.isBookmarked() and refreshes the list, but only when
    // the changed favorite matches this card's place.
    holder.bookmarkView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Drawable currentDrawable = holder.bookmarkView.getDrawable().getCurrent();
        // Compares ConstantState because each getDrawable call returns a new Drawable object,
        // while drawables from the same resource share one constant state.
        if (currentDrawable.getConstantState() == getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off).getConstantState()) {
          holder.bookmarkView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on));
        } else {
          holder.bookmarkView.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off));
        }

        control.toggleBookmark(ltkContext, card, new DataSetObserver() {
          public void onFavoriteChanged(FavoritePlace favoritePlace, State state) {
            if (PlaceUtil.equals(card.getPlace(), favoritePlace)) {
              updateBookmarkIcon(holder.bookmarkView, card.isBookmarked());
              adapter2.notifyDataSetChanged();
            }
          }

          @Override
          public void onNotify(Object favItem, State state) {
            onFavoriteChanged((FavoritePlace) favItem, state);
          }
        });
      }
    });

    // Set on every bind so a recycled row never keeps a previous card's bookmark state.
    if(card.isBookmarked()) {
      holder.bookmarkView.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on));
    } else {
      holder.bookmarkView.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off));
    }

    bindReviews(card, holder);
    bindFuelPrices(card, holder);
  }

  /**
   * Replaces the rows for a new search, or appends them for a page request. It re-enables the
   * loading indicator, which onOverScrollDown may have turned off, and does nothing to the rows
   * while no adapter is attached.
   */
  final void setCards(Card[] list, boolean paginationRequest)
  {
    setLoadingMoreIndicatorEnabled(true);
    if (getAdapter() != null) {
      if (!paginationRequest) {
        adapter2.clear();
      }
      if (list != null) {
        adapter2.addAll(Arrays.asList(list));
      }
      adapter2.notifyDataSetChanged();
      if (!paginationRequest) {
        // Scrolls to the top only for fresh result sets, so appending a page keeps the user's
        // position.
        setSelection(0);
      }
    }
  }

  /**
   * Runs at the end of initialize, so ltkContext is already set when the distance listener is
   * registered; initAdapter must come before adapter2 is read from getListAdapter.
   */
  private void init() {
    mContext = getContext();
    setVerticalScrollBarEnabled(false);
    setLoadingMoreIndicatorEnabled(true);
    initAdapter();
    adapter2 = (ArrayAdapter)getListAdapter();
    setSwipToDeleteEnabled(false);
    setBackgroundResource(R.drawable.ltk_suk_list_bg);
    setTouchableViewId(R.id.ltk_suk_main_container);

    // A unit change re-binds the visible rows so their distances are reformatted.
    distanceUnitListener = new OnDistanceUnitChangeListener() {
      @Override
      public void onDistanceUnitChange() {
        adapter2.notifyDataSetChanged();
      }
    };
    ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
  }

  /**
   * Looks up each row child once and caches it in the view's tag, so recycled rows skip
   * findViewById.
   */
  private ViewHolder createViewHolder(View view)
  {
    ViewHolder holder = new ViewHolder(this);
    holder.nameView = ((TextView)view.findViewById(R.id.ltk_suk_item_name));
    holder.distanceView = ((TextView)view.findViewById(R.id.ltk_suk_item_distance));
    holder.picView = ((ImageView)view.findViewById(R.id.ltk_suk_item_pic));
    holder.bookmarkView  = ((ImageView)view.findViewById(R.id.ltk_suk_item_bookmark));
    holder.address1View = ((TextView)view.findViewById(R.id.ltk_suk_item_address_1));
    holder.address2View = ((TextView)view.findViewById(R.id.ltk_suk_item_address_2));
    holder.categoryView = ((ImageView)view.findViewById(R.id.ltk_suk_item_category));
    holder.reviewsCountView = ((TextView)view.findViewById(R.id.ltk_suk_item_reviews_count));
    holder.priceContainer = view.findViewById(R.id.ltk_suk_price_container);
    holder.priceView = ((TextView)view.findViewById(R.id.ltk_suk_txt_price));
    holder.cheapestView = ((TextView)view.findViewById(R.id.ltk_suk_txt_cheapest));
    holder.reviewsContainer = view.findViewById(R.id.ltk_suk_item_reviews);
    holder.ratingBar = ((RatingBar)view.findViewById(R.id.ltk_suk_item_reviews_rating));
    holder.xadContainer = view.findViewById(R.id.ltk_suk_xad_container);

    view.setTag(holder);
    return holder;
  }

  public SearchListControl getControl()
  {
    if (this.control == null)
    {
      throw new IllegalStateException("Can't use widget before initialize it!");
    }
    return this.control;
  }

  /**
   * Copies the adapter contents in order into an array, which is passed to the control along with
   * the tapped position.
   */
  Card[] getData()
  {
    List cards = new ArrayList();
    ArrayAdapter listAdapter = (ArrayAdapter)getListAdapter();
    for (int i = 0; i < listAdapter.getCount(); i++)
    {
      Card card = (Card)listAdapter.getItem(i);
      cards.add(card);
    }
    return (Card[])cards.toArray(new Card[0]);
  }

  /**
   * Must be called before the widget is used; wires favorites, the control and its result handler,
   * then runs init.
   */
  public void initialize(LTKContext ltkContext, LocationProvider locationProvider)
  {
    this.ltkContext = ltkContext;
    this.locationProvider = locationProvider;
    this.favoriteList = PlaceUtil.getFavoriteList(ltkContext);
    // Only ADDED and REMOVED trigger a redraw; other states are ignored.
    this.favoriteObserver = new DataSetObserver() {
      public void onFavoriteChanged(FavoritePlace favItem, State state) {
        switch (state) {
          case ADDED:
          case REMOVED:
            adapter2.notifyDataSetChanged();
            break;
        }

      }

      @Override
      public void onNotify(Object favoritePlace, State state) {
        onFavoriteChanged((FavoritePlace) favoritePlace, state);
      }
    };
    this.favoriteList.setDataSetObserver(favoriteObserver);
    this.control = new SearchListControl(ltkContext, getContext(), locationProvider, this);
    // The handler's append flag becomes setCards' paginationRequest, and errors are shown in the
    // loading-more footer.
    this.control.setListViewHandler(new SearchListControl.ListViewHandler()
    {
      public void updateCards(Card[] cards, boolean append)
      {
        setCards(cards, append);
      }

      public void showError(String errorMessage)
      {
        setLoadingMoreError(errorMessage);
      }

      public void onSearchError(SearchException e)
      {
        setLoadingMoreError(e);
      }
    });
    init();
  }

  /**
   * The swipe-to-go hint is hidden when a drag ends and shown while the row is dragged right.
   */
  protected void onDraggingEnd(View draggingContainer)
  {
    ViewUtils.setVisibility(draggingContainer, R.id.ltk_suk_swipe_togo, View.GONE);
  }

  protected void onDraggingRight(View draggingContainer)
  {
    ViewUtils.setVisibility(draggingContainer, R.id.ltk_suk_swipe_togo, View.VISIBLE);
  }

  /**
   * Reuses convertView when possible and clears its old picture first, so a previous card's image
   * does not show while the new one loads.
   */
  protected View onGetItemView(int position, Card card, View convertView, ViewGroup parent)
  {
    View view = null;
    ViewHolder holder = null;
    if (convertView == null) {
      view = LayoutInflater.from(this.mContext).inflate(R.layout.ltk_suk_search_list_item, null);
      holder = createViewHolder(view);
    } else {
      view = convertView;
      holder = (ViewHolder)view.getTag();
      holder.picView.setImageDrawable(null);
    }

    POI poi = card.getPoi();
    // The ad container follows the premium flag; this assumes every card has a non-null POI.
    holder.xadContainer.setVisibility((poi.isPremiumPOI()) ? View.VISIBLE : View.GONE);
    if (card.getPoi().isPremiumPOI() && card.isUnMappable()) {
      bindFullCard(holder, card);
    } else {
      bindNormalCard(holder, card);
    }

    return view;
  }

  @Override
  protected void onOverScrollDown() {
    super.onOverScrollDown();

    // Loads more only while the control exists, fewer than 100 rows are shown and more results
    // remain. At 100 rows paging stops even if hasMoreResults is true, and the indicator is
    // hidden.
    if(this.control != null && getAdapter().getCount() < MAX_RESULTS_COUNT && control.hasMoreResults()) {
      control.loadMore();
    } else {
      setLoadingMoreIndicatorEnabled(false);
    }
  }

  protected void onSingleTapUp(Card card)
  {
    super.onSingleTapUp(card);
    playSoundEffect(SoundEffectConstants.CLICK);

    SUKDebugUtils.logP(TAG, "On Item Click: " + card.getName());
    // getPosition finds the card's index by equality and passes it with the full snapshot from
    // getData.
    getControl().notifyCardSelected(null, getData(), ((ArrayAdapter)getListAdapter()).getPosition(card));
  }

  protected void onSwipeTogo(Card card)
  {
    super.onSwipeTogo(card);
    getControl().notifySwipeToGo(card);
  }

  /**
   * Takes effect on rows bound after the call.
   */
  public void setShowAddresInOneLine(boolean showAddressInOneLine)
  {
    this.showAddressInOneLine = showAddressInOneLine;
  }
}
