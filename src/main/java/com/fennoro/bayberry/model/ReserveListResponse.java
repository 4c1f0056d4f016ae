package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 预定订单列表响应类
 */
public class ReserveListResponse extends CommonResponse {
    private List<ReserveItem> list;

    public List<ReserveItem> getList() {
        return list;
    }

    /**
     * 预定订单
     */
    public static class ReserveItem {
        private String createTime;
        private String reserveContent;
        private int reserveStatus;
        private double coin;
        private int payMode;
        private double amount;

        public String getCreateTime() {
            return createTime;
        }

        public String getReserveContent() {
            return reserveContent;
        }

        public int getReserveStatus() {
            return reserveStatus;
        }

        public double getCoin() {
            return coin;
        }

        public int getPayMode() {
            return payMode;
        }

        public double getAmount() {
            return amount;
        }
    }
}
