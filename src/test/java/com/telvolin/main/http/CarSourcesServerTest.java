/*
 * Exercises HttpManager's car-source calls against the stub server that AppProcess starts once for
 * the class. save posts a car, counts reads the signed-in dealer's tallies by status, and list
 * returns the ids of one page of cars that match the given filters. Each test creates a dealer,
 * saves cars through save, and reads them back with counts and list. The first test takes one car
 * through review, listing, detail, offline, re-review and delete; the second checks filtering,
 * ordering and paging. After each test the review-delay property is cleared before AppProcess.end
 * runs.
 */
package com.telvolin.main.http;

import static com.telvolin.ServerCalls.answer;
import static com.telvolin.ServerCalls.auth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvolin.AppProcess;
import com.telvolin.ServerCalls;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.json.ResponseJsonParser;
import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The car-source endpoints the posting, car list and my-cars jobs rest on, through HttpManager. */
@RunWith(RobolectricTestRunner.class)
public class CarSourcesServerTest {

    private final HttpManager http = HttpManager.getInstance();

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        // Cleared so that the zero review delay set by listFiltersSortsAndPages does not carry
        // into the next test.
        System.clearProperty("stubserver.reviewSeconds");
        AppProcess.end();
    }

    /**
     * Saves one car with a single picture and fixed month, mileage, description and emission
     * standard, using price as both retail and wholesale price; answer asserts a 200 reply, and
     * the tests use the returned body as the new car's id.
     */
    private String save(String carId, String cityId, String price, String year) {
        Map<String, String> params = auth();
        params.put("picUrls[]", "http://www.carapp.example/upload/files/a.jpg");
        params.put("carId", carId);
        params.put("cityId", cityId);
        params.put("registeredYear", year);
        params.put("registeredMonth", "06");
        params.put("mileage", "3.5");
        params.put("price", price);
        params.put("wholesalePrice", price);
        params.put("description", "一手车");
        params.put("emissionStandard", "国四");
        return answer(200, c -> http.saveCarSource(params, c));
    }

    /**
     * The reply is a JSON object keyed by status name, such as AUTHENTICATING, ONSALE or OFFLINE,
     * with a count for each.
     */
    private JSONObject counts(String userId) throws Exception {
        Map<String, String> params = auth();
        params.put("userId", userId);
        return new JSONObject(answer(200, c -> http.loadMyList(params, c)));
    }

    /**
     * filters holds names and values in turn, so list(me, "status", "ONSALE") adds status=ONSALE;
     * an odd count throws ArrayIndexOutOfBoundsException on the last name. Ids keep the page's
     * order, so orderBy results can be compared directly.
     */
    private List<String> list(String userId, String... filters) {
        Map<String, String> params = auth();
        params.put("userId", userId);
        for (int i = 0; i < filters.length; i += 2) {
            params.put(filters[i], filters[i + 1]);
        }
        CarSourceListData page = ResponseJsonParser.parseCarSourceList(answer(200, c -> http.getCarSourceList(params, c, null)));
        List<String> ids = new ArrayList<String>();
        for (Post post : page.content) {
            ids.add(post.getId());
        }
        return ids;
    }

    @Test
    public void savedCarIsReviewedThenListedWithItsCatalogueFields() throws Exception {
        String me = DealerFixture.create("王五").useInApp().id;
        String id = save("100035", "440300", "8.5", "2013");
        // A freshly saved car is still under review, so it is counted as AUTHENTICATING and
        // missing from the ONSALE list.
        assertEquals(1, counts(me).getInt("AUTHENTICATING"));
        assertTrue(list(me, "status", "ONSALE").isEmpty());

        // Approval on the stub server ends the review; after it the car counts as ONSALE and
        // matches the brand and series filters that belong to carId 100035.
        StubServer.approveCarSource(id);
        assertEquals(1, counts(me).getInt("ONSALE"));
        assertEquals(java.util.Collections.singletonList(id), list(me, "status", "ONSALE", "brand", "本田", "series", "飞度"));

        Map<String, String> detail = auth();
        detail.put("id", id);
        // The detail query carries only the id on top of auth; its reply gives sales name,
        // manufacturer and city from the catalogue and city tables, a view count of 1, and a
        // thumbnail url made by appending .thumb to the picture url.
        Post post = Post.createFromJsonObject(new JSONObject(answer(200, c -> http.queryCarSourcesByStatus(detail, c))));
        assertEquals("飞度 2014款 1.6L 手动舒适型", post.getCar().getSalesName());
        assertEquals("广汽本田", post.getCar().getManufacturer());
        assertEquals("深圳市", post.getArea().getCity());
        assertEquals("1", post.getViewCount());
        assertEquals("http://www.carapp.example/upload/files/a.jpg.thumb", post.getImageThumbUrls().get(0));

        // Offline, re-authenticate and delete each need a 200 reply, and offline then
        // re-authenticate moves the count from OFFLINE back to AUTHENTICATING; once deleted, the
        // same detail query gets 400.
        answer(200, c -> http.offlineCarSource(id, c));
        assertEquals(1, counts(me).getInt("OFFLINE"));
        answer(200, c -> http.authenticateCarSource(id, c));
        assertEquals(1, counts(me).getInt("AUTHENTICATING"));
        answer(200, c -> http.deleteCarSource(id, c));
        answer(400, c -> http.queryCarSourcesByStatus(detail, c));
    }

    @Test
    public void listFiltersSortsAndPages() throws Exception {
        // A review delay of zero lets the saved cars be listed without approveCarSource.
        System.setProperty("stubserver.reviewSeconds", "0");
        String me = DealerFixture.create("赵六").useInApp().id;
        // suv is saved at price 5.5 in 2014, cheap at 15 in 2012 and dear at 25 in 2015; cheap is
        // only the cheaper of the two sedans, not the cheapest car.
        String suv = save("100079", "440100", "5.5", "2014");
        String cheap = save("100069", "440300", "15", "2012");
        String dear = save("100075", "110000", "25", "2015");

        // Only cheap and dear are of type 轿车, and ascending price puts 15 before 25.
        assertEquals(java.util.Arrays.asList(cheap, dear), list(me, "type", "轿车", "orderBy", "price asc"));
        // All three share month 06, so descending year alone decides: 2015, 2014, 2012, which is
        // dear, suv, cheap.
        assertEquals(java.util.Arrays.asList(dear, suv, cheap),
                list(me, "orderBy", "registeredYear desc, registeredMonth desc"));
        // Only cheap's price of 15 lies between 10 and 20.
        assertEquals(java.util.Collections.singletonList(cheap), list(me, "priceMin", "10", "priceMax", "20"));
        // Province 440000 takes the cars in 440100 and 440300 but not the one in 110000; both
        // share mileage 3.5, so descending price puts cheap (15) before suv (5.5).
        assertEquals(java.util.Arrays.asList(cheap, suv), list(me, "provinceId", "440000", "orderBy", "mileage asc, price desc"));
        assertEquals(java.util.Collections.singletonList(suv), list(me, "manufacturer", "上海大众", "type", "SUV"));
        // All three cars fit on the first page, so page 2 is empty.
        assertTrue(list(me, "pn", "2").isEmpty());
    }
}
