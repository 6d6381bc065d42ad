package com.zalnera.sdk.pplibrary.bean;

/**
 * Answer of the channel status request: response.body.{code, msg, data.{channelId, status, isShowMurl}}.
 */
public class Channel {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private Body body;

        public Body getBody() {
            return body;
        }
    }

    public static class Body {
        private String code;
        private String msg;
        private Data data;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String channelId;
        private int status;
        private int isShowMurl;

        public String getChannelId() {
            return channelId;
        }

        public int getStatus() {
            return status;
        }

        public int getIsShowMurl() {
            return isShowMurl;
        }
    }
}
