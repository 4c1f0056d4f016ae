package com.fennoro.bayberry.event;

/**
 * 刷新文件列表事件
 */
public class RefreshFileListEvent {
}
