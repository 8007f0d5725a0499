/*
 * A separate activity class that runs GuidePopupActivity's page without changes.
 */
package popups;

public class PopupCandidate1 extends app.charging.GuidePopupActivity {
}
