/*
 * Turns a JSON string of withdrawal-page settings into a WithdrawConfig. It holds display texts
 * for the level, balance, sign-in and activity shortfall pages, a rules URL, a widget scene value,
 * and the built-in splash ad switch and interval. fromJson is the only parser, and each field maps
 * to one snake_case key, so renaming a key here changes which server value is read.
 */
package sdk.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain holder with public mutable fields that callers read directly after fromJson; nothing here
 * checks the URL or the texts.
 */
public class WithdrawConfig {

    // 提现弹窗说明url
    public String withdrawRulesUrl;

    //内置开屏广告开关
    public boolean internalSplashAdSwitch;

    //内置开屏广告间隔
    public int internalSplashAdInterval = 60;

    public String withdrawTransferTips;

    public String withdrawGoneMsg;

    public String withdrawSignInMsg;

    // 当前等级文案
    public String currentLevelText;

    // 目标等级文案
    public String targetLevelText;

    public String goPlayGameText;

    // 等级不足页面-标题
    public String levelNotEnoughTitle;

    // 等级不足页面-副标题
    public String levelNotEnoughSubTitle;

    // 等级不足页面-文案
    public String levelNotEnoughText;

    // 等级不足页面-按钮
    public String levelNotEnoughBtn;

    // 现金收益不足页面-标题
    public String balanceNotEnoughTitle;

    // 现金收益不足页面-副标题
    public String balanceNotEnoughSubTitle;

    // 现金收益不足页面-文案
    public String balanceNotEnoughText;

    // 现金收益不足页面-按钮
    public String balanceNotEnoughBtn;

    // 签到不足页面-标题
    public String signInNotEnoughTitle;

    // 签到不足页面-副标题
    public String signInNotEnoughSubTitle;

    // 签到不足页面-文案
    public String signInNotEnoughText;

    // 签到不足页面-按钮
    public String signInNotEnoughBtn;

    // 现金收益页面-跑马灯文案
    public String cashRewardCarouselText;

    public String cashRewardTips;

    // 当前活跃度文案
    public String currentActiveText;

    // 目标活跃度文案
    public String targetActiveText;

    // 活跃度不足页面-标题
    public String activeNotEnoughTitle;

    // 活跃度不足页面-副标题
    public String activeNotEnoughSubTitle;

    // 活跃度不足页面-文案
    public String activeNotEnoughText;

    // 活跃度不足页面-按钮
    public String activeNotEnoughBtn;
    // 提现页面小widget配置
    public String withdrawAppWidgetScene;

    /**
     * Null or empty input yields null. Input that fails to parse yields a non-null object whose
     * strings are null, whose switch is false and whose interval is 60, so callers must handle
     * both cases.
     */
    public static WithdrawConfig fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        WithdrawConfig withdrawSetting = new WithdrawConfig();
        // Only the JSONObject constructor can throw here, because the opt getters never do; once
        // it succeeds, every field below is assigned.
        try {
            // Input that is not a JSON object, such as an array, also throws JSONException and
            // ends in the catch below.
            JSONObject object = new JSONObject(json);
            // optString returns an empty string for an absent key, so after a good parse a missing
            // text is "" rather than null.
            withdrawSetting.withdrawRulesUrl = object.optString("withdraw_rules_url");
            // Only the value 1 turns the switch on; 0, 2 or a missing key all leave it off.
            withdrawSetting.internalSplashAdSwitch = object.optInt("internal_splash_ad_switch") == 1;
            // An absent or non-numeric interval keeps the value set in the declaration.
            withdrawSetting.internalSplashAdInterval = object.optInt("internal_splash_ad_interval",
                    withdrawSetting.internalSplashAdInterval);
            withdrawSetting.withdrawTransferTips = object.optString("withdraw_transfer_tips");
            withdrawSetting.withdrawGoneMsg = object.optString("withdraw_gone_msg");
            withdrawSetting.withdrawSignInMsg = object.optString("withdraw_sign_in_msg");
            withdrawSetting.currentLevelText = object.optString("current_level_text");
            withdrawSetting.targetLevelText = object.optString("target_level_text");
            withdrawSetting.goPlayGameText = object.optString("go_play_game_text");
            withdrawSetting.levelNotEnoughTitle = object.optString("level_not_enough_title");
            withdrawSetting.levelNotEnoughSubTitle = object.optString("level_not_enough_sub_title");
            withdrawSetting.levelNotEnoughText = object.optString("level_not_enough_text");
            withdrawSetting.levelNotEnoughBtn = object.optString("level_not_enough_btn");
            withdrawSetting.balanceNotEnoughTitle = object.optString("balance_not_enough_title");
            withdrawSetting.balanceNotEnoughSubTitle = object.optString("balance_not_enough_sub_title");
            withdrawSetting.balanceNotEnoughText = object.optString("balance_not_enough_text");
            withdrawSetting.balanceNotEnoughBtn = object.optString("balance_not_enough_btn");
            withdrawSetting.signInNotEnoughTitle = object.optString("sign_in_not_enough_title");
            withdrawSetting.signInNotEnoughSubTitle = object.optString("sign_in_not_enough_sub_title");
            withdrawSetting.signInNotEnoughText = object.optString("sign_in_not_enough_text");
            withdrawSetting.signInNotEnoughBtn = object.optString("sign_in_not_enough_btn");
            withdrawSetting.cashRewardCarouselText = object.optString("cash_reward_carousel_text");
            withdrawSetting.cashRewardTips = object.optString("cash_reward_tips");
            withdrawSetting.currentActiveText = object.optString("current_active_text");
            withdrawSetting.targetActiveText = object.optString("target_active_text");
            withdrawSetting.activeNotEnoughTitle = object.optString("active_not_enough_title");
            withdrawSetting.activeNotEnoughSubTitle = object.optString("active_not_enough_sub_title");
            withdrawSetting.activeNotEnoughText = object.optString("active_not_enough_text");
            withdrawSetting.activeNotEnoughBtn = object.optString("active_not_enough_btn");
            withdrawSetting.withdrawAppWidgetScene = object.optString("withdraw_app_widget_scene");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return withdrawSetting;
    }
}
