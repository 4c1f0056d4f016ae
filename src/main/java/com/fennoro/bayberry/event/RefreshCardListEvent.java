package com.fennoro.bayberry.event;

/**
 * 刷新云机列表事件
 */
public class RefreshCardListEvent {
}
