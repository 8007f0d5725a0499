/*
 * A separate activity class that runs InstallNotifyActivity's page unchanged.
 */
package install;

public class MemoryNotifyActivity extends app.notify.InstallNotifyActivity {
}
