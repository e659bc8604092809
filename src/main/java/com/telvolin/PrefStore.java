/*
 * Wraps PreferenceHelper with typed getters and setters for the app's persisted settings: listing
 * filters, filter and auto location ids, login details, push switches, guide-shown flags, counters
 * and debug switches. Each value lives under its own fixed string key, and every getter passes a
 * fallback that is used when nothing has been stored yet. Filter enums are saved as the int from
 * getValue(resources) and rebuilt with fromValue(resources, int), so both directions share the one
 * static Resources instance. The counter setters also log each value they write.
 */
package com.telvolin;

import android.content.res.Resources;

import com.telvolin.common.PreferenceHelper;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.enums.FilterCoty;
import com.telvolin.main.enums.FilterKm;
import com.telvolin.main.enums.FilterPrice;
import com.telvolin.main.enums.FilterSort;
import com.telvolin.main.enums.FilterStandard;

/**
 * 偏好设置存储管理器
 *
 */
public class PrefStore {

    /**
     * Read once, when the class is first loaded, from whatever PreferenceHelper.getResources()
     * returns at that moment; every enum conversion below uses this same instance.
     */
    public static Resources resources = PreferenceHelper.getResources();

    /**
     * Overwrites the stored count; nothing here adds to the previous value.
     */
    public static void setSubscripteRulesCount(int num) {
        PreferenceHelper.putInt("key_subscripte_rules_count", num);
    }

    /**
     * Stores the enum's resource-derived int rather than its name, so getFilterCarType can rebuild
     * it only through CarType.fromValue with the same resources; a null carType throws here before
     * anything is written.
     */
    public static void setFilterCarType(CarType carType) {
        PreferenceHelper.putInt("key_filter_car_type", carType.getValue(resources));
    }

    public static void setFilterCoty(FilterCoty value) {
        PreferenceHelper.putInt("key_filter_coty", value.getValue(resources));
    }

    public static void setFilterKm(FilterKm value) {
        PreferenceHelper.putInt("key_filter_km", value.getValue(resources));
    }

    public static void setFilterPrice(FilterPrice value) {
        PreferenceHelper.putInt("key_filter_price", value.getValue(resources));
    }

    public static void setFilterSort(FilterSort value) {
        PreferenceHelper.putInt("key_filter_sort", value.getValue(resources));
    }

    public static void setFilterStandard(FilterStandard value) {
        PreferenceHelper.putInt("key_filter_standard", value.getValue(resources));
    }

    /**
     * String filters are passed to PreferenceHelper.putString exactly as given, and the matching
     * getters return null when the key was never written.
     */
    public static void setFilterBrand(String value) {
        PreferenceHelper.putString("key_filter_brand", value);
    }

    public static void setFilterProductor(String value) {
        PreferenceHelper.putString("key_filter_productor", value);
    }

    public static void setFilterModel(String value) {
        PreferenceHelper.putString("key_filter_model", value);
    }

    public static void setFilterLocationProvinceId(String value) {
        PreferenceHelper.putString("key_filter_location_prvince_id", value);
    }

    public static void setFilterLocationCityId(String value) {
        PreferenceHelper.putString("key_filter_location_city_id", value);
    }

    /**
     * The auto-location ids use keys distinct from the filter-location ids, so writing one pair
     * never changes the other.
     */
    public static void setAutoLocationProvinceId(String value) {
        PreferenceHelper.putString("key_auto_location_prvince_id", value);
    }

    public static void setAutoLocationCityId(String value) {
        PreferenceHelper.putString("key_auto_location_city_id", value);
    }

    /**
     * The token, user id, phone number, avatar url and password are plain string entries whose
     * getters fall back to null, so callers can treat null as nothing stored.
     */
    public static void setLoginToken(String token) {
        PreferenceHelper.putString("key_login_token", token);
    }

    public static void setUserId(String userId) {
        PreferenceHelper.putString("key_user_id", userId);
    }

    public static void setPhoneNumber(String phoneNumber) {
        PreferenceHelper.putString("key_phone_number", phoneNumber);
    }

    public static void setUserAvatarUrl(String userAvatarUrl) {
        PreferenceHelper.putString("key_user_avatar_url", userAvatarUrl);
    }

    public static void setPassword(String password) {
        PreferenceHelper.putString("key_password", password);
    }

    /**
     * All three push switches default to true in their getters, so a fresh install reads as
     * enabled until one of these setters stores false.
     */
    public static void setPushEnabled(boolean pushEnabled) {
        PreferenceHelper.putBoolean("key_settings_push_enabled", pushEnabled);
    }

    public static void setPushSoundEnabled(boolean pushSoundEnabled) {
        PreferenceHelper.putBoolean("key_settings_push_sound_enabled", pushSoundEnabled);
    }

    public static void setPushVibrateEnabled(boolean pushVibrateEnabled) {
        PreferenceHelper.putBoolean("key_settings_push_vibrate_enabled", pushVibrateEnabled);
    }

    /**
     * Guide flags default to false, so a guide counts as not yet shown until this records true.
     */
    public static void setHasShowSubscribeGuide(boolean hasShowSubscribeGuide) {
        PreferenceHelper.putBoolean("key_has_show_subscribe_guide", hasShowSubscribeGuide);
    }

    /**
     * When the key is absent, the default enum's own int is the fallback, so an empty store hands
     * fromValue the int of FilterPrice.getDefault(resources).
     */
    public static FilterPrice getFilterPrice() {
        int value = PreferenceHelper.getInt("key_filter_price", FilterPrice.getDefault(resources)
                .getValue(resources));
        return FilterPrice.fromValue(resources, value);
    }

    /**
     * Same pattern as getFilterPrice: read the stored int, falling back to the default enum's
     * value, then map it back through fromValue.
     */
    public static FilterCoty getFilterCoty() {
        int value = PreferenceHelper.getInt("key_filter_coty", FilterCoty.getDefault(resources)
                .getValue(resources));
        return FilterCoty.fromValue(resources, value);
    }

    public static FilterKm getFilterKm() {
        int value = PreferenceHelper.getInt("key_filter_km", FilterKm.getDefault(resources)
                .getValue(resources));
        return FilterKm.fromValue(resources, value);
    }

    public static FilterSort getFilterSort() {
        int value = PreferenceHelper.getInt("key_filter_sort", FilterSort.getDefault(resources)
                .getValue(resources));
        return FilterSort.fromValue(resources, value);
    }

    public static FilterStandard getFilterStandard() {
        int value = PreferenceHelper.getInt("key_filter_standard", FilterStandard.getDefault(resources)
                .getValue(resources));
        return FilterStandard.fromValue(resources, value);
    }

    public static CarType getFilterCarType() {
        int value = PreferenceHelper.getInt("key_filter_car_type", CarType.getDefault(resources)
                .getValue(resources));
        return CarType.fromValue(resources, value);
    }

    /**
     * Returns null, not an empty string, when no brand has been saved.
     */
    public static String getFilterBrand() {
        return PreferenceHelper.getString("key_filter_brand", null);
    }

    public static String getFilterProductor() {
        return PreferenceHelper.getString("key_filter_productor", null);
    }

    public static String getFilterModel() {
        return PreferenceHelper.getString("key_filter_model", null);
    }

    public static String getFilterLocationProvinceId() {
        return PreferenceHelper.getString("key_filter_location_prvince_id", null);
    }

    public static String getFilterLocationCityId() {
        return PreferenceHelper.getString("key_filter_location_city_id", null);
    }

    public static String getAutoLocationProvinceId() {
        return PreferenceHelper.getString("key_auto_location_prvince_id", null);
    }

    public static String getAutoLocationCityId() {
        return PreferenceHelper.getString("key_auto_location_city_id", null);
    }

    public static String getLoginToken() {
        return PreferenceHelper.getString("key_login_token", null);
    }

    public static String getUserId() {
        return PreferenceHelper.getString("key_user_id", null);
    }

    public static String getPhoneNumber() {
        return PreferenceHelper.getString("key_phone_number", null);
    }

    public static String getUserAvatarUrl() {
        return PreferenceHelper.getString("key_user_avatar_url", null);
    }

    public static String getPassword() {
        return PreferenceHelper.getString("key_password", null);
    }

    public static boolean isPushEnabled() {
        return PreferenceHelper.getBoolean("key_settings_push_enabled", true);
    }

    public static boolean isPushSoundEnabled() {
        return PreferenceHelper.getBoolean("key_settings_push_sound_enabled", true);
    }

    public static boolean isPushVibrateEnabled() {
        return PreferenceHelper.getBoolean("key_settings_push_vibrate_enabled", true);
    }

    public static boolean isHasShowSubscribeGuide() {
        return PreferenceHelper.getBoolean("key_has_show_subscribe_guide", false);
    }

    /**
     * Counter getters fall back to 0, so an unset counter reads the same as one reset to zero.
     */
    public static int getSubscripteRulesCount() {
        return PreferenceHelper.getInt("key_subscripte_rules_count", 0);
    }

    /**
     * Unlike the other string getters, this one falls back to the empty string rather than null.
     */
    public static String getDiffAction() {
        return PreferenceHelper.getString("key_diff_action", "");
    }

    public static boolean isHasShowMainGuide() {
        return PreferenceHelper.getBoolean("key_has_show_main_guide", false);
    }

    public static void setDiffAction(String diffAction) {
        PreferenceHelper.putString("key_diff_action", diffAction);
    }

    public static void setHasShowMainGuide(boolean hasShowMainGuide) {
        PreferenceHelper.putBoolean("key_has_show_main_guide", hasShowMainGuide);
    }

    public static int getFollowsCount() {
        return PreferenceHelper.getInt("key_follows_count", 0);
    }

    public static void setFollowsCount(int followsCount) {
        PreferenceHelper.putInt("key_follows_count", followsCount);
    }

    /**
     * Each counter has a new and a last value under separate keys; they are independent entries
     * and nothing here keeps them in step.
     */
    public static int getNewFriendTrendsCount() {
        return PreferenceHelper.getInt("key_new_friend_trends_count", 0);
    }

    public static int getLastFriendTrendsCount() {
        return PreferenceHelper.getInt("key_last_friend_trends_count", 0);
    }

    public static int getNewSubscribeCount() {
        return PreferenceHelper.getInt("key_new_subscribe_count", 0);
    }

    public static int getLastSubscribeCount() {
        return PreferenceHelper.getInt("key_last_subscribe_count", 0);
    }

    /**
     * Logs the value before writing it, as do the three sibling counter setters below.
     */
    public static void setNewFriendTrendsCount(int newCount) {
        Logger.logInfo("setNewFriendTrendsCount ::" + newCount);
        PreferenceHelper.putInt("key_new_friend_trends_count", newCount);
    }

    public static void setLastFriendTrendsCount(int lastCount) {
        Logger.logInfo("setLastFriendTrendsCount ::" + lastCount);
        PreferenceHelper.putInt("key_last_friend_trends_count", lastCount);
    }

    public static void setNewSubscribeCount(int newCount) {
        Logger.logInfo("setNewSubscribeCount ::" + newCount);
        PreferenceHelper.putInt("key_new_subscribe_count", newCount);
    }

    public static void setLastSubscribeCount(int lastCount) {
        Logger.logInfo("setLastSubscribeCount ::" + lastCount);
        PreferenceHelper.putInt("key_last_subscribe_count", lastCount);
    }

    /**
     * Read at startup by TelvolinApplication.configureDebugMode, which copies it into
     * AppKeys.enabled and Logger.debugEnabled; storing a new value here changes nothing until that
     * method runs again.
     */
    public static boolean isOpenDebugMode() {
        return PreferenceHelper.getBoolean("key_is_open_debug_mode", false);
    }

    public static void setOpenDebugMode(boolean isOpen) {
        PreferenceHelper.putBoolean("key_is_open_debug_mode", isOpen);
    }

    /**
     * Chooses between the two base urls in TelvolinApplication.configureServerUrl; like the debug
     * switch, a change takes effect only when that method is called again.
     */
    public static boolean isRequestTestServer() {
        return PreferenceHelper.getBoolean("key_is_request_test_server", false);
    }

    public static void setRequestTestServer(boolean isSet) {
        PreferenceHelper.putBoolean("key_is_request_test_server", isSet);
    }

}
