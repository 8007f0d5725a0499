/*
 * A separately named activity that inherits all of UninstallNotifyActivity's behavior.
 */
package uninstall;

public class ScanNotifyActivity extends app.notify.UninstallNotifyActivity {
}
