/*
 * Shows speed-limit images while active. It registers with navigation as a speed-limit listener,
 * decodes each received image, and passes it to the SpeedLimitsView to load and show. It hides the
 * view when disabled or deactivated. setWidget must run before any update, because the view is
 * used without a null check outside assertions.
 */
package com.evridor.navigation.widget.view.speedlimits;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evridor.navigation.Navigation;
import com.evridor.navigation.data.SpeedLimitInformation;
import com.evridor.navigation.event.listeners.SpeedLimitListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

public class SpeedLimitsPresenter extends PresenterBase implements SpeedLimitListener {
    private SpeedLimitsView view;

    @Override
    public void disableSpeedLimit() {
        if (isActived) {
            assert (view != null);
            view.hide();
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.SPEED_LIMITS;
    }

    @Override
    protected void onActivate(NavuiContext context) {
        // A null context or navigation leaves the listener unregistered without an error.
        if (context != null) {
            Navigation navigation = context.getNavigation();
            if (navigation != null) {
                navigation.addSpeedLimitListener(this);
            }
        }
    }

    @Override
    protected void onDeactivate() {
        // Unregisters only when a context and navigation are available; the view is hidden either
        // way.
        if (navuiContext != null) {
            Navigation navigation = navuiContext.getNavigation();
            if (navigation != null) {
                navigation.removeSpeedLimitListener(this);
            }
        }
        view.hide();
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        view = (SpeedLimitsView)widget;
    }

    @Override
    public void speedLimit(SpeedLimitInformation information) {
        // Updates are ignored while inactive or when the information is null, and empty image
        // bytes are dropped before decoding.
        if (isActived && (information != null)) {
            byte[] image = information.information();
            if (image == null || image.length == 0) {
                return;
            }
            // Each update decodes a fresh bitmap; scaling to the image view's size happens in the
            // widget's loadImage.
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            assert(view != null);
            view.loadImage(bitmap);
            view.show();
        }
    }
}
