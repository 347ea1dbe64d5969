/*
 * ImageView that sizes itself from the intrinsic size of its current image. Each setImage override
 * passes an empty/non-empty flag to an internal listener, which copies the drawable's intrinsic
 * width and height into imageWidth/imageHeight and then calls any ImageChangedListener. onMeasure
 * uses those two numbers to pick a width-driven or a height-driven size, and recycle releases the
 * last bitmap given to setImageBitmap.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ScaleImageView extends ImageView {
	/**
	 * Recomputed on every measure pass from the incoming specs.
	 */
	private boolean matchParent = false;
	/**
	 * Zero until a non-empty image is set (or a setter is called); zero makes onMeasure fall back
	 * to default measuring.
	 */
	int imageWidth;
	int imageHeight;
	private EmptyStateListener emptyStateListener;
	/**
	 * Remembered only so recycle can release it; images set as drawables or resources do not
	 * update it.
	 */
	private Bitmap bitmap;
	ImageChangedListener imageChangedListener;

	/**
	 * Notified whenever the image content is set, with whether it is empty.
	 */
	interface EmptyStateListener {
		void onEmptyChanged(boolean isEmpty);
	}

	public ScaleImageView(Context context) {
		super(context); 
		init();
	} 

	public ScaleImageView(Context context, AttributeSet attrs) { 
		super(context, attrs); 
		init();
	} 

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
		init();
	}
	
	private void init(){
		setScaleType(ScaleType.CENTER_INSIDE);
		// On an empty image the recorded size is left unchanged and no listener is notified.
		emptyStateListener = new EmptyStateListener() {
			@Override
			public void onEmptyChanged(boolean isEmpty) {
				if (!isEmpty){
					imageWidth = getDrawable().getIntrinsicWidth();
					imageHeight = getDrawable().getIntrinsicHeight();
					if (imageChangedListener != null){
						imageChangedListener.changed();
					}
				}
			}
		};
	}
	
	public ImageChangedListener getImageChangedListener() {
        return imageChangedListener;
    }

	
	/**
	 * Set ImageView width and height to scale image to fit. Scale algorithm is:
	 * 1.If view's width is "match_parent" or "?dp", the image fills the width
	 * and is cropped, limited by the available height. 2.Otherwise the height
	 * is used and the width follows the image's aspect ratio.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		// A bounded width wins over the height; if neither dimension is bounded there is nothing
		// to scale against, so measuring fails.
		if (widthSpecMode == MeasureSpec.EXACTLY
				|| widthSpecMode == MeasureSpec.AT_MOST) {
			matchParent = true;
		} else if (heightSpecMode == MeasureSpec.EXACTLY
				|| heightSpecMode == MeasureSpec.AT_MOST) {
			matchParent = false;
		} else {
			throw new IllegalStateException(
					"width or height needs to be set to match_parent or a specific dimension");
		}
		if (imageWidth == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		} else {
			if (matchParent) {

				// Height follows the image aspect ratio: width 600 with a 300x200 image gives 400;
				// if the height spec is 300, it is clamped to 300 and width becomes 300 * 300 /
				// 200 = 450.
				int selfHeight = widthSpecSize * imageHeight / imageWidth;

				if (heightSpecSize > 0 && selfHeight > heightSpecSize) {
					int selfWidth = imageWidth * heightSpecSize / imageHeight;
					selfHeight = heightSpecSize;
					widthSpecSize = selfWidth;
				}
				// Cropping fills the measured box when the clamped size rounds away from the exact
				// ratio.
				this.setScaleType(ScaleType.CENTER_CROP);
				setMeasuredDimension(widthSpecSize, selfHeight);

			} else {
				int heightMinus = 0;
				// Subtracts the grandparent's vertical padding from the height, so the grandparent
				// must be a RelativeLayout.
				if (getParent() != null && getParent().getParent() != null) {
					heightMinus += ((RelativeLayout) getParent().getParent())
							.getPaddingTop();
					heightMinus += ((RelativeLayout) getParent().getParent())
							.getPaddingBottom();
				}
				int selfHeight = heightSpecSize - heightMinus;
				// Width uses the full height spec, not the padded height: spec 200 with a 300x150
				// image gives 400.
				int selfWidth = imageWidth * heightSpecSize / imageHeight;

				setMeasuredDimension(selfWidth, selfHeight);
			}
		}
	}
	
	public void recycle() {
		// Captured first because setImageBitmap(null) below overwrites the bitmap field.
		Bitmap toRecycle = bitmap;
		ScaleImageView.this.setImageBitmap(null);
		if (toRecycle != null && !toRecycle.isRecycled()){
			toRecycle.recycle();
			bitmap = null;
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bm){
		bitmap = bm;
		super.setImageBitmap(bitmap); 
		if (emptyStateListener != null){
			emptyStateListener.onEmptyChanged(bitmap == null);
		}
	}
    
    public void setImageChangedListener(ImageChangedListener imageChangedListener) {
        this.imageChangedListener = imageChangedListener;
    }
    
    @Override
    public void setImageDrawable(Drawable drawable){
    	super.setImageDrawable(drawable);
		if (emptyStateListener != null){
			emptyStateListener.onEmptyChanged(drawable == null);
		}
    }
    
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	@Override
	public void setImageResource(int resId){
		super.setImageResource(resId);
		if (emptyStateListener != null){
			// The resource path checks the drawable the superclass resolved, since resId itself
			// says nothing about emptiness.
			emptyStateListener.onEmptyChanged(getDrawable() == null);
		}
	}
	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}
	

	/** Told when a new picture changed the image's size. */
	public interface ImageChangedListener {
		void changed();
	}
}
