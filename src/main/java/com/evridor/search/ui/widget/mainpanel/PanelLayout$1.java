package com.evridor.search.ui.widget.mainpanel;

import android.view.ViewTreeObserver;

/**
 * One-shot pre-draw pass: binds headers, puts every panel at its middle, and sets bottom so
 * collapsed headers stack at the layout's bottom edge.
 */
class PanelLayout$1
  implements ViewTreeObserver.OnPreDrawListener
{
  final PanelLayout layout;

  PanelLayout$1(PanelLayout paramPanelLayout)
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
      PanelLayout.access$2200(this.layout, localPanelChild);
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
