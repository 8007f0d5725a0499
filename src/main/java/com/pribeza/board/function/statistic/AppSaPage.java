/*
 * Names the app's pages and dialogs for analytics; each constant carries the Chinese title
 * reported for it, read through getPageTitle.
 */
package com.pribeza.board.function.statistic;

/**
 * The pages that analytics events name, with the title each is reported under.
 */
public enum AppSaPage {
    NEWS_TAB("资讯页"),
    VIDEO_TAB("视频页"),
    MONEY_TAB("赚钱页"),
    WEATHER("天气页"),
    MATTING_PREVIEW("抠图预览页"),
    FONT_SET("字体设置弹窗"),
    EXIT_DIALOG("退出弹窗"),
    EX_FEEDS_LOCKER("锁屏信息流页"),
    EX_INSTALL("安装弹窗"),
    EX_INSTALL_RESULT("安装结果页"),
    EX_UNINSTALL("卸载弹窗"),
    EX_UNINSTALL_RESULT("卸载结果页"),
    EX_LOW_POWER("低电量弹窗"),
    EX_LOW_POWER_RESULT("低电量结果页");

    private final String pageTitle;

    AppSaPage(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }
}
