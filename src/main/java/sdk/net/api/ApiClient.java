/*
 * Builds and sends the SDK's backend calls. initSdk picks the host for the chosen environment,
 * sets baseUrl, and installs a process-wide TLS socket factory backed by the platform trust store.
 * Most endpoint methods fill a parameter map with identifiers such as appId, channel and the
 * persisted app user id, then pass it to postRequest, which can queue it; a few call RequestSender
 * directly. Queued requests wait in pendingRequests until loginCommonUser receives a trace id,
 * then replay in order with that id patched in. All state is static and shared, so initSdk must
 * run before any request is built.
 */
package sdk.net.api;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.to.base.common.MachineUtils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.base.AppContext;
import sdk.core.base.session.LocationSource;
import sdk.core.base.user.LocationCache;
import sdk.core.base.user.UserPrefs;
import sdk.core.base.user.UserStatusSync;
import app.sdk.core.device.DeviceInfo;
import sdk.core.base.util.NetworkInfo;
import sdk.core.base.util.ScreenInfo;
import sdk.core.base.util.SpStore;
import sdk.core.base.util.StringUtil;
import ub6b8.ubdb8.sdk.AttributionReporter;
import sdk.core.tracking.debug.DebugSwitch;

public class ApiClient {
    /**
     * Set while a doCommonUserInfo call is in flight. loginCommonUser returns at once while it is
     * true, so a burst of queued requests starts only one login. Both callback paths clear it.
     */
    public static boolean userInfoLoading = false;

    /**
     * Host plus apiPathPrefix, set only by initSdk. Almost every endpoint posts against it, and it
     * is null until initSdk runs.
     */
    public static String baseUrl;
    /**
     * Host without the path prefix. postWithPathPrefix combines it with a prefix chosen by the
     * caller.
     */
    public static String hostUrl;
    /**
     * Alternate host chosen per environment by initSdk. The test environment has its own, while
     * sandbox and production share fallbackHost.
     */
    public static String fallbackUrl;
    public static final int ENV_TEST = 1;
    public static final int ENV_SANDBOX = 2;
    public static final int ENV_PROD = 3;
    /**
     * Stored as given. Any value other than ENV_TEST or ENV_SANDBOX selects the production hosts
     * in initSdk.
     */
    public static int envType;
    public static String appId;
    public static String channel;
    /**
     * FIFO of requests made while no trace id existed. sendOrQueueRequest appends to it and
     * loginCommonUser drains it with poll. It is a plain LinkedList shared by every caller.
     */
    public static LinkedList<RequestSender.PendingRequest> pendingRequests = new LinkedList<>();
    /**
     * Supplied from outside through setOaid and null until then. It is sent in several requests
     * and is the third fallback in getAppUserId.
     */
    public static String oaid;
    /**
     * In-memory cache of the persisted id. Once it is non-empty, getAppUserId never recomputes it.
     */
    public static String appUserId;

    /**
     * Path segment appended to the chosen host to form baseUrl.
     */
    public static final String apiPathPrefix = StringUtil.unpack("");

    /**
     * Per-environment hosts, unpacked once when the class loads. initSdk copies one of them into
     * hostUrl.
     */
    public static final String testHost = StringUtil.unpack("");

    public static final String sandboxHost = StringUtil.unpack("");

    public static final String prodHost = StringUtil.unpack("");

    public static final String testFallbackHost = StringUtil.unpack("");

    public static final String fallbackHost = StringUtil.unpack("");

    /**
     * True only when baseUrl is exactly equal to prodHost. updateCheckIn and deleteBindUser use it
     * to refuse to run.
     */
    public static boolean isProduction() {
        return prodHost.equals(baseUrl);
    }

    /**
     * Must run first: it fills the static appId, channel and envType that every request reads,
     * then derives the hosts from envType.
     */
    public static void initSdk(String appId, int envType, String channel) {
        ApiClient.appId = appId;
        ApiClient.channel = channel;
        ApiClient.envType = envType;

        // Example: envType 2 selects sandboxHost with the shared fallbackHost. envType 3, 0 or 7
        // all fall into default and select prodHost.
        switch (envType) {
            case ENV_TEST:
                hostUrl = testHost;
                fallbackUrl = testFallbackHost;
                break;
            case ENV_SANDBOX:
                hostUrl = sandboxHost;
                fallbackUrl = fallbackHost;
                break;
            default:
                hostUrl = prodHost;
                fallbackUrl = fallbackHost;
                break;
        }
        // Computed after the switch so baseUrl matches the host just chosen. Calling initSdk again
        // recomputes it.
        baseUrl = hostUrl + apiPathPrefix;
        // Runs on every init and replaces the process-wide default HTTPS factory each time.
        installTrustManager();
    }

    /**
     * Replaces the default SSLSocketFactory that HttpsURLConnection uses for connections opened
     * afterwards, anywhere in the process. The new factory's only trust manager is
     * PlatformTrustManager. The null key managers and null SecureRandom let SSLContext use its
     * defaults.
     */
    public static void installTrustManager() {
        try {
            TrustManager[] trustManagers = new TrustManager[]{new PlatformTrustManager()};
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached user id; falls back to Android id, oaid, mac address and
     * finally a random UUID, and persists the result.
     */
    public static String getAppUserId() {
        // Sources are tried in order: the in-memory cache, the SDK preference store, Android id,
        // oaid, MAC address and finally a random UUID. Example: nothing is stored, the Android id
        // is empty and oaid is set, so oaid becomes the id and is written back. Later calls keep
        // returning it even if oaid changes.
        if (TextUtils.isEmpty(appUserId)) {
            SpStore sp = SpStore.getInstance("sp_name_sdk");
            appUserId = sp.get("sp_key_app_user_id");
            if (TextUtils.isEmpty(appUserId)) {
                String androidId = DeviceInfo.androidId(AppContext.get());
                // Only the exact empty string is rejected here. A null Android id is assigned, but
                // the next isEmpty check then moves on to oaid.
                if (!"".equals(androidId)) {
                    appUserId = androidId;
                }
            }
            if (TextUtils.isEmpty(appUserId)) {
                appUserId = oaid;
            }
            if (TextUtils.isEmpty(appUserId)) {
                appUserId = DeviceInfo.deviceMac(AppContext.get());
            }
            if (TextUtils.isEmpty(appUserId)) {
                appUserId = UUID.randomUUID().toString();
            }
            // Written back on the first resolution in each process, even when the value just came
            // from the store, so the store always holds the id in use.
            sp.put("sp_key_app_user_id", appUserId);
        }
        return appUserId;
    }

    /**
     * Affects getAppUserId only if called before the id is first resolved, because the result is
     * cached and persisted.
     */
    public static void setOaid(String oaid) {
        ApiClient.oaid = oaid;
    }

    /**
     * Posts straight through RequestSender.post, so it is sent even before a trace id exists
     * instead of waiting in pendingRequests.
     */
    public static void getPayAppConfig(HttpCallback<String> httpCallback) {
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        args.put("sdkVersionCode", 482);
        args.put("channel", channel);
        RequestSender.post(baseUrl, "getPayAppConfigInfo", args, httpCallback);
    }

    /**
     * Goes through postRequest, so it is queued until a trace id exists.
     */
    public static void getAdsRedpacketConfig(HttpCallback<String> httpCallback) {
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("channel", channel);
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        args.put("sdkVersionCode", 482);
        postRequest(baseUrl, "getAdsRedpacketConfig", args, httpCallback);
    }

    public static void getUserActiveValue(String sysUserId, HttpCallback<String> httpCallback) {
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        args.put("sysUserId", sysUserId);
        postRequest(baseUrl, "getUserActiveValue", args, httpCallback);
    }

    /**
     * value is put into the map as an int, not as a string.
     */
    public static void reportUserActiveValue(String sysUserId, int value, HttpCallback<String> httpCallback) {
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        args.put("sysUserId", sysUserId);
        args.put("value", value);
        postRequest(baseUrl, "reportUserActiveValue", args, httpCallback);
    }

    /**
     * Uses the appId argument rather than the configured field. It sends the same app user id as
     * both appUserId and deviceId, and it bypasses the trace id queue.
     */
    public static void getInitInfo(String appId, String sysUserId, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("deviceId", getAppUserId());
        args.put("sysUserId", sysUserId);
        RequestSender.post(baseUrl, "getInitInfo", args, httpCallback);
    }

    /**
     * Lets outside code set or reset the in-flight flag and returns the value it stored.
     */
    public static boolean setUserInfoLoading(boolean loading) {
        userInfoLoading = loading;
        return loading;
    }

    /**
     * Registers the device with the backend and obtains the trace id that unblocks every queued
     * request. Only one call runs at a time: while userInfoLoading is set, further calls return
     * without invoking their callback.
     */
    public static void loginCommonUser(HttpCallback<String> httpCallback) {
        if (userInfoLoading) {
            return;
        }
        userInfoLoading = true;
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("channel", channel);
        args.put("oaid", oaid);
        args.put("androidID", DeviceInfo.androidId(context));
        args.put("mac", DeviceInfo.deviceMac(context));
        args.put("appUserId", getAppUserId());
        args.put("appPackageName", context.getPackageName());
        args.put("imei", DeviceInfo.imei(context));
        args.put("systemVersion", DeviceInfo.systemVersion());
        args.put("phoneBrand", Build.BRAND);
        args.put("phoneModel", Build.MODEL);
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        args.put("sdkVersionCode", 482);
        // Sent directly with useEncrypt false. Going through sendOrQueueRequest would queue it
        // behind the very trace id it is meant to fetch.
        RequestSender.post(baseUrl, "doCommonUserInfo", false, args, new HttpCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMessage) {
                // Cleared before the caller's callback runs, so that callback may start a new
                // login.
                userInfoLoading = false;
                if (httpCallback != null) {
                    httpCallback.onFailure(errCode, errMessage);
                }
            }

            @Override
            public void onSuccess(int code, String res) {
                userInfoLoading = false;
                try {
                    JSONObject json = new JSONObject(res);
                    // Overwrites the shared trace id from the response. If the key is missing,
                    // traceId ends up empty and the queue is not drained.
                    RequestSender.traceId = json.optString("traceId");
                    boolean isMatched = json.optBoolean("isMatched");
                    // This local channel shadows the static field; the field itself is not updated
                    // from the response.
                    String channel = json.optString("channel");
                    String adChannel = json.optString("adChannel");
                    String adPlatform = json.optString("adPlatform");
                    String unionSite = json.optString("unionSite");
                    AttributionReporter.report(channel, adChannel, adPlatform, unionSite);
                    UserPrefs.getInstance().setMatched(isMatched);
                    // Draining happens only with a non-empty trace id. Otherwise queued requests
                    // wait for a later successful login.
                    if (!TextUtils.isEmpty(RequestSender.traceId)) {
                        // Send the requests that were queued while no trace id was known
                        while (true) {
                            // poll takes from the head, so requests replay in the order they were
                            // queued. The loop ends when the queue is empty.
                            RequestSender.PendingRequest request = getPendingRequests().poll();
                            if (request == null) {
                                break;
                            }
                            Map<String, Object> paramMap = request.getParams();
                            // Only requests that already carry a traceId key are patched.
                            // reportDotAction and reportLoginHistory put the key even when the id
                            // was null at build time, and containsKey is true for a null value.
                            // Their stale id is therefore replaced here, while other requests are
                            // left unchanged.
                            if (paramMap != null && paramMap.containsKey("traceId")) {
                                paramMap.put("traceId", RequestSender.traceId);
                            }
                            RequestSender.dispatch(request);
                        }
                        // Runs after the queue is flushed, so the sync and the login-history
                        // report go out with the new trace id.
                        UserStatusSync.sync();
                        reportLoginHistory(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (httpCallback != null) {
                    httpCallback.onSuccess(code, res);
                }
            }
        });
    }

    /**
     * ReportParams fields are copied first, so the appId and appUserId put here override any keys
     * of the same name they contain.
     */
    public static void reportAdvertiserInfo(ReportParams params, HttpCallback<String> httpCallback) {
        Map<String, Object> args = params.toMap();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        postRequest(baseUrl, "reportAdvertiserInfo", args, httpCallback);
    }

    /**
     * Passes the varargs array to a new TaskGroup and returns it without running anything.
     */
    public static <T> TaskGroup combine(Task<T>... tasks) {
        return new TaskGroup<T>(tasks);
    }

    /**
     * Synchronous, unlike the other calls. It returns null at once when there is no trace id;
     * otherwise it returns whatever postCosSign gives for an empty parameter map.
     */
    public static CosSignResult getCosSign() {
        if (TextUtils.isEmpty(RequestSender.traceId)) {
            return null;
        }
        HashMap<String, Object> args = new HashMap<>();
        return RequestSender.postCosSign(baseUrl, "getCosSign", args);
    }

    /**
     * Default entry for most endpoints: encryption on, and queued while no trace id exists.
     */
    public static void postRequest(final String hostUrl, final String path,
                                   Map<String, Object> args, HttpCallback<String> httpCallback) {
        sendOrQueueRequest(hostUrl, path, true, args, httpCallback);
    }

    /**
     * Targets hostUrl plus the given prefix instead of baseUrl. Queueing follows the same rules as
     * postRequest.
     */
    public static void postWithPathPrefix(final String pathPrefix, final String path,
                                          Map<String, Object> args, HttpCallback<String> httpCallback) {
        String requestHost = hostUrl + pathPrefix;
        postRequest(requestHost, path, args, httpCallback);
    }

    /**
     * Without a trace id the request is queued until the user info call returns one.
     */
    public static void sendOrQueueRequest(final String hostUrl, final String path,
                                          final boolean useEncrypt,
                                          Map<String, Object> args,
                                          HttpCallback<String> httpCallback) {
        // The check reads the shared trace id, which only a successful loginCommonUser sets.
        // Example: in a fresh process, getSysUserInfo called before login produces one queued
        // entry and no network traffic yet.
        if (TextUtils.isEmpty(RequestSender.traceId)) {
            // The entry keeps the full URL, the bare path, the argument map, the encryption choice
            // and the callback, so dispatch can send it later unchanged.
            pendingRequests.add(new RequestSender.PendingRequest(hostUrl + path, path,
                    args, useEncrypt, httpCallback));
            // Queueing starts a login by itself only when the debug switch is on. Otherwise the
            // queue waits for a login started elsewhere.
            if (DebugSwitch.enabled) {
                loginCommonUser(null);
            }
        } else {
            RequestSender.post(hostUrl, path, useEncrypt, args, httpCallback);
        }
    }

    /**
     * Returns the live queue rather than a copy, so callers see and change the same list
     * loginCommonUser drains.
     */
    public static LinkedList<RequestSender.PendingRequest> getPendingRequests() {
        return pendingRequests;
    }

    /**
     * Collects device, network, screen and location details into one doCommonLoginHis report.
     * loginCommonUser calls it with a null callback right after the queue is flushed.
     */
    public static void reportLoginHistory(HttpCallback<String> httpCallback) {
        // Stays empty when LocationSource has no account.
        String sysUserId = "";
        if (LocationSource.getInstance().getAccount() != null) {
            sysUserId = LocationSource.getInstance().getAccount().getSysUserId();
        }

        // Location values are boxed and are put into the map without checks.
        Double latitude = LocationCache.getInstance().getLatitude();
        Double longitude = LocationCache.getInstance().getLongitude();
        String province = LocationCache.getInstance().getProvince();
        String city = LocationCache.getInstance().getCity();
        String position = LocationCache.getInstance().getPosition();

        Map<String, Object> args = new HashMap<>();
        Application application = AppContext.get();
        args.put("androidID", DeviceInfo.androidId(application));
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("installedList", "no_need");
        args.put("isRoot", DeviceInfo.isRoot() ? "1" : "0");
        args.put("sysUserId", sysUserId);
        // Included even when null, so that if this report is queued the replay loop in
        // loginCommonUser finds the key and fills in the real id.
        args.put("traceId", RequestSender.traceId);
        args.put("appPackageName", application.getPackageName());
        args.put("appReqType", "android");
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(application)));
        args.put("appVersionName", DeviceInfo.appVersionName(application));
        args.put("channel", channel);
        args.put("city", city);
        args.put("highScreen", String.valueOf(ScreenInfo.highScreen));
        args.put("imei", DeviceInfo.imei(application));
        args.put("internetType", NetworkInfo.internetType(application));
        args.put("latitude", latitude);
        args.put("longitude", longitude);
        // Fetched once and sent as both mac and wifiMac.
        String mac = DeviceInfo.deviceMac(application);
        args.put("mac", mac);
        args.put("phoneBrand", Build.BRAND);
        args.put("phoneModel", Build.MODEL);
        args.put("position", position);
        args.put("province", province);
        args.put("sdkVersionCode", 482);
        args.put("sdkVersionName", "cleaner_4.8.2_6648");
        args.put("systemLang", DeviceInfo.systemLang());
        args.put("systemVersion", DeviceInfo.systemVersion());
        args.put("wideScreen", String.valueOf(ScreenInfo.wideScreen));
        args.put("wifiMac", mac);
        // ip and wifiName are optional keys, added only when non-empty. The other values are put
        // unconditionally.
        String ip = MachineUtils.getIpAddress(application);
        if (!TextUtils.isEmpty(ip)) {
            args.put("ip", ip);
        }
        String wifiName = DeviceInfo.wifiName(application);
        if (!TextUtils.isEmpty(wifiName)) {
            args.put("wifiName", wifiName);
        }
        postRequest(baseUrl, "doCommonLoginHis", args, httpCallback);
    }

    /**
     * Sends one tracking event. The fixed device fields go in first and eventParams.toMap() is
     * merged last, so an event key such as channel overrides the fixed one. A null eventParams
     * sends only the fixed fields.
     */
    public static void reportDotAction(String sysUserId, EventParams eventParams, HttpCallback<String> httpCallback) {
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appReqType", "android");
        args.put("mac", DeviceInfo.deviceMac(context));
        args.put("appUserId", getAppUserId());
        args.put("cip", MachineUtils.getIpAddress(context));
        // Client time in milliseconds as a string. It is captured when the map is built, not when
        // a queued request is finally sent.
        args.put("cliTimestamp", String.valueOf(System.currentTimeMillis()));
        args.put("deviceId", DeviceInfo.androidId(context));
        // May still be null here. Because the key exists, the replay loop in loginCommonUser
        // patches it.
        args.put("traceId", RequestSender.traceId);
        args.put("appPackageName", context.getPackageName());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        args.put("appVersionName", DeviceInfo.appVersionName(context));
        args.put("channel", channel);
        args.put("oaid", oaid);
        args.put("imei", DeviceInfo.imei(context));
        args.put("sdkVersionCode", 482);
        args.put("sdkVersionName", "cleaner_4.8.2_6648");
        args.put("sysUserId", sysUserId);
        args.put("internetType", NetworkInfo.internetType(context));
        if (null != eventParams) {
            args.putAll(eventParams.toMap());
        }
        postRequest(baseUrl, "doDotAction", args, httpCallback);
    }

    /**
     * Sends a null argument map and bypasses the queue. The raw HttpCallback type accepts any
     * result type.
     */
    public static void getServerTime(final HttpCallback callback) {
        RequestSender.post(baseUrl, "getServerTime", null, callback);
    }

    /**
     * eventName is the only per-call value; the other fields identify the app, device and SDK.
     */
    public static void callbackEvent(String eventName, HttpCallback<String> httpCallback) {
        Application application = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(application)));
        args.put("channel", channel);
        args.put("imei", DeviceInfo.imei(application));
        args.put("mac", DeviceInfo.deviceMac(application));
        args.put("oaid", oaid);
        args.put("sdkVersionCode", 482);
        args.put("eventName", eventName);
        postRequest(baseUrl, "callbackEvent", args, httpCallback);
    }

    /**
     * Bypasses the trace id queue, like getPayAppConfig.
     */
    public static void getPayPlanScene(HttpCallback<String> httpCallback) {
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        RequestSender.post(baseUrl, "getPayPlanScene", args, httpCallback);
    }

    /**
     * Pairs the SDK's app user id with the caller's own user id and a phone number.
     */
    public static void bindUserAccount(String cpAppUserId, String phoneNum, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("cpAppUserId", cpAppUserId);
        args.put("phoneNum", phoneNum);
        postRequest(baseUrl, "doUserAccountInfoBind", args, httpCallback);
    }

    /**
     * Guarded by isProduction: in production the callback, if given, gets onFailure with code -1
     * and no request is made.
     */
    public static void updateCheckIn(HttpCallback<String> httpCallback) {
        if (ApiClient.isProduction()) {
            if (httpCallback != null) {
                httpCallback.onFailure(-1, "正式环境不允许调用!");
            }
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("appUserId", getAppUserId());
        postRequest(baseUrl, "doUpdateCheckIn", args, httpCallback);
    }

    public static void getSysUserInfo(HttpCallback<String> callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        postRequest(baseUrl, "getSysUserInfo", args, callback);
    }

    /**
     * Goes through postRequest, so it is queued until a trace id exists.
     */
    public static void getCommonUserGold(HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        postRequest(baseUrl, "getCommonUserGold", args, httpCallback);
    }

    public static void getCommonUserNum(String numType, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        args.put("numType", numType);
        postRequest(baseUrl, "getCommonUserNum", args, httpCallback);
    }

    /**
     * The payload fields are repeated inside encryptStr together with a millisecond timestamp
     * taken when the map is built.
     */
    public static void setCommonUserConfig(String configType, String config, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        args.put("channel", channel);
        try {
            JSONObject js = new JSONObject();
            js.put("appUserId", getAppUserId());
            js.put("configType", configType);
            js.put("config", config);
            js.put("timestamp", System.currentTimeMillis());
            args.put("encryptStr", CryptoUtil.encrypt(js.toString(), "", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        args.put("sdkVersionCode", 482);
        postRequest(baseUrl, "setCommonUserConfig", args, httpCallback);
    }

    public static void getListPayCostConfig(HttpCallback<String> httpCallback) {
        Context context = AppContext.get();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        params.put("channel", channel);
        params.put("sdkVersionCode", 482);
        postRequest(baseUrl, "getListPayCostConfig", params, httpCallback);
    }

    public static void getPayOldClientConfig(String abTest, HttpCallback callback) {
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("channel", channel);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        args.put("sdkVersionCode", 482);
        if (!TextUtils.isEmpty(abTest)) {
            args.put("abTest", abTest);
        }
        postRequest(baseUrl, "getPayOldClientConfig", args, callback);
    }

    public static void getAgreementConfig(HttpCallback<String> callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        postRequest(baseUrl, "getAgreementConfig", args, callback);
    }

    /**
     * Uses the same encrypted envelope as setCommonUserConfig, carrying numType and num instead of
     * the config fields.
     */
    public static void handleCommonUserNum(String numType, double num, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        args.put("channel", channel);
        try {
            JSONObject js = new JSONObject();
            js.put("appUserId", getAppUserId());
            js.put("numType", numType);
            js.put("num", num);
            js.put("timestamp", System.currentTimeMillis());
            args.put("encryptStr", CryptoUtil.encrypt(js.toString(), "", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        args.put("sdkVersionCode", 482);
        postRequest(baseUrl, "handleCommonUserNum", args, httpCallback);
    }

    /**
     * Uses the same encrypted envelope, with gold as the only payload value besides the id and
     * timestamp.
     */
    public static void handleCommonUserGold(int gold, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        args.put("channel", channel);
        try {
            JSONObject js = new JSONObject();
            js.put("appUserId", getAppUserId());
            js.put("gold", gold);
            js.put("timestamp", System.currentTimeMillis());
            args.put("encryptStr", CryptoUtil.encrypt(js.toString(), "", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        args.put("sdkVersionCode", 482);
        postRequest(baseUrl, "handleCommonUserGold", args, httpCallback);
    }

    /**
     * appId comes from the argument, not the configured field, and typeValue is fixed at 2.
     */
    public static void getRedPacketConfigList(String appId, String sysUserId, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sysUserId", sysUserId);
        params.put("typeValue", 2);
        params.put("appUserId", getAppUserId());
        postRequest(baseUrl, "getRedPacketConfigList", params, httpCallback);
    }

    public static void getUserRedPacketInfo(HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(baseUrl, "getUserRedPacketInfo", params, httpCallback);
    }

    public static void getExitAdConfig(HttpCallback<String> httpCallback) {
        Application application = AppContext.get();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("appVersion", String.valueOf(DeviceInfo.versionCode(application)));
        params.put("channel", channel);
        params.put("sdkVersionCode", 482);
        postRequest(baseUrl, "getExitAdConfig", params, httpCallback);
    }

    /**
     * configType is sent in plain form; only the setter builds an encrypted envelope.
     */
    public static void getCommonUserConfig(String configType, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        args.put("configType", configType);
        postRequest(baseUrl, "getCommonUserConfig", args, httpCallback);
    }

    /**
     * Optional fields are dropped rather than sent as zero. Example: awardValue "0.5" with
     * configId 0 sends awardValue only; awardValue "0" with configId 12 sends configId only.
     */
    public static void doRedPacketAward(String sysUserId, String awardValue, int configId, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        if (DeviceInfo.toFloat(awardValue) > 0) {
            params.put("awardValue", awardValue);
        }
        if (configId > 0) {
            params.put("configId", configId);
        }
        params.put("sysUserId", sysUserId);
        // Calls sendOrQueueRequest directly with encryption off, but it is still queued while
        // there is no trace id.
        sendOrQueueRequest(baseUrl, "doRedPacketAward", false, params, httpCallback);
    }

    /**
     * The path carries a draw/ segment that is appended to baseUrl.
     */
    public static void getDrawConfig(HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        postRequest(baseUrl, "draw/getConfig", args, httpCallback);
    }

    public static void getPrizeConfig(int activityId, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("activityId", activityId);
        args.put("appId", appId);
        postRequest(baseUrl, "draw/getPrizeConfig", args, httpCallback);
    }

    public static void getPrizeMsgList(int activityId, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("activityId", activityId);
        args.put("appId", appId);
        postRequest(baseUrl, "draw/getPrizeMsgList", args, httpCallback);
    }

    public static void getExternalAdConfig(String abTest, HttpCallback<String> httpCallback) {
        Context context = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        if (!TextUtils.isEmpty(abTest)) {
            args.put("abTest", abTest);
        }
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(context)));
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        postRequest(baseUrl, "getExternalAdConfig", args, httpCallback);
    }

    /**
     * Delegates with a null abTest, which the isEmpty check turns into no abTest key.
     */
    public static void getExternalAdConfig(HttpCallback<String> httpCallback) {
        getExternalAdConfig(null, httpCallback);
    }

    public static void getProgress(int activityId, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("activityId", activityId);
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        postRequest(baseUrl, "draw/getProgress", args, httpCallback);
    }

    /**
     * appId comes from the argument, and id and typeValue are sent exactly as given.
     */
    public static void checkInAward(String appId, String sysUserId, String awardValue, String id, int typeValue,
                                    HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("awardValue", awardValue);
        args.put("sysUserId", sysUserId);
        args.put("id", id);
        args.put("typeValue", typeValue);
        postRequest(baseUrl, "doCheckIn", args, httpCallback);
    }

    /**
     * Shorthand for checkInAward with an empty id and typeValue 1.
     */
    public static void checkIn(String appId, String sysUserId, String awardValue, HttpCallback<String> httpCallback) {
        checkInAward(appId, sysUserId, awardValue, "", 1, httpCallback);
    }

    /**
     * Shorthand for getWithdrawConfigList with type 1.
     */
    public static void getWithdrawConfig(String appId, String sysUserId, HttpCallback<String> httpCallback) {
        getWithdrawConfigList(appId, sysUserId, 1, httpCallback);
    }

    public static void getWithdrawConfigList(String appId, String sysUserId, int type,
                                             HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sysUserId", sysUserId);
        params.put("typeValue", type);
        params.put("appUserId", getAppUserId());
        params.put("channel", channel);
        params.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        params.put("sdkVersionCode", 482);
        postRequest(baseUrl, "getWithdrawConfigList", params, httpCallback);
    }

    public static void getWithdrawWidgetsConfig(String sysUserId, HttpCallback<String> httpCallback) {
        Application application = AppContext.get();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("appVersion", String.valueOf(DeviceInfo.versionCode(application)));
        args.put("channel", channel);
        args.put("sdkVersionCode", 482);
        args.put("sysUserId", sysUserId);
        args.put("typeValue", 1);
        postRequest(baseUrl, "getWithdrawWidgetsConfig", args, httpCallback);
    }

    /**
     * grade is optional: any negative value, such as -1, omits it, while 0 is sent.
     */
    public static void doWithdrawApply(String appId, String gvalue, String id, String inValue,
                                       String sysUserId, String wid, int grade,
                                       HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("gvalue", gvalue);
        params.put("id", id);
        params.put("inValue", inValue);
        params.put("sysUserId", sysUserId);
        params.put("wid", wid);
        params.put("sdkVersionCode", 482);
        if (grade >= 0) {
            params.put("grade", grade);
        }
        postRequest(baseUrl, "doWithdrawApply", params, httpCallback);
    }

    /**
     * Arguments are renamed in the request: configId goes as id, inValue as income and sumGold as
     * grade.
     */
    public static void doWithdrawApplyByThere(String configId, String inValue,
                                              String sysUserId, String wid, int sumGold, int withdrawType,
                                              HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("id", configId);
        params.put("income", inValue);
        params.put("sysUserId", sysUserId);
        params.put("wid", wid);
        params.put("grade", sumGold);
        params.put("withdrawType", withdrawType);
        postRequest(baseUrl, "doWithdrawApplyByThere", params, httpCallback);
    }

    /**
     * Same fields as getWithdrawConfigList with typeValue 3, but posted to
     * listPayWithdrawConfigList.
     */
    public static void listPayWithdrawConfigs(String appId, String sysUserId, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sysUserId", sysUserId);
        params.put("typeValue", 3);
        params.put("appUserId", getAppUserId());
        params.put("channel", channel);
        params.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        params.put("sdkVersionCode", 482);
        postRequest(baseUrl, "listPayWithdrawConfigList", params, httpCallback);
    }

    /**
     * Carries only the order id, without appId or appUserId.
     */
    public static void getPayWithdrawDetails(String orderId, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        postRequest(baseUrl, "getPayWithdrawDetails", params, httpCallback);
    }

    /**
     * current is sent as given; the code puts no bounds on it.
     */
    public static void getWithdrawList(String appId, String sysUserId, int current,
                                       HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sysUserId", sysUserId);
        params.put("current", current);
        params.put("appUserId", getAppUserId());
        postRequest(baseUrl, "getWithdrawList", params, httpCallback);
    }

    /**
     * Maps the caller's profile arguments onto wechat-prefixed keys. originGoldValue is passed
     * through unchanged.
     */
    public static void doBindingUser(String appId, String originGoldValue, String headImgUrl, String nickname,
                                     String openId, String unionId, int sex,
                                     HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("originGoldValue", originGoldValue);
        params.put("wechatHeadImgurl", headImgUrl);
        params.put("wechatNickname", nickname);
        params.put("wechatOpenId", openId);
        params.put("wechatUnionId", unionId);
        params.put("sex", sex);
        postRequest(baseUrl, "doBindingUser", params, httpCallback);
    }

    /**
     * Same production guard as updateCheckIn: onFailure with code -1 and no request.
     */
    public static void deleteBindUser(HttpCallback<String> httpCallback) {
        if (ApiClient.isProduction()) {
            if (httpCallback != null) {
                httpCallback.onFailure(-1, "正式环境不允许调用!");
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", getAppUserId());
        postRequest(baseUrl, "doDelBindUser", params, httpCallback);
    }

    public static void getCpaConfig(String amount, String sysUserId, String id, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("id", id);
        params.put("sysUserId", sysUserId);
        params.put("channel", channel);
        params.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        params.put("sdkVersionCode", 482);
        postRequest(baseUrl, "getCpaConfig", params, httpCallback);
    }

    /**
     * Bypasses the queue, so it can run before login.
     */
    public static void getJsonParam(String appId, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        RequestSender.post(baseUrl, "getJsonParam", params, httpCallback);
    }

    public static void awardRedPacketByThere(String sysUserId, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("sysUserId", sysUserId);
        postRequest(baseUrl, "doRedPacketAwardByThere", params, httpCallback);
    }

    public static void awardCost(String sysUserId, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("sysUserId", sysUserId);
        postRequest(baseUrl, "doCostAward", params, httpCallback);
    }

    public static void doGoldAward(String appId, String sysUserId, String awardValue, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("awardValue", awardValue);
        params.put("sysUserId", sysUserId);
        postRequest(baseUrl, "doGoldAward", params, httpCallback);
    }

    /**
     * Takes the same parameters as doGoldAward; only the endpoint differs.
     */
    public static void doGoldConsume(String appId, String sysUserId, String awardValue, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("awardValue", awardValue);
        params.put("sysUserId", sysUserId);
        postRequest(baseUrl, "doGoldConsume", params, httpCallback);
    }

    public static void getCheckInConfig(int activityId, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("activityId", activityId);
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        postRequest(baseUrl, "draw/getCheckInConfig", args, httpCallback);
    }

    /**
     * adDraw is put as a boolean value, not converted to a string.
     */
    public static void doDraw(int activityId, boolean adDraw, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("activityId", activityId);
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("adDraw", adDraw);
        postRequest(baseUrl, "draw/doDraw", args, httpCallback);
    }

    /**
     * changeType is fixed at 1.
     */
    public static void addChange(int activityId, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("activityId", activityId);
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("changeType", 1);
        postRequest(baseUrl, "draw/addChange", args, httpCallback);
    }

    public static void drawCheckIn(int activityId, int checkInId, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("activityId", activityId);
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        args.put("checkInId", checkInId);
        postRequest(baseUrl, "draw/doCheckIn", args, httpCallback);
    }

    public static void clearCommonUserGold(HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        postRequest(baseUrl, "clearCommonUserGoldCoin", args, httpCallback);
    }

    public static void getChangeCount(int activityId, HttpCallback<String> httpCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("activityId", activityId);
        args.put("appId", appId);
        args.put("appUserId", getAppUserId());
        postRequest(baseUrl, "draw/getChangeCount", args, httpCallback);
    }

    /**
     * Sends sdkVersionName but, unlike most calls, no sdkVersionCode or channel.
     */
    public static void submitFeedback(String sysUserId, String feedBackType, String phoneMsg,
                                      String questionStr, String imgUrl, HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ApiClient.appId);
        params.put("appUserId", getAppUserId());
        params.put("sysUserId", sysUserId);
        params.put("feedBackType", feedBackType);
        params.put("phoneMsg", phoneMsg);
        params.put("questionStr", questionStr);
        params.put("appVersion", String.valueOf(DeviceInfo.versionCode(AppContext.get())));
        params.put("sdkVersionName", "cleaner_4.8.2_6648");
        params.put("imgUrl", imgUrl);
        postRequest(baseUrl, "doFeedbackInfo", params, httpCallback);
    }

    /**
     * Delegates certificate checks to the platform's default trust manager.
     */
    public static class PlatformTrustManager implements X509TrustManager {
        /**
         * Resolved once per instance when it is constructed. It is null if the platform offers no
         * X509 manager or the factory fails, and then every check below throws.
         */
        private final X509TrustManager platformManager = findPlatformManager();

        /**
         * Initializing the factory with a null KeyStore makes it load the platform's default
         * trusted certificates. The first X509TrustManager among the results is returned.
         */
        private static X509TrustManager findPlatformManager() {
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Without a platform manager nothing is trusted, and throwing here fails the
            // handshake.
            if (platformManager == null) {
                throw new CertificateException("No platform trust manager available");
            }
            platformManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Same rule for server chains: with no platform manager every connection using this
            // factory is rejected.
            if (platformManager == null) {
                throw new CertificateException("No platform trust manager available");
            }
            platformManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array when no platform manager exists, so the result is never null.
            return platformManager != null ? platformManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    }
}
