/*
 * A separate activity class that runs InstallNotifyActivity's page unchanged.
 */
package install;

public class SpeedNotifyActivity extends app.notify.InstallNotifyActivity {
}
