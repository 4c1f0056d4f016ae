package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 配套服务列表响应类
 */
public class ServiceResponse extends CommonResponse {
    private List<ServiceItem> list;

    public List<ServiceItem> getList() {
        return list;
    }

    /**
     * 配套服务
     */
    public static class ServiceItem {
        private int id;
        private String name;
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
