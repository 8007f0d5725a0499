/*
 * A separate activity class whose behavior all comes from UninstallNotifyActivity.
 */
package uninstall;

public class ChargingNotifyActivity extends app.notify.UninstallNotifyActivity {
}
