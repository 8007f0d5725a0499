/*
 * Wraps the image-segmentation server calls as RxJava Observables that send their request each
 * time they are subscribed. Each call fills a HashMap with the app and device fields from
 * putCommonParams, adds its own fields and posts it through ApiClient.postWithPathPrefix under the
 * "app/" or "face/" prefix. The String response is parsed with JSONObject and Gson and turned into
 * onNext and onComplete, or into onError when parsing or the request fails. The category lookup is
 * also exposed with a plain HttpCallback for callers that do not use Rx.
 */
package app.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pribeza.board.function.network.result.BodySegmentResult;
import com.pribeza.board.model.matting.MattingBean;
import com.pribeza.board.model.matting.MattingTabItem;
import com.lib.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.device.DeviceInfo;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;
import com.google.gson.reflect.TypeToken;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * 抠图接口类
 */
public class MattingApi {

    public static final String SERVICE_NAME = "CameraApi";
    /**
     * Path prefix for the generic app endpoints getCategoryConf and addField.
     */
    public static final String APP_PATH = "app/";
    /**
     * Path prefix for the portrait and segmentation endpoints.
     */
    public static final String FACE_PATH = "face/";

    /**
     * Writes nine shared keys; every shown caller fills the map with these first, so call-specific
     * keys added afterwards win on any name clash.
     */
    public static void putCommonParams(Map<String, Object> params) {
        BaseApplication app = BaseApplication.getInstance();
        params.put("appId", ApiClient.appId);
        params.put("appUserId", ApiClient.getAppUserId());
        params.put("channel", ApiClient.channel);
        // The version code goes in as a String while sdkVersionCode is a fixed int constant.
        params.put("appVersion", String.valueOf(DeviceInfo.getVersionCode(app)));
        params.put("sdkVersionCode", 482);
        params.put("mac", DeviceInfo.getMacAddress(app));
        params.put("imei", DeviceInfo.getImei(app));
        params.put("oaid", ApiClient.oaid);
        params.put("os", "android");
    }

    /**
     * Raw Map accepted here and passed straight to putCommonParams.
     */
    public static void putBaseParams(Map params) {
        putCommonParams(params);
    }


    /**
     * Pass-through to getCategoryConf, kept as the entry point getMattingTabs uses.
     */
    public static void requestCategoryConf(String category, HttpCallback callback) {
        getCategoryConf(category, callback);
    }

    /**
     * 获取抠图分类tab
     */
    public static Observable<ArrayList<MattingTabItem>> getMattingTabs() {
        // Observable.create runs subscribe once per subscriber, so each subscription sends its own
        // request.
        return Observable.create(new ObservableOnSubscribe<ArrayList<MattingTabItem>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ArrayList<MattingTabItem>> e) throws Exception {

                // Asks for the category list of the "imageSegment" category.
                requestCategoryConf(SegmentConstants.SegmentTypes.IMAGE_SEGMENT, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // optString returns "" when the key is missing and the JSON text when
                            // the value is an array, which Gson then parses.
                            String infoStr = object.optString("appCategoryConfList");
                            // A missing or empty list is reported as an error here, unlike
                            // getMattingList, which emits an empty list instead.
                            if (TextUtils.isEmpty(infoStr)) {
                                e.onError(new Throwable("segment category is empty"));
                            } else {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the ArrayList element
                                // type so Gson builds MattingTabItem objects rather than maps.
                                ArrayList<MattingTabItem> mattingTabs = gson.fromJson(infoStr, new TypeToken<ArrayList<MattingTabItem>>() {
                                }.getType());
                                e.onNext(mattingTabs);
                                e.onComplete();
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            e.onError(jsonException);
                        }
                    }

                    @Override
                    public void onFailure(int code, String reason) {
                        // Failure message joins reason and code, e.g. reason "Not Found" with code
                        // 404 becomes "Not Found:404".
                        e.onError(new Throwable(reason + ":" + code));
                    }
                });
            }
        });
    }

    /**
     * 给定分类下抠图效果的数据
     */
    public static Observable<ArrayList<MattingBean>> getMattingList(int categoryId, int page, int pageSize) {
        // Sends one request per subscription for one page of a category.
        return Observable.create(new ObservableOnSubscribe<ArrayList<MattingBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ArrayList<MattingBean>> e) throws Exception {

                Map<String, Object> params = new HashMap<>();
                putBaseParams(params);
                // page and pageSize are sent as given, with no range check.
                params.put("categoryId", categoryId);
                params.put("page", page);
                params.put("pageSize", pageSize);

                // Posts to face/getFaceSegmentConf with the common fields plus categoryId, page
                // and pageSize.
                ApiClient.postWithPathPrefix(FACE_PATH, "getFaceSegmentConf", params, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String infoStr = object.optString("faceSegmentConfList");
                            // A missing or empty list field yields an empty list, so subscribers
                            // see an empty page and completion rather than an error.
                            if (TextUtils.isEmpty(infoStr)) {
                                ArrayList<MattingBean> list = new ArrayList<>();
                                e.onNext(list);
                            } else {
                                Gson gson = new Gson();
                                ArrayList<MattingBean> mattingBeans = gson.fromJson(infoStr, new TypeToken<ArrayList<MattingBean>>() {
                                }.getType());
                                e.onNext(mattingBeans);
                            }
                            // Completion follows either branch, so each successful response
                            // produces exactly one onNext.
                            e.onComplete();
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            e.onError(jsonException);
                        }
                    }

                    @Override
                    public void onFailure(int code, String reason) {
                        e.onError(new Throwable(reason + ":" + code));
                    }
                });
            }
        });
    }

    /**
     * 人像分割接口
     */
    public static Observable<BodySegmentResult> getPortraitSegment(String url) {
        return Observable.create(new ObservableOnSubscribe<BodySegmentResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BodySegmentResult> e) throws Exception {

                Map<String, Object> params = new HashMap<>();
                putBaseParams(params);
                // The image URL is sent as given; the server does the segmentation and returns the
                // result body.
                params.put("imgUrl", url);

                ApiClient.postWithPathPrefix(FACE_PATH, "portraitSegment", params, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String data) {
                        // A null from parse is turned into an error so subscribers always get a
                        // value or a failure.
                        BodySegmentResult result = BodySegmentResult.parse(data);
                        if (result != null) {
                            e.onNext(result);
                            e.onComplete();
                        } else {
                            e.onError(new Throwable("BodySegmentResult is null"));
                        }
                    }

                    @Override
                    public void onFailure(int code, String reason) {
                        e.onError(new Throwable(reason + ":" + code));
                    }
                });
            }
        });
    }

    /**
     * 调用addField接口上报字段，结果不回调
     */
    public static Observable<Object> addFieldValue(String fieldName, String targetName, int targetId) {
        // The request is posted on subscription and both callbacks leave the emitter untouched, so
        // subscribers get no item, completion or error.
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {

                Map<String, Object> params = new HashMap<>();
                putBaseParams(params);
                params.put("fieldName", fieldName);
                params.put("targetName", targetName);
                params.put("targetId", targetId);

                ApiClient.postWithPathPrefix(APP_PATH, "addField", params, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String data) {

                    }

                    @Override
                    public void onFailure(int code, String reason) {

                    }
                });
            }
        });
    }

    /**
     * 上报抠图配置的使用次数
     */
    public static Observable<Object> reportFaceSegmentConfUse(int targetId) {
        // Reports one use of a segmentation config by sending the fixed field "userNum" and target
        // "faceSegmentConf" with the given id.
        return addFieldValue("userNum", "faceSegmentConf", targetId);
    }

    /**
     * Builds the category request directly from the common fields; categoryName is left out when
     * null or empty, and the raw callback receives whatever ApiClient delivers.
     */
    public static void getCategoryConf(String categoryName, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        putCommonParams(params);
        if (!TextUtils.isEmpty(categoryName)) {
            params.put("categoryName", categoryName);
        }
        ApiClient.postWithPathPrefix(APP_PATH, "getCategoryConf", params, callback);
    }
}
