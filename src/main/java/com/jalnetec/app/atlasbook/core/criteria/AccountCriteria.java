package com.jalnetec.app.atlasbook.core.criteria;

public class AccountCriteria {
}
