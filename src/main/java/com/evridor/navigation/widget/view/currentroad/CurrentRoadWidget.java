/*
 * Displays the current road name in a SwitchView. It caches the last name so that a repeated
 * update does not load new content, and it refuses to show while no name is cached.
 */
package com.evridor.navigation.widget.view.currentroad;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.SwitchView;

public class CurrentRoadWidget extends SwitchView implements CurrentRoadView {

    private static final String TAG = CurrentRoadWidget.class.getSimpleName();

    /**
     * Last non-empty road name shown. It is reset to "" on empty input, which turns show() into a
     * no-op until a real name arrives.
     */
    private String roadName;
    
	public CurrentRoadWidget(Context context) {
		super(context);
	}
	
	public CurrentRoadWidget(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The presenter reference is not stored; the widget only reacts to calls made on it.
	 */
	@Override
	public void setCurrentRoadPresenter(CurrentRoadPresenter currentRoadPresenter) {
	}


    @Override
    public void onCurrentRoadNameUpdated(String currentRoadName, String penetrationRoadName) {
        if (!StringUtil.stringEmpty(currentRoadName)) {
            // An unchanged name skips getNextViewForContentLoading, so the view is not switched
            // for identical text.
            if (!currentRoadName.equals(roadName)) {
                roadName = currentRoadName;
                TextView textView = (TextView) getNextViewForContentLoading();
                textView.setText(roadName);
            }

        } else {
            // An empty or missing name clears the cache and hides immediately, whatever the
            // presenter decides next.
            roadName = "";
            hideView();
        }
    }

    @Override
    public void show() {

        if (!StringUtil.stringEmpty(roadName)) {
            showView();
        }
    }

    @Override
    public void hide() {

        hideView();

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom margin is read again from resources so that it matches the new configuration.
        // It is applied only when the parent supplies margin layout params.
        if (this.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_currentroad_marginbottom);
            layoutParams.bottomMargin = bottomMargin;
        }
    }
}
