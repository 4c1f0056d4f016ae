package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 帮助标题列表响应类
 */
public class HelpTitleListResponse extends CommonResponse {
    private int count;
    private List<HelpTitleItem> titles;

    public void setCount(int count) {
        this.count = count;
    }

    public List<HelpTitleItem> getTitles() {
        return titles;
    }

    public void setTitles(List<HelpTitleItem> titles) {
        this.titles = titles;
    }

    /**
     * 帮助标题
     */
    public static class HelpTitleItem {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
