/*
 * Runnable that builds a web-app view window for the given app info, attaches it to the page
 * router's view window root with dragging enabled, and makes sure that root's view sits inside the
 * tab UI's container.
 */
package app.feedback;

import com.tt.miniapp.route.PageRouter;
import com.tt.miniapp.webapp.TTWebAppViewWindow;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import app.host.bridge.ui.DisplayUtils;
import app.runtime.feedback.view.ViewWindowRoot;

public class ShowWebAppTask implements Runnable {

    public final AppBrandTabUI host;
    public final AppInfoEntity appInfo;

    @Override
    public void run() {
        AppBrandLogger.d("TTAppbrandTabUI", "requestAppInfoSuccess isWebApp");
        TTWebAppViewWindow webAppViewWindow = TTWebAppViewWindow.쿼(
                this.host.activity, this.host, this.appInfo);

        // The root comes from the host's PageRouter service, so that service must already be
        // registered when this runs.
        ViewWindowRoot root = this.host.services.getService(PageRouter.class).getViewWindowRoot();
        root.getDragLayout().setDragEnable(true);

        root.attach(webAppViewWindow, null);
        // re-parent the root view into the tab container
        if (root.getView().getParent() != AppBrandTabUI.getContainer(this.host)) {
            // A view can have only one parent, so it is detached first; the parent check above
            // also keeps a second run from adding it to the container twice.
            DisplayUtils.detachFromParent(root.getView());
            AppBrandTabUI.getContainer(this.host).addView(root.getView());
        }
    }

    public ShowWebAppTask(AppBrandTabUI appBrandTabUI, AppInfoEntity appInfoEntity) {
        this.host = appBrandTabUI;
        this.appInfo = appInfoEntity;
    }
}
