package com.evridor.search.ui.widget.mainpanel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

/**
 * FrameLayout that holds stacked sliding panels. Each panel has a state (1 middle, 2 full screen,
 * 3 collapsed) and moves by translationY between its top, middle and bottom offsets. Dragging
 * starts from a panel's header.
 */
class PanelLayout extends FrameLayout
{
  private static final int BOTTOM_MARGIN = 50;
  private static final float FLING_FRACTION = 0.3F;
  private static final int TAP_SLOP = 5;
  private static final int TAP_TIMEOUT = 200;
  private boolean dragging = false;
  private PanelLayout.PanelChild activeChild = null;
  private List<Integer> viewIds = new ArrayList<Integer>();
  List<PanelLayout.PanelChild> children = new ArrayList<PanelLayout.PanelChild>();
  private float lastTouchY;
  private Rect hitRect = new Rect();
  int topOffset = 0;
  private float dragStartTranslation = 0.0F;
  private long downTime = 0L;
  int stackSpacing = 0;
  /**
   * These are the defaults; setInterpolator and setAnimationDuration replace them for later
   * animations.
   */
  private Interpolator interpolator = new DecelerateInterpolator(2.5F);
  private int animationDuration = 512;

  public PanelLayout(Context paramContext)
  {
    super(paramContext);
    init();
  }

  public PanelLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  public PanelLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }

  /**
   * State 1 moves the panel to middle, 2 to top, 3 to bottom; any other value leaves the view
   * where it is.
   */
  void applyChildState(PanelLayout.PanelChild paramPanelChild, boolean paramBoolean)
  {
    int i = paramPanelChild.state;
    switch (i)
    {
    case 1:
      setChildPosition(paramPanelChild.middle, paramPanelChild, i, paramBoolean);
      break;
    case 2:
      setChildPosition(paramPanelChild.top, paramPanelChild, i, paramBoolean);
      break;
    case 3:
      setChildPosition(paramPanelChild.bottom, paramPanelChild, i, paramBoolean);
      break;
    default:
      break;
    }
  }

  /**
   * Binds the first registered header id found in the panel, only once. Each earlier panel with a
   * header adds its header height minus stackSpacing to this panel's top, so the headers stack.
   * Two earlier 100 px headers with stackSpacing 10 give top = 180.
   */
  private void bindHeaderView(PanelLayout.PanelChild paramPanelChild)
  {
    if (paramPanelChild.headerView == null)
    {
      Iterator<Integer> localIterator = this.viewIds.iterator();
      View localView;
      do
      {
        if (!localIterator.hasNext())
          return;
        Integer localInteger = localIterator.next();
        localView = paramPanelChild.view.findViewById(localInteger.intValue());
      }
      while (localView == null);
      paramPanelChild.headerView = localView;
      if (paramPanelChild.index > 0)
        for (int i = 0; i < paramPanelChild.index; i++)
          if (this.children.get(i).headerView != null)
            paramPanelChild.top += this.children.get(i).headerView.getMeasuredHeight() - this.stackSpacing;
    }
  }

  private void notifyStateChanged(PanelLayout.PanelChild paramPanelChild)
  {
    if (paramPanelChild == null)
      return;
    // Any state other than 1 or 2 is reported as Collapse.
    MainPanelView.PanelState localPanelState = paramPanelChild.state == 2 ? MainPanelView.PanelState.FullScreen
        : paramPanelChild.state == 1 ? MainPanelView.PanelState.Middle : MainPanelView.PanelState.Collapse;
    onPanelStateChanged(paramPanelChild.index, localPanelState);
  }

  /**
   * Moves every panel relative to activeChild, which must be non-null.
   */
  private void animateAllToState(int paramInt, boolean paramBoolean)
  {
    switch (paramInt)
    {
    case 1:
      // Leaving full screen: panels after the active one return to their own states, and the rest
      // go to middle.
      if (this.activeChild.state == 2)
      {
        for (PanelLayout.PanelChild localPanelChild : this.children)
        {
          if ((localPanelChild != this.activeChild) && (localPanelChild.index >= this.activeChild.index))
          {
            applyChildState(localPanelChild, paramBoolean);
            continue;
          }
          setChildPosition(localPanelChild.middle, localPanelChild, paramInt, paramBoolean);
        }
        break;
      }
      // Panels up to the active one are set to middle first; reapplying state then keeps them
      // there and restores the others.
      for (PanelLayout.PanelChild localPanelChild : this.children)
      {
        if (localPanelChild.index <= this.activeChild.index)
          setChildPosition(localPanelChild.middle, localPanelChild, paramInt, paramBoolean);
        applyChildState(localPanelChild, paramBoolean);
      }
      break;
    case 2:
      // The active panel goes to 0 and all other panels slide below the layout's height.
      setChildPosition(0.0F, this.activeChild, 2, paramBoolean);
      for (PanelLayout.PanelChild localPanelChild : this.children)
      {
        if (localPanelChild != this.activeChild)
          localPanelChild.view.animate().translationY(getMeasuredHeight());
      }
      break;
    case 3:
      // The active panel and all later panels collapse; earlier ones keep their state.
      for (PanelLayout.PanelChild localPanelChild : this.children)
      {
        if (localPanelChild.index >= this.activeChild.index)
        {
          setChildPosition(localPanelChild.bottom, localPanelChild, paramInt, paramBoolean);
          continue;
        }
        applyChildState(localPanelChild, paramBoolean);
      }
      break;
    default:
      break;
    }
  }

  private void moveChildTo(int paramInt1, int paramInt2)
  {
    // Out-of-range indexes are ignored. Only modes 1 and 2 move anything, but activeChild is
    // replaced in any case.
    if (paramInt2 < this.children.size())
    {
      PanelLayout.PanelChild localPanelChild = this.children.get(paramInt2);
      if (localPanelChild != null)
      {
        this.activeChild = localPanelChild;
        if (paramInt1 == 1)
          slideActiveTo(this.activeChild.middle, paramInt1, true);
        else if (paramInt1 == 2)
          slideActiveTo(0.0F, paramInt1, true);
      }
    }
  }

  /**
   * Tracks only views that are direct children, once each, at their child index. Positions are set
   * on the next pre-draw, after measurement.
   */
  private void registerChild(View paramView)
  {
    if (paramView == null)
      return;
    for (int i = 0; i < getChildCount(); i++)
    {
      if (paramView == getChildAt(i))
      {
        for (PanelLayout.PanelChild localExisting : this.children)
        {
          if (localExisting.view == paramView)
            return;
        }
        PanelLayout.PanelChild localPanelChild = new PanelLayout.PanelChild(this);
        this.children.add(i, localPanelChild);
        for (int k = i + 1; k < this.children.size(); k++)
          this.children.get(k).index = k;
        localPanelChild.view = paramView;
        localPanelChild.index = i;
        getViewTreeObserver().addOnPreDrawListener(new NewPanelPlacement(this, localPanelChild));
        return;
      }
    }
  }

  private int dpToPx(float paramFloat)
  {
    Resources localResources = getContext().getResources();
    float f = localResources.getDisplayMetrics().density;
    // Adding 0.5 rounds to the nearest pixel; 60 dp at density 2.0 gives 120 px.
    return (int)(0.5F + f * paramFloat);
  }

  private PanelLayout.PanelChild findChildAt(MotionEvent paramMotionEvent)
  {
    int i = (int)paramMotionEvent.getRawX();
    int j = (int)paramMotionEvent.getRawY();
    // While a panel is full screen, only its header can be hit, minus its right 60 dp, so touches
    // there fall through to the panel content.
    PanelLayout.PanelChild localPanelChild = getFullScreenChild();
    if (localPanelChild != null)
    {
      if (localPanelChild.headerView == null)
        return null;
      localPanelChild.headerView.getGlobalVisibleRect(this.hitRect);
      Rect localRect2 = this.hitRect;
      localRect2.right -= dpToPx(60.0F);
      if (!this.hitRect.contains(i, j))
        localPanelChild = null;
    }
    else
    {
      // Topmost panel whose header is under the touch point
      for (int k = this.children.size() - 1; k >= 0; k--)
      {
        localPanelChild = this.children.get(k);
        if (localPanelChild.headerView != null)
        {
          localPanelChild.headerView.getGlobalVisibleRect(this.hitRect);
          if (this.hitRect.contains(i, j))
            return localPanelChild;
        }
      }
      localPanelChild = null;
    }
    return localPanelChild;
  }

  private void init()
  {
    // The middle offset starts at half the screen height, e.g. 960 px on a 1920 px screen.
    int i = (int)(0.5D * getContext().getResources().getDisplayMetrics().heightPixels);
    setTopOffset(i);
  }

  public void moveChildToEndScreen(boolean paramBoolean)
  {
    for (PanelLayout.PanelChild localPanelChild : this.children)
    {
      if (paramBoolean)
      {
        localPanelChild.view.animate().translationY(getMeasuredHeight());
        continue;
      }
      localPanelChild.view.setTranslationY(getMeasuredHeight());
    }
  }

  void reapplyStates(boolean paramBoolean)
  {
    for (PanelLayout.PanelChild localPanelChild : this.children)
      applyChildState(localPanelChild, paramBoolean);
  }

  /**
   * Stores the state first, then clamps to at least 0, and to at most bottom unless the panel is
   * full screen. Listeners are notified only when no drag is in progress, so drag frames stay
   * silent.
   */
  void setChildPosition(float paramFloat, PanelLayout.PanelChild paramPanelChild, int paramInt, boolean paramBoolean)
  {
    paramPanelChild.state = paramInt;
    float f = paramFloat;
    if (f < 0.0F)
      f = 0.0F;
    else if ((f > paramPanelChild.bottom) && (paramPanelChild.state != 2))
      f = paramPanelChild.bottom;
    if (paramBoolean)
      paramPanelChild.view.animate().setListener(new PanelAnimationListener(this, paramPanelChild)).setDuration(this.animationDuration).setInterpolator(this.interpolator).translationY(f);
    else
      paramPanelChild.view.setTranslationY(f);
    if (!this.dragging)
      notifyStateChanged(paramPanelChild);
  }

  /**
   * Moves the active panel, then shifts the others by the same delta from their tops. Later middle
   * panels are pushed once they would pass their middle. Earlier collapsed panels are pulled once
   * they reach their middle.
   */
  void slideActiveTo(float paramFloat, int paramInt, boolean paramBoolean)
  {
    this.activeChild.state = paramInt;
    setChildPosition(paramFloat, this.activeChild, paramInt, paramBoolean);
    float f1 = paramFloat - this.activeChild.top;
    for (PanelLayout.PanelChild localPanelChild : this.children)
    {
      float f3 = localPanelChild.top + f1;
      switch (localPanelChild.state)
      {
      case 1:
        if ((f3 > localPanelChild.middle) && (localPanelChild.index > this.activeChild.index))
          setChildPosition(f3, localPanelChild, localPanelChild.state, paramBoolean);
        break;
      case 3:
        if ((localPanelChild.index < this.activeChild.index) && (f3 >= localPanelChild.middle))
          setChildPosition(f3, localPanelChild, localPanelChild.state, paramBoolean);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Tap behaviour. Middle: if a next panel exists and is not collapsed, all later panels collapse;
   * otherwise the layout goes full screen, using activeChild. Full: back to middle, with later
   * panels reapplying their own states. Collapsed: this panel and all earlier ones go to middle.
   */
  void toggleChild(PanelLayout.PanelChild paramPanelChild)
  {
    int i = paramPanelChild.state;
    // 0 is the click sound effect.
    playSoundEffect(0);
    switch (i)
    {
    case 1:
      if (paramPanelChild.index != this.children.size() - 1 && this.children.get(paramPanelChild.index + 1).state != 3)
      {
        for (PanelLayout.PanelChild localPanelChild7 : this.children)
        {
          if (localPanelChild7.index > paramPanelChild.index)
            setChildPosition(localPanelChild7.bottom, localPanelChild7, 3, true);
        }
        break;
      }
      animateAllToState(2, true);
      break;
    case 2:
      setChildPosition(paramPanelChild.middle, paramPanelChild, 1, true);
      for (PanelLayout.PanelChild localPanelChild5 : this.children)
      {
        if ((localPanelChild5 != paramPanelChild) && (localPanelChild5.index > paramPanelChild.index))
        {
          applyChildState(localPanelChild5, true);
          continue;
        }
        setChildPosition(localPanelChild5.middle, localPanelChild5, 1, true);
      }
      break;
    case 3:
      for (PanelLayout.PanelChild localPanelChild2 : this.children)
      {
        if (localPanelChild2.index <= paramPanelChild.index)
          setChildPosition(localPanelChild2.middle, localPanelChild2, 1, true);
      }
      break;
    default:
      break;
    }
  }

  PanelLayout.PanelChild getFullScreenChild()
  {
    for (PanelLayout.PanelChild localPanelChild : this.children)
    {
      if (localPanelChild.state == 2)
        return localPanelChild;
    }
    return null;
  }

  /**
   * Every addView overload registers the view, so a panel added through any path is tracked.
   */
  @Override
  public void addView(View paramView)
  {
    super.addView(paramView);
    registerChild(paramView);
  }

  @Override
  public void addView(View paramView, int paramInt)
  {
    super.addView(paramView, paramInt);
    registerChild(paramView);
  }

  @Override
  public void addView(View paramView, int paramInt1, int paramInt2)
  {
    super.addView(paramView, paramInt1, paramInt2);
    registerChild(paramView);
  }

  @Override
  public void addView(View paramView, int paramInt, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.addView(paramView, paramInt, paramLayoutParams);
    registerChild(paramView);
  }

  @Override
  public void addView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.addView(paramView, paramLayoutParams);
    registerChild(paramView);
  }

  /**
   * Headers can be bound only after measurement, so binding waits for the next pre-draw. That pass
   * also recomputes middle and bottom for every panel.
   */
  public void addHeaderViewId(int paramInt)
  {
    Integer localInteger = Integer.valueOf(paramInt);
    this.viewIds.add(localInteger);
    getViewTreeObserver().addOnPreDrawListener(new HeaderLayoutPass(this));
  }

  public void expandChild(int paramInt)
  {
    moveChildTo(2, paramInt);
  }

  public void moveChildToMiddle(int paramInt)
  {
    moveChildTo(1, paramInt);
  }

  protected void onAnimationEnd(int paramInt)
  {
  }

  protected void onAnimationStart(int paramInt)
  {
  }

  protected void onDragEnd(int paramInt)
  {
  }

  protected void onDragStart(int paramInt)
  {
  }

  /**
   * Single-pointer events also go to onTouchEvent, so a drag starts even over child views. The
   * return value still comes from the superclass. Action 3 is cancel.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    int i = paramMotionEvent.getAction();
    boolean bool;
    if ((paramMotionEvent.getPointerCount() > 1) || (i == 3))
    {
      bool = super.onInterceptTouchEvent(paramMotionEvent);
    }
    else
    {
      onTouchEvent(paramMotionEvent);
      bool = super.onInterceptTouchEvent(paramMotionEvent);
    }
    return bool;
  }

  protected void onPanelStateChanged(int paramInt, MainPanelView.PanelState paramPanelState)
  {
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // Candidate translation: the current translation plus the finger movement since the last
    // event, in raw screen coordinates.
    float f2;
    if (this.activeChild == null)
      f2 = 0.0F;
    else
      f2 = this.activeChild.view.getTranslationY() + paramMotionEvent.getRawY() - this.lastTouchY;
    boolean bool;
    switch (paramMotionEvent.getAction())
    {
    // Only a touch on a header makes a panel active and starts a drag.
    case 0:
      this.activeChild = findChildAt(paramMotionEvent);
      if (this.activeChild == null)
      {
        this.dragging = false;
        bool = false;
        break;
      }
      this.dragStartTranslation = this.activeChild.view.getTranslationY();
      this.downTime = System.currentTimeMillis();
      this.lastTouchY = paramMotionEvent.getRawY();
      this.dragging = true;
      bool = true;
      break;
    case 1:
    {
      this.dragging = false;
      if (this.activeChild == null)
      {
        bool = false;
        break;
      }
      onDragEnd(this.activeChild.index);
      // Total movement since the down event; it is compared with the tap slop and the fling
      // fractions.
      float f3 = Math.abs(f2 - this.dragStartTranslation);
      // A short, nearly motionless touch counts as a tap
      if ((f3 < 5.0F) && (System.currentTimeMillis() - this.downTime < 200L))
      {
        toggleChild(this.activeChild);
        bool = true;
        break;
      }
      // f4 is the span from middle to the layout's bottom edge, f5 the span from 0 to middle.
      // Moving more than 30 percent of a span changes state. With height 1600 and middle 800, a
      // drag of more than 240 px down from middle collapses.
      float f4 = getMeasuredHeight() - this.activeChild.middle;
      float f5 = this.activeChild.middle;
      switch (this.activeChild.state)
      {
      case 1:
        if ((f2 > this.activeChild.middle) && (f3 > f4 * 0.3F))
        {
          animateAllToState(3, true);
          break;
        }
        if ((f2 < this.activeChild.middle) && (f3 > f5 * 0.3F))
        {
          animateAllToState(2, true);
          break;
        }
        animateAllToState(1, true);
        break;
      case 2:
        if (f3 > f5 * 0.3F)
        {
          if (f2 > this.activeChild.middle + f4 * 0.3F)
          {
            animateAllToState(3, true);
            break;
          }
          animateAllToState(1, true);
          break;
        }
        animateAllToState(2, true);
        break;
      case 3:
        // A collapsed panel released above 70 percent of middle goes full screen.
        if (this.activeChild.view.getTranslationY() < f5 * 0.7F)
        {
          animateAllToState(2, true);
          break;
        }
        if (f3 > f4 * 0.3F)
        {
          animateAllToState(1, true);
          break;
        }
        animateAllToState(3, true);
        break;
      default:
        break;
      }
      // Cleared so the next gesture has to find its panel again.
      this.activeChild = null;
      bool = true;
      break;
    }
    case 2:
      if ((this.dragging) && (this.activeChild != null))
      {
        // Fires on every move event, not only the first.
        onDragStart(this.activeChild.index);
        slideActiveTo(f2, this.activeChild.state, false);
        this.lastTouchY = paramMotionEvent.getRawY();
        bool = true;
        break;
      }
      bool = false;
      break;
    case 3:
      this.dragging = false;
      if (this.activeChild == null)
      {
        bool = false;
        break;
      }
      onDragEnd(this.activeChild.index);
      animateAllToState(this.activeChild.state, true);
      this.activeChild = null;
      bool = true;
      break;
    default:
      bool = false;
      break;
    }
    return bool;
  }

  public void setAnimationDuration(int paramInt)
  {
    this.animationDuration = paramInt;
  }

  public void setInterpolator(Interpolator paramInterpolator)
  {
    this.interpolator = paramInterpolator;
  }

  public void setStackSpacing(int paramInt)
  {
    this.stackSpacing = paramInt;
  }

  public void setTopOffset(int paramInt)
  {
    this.topOffset = paramInt;
  }

    /**
     * Per-panel state. The offsets are translationY values, index stays -1 until registration, and new
     * panels start in state 1 (middle).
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

      PanelChild(PanelLayout paramPanelLayout)
      {
        this.layout = paramPanelLayout;
        this.index = -1;
        this.state = 1;
        this.top = 0.0F;
        this.bottom = 0.0F;
        this.middle = 0.0F;
      }
    }

  /**
   * One-shot pre-draw pass: binds headers, puts every panel at its middle, and sets bottom so
   * collapsed headers stack at the layout's bottom edge.
   */
  static class HeaderLayoutPass
    implements ViewTreeObserver.OnPreDrawListener
  {
    final PanelLayout layout;

    HeaderLayoutPass(PanelLayout paramPanelLayout)
    {
      this.layout = paramPanelLayout;
    }

    @Override
    public boolean onPreDraw()
    {
      // Removed first, so the pass runs only once.
      this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
      for (PanelLayout.PanelChild localPanelChild : this.layout.children)
      {
        this.layout.bindHeaderView(localPanelChild);
        localPanelChild.middle = (localPanelChild.top + this.layout.topOffset);
        localPanelChild.view.setTranslationY(localPanelChild.middle);
        // Panels without a header keep their previous bottom.
        if (localPanelChild.headerView == null)
          continue;
        // bottom = height minus this panel's header, minus each later header, plus stackSpacing per
        // later panel. With height 1600, three 100 px headers and spacing 10, the first panel gets
        // 1600 - 300 + 20 = 1320.
        localPanelChild.bottom = (this.layout.getMeasuredHeight() - localPanelChild.headerView.getMeasuredHeight());
        int i = this.layout.children.size() - 1;
        while (i > localPanelChild.index)
        {
          PanelLayout.PanelChild localPanelChild2 = this.layout.children.get(i);
          if ((localPanelChild2 != null) && (localPanelChild2.headerView != null))
            localPanelChild.bottom -= localPanelChild2.headerView.getMeasuredHeight();
          i--;
        }
        if (localPanelChild.index < this.layout.children.size() - 1)
          localPanelChild.bottom += this.layout.stackSpacing * (this.layout.children.size() - localPanelChild.index - 1);
      }
      return true;
    }
  }

  /**
   * One-shot placement of a newly registered panel before its header is known. Middle is top plus
   * topOffset, and bottom reserves 50 px for this panel and each later one. With height 1600 and two
   * later panels: 1600 - 150 = 1450.
   */
  static class NewPanelPlacement
    implements ViewTreeObserver.OnPreDrawListener
  {
    final PanelLayout layout;
    final PanelLayout.PanelChild child;

    NewPanelPlacement(PanelLayout paramPanelLayout, PanelLayout.PanelChild paramPanelChild)
    {
      this.layout = paramPanelLayout;
      this.child = paramPanelChild;
    }

    @Override
    public boolean onPreDraw()
    {
      this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
      this.child.middle = (this.child.top + this.layout.topOffset);
      this.child.view.setTranslationY(this.child.middle);
      this.child.bottom = (this.layout.getMeasuredHeight() - 50);
      int i = this.layout.children.size() - 1;
      while (i > this.child.index)
      {
        PanelLayout.PanelChild localPanelChild = this.layout.children.get(i);
        if (localPanelChild != null)
          this.child.bottom -= 50.0F;
        i--;
      }
      return true;
    }
  }

  /**
   * Forwards a panel's animation start and end to the layout hooks, with the index the panel has
   * when the callback fires.
   */
  static class PanelAnimationListener extends AnimatorListenerAdapter
  {
    final PanelLayout layout;
    final PanelLayout.PanelChild child;

    PanelAnimationListener(PanelLayout paramPanelLayout, PanelLayout.PanelChild paramPanelChild)
    {
      this.layout = paramPanelLayout;
      this.child = paramPanelChild;
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator)
    {
      this.layout.onAnimationEnd(this.child.index);
    }

    @Override
    public void onAnimationStart(Animator paramAnimator)
    {
      this.layout.onAnimationStart(this.child.index);
    }
  }
}
