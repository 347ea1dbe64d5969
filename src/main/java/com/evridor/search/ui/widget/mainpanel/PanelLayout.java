/*
 * Stacks its child views as vertically sliding panels, each moved by translationY between three
 * stops: full (its top, or 0), middle (top plus topOffset) and collapsed (bottom). Every added
 * child is wrapped in a PanelChild kept in child order, and one-shot pre-draw passes compute each
 * panel's stops once sizes are known. Header views found through registered ids act as drag
 * handles. Touches reach onTouchEvent even while being intercepted: a down on a header picks the
 * active panel, moves slide it and the panels it pushes, and the up either toggles the panel on a
 * tap or settles all panels by distance thresholds. State, drag and animation events go to
 * protected hooks for subclasses.
 */
package com.evridor.search.ui.widget.mainpanel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.view.ViewTreeObserver;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelLayout extends FrameLayout
{
  /**
   * Pixels reserved per panel by NewPanelPlacement. With height 1600 and three panels, index 0
   * collapses to 1600 - 50 - 2 * 50 = 1450.
   */
  private static final int BOTTOM_MARGIN = 50;
  private static final float FLING_FRACTION = 0.3F;
  /**
   * A tap must move less than this many pixels and end within TAP_TIMEOUT milliseconds.
   */
  private static final int TAP_SLOP = 5;
  private static final int TAP_TIMEOUT = 200;
  private boolean dragging = false;
  private PanelLayout.PanelChild activeChild = null;
  /**
   * Ids tried in order when looking for each panel's header.
   */
  private List<Integer> viewIds = new ArrayList<Integer>();
  /**
   * Kept in the same order as the child views, with each entry's index equal to its list position.
   */
  List<PanelLayout.PanelChild> children = new ArrayList<PanelLayout.PanelChild>();
  private float lastTouchY;
  private Rect hitRect = new Rect();
  /**
   * Distance from a panel's top stop to its middle stop; init sets it to half the screen height.
   */
  int topOffset = 0;
  /**
   * Translation at ACTION_DOWN, used to measure how far the whole drag moved.
   */
  private float dragStartTranslation = 0.0F;
  private long downTime = 0L;
  /**
   * Overlap between stacked headers; it shrinks each top offset and raises each collapsed stop.
   */
  int stackSpacing = 0;
  private Interpolator interpolator = new DecelerateInterpolator(2.5F);
  private int animationDuration = 512;

  public PanelLayout(Context context)
  {
    super(context);
    init();
  }

  public PanelLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public PanelLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Moves the child to the stop for its stored state; an unknown state leaves it where it is.
   */
  void applyChildState(PanelLayout.PanelChild child, boolean animate)
  {
    int state = child.state;
    switch (state)
    {
    case PanelChild.STATE_MIDDLE:
      setChildPosition(child.middle, child, state, animate);
      break;
    case PanelChild.STATE_FULL:
      setChildPosition(child.top, child, state, animate);
      break;
    case PanelChild.STATE_COLLAPSED:
      setChildPosition(child.bottom, child, state, animate);
      break;
    default:
      break;
    }
  }

  private void bindHeaderView(PanelLayout.PanelChild child)
  {
    // A header is bound only once, and the first id found inside the panel's view wins; a panel
    // without a match has no header and cannot be touched.
    if (child.headerView == null)
    {
      Iterator<Integer> idIterator = this.viewIds.iterator();
      View header;
      do
      {
        if (!idIterator.hasNext())
          return;
        Integer viewId = idIterator.next();
        header = child.view.findViewById(viewId.intValue());
      }
      while (header == null);
      child.headerView = header;
      // Pushes top down by each earlier header's height less stackSpacing. Two earlier 120 px
      // headers with spacing 20 give a top of 200.
      if (child.index > 0)
        for (int i = 0; i < child.index; i++)
          if (this.children.get(i).headerView != null)
            child.top += this.children.get(i).headerView.getMeasuredHeight() - this.stackSpacing;
    }
  }

  private void notifyStateChanged(PanelLayout.PanelChild child)
  {
    if (child == null)
      return;
    // Any state other than full or middle is reported as Collapse.
    MainPanelView.PanelState panelState = child.state == PanelChild.STATE_FULL ? MainPanelView.PanelState.FullScreen
        : child.state == PanelChild.STATE_MIDDLE ? MainPanelView.PanelState.Middle : MainPanelView.PanelState.Collapse;
    onPanelStateChanged(child.index, panelState);
  }

  /**
   * Settles the panels around activeChild, which must be non-null.
   */
  private void animateAllToState(int state, boolean animate)
  {
    switch (state)
    {
    case PanelChild.STATE_MIDDLE:
      // When leaving full, panels below the active one return to their own stored state, and the
      // active panel and those above it go to middle.
      if (this.activeChild.state == PanelChild.STATE_FULL)
      {
        for (PanelLayout.PanelChild child : this.children)
        {
          if ((child != this.activeChild) && (child.index >= this.activeChild.index))
          {
            applyChildState(child, animate);
            continue;
          }
          setChildPosition(child.middle, child, state, animate);
        }
        break;
      }
      // Otherwise panels up to the active one are set to middle, and every panel is then placed
      // again by its stored state.
      for (PanelLayout.PanelChild child : this.children)
      {
        if (child.index <= this.activeChild.index)
          setChildPosition(child.middle, child, state, animate);
        applyChildState(child, animate);
      }
      break;
    case PanelChild.STATE_FULL:
      // The active panel goes to 0, and every other panel is animated off the bottom edge without
      // changing its stored state.
      setChildPosition(0.0F, this.activeChild, PanelChild.STATE_FULL, animate);
      for (PanelLayout.PanelChild child : this.children)
      {
        if (child != this.activeChild)
          child.view.animate().translationY(getMeasuredHeight());
      }
      break;
    case PanelChild.STATE_COLLAPSED:
      // The active panel and all panels below it collapse, and those above it keep their state.
      for (PanelLayout.PanelChild child : this.children)
      {
        if (child.index >= this.activeChild.index)
        {
          setChildPosition(child.bottom, child, state, animate);
          continue;
        }
        applyChildState(child, animate);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Out-of-range indexes are ignored, and only the middle and full states move the panel; the
   * chosen panel becomes active.
   */
  private void moveChildTo(int state, int index)
  {
    if (index < this.children.size())
    {
      PanelLayout.PanelChild child = this.children.get(index);
      if (child != null)
      {
        this.activeChild = child;
        if (state == PanelChild.STATE_MIDDLE)
          slideActiveTo(this.activeChild.middle, state, true);
        else if (state == PanelChild.STATE_FULL)
          slideActiveTo(0.0F, state, true);
      }
    }
  }

  /**
   * Only views that are real children and not yet registered get a PanelChild, inserted at the
   * view's position; later entries are renumbered, and stops are computed at the next pre-draw,
   * when sizes are known.
   */
  private void registerChild(View view)
  {
    if (view == null)
      return;
    for (int i = 0; i < getChildCount(); i++)
    {
      if (view == getChildAt(i))
      {
        for (PanelLayout.PanelChild existing : this.children)
        {
          if (existing.view == view)
            return;
        }
        PanelLayout.PanelChild child = new PanelLayout.PanelChild(this);
        this.children.add(i, child);
        for (int k = i + 1; k < this.children.size(); k++)
          this.children.get(k).index = k;
        child.view = view;
        child.index = i;
        getViewTreeObserver().addOnPreDrawListener(new NewPanelPlacement(this, child));
        return;
      }
    }
  }

  private int dpToPx(float dp)
  {
    Resources resources = getContext().getResources();
    float density = resources.getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel.
    return (int)(0.5F + density * dp);
  }

  /**
   * Compares raw screen coordinates with each header's global rectangle; while a panel is full,
   * only that panel's header can be hit.
   */
  private PanelLayout.PanelChild findChildAt(MotionEvent event)
  {
    int x = (int)event.getRawX();
    int y = (int)event.getRawY();
    PanelLayout.PanelChild child = getFullScreenChild();
    if (child != null)
    {
      if (child.headerView == null)
        return null;
      child.headerView.getGlobalVisibleRect(this.hitRect);
      Rect rect = this.hitRect;
      // rect is the same object as hitRect, so this trims 60 dp off the header's right side before
      // the test.
      rect.right -= dpToPx(60.0F);
      if (!this.hitRect.contains(x, y))
        child = null;
    }
    else
    {
      // Topmost panel whose header is under the touch point
      for (int k = this.children.size() - 1; k >= 0; k--)
      {
        child = this.children.get(k);
        if (child.headerView != null)
        {
          child.headerView.getGlobalVisibleRect(this.hitRect);
          if (this.hitRect.contains(x, y))
            return child;
        }
      }
      child = null;
    }
    return child;
  }

  private void init()
  {
    // Half the screen height, truncated to whole pixels.
    int offset = (int)(0.5D * getContext().getResources().getDisplayMetrics().heightPixels);
    setTopOffset(offset);
  }

  /**
   * Moves every panel below the bottom edge without changing stored states or sending
   * notifications.
   */
  public void moveChildToEndScreen(boolean animate)
  {
    for (PanelLayout.PanelChild child : this.children)
    {
      if (animate)
      {
        child.view.animate().translationY(getMeasuredHeight());
        continue;
      }
      child.view.setTranslationY(getMeasuredHeight());
    }
  }

  void reapplyStates(boolean animate)
  {
    for (PanelLayout.PanelChild child : this.children)
      applyChildState(child, animate);
  }

  /**
   * Stores the state before clamping: a negative position becomes 0, and one past bottom becomes
   * bottom unless the state is full. With bottom 1450, a middle panel sent to 1500 stops at 1450.
   */
  void setChildPosition(float position, PanelLayout.PanelChild child, int state, boolean animate)
  {
    child.state = state;
    float clamped = position;
    if (clamped < 0.0F)
      clamped = 0.0F;
    else if ((clamped > child.bottom) && (child.state != PanelChild.STATE_FULL))
      clamped = child.bottom;
    if (animate)
      child.view.animate().setListener(new PanelAnimationListener(this, child)).setDuration(this.animationDuration).setInterpolator(this.interpolator).translationY(clamped);
    else
      child.view.setTranslationY(clamped);
    // State changes are not reported while a finger is dragging.
    if (!this.dragging)
      notifyStateChanged(child);
  }

  void slideActiveTo(float position, int state, boolean animate)
  {
    this.activeChild.state = state;
    setChildPosition(position, this.activeChild, state, animate);
    // Other panels are shifted from their top by the same delta. A middle panel below the active
    // one follows only once pushed past its middle, and a collapsed panel above it follows once
    // shifted to its middle or further.
    float delta = position - this.activeChild.top;
    for (PanelLayout.PanelChild child : this.children)
    {
      float shifted = child.top + delta;
      switch (child.state)
      {
      case PanelChild.STATE_MIDDLE:
        if ((shifted > child.middle) && (child.index > this.activeChild.index))
          setChildPosition(shifted, child, child.state, animate);
        break;
      case PanelChild.STATE_COLLAPSED:
        if ((child.index < this.activeChild.index) && (shifted >= child.middle))
          setChildPosition(shifted, child, child.state, animate);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Tap handling, with a click sound. From middle, any non-collapsed panel below makes every panel
   * below collapse; otherwise everything goes full, which relies on activeChild being this panel.
   * From full, the panel returns to middle. From collapsed, the panel and all panels above it
   * return to middle.
   */
  void toggleChild(PanelLayout.PanelChild child)
  {
    int state = child.state;
    playSoundEffect(SoundEffectConstants.CLICK);
    switch (state)
    {
    case PanelChild.STATE_MIDDLE:
      if (child.index != this.children.size() - 1 && this.children.get(child.index + 1).state != PanelChild.STATE_COLLAPSED)
      {
        for (PanelLayout.PanelChild other : this.children)
        {
          if (other.index > child.index)
            setChildPosition(other.bottom, other, PanelChild.STATE_COLLAPSED, true);
        }
        break;
      }
      animateAllToState(PanelChild.STATE_FULL, true);
      break;
    case PanelChild.STATE_FULL:
      setChildPosition(child.middle, child, PanelChild.STATE_MIDDLE, true);
      for (PanelLayout.PanelChild other : this.children)
      {
        if ((other != child) && (other.index > child.index))
        {
          applyChildState(other, true);
          continue;
        }
        setChildPosition(other.middle, other, PanelChild.STATE_MIDDLE, true);
      }
      break;
    case PanelChild.STATE_COLLAPSED:
      for (PanelLayout.PanelChild other : this.children)
      {
        if (other.index <= child.index)
          setChildPosition(other.middle, other, PanelChild.STATE_MIDDLE, true);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Returns the first panel in list order whose state is full, or null.
   */
  PanelLayout.PanelChild getFullScreenChild()
  {
    for (PanelLayout.PanelChild child : this.children)
    {
      if (child.state == PanelChild.STATE_FULL)
        return child;
    }
    return null;
  }

  @Override
  public void addView(View child)
  {
    // The view is added first so that registerChild can find it among the children.
    super.addView(child);
    registerChild(child);
  }

  @Override
  public void addView(View child, int index)
  {
    super.addView(child, index);
    registerChild(child);
  }

  @Override
  public void addView(View child, int width, int height)
  {
    super.addView(child, width, height);
    registerChild(child);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params)
  {
    super.addView(child, index, params);
    registerChild(child);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params)
  {
    super.addView(child, params);
    registerChild(child);
  }

  public void addHeaderViewId(int viewId)
  {
    this.viewIds.add(Integer.valueOf(viewId));
    // Each call queues a one-shot pre-draw pass that rebinds headers and recomputes the stops of
    // every panel.
    getViewTreeObserver().addOnPreDrawListener(new HeaderLayoutPass(this));
  }

  public void expandChild(int index)
  {
    moveChildTo(PanelChild.STATE_FULL, index);
  }

  public void moveChildToMiddle(int index)
  {
    moveChildTo(PanelChild.STATE_MIDDLE, index);
  }

  protected void onAnimationEnd(int index)
  {
  }

  protected void onAnimationStart(int index)
  {
  }

  protected void onDragEnd(int index)
  {
  }

  protected void onDragStart(int index)
  {
  }

  /**
   * Single-pointer events also go to onTouchEvent, so a drag starts even over child views. The
   * return value still comes from the superclass.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    int action = event.getAction();
    boolean result;
    if ((event.getPointerCount() > 1) || (action == MotionEvent.ACTION_CANCEL))
    {
      result = super.onInterceptTouchEvent(event);
    }
    else
    {
      onTouchEvent(event);
      result = super.onInterceptTouchEvent(event);
    }
    return result;
  }

  protected void onPanelStateChanged(int index, MainPanelView.PanelState state)
  {
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The active panel's current translation plus the finger's movement since the last event;
    // ACTION_DOWN does not use it.
    float translation;
    if (this.activeChild == null)
      translation = 0.0F;
    else
      translation = this.activeChild.view.getTranslationY() + event.getRawY() - this.lastTouchY;
    boolean result;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // With no header under the touch, no drag starts and the event is not consumed.
      this.activeChild = findChildAt(event);
      if (this.activeChild == null)
      {
        this.dragging = false;
        result = false;
        break;
      }
      this.dragStartTranslation = this.activeChild.view.getTranslationY();
      this.downTime = System.currentTimeMillis();
      this.lastTouchY = event.getRawY();
      this.dragging = true;
      result = true;
      break;
    case MotionEvent.ACTION_UP:
    {
      this.dragging = false;
      if (this.activeChild == null)
      {
        result = false;
        break;
      }
      onDragEnd(this.activeChild.index);
      // Total movement since ACTION_DOWN, compared against both the tap slop and the fling spans.
      float distance = Math.abs(translation - this.dragStartTranslation);
      // A short, nearly motionless touch counts as a tap
      if ((distance < TAP_SLOP) && (System.currentTimeMillis() - this.downTime < TAP_TIMEOUT))
      {
        toggleChild(this.activeChild);
        result = true;
        break;
      }
      // lowerSpan runs from middle to the layout's bottom edge, upperSpan from 0 to middle.
      // Moving more than 30 percent of a span changes state. With height 1600 and middle 800, a
      // drag of more than 240 px down from middle collapses.
      float lowerSpan = getMeasuredHeight() - this.activeChild.middle;
      float upperSpan = this.activeChild.middle;
      switch (this.activeChild.state)
      {
      case PanelChild.STATE_MIDDLE:
        if ((translation > this.activeChild.middle) && (distance > lowerSpan * FLING_FRACTION))
        {
          animateAllToState(PanelChild.STATE_COLLAPSED, true);
          break;
        }
        if ((translation < this.activeChild.middle) && (distance > upperSpan * FLING_FRACTION))
        {
          animateAllToState(PanelChild.STATE_FULL, true);
          break;
        }
        animateAllToState(PanelChild.STATE_MIDDLE, true);
        break;
      // Leaving full needs a move of more than 30% of upperSpan; the panel collapses if released
      // past middle plus 30% of lowerSpan. With middle 800 and height 1600, a release at 1100
      // passes 1040 and collapses.
      case PanelChild.STATE_FULL:
        if (distance > upperSpan * FLING_FRACTION)
        {
          if (translation > this.activeChild.middle + lowerSpan * FLING_FRACTION)
          {
            animateAllToState(PanelChild.STATE_COLLAPSED, true);
            break;
          }
          animateAllToState(PanelChild.STATE_MIDDLE, true);
          break;
        }
        animateAllToState(PanelChild.STATE_FULL, true);
        break;
      case PanelChild.STATE_COLLAPSED:
        // A collapsed panel released above 70% of middle goes straight to full; with middle 800,
        // that means any translation under 560.
        if (this.activeChild.view.getTranslationY() < upperSpan * 0.7F)
        {
          animateAllToState(PanelChild.STATE_FULL, true);
          break;
        }
        if (distance > lowerSpan * FLING_FRACTION)
        {
          animateAllToState(PanelChild.STATE_MIDDLE, true);
          break;
        }
        animateAllToState(PanelChild.STATE_COLLAPSED, true);
        break;
      default:
        break;
      }
      // Clearing the active panel ends the gesture, so later move events are ignored until the
      // next down.
      this.activeChild = null;
      result = true;
      break;
    }
    case MotionEvent.ACTION_MOVE:
      if ((this.dragging) && (this.activeChild != null))
      {
        // This hook fires on every move event of the drag, not just the first one.
        onDragStart(this.activeChild.index);
        // Moves without animation, while dragging keeps state notifications quiet.
        slideActiveTo(translation, this.activeChild.state, false);
        this.lastTouchY = event.getRawY();
        result = true;
        break;
      }
      result = false;
      break;
    case MotionEvent.ACTION_CANCEL:
      this.dragging = false;
      if (this.activeChild == null)
      {
        result = false;
        break;
      }
      onDragEnd(this.activeChild.index);
      // A cancelled drag settles the panels back to the active panel's stored state.
      animateAllToState(this.activeChild.state, true);
      this.activeChild = null;
      result = true;
      break;
    default:
      result = false;
      break;
    }
    return result;
  }

  public void setAnimationDuration(int duration)
  {
    this.animationDuration = duration;
  }

  public void setInterpolator(Interpolator interpolator)
  {
    this.interpolator = interpolator;
  }

  public void setStackSpacing(int spacing)
  {
    this.stackSpacing = spacing;
  }

  public void setTopOffset(int offset)
  {
    this.topOffset = offset;
  }

    /**
     * Holds a panel's three translationY stops, its list index and its state; a new panel starts
     * in middle with every stop at 0 and index -1 until registered.
     */
    static class PanelChild
    {
      static final int STATE_MIDDLE = 1;
      static final int STATE_FULL = 2;
      static final int STATE_COLLAPSED = 3;
      View view;
      View headerView;
      final PanelLayout layout;
      int index;
      int state;
      float top;
      float bottom;
      float middle;

      PanelChild(PanelLayout layout)
      {
        this.layout = layout;
        this.index = -1;
        this.state = STATE_MIDDLE;
        this.top = 0.0F;
        this.bottom = 0.0F;
        this.middle = 0.0F;
      }
    }

  /**
   * Binds headers, moves every panel to its middle stop and computes bottom as height minus its
   * own header and all later headers, plus stackSpacing for each later panel. With height 1600,
   * three 100 px headers and spacing 20, index 0 collapses to 1340.
   */
  static class HeaderLayoutPass
    implements ViewTreeObserver.OnPreDrawListener
  {
    final PanelLayout layout;

    HeaderLayoutPass(PanelLayout layout)
    {
      this.layout = layout;
    }

    @Override
    public boolean onPreDraw()
    {
      // Removing itself first makes the pass run only once per addHeaderViewId call.
      this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
      for (PanelLayout.PanelChild child : this.layout.children)
      {
        this.layout.bindHeaderView(child);
        child.middle = (child.top + this.layout.topOffset);
        child.view.setTranslationY(child.middle);
        // Panels without a header keep their earlier bottom.
        if (child.headerView == null)
          continue;
        child.bottom = (this.layout.getMeasuredHeight() - child.headerView.getMeasuredHeight());
        int i = this.layout.children.size() - 1;
        while (i > child.index)
        {
          PanelLayout.PanelChild later = this.layout.children.get(i);
          if ((later != null) && (later.headerView != null))
            child.bottom -= later.headerView.getMeasuredHeight();
          i--;
        }
        if (child.index < this.layout.children.size() - 1)
          child.bottom += this.layout.stackSpacing * (this.layout.children.size() - child.index - 1);
      }
      // Returning true lets the current frame draw.
      return true;
    }
  }

  /**
   * Places a newly registered panel at its middle stop and sets its collapsed stop from
   * BOTTOM_MARGIN alone, using one margin for the panel itself and one for each panel after it.
   */
  static class NewPanelPlacement
    implements ViewTreeObserver.OnPreDrawListener
  {
    final PanelLayout layout;
    final PanelLayout.PanelChild child;

    NewPanelPlacement(PanelLayout layout, PanelLayout.PanelChild child)
    {
      this.layout = layout;
      this.child = child;
    }

    @Override
    public boolean onPreDraw()
    {
      this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
      this.child.middle = (this.child.top + this.layout.topOffset);
      this.child.view.setTranslationY(this.child.middle);
      this.child.bottom = (this.layout.getMeasuredHeight() - BOTTOM_MARGIN);
      int i = this.layout.children.size() - 1;
      while (i > this.child.index)
      {
        PanelLayout.PanelChild later = this.layout.children.get(i);
        if (later != null)
          this.child.bottom -= BOTTOM_MARGIN;
        i--;
      }
      return true;
    }
  }

  /**
   * Forwards animation start and end to the layout's hooks, using the panel's index at the time of
   * the event.
   */
  static class PanelAnimationListener extends AnimatorListenerAdapter
  {
    final PanelLayout layout;
    final PanelLayout.PanelChild child;

    PanelAnimationListener(PanelLayout layout, PanelLayout.PanelChild child)
    {
      this.layout = layout;
      this.child = child;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
      this.layout.onAnimationEnd(this.child.index);
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
      this.layout.onAnimationStart(this.child.index);
    }
  }
}
