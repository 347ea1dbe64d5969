package com.evridor.navigation.widget.view.map;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.navigation.widget.view.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over the map that holds one bubble for each route on the route choice screens. The
 * map presenter gives it the route marks (screen point and label of each route); the bubbles are
 * placed at the marks, arranged by BubbleHelper so they do not cover each other, and a tap on a
 * bubble selects its route.
 */
public class BubbleLayerWidget extends BaseWidget implements MapPresenter.MapWidget {

    private MapPresenter mapPresenter;
    private final List bubbles = new ArrayList();
    private final BubbleHelper helper = new BubbleHelper();
    private int selectedRoute = -1;

    public BubbleLayerWidget(Context context) {
        super(context);
    }

    public BubbleLayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMapPresenter(MapPresenter presenter) {
        this.mapPresenter = presenter;
    }

    /**
     * Marks the bubble of the selected route; the others are shown unselected.
     */
    @Override
    public void onBubbleSelected(int routeIndex) {
        selectedRoute = routeIndex;
        for (int i = 0; i < bubbles.size(); i++) {
            ((RouteBubbleView) bubbles.get(i)).setSelected(i == routeIndex);
        }
        invalidate();
    }

    /**
     * The marks moved on the screen (the camera changed): the bubbles follow them.
     */
    @Override
    public void onMarksPosition(List listOfPoints) {
        if (listOfPoints == null || listOfPoints.size() != bubbles.size()) {
            onMarksUpdated(listOfPoints);
            return;
        }
        for (int i = 0; i < bubbles.size(); i++) {
            ((RouteBubbleView) bubbles.get(i)).setPosition(((Placemark) listOfPoints.get(i)).getPosition());
        }
        helper.updateRegionRect(new Rect(0, 0, getWidth(), getHeight()));
        helper.updateBubblesIcon(false);
        requestLayout();
    }

    /**
     * New marks: one bubble is made for each; null removes them all.
     */
    @Override
    public void onMarksUpdated(List listOfPoints) {
        removeAllViews();
        bubbles.clear();
        if (listOfPoints != null) {
            for (int i = 0; i < listOfPoints.size(); i++) {
                Placemark mark = (Placemark) listOfPoints.get(i);
                RouteBubbleView bubble = new RouteBubbleView(getContext());
                bubble.setRoutIndex(i);
                bubble.setText(mark.getLine1());
                bubble.setPosition(mark.getPosition());
                bubble.setSelected(i == selectedRoute || mark.isSelected());
                final int index = i;
                bubble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mapPresenter != null) {
                            mapPresenter.newRouteSelected(index);
                        }
                    }
                });
                bubbles.add(bubble);
                addView(bubble);
            }
            helper.initBubbles(bubbles, new Rect(0, 0, getWidth(), getHeight()), this);
            helper.updateBubblesIcon(true);
        }
        requestLayout();
    }

    /**
     * Each bubble is laid out where its mark puts it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < bubbles.size(); i++) {
            RouteBubbleView bubble = (RouteBubbleView) bubbles.get(i);
            bubble.layout(bubble.getBubbleLeft(), bubble.getBubbleTop(), bubble.getBubbleRight(),
                    bubble.getBubbleBottom());
        }
    }
}
