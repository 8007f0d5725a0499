/*
 * A separate activity class that runs BatteryNotifyActivity's page without changes.
 */
package lowpower;

public class ScanNotifyActivity extends app.notify.BatteryNotifyActivity {
}
