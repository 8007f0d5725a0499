/*
 * Part of the backend stand-in (see StandInBackend): the answers to sdk.net.api.ApiClient's paths (login, gold and
 * numbers, user config, configs, red packets, check-in, lucky draw, withdraw, feedback, events, server time). Each
 * user's gold, numbers, check-ins, draws and reports live in the per-user state; configs come from
 * data/api-configs.json. A withdraw is always refused, and fields the app sends encrypted can't be read here.
 */
package backend;

import static backend.StandInBackend.error;
import static backend.StandInBackend.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiRoutes {
    private static final Random RANDOM = new Random();

    public static void register(StandInBackend b) throws Exception {
        JSONObject configs = new JSONObject(StandInBackend.data("api-configs.json"));
        for (String path : new String[]{"getPayAppConfigInfo", "getPayPlanScene", "getListPayCostConfig",
                "getPayOldClientConfig", "getAdsRedpacketConfig", "getExitAdConfig",
                "getAgreementConfig", "getCpaConfig", "getJsonParam", "getInitInfo", "getRedPacketConfigList",
                "getWithdrawConfigList", "getWithdrawWidgetsConfig", "listPayWithdrawConfigList", "draw/getConfig",
                "draw/getPrizeConfig", "draw/getCheckInConfig"}) {
            String answer = configs.getJSONObject(path).put("code", 0).toString();
            b.route(path, (p, s) -> answer);
        }

        b.route("doCommonUserInfo", (p, s) -> {
            s.putIfAbsent("traceId", UUID.randomUUID().toString());
            s.put("channel", str(p, "channel"));
            return ok("traceId", s.get("traceId"), "isMatched", false, "channel", s.get("channel"),
                    "adChannel", "", "adPlatform", "", "unionSite", "");
        });
        b.route("doCommonLoginHis", (p, s) -> ok("logins", add(s, "logins", p.get("appVersion"))));
        b.route("getSysUserInfo", (p, s) -> ok("sysUserId", s.getOrDefault("sysUserId", ""),
                "wechatNickname", s.getOrDefault("wechatNickname", ""), "phoneNum", s.getOrDefault("phoneNum", "")));
        b.route("doUserAccountInfoBind", (p, s) -> {
            s.put("cpAppUserId", str(p, "cpAppUserId"));
            s.put("phoneNum", str(p, "phoneNum"));
            return ok();
        });
        b.route("doBindingUser", (p, s) -> {
            if (str(p, "wechatOpenId").isEmpty()) {
                return error(1001, "no account to bind");
            }
            s.put("sysUserId", "u" + Integer.toHexString(str(p, "wechatOpenId").hashCode()));
            s.put("wechatNickname", str(p, "wechatNickname"));
            return ok("sysUserId", s.get("sysUserId"));
        });
        b.route("doDelBindUser", (p, s) -> {
            s.remove("sysUserId");
            s.remove("wechatNickname");
            return ok();
        });

        b.route("getCommonUserGold", (p, s) -> ok("gold", gold(s)));
        b.route("doGoldAward", (p, s) -> award(s, num(p, "awardValue")));
        b.route("doGoldConsume", (p, s) -> {
            int value = num(p, "awardValue");
            if (value <= 0 || value > gold(s)) {
                return error(1003, "not enough gold");
            }
            return award(s, -value);
        });
        b.route("clearCommonUserGoldCoin", (p, s) -> {
            s.put("gold", 0);
            return ok("gold", 0);
        });
        b.route("getCommonUserNum", (p, s) -> ok("numType", str(p, "numType"),
                "num", s.getOrDefault("num." + str(p, "numType"), 0)));
        JSONObject userConfigs = configs.getJSONObject("getCommonUserConfig");
        b.route("getCommonUserConfig", (p, s) -> ok("configType", str(p, "configType"),
                "config", s.getOrDefault("config." + str(p, "configType"), userConfigs.optString(str(p, "configType")))));
        for (String path : new String[]{"handleCommonUserGold", "handleCommonUserNum", "setCommonUserConfig"}) {
            b.route(path, (p, s) -> error(1002, "encryptStr missing or unreadable"));
        }
        b.route("getUserActiveValue", (p, s) -> ok("value", s.getOrDefault("activeValue", 0)));
        b.route("reportUserActiveValue", (p, s) -> {
            s.put("activeValue", (Integer) s.getOrDefault("activeValue", 0) + num(p, "value"));
            return ok("value", s.get("activeValue"));
        });

        b.route("getUserRedPacketInfo", (p, s) -> ok("redPackets", list(s, "redPackets").size(), "gold", gold(s)));
        b.route("doRedPacketAward", (p, s) -> {
            int value = num(p, "awardValue");
            if (value <= 0) {
                JSONArray packets = configs.getJSONObject("getRedPacketConfigList").getJSONArray("redPacketConfigList");
                for (int i = 0; i < packets.length(); i++) {
                    if (packets.getJSONObject(i).getInt("id") == num(p, "configId")) {
                        value = packets.getJSONObject(i).getInt("awardValue");
                    }
                }
            }
            if (value <= 0) {
                return error(1001, "no such red packet");
            }
            add(s, "redPackets", value);
            return award(s, value);
        });
        for (String path : new String[]{"doRedPacketAwardByThere", "doCostAward"}) {
            b.route(path, (p, s) -> award(s, configs.getJSONObject(path).getInt("awardValue")));
        }

        b.route("doCheckIn", (p, s) -> {
            String today = LocalDate.now().toString();
            if (today.equals(s.get("checkInDay"))) {
                return error(1004, "already checked in today");
            }
            s.put("checkInDay", today);
            int value = num(p, "awardValue") > 0 ? num(p, "awardValue") : configs.getJSONObject("doCheckIn").getInt("awardValue");
            award(s, value);
            return ok("checkInDays", add(s, "checkIns", today), "gold", gold(s), "awardValue", value);
        });
        b.route("doUpdateCheckIn", (p, s) -> {
            s.remove("checkInDay");
            return ok();
        });

        int dailyChances = configs.getJSONObject("draw/getConfig").getInt("dailyChances");
        JSONArray prizes = configs.getJSONObject("draw/getPrizeConfig").getJSONArray("prizeList");
        b.route("draw/getChangeCount", (p, s) -> ok("count", chances(s, dailyChances)));
        b.route("draw/addChange", (p, s) -> {
            s.put("chances", chances(s, dailyChances) + 1);
            return ok("count", s.get("chances"));
        });
        b.route("draw/doDraw", (p, s) -> {
            int left = chances(s, dailyChances);
            if (left <= 0) {
                return error(1005, "no draw chances left");
            }
            s.put("chances", left - 1);
            int total = 0;
            for (int i = 0; i < prizes.length(); i++) {
                total += prizes.getJSONObject(i).getInt("weight");
            }
            int pick = RANDOM.nextInt(total);
            JSONObject prize = prizes.getJSONObject(0);
            for (int i = 0; i < prizes.length() && pick >= 0; i++) {
                prize = prizes.getJSONObject(i);
                pick -= prize.getInt("weight");
            }
            add(s, "prizes", prize.getInt("id"));
            award(s, prize.getInt("gold"));
            return ok("prizeId", prize.getInt("id"), "gold", prize.getInt("gold"), "count", left - 1);
        });
        b.route("draw/getProgress", (p, s) -> ok("drawCount", list(s, "prizes").size()));
        b.route("draw/getPrizeMsgList", (p, s) -> ok("prizeMsgList", new JSONArray(list(s, "prizes"))));
        b.route("draw/doCheckIn", (p, s) -> {
            String key = LocalDate.now() + "#" + str(p, "checkInId");
            if (list(s, "drawCheckIns").contains(key)) {
                return error(1004, "already checked in today");
            }
            return ok("checkInDays", add(s, "drawCheckIns", key));
        });

        for (String path : new String[]{"doWithdrawApply", "doWithdrawApplyByThere"}) {
            b.route(path, (p, s) -> error(1006, "withdraw refused"));
        }
        b.route("getWithdrawList", (p, s) -> ok("withdrawList", new JSONArray()));
        b.route("getPayWithdrawDetails", (p, s) -> error(1007, "no such order"));

        b.route("doFeedbackInfo", (p, s) -> ok("count", add(s, "feedback", new JSONObject(p))));
        for (String path : new String[]{"doDotAction", "callbackEvent", "reportAdvertiserInfo"}) {
            b.route(path, (p, s) -> ok("count", add(s, "events", path + ":" + str(p, "eventId") + str(p, "eventName"))));
        }
        b.route("getServerTime", (p, s) -> ok("serverTime", System.currentTimeMillis()));
    }

    private static String award(Map<String, Object> s, int value) {
        if (value == 0) {
            return error(1001, "no award value");
        }
        s.put("gold", gold(s) + value);
        return ok("gold", s.get("gold"), "awardValue", value);
    }

    private static int gold(Map<String, Object> s) {
        return (Integer) s.getOrDefault("gold", 0);
    }

    private static int chances(Map<String, Object> s, int daily) {
        return (Integer) s.getOrDefault("chances", daily);
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> s, String key) {
        return (List<Object>) s.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** Appends to a per-user list; the list's new size. */
    static int add(Map<String, Object> s, String key, Object value) {
        List<Object> list = list(s, key);
        list.add(value);
        return list.size();
    }

    static String str(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    static int num(Map<String, String> p, String key) {
        try {
            return (int) Double.parseDouble(str(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
