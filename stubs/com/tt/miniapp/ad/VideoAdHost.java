// Stand-in for the mini-app runtime: a page's reward videos. A mini app's createVideoAd and operateVideoAd calls go to
// the presenter the host's AdManager makes; while a video shows, an ad container covers the page; the states the
// presenter sends go to the page's events.
package com.tt.miniapp.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.plugin.panga.Panga;
import com.tt.miniapphost.AppbrandContext;
import com.tt.option.ad.AdType;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core.view.AdManager;
import ads.core.view.AdOperation;
import ads.core.view.AdPresenter;

public class VideoAdHost implements AdPresenter.Host {
    private final WebViewManager.Render render;
    private final FragmentActivity activity;
    private AdPresenter presenter;
    private View container;

    public VideoAdHost(WebViewManager.Render render, FragmentActivity activity) {
        this.render = render;
        this.activity = activity;
    }

    /** createVideoAd {adUnitId} or operateVideoAd {adUnitId, type: load|show|destroy}. */
    public String invoke(String apiName, String params) {
        AdOperation operation = new AdOperation();
        try {
            JSONObject json = new JSONObject(params);
            operation.adUnitId = json.optString("adUnitId");
            operation.action = json.optString("type", "create");
        } catch (JSONException e) {
            return ApiCallResult.Builder.createFail(apiName, "invalid params", 0).build().toString();
        }
        if (presenter == null) {
            AdManager manager = Panga.get(AdManager.class);
            boolean game = "micro_game".equals(AppbrandContext.getInst().getAppInfo().type);
            if (manager == null || !manager.isSupported(game ? AdType.GAME_EXCITING_VIDEO : AdType.APP_EXCITING_VIDEO)
                    || (presenter = manager.createExcitingVideoAd(this)) == null) {
                return ApiCallResult.Builder.createFail(apiName, "not supported", 0).build().toString();
            }
        }
        boolean accepted = "createVideoAd".equals(apiName) ? presenter.onCreateVideoAd(operation) : presenter.onOperateVideoAd(operation);
        return (accepted ? ApiCallResult.Builder.createOk(apiName)
                : ApiCallResult.Builder.createFail(apiName, "rejected", 0)).build().toString();
    }

    @Override
    public void addContainer() {
        if (container == null) {
            container = new FrameLayout(activity);
            getRootView().addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void removeContainer() {
        if (container != null) {
            getRootView().removeView(container);
            container = null;
        }
    }

    /** The ad container while a video shows, else null. */
    public View getContainer() {
        return container;
    }

    @Override
    public FrameLayout getRootView() {
        return activity.findViewById(android.R.id.content);
    }

    @Override
    public int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    @Override
    public void sendEvent(String name, String param) {
        render.events.add(name + " " + param);
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }
}
