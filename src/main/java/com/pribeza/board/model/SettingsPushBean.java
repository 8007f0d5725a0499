/*
 * Plain holder for one notification row; switchOn starts as false.
 */
package com.pribeza.board.model;

/** A notification setting row: its icon, its name (string resource) and whether it is on. */
public class SettingsPushBean {
    public int iconRes;
    public int nameRes;
    public boolean switchOn;
}
