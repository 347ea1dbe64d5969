/*
 * Started with the extra "flag" equal to "exitApp", it sets NexgenApplication's exiting flag so
 * BaseActivity instances created later finish themselves; on both paths it finishes at once
 * without showing content.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evridor.billing.util.Nimlog;

public class Exitapp  extends Activity{
	   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);	
		Nimlog.info("ExitApp", "onCreate");
    	Intent intent = getIntent();	
        String exitFlagExists = intent.getStringExtra("flag");
        if((exitFlagExists != null) && (exitFlagExists.equals("exitApp"))){
        	Nimlog.info("ExitApp", "exitApp Intent Value ******");
  	        NexgenApplication.setExiting(true);
  	        finish();
        }
        else{
        	Nimlog.info("ExitApp", "Intent not found******");
        	finish();
        }
    }
}
