/*
 * A ListView base class whose rows can be swiped sideways. A swipe right past a threshold fires
 * onSwipeTogo and springs the row back. Other large swipes remove the item from the adapter and
 * slide the remaining rows into their new places. swipeView moves and tints a row while it is
 * dragged, and finishSwipe settles it. Both save the row's own background in originalBackgrounds
 * so that resetView can restore it and end the drag state. Subclasses supply row views through
 * onGetItemView and react through the empty protected hooks. initAdapter must run before any
 * method that reads the adapter.
 */
package com.evridor.search.ui.internal.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.common.views.SUKListView;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class DragableListView extends SUKListView {

    /** The swipe animation time. */
    private static final int ANIMATION_DURATION = 150;

    /** drag threshold in density pixels. */
    private static final int SWIPE_THRESHOLD_DP = 84;

    /** The drag threshold in actual pixels. */
    private static int swipeThreshold;

    /** The remove animation time. */
    private static final int REMOVE_DURATION = 500;

    /** The background shown behind a swiped row. */
    private Drawable swipeBackground;

    /** The list's adapter. */
    ItemAdapter adapter;

    /**
     * Whether a swipe is in progress.
     */
    boolean dragging;

    /**
     * Swipe request flag.
     */
    boolean swipeRequested;

    /** The touch slop in pixels. */
    int touchSlop;

    /**
     * The current swipe.
     */
    float swipeOffset;

    /** The down view of a swipe session. */
    protected View mSwipingView;

    /** The view that's started down. */
    View pendingView;

    /**
     * Top pixel offset of each visible row except the one being removed, keyed by
     * adapter.getItemId. It is filled just before the removal and read and cleared in the next
     * pre-draw pass.
     */
    HashMap<Long, Integer> itemTopsBeforeRemove = new HashMap<Long, Integer>();

    /** Whether a row is currently being animated for removal. */
    boolean animatingRemoval;

    /** The long press timeout in milliseconds. */
    int longPressTimeout;

    /**
     * -1 means the whole row receives the touch listener; any other value is the id of a child
     * view inside each row that receives it instead.
     */
    int touchableViewId = -1;

    private boolean swipeToDeleteEnabled = true;

    private boolean swipeToGoEnabled = true;

    /**
     * Maps a touchable child to its row view and is filled by ItemAdapter.getView. Lookups fall
     * back to the view itself when there is no entry, and the weak keys let recycled children drop
     * out.
     */
    Map touchableToItemView = new WeakHashMap();

    /**
     * Each row's background as it was before its first swipe tint. Only the first put per view is
     * kept, so repeated swipeView calls never record swipeBackground itself.
     */
    private Map originalBackgrounds = new WeakHashMap();

    /**
     * View type mapped to a Pair whose second element is applied on touch down and whose first
     * element is applied on release. When this map exists, selectorDrawables is never consulted.
     */
    private Map selectorColors;

    private Map selectorDrawables;


    /**
     * Created on the constructing thread; resetView posts the delayed re-enable of single taps
     * through it.
     */
    private Handler mHandler = new Handler();

    /**
     * resetView sets this back to true one second after each reset.
     */
    protected boolean mSingleTapEnabled = true;

    /** Standard constructor. */
    public DragableListView(Context context) {
        super(context);
        // Every constructor ends in init, which needs the context's resources and display metrics.
        init();
    }

    /** Standard XML constructor. */
    public DragableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /** Standard XML constructor. */
    public DragableListView(Context context, AttributeSet attributeSet,
            int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    /**
     * Row type comes from the list position minus the header count. Colors take precedence: if any
     * color was registered, a type with no color entry gets no change, even if it has a drawable.
     */
    void applySelectorBackground(View pressedView, boolean isDown) {
        int typeId = getListAdapter()
                .getItemViewType(getPositionForView(pressedView) - getHeaderViewsCount());
        Pair colors = null;
        Pair drawables = null;
        if (selectorColors != null) {
            colors = (Pair)selectorColors.get(typeId);
        } else if (selectorDrawables != null) {
            drawables = (Pair)selectorDrawables.get(typeId);
        }
        if (colors != null) {
            pressedView.setBackgroundColor(isDown ? (Integer)colors.second
                    : (Integer)colors.first);
        } else if (drawables != null) {
            pressedView.setBackgroundDrawable(isDown ? (Drawable)drawables.second : (Drawable)drawables.first);
        }
    }

    /**
     * Does nothing when r is null. Callers start the animator first; the listener still fires
     * because the animation ends on a later frame.
     */
    private void runOnAnimationEnd(Animator animator, final Runnable r) {
        if (r != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    r.run();
                }
            });
        }
    }

    /**
     * Moves itemView horizontally by deltaX and tints the row behind it, fading the tint in with
     * distance. A direction whose feature is disabled is ignored entirely.
     */
    void swipeView(View itemView, float deltaX) {
        if (!swipeToDeleteEnabled && deltaX < 0) {
            return;
        }
        if (!swipeToGoEnabled && deltaX > 0) {
            return;
        }

        // Apply a modest amount of resistance beyond the threshold.
        if (deltaX > swipeThreshold) {
            // Pixels past the threshold count half. For example, with a threshold of 168 px, a
            // drag of 268 px becomes 168 + 50 = 218.
            deltaX = swipeThreshold + (deltaX - swipeThreshold) / 2;
        }

        // The background goes on the row view, found through touchableToItemView, while the
        // translation at the end goes on the touched view itself.
        View target = null;
        if (touchableToItemView.get(itemView) == null) {
            target = itemView;
        } else {
            target = (View)touchableToItemView.get(itemView);
        }

        if (target != null) {
            Drawable originalBackground = target.getBackground();
            if (!originalBackgrounds.containsKey(target)) {
                originalBackgrounds.put(target, originalBackground);
            }
            Rect rect = new Rect();
            itemView.getDrawingRect(rect);
            // The tint bounds are widened 100 px on each side so its edges stay off screen while
            // the row slides.
            rect.left -= 100;
            rect.right += 100;
            swipeBackground.setBounds(rect);
            // Alpha is a third of the distance, capped at 255: 300 px gives 100, and 900 px or
            // more gives full opacity.
            int alpha = (int)(Math.abs(deltaX) / 3);
            alpha = alpha > 0xFF ? 0xFF : alpha;

            swipeBackground.setAlpha(alpha);
            target.setBackgroundDrawable(swipeBackground);

            if (deltaX > 0) {
                onDraggingRight(target);
            } else if (deltaX < 0) {
                onDraggingLeft(target);
            }

            itemView.setTranslationX(deltaX);
        }
    }

    /**
     * Animates the set of position changes for the given view.
     */
    final void animateTranslation(View view, float oldX, float newX,
            float oldY, float newY, Runnable endAction) {
        view.animate().setDuration(ANIMATION_DURATION);
        if (oldX != newX) {
            ObjectAnimator animator =
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_X, oldX, newX);
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
            runOnAnimationEnd(animator, endAction);
            // When both axes change, endAction is attached only to the X animator so that it runs
            // once.
            endAction = null;
        }

        if (oldY != newY) {
            ObjectAnimator animator =
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, oldY, newY);
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
            runOnAnimationEnd(animator, endAction);
        }
    }

    /**
     * Settles a swipe on release. Past swipeThreshold to the right it counts as a "go"; otherwise,
     * if the distance exceeds half the measured width (more than 360 px on a 720 px row), the item
     * is removed. The velocity value is used as the animation duration in milliseconds, and
     * negative values become 0.
     */
    final void finishSwipe(final View view, float deltaX, long velocity) {
        animatingRemoval = true;

        // Finish transaction.
        view.animate().setListener(null);
        boolean toGo = false;

        if (deltaX > swipeThreshold) {
            toGo = true;
        }

        // The sign is not checked here, so a large left or right swipe that did not qualify as
        // "go" is treated as a removal.
        final boolean toRemove = Math.abs(deltaX) > view.getMeasuredWidth() / 2;

        View target = null;
        if (touchableToItemView.get(view) == null) {
            target = view;
        } else {
            target = (View)touchableToItemView.get(view);
        }

        if (toGo) {
            if (swipeToGoEnabled) {
                // The list stays disabled until resetView runs in the end listener, which blocks
                // new touches mid-animation.
                setEnabled(false);
                target.setBackgroundDrawable((Drawable)originalBackgrounds.get(target));
                view.animate().setDuration(velocity < 0 ? 0 : velocity)
                        .translationX(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.animate().setListener(null);
                                super.onAnimationEnd(animation);
                                // The item is looked up while the view is still bound, before
                                // resetView runs.
                                onSwipeTogo((Card) getItemForView(view));
                                resetView(view, true);
                            }
                        });
            }
        } else {
            // With delete disabled, a removal-sized swipe is abandoned at once and no removal
            // happens.
            if (!swipeToDeleteEnabled && toRemove) {
                resetView(view, true);
            } else {
                setEnabled(false);
                target.setBackgroundDrawable((Drawable)originalBackgrounds.get(target));
                view.animate()
                        .setDuration(velocity >= 0 ? velocity : 0)
                        .translationX(deltaX)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The translation is zeroed before removal so the recycled row
                                // view does not reappear shifted.
                                view.setTranslationX(0);
                                if (toRemove) {
                                    removeItemWithAnimation(DragableListView.this, view);
                                }
                                resetView(view, true);
                            }
                        });
            }

        }
    }

    /**
     * Captures each visible row's top, removes the item, then on the next pre-draw works out how
     * far each row moved and animates its Y translation from the old offset back to 0.
     */
    private void removeItemWithAnimation(final ListView listView, final View removeView) {
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); ++i) {
            View child = listView.getChildAt(i);
            int position = firstVisiblePosition + i;
            // Children beyond the adapter's count (for example footers) have no item id, so the
            // scan stops there.
            if (position >= adapter.getCount()) {
                break;
            }
            long itemId = adapter.getItemId(position);
            if (child != removeView) {
                itemTopsBeforeRemove.put(itemId, child.getTop());
            }
        }

        // remove the item and then call the callback for the removed item
        Object removedItem = getItemForView(removeView);
        adapter.remove(getItemForView(removeView));
        // The callback receives the item captured before adapter.remove.
        onItemRemoved(removedItem, getPositionForView(removeView) - getHeaderViewsCount());

        final ViewTreeObserver viewTreeObserver = listView.getViewTreeObserver();

        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so that it runs for only one frame.
                viewTreeObserver.removeOnPreDrawListener(this);
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                for (int i = 0; i < listView.getChildCount(); ++i) {
                    final View child = listView.getChildAt(i);
                    int position = firstVisiblePosition + i;
                    if (position >= adapter.getCount()) {
                        break;
                    }
                    long itemId = adapter.getItemId(position);
                    Integer startTop = itemTopsBeforeRemove.get(itemId);
                    int top = child.getTop();
                    // A row with no recorded top has just scrolled into view. It is assumed to
                    // come from one row height plus a divider below, or above for the first child.
                    // With a height of 100 and a divider of 2, it starts 102 px lower and slides
                    // up.
                    if (startTop == null) {
                        int delta = child.getHeight() + listView.getDividerHeight();
                        if (i <= 0) {
                            delta = -delta;
                        }
                        startTop = top + delta;
                    }
                    final int delta = startTop - top;
                    if (delta != 0) {
                        animateTranslation(child, 0, 0, delta, 0, null);
                    }
                }

                // Cleared so the next removal starts from fresh offsets; returning true lets this
                // frame draw.
                itemTopsBeforeRemove.clear();
                return true;
            }
        });
    }

    /**
     * Ends a drag session: it clears the dragging and removal flags, re-enables the list, allows
     * parents to intercept touches again and restores the row's saved background. onDraggingEnd is
     * called only when notifyToViewer is true.
     */
    private void resetView(View view, boolean notifyToViewer) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mSingleTapEnabled = true;
            }
            }, 1000);
        dragging = false;
        animatingRemoval = false;
        setEnabled(true);
        requestDisallowInterceptTouchEvent(false);

        if (touchableToItemView.get(view) != null) {
            view = (View)touchableToItemView.get(view);
        }
        view.setBackgroundDrawable((Drawable)originalBackgrounds.get(view));
        if (notifyToViewer) {
            onDraggingEnd(view);
        }
    }

    protected void onDraggingEnd(View view) {

    }

    protected void onDraggingRight(View view) {

    }

    protected void onDraggingLeft(View view) {

    }

    /**
     * Gets the data item associated with a view.
     *
     * @param view view
     *
     * @return the associated item
     */
    final Object getItemForView(View view) {
        if (view == null) {
            return null;
        }
        // List positions include header views; adapter positions do not.
        int position = getPositionForView(view) - getHeaderViewsCount();
        return adapter.getItem(position);
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setSelector(getContext().getResources().getDrawable(R.drawable.ltk_suk_transparent));
        // The field is static, so the value computed by the most recently constructed instance
        // applies to all instances.
        swipeThreshold = WindowUtils.dip2px(getContext(), SWIPE_THRESHOLD_DP);
        swipeBackground = getContext().getResources().getDrawable(R.drawable.ltk_suk_list_item_swip_bg);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    /**
     * A convenience method for checking if an item in the list is mappable.
     *
     * @param itemView item view
     * @return {@code true} if the item is mappable, {@code false} otherwise
     */
    final boolean isItemMappable(View itemView) {
        // A null view yields a null item, which is not a Card, so it counts as mappable, as does
        // any other non-Card item.
        Object item = getItemForView(itemView);
        if (item instanceof Card) {
            Card card = (Card)item;
            return !card.isUnMappable();
        }
        return true;
    }

    /**
     * Only down, up and cancel change the background; moves and other actions are ignored.
     */
    protected void activeSelector(MotionEvent ev, View pressedView) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                applySelectorBackground(pressedView, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                applySelectorBackground(pressedView, false);
        }
    }

    protected void onDown(View itemView) {

    }

    /**
     * The color resource ids are resolved now. A later call for the same typeId replaces the
     * earlier pair.
     */
    public void addSelectorColor(int pressed, int normal, int typeId) {
        Pair colors = new Pair(getContext().getResources().getColor(pressed),
                getContext().getResources().getColor(normal));
        if (selectorColors == null) {
            selectorColors = new HashMap();
        }
        selectorColors.put(typeId, colors);
    }

    public void addSelectorDrawable(int pressed, int normal, int typeId) {
        addSelectorDrawable(getContext().getResources().getDrawable(pressed),
                getContext().getResources().getDrawable(normal), typeId);
    }

    public void addSelectorDrawable(Drawable pressed, Drawable normal, int typeId) {
        Pair drawables = new Pair(pressed, normal);
        if (selectorDrawables == null) {
            selectorDrawables = new HashMap();
        }
        selectorDrawables.put(typeId, drawables);
    }

    public ArrayAdapter getListAdapter() {
        return adapter;
    }

     /**
      * Replaces any previous adapter with an empty one. The -1 resource id is passed to
      * ArrayAdapter, but rows come from onGetItemView through ItemAdapter.getView.
      */
     public void initAdapter() {
        adapter = new ItemAdapter(this, getContext(), -1,
            new ArrayList(), itemTouchListener);
        setAdapter(adapter);
     }

    protected abstract View onGetItemView(int position, Card item, View convertView, ViewGroup parent);

    protected void onLongPress(Object item) {

    }

    protected void onLongPress(Object item, View convertView) {
        onLongPress(item);
    }

    protected void onItemRemoved(Object item, int position) {

    }

    public int onGetViewTypeCount() {
        return 1;
    }

    public int onGetItemViewType(int position) {
        return 0;
    }

    protected void onSingleTapUp(Card item) {

    }

    protected void onSwipeTogo(Card item) {

    }

    public void removeItem(Object item, View itemView) {
        // The item argument is not used. The call is treated as a full-width left swipe lasting
        // 500 ms, which is removed because the width exceeds half of itself; a row with zero
        // measured width is only reset.
        finishSwipe(itemView, -itemView.getMeasuredWidth(), REMOVE_DURATION);
    }

    public void setSelectorColor(int normal, int pressed) {
        // The normal color lands first in the Pair, so it shows on release and the pressed color
        // shows on touch down.
        addSelectorColor(normal, pressed, 0);
    }

    public void setSelectorDrawable(int pressed, int normal) {
        addSelectorDrawable(getContext().getResources().getDrawable(pressed),
                getContext().getResources().getDrawable(normal), 0);
    }

    public void setSelectorDrawable(Drawable pressed, Drawable normal) {
        addSelectorDrawable(pressed, normal, 0);
    }

    public void setSwipToDeleteEnabled(boolean enabled) {
        swipeToDeleteEnabled = enabled;
    }

    public void setSwipToGoEnabled(boolean enabled) {
        swipeToGoEnabled = enabled;
    }

    public void setTouchableViewId(int viewId) {
        touchableViewId = viewId;
    }

    /**
     * Clears every child's swipe offsets and restores its backgrounds without firing
     * onDraggingEnd, then forces a relayout and a rebind.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setTranslationX(0);
            view.setTranslationY(0);
            resetView(view, false);
        }
        invalidate();
        requestLayout();
        getListAdapter().notifyDataSetChanged();
    }

    public void setEditMode(boolean flag) {

    }

    /**
     * Field initializers run in order, so this must stay above gestureDetector, which reads it.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new DragGestureListener(this);


    GestureDetector gestureDetector = new GestureDetector(gestureListener);

    long lastTapTime = 0;

    /**
     * Passed to ItemAdapter by initAdapter; the field initializer has already run by the time any
     * method can call initAdapter.
     */
    private View.OnTouchListener itemTouchListener = new DragTouchListener(this);

}
