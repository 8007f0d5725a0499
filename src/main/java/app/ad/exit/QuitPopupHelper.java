/*
 * Stores the caller's listener in a shared static field, then opens the quit dialog, which calls
 * that listener once and clears it.
 */
package app.ad.exit;

import androidx.fragment.app.FragmentManager;

/**
 * 退出弹窗展示辅助类，负责管理监听并触发弹窗。
 */
public class QuitPopupHelper {

    /**
     * 展示退出弹窗，使用传入的广告位标识，并挂载监听回调。
     */
    public static void show(FragmentManager fragmentManager, String sceneId, QuitPopupListener quitPopupListener) {
        // The listener is set before the dialog is shown, so it is already in place when a button
        // is tapped.
        listener = quitPopupListener;
        QuitPopupDialog.showQuitPopup(fragmentManager, sceneId);
    }

    /** 当前弹窗对应的回调，触发后置空。 */
    public static QuitPopupListener listener;
}
