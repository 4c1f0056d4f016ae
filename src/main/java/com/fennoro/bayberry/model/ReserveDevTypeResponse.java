/*
 * A response carrying a list of ReserveDeviceInfo entries in a private deviceinfo field; the list
 * is null until set.
 */
package com.fennoro.bayberry.model;

import java.util.List;

public class ReserveDevTypeResponse extends CommonResponse{

    private List<ReserveDeviceInfo> deviceinfo;

    public List<ReserveDeviceInfo> getDeviceinfo() {
        return deviceinfo;
    }

    public void setDeviceinfo(List<ReserveDeviceInfo> deviceinfo) {
        this.deviceinfo = deviceinfo;
    }
}
