/*
 * Gives callers one shared instance for like, dislike and bookmark checks and toggles on cards;
 * every check and toggle returns false, getBookMarks returns a new empty list and syncList does
 * nothing.
 */
package com.evridor.search.ui.internal.account;

import android.content.Context;

import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.List;

public class AccountHelper {
    private static AccountHelper instance;
    private static Context context;

    private AccountHelper() {
    }

    /**
     * Creates the instance only once, but stores the latest caller's application context on every
     * call.
     */
    public static synchronized AccountHelper getInstance(Context cont) {
        if (instance == null) {
            instance = new AccountHelper();
        }
        context = cont.getApplicationContext();
        return instance;
    }

    public boolean toggleLike(Card card) {
        return false;
    }

    public boolean toggleDislike(Card card) {
        return false;
    }


    public List getBookMarks() {
        return new ArrayList();
    }

    public boolean isLike(Card card) {
        return false;
    }

    public boolean isDislike(Card card) {
        return false;
    }

    public boolean isBookmark(Card card) {
        return false;
    }

    public void syncList(List loc) {

    }
}
