/*
 * Shows a swipeable preview of matting templates and puts the choose action behind a rewarded
 * video. initView reads the list, start index, category and tabs from the launching Intent and
 * gives the list to a ViewPager adapter. It also observes the view model, so pages loaded near the
 * end are appended to the same list. The ad callbacks set unlocked or pendingGoNext, onAction then
 * either shows the ad or opens the image picker, and onResume finishes a step left pending when
 * the ad closed. A picked image hands the current state to MattingEditActivity and closes this
 * screen.
 */
package com.pribeza.board.v_x_b.a_x_b.matting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.cgfay.picker.model.MediaData;
import com.pribeza.board.R;
import com.pribeza.board.constant.AdScene;
import com.pribeza.board.function.statistic.AppSaPage;
import com.pribeza.board.model.matting.MattingBean;
import com.pribeza.board.model.matting.MattingTabItem;
import com.pribeza.board.ui.fragment.matting.MattingPreviewFragment;
import com.pribeza.board.ui.widget.CommonHeaderView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import core.sdk.ad.reward.AdListener;
import core.sdk.ad.reward.RewardAd;
import ub6b8.ubdb8.umeng.EventBuilder;
import app.analytics.event.AnalyticsTracker;
import app.common.lib.base.BaseActivity;
import core.base.common.util.SpHelper;
import app.common.lib.util.StatusBarUtils;
import app.common.lib.util.ToastUtils;
import core.app.module.board.viewmodel.matting.MattingViewModel;
import core.media.picker.MediaPicker;
import core.media.picker.callback.MediaPickListener;
import io.reactivex.functions.Consumer;

public class MattingPreviewActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start() and initView(); the list and tab extras carry Parcelable
     * lists.
     */
    public static final String EXTRA_TAB_LIST = "INTENT_KEY_TAB_LIST";
    public static final String EXTRA_CATEGORY_ID = "INTENT_KEY_CATEGORY_ID";
    public static final String EXTRA_LIST = "INTENT_KEY_LIST";
    public static final String EXTRA_LIST_INDEX = "INTENT_KEY_LIST_INDEX";

    @BindView(R.id.header_view)
    public CommonHeaderView mHeaderView;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.finger_guide_lay)
    public ViewGroup mFingerGuideLay;
    @BindView(R.id.lottie_animation)
    public LottieAnimationView mLottieAnimationView;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.iv_action)
    public ImageView mIvAction;
    @BindView(R.id.ll_action)
    public LinearLayout mLlAction;

    public ArrayList<MattingTabItem> tabList;
    public int categoryId;
    public MattingPagerAdapter adapter;
    /**
     * The adapter holds this same list instance, so beans appended by the view model observer
     * reach the pager once notifyDataSetChanged runs.
     */
    public ArrayList<MattingBean> mattingList;
    /**
     * Starts from the Intent and then follows page selection, so the edit screen receives the page
     * that is visible when an image is picked.
     */
    public int listIndex;
    public MattingViewModel viewModel;
    /**
     * Cleared once a load returns an empty result or nothing new; after that, getItem stops
     * requesting pages.
     */
    public boolean hasMore = true;

    // ============== 激励视频相关 ==============
    public RewardAd rewardAd;
    /**
     * True from the start of a load until onAdLoaded or onAdError runs; it blocks a second load
     * and makes showRewardAd answer with a wait toast instead.
     */
    public boolean adLoading = false;
    /**
     * Set on a load error; from then on showRewardAd unlocks directly instead of showing an ad.
     */
    public boolean adFailed = false;

    /**
     * Once true, a tap on the action row goes straight to the image picker.
     */
    public boolean unlocked;
    /**
     * Set when the ad closes; onResume consumes it and runs goNext once.
     */
    public boolean pendingGoNext;

    /**
     * Assumes mattingList has an entry at the current page. A bean with an empty title leaves the
     * previous title in the header.
     */
    private void refreshTitle() {
        MattingBean bean = mattingList.get(mViewPager.getCurrentItem());
        if (!TextUtils.isEmpty(bean.title)) {
            mHeaderView.setTitle(bean.title);
        }
    }

    /**
     * Runs the looping hand animation until the first touch on its overlay, and stores that touch
     * in the board_cache preferences so later visits return early.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initFingerGuide() {
        final SpHelper spHelper = SpHelper.getSp("board_cache");
        if (spHelper.getBoolean("SP_KEY_MATTING_FINGER_GUIDE_SHOWED", false)) {
            return;
        }
        // 显示动画
        mFingerGuideLay.setVisibility(View.VISIBLE);
        mLottieAnimationView.playAnimation();
        // 设置无限循环
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        // 点击层，点击后隐藏
        mFingerGuideLay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mFingerGuideLay.setVisibility(View.GONE);
                    spHelper.putBoolean("SP_KEY_MATTING_FINGER_GUIDE_SHOWED", true);
                }
                // Returning false leaves the touch unconsumed by this listener.
                return false;
            }
        });
    }

    /**
     * The picker opens only after storage permission is granted; a denial does nothing.
     */
    private void chooseImage() {
        start(new RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    MediaPicker.with(MattingPreviewActivity.this)
                            .setOption(true)
                            .pick(new MediaPickListener() {

                                @Override
                                public void onMediaSelected(@NonNull Context context, @NonNull List<MediaData> list) {
                                    // An empty selection keeps this screen open.
                                    if (list.size() <= 0) {
                                        return;
                                    }
                                    // Only the first picked item is used. The edit screen receives
                                    // it with the current tabs, category, list and index, and this
                                    // screen then finishes.
                                    String path = list.get(0).getPath();
                                    MattingEditActivity.start(MattingPreviewActivity.this, tabList, categoryId, mattingList, listIndex, path);
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                }
                            })
                            .show();
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_matting_preview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setPadding(this, mHeaderView);

        // Missing int extras default to category 0 and index 0.
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        tabList = getIntent().getParcelableArrayListExtra(EXTRA_TAB_LIST);
        mattingList = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
        listIndex = getIntent().getIntExtra(EXTRA_LIST_INDEX, 0);
        viewModel = new ViewModelProvider(this).get(MattingViewModel.class);
        mHeaderView.setOnIconClickListener(new CommonHeaderView.OnIconClickListener() {
            @Override
            public void onIconClick(View view) {
                finish();
            }
        });

        // setItems must run before setAdapter, because the pager calls getCount, which reads the
        // list.
        adapter = new MattingPagerAdapter(getSupportFragmentManager());
        adapter.setItems(mattingList);
        mViewPager.setAdapter(adapter);
        // The page is set before refreshTitle below, so the first title comes from the tapped
        // item.
        mViewPager.setCurrentItem(listIndex);
        viewModel.mattingLiveData.observe(this, new Observer<List<MattingBean>>() {
            @Override
            public void onChanged(List<MattingBean> list) {
                // Merges a loaded page into mattingList and skips beans already present by
                // MattingBean.equals. For example, if a page of 20 holds 3 new beans, they are
                // appended and the pager refreshes. If all 20 are already present, or the result
                // is null or empty, hasMore becomes false and paging stops.
                if (list != null && list.size() > 0) {
                    // 判断数据中是否已包含新加载的数据
                    boolean updated = false;
                    for (MattingBean bean : list) {
                        if (!mattingList.contains(bean)) {
                            mattingList.add(bean);
                            updated = true;
                        }
                    }
                    // 没加进去更新，代表数据全是旧数据，后面不会再有数据了
                    if (updated) {
                        // 更新数据 通知viewpager刷新数据
                        adapter.notifyDataSetChanged();
                    } else {
                        hasMore = false;
                    }
                } else {
                    hasMore = false;
                }
            }
        });
        initFingerGuide();
        refreshTitle();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page for the title and for the hand-off to the edit screen.
                listIndex = position;
                refreshTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ============== 加载免广激励视频 ==============
        loadRewardAd();
        AnalyticsTracker.trackPageExposure(AppSaPage.MATTING_PREVIEW);
    }

    // ============== 激励视频相关方法 ==============

    /**
     * 预加载免广激励视频
     */
    public void loadRewardAd() {
        // Prevents overlapping loads; only onAdLoaded or onAdError resets adLoading.
        if (adLoading) return;
        adLoading = true;
        AdScene scene = AdScene.REWARD_VIDEO_INTERNAL;
        AdRequest request = new AdRequest.AdRequestBuilder()
                .setSceneDesc(scene.getAdSceneDesc())
                .setSceneId(scene.getAdSceneId())
                .build();
        // The same listener handles both the load and the shown ad's lifecycle callbacks.
        AdManager.getInstance().loadAd(this, request, new AdListener() {
            @Override
            public void onAdRewarded(AdInfo adInfo) {
                super.onAdRewarded(adInfo);
                // After the reward, the next tap on the action row goes straight to the picker.
                unlockPreview();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                super.onAdClosed(adInfo);
                // Opening the picker is deferred until the activity is resumed, and onResume then
                // runs goNext.
                pendingGoNext  = true;
            }

            @Override
            public void onAdLoaded(RewardAd ad, AdInfo adInfo, boolean fromCache) {
                super.onAdLoaded(ad, adInfo, fromCache);
                // 广告加载成功
                adLoading = false;
                rewardAd = ad;
            }

            @Override
            public void onAdError(AdError adError, AdInfo adInfo) {
                super.onAdError(adError, adInfo);
                // 广告加载失败
                adLoading = false;
                adFailed = true;
                // A failed load unlocks as well, so the action still reaches the picker without an
                // ad.
                unlockPreview();
            }

            @Override
            public void onAdCompleted(AdInfo adInfo) {
                super.onAdCompleted(adInfo);
                // Clears the shown ad; nothing here starts a new load.
                rewardAd = null;
                ToastUtils.show("看完视频-解锁功能");
            }
        });
    }

    /**
     * 显示免广激励视频，广告失败时直接触发解锁
     */
    public void showRewardAd() {
        // Cases are checked in order: a failed load unlocks at once, a running load shows a wait
        // toast, and a loaded ad is shown. If none of these holds, for example after onAdCompleted
        // cleared rewardAd, the tap does nothing.
        if (adFailed) {
            unlockPreview();
            return;
        }
        if (adLoading) {
            ToastUtils.show("请稍等，正在解锁中...");
            return;
        }
        if (rewardAd != null) {
            rewardAd.show(this);
        }
    }

    /**
     * 解锁预览（激励完成或广告失败时调用），设置 unlocked 标志并刷新标题
     */
    private void unlockPreview() {
        unlocked = true;
        refreshTitle();
    }

    /**
     * The hint toast appears right away; the picker's result is handled in chooseImage.
     */
    private void goNext() {
        chooseImage();
        ToastUtils.show("请选择带有人脸的图片哦~~~");
    }

    @OnClick(R.id.ll_action)
    public void onAction() {
        // The tracking events below are reported on every tap, whether the tap opens the picker or
        // shows the ad.
        if (unlocked) {
            goNext();
        } else {
            showRewardAd();
        }
        // The reported name is the header text, which keeps an earlier page's title if the current
        // bean has none.
        String picName = mHeaderView.getTitle().toString();
        EventBuilder.of("click_preview_choose")
                .put("picture_name", picName)
                .report();
        EventBuilder.of("click_choose")
                .report();
        AnalyticsTracker.trackElementClick(AppSaPage.MATTING_PREVIEW, "点击选这个");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before goNext, so a later resume does not open the picker again.
        if (pendingGoNext) {
            pendingGoNext = false;
            goNext();
        }
    }

    /**
     * Builds one preview fragment per bean and starts loading the next page when a fragment near
     * the end of the list is built.
     */
    public class MattingPagerAdapter extends FragmentPagerAdapter {

        public static final int PRELOAD_THRESHOLD = 5;

        public List<MattingBean> items;

        public MattingPagerAdapter(@NonNull FragmentManager fm) {
            // With this behavior, only the visible fragment reaches the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // setItems must have been called with a list first.
            return items.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // 接近末尾时加载下一页
            if (items.size() > PRELOAD_THRESHOLD && position > items.size() - PRELOAD_THRESHOLD && hasMore) {
                int page = (items.size() / 20) + 1;
                viewModel.loadMore(categoryId, page, 20);
            }
            return MattingPreviewFragment.newInstance(items.get(position));
        }

        public void setItems(List<MattingBean> items) {
            this.items = items;
        }
    }

    /**
     * Packs the lists, category and index under the keys initView reads, then plays the center
     * enter and exit animations.
     */
    public static void start(Activity context, ArrayList<MattingTabItem> tabList,
                             int categoryId, ArrayList<MattingBean> mattingList, int listIndex) {
        Intent intent = new Intent(context, MattingPreviewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_TAB_LIST, tabList);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putParcelableArrayListExtra(EXTRA_LIST, mattingList);
        intent.putExtra(EXTRA_LIST_INDEX, listIndex);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.to_dialog_custom_center_in, R.anim.to_dialog_custom_center_out);
    }
}
