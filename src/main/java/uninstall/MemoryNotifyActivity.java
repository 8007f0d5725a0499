/*
 * A distinct activity class that inherits all of UninstallNotifyActivity unchanged.
 */
package uninstall;

public class MemoryNotifyActivity extends app.notify.UninstallNotifyActivity {
}
