package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 新机型列表响应类：品牌及其机型
 */
public class NewPhoneListResponse extends CommonResponse {
    private List<BrandInfo> list;

    public List<BrandInfo> getList() {
        return list;
    }

    /**
     * 品牌
     */
    public static class BrandInfo {
        private String name;
        private List<ModelInfo> models;

        public String getName() {
            return name;
        }

        public List<ModelInfo> getModels() {
            return models;
        }
    }

    /**
     * 机型
     */
    public static class ModelInfo {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
