package com.fennoro.bayberry.model;

/**
 * 设备类型信息，字段与 TryDeviceInfo 相同
 */
public class DevTypeInfo extends TryDeviceInfo {
}
