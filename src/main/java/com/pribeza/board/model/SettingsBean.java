/*
 * Holds the string and drawable resource ids for one list row.
 */
package com.pribeza.board.model;

/**
 * One row of the settings or permission list: icon, name and (permission rows only) a description, all resource ids.
 */
public class SettingsBean {
    public int iconRes;
    public int nameRes;
    public int descRes;

    /**
     * Leaves descRes at 0, which is never a valid resource id, and so marks a row that has no
     * description.
     */
    public SettingsBean(int iconRes, int nameRes) {
        this(iconRes, nameRes, 0);
    }

    public SettingsBean(int iconRes, int nameRes, int descRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.descRes = descRes;
    }
}
