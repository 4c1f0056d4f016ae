/*
 * A standalone response, not a CommonResponse subclass, with its own public code, message,
 * success, total and list fields.
 */
package com.fennoro.bayberry.model;

import java.util.List;

public class TryDeviceListResponse {

    /**
     * code : 0
     * list : [...]
     * message : 操作成功
     * success : true
     */

    public String code;
    public String message;
    public boolean success;
    public int total;
    public List<TryDeviceInfo> list;

}
