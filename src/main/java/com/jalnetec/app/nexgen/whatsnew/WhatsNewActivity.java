/*
 * Activity for the What's New screen, with a reset-tips button and a tutorial-video image.
 * setUpContent shows a spinner and starts InflateThread. The inflated layout is installed on the
 * UI thread before initViews looks up its views, so the view fields stay null until then. Clicks
 * go through onClick either to a confirm dialog that resets tips or to showTutorial, which adds or
 * restarts a TutorialView in a container and locks portrait. hideTutorial fades the container out,
 * and its listener restores the saved orientation.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.logging.AlertDialogBuilder;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.views.TutorialView;
import com.vznavigator.Tablet.R;

public class WhatsNewActivity extends BaseActivity implements View.OnClickListener, OnActivityResultConnector {
    private static final String TAG = "WhatsNewActivity";
	
	private Button resetTipsButton;
    private OnActivityResultListener activityResultListener;
    /**
     * Package-private so the whatsnew listeners can hide the container after the fade.
     */
    RelativeLayout tutorialContainer;
    private ImageView tutorialVideoImage;
    TutorialView tutorialView;
    /**
     * Orientation at the last initViews run; it stays 0 (ORIENTATION_UNDEFINED) until initViews
     * has run once.
     */
    private int savedOrientation;
    /**
     * Requested orientation captured by showTutorial before it forces portrait, and restored by
     * the hide animation listener.
     */
    int savedRequestedOrientation;
    /**
     * Guards the body of initViews; starting true lets the first call do the setup.
     */
    private boolean isInitialized = true;

    @SuppressWarnings("deprecation")
    final void initViews() {
        if (isInitialized) {

			// Updated on every run, so the next orientation change is compared with the latest
			// value.
			savedOrientation = getResources().getConfiguration().orientation;

			View imageView;
			TextView titleTextView;

			imageView = findViewById(R.id.header_back_icon);
			titleTextView = (TextView) findView(R.id.header_title);

			imageView.setOnClickListener(new BackIconClickListener(this));

			titleTextView.setText(R.string.IDS_WHATS_NEW_TITLE);

			resetTipsButton = (Button) findView(R.id.reset_tips_button);
			// The button and the video image share this activity as their click listener; onClick
			// tells them apart by identity.
			resetTipsButton.setOnClickListener(this);

            tutorialContainer = (RelativeLayout) findViewById(R.id.tutorial_video);
            tutorialVideoImage = (ImageView) findView(R.id.tutorial_video_image);
            tutorialVideoImage.setOnClickListener(this);
		}
    }

    private void showResetTipsDialog() {
        // The dialog is built on the top activity from ActivityStack, not necessarily on this one.
        new AlertDialogBuilder(ActivityStack.getInstance().getTopActivity())
                .setMessage(R.string.IDS_RESET_TIPS_QUESTION)
                .setNegativeButton(R.string.IDS_CANCEL, new CancelClickListener(this))
                .setPositiveButton(R.string.IDS_RESET, new ResetTipsListener(this, this))
                .create().show();
    }

    @Override
    public void setUpContent() {

        // Show a progress indicator while the real layout is inflated off the UI thread
        ProgressBar bar = new ProgressBar(this);
        // The spinner becomes the whole content until InflateRunnable replaces it.
        setContentView(bar);

        // The cast relies on setContentView having placed the bar in a FrameLayout content parent;
        // the existing params object is changed in place to centre the spinner.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bar.getLayoutParams();
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        // View fields stay null until InflateRunnable calls initViews, so onClick, showTutorial
        // and hideTutorial rely on that having happened.
        new InflateThread(this).start();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Read on each change so a locked orientation can filter out changes that don't match it.
        int requestedOrientation = getRequestedOrientation();

        // Reacts only when orientation is unlocked or when the new orientation matches the
        // requested value.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                || (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT))
            onOrientationChanged(newConfig.orientation);

    }

    public void onOrientationChanged(int orientation) {

        // A saved value of 0 means initViews has not run yet, so the change is ignored. Otherwise
        // a change away from the saved value reruns initViews: saved portrait then landscape
        // triggers it, portrait again does not.
        if (savedOrientation != Configuration.ORIENTATION_UNDEFINED && orientation != savedOrientation) {
            initViews();
        }

    }

    @Override
    public void bindOnActivityResult(Activity activity, OnActivityResultListener listener) {
        // Binds only when this instance is the target; a listener meant for another activity is
        // dropped.
        if (this == activity) {
            this.activityResultListener = listener;
        }
    }

    @Override
    public void onSkipStartup() {
        // getActionBar returns null when the window has no action bar, hence the check.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }


    public void showTutorial() {
        // The first call creates the TutorialView and adds it at full size; later calls restart it
        // and undo the alpha 0 left by the fade-out.
        if (tutorialView == null) {
            tutorialView = new TutorialView(this, false);
            tutorialView.setOnSkipListener(new TutorialCloseListener(this));
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            tutorialContainer.addView(tutorialView, lp);
        } else {
            tutorialView.restart();
            tutorialContainer.setAlpha(1);
        }
        // Brought to front so it draws over its sibling views.
        tutorialContainer.bringToFront();
        tutorialContainer.setVisibility(View.VISIBLE);

        // Saved before portrait is forced, so the hide listener can put it back.
        savedRequestedOrientation = getRequestedOrientation();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void hideTutorial() {
        if (tutorialContainer.getVisibility() == View.VISIBLE) {
            // Fades over 500 ms; the listener then stops the tutorial and hides the container. A
            // container that is not visible is left as it is.
            tutorialContainer.animate().setDuration(500).alpha(0).setListener(new TutorialHideAnimatorListener(this));
        }
    }

    public boolean isTutorialVisible() {
        return tutorialContainer.getVisibility() == View.VISIBLE;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Nimlog.info(TAG, "[onActivityResult] requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Results pass on only once a listener has been bound through bindOnActivityResult.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == resetTipsButton) {
            showResetTipsDialog();
        } else if (v == tutorialVideoImage) {
            showTutorial();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }
}
