package com.jalnetec.nb.navigation.internal;

import com.jalnetec.protocol.ProtocolMessage;

/**
 * Single callback taking both messages, mode, data source and a route callback.
 */
public abstract interface RouteReplyCallback
{
	public abstract void onRouteReply(ProtocolMessage rmsg, ProtocolMessage cmsg, RouteReplyCallback paramRouteReplyCallback, boolean isAutomatic, int mode, NavigationDataSource2 source, RouteCallback routeCallback);
}
