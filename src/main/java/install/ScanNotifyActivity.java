/*
 * A separate activity class that runs InstallNotifyActivity's page unchanged.
 */
package install;

public class ScanNotifyActivity extends app.notify.InstallNotifyActivity {
}
