// Stand-in for the mini-app runtime: the ad kinds a mini app asks the host for.
package com.tt.option.ad;

public enum AdType {
    GAME_EXCITING_VIDEO,
    APP_EXCITING_VIDEO
}
