/*
 * Serves the widget's items list as pager pages; the page count is the list size, and each page
 * object is the item view itself.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class NextManeuverPagerAdapter extends PagerAdapter {

    final NextManeuverWidget2 widget;

    NextManeuverPagerAdapter(NextManeuverWidget2 nextManeuverWidget2) {
        widget = nextManeuverWidget2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Only views are removed; the item stays in widget.items for reuse.
        if (obj instanceof View) {
            container.removeView((View) obj);
        }
    }

    @Override
    public int getCount() {
        return widget.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item;
        // A position past the end creates a non-look-ahead item with that position as its index
        // and appends it; otherwise the existing item is reused.
        if (position >= widget.items.size()) {
            item = new NextManeuverItemView(widget, widget.getContext(), position, false);
            widget.items.add(item);
        }
        else {
            item = (NextManeuverItemView) widget.items.get(position);
        }
        container.addView((View) item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough because instantiateItem returns the view itself.
        return view == obj;
    }
}
