/*
 * Wraps a WebView and a progress layout, both inflated from one layout, inside a FrameLayout, and
 * forwards page events to a listener held by its FramedWebControl. Each constructor runs init,
 * which inflates the layout, removes three named JavaScript interfaces from the WebView, installs
 * a WebViewClient, creates the control and attaches the content. The client hides the progress
 * layout when a page finishes or fails, and shows the WebView only on finish. Listener calls are
 * skipped while the control or its listener is null, and the control reaches the WebView through
 * the package-private loadUrl and onBack.
 */
package com.evridor.search.ui.widget.framedweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evridor.search.ui.R;

/**
 * A widget that shows web content in a web view with a progress bar.
 * 
 */
public class FramedWebView extends FrameLayout {
    /**
     * Set at the end of init, after the client is installed, so the client null-checks it before
     * forwarding any event.
     */
    FramedWebControl control;

    WebView webView;
    View contentView;

    /**
     * Constructor.
     */
    public FramedWebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor.
     */
    public FramedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor.
     */
    public FramedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's XML layout parameters are not applied; addView at
        // the end of init attaches it with default parameters.
        contentView = layoutInflater.inflate(R.layout.ltk_suk_web_view, null);
        webView = (WebView) contentView.findViewById(R.id.webView);
       
        // Removing these names means page scripts cannot call objects registered under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        
        webView.setWebViewClient(new WebViewClient() {
            
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Listener events happen only once both a control and a listener exist.
                if (control == null || control.getOnWebViewListener() == null) {
                    return;
                }
                control.getOnWebViewListener().onPageStarted();
            }

            public void onPageFinished(WebView view, String url) {
                // After a completed load the WebView is shown and the progress layout hidden. An
                // error only hides the progress layout and leaves the WebView's visibility as it
                // was.
                webView.setVisibility(View.VISIBLE);
                RelativeLayout progressLayout = (RelativeLayout) contentView
                        .findViewById(R.id.ltk_suk_progressbar);
                progressLayout.setVisibility(View.GONE);
                if (control == null || control.getOnWebViewListener() == null) {
                    return;
                }
                control.getOnWebViewListener().onPageFinished(); 
            }

            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                RelativeLayout progressLayout = (RelativeLayout) contentView
                        .findViewById(R.id.ltk_suk_progressbar);
                progressLayout.setVisibility(View.GONE);
                if (control == null || control.getOnWebViewListener() == null) {
                    return;
                }
                control.getOnWebViewListener().onReceivedError();
            }
        });
        // The control keeps this view and calls back into loadUrl and onBack.
        control = new FramedWebControl(this);
        addView(contentView);
    }

    public FramedWebControl getControl() {
        return control;
    }

    /**
     * Loads an URL.
     * 
     * @param url
     *            A URL
     */
    void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Handles tasks related to back pressed.
     * 
     * @return true if the web view navigated back in its history
     */
    boolean onBack() {
        // Returns false when there is no history entry to go back to, leaving the back press to
        // the caller.
        boolean result = false;
        if (webView.canGoBack()) {
            webView.goBack();
            result = true;
        }
        return result;
    }

}
