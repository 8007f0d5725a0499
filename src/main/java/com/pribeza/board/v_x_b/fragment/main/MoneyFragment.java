/*
 * Runs the gold tab: it shows the user's gold and cash value, a bottom sheet of tasks, reward
 * videos, mini-game tasks and the animations and sound played when gold is gained or falls. Setup
 * happens in initView, which binds the views' behaviour and subscribes to an activity-scoped
 * MoneyViewModel. The first gold config that arrives builds goldState, and only then are the gold
 * observers attached, so goldState stays null until a config is loaded. A task click records the
 * task id, and a later finish event only counts when its id matches that recorded id. Timed
 * mini-game tasks are checked in onResume against start times set when each game was launched.
 */
package com.pribeza.board.v_x_b.fragment.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bytedance.pangolin.empower.EPManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pribeza.board.R;
import com.pribeza.board.constant.AdScene;
import com.pribeza.board.function.network.money.AppGoldConfig;
import com.pribeza.board.function.statistic.AppSaPage;
import com.pribeza.board.model.money.MoneyTask;
import com.pribeza.board.v_x_b.a_x_b.MainActivity;
import com.pribeza.board.v_x_b.a_x_b.SettingsActivity;
import com.pribeza.board.v_x_b.a_x_b.search.SearchActivity;
import com.pribeza.board.v_x_b.dialog.NewUserGoldDialog;
import com.pribeza.board.v_x_b.dialog.TaskGuideDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.to.base.ui.widget.SafeLottieAnimationView;
import com.to.withdraw.activity.ToWithdrawLoginActivity;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;

import app.common.lib.event.EventDispatcher;
import app.common.lib.event.EventMessage;
import app.common.lib.ui.BaseFragment;
import core.base.common.ui.adapter.ItemClickListener;
import core.base.common.util.DebugLog;
import core.base.common.util.DensityUtils;
import app.common.lib.util.ToastUtils;
import core.board.module.money.gold.model.GoldState;
import core.board.module.money.gold.model.MoneyViewModel;
import app.analytics.event.AnalyticsTracker;
import core.board.module.task.adapter.MoneyTaskAdapter;
import app.bridge.impl.ImageLoader;
import sdk.core.base.session.LocationSource;
import core.sdk.account.util.StringUtils;
import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import core.sdk.ad.listener.RewardVideoAd;
import core.sdk.ad.listener.RewardVideoListener;
import core.sdk.reward.ProfileCallback;
import core.sdk.reward.ProfileChangeListener;
import core.sdk.reward.RewardManager;
import core.sdk.reward.UserProfile;
import core.sdk.reward.WithdrawCallback;
import ub6b8.ubdb8.umeng.EventBuilder;
import app.display.statusbar.StatusBarHelper;

/**
 * 金币页
 */
public class MoneyFragment extends BaseFragment {

    //region view
    @BindView(R.id.iv_god)
    public ImageView mIvGod;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.iv_gold)
    public ImageView mIvGold;
    @BindView(R.id.cl_tasks)
    public ViewGroup mClTasks;
    @BindView(R.id.iv_bottom_header)
    public ImageView mIvBottomHeader;
    @BindView(R.id.recycler_view)
    public RecyclerView mRvTasks;
    @BindView(R.id.root)
    public CoordinatorLayout mClRoot;
    @BindView(R.id.tv_get_money)
    public TextView mTvGetMoney;
    @BindView(R.id.tv_user_name)
    public TextView mTvUsername;
    @BindView(R.id.tv_gold)
    public TextView mTvGoldRecord;
    @BindView(R.id.tv_total_gold)
    public TextView mTvTotalGold;
    @BindView(R.id.tv_cash)
    public TextView mTvCash;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.iv_get_money)
    public ImageView mIvGetGold;
    @BindView(R.id.iv_withdraw)
    public ImageView mIvWithdraw;

    @BindView(R.id.ts_gold_out_quota)
    public TextSwitcher mTsGoldOutQuota;

    @BindView(R.id.fl_gold_out_quota)
    public FrameLayout mFlGoldOutQuota;

    /**
     * 增加金币动画
     */
    @BindView(R.id.lottie_gold_up)
    public LottieAnimationView mLottieGoldUp;
    /**
     * 下降金币动画
     */
    @BindView(R.id.lottie_gold_down)
    public LottieAnimationView mLottieGoldDown;

    //endregion

    //region field
    public BottomSheetBehavior bottomSheetBehavior;
    //任务列表
    public MoneyTaskAdapter taskAdapter;

    /**
     * Stays null until the first config reaches the observer in bindConfigObservers; every user of
     * it checks for null first.
     */
    public GoldState goldState;

    /**
     * 金币音效
     */
    public MediaPlayer coinPlayer;
    /**
     * 金额格式化
     */
    public NumberFormat cashFormat = NumberFormat.getNumberInstance();
    /**
     * Launch times in milliseconds of the three timed mini-games. Zero means no game of that kind
     * is being timed; onResume clears all three back to zero after checking them.
     */
    public long idiomStartTime, eliminateStartTime, farmStartTime;

    /**
     * Comes from the activity's ViewModelProvider in initView, so it is shared with anything else
     * scoped to the same activity.
     */
    public MoneyViewModel viewModel;
    /**
     * Built lazily by showGoldOutQuota; a non-null value marks that the TextSwitcher has already
     * been set up.
     */
    public ViewSwitcher.ViewFactory hintViewFactory;
    /**
     * Blocks a second reward-video request while one is loading. It is cleared when the ad loads
     * or fails.
     */
    public boolean rewardVideoLoading = false;
    /**
     * Time of the last onResume, used by onPause to report how long the tab was on screen.
     */
    public long pageEnterTime;

    //金币领完后轮流显示的提示文字
    public static final String[] GOLD_HINT_TEXTS = {
            "今天的金币\n收完啦~",
            "每天最多可\n领取%d金币"
    };

    /**
     * What code used by the hint loop; only messages with this code are handled or removed.
     */
    public static final int MSG_SWITCH_HINT = 222;
    public static final int HINT_DELAY_MS = 3000;

    /**
     * Alternates the quota-exhausted hints in mTsGoldOutQuota every HINT_DELAY_MS for as long as
     * messages keep being scheduled. onDestroy ends the loop by removing the pending message.
     */
    public Handler hintHandler = new Handler() {
        // Counts the hints shown so far; it keeps growing, and the modulo below turns it into an
        // array slot.
        public int index = 0;

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SWITCH_HINT) {
                // Drops any delayed message already queued, so repeated calls from
                // showGoldOutQuota still leave a single pending switch rather than several
                // parallel loops.
                removeMessages(MSG_SWITCH_HINT);
                // Index 0, 2, 4… picks the first text and 1, 3… the second. The first text has no
                // format specifier, so the extra argument is ignored. With a daily maximum of
                // 3000, the second text reads "每天最多可\n领取3000金币".
                String hint = String.format(GOLD_HINT_TEXTS[index % GOLD_HINT_TEXTS.length], goldState.getDailyMaxGold());
                mTsGoldOutQuota.setText(hint);
                index++;
                sendEmptyMessageDelayed(MSG_SWITCH_HINT, HINT_DELAY_MS);
            }
        }
    };

    /**
     * Routes a task picked in the guide dialog through the same onTaskClicked path as a click in
     * the list.
     */
    public TaskGuideDialog.OnTaskSelectListener taskGuideListener = new TaskGuideDialog.OnTaskSelectListener() {
        @Override
        public void onTaskSelected(MoneyTask task) {
            onTaskClicked(task);
        }
    };
    //endregion

    //region 私有方法
    private void bindGoldObservers() {
        // Called from the config observer right after goldState is built; this guard covers any
        // call made before then.
        if (goldState == null) {
            return;
        }
        //监听是否获得了金币
        goldState.getGainedGold().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer gold) {
                // The current total is read before addGold, so the count-up animation starts from
                // the old total and climbs by the gained amount.
                if (gold > 0) {
                    playCoinSound();
                    showGoldUpAnimation(viewModel.getCurrentGold(), gold);
                    viewModel.addGold(gold);
                }
            }
        });

        //获得金币记录数量有变
        goldState.getGoldRecord().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer goldRecordCount) {
                //金币额度用完时显示提示
                if (!goldState.hasQuota()) {
                    // Also starts the hint loop; this may repeat on every record change while the
                    // quota is used up.
                    showGoldOutQuota();
                }

                // The button switches to the finished text only when nothing is waiting to be
                // collected and no quota is left.
                if (goldState.getPendingGold() == 0 && !goldState.hasQuota()) {
                    mTvGetMoney.setText(getString(R.string.money_task_get_gold_finish));
                }
                //如果是0，也是显示0
                mTvGoldRecord.setText(String.valueOf(goldRecordCount));

                // playGoldDownAnimation returns at once if the animation is already running, so
                // repeated record changes do not restart it.
                if (goldState.isGoldFalling()) {
                    playGoldDownAnimation();
                }
            }
        });

        //监听打开引导弹框
        goldState.getShowGuide().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    // Only unfinished tasks with a positive id are offered, each added as the
                    // result of copy(). The dialog is shown only when at least one such task
                    // exists.
                    List<MoneyTask> openableTasks = new ArrayList<>();
                    for (MoneyTask task : taskAdapter.getTasks()) {
                        //没完成的加入
                        if (!task.finished && task.taskId > 0) {
                            openableTasks.add(task.copy());
                        }
                    }
                    if (openableTasks.size() > 0) {
                        TaskGuideDialog.show((AppCompatActivity) getActivity(), openableTasks, taskGuideListener);
                    }

                }
            }
        });
    }

    /**
     * 绑定 viewModel中的 配置相关
     */
    private void bindConfigObservers() {
        // Every total-gold update refreshes both the gold count and its cash value.
        viewModel.getTotalGold().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer gold) {
                showTotalGold(gold);
            }
        });

        viewModel.getConfigBean().observe(this, new Observer<AppGoldConfig.ConfigBean>() {
            @Override
            public void onChanged(AppGoldConfig.ConfigBean config) {
                // Only the first config builds goldState and binds its observers. Later configs
                // leave the existing goldState as it is, so the observers are never bound twice.
                if (goldState == null) {
                    goldState = new GoldState.Builder(MoneyFragment.this)
                            .build(config);
                    bindGoldObservers();
                }
            }
        });
    }

    private void bindNewUserObserver() {
        // Each value the ViewModel posts here opens the new-user gold dialog with that amount.
        viewModel.getNewUserGold().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer newUserGold) {
                NewUserGoldDialog.show((AppCompatActivity) getActivity(), newUserGold);
            }
        });
    }


    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    private void observeGoldConfig() {
        viewModel.getGoldConfig().observe(this, new Observer<AppGoldConfig>() {

            @Override
            public void onChanged(AppGoldConfig appGoldConfig) {
                // The adapter receives every gold config, not just the first one, so the task list
                // follows later config updates.
                taskAdapter.setGoldConfig(getContext(), appGoldConfig);
            }
        });
    }

    private void bindUserProfile() {
        // Both the change listener and the one-time request apply the same update. The avatar and
        // nickname change only when the profile has a non-empty avatar URL and the fragment still
        // has a context.
        ProfileChangeListener profileListener = new ProfileChangeListener() {
            @Override
            public void onProfileChanged(UserProfile userProfile) {
                if (null != userProfile && StringUtils.isNotEmpty(userProfile.getAvatarUrl()) && MoneyFragment.this.getContext() != null) {
                    ImageLoader.with(MoneyFragment.this.getContext()).load(userProfile.getAvatarUrl()).applyOptions().into(mIvAvatar);
                    mTvUsername.setText(userProfile.getNickname());
                }
            }
        };

        ProfileCallback profileCallback = new ProfileCallback() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                if (null != userProfile && StringUtils.isNotEmpty(userProfile.getAvatarUrl()) && MoneyFragment.this.getContext() != null) {
                    ImageLoader.with(MoneyFragment.this.getContext()).load(userProfile.getAvatarUrl()).applyOptions().into(mIvAvatar);
                    mTvUsername.setText(userProfile.getNickname());
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        };
        // The listener catches later profile changes, and requestProfile fills the header now.
        RewardManager.getInstance().addProfileListener(profileListener);
        RewardManager.getInstance().requestProfile(profileCallback);
    }

    private void showRewardVideo() {
        // A tap while a video is still loading only shows a toast.
        if (rewardVideoLoading) {
            ToastUtils.show("视频正在加载中");
            return;
        }
        // The full-screen overlay goes up before loading starts. It is taken down on error or once
        // the ad is shown.
        showRewardLoading();
        rewardVideoLoading = true;
        AdRequest adRequest = new AdRequest.AdRequestBuilder().setSceneId(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId()).setSceneDesc(AdScene.REWARD_VIDEO_INTERNAL
                .getAdSceneDesc())
                .build();
        AdManager.getInstance().loadRewardVideo(getContext(), adRequest, new RewardVideoListener() {
            // Set only by onRewardVerify; finishTask(6) is called when the ad closes only if the
            // reward was verified, so closing early earns nothing.
            public boolean rewardVerified = false;

            //视频关闭
            @Override
            public void onAdClose(AdInfo info) {
                if (rewardVerified) {
                    viewModel.finishTask(6);
                }
            }

            @Override
            public void onAdError(AdError error, AdInfo info) {
                // Clears the loading flag and removes the overlay, so the user can try again.
                rewardVideoLoading = false;
                ToastUtils.show("视频加载失败");
                hideRewardLoading();
            }

            @Override
            public void onAdLoaded(RewardVideoAd ad, AdInfo info, boolean success) {
                // The loading flag is cleared as soon as the ad is shown. The overlay stays up
                // until onAdShown removes it.
                ad.show(getActivity());
                ToastUtils.show("看完视频-领取奖励");
                rewardVideoLoading = false;
            }

            @Override
            public void onAdShown(AdInfo info) {
                super.onAdShown(info);
                hideRewardLoading();
            }

            @Override
            public void onRewardVerify(AdInfo info) {
                rewardVerified = true;
            }
        });

    }
    //endregion

    /**
     * 隐藏金币下降动画
     */
    private void hideGoldDownAnimation() {
        // Stops the gold-down animation and hides it; called from its repeat callback once gold is
        // no longer falling.
        DebugLog.d("test_gold", "停止动画");
        mLottieGoldDown.clearAnimation();
        mIvGod.clearAnimation();
        mLottieGoldDown.setVisibility(View.GONE);
    }



    //金币领完时展示提示
    private void showGoldOutQuota() {
        // The factory and the animations are set up only once. Each setFactory call adds child
        // views, and a ViewSwitcher holds at most two.
        if (hintViewFactory == null) {
            hintViewFactory = new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView tvHint = (TextView) View.inflate(getContext(), R.layout.item_get_gold_text_hint, null);
                    tvHint.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    return tvHint;
                }
            };
            mTsGoldOutQuota.setFactory(hintViewFactory);
            mTsGoldOutQuota.setInAnimation(getContext(), R.anim.anim_acc_result_in);
            mTsGoldOutQuota.setOutAnimation(getContext(), R.anim.anim_acc_result_out);
        }
        //显示提示，之后每 3s切换一次文字
        mFlGoldOutQuota.setVisibility(View.VISIBLE);
        // Starts the hint loop at once; each run then schedules the next switch in HINT_DELAY_MS.
        hintHandler.sendEmptyMessage(MSG_SWITCH_HINT);
    }

    /**
     * 显示全屏的loading
     */
    private void showRewardLoading() {
        // Adds the overlay to the activity's content frame under the id reward_loading.
        // hideRewardLoading looks it up by that id. 0xcc000000 is black with alpha 204/255, about
        // 80% opaque. An INFINITE repeat count loops until removed.
        FrameLayout frameLayout = requireActivity().getWindow().findViewById(android.R.id.content);
        SafeLottieAnimationView loadingView = new SafeLottieAnimationView(requireContext());
        loadingView.setAnimation("lottie/video_loading/data.json");
        loadingView.setRepeatCount(LottieDrawable.INFINITE);
        loadingView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadingView.setBackgroundColor(0xcc000000);
        loadingView.setId(R.id.reward_loading);
        // Added last, so it draws on top of the activity's content until hideRewardLoading removes
        // it.
        frameLayout.addView(loadingView);
        loadingView.playAnimation();
    }

    @OnClick(R.id.iv_get_money)
    public void getGold() {
        EventBuilder.of("click_collect_gold_coins").report();
        AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击领钱");
        // Before the config has loaded, goldState is null and the tap only reports analytics.
        if (goldState != null) {
            // With nothing pending, the tap opens the task sheet so the user can earn more;
            // otherwise it collects the pending gold.
            if (goldState.getPendingGold() == 0) {
                //展开任务列表
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                //领取金币
                goldState.collectGold(true);
            }
        }
    }

    @OnClick({R.id.iv_avatar, R.id.tv_user_name})
    public void gotoLogin() {
        EventBuilder.of("click_profile").report();
        AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击头像");
        // A user who is not logged in goes to the login screen; a logged-in user goes straight to
        // the withdraw flow.
        if (!LocationSource.getInstance().isLoggedIn()) {
            startActivity(new Intent(getContext(), ToWithdrawLoginActivity.class));
        } else {
            gotoWithdraw();
        }
    }

    @OnClick(R.id.iv_withdraw)
    public void gotoWithdraw() {
        EventBuilder.of("click_withdraw").report();
        AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击提现");
        RewardManager.getInstance().openWithdraw(this.getActivity(), new WithdrawCallback() {
            @Override
            public void onWithdrawn(float amount, int coin) {
                // A successful withdrawal changes the balance, so the gold is reloaded from the
                // ViewModel.
                if (viewModel != null) {
                    viewModel.refreshGold();
                }
            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @OnClick(R.id.iv_bottom_header)
    public void onBottomHeaderClick() {
        // Toggles only between the collapsed and expanded states; a tap during dragging or
        // settling does nothing.
        int state = this.bottomSheetBehavior.getState();
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_money;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventDispatcher registration made in initView, stops the hint loop and
        // releases the coin sound player.
        EventDispatcher.unregister(this);
        hintHandler.removeMessages(MSG_SWITCH_HINT);
        if (coinPlayer != null) {
            coinPlayer.release();
            coinPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageEnterTime > 0) {
            // The cast happens before the division, so the result is whole seconds; for example,
            // 95,400 ms gives 95.
            int duration = (int) (System.currentTimeMillis() - pageEnterTime) / 1000;
            EventBuilder.of("show_online_earning_tab_time").setDuration(duration).report();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageEnterTime = System.currentTimeMillis();

        StatusBarHelper.apply(getActivity());

        // When gold is waiting to be collected, an expanded sheet is collapsed on return to the
        // tab.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                && goldState != null && goldState.getPendingGold() > 0) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        //计时任务，标记完成
        if (this.idiomStartTime > 0 && System.currentTimeMillis() - idiomStartTime > 180 * 1000) {
            //标记 11完成
            onTaskFinished(new EventMessage<>(6, 11));
        }
        // Each timed game counts as finished only if more than 180,000 ms (three minutes) passed
        // between its launch and this resume. For example, a return after 200 s passes the check,
        // and onTaskFinished then finishes the task only if its id is still the clicked one.
        if (this.eliminateStartTime > 0 && System.currentTimeMillis() - eliminateStartTime > 180 * 1000) {
            onTaskFinished(new EventMessage<>(6, 12));
        }
        if (this.farmStartTime > 0 && System.currentTimeMillis() - farmStartTime > 180 * 1000) {
            onTaskFinished(new EventMessage<>(6, 13));
        }
        // Reloads gold on every resume, which also covers balance changes made while another
        // screen was open.
        if (viewModel != null) {
            viewModel.refreshGold();
        }
        // The timers are cleared whether or not the three minutes passed, so a short session earns
        // nothing and the game must be launched again to restart its timer.
        idiomStartTime = 0;
        eliminateStartTime = 0;
        farmStartTime = 0;
        AnalyticsTracker.trackPageExposure(AppSaPage.MONEY_TAB);
    }

    @OnClick(R.id.iv_settings)
    public void onSettingsClick() {
        SettingsActivity.startSelf(getActivity());
        EventBuilder.of("click_set").report();
        AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击设置");
    }


    /**
     * Receives finish events on the main thread from EventDispatcher, and is also called directly
     * from onResume. Code 6 marks a task-finished event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskFinished(EventMessage<Integer> msg) {
        //任务完成
        if (msg.getCode() == 6
                && MoneyViewModel.clickedTaskId == msg.getData()) {
            // Only the task whose id was recorded in onTaskClicked can be finished, so a stale or
            // foreign event is ignored.
            viewModel.finishTask(msg.getData());
        }
    }

    private void hideRewardLoading() {
        // Finds the overlay by the id that showRewardLoading gave it. The null check makes a
        // second call, after error or after show, do nothing. requireActivity throws if the
        // fragment is detached.
        FrameLayout frameLayout = requireActivity().getWindow().findViewById(android.R.id.content);
        SafeLottieAnimationView loadingView = frameLayout.findViewById(R.id.reward_loading);
        if (null != loadingView) {
            frameLayout.removeView(loadingView);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        EventDispatcher.register(this);
        // The sheet behaviour wraps mClTasks, which must sit directly inside the CoordinatorLayout
        // for BottomSheetBehavior.from to succeed.
        this.bottomSheetBehavior = BottomSheetBehavior.from(mClTasks);
        // The ViewModel is scoped to the activity, not this fragment, so its data outlives the
        // fragment's view.
        this.viewModel = new ViewModelProvider(getActivity()).get(MoneyViewModel.class);

        //布局完成后再计算高度
        mIvBg.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the measured heights are real. The peek height is the root
                // height minus the background height plus 15 dp. The sheet's full height is the
                // root height minus the withdraw button's bottom edge minus 21 dp. For example,
                // with a 2000 px root, a 1200 px background and 15 dp = 45 px, the peek height is
                // 845 px.
                if (mClRoot != null) {
                    //可视高度
                    int halfExpandHeight = mClRoot.getMeasuredHeight() - mIvBg.getHeight() + DensityUtils.dp2px(15);
                    //领取钱上面的位置
                    int recyclerHeight = mClRoot.getMeasuredHeight() - mIvWithdraw.getBottom() - DensityUtils.dp2px(21);
                    //设置高度
                    bottomSheetBehavior.setPeekHeight(halfExpandHeight);
                    mClTasks.getLayoutParams().height = recyclerHeight;
                    mClTasks.requestLayout();
                }
            }
        });

        // The adapter must exist before the observers below are bound, because the guide and
        // config observers read or update it.
        taskAdapter = new MoneyTaskAdapter(getContext(), new ArrayList<>());
        mRvTasks.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTasks.setAdapter(taskAdapter);
        this.bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mIvBottomHeader.setRotation(0.0F);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mIvBottomHeader.setRotation(180.0F);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the header arrow
                // turns 0° to 180° as the sheet is dragged; halfway gives 90°.
                mIvBottomHeader.setRotation(slideOffset * 180.0F);
            }
        });
        //点击事件
        this.taskAdapter.setOnItemClickListener(new ItemClickListener<MoneyTask>() {
            @Override
            public void onItemClicked(int position, MoneyTask data) {
                onTaskClicked(data);
            }
        });


        // Bound last, once the sheet, the adapter and the viewModel are in place.
        bindNewUserObserver();
        bindConfigObservers();
        observeGoldConfig();
        bindUserProfile();
    }

    private void onTaskClicked(MoneyTask data) {
        // Only positive ids are recorded for the finish check and announced as code-7 events. A
        // task with id 0 or below still reaches the switch but matches no case.
        if (data.taskId > 0) {
            MoneyViewModel.setClickedTaskId(data.taskId);
            //向外发送事件
            EventDispatcher.post(new EventMessage(7, data.taskId));
        }
        // Ids 2 and 4 to 6 open screens, tabs or a video directly. Ids 11 to 13 launch timed
        // mini-games after the storage permission is granted.
        switch (data.taskId) {
            case 2:
                EventBuilder.of("click_search_task").report();
                AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击搜索任务");
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case 4:
                EventBuilder.of("click_browse_information").report();
                AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击浏览资讯");
                getMainActivity().notifyTabsChanged();
                break;
            case 6:
                EventBuilder.of("click_watch_videos").report();
                AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击看视频拿金币");
                showRewardVideo();
                break;
            case 5:
                EventBuilder.of("click_read_novels").report();
                AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击看小说3分钟");
                getMainActivity().reloadTabs();
                break;
            case 11:
                EventBuilder.of("click_idiom_richman").report();
                AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击玩成语大富翁");
                //申请获取sd卡访问权限
                addDisposable(new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override public void accept(Boolean granted) throws Exception {
                                // The start time is set only when the permission is granted, so a
                                // denied request never starts the three-minute timer that onResume
                                // checks.
                                if (granted) {
                                    idiomStartTime = System.currentTimeMillis();
                                    //成语大富翁
                                    String schema = "sslocal://microgame?version=v2&app_id=IDIOM_GAME_APP_ID&scene=131001&version_type=current&query=%7B%22activity_id%22%3A%22100445%22%7D&bdp_log=%7B%22launch_from%22%3A%22pangrowth%22%2C%22location%22%3A%22%22%7D&bdpsum=9cc0da7";
                                    openSchema(schema);
                                } else {
                                    //启动失败，无权限
                                    ToastUtils.show("应用需要获取获得SD卡写权限");
                                }
                            }
                        }));
                break;
            case 12:
                EventBuilder.of("click_gold_coin_eliminate").report();
                AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击金币消消乐");
                // Same permission-then-launch flow as the idiom game, timed through
                // eliminateStartTime.
                addDisposable(new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    eliminateStartTime = System.currentTimeMillis();
                                    //金币消消乐
                                    String schema = "sslocal://microgame?version=v2&app_id=ELIMINATE_GAME_APP_ID&scene=131001&version_type=current&query=%7B%22activity_id%22%3A%22100444%22%7D&bdp_log=%7B%22launch_from%22%3A%22pangrowth%22%2C%22location%22%3A%22%22%7D&bdpsum=95846e4";
                                    openSchema(schema);
                                } else {
                                    //启动失败，无权限
                                    ToastUtils.show("应用需要获取获得SD卡写权限");
                                }
                            }
                        }));
                break;
            case 13:
                EventBuilder.of("click_gold_coin_farm").report();
                AnalyticsTracker.trackElementClick(AppSaPage.MONEY_TAB, "点击金币农场");
                // Same flow again, timed through farmStartTime.
                addDisposable(new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    farmStartTime = System.currentTimeMillis();
                                    //金币农场
                                    String schema = "sslocal://microgame?version=v2&app_id=FARM_GAME_APP_ID&scene=131001&version_type" +
                                            "=current&query=%7B%22activity_id%22%3A%22100443%22%7D&bdp_log=%7B%22launch_from%22%3A" +
                                            "%22pangrowth%22%2C%22location%22%3A%22%22%7D&bdpsum=4367ff1";
                                    openSchema(schema);
                                } else {
                                    ToastUtils.show("应用需要获取获得SD卡写权限");
                                }
                            }
                        }));
                break;
        }
    }

    /**
     * 打开小游戏
     */
    private void openSchema(String schema) {
        // Returns without doing anything when the fragment is detached or the mini-game runtime is
        // not ready. The start time was already recorded in either case.
        if (getActivity() == null) {
            return;
        }
        if (EPManager.appbrandSoReady()) {
            EPManager.openFromSchema(this.getActivity(), schema);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        EventBuilder.of("show_online_earning_tab").report();
        if (viewModel != null) {
            // Reloads the config each time the tab becomes visible. The first config that arrives
            // is what creates goldState.
            viewModel.loadConfig();
        }
    }

    /**
     * 增加金币动画
     */
    private void showGoldUpAnimation(final int preGoldTotal, int gold) {
        // The Lottie view is shown, given its assets and played. The listener added below removes
        // itself and hides the view when the animation ends.
        mLottieGoldUp.setVisibility(View.VISIBLE);
        mLottieGoldUp.setImageAssetsFolder("lottie/gold_up/images");
        mLottieGoldUp.setAnimation("lottie/gold_up/data.json");
        mLottieGoldUp.playAnimation();
        mLottieGoldUp.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLottieGoldUp.removeAllAnimatorListeners();
                mLottieGoldUp.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //从0到gold的渐变动画,且金币也需要发生变化
        ValueAnimator animator = ValueAnimator.ofInt(gold);
        //渐变的时间固定
        animator.setDuration(200);
        // Over a fixed 200 ms the shown total climbs from preGoldTotal to preGoldTotal + gold. For
        // example, 5000 plus 30 shows 5000 up to 5030.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int total = preGoldTotal + (int) (animation.getAnimatedValue());
                showTotalGold(total);
            }
        });
        animator.start();
    }

    private void showTotalGold(int total) {
        // Up to two decimals are kept, and trailing zeros are dropped.
        cashFormat.setMaximumFractionDigits(2);
        mTvTotalGold.setText(String.valueOf(total));
        // 10,000 gold make one unit of cash. For example, 5030 gives 0.503, which formats as
        // "0.5"; 12345 gives "1.23". Grouping and the decimal sign follow the default locale.
        String userCash = cashFormat.format(total / 10000f);
        String cashStr = getString(R.string.money_total_cash, userCash);
        mTvCash.setText(cashStr);
    }

    /**
     * 播放金币音效
     */
    public void playCoinSound() {
        // The first call builds the player from the coin.mp3 asset, prepares it synchronously and
        // plays it. Later calls reuse the same player.
        if (coinPlayer == null) {
            coinPlayer = new MediaPlayer();
            // The descriptor is closed when the try block ends, after setDataSource and prepare
            // have used it.
            try (AssetFileDescriptor fileDescriptor = getContext().getAssets().openFd("coin.mp3")) {
                coinPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
                coinPlayer.prepare();
                coinPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Rewinds so that quick repeated gains each play the sound from the start.
            coinPlayer.seekTo(0);
            coinPlayer.start();
        }
    }

    /**
     * 启动金币下降动画
     */
    public void playGoldDownAnimation() {
        // The running check keeps repeated record updates from reloading and restarting the
        // looping animation.
        if (mLottieGoldDown.isAnimating()) {
            return;
        }
        mLottieGoldDown.setVisibility(View.VISIBLE);
        mLottieGoldDown.setImageAssetsFolder("lottie/gold_down/images");
        mLottieGoldDown.setAnimation("lottie/gold_down/data.json");
        // Loops without end; the only stop point is the repeat callback below, when gold is no
        // longer falling.
        mLottieGoldDown.setRepeatCount(LottieDrawable.INFINITE);
        mLottieGoldDown.playAnimation();
        // Listeners from earlier runs are cleared first, so only one repeat listener is active.
        mLottieGoldDown.removeAllAnimatorListeners();
        mLottieGoldDown.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each loop of the animation refreshes the quota hint and the record text, and
                // stops the animation once goldState reports that gold is no longer falling.
                if (goldState != null) {
                    if (!goldState.hasQuota()) {
                        showGoldOutQuota();
                    }
                    // Here the record view shows the pending gold, while the record observer
                    // writes the record count into the same view.
                    mTvGoldRecord.setText(String.valueOf(goldState.getPendingGold()));
                    //不再需要下降动画时停止
                    if (!goldState.isGoldFalling()) {
                        hideGoldDownAnimation();
                    }
                }
            }
        });
    }
}
