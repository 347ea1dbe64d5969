package com.jalnetec.ui.nav.android;

/**
 * The lock that a view and its GL thread share: the thread's state changes under it, and each side
 * waits on it for the other.
 */
final class ThreadManager {

    /** Wakes whoever waits for the thread's end. */
    synchronized void threadExiting(GLThread thread) {
        thread.exited = true;
        notifyAll();
    }
}
