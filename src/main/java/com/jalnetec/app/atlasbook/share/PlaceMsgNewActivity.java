/*
 * Provides a compose screen that sends a message, optionally with a place, to phone numbers or
 * email addresses typed as a comma-separated list, possibly in "Name (number)" form.
 * splitRecipients reduces the entries to bare numbers or addresses. validateRecipients checks them
 * and leaves any error text in errorMessage. The send methods put every recipient into one
 * ShareParameters and hand a ShareRequest to AppContext.runTask with a callback object. The
 * progress dialog (id 0) covers the task, while result and error dialogs (ids 1 and 2) read the
 * shared fields errorMessageResId, showErrorDialog, sendException, errorMessage and recipients.
 * Intent values captured in onCreate let back and home ask before discarding edits.
 */
package com.jalnetec.app.atlasbook.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.ab.share.ShareMessageRecipient;
import com.jalnetec.ab.share.ShareMessageSender;
import com.jalnetec.ab.share.ShareParameters;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.ErrorMessages;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.atlasbook.core.request.ShareRequest;
import com.jalnetec.app.util.ArrayUtils;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Iterator;

public class PlaceMsgNewActivity extends BaseActivity 
{
    /**
     * Comma-separated recipient list: prefilled by fillContactName, parsed by splitRecipients and
     * compared in hasUnsavedChanges.
     */
    MultiAutoCompleteTextView phoneNumberEdit;
    EditText messageEdit; 
    
    private TextView textCounter;
    /**
     * Used only as the limit shown by the counter; the text itself is not cut to this length here.
     */
    private static final int MAX_MESSAGE_LENGTH = 130;
    /**
     * Chooses the body of dialog 1: the undelivered-recipients list, the fixed phone-number text,
     * or the text for sendException.
     */
    int errorMessageResId;
    ProgressDialog progressDialog;
    Handler handler;
    LocWizardDropDownBtn dropDownButton;
    private String errorMessage;
    /**
     * One-shot flag: dialog 1 is built with the error layout while it is true and clears it
     * afterwards.
     */
    boolean showErrorDialog;
    /**
     * Copy of the last send's recipients, listed by buildRecipientText in the undelivered-messages
     * dialog.
     */
    ArrayList recipients;
    NBException sendException;
    boolean unused;
    private final int ACTION_SEND_ID = 0;
    private final int ACTION_CLEAR_ID = 1;
    private final int ACTION_EXTRA_ID = 2;
    /**
     * Menu id for Clear All; ids from the inflated menu are handled next to it in
     * onOptionsItemSelected.
     */
    final private static int MENU_CLEAR_ALL_ID =   2;
    /**
     * Baselines for hasUnsavedChanges, set in onCreate; a null or empty baseline means any
     * non-empty current value counts as a change.
     */
    private String initialPhone = "";
    private String initialMessage = "";
    private String initialWizardState = "";
    Context context;

    private final TextWatcher textWatcher = new MessageTextWatcher(this);
    
    /*
     * Send location to friend
     */
    void sendMessage(PlaceMessage placeMessage)
    {
        // Sends placeMessage from the user's own number: the first non-blank recipient creates the
        // ShareParameters and each later one is added to it; a split failure is logged and nothing
        // is sent.
        ShareMessageSender sender = new ShareMessageSender(AppContext.getInstance().getUserProfile().getPhoneNumber(), "");
        
        String[] recipientArray;
        
        try
        {
            recipientArray = splitRecipients(phoneNumberEdit);
        }
        catch (Exception e)
        {
            Logger.error(this, "splitePhoneEdit error"); 
            return;
        }
        ShareParameters request = null;
        for (String reci : recipientArray)
        {
            if (reci.trim().length() != 0)
            {
                if (request == null)
                {
                    ShareMessageRecipient recipient = new ShareMessageRecipient(reci);
                    request = new ShareParameters(sender, recipient, placeMessage);
                }
                else
                {
                    request.addRecipient(new ShareMessageRecipient(reci));
                }
            }
        }
        
        // No request exists, and nothing is sent, when every entry was blank.
        if (request != null)
        {
            request.setWantMessageId(true);
            ShareRequest sendLocationRequest = new ShareRequest(request);
            
            // Shows the progress dialog only when it was never created or is not currently
            // showing, so an open one is not shown again.
            if ((progressDialog == null) || ((progressDialog != null) && (!progressDialog.isShowing())))
            {
                showSafeDialog(0);
            }
            
            // The place comes from the drop-down; a current-location choice is also stored through
            // CommonUtils before sending.
            Place place = dropDownButton.getPlaceAndSave();
            
            if (place instanceof CurrentLocation)
            {
                // Save the current location
                CommonUtils.saveCurrentLocation(this, (CurrentLocation) place);

            }
            
            AppContext context = AppContext.from(this.context);
            // Recipients are copied before the task starts so a later error dialog can list them.
            recipients = new ArrayList(request.getRecipients());
            // Task 10000 sends the place message and SendCallback receives the outcome.
            context.runTask(10000, new Object[] {sendLocationRequest}, new SendCallback(this));
        }
    }
    
    /**
     * Shows progress and runs task 8001 with latitude and longitude as boxed doubles;
     * LocationResultCallback handles the answer.
     */
    private void sendLocation(Location location)
    {
        showSafeDialog(0);
        
        AppContext context = AppContext.getInstance();
        context.runTask(8001, new Object[]{Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())}, 
            new LocationResultCallback(this));
    }

    final void updateCounter(CharSequence s, int start, int before, int count)
    {
        // Shows the current length against the limit, e.g. 42 characters gives "42 / 130".
        textCounter.setText(s.length() + " / " + MAX_MESSAGE_LENGTH);
        textCounter.setVisibility(View.VISIBLE);
    }
    
    /**
     * Scans the device contacts for the first row whose column 2 equals the normalized phone,
     * ignoring case, and fills the field as "Name (phone)". With no match, or no contacts at all,
     * the field gets the raw phone only if it is still empty.
     */
    private void fillContactName(String phone)
    {
        Cursor phones = CommonUtils.queryContacts(context);
        
        if (!phones.moveToFirst())
        {
            Logger.debug(this, "contact list is empty on device");
        }
        else
        {
            do
            {
                if (phones.getString(2).equalsIgnoreCase(CommonUtils.normalizeNumber(phone)))
                {
                    String name= phones.getString(0);
                    phoneNumberEdit.setText(name + " ("+phone+")");
                    break;
                }
            }
            while (phones.moveToNext());
        }
        // Closed on both the empty path and the scanned path.
        phones.close();
        if (phoneNumberEdit.getText().toString().length() == 0)
        {
            phoneNumberEdit.setText(phone);
        }
    }
    
    
    private String[] splitRecipients(EditText numberEdit) throws Exception 
    {
        String text = numberEdit.getEditableText().toString().trim();
        String[] recipients = text.split(",");
        recipients = ArrayUtils.trimElements(recipients);
        
        for (int i = 0; i < recipients.length; i++)
        {
            if (recipients[i].contains("(")  && recipients[i].contains(")")) // matching parentheses exist
            {
                // The first "(" must come before the first ")"; otherwise the entry is kept as
                // typed.
                if ( recipients[i].indexOf("(")<recipients[i].indexOf(")"))
                {
                    recipients[i] = recipients[i].substring(
                    		recipients[i].lastIndexOf("(") + 1, recipients[i].lastIndexOf(")")
                    		).replaceAll("-", "");
                }
            }
        }
        
        for (String s : recipients)
        {
            if (s.length() == 0)
            {
                throw new Exception();
            }
        }
        return recipients;
    }
    
    private void startLocationLookup()
    {
        new ContactLoaderThread(this).start();
    }
    
    /*
     * Check the validity of email/phone entered.
     */
    final boolean validateRecipients()
    {
        // Returns true when a problem was found and leaves its text in errorMessage for dialog 2;
        // false means every entry passed. The checks run in order: empty field, split failure,
        // more than ten entries, each entry a valid phone number or (if it contains "@") a valid
        // email, then length.
        boolean isValidated = false;
        String[] temp;
        if (phoneNumberEdit.getText().toString().equals(""))
        {
            errorMessage = getString(R.string.IDS_SPECIFY_AT_LEAST_ONE_RECIPIENT);
            isValidated = true;
        }
        else
        {
            try
            {
                temp = splitRecipients(phoneNumberEdit);
            }
            catch (Exception e)
            {
                errorMessage = getString(R.string.IDS_THE_PHONE_NUMBER_OR_EMAIL_ENTERED);
                isValidated = true;
                return isValidated;
            }
            // Ten entries pass; eleven fail with the recipient-limit message.
            boolean bthree = temp.length <= 10;
            if (!bthree)
            {
                errorMessage = getString(R.string.IDS_RECIPIENTS_LIMIT_IS_REACHED);
                isValidated = true;
                return isValidated;
            } 

            for (String t : temp)
            {
                boolean isValidatedNumber = CommonUtils.isValidPhoneNumber(t.trim());
                
                boolean isValidEmail;
                if (t.contains("@"))
                {
                    isValidEmail = CommonUtils.isValidEmail(t.trim());
                    isValidatedNumber = isValidatedNumber || isValidEmail;
                }
                
                if (!isValidatedNumber)
                {
                    errorMessage = getString(R.string.IDS_THE_PHONE_NUMBER_OR_EMAIL_ENTERED);
                    isValidated = true;
                    return isValidated;
                }   
            }
            // An entry not starting with "1" must be shorter than 12 characters unless it is a
            // valid email: "212345678901" fails, while "1212345678901" passes.
            for (String t : temp)
            {
                // validate the length of numbers 1 plus 11 numbers
                boolean validatedLengh = t.startsWith("1") || (t.length() < 12);
                
                boolean isValidEmail;
                if (t.contains("@"))
                {
                    isValidEmail = CommonUtils.isValidEmail(t.trim());
                    validatedLengh = validatedLengh || isValidEmail;
                }
                if (!validatedLengh)
                {
                    errorMessage = getString(R.string.IDS_THE_PHONE_NUMBER_OR_EMAIL_ENTERED);
                    isValidated = true;
                    break;
                }
            }
        }
        return isValidated;
    }
    
    /**
     * Lists the last send's recipients, each followed by a newline, or returns "" before any send.
     */
    private String buildRecipientText()
    {
        StringBuilder builder;
        
        if (recipients == null)
        {
            return "";
        }
        
        builder = new StringBuilder();
        
        for (Iterator iterator = recipients.iterator(); iterator.hasNext();)
        {
            ShareMessageRecipient  recipient = (ShareMessageRecipient) iterator.next();
            builder.append(recipient.getRecipient()).append('\n');
        }
        return builder.toString(); 
    }
    
    /**
     * Sends the typed text with an empty Place to every non-blank recipient in one request through
     * task 10001. A 7-character entry gets the first three characters of the user's own number
     * prepended: with own number "5551234567", "8675309" becomes "5558675309".
     */
    final void sendMessageToRecipients()
    {
        Place nullPlace = new Place();
        PlaceMessage placeMessage = new PlaceMessage(nullPlace, messageEdit.getText().toString());
        placeMessage.setBannerID("YOUR_BANNER_ID");
        String phoneNum = AppContext.getInstance().getUserProfile().getPhoneNumber();
        ShareMessageSender sender = new ShareMessageSender(phoneNum, "");

        String[] recipientArray;
        
        try
        {
            recipientArray = splitRecipients(phoneNumberEdit);
        }
        catch (Exception e)
        {
            Logger.error(this, "splitePhoneEdit exception"); 
            return;
        }
        ShareParameters request = null;
        
        for (String reci : recipientArray)
        {
            if (reci.trim().length() != 0)
            {
                if (reci.trim().length() == 7)
                {
                	reci = phoneNum.substring(0, 3) + reci;
                }
                
                if (request == null)
                {
                    ShareMessageRecipient recipient = new ShareMessageRecipient(reci);
                    request = new ShareParameters(sender, recipient, placeMessage);
                }
                else
                {
                    request.addRecipient(new ShareMessageRecipient(reci));
                }
            }
        }
    
        if (request != null)
        {
            request.setWantMessageId(true);
            
            // Unlike sendMessage, this path shows progress without checking whether it is already
            // showing.
            showSafeDialog(0); 
            
            ShareRequest sendMessageRequest = new ShareRequest(request);
            AppContext context = AppContext.from(this.context);
            recipients = new ArrayList(request.getRecipients());
            context.runTask(10001, new Object[] {sendMessageRequest}, new SendCallback(this));
        }
    }
    
    /**
     * True when the recipient text, the message text or the wizard state differs from its onCreate
     * baseline, or when the drop-down flags a change. With an empty baseline any non-empty value
     * counts, e.g. no phone_number extra and "555" typed.
     */
    private boolean hasUnsavedChanges()
    {
        boolean phoneChanged = false;
        boolean messageChanged = false;
        boolean wizardChanged = false;

        if (initialPhone != null && !initialPhone.equals(""))
        {
            if (!phoneNumberEdit.getText().toString().equals(initialPhone))
            {
                phoneChanged = true;
            }
        }
        else
        {
            if (phoneNumberEdit.getText().length() != 0)
            {
                phoneChanged = true;
            }
        }
        
        if (initialMessage != null && !initialMessage.equals(""))
        {
            if (!messageEdit.getText().toString().equals(initialMessage))
            {
                messageChanged = true;
            }
        }
        else
        {
            if (messageEdit.getText().length() != 0)
            {
                messageChanged = true;
            }
        }
        
        // Wizard type 2 is the one onCreate resets and records, so both sides compare the same
        // state.
        WizardController controller = WizardController.getInstance(this, (byte) 2);
        String currentWizardState = controller.getCurrentState();
        if (initialWizardState != null && !initialWizardState.equals(""))
        {
            if (!initialWizardState.equals(currentWizardState))
            {
                wizardChanged = true;
            }
        }
        else if (currentWizardState != null && !currentWizardState.equals(""))
        {
            wizardChanged = true;
        }

        return phoneChanged
            || messageChanged 
            || wizardChanged
            || (dropDownButton.isChangeFlagged());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonUtils.initActivity(this);
        setContentView(R.layout.placemsg_new);
        DialogUtil.setupDialogLayout(this, R.id.share_new_parent);
        
        phoneNumberEdit = (MultiAutoCompleteTextView)findViewById(R.id.phone_num_edit);
        phoneNumberEdit.setHint(getString(R.string.IDS_TO) + " " + phoneNumberEdit.getHint());
        phoneNumberEdit.setDropDownWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        
        startLocationLookup();
        
        // Clear the wizard unless the caller asks to keep it.
        if (getIntent().getBooleanExtra("clean_wizard", true))
        {
            // Resets wizard type 2 to state 0 unless clean_wizard is false; this runs before
            // initialWizardState is read, so the reset itself does not count as a change.
            WizardController.getInstance(this, (byte) 2).setState(0, null);
        }
        
        // The send methods build their AppContext from this field, so it must be set before any
        // send.
        this.context = this;
        handler = new MessageHandler(this);
        
        messageEdit = (EditText)findViewById(R.id.message_text);
        messageEdit.addTextChangedListener(textWatcher);
        textCounter = (TextView)findViewById(R.id.text_counter);
       
        //Handle text that been share from other intent
        messageEdit.setText(getIntent().getStringExtra("msg_content"));
        
        dropDownButton = (LocWizardDropDownBtn)findViewById(R.id.drop_down_button);
        dropDownButton.setType((byte) 2);
        dropDownButton.setOnContentChangedListener(new ContentChangeListener(this));
        
        Button sendMsgButton = (Button)findViewById(R.id.send_msg_btn);
        sendMsgButton.setOnClickListener(new SendClickListener(this));
        
        initialPhone = getIntent().getStringExtra("phone_number");
        // Uses the same extra that prefilled the message, so unedited shared text is not treated
        // as a change.
        initialMessage = getIntent().getStringExtra("msg_content");
        WizardController controller = WizardController.getInstance(this, (byte) 2);
        initialWizardState = controller.getCurrentState();
        
        String incoming = getIntent().getStringExtra("phone_number");
        
        // Contact lookup runs only when a phone_number extra is present.
        if (incoming != null)
        {
            fillContactName(incoming);
        }
        setTheme(R.style.Theme_Dialog);
    }
    
    @Override
    protected Dialog onCreateDialog(int id)
    {
        AlertDialog ret;
        switch (id)
        {
        // Progress dialog for sends; cancelling it goes to ProgressCancelListener.
        case 0:
            progressDialog = DialogFactory.createProgressDialog(this, new ProgressCancelListener(this));
            progressDialog.setMessage(getString(R.string.IDS_SENDING_MESSAGE) + 
                getString(R.string.IDS_ELLIPSIS));
            progressDialog.setIndeterminate(true);
            ret = progressDialog;
            break;
        case 1:
            ret = DialogFactory.createBuilder(this, true).setPositiveButton(
                R.string.IDS_OK, new OkDialogListener(this)).setCancelable(false).create();
            // Error layout: shows the undelivered list with the stored recipients, the fixed
            // phone-number text, or the text for sendException; with none of these the dialog has
            // only a title and OK.
            if (showErrorDialog)
            {
                ret.setTitle(R.string.IDS_ERROR_SENDING_MESSAGE);
                
                if (errorMessageResId == R.string.IDS_MESSAGES_COULD_NOT_BE_DELIVERED)
                {
                    ScrollView scroll = new ScrollView(this);
                    TextView txtView = new TextView(this);
                    txtView.setTextSize(18);
                    txtView.setPadding(0, CommonUtils.dipToPixels(this, 2), 0, CommonUtils
                        .dipToPixels(this, 12));
                    txtView.setTextColor(getResources().getColor(R.color.eden_light));
                    txtView.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtView.setText(getString(errorMessageResId) + "\n"
                        + buildRecipientText());
                    scroll.addView(txtView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ret.setView(scroll);
                }
                else if (errorMessageResId == R.string.IDS_THE_PHONE_NUMBER_ENTERED_IS)
                {
                    ret.setMessage(getString(errorMessageResId));
                }
                else
                {
                    if (sendException != null)
                    {
                        ret.setMessage(ErrorMessages.getMessage(sendException));
                    }
                }
                // Cleared so that the next build of dialog 1 uses the plain layout unless the flag
                // is set again.
                showErrorDialog = false;
            }
            else
            {
                // Plain layout: only the text for errorMessageResId, inside a scroll view.
                ScrollView scroll = new ScrollView(this);
                TextView txtView = new TextView(this);
                txtView.setTextSize(18);
                txtView.setPadding(0, CommonUtils.dipToPixels(this, 2), 0, CommonUtils
                    .dipToPixels(this, 12));
                txtView.setTextColor(getResources().getColor(R.color.eden_light));
                txtView.setGravity(Gravity.CENTER_HORIZONTAL);
                txtView.setText(getString(errorMessageResId));
                
                scroll.addView(txtView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                ret.setView(scroll);
            }
            break;
        case 2:
            // Validation-error dialog showing errorMessage; onPrepareDialog sets the text again
            // because a managed dialog is reused on later shows.
            ret = DialogFactory.createBuilder(this, true).setMessage(errorMessage).setPositiveButton(
                R.string.IDS_OK, new ErrorOkListener(this)).setCancelable(false).create();
            break;
        // Exit confirmation, opened from the Exit menu item.
        case 3927450:
        	ret = DialogUtil.createExitDialog(this);
        	break;
        default:
            ret = null;
        }
        return ret;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuItem item = menu.add(0, MENU_CLEAR_ALL_ID, 0, R.string.IDS_CLEAR_ALL);
        item.setIcon(R.drawable.menu_clear_fields);

        MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.basic_option_menu, menu);

        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        switch (keyCode)
        {
            // Back with unsaved changes opens a yes/no confirmation and consumes the key; without
            // changes the default handling runs. Every other key returns false without reaching
            // the base class.
            case KeyEvent.KEYCODE_BACK:
                if (hasUnsavedChanges())
                {
                    DialogUtil.showConfirmDialog(this, R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE,R.string.IDS_YES, R.string.IDS_NO);
                    ret = true;
                }
                else
                {
                    ret = super.onKeyDown(keyCode, event);
                }
        }
        return ret;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret = false;
        switch (item.getItemId())
        {
            case MENU_CLEAR_ALL_ID:
                // Clear All resets and refreshes the drop-down and empties both fields; the
                // onCreate baselines stay unchanged.
                dropDownButton.resetToDefault();
                dropDownButton.onWizardClosed();
                phoneNumberEdit.setText("");
                messageEdit.setText("");
                dropDownButton.refresh();
                ret = true;
                break;
                
            case R.id.menu_home:
            	// Home asks for confirmation only when there are unsaved changes; the yes answer
            	// goes to HomeConfirmListener.
            	if (hasUnsavedChanges())
                {
                    DialogUtil.showConfirmDialogWithListeners(this,
                        R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE, R.string.IDS_YES, R.string.IDS_NO, new HomeConfirmListener(this), null);
                }
                else
                {
                    HomeNavigator.goHome(this);
                }
                ret = true;
                break;
            case R.id.menu_exit:
            	showSafeDialog(3927450);
            	ret = true;
            	break;
        }
        return ret;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
        switch (id)
        {
            case 0:
                // Managed dialogs are created once and then reused, so the progress text is set
                // again on every show.
                ProgressDialog progressDialog = (ProgressDialog)dialog;
                progressDialog.setMessage(getString(R.string.IDS_SENDING_MESSAGE) + 
                   getString(R.string.IDS_ELLIPSIS));
                break;
            case 2:
                ((AlertDialog)dialog).setMessage(errorMessage);
                break;
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        dropDownButton.onWizardClosed();
    }
}
