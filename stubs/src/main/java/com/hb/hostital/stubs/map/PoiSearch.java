/*
 * Stand-in for the map search service (nearby places by category) that the app's surroundings screens used
 * and that can't be had here: it searches a small data file of places around the hospital (places.json
 * beside this class) by category.
 */
package com.hb.hostital.stubs.map;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	/** one place: name, address, phone number and category */
	public static class PoiInfo {
		public String name;
		public String address;
		public String phoneNum;
		public String category;
	}

	/** the places of the given category (餐饮, 银行, 加油, 超市, 药店, 酒店, 美食, 健身 ...) */
	public static List<PoiInfo> searchNearby(String category) {
		List<PoiInfo> result = new ArrayList<PoiInfo>();
		for (PoiInfo poi : load()) {
			if (poi.category.equals(category)) {
				result.add(poi);
			}
		}
		return result;
	}

	private static List<PoiInfo> load() {
		try (InputStream in = PoiSearch.class.getResourceAsStream("places.json")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return JSON.parseArray(out.toString("UTF-8"), PoiInfo.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
