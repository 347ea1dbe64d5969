package com.jalnetec.app.atlasbook.core;

import com.jalnetec.app.atlasbook.config.TileViewConfig;

/**
 * The navigation view's cameras by level (0 main, 1 secondary, 2 tertiary, 4 the vector tiles'
 * reach, 5 the look-ahead) and layout (0 portrait, 1 landscape: lower and nearer, the screen is
 * wider than high).
 */
public class TileRepository {

    /** height (m), distance (m), tilt (degrees) of each level, portrait. */
    private static final float[][] LEVELS = {
        { 120, 200, 30 }, { 250, 400, 40 }, { 500, 800, 50 }, { 120, 200, 30 }, { 300, 1500, 30 }, { 80, 350, 20 },
    };

    TileRepository(AppContext app) {
    }

    public TileViewConfig getViewConfig(int level, int layout) {
        float[] camera = LEVELS[level >= 0 && level < LEVELS.length ? level : 0];
        float scale = layout == 1 ? 0.75f : 1f;
        return new TileViewConfig(camera[0] * scale, camera[1] * scale, camera[2]);
    }
}
