package com.jalnetec.ab.fileset;

/** Names a fileset: a data set (map area, custom category, city content) kept on the device. */
public class FilesetProperty {

    private final String name;

    public FilesetProperty(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof FilesetProperty && ((FilesetProperty) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
