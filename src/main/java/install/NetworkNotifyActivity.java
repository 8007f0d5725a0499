/*
 * A separate activity class that runs InstallNotifyActivity's page unchanged.
 */
package install;

public class NetworkNotifyActivity extends app.notify.InstallNotifyActivity {
}
