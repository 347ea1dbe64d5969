package com.evridor.common.data;

public class ManeuverList {
}
