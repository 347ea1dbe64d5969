package com.jalnetec.app.nexgen.myaccount;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

/**
 * My account (menu "My account"): the account this device is known by to the server.
 */
public class MyAccountActivity extends BaseActivity {
    TextView accountText;

    @Override
    public void setUpContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.IDS_MY_ACCOUNT);
        title.setTextSize(22);
        root.addView(title);

        accountText = new TextView(this);
        String id = AppContext.getInstance().getUserId();
        accountText.setText(getString(R.string.IDS_ACCOUNT_ID) + ": " + (id != null ? id : ""));
        root.addView(accountText);
        setContentView(root);
    }
}
