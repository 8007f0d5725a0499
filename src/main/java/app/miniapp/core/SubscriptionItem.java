/*
 * Holds a template's fixed id and name, and a checked flag that only sync changes after
 * construction.
 */
package app.miniapp.core;

/** One message template and whether the user accepts it. */
public class SubscriptionItem {
    private final String templateId;
    private final String templateName;
    private boolean checked;

    public SubscriptionItem(String templateId, String templateName, boolean checked) {
        this.templateId = templateId;
        this.templateName = templateName;
        this.checked = checked;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Takes the template's next toggle. */
    public void sync() {
        // Each call flips the flag, so two calls leave it as it was: true becomes false, then true
        // again.
        checked = !checked;
    }
}
