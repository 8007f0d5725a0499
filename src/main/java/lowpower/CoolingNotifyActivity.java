/*
 * A separate activity class that runs BatteryNotifyActivity's page without changes.
 */
package lowpower;

public class CoolingNotifyActivity extends app.notify.BatteryNotifyActivity {
}
