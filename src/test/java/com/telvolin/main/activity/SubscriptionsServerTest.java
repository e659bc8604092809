/*
 * Covers the subscription endpoints on the stub server. One dealer lists a car and has it
 * approved; a second dealer subscribes with filters the car matches. The test checks that a
 * duplicate subscription is refused, lists the stored subscription, and finds the car in the
 * subscribed-cars search. It then cancels and expects both lists empty. The server starts once for
 * the class, and each call states the HTTP status it expects.
 */
package com.telvolin.main.activity;

import static com.telvolin.ServerCalls.answer;
import static com.telvolin.ServerCalls.auth;
import static com.telvolin.ServerCalls.send;
import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.ServerCalls;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.json.ResponseJsonParser;
import com.telvolin.main.model.CarSourceQuery;

import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The subscription endpoints the subscribe and subscribed-cars jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsServerTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void subscribeOnceListMatchingCarsAndCancel() throws Exception {
        HttpManager http = HttpManager.getInstance();
        DealerFixture.create("车商").useInApp();
        // The car's city matches the filters and its price of 18 falls inside the 10 to 20 range,
        // so the search below is expected to return it.
        String carId = answer(200, c -> http.saveCarSource(auth("carId", "100075", "cityId", "110000",
                "registeredYear", "2013", "registeredMonth", "09", "mileage", "5", "price", "18"), c));
        StubServer.approveCarSource(carId);

        DealerFixture.create("订阅者").useInApp();
        Map<String, String> filters = auth("brand", "大众", "series", "帕萨特", "cityId", "110000",
                "priceMin", "10", "priceMax", "20", "status", "ONSALE");
        // The check answers the string "false" or "true", so the test compares text, not a parsed
        // boolean.
        assertEquals("false", answer(200, c -> http.checkSubscriptionExisted(filters, c)));
        answer(200, c -> http.addSubscription(filters, c));
        // The same filters a second time are refused with status 400, and the check below confirms
        // that the first subscription still stands.
        answer(400, c -> http.addSubscription(filters, c));
        assertEquals("true", answer(200, c -> http.checkSubscriptionExisted(filters, c)));

        // With no filters, this call lists the dealer's subscriptions; exactly one is expected.
        JSONArray list = new JSONArray(answer(200, c -> http.queryCarSourcesByBrand(auth(), c)));
        assertEquals(1, list.length());
        CarSourceQuery query = CarSourceQuery.createFromJsonObject(list.getJSONObject(0));
        assertEquals("帕萨特", query.getSeries());
        // Prices come back as strings, so the minimum compares to "10", not to a number.
        assertEquals("10", query.getMinPrice());
        CarSourceListData cars = ResponseJsonParser.parseCarSourceList(
                answer(200, c -> http.getSearchList(PrefStore.getPhoneNumber(), PrefStore.getLoginToken(), "1", c, null)));
        assertEquals(carId, cars.content.get(0).getId());

        // Cancelling uses the id parsed from the listed subscription, so the list call must come
        // first.
        send((ok, error) -> new CancelFollowRequest(null, Request.Method.POST, ApiUrls.CANCEL_SUBSCRIPTION_URL, ok, error, query.getId()));
        assertEquals(0, new JSONArray(answer(200, c -> http.queryCarSourcesByBrand(auth(), c))).length());
        // The search still answers after the cancel, with a count of 0, not an error.
        assertEquals(0, ResponseJsonParser.parseCarSourceList(
                answer(200, c -> http.getSearchList(PrefStore.getPhoneNumber(), PrefStore.getLoginToken(), "1", c, null))).count);
    }
}
