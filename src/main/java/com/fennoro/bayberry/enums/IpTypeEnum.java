package com.fennoro.bayberry.enums;

/**
 * IP代理类型：code 与 CardInfo.ipproxy 相同（1 拨号，2 常规，3 大流量视频），
 * desc 包含在对应的增值服务类型（UniConstants.VAS_IP_*_DESC）中
 */
public enum IpTypeEnum {
    IP_DIAL(1, "拨号业务"),
    IP_NORMAL(2, "常规业务"),
    IP_VIDEO(3, "大流量视频业务");

    private final int code;
    private final String desc;

    IpTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 根据描述获取代码；"未预定" 或未知描述返回 0
     */
    public static int getCodeByDesc(String desc) {
        for (IpTypeEnum type : values()) {
            if (type.desc.equals(desc)) {
                return type.code;
            }
        }
        return 0;
    }
}
