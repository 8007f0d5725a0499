/*
 * A separate activity class that runs FeedsLockActivity's page without changes.
 */
package lockscreen;

public class CandidateActivity9 extends app.charging.FeedsLockActivity {
}
