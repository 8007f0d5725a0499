package app.bridge.constants;

/**
 * 小程序常量定义接口
 * 定义小程序系统中使用的各种常量
 */
public interface MiniAppConstants {
    /**
     * Interface fields are implicitly public static final, and the values are matched as exact
     * strings.
     */
    String CANCEL_TYPE = "cancel";//取消类型
    String DEFAULT_CODE = "0";//默认状态码
    String LOAD_INIT_TYPE = "load_init";//加载初始化类型
    String FAIL_TYPE = "fail";//失败类型
    String MICRO_EITHER_TYPE = "micro_either";//应用或游戏类型
    String SUCCESS_TYPE = "success";//成功类型
    String EMPTY_VALUE = "";//空字符串值

    //子类型
    String MICRO_GAME_TYPE = "micro_game";
    /**
     * MICRO_EITHER_TYPE is a separate value and is not either of these two strings.
     */
    String MICRO_APP_TYPE = "micro_app";
}
