/*
 * A separate activity class that runs BatteryNotifyActivity's page without changes.
 */
package lowpower;

public class MemoryNotifyActivity extends app.notify.BatteryNotifyActivity {
}
