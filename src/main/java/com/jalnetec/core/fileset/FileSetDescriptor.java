package com.jalnetec.core.fileset;

/** Names one file set on the server, as a fileset request asks for it. */
public class FileSetDescriptor {
    private final String name;

    public FileSetDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
