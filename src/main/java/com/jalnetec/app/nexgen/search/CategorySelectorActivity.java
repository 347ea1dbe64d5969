/*
 * Shows the category selector view once permissions pass, and hands its view events to
 * CategorySelectorListener. When a child such as CategorySearchActivity returns RESULT_OK with
 * "IS_FINISH" true, this screen closes too, so one finished search unwinds both screens.
 */
package com.jalnetec.app.nexgen.search;

import android.content.Intent;
import android.os.Bundle;

import com.evridor.search.ui.widget.explore.CategorySelectorView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;

public class CategorySelectorActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a child returning RESULT_OK with "IS_FINISH" true closes this screen. Any
        // other result keeps it open.
        switch (resultCode) {
            case RESULT_OK:
                // getBoolean gives false when the key is absent, so a RESULT_OK without the flag
                // leaves this screen open.
                if (data.getExtras().getBoolean("IS_FINISH")) {
                    finish();
                }
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            CategorySelectorView categorySelectorView = new CategorySelectorView(getApplicationContext());
            // initialize runs before setContentView and before the listener is attached, so the
            // view is ready before it is shown.
            categorySelectorView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            setContentView(categorySelectorView);
            categorySelectorView.getControl().setOnViewEventListener(new CategorySelectorListener(this));
        }
    }
}
