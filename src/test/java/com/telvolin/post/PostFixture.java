package com.telvolin.post;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.main.CarCatalogCache;
import com.telvolin.main.CityRepository;
import com.telvolin.main.model.car.Car2;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import stubserver.StubServer;

/** Test support for the post screens: a logged-in dealer on the replacement server, pictures, the catalogue. */
final class PostFixture {

    private PostFixture() {
    }

    /** Starts the server, registers a dealer there and keeps the login the way the app keeps it. */
    static String login() throws Exception {
        AppProcess.startServer();
        String phone = AppProcess.newPhone();
        String userId = StubServer.createUser(phone, "123456", "测试车商");
        JSONObject answer = call("/api/user/login", "telephone", phone, "password", "123456");
        PrefStore.setPhoneNumber(phone);
        PrefStore.setLoginToken(answer.getString("response"));
        PrefStore.setUserId(userId);
        AppProcess.waitFor("the city list and the car catalogue", new AppProcess.Condition() {
            @Override
            public boolean holds() {
                return CityRepository.getCity("310000") != null && !CarCatalogCache.getBrands().isEmpty();
            }
        });
        return userId;
    }

    /** A form POST to the server as the logged-in dealer; the whole answer. */
    static JSONObject call(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        if (PrefStore.getLoginToken() != null && !path.endsWith("/login")) {
            body.append("telephone=").append(PrefStore.getPhoneNumber()).append("&token=")
                    .append(URLEncoder.encode(PrefStore.getLoginToken(), "UTF-8"));
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.baseUrl + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            data.write(buffer, 0, n);
        }
        return new JSONObject(data.toString("UTF-8"));
    }

    /** The server's record of one car source. */
    static JSONObject carSource(String id) throws Exception {
        return new JSONObject(call("/api/carSource/getDetail", "id", id).getString("response"));
    }

    /** A picture on the device, as the camera or the gallery leaves one. */
    static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    /** The first configuration of the first series of a catalogue brand. */
    static Car2 someCar(String brand) {
        CarManufacturer series = CarCatalogCache.getSeries(brand).get(0);
        List<CarModel> models = CarCatalogCache.getModels(series.getManufacturerName());
        return CarCatalogCache.getConfigs(models.get(0).getModelName()).get(0);
    }
}
