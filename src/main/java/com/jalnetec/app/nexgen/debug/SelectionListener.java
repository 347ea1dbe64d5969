package com.jalnetec.app.nexgen.debug;

/**
 * Told which file the user chose (its path).
 */
interface SelectionListener {
    void onSelected(String path);
}
