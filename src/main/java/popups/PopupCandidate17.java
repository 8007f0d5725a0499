/*
 * A separate activity class that runs GuidePopupActivity's page without changes.
 */
package popups;

public class PopupCandidate17 extends app.charging.GuidePopupActivity {
}
