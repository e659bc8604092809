package com.telvolin.main.model.car;

/**
 * A brand of the car catalogue (asset car_brand_models). Hot brands are named "#" + brand and
 * carry their logo's drawable id as sortIndex; pinYin is filled in by the lists for their index.
 */
public class CarBrand {
	private String brandName;
	private String pinYin;
	private int sortIndex;

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getPinYin() {
		return pinYin;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}
}
