/*
 * Builds the callout bubble shown over a map point and turns taps on it into app commands. The
 * constructor reads the intent to choose detail or contact mode, creates the go button, and
 * measures the bubble bitmaps once into static fields shared by every instance. It then computes
 * how far the strip reaches left and right of the point, using text width and the visible map
 * edges, lays out the image strip, and overlays one or two labels. The order matters: type must be
 * set before setupGoButton, and goWidth must be known before leftWidth is measured, because
 * leftWidth includes it. Touches right of the left cap run performAction; touches on the left cap
 * click the go button.
 */
package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.nexgen.map2.GeoPoint;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.TrafficIncidentPOI;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public class TextBubbleLayout extends FrameLayout {

    /**
     * Bitmap sizes are static and start at -1, so only the first bubble decodes the images; every
     * later bubble reuses them.
     */
    private static int pointWidth = -1;

    /**
     * The left cap width includes goWidth from the first bubble built, because the two are summed
     * when the image is first measured.
     */
    private static int leftWidth = -1;

    private static int rightWidth = -1;

    private static int arrowWidth = -1;

    private static int leftHeight = -1;

    /**
     * Set from the point bitmap height and used in computeTailOffsets as the unit of the tail
     * budget: pointWidth + 2 * bubbleHeight.
     */
    private int bubbleHeight;

    private static final int PAD_SMALL = 2;

    private static final int PAD_MEDIUM = 4;

    private static final int PAD_LARGE = 5;

    /**
     * The comparison of two identical literals is true, so this is PAD_LARGE * 2 = 10 dip; the
     * later pads resolve the same way (SUBTITLE_PAD_X 25, TEXT_PAD_TOP 18, SUBTITLE_PAD_TOP 9).
     */
    private static final int BUBBLE_PAD_X = "Tablet".equals("Tablet") ? PAD_LARGE * 2
            : PAD_MEDIUM;

    private static final int SUBTITLE_PAD_X = BUBBLE_PAD_X + PAD_LARGE * 3;

    private static final int TEXT_PAD_TOP = "Tablet".equals("Tablet") ? PAD_LARGE * 3 + 3
            : PAD_LARGE * 2 + 2;

    private static final int SUBTITLE_PAD_TOP = "Tablet".equals("Tablet") ? PAD_LARGE * 2 - 1
            : PAD_LARGE + 1;

    /**
     * Right tail offset from computeTailOffsets, kept so getTotalWidth can add it back.
     */
    private int rightOffset;

    private int goWidth = 0;

    private static final int TYPE_MY_LOCATION = 1;

    private static final int TYPE_SECOND_LOCATION = 2;

    /**
     * Also stored as the view tag. TYPE_MY_LOCATION and TYPE_SECOND_LOCATION hide the go button
     * and give its width to the tail instead.
     */
    private int type;

    private Button goButton;

    private Intent intent;

    private TileMapView mapView;

    private Context context;

    private LinearLayout container;

    private ImageView stripView;

    private ImageView arrowView;

    private static int pointHeight = -1;

    /**
     * X of the point's centre inside the bubble, set by addLabel so callers can line the bubble up
     * with the map point.
     */
    private int anchorX;

    /**
     * Cleared by computeTailOffsets when text1 is empty; performAction then does nothing on tap.
     */
    private boolean hasText = true;

    private boolean detailMode = false;

    private boolean contactMode = false;

    Place place;

    /**
     * Returns str unchanged if it fits in available; otherwise returns the shortest prefix whose
     * width plus a dot reaches available - ellipisLength + dot. Callers append the ellipsis
     * themselves. Example: available 100, ellipisLength 12, dot 3 gives a threshold of 91, so the
     * first prefix i where "prefix." measures at least 91 is kept.
     */
    private String shortenText(String str, TextPaint paint, int available, int ellipisLength) {
        Rect bound = new Rect();
        paint.getTextBounds(".", 0, 1, bound);
        int dot = bound.width();
        paint.getTextBounds(str, 0, str.length(), bound);
        if (bound.width() > available) {
            int lastIndex = 0;
            int i = 0;
            for (; i < str.length(); i++) {
                String subStr = str.substring(0, i) + ".";
                paint.getTextBounds(subStr, 0, subStr.length(), bound);
                // At i = 0 the probe is just ".", so if the threshold is no more than the dot
                // width, the result is the empty string.
                if (bound.width() >= available - ellipisLength + dot) {
                    break;
                }
                // Records the last index so that, if no prefix reaches the threshold, the cut
                // falls one character before the end rather than at the full length.
                if (i == str.length() - 1) {
                    lastIndex = str.length() - 1;
                }
            }
            // no cut point found while scanning
            if (i >= str.length()) {
                i = lastIndex;
            }
            str = str.substring(0, i);
        }
        return str;
    }

    /**
     * Collects the incidents of the cache entry that are not in view, sorts them and opens their detail list.
     */
    private void showIncidents(int cache_Key, int orignialIndex) {

        // The cache entry is dereferenced directly, so cache_Key must name an existing entry.
        CacheEntry list = AppContext.getInstance().getCache().getEntry(cache_Key);
        ArrayList filterList = new ArrayList();
        // Stays -1 unless the tapped item (orignialIndex) is an incident outside the visible map
        // area; otherwise the detail list opens with no preselected position.
        int index_filterList = -1;
        int displayIndex = 0;

        for (int i = 0; i < list.getItems().size(); i++) {

            if (list.getItems().get(i) instanceof TrafficIncidentPOI) {
                TrafficIncidentPOI item = (TrafficIncidentPOI) list.getItems().get(i);

                Location newLastLocation = item.getTrafficIncidentPlace().getLocation();

                // Incidents already visible on the map are skipped, so the list holds only
                // off-screen ones.
                if (mapView.getRenderer().isInView(newLastLocation)) {
                    continue;
                }

                filterList.add((TrafficIncidentPOI) list.getItems().get(new Integer(i)));

                if (orignialIndex == i) {
                    index_filterList = displayIndex;
                }

                displayIndex++;
            }

        }

        // If every incident is on screen, or the entry holds none, nothing opens.
        if (filterList.size() != 0) {

            // The selected object is taken before sorting and looked up again afterwards, because
            // sorting moves it and the old position would point at a different incident.
            Object selected = index_filterList == -1 ? null : filterList.get(index_filterList);
            Collections.sort(filterList, new IncidentComparator(this));
            if (selected != null) {
                index_filterList = filterList.indexOf(selected);
            }

            // The sorted incidents are republished as a new cache entry keyed 0..n-1, so the list
            // order matches the sort.
            Hashtable table = new Hashtable();
            for (int i = 0; i < filterList.size(); i++) {

                table.put(i, filterList.get(i));

            }
            int cKey = AppContext.getInstance().getCache().putEntry((byte) 127, table, (short) 1);
            Location currentLocation = new Location();
            GeoPoint centerPoint = this.mapView.getCenterGeoPoint();
            // GeoPoint stores microdegrees; for example 37774900 / 1E6 gives 37.7749 degrees. The
            // map centre is then passed as the current location.
            double latitude = ((double) centerPoint.getLatitudeE6()) / 1E6D;
            double longitude = ((double) centerPoint.getLongitudeE6()) / 1E6D;
            currentLocation.setLatLon(latitude, longitude);
            HomeNavigator.navigateTo(AppContext.getInstance().getActivity(), cKey, currentLocation, (byte) 0,
                    index_filterList);

        }

    }

    public TextBubbleLayout(Context context, String text1, String text2, Point anchorPoint,
            TileMapView mapView, int type, Intent intent, Place place) {
        super(context);
        this.context = context;
        this.intent = intent;
        this.place = place;
        this.mapView = mapView;
        this.setTag(type);
        this.type = type;
        // Needs a non-null intent. With no extras, both detail and contact mode stay false.
        if (intent.getExtras() != null) {
            if ((intent.getExtras().getInt("SEARCH_DETAIL_TYPE") == 5) && (intent.hasExtra("contact_person_id"))) {
                this.contactMode = true;
                this.detailMode = true;
            } else {
                this.detailMode = (intent.getExtras().getInt("SEARCH_DETAIL_TYPE") == 10 || intent
                        .getExtras().getInt("SEARCH_DETAIL_TYPE") == 9);
            }
        }

        if (detailMode) {
            // In detail mode the caller's text1 is replaced by the formatted place location; the
            // place name is used later as the heading.
            text1 = CommonUtils.formatLocation(place.getLocation(), true);
        }

        // Must run before the left cap is measured, because leftWidth adds goWidth. It also reads
        // type, which was set just above.
        setupGoButton(context);

        // measure point image
        if (pointHeight == -1 || pointWidth == -1) {
            Bitmap bitmapPoint = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.bubble_point);
            pointHeight = bitmapPoint.getHeight();
            pointWidth = bitmapPoint.getWidth();
            bitmapPoint.recycle();
        }
        // measure left image
        if (leftWidth == -1 || leftHeight == -1) {
            Bitmap bitmapLeft = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.bubble_left);
            // goWidth is measured even for the location types whose button is hidden; addLabel
            // subtracts it back for those types.
            leftWidth = bitmapLeft.getWidth() + goWidth;
            leftHeight = bitmapLeft.getHeight();
            bitmapLeft.recycle();
        }

        // measure right image
        if (rightWidth == -1) {
            Bitmap bitmapRight = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.bubble_right);
            rightWidth = bitmapRight.getWidth();
            bitmapRight.recycle();
        }

        if (arrowWidth == -1) {
            Bitmap bitmapArrow = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.map_bubble_arrow);
            arrowWidth = bitmapArrow.getWidth();
            bitmapArrow.recycle();
        }

        // Must be set before computeTailOffsets, which uses it to size the tail budget.
        bubbleHeight = pointHeight;
        int[] result = new int[2];
        // result[0] and result[1] receive the left and right tail lengths. The labels are added
        // after the strip, so they draw on top of it.
        computeTailOffsets(context, text1, text2, anchorPoint, mapView, result);
        this.rightOffset = result[1];
        buildBubble(result[0], result[1], text2);
        addLabel(context, text1, text2, result[0], pointWidth, result[1]);
    }

    /**
     * Here leftWidth and rightWidth are the tail offsets passed in, not the static cap widths they
     * shadow. The children are laid out left to right in the order they are added.
     */
    private void buildBubble(int leftWidth, int rightWidth, String text2) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // left bubble
        ImageView leftView = new ImageView(context);
        leftView.setImageResource(R.drawable.bubble_left);
        container.addView(leftView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // for go button
        LinearLayout goHolder = new LinearLayout(context);
        goHolder.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        goHolder.setBackgroundResource(R.drawable.bubble_strip);
        goHolder.setGravity(Gravity.CENTER);
        goHolder.setPadding(0, 0, 0, CommonUtils.dipToPixel(context, PAD_SMALL));
        goHolder.addView(goButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                leftHeight - CommonUtils.dipToPixel(context, TEXT_PAD_TOP)));
        container.addView(goHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // left strip
        ImageView leftStrip = new ImageView(context);
        leftStrip.setBackgroundResource(R.drawable.bubble_strip);
        // The width of the left strip sets how far the point sits from the left cap.
        container.addView(leftStrip, new FrameLayout.LayoutParams(leftWidth,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // point
        ImageView pointView = new ImageView(context);
        pointView.setImageResource(R.drawable.bubble_point);
        container.addView(pointView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // right strip
        stripView = new ImageView(context);
        stripView.setBackgroundResource(R.drawable.bubble_strip);

        container.addView(
                stripView,
                new FrameLayout.LayoutParams(CommonUtils.dipToPixel(context, BUBBLE_PAD_X) + rightWidth,
                        FrameLayout.LayoutParams.WRAP_CONTENT));

        // arrow
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.map_bubble_arrow);
        arrowView.setPadding(0, CommonUtils.dipToPixel(context, 1), 0, 0);
        // The arrow uses the strip image as background so the band stays continuous behind it.
        arrowView.setBackgroundResource(R.drawable.bubble_strip);
        container.addView(arrowView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // right bubble
        ImageView rightView = new ImageView(context);
        rightView.setImageResource(R.drawable.bubble_right);
        container.addView(rightView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // Added first, so the text views added by addLabel overlay it.
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void setupGoButton(Context context) {
        goButton = new Button(context);
        Drawable bg = context.getResources().getDrawable(R.drawable.go_btn);
        goButton.setBackgroundDrawable(bg);
        goButton.setText(context.getString(R.string.IDS_GO_EXCL));
        goButton.setTextAppearance(context, R.style.MapTextBubbleNormal);
        goButton.setTextColor(Color.BLACK);
        goButton.setPadding(CommonUtils.dipToPixel(context, PAD_LARGE + 1), 0,
                CommonUtils.dipToPixel(context, PAD_LARGE + 1), 0);
        // The button is measured with its text before the type check, so goWidth is the real
        // button width for every type.
        goButton.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        goWidth = goButton.getMeasuredWidth();
        // These types get a fresh empty button set to GONE. The earlier measured button and its
        // width remain in goWidth.
        if (type == TYPE_MY_LOCATION || type == TYPE_SECOND_LOCATION) {// no go button for these types
            goButton = new Button(context);
            goButton.setText("");
            goButton.setVisibility(View.GONE);
        } else {
            goButton.setOnClickListener(new GoClickListener(this, context));
        }
    }

    /**
     * Text starts at the left cap plus BUBBLE_PAD_X. The budget is the left tail plus the point
     * plus the right tail, minus that pad. There are three layouts: text1 fits on one line; text1
     * wraps onto two lines when there is no subtitle; or a heading with a subtitle line.
     */
    private void addLabel(Context context, String text1, String text2, int leftTail, int pointWidth,
            int rightTail) {
        // offset is the static left cap width including goWidth; for the location types the hidden
        // button's width is removed.
        int offset = leftWidth;
        if (type == TYPE_MY_LOCATION || type == TYPE_SECOND_LOCATION) {
            offset -= goWidth;
        }

        int widthAvailable = leftTail + pointWidth + rightTail - CommonUtils.dipToPixel(context, BUBBLE_PAD_X);

        // setup text for text1
        TextView tv = new TextView(context);
        tv.setTextAppearance(context, R.style.MapTextBubbleNormal);
        tv.setTextColor(Color.BLACK);
        tv.setPadding(CommonUtils.dipToPixel(context, BUBBLE_PAD_X) + offset,
                CommonUtils.dipToPixel(context, TEXT_PAD_TOP), 0, 0);
        tv.setSingleLine(true);
        tv.setHorizontallyScrolling(false);
        TextPaint textPaint = tv.getPaint();

        Rect bound = new Rect();
        // For location type 5 the postal part is dropped. The text is reformatted, and the pad
        // given up earlier is handed back to the text budget.
        if (place.getLocation().getType() == 5) {
            Location loc = place.getLocation().copy();
            loc.setPostal("");
            text1 = CommonUtils.formatLocation(loc, true);
            widthAvailable += CommonUtils.dipToPixel(context, BUBBLE_PAD_X);
            tv.setPadding(offset, CommonUtils.dipToPixel(context, PAD_MEDIUM), 0, 0);
        }
        textPaint.getTextBounds(text1, 0, text1.length(), bound);
        int widthText1 = bound.width();
        int heightText1 = bound.height();

        String ellipis = context.getString(R.string.IDS_ELLIPSIS);
        textPaint.getTextBounds(ellipis, 0, ellipis.length(), bound);
        int dot = bound.width();

        // In detail mode with a non-empty name, this branch is skipped so the name can become the
        // heading.
        if (widthText1 <= widthAvailable && (!detailMode || place.getName().length() <= 0)) {
            if (type == TYPE_MY_LOCATION) {
                tv.setSingleLine(false);
                tv.setMinLines(2);
                tv.setMaxLines(2);
                // TYPE_MY_LOCATION shows a fixed heading line above the address, using two lines.
                text1 = getContext().getString(R.string.IDS_MY_LOCATION) + "\n" + text1;
            }
            tv.setText(text1);
        } else if (text2.length() <= 0 && (!detailMode || place.getName().length() <= 0)
                && place.getLocation().getType() != 5) {
            tv.setSingleLine(false);
            tv.setMinLines(2);
            tv.setMaxLines(2);
            tv.setText(text1);
            tv.setEllipsize(TextUtils.TruncateAt.END);

            // Two lines ending in an ellipsis; the max width widens the budget by goWidth terms
            // and the left offset difference.
            tv.setMaxWidth(goWidth * 2 + widthAvailable - (offset - goWidth)
                    - CommonUtils.dipToPixel(context, BUBBLE_PAD_X));

            tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int tvWidth = tv.getMeasuredWidth();

            // Centres the measured text. Example: if BUBBLE_PAD_X converts to 20 and offset is 50,
            // widthAvailable 100, rightWidth 15, tvWidth 85, then (50 + 100 + 15 - 85) / 2 = 40,
            // so the padding is 20 + 50 + 40 = 110.
            int tvPadding = CommonUtils.dipToPixel(context, BUBBLE_PAD_X)
                    + offset
                    + (offset + widthAvailable + rightWidth - tvWidth) / 2;
            tv.setPadding(tvPadding, CommonUtils.dipToPixel(context, 4), 0, 0);
            // TYPE_SECOND_LOCATION overrides the centring with a left-aligned label and a wider
            // max width.
            if (type == TYPE_SECOND_LOCATION) {
                tv.setMaxWidth(widthAvailable + CommonUtils.dipToPixel(context, BUBBLE_PAD_X));
                tv.setPadding(offset, CommonUtils.dipToPixel(context, 4), 0, 0);
                tv.setText(text1);
            }
        } else {
            // first line goes to tv, second line replaces text2
            String text;
            String subText;
            if (place.getLocation().getType() == 5) {
                text = getContext().getString(R.string.IDS_MY_LOCATION);
                // For type 5 the heading is fixed, and the shortened address always ends in the
                // ellipsis as the subtitle.
                subText = shortenText(text1, textPaint, widthAvailable, dot) + ellipis;
            } else if (detailMode) {
                text = place.getName();
                if (contactMode) {
                    // Contact mode keeps only the part of the name before the first comma; the
                    // name is assumed to contain one.
                    text = text.substring(0, text.indexOf(","));
                }
                textPaint.getTextBounds(text, 0, text.length(), bound);
                if (bound.width() > widthAvailable) {
                    // A 1.5-dot margin is reserved so the appended ellipsis fits the budget.
                    text = shortenText(text, textPaint, widthAvailable, (int) (dot * 1.5)) + ellipis;
                }
                if (place.getLocation().getType() == 3) {
                    // For location type 3 the subtitle starts after the first ", " and drops the
                    // final character; for "Name, City)" this yields "City".
                    text1 = text1.substring(text1.indexOf(",") + 2, text1.length() - 1);
                }
                textPaint.getTextBounds(text1, 0, text1.length(), bound);
                // Only text that was actually too wide gets the ellipsis; shortenText returns text
                // that fits unchanged.
                if (bound.width() > widthAvailable) {
                    subText = shortenText(text1, textPaint, widthAvailable, (int) (dot * 1.3)) + ellipis;
                } else {
                    subText = shortenText(text1, textPaint, widthAvailable, (int) (dot * 1.3));
                }

                // center first line
                int leftMark = CommonUtils.dipToPixel(context, BUBBLE_PAD_X) + offset;
                int tvWidth = tv.getMeasuredWidth();
                int padLeft = (widthAvailable + offset + rightWidth - tvWidth) / 2 + leftMark;
                tv.setPadding(padLeft, CommonUtils.dipToPixel(context, 4), 0, 0);

            } else {
                // Plain case: text1 is cut to fit with an ellipsis, and the caller's text2 stays
                // as the subtitle.
                text = shortenText(text1, textPaint, widthAvailable, (int) (dot * 1.5)) + ellipis;
                subText = text2;
            }
            tv.setText(text);
            // Reassigning text2 makes the subtitle block below show the derived second line.
            text2 = subText;
        }

        // The point's centre is the left cap offset plus the left tail plus half the point;
        // buildBubble places the point there.
        this.anchorX = offset + leftTail + pointWidth / 2;
        addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // setup text for text2
        if (text2.length() > 0) {
            TextView subTv = new TextView(context);
            subTv.setTextAppearance(context, R.style.MapTextBubbleNormal);
            subTv.setTextColor(Color.BLACK);

            // Detail and type-5 subtitles use the normal style and sit 2 dip below text1's
            // measured height plus tv's top pad. The other subtitles are smaller, grey and
            // indented by SUBTITLE_PAD_X.
            if (detailMode) {

                tv.setPadding(CommonUtils.dipToPixel(context, BUBBLE_PAD_X) + offset,
                        CommonUtils.dipToPixel(context, 4), 0, 0);
                subTv.setPadding(offset + CommonUtils.dipToPixel(context, BUBBLE_PAD_X),
                        CommonUtils.dipToPixel(context, 2) + heightText1 + tv.getPaddingTop(), 0, 0);

            } else if (place.getLocation().getType() == 5) {

                tv.setPadding(CommonUtils.dipToPixel(context, BUBBLE_PAD_X) + offset,
                        CommonUtils.dipToPixel(context, 4), 0, 0);
                subTv.setPadding(offset + CommonUtils.dipToPixel(context, BUBBLE_PAD_X),
                        CommonUtils.dipToPixel(context, 2) + heightText1 + tv.getPaddingTop(), 0, 0);

            } else {

                // These paddings override those set in the branches above whenever a subtitle
                // exists.
                tv.setPadding(CommonUtils.dipToPixel(context, BUBBLE_PAD_X) + offset,
                        CommonUtils.dipToPixel(context, SUBTITLE_PAD_TOP), 0, 0);
                subTv.setPadding(offset + CommonUtils.dipToPixel(context, SUBTITLE_PAD_X),
                        CommonUtils.dipToPixel(context, PAD_LARGE) + heightText1
                                + CommonUtils.dipToPixel(context, SUBTITLE_PAD_TOP), 0, 0);
                subTv.setTextAppearance(context, R.style.MapTextBubbleSmall);
                subTv.setTextColor(Color.DKGRAY);
            }

            subTv.setSingleLine();
            subTv.setText(text2);
            addView(subTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /*
     * to decide left/right width of tail, return array of two elements, 0 is left, 1 is right adjust the left and
     * right to make sure it's always in view
     */
    private void computeTailOffsets(Context context, String text1, String text2, Point anchorPoint,
            TileMapView mapView, int result[]) {

        // get text1 width
        if (text1.length() == 0) {
            // An empty title is measured as the ellipsis so the bubble keeps a width. hasText is
            // cleared so taps are ignored.
            text1 = context.getString(R.string.IDS_ELLIPSIS);
            hasText = false;
        }
        TextView textView1 = new TextView(context);
        textView1.setTextAppearance(context, R.style.MapTextBubbleNormal);
        textView1.setTextColor(Color.BLACK);
        TextPaint textPaint = textView1.getPaint();
        Rect bound = new Rect();
        textPaint.getTextBounds(text1, 0, text1.length(), bound);
        int requiredWidth = bound.width();

        // get text2 width
        if (text2.length() > 0) {
            TextView textView2 = new TextView(context);
            textView2.setTextAppearance(context, R.style.MapTextBubbleSmall);
            textView2.setTextColor(Color.BLACK);

            textPaint = textView2.getPaint();
            textPaint.getTextBounds(text2, 0, text2.length(), bound);
            // The subtitle needs its own width plus its indent; the wider of the two lines wins.
            requiredWidth = Math.max(bound.width() + CommonUtils.dipToPixel(context, SUBTITLE_PAD_X), requiredWidth);
        }

        // The tail budget is the point plus twice its height. The location types add goWidth
        // because their button is hidden.
        int widthAvailable = pointWidth + bubbleHeight * 2;
        if (type == TYPE_MY_LOCATION || type == TYPE_SECOND_LOCATION) {
            widthAvailable = pointWidth + bubbleHeight * 2 + goWidth;
        }
        int offsetLeft = 0;
        int offsetRight = 0;

        // now compute offset left
        if (requiredWidth > widthAvailable) {
            Point scroll = new Point(mapView.getScrollX(), mapView.getScrollY());
            // The map scroll position is treated as the centre of the visible area. The edges are
            // half the view width either side, trimmed by the configured insets.
            int left = (scroll.x - mapView.getWidth() / 2) + AppContext.getInstance().getSettings().getLeftInset();
            int right = (scroll.x + mapView.getWidth() / 2) - AppContext.getInstance().getSettings().getRightInset();
            if ((anchorPoint.x - left) < leftWidth) {
                // left clipped, adjust left to make sure point is on view
                offsetLeft = Math.max(0, anchorPoint.x - left - leftWidth - pointWidth / 2);
                offsetLeft = Math.max(0, offsetLeft);
                offsetRight = widthAvailable - offsetLeft;
            } else if ((right - anchorPoint.x) < (rightWidth + arrowWidth)) {
                // right part clipped
                int right2 = right - anchorPoint.x;
                // Likewise right2 is below rightWidth + arrowWidth here, so offsetRight becomes 0
                // and the left gets the whole budget.
                offsetRight = Math.max(0, (right2 - rightWidth - arrowWidth));
                offsetRight = Math.max(0, offsetRight);
                offsetLeft = widthAvailable - offsetRight;
            } else {
                // both side not clipped, see if the pointer can be centered
                offsetLeft = anchorPoint.x - left - leftWidth - pointWidth / 2;
                int right2 = right - anchorPoint.x;
                offsetRight = right2 - rightWidth - arrowWidth;
                // If the free room on both sides differs by less than half the view width minus
                // the budget, the point is centred. Example: a budget of 60 gives 30 and 30.
                if (Math.abs(offsetLeft - offsetRight) < mapView.getWidth() / 2 - widthAvailable) {// see if center is possible
                    offsetLeft = widthAvailable / 2;
                    offsetRight = widthAvailable / 2;
                } else if (offsetLeft < offsetRight) {// see if any side is over
                    // Otherwise the smaller side gets its room, capped at the budget, and the
                    // other side gets the rest.
                    offsetLeft = Math.min(widthAvailable, offsetLeft);
                    offsetRight = widthAvailable - offsetLeft;
                } else {
                    offsetRight = Math.min(widthAvailable, offsetRight);
                    offsetLeft = widthAvailable - offsetRight;
                }
            }
        } else {
            // center tail
            offsetLeft = requiredWidth / 2;
            // Example: requiredWidth 80 and arrowWidth 10 give a left tail of 40 and a right tail
            // of 30, making room for the arrow.
            offsetRight = requiredWidth / 2 - arrowWidth;
        }

        result[0] = offsetLeft;
        result[1] = offsetRight;
    }

    /**
     * Handles a tap on the bubble according to the intent's handle type.
     */
    private void performAction() {

        // Only acts when an intent exists and the bubble has a real title. The handle type extra
        // picks the action, defaulting to 0.
        if (intent != null) {

            if (hasText) {

                int type = intent.getIntExtra("map_poi_handle_type", 0);
                switch (type) {
                case 0:
                    // A raw index of -1 means no list position. Otherwise that item is selected in
                    // its cache entry and the detail is flagged to open first.
                    if (intent.getIntExtra("map_list_raw_index", -1) != -1) {

                        int cKey = intent.getIntExtra("KEY_OF_CACHE", -1);
                        int rawIndex = intent.getIntExtra("map_list_raw_index", -1);
                        AppContext.getInstance().getCache().updateEntry(cKey, rawIndex);
                        intent.putExtra("SEARCH_DETAIL_FIRST", 1);
                    }

                    // The flag is added only when the feature check passes and a category name is
                    // present that differs, ignoring case, from the one excluded literal.
                    if (CommonUtils.isFeatureEnabled(context)
                            && intent.getStringExtra("category_name") != null
                            && !intent.getStringExtra("category_name").
                            equalsIgnoreCase("Verizon Wireless Stores")) {
                        intent.putExtra("ENABLE_BY_BING", true);
                    }
                    AppContext.getInstance().sendCommand(8027, new Object[] {
                        intent
                    }, null);

                    break;
                case 1:
                    if (intent.getIntExtra("map_list_raw_index", -1) != -1) {

                        int rawIndex = intent.getIntExtra("map_list_raw_index", -1);
                        int cKey = intent.getIntExtra("KEY_OF_CACHE", -1);
                        // The tapped item is copied into a new one-item cache entry, which is
                        // selected, and the intent is pointed at key and index 0 before the
                        // command is sent.
                        Object o = AppContext.getInstance().getCache().getEntry(cKey).getItems().get(rawIndex);
                        Hashtable table = new Hashtable();
                        table.put(0, o);
                        int cKey1 = AppContext.getInstance().getCache()
                                .putEntry((byte) 127, table, (short) 1);
                        AppContext.getInstance().getCache().getEntry(cKey1).select(0);
                        intent.putExtra("KEY_OF_CACHE", cKey1);
                        intent.putExtra("map_list_raw_index", 0);
                        AppContext.getInstance().sendCommand(8027, new Object[] {
                            intent
                        }, null);

                    }
                    break;

                case 3:
                case 5:

                    int orignialIndex = intent.getIntExtra("map_list_raw_index", 0);
                    int cKey = intent.getIntExtra("KEY_OF_CACHE", -999);
                    // Defaults to true, so without the extra the filtered and sorted off-screen
                    // incident list is shown.
                    boolean incidentSameLocationFlag = intent.getBooleanExtra(
                            "map_incidents_sort", true);

                    if (incidentSameLocationFlag) {

                        showIncidents(cKey, orignialIndex);

                    } else {

                        // Otherwise the original entry and index are opened as they are, with the
                        // map centre as the current location.
                        Location currentLocation = new Location();
                        GeoPoint centerPoint = this.mapView.getCenterGeoPoint();
                        double latitude = ((double) centerPoint.getLatitudeE6()) / 1E6D;
                        double longitude = ((double) centerPoint.getLongitudeE6()) / 1E6D;
                        currentLocation.setLatLon(latitude, longitude);
                        HomeNavigator.navigateTo(AppContext.getInstance().getActivity(), cKey, currentLocation,
                                (byte) 0, orignialIndex);

                    }

                    break;
                case 2:
                    // Cases 2 and 4 run identical code: a copy of the place location goes into a
                    // new selected cache entry, whose key is sent with the fixed argument 5.
                    Hashtable table = new Hashtable();
                    table.put(0, place.getLocation().copy());

                    int cacheKey = AppContext.getInstance().getCache().putEntry((byte) 11, table, (short) 1);
                    AppContext.getInstance().getCache().getEntry(cacheKey).select(0);
                    AppContext.getInstance(getContext()).sendCommand(8009,
                            new Object[] {
                                    Integer.valueOf(5), Integer.valueOf(cacheKey)
                            }, null);
                    break;
                case 4:
                    table = new Hashtable();
                    table.put(0, place.getLocation().copy());

                    cacheKey = AppContext.getInstance().getCache().putEntry((byte) 11, table, (short) 1);
                    AppContext.getInstance().getCache().getEntry(cacheKey).select(0);
                    AppContext.getInstance(getContext()).sendCommand(8009,
                            new Object[] {
                                    Integer.valueOf(5), Integer.valueOf(cacheKey)
                            }, null);

                    break;

                default:
                    Logger.warn(this, "setTextViewContent(), wrong type: " + type);
                    break;
                }
            }
        }
    }

    public int getAnchorX() {
        return anchorX;
    }

    public int getTotalWidth() {
        // Sums the point's right half (pointWidth - pointWidth / 2, so 11 of 21 for odd widths),
        // the right tail, pad, right cap and arrow.
        return anchorX + pointWidth - pointWidth / 2 + rightOffset
                + CommonUtils.dipToPixel(context, BUBBLE_PAD_X) + rightWidth + arrowWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action region spans everything right of the left cap, down to the left cap's height.
        // The go region is the left cap itself.
        Rect eventRegion = new Rect(getLeft() + leftWidth, getTop(), getRight(), leftHeight + getTop());
        Rect goBtnRegion = new Rect(getLeft(), getTop(), getLeft() + leftWidth, leftHeight + getTop());
        // Returning true for every event in either region, including ACTION_DOWN, lets the
        // matching ACTION_UP reach this view. Outside both regions it returns false.
        if (eventRegion.contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.performAction();
                // After the tap action runs, the renderer's selected POI, if any, is reported with
                // the map as its source.
                POI poi = mapView.getRenderer().getSelectedPoi();
                if (poi != null) {
                    AppContext.getInstance().sendCommand(50006,
                            new Object[] {
                                    Byte.valueOf((byte) 2), poi, "map"
                            }, null);
                }
            }
        } else if (goBtnRegion.contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                goButton.performClick();
            }
        } else {
            return false;
        }

        return true;
    }
}
