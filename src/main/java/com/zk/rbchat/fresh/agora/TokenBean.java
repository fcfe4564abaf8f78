/*
 * Holds the token and client URL that Gson parses from the getToken response; both getters return
 * an empty string instead of null.
 */
package com.zk.rbchat.fresh.agora;

public class TokenBean {

    private String token;

    private String clientUrl;

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientUrl() {
        return clientUrl == null ? "" : clientUrl;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }
}
