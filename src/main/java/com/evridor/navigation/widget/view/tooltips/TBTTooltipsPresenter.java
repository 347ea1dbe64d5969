/*
 * Shows the TBT tooltip in portrait orientation and dismisses it after a tap, on deactivation or
 * after a 15-second timeout. Each dismissal sets the TBT tooltip visibility preference to false,
 * and activation reads that preference before showing. In portrait, onActivate shows the view and
 * schedules a task on a fresh Timer. The task posts a message to a main-looper handler, so dismiss
 * runs on the UI thread. Orientation changes come from the widget: landscape hides the tooltip and
 * reports a header height of zero, and any other orientation goes through showToolTip.
 */
package com.evridor.navigation.widget.view.tooltips;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

import java.util.Timer;
import java.util.TimerTask;

public class TBTTooltipsPresenter
    extends PresenterBase
{
    private TBTTooltipsView view;
    
    /**
     * Stored in onActivate; dismiss and showToolTip reach the preferences through it, so both
     * depend on an earlier activation.
     */
    private NavuiContext navuiContext;
    
    /**
     * Message code that the timer task sends and the handler checks before it dismisses.
     */
    private static final int RESULT_SUCCESS = 1;
    
    /**
     * Captured at activation; showToolTip requires this orientation to be portrait before showing.
     */
    private Configuration configuration;
    
    /**
     * Created on each portrait activation that shows the tooltip; dismiss cancels it and sets it
     * to null.
     */
    private Timer timer;
    
    private TimerTask hideTask;
    
    /**
     * Created only once, before the task is scheduled, so it is always there when the timer fires.
     */
    Handler handler;
    
    /**
     * Hides the view, sets the preference to false and cancels any pending timeout. Unlike the
     * timer, hideTask is cleared on every call, so the next showing activation builds a new task.
     */
    final void dismiss()
    {
        view.hide();
        navuiContext.getNavPreference().setTBTToolTipVisibility(false);
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        hideTask = null;
    }
    
    /**
     * Publishes the given header height as a HEADER_HEIGHT_CHANGED event through the base class.
     */
    protected void headerHeightChanged(int showedHeaderHeight)
    {
        sendEvent(EventID.HEADER_HEIGHT_CHANGED, new Object[]{showedHeaderHeight});
    }
    
    @Override
    public WidgetID getWidgetID()
    {
        return WidgetID.TBT_TOOLTIPS;
    }
    
    @Override
    protected void onActivate(NavuiContext navuiContext)
    {
        this.navuiContext = navuiContext;
        
        configuration = navuiContext.getContext().getResources().getConfiguration();
        
        // The two checks are independent, so an orientation that is neither landscape nor portrait
        // leaves the view untouched.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            view.hide();
        }
        
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            if (navuiContext.getNavPreference().getTBTToolTipVisibility() == true)
            {
                view.show();
                timer = new Timer();
                
                // The handler is created once and reused across activations. A new Timer and task
                // are created each time.
                if (hideTask == null)
                {
                    hideTask = new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            Message message = new Message();
                            message.what = RESULT_SUCCESS;
                            // Passes the hide to the main-looper handler instead of touching the
                            // view from the timer thread.
                            handler.sendMessage(message);
                        }
                    };
                }
                
                if (handler == null)
                {
                    handler = new Handler(navuiContext.getContext().getMainLooper())
                    {
                        @Override
                        public void handleMessage(Message message)
                        {
                            // Messages with any other code are ignored.
                            if (message.what == RESULT_SUCCESS)
                            {
                                dismiss();
                            }
                        }
                    };
                }
                // Runs once after 15 * 1000 = 15000 ms unless dismiss cancels the timer first.
                timer.schedule(hideTask, 15 * 1000); // 15s timeout
            }
        }
    }
    
    @Override
    protected void onDeactivate()
    {
        // Deactivation is treated as a dismissal, so the preference is set to false here too.
        dismiss();
    }
    
    /**
     * Hides the view without touching the preference or timer, so the tooltip can return in
     * portrait. It also reports a header height of 0 for the hidden tooltip.
     */
    public void configChangeHideToolTip()
    {
        view.hide();
        headerHeightChanged(0);
    }
    
    /**
     * No presenter events are handled; every event takes the default branch.
     */
    @Override
    public void notifyEvent(PresenterEvent event)
    {
        switch (event.getEventID())
        {
            default:
                break;
        }
        return;
    }
    
    @Override
    public void deactivate()
    {
        // Runs onDeactivate only while active and then clears the flag, so repeated calls do
        // nothing.
        if (this.isActived)
        {
            this.onDeactivate();
            this.isActived = false;
        }
    }
    
    @Override
    public void setWidget(Widget widget)
    {
        // Binds both directions so the widget's tap and configuration callbacks reach this
        // presenter.
        this.view = (TBTTooltipsView)widget;
        this.view.setTooltipsPresenter(this);
    }
    
    public void onConfigationChange(Configuration newConfig)
    {
        int orientation = newConfig.orientation;
        // Called from the widget's onConfigurationChanged; any orientation other than landscape
        // goes to showToolTip, which checks the conditions again.
        if (this != null && orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            configChangeHideToolTip();
        }
        else if (this != null)
        {
            showToolTip();
        }
    }
    
    public void showToolTip()
    {
        // Shows the view only when it is active, the preference is true and the stored orientation
        // is portrait. A false preference hides the view, and an inactive presenter does nothing.
        if (this.isActived)
        {
            if (navuiContext.getNavPreference().getTBTToolTipVisibility() == true)
            {
                if (this.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                {
                    view.show();
                }
            }
            else
            {
                view.hide();
            }
        }
    }
    
    /**
     * A tap dismisses permanently, in the same way as the timeout.
     */
    public void tapToolTip()
    {
        dismiss();
    }
}
