package com.fennoro.bayberry.event;

/**
 * 刷新应用列表事件
 */
public class RefreshAppListEvent {
}
