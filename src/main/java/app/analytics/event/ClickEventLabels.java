/*
 * Chinese display labels for clickable elements, each a phrase beginning with 点击 (click) followed
 * by the element. As Strings, they fit the elementTitle argument of
 * AnalyticsTracker.trackElementClick, which sends that argument under element_title. Interface
 * fields are implicitly public static final, so each label is a compile-time constant read as
 * ClickEventLabels.LABEL_APP and similar.
 */
package app.analytics.event;

public interface ClickEventLabels {
    final String LABEL_HOT_SEARCH_CONTENT = "点击热门搜索内容";
    final String LABEL_APP = "点击应用";
    final String LABEL_GOLD_COIN_FARM = "点击金币农场";

    final String LABEL_WEATHER = "点击天气";

    final String LABEL_CHOOSE_THIS = "点击选这个";
    final String LABEL_AGREE = "点击同意";
    final String LABEL_OPTIMIZE_NOW = "点击立即优化";
    final String LABEL_DATE = "点击日期";
    final String LABEL_SEARCH_TASK = "点击搜索任务";
    final String LABEL_SETTING = "点击设置";
    final String LABEL_SPEED_UP = "点击加速";
    final String LABEL_WITHDRAW = "点击提现";
    /**
     * The two exit-dialog labels are distinct strings: one for continuing to browse and one for
     * confirming the exit.
     */
    final String LABEL_EXIT_DIALOG_CONTINUE = "点击退出弹窗继续浏览";
    final String LABEL_AVATAR = "点击头像";
    final String LABEL_EXIT_DIALOG_CONFIRM = "点击退出弹窗确认退出";
    final String LABEL_COLLECT_MONEY = "点击领钱";
    final String LABEL_IDIOM_RICHMAN = "点击玩成语大富翁";
    final String LABEL_GOLD_COIN_ELIMINATE = "点击金币消消乐";
    final String LABEL_WATCH_VIDEO_FOR_COINS = "点击看视频拿金币";
    final String LABEL_ONE_KEY_SPEED_UP = "点击一键加速";
    final String LABEL_SEARCH_BUTTON = "点击搜索按钮";
    final String LABEL_SETUP_TYPEFACE = "点击设置字体";
    final String LABEL_CLEAN_NOW = "点击立即清理";
    final String LABEL_SEARCH = "点击搜索";
    final String LABEL_BACKGROUND = "点击背景";
    final String LABEL_BROWSE_INFORMATION = "点击浏览资讯";
    final String LABEL_READ_NOVEL_THREE_MINUTES = "点击看小说3分钟";
    final String LABEL_ADD_CITY = "点击添加城市";
    final String LABEL_ENTER = "点击进入";
}
