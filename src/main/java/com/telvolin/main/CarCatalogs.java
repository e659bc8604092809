/*
 * Loads the bundled car catalog and routes each CarType to the store that holds its brands, series
 * and trims. loadCatalogs reads one JSON asset and hands each top-level section to its store. The
 * getters then switch on CarType and return what that store holds, so they only find data after
 * loadCatalogs has run. brandLogos is a separate fixed table from brand name to logo drawable.
 */
package com.telvolin.main;

import android.content.Context;

import com.telvolin.R;
import com.telvolin.common.IoUtils;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.model.car.CarBrand;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CarCatalogs {
	// 品牌logo的drawable资源id
	public static Map<String, Integer> brandLogos = new HashMap<String, Integer>();
	static{
		// A brand not listed here gets null from brandLogos.get, so callers must handle a missing
		// logo.
		brandLogos.put("大众", R.drawable.brand_icon_dazhong);
		brandLogos.put("宝马", R.drawable.brand_icon_baoma);
		brandLogos.put("丰田", R.drawable.brand_icon_fengtian);
		brandLogos.put("本田", R.drawable.brand_icon_bentian);
		brandLogos.put("奥迪", R.drawable.brand_icon_aodi);
		brandLogos.put("福特", R.drawable.brand_icon_fute);
		brandLogos.put("别克", R.drawable.brand_icon_bieke);
		brandLogos.put("奔驰", R.drawable.brand_icon_benchi);
		brandLogos.put("标致", R.drawable.brand_icon_biaozhi);
		brandLogos.put("比亚迪", R.drawable.brand_icon_biyadi);
		brandLogos.put("吉利", R.drawable.brand_icon_jili);
		brandLogos.put("马自达", R.drawable.brand_icon_mazida);
		brandLogos.put("奇瑞", R.drawable.brand_icon_qirui);
		brandLogos.put("日产", R.drawable.brand_icon_richan);
		brandLogos.put("夏利", R.drawable.brand_icon_xiali);
		brandLogos.put("现代", R.drawable.brand_icon_xiandai);
		brandLogos.put("雪铁龙", R.drawable.brand_icon_xuetielong);
		brandLogos.put("雪弗兰", R.drawable.brand_icon_xuefulan);
	}
	
	public static List<CarManufacturer> getSeries(CarType type, String brand){
		List<CarManufacturer> s = null;
		// Each case maps one CarType to one store; a type with no case here leaves s null, and a
		// null type throws NullPointerException from the switch.
		switch(type){
		case ALL:
			s = CarCatalogCache.getSeries(brand);
			break;
		case CAR:
			s = CarCatalogBasicCache.getSeries(brand);
			break;
		case SUV:
			s = SuvCatalog.getSeries(brand);
			break;
		case VAN:
			s = VanCatalog.getSeries(brand);
			break;
		case COACH:
			s= CoachCatalog.getSeries(brand);
			break;
		case SPORTS:
			s= SportsCatalog.getSeries(brand);
			break;
		}
		return s;
	}
	
	public static Map<String, CarBrand> getBrands(CarType type){
		Map<String, CarBrand> brands = null;
		switch(type){
		case ALL:
			brands = CarCatalogCache.getBrands();
			break;
		case CAR:
			brands = CarCatalogBasicCache.getBrands();
			break;
		case SUV:
			brands = SuvCatalog.getBrands();
			break;
		case VAN:
			brands = VanCatalog.getBrands();
			break;
		case COACH:
			brands = CoachCatalog.getBrands();
			break;
		case SPORTS:
			brands = SportsCatalog.getBrands();
			break;
		}
		return brands;
	}
	
	public static void loadCatalogs(Context ctx){
		InputStream src = null;
		try {
			// The whole asset is read into one string and parsed as a single JSON object whose
			// top-level keys name the sections below.
			src = ctx.getAssets().open("car_brand_models");
			String data = IoUtils.readToString(src);
			JSONObject jsonObj = new JSONObject(data);
			JSONObject temp;
			//全部车辆列表
			if(!jsonObj.isNull("all")){
				// isNull is true for a missing key as well as for a JSON null, so every section is
				// optional and an absent one leaves its store untouched.
				temp = jsonObj.optJSONObject("all");
				CarCatalogCache.parse(ctx, temp);
			}
			
			//轿车列表
			if(!jsonObj.isNull("轿车")){
				temp = jsonObj.optJSONObject("轿车");
				CarCatalogBasicCache.parse(ctx, temp);
			}
			
			//客车列表
			if(!jsonObj.isNull("客车")){
				temp = jsonObj.optJSONObject("客车");
				// optJSONObject yields null when the value is not an object; for the four per-type
				// catalogs that null reaches loadCatalog, whose own catch swallows the resulting
				// NullPointerException.
				CoachCatalog.loadCatalog(ctx, temp);
			}
			
			//suv列表
			if(!jsonObj.isNull("SUV")){
				temp = jsonObj.optJSONObject("SUV");
				SuvCatalog.loadCatalog(ctx, temp);
			}
			
			//跑车列表
			if(!jsonObj.isNull("跑车")){
				temp = jsonObj.optJSONObject("跑车");
				SportsCatalog.loadCatalog(ctx, temp);
			}
			
			//商务车列表
			if(!jsonObj.isNull("商务车")){
				temp = jsonObj.optJSONObject("商务车");
				VanCatalog.loadCatalog(ctx, temp);
			}
		} catch (Exception e) {
			// A failure to open, read or parse the file lands here and skips every section after
			// the failing step; sections already parsed stay loaded.
			e.printStackTrace();
		} finally {
			if (src != null) {
				try {
					src.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * For the SUV, van, sports and coach stores the key is a manufacturer name from getSeries,
	 * e.g. an entry named M is looked up as getTrims(type, "M").
	 */
	public static List<CarModel> getTrims(CarType serializationType, String series) {
		List<CarModel> s = null;
		switch(serializationType){
		case ALL:
			s = CarCatalogCache.getModels(series);
			break;
		case CAR:
			s = CarCatalogBasicCache.getModels(series);
			break;
		case SUV:
			s = SuvCatalog.getTrims(series);
			break;
		case VAN:
			s = VanCatalog.getTrims(series);
			break;
		case SPORTS:
			s = SportsCatalog.getTrims(series);
			break;
		case COACH:
			s = CoachCatalog.getTrims(series);
			break;
		}
		return s;
	}
	
	/**
	 * ALL and CAR take their index from getHotBrands, the other types from getBrandIndex on their
	 * own store.
	 */
	public static Map<String, CarBrand> getBrandIndex(CarType type){
		Map<String, CarBrand> brandIndex = null;
		switch(type){
		case ALL:
			brandIndex = CarCatalogCache.getHotBrands();
			break;
		case CAR:
			brandIndex = CarCatalogBasicCache.getHotBrands();
			break;
		case SUV:
			brandIndex = SuvCatalog.getBrandIndex();
			break;
		case VAN:
			brandIndex = VanCatalog.getBrandIndex();
			break;
		case SPORTS:
			brandIndex = SportsCatalog.getBrandIndex();
			break;
		case COACH:
			brandIndex = CoachCatalog.getBrandIndex();
			break;
		}
		return brandIndex;
	}
}
