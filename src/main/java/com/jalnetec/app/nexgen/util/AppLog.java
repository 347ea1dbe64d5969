package com.jalnetec.app.nexgen.util;

/**
 * Another name of the tagged log: every call goes to {@link com.evridor.billing.util.Nimlog}.
 */
public class AppLog extends com.evridor.billing.util.Nimlog {
}
