package shell.base.module.download.manager.bean.model;

/** The app an ad's download offers; the app reads none of its fields. */
public class AppInfo {
}
