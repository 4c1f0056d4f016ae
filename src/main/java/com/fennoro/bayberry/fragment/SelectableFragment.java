package com.fennoro.bayberry.fragment;

/**
 * Fragment可选择接口，用于支持多选功能
 */
public interface SelectableFragment {
    /**
     * 获取已选择的设备数量
     * @return 已选择的设备数量
     */
    int getSelectedCount();
    
    /**
     * 全选/取消全选
     * @param selectAll true: 全选, false: 全不选
     */
    void selectAll(boolean selectAll);
    
    /**
     * 是否全选
     * @return true: 全选, false: 部分选择或全不选
     */
    boolean isAllSelected();
    
    /**
     * 删除选中的设备
     */
    void deleteSelectedItems();
    
    /**
     * 搜索指定名称
     * @param name 搜索名称
     */
    void search(String name);
}
