/*
 * Declares one callback method that receives two XML nodes, a nested callback, flags, a mode and
 * sources.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.xml.XmlNode;


public abstract interface RouteReplyCallback
{
	public abstract void onRouteReply(XmlNode rmsg, XmlNode cmsg, RouteReplyCallback callback, boolean isAutomatic, int mode, NavigationDataSource2 source, RouteCallback routeCallback);
}
