/*
 * Another activity class that adds nothing to UninstallNotifyActivity's behavior.
 */
package uninstall;

public class CoolingNotifyActivity extends app.notify.UninstallNotifyActivity {
}
