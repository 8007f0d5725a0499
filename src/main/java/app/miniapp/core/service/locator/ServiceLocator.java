package app.miniapp.core.service.locator;

import app.feedback.SubscribeManager;

/** The running mini app's services, under the name the dialog factories use. */
public class ServiceLocator extends SubscribeManager {
}
