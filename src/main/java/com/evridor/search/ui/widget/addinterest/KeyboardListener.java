/*
 * Notified by AddInterestView when a large height change shows the soft keyboard appearing or
 * disappearing.
 */
package com.evridor.search.ui.widget.addinterest;

interface KeyboardListener 
{
	void onKeyboardShown();
	void onKeyboardHidden();
}
