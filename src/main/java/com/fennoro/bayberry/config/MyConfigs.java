/*
 * Holds a process-wide HTTP base URL that callers read and overwrite through static accessors,
 * plus a fixed cloud-service address.
 */
package com.fennoro.bayberry.config;

public class MyConfigs {
    static String baseUrlHttp = "";
    //自定义云服务地址
    public static final String customAddress = "https://cloud-service.example";

    public static String getBaseUrlHttp() {
        return baseUrlHttp;
    }

    public static void setBaseUrlHttp(String baseUrlHttp) {
        MyConfigs.baseUrlHttp = baseUrlHttp;
    }
}
