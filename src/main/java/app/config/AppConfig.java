/*
 * Holds two mutable settings: an enabled flag, true by default, and a timeout of 20000.
 */
package app.config;

public class AppConfig {

    public boolean enabled = true;

    public long timeout = 20000;
}
