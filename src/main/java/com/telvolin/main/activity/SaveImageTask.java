package com.telvolin.main.activity;

import android.os.AsyncTask;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;

class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    final SaveImageClickListener owner;
    private int position;

    SaveImageTask(SaveImageClickListener owner) {
        this.owner = owner;
    }

    /**
     * Runs on the UI thread when the task is executed and records the pager's current page.
     */
    protected void onPreExecute() {
        position = owner.activity.viewPager.getCurrentItem();
    }

    /**
     * Runs on a background thread. The URL comes from the pager page recorded when the task was
     * executed.
     */
    protected Boolean doInBackground(Void... params) {
        return ImageManager.downloadImageToGallery(owner.activity.getApplicationContext(),
                owner.activity.imageUrls.get(position));
    }

    /**
     * Runs on the UI thread and picks the toast from the boolean that downloadImageToGallery
     * returned.
     */
    protected void onPostExecute(Boolean result) {
        CommonUtils.showToast(owner.activity, result ? "图片保存成功！" : "图片保存失败！");
    }

}
