/*
 * Gson-mapped response wrapper whose nested header holds a numeric result code; isSuccess treats
 * code 0 as success.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class CommonResponse {
    public static class ResponseHeader {
        @SerializedName("ret")
        private int code;

        public int getCode() {
            return code;
        }
    }
    @SerializedName("resp_common")
    private ResponseHeader respCommon;
    public ResponseHeader getRespCommon() {
        return respCommon;
    }
    public boolean isSuccess() {
        // Throws NullPointerException when the JSON had no resp_common object, since the header is
        // then null.
        return getRespCommon().getCode() == 0;
    }

}
