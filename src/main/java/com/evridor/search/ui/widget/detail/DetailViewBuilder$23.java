/*
 * Runnable that shrinks the title text once its line count is known. Three or more lines use the
 * 3-line size and two lines the 2-line size, both read from integer resources and applied in sp
 * (unit 2).
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.widget.TextView;

import com.evridor.search.ui.internal.utils.StringUtils;

class DetailViewBuilder$23
  implements Runnable
{
  final DetailViewBuilder builder;
  final TextView titleView;

  DetailViewBuilder$23(DetailViewBuilder builder, TextView titleView)
  {
    this.builder = builder;
    this.titleView = titleView;
  }

  @Override
  public void run()
  {
    if (!StringUtils.isEmpty(this.titleView.getText().toString()))
    {
      // getLineCount returns 0 until the title has a layout, so run too early nothing changes; a
      // single line keeps the current size.
      if (this.titleView.getLineCount() > 2)
        this.titleView.setTextSize(2, this.builder.context.getResources().getInteger(R.integer.ltk_suk_detail_title_size_3line));
      else if (this.titleView.getLineCount() > 1)
        this.titleView.setTextSize(2, this.builder.context.getResources().getInteger(R.integer.ltk_suk_detail_title_size_2line));
    }
  }
}
