/*
 * Only onThemeChanged needs implementing; the default refreshFragments forwards to it.
 */
package app.module.main.ui;

import app.main.module.ui.FontRefreshable;

/** The tabs' name for {@link FontRefreshable}: a font scale change reaches them as onThemeChanged(). */
public interface ThemeChangeListener extends FontRefreshable {
    void onThemeChanged();

    @Override
    default void refreshFragments() {
        onThemeChanged();
    }
}
