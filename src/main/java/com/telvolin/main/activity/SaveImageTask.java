package com.telvolin.main.activity;

import android.os.AsyncTask;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;

class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    final SaveImageClickListener owner;

    SaveImageTask(SaveImageClickListener owner) {
        this.owner = owner;
    }

    /**
     * Runs on a background thread. The URL comes from the pager's current page at the moment the
     * task runs.
     */
    protected Boolean doInBackground(Void... params) {
        return ImageManager.downloadImageToGallery(owner.activity.getApplicationContext(),
                owner.activity.imageUrls.get(owner.activity.viewPager.getCurrentItem()));
    }

    /**
     * Runs on the UI thread and picks the toast from the boolean that downloadImageToGallery
     * returned.
     */
    protected void onPostExecute(Boolean result) {
        CommonUtils.showToast(owner.activity, result ? "图片保存成功！" : "图片保存失败！");
    }

}
