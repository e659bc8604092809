package com.telvolin.main.activity;

import com.telvolin.BusHolder;
import com.telvolin.main.args.CarCountEvent;
import com.telvolin.main.args.StatusCountEvent;
import com.telvolin.main.model.car.CarStats;
import com.squareup.otto.Subscribe;

/**
 * Turns loaded stats into per-tab counts and writes them into the tab labels.
 */
class UserPostsEventSubscriber {
	private final UserPostsActivity activity;

	UserPostsEventSubscriber(UserPostsActivity activity) {
		this.activity = activity;
	}

	@Subscribe
	public void onStatsLoadedEvent(StatusCountEvent args) {
		CarStats carStats = args.getRecord();
		int onSale = carStats.onSaleCount;
		// Authing count is authFailCount plus authingCount, so 2 and 3 show as "审核中5".
		int authing = carStats.authFailCount + carStats.authingCount;
		int offline = carStats.offlineCount;

		// status carries the tab index; onCountEvent reads the pair back.
		BusHolder.mainBus.post(CarCountEvent.of(0, onSale));
		BusHolder.mainBus.post(CarCountEvent.of(1, authing));
		BusHolder.mainBus.post(CarCountEvent.of(2, offline));
	}

	@Subscribe
	public void onCountEvent(CarCountEvent args) {
		// Status values other than 0–2 are ignored.
		switch (args.getStatus()) {
		case 0:
			activity.onSaleTab.setText("在售" + args.getCount());
			break;
		case 1:
			activity.authingTab.setText("审核中" + args.getCount());
			break;
		case 2:
			activity.offlineTab.setText("已下架" + args.getCount());
			break;
		}
	}
}
