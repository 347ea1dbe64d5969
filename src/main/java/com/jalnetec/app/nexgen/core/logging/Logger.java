package com.jalnetec.app.nexgen.core.logging;

/**
 * Another name of the tagged log: every call goes to {@link com.evridor.billing.util.Nimlog}.
 */
public class Logger extends com.evridor.billing.util.Nimlog {
}
