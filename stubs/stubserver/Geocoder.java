package stubserver;

import java.util.Map;

/**
 * Part of the replacement for the app's server: it stands in for Baidu's reverse geocoder
 * (api.map.baidu.com/geocoder?output=json&location=lat,lng), which the app calls in
 * post.LocationHelper. A geocoder for the whole country outgrows its caller, so this one answers
 * from a small table of places of its own: the place nearest to the given point.
 */
final class Geocoder {

	/** lat, lng, cityCode, province, city, district, street, street number, business. */
	private static final Object[][] PLACES = {
			{ 39.9087, 116.3975, 131, "北京市", "北京市", "东城区", "东长安街", "1号", "天安门,王府井" },
			{ 39.9999, 116.3266, 131, "北京市", "北京市", "海淀区", "中关村大街", "27号", "中关村" },
			{ 31.2397, 121.4998, 289, "上海市", "上海市", "浦东新区", "世纪大道", "100号", "陆家嘴" },
			{ 31.2304, 121.4737, 289, "上海市", "上海市", "黄浦区", "人民大道", "200号", "人民广场" },
			{ 23.1291, 113.2644, 257, "广东省", "广州市", "越秀区", "府前路", "1号", "北京路" },
			{ 22.5431, 114.0579, 340, "广东省", "深圳市", "福田区", "福中三路", "2号", "市民中心" },
			{ 30.2741, 120.1551, 179, "浙江省", "杭州市", "西湖区", "湖滨路", "3号", "湖滨" },
			{ 32.0603, 118.7969, 315, "江苏省", "南京市", "玄武区", "中山路", "18号", "新街口" },
			{ 30.5728, 104.0668, 75, "四川省", "成都市", "锦江区", "春熙路", "8号", "春熙路" },
			{ 30.5928, 114.3055, 218, "湖北省", "武汉市", "江汉区", "解放大道", "690号", "武广" },
			{ 34.3416, 108.9398, 233, "陕西省", "西安市", "碑林区", "南大街", "1号", "钟楼" },
			{ 29.5630, 106.5516, 132, "重庆市", "重庆市", "渝中区", "民族路", "188号", "解放碑" },
			{ 39.0842, 117.2009, 332, "天津市", "天津市", "和平区", "南京路", "219号", "滨江道" },
	};

	/** The geocoder's JSON answer for a "lat,lng" location. */
	static Map<String, Object> reverse(String location) {
		double lat, lng;
		try {
			String[] parts = location.split(",");
			lat = Double.parseDouble(parts[0].trim());
			lng = Double.parseDouble(parts[1].trim());
		} catch (RuntimeException e) {
			return Json.obj("status", "INVALID_PARAMETERS", "result", Json.obj());
		}
		Object[] best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Object[] place : PLACES) {
			double dLat = (Double) place[0] - lat;
			double dLng = ((Double) place[1] - lng) * Math.cos(Math.toRadians(lat));
			double distance = dLat * dLat + dLng * dLng;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = place;
			}
		}
		String province = (String) best[3];
		String city = (String) best[4];
		String address = (province.equals(city) ? "" : province) + city + best[5] + best[6] + best[7];
		return Json.obj("status", "OK", "result", Json.obj(
				"location", Json.obj("lng", lng, "lat", lat),
				"formatted_address", address,
				"business", best[8],
				"addressComponent", Json.obj("city", city, "district", best[5], "province", province,
						"street", best[6], "street_number", best[7]),
				"cityCode", best[2]));
	}
}
