/*
 * Carries one guide popup's settings. The constructor fills them once and they are only read
 * afterwards through the getters. PopupInfoLoader builds it from the stored config.
 */
package core.feature.board.guide.config.popup.info;

/** What one guide popup shows: its layout, texts, animation and countdown. */
public class PopupInfo {
    /**
     * One of the layouts in PopupInfoLoader's table, picked by the popup type.
     */
    private final int layoutResId;
    private final String title;
    private final String subtitle;
    private final String action1;
    private final String action2;
    private final String animationFolder;
    /**
     * A drawable resource; PopupInfoLoader always sets it to ic_guide_popup, for use as the still
     * picture.
     */
    private final int animationResId;
    /**
     * Zero when the config gives no countdown.
     */
    private final int countDownSeconds;

    public PopupInfo(int layoutResId, String title, String subtitle, String action1, String action2,
                     String animationFolder, int animationResId, int countDownSeconds) {
        this.layoutResId = layoutResId;
        this.title = title;
        this.subtitle = subtitle;
        this.action1 = action1;
        this.action2 = action2;
        this.animationFolder = animationFolder;
        this.animationResId = animationResId;
        this.countDownSeconds = countDownSeconds;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAction1() {
        return action1;
    }

    public String getAction2() {
        return action2;
    }

    /** The asset folder of the Lottie animation, or null for the still picture. */
    public String getAnimationFolder() {
        return animationFolder;
    }

    public int getAnimationResId() {
        return animationResId;
    }

    public int getCountDownSeconds() {
        return countDownSeconds;
    }
}
