/*
 * Map callout view that shows a place's name and address above a point on the map. The Bubble
 * methods only change the stored position and the shown flag, then post runnables to the
 * main-looper handler that attach, measure, animate, move or detach the view. show is ignored
 * while the bubble is shown, hide while it is hidden, and update moves only a shown bubble. The
 * helper classes read and write this view's package-private fields directly.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.data.Place;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.map3d.model.Bubble;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.List;

public class NavBubbleView extends FrameLayout implements Bubble {
    /**
     * Bottom-centre offset within the bubble in pixels, taken from the measured size. This differs
     * from the map anchor kept in position.
     */
    int anchorX;
    int anchorY;
    /**
     * Main-looper handler; posting every view change to it keeps those changes on the main thread
     * whatever thread calls the Bubble methods.
     */
    Handler handler;
    ViewGroup parent;
    BubblePosition position;
    private boolean shown;
    private TextView titleView;
    private TextView addressLine1View;
    private TextView addressLine2View;
    int width;
    int height;
    ViewTreeObserver.OnPreDrawListener preDrawListener;

    public NavBubbleView(ViewGroup parent, Context context) {
        this(parent, context, null);
    }

    public NavBubbleView(ViewGroup parent, Context context, AttributeSet attrs) {
        this(parent, context, attrs, 0);
    }

    public NavBubbleView(ViewGroup parent, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.position = new BubblePosition(this);
        this.preDrawListener = new BubblePreDrawListener(this);
        this.parent = parent;
        addView(LayoutInflater.from(context).inflate(R.layout.nav_bubble, null));
        this.titleView = (TextView) findViewById(R.id.title);
        this.addressLine1View = (TextView) findViewById(R.id.address_line1);
        this.addressLine2View = (TextView) findViewById(R.id.address_line2);
        this.handler = new Handler(context.getMainLooper());
        // Starts transparent and at zero scale so the show animation grows the bubble from
        // nothing.
        setScaleX(0.0f);
        setScaleY(0.0f);
        setAlpha(0.0f);
    }

    /**
     * True when a bubble anchored at (x, y) would cross any edge of the parent; for example, width
     * 200, anchorX 100 and x 50 give 50 - 100 < 0.
     */
    final boolean isOutOfBounds(float x, float y) {
        return x - this.anchorX < 0.0f || x - this.anchorX + this.width > this.parent.getWidth() || y - this.anchorY < 0.0f || y - this.anchorY + this.height > this.parent.getHeight();
    }

    boolean isAttached() {
        int count = this.parent.getChildCount();
        for (int i = 0; i < count; i++) {
            if (this.parent.getChildAt(i) == this) {
                return true;
            }
        }
        return false;
    }

    public void showAtStoredPosition() {
        show(this.position.anchorX, this.position.anchorY, this.position.zOrder);
    }

    public boolean isBubbleShowing() {
        return this.shown;
    }

    @Override
    // com.evridor.map3d.model.Bubble
    public void hide() {
        if (this.shown) {
            this.shown = false;
            this.handler.post(new HideBubbleRunnable(this));
        }
    }

    @Override
    // com.evridor.map3d.model.Bubble
    public void remove() {
        // Unlike hide, this detaches at once without a fade-out and runs even when the bubble
        // isn't shown.
        this.shown = false;
        this.handler.post(new RemoveBubbleRunnable(this));
    }

    public void setPlace(Place place) {
        List<String> lines = new ArrayList<>();
        if (place != null) {
            if (!StringUtil.stringEmpty(place.getName())) {
                lines.add(place.getName());
            }
            if (place.getLocation() != null) {
                String address = LocationUtils.formatLocation(place.getLocation());
                if (StringUtil.stringEmpty(address)) {
                    address = LocationUtils.formatLocation(place.getLocation(), false);
                }
                // Splits a two-line address at its first newline. A newline at the very start or
                // end, or no newline at all (n is -1), keeps the address as one line.
                int n = address.indexOf("\n");
                if (n < 1 || n >= address.length() - 1) {
                    lines.add(address);
                } else {
                    lines.add(address.substring(0, n));
                    lines.add(address.substring(n + 1));
                }
            }
        }
        // An empty line list leaves the previous title text in place, while both address lines are
        // hidden.
        if (lines.size() > 0) {
            this.titleView.setText(lines.get(0));
        }
        if (lines.size() > 1) {
            this.addressLine1View.setVisibility(View.VISIBLE);
            this.addressLine1View.setText(lines.get(1));
        } else {
            this.addressLine1View.setVisibility(View.GONE);
        }
        if (lines.size() > 2) {
            this.addressLine2View.setVisibility(View.VISIBLE);
            this.addressLine2View.setText(lines.get(2));
            return;
        }
        this.addressLine2View.setVisibility(View.GONE);
    }

    @Override
    // com.evridor.map3d.model.Bubble
    public void show(float anchorX, float anchorY, int zOrder) {
        if (!this.shown) {
            this.shown = true;
            this.position.anchorX = anchorX;
            this.position.anchorY = anchorY;
            this.position.zOrder = zOrder;
            this.handler.post(new ShowBubbleRunnable(this));
        }
    }

    @Override
    // com.evridor.map3d.model.Bubble
    public void update(float anchorX, float anchorY, int zOrder) {
        this.position.anchorX = anchorX;
        this.position.anchorY = anchorY;
        this.position.zOrder = zOrder;
        // While the bubble is hidden, only the stored position changes, so showAtStoredPosition
        // later opens it at the latest point.
        if (this.shown) {
            this.handler.post(new UpdateBubblePositionRunnable(this, anchorX, anchorY));
        }
    }
}
