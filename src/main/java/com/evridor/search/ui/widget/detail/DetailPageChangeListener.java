/*
 * Relays page selections from a ViewPager to a DetailView. It marks the card at the new position
 * as selected on the view's control and forwards the event to the view's own listener if one is
 * set. It then notifies each builder whose recorded position in builderPositions equals the new
 * page.
 */
package com.evridor.search.ui.widget.detail;

import android.support.v4.view.ViewPager;

import java.util.Iterator;

/**
 * A {@link ViewPager.OnPageChangeListener}.
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final DetailView detailView;

    DetailPageChangeListener(DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        detailView.control.setSelectedCard(detailView.pagerAdapter.getCardAt(position));
        if (detailView.pageChangeListener != null) {
            detailView.pageChangeListener.onPageSelected(position);
        }
        // More than one builder can map to the same position, and every match is told.
        Iterator<DetailViewBuilder> i = detailView.builderPositions.keySet().iterator();
        while (i.hasNext()) {
            DetailViewBuilder builder = i.next();
            if (((Integer) detailView.builderPositions.get(builder)).intValue() == position) {
                builder.onPageSelected(position);
            }
        }
    }

}
