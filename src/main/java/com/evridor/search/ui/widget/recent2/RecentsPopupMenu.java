/*
 * A popup menu for a long-pressed recents row in which only the remove button is shown. show
 * stores the card and anchor view, hides the pin and edit buttons, and places the window at the
 * top-right with x from getX and y from computeY. onClick turns the anchor row back into an
 * adapter position and passes it to RecentsView.removeCard, then dismisses on any click. A single
 * instance is reused, so card and view always refer to the latest show.
 */
package com.evridor.search.ui.widget.recent2;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.popup.BasePopupWindow;
import com.evridor.search.ui.model.Card;

class RecentsPopupMenu extends BasePopupWindow implements View.OnClickListener {
    final RecentsView recentsView;
    private Card card;
    private View view;
    private View menuView;
    private int popupWidth;
    private int popupHeight;

    RecentsPopupMenu(RecentsView recentsView) {
        super(recentsView.context);

        this.recentsView = recentsView;

        // Fixed size in pixels (160 by 115 dp), used only by computeY to decide whether the window
        // would be clipped.
        popupWidth = WindowUtils.dip2px(this.recentsView.context, 160.0F);
        popupHeight = WindowUtils.dip2px(this.recentsView.context, 115.0F);

        menuView = LayoutInflater.from(recentsView.context).inflate(R.layout.ltk_suk_favorite_popup_menu, null);

        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(menuView);
        // With clipping off, the window may extend past the screen edges.
        setClippingEnabled(false);

        View imageBtn = menuView.findViewById(R.id.ltk_suk_btn_remove);
        // Only the remove button gets this listener, so onClick's id check passes only for it.
        imageBtn.setOnClickListener(this);
    }

    /**
     * Calculate y position of popupwindow, aligned with the top of the view
     * If it would be clipped at the bottom of the screen, move it up
     */
    private int computeY(View view, boolean isHorizontal) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int screenHeight = WindowUtils.getScreenHeight(recentsView.context);
        // isHorizontal chooses popupHeight, otherwise popupWidth; show always passes true.
        int deltaHeight = isHorizontal ? popupHeight : popupWidth;
        // With screenHeight 1920, rect.top 1850 and popupHeight 345, 70 is not greater than 345,
        // so y becomes 1920 - 345 = 1575 and the window is moved up.
        boolean onTop = (screenHeight - rect.top) > deltaHeight;

        int y;

        // adjust y if clipped
        y = onTop ? rect.top : screenHeight - deltaHeight;
        return y;
    }

    /**
     * Get x position of popupwindow
     * @return x position to show
     */
    private int getX() {
        boolean hasPermanentMenuKey = ViewConfiguration.get(recentsView.context).hasPermanentMenuKey();
        boolean isLandscape = recentsView.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Because the gravity is RIGHT, x is measured from the right edge: 42 dp in landscape
        // without a permanent menu key, and 0 otherwise.
        int x = !hasPermanentMenuKey && isLandscape ? WindowUtils.dip2px(recentsView.context, 42.0F) : 0;
        return x;
    }

    public void show(Card card, View view) {
        this.card = card;
        this.view = view;

        // hide unnecessary buttons
        ViewUtils.setVisibility(menuView, R.id.ltk_suk_btn_pin, View.GONE);
        ViewUtils.setVisibility(menuView, R.id.ltk_suk_btn_edit, View.GONE);

        showAtLocation(view, Gravity.TOP | Gravity.RIGHT, getX(), computeY(view, true));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ltk_suk_btn_remove) {
            // getPositionForView counts header rows too, so the header count is subtracted to get
            // the adapter index that removeCard and undo use.
            recentsView.removeCard(card, recentsView.listView.getPositionForView(view) - recentsView.listView.getHeaderViewsCount());
        }

        dismiss();
    }

}
