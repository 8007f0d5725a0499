// Stand-in for the mini-app runtime: the launched mini app's facts, under the field names the host code reads.
package com.tt.miniapphost.entity;

public class AppInfoEntity {
    /** App id. */
    public String 쒜;
    /** App name, as the recents label. */
    public String 눠;
    /** Icon URL. */
    public String 웨;
    /** App key. */
    public String k;
    /** App name, as the usage record keeps it. */
    public String l;
    /** App name, as the pages show it. */
    public String appName;
    /** Address of the app's start page. */
    public String schema;
    /** micro_app or micro_game. */
    public String type;
}
