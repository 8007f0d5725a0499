/*
 * Contract for mini-app native views: lifecycle and back-key calls from the page, plus insert,
 * update and remove requests answered through callbacks.
 */
package app.framework.service.component.nativeview;

import app.app.util.Callback;

/** A native view that a mini app puts on its page; each call answers through its callback. */
public interface NativeView {
    boolean onBackPressed();

    void onDestroy();

    void onViewResume();

    void onViewPause();

    void insert(String params, Callback callback);

    void update(String params, Callback callback);

    void removeView(int webViewId, Callback callback);
}
