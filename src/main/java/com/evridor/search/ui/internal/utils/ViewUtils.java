/*
 * Binds search card and event data to Android views through static helpers: spreading a card's
 * name and multi-line address over name, street and city text views, fitting an actor list to a
 * text view's width, choosing category or deal icons, and setting text, images, backgrounds, sizes
 * and margins. Overloads that take a visibility apply it when the text is empty or no image is
 * found, instead of showing blank content. The setImage overloads narrow from child ids to
 * resource ids to drawables. The margin setters all write layout-param fields by reflection
 * through one private helper. The only mutable shared state is the static Paint that setActors'
 * posted callbacks reuse for measuring.
 */
package com.evridor.search.ui.internal.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.LTKContext;
import com.evridor.common.data.EventContent;
import com.evridor.search.ui.R;
import com.evridor.search.ui.model.Card;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewUtils {
    private ViewUtils() {
    }

    private static void appendViewInfo(StringBuilder buildStr, View targetView, String offsetStr) {
        buildStr.append(offsetStr).append(targetView.getClass().getSimpleName()).append(", id: 0x")
                .append(Integer.toHexString(targetView.getId())).append(", left: ").append(targetView.getLeft())
                .append(", top: ").append(targetView.getTop()).append(", width: ").append(targetView.getWidth())
                .append(", height: ").append(targetView.getHeight()).append("\n");
    }

    /**
     * Writes the parent first, then each child with two more spaces of indent, recursing into
     * nested groups. For example, a FrameLayout holding a LinearLayout that holds a TextView
     * prints three lines indented by 0, 2 and 4 spaces. A null parent adds nothing.
     */
    private static void appendViewTree(StringBuilder buildStr, ViewGroup parent, String offsetStr) {
        if (parent != null) {
            appendViewInfo(buildStr, parent, offsetStr);
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) { // recursive call
                    appendViewTree(buildStr, (ViewGroup) child, new StringBuilder().append(offsetStr)
                            .append("  ").toString());
                }
                else {
                    appendViewInfo(buildStr, child, new StringBuilder().append(offsetStr).append("  ").toString());
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the id names no resource; setImage relies on this when
     * it passes -1 for "no background".
     */
    private static Drawable loadDrawable(Context context, int backgroundId) {
        Drawable background = null;
        try {
            background = context.getResources().getDrawable(backgroundId);
        }
        catch (Resources.NotFoundException e) {}
        return background;
    }

    /**
     * Returns exactly three slots, filled in order with the card name (if non-empty) and then
     * address lines; unused slots stay null. Example: name "Cafe" with address "Main St 1" gives
     * {"Cafe", "Main St 1", null}.
     */
    public static String[] getAddressTextInfo(Card targetCard) {
        String[] result = new String[3];

        String poiName = targetCard.getName();

        List<String> stringList = new ArrayList<String>();
        // target name is not empty
        if (!StringUtils.isEmpty(poiName)) {
            stringList.add(poiName);
        }

        // address is not empty
        String completeAddress = targetCard.getAddress();
        if (!StringUtils.isEmpty(completeAddress)) {
            // A three-line address whose first line, trimmed, repeats the name skips that line.
            // With name "Cafe", "Cafe\nMain St 1\nBerlin" adds "Main St 1" and "Berlin". Any other
            // multi-line address adds its first two lines, so "Main St 1\nBerlin\nGermany" adds
            // "Main St 1" and "Berlin".
            String[] addressArray = completeAddress.split("\n");
            if (addressArray.length == 1) {
                stringList.add(addressArray[0]);
            }
            else if (addressArray.length == 3 && addressArray[0].trim().equals(poiName)) {
                stringList.add(addressArray[1]);
                stringList.add(addressArray[2]);
            }
            else {
                stringList.add(addressArray[0]);
                stringList.add(addressArray[1]);
            }
        }

        for (int i = 0; i < stringList.size(); ++i) {
            // just output first 3 elements
            if (i < result.length) {
                result[i] = stringList.get(i);
            }
        }

        return result;
    }

    public static void logRect(String tag, int left, int top, int width, int height) {
    }

    public static void logTextView(String tag, TextView textView) {
    }

    public static void logView(String tag, View view) {
    }

    public static void logViewHierarchy(String tag, ViewGroup parent) {
    }

    private static View findChildView(View parent, int childId) {
        return parent == null ? null : parent.findViewById(childId);
    }

    /**
     * Looks up a public field named fieldName on the params' runtime class and stores value in it.
     * A null view, null params, a missing field or a type mismatch all end in a silent no-op. The
     * params are changed in place, with no setLayoutParams or requestLayout call.
     */
    private static void setLayoutParamField(View childView, int value, String fieldName) {
        if (childView != null && childView.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            try {
                Field layoutParamField = params.getClass().getField(fieldName);
                layoutParamField.set(params, value);
            }
            catch (Exception e) {
                // nothing to do
            }
        }
    }

    /**
     * Shared by every setActors callback; each run first resets its text size from the target
     * view, so views with different font sizes can reuse it. The callbacks run through View.post
     * on the UI thread, one after another.
     */
    private static final Paint  measurePaint = new Paint();
    /**
     * Appended after the last kept actor when names are dropped; its width is reserved before
     * fitting.
     */
    private static final String ellipsis     = ",...";

    /**
     * Turns pipe-separated actor names into a comma list and fits it to the view's width. Example:
     * "A|B|C" becomes "A, B, C". If that is wider than the view minus the width of ",...", the
     * trailing ", C" is dropped, then ", B" if still too wide, and the view shows "A,...". A null
     * content, null view or missing actors pair does nothing.
     */
    public static void setActors(final TextView actorsTextView, EventContent content) {
        if (content != null && actorsTextView != null
                && content.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_ACTORS) != null) {
            final String pipeRegex = "\\|";
            final String actors = content.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_ACTORS).replaceAll(pipeRegex, ", ");

            // Posting runs the measuring later on the UI thread rather than at bind time; with a
            // width of 0, every name but the first would be dropped.
            actorsTextView.post(new Runnable() {
                public void run() {
                    String mods = actors;
                    measurePaint.setTextSize(actorsTextView.getTextSize());
                    boolean cutted = false;
                    float withEllipsisMaxWidth = actorsTextView.getWidth() - measurePaint.measureText(ellipsis);
                    // decreasing the shown actors until fit the Width
                    while (measurePaint.measureText(mods) > withEllipsisMaxWidth) {
                        // Cutting at the last ", " drops whole names one at a time from the end,
                        // never part of a name.
                        int lastCommaPos = mods.lastIndexOf(", ");
                        if (lastCommaPos > -1) {
                            mods = mods.substring(0, lastCommaPos);
                            cutted = true;
                        }
                        else
                            break;
                    }

                    // A single name wider than the space leaves the loop through break uncut. The
                    // ellipsis is added only if at least one name was dropped.
                    actorsTextView.setText(cutted ? mods + ellipsis : mods);
                }
            });

        }
    }

    /**
     * Defaults: the city view becomes INVISIBLE rather than GONE when there is no name, and the
     * address is merged into one street line.
     */
    public static void setAddressTextView(TextView poiNameTextView, TextView streetTextView,
            TextView cityTextView, Card targetCard) {
        setAddressTextView(poiNameTextView, streetTextView, cityTextView, targetCard, true);
    }

    public static void setAddressTextView(TextView poiNameTextView, TextView streetTextView,
            TextView cityTextView, Card targetCard, final boolean isCityTextViewInvisible) {
        setAddressTextView(poiNameTextView, streetTextView, cityTextView, targetCard, isCityTextViewInvisible, true);
    }

    /**
     * Splits the address on newlines and spreads it over three views, depending on whether the
     * card has a name and on isAddressMultiLine. With name "Cafe" and address "Cafe\nMain St
     * 1\nBerlin", multi-line mode shows "Cafe" / "Cafe, Main St 1" and sets the city view GONE.
     * Otherwise it skips the repeated first line and shows "Cafe" / "Main St 1" / "Berlin". Empty
     * text makes a view INVISIBLE, and views not written in a branch keep their previous content.
     */
    public static void setAddressTextView(TextView poiNameTextView, TextView streetTextView,
            TextView cityTextView, Card targetCard, final boolean isCityTextViewInvisible, final boolean isAddressMultiLine) {
        // address cut into lines
        String[] addressInArray = new String[]{""};
        if (targetCard != null && targetCard.getAddress() != null) {
            // Strips each literal "null" substring from the address before splitting.
            String completeAddress = targetCard.getAddress().replaceAll("null", "");
            if (completeAddress.contains("\n")) {
                addressInArray = completeAddress.split("\n");
                // An address made only of newlines splits into an empty array; falling back to one
                // empty element keeps the [0] reads below valid.
                if (addressInArray.length == 0) {
                    addressInArray = new String[]{""};
                }
            }
            else {
                addressInArray[0] = completeAddress;
            }
        }

        String poiName = targetCard != null ? targetCard.getName() : null;
        if (StringUtils.isEmpty(poiName)) {
            setText(poiNameTextView, addressInArray[0], View.INVISIBLE);
            if (addressInArray.length > 1) {
                setText(streetTextView, addressInArray[1], View.INVISIBLE);
            }
            // cityTextView is used without a null check here and in the multi-line branch, so
            // callers must pass a real view.
            if (isCityTextViewInvisible) cityTextView.setVisibility(View.INVISIBLE);
            else
                cityTextView.setVisibility(View.GONE);
        }
        else {
            setText(poiNameTextView, poiName, View.INVISIBLE);
            if (isAddressMultiLine) {
                StringBuilder addressSB = new StringBuilder();
                if (addressInArray[0] != null) addressSB.append(addressInArray[0]);
                if (addressInArray.length > 1) {
                    addressSB.append(", ");
                    addressSB.append(addressInArray[1]);
                }

                setText(streetTextView, addressSB.toString(), View.INVISIBLE);
                cityTextView.setVisibility(View.GONE);
            }
            else {
                // When the first address line equals the name, it is skipped so the name does not
                // appear twice.
                if (!poiName.equals(addressInArray[0])) {
                    setText(streetTextView, addressInArray[0], View.INVISIBLE);
                    if (addressInArray.length > 1) {
                        setText(cityTextView, addressInArray[1], View.INVISIBLE);
                    }
                }
                else {
                    if (addressInArray.length > 1) {
                        setText(streetTextView, addressInArray[1], View.INVISIBLE);
                    }
                    if (addressInArray.length > 2) {
                        setText(cityTextView, addressInArray[2], View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * A null parent or an id not found under it leaves everything unchanged.
     */
    public static void setBackground(View parentView, int childId, Drawable backgroundDrawable) {
        View childView = findChildView(parentView, childId);
        if (childView != null) {
            childView.setBackgroundDrawable(backgroundDrawable);
        }
    }

    /**
     * Loads resId from the parent's resources before delegating; a null parent does nothing.
     */
    public static void setBackground(View parentView, int childId, int resId) {
        if (parentView != null) {
            setBackground(parentView, childId, parentView.getContext().getResources().getDrawable(resId));
        }
    }

    /**
     * Works only when the view's params class declares a public bottomMargin, as
     * ViewGroup.MarginLayoutParams and its subclasses do; otherwise nothing changes.
     */
    public static void setBottomMargin(View childView, int value) {
        setLayoutParamField(childView, value, "bottomMargin");
    }

    public static void setCategoryIcon(Context context, ImageView imageView, boolean isWhiteIcon, Card card,
            LTKContext ltkContext) {
        setCategoryIcon(context, imageView, isWhiteIcon, card, ltkContext, true);
    }

    /**
     * Shows a deals badge instead of a category icon only when isShowVendorBanner is set, the
     * entertainment display feature is supported, and the card has vendor entertainment. The badge
     * is red when the offer can be redeemed and light gray otherwise. That branch leaves
     * visibility as it was.
     */
    public static void setCategoryIcon(Context context, ImageView imageView, boolean isWhiteIcon, Card card,
            LTKContext ltkContext, boolean isShowVendorBanner) {
        if (isShowVendorBanner
                && FeatureManager.getFeatureManager(ltkContext)
                        .isSupported(FeatureCode.FEATURE_CODE_ENT_DISPLAY)
                && card.hasVendorEntertainment(ltkContext)) {
            if (card.hasRedeembleEntertainment(ltkContext)) {
                imageView.setImageResource(R.drawable.ltk_suk_icon_deals_red);
            }
            else {
                imageView.setImageResource(R.drawable.ltk_suk_icon_deals_lightgray);
            }
        }
        else {
            List<String> categories;
            // Theater cards use one fixed category code instead of their own codes.
            if (card.isTheater()) {
                categories = Arrays.asList("ABE");
            }
            else {
                categories = card.getCategoryCodes();
            }

            // An empty category list hides the view with GONE. Otherwise the view is made VISIBLE
            // again, since an earlier bind may have hidden it.
            if (!categories.isEmpty()) {
                int imgRes =
                        isWhiteIcon ? ImageUtils.getWhiteImageResourceByCategory(categories) : ImageUtils
                                .getGrayImageResourceByCategory(categories);

                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(imgRes);
            }
            else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reassigns the edited params so the view is told its layout changed; the view must already
     * have layout params.
     */
    public static void setHeight(View view, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setHeight(View parent, int childId, int height) {
        if (parent != null) {
            View view = parent.findViewById(childId);
            setHeight(view, height);
        }
    }

    /**
     * Defaults to GONE when the drawable id cannot be loaded.
     */
    public static void setImage(int childId, View parentView, int drawableId) {
        ImageView childView = (ImageView) parentView.findViewById(childId);
        setImage(childView, drawableId, View.GONE);
    }

    public static void setImage(int childId, View parentView, int drawableId, int visibility) {
        ImageView childView = (ImageView) parentView.findViewById(childId);
        setImage(childView, drawableId, visibility);
    }

    /**
     * Keeps the view's current visibility when the image is missing.
     */
    public static void setImage(ImageView targetImageView, int drawableId) {
        setImage(targetImageView, drawableId, targetImageView.getVisibility());
    }

    /**
     * A background id of -1 resolves to no background, because loadDrawable turns the
     * missing-resource exception into null.
     */
    public static void setImage(ImageView targetImageView, int drawableId, int visibility) {
        setImage(targetImageView, drawableId, -1, visibility);
    }

    public static void setImage(ImageView targetImageView, int drawableId, int backgroundDrawableId, int visibility) {
        if (targetImageView != null) {
            Drawable drawable = loadDrawable(targetImageView.getContext(), drawableId);
            Drawable backgroundDrawable = loadDrawable(targetImageView.getContext(), backgroundDrawableId);
            // With neither drawable found, image and background are cleared and the requested
            // visibility is applied.
            if (drawable == null && backgroundDrawable == null) {
                targetImageView.setImageDrawable(null);
                targetImageView.setBackgroundDrawable(null);
                targetImageView.setVisibility(visibility);
            }
            else {
                setImage(targetImageView, drawable, backgroundDrawable, visibility);
            }
        }
    }

    /**
     * visibilityWhileNotSpecifiedImage applies only when both bitmaps are null; then the current
     * image is kept, while the drawable overloads clear it. Otherwise each bitmap is wrapped in a
     * BitmapDrawable.
     */
    public static void setImage(ImageView targetImageView, Bitmap bitmap, Bitmap backgroundBitmap,
            int visibilityWhileNotSpecifiedImage) {
        if (targetImageView != null) {
            if (bitmap == null && backgroundBitmap == null) {
                targetImageView.setVisibility(visibilityWhileNotSpecifiedImage);
            }
            else {
                setImage(targetImageView, new BitmapDrawable(bitmap), new BitmapDrawable(backgroundBitmap),
                        visibilityWhileNotSpecifiedImage);
            }
        }
    }

    /**
     * When at least one drawable is present, both are set as given, so a null one clears its slot.
     * Visibility changes only in the all-null case, so a view hidden earlier stays hidden after an
     * image is set.
     */
    public static void setImage(ImageView targetImageView, Drawable drawable, Drawable backgroundDrawable,
            int visibility) {
        if (targetImageView != null) {
            if (drawable == null && backgroundDrawable == null) {
                targetImageView.setImageDrawable(null);
                targetImageView.setBackgroundDrawable(null);
                targetImageView.setVisibility(visibility);
            }
            else {
                targetImageView.setImageDrawable(drawable);
                targetImageView.setBackgroundDrawable(backgroundDrawable);
            }
        }
    }

    public static void setLeftMargin(View childView, int value) {
        setLayoutParamField(childView, value, "leftMargin");
    }

    public static void setRightMargin(View childView, int value) {
        setLayoutParamField(childView, value, "rightMargin");
    }

    /**
     * Empty text keeps the view VISIBLE and leaves its old text in place.
     */
    public static void setText(int childId, View parentView, String text) {
        TextView childView = (TextView) parentView.findViewById(childId);
        setText(childView, text, View.VISIBLE);
    }

    /**
     * Non-empty text forces VISIBLE. Empty text only applies the given visibility and keeps the
     * old text.
     */
    public static void setText(int childId, View parentView, String text, int visibilityWhileNotSpecifiedString) {
        if (parentView != null) {
            TextView childView = (TextView) parentView.findViewById(childId);
            if (!StringUtils.isEmpty(text)) {
                childView.setVisibility(View.VISIBLE);
                childView.setText(text);
            }
            else
                childView.setVisibility(visibilityWhileNotSpecifiedString);
        }
    }

    /**
     * The resolved string is applied only when non-empty; an empty resource leaves the view
     * untouched.
     */
    public static void setText(Context context, int childId, View parentView, int stringId) {
        if (parentView != null) {
            TextView childView = (TextView) parentView.findViewById(childId);
            String text = context.getResources().getString(stringId);
            if (!StringUtils.isEmpty(text)) {
                childView.setVisibility(View.VISIBLE);
                childView.setText(text);
            }
        }
    }

    public static void setText(TextView targetTextView, String text, int visibilityWhileNotSpecifiedString) {
        if (targetTextView != null) {
            if (StringUtils.isEmpty(text)) {
                targetTextView.setVisibility(visibilityWhileNotSpecifiedString);
            }
            else {
                targetTextView.setVisibility(View.VISIBLE);
                targetTextView.setText(text);
            }
        }
    }

    public static void setTextAlternative(int childId, View parentView, String text, String alternativeText) {
        if (parentView != null) {
            TextView ovTextView = (TextView) parentView.findViewById(childId);
            setTextAlternative(ovTextView, text, alternativeText);
        }
    }

    /**
     * Substitutes alternativeText before the emptiness check, so the given visibility applies only
     * when both strings are empty.
     */
    public static void setTextAlternative(int childId, View parentView, String text, String alternativeText,
            int visibilityWhileNotSpecifiedString) {
        if (StringUtils.isEmpty(text)) text = alternativeText;

        setText(childId, parentView, text, visibilityWhileNotSpecifiedString);
    }

    /**
     * Never changes visibility; a null alternative becomes "", which clears the view.
     */
    public static void setTextAlternative(TextView targetTextView, String text, String alternativeText) {
        if (targetTextView != null) {
            if (!StringUtils.isEmpty(text)) {
                targetTextView.setText(text);
            }
            else {
                targetTextView.setText(alternativeText == null ? "" : alternativeText);
            }
        }
    }

    public static void setTopMargin(View childView, int value) {
        setLayoutParamField(childView, value, "topMargin");
    }

    public static void setVisibility(View parentView, int childId, int visibility) {
        View childView = findChildView(parentView, childId);
        if (childView != null) {
            childView.setVisibility(visibility);
        }
    }

    /**
     * The expand/collapse indicator for a text clamped to maxLines: downRes while the text is cut
     * at the clamp, upRes while it shows more lines than the clamp, null when it fits. Needs the
     * text laid out; before that, null.
     */
    public static Drawable getIndicatorIcon(TextView textView, int maxLines, int upRes, int downRes) {
        android.text.Layout layout = textView.getLayout();
        if (layout == null) {
            return null;
        }
        int lines = layout.getLineCount();
        if (lines > maxLines) {
            return textView.getResources().getDrawable(upRes);
        }
        // The lines > 0 guard keeps getLineEnd off index -1. Example with maxLines 3 and 200
        // characters: a 5-line layout returns upRes, a 3-line layout whose last line ends at
        // character 120 returns downRes, and one ending at 200 returns null.
        if (lines > 0 && layout.getLineEnd(lines - 1) < textView.getText().length()) {
            return textView.getResources().getDrawable(downRes);
        }
        return null;
    }
}
