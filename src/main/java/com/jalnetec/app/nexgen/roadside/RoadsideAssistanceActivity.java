package com.jalnetec.app.nexgen.roadside;

import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.data.Location;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

import java.util.Locale;

/**
 * Roadside assistance (menu "Roadside assistance"): the carrier's roadside number, a button that
 * dials it, and the current location to read out to the operator. The older version of this
 * screen showed the same number and location.
 */
public class RoadsideAssistanceActivity extends BaseActivity implements View.OnClickListener {
    String phoneNumber = "8005550123";
    TextView locationText;
    Button callButton;

    @Override
    public void setUpContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.IDS_ROADSIDE_ASSISTANCE);
        title.setTextSize(22);
        root.addView(title);

        TextView contact = new TextView(this);
        contact.setText(R.string.IDS_CONTACT_CARRIER_ROADSIDE);
        root.addView(contact);

        TextView number = new TextView(this);
        // The formatted number replaces the {0} placeholder.
        number.setText(getString(R.string.IDS_PLEASE_CALL_NUMBER).replace("{0}",
                PhoneNumberUtils.formatNumber(phoneNumber, Locale.US.getCountry())));
        root.addView(number);

        TextView locationTitle = new TextView(this);
        locationTitle.setText(R.string.IDS_CURRENT_LOCATION);
        root.addView(locationTitle);

        locationText = new TextView(this);
        root.addView(locationText);
        showLocation(AppContext.getInstance().getLastLocation());

        callButton = new Button(this);
        callButton.setText(R.string.IDS_CALL);
        callButton.setOnClickListener(this);
        root.addView(callButton);
        setContentView(root);
    }

    void showLocation(Location location) {
        if (location == null) {
            locationText.setText(getString(R.string.IDS_GETTING_GPS) + "...");
        } else {
            locationText.setText(String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
