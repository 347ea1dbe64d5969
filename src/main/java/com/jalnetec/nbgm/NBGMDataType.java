package com.jalnetec.nbgm;

/**
 * The kinds of data the navigation view reads; each has its own supported version
 * ({@link NBGMManager#getDataVersion}).
 */
public enum NBGMDataType {
    NBGM_DataTypeSplineData,
    NBGM_DataTypeTileBin
}
