/*
 * Exercises the favourite endpoints through the app's own HttpManager calls and request classes,
 * without driving any screen. One dealer saves a car that the test server then approves. A second
 * dealer reads it, adds it to favourites, lists it and removes it. Because useInApp switches the
 * app to the buyer before the later auth() calls, those calls are made as the buyer.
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
import com.telvolin.ServerCalls;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.Post;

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

/** The favourite endpoints the car details and my-favourites jobs rest on, through the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesServerTest {

    @BeforeClass
    public static void server() {
        // Started once before any test in the class.
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void addListAndRemoveFavourite() throws Exception {
        HttpManager http = HttpManager.getInstance();
        DealerFixture.create("卖家").useInApp();
        Map<String, String> car = auth();
        car.put("carId", "100001");
        car.put("cityId", "310000");
        car.put("registeredYear", "2014");
        car.put("registeredMonth", "01");
        car.put("mileage", "2");
        car.put("price", "30");
        // Saving answers with the new car's id, and approval puts it on sale so other dealers can
        // see it.
        String id = answer(200, c -> http.saveCarSource(car, c));
        StubServer.approveCarSource(id);

        DealerFixture.create("买家").useInApp();
        Map<String, String> detail = auth();
        detail.put("id", id);
        // The activity is only built, not created; the test sets its post, which
        // AddFavoriteRequest is given.
        CarDetailsActivity details = Robolectric.buildActivity(CarDetailsActivity.class).get();
        details.post = Post.createFromJsonObject(new JSONObject(answer(200, c -> http.queryCarSourcesByStatus(detail, c))));
        assertEquals(false, details.post.isMyFav());

        JSONObject added = send((ok, error) -> new AddFavoriteRequest(details, Request.Method.POST, ApiUrls.ADD_FAV_URL, ok, error));
        assertEquals(200, added.getJSONObject("responseHeader").getInt("status"));
        // This list query is read as the buyer's favourites: exactly one entry, the saved car,
        // marked as a favourite.
        JSONArray favs = new JSONArray(answer(200, c -> http.queryCarSourcesByModel(auth(), c)));
        assertEquals(1, favs.length());
        Post fav = Post.createFromJsonObject(favs.getJSONObject(0));
        assertEquals(id, fav.getId());
        assertTrue(fav.isMyFav());

        // RemoveFavRequest is given null instead of an activity and the car id directly;
        // afterwards the list must be empty.
        send((ok, error) -> new RemoveFavRequest(null, Request.Method.POST, ApiUrls.REMOVE_FAV_URL, ok, error, id));
        assertEquals(0, new JSONArray(answer(200, c -> http.queryCarSourcesByModel(auth(), c))).length());
    }
}
