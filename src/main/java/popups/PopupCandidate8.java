/*
 * A separate activity class that runs GuidePopupActivity's page without changes.
 */
package popups;

public class PopupCandidate8 extends app.charging.GuidePopupActivity {
}
