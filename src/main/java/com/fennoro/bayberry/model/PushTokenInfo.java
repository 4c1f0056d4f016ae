package com.fennoro.bayberry.model;

/**
 * 云机连接信息
 */
public class PushTokenInfo {
    private String ip;
    private String domain;
    private int port;
    private String tokens;
    private boolean phoneShow;

    public String getIp() {
        return ip;
    }

    public String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }

    public String getTokens() {
        return tokens;
    }

    public boolean isPhoneShow() {
        return phoneShow;
    }
}
