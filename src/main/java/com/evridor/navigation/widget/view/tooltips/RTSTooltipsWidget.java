/*
 * Clickable Android view that is the RTS tooltip itself. show sets the tooltip drawable as the
 * background and makes the view visible. hide removes the background and takes the view out of
 * layout with GONE. Every constructor installs a click listener that forwards taps to the
 * presenter, and configuration changes are passed to the presenter as well.
 */
package com.evridor.navigation.widget.view.tooltips;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.Widget;

public class RTSTooltipsWidget
    extends View
    implements Widget, RTSTooltipsView
{
    /**
     * Set through setTooltipsPresenter when the presenter binds this widget; the click listener
     * and the configuration handler both forward to it.
     */
    RTSTooltipsPresenter presenter;
    
    public RTSTooltipsWidget(Context context)
    {
        super(context);
        initView();
    }
    
    public RTSTooltipsWidget(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }
    
    public RTSTooltipsWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }
    
    protected void initView()
    {
        // A tap anywhere on the view dismisses the tooltip through the presenter.
        this.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.tapToolTip();
            }
        });
    }
    
    @Override
    public void setTooltipsPresenter(RTSTooltipsPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public void show()
    {
        // The drawable is loaded again on every show, because hide clears it.
        setBackgroundDrawable(getResources().getDrawable(R.drawable.com_evridor_navui_tips_rs_new));
        setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
        // Configuration changes that arrive before a presenter is bound are dropped.
        if (presenter != null)
        {
            presenter.onConfigationChange(newConfig);
        }
    }
    
    @Override
    public void hide()
    {
        setBackgroundDrawable(null);
        // GONE, unlike INVISIBLE, also frees the layout space the tooltip used.
        setVisibility(View.GONE);
    }
}
