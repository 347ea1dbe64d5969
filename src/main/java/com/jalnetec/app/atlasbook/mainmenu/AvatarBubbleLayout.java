/*
 * Shows a self-hiding bubble with a fixed label line above the text of a location, cut by hand to
 * fit a width limit. The constructor measures the bubble drawables into static ActivityStack
 * fields, derives that limit, stacks an image row under a two-line text view, and starts hidden.
 * showLocation fills the text, shows the bubble and restarts a three second hide timer. A tap
 * hides it at once.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.nb.data.Location;
import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

public class AvatarBubbleLayout extends FrameLayout {
	private final int paddingDp = 4;
	private final int arrowOffsetDp = 29;
	private final int hideDelayMs = 3000;
	private Rect textBounds;
	private TextPaint textPaint;
	private int maxTextWidth;
	Location location;
	private String myLocationText;
	private String ellipsisText;
	private TextView textView;

	private Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			AvatarBubbleLayout.this.setVisibility(View.GONE);
		}
	};

	public AvatarBubbleLayout(Context context) {
		super(context);
		myLocationText = context.getString(R.string.IDS_MY_LOCATION);
		ellipsisText = context.getString(R.string.IDS_ELLIPSIS);
		// A value of -1 marks a size not yet measured. Each drawable is decoded only while its
		// cached size is unset, and the bitmap is recycled right after its dimensions are read.
		if(ActivityStack.bubblePointHeight == -1 || ActivityStack.bubblePointWidth == -1) {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_point);
			ActivityStack.bubblePointHeight = bmp.getHeight();
			ActivityStack.bubblePointWidth = bmp.getWidth();
			bmp.recycle();
		}

		if(ActivityStack.bubbleLeftWidth == -1 || ActivityStack.bubbleLeftHeight == -1) {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_left);
			ActivityStack.bubbleLeftWidth = bmp.getWidth();
			ActivityStack.bubbleLeftHeight = bmp.getHeight();
			bmp.recycle();
		}

		if(ActivityStack.bubbleRightWidth == -1) {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_right);
			ActivityStack.bubbleRightWidth = bmp.getWidth();
			bmp.recycle();
		}

		if(ActivityStack.bubbleArrowWidth == -1){
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_bubble_arrow);
			ActivityStack.bubbleArrowWidth = bmp.getWidth();
			bmp.recycle();
		}
		// Each strip beside the point is as wide as the point is tall plus 29dp. The text limit
		// spans the point and both strips: a 30x20 px point and 29 px of offset give 49 px strips
		// and a 128 px limit.
		ActivityStack.bubbleStripWidth = ActivityStack.bubblePointHeight + CommonUtils.dipToPixels(context, arrowOffsetDp);
		maxTextWidth = ActivityStack.bubblePointWidth + 2 * ActivityStack.bubbleStripWidth;
		buildBubbleImages(context);
		initTextView(context);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				view.removeCallbacks(hideRunnable);
				view.setVisibility(View.GONE);
			}
		});
		setVisibility(View.GONE);
	}

	private void scheduleHide(){
		// Removing first restarts the delay, so repeated calls hide the bubble three seconds after
		// the last call rather than on the earliest timer.
		removeCallbacks(hideRunnable);
		postDelayed(hideRunnable, hideDelayMs);
	}

	private void initTextView(Context context) {
		textView = new TextView(context);
		textView.setTextAppearance(context, R.style.MapTextBubbleNormal);
		textView.setTextColor(Color.BLACK);
		// Left padding equal to the left cap's width starts the text where the strip begins.
		textView.setPadding(ActivityStack.bubbleLeftWidth, CommonUtils.dipToPixels(context, paddingDp), 0, 0);
		textView.setSingleLine(false);
		// Exactly two lines, the label and the location text.
		textView.setMinLines(2);
		textView.setMaxLines(2);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Children run left to right as left cap, strip, point, strip, arrow over strip, right cap.
	 * The row is added before the text view, so the text draws on top.
	 */
	private void buildBubbleImages(Context context) {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);

		ImageView iv = new ImageView(context);
		iv.setImageResource(R.drawable.bubble_left);
		ll.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		iv = new ImageView(context);
		iv.setBackgroundResource(R.drawable.bubble_strip);
		ll.addView(iv, new FrameLayout.LayoutParams(ActivityStack.bubbleStripWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

		iv = new ImageView(context);
		iv.setImageResource(R.drawable.bubble_point);
		ll.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		iv = new ImageView(context);
		iv.setBackgroundResource(R.drawable.bubble_strip);
		ll.addView(iv, new FrameLayout.LayoutParams(ActivityStack.bubbleStripWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

		iv = new ImageView(context);
		iv.setImageResource(R.drawable.map_bubble_arrow);
		iv.setBackgroundResource(R.drawable.bubble_strip);
		ll.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		iv = new ImageView(context);
		iv.setImageResource(R.drawable.bubble_right);
		ll.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(ll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void showLocation(Location location) {
		this.location = location;
		Location temp = location.copy();
		// The postal value is blanked on the copy, not on the location kept in the field.
		temp.setPostal("");
		setVisibility(View.VISIBLE);
		if(textPaint == null)
		{
			textPaint = textView.getPaint();
		}
		if(textBounds == null)
		{
			textBounds = new Rect();
		}
		textPaint.getTextBounds(ellipsisText, 0, ellipsisText.length(),textBounds);
		int ellipsisWidth = textBounds.width();
		String locationText = CommonUtils.getLocationText(temp, true);
		textPaint.getTextBounds(locationText, 0, locationText.length(),textBounds);
		// Only text wider than the limit is cut. The view's own end ellipsis is switched off in
		// both branches, since the cut is done here.
		if(textBounds.width()>maxTextWidth)
		{
			// Find the longest prefix that still fits once the ellipsis is appended
			int width=0;
			int i=0;
			// Prefix [0, i) is measured each step, and once it reaches the limit minus the
			// ellipsis width, i steps back one. With a 128 px limit and a 12 px ellipsis, a
			// 10-character prefix of 118 px leaves 9 characters plus the ellipsis.
			for(i=0; i<locationText.length(); i++)
			{
				textPaint.getTextBounds(locationText, 0, i, textBounds);
				width=textBounds.width();
				if(width>=(maxTextWidth-ellipsisWidth)) {
					i = Math.max(0, i - 1);
					break;
				}
				// Reaching the end without hitting the limit leaves i at the last index, so the
				// final character is dropped before the ellipsis.
				if(i==locationText.length()-1){
					i = locationText.length() - 1;
					break;
				}
			}
			String cropLocationText=locationText.substring(0,i)+ellipsisText;
			String fullText = myLocationText + "\n" + cropLocationText;
			textView.setText(fullText);
			textView.setEllipsize(null);
			textView.postInvalidate();
		}
		else{
			textView.setEllipsize(null);
			textView.setText(myLocationText + "\n" +locationText);
			textView.postInvalidate();
		}
		scheduleHide();
	}
}
