/*
 * Parses the bundled region file once, in the constructor, into five index-aligned lists that the
 * getters hand out directly rather than copying. Position i of provinces matches position i of
 * every other outer list. Position j inside a province's city list matches position j of its
 * district and id lists. A caller therefore picks by positions and reads names and codes at the
 * same indexes. Parsing runs on the calling thread and blocks until the whole file is read.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obletia.digestionpatient.bean.JsonBean;

import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 省市区数据，读自 assets/province.json：
 * [{"id":"..","name":"省","city":[{"id":"..","name":"市","area":[{"id":"..","name":"区"},..]},..]},..]
 * 构造时读取（耗时，调用方放在子线程）。
 */
public class CityDataLoader {

    private static final String FILE_NAME = "province.json";

    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityIds = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtIds = new ArrayList<>();

    public CityDataLoader(Context context) {
        try {
            InputStreamReader reader = new InputStreamReader(context.getAssets().open(FILE_NAME), "UTF-8");
            JsonArray provinceArray = new JsonParser().parse(reader).getAsJsonArray();
            reader.close();
            Gson gson = new Gson();
            for (JsonElement provinceElement : provinceArray) {
                JsonObject province = provinceElement.getAsJsonObject();
                // The whole province object, city array included, goes to Gson, but only the
                // fields JsonBean declares are kept.
                provinces.add(gson.fromJson(province, JsonBean.class));
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<ArrayList<String>> areaIdLists = new ArrayList<>();
                // Each province needs a city array and each city an area array. A missing one
                // makes getAsJsonArray return null, so the loop throws and the load ends in the
                // catch below.
                for (JsonElement cityElement : province.getAsJsonArray("city")) {
                    JsonObject city = cityElement.getAsJsonObject();
                    cityNames.add(city.get("name").getAsString());
                    ids.add(city.get("id").getAsString());
                    ArrayList<String> areas = new ArrayList<>();
                    ArrayList<String> areaIds = new ArrayList<>();
                    for (JsonElement area : city.getAsJsonArray("area")) {
                        areas.add(area.getAsJsonObject().get("name").getAsString());
                        areaIds.add(area.getAsJsonObject().get("id").getAsString());
                    }
                    areaNames.add(areas);
                    areaIdLists.add(areaIds);
                }
                cities.add(cityNames);
                districts.add(areaNames);
                cityIds.add(ids);
                districtIds.add(areaIdLists);
            }
        } catch (Exception e) {
            // On failure the lists keep what was added so far; since a province is added before
            // its cities, provinces can be one entry longer than the other lists.
            LogUtils.e(e, "读取省市区数据异常");
        }
    }

    /** 省 */
    public ArrayList<JsonBean> getProvinces() {
        return provinces;
    }

    /** 每个省的市名 */
    public ArrayList<ArrayList<String>> getCities() {
        return cities;
    }

    /** 每个省每个市的区名 */
    public ArrayList<ArrayList<ArrayList<String>>> getDistricts() {
        return districts;
    }

    /** 每个省的市编码，与 getCities 一一对应 */
    public ArrayList<ArrayList<String>> getCityIds() {
        return cityIds;
    }

    /** 每个省每个市的区编码，与 getDistricts 一一对应 */
    public ArrayList<ArrayList<ArrayList<String>>> getDistrictIds() {
        return districtIds;
    }

    /**
     * getProvinceItems, getCityItems and getDistrictItems return the same lists as getProvinces,
     * getCities and getDistricts.
     */
    public ArrayList<JsonBean> getProvinceItems() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCityItems() {
        return cities;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getDistrictItems() {
        return districts;
    }
}
