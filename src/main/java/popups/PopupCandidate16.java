/*
 * A separate activity class that runs GuidePopupActivity's page without changes.
 */
package popups;

public class PopupCandidate16 extends app.charging.GuidePopupActivity {
}
