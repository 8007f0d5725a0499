/*
 * Base for a channel's check report: subclasses set channel and render it through describe().
 */
package sdk.checker;

public abstract class ReportBase {
    public String channel;

    public abstract String describe();
}
