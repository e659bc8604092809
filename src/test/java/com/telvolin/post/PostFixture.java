package com.telvolin.post;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.ServerCalls;
import com.telvolin.main.CarCatalogCache;
import com.telvolin.main.CityRepository;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.model.car.CarConfig;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Test support for the post screens: a logged-in dealer on the replacement server, pictures, the catalogue. */
final class PostFixture {

    private PostFixture() {
    }

    /** Starts the server, registers a dealer there and keeps the login the way the app keeps it. */
    static String login() throws Exception {
        String userId = DealerFixture.create("测试车商").useInApp().id;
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
        return ServerCalls.raw("POST", ApiUrls.baseUrl + path, ServerCalls.auth(keysAndValues));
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
    static CarConfig someCar(String brand) {
        CarManufacturer series = CarCatalogCache.getSeries(brand).get(0);
        List<CarModel> models = CarCatalogCache.getModels(series.getManufacturerName());
        return CarCatalogCache.getConfigs(models.get(0).getModelName()).get(0);
    }
}
