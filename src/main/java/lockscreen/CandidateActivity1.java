/*
 * A separate activity class that runs FeedsLockActivity's page without changes.
 */
package lockscreen;

public class CandidateActivity1 extends app.charging.FeedsLockActivity {
}
