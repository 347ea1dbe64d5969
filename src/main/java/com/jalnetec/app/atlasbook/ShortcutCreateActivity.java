/*
 * Builds a home-screen shortcut that starts navigation to a chosen destination with chosen route
 * options. onCreate wires up the screen and opens the destination wizard, and the option row
 * launches RouteOptionActivity for request 999; onActivityResult keeps that answer in
 * optionsIntent and shows a summary of it. The save button checks input with validateInput and
 * shows a progress dialog. One second later createShortcut fills in any missing options from
 * stored settings, encodes them with the wizard's place through buildShortcutUrl and broadcasts
 * the launcher install request, after which goHomeOnExit and finish run. The wizard controller of
 * type 6, shared with the destination button, holds the place that onResume and createShortcut
 * read.
 */
package com.jalnetec.app.atlasbook;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.navigation.RouteOptionActivity;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

public class ShortcutCreateActivity extends BaseActivity
{

    /**
     * Drop-down that runs the location wizard; whether it has a selection decides if validateInput
     * passes.
     */
    private LocWizardDropDownBtn destinationButton;
    private EditText nameEdit;

    /**
     * Options returned by RouteOptionActivity; stays null until the user confirms there, and
     * createShortcut fills it from AppSettings if it is still null.
     */
    Intent optionsIntent;

    private TextView addressView;
    private ImageView modeIcon;

    /**
     * Dialog ids passed to showDialog and resolved in onCreateDialog.
     */
    private final int DIALOG_NO_NAME = 0;
    private final int DIALOG_NO_DESTINATION = 1;
    private final int DIALOG_SAVE = 2;
    private final int DIALOG_ERROR = 3;
    /**
     * Delay before the shortcut is written, during which the save progress dialog stays on screen.
     */
    private final long DELAY_MS = 1000;

    /**
     * Overridden with an empty body, so this screen takes no action from the base class hook.
     */
    @Override
    protected void exitIfNoData()
    {
    }

    /**
     * Make a shortcut url based on the setting, destination.
     *
     * @param optionsIntent
     *            The setting data.
     * @param place
     *            The destination.
     * @return The shortcut url.
     */
    private String buildShortcutUrl(Intent optionsIntent, Place place)
    {
        // Both boolean arrays must be present in the intent, because their lengths are read below.
        boolean[] showChecked = optionsIntent.getBooleanArrayExtra("showChecked");
        boolean[] avoidChecked = optionsIntent.getBooleanArrayExtra("avoidChecked");
        int mode = optionsIntent.getIntExtra("mode", 0);
        int route = optionsIntent.getIntExtra("route", 0);
        int trafficFlag = optionsIntent.getIntExtra("traffic", 0);
        Location location = place.getLocation();
        // The fixed prefix asks for immediate navigation. Every parameter added later ends with
        // "&" except the final lon.
        StringBuilder stringBuilder = new StringBuilder("vznavigator:app2app?version=1.0&credential=123&commands=N&immediate=T&");

        // Vehicle modes 0 to 3 map to car, truck, bicycle and pedestrian; any other value falls
        // back to car.
        switch (mode)
        {
            case 0:
                stringBuilder.append("navvehicletype=car&");
                break;
            case 1:
                stringBuilder.append("navvehicletype=truck&");
                break;
            case 2:
                stringBuilder.append("navvehicletype=bicycle&");
                break;
            case 3:
                stringBuilder.append("navvehicletype=pedestrian&");
                break;
            default:
                stringBuilder.append("navvehicletype=car&");
                break;
        }

        // Route types 0 to 2 map to fastest, shortest and easiest; any other value maps to
        // fastest.
        switch (route)
        {
            case 0:
                stringBuilder.append("navroutetype=fastest&");
                break;
            case 1:
                stringBuilder.append("navroutetype=shortest&");
                break;
            case 2:
                stringBuilder.append("navroutetype=easiest&");
                break;
            default:
                stringBuilder.append("navroutetype=fastest&");
        }

        // One letter per checked avoid option
        StringBuilder avoidBuilder = new StringBuilder("");
        // Only indices 0 to 3 count, in that order, so {true,false,true,false} yields
        // "navavoid=HC&". With nothing checked, the parameter is left out.
        for (int i = 0; i < avoidChecked.length; i++)
        {
            switch (i)
            {
                case 0:
                    if (avoidChecked[i])
                        avoidBuilder.append("H");
                    break;
                case 1:
                    if (avoidChecked[i])
                        avoidBuilder.append("T");
                    break;
                case 2:
                    if (avoidChecked[i])
                        avoidBuilder.append("C");
                    break;
                case 3:
                    if (avoidChecked[i])
                        avoidBuilder.append("F");
                    break;
                default:
                    break;
            }
        }
        if (avoidBuilder.length() > 0)
        {
            stringBuilder.append("navavoid=" + avoidBuilder.toString()).append('&');
        }

        // One letter per checked show option
        StringBuilder showBuilder = new StringBuilder("");
        // Uses the same scheme as the avoid options: {false,true,false,true} yields "navshow=JP&".
        for (int i = 0; i < showChecked.length; i++)
        {
            switch (i)
            {
                case 0:
                    if (showChecked[i])
                        showBuilder.append("S");
                    break;
                case 1:
                    if (showChecked[i])
                        showBuilder.append("J");
                    break;
                case 2:
                    if (showChecked[i])
                        showBuilder.append("C");
                    break;
                case 3:
                    if (showChecked[i])
                        showBuilder.append("P");
                    break;
                default:
                    break;
            }
        }
        if (showBuilder.length() > 0)
        {
            stringBuilder.append("navshow=" + showBuilder.toString()).append('&');
        }

        // Traffic values 0, 1 and 2 give A, N and D; any other value adds no navtraffic parameter.
        switch (trafficFlag)
        {
            case 0:
                stringBuilder.append("navtraffic=A").append('&');
                break;
            case 1:
                stringBuilder.append("navtraffic=N").append('&');
                break;
            case 2:
                stringBuilder.append("navtraffic=D").append('&');
                break;
        }

        // Text fields are added only when non-empty, with "&" encoded as "%26" so that a value
        // such as "Bed & Bath" cannot start a new parameter.
        if (place.getName() != null && place.getName().length() > 0)
        {
            stringBuilder.append("name=" + place.getName().replace("&", "%26")).append('&');
        }
        if (location.getAreaName().length() > 0)
        {
            stringBuilder.append("locname=" + location.getAreaName().replace("&", "%26")).append('&');
        }
        if (location.getStreet().length() > 0)
        {
            stringBuilder.append("street=" + location.getStreet().replace("&", "%26")).append('&');
        }
        if (location.getAddress().length() > 0)
        {
            stringBuilder.append("address=" + location.getAddress().replace("&", "%26")).append('&');
        }
        if (location.getCrossStreet().length() > 0)
        {
            stringBuilder.append("xstreet=" + location.getCrossStreet().replace("&", "%26")).append('&');
        }
        if (location.getCity().length() > 0)
        {
            stringBuilder.append("city=" + location.getCity().replace("&", "%26")).append('&');
        }
        if (location.getCounty().length() > 0)
        {
            stringBuilder.append("county=" + location.getCounty().replace("&", "%26")).append('&');
        }
        if (location.getState().length() > 0)
        {
            stringBuilder.append("state=" + location.getState().replace("&", "%26")).append('&');
        }
        if (location.getPostalCode().length() > 0)
        {
            stringBuilder.append("postal=" + location.getPostalCode().replace("&", "%26")).append('&');
        }
        if (location.getCountry().length() > 0)
        {
            stringBuilder.append("country=" + location.getCountry().replace("&", "%26")).append('&');
        }
        if (location.getAirport().length() > 0)
        {
            stringBuilder.append("airportcode=" + location.getAirport().replace("&", "%26")).append('&');
        }

        // The coordinates are always written, as the last two parameters.
        stringBuilder.append("lat=" + location.getLatitude()).append('&');
        stringBuilder.append("lon=" + location.getLongitude());

        return stringBuilder.toString();
    }

    /**
     * Check the shortcut name and destination.
     *
     * @return True if the inputs are valid.
     */
    final boolean validateInput()
    {
        // The name is checked before the destination, so only one message shows per tap.
        if (nameEdit.getEditableText().length() == 0)
        {
            CommonUtils.showMessage(this, getString(R.string.IDS_PLEASE_ENTER_A_SHORTCUT_NAME));
        }
        else if (!destinationButton.hasSelection())
        {
            CommonUtils.showMessage(this, getString(R.string.IDS_PLEASE_ENTER_A_DESTINATION));
        }
        else
            return true;
        return false;
    }

    /**
     * Create the shortcut on the launcher.
     */
    @SuppressWarnings("deprecation")
    final void createShortcut()
    {
        // The shortcut starts BlankNavActivity and carries the route options as extras, plus the
        // built URL under "context".
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClass(getApplicationContext(), BlankNavActivity.class);
        // No options were confirmed on this screen, so the stored navigation settings are copied
        // in under the same keys that RouteOptionActivity returns.
        if (optionsIntent == null)
        {
            optionsIntent = new Intent();
            AppSettings ss = AppSettings.getInstance(getApplicationContext());
            optionsIntent.putExtra("showChecked", ss.getShowChecked());
            optionsIntent.putExtra("avoidChecked", ss.getAvoidChecked());
            optionsIntent.putExtra("cameraCb", ss.isCameraChecked());
            optionsIntent.putExtra("mode", ss.getVehicleMode());
            optionsIntent.putExtra("route", ss.getRouteType());
            optionsIntent.putExtra("traffic", ss.getTrafficMode());
        }
        shortcutIntent.putExtras(optionsIntent);

        Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        // Marks launches from this shortcut as one-touch.
        shortcutIntent.putExtra("one_touch", true);

        // Uses the same wizard type as the destination button, so this is the place the user
        // picked; validateInput has already checked that a selection exists.
        Place place = WizardController.getInstance(getApplicationContext(), (byte) 6).getPlace();
        shortcutIntent.putExtra("context", buildShortcutUrl(optionsIntent, place));
        shortcutIntent.putExtra("traffic", optionsIntent.getIntExtra("traffic", 0));
        shortcutIntent.putExtra("showChecked", optionsIntent.getBooleanArrayExtra("showChecked"));
        shortcutIntent.putExtra("cameraCb", optionsIntent.getBooleanExtra("cameraCb", false));

        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, nameEdit.getText().toString());
        Parcelable shorcutIcon = Intent.ShortcutIconResource.fromContext(ShortcutCreateActivity.this,
                        R.drawable.shortcut_icon);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shorcutIcon);
        // Broadcasts the install request with the target intent, name and icon attached.
        this.sendBroadcast(addIntent);
    }

    final void goHomeOnExit()
    {
        // Only when the caller set main_exit does leaving this screen go to the home screen and
        // post event 4003.
        boolean bShowNav = getIntent().getBooleanExtra("main_exit", false);
        if (bShowNav)
        {
            Intent backToHome = new Intent(Intent.ACTION_MAIN);
            backToHome.addCategory(Intent.CATEGORY_HOME);
            startActivity(backToHome);
            AppContext.getInstance().postEvent(4003, new Object[] { false }, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request 5000 resumes a pending action in the base class. Request 999 is the route
        // options screen opened from the option row, and only a confirmed result is used.
        if (requestCode == 5000)
        {
            runPendingAction();
        }
        else if (requestCode == 999 && resultCode == RESULT_OK)
        {
            this.optionsIntent = intent;
            AppSettings appSettings = AppSettings.getInstance(getApplicationContext());
            // The summary is built from the returned extras rather than from stored settings, so
            // the screen shows what the shortcut will use.
            String route = appSettings.describeNavOptions(appSettings.buildNavOptions(intent.getIntExtra("mode", 0),
                            intent.getIntExtra("route", 0), intent.getBooleanArrayExtra("avoidChecked"),
                            intent.getBooleanExtra("cameraCb", false)));
            addressView.setText(route);
            modeIcon.setImageResource(AppSettings.getInstance(getApplicationContext()).getModeIcon(
                            intent.getIntExtra("mode", 0)));
        }
        // Always forwarded to the base class, after either branch.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed()
    {
        goHomeOnExit();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppContext.init(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.navigation_shortcut_create);
        // Apply Header Theme
        DialogUtil.applyHeaderTheme(this, R.id.create_shortcut_parent);
        ((TextView) findViewById(R.id.navigation_main_title)).setText(R.string.IDS_CREATE_SHORTCUT);

        setTheme(R.style.Theme_Dialog);
        this.nameEdit = (EditText) findViewById(R.id.text);

        // Clears the shared current-activity reference.
        ActivityStack.current = null;

        // Setup destination button
        destinationButton = new LocWizardDropDownBtn(this);
        destinationButton.setHasPrefix(false);
        // Type 6 ties this button to the same wizard controller that onResume and createShortcut
        // read.
        destinationButton.setType((byte) 6);

        LinearLayout destinationParentLayout = (LinearLayout) findViewById(R.id.navigation_main_destination_parent);

        destinationParentLayout.addView(destinationButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        addressView = (TextView) findViewById(R.id.navigation_main_option_button);
        addressView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), RouteOptionActivity.class);
                intent.putExtra("mode", AppSettings.getInstance(getApplicationContext()).getNavMode());
                intent.putExtra("isOptionSetting", true);
                // The result is handled in onActivityResult under request code 999.
                startActivityForResult(intent, 999);
            }

        });

        modeIcon = (ImageView) findViewById(R.id.navigation_main_option_btn);

        Button bn = (Button) findViewById(R.id.save);
        bn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The progress dialog shows for DELAY_MS, then the shortcut is written and the
                // screen closes. The dialog is removed rather than dismissed, so a later
                // showDialog builds it again.
                if (validateInput())
                {
                    showDialog(DIALOG_SAVE);
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            removeDialog(DIALOG_SAVE);
                            createShortcut();
                            goHomeOnExit();
                            finish();
                        }
                    }, DELAY_MS);
                }
            }
        });

        // The first summary and mode icon come from stored settings until the user picks options.
        this.addressView.setText(AppSettings.getInstance(getApplicationContext()).describeNavOptions(
                        AppSettings.getInstance(getApplicationContext()).getNavOptions()));
        modeIcon.setImageResource(AppSettings.getInstance(getApplicationContext()).getModeIcon(
                        AppSettings.getInstance(getApplicationContext()).getNavMode()));
        // The wizard opens at once, so the destination is chosen before anything else.
        destinationButton.launchWizard();
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        // Each error dialog closes the whole screen when it is dismissed; the save dialog cannot
        // be cancelled.
        switch (id)
        {
            case DIALOG_NO_NAME:
                dialog = new ErrorDialog(this, new OnDismissListener()
                {
                    public void onDismiss(DialogInterface dialog)
                    {
                        finish();
                    }
                }, "No Shortcut Name");
                break;
            case DIALOG_NO_DESTINATION:
                dialog = new ErrorDialog(this, new OnDismissListener()
                {
                    public void onDismiss(DialogInterface dialog)
                    {
                        finish();
                    }
                }, "No Destination");
                break;
            case DIALOG_SAVE:
                dialog = DialogFactory.createProgressDialog(this, null);
                ((ProgressDialog) dialog).setMessage(getString(R.string.IDS_SAVE) + "...");
                dialog.setCancelable(false);
                break;
            case DIALOG_ERROR:
                dialog = new ErrorDialog(this, new OnDismissListener()
                {
                    public void onDismiss(DialogInterface dialog)
                    {
                        finish();
                    }
                }, "Error");
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Hides the keyboard that the name field may have opened.
        if (nameEdit != null)
        {
            InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Put name of destination as default in Name field
        Place p = WizardController.getInstance(getApplicationContext(), (byte) 6).getPlace();
        // Fills the name with the place's name, or with its airport code when it has no name. Any
        // typed text is replaced each time the screen resumes.
        if (p != null)
        {
            if (p.getName() != null && p.getName().length() > 0)
            {
                nameEdit.setText(p.getName());
            }
            else if (p.getLocation().getAirport().length() > 0)
            {
                nameEdit.setText(p.getLocation().getAirport());
            }
        }

        // Moving focus to the title keeps the name field from holding focus when the screen
        // resumes.
        TextView titleTV = (TextView) findViewById(R.id.navigation_main_title);
        titleTV.setFocusableInTouchMode(true);
        titleTV.setFocusable(true);
        titleTV.requestFocus();
    }
}
