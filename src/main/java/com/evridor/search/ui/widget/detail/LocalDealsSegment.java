/*
 * Fills the local deals part of a card's detail view with the coupon offers of its vendor
 * entertainment. commit does nothing unless the segment is enabled and the entertainment display
 * feature is supported. When it goes on, it stores root and info, rebuilds the container, and
 * lists redeemable offers first as clickable items, then the others greyed with a redeemed label.
 * destroy empties and hides that container, and refresh also redraws the header's category icon
 * from the stored info.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.LTKContext;
import com.evridor.common.data.CouponOffer;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.List;

public class LocalDealsSegment extends DetailSegment {

    public LocalDealsSegment(LTKContext ltkContext,
                             LocationProvider locationProvider, Context context) {
        super(ltkContext, locationProvider, context);
    }

    private void updateCategoryIcon() {
        // Does nothing until commit has stored both info and root.
        if (detailInfo != null && root != null) {
            ViewGroup headerModule = (ViewGroup) root
                            .findViewById(R.id.ltk_suk_header_module);
            ImageView categoryView = (ImageView) headerModule
                            .findViewById(R.id.ltk_suk_header_category);
            ViewUtils.setCategoryIcon(root.getContext(),
                            categoryView,
                            false,
                            detailInfo.getCard(),
                            ltkContext);
        }
    }

    @Override
    public void commit(final DetailInfo info, ViewGroup root) {
        if (!isEnabled() || !FeatureManager.getFeatureManager(ltkContext)
                        .isSupported(FeatureCode.FEATURE_CODE_ENT_DISPLAY)) {
            return;
        }

        setRoot(root);
        setDetailInfo(info);
        Card card = info.getCard();

        // A card without vendor entertainment leaves the container as it was, neither filled nor
        // hidden.
        if(card.hasVendorEntertainment(ltkContext)) {
            List<CouponOffer> couponOffers = card.getVendorEntertainment().getCouponOffers();
            ViewGroup localDealsModuleContainer = (ViewGroup) root.findViewById(R.id.ltk_suk_local_deals_module_container);
            // Earlier modules are removed first so repeated commits do not stack; inflating with
            // the container as parent attaches the new module to it.
            localDealsModuleContainer.removeAllViews();
            LayoutInflater.from(context).inflate(R.layout.ltk_suk_local_deals_module, localDealsModuleContainer);
            localDealsModuleContainer.setVisibility(View.VISIBLE);

            ViewGroup localDealsModule = (ViewGroup) localDealsModuleContainer.findViewById(R.id.
                            ltk_suk_local_deals_module);

            List<View> items = new ArrayList<View>();
            TextView tv;
            // Two passes set the order: redeemable offers, those whose getRedeemable is 1, in list
            // order, then every other value in list order. Example: offers A=0, B=1, C=1, D=2 give
            // B, C, A, D.
            for ( int i = 0, size = couponOffers.size(); i < size; i++) {
                final CouponOffer offer = couponOffers.get(i);
                if (offer.getRedeemable() == 1) {
                    View child = LayoutInflater.from(context).inflate(R.layout.ltk_suk_local_deal_item, null);
                    tv = (TextView) child.findViewById(R.id.ltk_suk_txt);
                    tv.setText(couponOffers.get(i).getLongText());
                    child.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The listener is fetched from info at click time, and the offer sent
                            // is the one captured for this item.
                            info.getDetailViewlEventsListener().onLocalDealClick(info.getCard(), offer);
                        }
                    });
                    // Redeemable items get black text and a visible see-detail label; the
                    // non-redeemable items added below get their own text color, a redeemed label
                    // and a white background.
                    tv.setTextColor(child.getContext().getResources().getColor(R.color.ltk_suk_solid_black));
                    child.findViewById(R.id.ltk_suk_txt_see_detail).setVisibility(View.VISIBLE);
                    items.add(child);
                }
            }

            for ( int i = 0, size = couponOffers.size(); i < size; i++ ) {
                if (couponOffers.get(i).getRedeemable() != 1) {
                    View child = LayoutInflater.from(context).inflate(R.layout.ltk_suk_local_deal_item, null);
                    tv = (TextView) child.findViewById(R.id.ltk_suk_txt);
                    tv.setText(couponOffers.get(i).getLongText());
                    tv.setTextColor(child.getContext().getResources().getColor(R.color.ltk_suk_unredeemable_coupon_text));
                    child.findViewById(R.id.ltk_suk_txt_redeemed).setVisibility(View.VISIBLE);
                    child.setBackgroundColor(context.getResources().getColor(R.color.ltk_suk_white));
                    items.add(child);
                }
            }

            localDealsModule.removeAllViews();
            for ( int i = 0, size = items.size(); i < size ; i++ ) {
                View v = items.get(i);
                localDealsModule.addView(v);
                // Every item but the last shows its divider; with three items, the first two do.
                if ( i < size - 1 ) {
                    v.findViewById(R.id.ltk_suk_divider).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void destroy() {
        // root is the one stored by the latest commit that got past the feature check.
        ViewGroup localDealsModuleContainer = (ViewGroup) root.findViewById(R.id.ltk_suk_local_deals_module_container);
        localDealsModuleContainer.removeAllViews();
        localDealsModuleContainer.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        super.refresh();
        updateCategoryIcon();
    }

}
