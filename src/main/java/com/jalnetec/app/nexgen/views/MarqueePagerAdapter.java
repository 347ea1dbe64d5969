/*
 * Pager adapter that serves a fixed set of four marquee pages to a ViewPager. The constructor
 * inflates every page once and keeps it in an array. instantiateItem attaches the cached view at
 * the requested index and destroyItem detaches it, so the same view objects are reused each time a
 * page comes back. Each page's skip label gets its own click handler, and each of those calls
 * onSkip on the owning TutorialView.
 */
package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

class MarqueePagerAdapter extends PagerAdapter {
    private Context context;
    private View[] marqueeViews;
    final TutorialView owner;

    public MarqueePagerAdapter(TutorialView owner, Context context) {
        this.owner = owner;
        this.context = context;
        inflateViews();
    }

    private void inflateViews() {
        // Array size, inflation order and getCount must agree: indexes 0 to 3 map to the four
        // layouts below.
        this.marqueeViews = new View[4];
        // Inflating with a null root drops the layout root's own layout params; the pager supplies
        // params when it adds the view.
        this.marqueeViews[0] = LayoutInflater.from(this.context).inflate(R.layout.ftt_marquee_explore_view, null);
        this.marqueeViews[1] = LayoutInflater.from(this.context).inflate(R.layout.ftt_marquee_gas_view, null);
        this.marqueeViews[2] = LayoutInflater.from(this.context).inflate(R.layout.ftt_marquee_weather_view, null);
        this.marqueeViews[3] = LayoutInflater.from(this.context).inflate(R.layout.ftt_marquee_roadside_view, null);
        // Each layout needs a TextView with id skip, or the lookup or cast fails while the adapter
        // is being built.
        TextView exploreSkip = (TextView) this.marqueeViews[0].findViewById(R.id.skip);
        exploreSkip.setOnClickListener(new ExploreSkipListener(this));
        TextView gasSkip = (TextView) this.marqueeViews[1].findViewById(R.id.skip);
        gasSkip.setOnClickListener(new GasSkipListener(this));
        TextView weatherSkip = (TextView) this.marqueeViews[2].findViewById(R.id.skip);
        weatherSkip.setOnClickListener(new WeatherSkipListener(this));
        TextView roadsideSkip = (TextView) this.marqueeViews[3].findViewById(R.id.skip);
        roadsideSkip.setOnClickListener(new RoadsideSkipListener(this));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must have removed a cached page before
        // it is added again.
        container.addView(this.marqueeViews[position]);
        return this.marqueeViews[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so an identity check is enough.
        return view == object;
    }
}
