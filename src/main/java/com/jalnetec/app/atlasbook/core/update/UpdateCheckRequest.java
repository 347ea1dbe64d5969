package com.jalnetec.app.atlasbook.core.update;

/** Asks the server whether a newer version or content is offered since the last check. */
public class UpdateCheckRequest {

    private long lastCheckTime;

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }
}
