/*
 * Parses a JSON map of permission scopes into five optional description strings. fromJson reads
 * the scope.userLocation, scope.address, scope.record, scope.album and scope.camera entries, each
 * an object whose desc value is copied into the matching field, and the getters then expose those
 * fields unchanged.
 */
package app.feedback;

import org.json.JSONObject;

public class PermissionScopes {
    public String userLocationDesc = null;
    public String addressDesc = null;
    public String recordDesc = null;
    public String cameraDesc = null;
    public String albumDesc = null;

    /**
     * A null input, a missing scope, or a scope that is not a JSON object leaves the matching
     * field null, so callers must null-check every getter; for example
     * {"scope.camera":{"desc":"Take photos"}} sets only cameraDesc and leaves the other four null.
     */
    public static PermissionScopes fromJson(JSONObject jsonObject) {
        PermissionScopes permissionScopes = new PermissionScopes();
        if (jsonObject != null) {
            JSONObject userLocationScope = jsonObject.optJSONObject("scope.userLocation");
            if (userLocationScope != null) {
                // Passing null as the fallback keeps a missing desc as null rather than an empty
                // string.
                permissionScopes.userLocationDesc = userLocationScope.optString("desc", null);
            }

            JSONObject addressScope = jsonObject.optJSONObject("scope.address");
            if (addressScope != null) {
                permissionScopes.addressDesc = addressScope.optString("desc", null);
            }

            JSONObject recordScope = jsonObject.optJSONObject("scope.record");
            if (recordScope != null) {
                permissionScopes.recordDesc = recordScope.optString("desc", null);
            }

            JSONObject albumScope = jsonObject.optJSONObject("scope.album");
            if (albumScope != null) {
                permissionScopes.albumDesc = albumScope.optString("desc", null);
            }

            JSONObject cameraScope = jsonObject.optJSONObject("scope.camera");
            if (cameraScope != null) {
                permissionScopes.cameraDesc = cameraScope.optString("desc", null);
            }

            return permissionScopes;
        }
        return permissionScopes;
    }

    public String getUserLocationDesc() {
        return this.userLocationDesc;
    }

    public String getAddressDesc() {
        return this.addressDesc;
    }

    public String getRecordDesc() {
        return this.recordDesc;
    }

    public String getAlbumDesc() {
        return this.albumDesc;
    }

    public String getCameraDesc() {
        return this.cameraDesc;
    }
}
