/*
 * Decides for the sliding drawer whether a drag may be taken by the drawer instead of the list
 * under it. A drag can be captured only inside the drawer's drag area, and is within bounds only
 * when the list shown for the current content type is scrolled fully to the top.
 */
package com.jalnetec.app.nexgen.detail;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.jalnetec.app.nexgen.views.DragBoundsChecker;

class ScrollGateListener
        implements DragBoundsChecker
{

    final ResultListFragment owner;

    // True when the first row of the list is fully visible at the top.
    private boolean isAtTop(ListView listView)
    {
        // Adapter position 0 must be the first visible row and its view's visible height must
        // equal its full height, so a row partly scrolled off fails; an empty list has no child 0
        // and gives false.
        boolean rs = false;
        if (listView.getFirstVisiblePosition() == 0) {
            View view = listView.getChildAt(0);
            if (view != null) {
                if (listView.getPositionForView(view) == 0) {
                    Rect r = new Rect();
                    view.getGlobalVisibleRect(r);
                    if (r.height() == view.getHeight()) {
                        return true;
                    }
                }
            }
        }
        return rs;
    }

    @Override
    public boolean canCapture(int mouseX, int mouseY) {
        return owner.drawer.isInDragArea(mouseX, mouseY);
    }

    @Override
    public boolean isWithinBounds(int mouseX, int mouseY) {
        if (owner.contentType == ResultListFragment.TYPE_SEARCH) {
            return isAtTop(owner.activeList);
        } else if (owner.contentType == ResultListFragment.TYPE_MOVIE) {
            return isAtTop(owner.theaterView.getMovieListView());
        } else if (owner.contentType == ResultListFragment.TYPE_THEATER) {
            return isAtTop(owner.theaterView.getTheaterListView());
        }
        // Any other content type, such as TYPE_RECENTS, gives false.
        return false;
    }

    ScrollGateListener(ResultListFragment resultListFragment)
    {
        owner = resultListFragment;
    }
}
