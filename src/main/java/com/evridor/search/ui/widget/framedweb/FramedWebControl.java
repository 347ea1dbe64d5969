package com.evridor.search.ui.widget.framedweb;

/**
 * The control of the FramedWebView widget.
 * 
 * You cannot instantiate this class directly; it is created by the
 * FramedWebView it controls.
 * 
 */
public class FramedWebControl {
    /**
     * Set once by the owning FramedWebView; every call here is forwarded to it.
     */
    private FramedWebView webView;
    /**
     * Null until set. The web view reads it on each page event, so a listener set later applies
     * from the next event.
     */
    private OnWebViewListener onWebViewListener;

    /**
     * Constructs a FramedWebControl object.
     * 
     * @param webView the web view this control belongs to
     */
    FramedWebControl(FramedWebView webView) {
        super();
        this.webView = webView;
    }

    /**
     * Gets the onWebViewListener.
     * @return the onWebViewListener
     */
    public OnWebViewListener getOnWebViewListener() {
        return onWebViewListener;
    }
    /**
     * Handles tasks related to back pressed.
     * 
     * @return true if the web view navigated back in its history
     */
    public boolean onBack() {
        // Returns false when no history entry is left, so the caller can handle the back press
        // itself.
        return webView.onBack();
    }

    /**
     * Opens a URL in the web view.
     */
    public void openURL(String url) {
        webView.loadUrl(url);
    }

    /**
     * Sets the onWebViewListener.
     * @param onWebViewListener the onWebViewListener to set
     */
    public void setOnWebViewListener(OnWebViewListener onWebViewListener) {
        this.onWebViewListener = onWebViewListener;
    }

    /**
     * Told when the framed page starts and finishes loading, and when it fails.
     */
    public interface OnWebViewListener {
        void onPageStarted();

        void onPageFinished();

        void onReceivedError();
    }
}
