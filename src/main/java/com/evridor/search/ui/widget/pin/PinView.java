/*
 * Draws a map pin for a Card by replacing the view's children with an inflated layout whose image
 * or text depends on the pin type and the selected flag. One of the initalize overloads has to run
 * first: it stores the card, context and flags, then updateView uses getPinType to choose
 * showNormalPin, showBannerPin or showDroppedPin. setSelected and setDroppedPin change that state
 * and redraw the same way. Drawables are shared across all instances through a static cache, and
 * the anchor-point methods lay the view out so a caller can line the pin image up with a map
 * position.
 */
package com.evridor.search.ui.widget.pin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.VendorTripAdvisor;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.Card;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Component used to represent pins on a map.
 * It supports different behaviors depending on the pin type (regular, gas, premium, dropped, banner).
 * 
 * Configure the view with the initalize methods.
 * 
 */
public class PinView extends FrameLayout {

    /**
     * Static, so one cache serves every PinView; it is a WeakHashMap keyed by boxed resource ids,
     * so entries can be cleared by the collector, and getDrawable then loads them again.
     */
    private static Map drawableCache = new WeakHashMap();
    private boolean selected = false;
    private Card card;
    public static final int TYPE_REGULAR = 0;
    public static final int TYPE_GAS = 1;
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_EVENT = 3;
    public static final int TYPE_PREMIUM = 4;
    public static final int TYPE_DROPPED = 5;
    public static final int TYPE_BANNER = 6;
    public static final int BANNER_NO = 0;
    public static final int BANNER_LEFT = 1;
    public static final int BANNER_RIGHT = 2;
    public static final String VENDOR_TRIP_ADVISOR = "Trip advisor";
    /**
     * One of the BANNER_* values; only showBannerPin reads it.
     */
    private int bannerPosition = BANNER_NO;
    private boolean showCoordinates = false;
    private LTKContext ltkContext;
    /**
     * -1 means no fixed type, so getPinType derives one from the card; the banner overload of
     * initalize and setDroppedPin set it, and it then stays fixed for later redraws.
     */
    private int type = -1;

    /**
     * Constructor
     */
    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Show as a dropped pin.
     */
    private void showDroppedPin() {
        // inflate with this as root attaches a new copy of the layout, so the old children must go
        // first or copies would stack and findViewById would keep finding the oldest one.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_pin, this);
        ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image);
        if (selected) {
            pinImage.setImageDrawable(getDrawable(R.drawable.ltk_suk_pin_dropped_selected));
        }
        else {
            pinImage.setImageDrawable(getDrawable(R.drawable.ltk_suk_pin_dropped));
        }
    }

    /**
     * Show as a regular pin.
     */
    private void showNormalPin() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_pin, this);
        ImageView pinImage = (ImageView) findViewById(R.id.ltk_suk_image);
        if (selected) {
            pinImage.setImageDrawable(getDrawable(R.drawable.ltk_suk_pin_normal_selected));
        }
        else {
            pinImage.setImageDrawable(getDrawable(R.drawable.ltk_suk_pin_normal));
        }
    }

    /**
     * Show as a banner pin with the card's details; a selected banner pin shows nothing.
     */
    private void showBannerPin() {
        removeAllViews();
        if (!selected) {
            // BANNER_NO falls back to the plain pin image with no text.
            switch (bannerPosition) {
                case BANNER_NO:
                    showNormalPin();
                    return;
                case BANNER_RIGHT: // right
                case BANNER_LEFT: // left
                    LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_pin_banner, this);
                    View pinBanner = findViewById(R.id.ltk_suk_pin_text_container);
                    int padding15pixels = WindowUtils.dip2px(getContext(), 15.0F);
                    int padding4pixels = WindowUtils.dip2px(getContext(), 4.0F);
                    // BANNER_RIGHT widens the left padding to 15dp and BANNER_LEFT widens the
                    // right padding; the other side keeps the layout's own value, and top and
                    // bottom both become 4dp.
                    pinBanner.setPadding(
                            bannerPosition == BANNER_RIGHT ? padding15pixels : pinBanner.getPaddingLeft(),
                            padding4pixels,
                            bannerPosition == BANNER_LEFT ? padding15pixels : pinBanner.getPaddingRight(),
                            padding4pixels);
                    break;
            }
            findViewById(R.id.ltk_suk_pin_text_container).setVisibility(View.VISIBLE);
            TextView line1txt = (TextView) findViewById(R.id.ltk_suk_pin_line1);
            TextView line2txt = (TextView) findViewById(R.id.ltk_suk_pin_line2);

            // The name is set first and may be replaced below by coordinates or by an address
            // line.
            line1txt.setText(card.getName());

            // Fuel cards with a known regular price show that price on the second line, plus the
            // cheapest label if flagged; the deal label appears only when there is no price.
            if (isFuelCard(card)) {
                if (card.getFuel() != null && card.getFuel().getRegularPrice() != null) {
                    ViewUtils.setText(line2txt, card.getFuel().getFormattedRegularPrice(), View.GONE);
                    if (isCheapestFuel())
                        findViewById(R.id.ltk_suk_txt_cheapest).setVisibility(View.VISIBLE);
                }
                else if (card.hasRedeembleEntertainment(ltkContext)) {
                    findViewById(R.id.ltk_suk_txt_deal_available).setVisibility(View.VISIBLE);
                }
            }
            else {
                // Non-fuel cards take the first match in this order: deal label, TripAdvisor
                // rating, sponsored label, then coordinates or address.
                if (card.hasRedeembleEntertainment(ltkContext)) {
                    findViewById(R.id.ltk_suk_txt_deal_available).setVisibility(View.VISIBLE);
                }
                else if (card.hasVendorTripAdvisor()) {
                    showTripAdvisorRating();
                }
                else if (card.getPoi() != null && card.getPoi().isPremiumPOI()) {
                    findViewById(R.id.ltk_suk_txt_sponsored).setVisibility(View.VISIBLE);
                }
                else {
                    if (showCoordinates) {
                        // Two decimals with optional integer digits, so latitude 48.8566 and
                        // longitude 2.3522 show as "48.86, 2.35", and 0.5 shows as ".50".
                        DecimalFormat df = new DecimalFormat("###.00");
                        line1txt.setText(df.format(card.getLocation().getLatitude()) + ", "
                                + df.format(card.getLocation().getLongitude()));
                    }
                    else {

                        // Only the first address line is used, and only when the name is empty: "1
                        // Main St\nTown" gives "1 Main St"; with no address, element 0 stays null.
                        String[] addressStrings = new String[2];
                        if (card != null && card.getAddress() != null) {
                            String address = card.getAddress();
                            if (address.contains("\n")) {
                                addressStrings = address.split("\n");
                            }
                            else
                                addressStrings[0] = address;
                        }

                        if (StringUtils.isEmpty(card.getName())) {
                            line1txt.setText(addressStrings[0]);
                        }
                        else
                            line1txt.setText(card.getName());

                    }
                }

            }
        }
    }

    /**
     * Shows the rating block only when TripAdvisor data exists; a review count of 42 is shown as
     * "(42)".
     */
    private void showTripAdvisorRating() {
        // set Trip Advisor
        final VendorTripAdvisor vta = card.getVendorTripAdvisor();
        if (vta != null) {
            ViewUtils.setVisibility(this, R.id.ltk_suk_ta, View.VISIBLE);
            ((RatingBar) findViewById(R.id.ltk_suk_ta_rating)).setRating(vta.getAverageRating());
            ViewUtils.setText(R.id.ltk_suk_ta_review_count, this, "(" + vta.getReviewCounts()
                    + ")", View.INVISIBLE);

        }
    }

    private boolean isCheapestFuel() {
        return (card.getFuel() != null && card.getFuel().isCheapest());
    }

    private boolean isFuelCard(Card card) {
        return (card != null && card.getPoi() != null && card.getPoi() instanceof FuelPOI);
    }

    /**
     * Get the drawable and keep it cached.
     */
    private Drawable getDrawable(int resourceId) {
        // The int id is boxed for the lookup; on a miss the drawable is loaded from resources and
        // stored, so every pin asking for that id while the entry lives gets the same Drawable
        // object.
        Drawable result = (Drawable) drawableCache.get(resourceId);
        if (result == null) {
            result = getResources().getDrawable(resourceId);
            drawableCache.put(resourceId, result);
        }
        return result;
    }

    /**
     * A fixed type always wins; otherwise a premium POI beats fuel, so a premium FuelPOI gives
     * TYPE_PREMIUM. All three derived types draw the same normal pin.
     */
    private int getPinType() {
        if (type != -1) {
            return this.type;
        }
        else {
            int pinType = TYPE_REGULAR;
            if (card.getPoi() != null && card.getPoi().isPremiumPOI()) {
                pinType = TYPE_PREMIUM;
            }
            else if (isFuelCard(card)) {
                pinType = TYPE_GAS;
            }
            return pinType;
        }
    }

    private void updateView() {
        switch (getPinType()) {
            case TYPE_REGULAR:
            case TYPE_GAS:
            case TYPE_PREMIUM:
                showNormalPin();
                break;
            case TYPE_BANNER:
                showBannerPin();
                break;
            case TYPE_DROPPED:
                showDroppedPin();
                break;
        }

    }

    public int[] getBottomAnchorPoint() {
        ImageView pinImage;
        // Measuring with UNSPECIFIED lets the view take the size it wants, and laying it out at
        // the origin gives the image real bounds, so the result is relative to the view's top-left
        // corner.
        this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());

        int[] result = new int[2];

        pinImage = (ImageView) findViewById(R.id.ltk_suk_image);

        // x is the image's horizontal centre, for example left 10 and width 40 give 30; y is the
        // image's height.
        result[0] = pinImage.getLeft() + pinImage.getWidth() / 2;
        result[1] = pinImage.getHeight();

        return result;
    }

    /**
     * Does the same layout pass as getBottomAnchorPoint and returns the same x with y fixed at 0.
     */
    public int[] getTopAnchorPoint() {
        ImageView pinImage;
        this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());

        int[] result = new int[2];

        pinImage = (ImageView) findViewById(R.id.ltk_suk_image);

        result[0] = pinImage.getLeft() + pinImage.getWidth() / 2;
        result[1] = 0;

        return result;
    }

    /**
     * Leaves type, bannerPosition and showCoordinates untouched, so values from earlier calls stay
     * in force.
     */
    public void initalize(LTKContext context, Card card, boolean selected) {
        this.card = card;
        this.selected = selected;

        ltkContext = context;
        updateView();
    }

    public void initalize(LTKContext context, Card card, int bannerPosition, boolean selected,
            boolean showCoordinates) {
        this.card = card;
        this.selected = selected;
        this.bannerPosition = bannerPosition;
        this.showCoordinates = showCoordinates;

        ltkContext = context;

        // Forces the banner layout no matter what the card holds.
        type = TYPE_BANNER;
        updateView();
    }

    @Override
    public void setSelected(boolean selected) {
        // The card must exist before redrawing, because showBannerPin and getPinType read it when
        // no type is fixed.
        if (card == null)
            throw new IllegalStateException("You must call initalize before making this call");
        this.selected = selected;
        updateView();
    }

    /**
     * Needs no card: the dropped layout never reads it, and the fixed type makes getPinType return
     * without touching the card.
     */
    public void setDroppedPin() {
        type = TYPE_DROPPED;
        updateView();
    }

}
