/*
 * Public class with no members; it only declares the type name.
 */
package app.feedback;

public class FeedbackManager {
}
