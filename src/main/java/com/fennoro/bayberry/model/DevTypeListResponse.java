package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 在售设备类型列表响应类
 */
public class DevTypeListResponse extends CommonResponse {
    private int total;
    private List<DevTypeInfo> list;

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DevTypeInfo> getList() {
        return list;
    }

    public void setList(List<DevTypeInfo> list) {
        this.list = list;
    }
}
