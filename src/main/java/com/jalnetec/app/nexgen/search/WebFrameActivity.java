/*
 * Shows a FramedWebView built in code and opens the URL passed in the "url" extra, with
 * WebFrameErrorListener receiving its web view events.
 */
package com.jalnetec.app.nexgen.search;

import android.app.Activity;
import android.os.Bundle;

import com.evridor.search.ui.widget.framedweb.FramedWebControl;
import com.evridor.search.ui.widget.framedweb.FramedWebView;

public class WebFrameActivity extends Activity {
	public static final String EXTRA_URL = "url";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final FramedWebView webView = new FramedWebView(getApplicationContext());
		setContentView(webView);
		final FramedWebControl control = webView.getControl();
		control.setOnWebViewListener(new WebFrameErrorListener(this));
		// A missing extra yields null, which is passed to openURL unchanged.
		final String url = getIntent().getStringExtra(EXTRA_URL);
		control.openURL(url);
	}
}
