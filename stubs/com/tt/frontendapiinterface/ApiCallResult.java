// Stand-in for the mini-app runtime: the JSON answer of a mini app's API call,
// {"errMsg":"<api>:ok" | "<api>:fail <message>", "errCode":<code>, <data fields>}.
package com.tt.frontendapiinterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class ApiCallResult {
    private final JSONObject json;

    private ApiCallResult(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String apiName;
        private final String status;
        private String message;
        private int errCode;
        private JSONObject data;

        private Builder(String apiName, String status) {
            this.apiName = apiName;
            this.status = status;
        }

        /** A result whose text is only what appendMessage adds. */
        public static Builder create(String apiName) {
            return new Builder(apiName, null);
        }

        public static Builder createOk(String apiName) {
            return new Builder(apiName, "ok");
        }

        public static Builder createOkWithData(String apiName, JSONObject data) {
            Builder builder = createOk(apiName);
            builder.data = data;
            return builder;
        }

        public static Builder createFail(String apiName, String errMsg, int errCode) {
            Builder builder = new Builder(apiName, "fail");
            builder.errCode = errCode;
            return builder.appendMessage(errMsg);
        }

        public Builder appendMessage(String text) {
            message = message == null ? text : message + " " + text;
            return this;
        }

        public ApiCallResult build() {
            JSONObject json = new JSONObject();
            try {
                if (data != null) {
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        json.put(key, data.get(key));
                    }
                }
                StringBuilder errMsg = new StringBuilder(apiName).append(':');
                if (status != null) {
                    errMsg.append(status);
                }
                if (message != null) {
                    errMsg.append(status != null ? " " : "").append(message);
                }
                json.put("errMsg", errMsg.toString());
                if (errCode != 0) {
                    json.put("errCode", errCode);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return new ApiCallResult(json);
        }

        /** The built result's JSON, so a caller may skip build(). */
        @Override
        public String toString() {
            return build().toString();
        }
    }
}
