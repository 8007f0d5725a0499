/*
 * A separate activity class that runs BatteryNotifyActivity's page without changes.
 */
package lowpower;

public class ChargingNotifyActivity extends app.notify.BatteryNotifyActivity {
}
