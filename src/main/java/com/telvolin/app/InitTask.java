/*
 * Loads the city data and then the car catalog data on whatever thread runs it, using the
 * application context.
 */
package com.telvolin.app;

import com.telvolin.main.CarCatalogs;
import com.telvolin.main.CityRepository;

/**
 * 初始化任务
 */
class InitTask implements Runnable
{
	final TelvolinApplication app;

	InitTask(TelvolinApplication app)
	{
		this.app = app;
	}

	@Override
	public void run()
	{
		CityRepository.loadCities(app.getApplicationContext());
		CarCatalogs.loadCatalogs(app.getApplicationContext());
	}
}
