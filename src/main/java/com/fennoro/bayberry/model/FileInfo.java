/*
 * Carries one file record (group ID, config file name, type code, download and save locations,
 * upload time, description, MD5 string and apk ID) as a plain bean with one getter and setter per
 * field and no other logic.
 */
package com.fennoro.bayberry.model;

public class FileInfo {

    private int id;
    private int cardgroupid;
    private String cfgfilename;
    /**
     * An int code with no mapping in this class; unlike FileUploadItem, it offers no display name
     * for it.
     */
    private int filetype;
    private String downurl;
    private String saveurl;
    private String uploadtime;
    private String filedesc;
    /**
     * Stored as given; nothing here computes it or checks it against file contents.
     */
    private String md5;
    private int apkid;
    /**
     * Declared as Object, so it holds whatever type the caller or a deserializer puts in it, or
     * null; readers must check the type and cast before use.
     */
    private Object userid;
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCardgroupid() {
        return cardgroupid;
    }

    public void setCardgroupid(int cardgroupid) {
        this.cardgroupid = cardgroupid;
    }

    public String getCfgfilename() {
        return cfgfilename;
    }

    public void setCfgfilename(String cfgfilename) {
        this.cfgfilename = cfgfilename;
    }

    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getSaveurl() {
        return saveurl;
    }

    public void setSaveurl(String saveurl) {
        this.saveurl = saveurl;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public String getFiledesc() {
        return filedesc;
    }

    public void setFiledesc(String filedesc) {
        this.filedesc = filedesc;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getApkid() {
        return apkid;
    }

    public void setApkid(int apkid) {
        this.apkid = apkid;
    }

    public Object getUserid() {
        return userid;
    }

    public void setUserid(Object userid) {
        this.userid = userid;
    }

   
}
