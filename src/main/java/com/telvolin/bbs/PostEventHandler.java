/*
 * Receives Otto events for the post editor; each @Subscribe method runs when a matching event is
 * posted on the bus it is registered with. Image taps open a preview positioned at the tapped
 * path. Upload requests show a camera-or-gallery chooser whose two listeners both get the dialog.
 * Deletions remove the path from the activity's imagePaths and redraw the thumbnails. All state
 * read or changed lives on the owning BBSPostActivity.
 */
package com.telvolin.bbs;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvolin.R;
import com.telvolin.TextHolder;
import com.telvolin.main.args.UploadPhotoEvent;
import com.telvolin.post.ImagePreviewActivity;
import com.telvolin.post.params.ImageDeletedEvent;
import com.squareup.otto.Subscribe;

class PostEventHandler {
    final BBSPostActivity activity;

    PostEventHandler(BBSPostActivity activity) {
        this.activity = activity;
    }

    //点击查看
    @Subscribe
    public void onImageSelected(TextHolder holder) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("extra_image_list", activity.imagePaths);
        // indexOf gives -1 when the tapped text is not in imagePaths.
        intent.putExtra("extra_selected_item", activity.imagePaths.indexOf(holder.getText()));
        activity.startActivity(intent);
    }

    //选择上传照片
    @Subscribe
    public void onUploadRequested(UploadPhotoEvent args) {
        AlertDialog dialog = (new android.app.AlertDialog.Builder(activity)).create();
        View view = View.inflate(activity, R.layout.share_dialog, null);
        ((TextView) view.findViewById(R.id.tv_share_title)).setText("上传照片");
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Both option listeners receive this dialog so each can dismiss it before starting its
        // activity.
        view.findViewById(R.id.camera_option).setOnClickListener(new CameraOptionListener(this, dialog));
        view.findViewById(R.id.gallery_option).setOnClickListener(new GalleryOptionListener(this, dialog));
    }

    //点击删除
    @Subscribe
    public void onImageRemoved(ImageDeletedEvent holder) {
        String path = holder.getText();
        // remove(Object) drops only the first equal path. The thumbnails are then rebuilt from the
        // updated list.
        activity.imagePaths.remove(path);
        activity.showImages(activity.imagePaths);
    }
}
