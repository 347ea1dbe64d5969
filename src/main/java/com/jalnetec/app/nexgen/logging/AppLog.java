package com.jalnetec.app.nexgen.logging;

/**
 * Another name of the tagged log: every call goes to {@link com.evridor.billing.util.Nimlog}.
 */
public class AppLog extends com.evridor.billing.util.Nimlog {
}
