// Stand-in for the mini-app runtime's page router: owns the root that the running mini app's windows attach to.
package com.tt.miniapp.route;

import com.tt.miniapphost.AppbrandContext;

import app.runtime.feedback.view.ViewWindowRoot;

public class PageRouter {
    private ViewWindowRoot viewWindowRoot;

    public ViewWindowRoot getViewWindowRoot() {
        if (viewWindowRoot == null) {
            viewWindowRoot = new ViewWindowRoot(AppbrandContext.getInst().getCurrentActivity());
        }
        return viewWindowRoot;
    }
}
