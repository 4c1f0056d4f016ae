package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 价格套餐响应类：云机价格与增值服务价格
 */
public class DevSerPriceResponse extends CommonResponse {
    private List<PriceItem> prices;
    private List<VasItem> vas;

    public List<PriceItem> getPrices() {
        return prices;
    }

    public List<VasItem> getVas() {
        return vas;
    }

    /**
     * 云机价格套餐
     */
    public static class PriceItem {
        private int id;
        private int days;
        private double price;

        public int getId() {
            return id;
        }

        public int getDays() {
            return days;
        }

        public double getPrice() {
            return price;
        }
    }

    /**
     * 增值服务价格
     */
    public static class VasItem {
        private int vas_id;
        private int vas_days;
        private double vas_price;
        private String vas_price_type;

        public int getVas_id() {
            return vas_id;
        }

        public int getVas_days() {
            return vas_days;
        }

        public double getVas_price() {
            return vas_price;
        }

        public String getVas_price_type() {
            return vas_price_type;
        }
    }
}
