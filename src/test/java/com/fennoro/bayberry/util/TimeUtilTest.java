package com.fennoro.bayberry.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Due times "yyyy-MM-dd HH:mm:ss" around the 24-hour line and the shown expiry texts. */
public class TimeUtilTest {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private static String dueIn(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + millis));
    }

    @Test
    public void within24HoursCountsDueTimesBeforeTheLineIncludingExpiredOnes() {
        assertTrue(TimeUtil.isExpireWithin24Hours(dueIn(DAY - 2 * MINUTE)));
        assertFalse(TimeUtil.isExpireWithin24Hours(dueIn(DAY + 2 * MINUTE)));
        assertTrue(TimeUtil.isExpireWithin24Hours(dueIn(-MINUTE)));
        assertFalse(TimeUtil.isExpireWithin24Hours("2099-01-01 00:00:00.0"));
        assertFalse(TimeUtil.isExpireWithin24Hours("不是时间"));
    }

    @Test
    public void shownTextsGiveTheDueDateOrExpired() {
        assertEquals("2099-12-31", TimeUtil.getExpireTime("2099-12-31 23:59:59.0"));
        assertEquals("2099-12-31到期", TimeUtil.expireTime_show("2099-12-31 23:59:59"));
        assertEquals("已到期", TimeUtil.expireTime_show(dueIn(-MINUTE)));
        assertEquals("", TimeUtil.expireTime_show(""));
    }
}
