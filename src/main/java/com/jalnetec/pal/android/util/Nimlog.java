package com.jalnetec.pal.android.util;

/**
 * Another name of the tagged log: every call goes to {@link com.evridor.billing.util.Nimlog}.
 */
public class Nimlog extends com.evridor.billing.util.Nimlog {
}
