/*
 * Screen for editing an existing post, which arrives as the Serializable extra "extra_post" and is
 * required. layoutContent copies the post's images, location, car, numbers, emission label,
 * description and tags into fields and fills the view from them. Picker results (request codes 1
 * to 4) then change those fields. buildUpdateParams turns them into the request's form map,
 * truncating numeric values and converting the FilterStandard back into the same labels used when
 * reading the post. initAll redraws the image grid, putting the post's existing URLs before newly
 * added local images.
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
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.CarCatalogCache;
import com.telvolin.main.CityRepository;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.enums.FilterStandard;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.car.CarConfig;
import com.telvolin.main.model.region.City;
import com.telvolin.post.model.ImageModel;
import com.telvolin.post.view.PostEditActivityView;
import com.telvolin.post.view.UploadingView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostEditActivity extends TelvolinBaseActivity {
    /**
     * Tag used in onDestroy to cancel every request queued with it.
     */
    private static final Object requestTag = new Object();
    static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    /**
     * Parses the post's separate year and month joined as "year-month" into one timestamp.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM");

    PostEditActivityView activityView;
    UploadingView uploadingView;
    Dialog progressDialog = null;

    private PostEditEventHandler busListener = new PostEditEventHandler(this);

    /**
     * Local image paths added in this session; they are kept apart from the post's remote URLs in
     * existingImageUrls.
     */
    ArrayList<String> newImages = new ArrayList<String>();
    ArrayList<String> existingImageUrls = new ArrayList<String>();

    private ImageModel addButtonModel = null;
    String imagePrefix = "image";

    // car
    String title;
    String mileage;
    FilterStandard emissionStandard;
    String description;
    // price
    public String wholesalePrice;
    String price;
    // tags
    String tags;
    // area
    String cityId = "-1";
    /**
     * Stays -1 when the stored year and month fail to parse.
     */
    long registeredTime = -1;
    String carId = null;
    RequestQueue requestQueue;
    Post post = null;

    /**
     * The image data is sent under "picUrls[]". The call also rewrites mileage, price and
     * wholesalePrice in place with their normalised text. mileage must hold a number, since it
     * always passes through BigDecimal. For price and wholesalePrice only the exact empty string
     * skips conversion, so any other value must parse as a BigDecimal.
     */
    Map<String, String> buildUpdateParams(String imagesJsonText) {
        Map<String, String> params = new HashMap<String, String>();

        // common
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        // post id
        params.put("id", post.getId());
        // image urls, comma separated
        params.put("picUrls[]", imagesJsonText);
        // car id
        params.put("carId", carId);
        // city id
        params.put("cityId", cityId);
        // year
        params.put("registeredYear", yearFormat.format(new Date(registeredTime)));
        // month
        params.put("registeredMonth", monthFormat.format(new Date(registeredTime)));
        // mileage (truncated to one decimal place)
        int mileageValue = new BigDecimal(mileage).movePointRight(1).intValue();
        mileage = String.valueOf((float) mileageValue / 10);
        params.put("mileage", mileage);
        // price (truncated to two decimal places)
        if ("".equals(price)) {
            params.put("price", "");
        } else {
            // Same idea with two places: "9.999" becomes 999.9, then 999, then "9.99".
            int priceValue = new BigDecimal(price).movePointRight(2).intValue();
            price = String.valueOf((float) priceValue / 100);
            params.put("price", price);
        }
        // pfPrice (truncated to two decimal places)
        if ("".equals(wholesalePrice)) {
            params.put("wholesalePrice", "");
        } else {
            int wholesalePriceValue = new BigDecimal(wholesalePrice).movePointRight(2).intValue();
            wholesalePrice = String.valueOf((float) wholesalePriceValue / 100);
            params.put("wholesalePrice", wholesalePrice);
        }
        // description
        params.put("description", description);
        // tags
        if (!TextUtils.isEmpty(tags)) {
            params.put("tags", tags);
        }
        // emission standard
        switch (emissionStandard) {
            case NONE:
                params.put("emissionStandard", "未知");
                break;
            case GUO1:
                params.put("emissionStandard", "国一");
                break;
            case GUO2:
                params.put("emissionStandard", "国二");
                break;
            case GUO3:
                params.put("emissionStandard", "国三");
                break;
            case GUO4:
                params.put("emissionStandard", "国四");
                break;
            case GUO5:
                params.put("emissionStandard", "国五");
        }

        return params;
    }

    @Override
    protected void layoutContent() {
        setContentView(R.layout.activity_post_edit);
        titleBar.init();

        // The queue and the bus registration are set up before the missing-post check returns
        // early, so onDestroy's cancelAll and unregister still have something to act on.
        BusHolder.mainBus.register(busListener);

        requestQueue = ImageManager.createDefaultQueue(getApplicationContext());

        Serializable serializablePost = getIntent().getSerializableExtra("extra_post");

        if (serializablePost == null) {
            // Without a post the activity shows a toast and finishes, and the return skips all of
            // the remaining setup.
            CommonUtils.showToast(this, "");
            finish();
            return;
        }

        post = (Post) serializablePost;
        existingImageUrls.addAll(post.getImageUrls());

        activityView = (PostEditActivityView) findViewById(R.id.activity_view);
        addButtonModel = new ImageModel();
        addButtonModel.setType(ImageModel.Imagetype.DEFAULT);

        // At this point only the existing URLs are drawn, because newImages is still empty.
        initAll();

        // init view with saved post data
        cityId = post.getCityId();
        try {
            // Parsing "year-month" gives the start of that month in the default time zone; a
            // ParseException leaves registeredTime at -1.
            registeredTime = dateTimeFormat.parse(post.getRegisteredYear() + "-" + post.getRegisteredMonth()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        carId = post.getCarId();
        mileage = post.getMileage();
        price = post.getPrice();
        wholesalePrice = post.getPfPrice();
        // Maps the stored label to a FilterStandard; any other text leaves emissionStandard null.
        if (TextUtils.equals(post.getEmissionStandard(), "未知")) {
            emissionStandard = FilterStandard.NONE;
        } else if (TextUtils.equals(post.getEmissionStandard(), "国一")) {
            emissionStandard = FilterStandard.GUO1;
        } else if(TextUtils.equals(post.getEmissionStandard(), "国二")) {
            emissionStandard = FilterStandard.GUO2;
        } else if (TextUtils.equals(post.getEmissionStandard(), "国三")) {
            emissionStandard = FilterStandard.GUO3;
        } else if (TextUtils.equals(post.getEmissionStandard(), "国四")) {
            emissionStandard = FilterStandard.GUO4;
        } else if (TextUtils.equals(post.getEmissionStandard(), "国五")) {
            emissionStandard = FilterStandard.GUO5;
        }
        description = post.getDescription();
        tags = post.getTags();

        // The car is looked up by carId, and the brand text is set only when the cache finds a
        // match.
        CarConfig car = CarCatalogCache.findConfigByName(carId);
        if (car != null) {
            activityView.setBrandText(car.getCarName());
        }
        City city = CityRepository.getCity(cityId);
        if (city != null) {
            activityView.setCityText(city.getName());
        }
        activityView.setKilometers(mileage);
        activityView.setPrice(price);
        activityView.setPfPrice(wholesalePrice);
        activityView.setEmissionStandard(emissionStandard);
        activityView.setDescription(description);
        activityView.setRegTime(registeredTime);
        activityView.setTags(tags);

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
     * Existing URLs come first and new images follow, all as SELECTED tiles, with the add tile
     * appended while there are fewer than eight; for example, 5 existing and 2 new images give 8
     * tiles including the add tile.
     */
    public void initAll() {
        List<ImageModel> imageModels = new ArrayList<ImageModel>();

        for (String imageUrl : existingImageUrls) {
            ImageModel imageModel = new ImageModel();
            imageModel.setPath(imageUrl);
            imageModel.setType(ImageModel.Imagetype.SELECTED);
            imageModels.add(imageModel);
        }

        for (String imagePath : newImages) {
            ImageModel imageModel = new ImageModel();
            imageModel.setPath(imagePath);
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
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String imagePath = ImageManager.getChildFile(imagePrefix).getPath();
                    newImages.add(imagePath);
                    initAll();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> imagesReturnedList = data.getStringArrayListExtra("extra_image_list");
                    newImages.clear();
                    newImages.addAll(imagesReturnedList);
                    initAll();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the city id is taken from the picker result; the province id extra is
                    // ignored here.
                    cityId = data.getStringExtra("extra_city_id");
                    City city = CityRepository.getCity(cityId);
                    activityView.setCityText(city.getName());
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    carId = data.getStringExtra("extra_car_car_id");

                    String carBrand = data.getStringExtra("extra_car_brand_name");
                    String carSeries = data.getStringExtra("extra_car_model_name");
                    String carSalesName = data.getStringExtra("extra_car_car_name");
                    // The three names are joined with "-" for display only; just carId is kept for
                    // the update.
                    activityView.setBrandText(carBrand + "-" + carSeries + "-" + carSalesName);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses post an InstanceFactory instance on the main bus instead of calling super.
        BusHolder.mainBus.post(InstanceFactory.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.cancelAll(requestTag);
        BusHolder.mainBus.unregister(busListener);
    }
}
