package com.evridor.common;

public class DevToolsOptions {
}
