/*
 * Ad SDK stand-in (the ad SDK is not served): what an ad is asked for. Every facade package of the SDK
 * (app.adloader, app.adsdk.core, app.core.ad, app.sdk.ad, app.service.ad, core.platform.ad) is this class.
 */
package core.sdk.ad;

public class AdRequest {
    public String sceneId;
    public String sceneDesc;
    public String sceneName;
    public String slotId;
    public int adType;
    public int width;
    public int height;
    public int count = 1;

    public String key() {
        return sceneId != null ? sceneId : slotId;
    }

    public static class AdRequestBuilder {
        private final AdRequest request = new AdRequest();

        public AdRequestBuilder setSceneId(String id) {
            request.sceneId = id;
            return this;
        }

        public AdRequestBuilder setAdSceneId(String id) {
            return setSceneId(id);
        }

        public AdRequestBuilder setSceneDesc(String desc) {
            request.sceneDesc = desc;
            return this;
        }

        public AdRequestBuilder setAdSceneDesc(String desc) {
            return setSceneDesc(desc);
        }

        public AdRequestBuilder setSceneName(String name) {
            request.sceneName = name;
            return this;
        }

        public AdRequestBuilder setName(String name) {
            return setSceneName(name);
        }

        public AdRequestBuilder setSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public AdRequestBuilder setAdType(int adType) {
            request.adType = adType;
            return this;
        }

        public AdRequestBuilder setSize(int width, int height) {
            request.width = width;
            request.height = height;
            return this;
        }

        public AdRequestBuilder setAdSize(int width, int height) {
            return setSize(width, height);
        }

        public AdRequestBuilder setMargin(int width, int height) {
            return setSize(width, height);
        }

        public AdRequestBuilder setAdCount(int count) {
            request.count = count;
            return this;
        }

        public AdRequestBuilder setRequestCount(int count) {
            return setAdCount(count);
        }

        public AdRequest build() {
            return request;
        }
    }
}
