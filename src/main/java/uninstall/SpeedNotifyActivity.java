/*
 * An activity class identical in behavior to UninstallNotifyActivity.
 */
package uninstall;

public class SpeedNotifyActivity extends app.notify.UninstallNotifyActivity {
}
