/*
 * Popup list of card actions opened from the footer's menu button. The constructor fills the
 * shared label array on first use. initView then inflates the list layout, fills an adapter with
 * the labels that apply to the card, and wires item clicks to PopupItemClickListener and Back to
 * MenuKeyListener. FooterWrapper reads measureAdapterHeight and getContentHeight to place the
 * popup before showing it.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evridor.search.ui.model.Card;
import com.vznavigator.Tablet.R;

class MenuPopup extends PopupWindow {
    /**
     * Indexes into FooterWrapper.menuLabels; they are also the row positions that
     * MenuActionListener switches on.
     */
    private static final int ITEM_PLAN_ROUTE = 0;
    private static final int ITEM_GIVE_FEEDBACK = 1;
    private static final int ITEM_EDIT_FAVORITE = 2;

    final FooterWrapper owner;

    private ListView listView;
    ItemClickCallback itemListener;
    private ArrayAdapter adapter;
    private View contentView;

    public MenuPopup(FooterWrapper owner, Context context, Card card) {
        super(context);
        this.owner = owner;
        // Only the first popup resolves the strings, so later popups reuse that first context's
        // labels.
        if (FooterWrapper.menuLabels == null) {
            FooterWrapper.menuLabels = new String[] {
                                                     context.getString(R.string.IDS_PLAN_ROUTE),
                                                     context.getString(R.string.IDS_GIVE_FEEDBACK),
                                                     context.getString(R.string.IDS_EDIT_FAVORITE),
                                                     };
        }
        initView(context, card);
    }

    private String[] getMenuItems(Card card) {
        // Bookmarked cards get all three rows; other cards get only plan route and give feedback,
        // so edit favorite appears only for bookmarks.
        String[] menuStrings = card.isBookmarked() ? FooterWrapper.menuLabels : new String[] {
                                                                                              FooterWrapper.menuLabels[ITEM_PLAN_ROUTE],
                                                                                              FooterWrapper.menuLabels[ITEM_GIVE_FEEDBACK],
                                                                                              };
        return menuStrings;

    }

    /**
     * Sums each row's natural height by building the row through the adapter and measuring it with
     * unconstrained specs; three 48 px rows give 144. Rows are measured outside the list, so
     * dividers and list padding are not counted.
     */
    final int measureAdapterHeight() {
        int adapterHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View subView = adapter.getView(i, null, listView);
            subView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            adapterHeight += subView.getMeasuredHeight();
        }
        return adapterHeight;
    }

    public int getContentHeight() {
        int cHeight = 0;
        if (contentView != null) {
            // Passing 0 for both specs means UNSPECIFIED with size 0, so this gives the content's
            // natural height; the result is 0 while contentView is null.
            contentView.measure(0, 0);
            cHeight = contentView.getMeasuredHeight();
        }
        return cHeight;
    }

    protected void initView(Context context, Card card) {
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_list, null);
        listView = (ListView) contentView.findViewById(R.id.menu_container);
        String[] menuStrings = getMenuItems(card);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                                           menuStrings);
        listView.setAdapter(adapter);
        listView.setDivider(ContextCompat.getDrawable(context, R.drawable.ltk_suk_divider_horizontal_dim_gray));
        listView.setBackgroundResource(R.drawable.ltk_suk_bg_holo_light);
        // Gives the window a transparent background, so only the list's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(contentView);
        // Focusable so the popup receives key events, which MenuKeyListener on the content view
        // relies on.
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        listView.setOnItemClickListener(new PopupItemClickListener(this));

        contentView.setOnKeyListener(new MenuKeyListener(this));

        // Width is fixed from the detail_menu_width dimension; height wraps the list.
        int width = context.getResources().getDimensionPixelSize(R.dimen.detail_menu_width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(width);
    }

    public void setItemListener(final ItemClickCallback listener) {
        this.itemListener = listener;
    }

}
