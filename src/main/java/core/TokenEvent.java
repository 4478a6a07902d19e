/*
 * Carries one push token result: the token, which may be null, plus an optional error code and
 * message, the caller id and the permission status. All fields except the token are set after
 * construction.
 */
package core;

/**
 * A push token (or the reason there is none), posted on the event bus for AdpPushClient.
 */
public class TokenEvent {

    private final String token;
    private String callerId;
    /**
     * tokenErr stays null and tokenErrCode stays 0 until setTokenError is called, which sets both
     * together.
     */
    private String tokenErr;
    private int tokenErrCode;
    private String tokenStatus;

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getTokenErr() {
        return tokenErr;
    }

    public int getTokenErrCode() {
        return tokenErrCode;
    }

    public void setTokenError(int code, String message) {
        this.tokenErrCode = code;
        this.tokenErr = message;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }
}
