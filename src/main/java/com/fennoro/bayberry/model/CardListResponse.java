package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 云机列表响应类
 */
public class CardListResponse extends CommonResponse {
    private int total;
    private List<CardInfo> list;

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CardInfo> getList() {
        return list;
    }

    public void setList(List<CardInfo> list) {
        this.list = list;
    }
}
