/*
 * Builds the system crop Intent for a picked or captured image and works out which Uri holds that
 * image.
 */
package com.telvolin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 裁剪助手
 * 
 *
 */
public class CropIntentHelper {

    /**
     * 创建裁剪的Intent
     */
    public static Intent buildCropIntent(Intent data, Uri originalUri, int aspectX, int aspectY, int outputX,
            int outputY) {
        // The cropped PNG is written to originalUri through EXTRA_OUTPUT rather than returned as a
        // bitmap, since return-data is false.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getCropResultUri(data, originalUri), "image/*");
        intent.putExtra("crop", false);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
        intent.putExtra("return-data", false);
        return intent;
    }

    /**
     * 获取图片的Uri
     */
    public static Uri getCropResultUri(Intent data, Uri cropImageUri) {
        // Checks in order: cropImageUri when data is null, else the "uri" extra, else
        // data.getData(); any exception is caught and the Uri found so far, possibly null, is
        // returned.
        Uri cropImagePath = null;
        try {
            if (null == data) {
                cropImagePath = cropImageUri;
            } else {
                if (null != data.getExtras()) {
                    cropImagePath = (Uri) data.getExtras().get("uri");
                }
            }
            if (null == cropImagePath) {
                cropImagePath = data.getData();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return cropImagePath;
    }
}
