/*
 * Declares an empty public class with no fields or methods.
 */
package app.feedback;

public class EventReporter {
}
