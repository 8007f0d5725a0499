/*
 * Carries one template title, set at construction and never changed afterward.
 */
package app.miniapp.core;

/** What the runtime knows of a message template. */
public class TemplateMsgInfo {
    private final String title;

    public TemplateMsgInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
