/*
 * Groups string constants into six static nested classes: call keys, host action names, callback
 * names, process names with an array of five of them, parameter keys and callback keys. There are
 * no methods and no state besides one array. Every field is a public static final String, so the
 * compiler copies each value into the classes that use it, and a changed value reaches them only
 * after they are recompiled too.
 */
package app.bridge.names;

/**
 * 小程序常量定义类
 * 定义小程序系统中使用的各种常量
 */
public class BridgeConstants {

    /**
     * 调用过程常量
     * 定义跨进程调用过程中使用的常量
     */
    public static class CallKeys {
        /**
         * Every value is its field name with the leading ma split off by an underscore, e.g.
         * maCallType becomes ma_callType, so ma_callbackId stays distinct from
         * CallbackKeys.callbackIdKey, whose value is plain callbackId.
         */
        public static final String maCallType = "ma_callType"; // 调用类型
        public static final String maCallbackId = "ma_callbackId"; // 回调ID
        public static final String maCallData = "ma_callData"; // 调用数据
        public static final String maCallerProcessIdentify = "ma_callerProcessIdentify"; // 调用者进程标识
        public static final String maCrossProcessCallEntity = "ma_crossProcessCallEntity"; // 跨进程调用实体
        public static final String maCallExtraData = "ma_callExtraData"; // 调用额外数据
    }

    /**
     * 宿主动作名称定义
     * 定义宿主应用中使用的动作名称
     */
    public static class HostActionNames {
        /**
         * Values here are mostly the field name minus its Action or Name suffix, e.g.
         * actionLogAction gives actionLog; the exceptions include the snake_case values further
         * down.
         */
        public static final String actionLogAction = "actionLog"; // 动作日志
        public static final String actionMiscAppLogAction = "actionMiscAppLog"; // 杂项应用日志动作
        public static final String reportPerformanceEnableAction = "reportPerformanceEnable"; // 性能报告启用动作
        public static final String appBrandMonitorAction = "appBrandMonitor"; // 应用品牌监控动作
        public static final String awemeHandlerName = "awemeHandler"; // aweme 处理器名称
        /**
         * Same string as ParamKeys.miniAppLifecycleKey; equal string constants are interned to one
         * object, so neither == nor equals can tell which of the two a received value came from.
         */
        public static final String miniAppLifecycleAction = "miniAppLifecycle"; // 小程序生命周期动作
        public static final String tmaLifecycleAction = "tmaLifecycle"; // TMA生命周期动作
        public static final String hostActionAsyncAction = "hostActionAsync"; // 宿主动作异步动作
        public static final String hostActionSyncAction = "hostActionSync"; // 宿主动作同步动作
        public static final String getHostSettingsAction = "getHostSettings"; // 获取宿主设置动作
        public static final String preloadMiniAppAction = "preloadMiniApp"; // 预加载小程序动作
        public static final String getNetCommonParamsAction = "getNetCommonParams"; // 获取网络通用参数动作
        public static final String handleUserRelationAction = "handleUserRelation"; // 处理用户关系动作
        public static final String getLoginCookieAction = "getLoginCookie"; // 获取登录Cookie动作
        public static final String uploadFeedbackAction = "uploadFeedback"; // 上传反馈动作
        public static final String uploadAlogAction = "uploadAlog"; // 上传日志动作
        public static final String getLocalPhoneNumberTokenAction = "getLocalPhoneNumberToken"; // 获取本地电话号码令牌动作
        public static final String getLocalPhoneNumberAction = "getLocalPhoneNumber"; // 获取本地电话号码动作
        public static final String getCurrentLangAction = "getCurrentLang"; // 获取当前语言动作
        public static final String typeIsOnWhiteList = "typeIsOnWhiteList"; // 类型为白名单动作
        /**
         * Same value as ProcessCallbackNames.getSnapshotName, so a string match on getSnapshot
         * fits both constants.
         */
        public static final String getSnapshotAction = "getSnapshot"; // 获取快照动作
        /**
         * Pairs with ProcessCallbackNames.miniAppProcessCallbackName; the two values differ only
         * in the part before _callback.
         */
        public static final String hostProcessCallbackName = "hostProcess_callback"; // 宿主进程回调名称
        /**
         * Equal to ParamKeys.anchorAction, so the same string serves as this type name and as that
         * parameter key.
         */
        public static final String anchorActionType = "anchorAction"; // 锚点动作类型
        /**
         * Unlike its neighbours this value is lower snake_case, so it cannot be derived from the
         * field name by dropping a suffix.
         */
        public static final String typeFavoriteListHandle = "type_favorite_list_handle"; // 类型为收藏列表处理
        /**
         * Besides the type prefix, this value ends in ABTestMPID while
         * ParamKeys.getPermissionDialogABTestMpIdKey ends in ABTestMpid; String.equals is case
         * sensitive, so the two stay unequal under equals even with the prefix removed.
         */
        public static final String typeGetPermissionDialogAbTestMpId = "typeGetPermissionDialogABTestMPID"; // 类型为获取权限对话框AB测试MPID
        public static final String getVideoPreEditSettingsAction = "getVideoPreEditSettings"; // 获取视频预编辑设置动作
    }

    /**
     * 小程序回调名称定义
     * 定义小程序回调中使用的名称
     */
    public static class ProcessCallbackNames {
        /**
         * Values mostly drop the Name suffix, as notifyLanguageChangeName gives
         * notifyLanguageChange, but letter case can differ: syncTtRequestPrefetchName gives
         * syncTTRequestPrefetch.
         */
        public static final String syncTtRequestPrefetchName = "syncTTRequestPrefetch"; // 同步TT请求预取
        public static final String notifyLanguageChangeName = "notifyLanguageChange"; // 通知语言变更
        public static final String dispatchHostEventToMiniAppName = "dispatchHostEventToMiniApp"; // 分发主机事件到小程序
        public static final String getSnapshotName = "getSnapshot"; // 获取快照
        public static final String miniAppProcessCallbackName = "miniAppProcess_callback"; // 小程序进程回调
    }

    /**
     * 进程名称定义
     * 定义进程名称
     */
    public static class ProcessNames {

        /**
         * Not listed in miniAppProcesses, so code that walks that array never sees miniapp200.
         */
        public static final String miniApp200Process = "miniapp200"; // miniapp200进程
        public static final String miniApp4Process = "miniapp4"; // miniapp4进程
        public static final String miniApp3Process = "miniapp3"; // miniapp3进程
        public static final String miniApp2Process = "miniapp2"; // miniapp2进程
        public static final String miniApp1Process = "miniapp1"; // miniapp1进程
        public static final String miniApp0Process = "miniapp0"; // miniapp0进程
        /**
         * The value is camelCase miniAppProcess, which no element of miniAppProcesses equals,
         * since those are lower-case miniapp followed by one digit.
         */
        public static final String miniAppProcessName = "miniAppProcess"; // miniAppProcess 进程
        /**
         * Also outside miniAppProcesses; it differs from HostActionNames.hostProcessCallbackName,
         * which adds _callback.
         */
        public static final String hostProcess = "hostProcess"; // 宿主进程

        /**
         * Built when the class initializes, in index order 0 to 4, so element i is the miniapp
         * string ending in digit i, e.g. index 3 holds miniapp3; final fixes only the array
         * reference, not its five slots.
         */
        public static final String[] miniAppProcesses = new String[]{miniApp0Process, miniApp1Process, miniApp2Process, miniApp3Process, miniApp4Process}; // 小程序进程数组

    }

    /**
     * 参数键名称定义
     * 定义小程序开发中使用的参数键名称
     */
    public static class ParamKeys {
        /**
         * In this block each value is the field name without its Key suffix, e.g. errorMsgKey
         * gives errorMsg; miniAppSubScene has no suffix, and getPermissionDialogABTestMpIdKey
         * gives a value ending in Mpid rather than MpId.
         */
        public static final String snapshotKey = "snapshot"; // Snapshot key
        public static final String errorMsgKey = "errorMsg"; // 错误消息 key
        public static final String userRelationHandleResultKey = "userRelationHandleResult"; // 用户关系处理结果 key
        public static final String reportPerformanceKey = "reportPerformance"; // 报告性能 key
        public static final String netCommonParamsKey = "netCommonParams"; // 网络通用参数 key
        public static final String loginCookieKey = "loginCookie"; // 登录 Cookie key
        public static final String isOnWhiteListKey = "isOnWhiteList"; // 如果在白名单上 key
        public static final String getPermissionDialogABTestMpIdKey = "getPermissionDialogABTestMpid"; // 获取权限对话框 AB 测试 MPID key
        public static final String miniAppIconKey = "miniAppIcon"; // 小程序图标 key
        public static final String miniAppTypeKey = "miniAppType"; // 小程序类型 key
        public static final String activityLifecycleKey = "activityLifecycle"; // 活动生命周期 key
        public static final String miniAppSubScene = "miniAppSubScene"; // 小程序子场景

        /**
         * Every value in this block is its field name without the Key suffix, e.g.
         * miniAppVersionTypeKey gives miniAppVersionType.
         */
        public static final String hostActionDataKey = "hostActionData"; // 主机动作数据 key
        public static final String logEventDataKey = "logEventData"; // 日志事件数据 key
        public static final String miniAppOriginEntranceKey = "miniAppOriginEntrance"; // 小程序原始入口 key
        public static final String localeLangKey = "localeLang"; // 语言环境 key
        public static final String downloadStatusKey = "downloadStatus"; // 下载状态 key
        public static final String downloadPercentKey = "downloadPercent"; // 下载百分比 key
        public static final String apiExecuteResultKey = "apiExecuteResult"; // API执行结果 key
        public static final String apiNameKey = "apiName"; // API 名称 key
        public static final String apiDataKey = "apiData"; // API 数据 key
        public static final String miniAppStopReasonKey = "miniAppStopReason"; // 小程序停止原因 key
        public static final String miniAppIdKey = "miniAppId"; // 小程序id
        public static final String miniAppNameKey = "miniAppName"; // 小程序名字
        public static final String miniAppVersionKey = "miniAppVersion"; // 小程序 version key
        public static final String miniAppVersionTypeKey = "miniAppVersionType"; // 小程序 versionType key

        public static final String miniAppLaunchFromKey = "miniAppLaunchFrom"; // 小程序启动来源 key
        public static final String miniAppSchemaKey = "miniAppSchema"; // 小程序 Schema key

        /**
         * Upper-case fields carry lower-case snake_case values, e.g. PRELOAD_APP_ARGS gives
         * preload_app_args; the two TT_REQUEST fields join tt and request with no underscore,
         * giving ttrequest_prefetch_info and ttrequest_prefetch_appid.
         */
        public static final String PRELOAD_APP_ARGS = "preload_app_args"; // 预加载应用参数
        public static final String PRELOAD_APP_RESULT = "preload_app_result"; // 预加载应用结果
        public static final String PRELOAD_APP_FAILED_MESSAGE = "preload_app_failed_message"; // 预加载应用失败消息
        public static final String TT_REQUEST_PREFETCH_INFO = "ttrequest_prefetch_info"; // TT请求预取信息
        public static final String TT_REQUEST_PREFETCH_APPID = "ttrequest_prefetch_appid"; // TT请求预取App ID
        /**
         * The three HOST_EVENT keys share the host_event_ prefix and name an mp id, an event name
         * and event params.
         */
        public static final String HOST_EVENT_MP_ID = "host_event_mp_id"; // 主机事件MP ID
        public static final String HOST_EVENT_EVT_NAME = "host_event_evt_name"; // 主机事件事件名
        public static final String HOST_EVENT_EVT_PARAMS = "host_event_evt_params"; // 主机事件事件参数

        /**
         * Most fields below have no Key suffix and hold a value equal to the field name, e.g.
         * mpMonitorStatusCode; the exceptions are tt_id, miniAppLifecycleKey and
         * hostActionTypeKey.
         */
        public static final String miniAppScene = "miniAppScene";
        public static final String mpMonitorServiceName = "mpMonitorServiceName";
        public static final String mpMonitorStatusCode = "mpMonitorStatusCode";
        public static final String mpMonitorData = "mpMonitorData";
        public static final String logEventName = "logEventName";
        public static final String logEventVersion = "logEventVersion";
        public static final String processName = "processName";
        public static final String activityName = "activityName";
        public static final String hashcode = "hashcode";
        public static final String bgAudioId = "bgAudioId";
        public static final String bgAudioCommondType = "bgAudioCommondType";
        public static final String bgAudioCommondInfo = "bgAudioCommondInfo";
        public static final String bgAudioCommandRetNeedKeepAlive = "bgAudioCommandRetNeedKeepAlive";
        public static final String bgAudioCommondRetState = "bgAudioCommondRetState";
        public static final String bgAudioPlayState = "bgAudioPlayState";

        public static final String shareTicket = "shareTicket";
        public static final String jsonData = "jsonData";
        /**
         * The field name keeps an underscore while the value is camelCase ttId.
         */
        public static final String tt_id = "ttId";
        /**
         * Equal to HostActionNames.miniAppLifecycleAction, so one string acts as both an action
         * name and this key.
         */
        public static final String miniAppLifecycleKey = "miniAppLifecycle";
        public static final String miniAppOrientation = "miniAppOrientation";
        /**
         * Value is hostActionType, without the Key suffix the field name carries.
         */
        public static final String hostActionTypeKey = "hostActionType";
        public static final String miniappActionType = "miniappActionType";
        public static final String forceGetHostActivitySnapshot = "forceGetHostActivitySnapshot";
        public static final String anchorAction = "anchorAction";
        public static final String anchorShareInfo = "anchorShareInfo";
        public static final String anchorActionResult = "anchorActionResult";
        public static final String isSpecial = "isSpecial";
        public static final String isGame = "isGame";
        /**
         * These two values are snake_case although the fields are camelCase: favoritesHandleMode
         * gives favorites_handle_mode.
         */
        public static final String favoritesHandleMode = "favorites_handle_mode";
        public static final String favoritesList = "favorites_list";

        public static final String feedbackPath = "feedbackPath";
        public static final String feedbackLogType = "feedbackLogType";
        public static final String alogScene = "alogScene";

        public static final String openSchemaResult = "openSchemaResult";
        public static final String openSchemaFailType = "openSchemaFailType";
        public static final String exceptionMessage = "exceptionMessage";
        public static final String category = "category";
        public static final String tag = "tag";
        public static final String label = "label";
        public static final String value = "value";
        public static final String ext_value = "ext_value";
        public static final String ext_json = "ext_json";
        /**
         * The aweme_ keys keep their underscores in both field name and value.
         */
        public static final String aweme_action = "aweme_action";
        public static final String aweme_uid = "aweme_uid";
        public static final String aweme_sec_uid = "aweme_sec_uid";
        public static final String aweme_result = "aweme_result";
        public static final String aweme_has_followed = "aweme_has_followed";
        public static final String aweme_error_code = "aweme_error_code";
        public static final String aweme_error_msg = "aweme_error_msg";


    }

    /**
     * 回调键名称定义
     * 定义回调中使用的键名称
     */
    public static class CallbackKeys {

        /**
         * Value finishCallBack has a capital B, unlike the field's Callback; the next key is plain
         * callbackId, not the ma_callbackId of CallKeys.
         */
        public static final String finishCallbackKey = "finishCallBack"; // 完成回调 key
        public static final String callbackIdKey = "callbackId"; // 回调ID key

    }
}
