/*
 * A separate activity class that runs BatteryNotifyActivity's page without changes.
 */
package lowpower;

public class NetworkNotifyActivity extends app.notify.BatteryNotifyActivity {
}
