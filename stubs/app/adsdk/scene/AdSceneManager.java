/*
 * Ad SDK stand-in: the scene of the full-screen ad on screen; reset when it closes.
 */
package app.adsdk.scene;

public class AdSceneManager {
    private static final AdSceneManager INSTANCE = new AdSceneManager();
    private String showingScene;

    public static AdSceneManager getInstance() {
        return INSTANCE;
    }

    public void onShow(String sceneId) {
        showingScene = sceneId;
    }

    public void reset() {
        showingScene = null;
    }
}
