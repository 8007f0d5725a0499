/*
 * A separate activity class that runs GuidePopupActivity's page without changes.
 */
package popups;

public class PopupCandidate13 extends app.charging.GuidePopupActivity {
}
