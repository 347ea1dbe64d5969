package com.jalnetec.app.nexgen.views;

import android.support.v4.view.ViewPager;

class MainThumbPageChangeListener implements ViewPager.OnPageChangeListener {
    final TutorialView owner;

    MainThumbPageChangeListener(TutorialView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This fires repeatedly during a drag, and position is the leftmost visible page. So mid-swipe,
        // currentPosition can differ from the selected page.
        this.owner.currentPosition = position;
    }

    @Override
    public void onPageSelected(int position) {
        TutorialView.onMarqueePageSelected(this.owner, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
