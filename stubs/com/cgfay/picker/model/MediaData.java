/*
 * Stand-in for the picker library's media model (com.cgfay.picker, not served by any registry): one picked file,
 * with the members the app calls.
 */
package com.cgfay.picker.model;

public class MediaData {

    private final String path;

    public MediaData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
