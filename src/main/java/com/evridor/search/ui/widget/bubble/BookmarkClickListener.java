/*
 * Handles taps on the bubble's bookmark icon: it swaps the icon between the favorite-on and
 * favorite-off drawables and asks the bubble's controller to toggle the shown card's favorite
 * status.
 */
package com.evridor.search.ui.widget.bubble;

import android.view.View;
import android.widget.ImageView;

import com.evridor.search.ui.R;

/**The OnClickListener for Bookmark button's click action.
 * 
 *
 */
class BookmarkClickListener implements View.OnClickListener {
    final BubbleView bubbleView;
    
    BookmarkClickListener(BubbleView view) {
       this.bubbleView = view;
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ltk_suk_header_bookmark) {
            ImageView bookmark = (ImageView) bubbleView.findViewById(R.id.ltk_suk_header_bookmark);
            // The icon counts as off when its current drawable shares a constant state with a
            // freshly loaded off drawable; any other drawable is treated as on.
            if (bookmark.getDrawable().getCurrent().getConstantState()
                    == bubbleView.getContext().getResources()
                            .getDrawable(R.drawable.ltk_suk_favorite_banner_off).getConstantState()) {
                bookmark.setImageDrawable(bubbleView.favoriteBannerOn);
            } else {
                bookmark.setImageDrawable(bubbleView.favoriteBannerOff);
            }
            // The controller adds or removes the place based on the card's own bookmarked flag,
            // not on the icon state read above.
            bubbleView.controller.toggleFavorite(bubbleView.controller.getCard());
        }
    }
}
