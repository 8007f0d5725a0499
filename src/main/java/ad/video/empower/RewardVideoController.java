/*
 * Runs a rewarded video through create, load, show and close. createVideoAd validates the
 * operation, stores it as currentRequest and, when online, hands it to the inherited requestVideo;
 * loadVideo, the base-class override, builds a slot and on success keeps the ad, sends a loaded
 * state event and attaches listeners. operateVideoAd then handles load, show and destroy for the
 * stored ad unit. A close while playing sends a close state event and resets playing, the
 * container, the ad and the listener, the state these methods share.
 */
package ad.video.empower;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.option.ad.AdType;

import org.json.JSONObject;

import ads.core.view.AdOperation;
import ads.core.view.AdPresenter;
import app.base.feedback.stats.AdStatsReporter;
import app.base.feedback.user.UserAccount;
import app.base.util.json.JsonBuilder;
import app.host.runtime.util.NetworkUtils;

public class RewardVideoController extends VideoAdModule {
    public TTVfNative vfNative;
    /**
     * Last operation accepted by createVideoAd; operateVideoAd acts only on a matching adUnitId,
     * and destroy sets it back to null.
     */
    public AdOperation currentRequest;
    public AdVideoEventCallback eventCallback; //事件回调
    /**
     * Set on each successful load and cleared by resetState; closeVideo does nothing while it is
     * null.
     */
    public TTRdVideoObject.RdVrInteractionListener interactionListener;
    /**
     * True from showVideo until a close resets it; while true, show and load both refuse.
     */
    public boolean playing = false; //播放中
    /**
     * The loaded ad, null before the first load and after each close while playing.
     */
    public TTRdVideoObject rdVideoObject;

    public RewardVideoController(@NonNull AdPresenter presenter, @Nullable AdPresenter.Host host, AdVideoEventCallback adVideoEventCallback) {
        super(presenter, host);
        eventCallback = adVideoEventCallback;
        // Made once per controller from getActivity(), so every later load reuses this loader.
        vfNative = TTVfSdk.getVfManager().createVfNative(getActivity());
    }
    public boolean isPlaying(){
        return playing;
    }
    public void closeVideo(){
        if (interactionListener!=null){
            interactionListener.쿼(); //关闭广告回调
        }
    }

    public boolean createVideoAd(@NonNull AdOperation adOperation) {
        //检查请求参数是否有误
        if (isInvalidRequest(adOperation.adUnitId, AdTypeHelper.isGameMode() ? AdType.GAME_EXCITING_VIDEO : AdType.APP_EXCITING_VIDEO)) {
            // The type checked follows the mode, GAME_EXCITING_VIDEO in game mode and
            // APP_EXCITING_VIDEO otherwise; an invalid request reports -1 and leaves
            // currentRequest as it was.
            AdStatsReporter.report(-1,true);
            return false;
        }
        // Stored before the network check, so after an offline failure a later load operation for
        // the same ad unit can retry.
        currentRequest = adOperation;
        //检查网络，并请求
        checkNetworkAndLoad(adOperation);
        return true;
    }

    //检查网络
    private void checkNetworkAndLoad(AdOperation adOperation) {
        // Offline: the host gets error 1003 for this ad unit, -2 is reported and nothing is
        // requested.
        if (!NetworkUtils.isConnected(getActivity())) {
            reportError(adOperation.adUnitId, 1003, "网络连接失败");
            AdStatsReporter.report(-2,true);
            return;
        }
        requestVideo(adOperation, 1);
    }

    //加载广告
    @Override
    public void loadVideo(final AdOperation adOperation, int orientation, final String codeId) {
        String adUnitId = adOperation.adUnitId;
        AdType adType = AdTypeHelper.isGameMode() ? AdType.GAME_EXCITING_VIDEO : AdType.APP_EXCITING_VIDEO;//创建激励视频广告
        // A fresh slot per load: sizes come from AdConfig.INSTANCE as they are now, the user id
        // from UserAccount, media extra from the ad unit id and orientation from the caller, while
        // the reward is a fixed name with amount 1.
        VfSlot adSlot = new VfSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setRewardName("金币").setRewardAmount(1).setExpressViewAcceptedSize(AdConfig.INSTANCE.getExpressViewWidth(), AdConfig.INSTANCE.getExpressViewHeight()).setImageAcceptedSize(AdConfig.INSTANCE.getImageWidth(), AdConfig.INSTANCE.getImageHeight()).setUserID(UserAccount.getInstance().userId).setMediaExtra(AdTypeHelper.buildMediaExtra(adUnitId)).setOrientation(orientation).build();
        vfNative.loadRdVideoVr(adSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void 쿼(int code, String message) {
                AppBrandLogger.d("tma_empower_ad", "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = error");
                // The host error uses the mapped code, while the message and the stats report keep
                // the raw one; code 5 with message x gives the text 5:x.
                reportError(adUnitId, AdTypeHelper.toErrorCode(code), code + ":" + message);
                AdStatsReporter.report(code,false);
            }

            @Override
            public void 쿼() {
                AppBrandLogger.d("tma_empower_ad", "cached");
            }

            @Override
            public void 쿼(TTRdVideoObject ad) {
                // Must be stored before setupListeners, which attaches both listeners to
                // rdVideoObject; the loaded event carries an empty data object.
                rdVideoObject = ad;
                AppBrandLogger.d("tma_empower_ad", "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = loaded");
                JSONObject data = new JsonBuilder().put("adUnitId", adUnitId).put("state", "loaded").put("data", new JsonBuilder().build()).build();
                sendEvent(data);
                AdStatsReporter.report(0,false);
                setupListeners(adUnitId);
            }
        });
    }

    private void setupListeners(String adUnitId) {
        //设置广告的生命周期的回调监听
        interactionListener = new TTRdVideoObject.RdVrInteractionListener() {
            // Cleared by the show handler, set by the reward handler, and read on close to pick
            // the watched time.
            public boolean rewarded;

            @Override
            public void 뒈() {
                AppBrandLogger.d("tma_empower_ad", "show");
                rewarded = false; //复位是否满足激励条件
                if (eventCallback != null) eventCallback.onAdShow(); //广告展示
            }

            @Override
            public void 쮀() {
                AppBrandLogger.d("tma_empower_ad", "skip video");
                if (eventCallback != null) eventCallback.onSkippedVideo(); //广告跳过
            }

            @Override
            public void 쭤() {
                AppBrandLogger.d("tma_empower_ad", "error");
                if (eventCallback != null) eventCallback.onVideoError(); //播放广告出错
            }

            @Override
            public void 쿼(boolean rewardVerify, int rewardAmount, String rewardName) {
                AppBrandLogger.d("tma_empower_ad", "rewardVerify:" + rewardVerify + " rewardAmount:" + rewardAmount + " rewardName:" + rewardName);
                rewarded = rewardVerify;//记录是否满足激励条件
                if (eventCallback != null) eventCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName); //激励验证
            }

            @Override
            public void 궤() {
                AppBrandLogger.d("tma_empower_ad", "complete");
                if (eventCallback != null) eventCallback.onVideoComplete(); //广告播放结束
            }

            @Override
            public void 쿼() {
                AppBrandLogger.d("tma_empower_ad", "close");
                if (eventCallback != null) eventCallback.onAdClose(); //关闭广告
                // closeVideo runs this handler on every activity resume, so the guard keeps a
                // resume with a loaded but unshown ad from sending a close event or dropping the
                // ad; onAdClose still fires in that case.
                if (isPlaying()) { //如果已经在播放广告，发送视频广告状态为关闭，否则不发送
                    //广告关闭时发送用户行为信息
                    sendCloseState(rewarded, adUnitId);
                    resetState();
                }
            }

            @Override
            public void 뤠() {
                AppBrandLogger.d("tma_empower_ad", "click video bar");
                if (eventCallback != null) eventCallback.onAdVideoBarClick(); //广告条点击
            }
        };
        // A later successful load replaces rdVideoObject and interactionListener with new ones.
        rdVideoObject.setRdVrInteractionListener(interactionListener);
        // The download listener only logs; it changes no controller state.
        rdVideoObject.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void 뒈(long totalBytes, long currBytes, String fileName, String appName) {
                AppBrandLogger.d("tma_empower_ad", "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void 쮀(long totalBytes, long currBytes, String fileName, String appName) {
                AppBrandLogger.d("tma_empower_ad", "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void 쿼() {
                AdLog.i("tma_empower_ad", "idle");
            }

            @Override
            public void 쿼(long totalBytes, long currBytes, String fileName, String appName) {
                AppBrandLogger.d("tma_empower_ad", "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void 쿼(long totalBytes, String fileName, String appName) {
                AppBrandLogger.d("tma_empower_ad", "totalBytes:" + totalBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void 쿼(String fileName, String appName) {
                AppBrandLogger.d("tma_empower_ad", "fileName:" + fileName + " appName:" + appName);
            }
        });
    }

    //发送视频广告状态为关闭
    private void sendCloseState(boolean rewarded, String adUnitId) {
        AppBrandLogger.d("tma_empower_ad", "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = close");
        // Watched time is not measured: a verified reward gives 30000 and anything else 15000,
        // against a fixed 30000 effective time and duration, so only a rewarded close reports
        // watchedTime equal to effectiveTime.
        long watchedTime = rewarded ? 30000L : 15000L; //观看时长
        int effectiveTime = 30000; //有效时长
        int duration = 30000; //广告时长
        JSONObject data = new JsonBuilder().put("adUnitId", adUnitId).put("state", "close").put("data", new JsonBuilder().put("watchedTime", watchedTime).put("effectiveTime", effectiveTime).put("duration", duration).build()).build();
        sendEvent(data); //发送视频广告状态为关闭
    }

    /**
     * Show fails and reports -3 when no ad is loaded or one is already playing, so a show before
     * any load, after a close, or twice in a row returns false.
     */
    private boolean showVideo() {
        //播放时缺少 rdVideoObject 说明没有调用load方法
        if (rdVideoObject == null || playing) {
            AppBrandLogger.e("tma_empower_ad", "addVideoFragmentToRoot");
            AdStatsReporter.report(-3,true);
            return false;
        }
        //展示广告
        rdVideoObject.showRdVideoVr(getActivity());
        // playing and the container are set only after the show call; resetState undoes both on
        // close.
        playing = true;
        host.addContainer();
        return true;
    }

    private void resetState() {
        playing = false;
        host.removeContainer();
        // With the ad cleared, a new show fails until another load succeeds.
        rdVideoObject = null;
        interactionListener = null;
    }
    public boolean canClose() {
        // Always false, and AppBrandRewardVideoAd returns it from onBackPressed.
        return false;
    }

    //操作广告
    public boolean operateVideoAd(AdOperation adOperation) {
        AppBrandLogger.d("tma_empower_ad", "onOperateVideoAd enter");
        // This check always uses GAME_EXCITING_VIDEO, whatever the mode createVideoAd used.
        if (isInvalidRequest(adOperation.adUnitId, AdType.GAME_EXCITING_VIDEO)) {
            AdStatsReporter.report(-1,true);
            return false;
        }
        AppBrandLogger.d("tma_empower_ad", "ExcitingVideoAd.requestExcitingVideo():" + adOperation.action);
        // Without a prior create for the same ad unit, every action ends here with error 1003.
        if (currentRequest == null || !TextUtils.equals(adOperation.adUnitId, currentRequest.adUnitId)) {
            reportError(adOperation.adUnitId, 1003, "请先创建广告");
            return false;
        } else if (TextUtils.equals(adOperation.action, "load")) {
            AppBrandLogger.d("tma_empower_ad", "ExcitingVideoAd.requestExcitingVideo()");
            if (!playing) { //已经开始播放广告，不会再重复请求广告
                checkNetworkAndLoad(currentRequest);
            } else {
                reportError(adOperation.adUnitId, 1003, "There is an Video playing now");
                AdStatsReporter.report(1003,false);
            }
            // True whenever a load was started, even if it then fails offline, because that
            // failure is reported through reportError instead.
            return !playing;
        } else if (TextUtils.equals(adOperation.action, "show")) {
            return showVideo();
        } else if (TextUtils.equals(adOperation.action, "destroy")) {
            // Only forgets the request; any loaded ad stays, but later operations stop at the
            // currentRequest check until createVideoAd runs again.
            currentRequest = null;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getEventName() {
        return "onVideoAdStateChange";
    }
}
