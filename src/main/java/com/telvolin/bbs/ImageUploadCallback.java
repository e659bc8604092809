/*
 * Receives upload progress and the final result for a post's images, then hands the joined image
 * URLs, the content and the post type to BBSDataLoader.uploadImages. Progress goes to the
 * uploading view. On completion the dialog is dismissed, and when some images were refused the
 * user is asked to cancel or to continue with the ones that uploaded.
 */
package com.telvolin.bbs;

import android.app.Dialog;

import com.telvolin.Logger;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.UploadListener;
import com.telvolin.main.fragment.alert.AlertMessageFrament;
import com.telvolin.post.view.UploadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class ImageUploadCallback implements UploadListener<ImageItem> {
    final BBSDataLoader owner;
    final Dialog dialog;
    final long startTime;
    final String postType;
    final String content;
    final UploadingView uploadingView;

    ImageUploadCallback(BBSDataLoader dataLoader, Dialog progressDialog, long imageUploadStart, String contentStr, String type, UploadingView uploadingView) {
        owner = dataLoader;
        dialog = progressDialog;
        startTime = imageUploadStart;
        postType = type;
        content = contentStr;
        this.uploadingView = uploadingView;
    }

    @Override
    public void onProgress(ImageItem imageItem, int progress) {
        uploadingView.setProgress(progress);
        // The index is zero-based, so the item at index 0 shows as image 1.
        uploadingView.setMessage("正在上传第"+(imageItem.getIndex()+1)+"张图片..."+progress+"%");
    }

    @Override
    public void onComplete(Vector<ImageItem> resultList, Vector<ImageItem> refuseList) {
        dialog.dismiss();
        // Integer division: 2500 ms elapsed is logged as 2 seconds.
        Logger.logDebug("上传耗时"+(System.currentTimeMillis()-startTime)/1000+"秒");
        // Null URLs are skipped before joining.
        List<String> tempUrls=new ArrayList<String>();
        for (ImageItem item : resultList) {
            String url= item.getUrl();
            if(null!=url){
                tempUrls.add(url);
            }
        }
        // Joined with commas and no trailing comma: URLs a and b give a,b, and an empty list gives
        // an empty string.
        StringBuilder url4location=new StringBuilder();
        for (int j=0;j<tempUrls.size();j++) {
            url4location.append(""+tempUrls.get(j));
            if(j!=tempUrls.size()-1){
                url4location.append(",");
            }
        }
        //有上传失败的
        if(null!=refuseList && refuseList.size()>0){
            StringBuffer message=new StringBuffer().append("成功了"+resultList.size()+"张,失败了"+refuseList.size()+"张").append("\r\n")
                    .append("您可以选择“取消”重新上传或忽略失败的图片“继续发布”！");
            dialog.dismiss();
            final AlertMessageFrament alertMessageFrament=new AlertMessageFrament(owner.mActivity);
            alertMessageFrament.setTitle(message.toString());
            /*取消按钮*/
            alertMessageFrament.setLeftButton("取消", new AlertCancelClickListener(this,alertMessageFrament));
            // Continuing hands the successful results and joined URLs to
            // ContinuePublishClickListener; the cancel button only closes the alert.
            alertMessageFrament.setRightButton("继续发布", new ContinuePublishClickListener(this,resultList,url4location,alertMessageFrament));
            alertMessageFrament.launchAlertActivity();
        /*没有上传失败，直接调上传接口*/
        }else{
            owner.uploadImages(url4location.toString(), content, postType);
        }
    }
}
