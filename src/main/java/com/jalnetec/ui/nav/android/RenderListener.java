package com.jalnetec.ui.nav.android;

/**
 * A listener of the navigation view's drawing (see {@link OnRenderListener}).
 */
public interface RenderListener extends OnRenderListener {
}
