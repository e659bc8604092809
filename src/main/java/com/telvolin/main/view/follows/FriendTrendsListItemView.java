/*
 * List row for one friend post, with an avatar, text fields and three picture slots. The row
 * itself and each picture report clicks to one onClick. A picture posts a ViewImagesEvent with the
 * post's image URLs and the tapped picture's index; any other click posts an OpenCarDetailsEvent
 * for the whole post.
 */
package com.telvolin.main.view.follows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.args.ViewImagesEvent;
import com.telvolin.main.model.Post;

public class FriendTrendsListItemView extends LinearLayout  implements OnClickListener{

	private Post post;

	private RoundImageView avatar;
	private TextView userName;
	private TextView timeText;
	private TextView contentText;
	private TextView carText;
	private ImageView pictureOne;
	private ImageView pictureTwo;
	private ImageView pictureThree;
	private TextView commentCountText;
	private TextView likeCountText;
	private TextView subtitleText;

	public FriendTrendsListItemView(Context context){
		this(context,null);
	}

	public FriendTrendsListItemView(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	public void onClick(View v) {
		// Pictures are children of the row and have their own listener, so a tap on one takes this
		// branch rather than the row's.
		if(v.getId()== R.id.picture_one || v.getId()== R.id.picture_two
				|| v.getId()== R.id.picture_three){
			// The viewer starts at the index of the picture that was tapped.
			int index = v.getId()== R.id.picture_one ? 0 : (v.getId()== R.id.picture_two ? 1 : 2);
			// For example, tapping picture_two opens the viewer at index 1 of post.getImageUrls();
			// post must be set before any click.
			BusHolder.mainBus.post(ViewImagesEvent.of(post.getImageUrls(),index));
		}else{
			BusHolder.mainBus.post(OpenCarDetailsEvent.of(post));
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Makes the whole row clickable, so taps outside the pictures go to the car details
		// branch.
		this.setOnClickListener(this);
		avatar = (RoundImageView)findViewById(R.id.avatar);
		userName = (TextView)findViewById(R.id.user_name);
		timeText = (TextView)findViewById(R.id.post_time);
		contentText = (TextView)findViewById(R.id.content);
		carText = (TextView)findViewById(R.id.car_name);
		pictureOne = (ImageView)findViewById(R.id.picture_one);
		pictureOne.setOnClickListener(this);
		pictureTwo = (ImageView)findViewById(R.id.picture_two);
		pictureTwo.setOnClickListener(this);
		pictureThree = (ImageView)findViewById(R.id.picture_three);
		pictureThree.setOnClickListener(this);
		likeCountText = (TextView)findViewById(R.id.like_count);
		commentCountText = (TextView)findViewById(R.id.comment_count);
		subtitleText = (TextView)findViewById(R.id.subtitle_text);
	}



}
