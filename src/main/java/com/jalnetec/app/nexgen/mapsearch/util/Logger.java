package com.jalnetec.app.nexgen.mapsearch.util;

/**
 * Another name of the tagged log: every call goes to {@link com.evridor.billing.util.Nimlog}.
 */
public class Logger extends com.evridor.billing.util.Nimlog {
}
