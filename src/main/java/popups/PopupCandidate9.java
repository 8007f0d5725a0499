/*
 * A separate activity class that runs GuidePopupActivity's page without changes.
 */
package popups;

public class PopupCandidate9 extends app.charging.GuidePopupActivity {
}
