package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;

import com.jalnetec.app.util.HomeNavigator;

/** The route preview's header: its arrows move to the view mode before or after, exit goes back, home leaves for the home screen. */
class PreviewHeaderListener implements HeaderCallback {
    /** The preview's view id in ForwardAction's order. */
    static final short VIEW_ID = 6;

    private final PreviewListView view;
    private final NavigationMainActivity activity;

    PreviewHeaderListener(PreviewListView view, Context context) {
        this.view = view;
        this.activity = (NavigationMainActivity) context;
    }

    public void onHeaderPrev() {
        activity.onForwardAction(ForwardAction.create(activity.getMode(), (byte) 0, VIEW_ID, null));
    }

    public void onHeaderNext() {
        activity.onForwardAction(ForwardAction.create(activity.getMode(), (byte) 1, VIEW_ID, null));
    }

    public void onHeaderExit() {
        activity.onBackPressed();
    }

    public void onHeaderHome() {
        HomeNavigator.goHome(view.getContext());
    }
}
