/*
 * Compose screen for a new forum post: text, up to eight attached images, and a post type taken
 * from the title extra. Submitting with text and no images publishes through
 * BBSDataLoader.uploadImages straight away; with images it shows a progress dialog and starts
 * TopicImageCompressTask. The close button and Back both open a confirmation dialog instead of
 * leaving. uploadListener is registered on the main bus in loadData and unregistered in onDestroy.
 */
package com.telvolin.bbs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.post.model.ImageModel;
import com.telvolin.post.model.ImageModel.Imagetype;
import com.telvolin.post.view.ImagesContainer;
import com.telvolin.post.view.UploadingView;

import java.util.ArrayList;
import java.util.List;

public class BBSPostActivity extends TelvolinBaseActivity{
    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 标题文字
     */
    private TextView titleText;
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * 内容编辑框
     */
    EditText contentEdit;
    /**
     * 图片选择容器
     */
    private ImagesContainer imagesContainer;
    /**
     * 添加图片模型
     */
    private ImageModel addImageModel=null;
    /**
     * 图片路径集合
     */
    ArrayList<String> imagePaths=new ArrayList<String>();
    /**
     * Name passed to ImageManager.getChildFile to locate the camera photo when request 1 returns.
     */
    String imageTag="image";
    /**
     * 帖子类型
     */
    String postType;

    /**
     * 进度提示Dialog
     */
    Dialog progressDialog=null;
    /**
     * 图片上传进度
     */
    UploadingView uploadingView;
    /**
     * 发布器
     */
    BBSDataLoader publisher;

    @Override
    protected void layoutContent() {
        setContentView(R.layout.bbs_post_content);
        setTitleBarVisible(false);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.bbs_post_img_close:
                onPullRefresh();
                break;
            //发布
            case R.id.bbs_post_submit:
                submitPost();
                break;
        }
    }

    /**
     * 展示图片选择
     * @param pathList
     */
    public void showImages(List<String> pathList) {
        // Each path becomes a SELECTED model. The add button model is appended only while fewer
        // than 8 images are chosen, so 3 paths give 4 slots and 8 paths give 8 slots with no add
        // button.
        List<ImageModel> modelList = new ArrayList<ImageModel>();
        for (String imagePath : pathList) {
            ImageModel imageModel = new ImageModel();
            imageModel.setPath(imagePath);
            imageModel.setType(Imagetype.SELECTED);
            modelList.add(imageModel);
        }
        if (modelList.size() < 8) {
            modelList.add(addImageModel);
        }
        imagesContainer.setImageList(modelList);
    }

    @Override
    protected void bindViews() {
        titleText = (TextView) findViewById(R.id.bbs_post_img_title);
        closeButton = (ImageView) findViewById(R.id.bbs_post_img_close);
        submitButton=(Button)findViewById(R.id.bbs_post_submit);
        contentEdit=(EditText)findViewById(R.id.bbs_post_img_edit);
        imagesContainer=(ImagesContainer)findViewById(R.id.image_chooser);

    }

    @Override
    protected void bindListeners() {
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        /**
         * 添加按钮，默认显示一个
         */
        addImageModel = new ImageModel();
        addImageModel.setType(Imagetype.DEFAULT);
        // With imagePaths still empty this shows just the add button; addImageModel must be set
        // before this, because every showImages call appends it.
        showImages(imagePaths);
    }

    @Override
    protected void loadData() {
        Intent intent=this.getIntent();
        // uploadListener is already built by its field initializer, which runs when the activity
        // object is constructed.
        BusHolder.mainBus.register(uploadListener);
        publisher=new BBSDataLoader(this);
        // The title extra, as set by BBSMainActivity's popup, is the post type sent with the post;
        // an unknown value leaves the heading unchanged.
        postType=intent.getStringExtra("title");
        if("BUY".equals(postType)){
            titleText.setText(R.string.purchage);
        }else if("SELL".equals(postType)){
            titleText.setText(R.string.supply);
        }else if("COMMUNICATE".equals(postType)){
            titleText.setText(R.string.mytopic_communication);
        }
    }
    /**
     * 初始化图片压缩进度Dialog
     */
    private void initAll() {
        // The dialog is not cancelable, so Back or an outside touch won't close it;
        // TopicImageCompressTask is given this activity to work on.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        uploadingView = (UploadingView) View.inflate(this, R.layout.uploading_dialog, null);
        uploadingView.setMessage("正在压缩图片...");
        uploadingView.setProgress(0);
        progressDialog.setContentView(uploadingView);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new TopicImageCompressTask(this).execute();
    }

    /**
     * 关闭发帖页面对话框
     */
    private void onPullRefresh() {
        // Asks whether to abandon the post; the cancel and confirm buttons get
        // CancelDialogListener and FinishDialogListener together with this dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View prompt = View.inflate(this, R.layout.prompt_dialog, null);
        dialog.show();
        // The prompt layout is set on the dialog window after show(), so it replaces the content
        // the AlertDialog builds when first shown.
        dialog.getWindow().setContentView(prompt);
        TextView textView = (TextView) prompt.findViewById(R.id.prompt_textview);
        textView.setText("放弃本次发言?");
        View cancelButton = prompt.findViewById(R.id.oper_btn_cancel);
        View queryButton = prompt.findViewById(R.id.oper_btn_query);
        cancelButton.setOnClickListener(new CancelDialogListener(this, dialog));
        queryButton.setOnClickListener(new FinishDialogListener(this, dialog));
    }

    /**
     * 按下发布按钮
     */
    private void submitPost() {
        // Empty text shows a toast and nothing is sent.
        if(contentEdit.getText().toString().length()>0){
            if(null==imagePaths || imagePaths.size()==0){
                // A null picUrls means PostRequest sends no picUrls parameter.
                publisher.uploadImages(null,contentEdit.getText().toString(),postType);
            }else{
                initAll();
            }
        }else {
            CommonUtils.showToast(this,this.getString(R.string.bbs_post_no_content_info));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 拍照
                if(resultCode==RESULT_OK) {
                    // A camera result adds one path to the existing list.
                    String pathString = ImageManager.getChildFile(imageTag).getPath();
                    imagePaths.add(pathString);
                    showImages(imagePaths);
                }
                break;
            case 2: // 相册
                if(resultCode==RESULT_OK) {
                    // A gallery result replaces the whole list with the returned selection, so
                    // earlier camera photos no longer appear.
                    ArrayList<String> paths = data.getStringArrayListExtra("extra_image_list");
                    imagePaths.clear();
                    imagePaths.addAll(paths);
                    showImages(imagePaths);
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back opens the abandon prompt instead of finishing; super is not called.
        onPullRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHolder.mainBus.unregister(uploadListener);
    }
    private PostEventHandler uploadListener = new PostEventHandler(this);

}
