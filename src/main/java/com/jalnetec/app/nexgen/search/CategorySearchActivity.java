/*
 * Shows a category search view built in code, once permissions pass, and sends its view events and
 * interest picks to listeners that hold this activity. finishWithResult returns RESULT_OK with
 * "IS_FINISH" true, which also makes CategorySelectorActivity close. Back first dismisses an open
 * suggestion list, and only finishes the screen when there was nothing to dismiss.
 */
package com.jalnetec.app.nexgen.search;

import android.content.Intent;
import android.os.Bundle;

import com.evridor.search.ui.widget.explore.CategorySearchView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;

public class CategorySearchActivity extends BaseActivity {
    public static final String finishExtraKey = "IS_FINISH";
    private CategorySearchView searchView;

    /**
     * Sends RESULT_OK back on the launching intent with "IS_FINISH" true. The literal must
     * stay equal to finishExtraKey, because CategorySelectorActivity reads "IS_FINISH" to close
     * itself as well.
     */
    final void finishWithResult() {
        // The launching intent itself is reused as the result, so all of its existing extras go
        // back along with the flag.
        Intent intent = getIntent();
        intent.putExtra("IS_FINISH", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // dismissSuggestionList returning true means the press only closed the list. searchView is
        // null when permissions were missing, and then back finishes at once.
        if (this.searchView == null || !this.searchView.dismissSuggestionList()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            this.searchView = new CategorySearchView(getApplicationContext());
            this.searchView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            setContentView(this.searchView);
            this.searchView.getControl().setOnViewEventListener(new CategorySearchViewListener(this));
            this.searchView.getControl().setOnInterestSelectedListener(new InterestSelectListener(this));
        }
    }
}
