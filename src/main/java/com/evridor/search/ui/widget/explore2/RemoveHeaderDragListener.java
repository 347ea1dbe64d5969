/*
 * Drop target on the remove header. It highlights the header content while a drag is over it, and
 * restores the normal color when the drag leaves or ends. On drop it hands the dragged tile to
 * ExploreView.removeInterest.
 */
package com.evridor.search.ui.widget.explore2;

import com.evridor.search.ui.R;
import android.view.DragEvent;
import android.view.View;


class RemoveHeaderDragListener implements android.view.View.OnDragListener {
    int normalColor;
    int dragEnterColor;
    View contentView;
    final ExploreView owner;

    public RemoveHeaderDragListener(ExploreView explore) {
        owner = explore;
        normalColor = owner.mContext.getResources().getColor(R.color.ltk_suk_mainpanel_remove_header_bg);
        dragEnterColor = owner.mContext.getResources().getColor(R.color.ltk_suk_mainpanel_remove_header_bg_drag_enter);
        // The owner's removeHeader must already be set when this is built, which init ensures.
        contentView = owner.removeHeader.findViewById(R.id.ltk_suk_remove_header_content);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
        case DragEvent.ACTION_DRAG_STARTED:
            // Accepting ACTION_DRAG_STARTED is what lets this view receive the later enter, exit
            // and drop events.
            return true;

        case DragEvent.ACTION_DRAG_LOCATION:
            return true;

        case DragEvent.ACTION_DRAG_ENTERED:
            contentView.setBackgroundColor(dragEnterColor);
            return true;

        case DragEvent.ACTION_DRAG_EXITED:
            contentView.setBackgroundColor(normalColor);
            return true;

        case DragEvent.ACTION_DRAG_ENDED:
            contentView.setBackgroundColor(normalColor);
            return true;

        case DragEvent.ACTION_DROP:

            // Gets the item containing the dragged data
            View item = (View)event.getLocalState();

            owner.removeInterest(item);

            return true;

        default:
            break;
        }

        return false;
    }
}
