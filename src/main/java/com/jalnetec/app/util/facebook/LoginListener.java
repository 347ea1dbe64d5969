package com.jalnetec.app.util.facebook;

import android.os.Bundle;

/** Told when a Facebook login has ended; values hold what the login dialog gave back. */
public interface LoginListener {
    void onComplete(Bundle values);
}
