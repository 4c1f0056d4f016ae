/*
 * A response whose private data field holds a PushTokenInfo, reached through getData and setData.
 */
package com.fennoro.bayberry.model;

/**
 * 推送令牌响应类
 */
public class PushTokenResponse extends CommonResponse {
   private PushTokenInfo data;

    public PushTokenInfo getData() {
        return data;
    }

    public void setData(PushTokenInfo data) {
        this.data = data;
    }
}
