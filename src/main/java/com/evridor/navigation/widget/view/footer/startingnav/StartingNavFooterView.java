package com.evridor.navigation.widget.view.footer.startingnav;

import com.evridor.navigation.widget.view.Widget;

/**
* StartingNavFooterView is the interface of the starting navigation footer
* setStartingNavFooterPresenter set presenter
* styleChanged switches whether it is shown as footer
*/
interface StartingNavFooterView extends Widget{
 void setStartingNavFooterPresenter(StartingNavFooterPresenter presenter);
 /**
  * The flag is the new footer style, not whether the style changed. True shows the widget as a
  * footer.
  */
 void styleChanged(boolean styleChanged);
}
