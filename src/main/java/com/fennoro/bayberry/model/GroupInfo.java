/*
 * Describes one group with its ID, name, device count and app count, plus a selected flag for UI
 * state. The four data fields are public and also have getters and setters, so they can be reached
 * either way; selected is private.
 */
package com.fennoro.bayberry.model;

/**
 * 分组信息模型类
 */
public class GroupInfo {
      public int groupId;         // 分组ID
      public String name;              // 分组名称
      public int devnum;           // 设备数量
      public int appnum;           // 应用数量
      /**
       * The four-argument constructor does not set it, so it stays false until setSelected is
       * called.
       */
      private boolean selected;         // 是否选中
    
    // getter和setter方法
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public int getDevnum() {
        return devnum;
    }
    
    public void setDevnum(int devnum) {
        this.devnum = devnum;
    }

    public int getAppnum() {
        return appnum;
    }

    public void setAppnum(int appnum) {
        this.appnum = appnum;
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    /**
     * 无参构造函数
     */
    public GroupInfo() {
    }
    
    /**
     * 有参构造函数
     */
    public GroupInfo(int groupId, String name, int devnum, int appnum) {
        this.groupId = groupId;
        this.name = name;
        this.devnum = devnum;
        this.appnum = appnum;
    }
}
