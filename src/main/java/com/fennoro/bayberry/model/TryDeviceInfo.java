/*
 * Describes one trial device model: engine type, sale name, screen and hardware specs, system
 * version, an offline int, a monthly price and a sort order. It is a plain bean with no logic.
 * Specs such as resolution, dpi, memory and flash are kept as text, so any numeric comparison
 * needs parsing first.
 */
package com.fennoro.bayberry.model;

public class TryDeviceInfo {

    private int enginetype;    // 引擎类型
    private String salename;      // 设备名称
    private String resolution;     // 分辨率
    private String dpi;           // 密度
    private String memory;        // 内存
    private String flash;         // 存储
    private String cpu;           // 处理器
    private String version;       // 系统版本
    private int offline;
    /**
     * A whole int, so fractional prices cannot be stored; this class states no currency or unit.
     */
    private int monthprice;       // 月价格
    /**
     * Stored only; this class does not sort, so ordering by orderseq is up to the caller.
     */
    private int orderseq;         // 排序

    public int getEnginetype() {
        return enginetype;
    }

    public void setEnginetype(int enginetype) {
        this.enginetype = enginetype;
    }

    public String getSalename() {
        return salename;
    }

    public void setSalename(String salename) {
        this.salename = salename;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getFlash() {
        return flash;
    }

    public void setFlash(String flash) {
        this.flash = flash;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getMonthprice() {
        return monthprice;
    }

    public void setMonthprice(int monthprice) {
        this.monthprice = monthprice;
    }

    public int getOrderseq() {
        return orderseq;
    }

    public void setOrderseq(int orderseq) {
        this.orderseq = orderseq;
    }
}
