/*
 * String constants shared by other classes. libraryStringA to D are the values VendorHelper
 * chooses between.
 */
package app.config2;

import app.common.core.ad.RxRewardedAdAwardedItem;

public interface PlaceholderValues {
    String placeholderString1 = "";
    String placeholderString2 = "";
    String placeholderString3 = "";
    String placeholderString4 = "";
    String placeholderString5 = "";
    boolean placeholderFlag = true;
    String placeholderString6 = "";
    String placeholderString7 = "";
    String placeholderString8 = "";
    String placeholderString9 = "";
    String placeholderString10 = "";
    String placeholderString11 = "";

    /**
     * Each of these four is computed by RxRewardedAdAwardedItem.resolve once, when the interface
     * is first initialized, and then stays fixed.
     */
    String libraryStringA = RxRewardedAdAwardedItem.resolve("");
    String libraryStringB = RxRewardedAdAwardedItem.resolve("");
    String libraryStringC = RxRewardedAdAwardedItem.resolve("");
    String libraryStringD = RxRewardedAdAwardedItem.resolve("");
}
