/*
 * Otto subscriber that copies the text of each CityNameChangedEvent into the cars title bar's city
 * label.
 */
package com.telvolin.main.view;

import com.telvolin.main.args.CityNameChangedEvent;
import com.squareup.otto.Subscribe;

class TitleCarsSubscriber {

	final TitleBarCars titleBar;
	
	TitleCarsSubscriber(TitleBarCars titleBar) {
		this.titleBar = titleBar;
	}
	
	@Subscribe
	public void updateTitle(CityNameChangedEvent args) {
		titleBar.cityLabel.setText(args.getText());
	}
}
