package com.evridor.search.ui.widget.mainpanel;

import android.view.View;

/**
 * Per-panel state. The offsets are translationY values, index stays -1 until registration, and new
 * panels start in state 1 (middle).
 */
class PanelLayout$PanelChild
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

  PanelLayout$PanelChild(PanelLayout paramPanelLayout)
  {
    this.layout = paramPanelLayout;
    this.index = -1;
    this.state = 1;
    this.top = 0.0F;
    this.bottom = 0.0F;
    this.middle = 0.0F;
  }
}
