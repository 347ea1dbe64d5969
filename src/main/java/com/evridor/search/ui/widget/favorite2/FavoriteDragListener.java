/*
 * Handles drag-and-drop reordering of favorite rows, but only while FavoritesView is in drag-drop
 * mode. The dragged Card travels as the drag's local state. While the finger moves over rows 0 to
 * 2, the card is moved inside the list adapter at once, the row under the finger is hidden, and
 * the list scrolls when the finger nears an edge. When the drag ends, the row is shown again and
 * the matching place in the persisted favorites list is moved to the card's final adapter
 * position. Drag-drop mode is then cleared.
 */
package com.evridor.search.ui.widget.favorite2;

import android.annotation.SuppressLint;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.model.Card;

class FavoriteDragListener implements View.OnDragListener {

	FavoriteDragListener(FavoritesView favoritesviewref, ViewGroup contentView) {
		favoritesView = favoritesviewref;
	}

	@SuppressLint("NewApi")
	public boolean onDrag(View v, DragEvent event) {
		boolean result = true;
		// Outside drag-drop mode every event is accepted by returning true, but nothing is
		// changed.
		if (!favoritesView.getDragDropMode()) {
			return result;
		}

		Card dragData = (Card) event.getLocalState();
		switch (event.getAction()) {

		case DragEvent.ACTION_DRAG_STARTED:

			if (dragData != null) {
				// Adapter positions become child indexes by subtracting the first visible
				// position, because getChildAt counts only the rows on screen; position 5 with row
				// 3 first on screen is child 2, and an off-screen row gives null.
				int listItemPos = favoritesView.listView.getListAdapter()
						.getPosition(dragData);
				View listItem = favoritesView.listView.getChildAt(listItemPos
						- favoritesView.listView.getFirstVisiblePosition());
				if (listItem != null) {
					listItem.setVisibility(View.VISIBLE);
				}
			}
			result = true;
			break;

		case DragEvent.ACTION_DROP:
			result = true;
			break;

		case DragEvent.ACTION_DRAG_ENDED:
			if (dragData != null) {
				int listItemPos = favoritesView.listView.getListAdapter()
						.getPosition(dragData);
				View listItem = favoritesView.listView.getChildAt(listItemPos
						- favoritesView.listView.getFirstVisiblePosition());
				if (listItem != null) {
					listItem.setVisibility(View.VISIBLE);
				}
				FavoritePlace allFavoritePlaces[] = (FavoritePlace[]) favoritesView.favoriteList.toArray();
				FavoritePlace aFavoritePlace[];
				int k = (aFavoritePlace = allFavoritePlaces).length;
				int m = -1;
				// Finds the first persisted place equal to the dragged card's place; m stays -1
				// when none matches, and then the move is skipped.
				for (int j = 0; j < k; j++) {
					FavoritePlace fp = aFavoritePlace[j];
					if (fp.equals(dragData.getPlace())) {
						m = j;
						break;
					}
				}

				if (m >= 0) {
					// The adapter already holds the order left by the last location event, so its
					// position for the card becomes the persisted target slot.
					favoritesView.favoriteList.move(m, listItemPos);
				}
			}
			favoritesView.notifyAdapterChanged();
			// Clearing the flag makes later drag events return at the mode check at the top.
			favoritesView.dragDropMode = false;
			v.invalidate();
			result = true;
			break;

		case DragEvent.ACTION_DRAG_LOCATION:
			int listItemPos = favoritesView.listView.pointToPosition(
					(int) event.getX(), (int) event.getY());
			// pointToPosition gives a negative value when the point is over no row; only the
			// super-favorite slots 0 to 2 act as drop targets, so other positions end the event
			// early.
			if (listItemPos < 0 || listItemPos >= FavoritesView.SUPER_FAV_MAX_NUM) {
				return true;
			}

			if (dragData != null) {
				int targetPosition = favoritesView.listView.getListAdapter().getPosition(dragData);
				// targetPosition is the card's current slot before the move, or -1 when the
				// adapter no longer holds the card.
				if (targetPosition != -1) {
					// Reorders the adapter live. The row at the new slot is hidden, and the row at the
					// old slot is shown again.
					favoritesView.listView.getListAdapter().remove(dragData);
					favoritesView.listView.getListAdapter().insert(dragData, listItemPos);
					favoritesView.notifyAdapterChanged();
					if (targetPosition != listItemPos) {
						View targetItem = favoritesView.listView
								.getChildAt(targetPosition
										- favoritesView.listView
												.getFirstVisiblePosition());
						if (targetItem != null) {
							targetItem.setVisibility(View.VISIBLE);
						}
					}
					View draggedItem = favoritesView.listView
							.getChildAt(listItemPos
									- favoritesView.listView
											.getFirstVisiblePosition());
					if (draggedItem != null) {
						draggedItem.setVisibility(View.INVISIBLE);
					}
				}
			}
			// Auto-scroll: a finger within two rows of the last visible row scrolls one row
			// further down. For example, with row 6 last visible and the finger on row 5, the list
			// scrolls to 6; near the first visible row it scrolls one row up instead.
			if (listItemPos > favoritesView.listView
					.getLastVisiblePosition() - 2) {
				favoritesView.listView.smoothScrollToPosition(1 + listItemPos);
			} else if (listItemPos < favoritesView.listView
					.getFirstVisiblePosition() + 2) {
				favoritesView.listView.smoothScrollToPosition(-1 + listItemPos);
			}
			result = true;
			break;

		case DragEvent.ACTION_DRAG_ENTERED:
			result = true;
			break;

		case DragEvent.ACTION_DRAG_EXITED:
			result = true;
			break;

		// Drag actions not listed here return false.
		default:
			result = false;
			break;
		}
		return result;
	}

	final FavoritesView favoritesView;
}
