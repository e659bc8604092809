/*
 * Plays a message's video from a local file and downloads the file first when it is absent.
 * onCreate picks one of three paths from the intent extras: play the local file, download the
 * remote file with the secret as a request parameter, or close. The download runs on its own
 * thread. VideoDownloadCallback reads localFilePath, which downloadVideo sets before starting that
 * thread, to play the file or delete it.
 */
package com.telvolin.chat.chatui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.easemob.cloud.HttpFileManager;
import com.easemob.util.PathUtil;
import com.telvolin.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放视频: plays the video of a message; one not on the device yet is first downloaded from its
 * remote address (with its secret) to the chat's video folder.
 */
public class ShowVideoActivity extends BaseActivity {
	ProgressBar progressBar;
	VideoView videoView;
	/**
	 * This is first set from the intent and is replaced by the download target.
	 * VideoDownloadCallback reads it as well.
	 */
	String localFilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showvideo_activity);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		videoView = (VideoView) findViewById(R.id.mVideoView);
		localFilePath = getIntent().getStringExtra("localpath");
		String remotepath = getIntent().getStringExtra("remotepath");
		String secret = getIntent().getStringExtra("secret");
		// The checks run in order. An existing local file plays at once. Otherwise a remote path
		// that is neither empty nor the literal text "null" is downloaded, with "share-secret"
		// added only when the secret is non-empty. Otherwise the screen closes.
		if (localFilePath != null && new File(localFilePath).exists()) {
			showLocalVideo(localFilePath);
		} else if (!TextUtils.isEmpty(remotepath) && !remotepath.equals("null")) {
			Map<String, String> maps = new HashMap<String, String>();
			if (!TextUtils.isEmpty(secret)) {
				maps.put("share-secret", secret);
			}
			downloadVideo(remotepath, maps);
		} else {
			finish();
		}
	}

	void showLocalVideo(String localPath) {
		progressBar.setVisibility(android.view.View.GONE);
		videoView.setVideoURI(Uri.fromFile(new File(localPath)));
		videoView.start();
	}

	/** 下载视频文件 into the video folder under the remote file's name, then plays it. */
	private void downloadVideo(String remoteUrl, Map<String, String> params) {
		File dir = PathUtil.getInstance().getVideoPath();
		dir.mkdirs();
		// The file is named after the URL's last path segment, e.g. a URL ending in "/abc" is
		// saved as abc in the video folder.
		localFilePath = new File(dir, remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1)).getAbsolutePath();
		progressBar.setVisibility(android.view.View.VISIBLE);
		HttpFileManager httpFileMgr = new HttpFileManager(this);
		new Thread(new DownloadVideoTask(this, httpFileMgr, remoteUrl, params, new VideoDownloadCallback(this)))
				.start();
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
