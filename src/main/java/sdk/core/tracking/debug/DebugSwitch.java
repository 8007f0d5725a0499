/*
 * A global static flag that stays false until some caller sets it.
 */
package sdk.core.tracking.debug;

/**
 * Debug mode of the SDK layer: off in this build.
 */
public class DebugSwitch {
    public static boolean enabled;
}
