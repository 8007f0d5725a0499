/*
 * A separate activity class that runs FeedsLockActivity's page without changes.
 */
package lockscreen;

public class CandidateActivity6 extends app.charging.FeedsLockActivity {
}
