package com.jalnetec.app.nexgen.views;

import android.support.v4.view.ViewPager;

class MainThumbPageChangeListener implements ViewPager.OnPageChangeListener {
    final TutorialView owner;

    MainThumbPageChangeListener(TutorialView tutorialView) {
        this.owner = tutorialView;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
        // This fires repeatedly during a drag, and i is the leftmost visible page. So mid-swipe,
        // currentPosition can differ from the selected page.
        this.owner.currentPosition = i;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        TutorialView.onMarqueePageSelected(this.owner, i);
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }
}
