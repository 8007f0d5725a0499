/*
 * Shows a fixed-width exit-confirmation dialog that also loads a feed ad into its body and reports
 * each user choice as an event. A caller opens it through showQuitPopup, which puts the ad scene
 * id into the fragment arguments. onViewCreated binds the buttons before it starts the ad load, so
 * the container exists when the load callbacks arrive. Each button reports an event, calls the
 * one-shot listener held in QuitPopupHelper and then dismisses the dialog. The loaded AdView is
 * kept in adController so that resume, pause and destroy reach it.
 */
package app.ad.exit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.to.tosdk.R;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import app.core.ad.feed.AdView;
import app.core.ad.feed.AdViewListener;
import sdk.core.base.AppContext;
import app.base.dialog.BaseDialogFragment;
import sdk.core.base.util.ScreenInfo;
import ub6b8.ubdb8.umeng.EventBuilder;
import app.tracking.click.hook.ClickTracker;

/**
 * 退出应用挽留弹窗，内部预留广告位展示。
 */
public class QuitPopupDialog extends BaseDialogFragment {
    /** 广告位标识的参数键 */
    public static final String SCENE_ID_KEY = "AD_SCENE_ID";

    /** 广告加载参数，传给 AdManager 获取广告 */
    public AdRequest adRequest;
    /** 广告实例控制器，用于生命周期调度与销毁 */
    public AdView adController;
    /** 广告视图载体 */
    public ViewGroup adContainer;

    @Override
    public int getLayoutId() {
        return R.layout.to_dialog_exit;
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * For example, a 1080px-wide screen at density 3 gives 1080 - 144 = 936px. loadAd asks for an
     * ad of the same width, so the ad fits the dialog.
     */
    @Override
    public int getDialogWidth() {
        // 屏幕宽度减去 48dp
        return ScreenInfo.screenWidth - (ScreenInfo.dp2px(48.0F));
    }

    @Override
    public int getAnimationStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    public boolean cancelOnTouchOutside() {
        return false;
    }

    @Override
    public boolean cancelableOnBack() {
        return true;
    }

    /**
     * This is the intended way to create the dialog. onViewCreated reads the scene id from
     * getArguments() without a null check, so an instance shown without this Bundle fails there.
     */
    public static void showQuitPopup(FragmentManager fragmentManager, String sceneId) {
        QuitPopupDialog quitPopupDialog = new QuitPopupDialog();
        Bundle args = new Bundle();
        args.putString(SCENE_ID_KEY, sceneId);
        quitPopupDialog.setArguments(args);
        quitPopupDialog.showDialog(fragmentManager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // bindViews must run before loadAd, because the load callbacks write into adContainer and
        // bindViews is what sets it.
        super.onViewCreated(view, savedInstanceState);
        // 记录展示挽留弹窗事件
        EventBuilder.of("show_quit_popup").report();
        // 读取由调用方传入的广告位
        String sceneId = getArguments().getString(SCENE_ID_KEY);
        // 绑定视图与交互事件
        bindViews(view);
        // 初始化视图后加载并展示广告内容
        loadAd(sceneId);
    }

    /**
     * 按照调用者提供的 sceneId 获取广告实例并展示。
     */
    private void loadAd(String sceneId) {
        // The height is passed as 0 along with the dialog's width. The built request is stored in
        // a field so that the cancel button can later show an ad from the same request.
        adRequest = new AdRequest.AdRequestBuilder()
                .setSceneId(sceneId)
                .setSceneName("退出应用弹窗")
                .setSize(ScreenInfo.screenWidth - (ScreenInfo.dp2px(48.0F)), 0)
                .setAdType(7).build();
        loadAdInto(adRequest);
    }

    /**
     * 绑定弹窗交互事件，对主要操作做埋点统计。
     */
    private void bindViews(View view) {
        adContainer = view.findViewById(R.id.ad_lay);
        View confirmButton = view.findViewById(R.id.confirm_tv);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // 记录确认退出操作
                EventBuilder.of("click_quit_popup_confirm_exit").report();
                // 通知外部监听用户选择确定退出
                if (QuitPopupHelper.listener != null) {
                    QuitPopupHelper.listener.onConfirm();
                    // The listener is cleared after one call, so a second tap cannot reach it
                    // again and the static field no longer holds the caller.
                    QuitPopupHelper.listener = null;
                }
                dismiss();
            }
        });

        View cancelButton = view.findViewById(R.id.cancel_tv);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // 记录继续浏览操作
                EventBuilder.of("click_quit_popup_continue_browsing").report();
                // 通知外部监听用户选择继续浏览
                if (QuitPopupHelper.listener != null) {
                    QuitPopupHelper.listener.onCancel();
                    // This clears the listener in the same way as the confirm path, so only one of
                    // onConfirm and onCancel can ever run for a given listener.
                    QuitPopupHelper.listener = null;
                }
                // 展示广告
                showAd();
                dismiss();
            }
        });
    }

    /**
     * Uses the application context rather than the activity, and reuses the request that loadAd
     * built. The cancel handler calls it before dismiss.
     */
    private void showAd() {
        AdManager.getInstance().showAd(AppContext.getContext(), adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adController stays null until onAdLoaded accepts an ad, so this call and the matching
        // ones in onPause and onDestroy do nothing before then.
        if (adController != null) adController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adController != null) adController.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adController != null) adController.destroy();
    }

    /**
     * 拉取广告并填充到弹窗中。
     */
    private void loadAdInto(AdRequest adRequest) {
        // The anonymous listener writes to this dialog's adController and adContainer, so its
        // callbacks act on the fields of this instance.
        AdManager.getInstance().loadAd(getActivity(), adRequest, new AdViewListener() {
            @Override
            public void onAdLoaded(AdView adView, AdInfo adInfo, boolean fromCache) {
                // The load finishes later. If the activity is gone or finishing by then, the
                // result is destroyed and nothing is shown.
                if (getActivity() == null || getActivity().isFinishing()) {
                    adView.destroy();
                    return;
                }
                // 保存广告控制器并展示广告
                adController = adView;
                adController.show(getActivity());
            }

            @Override
            public void onAdViewLoaded(View adView) {
                if (adContainer != null) {
                    // Old children are removed first, so a repeated callback replaces the ad view
                    // instead of stacking a second one.
                    adContainer.removeAllViews();
                    // 将广告视图放入容器，宽度填满容器
                    adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onAdError(AdError adError) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked(View view) {
            }

        });
    }
}
