/*
 * Shows the recent places list, or a default placeholder when the list has no cards, kept in step
 * with a PlaceList proxy from DataFactory. initialize must run first: it creates the control,
 * list, undo popup and data observer, and getControl throws until then. Deleting a row only hides
 * it, with the card and position held in pendingRemoval; undo reinserts it, while dismissing the
 * popup removes the place from the PlaceList, whose removal notice then clears pendingRemoval
 * without a refresh. Location fixes and distance unit changes rebind rows so distances are
 * redrawn.
 */
package com.evridor.search.ui.widget.recent;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContext.OnDistanceUnitChangeListener;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.views.popup.UndoPopup;
import com.evridor.search.ui.widget.mainpanel.MainPanelView.OnEditModeChandeListener;

import java.util.ArrayList;
import java.util.List;
import com.evridor.common.data.Location;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.search.ui.model.Card;
import android.widget.PopupWindow;
import android.widget.AbsListView;
import com.evridor.search.ui.internal.utils.WindowUtils;

public class RecentsView extends FrameLayout
  implements RecentsWidget
{
  /**
   * Headers collected here are only added to the list during initialize, so headers added
   * afterwards are not shown.
   */
  private List headerViews;
  RecentsListView recentsList;
  LocationProvider locationProvider;
  Context context;
  /**
   * Read directly by RecentsListView to show delete buttons and ignore taps.
   */
  boolean editMode = false;
  private boolean editable = true;
  private boolean defaultItemEnabled = true;
  PlaceList placeList;
  /**
   * Pair of the removed Card and its Integer position for a deletion not yet committed; null when
   * nothing is pending.
   */
  Pair pendingRemoval;
  private DataSetObserver dataSetObserver;
  RecentsControl control;
  UndoPopup undoPopup;
  private View defaultItemView;
  private OnEditModeChandeListener editModeListener;
  private Drawable portraitThumb;
  private Drawable landscapeThumb;
  LTKContext ltkContext;
  private OnDistanceUnitChangeListener distanceUnitListener;

  public RecentsView(Context context)
  {
    super(context);
    headerViews = new ArrayList();

    this.context = context;
  }

  public RecentsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    headerViews = new ArrayList();

    this.context = context;
  }

  /**
   * Each orientation's thumbnail is loaded at most once and cached; any orientation other than
   * landscape uses the portrait image.
   */
  private Drawable getThumbDrawable(Configuration configuration)
  {
    Drawable drawable = null;

    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (landscapeThumb == null) {
        landscapeThumb = getContext().getResources().getDrawable(R.drawable.ltk_suk_recents_thumb_landscape);
      }
      drawable = landscapeThumb;
    } else {
      if (portraitThumb == null) {
        portraitThumb = (getContext().getResources().getDrawable(R.drawable.ltk_suk_recents_thumb));
      }
      drawable = portraitThumb;
    }
    return drawable;
  }

  /**
   * Landscape and portrait each swap in their text block and thumbnail; any other orientation
   * value leaves the views unchanged.
   */
  private void updateLayoutForOrientation(Configuration configuration)
  {
    ImageView iconView = (ImageView)defaultItemView.findViewById(R.id.ltk_suk_recents_thumb_icon);
    LinearLayout defaultText = (LinearLayout)defaultItemView.findViewById(R.id.ltk_suk_recents_desp_text);
    LinearLayout defaultLandscapeTextView = (LinearLayout)defaultItemView.findViewById(R.id.ltk_suk_recents_desp_text_landscape);

    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      iconView.setImageDrawable(getThumbDrawable(configuration));
      defaultText.setVisibility(View.GONE);
      defaultLandscapeTextView.setVisibility(View.VISIBLE);
    }
    else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
      iconView.setImageDrawable(getThumbDrawable(configuration));
      defaultText.setVisibility(View.VISIBLE);
      defaultLandscapeTextView.setVisibility(View.GONE);
    }
  }

  /**
   * Acts only on a real change, so the listener hears each transition once; the adapter
   * notification rebinds rows so delete buttons disappear.
   */
  private void disableEditMode() {
    if (this.editMode) {
      this.editMode = false;
      this.recentsList.setEditMode(this.editMode);
      this.recentsList.getListAdapter().notifyDataSetChanged();

      if (this.editModeListener != null)
        this.editModeListener.OnEditMode(this.editMode);
    }
  }

  /**
   * Ignored entirely when the view is not editable.
   */
  private void enableEditMode()
  {
    if (this.editable)
    {
      if (!this.editMode) {
        this.editMode = true;
        this.recentsList.setEditMode(this.editMode);
        this.recentsList.getListAdapter().notifyDataSetChanged();
        if (this.editModeListener != null)
          this.editModeListener.OnEditMode(this.editMode);
      }
    }
  }

  private void updateListMargins(Configuration configuration)
  {
    int leftRightMargin = (int)getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);
    ViewUtils.setLeftMargin(this.recentsList, leftRightMargin);
    ViewUtils.setRightMargin(this.recentsList, leftRightMargin);
  }

  /**
   * With the default item disabled this does nothing, leaving the current child in place.
   */
  private void showDefaultItemView() {
    if (defaultItemEnabled) {
      removeAllViews();
      addView(defaultItemView);
    }
  }

  public void addHeaderView(View headerView)
  {
    if (headerView != null)
      headerViews.add(headerView);
  }

  @Override
  public RecentsControl getControl()
  {
    if (control == null) {
      throw new IllegalStateException("Can't use widget before initialize it!");
    }
    return control;
  }

  public void hideUnDoButton()
  {
    if (undoPopup != null)
      undoPopup.dismiss();
  }

  @Override
  public void initialize(LTKContext ltkContext, LocationProvider locationProvider)
  {
    // Inflated with no parent, so the root's own layout attributes are not applied by inflate.
    defaultItemView = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_recents_widget_default_item, null);

    this.ltkContext = ltkContext;
    // The control must exist before the list is built, since RecentsListView reaches it through
    // this view.
    this.control = new RecentsControl(ltkContext, getContext(), locationProvider, this);
    this.locationProvider = locationProvider;
    // The location answer can arrive before the list exists; ListRedrawRunnable checks for a null
    // list.
    updateLocation();

    recentsList = new RecentsListView(this, this.getContext(), R.id.ltk_suk_list_item);

    if ((headerViews != null) && (!headerViews.isEmpty())) {
      for (View header : (List<View>) headerViews) {
        this.recentsList.addHeaderView(header);
      }
    }
    recentsList.initAdapter();

    // No divider; spacing comes from the top margins RecentsListView sets per row.
    recentsList.setDividerHeight(0);
    recentsList.setDivider(null);
    recentsList.setSelectorDrawable(R.drawable.ltk_suk_list_bubble, R.drawable.ltk_suk_list_bubble_overlay_pressed);
    recentsList.setOnScrollListener(new KeyboardHidingScrollListener(this));
    undoPopup = new UndoPopup(this.getContext(), UndoPopup.TYPE_RECENTS);
    undoPopup.setOnDismissListener(new UndoDismissListener(this));
    undoPopup.setOnClickListener(new UndoClickListener(this));
    showDefaultItemView();

    // Runs onConfigurationChanged later with the current configuration, so the default item and
    // margins match the starting orientation, not only after a rotation.
    post(new InitialConfigurationRunnable(this));
    DataFactory.instance().init(ltkContext);
    placeList = DataFactory.instance().createRecentListProxy();
    // The PlaceList is synced before the observer is attached and before refersh reads it.
    placeList.syncStatus();
    dataSetObserver = new RecentsDataObserver(this);
    placeList.setDataSetObserver(dataSetObserver);
    distanceUnitListener = new DistanceUnitListener(this);
    this.ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
    refersh();
  }

  @Override
  public boolean isEditMode()
  {
    return editMode;
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (ltkContext != null)
      ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if (ltkContext != null)
      ltkContext.removeOnDistanceUnitChangeListener(distanceUnitListener);
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    updateLayoutForOrientation(newConfig);
    updateListMargins(newConfig);
    if (undoPopup != null)
      undoPopup.onConfigurationChanged(context, newConfig, this);
  }

  public void refersh()
  {
    recentsList.getListAdapter().clear();
    // The list is rebuilt from a fresh snapshot of the PlaceList each time, not patched.
    List cardList = PlaceUtil.placesToCards((Place[])this.placeList.toArray());
    // With no cards and the default item enabled, the placeholder is shown; with it disabled, the
    // empty list is shown instead.
    if ((defaultItemEnabled) && ((cardList == null) || (cardList.size() <= 0)))
      showDefaultItemView();
    else {
      removeAllViews();
      addView(recentsList);
      recentsList.getListAdapter().addAll(cardList);
      recentsList.getListAdapter().notifyDataSetChanged();
    }
  }

  public void setDefaultItemEnable(boolean enabled)
  {
    defaultItemEnabled = enabled;
  }

  @Override
  public void setEditMode(boolean editMode)
  {
    if (editMode)
      enableEditMode();
    else
      disableEditMode();
  }

  @Override
  public void setEditable(boolean editable)
  {
    this.editable = editable;
    // Any call, even setEditable(true), leaves edit mode off; recentsList must already exist, so
    // this needs initialize first.
    setEditMode(false);
    recentsList.setEditMode(false);
  }

  @Override
  public void setOnEditModeChandeListener(OnEditModeChandeListener listener)
  {
    editModeListener = listener;
  }

  @Override
  public void setScrollingEnabled(boolean enable)
  {
    this.recentsList.setEnabled(enable);
  }

  @Override
  public void setSwipToDeleteEnabled(boolean enable)
  {
    if (recentsList != null) {
      recentsList.setSwipToDeleteEnabled(enable);
    }
  }

  @Override
  public void setSwipToGoEnabled(boolean enable)
  {
    if (recentsList != null)
      recentsList.setSwipToGoEnabled(enable);
  }

  @Override
  public void smoothScrollToPosition(int position)
  {
    this.recentsList.smoothScrollToPosition(position);
  }

  public void updateLocation()
  {
    // The listener only rebinds rows on a fix; errors are ignored.
    this.locationProvider.requestOneShotLocation(new ListLocationListener(this), 0);
  }

  static class ListLocationListener implements LocationListener
  {
    final RecentsView recentsView;

    ListLocationListener(RecentsView recentsView)
    {
      this.recentsView = recentsView;
    }

    @Override
    public void onLocationUpdated(Location location)
    {
      // Rows are redrawn rather than reloaded, so each card's distance is formatted again from the
      // location provider when rebound.
      MainLoopPosting.getInstance().post(new ListRedrawRunnable(this));
    }

    @Override
    public void onLocationError(int errorCode)
    {
    }

    static class ListRedrawRunnable implements Runnable {
      final ListLocationListener locationListener;

      ListRedrawRunnable(ListLocationListener locationListener) {
        this.locationListener = locationListener;
      }

      @Override
      public void run() {
        // The null checks cover a fix that arrives while initialize has not yet created the list.
        if ((locationListener.recentsView.recentsList != null) && (locationListener.recentsView.recentsList.getListAdapter() != null))
          locationListener.recentsView.recentsList.getListAdapter().notifyDataSetChanged();
      }
    }
  }

  static class DistanceUnitListener
    implements OnDistanceUnitChangeListener
  {
    final RecentsView recentsView;

    DistanceUnitListener(RecentsView recentsView)
    {
      this.recentsView = recentsView;
    }

    @Override
    public void onDistanceUnitChanged()
    {
      if ((recentsView.recentsList != null) && (this.recentsView.recentsList.getListAdapter() != null)) {
        this.recentsView.recentsList.getListAdapter().notifyDataSetChanged();
      }
    }
  }

  static class RecentsDataObserver
    implements DataSetObserver
  {
    final RecentsView recentsView;

    RecentsDataObserver(RecentsView recentsView)
    {
      this.recentsView = recentsView;
    }

    @Override
    public void onNotify(Object what, DataSetObserver.State type)
    {
      handleDataChange((Place)what, type);
    }

    /**
     * REORDERED and UPDATED always refresh; ADDED, DATABASE_SYNCED and REMOVED refresh unless the
     * place matches the pending removal; other states are ignored.
     */
    public void handleDataChange(Place place, DataSetObserver.State state) {
      switch (state) {
      case ADDED:
      case DATABASE_SYNCED:
      case REMOVED:
        // A match is the removal committed by the undo popup's dismiss; that row is already gone
        // from the adapter, so clearing pendingRemoval is enough and a refresh is skipped.
        if ((recentsView.pendingRemoval != null) && (((Card)recentsView.pendingRemoval.first).getPlace().equals(place))) {
          recentsView.pendingRemoval = null;
          break;
        }
        // not the place pending removal: refresh the list
      case REORDERED:
      case UPDATED:
        recentsView.refersh();
        break;
      default:
        break;
      }
    }
  }

  static class InitialConfigurationRunnable implements Runnable {
    final RecentsView recentsView;

    InitialConfigurationRunnable(RecentsView recentsView) {
      this.recentsView = recentsView;
    }

    @Override
    public void run() {
      recentsView.onConfigurationChanged(recentsView.getContext().getResources().getConfiguration());
    }
  }

  static class UndoClickListener implements View.OnClickListener {
    final RecentsView recentsView;

    UndoClickListener(RecentsView recentsView) {
      this.recentsView = recentsView;
    }

    @Override
    public void onClick(View v) {
      if (recentsView.pendingRemoval != null) {
        // The cast relies on showUndoPopup storing the position as an Integer; the card goes back
        // at its old index.
        recentsView.recentsList.getListAdapter().insert(recentsView.pendingRemoval.first, ((Integer)recentsView.pendingRemoval.second).intValue());
        // Clearing pendingRemoval before dismissing matters: the dismiss fires
        // UndoDismissListener, which would otherwise delete the place just restored.
        recentsView.pendingRemoval = null;
        recentsView.hideUnDoButton();
      }
    }
  }

  static class UndoDismissListener implements PopupWindow.OnDismissListener {
    final RecentsView recentsView;

    UndoDismissListener(RecentsView recentsView) {
      this.recentsView = recentsView;
    }

    @Override
    public void onDismiss() {
      // Any dismiss with a removal still pending commits it to the PlaceList; the undo path clears
      // pendingRemoval first, so nothing is removed there.
      if ((recentsView.pendingRemoval != null) && (recentsView.pendingRemoval.first != null))
        recentsView.placeList.remove(((Card)recentsView.pendingRemoval.first).getPlace());
    }
  }

  static class KeyboardHidingScrollListener implements AbsListView.OnScrollListener {
    final RecentsView recentsView;

    KeyboardHidingScrollListener(RecentsView recentsView) {
      this.recentsView = recentsView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      // The keyboard is hidden on every scroll state change, including when scrolling stops.
      WindowUtils.hideKeyboard(recentsView.getContext(), recentsView.getWindowToken());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
  }
}
