package app.charging;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pribeza.board.v_x_b.a_x_b.sw.GuidePopupStats;

import java.util.Random;

import lo.ican.pro.R;

import app.common.lib.base.BaseActivity;
import core.ui.base.util.PrefsUtil;

import app.tracking.click.hook.ClickTracker;
import ub6b8.ubdb8.sdk.ExtendedEventNames;
import ub6b8.ubdb8.umeng.EventBuilder;
import sdk.config.SettingsManager;
import core.feature.board.guide.config.popup.info.PopupInfo;
import core.feature.board.guide.config.popup.info.PopupInfoLoader;
import core.feature.board.support.popup.PopupIntentParser;

import popups.PopupCandidate1;
import popups.PopupCandidate2;
import popups.PopupCandidate3;
import popups.PopupCandidate4;
import popups.PopupCandidate5;
import popups.PopupCandidate6;
import popups.PopupCandidate7;
import popups.PopupCandidate8;
import popups.PopupCandidate9;
import popups.PopupCandidate10;
import popups.PopupCandidate11;
import popups.PopupCandidate12;
import popups.PopupCandidate13;
import popups.PopupCandidate14;
import popups.PopupCandidate15;
import popups.PopupCandidate16;
import popups.PopupCandidate17;
import popups.PopupCandidate18;
import popups.PopupCandidate19;
import popups.PopupCandidate20;

public class GuidePopupActivity extends BaseActivity implements ExtendedEventNames, View.OnClickListener {

    private View rootView;
    private ImageView closeButton;
    private View closeView;
    private LottieAnimationView animationView;
    private TextView titleText;
    private TextView subtitleText;
    private TextView action1Text;
    private TextView action2Text;
    private CheckBox noTipsCheckBox;
    private PopupInfo popupInfo;
    private boolean started;
    private boolean countdownStarted;

    private CountDownTimer countDownTimer;

    private View.OnClickListener dismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);
            if (noTipsCheckBox.isChecked()) {
                neverNotifyAgain();
            }
            cancelCountDown();
            finish();
            overridePendingTransition(R.anim.anim_main_in, R.anim.anim_alpha_out);
        }
    };

    @PopupIntentParser.PopupType
    private int popupType;

    private static final Class<?>[] candidateClasses = {
            PopupCandidate1.class,
            PopupCandidate2.class,
            PopupCandidate3.class,
            PopupCandidate4.class,
            PopupCandidate5.class,
            PopupCandidate6.class,
            PopupCandidate7.class,
            PopupCandidate8.class,
            PopupCandidate9.class,
            PopupCandidate10.class,
            PopupCandidate11.class,
            PopupCandidate12.class,
            PopupCandidate13.class,
            PopupCandidate14.class,
            PopupCandidate15.class,
            PopupCandidate16.class,
            PopupCandidate17.class,
            PopupCandidate18.class,
            PopupCandidate19.class,
            PopupCandidate20.class
    };

    public static Class<?> pickRandomClass() {
        return candidateClasses[new Random().nextInt(candidateClasses.length)];
    }

    @Override
    public int getLayoutResId() {
        return popupInfo == null ? 0 : popupInfo.getLayoutResId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        popupType = PopupIntentParser.parseType(getIntent());
        popupInfo = PopupInfoLoader.load(popupType);
        if (popupInfo == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        initViews();
        bindContent();
    }

    @Override
    public void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        if (!countdownStarted) {
            countdownStarted = true;
            if (action2Text != null) {
                startCountDown(action2Text);
            } else if (action1Text != null) {
                startCountDown(action1Text);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    private void bindContent() {
        final boolean needShowNoTips = SettingsManager.shouldShowNoTips();
        final boolean closeStyle = SettingsManager.isCloseButtonStyle();
        if (closeStyle) {
            closeButton.setOnClickListener(dismissListener);
        } else {
            closeView.setOnClickListener(dismissListener);
        }

        noTipsCheckBox.setVisibility(needShowNoTips ? View.VISIBLE : View.GONE);

        GuidePopupStats.saveGuideShow();
        GuidePopupStats.onShowPopup(popupType);

        if (titleText != null) {
            titleText.setText(Html.fromHtml(resolveRandomRange(popupInfo.getTitle())));
        }
        if (subtitleText != null) {
            subtitleText.setText(Html.fromHtml(resolveRandomRange(popupInfo.getSubtitle())));
        }
        if (action1Text != null) {
            action1Text.setText(Html.fromHtml(resolveRandomRange(popupInfo.getAction1())));
            action1Text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    closeWithAction(1);
                }
            });
        }
        if (action2Text != null) {
            action2Text.setText(Html.fromHtml(resolveRandomRange(popupInfo.getAction2())));
            action2Text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    closeWithAction(1);
                }
            });
        }

        if (animationView != null) {
            if (popupInfo.getAnimationFolder() != null) {
                animationView.setAnimation(popupInfo.getAnimationFolder() + "/data.json");
                animationView.setImageAssetsFolder(popupInfo.getAnimationFolder() + "/images");
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                animationView.playAnimation();
            } else if (popupInfo.getAnimationResId() != 0) {
                animationView.setImageResource(popupInfo.getAnimationResId());
            }
        }
    }

    private void initViews() {
        rootView = findViewById(R.id.root);
        closeButton = findViewById(R.id.iv_close);
        closeView = findViewById(R.id.v_close);
        animationView = findViewById(R.id.lottie_animation);
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        action1Text = findViewById(R.id.tv_action1);
        action2Text = findViewById(R.id.tv_action2);
        noTipsCheckBox = findViewById(R.id.rb_no_tips);
        rootView.setOnClickListener(this);
    }

    public void closeOnTap() {
        closeWithAction(2);
    }

    public void neverNotifyAgain() {
        PrefsUtil.getPrefs("board_cache").putLong("SP_KEY_EXTERNAL_NEVER_NOTIFY" + popupType, System.currentTimeMillis());
        String scene = "";
        switch (popupType) {
            case PopupIntentParser.TYPE_HOME:
                scene = "click_no_prompt_from_home_popup";
                break;
            case PopupIntentParser.TYPE_UNLOCK:
                scene = "click_no_prompt_from_unlock_popup";
                break;
            case PopupIntentParser.TYPE_SWITCH_NETWORK:
                scene = "click_no_prompt_from_switch_network_popup";
                break;
            case PopupIntentParser.TYPE_CHARGE:
                scene = "click_no_prompt_from_charge_popup";
                break;
            case PopupIntentParser.TYPE_UNPLUG:
                scene = "click_no_prompt_from_unplug_popup";
                break;
        }
        if (!TextUtils.isEmpty(scene)) {
            EventBuilder.of(scene).report();
        }
    }

    private void startCountDown(final TextView actionView) {
        int secondsCount = popupInfo.getCountDownSeconds();
        if (secondsCount > 0) {
            final String originContent = actionView.getText().toString();
            countDownTimer = new CountDownTimer(secondsCount * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    int second = (int) (millis / 1000);
                    actionView.setText(originContent + String.format("(%ds)", second + 1));
                }

                @Override
                public void onFinish() {
                    actionView.setText(originContent);
                    if (started) {
                        closeWithAction(3);
                    }
                }
            }.start();
        }
    }

    private String resolveRandomRange(String content) {
        //格式 xxx[72-100]xxxx，[72-100] 会被替换为该范围内的随机数
        try {
            if (content.contains("-") && content.contains("[") && content.contains("]")) {
                String token = content.substring(content.indexOf("["), content.indexOf("]") + 1);
                String replaced = content.replace(token, "%s");
                String bounds = token.replace("[", "").replace("]", "");
                String[] split = bounds.split("-");
                int min = Integer.valueOf(split[0]);
                int max = Integer.valueOf(split[1]);
                token = String.valueOf(new Random().nextInt(max - min + 1) + min);
                content = replaced.replace("%s", token);
            }
        } catch (Exception e) {

        }
        return content;
    }

    private void closeWithAction(int action) {
        cancelCountDown();
        switch (popupType) {
            case PopupIntentParser.TYPE_HOME:
            case PopupIntentParser.TYPE_UNLOCK:
            case PopupIntentParser.TYPE_SWITCH_NETWORK:
            case PopupIntentParser.TYPE_CHARGE:
            case PopupIntentParser.TYPE_UNPLUG:
                PopupSource.report(this, popupType);
                break;
        }
        GuidePopupStats.onClickPopup(popupType, action);
        finish();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        if (v.getId() == R.id.root) {
            closeOnTap();
        }
    }
}
