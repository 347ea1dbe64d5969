package com.evridor.search.ui.widget.mainpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Forwards a panel's animation start and end to the layout hooks, with the index the panel has
 * when the callback fires.
 */
class PanelLayout$3 extends AnimatorListenerAdapter
{
  final PanelLayout layout;
  final PanelLayout.PanelChild child;

  PanelLayout$3(PanelLayout paramPanelLayout, PanelLayout.PanelChild paramPanelChild)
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
