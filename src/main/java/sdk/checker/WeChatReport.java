/*
 * Report for the WECHAT channel; for a failed check describe() gives "【WECHAT】", then "config
 * status：FAIL", then the collected message, each on its own line.
 */
package sdk.checker;

public class WeChatReport extends ReportBase {
    public boolean success;
    public String message;

    public WeChatReport() {
        channel = "WECHAT";
    }

    @Override
    public String describe() {
        return new StringBuilder()
                .append("【").append(channel).append("】").append("\n")
                .append("config status：").append(success ? "SUCCESS" : "FAIL")
                .append("\n").append(message)
                .toString();
    }

}
