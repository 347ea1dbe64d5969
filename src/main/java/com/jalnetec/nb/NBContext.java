package com.jalnetec.nb;

/**
 * The navigation-builder context handed to request handlers; valid from its creation by the
 * bootstrap until the owning context is destroyed.
 */
public class NBContext {
    private volatile boolean valid = true;

    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        valid = false;
    }
}
