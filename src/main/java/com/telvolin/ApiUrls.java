/*
 * Collects the HTTP endpoints the app calls: server paths joined to a base address that depends on
 * the test-server preference, plus builders for mobile web page links. The constant URLs are fixed
 * once, when the class is first initialized, while buildApiUrl rereads the preference on every
 * call.
 */
package com.telvolin;

/**
 * API请求的URL集合
 * 
 *
 */
public class ApiUrls {

    /**
     * Computed once at class initialization, yet public and mutable; the constants below copy its
     * value at that moment, so assigning it later or toggling the test-server preference
     * afterwards does not change them.
     */
    public static String baseUrl = resolveBaseUrl();
    
    /**
     * Picks the host from PrefStore.isRequestTestServer(): true gives the test host, false the
     * production host; the result has no trailing slash, so every appended path must start with
     * "/".
     */
    public static String resolveBaseUrl(){
        return PrefStore.isRequestTestServer() ? "http://test.autolab.example" : "http://www.carapp.example";
    }

    /**
     * Each constant is baseUrl plus a fixed path; most paths sit under /api/ and are grouped by
     * resource such as user, friendShip, carSource, subscription and post.
     */
    public static final String SEND_SMS_CODE_URL = baseUrl + "/api/user/sendSmsCheckCode";

    public static final String VERIFY_SMS_CODE_URL = baseUrl + "/api/user/verifySmsCheckCode";

    public static final String REGISTER_URL = baseUrl + "/api/user/register";

    /**
     * Unlike the other endpoints, this upload path has no /api prefix.
     */
    public static final String UPLOAD_IMAGE_URL = baseUrl + "/upload/uploadImg";

    public static final String CANCEL_SUBSCRIPTION_URL = baseUrl +"/api/subscription/cancelSubscription";

    public static final String ADD_FRIEND_URL = baseUrl + "/api/friendShip/addFriend";

    public static final String FRIEND_LIST_URL = baseUrl + "/api/friendShip/getFriendList";

    public static final String OTHER_HOME_PAGE_URL = baseUrl + "/api/user/getOtherHomePageData";

    public static final String REFRESH_CAR_SOURCE_URL = baseUrl + "/api/carSource/refresh";

    public static final String ADD_FAV_URL = baseUrl + "/api/carSourceFav/addFav";

    public static final String FAV_CAR_SOURCE_LIST_URL = baseUrl + "/api/carSourceFav/getFavCarSourceList";

    public static final String REMOVE_FAV_URL = baseUrl + "/api/carSourceFav/removeFav";

    public static final String CHANGE_STATUS_URL = baseUrl + "/api/carSource/changeStatus";

    public static final String SAVE_USER_URL = baseUrl + "/api/user/save";
    
    public static final String REMOVE_FRIEND_URL = baseUrl + "/api/friendShip/removeFriend";
    
    public static final String ON_SALE_COUNT_URL = baseUrl + "/api/carSource/getOnSaleCarSourceCount";
    
    public static final String NEW_FRIEND_LIST_URL = baseUrl + "/api/friendShip/getNewFriendList";
    
    public static final String SUBSCRIPTION_LIST_URL = baseUrl + "/api/subscription/getList";
    
    public static final String SUBSCRIPTION_CAR_SOURCE_COUNT_URL = baseUrl + "/api/subscription/getCarSourceCount";
    
    public static final String APPLY_AUTHENTICATE_URL = baseUrl +"/api/user/applyAuthenticate";
    
    public static final String USER_INFO_BY_PHONE_URL = baseUrl +"/api/user/getUserInfoByTelephone";
    
    public static final String USER_INFO_BY_IDS_URL = baseUrl + "/api/user/getUserInfoByUserIds";
    
    public static final String IS_MY_FRIEND_URL = baseUrl + "/api/friendShip/isMyFriend";
    
    public static final String REFRESH_COUNT_URL = baseUrl + "/api/carSource/getRefreshCount";
    
    public static final String OFFICIAL_USER_URL = baseUrl + "/api/user/getOfficialUser";
    
    public static final String SEND_MESSAGE_TO_ME_URL = baseUrl + "/api/message/sendMsgToMe";
    
    public static final String CAR_SOURCE_DETAIL_URL = baseUrl + "/api/carSource/getDetail";
    
    public static final String CAR_SOURCE_COUNT_BY_STATUS_URL = baseUrl + "/api/carSource/getCarSourceCountByStatus";
    
    public static final String SAVE_POST_URL = baseUrl + "/api/post/savePost" ;
    
    public static final String POST_LIST_URL = baseUrl + "/api/post/getPostList" ;
    
    public static final String UNREAD_REPLY_COUNT_URL = baseUrl + "/api/post/getMyAllUnreadReplyCount" ;
    
    public static final String MY_POST_LIST_URL = baseUrl + "/api/post/getMyPostList" ;
    
    public static final String SAVE_POST_REPLY_URL = baseUrl + "/api/post/savePostReply" ;
    
    public static final String MY_REPLY_POST_LIST_URL = baseUrl + "/api/post/getMyReplyPostList" ;
    
    public static final String POST_DETAIL_URL = baseUrl + "/api/post/getPost" ;
    
    public static final String POST_REPLY_LIST_URL = baseUrl + "/api/post/getPostReplyByPostId" ;
    
    public static final String TODAY_POST_COUNT_URL = baseUrl + "/api/post/getTodayPostCount" ;
    
    public static final String DELETE_POST_URL = baseUrl + "/api/post/deletePost" ;

    /**
     * The mobile web links always use the production mobile host, whatever the test-server
     * preference; the id is appended as given, without encoding, so an id of 42 ends the query as
     * id=42.
     */
    public static String wapCarSourceDetailUrl(String carSourceId) {
        return "http://m.carapp.example/wap/carSource/detail?id=" + carSourceId;
    }
    
    public static String wapPostDetailUrl(String postId) {
        return "http://m.carapp.example/wap/post/detail?id=" + postId;
    }
    
    public static String wapUserHomePageUrl(String userId) {
        return "http://m.carapp.example/wap/user/homePage?userId=" + userId;
    }
    
    /**
     * Resolves the host again on each call, so the result follows the current preference; with the
     * test flag set, "/api/post/getPost" is appended to the test host.
     */
    public static String buildApiUrl(String url){
    	return resolveBaseUrl() + url;
    }
}
