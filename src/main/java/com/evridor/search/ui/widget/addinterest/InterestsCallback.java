/*
 * Receives the interests built from a finished suggestion search.
 */
package com.evridor.search.ui.widget.addinterest;

import com.evridor.search.ui.model.Interest;

interface InterestsCallback
{
	public void onInterestsFound(Interest[] interest);
}
