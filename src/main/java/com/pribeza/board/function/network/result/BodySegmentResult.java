/*
 * Turns the server's JSON text into a result that holds only the image URL, or into null.
 */
package com.pribeza.board.function.network.result;

import android.text.TextUtils;

import org.json.JSONObject;

/** The answer of "face/portraitSegment": the address of the cut-out portrait. */
public class BodySegmentResult {

    public String imgUrl;

    /** Null when the text is no JSON object or holds no image address. */
    public static BodySegmentResult parse(String json) {
        try {
            // optString yields an empty string for a missing key, and the next check turns that
            // into a null result, so callers need only test for null.
            String url = new JSONObject(json).optString("imgUrl");
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            BodySegmentResult result = new BodySegmentResult();
            result.imgUrl = url;
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
