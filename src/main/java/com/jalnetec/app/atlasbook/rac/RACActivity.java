/*
 * Collects a problem report about a place or route and logs it as a feedback event. The user picks
 * an issue type from a drop-down built in onCreate and may type up to 300 characters. The send
 * button runs onClick, which shows a prompt dialog when something is missing and otherwise calls
 * sendFeedback, then shows the thank-you dialog. sendFeedback adds context read from the cache
 * entry whose key arrives in the launching intent. hasChanges, fed by the drop-down selection and
 * the dirty flag, decides whether back and home ask before leaving.
 */
package com.jalnetec.app.atlasbook.rac;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.DropDownBtn;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.analytics.AnalyticsManager;
import com.jalnetec.nb.analytics.FeedbackEvent;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;
import com.jalnetec.pal.gps.GPSPosition;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;
import java.util.Vector;

public class RACActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the IssueType entries from issueTypes; its selected item is null until the user picks
     * one, which both onClick and hasChanges rely on.
     */
    private DropDownBtn issueDropDown;

    private EditText messageText;

    private Vector   issueTypes;

    private TextView counterText;

    private Button   sendButton;

    /**
     * Key of the cache entry that supplies context for the report, read from the "key_of_cache"
     * intent extra; it is -1 when the extra is absent.
     */
    private int      cacheKey;

    /**
     * Enforced on input by the LengthFilter set in onCreate and shown as the denominator of the
     * counter, so the counter cannot pass 300.
     */
    private static final int MAX_MESSAGE_LENGTH   = 300;

    /**
     * Ids passed to showDialog; onCreateDialog switches on these to build each dialog.
     */
    private static final int DIALOG_SENT          = 1;

    private static final int DIALOG_DETAILS_REQUIRED = 2;

    private static final int DIALOG_SELECT_ISSUE     = 3;

    /**
     * Rewrites the counter as current length over the limit, so 42 characters give "42 / 300", and
     * makes it visible. Only the text length is read, so the other arguments, which follow the
     * TextWatcher change callback, do not affect the result.
     */
    final void updateCounter(CharSequence s, int start, int before, int count) {
        counterText.setText(s.length() + " / " + MAX_MESSAGE_LENGTH);
        counterText.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the event from the chosen issue code and the typed text, copies whatever context the
     * cache entry holds, and logs it. Each value is copied only when its integer key is present,
     * so absent keys leave that field unset. A present value must be of the cast type or the cast
     * throws ClassCastException. When no entry is found for cacheKey, the event carries only the
     * issue type and text.
     */
    private void sendFeedback(String issueType, String details) {
        FeedbackEvent event = new FeedbackEvent();
        event.setIssueType(issueType);
        event.setText(details);

        CacheEntry entry = AppContext.from(this).getCacheManager().getCache(cacheKey);
        
        if(entry != null){
            Hashtable cache = entry.getResults();
        
            // Keys 0 to 2 carry the destination location, GPS position and raw position bytes;
            // keys 3 to 5 carry the same for the origin.
            if(cache.containsKey(Integer.valueOf(1))) {
                event.setDestGPSPosition((GPSPosition) cache.get(Integer.valueOf(1)));
            }
            if(cache.containsKey(Integer.valueOf(2))) {
                event.setDestGPSPositionData((byte[])cache.get(Integer.valueOf(2)));
            }
            if(cache.containsKey(Integer.valueOf(0))) {
                event.setDestLocation((Location) cache.get(Integer.valueOf(0)));
            }
            if(cache.containsKey(Integer.valueOf(4))) {
                event.setOriginGPSPosition((GPSPosition) cache.get(Integer.valueOf(4)));
            }
            if(cache.containsKey(Integer.valueOf(5))) {
                event.setOriginGPSPositionData((byte[])cache.get(Integer.valueOf(5)));
            }
            if(cache.containsKey(Integer.valueOf(3))) {
                event.setOriginLocation((Location) cache.get(Integer.valueOf(3)));
            }
            // Key 6 holds the POI id, 7 and 10 Boolean flags, 8 the place, 9 the provider id, 11
            // the screen id, 12 an Integer search query event id and 13 the POI.
            if(cache.containsKey(Integer.valueOf(6))) {
                event.setPOIID((String) cache.get(Integer.valueOf(6)));
            }
            if(cache.containsKey(Integer.valueOf(7))) {
                event.setNeedNavSessionId((Boolean) cache.get(Integer.valueOf(7)));
            }
            if(cache.containsKey(Integer.valueOf(8))) {
                event.setPlace((Place) cache.get(Integer.valueOf(8)));
            }
            if(cache.containsKey(Integer.valueOf(9))) {
                event.setProviderId((String) cache.get(Integer.valueOf(9)));
            }
            if(cache.containsKey(Integer.valueOf(10))) {
                event.setNeedRouteRequestEventId((Boolean) cache.get(Integer.valueOf(10)));
            }
            if(cache.containsKey(Integer.valueOf(11))) {
                event.setScreenId((String) cache.get(Integer.valueOf(11)));
            }
            if(cache.containsKey(Integer.valueOf(12))) {
                event.setSearchQueryEventId((Integer) cache.get(Integer.valueOf(12)));
            }
            if(cache.containsKey(Integer.valueOf(13))) {
                event.setPOI((POI) cache.get(Integer.valueOf(13)));
            }
        }

        AnalyticsManager.logFeedback(event);
    }

    /**
     * Created at field initialisation with this activity and attached to messageText in onCreate,
     * before the initial setText("").
     */
    private final TextWatcher textWatcher = new MessageTextWatcher(this);

    /**
     * Package-private, so other code in the package can set it; onCreate clears it as its last
     * step.
     */
    boolean dirty;

    /**
     * True once an issue is selected or dirty is set; an untouched form lets back and home leave
     * without a prompt.
     */
    private boolean hasChanges() {
        return issueDropDown.getSelectedItem() != null || dirty;
    }

    /**
     * Selection is checked before details, so with no selection the select-issue dialog appears
     * whatever was typed. With code "OTHER" (matched ignoring case), empty text shows the
     * details-required dialog. Any other code, or OTHER with text, is sent first and then the
     * thank-you dialog is shown.
     */
    @Override
    public void onClick(View v) {
        String details = messageText.getText().toString();
        final Object item = issueDropDown.getSelectedItem();
        if (item == null) {
            showDialog(DIALOG_SELECT_ISSUE);
        } else {
            String issueType = ((IssueType)item).getCode();
            if (issueType.equalsIgnoreCase("OTHER") && (details == null || details.equals(""))) {
                showDialog(DIALOG_DETAILS_REQUIRED);
            } else {
                sendFeedback(issueType, details);
                showDialog(DIALOG_SENT);
            }
        }
    }


    @Override
    protected void onCreate(final Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        // A missing extra leaves -1, which sendFeedback later passes to the cache lookup.
        cacheKey = getIntent().getIntExtra("key_of_cache", -1);

        CommonUtils.applyScreenSettings(this);
        setContentView(R.layout.report_errors_activity);
        DialogUtil.applyBackground(this, R.id.report_errors_parent);
        setTheme(R.style.Theme_Dialog);

        // fill issue type
        issueTypes = new Vector<IssueType>();
        // Each entry pairs a display string with the code that onClick checks and sendFeedback
        // reports; list order is the drop-down order, with OTHER last.
        issueTypes.add(new IssueType(this, this, R.string.IDS_ADDRESS_IS_INCORRECT,
                "ADDRESS_INCORRECT"));
        issueTypes.add(new IssueType(this, this,
                R.string.IDS_BUSINESSLOCATION_DOES_NOT_EXIST, "LOCATION_DNE"));
        issueTypes.add(new IssueType(this, this, R.string.IDS_IS_A_RESIDENCE,
                "IS_RESIDENCE"));
        issueTypes.add(new IssueType(this, this, R.string.IDS_BUSINESS_NAME_IS_INCORRECT,
                "NAME_INCORRECT"));
        issueTypes.add(new IssueType(this, this,
                R.string.IDS_PHONE_NUMBER_IS_INCORRECT, "PHONE_INCORRECT"));
        issueTypes.add(new IssueType(this, this, R.string.IDS_ONEWAY_OR_RESTRICTED_STREET,
                "ONEWAY_STREET"));
        issueTypes.add(new IssueType(this, this, R.string.IDS_DIRECTIONS_NOT_CORRECT,
                "DIRECTION_INCORRECT"));
        issueTypes.add(new IssueType(this, this, R.string.IDS_TRAFFIC, "TRAFFIC"));
        issueTypes.add(new IssueType(this, this, R.string.IDS_OTHER, "OTHER"));

        LinearLayout layout = (LinearLayout) findViewById(R.id.fb_spinner_container);
        // The drop-down is created in code and added to the container, filling its width.
        issueDropDown = new DropDownBtn(this, issueTypes);
        issueDropDown.setTitle(R.string.IDS_ISSUE_TYPE);
        issueDropDown.setHint(R.string.IDS_ISSUE_TYPE);
        layout.addView(issueDropDown, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        counterText = (TextView) findViewById(R.id.text_counter);

        messageText = (EditText) findViewById(R.id.message_text);
        // The listener is attached before setText("") and the length filter, so the initial empty
        // text also passes through it.
        messageText.addTextChangedListener(textWatcher);
        messageText.setText("");
        // Truncates typed or pasted input at MAX_MESSAGE_LENGTH characters.
        messageText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(MAX_MESSAGE_LENGTH)});
        sendButton = (Button) findViewById(R.id.send_msg_btn);
        sendButton.setOnClickListener(RACActivity.this);

        // Giving the drop-down focus in touch mode means messageText is not the focused view when
        // the screen opens.
        issueDropDown.setFocusable(true);
        issueDropDown.setFocusableInTouchMode(true);
        issueDropDown.requestFocus();

        // Cleared last, so any change signalled while the text box was set up does not count as a
        // user edit in hasChanges.
        dirty = false;
    }

    /**
     * Android calls this once per id and reuses the dialog on later showDialog calls. The sent
     * dialog gets its own click and cancel listeners. The two prompts share one branch and differ
     * only by message. 3927450 is the id the exit menu item shows.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_SENT:
                dialog =  new ErrorDialog(RACActivity.this,
                    new SentDialogClickListener(this),
                    getString(R.string.IDS_REPORT_SENT_THANK_YOU));
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new SentDialogCancelListener(this));
                break;
            case DIALOG_DETAILS_REQUIRED:
            case DIALOG_SELECT_ISSUE:
                dialog = new ErrorDialog(RACActivity.this, null,
                        (id == DIALOG_DETAILS_REQUIRED) ? getString(R.string.IDS_PLEASE_ENTER_DETAILS)
                                : getString(R.string.IDS_PLEASE_SELECT_A_SPECIFIC_ISSUE));
                dialog.setCancelable(true);
                break;
            case 3927450:
                dialog = DialogUtil.createExitDialog(this);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.basic_option_menu, menu);

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean handled = false;

        // Only the back key is handled: with changes it shows the lose-changes prompt and consumes
        // the key, otherwise the superclass decides. Any other key returns false without reaching
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanges()) {
                handled = true;
                DialogUtil.showPrompt(RACActivity.this, R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE,
                        R.string.IDS_YES, R.string.IDS_NO);
            } else {
                handled = super.onKeyDown(keyCode, event);
            }
        }

        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.menu_home: {
                handled = true;
                // Home asks first when there are changes; HomeConfirmListener is passed alongside
                // the Yes/No labels, with null as the second listener.
                if (hasChanges()) {
                    DialogUtil.showPromptWithListeners(RACActivity.this, R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE,
                            R.string.IDS_YES, R.string.IDS_NO,
                            new HomeConfirmListener(this), null);
                } else {
                    HomeNavigator.goHome(RACActivity.this);
                }

                break;
            }

            case R.id.menu_exit:
                handled = true;
                // Shows the exit dialog built by the 3927450 case of onCreateDialog.
                showDialog(3927450);
                break;

            default:
                // nothing
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard tied to messageText's window whenever the activity is paused.
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(messageText.getWindowToken(), 0);
    }
}
