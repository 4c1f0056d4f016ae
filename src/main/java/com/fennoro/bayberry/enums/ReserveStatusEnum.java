package com.fennoro.bayberry.enums;

/**
 * 预定状态
 */
public enum ReserveStatusEnum {
    RESERVE_WAITING(0, "预定中"),
    RESERVE_UNPAID(1, "待支付"),
    RESERVE_FAILURE(2, "预定失败"),
    RESERVE_SUCCESS(3, "预定成功"),
    RESERVE_REFUND(4, "退款");

    private final int code;
    private final String desc;

    ReserveStatusEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    /**
     * 根据状态码获取描述；未知状态码返回 "未知"
     */
    public static String getDescByCode(int code) {
        for (ReserveStatusEnum status : values()) {
            if (status.code == code) {
                return status.desc;
            }
        }
        return "未知";
    }
}
