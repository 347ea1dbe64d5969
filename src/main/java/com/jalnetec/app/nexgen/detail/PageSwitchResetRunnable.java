/*
 * Lowers the detail fragment's pageChanging flag when run, ending the window that
 * PageChangeListener opens after a page switch.
 */
package com.jalnetec.app.nexgen.detail;

class PageSwitchResetRunnable
  implements Runnable
{
  final PageChangeListener owner;
  
  PageSwitchResetRunnable(PageChangeListener group)
  {
    owner = group;
  }
  
  public void run()
  {
    owner.fragment.pageChanging = false;
  }
}
