/*
 * Fragment that owns the main panel, a MainPanelView listing favorite and recent places with route
 * lines, plus header, item, search and quick-search hooks. The view is built only while location
 * and phone permissions are held, either in the constructor or later in onCreateView, and
 * onDestroyView drops it. Several methods use panelView without a null check, so they need the
 * view to exist. buildRouteInfo turns route data from the navigation controller into RouteInfo
 * labels for the panel, and these are often posted through runOnUiThread. showPanel and hidePanel
 * slide main_panel_container and report the new state to the panel listener.
 */
package com.jalnetec.app.nexgen.detail;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.model.RouteInfo.TrafficColor;
import com.evridor.search.ui.widget.mainpanel.MainPanelControl;
import com.evridor.search.ui.widget.mainpanel.MainPanelView.PanelState;
import com.evridor.search.ui.widget.mainpanel2.MainPanelView;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.logging.NetworkUtils;
import com.jalnetec.app.nexgen.logging.ScreenUtil;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.ContactsActivity;
import com.vznavigator.Tablet.R;

public class MainPanelFragment extends Fragment
{

    private static final String TAG = "MainPanelFragment";

    /**
     * Null until created, and null again after onDestroyView. It is package-visible so that
     * helpers such as PanelPreDrawListener can reach it.
     */
    MainPanelView panelView;

    /**
     * Set by setPanelEventListener. hidePanel and showPanel call it without a null check, so it
     * must be set before either runs.
     */
    MainPanelControl.OnPanelEventListener panelListener;

    /**
     * Name of the last quick search clicked, set by QuickSearchListener. handleSearchResult passes
     * it along with one result and then clears it.
     */
    String searchName;

    /**
     * Optional; called only by the animated path of showPanel.
     */
    private Refreshable openListener;

    /**
     * Optional; called at the end of every hidePanel.
     */
    private Dismissable closeListener;

    /**
     * Created in onCreateView. Its observer is detached in onDestroyView, but the list reference
     * is kept.
     */
    private FavoriteList favoriteList;

    /**
     * Follows the last showPanel or hidePanel call, not the progress of the slide animation.
     */
    private boolean panelExpanded = false;

    /**
     * A compile-time constant, so it can serve as the case label in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 100;

    public MainPanelFragment()
    {
        // A retained instance keeps its fields, such as the listeners and favoriteList, when the
        // activity is re-created.
        setRetainInstance(true);
        // The panel view is only created up front when the required permissions are held.
        if (new PermissionChecker(NexgenApplication.getInstance()
                .getApplicationContext()).hasLocationPhonePermissions())
        {
            createPanelView();
        }
    }

    /**
     * Builds a panel label: the formatted travel time, then, when durationOnly is true, the via
     * text and the route description, plus a traffic color. For example, "R" gives Red, "Y" gives
     * Yellow, and any other value falls back to Green. A null color string throws, because equals
     * is called on it.
     */
    private RouteInfo buildRouteInfo(final RouteInformation routeInfo,
            final boolean durationOnly)
    {
        final String trafficColor = routeInfo.getTrafficColor();
        final StringBuffer buffer = new StringBuffer();

        buffer.append(NetworkUtils.formatDuration(getActivity(),
                (long) routeInfo.getTime(), 3, false, !durationOnly));

        if (durationOnly)
        {
            buffer.append(getActivity().getString(R.string.IDS_VIA));
            buffer.append(" ");
            buffer.append(routeInfo.getRouteDescription());
        }

        RouteInfo.TrafficColor color = RouteInfo.TrafficColor.Green;
        if (trafficColor.equals("G"))
        {
            color = TrafficColor.Green;
        }
        else if (trafficColor.equals("R"))
        {
            color = TrafficColor.Red;
        }
        else if (trafficColor.equals("Y"))
        {
            color = TrafficColor.Yellow;
        }

        return new RouteInfo(color, buffer.toString());
    }

    void handleSearchResult(final LTKRequest request,
            final SingleSearchInformation info, final Card[] cards)
    {
        AppNavigator.getInstance().getNavigationController()
                .handleSearchResult(request, info, cards, searchName);
        // Cleared so that a later result with no quick-search click is not given an old name. The
        // cast that follows expects a MainActivity host.
        searchName = null;
        ((MainActivity)getActivity()).updateSearchBoxButtons();
    }

    /**
     * If the place has no stored route info, it is added as a favorite instead of being shown.
     * Otherwise a fresh RouteInformation is fetched from the controller; a route that failed
     * shows its stored label.
     */
    private void addFavoriteRouteInfo(final FavoritePlace place)
    {
        final RouteInfo label = AppNavigator.getInstance().getNavigationController().getRouteInfo((Place) place);
        if (label != null)
        {
            final RouteInformation routeInfo = AppNavigator.getInstance()
                    .getNavigationController().getRouteInformation((Place) place);
            // With durationOnly false the fresh label holds only the time, without the via text.
            final RouteInfo route = routeInfo == null ? label : buildRouteInfo(routeInfo, false);
            panelView.getControl().addSuperFavoriteRouteInfo(
                    place,
                    new RouteInfo(route.getTrafficColor(), route.getRouteDesc()));
        }
        else
        {
            AppNavigator.getInstance().getNavigationController()
                    .addFavorite(place, false);
        }
    }

    void showCard(final Card card)
    {
        showCardWithMode(card, false);
    }

    /**
     * Wraps the card in a one-element array, opened at index 0, in either detail or card mode. A
     * null card does nothing, not even the search-box refresh.
     */
    void showCardWithMode(final Card card, boolean asDetail)
    {
        if (null != card)
        {
            final Card[] cards = { card };
            if (asDetail)
            {
                AppNavigator.getInstance().getNavigationController()
                        .showDetail(cards, 0);
            }
            else
            {
                AppNavigator.getInstance().getNavigationController()
                        .showCards(cards, 0);
            }
            ((MainActivity)getActivity()).updateSearchBoxButtons();
        }
    }

    /**
     * Uses the application context, so it can run from the constructor before an activity is
     * attached. The pre-draw listener expands the panel once, on its first draw.
     */
    private void createPanelView()
    {
        panelView = new MainPanelView(NexgenApplication.getInstance()
                .getApplicationContext());
        panelView.initialize(AppContext.getInstance().getLtkContext(),
                AppContext.getInstance().getLocationProvider());
        panelView.getViewTreeObserver().addOnPreDrawListener(
                new PanelPreDrawListener(this));
    }

    /**
     * Without READ_CONTACTS it shows a cancelable dialog whose OK button goes to
     * ContactsPermissionListener; otherwise contacts open at once. A grant that arrives later
     * under permissionRequestCode opens contacts from onRequestPermissionsResult.
     */
    final void requestContactsPermission()
    {
        final boolean granted = new PermissionChecker(getActivity())
                .isPermissionGranted(Manifest.permission.READ_CONTACTS);

        if (!granted)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    getActivity());

            alertDialog.setTitle(getString(R.string.IDS_CONTACT_REQUEST_TITLE));
            alertDialog.setMessage(
                    getString(R.string.IDS_CONTACT_REQUEST_MESSAGE))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.IDS_OK),
                            new ContactsPermissionListener(this));
            AlertDialog dialog = alertDialog.create();
            dialog.show();
        }
        else
        {
            openContacts();
        }
    }

    private void openContacts()
    {
        getActivity().startActivity(
                new Intent(getActivity(), ContactsActivity.class));
    }

    /**
     * Clears the shown route lines and adds at most the first three favorites. i and total always
     * advance together, so five favorites give indexes 0, 1 and 2. Nothing is done until
     * onCreateView has set up favoriteList and the panel view.
     */
    final void refreshFavoriteRoutes()
    {
        if (favoriteList == null || panelView == null)
        {
            return;
        }
        FavoritePlace[] places = favoriteList.toArray();
        panelView.getControl().clearSuperFavoriteRouteInfo();
        for (int total = 0, i = 0, length = places.length; i < length
                && total != 3; ++i, ++total)
        {
            addFavoriteRouteInfo(places[i]);
        }
    }

    /**
     * Adds route lines for at most the first three recent places. total counts every place, even
     * one with no route, so recents A (no route), B, C and D add only B and C. Unlike
     * refreshFavoriteRoutes, it neither clears first nor checks panelView for null.
     */
    final void refreshRecentRoutes()
    {
        int total = 0;
        FavoritePlace[] places = AppNavigator.getInstance()
                .getNavigationController().getRecentPlaces();
        for (FavoritePlace place : places)
        {
            ++total;
            RouteInformation routeInfo = AppNavigator.getInstance()
                    .getNavigationController().getRouteInformation((Place) place);
            if (routeInfo != null)
            {
                RouteInfo route = buildRouteInfo(routeInfo, false);
                panelView.getControl().addSuperFavoriteRouteInfo(
                        place,
                        new RouteInfo(route.getTrafficColor(), route
                                .getRouteDesc()));
            }
            if (total == 3)
                break;
        }
    }

    public void showRouteInfo(final FavoritePlace place,
            final Location currentLocation, final RouteInformation routeInfo,
            final boolean highlightRecent)
    {
        // The label is built on the calling thread with durationOnly true, so it carries the via
        // text. Adding it to the panel is deferred to the UI thread through AddFavoriteRouteTask,
        // which receives all the inputs.
        final RouteInfo route = buildRouteInfo(routeInfo, true);
        getActivity().runOnUiThread(new AddFavoriteRouteTask(this, place,
                route, highlightRecent, currentLocation, routeInfo));
    }

    /**
     * Prepare data and show route information to panel. If route information
     * has multiple route, only the first route is shown.
     * 
     * @param place
     *            The selected place
     * @param currentLocation
     *            Current position
     * @param routeInfo
     */
    public void showRouteInfoList(final FavoritePlace place,
            final Location currentLocation, final RouteInformation[] routeInfo)
    {
        if (routeInfo != null && routeInfo.length > 0)
        {
            // Highlighting is always on for this path, and only the first route is used.
            showRouteInfo(place, currentLocation, routeInfo[0], true);
        }
    }

    /**
     * Shows a favorite's route label (as the route cache has it) in the panel, on the UI thread.
     */
    public void showRouteLabel(final FavoritePlace place, final RouteInfo route)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // panelView is read when the runnable runs, not when it is posted, so the view
                // must still exist then.
                panelView.getControl().addSuperFavoriteRouteInfo(place, route);
            }
        });
    }

    public void showFavoriteRoute(final FavoritePlace place,
            final RouteInformation routeInfo)
    {
        // A null route is ignored. Favorite routes are shown with no current location and without
        // highlighting, and the panel's rows take the time of the route now kept.
        if (routeInfo != null)
        {
            showRouteInfo(place, null, routeInfo, false);
            // Queued after the task from showRouteInfo on the same UI thread, so the favorites
            // rebuild runs after that task, whether the caller is on the UI thread or not.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshFavoriteRoutes();
                }
            });
        }
    }

    /**
     * Set panel event listener.
     * 
     * @param panelListener
     */
    public void setPanelEventListener(
            MainPanelControl.OnPanelEventListener panelListener)
    {
        this.panelListener = panelListener;
    }

    /**
     * Set open listener
     * 
     * @param openListener
     */
    public void setOpenListener(final Refreshable openListener)
    {
        this.openListener = openListener;
    }

    /**
     * Set close listener
     * 
     * @param closeListener
     */
    public void setCloseListener(final Dismissable closeListener)
    {
        this.closeListener = closeListener;
    }

    /**
     * Moves the container down by the screen's bottom offset rather than removing it. It reports
     * Collapse, turns off the activity overlay, and then calls closeListener. Because showPanel
     * set the shared view animator's duration to 0, the animated move may also be immediate.
     */
    public void hidePanel(final boolean withAnimation)
    {
        this.panelExpanded = false;
        final View panelContainer = getActivity().findViewById(
                R.id.main_panel_container);
        panelListener.onPanelStateChanged(0, PanelState.Collapse);
        Context context = getActivity().getApplicationContext();
        ((MainActivity)getActivity()).setOverlayEnabled(false);
        int offsetHeight = ScreenUtil.getBottomOffset(context);

        if (withAnimation)
        {
            panelContainer.animate().translationY(offsetHeight);
        }
        else
        {
            panelContainer.setTranslationY(offsetHeight);
        }
        if (closeListener != null)
        {
            closeListener.onDismiss();
        }
    }

    /**
     * Always false.
     */
    public boolean isLocked()
    {
        return false;
    }

    /**
     * Slides the container back to translation 0. Without animation it reports FullScreen at once
     * and skips openListener. With animation the duration is set to 0, StartupAnimationListener is
     * attached, and openListener is called right away rather than when the move ends.
     */
    public void showPanel(final boolean withAnimation)
    {
        panelExpanded = true;
        final View panelContainer = getActivity().findViewById(
                R.id.main_panel_container);
        if (!withAnimation)
        {
            panelContainer.setTranslationY(0);
            panelListener.onPanelStateChanged(0, PanelState.FullScreen);
        }
        else
        {
            panelContainer.animate().setDuration(0);
            Nimlog.info(MainPanelFragment.TAG,
                    "\nSetDuration = " + panelContainer.animate().getDuration());
            panelContainer.animate().translationY(0)
                    .setListener(new StartupAnimationListener(this));
            if (openListener != null)
            {
                openListener.onRefresh();
            }
        }
    }

    /**
     * Always false, so canExpand is always false too.
     */
    public boolean isExpandable()
    {
        return false;
    }

    /**
     * Refreshes favorites and recents, clears the local-deal-searched flag, then shows the panel.
     * panelView must exist, because updateRecentView is reached through it directly.
     */
    public void resetPanel(final boolean withAnimation)
    {
        refreshFavoriteRoutes();
        panelView.getControl().updateRecentView();
        PlaceUtil.setLocalDealSearched(false);
        showPanel(withAnimation);
    }

    public boolean canExpand()
    {
        return isExpandable();
    }

    /**
     * Always animated; PanelPreDrawListener calls it on the first draw.
     */
    public void expandPanel()
    {
        showPanel(true);
    }

    public boolean isPanelExpanded()
    {
        return panelExpanded;
    }

    /**
     * Always unanimated, in contrast to expandPanel.
     */
    public void collapsePanel()
    {
        hidePanel(false);
    }

    public void scrollPanelToTop()
    {
        panelView.scrollToTop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState)
    {
        View rootView = null;

        // A panel view dropped with an earlier view is built again while location and phone
        // permissions are held. Without them no panel view is built, so no view is shown.
        // Listeners and the favorites list are then not set up.
        if (panelView == null && new PermissionChecker(getActivity())
                .hasLocationPhonePermissions())
        {
            createPanelView();
        }
        if (panelView == null)
            return panelView;

        panelView.setOnFavoriteDefaultItemClickListener(
                new AddFavoriteClickListener(this));
        panelView.setOnExploreHeaderClickListener(new ExploreClickListener(this));
        panelView.setOnFavoriteHeaderClickListener(
                new FavoritesClickListener(this));
        panelView.setOnRecentHeaderClickListener(new RecentsClickListener(this));
        panelView.setOnContactHeaderClickListener(new ActionClickListener(this));
        panelView.getControl().setSearchListner(
                new SearchResultListener(this, getActivity()));
        panelView.setOnRecentItemClickListener(
                new RecentItemClickListener(this));
        panelView.setOnFavoriteItemClickListener(
                new FavoriteItemClickListener(this));
        panelView.setOnQuickSearchClickListener(new QuickSearchListener(this));

        // A new favorites proxy is made on each view creation, and FavoritePlaceObserver is
        // attached so that list changes reach this fragment.
        favoriteList = DataFactory.instance().createFavoriteListProxy();
        favoriteList.setDataSetObserver(new FavoritePlaceObserver(this));

        rootView = panelView;
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared so that the next onCreateView builds a fresh view. The observer is detached so
        // that list changes stop reaching the fragment while it has no view.
        panelView = null;
        if (favoriteList != null)
        {
            favoriteList.setDataSetObserver(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            // Only the first permission's result is checked.
            case permissionRequestCode:
            {
                // An interrupted request delivers empty result arrays.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(getActivity().getApplicationContext(),
                            getString(R.string.IDS_CONTACT_PERMISSION_GRANTED),
                            Toast.LENGTH_SHORT).show();
                    // Contacts open only on a grant; a denial only shows a toast.
                    openContacts();
                }
                else
                {
                    Toast.makeText(getActivity().getApplicationContext(),
                            getString(R.string.IDS_CONTACT_PERMISSION_DENIED),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-reads favorites on every resume; nothing happens while favoriteList or panelView is
        // null.
        refreshFavoriteRoutes();
    }
}
