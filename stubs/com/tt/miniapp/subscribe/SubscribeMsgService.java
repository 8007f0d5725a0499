// Stand-in for the mini-app runtime's subscription messages of the running mini app: the main switch, the templates
// the user answered for good ("no-ask") and the titles of the templates the app asked for, kept in memory.
package com.tt.miniapp.subscribe;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.miniapp.core.SubscriptionItem;
import app.miniapp.core.TemplateMsgInfo;

public class SubscribeMsgService {
    private boolean mainSwitchOn = true;
    private final Map<String, SubscriptionItem> noAsk = new LinkedHashMap<>();
    private final Map<String, TemplateMsgInfo> templates = new LinkedHashMap<>();
    /** How many updates the host sent. */
    public int updates;

    /** The mini app asked for a template and the user answered for good; the name may be empty. */
    public synchronized void remember(String templateId, String title, String name, boolean accepted) {
        templates.put(templateId, new TemplateMsgInfo(title));
        noAsk.put(templateId, new SubscriptionItem(templateId, name, accepted));
    }

    public synchronized boolean isLocalMainSwitchOn() {
        return mainSwitchOn;
    }

    public synchronized boolean isMainSwitchOn() {
        return mainSwitchOn;
    }

    public synchronized Set<SubscriptionItem> getNoAskSubscriptions() {
        return new LinkedHashSet<>(noAsk.values());
    }

    public synchronized TemplateMsgInfo getTemplateMsgInfo(String templateId) {
        return templates.get(templateId);
    }

    public synchronized void updateSubscriptions(boolean mainSwitchOn, List<SubscriptionItem> changed, UpdateCallback callback) {
        updates++;
        this.mainSwitchOn = mainSwitchOn;
        for (SubscriptionItem item : changed) {
            if (noAsk.containsKey(item.getTemplateId())) {
                noAsk.put(item.getTemplateId(), new SubscriptionItem(item.getTemplateId(), item.getTemplateName(), item.isChecked()));
            } else {
                callback.onError(-1, "no such template: " + item.getTemplateId());
            }
        }
    }

    public interface UpdateCallback {
        void onError(int errCode, String errMsg);
    }
}
