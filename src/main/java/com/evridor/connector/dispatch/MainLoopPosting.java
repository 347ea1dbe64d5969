package com.evridor.connector.dispatch;

public class MainLoopPosting {
}
