/*
 * Android view that displays the stacked turn image, built on SwitchView. show and hide map
 * directly onto SwitchView's showView and hideView. loadTTF writes the image string into the
 * TurnView inside the view that SwitchView hands out for the next content load. On a configuration
 * change, the top margin is read again from resources so it matches the new configuration.
 */
package com.evridor.navigation.widget.view.stackedmaneuver;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.SwitchView;
import com.evridor.navigation.widget.view.utils.TurnView;

public class StackedManeuverWidget
    extends SwitchView
    implements StackedManeuverView
{
    
    public StackedManeuverWidget(Context context)
    {
        super(context);
    }
    
    public StackedManeuverWidget(Context context,
                                 AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    public void show()
    {
        showView();
    }
    
    @Override
    public void hide()
    {
        hideView();
    }
    
    /**
     * The widget keeps no reference to the presenter; the call is accepted and ignored.
     */
    @Override
    public void setStackedManeuverPresenter(StackedManeuverPresenter stackedManeuverPresenter)
    {
    }
    
    @Override
    public void loadTTF(String ttf)
    {
        // The view returned for content loading must contain a TurnView with this id for the call
        // below to work.
        TurnView turnView = (TurnView)getNextViewForContentLoading()
            .findViewById(R.id.com_evridor_navui_widget_nextmaneuver_stackturn);
        turnView.setNextTurn(ttf);
    }
    
    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Only margin-based layout params carry a top margin; other params are left unchanged.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)getLayoutParams();
            lp.topMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_stackedmaneuver_margintop);
        }
    }
}
