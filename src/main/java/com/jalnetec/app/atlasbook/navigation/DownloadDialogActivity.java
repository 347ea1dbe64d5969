/*
 * Completes trip setup handed over through the app's call store: it reads a mode and places, then
 * either requests country data for a destination or starts the trip wizard. If a navigation
 * session is already active, it first asks whether to start a new trip, and on yes ends the
 * running navigation before continuing. Dialogs are built on demand by id in onCreateDialog,
 * mostly through DownloadDialogHelper. Launching the wizard finishes this activity so it leaves
 * the stack.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.jalnetec.app.atlasbook.commonui.BaseDialogActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;

public class DownloadDialogActivity extends BaseDialogActivity {
    private static final String TAG = "DDA";
    private int idCounter = 0;
    /**
     * Instance fields initialize in declaration order, so these ids are 0, 1, 2 and 3, well apart
     * from the large literal ids handled in onCreateDialog.
     */
    private final int dialogConfirmExit = idCounter++;
    private final int dialogSecondary = idCounter++;
    private final int dialogStartNewTrip = idCounter++;
    final int dialogMessage = idCounter++;

    Handler handler;
    DownloadDialogHelper dialogs;
    Place destinationPlace = null;
    Place sourcePlace = null;
    /**
     * Passed to NavHelper.getErrorMessage by the message dialog.
     */
    short errorCode = 3000;
    final private int modeFillNewDest = 0; // just add country data for
                                            // destination
    final private int modePlanTrip = 1; // full trip plan
    final private int modePlanTripMap = 2; // same as modePlanTrip but process
                                            // from map
    int mode = modeFillNewDest;
    boolean cancelled = false;

    public DownloadDialogActivity() {
        super();
        // A Handler built with no arguments binds to the looper of the thread that creates the
        // activity.
        handler = new Handler();
        dialogs = new DownloadDialogHelper(this);
    }

    /**
     * Launch the next activity and finish.
     * 
     * @param in intent of the activity to start
     */
    private void launchAndFinish(Intent in) {
        // Only slot 4 receives the destination. The two lookups are checked for null before
        // their texts are read.
        if (destinationPlace != null) {
            if (LocWizardDropDownBtn.resolveSlot((byte) 4) != null) {
                LocWizardDropDownBtn.resolveSlot((byte) 4).getText();
            }
            if (LocWizardDropDownBtn.resolveSlot((byte) 3) != null) {
                LocWizardDropDownBtn.resolveSlot((byte) 3).getText();
            }

            // The destination is stored on slot 4's wizard controller before the wizard activity
            // is started.
            WizardController.forSlot(this, (byte) 4).setDisplay(
                    R.drawable.nearme_icon, com.jalnetec.app.util.CommonUtils.getPlaceName(destinationPlace)).setPlace(
                    destinationPlace);
        } else {
            // no destination given, just inside trip planner without destination
            WizardController.forSlot(this, (byte) 4);
        }
        // finish follows startActivity so that this activity leaves the back stack once the next
        // one is launched.
        startActivity(in);
        finish();
    }

    private void loadExtras() {
        Intent i = getIntent();

        // The call id arrives under the fill_new_dest extra and defaults to 0; the stored data is
        // keyed by autoboxed Integer 0, 1 and 2, and the mode is stored as a Byte.
        int callID = i.getIntExtra("fill_new_dest", 0);
        Hashtable data = AppContext.current().getCallStore().getCall(callID).getData();
        mode = ((Byte) data.get(0)).byteValue();
        // In fill-new-dest mode, index 1 is the destination; in the other modes, 1 is the source
        // and 2 the destination, and each is taken only when it is a Place.
        if (mode == modeFillNewDest) {
            destinationPlace = (Place) data.get(1);
        } else {
            if (data.get(1) instanceof Place) {
                sourcePlace = (Place) data.get(1);
            }
            if (data.get(2) instanceof Place) {
                destinationPlace = (Place) data.get(2);
            }
        }
    };

    /**
     * The data for trip planning has been collected, start the planning flow
     */
    final void startFlow() {
        // A mode outside the three known values starts nothing.
        if (mode == modeFillNewDest) {
            requestCountryData();
        } else if (mode == modePlanTrip) {
            startPlanTrip();
        } else if (mode == modePlanTripMap) {
            startPlanTripMap();
        }
    }

    /**
     * Unknown modes are given the fill-new-dest name.
     */
    final String modeName() {
        String name;
        if (mode == modeFillNewDest) {
            name = "fill_new_dest";
        } else if (mode == modePlanTrip) {
            name = "plan_trip";
        } else if (mode == modePlanTripMap) {
            name = "plan_trip_map";
        } else {
            name = "fill_new_dest";
        }
        return name;
    }

    /**
     * Request the country data for destination, if destination given
     */
    private void requestCountryData() {
        // Without a destination no download is requested; the country comes from the destination's
        // location, and the same callback object fills both callback arguments.
        if (destinationPlace != null) {
            String[] countries = new String[] { destinationPlace.getLocation().getCountry() };

            DownloadCallback dc = new DownloadCallback(this);
            FeatureManager.getInstance().requestDownload("NAVITRF", dc, true, dc, countries);
        }
    }

    /**
     * Launch wizard for regular trip plan
     */
    private void startPlanTrip() {
        // The wizard launch is wrapped as a Runnable for requireLocation, so it happens only when
        // that Runnable is run.
        requireLocation(true, new Runnable() {
            public void run() {
                launchAndFinish(new Intent(DownloadDialogActivity.this, WizardController.class));
            }
        });
    }

    /**
     * Launch wizard for trip plan for map pick flow
     */
    private void startPlanTripMap() {
        // Same deferred wizard launch as startPlanTrip.
        requireLocation(true, new Runnable() {
            public void run() {
                launchAndFinish(new Intent(DownloadDialogActivity.this, WizardController.class));
            }
        });
    }

    private Dialog createMessageDialog() {
        // Not cancelable, so OK is the way out, and it finishes the activity.
        return DialogFactory.createBuilder(this, true)
                .setMessage(NavHelper.getErrorMessage(this, errorCode)).setPositiveButton(
                        getString(R.string.IDS_OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setCancelable(false).create();
    }

    private Dialog createStartNewTripDialog() {
        return DialogFactory.createBuilder(this, true).setTitle(R.string.IDS_CONFIRM).setMessage(
                R.string.IDS_START_NEW_TRIP).setPositiveButton(R.string.IDS_YES,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes ends the running navigation first, then starts the flow for the
                        // loaded mode.
                        finishStartedNavigation();
                        startFlow();
                    }
                }).setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            };
        }).setCancelable(true).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dlgInt, int keyCode, KeyEvent e) {
                // Operator precedence groups this as (not cancelled and Back or Search) or Home,
                // so Home cancels even for a cancelled event; returning true marks the key as
                // handled.
                if (!e.isCanceled() && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH)
                        || keyCode == KeyEvent.KEYCODE_HOME) {
                    dlgInt.cancel();
                    return true;
                } else {
                    return false;
                }
            }
        }).create();
    }

    /**
     * Called to close started trip / guidance
     */
    final void finishStartedNavigation() {
        // If the navigation activity is on the stack, GPS is stopped, status is set to 4, and
        // navigation is stopped, reset and finished; otherwise event 7015 is sent to the app
        // context.
        NavigationMainActivity nma = (NavigationMainActivity) ActivityStack
                .findActivity(com.jalnetec.app.atlasbook.navigation.NavigationMainActivity.class);
        if (nma != null) {
            Logger.i(this, "GPSTracing: TripUtils.stopGPSListening in finishStartedNavigation");
            NavHelper.stopGpsListening(nma);
            NavigationStatus.setState(4);
            nma.stopNavigation();
            nma.resetNavigationState(false);
            nma.finish();
        } else {
            AppContext.from(this).handleEvent(7015, null, null);
        }
    }

    @Override
    protected void showLocationDialog() {
        // Overrides the base hook to show the exit confirmation, whose Yes finishes the activity.
        showDialog(dialogConfirmExit);
    }

    @Override
    protected void runPendingAction() {
        // finish only marks the activity to close, so the base class's pending action still runs
        // after it.
        finish();
        super.runPendingAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadExtras must run first, because startFlow and the new-trip dialog depend on the mode
        // and places it sets.
        loadExtras();
        if (NavigationSession.isActive()) {
            showDialog(dialogStartNewTrip);
        } else {
            startFlow();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Ids not matched below return null.
        Dialog dlg = null;
        if (id == 3927453) {
            dlg = dialogs.createInfoDialog();
            dlg.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }
            });
        } else if (id == 3927451) {
            // The 3927451 id and dialogSecondary both get a confirm dialog.
            dlg = dialogs.createConfirmDialog();
        } else if (id == dialogSecondary) {
            dlg = dialogs.createConfirmDialog();
        } else if (id == 3927452) {
            dlg = dialogs.createProgressDialog();
            dlg.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }
            });
        } else if (id == 3927450) {
            dlg = com.jalnetec.app.util.DialogUtil.createDialog(this);
        } else if (id == dialogConfirmExit) {
            AlertDialog.Builder builder = DialogFactory.createDefaultBuilder(this);
            builder.setPositiveButton(R.string.IDS_YES, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            })
                    .setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dlg = builder.create();
        } else if (id == dialogMessage) {
            dlg = createMessageDialog();
        } else if (id == dialogStartNewTrip) {
            // Returned directly, so this dialog gets no dismiss listener.
            return createStartNewTripDialog();
        }
        if (dlg != null) {
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        return dlg;
    }

}
