/*
 * Holds one API name string and eleven user-info key strings in two nested classes; all are
 * compile-time constants that the compiler copies into the classes that use them.
 */
package app.bridge.names;

/**
 * 小程序API名称定义类
 * 定义小程序系统中使用的API名称和用户信息键名
 */
public class MiniAppApiNames {

    /**
     * 用户信息API名称定义
     * 定义用户信息相关的API名称
     *
     */
    public static class UserInfoApi {

        public static final String GET_USER_INFO_NAME = "getUserInfo"; // 获取用户信息API名称

    }

    /**
     * 用户信息键名定义
     * 定义用户信息相关字段的键名
     *
     */
    public static class UserInfoKeys {

        public static final String isLoginKey = "isLogin"; // 是否登录键名
        public static final String nickNameKey = "nickName"; // 昵称键名
        public static final String userIdKey = "userId"; // 用户ID键名
        public static final String avatarUrlKey = "avatarUrl"; // 头像URL键名
        public static final String genderKey = "gender"; // 性别键名
        public static final String sessionIdKey = "sessionId"; // 会话ID键名
        /**
         * The only key here in snake_case; the others repeat their field name minus Key, e.g.
         * nickNameKey gives nickName.
         */
        public static final String secUidKey = "sec_uid"; // 安全用户ID键名
        public static final String languageKey = "language"; // 语言键名
        public static final String isVerifiedKey = "isVerified"; // 是否已验证键名
        public static final String authInfoKey = "authInfo"; // 授权信息键名
        public static final String countryKey = "country"; // 国家键名
    }
}
