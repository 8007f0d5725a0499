/*
 * A separate activity class that runs InstallNotifyActivity's page unchanged.
 */
package install;

public class ChargingNotifyActivity extends app.notify.InstallNotifyActivity {
}
