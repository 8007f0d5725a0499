/*
 * Builds the feedback module's endpoint URLs by appending fixed paths to one base URL that is
 * chosen when the shared instance is created. getInstance lazily creates that single instance with
 * a double-checked lock on FeedbackManager.class. Every getter reads the same baseUrl.
 */
package app.feedback;

import android.text.TextUtils;

import app.bridge.impl.ImageLoader;

/**
 * @Description: Feedback 模块 URL 管理类
 * 统一管理所有 Feedback 相关的接口地址
 */
public class FeedbackUrls {

    /**
     * Volatile so a thread that skips the lock never sees a partly built instance.
     */
    public static volatile FeedbackUrls instance;

    public String baseUrl;

    /**
     * The base URL is read only once, so a later change in ImageLoader does not reach the cached
     * instance.
     */
    public FeedbackUrls() {
        // 优先使用 ImageLoader 提供的 baseUrl，否则默认 https://i.snssdk.com
        String injectedBaseUrl = ImageLoader.getInstance().getBaseUrl();
        // isEmpty covers both null and "", so either one falls back to the default host.
        if (!TextUtils.isEmpty(injectedBaseUrl)) {
            baseUrl = injectedBaseUrl;
        } else {
            baseUrl = "https://i.snssdk.com";
        }
    }

    public static FeedbackUrls getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackUrls();
                }
            }
        }
        return instance;
    }

    // Feedback 列表
    public String getFeedbackListUrl() {
        // The paths start with "/", so the base URL is expected to have no trailing slash.
        return baseUrl + "/feedback/2/common_feedback_list/";
    }

    // 举报选项
    public String getReportOptionUrl() {
        return baseUrl + "/feedback/2/report/option/";
    }


    // 上报使用时长接口
    public String getReportDurationUrl() {
        return baseUrl + "/api/apps/report_duration";
    }

    /** 举报接口 */
    public String getReportContentUrl() {
        return baseUrl + "/api/feedback/v1/report_content/";
    }

    /** 提交 Feedback 接口 */
    public String getPostMessageUrl() {
        return baseUrl + "/feedback/2/post_message/";
    }

    /** 图片上传接口 */
    public String getImageUploadUrl() {
        return baseUrl + "/feedback/image/v1/upload/";
    }
}
