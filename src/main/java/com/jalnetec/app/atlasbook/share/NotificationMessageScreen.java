/*
 * Shows an incoming-message notice as a dialog-style screen, driven by Intent extras: the total
 * count, the sender text, the message data, an action type and an optional package to return to.
 * onCreate parses the total count and chooses between two screens. Above 100 it shows an
 * inbox-full notice. Otherwise it shows a message preview, with a near-full hint from 90 to 100,
 * and resolves the sender against phone and email contacts. Each screen's buttons get listener
 * objects built with this activity, and the package-level methods either erase the pending
 * notification and open the messaging screen or relaunch a recent app. Cursors are tracked in a
 * private list and closed in onDestroy.
 */
package com.jalnetec.app.atlasbook.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.ActivityFinishListener;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NotificationMessageScreen extends BaseActivity implements ActivityFinishListener 
{
    /**
     * Total message count parsed from the notification_total_number extra in onCreate; compared
     * against 100 and maxCount, and passed on as an int by openSmsInbox.
     */
    private double count;
    /**
     * Counts from this value up to 100 show the near-full hint in the preview; above 100 the
     * inbox-full notice replaces the preview.
     */
    private final int maxCount = 90;
    /**
     * Package for launchRecentApp; stays empty unless the intent supplies
     * notification_recent_pkgname, and while empty it also skips the wait in onResume.
     */
    private String recentPackageName = "";
    /**
     * Cursors registered through the startManagingCursor override, guarded by synchronizing on the
     * list itself, and closed together in onDestroy.
     */
    private ArrayList managedCursors = new ArrayList();
    /**
     * Returns the display name of the first merged row whose phone number or email equals the
     * given text exactly, or the text itself when nothing matches; for example "5551234567" with
     * no stored contact comes back unchanged and is then formatted by onCreate.
     */
    private String findContactName(String number)
    {
        String contactName = number;
        
        MergeCursor mergeCursor;
        
        // Reverse incoming phone number
        String temp = new StringBuilder(number).reverse().toString();
        String[] numberReverse = {temp.trim()};
        
        // Incoming phone number
        String[] numberArray = {number.toString().trim()};
        
        // Phone rows and email rows are both matched on the input as given.
        // MergeCursor reads the phone rows first, so a phone match wins over an email match.
        Cursor phone = managedQuery(Phone.CONTENT_URI, CommonUtils.PHONE_PROJECTION, Phone.NUMBER + "=?", numberArray, Phone.DISPLAY_NAME + " ASC");
        
        // The email filter also pins the row MIME type, so only email data rows are compared
        // against the input.
        Cursor email = managedQuery(Email.CONTENT_URI, CommonUtils.EMAIL_PROJECTION, ContactsContract.CommonDataKinds.Email.MIMETYPE
                + "='" + Email.CONTENT_ITEM_TYPE + "' AND " + Email.DATA + "=?", numberArray, Email.DISPLAY_NAME + " ASC");

        // Merges contacts from both cursors
        mergeCursor = new MergeCursor(new Cursor[]{phone, email});
            
        try
        {
            // Only the first merged row is read and column 0 is taken as the name, so both
            // projections must put the name first; an empty value keeps the number.
            if (mergeCursor.moveToFirst())
            {
                if (mergeCursor.getString(0).length() != 0)
                {
                    if (mergeCursor.getString(0) != null)
                    {
                        contactName = mergeCursor.getString(0);
                    }
                }
            }
        }
        catch (NullPointerException e)
        {
            // no name found, keep the number
        }
        finally
        {
            // Closing the MergeCursor also closes both cursors it wraps.
            mergeCursor.close();
        }
        
        return contactName;
    }
    
    /**
     * Relaunches the app named by recentPackageName through its launch intent; an empty name or a
     * package without a launch intent does nothing, and a failed start is only logged.
     */
    final void launchRecentApp()
    {
        if(recentPackageName.length() <= 0)
        	return;
        
        PackageManager pm = getPackageManager();
        Intent recent = pm.getLaunchIntentForPackage(recentPackageName);
        if (recent != null) {
            recent.addCategory(Intent.CATEGORY_LAUNCHER);
            recent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            Context context = this.getApplicationContext();
            try
            {
                context.startActivity(recent);
            }
            catch (ActivityNotFoundException err)
            {
                Logger.error(this, err.getMessage());
            }
        }
    }
    
    /**
     * Brings the app's Tablet activity (package name plus ".Tablet") to the front, reusing a
     * running instance instead of stacking a new one, and passes the start flag and the count
     * truncated to int, e.g. 95.0 becomes 95.
     */
    final void openSmsInbox()
    {
        Intent intent = new Intent();
        intent.setClassName(this, this.getPackageName().concat(".").concat("Tablet"));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("sms_start_startupscreen", true);
        intent.putExtra("sms_count_startupscreen", (int) count);
        startActivity(intent);
    }
    
    /**
     * Subtracts the stored inbox count and the number of queued addresses from the notified total:
     * a total of 12 with 5 in the inbox and 2 queued gives 5. A null or empty queue counts as
     * zero.
     */
    private int countRemainingMessages() 
    {
    	int messageInInbox = 0;
    	int messageQueued = 0; 
    	
    	//query to get new message count
    	messageInInbox = AppContext.from(this).getMessageManager().getPlaceMessageStore().getInboxCount();
    	
    	// For getting queued number
    	String[] addresses = AppSettings.getInstance(AppContext.getInstance().getContext()).getQueuedAddresses();
    	if (addresses != null && addresses.length > 0)
    	{
    		messageQueued = addresses.length;
    	}

    	return (int) count - messageInInbox - messageQueued;
    }
    
    /**
     * Turns the preview layout into the inbox-full notice: product-name title, the hint with a
     * fixed 100, a body asking to erase messages, and both buttons relabelled with erase-now and
     * erase-later listeners.
     */
    private void showInboxFullMessage()
    {
    	TextView textView = (TextView) findViewById(R.id.alertTitle);
		textView.setText(R.string.IDS_PRODNAME);
    	
		// Show the inbox full warning
		textView = (TextView) findViewById(R.id.msg_sms_hint);
		textView.setVisibility(View.VISIBLE);
		textView.setText(CommonUtils.formatString(this, R.string.IDS_INBOX_IS_FULL, new Object[]{"100"}));
		
		textView = (TextView) findViewById(R.id.message_text);
    	textView.setText(getString(R.string.IDS_YOUR_INBOX_IS_FULL) + " " + getString(R.string.IDS_ERASE_MESSAGES_FROM_INBOX_TO));
        
        Button button = (Button) findViewById(R.id.yes_btn);
        button.setText(R.string.IDS_ERASE_NOW);
        button.setOnClickListener(new EraseNowClickListener(this));

        button = (Button) findViewById(R.id.no_btn);
        button.setText(R.string.IDS_ERASE_LATER);
        button.setOnClickListener(new EraseLaterClickListener(this));
    }
    
    /**
     * Clears the notification count, the bar entry and the pending flag before leaving, so the
     * notice is not raised again. It then opens PlaceMsgShareActivity with sync_new_message when
     * message sync is enabled, and the messaging screen otherwise. The screen finishes in both
     * cases.
     */
    final void eraseMessagesAndOpenApp()
    {
    	// clear count at a notification bar
		AppSettings.getInstance(this).setNotificationCount(0, 0);
		AppContext.from(getApplicationContext()).getNotificationHelper().clearNotification(getApplicationContext());
		// clear preferences
		AppSettings.getInstance(this).setNotificationPending(false);
		if (DialogUtil.isMessageSyncEnabled(this))
		{
		    Intent i = new Intent();
            i.setClass(this, PlaceMsgShareActivity.class);        
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("sync_new_message", true);
        	AppContext.getInstance().getContext().startActivity(i);	        	
		}
		else
		{
		    openSmsInbox();
		}
		finish();
    }
    
    private void closeManagedCursors()
    {
        synchronized (managedCursors)
        {
            for (int i = 0; i < managedCursors.size(); i++)
            {
                Cursor c = (Cursor) managedCursors.get(i);
                c.close();
            }
        }
    }
    
    @Override
    protected void exitIfNoData()
    {
        // Do nothing
    }
    
    /**
     * Finishes this screen whenever its class is not the last entry in the ActivityStack history,
     * meaning another activity now sits above it.
     */
    @Override
    public void onStackChanged() 
    {
    	// if the current activity is not the top activity in activity stack, it should be finished  
    	if (ActivityStack.activityHistory.indexOfClass(getClass()) != (ActivityStack.activityHistory.size() - 1))
    	{
    		finish();
    	}    	
    }
    
    @Override
    public Resources getResources()
    {
        // Lets ActivityUtil prepare the base context's resources before every lookup, then returns
        // the inherited Resources.
        ActivityUtil.prepareResources(getBaseContext());
        return super.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_msg);
        // Registered here and unregistered in onDestroy, so onStackChanged runs for this screen's
        // whole life.
        registerStackListener(this);
        //get recent app package name
        if(getIntent().getStringExtra("notification_recent_pkgname") != null)
        	recentPackageName = getIntent().getStringExtra("notification_recent_pkgname");
        
        // The notification_total_number extra must be present and numeric: a missing extra throws
        // NullPointerException and text such as "abc" throws NumberFormatException, so creation
        // fails.
        count = Double.valueOf(getIntent().getStringExtra("notification_total_number").trim());
        Logger.debug(this, "server count=" + count);

        // 101 takes the inbox-full path; 100 and 95 take the preview path with the hint; 12 takes
        // the preview path without it.
        if (count > 100)
        {
            // show notice only
        	showInboxFullMessage();
        }
        else
        {
            // show the received message and let the user decide whether to open the app
            if (count >= maxCount)
            {
            	// Inbox has reached maximum number of messages
            	TextView textView = (TextView) findViewById(R.id.msg_sms_hint);
        		textView.setVisibility(View.VISIBLE);
            	// DecimalFormat("##") prints the count as a whole number, so 95.0 shows as "95".
            	textView.setText(CommonUtils.formatString(this, R.string.IDS_INBOX_IS_FULL, new Object[]{new DecimalFormat("##").format(count * 100 / 100)}));
            }        
            
            String number = getIntent().getStringExtra("notification_text");
            String displayName = findContactName(number);
            // A resolved name of exactly "-" switches the title to the website label; any other
            // text keeps the product name.
            if (displayName != null && displayName.matches("-"))
            {
            	TextView textView = (TextView) findViewById(R.id.alertTitle);
        		textView.setText(R.string.IDS_WEBSITE);
            }
            else
            {
            	TextView textView = (TextView) findViewById(R.id.alertTitle);
        		textView.setText(R.string.IDS_PRODNAME);
            }
            
            TextView textView = (TextView) findViewById(R.id.msg_header_title);
    		// The header view may be absent from the layout, hence the null check.
    		if (null != textView)
    		{
    			textView.setText(R.string.IDS_NEW_MESSAGE);
    		}
    		
            // First, show the phone number / email in custom dialog
            textView = (TextView) findViewById(R.id.message_text);
            // Plain 9 to 11 digit strings are split after the 3rd and 6th digit, e.g. "5551234567"
            // becomes "555-123-4567"; names and emails are shown as they are.
            if(null != displayName && displayName.matches("[0-9]{9,11}"))
            {
                //format the number
                displayName = displayName.substring(0, 3) + "-" + displayName.substring(3, 6) + "-" + displayName.substring(6);
            }
            textView.setText(displayName);
            
            textView = (TextView) findViewById(R.id.msg_sms_data);
            // Get data and set it
            textView.setText(getIntent().getStringExtra("notification_data"));
            
            Button button = (Button) findViewById(R.id.yes_btn);
            button.setOnClickListener(new YesClickListener(this));
            
            button = (Button) findViewById(R.id.no_btn);
            button.setOnClickListener(new NoClickListener(this));
        }    
    }
    
    @Override
    protected void onDestroy()
    {
    	unregisterStackListener(this);

    	//release managedCursors
    	closeManagedCursors();
    	
		super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            	// Back marks the notification as still pending before the default handling runs,
            	// so it is kept for later.
            	AppSettings.getInstance(this).setNotificationPending(true);
        }
        
        ret = super.onKeyDown(keyCode, event);
        
        return ret;
    }
    
    @Override
    protected void onResume()
    {
    	// On Android 2.1, give the sync time before showing the notification info
    	if(Build.VERSION.SDK_INT == Build.VERSION_CODES.ECLAIR_MR1 && DialogUtil.isMessageSyncEnabled(this) && recentPackageName.length() >0)
    	{
    		synchronized (this)
            {
                try
                {
                    this.wait(7000L);
                }
                catch (InterruptedException e)
                {
                    Logger.exception(e);
                }
            }
    	}
    	
        super.onResume();
        AppContext context = AppContext.from(getApplicationContext());
        // Each resume passes the raw total-count string and the action type (default 0) to the
        // notification helper.
        context.getNotificationHelper().updateNotification(this, 
        		getIntent().getStringExtra("notification_total_number"), getIntent().getIntExtra("notification_action_type", 0));
        
    }
    
    /**
     * Replaces the platform's cursor handling with this list, so cursors from managedQuery are
     * closed only in onDestroy; a cursor already listed is not added twice.
     */
    @Override
    public void startManagingCursor(Cursor c)
    {
        synchronized (managedCursors)
        {
            if (!managedCursors.contains(c))
            {
                managedCursors.add(c);
            }
        }
    }
    
    @Override
    public void stopManagingCursor(Cursor c)
    {
        synchronized (managedCursors)
        {
            managedCursors.remove(c);
        }
    }
}
