package com.evridor.navigation.widget.view.nextmaneuver;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are backed by widget.items. Each page object is the view itself.
 */
class NextManeuverPagerAdapter extends PagerAdapter {

    final NextManeuverWidget2 widget;

    NextManeuverPagerAdapter(NextManeuverWidget2 nextManeuverWidget2) {
        widget = nextManeuverWidget2;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        if (obj instanceof View) {
            viewgroup.removeView((View) obj);
        }
    }

    @Override
    public int getCount() {
        return widget.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        Object obj;
        // A position past the list gets a new live-style item appended. This means items can grow
        // beyond one page per maneuver.
        if (i >= widget.items.size()) {
            obj = new NextManeuverItemView(widget, widget.getContext(), i, false);
            widget.items.add(obj);
        }
        else {
            obj = (NextManeuverItemView) widget.items.get(i);
        }
        // -1, -1 is MATCH_PARENT for both width and height.
        viewgroup.addView(((View) (obj)), -1, -1);
        return obj;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
