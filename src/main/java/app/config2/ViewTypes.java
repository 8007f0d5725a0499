/*
 * View-type numbers one to seven, with two checks that group them. Types 1 and 2 count as primary
 * and 4 and 5 as secondary. Types 3, 6 and 7 fall in neither group.
 */
package app.config2;

public class ViewTypes {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    /**
     * fileProvider authority 统一后缀
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    public static boolean isPrimaryType(int viewType) {
        return viewType == TYPE_ONE || viewType == TYPE_TWO;
    }

    public static boolean isSecondaryType(int viewType) {
        return viewType == TYPE_FOUR || viewType == TYPE_FIVE;
    }
}
