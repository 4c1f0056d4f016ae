package com.fennoro.bayberry.model;

/**
 * 应用信息模型类
 */
public class AppItem {
    private int id;
    private String appname;
    private String apkname;
    private String versionname;
    private int versioncode;
    private String packagename;
    private int apkid;
    private String updatetime;
    private String md5;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setApkid(int apkid) {
        this.apkid = apkid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
