package com.jalnetec.app.atlasbook.rac;

import android.content.Context;

/** A kind of problem the user can report: its label in the list and the code the server gets. */
class IssueType {

    private final String label;
    private final String code;

    IssueType(Context context, RACActivity activity, int labelId, String code) {
        this.label = context.getString(labelId);
        this.code = code;
    }

    String getCode() {
        return code;
    }

    public String toString() {
        return label;
    }
}
