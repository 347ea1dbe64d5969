package com.evridor.search.ui.widget.coupon;

import com.evridor.search.ui.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


class CouponDetailView$6 implements View.OnClickListener {
  final CouponDetailView owner;
  final String disclaimerText;

  CouponDetailView$6(CouponDetailView view, String disclaimerText) {
    this.owner = view;
    this.disclaimerText = disclaimerText;
  }

  /**
   * 8 is View.GONE and 0 is View.VISIBLE, so any other visibility counts as expanded. Expanding
   * sets the text, shows it, and switches the background, title colour and icon to their expanded
   * resources. Collapsing restores all three and keeps the text.
   */
  public void onClick(View view) {
    TextView content = (TextView) this.owner.findViewById(R.id.ltk_suk_disclaimer_content);
    if (content.getVisibility() == 8) {
      content.setText(this.disclaimerText);
      content.setVisibility(0);
      this.owner.findViewById(R.id.ltk_suk_disclaimer).setBackgroundColor(
              this.owner.getResources().getColor(R.color.ltk_suk_coupon_detail_disclaimer_bg_expand));
      ((TextView) this.owner.findViewById(R.id.ltk_suk_disclaimer_title))
              .setTextColor(this.owner.getResources().getColor(R.color.ltk_suk_coupon_detail_disclaimer_title_expand));
      ((ImageView) this.owner.findViewById(R.id.ltk_suk_disclaimer_icon))
              .setImageResource(R.drawable.ltk_suk_icon_collapse);
    } else {
      content.setVisibility(8);
      this.owner.findViewById(R.id.ltk_suk_disclaimer).setBackgroundColor(
              this.owner.getResources().getColor(R.color.ltk_suk_coupon_detail_disclaimer_bg_collapse));
      ((TextView) this.owner.findViewById(R.id.ltk_suk_disclaimer_title))
              .setTextColor(this.owner.getResources().getColor(R.color.ltk_suk_coupon_detail_disclaimer_title_collapse));
      ((ImageView) this.owner.findViewById(R.id.ltk_suk_disclaimer_icon))
              .setImageResource(R.drawable.ltk_suk_icon_expand);
    }
  }
}
