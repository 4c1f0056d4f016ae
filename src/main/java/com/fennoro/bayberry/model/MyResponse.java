package com.fennoro.bayberry.model;

/**
 * 我的信息响应类
 */
public class MyResponse extends CommonResponse {
    private MyData data;

    public MyData getData() {
        return data;
    }

    public void setData(MyData data) {
        this.data = data;
    }
}
