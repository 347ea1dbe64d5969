/*
 * Displays the favorites as cards in a draggable list inside FavoritesView and turns row gestures
 * into changes to shared favorite state. Rows use one of two layouts: positions below
 * SUPER_FAV_MAX_NUM get the super favorite layout with route info from the control, later ones the
 * normal layout. Swipe removal saves an undo entry and deletes the favorite, long press starts a
 * drag handled by DragListener, and taps and swipe-to-go go to the control or event listener. The
 * favorite list, undo info and drag flag live in the owning FavoritesView.
 */
package com.evridor.search.ui.widget.favorite;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.util.StringUtil;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

import java.util.Iterator;
import java.util.Map;

/**
 * The list inside FavoritesView. It is panel area in Favorites UI.
 */
class FavoritesListView extends DragableListView {

    /**
     * Owning view; supplies context, control, listeners, the favorite list and undo state used by
     * the handlers below.
     */
    final FavoritesView favoritesView;

    public FavoritesListView(FavoritesView fv, Context context, int dragViewId) {
        super(context);
        this.favoritesView = fv;
        setTouchableViewId(dragViewId);

        initAdapter();
        setChoiceMode(CHOICE_MODE_SINGLE);

        setLoadingMoreIndicatorEnabled(false);
    }

    /**
     * Both branches set visibility so a recycled row never keeps the icon of a previously bound
     * bookmarked card.
     */
    private void updateBookmarkIcon(ItemViewHolder holder, Card card) {
        if (card.isBookmarked()) {
            holder.bookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.bookmarkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each subview once and stores the holder as the view's tag, so onGetItemView gets a
     * recycled row's subviews from the tag instead of searching again.
     */
    private ItemViewHolder createViewHolder(View view) {
        ItemViewHolder holder = new ItemViewHolder(this);
        holder.line1Text = (TextView) view.findViewById(R.id.ltk_suk_item_line1);
        holder.line2Text = (TextView) view.findViewById(R.id.ltk_suk_item_line2);
        holder.line3Text = (TextView) view.findViewById(R.id.ltk_suk_item_line3);
        holder.distanceText = (TextView) view.findViewById(R.id.ltk_suk_item_distance);
        holder.picImage = (ImageView) view.findViewById(R.id.ltk_suk_item_pic);
        holder.bookmarkIcon = (ImageView) view.findViewById(R.id.ltk_suk_item_bookmark);
        holder.categoryIcon = (ImageView) view.findViewById(R.id.ltk_suk_item_category);
        holder.itemContainer = (ViewGroup) view.findViewById(R.id.ltk_suk_list_item);
        holder.superFavIndicator = (ImageView) view.findViewById(R.id.ltk_suk_super_fav_indicator);
        holder.superFavInfo = (TextView) view.findViewById(R.id.ltk_suk_super_fav_info);
        holder.superFavSpinner = view.findViewById(R.id.ltk_suk_super_fav_spinner);
        holder.superFavSection = view.findViewById(R.id.ltk_suk_super_fav_section);
        view.setTag(holder);
        return holder;
    }

    /**
     * The card and its order number go into undoInfo before the favorite is removed, because an
     * undo click only adds the place back and the ADDED handler in FavoritesView restores that
     * order number. The removal event then rebuilds the list. A null card does nothing.
     */
    protected void startUndo(Card card, int position) {
        if (card != null) {
            // Temporarily saved delete favorite info in views for undo.
            // The order number is saved too, so it can be restored when the favorite is added back.
            favoritesView.undoInfo = new Pair(card, ((FavoritePlace) card.getPlace()).getOrderNumber());
            favoritesView.favoriteList.remove((FavoritePlace) card.getPlace());
            favoritesView.undoPopup.show(favoritesView);
        }
    }

    /**
     * Enters drag mode before starting the drag, since DragListener ignores every event while
     * dragDropMode is false.
     */
    protected void startItemDrag(Card card, View v) {
        super.onLongPress(card, v);

        favoritesView.dragDropMode = true;
        int startPosition = favoritesView.listView.getPositionForView(v);
        // The dragged card is read from the adapter at the pressed view's position; if none is
        // found no drag is started.
        Card draggedFavorite = (Card) favoritesView.listView.getListAdapter().getItem(startPosition);
        if (draggedFavorite != null) {
            // The dragged item is passed as local state of the drag.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The clip data is empty; the card travels as local state, which DragListener reads
            // back with getLocalState.
            startDrag(data, shadowBuilder, draggedFavorite, 0);
        }
    }

    /**
     * Swipe hints on a row: ending a swipe hides both hints, swiping left shows the delete hint
     * and swiping right the go hint. FavoritesView also calls this on configuration change to
     * reset visible rows.
     */
    @Override
    protected void onDraggingEnd(View thumbView) {
        ViewUtils.setVisibility(thumbView, R.id.ltk_suk_swipe_togo, View.GONE);
        ViewUtils.setVisibility(thumbView, R.id.ltk_suk_swipe_to_del, View.GONE);
    }

    @Override
    protected void onDraggingLeft(View thumbView) {
        ViewUtils.setVisibility(thumbView, R.id.ltk_suk_swipe_togo, View.GONE);
        ViewUtils.setVisibility(thumbView, R.id.ltk_suk_swipe_to_del, View.VISIBLE);
    }

    @Override
    protected void onDraggingRight(View thumbView) {
        ViewUtils.setVisibility(thumbView, R.id.ltk_suk_swipe_togo, View.VISIBLE);
        ViewUtils.setVisibility(thumbView, R.id.ltk_suk_swipe_to_del, View.GONE);
    }

    /**
     * Binds a card to a row, reusing convertView when given; since two view types are declared, a
     * recycled view already has the layout that onGetItemViewType chooses for this position.
     */
    @Override
    protected View onGetItemView(int position, Card card, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemViewHolder holder;
        if (null == view) {
            if (onGetItemViewType(position) == 0) {
                view = LayoutInflater.from(favoritesView.mContext).inflate(R.layout.ltk_suk_super_favorite_item, null);
            } else {
                view = LayoutInflater.from(favoritesView.mContext).inflate(R.layout.ltk_suk_normal_favorite_item, null);
            }
            holder = createViewHolder(view);
        } else {
            holder = (ItemViewHolder) view.getTag();
            // Clears a recycled row's picture so the previous card's image is not shown while the
            // new one loads.
            holder.picImage.setImageDrawable(null);
        }

        updateBookmarkIcon(holder, card);

        final ImageView categoryIcon = holder.categoryIcon;
        ViewUtils.setCategoryIcon(favoritesView.mContext, categoryIcon, false,
                card, favoritesView.ltkContext);

        // Display title and other info on item.
        String[] addressTextInfo = ViewUtils.getAddressTextInfo(card);
        ViewUtils.setText(holder.line1Text, addressTextInfo[0], View.GONE);
        ViewUtils.setText(holder.line2Text, addressTextInfo[1], View.GONE);
        ViewUtils.setText(holder.line3Text, addressTextInfo[2], View.GONE);
        String distance = card.getFormattedDistance(favoritesView.ltkContext,
                favoritesView.locationProvider, getContext());
        ViewUtils.setText(holder.distanceText, distance, View.GONE);

        // Prefers the full image URL and falls back to the thumbnail URL; when both are empty the
        // picture is hidden.
        String imageUrl = StringUtils.isEmpty(card.getImageUrl())
                ? card.getThumbImageUrl() : card.getImageUrl();
        if (!StringUtil.stringEmpty(imageUrl)) {
            ImageLoader.instance(getContext()).loadImage(new ImageLoader.Config(imageUrl, holder.picImage),
                    new ImageLoader.OnImageDownloadedListener() {
                        @Override
                        public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
                            // Hides the picture when loading gave no bitmap, and redraws the
                            // category icon with a flag telling whether a picture is shown.
                            imageView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                            ViewUtils.setCategoryIcon(favoritesView.mContext, categoryIcon,
                                    bitmap != null, card, favoritesView.ltkContext);
                        }
                    });
        } else {
            holder.picImage.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemContainer.getLayoutParams();
        int dividerHigh = (int) favoritesView.mContext.getResources()
                .getDimension(R.dimen.ltk_suk_mainpanel_list_divider);
        int headerHeight = (int) favoritesView.mContext.getResources()
                .getDimension(R.dimen.ltk_suk_mainpanel_header_margin_bottom);
        // The first row is spaced by the header bottom margin, every later row by the divider
        // size.
        int top = position == 0 ? headerHeight : dividerHigh;
        layoutParams.setMargins(0, top, 0, 0);
        holder.itemContainer.setLayoutParams(layoutParams);

        // Super favorite rows look up their route info by scanning the control's route info map
        // and matching places with PlaceUtil.equals rather than by key lookup; the first match is
        // used.
        if (onGetItemViewType(position) == 0) {
            Map hash = favoritesView.control.getRouteInfos();
            RouteInfo routeInfo = null;
            Iterator iterator = hash.keySet().iterator();
            while (iterator.hasNext()) {
                FavoritePlace key = (FavoritePlace) iterator.next();
                if (PlaceUtil.equals(card.getPlace(), key)) {
                    routeInfo = (RouteInfo) hash.get(key);
                    break;
                }
            }
            // Made visible first because a recycled row may have hidden the section for an earlier
            // error.
            holder.superFavSection.setVisibility(View.VISIBLE);
            // Three outcomes: no route info or a Spinner color shows the spinner with empty text;
            // an error hides the section; otherwise the route description and traffic color
            // indicator replace the spinner.
            if (routeInfo != null && routeInfo.getTrafficColor() != RouteInfo.TrafficColor.Spinner) {
                if (routeInfo.hasError()) {
                    // Hides route info if there is an error
                    holder.superFavSection.setVisibility(View.GONE);
                } else {
                    holder.superFavInfo.setText(routeInfo.getRouteDesc());
                    holder.superFavIndicator.setBackgroundResource(routeInfo.getTrafficColorRes());
                    holder.superFavIndicator.setVisibility(View.VISIBLE);
                    holder.superFavSpinner.setVisibility(View.GONE);
                }
            } else {
                holder.superFavInfo.setText("");
                holder.superFavIndicator.setVisibility(View.INVISIBLE);
                holder.superFavSpinner.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public int onGetItemViewType(int position) {
        // With SUPER_FAV_MAX_NUM of 4, positions 0 to 3 get type 0, the super favorite layout, and
        // position 4 onward type 1.
        return position < FavoritesView.SUPER_FAV_MAX_NUM ? 0 : 1;
    }

    @Override
    public int onGetViewTypeCount() {
        return 2;
    }

    /**
     * Swipe deletion from the base list is routed through startUndo, so every removal can be
     * undone.
     */
    @Override
    protected void onItemRemoved(Object itemData, int position) {
        Card card = (Card) itemData;
        startUndo(card, position);
    }

    /**
     * Starts dragging the pressed item.
     */
    @Override
    protected void onLongPress(Object itemData, View itemView) {
        startItemDrag((Card) itemData, itemView);
    }

    @Override
    protected void onSingleTapUp(Card itemData) {
        // Routes by adapter position: a tap on position 2 selects a super favorite in the control,
        // a tap on position 5 is reported as a plain favorite click.
        if (getListAdapter().getPosition(itemData) < FavoritesView.SUPER_FAV_MAX_NUM) {
            favoritesView.control.onSuperFavoriteSelected(itemData);
        } else {
            favoritesView.control.onFavoriteClicked(itemData);
        }
    }

    @Override
    protected void onSwipeTogo(Card itemData) {
        // Swipe-to-go is dropped when no event listener has been set.
        if (favoritesView.eventListener != null) {
            favoritesView.eventListener.onSwipeTogo(itemData);
        }
    }
}
