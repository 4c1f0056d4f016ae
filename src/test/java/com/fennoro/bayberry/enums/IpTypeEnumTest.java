package com.fennoro.bayberry.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennoro.bayberry.constants.UniConstants;

import org.junit.Test;

/** The IP type texts the purchase screens show map back to CardInfo.ipproxy codes. */
public class IpTypeEnumTest {

    @Test
    public void getCodeByDescGivesTheProxyCodeAndZeroOtherwise() {
        assertEquals(1, IpTypeEnum.getCodeByDesc(IpTypeEnum.IP_DIAL.getDesc()));
        assertEquals(2, IpTypeEnum.getCodeByDesc(IpTypeEnum.IP_NORMAL.getDesc()));
        assertEquals(3, IpTypeEnum.getCodeByDesc(IpTypeEnum.IP_VIDEO.getDesc()));
        assertEquals(0, IpTypeEnum.getCodeByDesc("未预定"));
        assertEquals(0, IpTypeEnum.getCodeByDesc("其他"));
        // ServicePaymentActivity keeps the price items whose type contains the chosen text.
        assertTrue(UniConstants.VAS_IP_DIAL_DESC.contains(IpTypeEnum.IP_DIAL.getDesc()));
        assertTrue(UniConstants.VAS_IP_NORMAL_DESC.contains(IpTypeEnum.IP_NORMAL.getDesc()));
        assertTrue(UniConstants.VAS_IP_VIDEO_DESC.contains(IpTypeEnum.IP_VIDEO.getDesc()));
    }
}
