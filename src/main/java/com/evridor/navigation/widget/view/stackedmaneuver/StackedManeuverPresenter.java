/*
 * Shows a stacked turn image during navigation, and hides it while a SAR event is in effect.
 * Activation registers the presenter for navigation updates. Deactivation unregisters it, hides
 * the view and resets both flags. stackTurnImageTTF drives the image: a non-empty string is loaded
 * into the view and marks the image as loaded, and an empty one clears that mark and hides the
 * view. The two flags work together so the view is visible only when an image is loaded and no SAR
 * is showing, whichever event arrives last. All other listener callbacks are ignored.
 */
package com.evridor.navigation.widget.view.stackedmaneuver;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class StackedManeuverPresenter
    extends PresenterBase
    implements NavigationUpdateListener
{
    /**
     * Set by setWidget; notifyEvent, onDeactivate and stackTurnImageTTF all use it, so setWidget
     * has to run before them.
     */
    private StackedManeuverView view;
    
    /**
     * True between SAR_SHOW and SAR_HIDE; while true, a new turn image is loaded but the view
     * stays hidden.
     */
    private boolean sarShowing = false;
    
    /**
     * True once a non-empty turn image has been loaded; SAR_HIDE shows the view again only when
     * this is set.
     */
    private boolean turnImageLoaded = false;
    
    public WidgetID getWidgetID()
    {
        return WidgetID.STACKED_MANEUVER;
    }
    
    @Override
    public void notifyEvent(PresenterEvent event)
    {
        switch (event.getEventID())
        {
            case SAR_SHOW:
            {
                // Hiding here overrides any loaded image until SAR_HIDE arrives.
                sarShowing = true;
                view.hide();
                break;
            }
            case SAR_HIDE:
            {
                sarShowing = false;
                // For example, SAR_HIDE arriving before any stackTurnImageTTF call leaves the view
                // hidden, because no image has been loaded yet.
                if (turnImageLoaded)
                {
                    view.show();
                }
                break;
            }
            default:
                break;
        }
        
    }
    
    /**
     * @see com.evridor.navigation.widget.presenters.PresenterBase#onActivate(com.evridor.navigation.widget.internal.NavuiContext)
     */
    @Override
    protected void onActivate(NavuiContext navuiContext)
    {
        // Registration is what makes stackTurnImageTTF reach this presenter.
        navuiContext.getNavigation().addNavigationUpdateListener(this);
    }
    
    @Override
    protected void onDeactivate()
    {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        view.hide();
        // With both flags reset, the next activation starts hidden and stays hidden until a new
        // non-empty image arrives.
        turnImageLoaded = false;
        sarShowing = false;
    }
    
    @Override
    public void setWidget(Widget widget)
    {
        // Binds the two in both directions; the cast fails if the widget does not implement
        // StackedManeuverView.
        this.view = (StackedManeuverView)widget;
        view.setStackedManeuverPresenter(this);
    }
    
    /**
     * Only stackTurnImageTTF drives this widget; this and the following listener callbacks do
     * nothing.
     */
    @Override
    public void updateManeuverList(ManeuverList maneuverList)
    {
    }
    
    @Override
    public void nextRoadName(String name,
                             String shieldImagePath)
    {
    }
    
    @Override
    public void currentRoadName(String currentRoad,
                                String shieldImagePath)
    {
    }
    
    @Override
    public void positionUpdated(Coordinates position,
                                double heading,
                                int speed)
    {
    }
    
    @Override
    public void stackTurnImageTTF(String ttf)
    {
        // Updates that arrive while inactive are dropped and leave both flags unchanged.
        if (isActived)
        {
            // A null or empty string means there is no stacked turn, so the view is hidden instead
            // of loaded.
            if (!StringUtil.stringEmpty(ttf))
            {
                view.loadTTF(ttf);
                turnImageLoaded = true;
                // If SAR is showing, the image is still loaded and flagged, so SAR_HIDE can show
                // it later.
                if (!sarShowing)
                {
                    view.show();
                }
            }
            else
            {
                turnImageLoaded = false;
                view.hide();
            }
        }
        
    }
    
    @Override
    public void maneuverRemainingDistance(double distanceInMeters)
    {
    }
    
    @Override
    public void maneuverRemainingDelay(int delayInSec)
    {
    }
    
    @Override
    public void maneuverRemainingTime(int timeInSec)
    {
    }
    
    @Override
    public void tripRemainingDistance(double distanceInMeters)
    {
    }
    
    @Override
    public void tripRemainingDelay(int delayInSec)
    {
    }
    
    @Override
    public void tripRemainingTime(int timeInSec)
    {
    }
    
    @Override
    public void maneuverImageId(String imageId)
    {
    }
    
    @Override
    public void maneuverPoint(Coordinates maneuverPoint)
    {
    }
    
    @Override
    public void maneuverExitNumber(String exitNumber)
    {
    }
    
    @Override
    public void maneuverType(String type)
    {
    }
}
