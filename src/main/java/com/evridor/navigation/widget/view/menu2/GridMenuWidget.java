/*
 * Android view that shows the grid menu: it inflates a layout holding two GridViews, one for
 * navigation entries and one for app entries, each backed by a MenuAdapter over a list the widget
 * owns. The presenter pushes entries through loadNavData and loadAppData, which copy them into
 * those lists and refresh the adapter. Cell taps, the back key and taps on the top area are
 * forwarded to the presenter set through setGridflowMenuPresenter, which must be set before any of
 * these listeners fire. show and hide either play a slide animation through AnimatorHelper or
 * switch visibility directly.
 */
package com.evridor.navigation.widget.view.menu2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

import java.util.ArrayList;
import java.util.List;

public class GridMenuWidget extends BaseWidget implements MenuView {
    private GridView navGrid;
    private GridView appGrid;
    private List navItems;
    private List appItems;
    private MenuAdapter navAdapter;
    private MenuAdapter appAdapter;
    /**
     * Package-private and null until the presenter registers itself; the listeners read it only
     * when an event arrives.
     */
    GridMenuPresenter presenter;

    public GridMenuWidget(Context context) {
        super(context);
    }

    public GridMenuWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GridMenuWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Animated path used by hide(true); the slide-down animation runs through AnimatorHelper.
     */
    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_down);
    }

    @Override
    public void hide(boolean hideWithAnimation) {
        if (hideWithAnimation) {
            hide();
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // The layout is inflated with no parent, so MATCH_PARENT params are passed explicitly to
        // make it fill the widget.
        addView(
                LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_gridmenu, null),
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
        );
        // Back returns whatever the presenter reports, so it is consumed only when an open menu
        // was closed; other keys are never consumed here.
        setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return presenter.onBackPressed();
                }
                return false;
            }
        });
        // One listener serves both grids, because getItemAtPosition reads from whichever adapter
        // the tapped grid uses. After the presenter handles the selection, the cell is redrawn
        // from the entry, so state-dependent text such as the mute entry shows its value at that
        // moment.
        AdapterView.OnItemClickListener itemListener = new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                MenuEntry menuEntry = (MenuEntry) adapterView.getItemAtPosition(position);
                GridMenuWidget.this.presenter.onItemSelected(menuEntry);
                // Assumes the item layout's root is a TextView, as getView does.
                TextView textView = (TextView) view;
                textView.setText(menuEntry.getName());
                textView.setCompoundDrawablesWithIntrinsicBounds(0, menuEntry.getImageId(), 0, 0);
            }
        };

        // Each adapter holds the same list instance that the load methods fill, so updating it in
        // place and notifying the adapter refreshes the grid.
        appGrid = (GridView) findViewById(R.id.com_evridor_navui_widget_app_menu);
        appItems = new ArrayList();
        appAdapter = new MenuAdapter(appItems);
        appGrid.setAdapter(appAdapter);
        appGrid.setOnItemClickListener(itemListener);

        navGrid = (GridView) findViewById(R.id.com_evridor_navui_widget_nav_menu);
        navItems = new ArrayList();
        navAdapter = new MenuAdapter(navItems);
        navGrid.setAdapter(navAdapter);
        navGrid.setOnItemClickListener(itemListener);
        // A tap on the area above the grids dismisses the menu with animation.
        findViewById(R.id.com_evridor_navui_widget_menu_top_view).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                presenter.dismiss();
            }
        });
    }

    @Override
    public void loadAppData(List menuItems) {
        // A null list keeps the current cells; an empty list clears the grid.
        if (menuItems != null) {
            appItems.clear();
            appItems.addAll(menuItems);
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadNavData(List menuItems) {
        if (menuItems != null) {
            navItems.clear();
            navItems.addAll(menuItems);
            navAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setGridflowMenuPresenter(GridMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        AnimatorHelper.show(this, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_up);
    }

    @Override
    public void show(boolean showWithAnimation) {
        if (showWithAnimation) {
            show();
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the given list by reference, so the widget's in-place changes show up after
     * notifyDataSetChanged.
     */
    public class MenuAdapter extends BaseAdapter {

        private List items;

        public MenuAdapter(List items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; the click listener looks entries up by position instead.
            return 0L;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled view is reused and only rebound, so the layout is inflated only when no
            // view is offered.
            if (view == null)
                view = LayoutInflater.from(GridMenuWidget.this.getContext()).inflate(R.layout.com_evridor_navui_widget_menu_item_1, null);
            TextView textView = (TextView) view;
            MenuEntry menuEntry = (MenuEntry) items.get(position);
            textView.setText(menuEntry.getName());
            textView.setCompoundDrawablesWithIntrinsicBounds(0, menuEntry.getImageId(), 0, 0);
            return textView;
        }

    }

}
