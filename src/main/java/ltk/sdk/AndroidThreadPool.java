package ltk.sdk;

import android.content.Context;

/** The platform's thread pool. */
class AndroidThreadPool implements ThreadPool {
    AndroidThreadPool(Context context) {
    }
}
