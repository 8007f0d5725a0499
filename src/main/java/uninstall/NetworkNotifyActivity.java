/*
 * An activity class whose whole behavior is inherited from UninstallNotifyActivity.
 */
package uninstall;

public class NetworkNotifyActivity extends app.notify.UninstallNotifyActivity {
}
