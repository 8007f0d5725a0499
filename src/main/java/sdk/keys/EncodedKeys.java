/*
 * Declares eighteen public string constants, ENCODED_KEY_01 to ENCODED_KEY_18, each twelve
 * characters long, in a class with no methods.
 */
package sdk.keys;

public class EncodedKeys {
    /**
     * Each constant is a compile-time String literal, so Java inlines it into the classes that use
     * it, and a changed value takes effect there only once they are recompiled.
     */
    public static final String ENCODED_KEY_01 = "2dfc2eda014f";
    public static final String ENCODED_KEY_02 = "5d538f9ad6d1";
    public static final String ENCODED_KEY_03 = "318f600c142d";
    public static final String ENCODED_KEY_04 = "6adc94a835bb";
    public static final String ENCODED_KEY_05 = "97aac1294f07";
    public static final String ENCODED_KEY_06 = "5847a0abbc05";
    public static final String ENCODED_KEY_07 = "49c8442579df";
    public static final String ENCODED_KEY_08 = "d904be33234d";
    public static final String ENCODED_KEY_09 = "85f44ec852ab";
    public static final String ENCODED_KEY_10 = "8051e5598a43";
    public static final String ENCODED_KEY_11 = "75c14723f96c";
    public static final String ENCODED_KEY_12 = "93b481f321be";
    public static final String ENCODED_KEY_13 = "b05a96c62ad4";
    public static final String ENCODED_KEY_14 = "159395a31551";
    public static final String ENCODED_KEY_15 = "b0643b954602";
    public static final String ENCODED_KEY_16 = "a62d11eabc7f";
    public static final String ENCODED_KEY_17 = "a8517f0e25ea";
    public static final String ENCODED_KEY_18 = "72bc2114cfc3";
}
