/*
 * Pages a single traffic incident in the DetailView's pager: one page when an incident is set,
 * none otherwise. instantiateItem follows the card adapter's pattern. It reuses a builder already
 * registered for the position in the shared builderPositions map. Otherwise it creates a builder
 * from the DetailView's settings, registers it and builds the traffic view. The constructor clears
 * that map, so builders left by a previous adapter are not reused.
 */
package com.evridor.search.ui.widget.detail;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.OnCustomActionListener;

import java.util.Iterator;

/**
 * Pager adapter showing a single traffic incident.
 */
class TrafficIncidentPagerAdapter extends PagerAdapter {
    
    final DetailView detailView;
    
    /**
     * Read by TrafficIncidentTouchListener to decide whether touches are checked at all.
     */
    TrafficIncident trafficIncident;
    
    public TrafficIncidentPagerAdapter(DetailView detailView, TrafficIncident trafficIncident) {
        super();
        this.detailView = detailView;
        init();
        this.trafficIncident = trafficIncident;
    }
    
    private void init() {
        // Removes builders from any earlier adapter, so position 0 is not matched to a page of
        // different content.
        detailView.builderPositions.clear();
    }
    
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        if (object instanceof View) {
            // The builder stays registered, so instantiateItem can later re-add this same view.
            view.removeView((View) object);
            
            System.gc();
        }
    }
    
    @Override
    public void finishUpdate(ViewGroup view) {
        super.finishUpdate(view);
    }
    
    @Override
    public int getCount() {
        return trafficIncident != null ? 1 : 0;
    }
    
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View convertView = null;
        boolean exist = false;
        
        // A builder at this position means the page was built before and only detached by
        // destroyItem, so its view is re-added as it is.
        Iterator it = detailView.builderPositions.keySet().iterator();
        while (it.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) it.next();
            int pos = (Integer) detailView.builderPositions.get(b);
            if (pos == position) {
                view.addView(b.getView());
                convertView = b.getView();
                exist = true;
                break;
            }
        }
        DetailViewBuilder builder = null;
        if (!exist) {
            if (detailView.useTransparentBackground) {
                builder = new DetailViewBuilder(detailView.getContext(),
                        detailView.ltkContext,
                        detailView.locationProvider,
                        DetailType.TrafficIncident);
            } else {
                builder = new SolidBackgroundDetailViewBuilder(detailView.getContext(),
                        detailView.ltkContext, detailView.locationProvider, DetailType.TrafficIncident);
            }
            
            builder.setTopEmptySpace(detailView.topEmptySpace);
            builder.setTopSpaceClickListener(detailView.emptySpaceClickListener);
            // The builder is registered before its view is built, so DetailView setters that walk
            // builderPositions also update this page.
            detailView.builderPositions.put(builder, position);
            
            builder.setDatePickerVisibility(detailView.datePickerVisibility);
            // Custom actions follow the LinkedHashMap's insertion order, with a null label for
            // actions added without one.
            Iterator customActionIds = detailView.customActionListeners.keySet().iterator();
            while (customActionIds.hasNext()) {
                int customBtnId = (Integer) customActionIds.next();
                builder.addCustomAction(customBtnId,
                        (String) detailView.customActionLabels.get(customBtnId),
                        (OnCustomActionListener) detailView.customActionListeners.get(customBtnId));
            }
            
            convertView = builder.createTrafficView(trafficIncident);
            builder.setOnScrollListener(detailView.scrollListener);
            
            View v = convertView.findViewById(R.id.ltk_suk_detail_container);
            
            // Touches on the page outside this container reach the empty space listener through
            // the touch listener.
            convertView.setOnTouchListener(new TrafficIncidentTouchListener(this, v));
            
            view.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        
        return convertView;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public void startUpdate(ViewGroup view) {
        super.startUpdate(view);
    }
}
