/*
 * Keeps the home tab bar in step with the pager, forwarding each newly settled page to
 * MainActivity's tab layout.
 */
package app.main.module.home;

import com.pribeza.board.v_x_b.a_x_b.MainActivity;

/** The home page's logic: the tab bar follows the page the pager settled on. */
public class MainPresenter {
    private final MainActivity activity;
    /**
     * -1 before any page settles, so the first call always selects a tab, even for position 0.
     */
    private int current = -1;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
    }

    /** Called each time the pager settles, possibly more than once for the same page. */
    public void onPageChanged(int position) {
        if (position != current) {
            current = position;
            activity.mTabLayout.setCurrentTab(position);
        }
    }
}
