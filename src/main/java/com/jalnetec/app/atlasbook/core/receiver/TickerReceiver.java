/*
 * Launches the app's main activity in a new task whenever this receiver fires.
 */
package com.jalnetec.app.atlasbook.core.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.util.log.Logger;

public class TickerReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info(this.toString(), "TickerReceiver");
		Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		Logger.debug(this.toString(), "arg0.getPackageName() = "+context.getPackageName());
  	
		// Launcher activity is named after the last segment of the package name
		String className = context.getPackageName()+context.getPackageName().substring(context.getPackageName().lastIndexOf('.'));
		
		Logger.debug(this.toString(), "className = "+className);
		
		// The component class is the package name followed by its own last segment, dot included:
		// a package x.y.z gives x.y.z.z.
		ComponentName component = new ComponentName(context.getPackageName(), className);
		launchIntent.setComponent(component);
    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    // NEW_TASK is needed because a receiver's context is not an activity.
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(launchIntent);
  }

}
