/*
 * Creates one MiniAppService during class initialization; getInstance returns whatever the field
 * holds, and since the field is public and not final, assigning it changes what every later call
 * returns.
 */
package app.bridge.service;

import app.miniapp.core.MiniAppService;

/**
 * 服务实例管理组件
 * 作用：持有全局共享的小程序服务实例，并通过静态方法提供访问入口
 * 实现方式：静态持有单个服务实例引用，在类加载时完成实例初始化
 */
public class SharedInstanceHolder {

    // 小程序服务的共享实例，在类加载时初始化
    public static MiniAppService instance = new MiniAppService();

    /**
     * 获取小程序服务实例
     * @return 返回共享的小程序服务实例
     */
    public static MiniAppService getInstance() {
        return instance;
    }
}
