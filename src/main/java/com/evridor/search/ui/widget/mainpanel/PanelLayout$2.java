package com.evridor.search.ui.widget.mainpanel;

import android.view.ViewTreeObserver;

/**
 * One-shot placement of a newly registered panel before its header is known. Middle is top plus
 * topOffset, and bottom reserves 50 px for this panel and each later one. With height 1600 and two
 * later panels: 1600 - 150 = 1450.
 */
class PanelLayout$2
  implements ViewTreeObserver.OnPreDrawListener
{
  final PanelLayout layout;
  final PanelLayout.PanelChild child;

  PanelLayout$2(PanelLayout paramPanelLayout, PanelLayout.PanelChild paramPanelChild)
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
