package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 预定订单列表响应类
 */
public class ReserveListResponse extends CommonResponse {
    private int total;
    private List<ReserveItem> list;

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ReserveItem> getList() {
        return list;
    }

    public void setList(List<ReserveItem> list) {
        this.list = list;
    }

    /**
     * 预定订单
     */
    public static class ReserveItem {
        private int id;
        private String createTime;
        private String reserveContent;
        private int reserveStatus;
        private double coin;
        private int payMode;
        private double amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public int getPayMode() {
            return payMode;
        }

        public double getAmount() {
            return amount;
        }
    }
}
