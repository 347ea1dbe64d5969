/*
 * Reports page swipes in the detail pager to the navigation controller as a card-page or
 * movie-page selection. It then raises the fragment's pageChanging flag, which
 * PageSwitchResetRunnable lowers 300 ms later.
 */
package com.jalnetec.app.nexgen.detail;

import android.support.v4.view.ViewPager;

import com.jalnetec.app.nexgen.search.AppNavigator;

class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final DetailFragment fragment;
  
  PageChangeListener(DetailFragment outer)
  {
    fragment = outer;
  }
  
  public void onPageScrollStateChanged(int state) {}
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public void onPageSelected(int position)
  {
    if (fragment.currentPage != position)
    {
      if (fragment.pageMode == 0)
      {
        // The last argument is true when moving to a lower index. Only card mode records
        // currentPage, so in movie mode the comparison above uses the last card-mode page.
        AppNavigator.getInstance().getNavigationController().onCardPageSelected(position, true, fragment.currentPage > position);
        fragment.currentPage = position;
      }
      else if (fragment.pageMode == 1)
      {
        AppNavigator.getInstance().getNavigationController().onMoviePageSelected(position);
      }
      fragment.pageChanging = true;
      // Needs the fragment's view to exist; the flag is reset on that view's thread.
      fragment.getView().postDelayed(new PageSwitchResetRunnable(this), 300L);
    }
  }
}
