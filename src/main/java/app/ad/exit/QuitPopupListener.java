package app.ad.exit;

/**
 * 退出弹窗监听回调，区分用户选择结果。
 */
public interface QuitPopupListener {

    /**
     * 用户选择退出应用。
     */
    void onConfirm();

    /**
     * 用户选择继续浏览。
     */
    void onCancel();
}
