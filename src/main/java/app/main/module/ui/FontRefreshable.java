/*
 * Declares the one callback a page implements to be told to refresh.
 */
package app.main.module.ui;

/** A page that re-reads its text sizes after the font scale changed (MainActivity walks its fragments). */
public interface FontRefreshable {
    void refreshFragments();
}
