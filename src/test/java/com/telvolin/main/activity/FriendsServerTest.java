/*
 * Drives the friendship endpoints of the stub server end to end with two dealers. Alice sends bob
 * a request and then reads her friend check, friend list, friends' car list and bob's home data.
 * Logged in as bob, the test reads the pending request, accepts it by adding alice back, and
 * removes the friendship. The server starts once for the class, and AppProcess.end runs after each
 * test. Calls go either through HttpManager wrapped in answer with the expected status, or through
 * request objects handed to send.
 */
package com.telvolin.main.activity;

import static com.telvolin.ServerCalls.answer;
import static com.telvolin.ServerCalls.auth;
import static com.telvolin.ServerCalls.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.ServerCalls;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.json.ResponseJsonParser;
import com.telvolin.main.model.User;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The friendship endpoints the friends, new-friends and friends'-cars jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FriendsServerTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void addedFriendSeesRequestAndFriendsCars() throws Exception {
        HttpManager http = HttpManager.getInstance();
        String bob = DealerFixture.create("鲍勃").useInApp().id;
        // Read now, while bob is the in-app user, because the later PrefStore reads give the phone
        // of whoever used the app last, and by then that is alice.
        String bobPhone = PrefStore.getPhoneNumber();
        Map<String, String> car = auth("carId", "100069", "cityId", "440300", "registeredYear", "2012",
                "registeredMonth", "03", "mileage", "6", "price", "9");
        String carId = answer(200, c -> http.saveCarSource(car, c));
        // The car is approved before alice joins, so it is in place when her friends' car list and
        // bob's home list are expected to show it.
        StubServer.approveCarSource(carId);

        String alice = DealerFixture.create("爱丽丝").useInApp().id;
        // With friendUserId set, this call answers the string "false" before the request and
        // "true" after it, so it serves as the friendship check.
        assertEquals("false", answer(200, c -> http.queryCarSourcesByColor(auth("friendUserId", bob), c)));
        send((ok, error) -> new AddFriendRequest(null, Request.Method.POST, ApiUrls.ADD_FRIEND_URL, ok, error, bob));
        assertEquals("true", answer(200, c -> http.queryCarSourcesByColor(auth("friendUserId", bob), c)));
        JSONArray friends = new JSONArray(answer(200, c -> http.queryCarSourcesByPrice(auth(), c)));
        // Bob is alice's only friend, so the first entry of the list must be him.
        assertEquals(bob, User.createFromJsonObject(friends.getJSONObject(0)).getId());
        CarSourceListData trends = ResponseJsonParser.parseCarSourceList(
                answer(200, c -> http.getFriendCarSourceList(PrefStore.getPhoneNumber(), PrefStore.getLoginToken(), "1", c, null)));
        assertEquals(carId, trends.content.get(0).getId());
        JSONObject home = new JSONObject(answer(200, c -> http.loadHomeList(auth("userId", bob), c)));
        assertTrue(User.createFromJsonObject(home.getJSONObject("user")).isMyFriend());
        assertEquals(carId, home.getJSONArray("carSourceList").getJSONObject(0).getString("id"));

        ServerCalls.login(bobPhone, "123456");
        JSONObject news = send((ok, error) -> new LoadNewFriendsRequest(null, Request.Method.POST, ApiUrls.NEW_FRIEND_LIST_URL, ok, error));
        assertEquals(alice, news.getJSONArray("response").getJSONObject(0).getString("id"));
        // The activity is only constructed, not created, and its userId is set by hand so the
        // remove request below has a page naming alice.
        UserHomePageActivity page = Robolectric.buildActivity(UserHomePageActivity.class).get();
        page.userId = alice;
        // Bob adding alice back answers her pending request, which is why the new-friends list is
        // empty right after.
        send((ok, error) -> new AddFriendRequest(null, Request.Method.POST, ApiUrls.ADD_FRIEND_URL, ok, error, alice));
        assertEquals(0, send((ok, error) -> new LoadNewFriendsRequest(null, Request.Method.POST, ApiUrls.NEW_FRIEND_LIST_URL, ok, error))
                .getJSONArray("response").length());
        send((ok, error) -> new RemoveFriendRequest(page, Request.Method.POST, ApiUrls.REMOVE_FRIEND_URL, ok, error));
        // After the removal, bob's friend list, read through the same call that gave alice's list,
        // comes back empty.
        assertEquals(0, new JSONArray(answer(200, c -> http.queryCarSourcesByPrice(auth(), c))).length());
    }
}
