package com.jalnetec.ui.nav.android;

/**
 * 8-bit colour with alpha, so the map under the view shows through, with a 16-bit depth buffer when
 * asked.
 */
class TranslucentConfigChooser extends SimpleEGLConfigChooser {

    TranslucentConfigChooser(boolean needDepth) {
        super(8, 8, 8, 8, needDepth ? 16 : 0, 0);
    }
}
