/*
 * A separate activity class that runs GuidePopupActivity's page without changes.
 */
package popups;

public class PopupCandidate7 extends app.charging.GuidePopupActivity {
}
