/*
 * Map activity that first hands its menu, dialog and lifecycle callbacks to a MapMenuView built in
 * onCreate over the tilemap layout. Each callback offers the event to menuHelper and handles it
 * here or in the superclass only when the helper does not claim it. Dialogs the helper does not
 * create are built here, and options it does not handle are checked for home and exit. menuHelper
 * is used without a null check, so onCreate must create it before any menu, dialog, resume, stop
 * or destroy callback.
 */
package com.jalnetec.app.atlasbook.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.mainmenu.MapMenuView;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class TileMapFeatureActivity extends BaseActivity {

    /**
     * Id of the exit confirmation dialog; showLocationDialog shows it and onCreateDialog builds
     * it.
     */
    private static final int DIALOG_CONFIRM_EXIT = 1006;

    MapMenuView menuHelper;


	@Override
	protected void showLocationDialog() 
	{
		showDialog(DIALOG_CONFIRM_EXIT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    menuHelper = new MapMenuView(this, R.layout.tilemap_activity);
	    menuHelper.init();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog d = null;
	    // menuHelper gets the first chance to create a dialog for this id; only when it returns
	    // null is the id matched here, and unknown ids go to the superclass.
	    d = menuHelper.createDialog(id);
	    if(d == null) {
	        switch(id) {
	            default: d = super.onCreateDialog(id);
	            break;
	            case DIALOG_CONFIRM_EXIT:
	                // Yes, No and cancel each get their own listener bound to this activity.
	                AlertDialog.Builder builder = DialogFactory.createBuilder(this);
	                builder.setPositiveButton(R.string.IDS_YES, new ExitYesListener(this))
	                    .setNegativeButton(R.string.IDS_NO, new ExitNoListener(this))
	                    .setOnCancelListener(new ExitCancelListener(this));
	                d = builder.create();
	                break;
	        }
	    }
	    return d;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    boolean ret = false;
	    // When the helper handles the item, true is returned and the superclass is not reached.
	    if(menuHelper.onOptionsItemSelected(item)) {
	        ret = true;
	    }
	    else {
	        switch(item.getItemId()) {
	            case R.id.menu_home: 
	                HomeNavigator.goHome(this);
	                break;
	            case R.id.menu_exit: 
	                // This id goes through onCreateDialog like any other, so menuHelper is offered
	                // it first.
	                showDialog(3927450);
	                break;
	            default:
	        }
	        // Home and exit are acted on, yet the superclass result is still what gets returned,
	        // so these items do not by themselves report the event as consumed.
	        ret = super.onOptionsItemSelected(item);
	    }
	    return ret;
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    // The helper's items are added before basic_option_menu is inflated into the same menu;
	    // returning true always lets the menu show.
	    menuHelper.onCreateOptionsMenu(menu);
	    
	    MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.basic_option_menu, menu);
	    
	    return true;
	}
	
	@Override
	protected void onDestroy() {
	    // The helper is torn down before the superclass destroys the activity.
	    menuHelper.onDestroy();
	    Logger.info("tilemap", "tile map activity destory");
	    super.onDestroy();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // A long press of the menu key that was not canceled is consumed. Every other key event
	    // goes to the superclass.
	    if(!(keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress() && (event.isCanceled() == false))) {
	        return super.onKeyDown(keyCode, event);
	    }
	    return true;
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        menuHelper.onResume();
    }

    @Override
    protected void onStop() {
        // The helper stops before super.onStop, mirroring onResume, where it resumes after
        // super.onResume.
        menuHelper.onStop();
        super.onStop();
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuHelper.onPrepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }
}
