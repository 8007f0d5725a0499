/*
 * Ad SDK stand-in: what the listeners are told about a loaded ad (its scene and kind).
 */
package core.sdk.ad;

public class AdInfo {
    public final String sceneId;
    public final String sceneDesc;
    public final int adType;

    public AdInfo(AdRequest request) {
        this.sceneId = request.key();
        this.sceneDesc = request.sceneDesc != null ? request.sceneDesc : request.sceneName;
        this.adType = request.adType;
    }

    @Override
    public String toString() {
        return "AdInfo{" + sceneId + ", " + sceneDesc + ", type " + adType + "}";
    }
}
