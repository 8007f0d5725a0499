/*
 * Serves the moveToLocation API: it parses the JSON params, finds the map view by mapId among the
 * render's native views, chooses a target coordinate and moves the map there. Coordinates come
 * from the params when either latitude or longitude is given, otherwise from the map's current
 * location. Every outcome is returned as a serialized ApiCallResult string, with its own error
 * code for each kind of failure.
 */
package app.miniapp.core;

import android.location.Location;
import android.view.View;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.map.Map;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

import app.base.common.ThrowableUtils;
import app.base.feedback.api.ApiHandler;
import app.base.feedback.permission.PermissionHelper;
import app.base.util.geo.LocationUtils;

public class MoveToLocationHandler extends ApiHandler {

    public MoveToLocationHandler(WebViewManager.Render render, String params, int callbackId) {
        super(render, params, callbackId);
    }

    @Override
    public String getApiName() {
        return "moveToLocation";
    }

    @Override
    public String handle() {
        // Without a render there is no native view manager to search, so only a message is
        // returned.
        if (render == null) {
            return ApiCallResult.Builder.create(getApiName()).appendMessage("render is null").build().toString();
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optInt gives 0 when mapId is missing or not numeric, so the lookup then uses id 0.
            int mapId = jsonObject.optInt("mapId");
            View view = render.getNativeViewManager().getView(mapId);
            // A missing view or a non-map view both fail with code 103.
            if (!(view instanceof Map)) {
                return ApiCallResult.Builder.createFail(getApiName(), "invalid map id", 103).build().toString();
            }
            Map map = (Map) view;

            MapLatLng.Builder latLngBuilder = new MapLatLng.Builder();
            // Either key alone selects explicit coordinates and the absent one becomes 0, e.g.
            // only latitude "30" moves the map to (30, 0).
            if (jsonObject.has("latitude") || jsonObject.has("longitude")) {
                String latitude = jsonObject.optString("latitude", null);
                String longitude = jsonObject.optString("longitude", null);
                if (latitude == null) {
                    latLngBuilder.setLatitude(0);
                } else {
                    try {
                        double lat = Double.parseDouble(latitude);
                        // Each axis is validated on its own by pairing it with 0 for the other
                        // axis.
                        if (!LocationUtils.isValidLatLng(lat, 0)) {
                            return ApiCallResult.Builder.createFail(getApiName(), "invalid latitude", 104).toString();
                        }
                        latLngBuilder.setLatitude(lat);
                    } catch (NumberFormatException e) {
                        // Non-numeric text gets the same code 104 as an out-of-range latitude.
                        return ApiCallResult.Builder.createFail(getApiName(), "invalid latitude", 104).toString();
                    }
                }
                if (longitude == null) {
                    latLngBuilder.setLongitude(0);
                } else {
                    try {
                        double lng = Double.parseDouble(longitude);
                        if (!LocationUtils.isValidLatLng(0, lng)) {
                            return ApiCallResult.Builder.createFail(getApiName(), "invalid longitude", 105).toString();
                        }
                        latLngBuilder.setLongitude(lng);
                    } catch (NumberFormatException e) {
                        return ApiCallResult.Builder.createFail(getApiName(), "invalid longitude", 105).toString();
                    }
                }
            } else {
                // 未传经纬度时，移动到当前定位位置
                if (!PermissionHelper.hasPermission(PermissionHelper.Permission.LOCATION.id, false)) {
                    return ApiCallResult.Builder.createFail(getApiName(), "no location permission", 109).build().toString();
                }
                if (!map.getMapContext().isShowLocation()) {
                    return ApiCallResult.Builder.createFail(getApiName(), "show-location is false", 209).build().toString();
                }
                final Location myLocation = map.getMyLocation();
                if (myLocation != null) {
                    latLngBuilder.setLatitude(myLocation.getLatitude());
                    latLngBuilder.setLongitude(myLocation.getLongitude());
                } else {
                    return ApiCallResult.Builder.createFail(getApiName(), "obtain location fail", 208).build().toString();
                }
            }

            // Reached only after both coordinates have been set on one of the two paths.
            map.getMapContext().moveTo(latLngBuilder.build());
            return makeOkMessage();
        } catch (Throwable e) {
            AppBrandLogger.e("tma_MoveToLocationHandler", e);
            return ApiCallResult.Builder.createFail(getApiName(), ThrowableUtils.toMessage(e), 207).build().toString();
        }
    }
}
