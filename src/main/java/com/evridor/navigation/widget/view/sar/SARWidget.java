/*
 * Displays the road-sign image in a tappable header and reports its size to the presenter. loadSAR
 * picks the portrait or landscape image, decodes it and scales it to fit the visible UI area,
 * recording maxHeight. show() later uses maxHeight to compute the header height it reports. A tap
 * forwards to the presenter's onSarTapped, and hide() animates out and frees the bitmap. onLayout
 * sets the map's visible rectangle to the area below this widget and above the footer bar.
 */
package com.evridor.navigation.widget.view.sar;

import com.evridor.navigation.ui.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridor.common.data.Rectangle;
import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.UiUtilities;

public class SARWidget extends BaseWidget implements SARView {
    /**
     * Set once the map rectangle has been adjusted; later layout passes that report no change skip
     * the update.
     */
    boolean sizeApplied = false;

    SARPresenter presenter;

    private Bitmap bitmap;

    private ImageView imageView;

    private int maxHeight;

    private int maxWidth;

    public SARWidget(Context context) {
        super(context);
    }

    public SARWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SARWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this,
                R.animator.com_evridor_navui_widget_flutter_out);

        // The image is cleared before recycling so the ImageView no longer holds the freed bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageDrawable(null);
            bitmap.recycle();
        }
    }

    @Override
    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_sar, null);
        imageView = (ImageView) view
                .findViewById(R.id.com_evridor_navui_widget_sar_image);

        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSarTapped();
            }
        });
    }

    @Override
    public void loadSAR(RoadSignInformation roadSignInfo) {
        byte[] data = null;

        // Uses the portrait image in portrait orientation and the default image in any other
        // orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            data = roadSignInfo.getImageDataPortrait();
        } else {
            data = roadSignInfo.getImageData();
        }

        // Missing or empty data leaves the previous bitmap and the size limits unchanged.
        if ((data == null) || (data.length == 0)) {
            return;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        int uiVisibleRectWidth = presenter.getNavuiContext()
                .getUiVisibleRect().getWidth();
        float uiVisibleRectHeight = (float) presenter.getNavuiContext()
                .getUiVisibleRect().getHeight();
        // The height limit is a configured percentage of the visible UI height; for example, a 600
        // px tall rect at 30 percent gives maxHeight = 180.
        maxHeight = (int) (uiVisibleRectHeight
                * getResources().getInteger(
                        R.integer.com_evridor_navui_config_sar_scaling_limit_percentage) / 100f);
        // The width limit leaves the padding on both sides; for example, an 800 px wide rect with
        // 16 px padding gives maxWidth = 800 - 32 = 768.
        maxWidth = uiVisibleRectWidth
                - 2
                * getResources().getDimensionPixelSize(
                        R.dimen.com_evridor_navui_sar_padding);

        bitmap = UiUtilities.resizeBitmap(bitmap, maxWidth, maxHeight);

        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Posted so it runs after the current layout pass finishes; b, this widget's bottom edge,
        // becomes the map rectangle's top.
        post(new Runnable() {
            @Override
            public void run() {
                // Skips unchanged layouts once the rectangle has been set, and skips entirely
                // while the widget is not visible.
                if (!changed && sizeApplied) {
                    return;
                }

                if (getVisibility() != View.VISIBLE) {
                    return;
                }

                sizeApplied = true;
                Rectangle mapVisibleRect = presenter.getNavuiContext()
                        .getMapVisibleRect();
                int footerSpace = presenter.getNavuiContext().getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.com_evridor_navui_footer_bar_height1);
                // For example, a 1000 px tall container with a 100 px footer bar gives a map
                // bottom of 900.
                int bottom = presenter.getNavuiContext().getWidgetContainer()
                        .getHeight()
                        - footerSpace;
                int right = presenter.getNavuiContext().getWidgetContainer()
                        .getWidth();
                mapVisibleRect.set(0, b, right, bottom);
            }
        });
    }

    @Override
    public void setSARPresenter(SARPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        AnimatorHelper.show(this,
                R.animator.com_evridor_navui_widget_flutter_in);
        // The reported height is padding plus the visible rect's top plus maxHeight from the last
        // loadSAR, not the bitmap's actual height; for example, 16 + 50 + 180 = 246.
        int sizeSAR = getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_sar_padding)
                + presenter.getNavuiContext().getUiVisibleRect().getTop()
                + maxHeight;
        presenter.headerHeightChanged(sizeSAR);
    }

}
