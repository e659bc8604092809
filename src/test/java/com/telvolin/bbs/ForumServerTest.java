/*
 * Checks the forum endpoints end to end against the local server, which is started once for the
 * class. One dealer publishes a SELL post. A second dealer finds it in the city listing, replies,
 * sees it among their own replies, reads the detail and the reply page, and is refused deletion.
 * The author then logs in again, finds the post among their own posts and deletes it, after which
 * the detail call answers 400. All steps share server state and the current login, so their order
 * matters: each useInApp() or login changes which account the next calls act as.
 */
package com.telvolin.bbs;

import static com.telvolin.ServerCalls.answer;
import static com.telvolin.ServerCalls.auth;
import static com.telvolin.ServerCalls.send;
import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.ServerCalls;
import com.telvolin.bbs.model.BBS;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.http.HttpManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The forum endpoints the forum jobs rest on: publish, list, reply, my replies, detail, delete. */
@RunWith(RobolectricTestRunner.class)
public class ForumServerTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Builds a BBS from the first element of the page's "content" array; on an empty page
     * getJSONObject(0) throws, so the test fails.
     */
    private static BBS first(String page) throws Exception {
        return BBS.createBBSItemFromJsonObject(new JSONObject(page).getJSONArray("content").getJSONObject(0));
    }

    @Test
    public void publishReplyAndDeletePost() throws Exception {
        HttpManager http = HttpManager.getInstance();
        DealerFixture.create("发帖人").useInApp();
        String authorPhone = PrefStore.getPhoneNumber();
        // The listing below filters by the same city id and checks the post's city, so these
        // filter ids must be set before publishing.
        PrefStore.setFilterLocationProvinceId("440000");
        PrefStore.setFilterLocationCityId("440300");
        // The new post's id comes back under "response", and every later call is keyed on it.
        String postId = send((ok, error) -> new PostRequest(null, Request.Method.POST, ApiUrls.SAVE_POST_URL, ok, error,
                "SELL", "出一台凯美瑞", null)).getString("response");

        // Page 1 of SELL posts in that city must show the new post first, with its area resolved
        // to a city name.
        BBS listed = first(answer(200, c -> http.queryCarSources(auth("type", "SELL", "cityId", "440300", "pn", "1"), c)));
        assertEquals(postId, listed.getId());
        assertEquals("深圳市", listed.getArea().getCity());

        // A second dealer takes over, so the reply and the delete attempt come from someone other
        // than the author.
        DealerFixture.create("回帖人").useInApp();
        answer(200, c -> http.queryCarSourcesByRank(auth("postId", postId, "content", "多少钱？"), c));
        assertEquals(postId, first(answer(200, c -> http.queryCarSourcesByTag(auth("pn", "1"), c))).getId());
        BBS detail = BBS.createBBSItemFromJsonObject(new JSONObject(answer(200, c -> http.queryCarSourcesByScore(auth("id", postId), c))));
        // The reply count is compared as the string "1", one reply so far.
        assertEquals("1", detail.getReplyCount());
        BBS reply = BBS.createReplayItemFromJsonObject(new JSONObject(
                answer(200, c -> http.queryCarSourcesByLabel(auth("postId", postId, "pn", "1"), c))).getJSONArray("content").getJSONObject(0));
        assertEquals("多少钱？", reply.getContent());
        // A non-author's delete is refused in the response body's header with status 405, not with
        // an HTTP error.
        assertEquals(405, send((ok, error) -> new PostIdRequest(null, Request.Method.POST, ApiUrls.DELETE_POST_URL, ok, error, postId))
                .getJSONObject("responseHeader").getInt("status"));

        // The author's phone was saved before the account switch so the author can log in again
        // here.
        ServerCalls.login(authorPhone, "123456");
        assertEquals(postId, first(answer(200, c -> http.queryCarSourcesByOwner(auth("pn", "1"), c))).getId());
        send((ok, error) -> new PostIdRequest(null, Request.Method.POST, ApiUrls.DELETE_POST_URL, ok, error, postId));
        // Once the post is deleted, the detail lookup is expected to answer 400.
        answer(400, c -> http.queryCarSourcesByScore(auth("id", postId), c));
    }
}
