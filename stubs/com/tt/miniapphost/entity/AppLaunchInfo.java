// Stand-in for the mini-app runtime: one entry of the launch history.
package com.tt.miniapphost.entity;

public class AppLaunchInfo {
    public final String appId;
    public final long launchTime;

    public AppLaunchInfo(String appId, long launchTime) {
        this.appId = appId;
        this.launchTime = launchTime;
    }
}
