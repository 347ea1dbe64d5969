/*
 * Reorders the favorites list live while a drag moves over the host view, then saves the new order
 * when the drag ends. FavoritesListView starts the drag with the dragged Card as local state and
 * sets the host's dragDropMode. Each event reads that Card back, finds its current adapter
 * position and moves it to the row under the pointer, keeping its row invisible so the drag shadow
 * seems to leave a gap. ACTION_DRAG_ENDED writes the move into the FavoriteList and clears
 * dragDropMode.
 */
package com.evridor.search.ui.widget.favorite;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evridor.search.ui.model.Card;

class DragListener implements View.OnDragListener {

    /**
     * Host view whose list, adapter, favorite list and dragDropMode flag are read and changed on
     * each event.
     */
    final FavoritesView favoritesView;

    /**
     * Adapter position of the dragged card when the drag began; -1 until a drag starts, and the
     * saved move in ACTION_DRAG_ENDED is skipped while it is negative.
     */
    int dragStartPosition;

    DragListener(FavoritesView view, ViewGroup favoritesView) {
        this.favoritesView = view;
        dragStartPosition = -1;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Outside drag mode every event is accepted and ignored, so drags not started by a long
        // press in FavoritesListView never reorder the list.
        if (!favoritesView.getDragDropMode()) {
            return true;
        }

        View relavantView = null;
        // The local state is the Card that FavoritesListView passed to startDrag; when it is null
        // the positional work below is skipped.
        Card selectedItem = (Card) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                if (selectedItem != null) {
                    dragStartPosition = favoritesView.listView.getListAdapter().getPosition(selectedItem);
                    // Child views exist only for visible rows, so the adapter position is turned
                    // into a child index: position 7 with first visible position 5 gives child 2,
                    // and a row scrolled off screen gives null.
                    relavantView = favoritesView.listView
                            .getChildAt(dragStartPosition - favoritesView.listView.getFirstVisiblePosition());
                    if (relavantView != null) {
                        relavantView.setVisibility(View.INVISIBLE);
                    }
                }
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                // Maps the pointer to the adapter position of the row under it, or
                // INVALID_POSITION when it is over no row, for example below the last item.
                int dropPosition = favoritesView.listView.pointToPosition((int) event.getX(), (int) event.getY());
                if (dropPosition == AdapterView.INVALID_POSITION) {
                    return true;
                }
                if (selectedItem != null) {
                    int curPosition = favoritesView.listView.getListAdapter().getPosition(selectedItem);
                    if (curPosition != AdapterView.INVALID_POSITION) {
                        // Removing and then inserting at the target position moves the card within
                        // the adapter, so rows shift under the finger; only the adapter changes
                        // here, and the stored favorites are updated when the drag ends.
                        favoritesView.listView.getListAdapter().remove(selectedItem);
                        favoritesView.listView.getListAdapter().insert(selectedItem, dropPosition);
                        favoritesView.notifyListChanged();

                        // The row at the old position now shows another card, so it is shown
                        // again, and the row at the new position, holding the dragged card, is
                        // hidden: moving from 2 to 4 shows row 2 and hides row 4.
                        if (curPosition != dropPosition) {
                            relavantView = favoritesView.listView
                                    .getChildAt(curPosition - favoritesView.listView.getFirstVisiblePosition());
                            if (relavantView != null) {
                                relavantView.setVisibility(View.VISIBLE);
                            }
                        }

                        relavantView = favoritesView.listView
                                .getChildAt(dropPosition - favoritesView.listView.getFirstVisiblePosition());
                        if (relavantView != null) {
                            relavantView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // scroll the items if reached the list bounds
                if (dropPosition > favoritesView.listView.getLastVisiblePosition() - 2) {
                    // scroll down
                    favoritesView.listView.smoothScrollToPosition(dropPosition + 1);
                } else if (dropPosition < favoritesView.listView.getFirstVisiblePosition() + 2) {
                    // scroll up
                    favoritesView.listView.smoothScrollToPosition(dropPosition - 1);
                }
                return true;

            case DragEvent.ACTION_DROP:
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                if (selectedItem != null) {
                    // The final position is wherever the last ACTION_DRAG_LOCATION left the card
                    // in the adapter.
                    int finalPosition = favoritesView.listView.getListAdapter().getPosition(selectedItem);
                    relavantView = favoritesView.listView
                            .getChildAt(finalPosition - favoritesView.listView.getFirstVisiblePosition());
                    if (relavantView != null) {
                        relavantView.setVisibility(View.VISIBLE);
                    }
                    // The move is written to the FavoriteList, whose observer in FavoritesView
                    // then rebuilds the adapter from the stored order.
                    if (dragStartPosition >= 0) {
                        favoritesView.favoriteList.move(dragStartPosition, finalPosition);
                    }
                }
                // These steps run whether or not the local state was present, so every drag
                // handled here ends with a redraw and with drag mode cleared.
                favoritesView.notifyListChanged();
                favoritesView.dragDropMode = false;
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            default:
                return false;
        }
    }
}
