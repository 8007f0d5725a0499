/*
 * Holds a flat record of report fields: mostly strings, plus a duration in milliseconds, a count,
 * a priority and an enabled flag. Values are usually collected in the nested Builder. Its build
 * step creates an empty instance and copies each builder field across through the static
 * two-argument setters. Readers use the getters, but the duration is exposed only as text after a
 * range check, never as a raw number. The nested interfaces hold slot, error, response and status
 * codes as strings, and each constant's name repeats its value.
 */
package ub6b8.ubdb8.sdk;

/**
 * Every field is public, so callers can also write fields directly. The setters and the builder
 * are not the only way in, and no field is validated on write.
 */
public class ReportPayload {
    public String key;
    public String version;
    public String title;
    public String message;
    public String label;
    public String target;
    public String source;
    public String description;
    public String type;
    public String platform;
    public String category;
    public String icon;
    public String appId;
    public String url;
    /**
     * Stored exactly as given. Only getDurationText filters it, so negative or very large values
     * survive here unchanged.
     */
    public long durationMillis;
    public int count;

    public int priority;
    /**
     * False by default; the Builder turns it on only through its setTitle.
     */
    public boolean enabled;

    /**
     * Each static setter writes one field of the given payload and returns the stored value, so a
     * caller can assign and read back in one expression. A null payload throws
     * NullPointerException on the field write.
     */
    public static String setType(ReportPayload payload, String value) {
        payload.type = value;
        return payload.type;
    }

    public static String setIcon(ReportPayload payload, String value) {
        payload.icon = value;
        return payload.icon;
    }

    public static String setTarget(ReportPayload payload, String value) {
        payload.target = value;
        return payload.target;
    }

    public static String setTitle(ReportPayload payload, String value) {
        payload.title = value;
        return payload.title;
    }

    public static String setSource(ReportPayload payload, String value) {
        payload.source = value;
        return payload.source;
    }

    public static String setLabel(ReportPayload payload, String value) {
        payload.label = value;
        return payload.label;
    }

    public static String setDescription(ReportPayload payload, String value) {
        payload.description = value;
        return payload.description;
    }

    public static String setMessage(ReportPayload payload, String value) {
        payload.message = value;
        return payload.message;
    }

    public static boolean setEnabled(ReportPayload payload, boolean value) {
        payload.enabled = value;
        return payload.enabled;
    }

    public static String setUrl(ReportPayload payload, String value) {
        payload.url = value;
        return payload.url;
    }

    public static String setKey(ReportPayload payload, String value) {
        payload.key = value;
        return payload.key;
    }

    public static String setVersion(ReportPayload payload, String value) {
        payload.version = value;
        return payload.version;
    }

    public static int setPriority(ReportPayload payload, int value) {
        payload.priority = value;
        return payload.priority;
    }

    public static String setCategory(ReportPayload payload, String value) {
        payload.category = value;
        return payload.category;
    }

    /**
     * Writes durationMillis, the field that getDurationText derives its text from, even though the
     * method is named setDuration.
     */
    public static long setDuration(ReportPayload payload, long value) {
        payload.durationMillis = value;
        return payload.durationMillis;
    }

    public static String setAppId(ReportPayload payload, String value) {
        payload.appId = value;
        return payload.appId;
    }

    public static int setCount(ReportPayload payload, int value) {
        payload.count = value;
        return payload.count;
    }

    public static String setPlatform(ReportPayload payload, String value) {
        payload.platform = value;
        return payload.platform;
    }

    // Getter methods
    public String getKey() {
        return key;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLabel() {
        return label;
    }

    public String getTarget() {
        return target;
    }

    public String getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppId() {
        return appId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the duration as decimal text only when it lies between 1 and 60000 inclusive, and
     * null otherwise. For example, 1500 gives "1500" and 60000 gives "60000", while 0, -5 and
     * 60001 all give null. Callers must handle null even after a duration was set.
     */
    public String getDurationText() {
        if (durationMillis <= 0L || durationMillis > 60000L) {
            return null;
        }
        return String.valueOf(durationMillis);
    }

    public int getCount() {
        return count;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Instance form that writes the same field as the static two-argument setSource but returns
     * nothing.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Builder class for ReportPayload objects.
     * Provides a fluent API for constructing payloads with specific values.
     */
    public static class Builder {
        /**
         * Builder fields start at the Java defaults (null, 0, false) and are public. Any field
         * that is never set is copied into the payload as that default by build.
         */
        public boolean enabled;
        public String key;
        public String version;
        public String title;
        /**
         * Kept in milliseconds exactly as passed to setDuration, with no range check. The 1 to
         * 60000 window applies only when the built payload's duration is read as text.
         */
        public long durationMillis;
        public String message;
        public String label;
        public String target;
        public String source;
        public String description;
        public String type;
        public String platform;
        public String category;
        public String icon;
        public String appId;
        public int count;
        public int priority;
        public String url;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        // setting a title also marks the payload as enabled
        public Builder setTitle(String title) {
            this.title = title;
            // The flag stays true even if a later call passes a null title, because nothing resets
            // it. setTitle is the only builder method that writes enabled.
            this.enabled = true;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Takes milliseconds; for example, setDuration(2500) later reads back from getDurationText
         * as "2500".
         */
        public Builder setDuration(long duration) {
            this.durationMillis = duration;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Creates a new payload on each call and copies all eighteen builder fields into it. One
         * builder can therefore produce several independent payloads, and later builder changes do
         * not reach payloads already built. The copy order has no effect, since each setter writes
         * a separate field.
         */
        public ReportPayload build() {
            ReportPayload payload = new ReportPayload();
            ReportPayload.setIcon(payload, icon);
            ReportPayload.setKey(payload, key);
            ReportPayload.setCategory(payload, category);
            ReportPayload.setTitle(payload, title);
            ReportPayload.setEnabled(payload, enabled);
            ReportPayload.setPlatform(payload, platform);
            ReportPayload.setUrl(payload, url);
            ReportPayload.setAppId(payload, appId);
            ReportPayload.setVersion(payload, version);
            ReportPayload.setDescription(payload, description);
            ReportPayload.setTarget(payload, target);
            ReportPayload.setSource(payload, source);
            ReportPayload.setMessage(payload, message);
            ReportPayload.setLabel(payload, label);
            ReportPayload.setType(payload, type);
            ReportPayload.setDuration(payload, durationMillis);
            ReportPayload.setCount(payload, count);
            ReportPayload.setPriority(payload, priority);
            return payload;
        }
    }

    /**
     * Slot identifiers kept as strings; each constant name is SLOT_ followed by its own value.
     */
    public interface AdSlotIds {
        String SLOT_9000000046 = "9000000046";
        String SLOT_9000000045 = "9000000045";
        String SLOT_9000000044 = "9000000044";
        String SLOT_9000000043 = "9000000043";
        String SLOT_9000000042 = "9000000042";
        String SLOT_9000000041 = "9000000041";
        String SLOT_9000000040 = "9000000040";
        String SLOT_9000000039 = "9000000039";
        String SLOT_9000000038 = "9000000038";
        String SLOT_9000000075 = "9000000075";
    }

    /**
     * Error codes as decimal strings, each named CODE_ plus its value. The set has gaps, for
     * example no 18, 20 or 27.
     */
    public interface ErrorCodes {
        String CODE_36 = "36";
        String CODE_35 = "35";
        String CODE_29 = "29";
        String CODE_28 = "28";
        String CODE_26 = "26";
        String CODE_25 = "25";
        String CODE_24 = "24";
        String CODE_23 = "23";
        String CODE_22 = "22";
        String CODE_21 = "21";
        String CODE_19 = "19";
        String CODE_17 = "17";
        String CODE_16 = "16";
        String CODE_15 = "15";
        String CODE_14 = "14";
        String CODE_13 = "13";
        String CODE_12 = "12";
        String CODE_11 = "11";
        String CODE_10 = "10";
        String CODE_9 = "9";
        String CODE_8 = "8";
        String CODE_7 = "7";
        String CODE_6 = "6";
        String CODE_5 = "5";
        String CODE_4 = "4";
        String CODE_3 = "3";
        String CODE_2 = "2";
        String CODE_1 = "1";
    }

    /**
     * Response codes in the same string form, reusing the values 10 to 15 that also appear among
     * the error codes. Because they are strings, they must be compared with string equality, not
     * numeric comparison.
     */
    public interface ResponseCodes {
        String CODE_15 = "15";
        String CODE_14 = "14";
        String CODE_13 = "13";
        String CODE_12 = "12";
        String CODE_11 = "11";
        String CODE_10 = "10";
    }

    /**
     * Holds a single status code string.
     */
    public interface StatusCodes {
        String CODE_2 = "2";
    }
}
