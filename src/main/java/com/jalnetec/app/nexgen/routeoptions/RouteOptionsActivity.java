/*
 * Builds the route options screen in code, fills it from the search controller's current options
 * and, on Save, writes the choices back and closes. The route type comes from two radio buttons
 * and the avoid mask from one check box per flag.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evridor.common.data.RouteOptions;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.vznavigator.Tablet.R;

import ltk.sdk.RouteParams;

/**
 * Route options (settings "Route options"): fastest or shortest route and the road features to
 * avoid. Save hands the changed options to the search controller, which plans routes with them.
 */
public class RouteOptionsActivity extends BaseActivity implements View.OnClickListener {
    public static final int ROUTE_FASTEST = 0;
    public static final int ROUTE_SHORTEST = 1;

    /**
     * AVOID_FLAGS and AVOID_LABELS are parallel: index i of one goes with index i of the other, so
     * both must keep the same length and order.
     */
    static final int[] AVOID_FLAGS = { RouteParams.AVOID_HOV, RouteParams.AVOID_TOLL, RouteParams.AVOID_HIGHWAY, RouteParams.AVOID_FERRY };
    static final int[] AVOID_LABELS = { R.string.IDS_AVOID_HOV, R.string.IDS_AVOID_TOLLS, R.string.IDS_AVOID_HIGHWAYS, R.string.IDS_AVOID_FERRIES };

    RadioButton fastest;
    RadioButton shortest;
    /**
     * Sized from AVOID_FLAGS, so adding a flag adds a box.
     */
    CheckBox[] avoidBoxes = new CheckBox[AVOID_FLAGS.length];
    Button saveButton;

    @Override
    public void setUpContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 density-independent pixels as pixels: a density of 2.0 gives 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.IDS_ROUTE_OPTIONS);
        title.setTextSize(22);
        root.addView(title);

        RadioGroup type = new RadioGroup(this);
        fastest = new RadioButton(this);
        fastest.setText(R.string.IDS_FASTEST);
        // Gives each button an id that the RadioGroup uses to track which one is checked.
        fastest.setId(View.generateViewId());
        type.addView(fastest);
        shortest = new RadioButton(this);
        shortest.setText(R.string.IDS_SHORTEST);
        shortest.setId(View.generateViewId());
        type.addView(shortest);
        root.addView(type);

        for (int i = 0; i < AVOID_FLAGS.length; i++) {
            avoidBoxes[i] = new CheckBox(this);
            avoidBoxes[i].setText(AVOID_LABELS[i]);
            root.addView(avoidBoxes[i]);
        }

        saveButton = new Button(this);
        saveButton.setText(R.string.IDS_SAVE);
        saveButton.setOnClickListener(this);
        root.addView(saveButton);
        setContentView(root);
    }

    @Override
    public void onSkipStartup() {
        // With no current options nothing is checked: neither route type and no avoid box.
        RouteOptions options = controller().getRouteOptions();
        if (options != null) {
            showOptions(options);
        }
    }

    private static SearchController controller() {
        return AppNavigator.getInstance().getNavigationController();
    }

    /**
     * Needs the views built by setUpContent, or it throws on the null buttons.
     */
    void showOptions(RouteOptions options) {
        (options.getRouteType() == ROUTE_SHORTEST ? shortest : fastest).setChecked(true);
        for (int i = 0; i < AVOID_FLAGS.length; i++) {
            // A box is checked when its flag's bit is set in the avoid mask.
            avoidBoxes[i].setChecked((options.getAvoidFeatures() & AVOID_FLAGS[i]) != 0);
        }
    }

    /** The shown choices as route options; the transportation mode is kept from the current ones. */
    RouteOptions readOptions(RouteOptions current) {
        // The mask is the OR of the checked boxes' flags: HOV and ferries checked gives AVOID_HOV
        // | AVOID_FERRY, none checked gives 0.
        int avoid = 0;
        for (int i = 0; i < AVOID_FLAGS.length; i++) {
            if (avoidBoxes[i].isChecked()) {
                avoid |= AVOID_FLAGS[i];
            }
        }
        // With no current options the mode falls back to 0.
        int mode = current != null ? current.getTransportationMode() : 0;
        // If neither radio button is checked, the route type is fastest.
        return new RouteOptions(shortest.isChecked() ? ROUTE_SHORTEST : ROUTE_FASTEST, mode, avoid);
    }

    @Override
    public void onClick(View v) {
        // The current options are read again here so their transportation mode survives the save.
        controller().setRouteOptions(readOptions(controller().getRouteOptions()));
        finish();
    }
}
