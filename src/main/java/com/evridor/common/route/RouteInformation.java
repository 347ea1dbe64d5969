package com.evridor.common.route;

public class RouteInformation {
}
