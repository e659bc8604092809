package com.telvolin.main.activity;

import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.main.MainActivity;
import com.telvolin.main.model.Post;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the car details and the Self tab: dealers on the replacement server, their cars
 * and pictures, and the app logged in as one of them.
 */
public final class DealerFixture {

    public final String phone;
    public final String id;
    public final String token;

    private DealerFixture(String phone, String id, String token) {
        this.phone = phone;
        this.id = id;
        this.token = token;
    }

    /** Registers a dealer on the server (it is started first) and logs them in there. */
    public static DealerFixture create(String realName) throws Exception {
        return create(AppProcess.newPhone(), realName);
    }

    public static DealerFixture create(String phone, String realName) throws Exception {
        AppProcess.startServer();
        String id = StubServer.createUser(phone, "123456", realName);
        JSONObject answer = post(null, "/api/user/login", "telephone", phone, "password", "123456");
        return new DealerFixture(phone, id, answer.getString("response"));
    }

    /** The app logged in as this dealer, kept the way the login screen keeps it. */
    public DealerFixture useInApp() {
        PrefStore.setPhoneNumber(phone);
        PrefStore.setPassword("123456");
        PrefStore.setLoginToken(token);
        PrefStore.setUserId(id);
        return this;
    }

    /** A form POST to the server as this dealer; the whole answer. */
    public JSONObject call(String path, String... keysAndValues) throws Exception {
        return post(this, path, keysAndValues);
    }

    /** Whether the server accepts this dealer's call (with their token) to the path. */
    public boolean callSucceeds(String path) {
        try {
            return call(path).getJSONObject("responseHeader").getInt("status") == 200;
        } catch (Exception refused) {
            return false;
        }
    }

    /** Puts a car up for sale (reviewed and on sale) with pictures of the given colours. */
    public String sell(String tags, int... colours) throws Exception {
        StringBuilder urls = new StringBuilder();
        for (int colour : colours) {
            urls.append(urls.length() == 0 ? "" : ",").append(upload(colour));
        }
        String carId = call("/api/carSource/saveCarSource", "carId", "100001", "cityId", "110000",
                "registeredYear", "2014", "registeredMonth", "6", "mileage", "3.5", "price", "12.5",
                "wholesalePrice", "11", "description", "一手车，保养好", "tags", tags,
                "emissionStandard", "国四", "picUrls", urls.toString()).getString("response");
        StubServer.approveCarSource(carId);
        return carId;
    }

    /** The server's record of one car source, as this dealer sees it. */
    public JSONObject carSource(String id) throws Exception {
        return new JSONObject(call("/api/carSource/getDetail", "id", id).getString("response"));
    }

    /** The ids of this dealer's favourite cars. */
    public String favourites() throws Exception {
        JSONArray list = new JSONArray(call("/api/carSourceFav/getFavCarSourceList").getString("response"));
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            ids.append(i == 0 ? "" : ",").append(list.getJSONObject(i).getString("id"));
        }
        return ids.toString();
    }

    /** The car as the app holds it after reading it from the server. */
    public Post post(String carId) throws Exception {
        return Post.createFromJsonObject(carSource(carId));
    }

    /** A picture uploaded to the server as the app uploads one; its URL. */
    public static String upload(int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour == 0 ? Color.BLUE : colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String boundary = "----details" + System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.UPLOAD_IMAGE_URL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\"car.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
        out.write(png.toByteArray());
        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        return new JSONObject(ServerCalls.read(connection)).getJSONArray("response").getString(0);
    }

    /**
     * Starts the main screen (the Cars tab), waits for the car to be listed and taps its row, as a
     * user does; returns the main screen, whose next started activity is the car's details.
     */
    public static MainActivity tapCarInCarsTab(final String carId) {
        final MainActivity main = AppProcess.launch(MainActivity.class, null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened by itself (its first-run guide)
        }
        final ListView list = (ListView) main.findViewById(R.id.listview);
        final int[] position = {-1};
        AppProcess.waitFor("car " + carId + " in the Cars tab", new AppProcess.Condition() {
            @Override
            public boolean holds() {
                ListAdapter adapter = list.getAdapter();
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    Object item = adapter.getItem(i);
                    if (item instanceof Post && carId.equals(((Post) item).getId())) {
                        position[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        list.getAdapter().getView(position[0], null, list).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the car's details as the Cars tab does when its row is tapped. */
    public static CarDetailsActivity openFromCarsTab(String carId) {
        tapCarInCarsTab(carId);
        return AppProcess.launch(CarDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The main screen opened on the Self tab, as the app opens it, with my profile loaded. */
    public static MainActivity openSelfTab(final String realName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("extra_selected_tab", 3);
        final MainActivity main = AppProcess.launch(MainActivity.class, intent);
        AppProcess.waitFor("my profile", new AppProcess.Condition() {
            @Override
            public boolean holds() {
                return realName.equals(((TextView) main.findViewById(R.id.profile_user_name)).getText().toString());
            }
        });
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened by itself (its first-run guide)
        }
        return main;
    }

    /** Taps an entry of the Self tab and starts the screen it asks for, as the system does. */
    public static <T extends android.app.Activity> T openFromSelfTab(MainActivity main, int entry, Class<T> type) {
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        return AppProcess.launch(type, intent);
    }

    private static JSONObject post(DealerFixture as, String path, String... keysAndValues) throws Exception {
        Map<String, String> params = as == null ? ServerCalls.form() : ServerCalls.form("telephone", as.phone, "token", as.token);
        params.putAll(ServerCalls.form(keysAndValues));
        return ServerCalls.raw("POST", ApiUrls.buildApiUrl(path), params);
    }
}
