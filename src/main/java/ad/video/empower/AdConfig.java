/*
 * Holds process-wide ad settings in one shared instance whose public fields can be set directly or
 * through setters. RewardVideoController reads the express view and image sizes from INSTANCE each
 * time it builds an ad slot, so a change applies from the next load on.
 */
package ad.video.empower;

import android.app.Application;

/**
 * 用于广告部分配置
 */
 public class AdConfig {
    /**
     * The constructor is public, so other instances can exist, but the slot builder in
     * RewardVideoController reads only this one.
     */
    public static final AdConfig INSTANCE = new AdConfig();
    public boolean debugMode;
    public String appChannel;
    public String appName;
    public String userAgent;
    public Application application;

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public void setExpressViewHeight(float expressViewHeight) {
        this.expressViewHeight = expressViewHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Express view size passed to each slot as its accepted size; both stay 0 until set.
     */
    public float expressViewWidth;
    public float expressViewHeight;
    /**
     * Image size passed to each slot as its accepted image size; both stay 0 until set.
     */
    public int imageWidth;
    public int imageHeight;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setLegacyFlag(boolean flag) {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppChannel() {
        return this.appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getAppName() {
        return appName;
    }
}
