/*
 * Checks against the stub server that an approved car source can be refreshed ten times through
 * RefreshRequest, each answer reporting the count so far, and that an eleventh refresh is refused
 * with status 405. The server is started once for the class, and AppProcess.end runs after each
 * test.
 */
package com.telvolin.main.fragment.user;

import static com.telvolin.ServerCalls.answer;
import static com.telvolin.ServerCalls.send;
import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.ServerCalls;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.http.HttpManager;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The daily refresh quota the on-sale list's refresh rests on. */
@RunWith(RobolectricTestRunner.class)
public class RefreshQuotaServerTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void tenRefreshesADayThenRefused() throws Exception {
        DealerFixture.create("刷新者").useInApp();
        Map<String, String> car = ServerCalls.auth("carId", "100177", "cityId", "410100", "registeredYear", "2011",
                "registeredMonth", "12", "mileage", "20", "price", "40");
        // Saves the car through HttpManager, expecting status 200, and takes the id from the
        // answer. The stub server then approves the car before any refresh is sent.
        String id = answer(200, c -> HttpManager.getInstance().saveCarSource(car, c));
        StubServer.approveCarSource(id);

        // Refresh i, counted from 1, reports refreshCount i against a maximum of 10: the first
        // reports 1, the tenth reports 10.
        for (int i = 1; i <= 10; i++) {
            JSONObject counts = send((ok, error) -> new RefreshRequest(null, Request.Method.POST,
                    ApiUrls.REFRESH_CAR_SOURCE_URL, ok, error, id)).getJSONObject("response");
            assertEquals(10, counts.getInt("maxRefreshCount"));
            assertEquals(i, counts.getInt("refreshCount"));
        }
        // The eleventh is judged by the status in the response header, not by counts in the body.
        JSONObject refused = send((ok, error) -> new RefreshRequest(null, Request.Method.POST,
                ApiUrls.REFRESH_CAR_SOURCE_URL, ok, error, id));
        assertEquals(405, refused.getJSONObject("responseHeader").getInt("status"));
    }
}
