/*
 * Binds one Post to a car list row and turns taps on that row into bus events. The constructor
 * looks up the child views once and registers itself as click listener on the row, the avatar and
 * the three thumbnails. bindPost then fills text, thumbnails, price and badges, resetting every
 * visibility and flag it may have changed before. onClick reads the post stored by the latest
 * bindPost, so a row must be bound before it can be tapped.
 */
package com.telvolin.main.view.cars;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolin.AppUtils;
import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.TimeFormatter;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.args.ViewImagesEvent;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.args.OpenUserHomeEvent;
import com.telvolin.main.model.Post;

import java.text.ParseException;
import java.util.List;

/**
 * description：车辆信息Item的ViewHolder
 */
public class CarItemViewHolder implements View.OnClickListener {

	/**
	 * Last post passed to bindPost; onClick reads it to build its events.
	 */
	private Post post;
	private View itemView;
	private RoundImageView avatarView;
	private TextView realNameView;
	private TextView cityView;
	private TextView companyView;
	private TextView lastModifiedView;
	private ImageView thumbView1;
	private ImageView thumbView2;
	private ImageView thumbView3;
	private TextView carNameView;
	private TextView registrationView;
	private TextView pfPriceView;
	private TextView pfPriceIcon;
	private ImageView authBadge;
	private TextView originalPriceView;
	private ImageView pfPriceTag;
	private ImageView yscBadge;

	public CarItemViewHolder(View view) {
		itemView = view;
		initViews();
	}

	private View findView(int resId) {
		return itemView.findViewById(resId);
	}

	/**
	 * Only the row, the avatar and the thumbnails get this listener; onClick's default branch
	 * therefore means a tap on the row itself.
	 */
	private void initViews() {
		itemView.setOnClickListener(this);
		avatarView = (RoundImageView) findView(R.id.avatar);
		avatarView.setOnClickListener(this);
		avatarView.setRoundEnabled(false);
		realNameView = (TextView) findView(R.id.real_name);
		cityView = (TextView) findView(R.id.city);
		companyView = (TextView) findView(R.id.car_detail_user_company);
		lastModifiedView = (TextView) findView(R.id.last_modified);

		thumbView1 = (ImageView) findView(R.id.car_detail_thumb1);
		thumbView1.setOnClickListener(this);
		thumbView2 = (ImageView) findView(R.id.car_detail_thumb2);
		thumbView2.setOnClickListener(this);
		thumbView3 = (ImageView) findView(R.id.car_detail_thumb3);
		thumbView3.setOnClickListener(this);

		carNameView = (TextView) findView(R.id.car_name);
		registrationView = (TextView) findView(R.id.registration);
		pfPriceView = (TextView) findView(R.id.price);
		pfPriceIcon = (TextView) findView(R.id.price_icon);
		authBadge = (ImageView) findView(R.id.auth_badge);
		originalPriceView = (TextView) findView(R.id.original_price);
		pfPriceTag = (ImageView) findView(R.id.pf_tag);
		yscBadge = (ImageView) findView(R.id.ysc_badge);
	}

	public void bindPost(Post p) {
		// The start time is kept so the elapsed binding time in milliseconds can be logged at the
		// end.
		long start = System.currentTimeMillis();
		post = p;
		// 头像
		ImageManager.showImage(avatarView, post.getUser().getAvatarUrl());

		// 真实姓名
		realNameView.setText(post.getUser().getRealName());

		// 所在城市
		cityView.setText(post.getArea().getCity());

		// 所在公司
		companyView.setText(post.getUser().getComany());

		// 发布时间

		try {
			// If the time cannot be parsed, the stack trace is printed and the text is cleared.
			long time = AppUtils.DATE_FORMAT.parse(post.getLastModifiedTime())
					.getTime();
			// The parsed time is turned into display text by TimeFormatter, replacing the raw
			// string.
			String lastModified = TimeFormatter.formatTimestamp(time);
			lastModifiedView.setText(lastModified);
		} catch (ParseException e1) {
			e1.printStackTrace();
			lastModifiedView.setText("");
		}

		// 显示三张缩略图
		List<String> thumbUrls = post.getImageThumbUrls();
		// All thumbnails are hidden first, so with no thumbnail URLs every slot stays hidden; with
		// more than three URLs only the first three are shown.
		thumbView1.setVisibility(View.GONE);
		thumbView2.setVisibility(View.GONE);
		thumbView3.setVisibility(View.GONE);
		// The badge needs at least one thumbnail as well as isYsc(), so a post with no images
		// never shows it.
		if (thumbUrls.size() > 0 && post.isYsc()) {
			yscBadge.setVisibility(View.VISIBLE);
		} else {
			yscBadge.setVisibility(View.GONE);
		}
		if (thumbUrls.size() == 1) {
			thumbView1.setVisibility(View.VISIBLE);
			thumbView2.setVisibility(View.GONE);
			thumbView3.setVisibility(View.GONE);
			ImageManager.showThumbnail(thumbView1, thumbUrls.get(0));
		} else if (thumbUrls.size() == 2) {
			thumbView1.setVisibility(View.VISIBLE);
			thumbView2.setVisibility(View.VISIBLE);
			thumbView3.setVisibility(View.GONE);
			ImageManager.showThumbnail(thumbView1, thumbUrls.get(0));
			ImageManager.showThumbnail(thumbView2, thumbUrls.get(1));
		} else if (thumbUrls.size() >= 3) {
			thumbView1.setVisibility(View.VISIBLE);
			thumbView2.setVisibility(View.VISIBLE);
			thumbView3.setVisibility(View.VISIBLE);
			ImageManager.showThumbnail(thumbView1, thumbUrls.get(0));
			ImageManager.showThumbnail(thumbView2, thumbUrls.get(1));
			ImageManager.showThumbnail(thumbView3, thumbUrls.get(2));
		}

		// 详情
		String register_year = post.getRegisteredYear();
		String register_month = post.getRegisteredMonth();
		String mileage = post.getMileage();
		String emission_standard = post.getEmissionStandard();
		// 车系车款
		carNameView.setText(post.getCar().getBrand() + " "
				+ post.getCar().getSeries() + " "
				+ post.getCar().getSalesName());

		// 表显里程
		if (null != mileage && !mileage.equals("0") && !mileage.equals("")) {
			registrationView.setText(register_year + "年" + register_month + "月 "
					+ mileage + "万公里 " + emission_standard);
		} else {
			registrationView.setText(register_year + "年" + register_month
					+ "月  " + emission_standard);
		}
		String price = post.getPrice();
		String pfPrice = post.getPfPrice();
		// The original-price line starts hidden and appears only on the branch where a pf price
		// exists.
		originalPriceView.setVisibility(View.GONE);
		// Without a pf price, the plain price is shown without the pf tag. If the plain price is
		// also missing or "0", the negotiable text is shown and the icon becomes INVISIBLE, which
		// keeps its space in the layout.
		if (TextUtils.isEmpty(pfPrice)||pfPrice.equals("0")) {
			pfPriceTag.setVisibility(View.GONE);
			if (null != price && !price.equals("0") && !price.equals("")) {
				pfPriceIcon.setVisibility(View.VISIBLE);
			} else {
				price = "价格面议";
				pfPriceIcon.setVisibility(View.INVISIBLE);
			}
			pfPriceView.setText(price);
		} else {
			pfPriceView.setText(pfPrice);
			pfPriceTag.setVisibility(View.VISIBLE);
			pfPriceIcon.setVisibility(View.VISIBLE);
			// With a pf price, the retail price is struck through with a "万" suffix, for example
			// "12.8" becomes "12.8万".
			if (null != price && !price.equals("0") && !price.equals("")) {
				originalPriceView.setText(price + "万");
				originalPriceView.setVisibility(View.VISIBLE);
				// setFlags replaces all paint flags, which is why anti-aliasing is switched back
				// on right after.
				originalPriceView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				originalPriceView.getPaint().setAntiAlias(true);
			} else {
				originalPriceView.setVisibility(View.VISIBLE);
				// Only the strike bit is cleared, so a strike left by an earlier binding of this
				// holder does not cross out the negotiable text.
				originalPriceView.getPaint().setFlags(
						originalPriceView.getPaint().getFlags()
								& ~Paint.STRIKE_THRU_TEXT_FLAG);
				originalPriceView.setText("零售价面议");
			}
		}

		// Only the exact string "AUTHENTICATED" shows the badge; any other value, null included,
		// clears the drawable so an earlier badge does not remain.
		if (TextUtils.equals(post.getUser().getAuthenticateType(),
				"AUTHENTICATED")) {
			authBadge.setImageResource(R.drawable.personal_authentication_tips);
		} else {
			authBadge.setImageDrawable(null);
		}
		com.lidroid.xutils.util.LogUtils.d("fillData耗时："+(System.currentTimeMillis() - start));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar:
			BusHolder.mainBus.post(OpenUserHomeEvent.of(post.getUser()));
			break;
		case R.id.car_detail_thumb1:
			// The thumbnail position is passed as the start index into the full-size image list,
			// which assumes both lists share the same order.
			BusHolder.mainBus.post(ViewImagesEvent.of(post.getImageUrls(), 0));
			break;
		case R.id.car_detail_thumb2:
			BusHolder.mainBus.post(ViewImagesEvent.of(post.getImageUrls(), 1));
			break;
		case R.id.car_detail_thumb3:
			BusHolder.mainBus.post(ViewImagesEvent.of(post.getImageUrls(), 2));
			break;
		// Reached by a tap on the row itself, since only the row, the avatar and the thumbnails
		// have this listener.
		default:
			BusHolder.mainBus.post(OpenCarDetailsEvent.of(post));
		}

	}
}
