/*
 * Screen for creating a new post: its fields hold the form's values (car, price, tags, images,
 * area and registration time) until submission. layoutContent registers a PostSubmitter on the
 * main bus, builds the image grid and applies the auto-detected location, and onDestroy cancels
 * tagged requests and unregisters it. Picker screens report back through onActivityResult with
 * request codes 1 to 4, which update images, location or car. prepareSubmitData must run before
 * submission to derive the car name, description text, registration year and month, and the tag
 * array from those fields.
 */
package com.telvolin.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.telvolin.BusHolder;
import com.telvolin.InstanceFactory;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.CityRepository;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.enums.FilterStandard;
import com.telvolin.main.model.Area;
import com.telvolin.main.model.Car;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.User;
import com.telvolin.main.model.region.City;
import com.telvolin.main.model.region.RegionInfo;
import com.telvolin.post.model.ImageModel;
import com.telvolin.post.view.PostActivityView;
import com.telvolin.post.view.UploadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostActivity extends TelvolinBaseActivity {
    /**
     * Shared tag used in onDestroy to cancel every request queued with it.
     */
    static final Object requestTag = new Object();
    /**
     * Format epoch milliseconds as a four-digit year and a zero-padded two-digit month for the
     * post.
     */
    static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

    PostActivityView activityView;
    UploadingView uploadingView;
    Dialog progressDialog = null;

    Post post = new Post();
    Car car = new Car();
    /**
     * Bus subscriber that receives this activity; it is registered in layoutContent and
     * unregistered in onDestroy.
     */
    private PostSubmitter busListener = new PostSubmitter(this);

    /**
     * Local paths of the chosen images, in order; showImageList rebuilds the grid from this list
     * after each change.
     */
    ArrayList<String> selectedImages = new ArrayList<String>();
    /**
     * One DEFAULT-type tile reused as the trailing "add" entry of the grid.
     */
    private ImageModel addButtonModel = null;
    /**
     * Name passed to ImageManager.getChildFile to find the file for request code 1.
     */
    String imagePrefix = "image";

    // car
    private String carBrand;
    private String carSeries;
    private String carSalesName;
    String carId = null;
    String carName;
    String mileage;
    FilterStandard emissionStandard;
    String fullDescription;
    String price;
    String wholesalePrice;
    String description;
    // tags
    String tags;
    String[] tagArray;
    // area
    Area area = new Area();
    private String provinceId = "-1";
    /**
     * "-1" until PrefStore's auto location or the location picker supplies an id.
     */
    String cityId = "-1";
    // user
    User user = new User();

    /**
     * -1 until a registration time is set; prepareSubmitData formats whatever value is here.
     */
    long registeredTime = -1;
    RequestQueue requestQueue;

    /**
     * Requires emissionStandard and tags to be non-null: switching on a null enum and splitting a
     * null string both throw NullPointerException. The derived emission string is used both in the
     * description text and on the post, and carName joins brand and series with one space; for
     * example, "X" and "Y" give "X Y".
     */
    final void prepareSubmitData() {
        // emission standard
        String emissionStandardString = "";
        switch (emissionStandard) {
            case NONE:
                emissionStandardString = "";
                break;
            case GUO1:
                emissionStandardString = "";
                break;
            case GUO2:
                emissionStandardString = "";
                break;
            case GUO3:
                emissionStandardString = "";
                break;
            case GUO4:
                emissionStandardString = "";
                break;
            case GUO5:
                emissionStandardString = "";
                break;
        }
        // car name
        carName = carBrand + " " + carSeries;
        // car description
        fullDescription = "" +
                yearFormat.format(new Date(registeredTime)) + "" +
                monthFormat.format(new Date(registeredTime)) + "" +
                mileage + "" +
                emissionStandardString + "  " + carSalesName;
        // set post
        post.setRegisteredYear(yearFormat.format(new Date(registeredTime)));
        post.setRegisteredMonth(monthFormat.format(new Date(registeredTime)));
        post.setEmissionStandard(emissionStandardString);
        // process tags
        tagArray = tags.split(",");
    }

    @Override
    protected void layoutContent() {
        // Registered first so the subscriber is in place for the activity's whole life; onDestroy
        // makes the matching unregister call.
        BusHolder.mainBus.register(busListener);

        setContentView(R.layout.activity_post);

        titleBar.init();

        // onDestroy uses this queue to cancel pending requests, so it must exist before the
        // activity can be destroyed.
        requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
        activityView = (PostActivityView) findViewById(R.id.activity_view);

        addButtonModel = new ImageModel();
        addButtonModel.setType(ImageModel.Imagetype.DEFAULT);
        // The list is still empty here, so the grid shows only the add tile.
        showImageList(selectedImages);

        // set default location
        provinceId = PrefStore.getAutoLocationProvinceId();
        cityId = PrefStore.getAutoLocationCityId();
        // The location text is set only when both stored ids are non-empty; in that case the
        // repository lookups are expected to find both regions.
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            RegionInfo province = CityRepository.getProvince(provinceId);
            City city = CityRepository.getCity(cityId);
            activityView.setCityText(province.getName(), city.getName());
        }

        AnalyticsHelper.onEventWithType(this, "TabBarClickEvent", "");

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void handleClick(View v) {

    }

    /**
     * Wraps each path as a SELECTED tile and appends the add tile while there are fewer than eight
     * images; 7 paths give 8 tiles, the last being the add tile, and 8 paths give 8 tiles with no
     * add tile.
     */
    public void showImageList(List<String> imageSelectedList) {
        List<ImageModel> imageModels = new ArrayList<ImageModel>();

        for (String s : imageSelectedList) {
            ImageModel imageModel = new ImageModel();
            imageModel.setPath(s);
            imageModel.setType(ImageModel.Imagetype.SELECTED);
            imageModels.add(imageModel);
        }

        if (imageModels.size() < 8) {
            imageModels.add(addButtonModel);
        }

        activityView.setImageList(imageModels);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 appends the image file at getChildFile(imagePrefix), 2 replaces the
        // whole list with "extra_image_list", 3 takes the province and city ids from the location
        // picker, and 4 takes the chosen car.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String imagePath = ImageManager.getChildFile(imagePrefix).getPath();
                    selectedImages.add(imagePath);
                    showImageList(selectedImages);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> imagesReturnedList = data.getStringArrayListExtra("extra_image_list");
                    selectedImages.clear();
                    // Clearing first makes the returned list the full new selection rather than an
                    // addition.
                    selectedImages.addAll(imagesReturnedList);
                    showImageList(selectedImages);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    provinceId = data.getStringExtra("extra_province_id");
                    cityId = data.getStringExtra("extra_city_id");
                    RegionInfo province = CityRepository.getProvince(provinceId);
                    City city = CityRepository.getCity(cityId);
                    activityView.setCityText(province.getName(), city.getName());
                    // Only the city id is written into area; the province id stays in its own
                    // field.
                    area.setCity(cityId);
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    carId = data.getStringExtra("extra_car_car_id");
                    car.setId(carId);
                    carBrand = data.getStringExtra("extra_car_brand_name");
                    car.setBrand(carBrand);
                    carSeries = data.getStringExtra("extra_car_model_name");
                    car.setSeries(carSeries);
                    carSalesName = data.getStringExtra("extra_car_car_name");
                    car.setSalesName(carSalesName);
                    activityView.setBrandText(carBrand, carSeries, carSalesName);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of calling super, back presses post an InstanceFactory instance on the main bus
        // and leave the response to its subscribers.
        BusHolder.mainBus.post(InstanceFactory.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling tagged requests before unregistering matches the setup in layoutContent; both
        // rely on that setup having run.
        requestQueue.cancelAll(requestTag);
        BusHolder.mainBus.unregister(busListener);
    }
}
