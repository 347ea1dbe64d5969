/*
 * Extends the staggered grid to ask for more data when the user drags upward while the last
 * adapter item is visible. onTouchEvent keeps the previous raw Y of the touch. On each qualifying
 * move it calls the IDataListener, if pull loading is enabled and the adapter holds fewer items
 * than the capacity. Every event is then passed on to the grid's normal touch handling.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

/**
 * Custom grid view that supports pull-to-load-more.
 */
public class CustomGridView extends StaggeredGridView {

    /**
     * Callback interface for actions triggered from pull-to-load-more.
     */
    public interface IDataListener {

        /**
         * Callback to load more data.
         */
        void onLoadMore();

    }

    /**
     * -1 means no touch is tracked; it is set on the first event and reset by any action other
     * than down or move.
     */
    private float lastTouchY = -1;
    private boolean pullLoadEnabled = true;
    private IDataListener dataListener;
    /**
     * Load-more requests stop once the adapter holds this many items; the default is 50.
     */
    private int capacity = 50;

    public CustomGridView(Context context) {
        super(context);
        init(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void notifyLoadMore() {
        if (dataListener != null) {
            dataListener.onLoadMore();
        }
    }

    private void init(Context context) {
    }

    public ListAdapter getAdapter() {
        return super.getAdapter();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled() && getAdapter() != null) {
            if (lastTouchY == -1) {
                lastTouchY = ev.getRawY();
            }
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Negative when the finger moves up the screen; for example, raw Y going from 500
                // to 480 gives -20, which counts as a pull. The check runs on every move event, so
                // one drag can call onLoadMore many times.
                float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                if (getLastVisiblePosition() == getAdapter().getCount() - 1 && deltaY < 0) {
                    if (pullLoadEnabled && getAdapter().getCount() < capacity) {
                        notifyLoadMore();
                    }
                }

            }
            break;
            default: {
                lastTouchY = -1;
            }
            break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setDataListener(IDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
    }
}
