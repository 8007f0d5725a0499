package app.config2;

/**
 * Three fixed link strings that share the same form. They differ only in app id, activity id
 * inside the encoded query, and the trailing checksum parameter.
 */
public interface MicrogameLinks {
    /**
     * Each value is used verbatim; editing one parameter without its matching checksum field would
     * leave a mismatched pair.
     */
    String microgameLinkOne = "sslocal://microgame?version=v2&app_id=YOUR_APP_ID_1&scene=131001&version_type=current&query=%7B%22activity_id%22%3A%22100443%22%7D&bdp_log=%7B%22launch_from%22%3A%22pangrowth%22%2C%22location%22%3A%22%22%7D&bdpsum=4367ff1";
    String microgameLinkTwo = "sslocal://microgame?version=v2&app_id=YOUR_APP_ID_2&scene=131001&version_type=current&query=%7B%22activity_id%22%3A%22100444%22%7D&bdp_log=%7B%22launch_from%22%3A%22pangrowth%22%2C%22location%22%3A%22%22%7D&bdpsum=95846e4";
    String microgameLinkThree = "sslocal://microgame?version=v2&app_id=YOUR_APP_ID_3&scene=131001&version_type=current&query=%7B%22activity_id%22%3A%22100445%22%7D&bdp_log=%7B%22launch_from%22%3A%22pangrowth%22%2C%22location%22%3A%22%22%7D&bdpsum=9cc0da7";
}
