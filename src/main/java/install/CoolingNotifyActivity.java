/*
 * A separate activity class that runs InstallNotifyActivity's page unchanged.
 */
package install;

public class CoolingNotifyActivity extends app.notify.InstallNotifyActivity {
}
