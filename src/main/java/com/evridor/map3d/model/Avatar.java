package com.evridor.map3d.model;

import com.evridor.common.data.Location;

/**
 * The marker of the user's own position, from MapController.getAvatar.
 */
public interface Avatar {
    /**
     * How the avatar is drawn. The value is the code the map takes.
     */
    enum AvatarMode {
        AVATAR_MODE_NONE(0),
        AVATAR_MODE_MAP(1),
        AVATAR_MODE_ARROW(2);

        private final int value;

        AvatarMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    Location getLocation();

    AvatarMode getMode();

    float getScale();

    void setLocation(Location location);

    void setMode(AvatarMode mode);

    void setScale(float scale);
}
