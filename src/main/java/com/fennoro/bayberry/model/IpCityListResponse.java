package com.fennoro.bayberry.model;

import java.util.List;

/**
 * IP城市列表响应类
 */
public class IpCityListResponse extends CommonResponse {
    private List<IpCityInfo> list;

    public List<IpCityInfo> getList() {
        return list;
    }

    /**
     * IP城市
     */
    public static class IpCityInfo {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
