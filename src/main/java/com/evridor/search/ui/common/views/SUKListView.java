/*
 * A ListView with a footer slot for a load-more row: reaching the bottom by scrolling (through
 * LoadMoreScrollListener) or by flinging upward at the end calls onOverScrollDown, which puts a
 * progress row in the footer. setLoadingMoreIndicatorEnabled turns this on, and
 * setLoadingMoreError swaps the progress for a message and a retry button. The scrollState and
 * overScrolled fields are shared with the scroll listener so that one bottom reach triggers
 * loading once.
 */
package com.evridor.search.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.utils.WindowUtils;

public class SUKListView extends ListView {

	private View loadingView;

	private TextView errorText;
	private View errorContainer;

	private ProgressBar loadingProgress;

	private View retryButton;

	private FrameLayout footerContainer;

	/**
	 * Stays -1 until the first scroll state change, which LoadMoreScrollListener treats as not yet
	 * scrolled.
	 */
	int scrollState = OnScrollListener.SCROLL_STATE_IDLE - 1;

	boolean loadingMoreIndicatorEnabled = false;

	OnScrollListener scrollListener = new LoadMoreScrollListener(this);

	/**
	 * True after a bottom reach has triggered loading; cleared once the last row leaves view, so
	 * the next reach can trigger again.
	 */
	boolean overScrolled = false;

	public SUKListView(Context context) {
		super(context);
		init();
	}

	public SUKListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SUKListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void initLoadingViews() {
		loadingView = LayoutInflater.from(getContext()).inflate(
				R.layout.ltk_suk_loading_item, null);
		errorText = (TextView) loadingView
				.findViewById(R.id.ltk_suk_error_txt);
		errorContainer = loadingView
				.findViewById(R.id.ltk_suk_error_container);
		loadingProgress = (ProgressBar) loadingView
				.findViewById(R.id.ltk_suk_loading_progress);
		retryButton = loadingView.findViewById(R.id.ltk_suk_btn_retry);
		// Retry acts only while loading more is enabled, and resets the footer to its progress
		// state before asking again.
		retryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(loadingMoreIndicatorEnabled){
					showFooterMessage(null);
					onOverScrollDown();	
				}
			}
		});
		
		footerContainer = new FrameLayout(getContext());
		addFooterView(footerContainer);

	}

	private void showFooterMessage(String error) {
		errorContainer.setVisibility(error == null ? View.GONE : View.VISIBLE);
		loadingProgress.setVisibility(error == null ? View.VISIBLE : View.GONE);
		errorText.setText(error);
		// Scrolls to the last position and then 100 dp further, bringing the footer row into view.
		smoothScrollToPosition(getAdapter().getCount() - 1);
		smoothScrollBy(WindowUtils.dip2px(getContext(), 100.0F), 0);
	}

	private void init() {
		// Calls super directly so the internal listener is installed without the wrapping done by
		// the override below.
		super.setOnScrollListener(scrollListener);
		if (footerContainer == null) {
			initLoadingViews();
		}
		final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				if(e1!=null && e2!=null){
					if (loadingMoreIndicatorEnabled && getAdapter()!=null) {
						int count = getAdapter().getCount();
						// Passes when the upward drag distance exceeds velocityY, which is
						// negative for upward flings (e.g. 300 px up against -2000), while the
						// last row is visible and this bottom has not triggered yet.
						if ((e1.getY() - e2.getY()) > velocityY
								&& getLastVisiblePosition() >= count - 1
								&& !overScrolled) {
							return true;
						}
					}
				}
				
				
				return false;
			}
			
		});
		setOnTouchListener(new OnTouchListener() {

			
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					onOverScrollDown();

				}
				// Returns false so the list still scrolls normally on the same touch.
				return false;
			}
		});
	}

	public int getScrollState() {
		return scrollState;
	}

	protected void onOverScrollDown() {
		showFooterMessage(null);
		// Emptying first keeps loadingView from being added while it already has a parent.
		footerContainer.removeAllViews();
		if (loadingMoreIndicatorEnabled) {
			footerContainer.addView(loadingView);
		}

	}

	public void setLoadingMoreError(SearchException ex) {
		showFooterMessage(SearchException.getReadableErrorMsg(getContext(),ex));
	}

	public void setLoadingMoreError(String error) {
		showFooterMessage(error);
	}

	public void setLoadingMoreIndicatorEnabled(boolean enabled) {
		loadingMoreIndicatorEnabled = enabled;
		// Removing and re-adding the footer keeps exactly one copy of it, placed last among the
		// footers.
		footerContainer.removeAllViews();
		if (loadingMoreIndicatorEnabled) {
			removeFooterView(footerContainer);
			addFooterView(footerContainer);
		}
	}

	@Override
	public void setOnScrollListener(final OnScrollListener delegate) {
		super.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				scrollListener.onScroll(view, firstVisibleItem,
						visibleItemCount, totalItemCount);
				delegate.onScroll(view, firstVisibleItem, visibleItemCount,
						totalItemCount);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				scrollListener.onScrollStateChanged(view, scrollState);
				delegate.onScrollStateChanged(view, scrollState);
			}
		});
	}

}
