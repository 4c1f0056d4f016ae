package com.fennoro.bayberry.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: mock login reads the success or the failure asset. */
@RunWith(RobolectricTestRunner.class)
public class MockWebServerTest {
    @Test
    public void mockLoginReadsSuccessAndFailAssets() throws Exception {
        MockWebServer server = MockWebServer.getInstance(RuntimeEnvironment.getApplication());
        JSONObject ok = new JSONObject(server.handleLoginRequest("13800138000", "123456"));
        assertTrue(ok.getBoolean("success"));
        assertEquals("mock-session-key", ok.getJSONObject("data").getString("sessionkey"));
        JSONObject fail = new JSONObject(server.handleLoginRequest("13800138000", "654321"));
        assertFalse(fail.getBoolean("success"));
        assertEquals("账号或密码错误", fail.getString("message"));
    }
}
