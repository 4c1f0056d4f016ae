/*
 * Models an order list response: on top of what CommonResponse supplies, it holds a list of
 * OrderItem records and a separate total count. OrderItem is a static nested bean with one private
 * field per order attribute and a plain getter and setter for each. No value is computed or
 * checked anywhere in the file; every field is stored and returned exactly as given. Ints and
 * doubles start at 0, and Strings and the list start at null, so a field absent from the source
 * keeps those defaults.
 */
package com.fennoro.bayberry.model;

import java.util.List;

/**
 * 订单列表响应类
 */
public class OrderListResponse extends CommonResponse {
     
     /**
      * Null until setList runs; getList returns this same reference, so callers must check for
      * null before iterating, and any change they make to the list changes this response.
      */
     private List<OrderItem> list;
     /**
      * Set on its own and never derived from list, so it can differ from list.size(); neither
      * value limits the other.
      */
     private int total;
     
     /**
      * 获取订单列表
      * @return 订单列表
      */
     public List<OrderItem> getList() {
         return list;
     }
     
     /**
      * 设置订单列表
      * @param list 订单列表
      */
     public void setList(List<OrderItem> list) {
         // Keeps the caller's list object itself, not a copy, so later edits to it show through
         // getList.
         this.list = list;
     }
     
     /**
      * 获取总数
      * @return 总数
      */
     public int getTotal() {
         return total;
     }
     
     /**
      * 设置总数
      * @param total 总数
      */
     public void setTotal(int total) {
         this.total = total;
     }
     
     /**
      * 订单项实体类
      */
    public static class OrderItem {
        private int id;
        private String orderno;       // 订单号
        private String ordercontent;  // 订单内容
        /**
         * applytime, paytime and notifytime are kept as raw strings; nothing here parses them,
         * applies a time zone or checks their format, so ordering by time needs parsing first.
         */
        private String applytime;     // 申请时间
        /**
         * Status values here and in tradestatus are strings, so compare them with equals rather
         * than ==; tradetype, by contrast, is an int code.
         */
        private String applysts;      // 订单状态
        /**
         * An int here, while FileInfo keeps its userid as Object.
         */
        private int userid;           // 用户ID
        private int appkeyid;         // 应用密钥ID
        private String tradeno;       // 交易号
        private String tradestatus;   // 交易状态
        private int tradetype;        // 交易类型
        private String paytime;       // 支付时间
        private String notifytime;    // 通知时间
        /**
         * isdeal and the other is-prefixed and flag fields are ints, not booleans; no range check
         * limits them to 0 and 1.
         */
        private int isdeal;           // 是否已处理
        /**
         * Money values (coin, price, cash, orderamount) are doubles, so arithmetic on them rounds
         * in binary: adding 0.1 and 0.2 gives 0.30000000000000004, not 0.3, which matters when
         * summing or comparing amounts.
         */
        private double coin;          // 支付金额
        private String username;      // 用户名
        private String contactor;     // 联系人
        private String cpname;        // CP名称
        private int applytype;        // 申请类型
        /**
         * Kept as a string, so leading zeros and any separators survive unchanged.
         */
        private String phone;         // 手机号
        private int quantity;         // 数量
        private double price;         // 价格
        private String applyitem;     // 申请项目
        private int isRenew;          // 是否续费
        private int invoiceflag;      // 发票标志
        private int orderfrom;        // 订单来源
        /**
         * An int count here, unlike ReserveDeviceInfo, which keeps days as a comma-separated
         * string and parses it on request.
         */
        private int days;             // 天数
        private int isExchangeAward;  // 是否兑换奖励
        private String fromip;        // 来源IP
        private String fromcity;      // 来源城市
        private String fromisp;       // 来源运营商
        private String region;        // 地区
        private int siteid;           // 站点ID
        private int isSyb;
        private int isbackorder;      // 是否退单
        private int isactivity;       // 是否活动
        private double cash;          // 现金
        private int channelId;        // 渠道ID
        /**
         * Stored separately from quantity and price and never computed from them, so with quantity
         * 2 and price 10.0 it still holds whatever was set.
         */
        private double orderamount;
        private int dataflag;
        
        // Getters and Setters
        public int getId() {
            return id;
        }
        
        /**
         * Setters accept any value without validation, including negative ids or counts and null
         * strings.
         */
        public void setId(int id) {
            this.id = id;
        }
        
        public String getOrderno() {
            return orderno;
        }
        
        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }
        
        public String getOrdercontent() {
            return ordercontent;
        }
        
        public void setOrdercontent(String ordercontent) {
            this.ordercontent = ordercontent;
        }
        
        public double getOrderamount() {
            return orderamount;
        }
        
        public void setOrderamount(double orderamount) {
            this.orderamount = orderamount;
        }
        
        public String getApplytime() {
            return applytime;
        }
        
        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }
        
        public String getApplysts() {
            return applysts;
        }
        
        public void setApplysts(String applysts) {
            this.applysts = applysts;
        }
        
        public int getUserid() {
            return userid;
        }
        
        public void setUserid(int userid) {
            this.userid = userid;
        }
        
        public int getAppkeyid() {
            return appkeyid;
        }
        
        public void setAppkeyid(int appkeyid) {
            this.appkeyid = appkeyid;
        }
        
        public String getTradeno() {
            return tradeno;
        }
        
        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }
        
        public String getTradestatus() {
            return tradestatus;
        }
        
        public void setTradestatus(String tradestatus) {
            this.tradestatus = tradestatus;
        }
        
        public int getTradetype() {
            return tradetype;
        }
        
        public void setTradetype(int tradetype) {
            this.tradetype = tradetype;
        }
        
        /**
         * Returns null when no pay time was set, since String fields have no default text.
         */
        public String getPaytime() {
            return paytime;
        }
        
        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }
        
        public String getNotifytime() {
            return notifytime;
        }
        
        public void setNotifytime(String notifytime) {
            this.notifytime = notifytime;
        }
        
        public int getIsdeal() {
            return isdeal;
        }
        
        public void setIsdeal(int isdeal) {
            this.isdeal = isdeal;
        }
        
        public double getCoin() {
            return coin;
        }
        
        public void setCoin(double coin) {
            this.coin = coin;
        }
        
        public String getUsername() {
            return username;
        }
        
        public void setUsername(String username) {
            this.username = username;
        }
        
        public String getContactor() {
            return contactor;
        }
        
        public void setContactor(String contactor) {
            this.contactor = contactor;
        }
        
        public String getCpname() {
            return cpname;
        }
        
        public void setCpname(String cpname) {
            this.cpname = cpname;
        }
        
        public int getApplytype() {
            return applytype;
        }
        
        public void setApplytype(int applytype) {
            this.applytype = applytype;
        }
        
        public String getPhone() {
            return phone;
        }
        
        public void setPhone(String phone) {
            this.phone = phone;
        }
        
        public int getQuantity() {
            return quantity;
        }
        
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
        
        public double getPrice() {
            return price;
        }
        
        public void setPrice(double price) {
            this.price = price;
        }
        
        public String getApplyitem() {
            return applyitem;
        }
        
        public void setApplyitem(String applyitem) {
            this.applyitem = applyitem;
        }
        
        public int getIsRenew() {
            return isRenew;
        }
        
        public void setIsRenew(int isRenew) {
            this.isRenew = isRenew;
        }
        
        public int getInvoiceflag() {
            return invoiceflag;
        }
        
        public void setInvoiceflag(int invoiceflag) {
            this.invoiceflag = invoiceflag;
        }
        
        public int getOrderfrom() {
            return orderfrom;
        }
        
        public void setOrderfrom(int orderfrom) {
            this.orderfrom = orderfrom;
        }
        
        public int getDays() {
            return days;
        }
        
        public void setDays(int days) {
            this.days = days;
        }
        
        public int getIsExchangeAward() {
            return isExchangeAward;
        }
        
        public void setIsExchangeAward(int isExchangeAward) {
            this.isExchangeAward = isExchangeAward;
        }
        
        /**
         * fromip, fromcity, fromisp and region are free text; none of them is parsed or validated
         * here.
         */
        public String getFromip() {
            return fromip;
        }
        
        public void setFromip(String fromip) {
            this.fromip = fromip;
        }
        
        public String getFromcity() {
            return fromcity;
        }
        
        public void setFromcity(String fromcity) {
            this.fromcity = fromcity;
        }
        
        public String getFromisp() {
            return fromisp;
        }
        
        public void setFromisp(String fromisp) {
            this.fromisp = fromisp;
        }
        
        public String getRegion() {
            return region;
        }
        
        public void setRegion(String region) {
            this.region = region;
        }
        
        public int getSiteid() {
            return siteid;
        }
        
        public void setSiteid(int siteid) {
            this.siteid = siteid;
        }
        
        public int getIsSyb() {
            return isSyb;
        }
        
        public void setIsSyb(int isSyb) {
            this.isSyb = isSyb;
        }
        
        public int getIsbackorder() {
            return isbackorder;
        }
        
        public void setIsbackorder(int isbackorder) {
            this.isbackorder = isbackorder;
        }
        
        public int getIsactivity() {
            return isactivity;
        }
        
        public void setIsactivity(int isactivity) {
            this.isactivity = isactivity;
        }
        
        /**
         * cash and coin are independent fields; neither is derived from the other or from
         * orderamount.
         */
        public double getCash() {
            return cash;
        }
        
        public void setCash(double cash) {
            this.cash = cash;
        }
        
        /**
         * Stored as given; no check against known channels happens here.
         */
        public int getChannelId() {
            return channelId;
        }
        
        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        /**
         * An int with no meaning assigned in this class; it is stored and returned unchanged.
         */
        public int getDataflag() {
            return dataflag;
        }

        public void setDataflag(int dataflag) {
            this.dataflag = dataflag;
        }
    }
}
