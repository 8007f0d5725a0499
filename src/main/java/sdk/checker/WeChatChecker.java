/*
 * Checks the WeChat login setup while logging is on. It flags an empty app id or key, a missing
 * WXEntryActivity class, and an activity the package manager cannot resolve. Messages collect in a
 * shared builder, and submit() then hands a WeChatReport to ToSdkChecker.
 */
package sdk.checker;

import android.content.Intent;
import android.text.TextUtils;

import sdk.core.base.AppContext;
import com.ads.sdk.account.AccountConfig;
import app.core.base.util.LogUtils;

public class WeChatChecker {

    /**
     * valid and report are static and never reset here, so a failure found by one call still shows
     * in later calls, whose text is appended after a newline.
     */
    public static boolean valid = true;
    public static boolean submitted = false;
    public static StringBuilder report = new StringBuilder();

    public static void check() {
        if (!LogUtils.isEnabled()) return;
        submitted = true;
        if (report.length() > 0) {
            report.append("\n");
        }
        if (TextUtils.isEmpty(AccountConfig.wxAppId) || TextUtils.isEmpty(AccountConfig.wxAppKey)) {
            valid = false;
            report.append("wxAppId或wxAppKey不能为空");
        }
        // the key itself is masked so it does not end up in the log
        report.append("wxAppId：").append(AccountConfig.wxAppId)
                .append("\n")
                .append("wxAppKey：").append(TextUtils.isEmpty(AccountConfig.wxAppKey) ? AccountConfig.wxAppKey : "******");
        // WXEntryActivity
        String name = AppContext.getContext().getPackageName() + ".wxapi.WXEntryActivity";
        // Class.forName only proves the class is compiled in; the resolveActivity check below
        // separately catches an activity that the manifest does not declare.
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            valid = false;
            report.append("\n").append(name).append(" not found");
        }
        Intent intent = new Intent();
        intent.setClassName(AppContext.getContext().getPackageName(), name);
        if (AppContext.getContext().getPackageManager().resolveActivity(intent, 0) == null) {
            valid = false;
            report.append("\n").append("请在AndroidManifest.xml里正确配置WXEntryActivity");
        }
        submit();
    }

    /**
     * Does nothing until check() has run once with logging on, since only that sets submitted.
     */
    public static void submit() {
        if (submitted) {
            WeChatReport weChatResult = new WeChatReport();
            weChatResult.success = valid;
            weChatResult.message = report.toString();
            ToSdkChecker.check(weChatResult);
        }
    }
}
