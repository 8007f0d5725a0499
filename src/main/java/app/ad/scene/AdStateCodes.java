/*
 * Integer constants whose values match the numbers in their names; AdActionReporter dispatches
 * CODE_267 when an interstitial ad shows.
 */
package app.ad.scene;

public interface AdStateCodes {
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_16 = 16;
    int CODE_17 = 17;
    int CODE_256 = 256;
    int CODE_257 = 257;
    int CODE_258 = 258;
    int CODE_259 = 259;
    int CODE_260 = 260;
    int CODE_261 = 261;
    int CODE_262 = 262;
    int CODE_263 = 263;
    int CODE_264 = 264;
    int CODE_265 = 265;
    int CODE_266 = 266;
    int CODE_267 = 267;
    int CODE_268 = 268;

}
