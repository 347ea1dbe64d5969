/*
 * Routes broadcasts by action. An SMS-count notice opens a message screen, or launches the app
 * with the count when it is not in the foreground. A forwarded SMS body goes either to an event or
 * to the Swi object's handler. Any other action is an app-to-app request: it is checked for
 * roaming first, then dispatched as a command extra, and otherwise launches the startup activity.
 */
package com.jalnetec.app.atlasbook.core.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.roaming.RoamingPromptionActivity;
import com.jalnetec.app.atlasbook.share.MsgBoxActivity;
import com.jalnetec.app.atlasbook.share.PlaceMsgShareActivity;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class App2appReceiver extends BroadcastReceiver
{

    /**
     * Picks the screen by unread count. 100 or more opens the inbox box with type 0, and anything
     * lower opens the place message share screen with a sync flag. For example, 100 goes to
     * MsgBoxActivity and 99 to PlaceMsgShareActivity.
     */
    private Intent buildIntent(Context context, int count)
    {
        Intent intent = new Intent();
        if (count >= 100.0)
        {
            intent.setClass(context, MsgBoxActivity.class);
            // The intent is started from an application context, which Android allows only with
            // FLAG_ACTIVITY_NEW_TASK; the same holds for each launch in this class.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("box_title", context.getString(R.string.IDS_INBOX));
            intent.putExtra("type", 0);
        }
        else
        {
            intent.setClass(context, PlaceMsgShareActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("sync_new_message", true);
        }
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equalsIgnoreCase(
                "com.nim.navbuilder.internal.sms"))
        {
            // A missing count extra reads as 0, which buildIntent routes to the share screen.
            int unreadMsg = intent.getIntExtra("sms_count_startupscreen",
                    0);
            Intent mIntent = new Intent();
            // Stored message counts are cleared and the notification is refreshed before any
            // screen opens, on both the foreground and background paths.
            AppSettings.getInstance(context).setMessageCounts(0, 0);
            AppContext.getInstance(context).getEcmNotification().refresh(context);
            if (DialogUtil.isAppInForeground(context))
            {
                // Relies on AppContext holding the current activity while the app is in the
                // foreground; only that activity's application context is used to start the
                // screen.
                Activity activity = AppContext.getInstance()
                        .getCurrentActivity();
                activity.getApplicationContext().startActivity(
                        buildIntent(context, unreadMsg));
            }
            else
            {
                // Application is not running: launch it and pass the message count along
                mIntent.setClassName(
                        context,
                        context.getPackageName().concat(".")
                                .concat("Tablet"));
                // These extras tell the startup screen it was opened for messages and carry the
                // unread count on to it.
                mIntent.putExtra("sms_start_startupscreen", true);
                mIntent.putExtra("sms_count_startupscreen",
                        unreadMsg);
                mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                mIntent.setAction(Intent.ACTION_MAIN);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(mIntent);
            }
        }
        else if(intent.getAction().equalsIgnoreCase("com.nim.internal.sms_receiver")){
            String smsBody = intent.getStringExtra("smsbody");
            // With no session data, the trimmed body is posted as event 10016 instead of being
            // handled directly.
            if (AppContext.getInstance(context.getApplicationContext()).getSwi().getSessionData().isEmpty())
            {
                AppContext.getInstance().postEvent(
                        10016,
                        new Object[]
                        { smsBody.trim() }, null);
            }
            else
            {
                AppContext.getInstance().getSwi()
                        .handleSms(context, smsBody.trim());
            }
        	
        }
        else
        {
        	Context appContext = context.getApplicationContext();
        	// The roaming check runs first. While roaming with prompt option "0", a command extra
        	// is not dispatched here; it is copied, with all other extras, into the roaming prompt
        	// activity.
        	if(AppSettings.getInstance(appContext).getRoamingPromptOption().equals("0") && AppContext.getInstance(appContext).getSwi().isRoaming()){
        		Logger.info(this, "start roaming activity");
        		Intent roamingIntent = new Intent(appContext, RoamingPromptionActivity.class);
        		roamingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		roamingIntent.putExtra("app2app_start_startupscreen", true);
        		roamingIntent.putExtras(intent);
        		appContext.startActivity(roamingIntent);
        	}
        	else if(intent.getExtras() != null && intent.getExtras().getString("context") != null)
        	{
				String command = intent.getExtras().getString("context");
				Logger.info(this, "app2app command: " + command);
				boolean[] bundle = intent.getBooleanArrayExtra("showChecked");
				if (bundle != null)
				{
				}
				if (command != null)
				{
					AppContext.getInstance(context).getApp2appHandler().handleCommand(
							command);
				}
			}
        	else
        	{
        		// This is the fallback when roaming does not apply and no command extra is
        		// present: it launches the package's Tablet activity, passing the incoming extras
        		// unchanged.
        		Logger.info(this, "start startup activity");
        		Intent startup1Intent = new Intent();
        		startup1Intent.setClassName(appContext, appContext
        				.getPackageName().concat(".").concat("Tablet"));
        		startup1Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		startup1Intent.putExtras(intent);
        		appContext.startActivity(startup1Intent);
			}
        }
    }

}
