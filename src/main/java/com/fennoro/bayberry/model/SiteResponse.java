package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 站点列表响应类
 */
public class SiteResponse extends CommonResponse {
    private List<SiteInfo> list;

    public List<SiteInfo> getList() {
        return list;
    }
}
