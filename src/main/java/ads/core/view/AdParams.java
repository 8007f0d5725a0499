/*
 * Mutable holder for an ad's enabled flag, numeric type and id.
 */
package ads.core.view;

public class AdParams {
    public boolean enabled;
    public int type;
    public String id;

    public AdParams(boolean enabled, int type, String id) {
        this.enabled = enabled;
        this.type = type;
        this.id = id;
    }
}
