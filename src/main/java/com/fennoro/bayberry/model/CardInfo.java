/*
 * Holds one cloud machine's record as a plain bean with no logic: address and port, app count, due
 * time, screenshot address, renewal, lock and container state, host and group IDs, and several 0/1
 * switches. Every field is private and is read or written only through its getter and setter; ints
 * start at 0 and Strings at null until set.
 */
package com.fennoro.bayberry.model;

/**
 * 云机信息模型类
 */
public class CardInfo {
    private int id;          // 云机ID
    private String ip;       // IP地址
    private int port;        // 端口
    private int appnum;      // 应用数量
    private String remark;   // 备注
    private int urldown;
    /**
     * Kept as the raw string; this class does not parse it or compare it with the current time, so
     * checking expiry needs parsing first.
     */
    private String duetime;  // 到期时间
    private String screenurl; // 截图地址
    /**
     * An int rather than a boolean, so the accessor is getIsRenew and callers compare against 1;
     * other values are stored too.
     */
    private int isRenew;     // 是否续费 (0: 未续费, 1: 已续费)
    private int renewmode;   // 续费模式
    /**
     * None of these 0/1 switches is range-checked; a value such as 2 from the source is stored and
     * returned unchanged.
     */
    private int newphone;    // 新机器信息框是否开启 (0: 关闭, 1: 开启)
    private int funcnewphone; // 新机器功能按钮总开关是否开启 (0: 关闭, 1: 开启)
    private int funcip;      // IP功能按钮总开关是否开启 (0: 关闭, 1: 开启)
    private int ipLoc;       // IP地址是否开启本机IP地址功能 (0: 关闭, 1: 开启)
    private int groupid;     // 云机分组ID
    
    // getter和setter方法
    public int getId() {
        return id;
    }

    /**
     * Setters copy the argument straight into the field without checks, so negative ids or ports
     * are accepted.
     */
    public void setId(int id) {
        this.id = id;
    }
    
    /**
     * Fields declared between the accessors, as here, behave exactly like those at the top; Java
     * field order does not affect the getters, setters or default values.
     */
    private int type;        // 设备类型
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public String getScreenurl() {
        return screenurl;
    }
    
    public void setScreenurl(String screenurl) {
        this.screenurl = screenurl;
    }
    
    private int iscontainer; // 容器模式
    
    public int getIscontainer() {
        return iscontainer;
    }
    
    public void setIscontainer(int iscontainer) {
        this.iscontainer = iscontainer;
    }
    
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
    
    private int locking; // 锁定模式 (0: 未锁定, 1: 锁定)
    
    public int getLocking() {
        return locking;
    }
    
    public void setLocking(int locking) {
        this.locking = locking;
    }
    
    public int getRenewmode() {
        return renewmode;
    }
    
    public void setRenewmode(int renewmode) {
        this.renewmode = renewmode;
    }
    
    private int hostid;      // 主机ID
    
    public int getHostid() {
        return hostid;
    }
    
    public void setHostid(int hostid) {
        this.hostid = hostid;
    }
    
    /**
     * Status is an int code that this class never interprets; no enum or constant restricts which
     * values it may hold.
     */
    private int status;      // 云机状态
    
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }

    public int getAppnum() {
        return appnum;
    }

    public void setAppnum(int appnum) {
        this.appnum = appnum;
    }

    public String getDuetime() {
        return duetime;
    }

    public void setDuetime(String duetime) {
        this.duetime = duetime;
    }
    
    /**
     * Returns the stored string as is; nothing here checks that it is a valid address or that it
     * pairs with port.
     */
    public String getIp() {
        return ip;
    }
    
    public void setIp(String ip) {
        this.ip = ip;
    }
    
    /**
     * iptype and ipbind are strings while ipproxy and ipLoc are ints, so each must be read with
     * its own type.
     */
    private String iptype;       // IP类型
    
    public String getIptype() {
        return iptype;
    }
    
    public void setIptype(String iptype) {
        this.iptype = iptype;
    }
    
    public int getNewphone() {
        return newphone;
    }
    
    public void setNewphone(int newphone) {
        this.newphone = newphone;
    }
    
    private int ipproxy;         // IP代理
    
    public int getIpproxy() {
        return ipproxy;
    }
    
    public void setIpproxy(int ipproxy) {
        this.ipproxy = ipproxy;
    }
    
    private int logcat;          // 日志功能
    
    public int getLogcat() {
        return logcat;
    }
    
    public void setLogcat(int logcat) {
        this.logcat = logcat;
    }
    
    public int getUrldown() {
        return urldown;
    }
    
    public void setUrldown(int urldown) {
        this.urldown = urldown;
    }
    
    public int getFuncip() {
        return funcip;
    }
    
    public void setFuncip(int funcip) {
        this.funcip = funcip;
    }
    
    public int getFuncnewphone() {
        return funcnewphone;
    }
    
    public void setFuncnewphone(int funcnewphone) {
        this.funcnewphone = funcnewphone;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Same name and type as salename in TryDeviceInfo; this class does not link the two.
     */
    private String salename; // 销售名称
    
    public String getSalename() {
        return salename;
    }
    
    public void setSalename(String salename) {
        this.salename = salename;
    }
    
    private int dataflag;        // 数据标志
    
    public int getDataflag() {
        return dataflag;
    }
    
    public void setDataflag(int dataflag) {
        this.dataflag = dataflag;
    }
    
    private String ipbind;       // IP绑定
    
    public String getIpbind() {
        return ipbind;
    }
    
    public void setIpbind(String ipbind) {
        this.ipbind = ipbind;
    }
    
    public int getIpLoc() {
        return ipLoc;
    }
    
    public void setIpLoc(int ipLoc) {
        this.ipLoc = ipLoc;
    }
    
    public int getIsRenew() {
        return isRenew;
    }
    
    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }
    
    /**
     * An int group id, the same type as GroupInfo.groupId; 0 when never set.
     */
    public int getGroupid() {
        return groupid;
    }
    
    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }
}
