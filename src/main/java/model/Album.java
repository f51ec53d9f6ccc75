package model;

import java.util.ArrayList;

/** One image album of the device: its name and the paths of its images, newest first. */
public final class Album {
    public final String name;
    public final ArrayList<String> paths = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }
}
