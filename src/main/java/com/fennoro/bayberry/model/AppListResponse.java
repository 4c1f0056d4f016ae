package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 应用列表响应类
 */
public class AppListResponse extends CommonResponse {
    private List<AppItem> list;

    public List<AppItem> getList() {
        return list;
    }

    public void setList(List<AppItem> list) {
        this.list = list;
    }
}
