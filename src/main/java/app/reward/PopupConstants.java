/*
 * Two int popup type codes, secondary 1 and primary 2.
 */
package app.reward;

public class PopupConstants {

    public static final int TYPE_SECONDARY = 1;
    public static final int TYPE_PRIMARY = 2;
}
