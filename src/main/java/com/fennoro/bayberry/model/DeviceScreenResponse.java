package com.fennoro.bayberry.model;

/**
 * 云机截图响应类，data为Base64图片
 */
public class DeviceScreenResponse extends CommonResponse {
    private String data;

    public String getData() {
        return data;
    }
}
