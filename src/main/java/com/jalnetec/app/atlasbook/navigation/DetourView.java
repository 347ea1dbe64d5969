/*
 * Shows the detour options for the current trip as a list and builds the dialogs behind each
 * option. The context must be a NavigationMainActivity: the trip is read from it, dialogs are
 * shown through it by id, and finished DetourParameters are passed to its startDetour. Choices are
 * kept in shared fields: checkedItems for incidents, roadItems for roads, and trips for compared
 * routes, while detailMode decides which trip is shown or accepted. List views and dialogs are
 * built lazily and cached until reset drops them, and the create and attach methods are the
 * package-level entry points that build those dialogs.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.DetourAvoid;
import com.jalnetec.nb.navigation.DetourParameters;
import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class DetourView extends LinearLayout {
    /**
     * Option ids are indexes into the navigation_detour_items string array that buildOptionAdapter
     * walks, and handleOption switches on them.
     */
    public static final int OPTION_TRAFFIC = 0;
    public static final int OPTION_DISTANCE = 1;
    /**
     * MODE_CURRENT (1) selects the current trip in getSelectedTrip and onTripChosen; any other
     * detail mode value is used as an index into trips.
     */
    public static final int MODE_CURRENT_ALT = 0;
    public static final int MODE_CURRENT = 1;
    private static final String TAG_TEXT = "text";
    private static final String TAG_MORE = "more";
    public static final int OPTION_ROUTE = 2;
    public static final int OPTION_AROUND_ROAD = 3;
    public static final int OPTION_INCIDENT = 4;
    public static final int OPTION_CLEAR_ALL = 5;
    public static final int DIALOG_ID_1010 = 1010;
    public static final int DIALOG_ID_1011 = 1011;
    public static final int DIALOG_ID_1012 = 1012;
    public static final int DIALOG_ID_1013 = 1013;
    public static final int DIALOG_ID_1014 = 1014;
    public static final int DIALOG_ID_1015 = 1015;
    public static final int DIALOG_ID_1016 = 1016;
    public static final int DIALOG_ID_1017 = 1017;
    /**
     * Parallel to KM_DISTANCES and to the labels from buildDistanceLabels, so one list position
     * picks both the label and the distance; createDistanceDialog converts miles at 1610 meters
     * each and kilometers at 1000.
     */
    static final int[] MILE_DISTANCES = { 1, 2, 5, 10 };
    static final int[] KM_DISTANCES = { 2, 4, 8, 16 };
    AlertDialog incidentDialog;
    AlertDialog roadDialog;
    DetourCompareView cv;
    /**
     * Trips being compared; setTrip replaces the contents with one trip, and onTripChosen and
     * getSelectedTrip index into it by detailMode.
     */
    ArrayList trips;
    private ListView mainListView;
    private ListView roadListView;
    /**
     * Boxed positions of the roads picked in the road list, toggled by its click listener; a
     * non-empty list enables the road dialog's positive button.
     */
    ArrayList roadItems;

    private ListView routeListView;
    private ListView incidentListView;
    /**
     * Backing list handed to both the route and the incident adapters; it is replaced whenever
     * either list view is first created, and emptied by reset.
     */
    ArrayList listItems;

    /**
     * Maps incident list position to checked flag; assigned only in createAroundIncidentDialog, so
     * toggleCheckedItem depends on that dialog having been created.
     */
    SparseBooleanArray checkedItems;
    private ListView detailsListView;
    /**
     * Starts as MODE_CURRENT, so the details title and the accepted trip default to the current
     * trip.
     */
    int detailMode = 1; // MODE_CURRENT
    Context context;
    /**
     * Set by buildOptionAdapter to whether the trip has incidents; handleOption reads it to choose
     * between the incident dialog and the road dialog.
     */
    private boolean detourAllowed;
    private final boolean compact;

    /**
     * Constructor
     * 
     * @param c context
     */
    DetourView(Context c) {
        // setupMainList builds the options through getTrip and isDetourPending, and both cast the
        // context, so the context must be a NavigationMainActivity with a current trip.
        super(c);

        compact = false;
        this.context = c;
        trips = new ArrayList();
        // The inflated layout is adjusted and then added to fill this view; its list is looked up
        // afterwards and filled by setupMainList.
        View view = View.inflate(c, R.layout.navigation_detour_main, null);
        com.jalnetec.app.util.DialogUtil.adjustLayout(c, R.id.navigation_detour_main_parent, view);
        addView(view, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));
        mainListView = (ListView) view.findViewById(R.id.navigation_detour_main_listview);
        setupMainList();
    }

    /**
     * Show the dialog with details for the trip mode selected
     */
    private void showDetourDetailsDialog() {
        showActivityDialog(com.jalnetec.app.atlasbook.navigation.DetourView.DIALOG_ID_1016);
    }

    /**
     * Returns true only on the call that creates the list, which tells attachDetailsList to set it
     * on the dialog exactly once; later calls reuse the cached view.
     */
    private boolean ensureDetailsView() {
        boolean result = false;

        if (detailsListView == null) {
            detailsListView = new ListView(context);
            detailsListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            detailsListView.setCacheColorHint(0);
            detailsListView.setDivider(context.getResources().getDrawable(
                    android.R.drawable.divider_horizontal_bright));
            result = true;
        }
        return result;
    }

    final void startDetour(DetourParameters params, boolean showMain) {
        ((NavigationMainActivity) context).startDetour(params, showMain);
    }

    /**
     * Scans the values instead of testing size, because SparseBooleanArray keeps keys whose flag
     * was set back to false. For example, checking position 3 and then unchecking it leaves
     * {3=false}, size 1, and this returns false. A null array also gives false.
     */
    private boolean hasCheckedItems(SparseBooleanArray checkedItems) {
        boolean result = false;
        if (checkedItems != null) {
            for (int i = 0; i < checkedItems.size(); i++) {
                int pos = checkedItems.keyAt(i);
                if (checkedItems.get(pos) == true) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Reads the route id straight from the current trip, so a trip with route info must exist;
     * fixed start and length values are applied and showMain is passed through unchanged.
     */
    private void startDefaultDetour(boolean showMain) {
        ITrip trip = getTrip();
        byte[] routeID = trip.getRouteInfo().getRouteID();
        DetourAvoid avoid = new DetourAvoid(routeID);
        double length = 100000;
        avoid.setLength(length);
        double start = 0.1;
        avoid.setStart(start);
        DetourParameters dp = buildParameters(new DetourAvoid[] { avoid });
        startDetour(dp, showMain);
    }

    private void showActivityDialog(int dialogId) {
        ((NavigationMainActivity) context).showDialog(dialogId);
    }

    final ITrip getTrip() {
        return ((NavigationMainActivity) context).getCurrentTrip();
    }

    private void setupMainList() {
        mainListView.setAdapter(buildOptionAdapter());
        mainListView.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                handleOption(pos);
            }
        });
    }

    private void showAroundRoadDialog() {
        showActivityDialog(com.jalnetec.app.atlasbook.navigation.DetourView.DIALOG_ID_1015);
    }

    private void showAroundIncidentDialog() {
        showActivityDialog(com.jalnetec.app.atlasbook.navigation.DetourView.DIALOG_ID_1014);
    }

    /**
     * Used for OPTION_AROUND_ROAD; runs the default detour with showMain false.
     */
    private void startDefaultDetourNoTrip() {
        startDefaultDetour(false);
    }

    private void showRouteSelectDialog() {
        showActivityDialog(com.jalnetec.app.atlasbook.navigation.DetourView.DIALOG_ID_1012);
    }

    private void showDistanceDialog() {
        showActivityDialog(com.jalnetec.app.atlasbook.navigation.DetourView.DIALOG_ID_1011);
    }

    /**
     * Launch detour flow to find route using realtime and historical traffic to
     * avoid traffic delays
     */
    private void startDetourWithTraffic() {
        // Start and length of -1 are used instead of a span, and both traffic sources are
        // requested, so the avoid is driven by traffic rather than by a set distance; the detour
        // starts with showMain true.
        ITrip trip = getTrip();
        byte[] routeID = trip.getRouteInfo().getRouteID();
        DetourAvoid avoid = new DetourAvoid(routeID);
        avoid.setStart(-1);
        avoid.setLength(-1);
        avoid.setWantHistoricalTraffic(true);
        avoid.setWantRealTimeTraffic(true);
        DetourParameters dp = buildParameters(new DetourAvoid[] { avoid });
        startDetour(dp, true);
    }

    /**
     * Returns four labels in the same order as the distance arrays, so a dialog position maps
     * straight to an array entry. The first mile label takes the singular unit (1 mile) and the
     * rest the plural; kilometers use a single unit string. The StringBuffer array is returned as
     * CharSequence[] through array covariance.
     */
    private CharSequence[] buildDistanceLabels() {
        StringBuffer[] sb;
        boolean km = AppSettings.getInstance(context).isMetric();
        Resources r = context.getResources();

        sb = new StringBuffer[4];
        for (int i = 0; i < 4; i++) {
            sb[i] = new StringBuffer();
        }
        if (km) {
            sb[0].append(KM_DISTANCES[0]).append(" ").append(r.getString(R.string.IDS_KM));
            sb[1].append(KM_DISTANCES[1]).append(" ").append(r.getString(R.string.IDS_KM));
            sb[2].append(KM_DISTANCES[2]).append(" ").append(r.getString(R.string.IDS_KM));
            sb[3].append(KM_DISTANCES[3]).append(" ").append(r.getString(R.string.IDS_KM));
        } else {
            sb[0].append(MILE_DISTANCES[0]).append(" ").append(r.getString(R.string.IDS_MILE));
            sb[1].append(MILE_DISTANCES[1]).append(" ").append(r.getString(R.string.IDS_MILES));
            sb[2].append(MILE_DISTANCES[2]).append(" ").append(r.getString(R.string.IDS_MILES));
            sb[3].append(MILE_DISTANCES[3]).append(" ").append(r.getString(R.string.IDS_MILES));
        }
        return sb;
    }

    /**
     * Creates the route list only once, returning true only then and with a fresh listItems, but
     * sets a new adapter from the current trip and checkedItems on every call.
     */
    private boolean ensureRouteListView() {
        boolean result = false;
        if (routeListView == null) {
            listItems = new ArrayList();
            result = true;

            routeListView = new ListView(context);
            routeListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            routeListView.setItemsCanFocus(false);
            routeListView.setCacheColorHint(0);
            routeListView.setDivider(context.getResources().getDrawable(
                    android.R.drawable.divider_horizontal_bright));
            // Route rows ignore clicks; only incident rows toggle checks.
            routeListView.setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                }
            });
        }
        routeListView.setAdapter(NavHelper.createRouteListAdapter(context, getTrip(), listItems,
                checkedItems));

        return result;
    }

    /**
     * Uses its own incidentListView, and the same listItems field as ensureRouteListView.
     */
    private boolean ensureIncidentListView() {
        boolean result = false;
        if (incidentListView == null) {
            listItems = new ArrayList();
            result = true;

            incidentListView = new ListView(context);
            incidentListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            incidentListView.setItemsCanFocus(false);
            incidentListView.setCacheColorHint(0);
            incidentListView.setDivider(context.getResources().getDrawable(
                    android.R.drawable.divider_horizontal_bright));
            incidentListView.setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    // Each click flips the row's check and records it, and toggleCheckedItems and
                    // hasCheckedItems later read that record.
                    toggleCheckedItem(view, position);
                }
            });
        }
        incidentListView.setAdapter(NavHelper.createIncidentListAdapter(context, getTrip(), listItems,
                checkedItems));
        return result;
    }

    /**
     * Flips the CheckedTextView inside the clicked row and stores the new state under the adapter
     * position; checkedItems must already exist.
     */
    private void toggleCheckedItem(View v, int position) {
        CheckedTextView ct = (CheckedTextView) v.findViewById(R.id.checkable_text2);
        boolean checked = !ct.isChecked();
        ct.setChecked(checked);
        checkedItems.put(position, checked);
    }

    /**
     * Unchecks every row flagged true, because each entry visited is flipped to false. Adapter
     * positions become child indexes by subtracting the first visible position: position 7 with
     * row 5 at the top is child 2. A put on an existing key leaves the size unchanged, so the
     * index loop stays valid.
     */
    final void toggleCheckedItems() {
        if (hasCheckedItems(checkedItems)) {
            for (int i = 0; i < checkedItems.size(); i++) {
                int pos = checkedItems.keyAt(i);
                if (checkedItems.get(pos) == true) {
                    View v = incidentListView.getChildAt(pos - incidentListView.getFirstVisiblePosition());
                    CheckedTextView ct = (CheckedTextView) v.findViewById(R.id.checkable_text2);
                    boolean checked = !ct.isChecked();
                    ct.setChecked(checked);
                    checkedItems.put(pos, checked);
                }
            }
        }
    }

    /**
     * Creates the road list view.
     * 
     * @return always false
     */
    private boolean initRoadListView() {
        // Builds a new list on each call, themed with Theme_Dialog to match the dialog it sits in.
        ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.Theme_Dialog);
        roadListView = new ListView(cw);

        roadListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        roadListView.setItemsCanFocus(false);
        roadListView.setCacheColorHint(0);
        roadListView.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Boxing the position makes contains and remove work on the Integer object; an int
                // argument would call ArrayList.remove(int) and remove by index instead.
                Integer key = Integer.valueOf(position);
                if (roadItems.contains(key)) {
                    roadItems.remove(key);
                } else {
                    roadItems.add(key);
                }
                // Relies on roadDialog, which createAroundRoadDialog assigns right after building
                // this list.
                updateRoadButton(roadDialog);
            }
        });
        return false;
    }
    
    /**
     * Drops the cached views, the compare view and both dialogs so that the next create or attach
     * call rebuilds them; listItems is emptied in place, and trips is cleared only when the
     * argument is false.
     */
    void reset(boolean reset) {
    	cv = null;
    	roadListView = null;
    	detailsListView = null;
    	routeListView = null;
    	incidentListView = null;
    	if (listItems != null) {
    		listItems.clear();
    	}
    	roadDialog = null;
    	incidentDialog = null;
    	
    	if (!reset && trips != null) {
    		trips.clear();
    	}
    }
    /**
     * Yes dismisses and refreshes through finishDetourEditing; No cancels, and the cancel listener
     * does nothing further.
     */
    AlertDialog createClearAllDialog() {
		return new AlertDialog.Builder(context)
				.setTitle(R.string.IDS_CONFIRM)
				.setMessage(context.getString(R.string.IDS_CLEAR_ALL_DETOURS) + "?")
				.setPositiveButton(R.string.IDS_YES,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finishDetourEditing();
							}
						})
				.setNegativeButton(R.string.IDS_NO,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
					}
				}).create();
	}
    
    /**
     * Sets the list as the dialog's view only when ensureRouteListView has just created it, while
     * its adapter is refreshed on every call.
     */
    ListView attachRouteList(AlertDialog dlg) {
        if (ensureRouteListView()) {
            dlg.setView(routeListView);
        }
        return routeListView;
    }

    /**
     * Adds each avoid in array order; an empty array yields parameters with no avoids.
     */
    DetourParameters buildParameters(DetourAvoid[] avoids) {
        DetourParameters params = new DetourParameters();
        for (int i = 0; i < avoids.length; i++) {
            params.addDetourAvoid(avoids[i]);
        }
        return params;
    }

    /**
     * Receives the clicked position of the main list. Traffic starts a detour at once, and
     * distance and route open dialogs. The incident option opens the incident dialog only when
     * buildOptionAdapter found incidents, and otherwise opens the road dialog. Any other value is
     * logged.
     */
    protected void handleOption(int optionID) {
        switch (optionID) {
            case OPTION_TRAFFIC:
                startDetourWithTraffic();
                break;
            case OPTION_DISTANCE:
                showDistanceDialog();
                break;
            case OPTION_ROUTE:
                showRouteSelectDialog();
                break;
            case OPTION_AROUND_ROAD:
                startDefaultDetourNoTrip();
                break;
            case OPTION_INCIDENT:
                if (detourAllowed) {
                    showAroundIncidentDialog();
                } else {
                    showAroundRoadDialog();
                }
                break;
            case OPTION_CLEAR_ALL:
                showAroundRoadDialog();
                break;
            default:
                Logger.e(this, "Wrong case");
                break;
        }
    }

    /**
     * Replaces the compared trips with this single trip and opens the details dialog.
     */
    void setTrip(ITrip trip) {
        trips.clear();
        trips.add(trip);
        showDetourDetailsDialog();
    }

    /**
     * Preselects the first distance. On Detour, the checked position indexes the kilometer or mile
     * array, with the unit read from settings at click time. For example, position 2 gives 8 km =
     * 8000 meters, or 5 miles times 1610 = 8050 meters. Only the length is set on the avoid before
     * the detour starts with showMain true.
     */
    AlertDialog createDistanceDialog() {
        CharSequence[] distanceLabels = buildDistanceLabels();
     	AlertDialog dlg = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_Dialog))
                .setTitle(context.getString(R.string.IDS_FOR_THE_NEXT)).setSingleChoiceItems(
                        distanceLabels, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton(R.string.IDS_DETOUR, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ListView lv = ((AlertDialog) dialog).getListView();
                        int pos = lv.getCheckedItemPosition();
                        int meters;
                        boolean metric = AppSettings.getInstance(context).isMetric();
                        if (metric) {
                            int km = KM_DISTANCES[pos];
                            meters = km * 1000;
                        } else {
                            int miles = MILE_DISTANCES[pos];
                            meters = miles * 1610;
                        }

                        ITrip trip = getTrip();
                        byte[] routeID = trip.getRouteInfo().getRouteID();
                        DetourAvoid avoid = new DetourAvoid(routeID);

                        avoid.setLength(meters);

                        DetourParameters dp = buildParameters(new DetourAvoid[] { avoid });
                        startDetour(dp, true);
                    }
                }).setNegativeButton(R.string.IDS_CANCEL, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                }).create();
        return dlg;
    }

    /**
     * Same once-only attach as attachRouteList, but for the incident list.
     */
    ListView attachIncidentList(AlertDialog dlg) {
        if (ensureIncidentListView()) {
            dlg.setView(incidentListView);
        }
        return incidentListView;
    }

    void showDialogById(int id) {
        ((NavigationMainActivity) context).showDialog(id);
    }

    /**
     * A fresh checkedItems discards earlier picks, and it has to exist before
     * ensureIncidentListView builds the adapter with it.
     */
    AlertDialog createAroundIncidentDialog() {
        checkedItems = new SparseBooleanArray();
        ensureIncidentListView();

        incidentDialog = new AlertDialog.Builder(context).setTitle(
                context.getString(R.string.IDS_AROUND_INCIDENT)).setInverseBackgroundForced(true)
                .setView(incidentListView).setPositiveButton(R.string.IDS_DETOUR,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finishDetourEditing();
                            }
                        }).setNegativeButton(R.string.IDS_CANCEL,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                }).create();
        return incidentDialog;
    }

    /**
     * The clear-all, incident, road and compare dialogs all end here to refresh the activity's
     * view.
     */
    public void finishDetourEditing() {
        ((NavigationMainActivity) context).refreshView();
    }

    /**
     * Forwarded to cv only when createCompareDialog has built it and reset has not cleared it.
     */
    void setCompareSelection(int index) {
        if (cv != null) {
            cv.setMapVisibilityForState(index);
        }
    }

    /**
     * Enables Detour only while at least one incident is checked; the dialog's buttons must
     * already exist, since getButton returns null otherwise.
     */
    void updateIncidentButton(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(hasCheckedItems(checkedItems));
    }

    /**
     * Starts with no roads selected and a newly built list and adapter; the dialog has only an OK
     * button, and updateRoadButton keeps its enabled state in step with roadItems.
     */
    AlertDialog createAroundRoadDialog() {
        roadItems = new ArrayList();
        initRoadListView();
        roadListView.setAdapter(NavHelper.createRoadListAdapter(new ContextThemeWrapper(context,
                R.style.Theme_Dialog), getTrip()));
        roadDialog = new AlertDialog.Builder(context).setTitle(
                context.getString(R.string.IDS_AROUND_ROAD)).setView(roadListView)
                .setInverseBackgroundForced(true).setPositiveButton(R.string.IDS_OK,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finishDetourEditing();
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                }).create();

        return roadDialog;
    }

    /**
     * MODE_CURRENT (1) keeps the current trip and drops the alternatives. Any other value indexes
     * trips, so 0 picks the first trip stored by setTrip. The chosen trip is passed to the
     * activity's onNewTrip.
     */
    protected void onTripChosen(int which) {
        ITrip destTrip;
        if (which == MODE_CURRENT) {
            destTrip = getTrip();
            trips.clear();
        } else {
            destTrip = (ITrip) trips.get(which);
        }
        ((NavigationMainActivity) context).onNewTrip(destTrip);
    }

    void updateRoadButton(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(roadItems.size() > 0);
    }

    /**
     * The title is refreshed from detailMode on every call, while the view is set only when the
     * list is first created.
     */
    ListView attachDetailsList(AlertDialog dlg) {
        if (ensureDetailsView()) {
            dlg.setView(detailsListView);
        }
        int resId;
        if (detailMode == MODE_CURRENT) {
            resId = R.string.IDS_CURRENT_DETAILS;
        } else {
            resId = R.string.IDS_DETOUR_DETAILS;
        }
        dlg.setTitle(context.getString(resId) + context.getString(R.string.IDS_COLON));
        return detailsListView;
    }

    /**
     * Walks the six option strings by index. Index 4 appears only when the trip has incidents,
     * which also sets detourAllowed, and index 5 only when the activity has a pending detour.
     * Indexes 0, 3 and 5 get a blank icon and the others an arrow. For example, no incidents and
     * nothing pending gives rows 0 to 3.
     */
    SimpleAdapter buildOptionAdapter() {
        String[] options = context.getResources().getStringArray(R.array.navigation_detour_items);
        ArrayList data = new ArrayList();
        for (int i = 0; i < 6; i++) {
            if (i == 4) {//OPTION_INCIDENT
                if (!DetourHelper.hasIncidents(getTrip())) {
                    detourAllowed = false;
                    continue;
                }
                detourAllowed = true;
            }
            if (i == 5) { // do not show 'clear all' if nothing to clear
                NavigationMainActivity a = (NavigationMainActivity) context;
                if (!a.isDetourPending()) {
                    continue;
                }
            }
            // Each row maps TAG_TEXT and TAG_MORE, which the adapter below binds to the nd_text
            // and nd_more views.
            Hashtable item = new Hashtable();
            item.put(TAG_TEXT, options[i]);
            int img = R.drawable.map_bubble_arrow;
            if (i == 0 || i == 3 || i == 5 ) {
                img = R.drawable.blank;
            }
            item.put(TAG_MORE, img);
            data.add(item);
        }
        return new SimpleAdapter(context, data, R.layout.navigation_detour_list_item, 
        		new String[] { TAG_TEXT, TAG_MORE }, new int[] { R.id.nd_text,
                R.id.nd_more });
    }

    AlertDialog createCompareDialog() {
        // A new compare view is built from the current trip and trips every time this dialog is
        // created.
        cv = new DetourCompareView((NavigationMainActivity) context, getTrip(), trips);
		// AlertDialog's constructor is protected, so an empty anonymous subclass is used to create
		// the dialog directly.
		AlertDialog dlg = new AlertDialog(context) {};
        dlg.setTitle(context.getString(R.string.IDS_CHOOSE_ONE) 
            + context.getString(R.string.IDS_COLON));
        dlg.setView(cv);
        dlg.setInverseBackgroundForced(true);
        dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.IDS_ACCEPT),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Accept commits the trip selected by detailMode and then refreshes the
                        // view.
                        onTripChosen(detailMode);
                        finishDetourEditing();
                    }
                });
        dlg
                .setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.IDS_DETAIL),
                        new DialogInterface.OnClickListener() {
                            // Detail closes this dialog by its id first, then opens the details
                            // dialog.
                            public void onClick(DialogInterface dialog, int which) {
                                ((NavigationMainActivity) context).dismissDialog(com.jalnetec.app.atlasbook.navigation.DetourView.DIALOG_ID_1017);
                                showDetourDetailsDialog();
                            }
                        });
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        return dlg;
    }

    AlertDialog createDetailsDialog() {
        // Reuses the cached details list as the view, and the title follows detailMode.
        ensureDetailsView();

        int resId;
        if (detailMode == MODE_CURRENT) {
            resId = R.string.IDS_CURRENT_DETAILS;
        } else {
            resId = R.string.IDS_DETOUR_DETAILS;
        }

        AlertDialog dlg = com.jalnetec.app.util.DialogFactory.createBuilder(context, true).setTitle(
                context.getString(resId) + context.getString(R.string.IDS_COLON)).setView(
                detailsListView).setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        }).create();
        return dlg;
    }

    void onHidden() {
    }

    /**
     * Same selection as onTripChosen but without changing trips: MODE_CURRENT gives the current
     * trip, and any other value indexes trips.
     */
    ITrip getSelectedTrip() {
        ITrip selTrip;
        if (detailMode == MODE_CURRENT) {
            selTrip = getTrip();
        } else {
            selTrip = (ITrip) trips.get(detailMode);
        }
        return selTrip;
    }

    void refreshCompare() {
        // Does nothing until a compare view exists.
        if (cv != null) {
            cv.toggleTraffic();
        }
    }
    
}
