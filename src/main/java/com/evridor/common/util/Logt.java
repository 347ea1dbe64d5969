package com.evridor.common.util;

import com.evridor.billing.util.Nimlog;

/**
 * Another name of the tagged log: every call goes to {@link Nimlog}.
 */
public class Logt extends Nimlog {
}
