/*
 * Pairs an ad scene with a slot height in pixels, which defaults to the screen height minus 32dp.
 */
package app.ad.scene;

import com.pribeza.board.constant.AdScene;

import app.base.common.util.ScreenMetrics;

public class AdSlotConfig {
    public AdScene scene;
    public int height;

    public AdSlotConfig(AdScene scene) {
        this(scene, ScreenMetrics.screenHeight
            - ScreenMetrics.dpToPx(32.0F));
    }


    public AdSlotConfig(AdScene scene, int height) {
        this.scene = scene;
        this.height = height;
    }
}
