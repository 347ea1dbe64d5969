/*
 * Shows recent place cards as a draggable list and sends every gesture back to the RecentsView
 * that owns it. onGetItemView reuses or inflates a row and fills it from the card's address
 * strings and formatted distance. The drag callbacks switch the swipe hint views on and off. A
 * long press opens the popup menu stored on RecentsView, and a removal records the pending undo
 * there and shows the undo popup. A tap or a swipe-to-go is forwarded to RecentsView's control,
 * and all shared state lives in RecentsView's package-level fields.
 */
package com.evridor.search.ui.widget.recent2;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;

class RecentsListView extends DragableListView {
    /**
     * Owner whose fields (pendingRemoval, undoPopup, favoritePopup, control, ltkContext,
     * locationProvider) this list reads and writes directly.
     */
    final RecentsView recentsView;

    public RecentsListView(RecentsView recentsView, Context context, int i) {
        super(context);
        this.recentsView = recentsView;
        // RecentsView passes R.id.ltk_suk_list_item here.
        setTouchableViewId(i);
    }

    private View createItemView(Card card, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_recents_list_item2, parent, false);
        // Rows are made long-clickable so they can take the long presses that reach onLongPress.
        view.setLongClickable(true);
        return view;
    }

    protected void showUndoPopup(Card card, int i) {
        // Keeps the card with its position, autoboxed to Integer, so RecentsView's undo click can
        // cast it back and reinsert the card at the same index.
        recentsView.pendingRemoval = new Pair(card, i);
        recentsView.undoPopup.show(recentsView.listView);
    }

    /**
     * Process long press event
     * 
     * @param card tapped card
     * @param view view clicked
     */
    protected void showPopupMenu(Card card, View view) {
        super.onLongPress(card, view);

        // Created lazily on the first long press and kept on RecentsView, so later presses reuse
        // it and onConfigurationChanged there can dismiss it.
        if (recentsView.favoritePopup == null) {
            recentsView.favoritePopup = new RecentsPopupMenu(recentsView);
        }

        recentsView.favoritePopup.show(card, view);
    }

    protected void onDraggingEnd(View view) {
        // When a drag ends, both swipe hints are hidden again.
        ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.GONE);
        ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.GONE);
    }

    /**
     * A left drag shows only the delete hint, and a right drag shows only the go hint.
     */
    protected void onDraggingLeft(View view) {
        ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.GONE);
        ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.VISIBLE);
    }

    protected void onDraggingRight(View view) {
        ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.VISIBLE);
        ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.GONE);
    }

    protected View onGetItemView(int position, Card card, View convertView, ViewGroup parent) {
        View itemView;
        // A recycled row is reused as it is and only inflated when none is offered.
        if (convertView == null) {
            itemView = createItemView(card, parent);
        } else {
            itemView = convertView;
        }

        itemView.setTag(card);
        String[] addressStrings = ViewUtils.getAddressTextInfo(card);

        // Expects at least three address strings; the first becomes the localized home or work
        // label when PlaceUtil recognizes it, and is otherwise shown unchanged.
        if (PlaceUtil.isMyHome(addressStrings[0])) {
            ViewUtils.setText(R.id.ltk_suk_item_line1, itemView, getResources().getString(R.string.ltk_suk_my_home), View.GONE);
        } else if (PlaceUtil.isMyWork(addressStrings[0])) {
                ViewUtils.setText(R.id.ltk_suk_item_line1, itemView, getResources().getString(R.string.ltk_suk_my_work), View.GONE);
        } else {
            ViewUtils.setText(R.id.ltk_suk_item_line1, itemView, addressStrings[0], View.GONE);
        }

        ViewUtils.setText(R.id.ltk_suk_item_line2, itemView, addressStrings[1], View.GONE);
        ViewUtils.setText(R.id.ltk_suk_item_line3, itemView, addressStrings[2], View.GONE);
        // The distance depends on RecentsView's context and location provider, so
        // notifyDataSetChanged after a location or unit change redraws it.
        ViewUtils.setText((TextView) itemView.findViewById(R.id.ltk_suk_item_distance),
                card.getFormattedDistance(recentsView.ltkContext, recentsView.locationProvider, getContext()), View.GONE);
        return itemView;
    }

    protected void onItemRemoved(Object item, int position) {
        // Adapter items are Cards, so the cast holds for rows this list created.
        showUndoPopup((Card) item, position);
    }

    protected void onLongPress(Object item, View view) {
        showPopupMenu((Card) item, view);
    }

    protected void onSingleTapUp(Card card) {
        recentsView.control.selectRecent(card);
    }

    protected void onSwipeTogo(Card card) {
        recentsView.control.onSwipeTogo(card);
    }

}
