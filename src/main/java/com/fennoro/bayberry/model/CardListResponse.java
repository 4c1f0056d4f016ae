package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 云机列表响应类
 */
public class CardListResponse extends CommonResponse {
    private List<CardInfo> list;

    public List<CardInfo> getList() {
        return list;
    }
}
