/*
 * Declares an empty class in the scene package, with no members.
 */
package app.ad.scene;

public class AdSlotStub {
}
