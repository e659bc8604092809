/*
 * Sends the forum's network requests for one screen and holds the paging counters and views those
 * requests share. Deleting and saving a post go out as Volley POST requests on a queue made in the
 * constructor. List loads go through HttpManager with a handler built from this loader, the
 * caller's list and its adapter. Each list load checks isLoggedIn first; when it is false it shows
 * an expiry toast and opens the login screen instead of querying. Photo posts build ImageItem
 * entries and hand them to ImageUploader together with an ImageUploadCallback that carries the
 * content, tag, dialog and a timestamp.
 */
package com.telvolin.bbs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.telvolin.ApiUrls;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.bbs.adapter.BBSGroupExpandableAdapter;
import com.telvolin.bbs.adapter.BbsSummaryAdapter;
import com.telvolin.bbs.model.BBS;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.ImageUploader;
import com.telvolin.common.widget.PullToRefreshExpandableListView;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.http.HttpManager;
import com.telvolin.post.view.UploadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BBSDataLoader
{

    /**
     * Static, so every request built by any loader carries this same tag object.
     */
    private static final Object requestTag = new Object();
    PullToRefreshExpandableListView mExpandableListView;
    private RequestQueue mRequestQueue;
    LinearLayout mLoadingLayout;
    PullToRefreshListView mListView;
    private ImageView mLoadingImage;
    private AnimationDrawable mLoadingAnimation;
    Activity mActivity;
    Activity mContext;
    /**
     * Page counters start at 1. loadMoreRecommend pre-increments mRecommendPage, while this class
     * only reads mPublishedPage and mRepliedPage.
     */
    int mRecommendPage;
    int mPublishedPage;
    int mRepliedPage;
    int mRefreshCount;
    int mErrorCount;
    /**
     * Boxed and starting true. The `if (isLoggedIn)` checks unbox it, so it must never hold null.
     */
    Boolean isLoggedIn;
    /**
     * Set only by the fragment constructor and used to start the login screen when isLoggedIn is
     * false.
     */
    Fragment mFragment;

    /**
     * Sets up the request queue and, on BBSMainActivityTest's layout, its list views (elsewhere they
     * stay null). mFragment stays null, so the not-logged-in branches need the fragment constructor.
     */
    public BBSDataLoader(Activity context)
    {
        mRecommendPage = 1;
        mPublishedPage = 1;
        mRepliedPage = 1;
        mRefreshCount = 0;
        mErrorCount = 0;
        isLoggedIn = true;
        mActivity = context;
        // Only this constructor sets mContext; requestTopicDetail uses it to rebuild a missing
        // queue.
        mContext = mActivity;
        // findViewById returns null when the layout has no pull_loading view, so the animation is
        // read only when the image exists.
        mLoadingImage = (ImageView)context.findViewById(R.id.pull_loading);
        if (mLoadingImage != null)
        {
            mLoadingAnimation = (AnimationDrawable)mLoadingImage.getBackground();
        }
        mLoadingLayout = (LinearLayout)context.findViewById(R.id.loading_layout);
        mListView = (PullToRefreshListView)context.findViewById(R.id.activity_list);
        mRequestQueue = ImageManager.createDefaultQueue(mActivity);
    }

    /**
     * Takes every view from the fragment's root view, so it must run after the fragment's view
     * exists (getView() non-null) and while the fragment is attached, because mActivity comes from
     * getActivity().
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BBSDataLoader(BBSFragments context)
    {
        mRecommendPage = 1;
        mPublishedPage = 1;
        mRepliedPage = 1;
        mRefreshCount = 0;
        mErrorCount = 0;
        isLoggedIn = true;
        mFragment = context;
        mActivity = context.getActivity();
        mLoadingImage = (ImageView)context.getView().findViewById(R.id.loading_image);
        mExpandableListView = (PullToRefreshExpandableListView)context.getView().findViewById(R.id.bbs_mine_list_view);
        // loading_image must have an AnimationDrawable background, or this cast throws.
        mLoadingAnimation = (AnimationDrawable)mLoadingImage.getBackground();
        mLoadingLayout = (LinearLayout)context.getView().findViewById(R.id.loading_layout);
        mListView = (PullToRefreshListView)context.getView().findViewById(R.id.pull_refresh_list);
        mRequestQueue = ImageManager.createDefaultQueue(mActivity);
    }

    /**
     * Needs both mLoadingAnimation and mLoadingImage to be set. With the Activity constructor on a
     * layout without pull_loading, both are null.
     */
    public void stopLoading()
    {
        mLoadingAnimation.stop();
        mLoadingImage.setVisibility(View.GONE);
    }

    public void bindAdapter(PullToRefreshExpandableListView expandableListView,BBSGroupExpandableAdapter adapter)
    {
        expandableListView.setAdapter(adapter);
    }

    //删帖
    public void requestTopicDetail(String tag)
    {
        // Method 1 is Volley's POST. The tag string goes to PostIdRequest, and the outcome goes to
        // DeletePostListener or RequestErrorListener, both bound to this loader.
        com.android.volley.toolbox.StringRequest stringRequest = new PostIdRequest(this, 1, ApiUrls.DELETE_POST_URL, new DeletePostListener(this), new RequestErrorListener(this), tag);
        stringRequest.setTag(requestTag);

        // Rebuilds the queue from mContext when mRequestQueue is null.
        if (mRequestQueue == null)
        {
            mRequestQueue = ImageManager.createDefaultQueue(mContext);
        }
        mRequestQueue.add(stringRequest);
    }

    //上传图片
    public void uploadImages(String picUrls, String content, String tag)
    {
        Logger.logInfo("imgs:" + picUrls);
        // Sends the content and the picUrls string as one POST to the save endpoint.
        // BBSPublishCallback receives the tag, and PostErrorListener handles failures.
        com.android.volley.toolbox.StringRequest stringRequest = new PostRequest(this, 1, ApiUrls.SAVE_POST_URL, new BBSPublishCallback(this, tag), new PostErrorListener(this), tag, content, picUrls);
        stringRequest.setTag(requestTag);
        mRequestQueue.add(stringRequest);
    }

    //加载已发布，第一页
    public void loadPublishedList(ArrayList<BBS> arrayList, BBSGroupExpandableAdapter adapter, String tag)
    {
        // Every list query sends the stored phone number and login token. The first-page loads
        // always send pn "1" without touching the page counters.
        Map<String,String> map = new HashMap<String,String>();
        map.put("telephone", PrefStore.getPhoneNumber());
        map.put("token", PrefStore.getLoginToken());
        map.put("pn", "1");
        map.put("type", tag);
        PublishListRefreshHandler publishListRefreshHandler = new PublishListRefreshHandler(this, arrayList, adapter);

        // When isLoggedIn is false, no request is sent. The login screen is started from
        // mFragment, which is null for a loader built with the Activity constructor.
        if (isLoggedIn){
            HttpManager.getInstance().queryCarSourcesByOwner(map, publishListRefreshHandler);
        } else{
            CommonUtils.showToast((mActivity), "账号过期，请重新登录！");
            mFragment.startActivity(new Intent(mFragment.getActivity(), LoginActivity.class));
        }
    }

    //加载推荐，第一页
    public void loadRecommendList(ArrayList<BBS> arrayList, BbsSummaryAdapter adapter, String tag)
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put("telephone", PrefStore.getPhoneNumber());
        map.put("token", PrefStore.getLoginToken());
        map.put("pn", "1");
        // Recommend queries also send the saved city and province filter ids from PrefStore.
        map.put("cityId", PrefStore.getFilterLocationCityId());
        map.put("provinceId", PrefStore.getFilterLocationProvinceId());
        map.put("type", tag);
        BBSLoadRefreshCallback bbsLoadRefreshCallback = new BBSLoadRefreshCallback(this, arrayList, adapter);

        if (isLoggedIn){
            HttpManager.getInstance().queryCarSources(map, bbsLoadRefreshCallback);
        } else{
            CommonUtils.showToast((mActivity), "账号过期，请重新登录！");
            mFragment.startActivity(new Intent(mFragment.getActivity(), LoginActivity.class));
        }
    }

    //保存帖子
    public void uploadPhotos(List<String> items, String content, UploadingView uploadingView, Dialog progressDialog, String tag)
    {
        uploadingView.setMessage("正在上传图片...");
        List<File> finishedFiles = new ArrayList<File>();
        for (String path : items) {
            File finishedFile = new File(path);
            finishedFiles.add(finishedFile);
        }
        Vector<ImageItem> bitmaps = new Vector<ImageItem>();
        // Index i records each file's position in items; for example, paths [a, b] give ImageItems
        // with index 0 and 1.
        for (int i = 0; i < items.size(); i++) {
            String nails = items.get(i);
            ImageItem item = new ImageItem();
            item.setFile(new File(nails));
            item.setIndex(i);
            bitmaps.add(item);
        }
        // The timestamp is taken once, before any upload starts, and handed to the callback.
        long postTimestamp = System.currentTimeMillis();
        ImageUploadCallback imageUploadCallback = new ImageUploadCallback(this, progressDialog, postTimestamp, content, tag, uploadingView);
        // The uploader shares this loader's request queue.
        ImageUploader transferService = new ImageUploader(bitmaps, mRequestQueue, imageUploadCallback);
        transferService.start();
    }

    public void loadMorePublished(ArrayList<BBS> arrayList, BBSGroupExpandableAdapter adapter, String tag)
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put("telephone", PrefStore.getPhoneNumber());
        map.put("token", PrefStore.getLoginToken());
        // Sends mPublishedPage as it is. This method does not advance it, so repeated calls with
        // no other change request the same page.
        map.put("pn", mPublishedPage + "");
        map.put("type", tag);
        Logger.logInfo("refreshed mPublishedPage:" + mPublishedPage);
        PublishListLoadMoreHandler publishListLoadMoreHandler = new PublishListLoadMoreHandler(this, arrayList, adapter);

        if (isLoggedIn){
            HttpManager.getInstance().queryCarSourcesByOwner(map, publishListLoadMoreHandler);
        } else{
            CommonUtils.showToast((mActivity), "账号过期，请重新登录！");
            mFragment.startActivity(new Intent(mFragment.getActivity(), LoginActivity.class));
        }
    }

    public void loadMoreRecommend(ArrayList<BBS> arrayList, BbsSummaryAdapter adapter, String tag)
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put("telephone", PrefStore.getPhoneNumber());
        map.put("token", PrefStore.getLoginToken());
        // Pre-increment: with mRecommendPage at 1 the request asks for page 2, and the counter
        // stays at 2 even if the request fails. loadRecommendList sends "1" but does not reset
        // this counter.
        map.put("pn", ++mRecommendPage + "");
        map.put("cityId", PrefStore.getFilterLocationCityId());
        map.put("provinceId", PrefStore.getFilterLocationProvinceId());
        map.put("type", tag);
        BBSListResponseHandler responseHandler = new BBSListResponseHandler(this, arrayList, adapter);

        if (isLoggedIn){
            HttpManager.getInstance().queryCarSources(map, responseHandler);
        } else{
            CommonUtils.showToast((mActivity), "账号过期，请重新登录！");
            mFragment.startActivity(new Intent(mFragment.getActivity(), LoginActivity.class));
        }
    }

    public void refreshRepliedList(ArrayList<BBS> arrayList, BBSGroupExpandableAdapter adapter, String tag)
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put("telephone", PrefStore.getPhoneNumber());
        map.put("token", PrefStore.getLoginToken());
        map.put("pn", "1");
        map.put("type", tag);
        ReplayListRefreshHandler replayListRefreshHandler = new ReplayListRefreshHandler(this, arrayList, adapter);

        if (isLoggedIn){
            // Replied lists use queryCarSourcesByTag, while published lists use
            // queryCarSourcesByOwner.
            HttpManager.getInstance().queryCarSourcesByTag(map, replayListRefreshHandler);
        } else{
            CommonUtils.showToast((mActivity), "账号过期，请重新登录！");
            mFragment.startActivity(new Intent(mFragment.getActivity(), LoginActivity.class));
        }
    }

    public void loadMoreReplied(ArrayList<BBS> arrayList, BBSGroupExpandableAdapter adapter, String tag)
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put("telephone", PrefStore.getPhoneNumber());
        map.put("token", PrefStore.getLoginToken());
        // Like loadMorePublished, this sends mRepliedPage unchanged and does not advance it.
        map.put("pn", mRepliedPage + "");
        map.put("type", tag);
        Logger.logInfo("replayed mReplayedPage:" + mRepliedPage);
        ReplayListLoadMoreHandler replayListLoadMoreHandler = new ReplayListLoadMoreHandler(this, arrayList, adapter);

        if (isLoggedIn){
            HttpManager.getInstance().queryCarSourcesByTag(map, replayListLoadMoreHandler);
        } else{
            CommonUtils.showToast((mActivity), "账号过期，请重新登录！");
            mFragment.startActivity(new Intent(mFragment.getActivity(), LoginActivity.class));
        }
    }

}
