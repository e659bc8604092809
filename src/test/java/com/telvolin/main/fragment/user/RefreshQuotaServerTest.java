package com.telvolin.main.fragment.user;

import static com.telvolin.ServerCalls.answer;
import static com.telvolin.ServerCalls.send;
import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.ServerCalls;
import com.telvolin.main.http.HttpManager;

import java.util.HashMap;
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
        ServerCalls.newUser("刷新者");
        Map<String, String> car = new HashMap<String, String>();
        car.put("telephone", PrefStore.getPhoneNumber());
        car.put("token", PrefStore.getLoginToken());
        car.put("carId", "100177");
        car.put("cityId", "410100");
        car.put("registeredYear", "2011");
        car.put("registeredMonth", "12");
        car.put("mileage", "20");
        car.put("price", "40");
        String id = answer(200, c -> HttpManager.getInstance().saveCarSource(car, c));
        StubServer.approveCarSource(id);

        for (int i = 1; i <= 10; i++) {
            JSONObject counts = send((ok, error) -> new RefreshRequest(null, Request.Method.POST,
                    ApiUrls.REFRESH_CAR_SOURCE_URL, ok, error, id)).getJSONObject("response");
            assertEquals(10, counts.getInt("maxRefreshCount"));
            assertEquals(i, counts.getInt("refreshCount"));
        }
        JSONObject refused = send((ok, error) -> new RefreshRequest(null, Request.Method.POST,
                ApiUrls.REFRESH_CAR_SOURCE_URL, ok, error, id));
        assertEquals(405, refused.getJSONObject("responseHeader").getInt("status"));
    }
}
