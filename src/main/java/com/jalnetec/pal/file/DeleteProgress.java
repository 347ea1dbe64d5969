package com.jalnetec.pal.file;

/** The course of a tree delete: bytes to remove, bytes removed, the percentage last told. */
public class DeleteProgress {
    public long total;
    public long processed;
    public long percent;
}
