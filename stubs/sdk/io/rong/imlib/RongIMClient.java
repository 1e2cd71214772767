// Stand-in for the RongCloud IM client types the app uses: the connect callback and its error code.
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode {
        NETWORK_UNAVAILABLE("网络不可用");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ConnectCallback {
        /** userId is the String id of the user the token was issued for. */
        public abstract void onSuccess(Object userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }
}
