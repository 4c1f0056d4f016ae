package com.fennoro.bayberry.model;

/**
 * 预约设备信息模型类
 */
public class ReserveDeviceInfo {
    private int devicetype;           // 设备类型
     private String editionname;    // 设备机型
     /**
      * Comma-separated list of day counts sent as one string. getDaysArray turns it into numbers.
      */
     private String days;          // 预约天数
     private int toplimit;            // 上限
    
    /**
     * 获取设备类型
     * @return 设备类型
     */
    public int getDevicetype() {
        return devicetype;
    }
    
    /**
     * 设置设备类型
     * @param devicetype 设备类型
     */
    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }
    
    /**
     * 获取设备机型
     * @return 设备机型
     */
    public String getEditionname() {
        return editionname;
    }
    
    /**
     * 设置设备机型
     * @param editionname 设备机型
     */
    public void setEditionname(String editionname) {
        this.editionname = editionname;
    }
    
    /**
     * 获取预约天数
     * @return 预约天数
     */
    public String getDays() {
        return days;
    }
    
    /**
     * 设置预约天数
     * @param days 预约天数
     */
    public void setDays(String days) {
        this.days = days;
    }
    
    /**
     * 获取上限
     * @return 上限
     */
    public int getToplimit() {
        return toplimit;
    }
    
    /**
     * 设置上限
     * @param toplimit 上限
     */
    public void setToplimit(int toplimit) {
        this.toplimit = toplimit;
    }
    
    /**
     * 获取预约天数数组
     * @return 预约天数数组
     */
    public int[] getDaysArray() {
        // Null or empty input gives an empty array, never null.
        if (days == null || days.isEmpty()) {
            return new int[0];
        }
        
        // 分割字符串并转换为整数数组
        String[] daysStr = days.split(",");
        // Has one slot per comma-separated piece, so the order and count of the pieces are kept.
        // For example "7,30" becomes [7, 30].
        int[] daysArr = new int[daysStr.length];
        
        for (int i = 0; i < daysStr.length; i++) {
            try {
                // Spaces around each piece are removed first, so "7, 30" parses the same as
                // "7,30".
                daysArr[i] = Integer.parseInt(daysStr[i].trim());
            } catch (NumberFormatException e) {
                // A piece that is not a number becomes 0 instead of failing the whole list. For
                // example "7,x" becomes [7, 0]. Callers should skip zeros.
                daysArr[i] = 0;
            }
        }
        
        return daysArr;
    }
}
